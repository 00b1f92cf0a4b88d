/*
 * Binds the OTP screen both ways: the otp LiveData of VerifyOTPViewModel is pushed into the
 * OtpTextView through a helper, and typed input is written back by an inverse listener. A caption
 * TextView shows the otp_sent string formatted with phoneOrEmail. setViewModel and LiveData
 * changes set bits in mDirtyFlags. executeBindings reads those bits, re-registers the observed
 * LiveData at slot 0 and updates only the affected views; the OTP listeners are installed only on
 * a full invalidation.
 */
package com.weltavex.statussaver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.weltavex.statussaver.R;

public class VerifyOtpFragmentBindingImpl extends VerifyOtpFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only btnContinue has an id-only slot (3); the root, caption and OTP view take slots 0, 1
        // and 2 from their binding tags.
        sViewsWithIds.put(R.id.btnContinue, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public VerifyOtpFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VerifyOtpFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot is reserved for the otp LiveData, which is registered during
        // executeBindings rather than in setViewModel.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (in.aabhasjindal.otptextview.OtpTextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.otpView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside all three masks used in executeBindings and is the only bit
                // that installs the OTP listeners, so they are attached on the first pass.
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
        // 4 is the view model's variable id; unknown ids leave the binding unchanged and return
        // false.
        if (4 == variableId) {
            setViewModel((com.weltavex.statussaver.ui.fragment.auth.VerifyOTPViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.weltavex.statussaver.ui.fragment.auth.VerifyOTPViewModel ViewModel) {
        // The view model itself is not observed here, only its otp LiveData, which executeBindings
        // registers once this sets bit 0x2.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOtp((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the LiveData value change; it sets 0x1 so the next pass rereads the OTP
     * without reformatting the caption.
     */
    private boolean onChangeViewModelOtp(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOtp, int  fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelOtpGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOtp = null;
        java.lang.String mboundView1AndroidResourcesGetStringOtpSent = null;
        com.weltavex.statussaver.ui.fragment.auth.VerifyOTPViewModel ViewModel = mViewModel;
        java.lang.String viewModelPhoneOrEmail = null;

        if ((dirtyFlags & 0x7L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.otp
                        ViewModelOtp = ViewModel.getOtp();
                    }
                    // Registering on each pass keeps slot 0 following the otp of the current view
                    // model, even after the view model is replaced.
                    updateLiveDataRegistration(0, ViewModelOtp);


                    if (ViewModelOtp != null) {
                        // read ViewModel.otp.getValue()
                        androidxDatabindingViewDataBindingSafeUnboxViewModelOtpGetValue = ViewModelOtp.getValue();
                    }
            // Example: after only an OTP change the bits are 0x1, and 0x1 & 0x6 is 0, so the
            // caption is neither reformatted nor set.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.phoneOrEmail
                        viewModelPhoneOrEmail = ViewModel.getPhoneOrEmail();
                    }


                // Formatted from the caption view's resources with phoneOrEmail as the argument;
                // with no view model, that argument is null.
                mboundView1AndroidResourcesGetStringOtpSent = mboundView1.getResources().getString(R.string.otp_sent, viewModelPhoneOrEmail);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1AndroidResourcesGetStringOtpSent);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.weltavex.statussaver.utils.UtilsKt.otpDataBinding(this.otpView, androidxDatabindingViewDataBindingSafeUnboxViewModelOtpGetValue);
        }
        // Only invalidateAll sets 0x4, so the listeners are not added again on later passes. The
        // listener field is initialised after super returns and before the constructor body, so it
        // is not null here.
        if ((dirtyFlags & 0x4L) != 0) {

            com.weltavex.statussaver.utils.UtilsKt.setOTPListeners(this.otpView, (androidx.databinding.InverseBindingListener)otpViewotpDataBindingAttrChanged);
        }
    }
    // writes the entered OTP back into viewModel.otp
    private InverseBindingListener otpViewotpDataBindingAttrChanged = new InverseBindingListener() {
        // Runs when the OTP view reports edited input. The entered text is read back through
        // getOtp and stored with setValue, which must run on the main thread. Nothing is written
        // when the view model or its otp is null.
        @Override
        public void onChange() {
            java.lang.String otpViewModelOtpValue = com.weltavex.statussaver.utils.UtilsKt.getOtp(otpView);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.weltavex.statussaver.ui.fragment.auth.VerifyOTPViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // viewModel.otp != null
                boolean viewModelOtpJavaLangObjectNull = false;
                // viewModel.otp
                androidx.lifecycle.MutableLiveData<java.lang.String> viewModelOtp = null;

                viewModelOtp = viewModel.getOtp();

                viewModelOtpJavaLangObjectNull = (viewModelOtp) != (null);
                if (viewModelOtpJavaLangObjectNull) {


                    viewModelOtp.setValue(((java.lang.String) (otpViewModelOtpValue)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.otp
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
