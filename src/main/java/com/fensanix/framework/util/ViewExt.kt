/*
 * Kotlin extension functions and properties for Android views, view bindings, RecyclerView,
 * EditText, resource lookups, animations and window insets. Most helpers stand alone, but a few
 * build on each other: findChildren delegates to findChildrenByClass, and collapseHiddenChildren
 * iterates childViews. The insets path runs from Pair.applyInsets into Map.applyInsets, which
 * registers a listener on each view through doOnApplyWindowInsets and applies the results with
 * setPadding or updateMargin. Map keys are side bit flags, and each listener recomputes from
 * padding and margins captured at registration, so repeated inset dispatches do not accumulate.
 */
package com.fensanix.framework.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.fensanix.framework.R

/**
 * Calls getContext() on our rootView
 */
val ViewBinding.context: Context get() = root.context

/**
 * Reads and writes the root view's visibility; with core-ktx, setting false makes the root GONE,
 * not INVISIBLE.
 */
var ViewBinding.isVisible: Boolean
    get() = root.isVisible
    set(value) {
        root.isVisible = value
    }

/**
 * Allows a listener to be assigned to a view, and returns the view to enable chaining
 */
inline fun <reified T : View> T.onClick(crossinline listener: (T) -> Unit): T {
    // Because T is reified, the cast is checked, so the listener receives the receiver's own type
    // rather than a plain View.
    setOnClickListener { listener(it as T) }
    return this
}

/**
 * Inflates a view based on T's generic type
 */
inline fun <T : View> View.inflate(@LayoutRes layoutRes: Int, attach: Boolean = false): T {
    // The receiver must be a ViewGroup or the cast throws. When attach is true, LayoutInflater
    // returns the parent rather than the inflated root, so T is then cast against the parent.
    return LayoutInflater.from(context).inflate(layoutRes, this as ViewGroup, attach) as T
}

/**
 * Inflates a binding or throws an exception
 */
inline fun <reified T : ViewBinding> View.inflate(
    param: (LayoutInflater, ViewGroup, Boolean) -> T,
    attach: Boolean = false
): T {
    val layoutInflater = LayoutInflater.from(context)
    // The receiver is passed as the parent so the binding's root gets layout params from it; a
    // non-ViewGroup receiver throws ClassCastException.
    return param(layoutInflater, this as ViewGroup, attach)
}

/**
 * Allows for quick check if the two views intersects or not
 *
 * @return true if they intersect, false if they don't.
 */
fun View.intersects(view2: View): Boolean {
    // This uses screen positions plus measured sizes, so unmeasured views have zero size and never
    // intersect. Views that only touch edges do not count: A at x 0 with width 100 and B at x 100
    // fail because B's left 100 is not less than A's right 100.
    val location = IntArray(2)
    val location2 = IntArray(2)
    getLocationOnScreen(location)
    view2.getLocationOnScreen(location2)
    return Rect(
        location[0],
        location[1],
        location[0] + measuredWidth,
        location[1] + measuredHeight
    ).intersect(
        Rect(
            location2[0],
            location2[1],
            location2[0] + view2.measuredWidth,
            location2[1] + view2.measuredHeight
        )
    )
}

fun View.hideKeyboard() {
    // Focus is only cleared when the input method service is available.
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    imm?.let { manager ->
        manager.hideSoftInputFromWindow(windowToken, 0)
        clearFocus()
    }
}

fun View.showKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    requestFocus()
    imm?.let { it.showSoftInput(this, 0) }
}

inline fun <reified T : View> ViewGroup.findChildren(): List<T> {
    return findChildrenByClass(T::class.java)
}

/**
 * Only ViewGroups are searched, so a leaf receiver returns an empty list even if it matches. A
 * matching group is returned alone, without descending into it. Child groups are searched
 * recursively, while leaf children are added when they match.
 */
fun <T : View> View.findChildrenByClass(t: Class<T>): ArrayList<T> {
    val result = arrayListOf<T>()
    if (this is ViewGroup) {
        if (t.isAssignableFrom(javaClass)) {
            result.add(this as T)
            return result
        }
        for (view in children) {
            if (view is ViewGroup) result.addAll(view.findChildrenByClass(t))
            else if (t.isAssignableFrom(view.javaClass)) result.add(view as T)
        }
    }
    return result
}

fun ViewGroup.removeViewsFrom(firstIndex: Int = 0) {
    // Removes the child at firstIndex and every child after it: with 5 children and firstIndex 1,
    // indices 1 to 4 go. It does nothing when there is no child at firstIndex.
    if (firstIndex in 0 until childCount) {
        removeViews(firstIndex, childCount - firstIndex)
    }
}

val View.childViews: Sequence<View>
    get() {
        // Non-group views yield no children.
        if (this !is ViewGroup) return emptySequence()

        var index = 0
        // getChildAt returns null past the last index, which ends the sequence. A generateSequence
        // built this way can be iterated only once, so each property read builds a fresh one.
        return generateSequence {
            getChildAt(index++)
        }
    }

/**
 * Throws when the parent is null or is not a View, as for a window's root view.
 */
val <T : View> T.parentView get() = this.parent as View

/**
 * Each call adds another divider decoration, so calling this twice on one list draws two dividers.
 */
fun RecyclerView.setup(context: Context, adapter: RecyclerView.Adapter<*>) {
    this.adapter = adapter
    layoutManager = LinearLayoutManager(context)
    addItemDecoration(
        DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        )
    )
}

fun RecyclerView.removeAllItemDecorations() {
    // Index 0 is removed each time because the remaining decorations shift down after each
    // removal.
    repeat(this.itemDecorationCount) { removeItemDecorationAt(0) }
}

val View.layoutInflater: LayoutInflater get() = LayoutInflater.from(context)

inline fun <T : View> T.afterMeasured(crossinline callback: T.() -> Unit) {
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Layouts with zero width or height keep the listener waiting. The first layout with a
            // real size removes it, so the callback runs at most once.
            if (measuredWidth > 0 && measuredHeight > 0) {
                removeOnLayoutChangeListener(this)
                callback()
            }
        }
    })
}

fun @receiver:DimenRes Int.dimen(context: Context): Float {
    // This returns the dimension scaled to pixels as a float.
    return context.resources.getDimension(this)
}

fun @receiver:DimenRes Int.dimenPx(context: Context): Int {
    // This rounds to whole pixels, and a nonzero dimension never becomes 0.
    return context.resources.getDimensionPixelSize(this)
}

fun @receiver:DimenRes Int.float(context: Context): Float {
    return ResourcesCompat.getFloat(context.resources, this)
}

fun View.dimen(@DimenRes resId: Int) = resources.getDimension(resId)

fun View.dimenPx(@DimenRes resId: Int) = resources.getDimensionPixelSize(resId)

fun View.color(@ColorRes resId: Int) = resources.getColor(resId)

fun TextView.setTextWithVisibility(str: CharSequence?) {
    text = str
    // A null, empty or whitespace-only text hides the view as GONE, but the text is still
    // assigned.
    isVisible = !str.isNullOrBlank()
}

fun ImageView.setImageWithVisibility(@DrawableRes drawableRes: Int? = null, @ColorInt tint: Int? = null) {
    // A missing drawable becomes resource 0, which clears the image and hides the view.
    val resId = drawableRes ?: 0
    tint?.let { setImageResource(resId, it) } ?: setImageResource(resId)
    isVisible = resId != 0
}

/**
 * Check all children of the layout, if they are all invisible, make the layout invisible as well
 */
fun View.collapseHiddenChildren(): Boolean {
    // Only VISIBLE children count. INVISIBLE and GONE children both count as hidden, so a view
    // with no children, or a non-group view, becomes GONE.
    var allHidden = true
    childViews.forEach {
        if (it.visibility == View.VISIBLE) allHidden = false
    }
    visibility = if (allHidden) View.GONE else View.VISIBLE
    // This returns true when the view stays visible.
    return visibility == View.VISIBLE
}

fun View.updateMargin(
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    // Each default reads the current margin, so only the sides passed in change. This cast throws
    // if the view has no layout params. Reassigning the params is what makes the view lay out
    // again.
    val lp = layoutParams as ViewGroup.LayoutParams
    (lp as? ViewGroup.MarginLayoutParams)?.setMargins(left, top, right, bottom)
    layoutParams = lp
}

fun View.animate(res: Int, onComplete: (View) -> Unit = {}) {
    // The animation is loaded from an anim resource and run as a view animation, and onComplete
    // receives this view when it ends.
    AnimationUtils.loadAnimation(context, res).apply {
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) = Unit

            override fun onAnimationStart(p0: Animation?) = Unit

            override fun onAnimationEnd(p0: Animation?) {
                onComplete(this@animate)
            }
        })

        startAnimation(this)
    }
}

fun EditText.selectEnd() = setSelection(length())

fun EditText.selectStart() = setSelection(0)

fun EditText.showError(errorStr: String? = null) {
    // A null error restores the normal border and clears the error. A non-null value shows the
    // error border, and a blank string shows the border without error text.
    if (errorStr != null) {
        setBackgroundResource(R.drawable.input_background_error_bordered_primary)
        if (errorStr.isNotBlank()) error = errorStr
    } else {
        setBackgroundResource(R.drawable.input_background_bordered_primary)
        error = null
    }
}

fun TextView.highlight(highlight: String? = null) {
    highlight?.let {
        text = text.toString().highlight(it, R.attr.caution_primary.resolveColor(context))
        return
    }
    // With no highlight, the text is reset to a plain string, which drops any earlier spans.
    text = text.toString()
}

fun TextView.highlightAll(highlight: List<String> = emptyList()) {
    if (highlight.isNotEmpty()) {
        var string = SpannableString(text.toString())
        // Each pass works on the previous result, so highlights for every entry build up.
        highlight.forEach { string = string.highlight(it, R.attr.caution_primary.resolveColor(context)) }
        text = string
    } else {
        text = text.toString()
    }
}

fun View.addChildren(views: List<ViewBinding>) {
    // A receiver that is not a ViewGroup ignores all the bindings.
    views.asSequence()
        .forEach { binding -> (this as? ViewGroup)?.addView(binding.root) }
}

operator fun ViewGroup.plusAssign(views: List<View>) {
    views.forEach { addView(it) }
}

operator fun ViewGroup.plusAssign(binding: ViewBinding) = addView(binding.root)

fun View.doOnApplyWindowInsets(applicator: (View, insets: Rect, basePadding: Rect, baseMargin: Rect) -> Unit) {
    // Store the original padding and margins
    val original = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    val layoutParams = this.layoutParams as? ViewGroup.MarginLayoutParams
    val margins =
        Rect(layoutParams?.leftMargin ?: 0, layoutParams?.topMargin ?: 0, layoutParams?.rightMargin ?: 0, layoutParams?.bottomMargin ?: 0)

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
        val imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        // The IME height is added to the bottom only while the IME is visible. With a bar bottom
        // of 48 and a visible IME bottom of 900, the bottom passed is 948.
        applicator(view, Rect(insets.left, insets.top, insets.right, insets.bottom + if (!imeVisible) 0 else imeHeight), original, margins)
        // The insets are returned unconsumed, so child views still receive them.
        windowInsets
    }
}

fun Pair<Int, View>.applyInsets(padding: Boolean = false, margin: Boolean = false) =
    mapOf(first to listOf(second)).applyInsets(padding, margin).also { second.requestApplyInsets() }

fun Map<Int, List<View>>.applyInsets(
    padding: Boolean = false,
    margin: Boolean = false,
    callback: (Rect) -> Unit = {}
) {
    // distinct gives each view a single listener even when it is listed under several keys.
    val views = values.flatten().distinct()
    var listener: ((Rect) -> Unit)? = callback
    for (view in views) {
        view.doOnApplyWindowInsets { v, inset, basePadding, baseMargin ->
            // The callback only fires for the first inset dispatch across all views
            listener?.invoke(inset)
            listener = null
            // Whether v is listed under any key that contains the given side flag
            fun findAncestor(static: Int) =
                keys.filter { (it and static) == (static) }.any { v in getOrDefault(it, emptyList()) }
            // Side flags are 0x1 left, 0x10 top, 0x100 right and 0x1000 bottom. A key can combine
            // them: a view under 0x1001 gets left and bottom insets.
            val right = findAncestor(0x100)
            val left = findAncestor(0x1)
            val top = findAncestor(0x10)
            val bottom = findAncestor(0x1000)
            // Let the content draw into the padded area
            if (padding) {
                if (view is ViewGroup) view.clipToPadding = false
                view.setPadding(
                    basePadding.left + if (left) inset.left else 0,
                    basePadding.top + if (top) inset.top else 0,
                    basePadding.right + if (right) inset.right else 0,
                    basePadding.bottom + if (bottom) inset.bottom else 0
                )
            }
            if (margin) {
                // Margins go through updateMargin, so views without margin params keep theirs
                // unchanged.
                view.updateMargin(
                    baseMargin.left + if (left) inset.left else 0,
                    baseMargin.top + if (top) inset.top else 0,
                    baseMargin.right + if (right) inset.right else 0,
                    baseMargin.bottom + if (bottom) inset.bottom else 0
                )
            }
        }
    }
}

fun View.fadeOut() {
    // Alpha stays 0 after the fade, so showing the view again needs alpha reset as well as
    // visibility.
    animate().alpha(0f).setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong()).setListener(
        object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                visibility = View.GONE
            }
        }
    )
}

fun View.clearClick() = setOnClickListener(null)

fun View.replaceOnLayoutChangeListener(listener: View.OnLayoutChangeListener) {
    // Removing first keeps the listener from being registered twice when this is called
    // repeatedly.
    removeOnLayoutChangeListener(listener)
    addOnLayoutChangeListener(listener)
}
