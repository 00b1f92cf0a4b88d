/*
 * Wraps a custom-layout AlertDialog in a chained, builder-style API. The constructor inflates the
 * layout, finds its views and shows the dialog immediately, so every later setter changes a dialog
 * that is already on screen. Each setter makes its view visible and returns this for chaining;
 * create is only shorthand for the constructor.
 */
package com.weltavex.statussaver.utils

import android.app.AlertDialog
import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.weltavex.statussaver.R

class MyAlert(private val context: Context) {
    /**
     * Every lateinit field is assigned in initAlert during construction, so all of them are set
     * before any public method can run.
     */
    private lateinit var alertBuilder: AlertDialog.Builder
    private lateinit var view: View
    private lateinit var messageTv: TextView
    private lateinit var titleTv: TextView
    private lateinit var okBtn: Button
    private lateinit var cancelBtn: Button
    private lateinit var alertDialog: AlertDialog

    init {
        initAlert()
    }

    private fun initAlert() {
        alertBuilder = AlertDialog.Builder(context)
        view = LayoutInflater.from(context).inflate(R.layout.layout_my_alert, null)
        alertBuilder.setView(view)
        // The dialog starts non-cancelable; setCancelable can change this after it is shown.
        alertBuilder.setCancelable(false)
        // Must follow the inflate above, because it searches that inflated view.
        initViews()
        // show both builds and displays the dialog, so it is visible once the constructor returns.
        alertDialog = alertBuilder.show()
        // The !! throws if the shown dialog has no window; the drawable replaces the default
        // dialog background.
        alertDialog.window!!.setBackgroundDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.alert_background_margin,
                null
            )
        )
    }

    private fun initViews() {
        messageTv = view.findViewById(R.id.messageTv)
        titleTv = view.findViewById(R.id.titleTv)
        okBtn = view.findViewById(R.id.okBtn)
        cancelBtn = view.findViewById(R.id.cancelBtn)
    }

    fun setCancelable(isCancelable: Boolean): MyAlert {
        alertDialog.setCancelable(isCancelable)
        return this
    }

    fun setMessage(message: Spannable): MyAlert {
        messageTv.visibility = View.VISIBLE
        messageTv.text = message
        return this
    }

    fun setMessage(message: String): MyAlert {
        messageTv.visibility = View.VISIBLE
        messageTv.text = message
        return this
    }

    fun setTitle(title: String): MyAlert {
        titleTv.visibility = View.VISIBLE
        titleTv.text = title
        return this
    }

    fun setOkButton(title: String, listener: View.OnClickListener?): MyAlert {
        okBtn.visibility = View.VISIBLE

        okBtn.text = title
        okBtn.setOnClickListener {
            // The dialog is dismissed before the listener runs, the reverse of the cancel button,
            // where the listener runs first. A null listener just dismisses.
            alertDialog.dismiss()
            listener?.onClick(it)
        }
        return this
    }

    fun setCancelButton(title: String, listener: View.OnClickListener?): MyAlert {
        cancelBtn.visibility = View.VISIBLE
        cancelBtn.text = title
        cancelBtn.setOnClickListener {
            listener?.onClick(it)
            alertDialog.dismiss()
        }
        return this
    }

    /**
     * Replaces any earlier dismiss listener. It fires after either button and on any other
     * dismissal.
     */
    fun onDismiss(onDismiss: () -> Unit) {
        alertDialog.setOnDismissListener {
            onDismiss()
        }
    }

    companion object {
        fun create(context: Context): MyAlert {
            return MyAlert(context)
        }
    }
}
