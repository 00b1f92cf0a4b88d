/*
 * Subclasses supply the view model through initViewModel, which runs in onCreate, so viewModel can
 * be used from then on. onViewCreated builds the progress dialog and then calls initObservers.
 * Overrides of initObservers should call super to keep the loading and message handling.
 */
package com.weltavex.statussaver.ui.fragment.auth

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.weltavex.statussaver.R
import com.weltavex.statussaver.utils.Utils

/**
 * Base of the log-in screens: holds the screen's view model and shows its loading state and
 * messages.
 */
abstract class AuthBaseFragment<VM : BaseViewModel> : Fragment() {

    lateinit var viewModel: VM

    private var progressDialog: AlertDialog? = null

    abstract fun initViewModel(): VM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        progressDialog = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog)
            .setView(R.layout.layout_progress_dialog).create()
        initObservers()
    }

    open fun initObservers() {
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it) progressDialog?.show() else progressDialog?.dismiss()
        }
        viewModel.toastMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) {
                Utils.showToast(requireContext(), message)
                // Cleared after showing, so the same message is not shown again when an observer
                // reattaches for a new view.
                viewModel.toastMessage.value = null
            }
        }
    }
}
