/*
 * Defines a single-method contract for objects that supply an Android View.
 */
package app.view

import android.view.View

interface ViewProvider {

    fun getView(): View

}
