/*
 * Shows the theme items in a two-column grid and turns the presenter's callbacks into screen
 * actions. createPresenter hands this activity to the presenter as its view, and initView asks for
 * the data with startAll once the grid exists. Each list that arrives through showTasks gets a
 * fresh ThemeAdapter, which is also given this activity. showTask opens the item's downloadUrl in
 * whatever app can view it, removeTask goes back to the presenter, and cancelTask rebinds the
 * grid.
 */
package com.talrobex.hidemaster.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.ui.recycler.ThemeAdapter;
import com.talrobex.hidemaster.work.contract.TaskContract;
import com.talrobex.hidemaster.work.model.ThemeItem;
import com.talrobex.hidemaster.work.presenter.ThemePresenter;

import java.util.List;

/**
 * Lock theme chooser: the built-in theme and the theme apps; a tap applies an installed theme or
 * opens its store page.
 */
public class ThemeActivity extends BaseActivity<ThemePresenter> implements TaskContract.View2 {
    private RecyclerView recyclerView;

    public static void start(Context context) {
        Intent intent = new Intent(context, ThemeActivity.class);
        // Needed when the caller is not an activity, such as a service or the application context;
        // it is added for every caller.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_theme;
    }

    @Override
    protected ThemePresenter createPresenter() {
        ThemePresenter themePresenter = new ThemePresenter();
        themePresenter.setView(this);
        return themePresenter;
    }

    @Override
    protected void initView() {
        setupBackToolbar(getString(R.string.lock_theme_title));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Runs last because showTasks writes into recyclerView, which must already be set.
        presenter.startAll();
    }

    @Override
    public void showTasks(List<ThemeItem> tasks) {
        recyclerView.setAdapter(new ThemeAdapter(tasks, this));
    }

    @Override
    public void removeTask(int position, ThemeItem taskItem) {
        presenter.updateTask(position, taskItem);
    }

    @Override
    public void showTask(int position, ThemeItem taskItem) {
        // Any failure, for example no installed app able to view the url, is only printed, so the
        // tap does nothing.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(taskItem.downloadUrl)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(int position, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void cancelTask(int position) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        // The adapter is null until the first showTasks; after that the whole grid is rebound, not
        // just the given position.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
