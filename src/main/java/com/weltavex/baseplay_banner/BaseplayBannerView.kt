/*
 * A LinearLayout that inflates baseplay_banner_layout into itself and fills its title, description
 * and icon through setData. Its arrow button forwards clicks to the view's own click listener, so
 * the caller attaches one listener for the whole banner.
 */
package com.weltavex.baseplay_banner

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

class BaseplayBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): LinearLayout(context, attrs) {

    companion object {
        const val TAG = "BaseplayBannerView"
    }

    /**
     * With attachToRoot set to true, inflate returns this view itself, so the lookups in setData
     * search the inflated layout.
     */
    var view: View
    init {
        this.elevation = 5f
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.baseplay_banner_layout, this, true)
    }

    /**
     * The child views are looked up on each call. Calling it again overwrites the text and reloads
     * the icon.
     */
    fun setData(title: String, desc: String, icon: String) {

        val bannerTitle = view.findViewById<TextView>(R.id.txtBannerTitle)
        val bannerDesc = view.findViewById<TextView>(R.id.txtBannerDesc)
        val bannerAppIcon = view.findViewById<ImageView>(R.id.imgBannerAppIcon)
        val bannerArrow = view.findViewById<ImageButton>(R.id.btnBannerArrow)

        bannerTitle.text = title
        bannerDesc.text = desc
        // The icon string is passed to Glide as-is. If the call throws, the error is logged and
        // the title and description set above stay in place.
        try { Glide.with(this).load(icon).into(bannerAppIcon) } catch (e: Exception) {Log.e(TAG, "setData: ${e.message}", e)}
        // callOnClick runs whatever listener BaseplayBanner.initBanner set, so the arrow and the
        // banner body open the same URL.
        bannerArrow.setOnClickListener {
            this.callOnClick()
        }

        this.invalidate()
    }
}
