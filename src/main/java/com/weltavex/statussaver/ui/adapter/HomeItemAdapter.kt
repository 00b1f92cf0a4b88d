/*
 * Shows a list of ItemsObservable rows through a data-binding layout, one holder per row.
 * updateList replaces the adapter's contents and redraws every row. onBindViewHolder passes the
 * item at a position to its holder, which sets it as the binding's observable and loads its image
 * resource into the row's image view.
 */
package com.weltavex.statussaver.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.weltavex.statussaver.R
import com.weltavex.statussaver.databinding.LayoutMainSingleItemBinding
import com.weltavex.statussaver.ui.observable.ItemsObservable

class HomeItemAdapter : RecyclerView.Adapter<HomeItemAdapter.MyViewHolder>() {

    /**
     * The adapter owns this list. updateList copies the given items into it instead of keeping the
     * caller's list, so later changes to the caller's list are not shown until updateList runs
     * again.
     */
    private val list: ArrayList<ItemsObservable> = ArrayList()

    fun updateList(newList: ArrayList<ItemsObservable>) {
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(val binding: LayoutMainSingleItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ItemsObservable) {
            binding.observable = item
            binding.imageItem.setImageResource(item.imageResource)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val binding: LayoutMainSingleItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.layout_main_single_item,
            parent,
            false
        )
        Log.i("height","in on create viewHolder ${binding.linear.layoutParams.width}")

        return MyViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
