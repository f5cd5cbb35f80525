/*
 * Splits media picking between a presenter and a view. The presenter is bound to an Activity,
 * loads a list of Media paired with a Boolean, tracks selection, refreshes and exposes a
 * BaseFragment. The view shows a non-null media list, either appended or not, along with messages,
 * dialogs and button state, and hides loading.
 */
package com.talrobex.hidemaster.work.contract;

import android.app.Activity;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.talrobex.hidemaster.base.BaseFragment;
import com.talrobex.hidemaster.base.BaseView;
import com.talrobex.hidemaster.model.Media;

import java.util.List;

public interface MediaPickContract {
    interface View2 extends BaseView {
        void showMedia(@NonNull List<Media> medias, boolean append);
        
        void showMessage(String message, int type);

        void showDialog(String title, String message);

        void hideLoading();

        void setButtonEnabled(boolean enable, boolean disable);
    }

    interface Presenter {
        void bindActivity(Activity activity);

        Pair<List<Media>, Boolean> loadMediaList();

        void selectMedia(List<? extends Media> medias);

        String getTitle();

        void updateSelection(boolean selected, List<? extends Media> selectedItems);

        void refresh();

        BaseFragment getFragment();
    }
}
