/*
 * Splits a download-history screen in two. The view owns the shown DownloadHistory items, their
 * selection and their click and long-click handling. The presenter keeps the history list, groups
 * it into HistoryGroup entries and finds entries by position, by parent and id, or by name.
 * Positions move between the two sides: the presenter turns an entry into an index, a count or a
 * pair of integers, and the view updates an item by position and child position.
 */
package com.talrobex.hidemaster.work.contract;

import android.util.Pair;

import com.talrobex.hidemaster.base.BaseView;
import com.talrobex.hidemaster.download.data.HistoryGroup;
import com.video.cap.download.contentprovider.DownloadHistory;

import java.util.List;

public interface DownloadHistoryContract {
    interface View2 extends BaseView {
        List<DownloadHistory> getItems();
        void showInfo(String error_title, String error_message);

        void addItem(DownloadHistory downloadHistory);

        void removeItem(DownloadHistory downloadHistory);

        void updateItem(int position, DownloadHistory downloadHistory, int childPosition);

        void onItemSelected(DownloadHistory downloadHistory);

        boolean isSelected(int position);

        void selectAll();

        void onItemClick(DownloadHistory downloadHistory);

        void onItemLongClick(DownloadHistory downloadHistory);

        boolean canOpen(DownloadHistory downloadHistory);

        int getSelectedCount();
    }

    interface Presenter {
        void setHistories(List<DownloadHistory> data);

        /**
         * getAll and getHistories are separate methods that both return a list of DownloadHistory.
         */
        List<DownloadHistory> getAll();

        List<DownloadHistory> getHistories();

        boolean isEmpty();

        boolean isEditing();

        int getCountOf(DownloadHistory downloadHistory);

        List<HistoryGroup> groupHistories(List<DownloadHistory> histories);

        int indexOf(DownloadHistory downloadHistory);

        Pair<Integer, Integer> getRange(DownloadHistory downloadHistory);

        boolean hasNoItems();

        /**
         * Takes a position, an item count and a child count together with the group being added.
         */
        void addGroup(int position, int itemCount, int childCount, HistoryGroup hg);

        DownloadHistory getHistory(int position);

        int findIndex(String parent, long id);

        int findIndexByName(String type);

        List<DownloadHistory> getSelected();
    }
}
