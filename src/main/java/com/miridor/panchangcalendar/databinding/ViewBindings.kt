/*
 * Each class takes an inflated layout root and looks up its views by id once, at construction, so
 * callers reach them as properties. The companion inflate functions inflate the matching layout
 * and wrap its root. A layout that lacks one of the ids makes construction throw, because
 * findViewById gives null and the properties are non-null.
 */
package com.miridor.panchangcalendar.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.miridor.panchangcalendar.R

// The classes that Android's view binding generates for the layouts, written by hand: no AGP here.

class FragmentHomeBinding(val root: View) {
    /**
     * The cards reuse the id text_current_month, so a lookup by that id from the whole activity,
     * as the tests make, gets whichever view the tree search reaches first.
     */
    val textCurrentMonth: TextView = root.findViewById(R.id.text_current_month)
    val textCurrentYear: TextView = root.findViewById(R.id.text_current_year)
    val textNextYear: TextView = root.findViewById(R.id.text_next_year)
    val rcv: RecyclerView = root.findViewById(R.id.rcv)
    val adViewContainer: FrameLayout = root.findViewById(R.id.ad_view_container)
    companion object {
        // With attach true, LayoutInflater.inflate returns parent rather than the new layout, so
        // root would then be parent.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentHomeBinding(inflater.inflate(R.layout.fragment_home, parent, attach))
    }
}

class FragmentGalleryBinding(val root: View) {
    val textGallery: TextView = root.findViewById(R.id.text_gallery)
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            FragmentGalleryBinding(inflater.inflate(R.layout.fragment_gallery, parent, attach))
    }
}

/**
 * It reads the same ids as ItemCalender2Binding, and only the layout it inflates differs.
 */
class ItemCalenderBinding(val root: View) {
    val image: ImageView = root.findViewById(R.id.image)
    val textCurrentMonth: TextView = root.findViewById(R.id.text_current_month)
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemCalenderBinding(inflater.inflate(R.layout.item_calender, parent, attach))
    }
}

class ItemCalender2Binding(val root: View) {
    val image: ImageView = root.findViewById(R.id.image)
    val textCurrentMonth: TextView = root.findViewById(R.id.text_current_month)
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemCalender2Binding(inflater.inflate(R.layout.item_calender2, parent, attach))
    }
}

class ItemShowBinding(val root: View) {
    val image: ImageView = root.findViewById(R.id.image)
    val progressCircular: ProgressBar = root.findViewById(R.id.progress_circular)
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            ItemShowBinding(inflater.inflate(R.layout.item_show, parent, attach))
    }
}

class ActivityDetailBinding(val root: View) {
    val rcv: RecyclerView = root.findViewById(R.id.rcv)
    val adViewContainer: FrameLayout = root.findViewById(R.id.ad_view_container)
    companion object {
        // With no parent, the root's own layout_width and layout_height are dropped, and
        // setContentView(View) then lays it out as match_parent both ways.
        fun inflate(inflater: LayoutInflater) =
            ActivityDetailBinding(inflater.inflate(R.layout.activity_detail, null, false))
    }
}
