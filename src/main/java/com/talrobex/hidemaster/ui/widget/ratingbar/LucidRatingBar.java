/*
 * An interactive rating bar that uses the platform rating bar style. It is fixed at five stars
 * that move in whole steps, so a touch picks a whole number of stars.
 */
package com.talrobex.hidemaster.ui.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/** Five-star rating bar of the rate-us dialog (whole stars). */
public class LucidRatingBar extends AppCompatRatingBar {
    public LucidRatingBar(Context context) {
        this(context, null);
    }

    public LucidRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyle);
        setNumStars(5);
        setStepSize(1f);
        setIsIndicator(false);
    }
}
