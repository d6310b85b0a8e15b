// Stand-in for the jsonapi library (packages jsonapi and jsonapi.retrofit): a small working replacement with only the members this app calls.

package jsonapi.retrofit

/**
 * On a Retrofit method: the response is a JSON:API document, and the method returns its primary
 * data (a @Resource class or a list of them) rather than a [jsonapi.Document].
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class Document
