/*
 * Shows a help screen with a toolbar and a RecyclerView of four guide images taken from drawable
 * resources. An inner adapter builds each image view in code with fixed size and margins. Each
 * bound image is loaded through Glide from the resource list. The companion start method opens the
 * screen from any Context.
 */
package com.talrobex.hidemaster.ui.activity.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.talrobex.hidemaster.R
import com.talrobex.hidemaster.util.DensityUtils

class DownloadVideoHelpActivity : AppCompatActivity() {

    private var mToolbar: Toolbar? = null;
    private var rvImages: RecyclerView? = null;
    /**
     * The array order is the display order, and getItemCount returns its size. Adding an entry
     * here adds a row with no other change.
     */
    private var imageResIds =
        intArrayOf(
            R.drawable.image_browser_banner_guide1,
            R.drawable.image_browser_banner_guide2,
            R.drawable.image_browser_banner_guide3,
            R.drawable.image_browser_banner_guide4
        )

    companion object {
        // Opens the screen with an explicit intent and passes no extras.
        fun start(context: Context) {
            val intent = Intent(context, DownloadVideoHelpActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting_download_video_help)
        mToolbar = findViewById(R.id.toolbar_download_video_help)
        setSupportActionBar(mToolbar)
        // Tapping the navigation icon acts like the back key and closes the screen.
        mToolbar?.setNavigationOnClickListener { onBackPressed() }
        rvImages = findViewById<RecyclerView>(R.id.rv_download_video_help)
        rvImages?.adapter = ImageAdapter()
    }

    inner class ImageAdapter : RecyclerView.Adapter<ImageAdapter.ImageHolder>() {

        inner class ImageHolder(view: AppCompatImageView) : RecyclerView.ViewHolder(view) {
            val imageView: AppCompatImageView = view
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
            val imageView = AppCompatImageView(this@DownloadVideoHelpActivity)
            // -1 is MATCH_PARENT, so each image fills the width minus the 36dp side margins. Its
            // height is fixed at 400dp, converted to pixels by DensityUtils.dp2px.
            val lp = RecyclerView.LayoutParams(-1, DensityUtils.dp2px(400f))

            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            lp.leftMargin = DensityUtils.dp2px(36f)
            lp.rightMargin = DensityUtils.dp2px(36f)
            lp.bottomMargin = DensityUtils.dp2px(30f)
            imageView.layoutParams = lp

            return ImageHolder(imageView)
        }

        override fun getItemCount(): Int {
            return imageResIds.size;
        }

        /**
         * position runs from 0 to imageResIds.size - 1, so the index stays in range. Both Glide
         * caches are turned off, so every bind decodes the drawable again. fitCenter matches the
         * view's FIT_CENTER scale type.
         */
        override fun onBindViewHolder(holder: ImageHolder, position: Int) {
            Glide.with(this@DownloadVideoHelpActivity)
                .load(imageResIds[position])
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .fitCenter()
                .into(holder.imageView)
        }

    }


}
