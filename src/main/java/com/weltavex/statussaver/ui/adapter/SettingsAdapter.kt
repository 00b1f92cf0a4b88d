/*
 * Shows settings rows built from ItemsObservable through a data-binding layout, with a divider
 * under every row except the last. updateList copies the given items into the adapter's own list
 * and redraws all rows. onBindViewHolder binds the item first and then sets the divider.
 */
package com.weltavex.statussaver.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.weltavex.statussaver.R
import com.weltavex.statussaver.databinding.LayoutItemSettingsBinding
import com.weltavex.statussaver.ui.observable.ItemsObservable

class SettingsAdapter : RecyclerView.Adapter<SettingsAdapter.MyViewHolder>() {

    private val list: ArrayList<ItemsObservable> = ArrayList()

    fun updateList(newList: ArrayList<ItemsObservable>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val binding: LayoutItemSettingsBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ItemsObservable) {
            binding.observable = item
            binding.imgIcon.setImageResource(item.imageResource)
        }

        /**
         * Only ever hides the divider; onBindViewHolder shows it again on a row that is not last.
         */
        fun hideDivider() {
            binding.divider.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding = DataBindingUtil.inflate<LayoutItemSettingsBinding>(
            LayoutInflater.from(parent.context),
            R.layout.layout_item_settings,
            parent,
            false
        )
        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(list[position])
        // The divider must be set both ways because holders are reused. For example, with 4 items
        // only position 3 hides its divider, and a holder that last showed position 3 gets its
        // divider back when it is rebound to positions 0 to 2.
        if (position == list.size - 1)
            holder.hideDivider()
        else holder.binding.divider.visibility = View.VISIBLE
    }

    override fun getItemCount(): Int = list.size
}
