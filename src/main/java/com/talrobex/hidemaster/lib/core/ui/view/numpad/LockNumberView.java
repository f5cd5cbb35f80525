/*
 * Builds a PIN pad: a row of progress dots above four rows of keys, reporting each press to an
 * OnNumPadListener. After inflation, onFinishInflate adds the dots and rows; each key's tag
 * identifies it in onClick, which updates filledCount, repaints the dots through updateDots and
 * then calls the listener. The view keeps only how many digits were entered, not the digits, and
 * the dot count comes from the lock manager's configured password length. Skin resources replace
 * XML attributes and default resources when supportSkin is set and the current skin is available.
 */
package com.talrobex.hidemaster.lib.core.ui.view.numpad;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;

import app.lock.base.core.R;
import app.lock.manager.AppLockManager;
import app.lock.skin.SkinManager;
import app.lock.skin.SkinResources;

import app.lock.util.SkinUtils;

public class LockNumberView extends LinearLayout implements View.OnClickListener {

    /**
     * Four rows of three give positions 0 to 11: 0 to 8 are digits 1 to 9, 9 is clear, 10 is zero
     * and 11 is delete.
     */
    private static final int ROW_COUNT = 4;
    private static final int COLUMN_COUNT = 3;

    /**
     * Type codes for createDotDrawable; 3 means error and has no constant.
     */
    private static final int DOT_NORMAL = 1;
    private static final int DOT_CHECKED = 2;

    private static final int CLEAR_POSITION = 9;
    private static final int ZERO_POSITION = 10;
    private static final int DELETE_POSITION = 11;

    /**
     * These tags set clear and delete apart from digit keys, whose tags are "0" to "9".
     */
    private static final String TAG_CLEAR = "tag_clear";
    private static final String TAG_DELETE = "tag_delete";

    private int dotCount;
    /**
     * Number of dots shown as filled, kept between 0 and dotCount by onClick.
     */
    private int filledCount;

    private LinearLayout dotContainer;

    private OnNumPadListener listener;

    /**
     * While true, onClick ignores every key; only reset clears it.
     */
    private boolean locked;
    private boolean hapticEnabled = true;

    private boolean supportSkin;

    /**
     * Key style values are read once in loadAttributes; later skin changes reach dots and key
     * backgrounds, which are looked up on each use, but not these.
     */
    @ColorInt
    private int textColor;
    private float textSize;
    private int itemSize;
    private Typeface typeface;

    private Drawable deleteBackground;
    private Drawable deleteSrc;

    private Drawable clearBackground;
    private Drawable clearSrc;

    public LockNumberView(Context context) {
        this(context, null);
    }

    public LockNumberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(VERTICAL);

        loadAttributes(context, attrs);

        // Read after the attributes; it fixes how many dots addDots creates and caps filledCount.
        dotCount = AppLockManager.getInstance().getConfig().numberPasswordLength;
    }

    /**
     * 获取属性值
     */
    private void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LockNumberView);

        supportSkin = array.getBoolean(R.styleable.LockNumberView_supportSkin, false);

        String currentSkin = SkinManager.getInstance().getCurrentSkin();
        // The skin path replaces every styled value, including the typeface, which the XML path
        // never sets.
        if (supportSkin && SkinUtils.isSkinAvailable(currentSkin)) {
            SkinResources skinResources = SkinManager.getInstance().getSkinResources();

            // 数字按钮属性
            textColor = skinResources.getColor("selector_lock_number_color");
            textSize = skinResources.getDimension("lock_number_text_size");
            typeface = skinResources.getTypeface("lock_number_text_typeface");
            itemSize = skinResources.getDimension("lock_number_size");

            deleteBackground = skinResources.getDrawable("lock_number_item_delete_bg");
            deleteSrc = skinResources.getDrawable("lock_number_item_delete_src");

            clearBackground = skinResources.getDrawable("lock_number_item_clear_bg");
            clearSrc = skinResources.getDrawable("lock_number_item_clear_src");
        } else {
            // 数字按钮属性
            textColor = array.getColor(R.styleable.LockNumberView_lockNumberItemTextColor, ResourcesCompat.getColor(getResources(), R.color.selector_lock_number_color, null));
            // getDimensionPixelOffset truncates to whole pixels.
            textSize = array.getDimensionPixelOffset(R.styleable.LockNumberView_lockNumberItemTextSize, getResources().getDimensionPixelOffset(R.dimen.lock_number_text_size));
            itemSize = array.getDimensionPixelOffset(R.styleable.LockNumberView_lockNumberItemSize, getResources().getDimensionPixelOffset(R.dimen.lock_number_size));

            deleteBackground = array.getDrawable(R.styleable.LockNumberView_lockNumberItemDeleteBackground);
            deleteSrc = array.getDrawable(R.styleable.LockNumberView_lockNumberItemDeleteSrc);

            clearBackground = array.getDrawable(R.styleable.LockNumberView_lockNumberItemClearBackground);
            clearSrc = array.getDrawable(R.styleable.LockNumberView_lockNumberItemClearSrc);

            // Missing drawable attributes fall back to the shared item background and the default
            // icons.
            if (deleteBackground == null) {
                deleteBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.lock_number_item_bg, null);
            }
            if (clearBackground == null) {
                clearBackground = ResourcesCompat.getDrawable(getResources(), R.drawable.lock_number_item_bg, null);
            }

            if (deleteSrc == null) {
                deleteSrc = ResourcesCompat.getDrawable(getResources(), R.drawable.lock_number_item_delete_src, null);
            }
            if (clearSrc == null) {
                clearSrc = ResourcesCompat.getDrawable(getResources(), R.drawable.lock_number_item_clear_src, null);
            }
        }

        array.recycle();
    }

    /**
     * 创建数字按钮
     */
    private Button createNumberButton(int number) {
        LockNumberButton button = new LockNumberButton(getContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            button.setBackground(getItemBackground());
        } else {
            button.setBackgroundDrawable(getItemBackground());
        }

        // This two-argument form sets the inherited TextView size; LockNumberButton's paint size
        // comes only from its one-argument setTextSize.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        if (typeface != null) {
            button.setTypeface(typeface);
        }
        button.setTextColor(textColor);

        String numberString;
        // Position 10 is the zero key; other positions map to digits by adding one, so position 0
        // is 1 and position 8 is 9.
        if (number == ZERO_POSITION) {
            numberString = "0";
        } else {
            numberString = String.valueOf(number + 1);
        }

        button.setIncludeFontPadding(false);
        button.setText(numberString);
        // The tag carries the digit string that onClick parses back into the value passed to
        // onDigit.
        button.setTag(numberString);
        return button;
    }

    /**
     * 圆点图片，type：1 普通，2 已输入，3 错误
     */
    private Drawable createDotDrawable(int type) {
        // The skin check runs on every call, so dots follow the current skin; an unknown type
        // returns null on the skin path but the normal dot on the resource path.
        String currentSkin = SkinManager.getInstance().getCurrentSkin();
        if (supportSkin && SkinUtils.isSkinAvailable(currentSkin)) {
            SkinResources skinResources = SkinManager.getInstance().getSkinResources();
            switch (type) {
                case 1:
                    return skinResources.getDrawable("lock_number_dot_normal");
                case 2:
                    return skinResources.getDrawable("lock_number_dot_checked");
                case 3:
                    return skinResources.getDrawable("lock_number_dot_error");
            }
        } else {
            int drawableResId = R.drawable.lock_number_dot_normal;
            switch (type) {
                case 1:
                    drawableResId = R.drawable.lock_number_dot_normal;
                    break;
                case 2:
                    drawableResId = R.drawable.lock_number_dot_checked;
                    break;
                case 3:
                    drawableResId = R.drawable.lock_number_dot_error;
                    break;
            }

            return ResourcesCompat.getDrawable(getResources(), drawableResId, null);
        }

        return null;
    }

    /**
     * 创建清除按钮
     */
    private View createClearView() {
        // Inflated without a parent, so the root's XML layout params are dropped and addNumberRows
        // supplies itemSize ones; the delete key uses the same layout, differing only in drawables
        // and tag.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_number_lock, null);

        ImageView imageView = view.findViewById(R.id.iv_bg);
        // The background drawable becomes the image of iv_bg, not a view background.
        imageView.setImageDrawable(clearBackground);

        ImageView imageView2 = view.findViewById(R.id.iv_delete);
        imageView2.setImageDrawable(clearSrc);

        view.setTag(TAG_CLEAR);

        return view;
    }

    /**
     * 创建删除按钮
     */
    private View createDeleteView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_number_lock, null);

        ImageView imageView = view.findViewById(R.id.iv_bg);
        imageView.setImageDrawable(deleteBackground);

        ImageView imageView2 = view.findViewById(R.id.iv_delete);
        imageView2.setImageDrawable(deleteSrc);

        view.setTag(TAG_DELETE);

        return view;
    }

    private void addDots() {
        dotContainer = new LinearLayout(getContext());
        dotContainer.setGravity(Gravity.CENTER);
        dotContainer.setOrientation(HORIZONTAL);
        for (int i = 0; i < dotCount; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setClickable(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                imageView.setBackground(createDotDrawable(DOT_NORMAL));
            } else {
                imageView.setBackgroundDrawable(createDotDrawable(DOT_NORMAL));
            }

            // The dot-width dimension sets both width and height, so dots are square.
            int height = (int) getResources().getDimension(R.dimen.lock_number_dot_width);
            LayoutParams lp = new LayoutParams(height, height);

            // 7dp on each side gives 14dp between neighbouring dots.
            lp.leftMargin = dpToPx(getContext(), 7.0F);
            lp.rightMargin = dpToPx(getContext(), 7.0F);

            dotContainer.addView(imageView, lp);
        }

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.bottomMargin = dpToPx(getContext(), 28.0F);

        addView(dotContainer, params);
    }

    private void addNumberRows() {
        for (int i = 0; i < ROW_COUNT; i++) {

            LockNumberRowLayout layout = new LockNumberRowLayout(getContext());
            layout.setItemSize(itemSize);
            for (int j = 0; j < COLUMN_COUNT; j++) {
                // Example: row i = 3 gives positions 9, 10 and 11, the clear, zero and delete
                // keys.
                int position = i * COLUMN_COUNT + j;
                View view = createKeyView(position);

                // All keys share this view as click listener, so onClick tells them apart by type
                // and tag.
                view.setOnClickListener(this);

                LayoutParams lp = new LayoutParams(itemSize, itemSize);
                layout.addView(view, lp);
            }

            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            addView(layout, lp);
        }
    }

    /**
     * 获取按钮背景
     */
    private Drawable getItemBackground() {
        String currentSkin = SkinManager.getInstance().getCurrentSkin();
        if (supportSkin && SkinUtils.isSkinAvailable(currentSkin)) {
            return SkinManager.getInstance().getSkinResources().getDrawable("lock_number_item_bg");
        }
        return ResourcesCompat.getDrawable(getResources(), R.drawable.lock_number_item_bg, null);
    }

    public OnNumPadListener getOnNumPadListener() {
        return listener;
    }

    private View createKeyView(int position) {
        View view = null;
        if (position == CLEAR_POSITION) {
            view = createClearView();
        } else if (position == DELETE_POSITION) {
            view = createDeleteView();
        } else {
            view = createNumberButton(position);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Locked presses give no haptic feedback and no callback.
        if (locked) {
            return;
        }

        Object tag = v.getTag();
        if (tag == null || !(tag instanceof String)) {
            return;
        }


        String tagStr = (String) tag;


        // Clear and delete keys are recognised by their inflated root being a RelativeLayout,
        // digit keys by being a Button; a view matching neither is ignored.
        if (v instanceof RelativeLayout) {
            performFeedback(v);
            if (TAG_CLEAR.equals(tagStr)) {
                filledCount = 0;
                updateDots(false);
                if (listener != null) {
                    listener.onClear();
                }
            } else if (TAG_DELETE.equals(tagStr)) {
                // Delete at zero stays at zero, but onDelete still fires.
                filledCount = Math.max(filledCount - 1, 0);
                updateDots(false);
                if (listener != null) {
                    listener.onDelete();
                }
            }
        } else if (v instanceof Button) {
            performFeedback(v);

            int value = Integer.valueOf(tagStr);
            // Clamped to dotCount: with 4 dots all filled, a fifth digit leaves the dots unchanged
            // yet onDigit still reports it.
            filledCount = Math.min(filledCount + 1, dotCount);

            updateDots(false);

            if (listener != null) {
                listener.onDigit(value);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        // Dots and rows are built only here, so the view must come from XML inflation; otherwise
        // dotContainer stays null and updateDots cannot run.
        super.onFinishInflate();

        addDots();
        addNumberRows();
    }

    public void setOnNumPadListener(OnNumPadListener listener) {
        this.listener = listener;
    }

    private void performFeedback(View view) {
        if (hapticEnabled) {
            // The flags make feedback play even when the view or system setting disables it, so
            // hapticEnabled is the only switch.
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
    }

    public void setTactileFeedbackEnabled(boolean hapticEnabled) {
        this.hapticEnabled = hapticEnabled;
    }

    /**
     * 解除锁定并清空输入
     */
    public void reset() {
        // Clears the lock and the count and repaints every dot as normal, including after an
        // error.
        locked = false;
        filledCount = 0;
        updateDots(false);
    }

    /**
     * 锁定视图
     */
    public void lock() {
        // Leaves the dots as they are; only input is blocked.
        locked = true;
    }

    /**
     * 锁定视图：错误
     */
    public void lockWithError() {
        // Paints every dot with the error drawable, however many were filled.
        locked = true;
        updateDots(true);
    }

    /**
     * 更新点
     */
    private void updateDots(boolean error) {
        int childCount = dotContainer.getChildCount();
        // Skips repainting unless the container holds exactly dotCount dots.
        if (childCount != dotCount) {
            return;
        }

        for (int i = 0; i < childCount; i++) {
            ImageView child = (ImageView) dotContainer.getChildAt(i);
            // With filledCount 2, dots 0 and 1 are checked and the rest normal.
            boolean checked = filledCount > i;

            Drawable drawable;
            if (error) {
                drawable = createDotDrawable(3);
            } else {
                if (checked) {
                    drawable = createDotDrawable(DOT_CHECKED);
                } else {
                    drawable = createDotDrawable(DOT_NORMAL);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                child.setBackground(drawable);
            } else {
                child.setBackgroundDrawable(drawable);
            }
        }
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before truncation rounds to nearest: 7dp at density 2.75 is 19.25, plus 0.5
        // gives 19.75, which truncates to 19.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * Callbacks fire after the dots update; the view never stores the digits, so the listener must
     * collect them.
     */
    public interface OnNumPadListener {
        void onDigit(int number);

        void onClear();

        void onDelete();
    }
}
