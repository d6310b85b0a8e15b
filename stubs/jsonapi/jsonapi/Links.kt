// Stand-in for the jsonapi library (packages jsonapi and jsonapi.retrofit): a small working replacement with only the members this app calls.

package jsonapi

/** A resource's "links" member: links by name, in the order they were given. */
class Links(vararg links: Pair<String, Link>) {
    private val links: Map<String, Link> = linkedMapOf(*links)

    operator fun get(name: String): Link? = links[name]

    fun has(name: String): Boolean = name in links

    /** The "self" link, if there is one. */
    fun self(): Link? = links["self"]

    override fun equals(other: Any?): Boolean = other is Links && other.links == links

    override fun hashCode(): Int = links.hashCode()

    override fun toString(): String = "Links($links)"

    class Builder {
        private val links = ArrayList<Pair<String, Link>>()

        /** Adds a link; a later link with the same name replaces the earlier one. */
        fun add(name: String, link: Link): Builder = apply { links.add(name to link) }

        fun build(): Links = Links(*links.toTypedArray())
    }
}
