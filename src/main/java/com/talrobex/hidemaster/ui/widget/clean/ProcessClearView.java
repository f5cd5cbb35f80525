/*
 * Animates a central icon through phases that dispatchDraw advances frame by frame from wall-clock
 * time. The icon speeds up for 3 s, then spins at a constant rate. After that it slows down for 3
 * s, and a finish animation fades and shrinks the panel before notifying the listener. setAppList
 * places one small icon per app at random spots around the centre and marks icon animations as
 * pending. Once spinning, each icon fades in and then shrinks out in turn while its app name is
 * shown. When the last one ends, the spin starts slowing down.
 */
package com.talrobex.hidemaster.ui.widget.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.talrobex.framework.utils.RtlUtils;
import com.talrobex.framework.utils.DisplayUtils;
import com.talrobex.hidemaster.R;
import com.qihoo.cleandroid.sdk.i.processclear.AppPackageInfo;
import com.qihoo.cleandroid.sdk.utils.SystemUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class ProcessClearView extends FrameLayout implements Animator.AnimatorListener {

    private static final int STATE_ACCELERATING = 1;
    private static final int STATE_DECELERATING = 2;
    private static final int STATE_SPINNING = 3;
    private static final int STATE_IDLE = 4;
    private static final int STATE_STOPPED = 4;
    /**
     * Length of the speed-up phase. ROCKET_DURATION reuses the same 3000 ms as the length of the
     * slow-down phase.
     */
    private static final long CLEAR_DURATION = 3 * 1000;
    private static final long ROCKET_DURATION = CLEAR_DURATION;
    private static final long ICON_FADE_DURATION = 600L;
    /**
     * Starts stopped. Any value outside 1 to 3 makes dispatchDraw do nothing extra and stop asking
     * for frames.
     */
    private int state = STATE_STOPPED;
    private long startTime = 0;
    private long spinStartTime = 0;
    private long decelStartTime = 0;
    /**
     * Angle carried from one phase to the next, so each phase continues from where the icon
     * already points.
     */
    private float baseRotation = 0f;
    /**
     * Layout rectangle of the central icon, refreshed in onLayout. Its size sets the radius used
     * for app icon placement.
     */
    private Rect iconBounds;
    private final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
    private final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    private float centerX;
    private float centerY;
    /**
     * Its monitor is held while the list is rebuilt in setAppList and indexed in
     * startAppAnimations.
     */
    private final List<AppViewModel> appModels = new LinkedList<>();
    private PackageManager packageManager;
    private int iconSize;
    /**
     * Set by setAppList. It is consumed on the first frame drawn in the spinning phase, so app
     * icons appear only after the speed-up.
     */
    private boolean animationsPending = false;
    private OnProcessClearListener listener;
    ImageView iconView;
    private LottieAnimationView rocketView;
    private TextView appNameView;

    public ProcessClearView(@NonNull Context context) {
        super(context);
        iconBounds = new Rect();
        initViews(context);
    }

    private void requestAnimations() {
        animationsPending = true;
    }

    /**
     * Each icon fades in over 500 ms and then shrinks out over 600 ms, started after pos × 900 ms:
     * icon 0 at 0 ms, icon 1 at 900 ms, icon 2 at 1800 ms. Each sequence lasts 1100 ms, so the
     * next one is already running when the previous ends.
     */
    private void startAppAnimations() {
        animationsPending = false;
        // With no app to show no icon animation ends, so the spin is slowed down right away.
        if (appModels.isEmpty()) {
            beginDecelerate();
            return;
        }
        synchronized (appModels) {
            for (int pos = 0; pos < appModels.size(); pos++) {
                long scalePosition = pos;
                final AppViewModel model = appModels.get(pos);
                model.animator = new AnimatorSet();
                ObjectAnimator enterAnimator = ObjectAnimator.ofFloat(model.iconView, "alpha", 0.0f, 1.0f);
                enterAnimator.setDuration(500);
                enterAnimator.setInterpolator(new LinearInterpolator());
                ObjectAnimator fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(
                        model.iconView,
                        PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f),
                        PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f),
                        PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f)
                );
                fadeAnimator.setDuration(ICON_FADE_DURATION);
                model.animator.playSequentially(enterAnimator, fadeAnimator);
                // This view's callbacks show the app name when a set starts and check, when a set
                // ends, whether it was the last.
                model.animator.addListener(this);
                postDelayed(model.animator::start, scalePosition * (ICON_FADE_DURATION + 300L));
            }
        }
    }

    /**
     * After 100 ms, fades the tips and app name and fades and shrinks the panel together over 500
     * ms, then calls the finish listener.
     */
    private void playFinishAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator appNameFade = ObjectAnimator.ofFloat(appNameView, "alpha", 1f, 0f);
        ObjectAnimator tipsFade = ObjectAnimator.ofFloat(findViewById(R.id.tv_clear_tips), "alpha", 1f, 0f);
        appNameFade.setInterpolator(new LinearInterpolator());
        animatorSet.playTogether(tipsFade, appNameFade,
            ObjectAnimator.ofPropertyValuesHolder(findViewById(R.id.rl_process_clear),
                PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.0f),
                PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.0f)
        ));
        animatorSet.setStartDelay(100);
        // A duration set on the AnimatorSet overrides each child's own duration.
        animatorSet.setDuration(500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
        animatorSet.start();
    }
    
    /**
     * Restarts the speed-up timing. baseRotation is not reset, so the speed-up adds to the angle
     * left by any earlier run. The rocket animation starts only if it is not already playing.
     */
    public void startClearing() {
        startTime = System.currentTimeMillis();
        state = STATE_ACCELERATING;
        invalidate();
        if (!rocketView.isAnimating()) {
            rocketView.playAnimation();
        }
    }

    /**
     * The listener is removed before cancelling because Animation.cancel reports an end to a
     * started animation. This way the view's own animation ends silently, and the rocket animation
     * is stopped too.
     */
    @Override
    public void clearAnimation() {
        Animation animation = getAnimation();
        if (animation != null) {
            // Clear the animation callback
            animation.setAnimationListener(null);
            if (animation.hasStarted()) {
                animation.cancel();
            }
        }
        setAnimation(null);
        rocketView.cancelAnimation();
    }

    /**
     * Phases are drawn after the children. Each active branch calls invalidate, which requests
     * another frame, so the loop runs until state leaves 1 to 3.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        switch (state) {
            case STATE_ACCELERATING:
                drawAccelerating(canvas);
                invalidate();
                break;
            case STATE_DECELERATING:
                drawDecelerating(canvas);
                invalidate();
                break;
            case STATE_SPINNING:
                if (animationsPending) {
                    startAppAnimations();
                }
                drawSpinning(canvas);
                invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * Matches by identity to find which app's set has just started.
     */
    @Override
    public void onAnimationStart(Animator animation) {
        for (AppViewModel model : appModels) {
            if (model.animator == animation) {
                appNameView.setText(model.appName);
            }
        }
    }

    /**
     * The spin starts slowing down only when no other app's set is running. Sets whose delayed
     * start has not fired yet do not count, which is why the 200 ms overlap between sequences
     * matters.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        appNameView.setText(null);
        boolean lastAnimation = true;
        for (AppViewModel model : appModels) {
            if (model.animator != null && model.animator != animation && model.animator.isRunning()) {
                lastAnimation = false;
                break;
            }
        }
        if (lastAnimation) {
            beginDecelerate();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }

    /**
     * Listeners are removed before cancelling because cancel also delivers onAnimationEnd, which
     * would otherwise start the slow-down on a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        for (AppViewModel model : appModels) {
            AnimatorSet animator = model.animator;
            if (animator != null) {
                animator.removeAllListeners();
                model.animator.cancel();
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The rectangle is in this frame's coordinates. Until the first layout it is empty, which
        // makes the icon placement radius zero.
        iconBounds.left = iconView.getLeft();
        iconBounds.right = iconView.getRight();
        iconBounds.top = iconView.getTop();
        iconBounds.bottom = iconView.getBottom();
        centerX = iconBounds.centerX();
        centerY = iconBounds.centerY();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Halving with a shift puts the rotation pivot at the icon's centre.
        iconView.setPivotX(iconView.getMeasuredWidth() >> 1);
        iconView.setPivotY(iconView.getMeasuredHeight() >> 1);
    }

    public void setOnProcessClearListener(OnProcessClearListener listener) {
        this.listener = listener;
    }

    private void initViews(Context ctx) {
        LayoutInflater.from(ctx).inflate(R.layout.layout_process_clear, this);
        rocketView = findViewById(R.id.rocket);
        iconView = findViewById(R.id.iv_process_clear);
        iconSize = DisplayUtils.dp2px(getContext(), 44.0F) ;
        appNameView = findViewById(R.id.tv_app);
        packageManager = ctx.getPackageManager();
    }

    /**
     * One turn every 600 ms. For example, 900 ms into the spin gives (300/600) × 360 = 180 degrees
     * added to baseRotation.
     */
    private void drawSpinning(Canvas canvas) {
        long timeMillis = System.currentTimeMillis();
        long playTime = timeMillis - spinStartTime;
        float rotation = (playTime % 600L) / 600.0F * 360.0F + baseRotation ;
        iconView.setRotation(rotation);
    }

    /**
     * Adds up to 720 degrees over 3000 ms with the default decelerate curve, 1 − (1 − t)². At 1500
     * ms, t = 0.5 gives 0.75, so 540 degrees are added.
     */
    private void drawDecelerating(Canvas canvas) {
        long timeMillis = System.currentTimeMillis();
        long playTime = timeMillis - decelStartTime;
        if (playTime > ROCKET_DURATION) {
            // State is changed before the finish animation starts so the next frame does not start
            // it again.
            state = STATE_STOPPED;
            playFinishAnimation();
        } else {
            float normalizedTime = (float) playTime / (float) ROCKET_DURATION;
            float interpolatedTime = decelerateInterpolator.getInterpolation(normalizedTime);
            float rotation = baseRotation + interpolatedTime * 720.0F;
            iconView.setRotation(rotation);
        }
    }

    public void beginDecelerate() {
        decelStartTime = System.currentTimeMillis();
        // Slowing down continues from the current angle, so there is no jump.
        baseRotation = iconView.getRotation();
        state = STATE_DECELERATING;
        invalidate();
    }

    /**
     * Builds one transparent 44 dp icon per package and centres it on a computed point. The x
     * shift is mirrored in right-to-left layouts. Animations only start once the spin phase is
     * reached.
     */
    public void setAppList(@NonNull List<AppPackageInfo> pkgList) {
        synchronized (appModels) {
            appModels.clear();
            for (int i = 0; i < pkgList.size(); i++) {
                final AppPackageInfo appModel = pkgList.get(i);
                final AppViewModel model = new AppViewModel();
                model.pkgName = appModel.packageName;
                model.appName = SystemUtils.getAppName(appModel.packageName, packageManager);
                model.icon = SystemUtils.getAppIcon(appModel.packageName, packageManager);
                model.iconView = new ImageView(getContext());
                model.iconView.setAlpha(0f);
                model.iconView.setImageDrawable(model.icon);
                model.iconView.setLayoutParams(new FrameLayout.LayoutParams(iconSize, iconSize));
                PointF iconPos = computeIconPosition(i);
                // Translation moves the icon's top-left corner, so half the icon size is
                // subtracted to put the icon's centre on the point.
                float translationX = iconPos.x - (iconSize >> 1);
                if (RtlUtils.isRtl()) {
                    translationX = -translationX;
                }
                model.iconView.setTranslationX(translationX);
                model.iconView.setTranslationY(iconPos.y - (iconSize >> 1));
                addView(model.iconView);
                appModels.add(model);
            }
        }
        requestAnimations();
    }

    /**
     * i % 4 picks a 90-degree sector and a random angle within it, with 0 degrees pointing up. For
     * example, i = 5 with random 30 gives 120 degrees. With an icon 200 px wide and length 0.6,
     * the radius is 60: x = 52 plus half this view's width, and y = half the icon height plus 30.
     */
    private PointF computeIconPosition(int i) {
        final Random random = new Random();
        int angle = 90 * (i % 4);
        angle += random.nextInt(90);
        float length = (55 + random.nextInt(20)) / 100.0F;
        float boundRadius = length * (iconBounds.width() >> 1);
        PointF point = new PointF();
        point.x = (float) (boundRadius * Math.sin(Math.toRadians(angle)));
        point.y = (float) (boundRadius * Math.cos(Math.toRadians(angle)));
        point.x += (getMeasuredWidth() >> 1 );
        point.y = (iconBounds.height() >> 1) - point.y;
        return point;
    }

    /**
     * Fades the whole view in over 400 ms after an optional delay, first cancelling any started
     * animation. Fill-after keeps the view opaque afterwards.
     */
    public void fadeIn(long delayMs, Animation.AnimationListener listener) {
        AlphaAnimation bgAnimation = new AlphaAnimation(0.0f, 1.0f);
        if (delayMs > 0) {
            bgAnimation.setStartOffset(delayMs);
        }
        bgAnimation.setDuration(400);
        bgAnimation.setFillAfter(true);
        bgAnimation.setRepeatCount(0);
        bgAnimation.setInterpolator(new LinearInterpolator());
        Animation currentAnimation = getAnimation();
        if (currentAnimation != null && currentAnimation.hasStarted()) {
            currentAnimation.cancel();
        }
        bgAnimation.setAnimationListener(listener);
        startAnimation(bgAnimation);
    }

    public ProcessClearView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iconBounds = new Rect();
        initViews(context);
    }

    public ProcessClearView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iconBounds = new Rect();
        initViews(context);
    }

    /**
     * Adds up to 720 degrees over 3000 ms with the default accelerate curve, t². At 1500 ms, t =
     * 0.25, giving 180 degrees. Past 3000 ms the phase switches to spinning and captures the
     * current angle.
     */
    private void drawAccelerating(Canvas canvas) {
        long now = System.currentTimeMillis();
        long playTime = now - startTime;
        if (playTime > CLEAR_DURATION) {
            state = STATE_SPINNING;
            spinStartTime = System.currentTimeMillis();
            baseRotation = iconView.getRotation();
            return;
        }
        float normalizedTime = (float) playTime / (float) CLEAR_DURATION;
        float interpolatedTime = accelerateInterpolator.getInterpolation(normalizedTime);
        float rotation = interpolatedTime * 720.0F;
        // The modulo keeps the added angle within 0 to 360, so the full 720 degrees at the end
        // lines up with the start angle and there is no visual jump.
        rotation = baseRotation + rotation % 360.0f;
        iconView.setRotation(rotation);
    }

    public interface OnProcessClearListener {
        void onFinished();
    }

    /**
     * Per-app data for one placed icon and its animation. Two models are equal when their package
     * names match.
     */
    private static class AppViewModel {
        String pkgName;
        String appName;
        ImageView iconView;
        Drawable icon;
        AnimatorSet animator;


        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            AppViewModel that = (AppViewModel) o;
            return pkgName.equals(that.pkgName);
        }

        @Override
        public int hashCode() {
            return pkgName == null ? 0 : pkgName.hashCode();
        }

        @Override
        public String toString() {
            return "AppViewModel{" +
                    "pkgName='" + pkgName + '\'' +
                    ", appName='" + appName + '\'' +
                    '}';
        }
    }
}
