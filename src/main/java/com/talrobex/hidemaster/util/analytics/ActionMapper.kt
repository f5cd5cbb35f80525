/*
 * Maps a vault action type string to "+" menu entry keys, string and drawable resources, and
 * statistics event names. The menu methods all build on getActionList: the album dialog appends
 * the new-album key and the float dialog returns the list unchanged. Titles come from
 * HidePathManager, and the import and category icons share one lookup. Event names are the action
 * type with a fixed prefix or suffix, so "video" gives "video_folder_switch".
 */
package com.talrobex.hidemaster.util.analytics

import com.talrobex.hidemaster.R

/**
 * What depends on a vault category (action type "photo", "video", "audio", "doc", "recycle"): the
 * entries of the "+" menu, titles, icons and the statistics names.
 */
object ActionMapper {
    /**
     * Menu entries are returned as these string keys, not as resources.
     */
    private const val IMPORT = "action_import_file"
    private const val TAKE_PHOTO = "action_take_photo"
    private const val TAKE_VIDEO = "action_take_video"
    private const val ADD_ALBUM = "action_add_album"

    /** The "+" menu of the all-files page. */
    @JvmStatic
    fun getActionList(actionType: String): List<String> = when (actionType) {
        // Only photo and video get a camera entry; audio, doc, recycle and any unknown type get
        // import alone.
        HidePathManager.ACTION_ALBUM_TYPE_PHOTO -> listOf(IMPORT, TAKE_PHOTO)
        HidePathManager.ACTION_ALBUM_TYPE_VIDEO -> listOf(IMPORT, TAKE_VIDEO)
        else -> listOf(IMPORT)
    }

    /** The "+" menu of the album pages: the list above and "new album". */
    @JvmStatic
    fun getDialogActions(actionType: String): List<String> = getActionList(actionType) + ADD_ALBUM

    /**
     * The album-page list without the new-album entry, so "photo" gives import and take-photo.
     */
    @JvmStatic
    fun getFloatDialogActions(actionType: String): List<String> = getActionList(actionType)

    @JvmStatic
    fun getTitle(actionType: String): String = HidePathManager.getTitle(actionType)

    @JvmStatic
    fun getDisplayName(mediaTypeName: String): String = getTitle(mediaTypeName)

    /**
     * Any type other than photo, video or audio falls to the documents string, recycle included.
     */
    @JvmStatic
    fun getImportTitleRes(actionType: String): Int = when (actionType) {
        HidePathManager.ACTION_ALBUM_TYPE_PHOTO -> R.string.main_import_photos
        HidePathManager.ACTION_ALBUM_TYPE_VIDEO -> R.string.main_import_videos
        HidePathManager.ACTION_ALBUM_TYPE_AUDIO -> R.string.main_import_audios
        else -> R.string.main_import_docs
    }

    /**
     * Photo and video types read "new album"; every other type reads "new folder".
     */
    @JvmStatic
    fun getAlbumTitleRes(actionType: String): Int =
        if (HidePathManager.isPhotoOrVideoType(actionType)) R.string.new_album else R.string.new_folder

    @JvmStatic
    fun getImportIcon(actionType: String): Int = getCategoryIcon(actionType)

    /**
     * The action type is not read; every category gets the default folder icon.
     */
    @JvmStatic
    fun getAlbumIcon(actionType: String): Int = R.drawable.icon_folder_default

    @JvmStatic
    fun getCategoryIcon(actionType: String): Int = when (actionType) {
        HidePathManager.ACTION_ALBUM_TYPE_PHOTO -> R.drawable.photos_main
        HidePathManager.ACTION_ALBUM_TYPE_VIDEO -> R.drawable.videos_main
        HidePathManager.ACTION_ALBUM_TYPE_AUDIO -> R.drawable.audios_main
        else -> R.drawable.docs_main
    }

    /**
     * "photo" gives "import_photo"; the type is not checked, so an unknown one still yields a
     * name.
     */
    @JvmStatic fun toStatName(actionType: String): String = "import_$actionType"
    @JvmStatic fun toAlbumStatName(actionType: String): String = "album_$actionType"
    @JvmStatic fun getCloudStateClickEvent(actionType: String): String = "${actionType}_cloud_state_click"
    @JvmStatic fun getCloudGuideShowEvent(actionType: String): String = "${actionType}_cloud_guide_show"
    @JvmStatic fun getCloudGuideConfirmEvent(actionType: String): String = "${actionType}_cloud_guide_confirm"
    @JvmStatic fun getCloudGuideCancelEvent(actionType: String): String = "${actionType}_cloud_guide_cancel"
    @JvmStatic fun getFolderSwitchEvent(actionType: String): String = "${actionType}_folder_switch"
    @JvmStatic fun getGroupSwitchEvent(actionType: String): String = "${actionType}_group_switch"
    @JvmStatic fun getGroupToggleEvent(actionType: String): String = "${actionType}_group_toggle"
}
