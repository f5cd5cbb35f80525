/*
 * Runs after two MainActivity callbacks. Any user interaction hides a pending tip popup and the
 * user assistant, and a configuration change is passed, together with its activity, to the
 * assistant helper.
 */
package com.talrobex.hidemaster.aop

import android.app.Activity
import android.content.res.Configuration
import com.talrobex.hidemaster.work.helper.BrowserUserAssistantHelper
import com.talrobex.hidemaster.work.helper.TipPopupHelper
import org.aspectj.lang.JoinPoint
import org.aspectj.lang.annotation.Aspect
import org.aspectj.lang.annotation.After

@Aspect
class MainActivityEventAspect {
    companion object {
        const val userInteractionPointcut: String =
            "execution(* com.talrobex.hidemaster.ui.activity.MainActivity.onUserInteraction(..))"
        const val configChangedPointcut: String =
            "execution(* com.talrobex.hidemaster.ui.activity.MainActivity.onConfigurationChanged(..))"
    }

    @After(userInteractionPointcut)
    fun onMainActivityUserInteraction(joinPoint: JoinPoint) {
        TipPopupHelper.hideIfPending()
        BrowserUserAssistantHelper.hide()
    }

    @After(configChangedPointcut)
    fun onMainActivityConfigChanged(joinPoint: JoinPoint) {
        val args = joinPoint.args
        // Returns quietly if there are no arguments, the target is not an Activity, or the first
        // argument is not a Configuration.
        if (args.isNullOrEmpty()) return

        val activity = joinPoint.target as? Activity ?: return
        val newConfig = args[0] as? Configuration ?: return

        BrowserUserAssistantHelper.onConfigurationChanged(activity, newConfig)
    }
}
