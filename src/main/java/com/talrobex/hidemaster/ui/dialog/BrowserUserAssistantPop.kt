/*
 * Shows a draggable floating assistant button as a PopupWindow over an activity's decor view;
 * tapping it opens the hot-website dialog and logs statistics events. On the first show a tips
 * panel is visible and touch dragging is disabled; after five seconds hideTipsRunnable hides it
 * and moves the window to its resting spot. While dragging, only y is clamped to the limit rect,
 * and on release an animator slides x to the screen edge offset. The position is saved to
 * BrowserUserAssistantHelper on dismiss and reused by the next show, which dereferences dragArea,
 * so setLimitArea must be called before show.
 */
package com.talrobex.hidemaster.ui.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatImageView

import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.util.DensityUtils
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.work.data.LocalSettings
import com.talrobex.hidemaster.work.helper.BrowserUserAssistantHelper

import kotlin.math.abs
import kotlin.math.roundToInt

@SuppressLint("InflateParams")
class BrowserUserAssistantPop(
    activity: Activity,
) : PopupWindow() {

    companion object {
        const val HIDE_TIPS_DELAY_MS = 5000L
    }

    /**
     * Last window coordinates given to showAtLocation or update; dismiss saves them for the next
     * popup.
     */
    private var curX = 0
    private var curY = 0
    /**
     * Set when the popup appears with tips active, so isShowTips stays true after show clears the
     * stored flag.
     */
    private var isShowingTips = false
    /**
     * Only top and bottom of this rect are used, for the saved-position check and the vertical
     * drag clamp.
     */
    private var dragArea: Rect? = null
    /**
     * Created lazily on the first release and reused by every later drag.
     */
    private var moveToEdgeAnimator: ValueAnimator? = null

    private var browserHotWebsiteDialog: BrowserHotWebsiteDialog? = null

    private var onDragStart: (() -> Unit)? = null
    private var onDragEnd: (() -> Unit)? = null
    private var flMainBody: FrameLayout? = null
    private var llTips: LinearLayout? = null
    private var ivDragImage: AppCompatImageView? = null
    private var ivNormalImage: AppCompatImageView? = null

    /**
     * Measured once in init: mainBodyWidth is the button alone, curViewWidth includes the tips
     * panel.
     */
    private var mainBodyWidth = 0
    private var curViewWidth = 0
    private var curViewHeight = 0

    private val hideTipsRunnable: Runnable
    private var dragTouchListener: DragTouchListener? = null

    init {
        contentView =
            LayoutInflater.from(activity).inflate(R.layout.pop_browser_user_assistant, null)
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = false

        flMainBody = contentView.findViewById(R.id.fl_main_user_assistant)
        llTips = contentView.findViewById(R.id.ll_browser_user_assistant_tips)
        ivDragImage = contentView.findViewById(R.id.iv_user_assistant_drag)
        ivNormalImage = contentView.findViewById(R.id.iv_user_assistant_normal)

        // 不展示引导tips
        if (!isShowTips()) {
            llTips?.visibility = View.GONE
        }
        flMainBody?.setOnClickListener {
            showHotWebsiteDialog(activity)
            StatisticsManager.getInstance()
                .sendNormal("private_browser", " user_assistant_click", false)
            StatisticsManager.getInstance().sendWithExtra(
                "private_browser", " hottest_web_show", "2", false
            )
        }

        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        // 提前测量好大小方便进行移动位置的计算
        mainBodyWidth = flMainBody?.measuredWidth ?: 0
        curViewWidth = contentView.measuredWidth
        curViewHeight = contentView.measuredHeight
        // Clears isShowingTips before computing the x offset, so getInitXOffset subtracts the
        // narrower mainBodyWidth and the button ends flush with the edge.
        hideTipsRunnable = Runnable {
            llTips?.visibility = View.GONE
            isShowingTips = false
            activity.window?.decorView?.let {
                changeDragState(false)
                updateLocation(
                    getInitXOffset(activity),
                    getInitYOffset(activity),
                )
            }
        }
        dragTouchListener = DragTouchListener(activity)
    }

    /**
     * Cancels a pending tips timeout so it cannot move a dismissed window, then stores the
     * position for reuse.
     */
    override fun dismiss() {
        llTips?.removeCallbacks(hideTipsRunnable)
        BrowserUserAssistantHelper.lastPopWindowLocation = Point(curX, curY)

        super.dismiss()
    }

    /**
     * 显示popWindow，只能在Activity里面显示
     * @param context Context
     */
    @SuppressLint("RtlHardcoded", "ClickableViewAccessibility")
    fun show(context: Context) {
        // Only an activity that is not finishing can host the window, since it needs the decor
        // view as anchor.
        if (context !is Activity || context.isFinishing) {
            return
        }
        val decorView = context.window?.decorView ?: return
        // The drag listener is attached here rather than in init; until show runs, touches go
        // straight to the click listener.
        flMainBody?.setOnTouchListener(dragTouchListener)
        showInternal(decorView, context)
        if (isShowTips()) {
            llTips?.postDelayed(hideTipsRunnable, HIDE_TIPS_DELAY_MS)
        }
        // Cleared after showInternal so tips appear only once; isShowingTips, set inside
        // showInternal, keeps the current popup in tips mode.
        LocalSettings.setIsShowUserAssistantTips(false)
    }

    /**
     * 隐藏Tips动画及任务
     */
    fun hideTipsIfNeed() {
        if (llTips?.visibility == View.VISIBLE) {
            hideTipsRunnable.run()
        }
    }

    fun getInitYOffset(context: Context): Int {
        // Centres the window vertically, e.g. a 2000 px screen and a 200 px view give y = 900.
        return (context.resources.displayMetrics.heightPixels - curViewHeight) / 2
    }

    fun showHotWebsiteDialog(activity: Activity) {
        // The dialog is created once and reused for later taps.
        if (browserHotWebsiteDialog == null) {
            browserHotWebsiteDialog = BrowserHotWebsiteDialog(activity)
        }
        browserHotWebsiteDialog?.show()
    }

    /**
     * 是否展示引导Tips
     * @return Boolean
     */
    fun isShowTips(): Boolean {
        // Once tips have been shown, isShowingTips keeps this true until the tips are hidden,
        // even after show clears the stored flag.
        return LocalSettings.getIsShowUserAssistantTips() || isShowingTips
    }

    /**
     * 显示内部方法
     * @param anchorView 用于指定PopupWindow显示在哪个view上面
     * @param context Context
     */
    private fun showInternal(anchorView: View, context: Context) {
        // 计算显示位置
        var x: Int
        var y: Int
        val originLocation = BrowserUserAssistantHelper.lastPopWindowLocation
        // Only y is checked against the limit area; the saved x is reused unchanged. dragArea!!
        // throws if setLimitArea was never called while a saved location exists.
        if (originLocation != null
            && dragArea!!.top <= originLocation.y
            && dragArea!!.bottom >= originLocation.y
        ) {
            // 上次的位置仍在有效区域内，沿用上次的位置
            x = originLocation.x
            y = originLocation.y
        } else {
            x = getInitXOffset(context)
            y = getInitYOffset(context)
        }

        // When already visible, the window is moved only if the position actually changed.
        if (!isShowing) {
            if (isShowTips()) {
                isShowingTips = true
            }
            showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
            StatisticsManager.getInstance()
                .sendNormal("private_browser", " user_assistant_show", false)
        } else if (x != curX || y != curY) {
            // 直接更新位置
            updateLocation(x, y)
        }
        curX = x
        curY = y
    }

    private fun updateLocation(x: Int, y: Int) {
        curX = x
        curY = y
        // Passes mainBodyWidth as the width, so after the tips are hidden the window shrinks to
        // the button alone.
        update(x, y, mainBodyWidth, curViewHeight)
    }

    fun changeDragState(isDrag: Boolean) {
        ivNormalImage?.visibility = if (isDrag) View.GONE else View.VISIBLE
        ivDragImage?.visibility = if (isDrag) View.VISIBLE else View.GONE
    }

    fun getInitXOffset(context: Context): Int {
        val dm = context.resources.configuration
        // In RTL layouts the button rests at the left edge; otherwise the screen width in pixels
        // minus the view width places it against the right edge, e.g. 360 dp at 480 dpi gives 1080
        // px, minus a 150 px body gives x = 930.
        return if (dm.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            0
        } else {
            (dm.screenWidthDp * dm.densityDpi / 160) - if (isShowTips()) {
                curViewWidth
            } else {
                mainBodyWidth
            }
        }
    }

    /**
     * 设置一个Rect，描述该悬浮窗口有效区域
     */
    fun setLimitArea(dragArea: Rect): BrowserUserAssistantPop {
        this.dragArea = dragArea
        return this
    }

    fun getLimitArea(): Rect? {
        return dragArea
    }

    fun setDragListener(onDragStart: (() -> Unit), onDragEnd: (() -> Unit)) {
        this.onDragStart = onDragStart
        this.onDragEnd = onDragEnd
    }

    /**
     * Dragging moves the whole window; the window origin is derived from raw screen coordinates
     * minus the touch point's offset inside the button.
     */
    inner class DragTouchListener(
        private val activity: Activity,
    ) : View.OnTouchListener {

        private var downX = 0f
        private var downY = 0f
        private var downRawY = 0f
        private var downRawX = 0f
        private var windowX = 0
        private var windowY = 0
        private var downTime = 0L

        /**
         * Interpolates x from the current windowX to targetX while keeping windowY; e.g. windowX
         * 400, target 930, fraction 0.5 gives 665.
         */
        inner class DragAnimationListener(
            private val targetX: Int,
        ) : ValueAnimator.AnimatorUpdateListener {

            override fun onAnimationUpdate(animation: ValueAnimator) {
                val x: Int = windowX + ((targetX - windowX)
                    * animation.animatedFraction).roundToInt()
                updateLocation(x, windowY)
                // Restores the normal image only on the final frame, so the drag image stays
                // visible while sliding.
                if (animation.animatedFraction == 1f) {
                    changeDragState(false)
                }
            }
        }

        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            // Returning false here and during the slide lets the view handle the touch itself, so
            // a tap still fires the click listener.
            if (isShowTips()) {
                return false
            }
            if (moveToEdgeAnimator?.isRunning == true) {
                return false
            }
            if (event == null) {
                return true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    changeDragState(true)
                    downX = event.x
                    downY = event.y
                    downRawX = event.rawX
                    downRawY = event.rawY
                    // Window origin equals raw position minus the touch offset within the button,
                    // which treats the button as sitting at the content's top-left.
                    windowX = (event.rawX - downX).roundToInt()
                    windowY = (event.rawY - downY).roundToInt()
                    downTime = System.currentTimeMillis()
                    onDragStart?.invoke()
                }
                MotionEvent.ACTION_MOVE -> {
                    windowX = (event.rawX - downX).roundToInt()
                    windowY = (event.rawY - downY).roundToInt()
                    // 限制在有效区域内
                    dragArea?.let { area ->
                        val maxY = area.bottom + DensityUtils.getNavigationBarHeight(activity) - curViewHeight
                        // Clamps y into the area, allowing the navigation bar's height below the
                        // bottom; e.g. top 100, bottom 1800, bar 120, height 200 gives maxY 1820,
                        // so y 2000 becomes 1820 and y 50 becomes 100.
                        if (area.top > windowY || maxY < windowY) {
                            windowY = if (windowY < area.top) area.top else maxY
                        }
                    }
                    // 更新dialog位置
                    updateLocation(windowX, windowY)
                }
                MotionEvent.ACTION_UP -> {
                    // A release within the double-tap timeout and within 16 dp of the down point
                    // on both axes counts as a tap; performClick is needed because this listener
                    // consumes the events.
                    if (System.currentTimeMillis() - downTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        if (abs(event.rawX - downRawX) <= 16 * activity.resources.displayMetrics.density
                            && abs(event.rawY - downRawY) <= 16 * activity.resources.displayMetrics.density
                        ) {
                            // 这里判定为一次单击
                            view?.performClick()
                        }
                    }
                    // 向两边移动
                    if (moveToEdgeAnimator == null) {
                        // The target x is computed once here, when the animator is built, and
                        // reused on every later release.
                        moveToEdgeAnimator = ValueAnimator.ofFloat(0f, 1f)
                        moveToEdgeAnimator?.duration = 200
                        moveToEdgeAnimator?.interpolator = AccelerateDecelerateInterpolator()
                        moveToEdgeAnimator?.addUpdateListener(
                            DragAnimationListener(
                                getInitXOffset(activity)
                            )
                        )
                    }
                    moveToEdgeAnimator?.start()
                    // Called right after the slide starts, not when it finishes.
                    onDragEnd?.invoke()
                }
            }
            // Consumes every event once dragging is enabled, so the view's own click handling only
            // runs through performClick.
            return true
        }
    }
}
