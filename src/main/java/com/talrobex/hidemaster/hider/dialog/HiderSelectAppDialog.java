/*
 * Shows a multiple-choice list of apps under a progress bar, with an Add button that hands the
 * checked apps to a listener and closes the dialog. Three lists share state: allApps holds
 * everything from setAppList, shown is the filtered subset that backs the adapter, and selected
 * holds checked entries separately from the filter. Because of that, an app stays checked while it
 * is filtered out. Every change to these lists is followed by notifyDataSetChanged so the ListView
 * redraws from shown.
 */
package com.talrobex.hidemaster.hider.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.talrobex.hidemaster.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import shared.model.common.app.entity.AppInfo;

/** Pick device apps to add to the hidden apps: a checked list and an Add button. */
public class HiderSelectAppDialog extends Dialog {

    public interface SelectListener {
        void onSelected(List<AppInfo> list);
    }

    private final List<AppInfo> allApps = new ArrayList<>();
    /**
     * This is the adapter's own backing list, so it must be changed in place with clear and addAll
     * and never reassigned, or the adapter would keep drawing the old list.
     */
    private final List<AppInfo> shown = new ArrayList<>();
    /**
     * Check state is kept here rather than in the ListView's checked-item tracking, which is why
     * getView sets each row's mark from it. Membership is decided by AppInfo.equals.
     */
    private final List<AppInfo> selected = new ArrayList<>();
    private final ListView listView;
    private final ProgressBar progress;
    private final Button addButton;
    private final ArrayAdapter<AppInfo> adapter;
    private SelectListener listener;

    public HiderSelectAppDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        progress = new ProgressBar(context);
        listView = new ListView(context);
        addButton = new Button(context);
        addButton.setText(R.string.apps_add);
        root.addView(progress);
        // A height of 0 with weight 1 lets the list take all the space left between the progress
        // bar and the Add button.
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(addButton);
        setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter = new ArrayAdapter<AppInfo>(context, android.R.layout.simple_list_item_multiple_choice, shown) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                CheckedTextView view = (CheckedTextView) super.getView(position, convertView, parent);
                AppInfo info = getItem(position);
                view.setText(info.label);
                // Rows are recycled, so the check mark must be set on every bind, not only when a
                // row is toggled.
                view.setChecked(selected.contains(info));
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes shown, the filtered list, not allApps.
            AppInfo info = shown.get(position);
            // remove returns false when the app was not selected, so one call both unchecks a
            // selected app and signals when to add an unselected one.
            if (!selected.remove(info)) {
                selected.add(info);
            }
            adapter.notifyDataSetChanged();
        });
        addButton.setOnClickListener(v -> {
            if (listener != null) {
                // The listener gets a copy, so clearing selected right afterwards does not empty
                // the list it received.
                listener.onSelected(new ArrayList<>(selected));
            }
            selected.clear();
            dismiss();
        });
    }

    public void setSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    /** Back first clears the choice; a second back closes. */
    public boolean handleBackPressed() {
        // With nothing selected this returns false, which leaves closing the dialog to the caller.
        if (selected.isEmpty()) {
            return false;
        }
        selected.clear();
        adapter.notifyDataSetChanged();
        return true;
    }

    public void setLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Add stays disabled while loading, so a selection cannot be submitted while the list is
        // still being replaced.
        addButton.setEnabled(!loading);
    }

    public void showLoading() {
        setLoading(true);
    }

    /**
     * Replaces both allApps and shown with the new apps and ends loading. selected is left as it
     * is.
     */
    public void setAppList(List<AppInfo> apps) {
        allApps.clear();
        allApps.addAll(apps);
        shown.clear();
        shown.addAll(apps);
        setLoading(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Unlike setAppList, this also drops the selection.
     */
    public void clearList() {
        allApps.clear();
        shown.clear();
        selected.clear();
        adapter.notifyDataSetChanged();
    }

    public void filter(String text) {
        shown.clear();
        // Null text becomes an empty key, and every label contains the empty string, so
        // filter(null) or filter("") shows all apps. For example, the key "cam" matches the label
        // "Camera" because both sides are lowercased with the default locale.
        String key = text == null ? "" : text.toLowerCase(Locale.getDefault());
        for (AppInfo info : allApps) {
            if (String.valueOf(info.label).toLowerCase(Locale.getDefault()).contains(key)) {
                shown.add(info);
            }
        }
        adapter.notifyDataSetChanged();
    }
}
