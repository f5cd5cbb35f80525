/*
 * Single-choice list dialog. A title sits above a ListView whose rows are radio buttons showing
 * each ChoiceItem's title and checked state. The Builder collects options into AlertParams, and
 * create applies them to a new dialog. Only non-null or non-zero options are applied, so the
 * layout defaults stay otherwise. Choosing a row calls the listener with the row view and item and
 * then dismisses the dialog. The views are looked up in the constructor, so every setter can be
 * called right after construction.
 */
package com.talrobex.hidemaster.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.work.model.ChoiceItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 单选列表dialog
 *
 */
public class CommonChoiceDialog extends Dialog {


    /**
     * Null until setItems first runs; updateItems is a no-op before that.
     */
    private ChoiceAdapter adapter;

    private ListView listView;
    private TextView titleView;


    public void setTitleTextSize(int size) {
        titleView.setTextSize(size);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Only refreshes an existing adapter; use setItems to create one on the first call.
     */
    public void updateItems(List<ChoiceItem> items) {
        if (adapter != null) {
            adapter.replaceItems(items);
        }
    }


    public void setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    public void setOnItemClickListener(OnChoiceItemClickListener listener) {
        // Each call replaces the previous ListView listener. The callback runs before dismiss, so
        // it still sees the dialog open.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onChoiceSelected(view, adapter.getItem(position));
                dismiss();
            }
        });
    }


    public interface OnChoiceItemClickListener {
        void onChoiceSelected(View itemView, ChoiceItem item);
    }


    /**
     * The first call creates the adapter and attaches it to the list; later calls reuse it and
     * swap its contents, so the list keeps the same adapter.
     */
    public void setItems(List<ChoiceItem> items) {
        if (adapter == null) {
            adapter = new ChoiceAdapter(items, getContext());
            listView.setAdapter(adapter);
        } else {
            adapter.replaceItems(items);
        }
    }


    /**
     * Holds the Builder's options until apply copies them onto a dialog. Fields left at null or 0
     * are treated as not set.
     */
    public static class AlertParams {
        public String title;
        public int titleSize;
        @ColorInt
        public int titleColor;
        public Context context;
        public DialogInterface.OnCancelListener cancelListener;
        public DialogInterface.OnDismissListener dismissListener;
        public boolean cancelable = true;
        public OnChoiceItemClickListener itemClickListener;
        public List<ChoiceItem> items;

        public AlertParams(Context context) {
            this.context = context;
        }

        public void apply(CommonChoiceDialog dialog) {
            if (title != null) {
                dialog.setTitle(title);
            }
            // Zero means unset, so a title size of 0 or a color of 0 (fully transparent) can never
            // be applied through the Builder.
            if (hasValue(titleSize)) {
                dialog.setTitleTextSize(titleSize);
            }

            if (hasValue(titleColor)) {
                dialog.setTitleColor(titleColor);
            }

            if (items != null) {
                dialog.setItems(items);
            }

            if (itemClickListener != null) {
                dialog.setOnItemClickListener(itemClickListener);
            }

            if (cancelListener != null) {
                dialog.setOnCancelListener(cancelListener);
            }

            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }

        }

        private boolean hasValue(int value) {
            return value != 0;
        }
    }


    public static class Builder {
        /**
         * Each Builder owns one AlertParams, and every create call applies the same values to a
         * new dialog.
         */
        AlertParams params;

        public Builder(Context context) {
            params = new AlertParams(context);
        }

        public Builder setTitle(String title) {
            params.title = title;
            return this;
        }

        public Builder setTitleTextSize(int size) {
            params.titleSize = size;
            return this;
        }

        public Builder setTitleColor(@ColorInt int color) {
            params.titleColor = color;
            return this;
        }

        public CommonChoiceDialog show() {
            CommonChoiceDialog alert = create();
            alert.show();
            return alert;
        }

        public Builder setItems(List<ChoiceItem> items) {
            params.items = items;
            return this;
        }

        public Builder setOnItemClickListener(OnChoiceItemClickListener listener) {
            params.itemClickListener = listener;
            return this;
        }


        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            params.cancelListener = onCancelListener;
            return this;
        }


        public Builder setOnDismissListener(DialogInterface.OnDismissListener onCancelListener) {
            params.dismissListener = onCancelListener;
            return this;
        }

        public Builder setCancelable(boolean b) {
            params.cancelable = b;
            return this;
        }


        public CommonChoiceDialog create() {
            CommonChoiceDialog dialog = new CommonChoiceDialog(params.context);
            // A single flag controls both the back key and touches outside the dialog; both
            // default to true in AlertParams.
            dialog.setCancelable(params.cancelable);
            dialog.setCanceledOnTouchOutside(params.cancelable);
            params.apply(dialog);
            return dialog;
        }

    }


    public CommonChoiceDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
        // The content is set before the lookups, so titleView and listView are ready as soon as
        // the constructor returns.
        setContentView(R.layout.dialog_common_choice);
        titleView =  findViewById(R.id.tv_title);
        listView =  findViewById(R.id.listview);
    }


    /**
     * Holds its own list, filled by copying the caller's items. Later changes to the caller's list
     * show only after replaceItems.
     */
    public static class ChoiceAdapter extends BaseAdapter {

        private List<ChoiceItem> items = new ArrayList<>();
        private Context context;

        public ChoiceAdapter(List<ChoiceItem> items, Context context) {
            this.items.addAll(items);
            this.context = context;
        }

        /**
         * Clears and refills the same list, then notifies the ListView so it redraws with the new
         * items.
         */
        public void replaceItems(List<ChoiceItem> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates a row only when there is no recycled view, storing a ViewHolder in the tag;
            // recycled rows reuse that holder and skip the findViewById lookup.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.dialog_choice_item, parent, false);
                holder = new ViewHolder();
                holder.radioButton = convertView.findViewById(R.id.radio);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.bind(getItem(position));
            return convertView;
        }

        @Override
        public ChoiceItem getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, since ChoiceItem supplies none.
            return position;
        }

        public static class ViewHolder {
            public RadioButton radioButton;

            /**
             * Sets both the checked state and the text on every bind, so a recycled row keeps no
             * state from its previous item.
             */
            public void bind(ChoiceItem item) {
                radioButton.setChecked(item.checked);
                radioButton.setText(item.title);
            }
        }
    }
}
