/*
 * Inflates a fingerprint prompt layout into this frame and styles it once, at construction. When a
 * skin name is set, the skin's icon drawable, if it has one, becomes the icon's background, and
 * the skin's status color tints the status text. Visibility then follows fingerprint support and a
 * stored setting. If the hardware is not supported, the whole container is removed from layout.
 * Otherwise the status text is either shown or made invisible, and an invisible status text still
 * keeps its space.
 */
package com.talrobex.hidemaster.lib.core.ui.view.fingerprint;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lock.R;
import app.lock.manager.fingerprint.FingerprintHelper;
import app.lock.skin.SkinManager;
import app.lock.skin.SkinResources;

import com.talrobex.hidemaster.lib.core.data.SettingsStore;

/**
 * 指纹解锁 ui
 */
public class FingerPrintView extends FrameLayout {
    private ImageView icon;
    private TextView statusView;
    private LinearLayout container;

    public FingerPrintView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Runs once, from the three-argument constructor, which the other two constructors both reach.
     * The layout is inflated with this frame as its parent, so root is this view itself.
     */
    private void initViews(@NonNull Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.view_fingerprint_auth, this);
        icon = root.findViewById(R.id.iv_fingerprint);
        statusView = root.findViewById(R.id.tv_fingerprint_status);
        container = root.findViewById(R.id.layout_fingerprint);
        if (!TextUtils.isEmpty(SkinManager.getInstance().getSkinName())) {
            SkinResources skin = SkinManager.getInstance().getSkinResources();
            Drawable fingerPrintIconSrc = skin.getDrawable("finger_print_icon_src");
            if (fingerPrintIconSrc != null) {
                // setBackground exists from API 16; older releases need the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    icon.setBackground(fingerPrintIconSrc);
                } else {
                    icon.setBackgroundDrawable(fingerPrintIconSrc);
                }
            }
            // Applied whenever a skin is active, even if that skin has no icon drawable.
            int fingerPrintStatusTextColor = skin.getColor("finger_print_status_text_color");
            statusView.setTextColor(fingerPrintStatusTextColor);

        }
        // The support check comes first, so the stored status setting is read only on devices that
        // can use fingerprints.
        if (!FingerprintHelper.getInstance().isSupported()) {
            container.setVisibility(GONE);
        } else if (!SettingsStore.getInstance().isFingerprintStatusHidden()) {
            statusView.setVisibility(VISIBLE);
        } else {
            statusView.setVisibility(INVISIBLE);
        }
    }

    public FingerPrintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FingerPrintView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
}
