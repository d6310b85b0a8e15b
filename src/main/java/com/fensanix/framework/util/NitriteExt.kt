package com.fensanix.framework.util

import org.dizitart.no2.WriteResult
import org.dizitart.no2.objects.ObjectRepository
import org.dizitart.no2.objects.filters.ObjectFilters

/**
 * Removes every object stored in the repository.
 */
fun <T> ObjectRepository<T>.removeAll(): WriteResult = remove(ObjectFilters.ALL)
