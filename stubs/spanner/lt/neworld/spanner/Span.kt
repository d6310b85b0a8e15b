// Stand-in for the Spanner library (lt.neworld.spanner): a small working replacement with only the members this app calls.
package lt.neworld.spanner

/**
 * A style to apply to text. It makes a fresh Android span object for each range it is applied to,
 * because one span object can cover only one range of a text.
 */
class Span internal constructor(internal val create: () -> Any)
