/*
 * Screen where the user submits the received code. onCreate copies the phone or email and the
 * token from the arguments into the view model. The layout is bound to that view model, and
 * Continue hides the keyboard and calls verifyOTP. When onTokenReceived emits a non-empty token,
 * the token is parsed with the shared preferences and a toast reports the subscription state. A
 * login broadcast is then sent, the host activity is finished, and the LiveData is reset to "".
 */
package com.weltavex.statussaver.ui.fragment.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.weltavex.statussaver.R
import com.weltavex.statussaver.databinding.VerifyOtpFragmentBinding
import com.weltavex.statussaver.utils.Utils

class VerifyOTPFragment : AuthBaseFragment<VerifyOTPViewModel>() {

    companion object {
        fun newInstance() = VerifyOTPFragment()
    }

    /**
     * Scoped to this fragment; initViewModel hands this instance to the base class.
     */
    private val verifyOTPViewModel: VerifyOTPViewModel by viewModels()

    private lateinit var binding: VerifyOtpFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing bundle or key gives "" for both values, so neither is ever null.
        viewModel.phoneOrEmail = arguments?.getString("ARG_PHONE", "") ?: ""
        viewModel.token = arguments?.getString("ARG_TOKEN", "") ?: ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = VerifyOtpFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        // Without a lifecycle owner, data binding would not observe the view model's LiveData in
        // the layout.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.btnContinue.setOnClickListener {
            activity?.let { Utils.hideKeyboard(it) }
            viewModel.verifyOTP()
        }
    }

    override fun initObservers() {
        super.initObservers()

        // "" is skipped because it is the reset value posted below.
        viewModel.onTokenReceived.observe(viewLifecycleOwner) {
            if (it.isNotEmpty()) {
                context?.let { c ->
                    val sharedPref = c.getSharedPreferences("SHARED_PREF", Context.MODE_PRIVATE)
                    sharedPref?.let { pref ->
                        val isUserSubscribed = Utils.parseJWTToken(it, pref)
                        activity?.let { m ->
                            if (!isUserSubscribed)
                                Utils.showToast(
                                    m,
                                    m.getString(R.string.user_not_subscribed)
                                )
                            else
                                Utils.showToast(
                                    m,
                                    m.getString(R.string.successfully_logged_in)
                                )
                            // Sent whether or not the user is subscribed, before the activity
                            // closes.
                            m.sendBroadcast(Intent("LOGIN_OR_OUT_BROADCAST"))
                            m.finish()
                        }
                        // Clearing the token keeps a later observer, such as a recreated view,
                        // from handling the same login twice. This runs only when both the context
                        // and the preferences are present.
                        viewModel.onTokenReceived.postValue("")
                    }
                }
            }
        }
    }

    override fun initViewModel(): VerifyOTPViewModel {
        return verifyOTPViewModel
    }
}
