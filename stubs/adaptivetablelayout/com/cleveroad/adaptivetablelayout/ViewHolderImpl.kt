// Stand-in for the AdaptiveTableLayout library (com.cleveroad.adaptivetablelayout): a small working replacement with only the members this app calls.
package com.cleveroad.adaptivetablelayout

import android.view.View

/** Holds the view of one table cell; [AdaptiveTableLayout] reuses holders as cells scroll in and out. */
open class ViewHolderImpl(val itemView: View)
