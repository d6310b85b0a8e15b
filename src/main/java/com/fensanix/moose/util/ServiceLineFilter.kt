/*
 * Matches a search string against a Line or JServiceListItem by joining its text fields,
 * optionally with the operator, and requiring every search term, ignoring case; as a plain
 * function value it can serve as a filter predicate.
 */
package com.fensanix.moose.util

import com.fensanix.api.features.network.lines.Line
import com.fensanix.api.features.network.services.JServiceListItem
import com.fensanix.framework.util.containsAll

class ServiceLineFilter(private val includeOperatorName: Boolean) : (String, Any) -> Boolean {

  override fun invoke(search: String, lineOrService: Any): Boolean {
    // Splitting on single spaces means repeated spaces yield empty terms.
    val terms = search.split(" ")
    val fields: MutableList<String?> = mutableListOf()

    when (lineOrService) {
      is Line -> lineOrService.run {
        fields.add(longName)
        fields.add(description)
        fields.add(detail)
        if (includeOperatorName) {
          fields.add(operatorName)
        }
      }

      is JServiceListItem -> lineOrService.run {
        fields.add(name)
        fields.add(description)
        fields.add(detail)
        if (includeOperatorName) {
          fields.add(operator)
        }
      }

      else -> return false
    }

    // Null fields are dropped, and joining with a space keeps a term, which holds no space, from
    // matching across two fields.
    return fields.filterNotNull().joinToString(" ").containsAll(terms, ignoreCase = true)
  }
}
