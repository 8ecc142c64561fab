/*
 * Shows the month pages in a list that snaps to one page per swipe, with a banner below. The list
 * comes from the intent when a card sent one, else from a HomeViewModel's data. The page opened is
 * the position or index extra, or 0 when that extra is missing.
 */
package com.miridor.panchangcalendar.ui

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.PagerSnapHelper
import com.google.android.gms.ads.AdView
import com.miridor.panchangcalendar.adatper.ShowAdapter
import com.miridor.panchangcalendar.databinding.ActivityDetailBinding
import com.miridor.panchangcalendar.modal.Data
import com.miridor.panchangcalendar.ui.home.HomeViewModel

/** The months' full pages: from a card with "position" and "data", from the month text with "index". */
class DetailActivity : BaseActivity() {
    private lateinit var binding: ActivityDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PagerSnapHelper().attachToRecyclerView(binding.rcv)

        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val list = intent.getSerializableExtra("data") as List<Data>?
        if (list != null) {
            show(list, intent.getIntExtra("position", 0))
        } else {
            // This is a new HomeViewModel scoped to this activity, and each value it emits builds
            // a fresh adapter and jumps back to index.
            ViewModelProvider(this).get(HomeViewModel::class.java).data.observe(this) {
                show(it, intent.getIntExtra("index", 0))
            }
        }

        val adView = AdView(this)
        binding.adViewContainer.addView(adView)
        loadBanner(adView, binding.adViewContainer)
    }

    private fun show(list: List<Data>, position: Int) {
        binding.rcv.adapter = ShowAdapter(this, list)
        // Before the first layout, this only records the position, which takes effect when the
        // list lays out.
        binding.rcv.scrollToPosition(position)
    }
}
