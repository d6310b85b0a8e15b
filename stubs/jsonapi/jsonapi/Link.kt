// Stand-in for the jsonapi library (packages jsonapi and jsonapi.retrofit): a small working replacement with only the members this app calls.

package jsonapi

/** A JSON:API link: either a plain URI string or a link object with an "href". */
sealed class Link {
    /** The address this link points to. */
    abstract fun uri(): String

    /** A link given as a plain string. */
    data class URI(val value: String) : Link() {
        override fun uri(): String = value
    }

    /** A link given as an object: its "href", and its "meta" member when there is one. */
    data class LinkObject(val href: String, val meta: Map<String, Any?>? = null) : Link() {
        override fun uri(): String = href
    }
}
