/*
 * Builds the home calendar screen. It shows the current month and year, fills a grid RecyclerView
 * with month entries from HomeViewModel, and puts the model's year string in textNextYear. Once
 * data arrives it adds a banner ad, and tapping the month label opens DetailActivity for the
 * current month. The view model loads asynchronously, so the list and year label fill in after
 * onCreateView returns, through observers bound to the view's lifecycle.
 */
package com.miridor.panchangcalendar.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.ads.AdView
import com.miridor.panchangcalendar.adatper.CalendarAdapter
import com.miridor.panchangcalendar.databinding.FragmentHomeBinding
import com.miridor.panchangcalendar.ui.BaseFragment
import com.miridor.panchangcalendar.ui.DetailActivity
import java.text.SimpleDateFormat
import java.util.Calendar

class HomeFragment : BaseFragment() {

    private var _binding: FragmentHomeBinding? = null
    private val TAG = HomeFragment::class.java.name
    private lateinit var calendarAdapter: CalendarAdapter
    private lateinit var adView: AdView
    /**
     * Zero-based month from Calendar.MONTH, so January is 0 and December is 11; it is sent
     * unchanged as the index extra.
     */
    var month = 0;

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    private lateinit var homeViewModel: HomeViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        val calendar: Calendar = Calendar.getInstance()

        val year: Int = calendar.get(Calendar.YEAR)
        month = calendar.get(Calendar.MONTH)

        // Pattern MMMM gives the full month name in the device's default locale, such as March.
        val monthName: String = SimpleDateFormat("MMMM").format(calendar.time)
        binding.textCurrentYear.text = year.toString()
        binding.textCurrentMonth.text = "$monthName $year"
        ViewCompat.setNestedScrollingEnabled(binding.rcv, false)
        binding.rcv.isFocusable = false

        calendarAdapter = CalendarAdapter()

        (binding.rcv.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // Each position's span count is taken from calendarAdapter.CAL1; the cast above
                // requires the layout to already supply a GridLayoutManager, or it throws.
                override fun getSpanSize(position: Int): Int {
                    return if (position == 4 || position == 5 || position == 6 || position == 7) {
                        calendarAdapter.CAL1
                    } else {
                        calendarAdapter.CAL1
                    }
                }
            }

        binding.rcv.adapter = calendarAdapter

        homeViewModel.data.observe(viewLifecycleOwner, Observer {
            // Each emission replaces the adapter's data, then creates a fresh AdView, adds it to
            // the container and hands both to BaseFragment's loadBanner.
            calendarAdapter.dataSet(it)
            //banner add
            adView = AdView(requireActivity())
            binding.adViewContainer.addView(adView)
            loadBanner(adView, binding.adViewContainer)
        })

        homeViewModel.year.observe(viewLifecycleOwner, Observer {
            binding.textNextYear.text = it
        })

        binding.textCurrentMonth.setOnClickListener {
            // DetailActivity receives the zero-based month under the key index.
            startActivity(
                Intent(
                    requireActivity(),
                    DetailActivity::class.java
                ).putExtra("index", month)
            )
        }
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding because the fragment can outlive its view; later reads of binding
        // throw.
        _binding = null
    }


}
