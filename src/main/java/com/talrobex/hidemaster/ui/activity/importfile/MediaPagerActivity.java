/*
 * Hosts the media import screen: a ViewPager of tabs whose fragments come from the presenter, a
 * select-all box, and a FileImportView that shows the selected count and starts the import. Page
 * fragments report checked or unchecked media through onItemsSelected, which forwards them to the
 * presenter. showMedia, part of the view contract, copies a selection, updates the count and the
 * checkbox, and passes the selection to every page implementing MediaPageCallback. Tapping the
 * count container turns the copied selection into HideFile entries for the target directory and
 * opens the hide progress dialog. start builds the launching Intent with the extras that initView
 * and getMediaType read.
 */
package com.talrobex.hidemaster.ui.activity.importfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.talrobex.hide.AppGlobals;
import com.talrobex.hide.FileStorage;
import com.talrobex.hide.file.Folder;
import com.talrobex.hide.file.HideFile;
import com.talrobex.hide.HideFileActions.FileDeleter;
import com.talrobex.hidemaster.R;
import com.talrobex.hidemaster.base.BaseActivity;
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
import com.talrobex.hidemaster.work.contract.MediaSelectContract;
import com.talrobex.hidemaster.work.presenter.MediaGroupPresenter;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

public class MediaPagerActivity extends BaseActivity<MediaGroupPresenter> implements SelectionListener, MediaSelectContract.View2 {

    @BindView(R.id.viewPager)
    private ViewPager viewPager;
    @BindView(R.id.tab_layout)
    private TabLayout tabLayout;
    @BindView(R.id.media_import)
    private View importButton;
    @BindView(R.id.select_all)
    private CheckBox selectAllBox;
    @BindView(R.id.fileImportView)
    private FileImportView fileImportView;
    /**
     * Created in initView; loadPages relies on it already existing.
     */
    private PagerAdapter pagerAdapter;
    /**
     * Indexed by the current pager position, which matches pagerAdapter's pages because setPages
     * copies them in the same order.
     */
    private List<MediaGroupPresenter.TabInfo> pageItems;
    /**
     * The latest selection passed to showMedia. The import click builds its files from this copy.
     */
    private List<Media> selectedMedia = new ArrayList<>();

    /**
     * Keeps only the doc and audio names and turns any other action type into an empty string.
     */
    private String getMediaTypeName() {
        String typeName = Media.toActionType(getMediaType());
        if (TextUtils.equals(typeName, "doc")) {
            typeName = "doc";
        } else if (TextUtils.equals(typeName, "audio")) {
            typeName = "audio";
        } else {
            typeName = "";
        }
        return typeName;
    }

    /**
     * Defaults to 0 when the extra is missing. buildPageTitles treats 0 as the three music tabs,
     * and toFileType treats it as AUDIO.
     */
    private int getMediaType() {
        return getIntent().getIntExtra("media_type", 0);
    }

    /**
     * Copies the presenter's tab list into the adapter. pagerAdapter is assigned only in initView,
     * so that must have run first; onCreate calls this only after super.onCreate.
     */
    private void loadPages() {
        pageItems = presenter.getItems();
        pagerAdapter.setPages(pageItems);
    }

    /**
     * Only media type 0 gets titles: songs, artist and album, with page types 3, 1 and 2. Any
     * other type returns null, and start then leaves out the page_items extra.
     */
    private static ArrayList<PageTitle> buildPageTitles(Context context, int mediaType) {
        if (mediaType == 0) {
            ArrayList<PageTitle> items = new ArrayList<>();
            PageTitle title = new PageTitle();
            title.type = 3;
            title.text = context.getString(R.string.label_songs);
            items.add(title);
            title = new PageTitle();
            title.text = context.getString(R.string.label_artiest);
            title.type = 1;
            items.add(title);
            title = new PageTitle();
            title.text = context.getString(R.string.label_album);
            title.type = 2;
            items.add(title);
            return items;
        }

        return null;
    }

    /**
     * Type 1 maps to DOC, and every other value, including 0, maps to AUDIO.
     */
    private HideFile.FileType toFileType(int src) {
        if (src == 1) {
            return HideFile.FileType.DOC;
        } else {
            return HideFile.FileType.AUDIO;
        }
    }

    /**
     * Reloads the presenter's current selection and pushes it through showMedia so the count, the
     * checkbox and the pages agree.
     */
    private void onSelectAllResult() {
        ToastUtils.showToastSafely(getContext().getString(R.string.sd_all_select));
        Pair<List<Media>, Boolean> selectedData = presenter.loadMedia();
        showMedia(selectedData.first, selectedData.second);
    }

    @Override
    protected void initView() {
        ViewInjector.inject(this);
        setupBackToolbar(presenter.getTitle());
        selectAllBox.setVisibility(View.VISIBLE);

        HideFile.FileType fileType = toFileType(getMediaType());
        // Without a target_folder extra, no folder is looked up and null goes to the import view.
        String targetFolder = getIntent().getStringExtra("target_folder");
        Folder specifyFolder = null;
        if (targetFolder != null) {
            specifyFolder = AppGlobals.AppContextHolder.getFolder(fileType, targetFolder);
        }
        fileImportView.setFileTypeAndLoadFolder(fileType, specifyFolder);
        // Starts at zero; showMedia updates the number as the selection changes.
        fileImportView.setSelectNum(0);
        fileImportView.setFileImportCallback(new FileImportView.FileImportCallback() {
            @Override
            public void onNumContainerClick(@NotNull View view) {
                // Nothing happens while the selection is empty.
                if (selectedMedia.isEmpty()) return;
                HideFile.FileType fileType = toFileType(getMediaType());
                // Stays empty when the import view has no specific folder, and getTargetDir then
                // receives that empty name.
                String specifyFolderName = "";
                if (fileImportView.getSpecifyFolder() != null) {
                    specifyFolderName = fileImportView.getSpecifyFolder().getName();
                }
                String actionType = Media.toActionType(getMediaType());
                String targetDir = FileStorage.INSTANCE.getTargetDir(FileStorage.INSTANCE.getRootPath(), specifyFolderName, fileType);
                List<HideFile> fileList = buildHideFiles(selectedMedia, targetDir, fileType);
                // The dialog receives the files and the target directory. The callback passed to
                // it runs importFile for the same action type and directory.
                DialogHelper.showHideProgressDialog(MediaPagerActivity.this, false, actionType, fileList, targetDir, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        HideActionsKt.importFile(MediaPagerActivity.this, actionType, targetDir, false);
                        return null;
                    }

                });
            }

            @Override
            public void onFolderChooserClick(@NotNull View view) {
                presenter.refresh();
            }
        });
        selectAllBox.setOnClickListener(v -> {
            // Acts on the fragment of the visible page, since pageItems and the pager share
            // positions.
            Fragment f = pageItems.get(viewPager.getCurrentItem()).fragment;
            if (f instanceof MediaPageCallback) {
                MediaPageCallback callback = (MediaPageCallback) f;

                callback.setAllSelected(selectAllBox.isChecked());
                // Unchecking still reports to analytics with a count of 0; only a check reads
                // getSelectedCount.
                int num = 0;
                if (selectAllBox.isChecked()) {
                    num = callback.getSelectedCount();
                }

                String param = getMediaTypeName();
                String param2 = String.valueOf(num);
                StatisticsManager.getInstance().sendWithExpands("import", "import_select_all", new String[]{param, param2}, false);
            }
        });

        // A limit of 3 on each side keeps all pages of the three-tab music layout attached. The
        // loops over getFragments in showMedia and refreshFragments then reach every page.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Tab titles come from PagerAdapter.getPageTitle.
        tabLayout.setupWithViewPager(viewPager);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    // Matches by displayed text, so any tab that is neither songs nor artist is
                    // logged as ALBUM.
                    if (TextUtils.equals(tab.getText(), getString(R.string.label_songs))) {
                        StatisticsManager.getInstance().sendWithExtra("space", "audio_folder_list_title_click", "Songs", false);
                    } else if (TextUtils.equals(tab.getText(), getString(R.string.label_artiest))) {
                        StatisticsManager.getInstance().sendWithExtra("space", "audio_folder_list_title_click", "Artiest", false);
                    } else {
                        StatisticsManager.getInstance().sendWithExtra("space", "audio_folder_list_title_click", "ALBUM", false);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The import button hands this activity to the presenter instead of importing directly.
        importButton.setOnClickListener(clickImport -> presenter.bindActivity(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request and result code pair triggers the select-all refresh.
        if (resultCode == 0 && requestCode == 1050) {
            onSelectAllResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadPages();
    }

    @Override
    public void refreshFragments() {
        // Asks each page to reload only if it has no groups yet, leaving loaded pages as they are.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof MediaPageCallback) {
                ((MediaPageCallback) f).reloadIfEmpty();
            }
        }
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    private static class PagerAdapter extends FragmentPagerAdapter {

        /**
         * The adapter's own copy of the tab list, replaced only through setPages.
         */
        private List<MediaGroupPresenter.TabInfo> pages = new ArrayList<>();

        public PagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        // page count
        @Override
        public int getCount() {
            return pages.size();
        }

        // fragment of a page
        @Override
        @NonNull
        public Fragment getItem(int position) {
            // Returns the fragment already held by the TabInfo instead of creating a new one.
            return pages.get(position).fragment;
        }

        private void setPages(List<MediaGroupPresenter.TabInfo> pages) {
            this.pages.clear();
            // A null or empty list leaves zero pages.
            if (pages != null && !pages.isEmpty()) {
                this.pages.addAll(pages);
            }
            // tell the pager that the data changed
            notifyDataSetChanged();
        }

        // title of a page
        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return pages.get(position).title;
        }
    }

    @Override
    protected MediaGroupPresenter createPresenter() {
        return new MediaGroupPresenter();
    }

    @Override
    public void showDialog(String actionType, String tips) {
        // The chosen directory reloads the import view's folder, using the file type derived from
        // actionType.
        SelectHideFileDialog dialog = new SelectHideFileDialog(getContext(), false, actionType, tips,
                null, (newDir) -> {
            fileImportView.setFileTypeAndLoadFolder(HidePathManager.actionTypeToFileType(actionType), newDir);
            return null;
        });
        dialog.show();
    }

    @Override
    public void showMessage(String actionType, int media_type) {
        // The dialog label uses the action name for media_type. Confirming starts FileDeleter for
        // the given actionType.
        LoadSdPermissionsDialog dialog = new LoadSdPermissionsDialog(getContext(), Media.toActionType(media_type), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                FileDeleter.start(getContext(), actionType);
                return null;
            }
        });
        dialog.show();
    }

    @Override
    public void setButtonState(boolean disable, boolean needFinish) {
        // The progress dialog's callback dismisses it and, when needFinish is set, also closes the
        // activity.
        showProgressDialog(disable, dialog -> {
            dialog.dismiss();
            if (needFinish) {
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_import_media_viewpage_layout;
    }

    /**
     * Builds the Intent this activity reads: page titles only when buildPageTitles returns some,
     * plus the target folder, the media type and its action type name.
     */
    public static void start(Context context, int media_type, String targetFolder) {
        Intent intent = new Intent(context, MediaPagerActivity.class);
        ArrayList<PageTitle> pageItems = MediaPagerActivity.buildPageTitles(context, media_type);
        if (pageItems != null) {
            intent.putExtra("page_items", pageItems);
        }
        intent.putExtra("target_folder", targetFolder);
        intent.putExtra("media_type", media_type);
        intent.putExtra("actionType", Media.toActionType(media_type));
        context.startActivity(intent);
    }

    @Override
    public void onItemsSelected(boolean selected, List<? extends Media> items) {
        // Every change goes to the presenter first. Only selections also log analytics and call
        // selectMedia, while deselections stop here.
        presenter.updateSelection(selected, items);
        if (selected) {
            StatisticsManager.getInstance().sendWithExpands("import", "import_file_select", new String[]{"audio", String.valueOf(presenter.selectedMedia.size())}, false);
            presenter.selectMedia(items);
        }
    }

    @Override
    public void showMedia(@NonNull List<Media> media, boolean all) {
        // Replaces the local copy instead of appending, so it always equals the latest list passed
        // in.
        selectedMedia.clear();
        selectedMedia.addAll(media);
        fileImportView.setSelectNum(media.size());
        selectAllBox.setChecked(all);

        // Forwards to every attached fragment implementing MediaPageCallback, so each page rebinds
        // its check marks.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f instanceof MediaPageCallback) {
                ((MediaPageCallback) f).onSelectionChanged(media, all);
            }
        }
    }

    /**
     * Creates one HideFile per media path, all aimed at the same target directory and file type,
     * in selection order.
     */
    private List<HideFile> buildHideFiles(List<Media> selectedMedia, String targetDir, HideFile.FileType fileType) {
        List<HideFile> fileList = new ArrayList<>();
        for (Media m : selectedMedia) {
            fileList.add(HideFile.create(this, m.path, targetDir, fileType));
        }
        return fileList;
    }
}
