/*
 * Shows one hidden file as a page of the preview screen. initView reads a HideFile from the
 * arguments and reveals either the image or the video stub. It then posts a Runnable that loads
 * the picture or the video thumbnail through Glide. One ImageLoadListener hides the spinner
 * whether the load succeeds or fails. Taps and zooms on the image call back into the host
 * PreviewActivity. The play button looks the file up in AlbumDataHolder by index and opens either
 * the in-app player or an outside viewer.
 */
package com.talrobex.hidemaster.ui.activity.operation.fragment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.GlideDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.StringSignature
import app.hide.config.view.hide
import app.hide.config.view.show
import com.talrobex.hide.file.HideFile
import com.talrobex.hide.media.isImage
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.base.BaseFragment
import com.talrobex.hidemaster.base.RotateTransformation
import com.talrobex.hidemaster.ui.activity.importfile.AlbumDataHolder
import com.talrobex.hidemaster.ui.activity.operation.PreviewActivity
import com.talrobex.hidemaster.ui.activity.video.VideoPlayActivity
import com.talrobex.hidemaster.ui.activity.video.playerproxy.VideoPlay
import com.talrobex.hidemaster.ui.widget.photoview.PhotoView
import com.talrobex.hidemaster.util.analytics.StatisticsManager
import app.ui.binding.FragmentPreviewBinding
import java.io.File

class PreviewFragment : BaseFragment() {
    /**
     * Bound lazily to the inflated view, so it can only be touched once onCreateView has returned;
     * requireView throws before that.
     */
    private val binding by lazy { FragmentPreviewBinding.bind(requireView()) }
    /**
     * These getters run findViewById on every access instead of caching the view.
     */
    private val imageViewImage: PhotoView get() = requireView().findViewById(R.id.imageViewImage)
    private val imageViewVideo: android.widget.ImageView get() = requireView().findViewById(R.id.imageViewVideo)
    private val imageViewVideoPlay: android.view.View get() = requireView().findViewById(R.id.imageViewVideoPlay)

    override val layoutResource: Int = R.layout.fragment_preview

    public override fun initView() {
        (arguments?.getSerializable(FILE_CODE_KEY) as? HideFile)?.let { file ->
            binding.pbLoading?.show()
            val loadListener = ImageLoadListener()
            if (file.isImage) {
                binding.viewStubImage.root.show()
                binding.viewStubVideo.root.hide()
                imageViewImage.enable()
                // post queues the load on the view's message queue, so Glide starts after the
                // current layout pass instead of inside initView.
                imageViewImage.post(ImageLoadTask(file, loadListener, this))
                imageViewImage.setScaleActionListener(object : PhotoView.OnScaleActionListener {
                    override fun onScale() {
                        // A zoom calls updateTitleBottomUI with true, while a plain tap uses the
                        // no-argument form.
                        StatisticsManager.getInstance().sendWithExtra("space", "photo_preview_click", "zoom", false)
                        ((activity as? PreviewActivity?))?.updateTitleBottomUI(true)
                    }
                })
                imageViewImage.setOnClickListener {
                    ((activity as? PreviewActivity?))?.updateTitleBottomUI()
                }
            } else {
                binding.viewStubVideo.root.show()
                binding.viewStubImage.root.hide()
                imageViewVideo.post(VideoThumbLoadTask(file, loadListener, this))
                imageViewVideoPlay.setOnClickListener {
                    // The index falls back to 0 when the arguments or the key are missing.
                    chooseOpenVideoOrOtherMediaPlay(arguments?.getInt("PreviewIndexCode", 0) ?: 0)
                }
            }
        }
    }

    private fun chooseOpenVideoOrOtherMediaPlay(index: Int) {
        // The index is read straight from the shared list, so an index past its end throws here.
        val clickItem = AlbumDataHolder.hideFiles[index]
        // A file with an empty path or MIME type does nothing when tapped.
        if (TextUtils.isEmpty(clickItem.path) || TextUtils.isEmpty(clickItem.mimeType)) return
        if (clickItem.mimeType?.startsWith("video/") == true) {
            StatisticsManager.getInstance().sendWithExtra("player", "player_open", "preview", false)
            // Every held file goes into the playlist, videos or not, so index still points at the
            // tapped item.
            val videos = AlbumDataHolder.hideFiles.mapTo(ArrayList<VideoPlay.Video>()) {
                VideoPlay.Video().apply {
                    title = it.name
                    url = "file://${it.path}"
                }
            }
            VideoPlayActivity.start(context, videos, index)
        } else {
            // Starting the intent throws when no installed app handles the type, and that failure
            // is swallowed.
            try {
                val intent = generateVideoAudioIntent(clickItem.path, clickItem.mimeType)
                startActivity(intent)
            } catch (e: Exception) {
                // no app is available to open this file
            }
        }
    }

    /**
     * Returns null only on N and later when the fragment has no activity.
     */
    private fun getUri(intent: Intent, file: File): Uri? {
        var uri: Uri? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".provider"; for package a.b it is
            // "a.b.provider". Read permission is granted because a content URI needs it.
            uri = getActivity()?.let { FileProvider.getUriForFile(it, getActivity()?.packageName.toString() + ".provider", file) } ?: return null
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            // Before N a raw file URI is passed to the other app.
            uri = Uri.fromFile(file)
        }
        return uri
    }

    private fun generateVideoAudioIntent(filePath: String, dataType: String?): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("oneshot", 0)
        intent.putExtra("configchange", 0)
        // The URI may be null when the fragment is detached, leaving the intent with a type but no
        // data.
        intent.setDataAndType(getUri(intent, File(filePath)), dataType)
        return intent
    }

    private inner class ImageLoadListener : RequestListener<String, GlideDrawable> {
        /**
         * Returning false lets Glide set the drawable on the target itself.
         */
        override fun onException(e: Exception?, model: String?, target: Target<GlideDrawable>?, isFirstResource: Boolean): Boolean {
            binding.pbLoading?.hide()
            return false
        }
        /**
         * Reached on success as well; the spinner is hidden in both callbacks.
         */
        override fun onResourceReady(resource: GlideDrawable?, model: String?, target: Target<GlideDrawable>?, isFromMemoryCache: Boolean, isFirstResource: Boolean): Boolean {
            binding.pbLoading?.hide()
            return false
        }
    }

    private class ImageLoadTask(private val file: HideFile, private val listener: ImageLoadListener, private val fragment: PreviewFragment) : Runnable {
        override fun run() {
            // A detached fragment has no context, so the posted task then loads nothing.
            fragment.context?.let {
                // The file's time keys the cache, so a file turned on leaving the preview is read
                // again; the page shows the turn the preview holds for it.
                val angle = (fragment.activity as? PreviewActivity)?.rotateAngleList
                        ?.getOrNull(fragment.arguments?.getInt(PreviewActivity.PREVIEW_INDEX_CODE) ?: 0) ?: 0f
                // The angle falls back to 0 when the host is not a PreviewActivity or its list has
                // no entry at this index.
                Glide.with(it).load(file.path)
                        .signature(StringSignature(File(file.path).lastModified().toString()))
                        .transform(RotateTransformation(it, angle))
                        .listener(listener)
                        .into(fragment.imageViewImage)
            }
        }
    }

    private class VideoThumbLoadTask(private val file: HideFile, private val listener: ImageLoadListener, private val fragment: PreviewFragment) : Runnable {
        override fun run() {
            fragment.context?.let {
                // Unlike the image task, this load has no cache signature or rotation.
                Glide.with(it).load(file.path)
                        .listener(listener)
                        .into(fragment.imageViewVideo)
            }
        }
    }

    companion object {
        /**
         * Argument key under which the serialized HideFile is passed in.
         */
        const val FILE_CODE_KEY = "preview_fragment_file_code"
    }
}
