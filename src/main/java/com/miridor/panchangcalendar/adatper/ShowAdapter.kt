/*
 * Displays one full-resolution image per Data entry, loaded from its image field with Glide. A
 * single spinning CircularProgressDrawable serves as the placeholder for every row. A separate
 * progress view is made visible on each bind and hidden when the load either succeeds or fails.
 */
package com.miridor.panchangcalendar.adatper

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.miridor.panchangcalendar.databinding.ItemShowBinding
import com.miridor.panchangcalendar.modal.Data

class ShowAdapter(var context: Context, val list: List<Data>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A single drawable instance is shared by all rows. Because it is started once in init, every
     * placeholder that shows it is already animating.
     */
    private val circularProgressDrawable = CircularProgressDrawable(context)

    init {
        circularProgressDrawable.apply {
            strokeWidth = 5f
            centerRadius = 30f
            start()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemShowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder1 = holder as ViewHolder
        // Holders are recycled and an earlier load may have hidden the spinner, so it is shown
        // again on every bind.
        holder1.binding.progressCircular.visibility = View.VISIBLE
        // Glide first loads a thumbnail at 10% of the size and keeps the final image at its
        // original pixel size. It bypasses the memory cache but stores both the source and the
        // decoded result on disk, so a scroll back reloads from disk.
        Glide.with(context)
            .load(list[position].image)
            .thumbnail(0.1f)
            .override(Target.SIZE_ORIGINAL)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves Glide to handle the failure itself, for example by
                    // showing an error drawable. The listener only hides the spinner.
                    holder1.binding.progressCircular.visibility = View.GONE
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide place the loaded drawable into the ImageView as
                    // usual.
                    holder1.binding.progressCircular.visibility = View.GONE
                    return false
                }
            })
            .placeholder(circularProgressDrawable)
            .into(holder1.binding.image)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class ViewHolder(val binding: ItemShowBinding) : RecyclerView.ViewHolder(binding.root)
}
