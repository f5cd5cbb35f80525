/*
 * Shows a five-star rating prompt with the given satisfaction text. The submit button stays
 * disabled until a rating above zero is picked. Its label follows the rating on every change. The
 * caller sets the click actions for the primary button and for both close controls.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.ui.binding.FiveStarDialogBinding;

import com.talrobex.hidemaster.R;

/**
 * Rate-us dialog: the user picks stars; five stars make the primary button read
 * R.string.feedback_send (RateDialogHelper then opens the store), fewer stars
 * R.string.rate_us_feedback (RateDialogHelper then opens feedback).
 */
public class RateUsDialog extends Dialog {
    private final FiveStarDialogBinding binding;

    public RateUsDialog(Context context, String satisfactionText) {
        super(context, R.style.Dialog);
        binding = FiveStarDialogBinding.inflate(getLayoutInflater());
        binding.descText.setText(satisfactionText);
        // Disabled until the rating bar reports a value above zero, so submit cannot be pressed
        // with no rating.
        binding.submitButton.setEnabled(false);
        binding.ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            binding.submitButton.setEnabled(rating > 0);
            // For example, 5 stars set feedback_send, while 3 or 4.5 stars set rate_us_feedback.
            binding.submitButton.setText(rating >= 5 ? R.string.feedback_send : R.string.rate_us_feedback);
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature has to be requested before content is set, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
    }

    public void setPrimaryClickListener(View.OnClickListener listener) {
        binding.submitButton.setOnClickListener(listener);
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        // The close icon and the cancel button share one listener, so they act the same.
        binding.closeIcon.setOnClickListener(listener);
        binding.cancelButton.setOnClickListener(listener);
    }
}
