/*
 * Shows a non-cancelable, full-width dialog whose radio group starts on the lock mode read from
 * the presenter. On confirm, it maps the checked option back to a mode number and passes it to the
 * presenter's selectItem before closing. Cancel closes the dialog without telling the presenter
 * anything.
 */
package com.talrobex.hidemaster.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioGroup
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.work.presenter.AppLockSettingPresenter

class ScreenLockChooserDialog(context: Context, private val presenter: AppLockSettingPresenter) : Dialog(context) {
    private lateinit var confirmButton: Button
    private lateinit var cancelButton: Button
    private lateinit var radioGroup: RadioGroup

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_screen_lock_chooser)
        confirmButton = findViewById(R.id.btn_confirm)
        cancelButton = findViewById(R.id.btn_cancel)
        radioGroup = findViewById(R.id.radio_group)
        // Back presses and outside taps cannot close the dialog, so only the two buttons end it.
        setCancelable(false)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window?.attributes
        attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setAttributes(attributes)

        // lock modes: 1 at screen off, 2 three minutes after screen off, 3 on leaving the app
        when (presenter.getLockModeIndex()) {
            1 -> radioGroup.check(R.id.op_lock_mode_at_screen_off)
            3 -> radioGroup.check(R.id.op_lock_mode_exit_app)
            else -> radioGroup.check(R.id.op_lock_mode_after_screen_off_three_minutes)
        }

        confirmButton.setOnClickListener {
            // Reverses the preselection mapping. With no button checked the id is -1, which falls
            // through to mode 2, the same default used when the presenter reports a mode other
            // than 1 or 3.
            val index: Int = when (radioGroup.checkedRadioButtonId) {
                R.id.op_lock_mode_at_screen_off -> 1
                R.id.op_lock_mode_after_screen_off_three_minutes -> 2
                R.id.op_lock_mode_exit_app -> 3
                else -> 2
            }
            presenter.selectItem(index)
            dismiss()
        }

        cancelButton.setOnClickListener { dismiss() }
    }
}
