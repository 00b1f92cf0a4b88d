/*
 * The layout binds to the view model for the entered text and the email-or-phone choice. Continue
 * hides the keyboard and calls getOTPCode with the text, "email" or "msisdn", and null.
 * initObservers adds two observers to the base ones: one switches the input type, and the other
 * navigates when showOTPScreen holds an id.
 */
package com.weltavex.statussaver.ui.fragment.auth

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.weltavex.statussaver.R
import com.weltavex.statussaver.databinding.LoginFragmentBinding
import com.weltavex.statussaver.utils.Utils

/**
 * Asks for a phone number or an e-mail address and requests the OTP for it; the server's OTP id
 * opens the code screen.
 */
class LoginFragment : AuthBaseFragment<LoginViewModel>() {

    /**
     * initViewModel returns this property, so AuthBaseFragment's viewModel is this same
     * fragment-scoped instance.
     */
    private val loginViewModel: LoginViewModel by viewModels()

    private lateinit var binding: LoginFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LoginFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Required for the binding's LiveData expressions to refresh the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.btnContinue.setOnClickListener {
            activity?.let { Utils.hideKeyboard(it) }
            // An empty field sends an empty string; nothing is checked here before the call.
            viewModel.getOTPCode(
                viewModel.phoneNumberOrEmail.value ?: "",
                if (viewModel.isEmailSelected.value == true) "email" else "msisdn",
                null
            )
        }
    }

    override fun initObservers() {
        super.initObservers()

        viewModel.isEmailSelected.observe(viewLifecycleOwner) { isEmail ->
            binding.edtPhoneOrEmail.inputType =
                if (isEmail) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS else InputType.TYPE_CLASS_PHONE
        }

        viewModel.showOTPScreen.observe(viewLifecycleOwner) { otpId ->
            // An empty id is the idle value, set again below so that a new view does not reopen it.
            if (otpId.isNotEmpty() && findNavController().currentDestination?.id == R.id.loginFragment) {
                // Passes the entered value and the OTP id to the code screen as ARG_PHONE and
                // ARG_TOKEN.
                findNavController().navigate(
                    R.id.action_loginFragment_to_verifyOTPFragment,
                    bundleOf("ARG_PHONE" to viewModel.phoneNumberOrEmail.value, "ARG_TOKEN" to otpId)
                )
                viewModel.showOTPScreen.value = ""
            }
        }
    }

    override fun initViewModel(): LoginViewModel {
        return loginViewModel
    }
}
