/*
 * Hosts a single-page picker for importing documents or audio into a hidden folder. The intent's
 * "media_type" extra picks the file type: 1 is documents and any other value is audio. The
 * presenter supplies the list fragment, and selection flows from the fragment's adapter into
 * onItemsSelected and then into the presenter. showMedia replaces selectedMedia and updates the
 * import view's count, the select-all box and the fragment. Tapping the count container turns
 * selectedMedia into HideFile entries under the chosen folder's directory and shows a progress
 * dialog whose callback imports them.
 */
package com.talrobex.hidemaster.ui.activity.importfile;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.HideFileActions;
import com.talrobex.hide.file.Folder;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
import com.talrobex.hidemaster.base.BaseFragment;
import com.talrobex.hidemaster.model.Media;
import com.talrobex.hidemaster.rebuild.hidefile.DialogHelper;
import com.talrobex.hidemaster.rebuild.hidefile.widget.FileImportView;
import com.talrobex.hidemaster.ui.activity.operation.dialog.LoadSdPermissionsDialog;
import com.talrobex.hidemaster.ui.activity.operation.dialog.SelectHideFileDialog;
import com.talrobex.hidemaster.util.HideActionsKt;
import com.talrobex.hidemaster.util.ToastUtils;
import com.talrobex.hidemaster.util.analytics.HidePathManager;
import com.talrobex.hidemaster.util.analytics.StatisticsManager;
import com.talrobex.hidemaster.util.inject.BindView;
import com.talrobex.hidemaster.util.inject.ViewInjector;
import com.talrobex.hidemaster.work.contract.MediaPickContract;
import com.talrobex.hidemaster.work.helper.FragmentHelper;
import com.talrobex.hidemaster.work.presenter.MediaPagePresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public class MediaActivity extends BaseActivity<MediaPagePresenter> implements SelectionListener, MediaPickContract.View2 {

    /**
     * Holds the list last passed to showMedia; onNumContainerClick builds the files to hide from
     * it and does nothing while it is empty.
     */
    private List<Media> selectedMedia = new ArrayList<>();

    @BindView(R.id.select_all)
    private CheckBox selectAllCheckBox;

    @BindView(R.id.fileImportView)
    private FileImportView fileImportView;

    @BindView(R.id.media_import)
    private View mediaImportButton;

    /**
     * Maps the media type to a statistics label: "doc" or "audio" when Media.getActionType returns
     * one of those, otherwise an empty string.
     */
    private String getMediaTypeKey() {
        String key = "";
        final String type = Media.getActionType(getMediaType());
        if (TextUtils.equals(type, "doc")) {
            key = "doc";
        } else if (TextUtils.equals(type, "audio")) {
            key = "audio";
        }
        return key;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.media_single_page_import_activity;
    }

    @Override
    protected MediaPagePresenter createPresenter() {
        return new MediaPagePresenter();
    }

    @Override
    protected void initView() {
        ViewInjector.inject(this);
        setPageTitle(presenter.getTitle());
        selectAllCheckBox.setVisibility(View.VISIBLE);
        fileImportView.setFileTypeAndLoadFolder(toHideFileType(getMediaType()), null);
        fileImportView.setFileImportCallback(new FileImportView.FileImportCallback() {
            @Override
            public void onNumContainerClick(@NotNull View view) {
                if (selectedMedia.isEmpty()) {
                    return;
                }
                HideFile.FileType type = toHideFileType(getMediaType());
                // With no folder chosen, an empty folder name goes to getDirPath along with the
                // root path and the file type.
                String folderPath = "";
                if (fileImportView.getSpecifyFolder() != null) {
                    folderPath = fileImportView.getSpecifyFolder().getName();
                }
                String dirPath = FileStorage.INSTANCE.getDirPath(FileStorage.INSTANCE.getRootPath(), folderPath, type);
                // Each selected Media becomes one HideFile, created from its path into dirPath, in
                // the same order as selectedMedia.
                final List<HideFile> files = buildHideFiles(selectedMedia, dirPath, type);
                final String mediaType = Media.getActionType(getMediaType());
                DialogHelper.INSTANCE.showHideProgressDialog(MediaActivity.this, false, mediaType,
                        files, dirPath, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // The callback handed to the dialog helper imports files of this
                                // action type into dirPath, passing false as the last argument.
                                HideActionsKt.importFile(MediaActivity.this, mediaType, dirPath, false);
                                return null;
                            }
                        });
            }

            // Folder chooser taps only ask the presenter to refresh.
            @Override
            public void onFolderChooserClick(@NotNull View view) {
                ((MediaPagePresenter) presenter).refresh();
            }
        });
        HideFile.FileType fileType = toHideFileType(getMediaType());
        Folder initFolder = null;
        // The optional "target_folder" extra names a folder to preselect through findFolder; when
        // the extra is absent, initFolder stays null.
        String targetFolderName = getIntent().getStringExtra("target_folder");
        if (targetFolderName != null) {
            initFolder = AppGlobals.AppContextHolder.findFolder(fileType, targetFolderName);
        }
        fileImportView.setFileTypeAndLoadFolder(fileType, initFolder);
        selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the presenter's fragment implements MediaPageCallback; a CheckBox
                // toggles before its click listener runs, so isChecked already gives the new
                // state.
                if (((MediaPagePresenter) presenter).getFragment() instanceof MediaPageCallback) {
                    MediaPageCallback receiver = (MediaPageCallback) ((MediaPagePresenter) presenter).getFragment();
                    receiver.setAllSelected(selectAllCheckBox.isChecked());
                    // Unchecking reports 0, and checking reports the fragment's getSelectedCount;
                    // for example, checking on a document page with a count of 12 sends the
                    // expands ["doc", "12"].
                    int selectedCount = selectAllCheckBox.isChecked() ? receiver.getSelectedCount() : 0;
                    StatisticsManager.getInstance().sendWithExpands("import", "import_select_all", new String[]{getMediaTypeKey(), String.valueOf(selectedCount)}, false);
                }
            }
        });
        // The import button hands this activity to the presenter's bindActivity.
        mediaImportButton.setOnClickListener(v -> {
            ((MediaPagePresenter) presenter).bindActivity(this);
        });
        // Adds the presenter's fragment into fragment_layout under MediaPageFragment.TAG, with 0
        // for both animation arguments.
        FragmentHelper.addFragmentWithAnim(getSupportFragmentManager(), R.id.fragment_layout,
                MediaPageFragment.TAG, presenter.getFragment(), false, 0, 0);
    }

    private List<HideFile> buildHideFiles(List<Media> selectedMedia, String dirPath, HideFile.FileType type) {
        List<HideFile> result = new ArrayList<>();
        for (Media media : selectedMedia) {
            result.add(HideFile.create(this, media.path, dirPath, type));
        }
        return result;
    }

    /**
     * Puts the numeric media type, its action-type string and the target folder name, which may be
     * null, into the intent.
     */
    public static void launch(Context context, int mediaType, String targetFolderName) {
        Intent intent = new Intent(context, MediaActivity.class);
        intent.putExtra("actionType", Media.getActionType(mediaType));
        intent.putExtra("media_type", mediaType);
        intent.putExtra("target_folder", targetFolderName);
        context.startActivity(intent);
    }

    /**
     * Falls back to 0 when the extra is missing, and toHideFileType treats 0 as audio.
     */
    private int getMediaType() {
        return getIntent().getIntExtra("media_type", 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0 is Activity.RESULT_CANCELED; only that result combined with request code 1050
        // refreshes the selection.
        if (resultCode == 0) {
            if (requestCode == 1050) {
                refreshSelection();
            }
        }
    }

    private void refreshSelection() {
        // Shows the select-all toast, loads the presenter's media list on this thread and pushes
        // it through showMedia; result.second is the all-selected flag.
        ToastUtils.showToastSafely(getContext().getString(R.string.sd_all_select));
        Pair<List<Media>, Boolean> result = ((MediaPagePresenter) presenter).loadMediaList();
        showMedia(result.first, result.second);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onItemsSelected(boolean allSelected, List<? extends Media> medias) {
        ((MediaPagePresenter) presenter).updateSelection(allSelected, medias);
        if (allSelected) {
            StatisticsManager.getInstance().sendWithExpands("import", "import_file_select", new String[]{getMediaTypeKey(), String.valueOf(((MediaPagePresenter) presenter).selectedMedia.size())}, false);
            ((MediaPagePresenter) presenter).selectMedia(medias);
        }
    }

    @Override
    public void showMessage(String path, int pageType) {
        // The lambda given to the dialog deletes the file at path through FileDeleter; pageType
        // only decides which action type the dialog shows.
        LoadSdPermissionsDialog dialog = new LoadSdPermissionsDialog(getContext(), Media.getActionType(pageType), () -> {
            HideFileActions.FileDeleter.delete(getContext(), path);
            return null;
        });
        dialog.show();
    }

    @Override
    public void showDialog(String actionType, String title) {
        // Picking a folder in the dialog reloads the import view with the file type derived from
        // actionType and the picked folder.
        SelectHideFileDialog dialog = new SelectHideFileDialog(getContext(), false, actionType,
                title, null, folder -> {
            fileImportView.setFileTypeAndLoadFolder(HidePathManager.actionTypeToFileType(actionType), folder);
            return null;
        });
        dialog.show();
    }

    @Override
    public void showMedia(@NonNull List<Media> mediaList, boolean isAllSelected) {
        // Clearing before adding keeps selectedMedia equal to mediaList, and the same list then
        // drives the count, the checkbox and the fragment refresh.
        selectedMedia.clear();
        selectedMedia.addAll(mediaList);
        fileImportView.setSelectNum(mediaList.size());
        selectAllCheckBox.setChecked(isAllSelected);
        BaseFragment f = presenter.getFragment();
        if (f instanceof MediaPageCallback) {
            ((MediaPageCallback) f).onSelectionChanged(mediaList, isAllSelected);
        }
    }

    /**
     * 1 maps to DOC; every other value, including the default 0, maps to AUDIO.
     */
    private HideFile.FileType toHideFileType(int mediaType) {
        if (mediaType == 1) {
            return HideFile.FileType.DOC;
        } else {
            return HideFile.FileType.AUDIO;
        }
    }

    @Override
    public void setButtonEnabled(boolean enabled, boolean cancelEnabled) {
        // enabled goes straight to showProgressDialog; cancelling that dialog closes the activity
        // only when cancelEnabled is true.
        showProgressDialog(enabled, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (cancelEnabled) {
                    finish();
                }
            }
        });
    }

}
