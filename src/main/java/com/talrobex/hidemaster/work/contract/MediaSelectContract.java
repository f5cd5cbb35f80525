/*
 * Splits media selection between a presenter and a view. The presenter is bound to an Activity; it
 * loads a list of Media paired with a Boolean and offers the tabs as MediaGroupPresenter.TabInfo
 * and the folders as FileDirSelectModel. It also tracks selection and refreshes. The view shows a
 * non-null media list, messages, dialogs and button state, hides loading and refreshes its
 * fragments.
 */
package com.talrobex.hidemaster.work.contract;

import android.app.Activity;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.base.BaseView;
import com.talrobex.hidemaster.model.FileDirSelectModel;
import com.talrobex.hidemaster.model.Media;
import com.talrobex.hidemaster.work.presenter.MediaGroupPresenter;

import java.util.List;

public interface MediaSelectContract {
    interface Presenter {

        void bindActivity(Activity activity);

        Pair<List<Media>, Boolean> loadMedia();

        List<MediaGroupPresenter.TabInfo> getItems();

        void selectMedia(List<? extends Media> medias);

        void updateSelection(boolean b, List<? extends Media> selected);

        void refresh();

        String getTitle();

        List<FileDirSelectModel> getFolders();
    }

    interface View2 extends BaseView {
        void showMedia(@NonNull List<Media> medias, boolean append);

        void showMessage(String error, int type);

        void showDialog(String title, String message);

        void setButtonState(boolean active, boolean value);

        void hideLoading();

        void refreshFragments();
    }
}
