/*
 * Shows month entries in a RecyclerView using two item layouts, chosen only by row position and
 * never by the data. Entries are appended through dataSet, which triggers a full rebind. Both
 * layouts show the month name and the image2 drawable loaded with Glide. Tapping any row opens
 * DetailActivity, passing the tapped position and the whole list as extras.
 */
package com.miridor.panchangcalendar.adatper

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miridor.panchangcalendar.databinding.ItemCalender2Binding
import com.miridor.panchangcalendar.databinding.ItemCalenderBinding
import com.miridor.panchangcalendar.modal.Data
import com.miridor.panchangcalendar.ui.DetailActivity
import java.io.Serializable

class CalendarAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val CAL1 = 1
    val CAL2 = 2
    private val list: MutableList<Data> = mutableListOf()
    /**
     * Positions 4 to 7 get CAL1 and every other position gets CAL2, so row 5 uses
     * ItemCalenderBinding while rows 0 and 8 use ItemCalender2Binding, whatever the list holds.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            4, 5, 6, 7 -> CAL1
            else -> CAL2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == CAL1) {
            val binding = ItemCalenderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder1(binding)
        } else {
            val binding = ItemCalender2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder2(binding)
        }

    }

    /**
     * Both branches bind the same two fields and differ only in the binding class cast from the
     * holder, which matches because onCreateViewHolder used the same view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType == CAL1) {
            val holder = holder as ViewHolder1
            holder.binding.textCurrentMonth.text = list[position].month_name
            Glide.with(holder.itemView.context).load(list[position].image2).into(holder.binding.image)
        } else {
            val holder = holder as ViewHolder2
            holder.binding.textCurrentMonth.text = list[position].month_name
            Glide.with(holder.itemView.context).load(list[position].image2).into(holder.binding.image)
        }
        // The listener captures the position given to this bind. DetailActivity receives that
        // index together with the full list, so the index is meant to point into the list sent
        // with it.
        holder.itemView.setOnClickListener {
            holder.itemView.context.startActivity(
                Intent(holder.itemView.context, DetailActivity::class.java)
                    .putExtra("position", position).putExtra("data", list as Serializable)
            )
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
    class ViewHolder1(val binding: ItemCalenderBinding) : RecyclerView.ViewHolder(binding.root)
    class ViewHolder2(val binding: ItemCalender2Binding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Adds to the existing entries rather than replacing them, so calling this twice with the same
     * data shows every month twice.
     */
    fun dataSet(list: List<Data>) {
        this.list.addAll(list)
        notifyDataSetChanged()
    }
}
