/*
 * Data-binding model for one list item: it holds an image resource and a title, refreshes every
 * bound expression when either changes, and forwards clicks to the ItemClicked callback.
 */
package com.weltavex.statussaver.ui.observable

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.weltavex.statussaver.BR

class ItemsObservable(
    imageResource: Int,
    title: String,
    private val itemClickListener: ItemClicked
) : BaseObservable() {

    @get:Bindable
    var imageResource : Int = 0
    set(value) {
        field = value
        // BR._all makes the binding re-evaluate every bindable property, not only this one.
        notifyPropertyChanged(BR._all)
    }

    @get:Bindable
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR._all)
        }

    val itemOnClickListener = View.OnClickListener {
        itemClickListener.onItemClicked()
    }

    interface ItemClicked {
        fun onItemClicked()
    }

    /**
     * Runs after the property initializers, so the constructor values pass through the notifying
     * setters.
     */
    init {
        this.imageResource = imageResource
        this.title = title
    }

}
