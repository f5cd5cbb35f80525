/*
 * Shows a full-screen, dimmed dialog that holds a floating actions menu with up to five add
 * actions: import a file, take a photo, record video, create an album or folder, and import an
 * app. A caller supplies arguments and calls click(), which shows or dismisses the dialog and logs
 * a show statistic. onCreateView inflates the layout. onViewCreated styles the window and hides
 * the buttons the arguments exclude, then initView wires the menu and the buttons. Every button
 * dismisses the dialog before running its action, and collapsing the menu, tapping the backdrop or
 * pressing back also closes it.
 */
package com.talrobex.hidemaster.ui.floatingactionbutton

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.talrobex.framework.utils.PrefUtils
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.hider.dialog.HiderAddFolderDialog
import com.talrobex.hidemaster.ui.activity.operation.dialog.BaseCommonDialogManager
import com.talrobex.hidemaster.util.analytics.ActionMapper
import com.talrobex.hidemaster.util.analytics.HidePathManager
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import com.talrobex.hidemaster.util.checkExSdCardPermissionOrGuideToGrant
import com.talrobex.hidemaster.util.openRecording
import com.talrobex.hidemaster.util.importFile
import com.talrobex.hidemaster.util.takePhoto
import app.hide.config.view.hide
import app.hide.config.view.show

// With every parameter defaulted, Kotlin adds the no-argument constructor that the fragment
// manager uses to restore the dialog (a turned screen); the restored one has no callbacks.
class FloatButtonDialog(
    private val from: String = "",
    private val showCreateFolderDialog: (() -> Unit)? = null,
    private val importApp: (() -> Boolean)? = null
) : DialogFragment(), DialogInterface.OnKeyListener {

    /**
     * Keys for the fragment's arguments, and the action names a caller may put in the
     * DIALOG_ACTION_LIST argument.
     */
    companion object {
        const val CURRENT_DIR_NAME = "currentDirName"
        const val DIALOG_FRAGMENT = "dialogFragment"
        const val DIALOG_FRAGMENT_FROM_MAIN = "dialogFragmentFromMain"
        const val DIALOG_ACTION_LIST = "dialogActionList"

        /**
         * Order matters because onViewCreated matches entries by index: 0 is import file, 1 is
         * photo, 2 is video, 3 is album and 4 is import app. Reordering this list changes which
         * button each name shows.
         */
        val DIALOG_ARRAY_LIST = arrayListOf(
            "action_import_file",
            "action_take_photo",
            "action_take_video",
            "action_add_album",
            "action_import_app",
        )
    }

    /**
     * Holds the layout inflated in onCreateView, and initView attaches the backdrop click handler
     * to it.
     */
    private var rootView: View? = null

    /**
     * Read from the "actionType" argument on first use and empty when that argument is absent. It
     * drives the titles, icons, permission checks, statistics and the preference key in
     * showCreateFolder.
     */
    private val actionType: String by lazy {
        arguments?.getString("actionType") ?: ""
    }

    private var ex2: String = ""


    private fun initView() {
        // Collapsing the menu by any means closes the whole dialog, so the menu and the dialog
        // always close together.
        requireView().findViewById<FloatingActionsMenu>(R.id.multiple_actions)
            .setOnFloatingActionsMenuUpdateListener(
                object : FloatingActionsMenu.OnFloatingActionsMenuUpdateListener {
                    override fun onMenuExpanded() {

                    }

                    override fun onMenuCollapsed() {
                        dismiss()
                    }
                })


        // Posted so the toggle runs after the view has been attached and laid out, not while
        // onViewCreated is still running.
        requireView().findViewById<FloatingActionsMenu>(R.id.multiple_actions).post(
            Runnable {
                requireView().findViewById<FloatingActionsMenu>(R.id.multiple_actions)
                    .toggle()
            }
        )


        requireView().findViewById<FloatingActionButton>(R.id.action_import_file)
            .setOnClickListener {
                dismiss()
                // The activity is read after dismiss(), and if the fragment is no longer attached
                // the let block skips both the import and the statistic. The import's target
                // folder comes from the CURRENT_DIR_NAME argument, and is empty when that argument
                // is absent.
                activity?.let {
                    importFile(it, actionType, arguments?.getString(CURRENT_DIR_NAME, "") ?: "")
                    StatisticsManager.getInstance().sendWithExpands(
                        "space",
                        "add_item_click",
                        arrayOf(
                            from,
                            ActionMapper.toStatName(actionType)
                        ),
                        false
                    )

                }
            }

        requireView().findViewById<FloatingActionButton>(R.id.action_take_photo)
            .setOnClickListener {
                 dismiss()
                activity?.let {
                   // The photo is taken only when the permission check returns true, but the
                   // statistic below is sent either way.
                   if (checkExSdCardPermissionOrGuideToGrant(it, actionType)) takePhoto(it)
                    StatisticsManager.getInstance().sendWithExpands(
                        "space",
                        "add_item_click",
                        arrayOf(
                            from,
                            "take_photo"
                        ),
                        false
                    )

                }
            }

        requireView().findViewById<FloatingActionButton>(R.id.action_take_video)
            .setOnClickListener {
               dismiss()
                activity?.let {
                    // Gated like the photo button: recording opens only when the permission check
                    // passes, while the click is logged regardless.
                    if (checkExSdCardPermissionOrGuideToGrant(it, actionType)) openRecording(it)
                    StatisticsManager.getInstance().sendWithExpands(
                        "space",
                        "add_item_click",
                        arrayOf(
                            from,
                            "take_video"
                        ),
                        false
                    )
                }
            }

        requireView().findViewById<FloatingActionButton>(R.id.action_add_album)
            .setOnClickListener {
                 dismiss()
                val acType = actionType
                context?.let {
                    // Opens the dialog for naming a folder. On success it calls the
                    // showCreateFolderDialog callback passed to the constructor.
                    showCreateFolder(acType, it)
                    StatisticsManager.getInstance().sendWithExpands(
                        "space",
                        "add_item_click",
                        arrayOf(
                            from,
                            ActionMapper.toAlbumStatName(actionType)
                        ),
                        false
                    )
                }
            }

        requireView().findViewById<FloatingActionButton>(R.id.action_import_app)
            .setOnClickListener {
                dismiss()
                // The Boolean result is ignored. On an instance restored by the fragment manager
                // the callback is null, so this button only closes the dialog.
                importApp?.invoke()
            }

        // The layout fills the window, so a tap on the transparent backdrop that no button
        // consumes reaches this listener and closes the dialog.
        rootView?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * 弹创建目录的
     */
    private var mHiderFolderDialog: HiderAddFolderDialog? = null
    /**
     * Builds and shows a dialog for naming a new album or folder. Photo and video action types get
     * the album wording, and every other type gets the folder wording.
     */
    private fun showCreateFolder(actionType: String, context: Context) {
         mHiderFolderDialog = HiderAddFolderDialog.Builder(context)
            .setActionType(actionType)
            .setTitle(
                context.getString(
                    if (HidePathManager.isPhotoOrVideoType(actionType)) R.string.popup_add_new else R.string.popup_add_new_folder
                )
            )
            .setMessage(
                context.getString(
                    if (HidePathManager.isPhotoOrVideoType(actionType)) R.string.new_album_info else R.string.new_folder_info
                )
            )
            .setNegativeButton(DialogInterface.OnClickListener { dialog, which ->
                mHiderFolderDialog?.dismiss()
            })
            .setOnFolderOperateListener(object : HiderAddFolderDialog.OnFolderOperateListener {
                // On success the naming dialog closes and the caller is notified. The new name is
                // then saved with the action type itself as the preference key, so each action
                // type keeps only its latest folder name.
                override fun OnFolderOperateSuccess(folderName: String) {
                    mHiderFolderDialog?.dismiss()
                    showCreateFolderDialog?.invoke()
                    PrefUtils.saveString(actionType, folderName)
                }
            }).create()
        BaseCommonDialogManager.safetyShowDialog(context,mHiderFolderDialog )

    }


    /**
     * Toggles the dialog. It does nothing when HidePathManager.ensureHideDirAndWarn returns true
     * and dismisses the dialog when it is already showing. Otherwise it shows the dialog under the
     * given tag and logs add_item_show with the origin and action type.
     */
    fun click(context: Context, supportFragmentManager: FragmentManager, dialogFragment: String) {
        if (HidePathManager.ensureHideDirAndWarn(context)) {
            return
        }
        if (this.dialog?.isShowing == true) {
            this.dismiss()
        } else {
            this.show(supportFragmentManager, dialogFragment)
            StatisticsManager.getInstance().sendWithExpands(
                "space",
                "add_item_show",
                arrayOf(from, actionType),
                false
            )

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.item_float_button, container, false)
        return rootView
    }


    /**
     * The dialog is made non-cancelable in onViewCreated, so the back key would not close it by
     * itself. This listener consumes the back key and dismisses the dialog, and returns false so
     * every other key passes on.
     */
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            this@FloatButtonDialog.dismiss()
            true
        } else {
            false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // Sets showsDialog to false and then back to its earlier value, just before the
                // view is placed into the dialog by hand on the lines below.
                val showsDialog = showsDialog
                setShowsDialog(false)
                setShowsDialog(showsDialog)
                dialog.setContentView(view)
                activity?.run {
                    dialog.setOwnerActivity(this)
                }
                val attributes = window.attributes
                // Dim amount on the 0 to 1 scale, where 1 is fully dark.
                attributes.dimAmount = 0.7f
                window.setAttributes(attributes)
                // Outside touches and the back key are handled by this class instead: back through
                // onKey and backdrop taps through the root click listener.
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
                dialog.setOnKeyListener(this)

                context?.apply {
                    resources?.apply {
                        // getIdentifier yields 0 when the platform has no such resource, and the
                        // safe call skips the recolor when no view is found.
                        val divideId =
                            this.getIdentifier("android:id/titleDivider", null, null)
                        dialog.findViewById<View>(divideId)?.setBackgroundColor(Color.TRANSPARENT)
                    }
                }
                // A transparent window background and a full-screen layout let the dimmed activity
                // show through around the menu.
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // 根据参数决定显示哪些按钮
                arguments?.run {
                    // Defaults to true, so without this argument the album and import-app buttons
                    // stay visible.
                    val results = getBoolean(DIALOG_FRAGMENT_FROM_MAIN, true)
                    if (!results) {
                        requireView().findViewById<View>(R.id.action_add_album).hide()
                        requireView().findViewById<View>(R.id.action_import_app).hide()
                    }

                    val finished = getStringArrayList(DIALOG_ACTION_LIST)
                    // A supplied action list works as an allow-list: all five buttons are hidden
                    // first, then only the listed names are shown again. For example,
                    // ["action_take_photo", "action_import_file"] leaves just those two buttons,
                    // and an empty list hides all five. Unknown names are ignored. This runs after
                    // the DIALOG_FRAGMENT_FROM_MAIN check, so a listed album or import-app button
                    // shows even when that flag is false.
                    if (finished != null) {
                        requireView().findViewById<View>(R.id.action_import_file).hide()
                        requireView().findViewById<View>(R.id.action_take_photo).hide()
                        requireView().findViewById<View>(R.id.action_take_video).hide()
                        requireView().findViewById<View>(R.id.action_add_album).hide()
                        requireView().findViewById<View>(R.id.action_import_app).hide()
                        finished.forEach {
                            when (it) {
                                DIALOG_ARRAY_LIST[0] -> {
                                    requireView().findViewById<View>(R.id.action_import_file).show()
                                    // The import button's title and icon are both chosen from
                                    // actionType through ActionMapper.
                                    requireView().findViewById<FloatingActionButton>(
                                        R.id.action_import_file
                                    )
                                        .setTitle(context?.resources?.getString(ActionMapper.getImportTitleRes(actionType))).apply {
                                            requireView().findViewById<FloatingActionButton>(R.id.action_import_file).setIcon(ActionMapper.getImportIcon(actionType))
                                        }
                                }
                                DIALOG_ARRAY_LIST[1] -> requireView().findViewById<View>(R.id.action_take_photo).show()
                                DIALOG_ARRAY_LIST[2] -> requireView().findViewById<View>(R.id.action_take_video).show()
                                DIALOG_ARRAY_LIST[3] -> {
                                    requireView().findViewById<View>(R.id.action_add_album).show()
                                    // The album button likewise takes its title and icon from
                                    // actionType.
                                    requireView().findViewById<FloatingActionButton>(
                                        R.id.action_add_album
                                    )
                                        .setTitle(context?.resources?.getString(ActionMapper.getAlbumTitleRes(actionType)))
                                        .apply {
                                            requireView().findViewById<FloatingActionButton>(R.id.action_add_album).setIcon(
                                                ActionMapper.getAlbumIcon(actionType)
                                            )
                                        }
                                }
                                DIALOG_ARRAY_LIST[4] -> requireView().findViewById<View>(R.id.action_import_app).show()
                            }

                        }
                    }
                }
            }
        }

        // Runs after the buttons' visibility is settled. It is called even when there is no dialog
        // or window, in which case the styling and filtering above are skipped.
        initView()
    }
}
