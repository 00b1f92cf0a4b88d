/*
 * Declares the login_fragment views that callers use directly and the LoginViewModel variable, and
 * provides inflate methods that create the binding from the layout with no parent.
 */
package com.weltavex.statussaver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.weltavex.statussaver.R;
import com.weltavex.statussaver.ui.fragment.auth.LoginViewModel;

/**
 * Generated base for login_fragment. It exposes the phone or e-mail choice, the input, the
 * continue button and the view model.
 */
public abstract class LoginFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Button btnContinue;
    @NonNull
    public final EditText edtPhoneOrEmail;
    @NonNull
    public final RadioGroup radioGroup;
    @Bindable
    protected LoginViewModel mViewModel;
    protected LoginFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnContinue, EditText edtPhoneOrEmail, RadioGroup radioGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContinue = btnContinue;
        this.edtPhoneOrEmail = edtPhoneOrEmail;
        this.radioGroup = radioGroup;
    }
    public abstract void setViewModel(@Nullable LoginViewModel ViewModel);
    @Nullable
    public LoginViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses whatever default component is set on DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching. The runtime resolves the class through
        // the app's mapper, which creates LoginFragmentBindingImpl when the root tag is
        // "layout/login_fragment_0".
        return ViewDataBinding.<LoginFragmentBinding>inflateInternal(inflater, R.layout.login_fragment, null, false, component);
    }
}
