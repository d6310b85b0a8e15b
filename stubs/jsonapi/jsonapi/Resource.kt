// Stand-in for the jsonapi library (packages jsonapi and jsonapi.retrofit): a small working replacement with only the members this app calls.

package jsonapi

/** Marks a class as a JSON:API resource of the given "type". */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Resource(val type: String)
