package framework.base.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup

/** Common window setup of the app's centered dialogs: transparent background, 90% of the screen width. */
object DialogHelper {
    @JvmStatic
    fun setup(dialog: Dialog) {
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val width = (dialog.context.resources.displayMetrics.widthPixels * 0.9f).toInt()
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
