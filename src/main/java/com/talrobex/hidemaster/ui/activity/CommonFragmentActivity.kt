/*
 * Shows a fragment chosen by class name under a title bar. startForResult puts a FragmentArgument
 * and its arguments bundle into the intent. onCreate reads them back to set the title, make the
 * back button finish, and instantiate the fragment into R.id.fragment.
 */
package com.talrobex.hidemaster.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.ui.widget.TitleBar
import com.talrobex.hidemaster.work.model.FragmentArgument

/** Shows one fragment under a title bar (layout browser_book_mark_main_fragment), e.g. the bookmark picker. */
class CommonFragmentActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.browser_book_mark_main_fragment)
        // Without a FragmentArgument in the intent, the screen closes at once.
        val argument = intent.getSerializableExtra(KEY_ARGUMENT) as? FragmentArgument ?: return finish()
        val titleBar = findViewById<TitleBar>(R.id.title_bar)
        // A null title shows as empty text.
        titleBar?.setTitle(argument.title ?: "")
        titleBar?.setOnBackClickListener { finish() }
        // On recreation the fragment manager restores the fragment itself; adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            // className must be set; a null name throws here.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, argument.className!!)
            fragment.arguments = intent.getBundleExtra(KEY_ARGS)
            // The tag from the argument lets code find the fragment later by tag.
            supportFragmentManager.beginTransaction().replace(R.id.fragment, fragment, argument.tag).commit()
        }
    }

    companion object {
        private const val KEY_ARGUMENT = "fragment_argument"
        private const val KEY_ARGS = "fragment_args"

        /**
         * Starts the screen for a result. The result goes to the fragment shown in the activity's
         * main container (R.id.fragment_layout) when there is one, else to the activity.
         */
        @JvmStatic
        fun startForResult(activity: Activity, argument: FragmentArgument, requestCode: Int) {
            val intent = Intent(activity, CommonFragmentActivity::class.java)
                .putExtra(KEY_ARGUMENT, argument)
                .putExtra(KEY_ARGS, argument.arguments)
            // The fragment lookup is skipped for activities that are not FragmentActivity.
            val shown = (activity as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.fragment_layout)
            // Starting from the fragment sends the result to that fragment; a fragment that is
            // found but not added falls back to the activity.
            if (shown != null && shown.isAdded) {
                shown.startActivityForResult(intent, requestCode)
            } else {
                activity.startActivityForResult(intent, requestCode)
            }
        }
    }
}
