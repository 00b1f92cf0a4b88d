/*
 * Binds a single item card: the ItemsObservable's title goes into textItem, and its click listener
 * goes onto the inner LinearLayout, not the card. Bits in mDirtyFlags decide which of the two
 * values executeBindings rereads and writes. Those bits are set by setObservable, invalidateAll
 * and change notifications from the observed object.
 */
package com.weltavex.statussaver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltavex.statussaver.R;

public class LayoutMainSingleItemBindingImpl extends LayoutMainSingleItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only imageItem is looked up by id, taking slot 3; the card, linear layout and text take
        // slots 0 to 2 through their binding tags.
        sViewsWithIds.put(R.id.imageItem, 3);
    }

    public LayoutMainSingleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutMainSingleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root itself is the CardView at slot 0, so there is no separate root field. The 1 is
        // the single observed slot, used for the observable.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.linear.setTag(null);
        this.mainCardView.setTag(null);
        this.textItem.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting bit 0x4 alone passes both the 0x5 and 0x7 checks, forcing a full first
                // bind.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setObservable((com.weltavex.statussaver.ui.observable.ItemsObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObservable(@Nullable com.weltavex.statussaver.ui.observable.ItemsObservable Observable) {
        // Slot 0 is observed so that notifications from the ItemsObservable reach onFieldChange;
        // bit 0x1 then marks every value that depends on it.
        updateRegistration(0, Observable);
        this.mObservable = Observable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the observable's variable id, matching setVariable, so callbacks registered on this
        // binding learn the variable changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((com.weltavex.statussaver.ui.observable.ItemsObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeObservable(com.weltavex.statussaver.ui.observable.ItemsObservable Observable, int  fieldId) {
        // For example, a title notification (field id 3) sets 0x2. executeBindings then rewrites
        // the text, but 0x2 & 0x5 is 0, so the listener on linear is kept.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the bits together under the lock keeps hasPendingBindings
            // accurate and lets concurrent changes queue another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String observableTitle = null;
        android.view.View.OnClickListener observableItemOnClickListener = null;
        com.weltavex.statussaver.ui.observable.ItemsObservable observable = mObservable;

        if ((dirtyFlags & 0x7L) != 0) {



                if (observable != null) {
                    // read observable.title
                    observableTitle = observable.getTitle();
                    // The listener is reread only when the observable itself changed or everything
                    // was invalidated.
                    if ((dirtyFlags & 0x5L) != 0) {
                        // read observable.itemOnClickListener
                        observableItemOnClickListener = observable.getItemOnClickListener();
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener, which comes from a null observable, removes any earlier click
            // handler.
            this.linear.setOnClickListener(observableItemOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textItem, observableTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): observable
        flag 1 (0x2L): observable.title
        flag 2 (0x4L): null
    flag mapping end*/
}
