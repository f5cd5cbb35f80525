/*
 * Suggests full e-mail addresses while the user types. On each text change, the part before the
 * first '@' is joined to each known domain that still matches what follows the '@'. The
 * suggestions replace the dropdown adapter.
 */
package com.talrobex.hidemaster.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * E-mail entry that suggests common domains once the user types the name part.
 */
public class EmailAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private static final String[] DOMAINS = {"@gmail.com", "@outlook.com", "@hotmail.com", "@yahoo.com", "@icloud.com"};

    public EmailAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // A threshold of 1 lets suggestions appear after the first character.
        setThreshold(1);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // The adapter is set here, before the view's own watcher filters in afterTextChanged,
            // so the typed text is filtered against these suggestions.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                int at = text.indexOf('@');
                String name = at < 0 ? text : text.substring(0, at);
                List<String> suggestions = new ArrayList<>();
                if (!name.isEmpty()) {
                    for (String domain : DOMAINS) {
                        if (at < 0 || domain.startsWith(text.substring(at))) {
                            suggestions.add(name + domain);
                        }
                    }
                }
                setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, suggestions));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
