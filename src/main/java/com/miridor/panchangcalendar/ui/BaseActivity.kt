/*
 * Base activity that adds anchored adaptive banner ads. loadBanner sets the unit id from
 * resources, sizes the ad to the container's width in dp and then requests an ad. The size is
 * fixed when the call is made, so the container's width at that moment decides the ad's width.
 */
package com.miridor.panchangcalendar.ui

import android.os.Bundle
import android.os.PersistableBundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.miridor.panchangcalendar.R

open class BaseActivity:AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    fun loadBanner(adView: AdView, viewGroup: ViewGroup) {
        adView.adUnitId = resources.getString(R.string.banner)
        adView.setAdSize(adSize(viewGroup))
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Converts pixels to dp by dividing by density. If the container has not been laid out yet and
     * its width is 0, the screen width is used instead. For example, 1080 px at density 2.75 gives
     * 392 dp.
     */
    private fun adSize(viewGroup: ViewGroup): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidthPixels = viewGroup.width.toFloat()
        var adWidth = (adWidthPixels / density).toInt()
        if (adWidthPixels == 0f) {
            adWidth = (outMetrics.widthPixels / density).toInt()
        }
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }
}
