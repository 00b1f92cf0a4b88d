package com.weltavex.statussaver.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Generated base for activity_auth. It exposes the back button; the layout has no variables.
 */
public abstract class ActivityAuthBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;

    /**
     * The implementation passes 0 local fields because nothing observable is bound. backButton is
     * the view it maps from R.id.backButton.
     */
    protected ActivityAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
    }
}
