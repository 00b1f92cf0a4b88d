/*
 * Keeps login_fragment's views in step with a LoginViewModel. The input is two-way bound to
 * phoneNumberOrEmail, the continue button's enabled state follows isContinueButtonEnabled, and
 * checking a radio button calls onRadioSelectionChanged. Four dirty bits drive this: bits 0 and 1
 * are set when the two LiveData fields change, bit 2 when setViewModel assigns a model, and bit 3
 * by invalidateAll. executeBindings reads and clears the bits under the lock, re-registers each
 * LiveData it re-reads, and then writes to the views outside the lock.
 */
package com.weltavex.statussaver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.weltavex.statussaver.R;

/**
 * Two-way binding of viewModel.phoneNumberOrEmail to the input; the continue button follows
 * viewModel.isContinueButtonEnabled, and the radio group reports 1 for e-mail and 0 for phone.
 */
public class LoginFragmentBindingImpl extends LoginFragmentBinding implements com.weltavex.statussaver.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // callback impls
    @Nullable
    private final android.widget.RadioGroup.OnCheckedChangeListener mCallback1;

    public LoginFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root, the radio group, the input and the button, at indexes 0 to 3 as the
        // casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LoginFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed local fields: slot 0 is phoneNumberOrEmail and slot 1 is
        // isContinueButtonEnabled, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RadioGroup) bindings[1]
            );
        this.btnContinue.setTag(null);
        this.edtPhoneOrEmail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioGroup.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.weltavex.statussaver.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 falls inside both the 0xd and the 0xe masks, so a full invalidate rereads
                // both LiveData fields, updates both views and also attaches the listeners.
                mDirtyFlags = 0x8L;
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
        // 4 is BR.viewModel; any other id returns false, telling the caller that this layout has
        // no such variable.
        if (4 == variableId) {
            setViewModel((com.weltavex.statussaver.ui.fragment.auth.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.weltavex.statussaver.ui.fragment.auth.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 also falls inside both masks, so a new model causes both fields to be reread
            // and both views to be refreshed.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // object is the LiveData that updateLiveDataRegistration placed in that slot
                // during executeBindings.
                return onChangeViewModelPhoneNumberOrEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelIsContinueButtonEnabled((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPhoneNumberOrEmail(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelPhoneNumberOrEmail, int fieldId) {
        // fieldId 0 (BR._all) marks the whole value as changed; any other id returns false and
        // leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsContinueButtonEnabled(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsContinueButtonEnabled, int fieldId) {
        if (fieldId == 0) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhoneNumberOrEmail = null;
        java.lang.String viewModelPhoneNumberOrEmailGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsContinueButtonEnabled = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsContinueButtonEnabledGetValue = false;
        com.weltavex.statussaver.ui.fragment.auth.LoginViewModel viewModel = mViewModel;

        // 0xf covers all four bits; with none set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3: the text changed, a new model was set, or a full invalidate
            // ran. When only the button state changed (0x2), 0x2 & 0xd is 0, so the input is
            // neither reread nor rewritten.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.phoneNumberOrEmail
                        viewModelPhoneNumberOrEmail = viewModel.getPhoneNumberOrEmail();
                    }
                    // Registering with a null LiveData removes the observer from the previous one,
                    // so a replaced model's field no longer marks this binding dirty.
                    updateLiveDataRegistration(0, viewModelPhoneNumberOrEmail);


                    // A null model or a null LiveData leaves the text null.
                    if (viewModelPhoneNumberOrEmail != null) {
                        // read viewModel.phoneNumberOrEmail.getValue()
                        viewModelPhoneNumberOrEmailGetValue = viewModelPhoneNumberOrEmail.getValue();
                    }
            }
            // 0xe is bits 1, 2 and 3: the button state changed, a new model was set, or a full
            // invalidate ran.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isContinueButtonEnabled
                        viewModelIsContinueButtonEnabled = viewModel.isContinueButtonEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelIsContinueButtonEnabled);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isContinueButtonEnabled.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsContinueButtonEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsContinueButtonEnabled != null ? viewModelIsContinueButtonEnabled.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // The value was unboxed with safeUnbox, which turns null into false, so a missing
            // model or an unset value disables the button.
            this.btnContinue.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelIsContinueButtonEnabledGetValue);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // TextViewBindingAdapter.setText does nothing when the text already matches, so
            // echoing back the value the user just typed does not reset the input.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edtPhoneOrEmail, viewModelPhoneNumberOrEmailGetValue);
        }
        // Only a full invalidate sets bit 3, so the text watcher and radio listener are attached
        // after construction or invalidateAll rather than on every change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.edtPhoneOrEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, edtPhoneOrEmailandroidTextAttrChanged);
            androidx.databinding.adapters.RadioGroupBindingAdapter.setListeners(this.radioGroup, mCallback1, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // writes the typed text back into viewModel.phoneNumberOrEmail
    private InverseBindingListener edtPhoneOrEmailandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text as a String. It is stored only when both the model and its
            // phoneNumberOrEmail LiveData exist; otherwise the input is dropped.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(edtPhoneOrEmail);
            com.weltavex.statussaver.ui.fragment.auth.LoginViewModel viewModel = mViewModel;
            if ((viewModel) != (null) && viewModel.getPhoneNumberOrEmail() != null) {
                viewModel.getPhoneNumberOrEmail().setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.RadioGroup callbackArg_0, int callbackArg_1) {
        // localize variables for thread safety
        com.weltavex.statussaver.ui.fragment.auth.LoginViewModel viewModel = mViewModel;
        // The radio with id radioEmail maps to 1, and any other checked id, including -1 when the
        // group is cleared, maps to 0. With no model, the change is ignored.
        if ((viewModel) != (null)) {
            // viewModel.onRadioSelectionChanged(id == @id/radioEmail ? 1 : 0)
            viewModel.onRadioSelectionChanged(((callbackArg_1) == (R.id.radioEmail)) ? (1) : (0));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.phoneNumberOrEmail
        flag 1 (0x2L): viewModel.isContinueButtonEnabled
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
