/*
 * Fragment version of the banner helper in BaseActivity, with the same sizing logic. It reads
 * display metrics through the host activity, so loadBanner may only be called while the fragment
 * is attached, because requireActivity throws otherwise.
 */
package com.miridor.panchangcalendar.ui

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.miridor.panchangcalendar.R

open class BaseFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun loadBanner(adView: AdView, viewGroup: ViewGroup) {
        adView.adUnitId = resources.getString(R.string.banner)
        adView.setAdSize(adSize(viewGroup))
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Uses the container width in dp, or the full screen width in dp when the container still
     * reports 0 px. The integer conversion drops any fraction, so 391.6 becomes 391.
     */
    private fun adSize(viewGroup: ViewGroup): AdSize {
        val display = requireActivity().windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidthPixels = viewGroup.width.toFloat()
        var adWidth = (adWidthPixels / density).toInt()
        if (adWidthPixels == 0f) {
            adWidth = (outMetrics.widthPixels / density).toInt()
        }


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireActivity(), adWidth)
    }
}
