/*
 * Fills a native ad layout from the shared AdPool, handing each bound holder the next pooled ad in
 * turn and starting again at the first after the last. The asset views are assigned on the
 * NativeAdView before setNativeAd, so the SDK sees the views it should track.
 */
package app.decor

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dorbelio.msgar.R

import ads.AdPool
import listener.OnItemClickListener

class NativeAdViewHolder
internal constructor(
    view: View,
    onItemClickListener: OnItemClickListener,
) : RecyclerView.ViewHolder(view) {

    private val nativeAdView: NativeAdView = view.findViewById(R.id.gfp_native_ad)

    fun bindAd() {
        // Take the next pooled ad, wrapping around to the first one at the end
        val ads = AdPool.ads
        // The reset happens before the read, so the index stays in range even if the pool shrank;
        // with 3 ads and nextIndex 3, this binds ads[0].
        if (AdPool.nextIndex >= ads.size) AdPool.nextIndex = 0
        // An empty pool returns here, leaving the panel's visibility unchanged.
        val ad: NativeAd = (if (ads.size > 0) ads[AdPool.nextIndex++] else null) ?: return

        itemView.findViewById<ConstraintLayout>(R.id.native_panel).visibility = View.VISIBLE

        with(nativeAdView) {
            headlineView = findViewById<TextView>(R.id.ad_headline).also {
                it.text = ad.headline
            }
            mediaView = findViewById(R.id.ad_media)
            callToActionView = findViewById(R.id.ad_call_to_action)
            iconView = findViewById(R.id.ad_app_icon)

            (callToActionView as TextView).text = ad.callToAction

            // An ad without an icon gets its icon view GONE, so a recycled view can't show an
            // earlier ad's icon.
            ad.icon?.let {
                (iconView!! as ImageView).setImageDrawable(it.drawable)
                iconView!!.visibility = View.VISIBLE
            } ?: run {
                iconView!!.visibility = View.GONE
            }

            adChoicesView = findViewById(R.id.ad_ch)
            // Called last, once every asset view above is set.
            setNativeAd(ad)
        }
    }
}
