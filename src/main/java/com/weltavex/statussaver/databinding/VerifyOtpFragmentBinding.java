/*
 * Exposes the continue button, the OtpTextView and a bindable VerifyOTPViewModel for
 * verify_otp_fragment. Static inflate and bind overloads locate the layout by its resource id and
 * create the concrete binding through ViewDataBinding. They use the default binding component
 * unless one is passed, and the subclass implements setViewModel.
 */
package com.weltavex.statussaver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltavex.statussaver.R;
import com.weltavex.statussaver.ui.fragment.auth.VerifyOTPViewModel;

import in.aabhasjindal.otptextview.OtpTextView;

public abstract class VerifyOtpFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button btnContinue;
    @NonNull
    public final OtpTextView otpView;
    /**
     * Read through getViewModel and written by the subclass's setViewModel.
     */
    @Bindable
    protected VerifyOTPViewModel mViewModel;
    /**
     * The views come from the subclass already cast; _localFieldCount sets how many observed slots
     * it can register.
     */
    protected VerifyOtpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnContinue, OtpTextView otpView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.otpView = otpView;
    }
    public abstract void setViewModel(@Nullable VerifyOTPViewModel ViewModel);
    @Nullable
    public VerifyOTPViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static VerifyOtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VerifyOtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root supplies layout params and, if attachToRoot is true, becomes the parent.
        return ViewDataBinding.<VerifyOtpFragmentBinding>inflateInternal(inflater, R.layout.verify_otp_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static VerifyOtpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VerifyOtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent, the view is created detached.
        return ViewDataBinding.<VerifyOtpFragmentBinding>inflateInternal(inflater, R.layout.verify_otp_fragment, null, false, component);
    }
    @NonNull
    public static VerifyOtpFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static VerifyOtpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds only for a view inflated from verify_otp_fragment.
        return (VerifyOtpFragmentBinding)bind(component, view, R.layout.verify_otp_fragment);
    }
}
