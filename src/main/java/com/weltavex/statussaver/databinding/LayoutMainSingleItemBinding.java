/*
 * Declares the view references and the bindable ItemsObservable for layout_main_single_item, along
 * with the static entry points that create the binding. The inflate and bind overloads without a
 * component pass the default data binding component to the overloads that take one. Those
 * overloads call into ViewDataBinding to build the concrete binding, and the subclass supplies
 * setObservable.
 */
package com.weltavex.statussaver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltavex.statussaver.R;
import com.weltavex.statussaver.ui.observable.ItemsObservable;

public abstract class LayoutMainSingleItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageItem;
    @NonNull
    public final LinearLayout linear;
    @NonNull
    public final CardView mainCardView;
    @NonNull
    public final TextView textItem;
    /**
     * Held here so getObservable can read it; the subclass setter writes it and schedules the
     * rebind.
     */
    @Bindable
    protected ItemsObservable mObservable;
    /**
     * _localFieldCount is the number of observed-object slots the subclass will register. The four
     * views arrive already cast from the subclass's bindings array.
     */
    protected LayoutMainSingleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageItem, LinearLayout linear, CardView mainCardView, TextView textItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageItem = imageItem;
        this.linear = linear;
        this.mainCardView = mainCardView;
        this.textItem = textItem;
    }
    public abstract void setObservable(@Nullable ItemsObservable Observable);
    @Nullable
    public ItemsObservable getObservable() {
        return mObservable;
    }
    @NonNull
    public static LayoutMainSingleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMainSingleItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout and adds it to root when attachToRoot is true; root may be null.
        return ViewDataBinding.<LayoutMainSingleItemBinding>inflateInternal(inflater, R.layout.layout_main_single_item, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutMainSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMainSingleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is created without parent layout params and is not
        // attached.
        return ViewDataBinding.<LayoutMainSingleItemBinding>inflateInternal(inflater, R.layout.layout_main_single_item, null, false, component);
    }
    @NonNull
    public static LayoutMainSingleItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutMainSingleItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view that is already inflated; the cast holds only for a view
        // from layout_main_single_item.
        return (LayoutMainSingleItemBinding)bind(component, view, R.layout.layout_main_single_item);
    }
}
