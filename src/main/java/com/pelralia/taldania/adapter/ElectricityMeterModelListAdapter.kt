/*
 * Shows product models, each with an image, identifier and name, and reports which row was tapped.
 * setDatas fills an internal list that every adapter callback reads, and each bind loads the model
 * image through Glide from a file endpoint built from the server address.
 */
package com.pelralia.taldania.adapter

import com.pelralia.taldania.app.serverAddress
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.pelralia.taldania.R
import com.pelralia.taldania.model.vo.ProductVo
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

class ElectricityMeterModelListAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Owned by the adapter: setDatas empties it and copies into it, so the caller's list is never
     * held.
     */
    private val datas: ArrayList<ProductVo> = ArrayList()
    var eleMeterListListener: EleMeterModelListListener? = null

    fun setDatas(datas: List<ProductVo>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    /**
     * A single view type, so every row uses the same layout and holder.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_electricity_meter, parent, false)
        return EleMeterViewModelHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vo = datas[position]
        if (vo is ProductVo) {
            bindElemeterModelViewHolder(holder as EleMeterViewModelHolder, position, vo as ProductVo)
        }
    }

    private fun bindElemeterModelViewHolder(holder: EleMeterViewModelHolder, position: Int, data: ProductVo) {
        // Center-cropped, with the launcher icon shown while loading, and every Glide disk cache
        // kept for reuse.
        val options = RequestOptions().centerCrop().placeholder(context.resources.getDrawable(R.mipmap.ic_launcher, null)).diskCacheStrategy(DiskCacheStrategy.ALL)
        // With no image id, no request is made and the ImageView is cleared.
        if (data.img != null) {
                Glide.with(context)
                    .load(serverAddress("files", "https://files.example/") + "api/file/read?id=" + data.img)
                    .apply(options).into(holder.modelIv)
        } else {
            Glide.with(context).clear(holder.modelIv)
        }
        holder.modelNumberTv.text = data.identifier
        holder.modelNameTv.text = data.name
        holder.itemCl.setOnClickListener {
            // Reports the position captured at bind time, not one read again on click.
            eleMeterListListener?.eleMeterClicked(position)
        }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    class EleMeterViewModelHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
        val itemCl = itemview.findViewById<ConstraintLayout>(R.id.item_cl)
        val modelIv = itemview.findViewById<ImageView>(R.id.model_iv)
        val modelNumberTv = itemview.findViewById<TextView>(R.id.model_number_tv)
        val modelNameTv = itemview.findViewById<TextView>(R.id.model_name_tv)
    }

    interface EleMeterModelListListener {
        fun eleMeterClicked(pos: Int)
    }
}
