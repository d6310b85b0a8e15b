// Stand-in for the jsonapi library (packages jsonapi and jsonapi.retrofit): a small working replacement with only the members this app calls.

package jsonapi

/**
 * Marks the property that takes the resource's "id". A resource class without one takes the id
 * into a property named "id".
 */
@Target(AnnotationTarget.VALUE_PARAMETER, AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Id
