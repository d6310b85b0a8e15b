// Stand-in for the jsonapi library (packages jsonapi and jsonapi.retrofit): a small working replacement with only the members this app calls.

package jsonapi

/**
 * A JSON:API document: its primary [data] (a resource or a list of them, null when the document
 * has none) and its [included] resources, each as an instance of its @Resource class. Included
 * resources whose type matches no @Resource class reachable from the data's class are left out;
 * [included] is null when the document has no "included" member.
 */
data class Document<T>(
    val data: T? = null,
    val included: List<Any>? = null,
)
