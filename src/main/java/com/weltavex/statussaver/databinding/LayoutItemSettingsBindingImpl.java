/*
 * Binds one settings row to an ItemsObservable. The title goes into txtTitle, and the item's click
 * listener goes onto the root RelativeLayout. setObservable and change notifications only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes those bits and updates just the
 * views they affect.
 */
package com.weltavex.statussaver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.weltavex.statussaver.R;

public class LayoutItemSettingsBindingImpl extends LayoutItemSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no binding expression get fixed slots in the bindings array:
        // imgIcon takes slot 2 and divider takes slot 3. The root and the title take slots 0 and 1
        // through their binding tags.
        sViewsWithIds.put(R.id.imgIcon, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LayoutItemSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array, one slot for each view, indexed 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutItemSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed-object slot, index 0, which holds the
        // ItemsObservable.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.txtTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but it lies inside both masks tested in executeBindings
                // (0x7 and 0x5), so the first pass reads both the title and the listener.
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
        // 2 is the id this binding uses for the observable variable; any other id returns false so
        // the caller can tell nothing was set.
        if (2 == variableId) {
            setObservable((com.weltavex.statussaver.ui.observable.ItemsObservable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setObservable(@Nullable com.weltavex.statussaver.ui.observable.ItemsObservable Observable) {
        // Registering at local field 0 routes later property changes of this observable to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Observable);
        this.mObservable = Observable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        // Field id 0 means the whole object changed and sets 0x1, which refreshes both title and
        // listener. Field id 3 sets only 0x2, and 0x2 falls outside the 0x5 mask, so a title
        // change leaves the click listener untouched. Other ids are ignored.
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
            // Copying and clearing under the lock means a change arriving during this pass sets
            // fresh bits and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String observableTitle = null;
        android.view.View.OnClickListener observableItemOnClickListener = null;
        com.weltavex.statussaver.ui.observable.ItemsObservable observable = mObservable;

        if ((dirtyFlags & 0x7L) != 0) {



                // With no observable, title and listener stay null, so the pass clears the text
                // and removes the click listener.
                if (observable != null) {
                    // read observable.title
                    observableTitle = observable.getTitle();
                    if ((dirtyFlags & 0x5L) != 0) {
                        // read observable.itemOnClickListener
                        observableItemOnClickListener = observable.getItemOnClickListener();
                    }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(observableItemOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtTitle, observableTitle);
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
