/*
 * Lists other apps with a title, an icon and a download button, and opens an app's download link
 * when its row or button is tapped. updateList swaps in the given list and redraws all rows. bind
 * loads the icon with Glide and chooses the installed or not-installed look. Both click listeners
 * call onClickDownload, which starts a view intent for the link and shows a toast if that fails.
 */
package com.weltavex.statussaver.ui.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.weltavex.statussaver.R
import com.weltavex.statussaver.model.MoreAppsInfo
import com.bumptech.glide.Glide

class MoreAppsRecyclerAdapter : RecyclerView.Adapter<MoreAppsRecyclerAdapter.MyViewHolder>() {

    /**
     * Unlike the adapters beside it, this keeps the very list passed to updateList rather than a
     * copy, so the caller should not change that list afterwards without calling updateList again.
     */
    private var list: ArrayList<MoreAppsInfo> = ArrayList()

    fun updateList(newList: ArrayList<MoreAppsInfo>) {
        list = newList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

        private val txtTitle: TextView = view.findViewById(R.id.txtTitleMoreItem)
        private val imgLogo: ImageView = view.findViewById(R.id.imgLogo)
        private val btnDownload: ImageButton = view.findViewById(R.id.btnDownloadMoreItems)
        private val linearRoot: LinearLayout = view.findViewById(R.id.linearRoot)

        fun bind(item: MoreAppsInfo) {
            txtTitle.text = item.title
            Glide.with(view).load(item.icon).into(imgLogo)

            // Holders are recycled, so both cases are set here.
            if (item.isInstalled) {
                btnDownload.setImageResource(R.drawable.ic_tick)
                btnDownload.isEnabled = false
                linearRoot.isEnabled = false
            } else {
                btnDownload.setImageResource(R.drawable.ic_download)
                btnDownload.isEnabled = true
                linearRoot.isEnabled = true
            }

            // Listeners are set on every bind and replace the ones from the holder's earlier item,
            // so a recycled holder always acts on its current item. In the installed case both
            // views are disabled, so their listeners do not fire.
            btnDownload.setOnClickListener {
                onClickDownload(it.context, item)
            }

            linearRoot.setOnClickListener {
                onClickDownload(it.context, item)
            }

        }
    }

    private fun onClickDownload(context: Context, item: MoreAppsInfo) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(item.download_link)
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, which has no task of its own.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.applicationContext.startActivity(intent)

        } catch (e: Exception) {
            // Any failure, such as a link that no installed app can open, is logged and reported
            // with a toast instead of crashing.
            Log.e("MyTag", "onClickDownload: ${e.message}", e)
            Toast.makeText(context, "Something went wrong.. Please try again.", Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.layout_more_apps_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemCount(): Int = list.size
}
