/*
 * Declares the layout_item_settings views that callers reach directly (divider, icon and title)
 * together with the bindable ItemsObservable that drives them. Subclasses implement setObservable.
 * getObservable only returns mObservable, which stays null until something assigns it.
 */
package com.weltavex.statussaver.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.weltavex.statussaver.ui.observable.ItemsObservable;

/**
 * Generated base for layout_item_settings. It exposes the icon, the title, the divider and the
 * bindable observable.
 */
public abstract class LayoutItemSettingsBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView imgIcon;
    @NonNull
    public final TextView txtTitle;
    @Bindable
    protected ItemsObservable mObservable;

    protected LayoutItemSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, ImageView imgIcon, TextView txtTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.imgIcon = imgIcon;
        this.txtTitle = txtTitle;
    }

    public abstract void setObservable(@Nullable ItemsObservable Observable);
    @Nullable
    public ItemsObservable getObservable() {
        return mObservable;
    }
}
