/*
 * Integer codes for AboutItem.itemType; AboutItem defaults to ITEM.
 */
package com.fensanix.framework.ui

object AboutItemType {
    const val HEADER = 0
    const val ITEM = 1
}
