/*
 * Loads the download histories from the DownloadManager singleton on a background thread for a
 * LoaderManager.
 */
package com.talrobex.hidemaster.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.video.cap.download.DownloadManager;
import com.video.cap.download.contentprovider.DownloadHistory;

import java.util.List;

/** Loads every download task of the engine, newest first. */
public class DownloadHistoryLoader extends AsyncTaskLoader<List<DownloadHistory>> {
    public DownloadHistoryLoader(Context context) {
        super(context);
    }

    @Override
    protected void onStartLoading() {
        // No result is kept between starts, so every start reloads from the download engine.
        forceLoad();
    }

    @Override
    public List<DownloadHistory> loadInBackground() {
        return DownloadManager.getInstance().getHistories(getContext());
    }
}
