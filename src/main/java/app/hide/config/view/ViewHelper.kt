/*
 * Kotlin extensions and a Java-callable object that set a View's visibility; hiding always means
 * GONE.
 */
package app.hide.config.view

import android.view.View

/** Visibility helpers, as View extensions for Kotlin and as ViewHelper for Java. */
fun View.show() { visibility = View.VISIBLE }
fun View.hide() { visibility = View.GONE }
fun View.visible() = show()
fun View.gone() = hide()
fun View.invisible() { visibility = View.INVISIBLE }
/**
 * false gives GONE, never INVISIBLE.
 */
fun View.setVisible(visible: Boolean) { visibility = if (visible) View.VISIBLE else View.GONE }
fun View.setVisibleIf(condition: Boolean) = setVisible(condition)

/**
 * Each method does nothing for a null view.
 */
object ViewHelper {
    @JvmStatic fun show(view: View?) { view?.show() }
    @JvmStatic fun hide(view: View?) { view?.hide() }
    @JvmStatic fun visible(view: View?) { view?.show() }
    @JvmStatic fun gone(view: View?) { view?.hide() }
    @JvmStatic fun invisible(view: View?) { view?.invisible() }
    @JvmStatic fun setVisible(view: View?, visible: Boolean) { view?.setVisible(visible) }
}
