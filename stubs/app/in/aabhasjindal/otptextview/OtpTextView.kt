// Stand-in for the OtpTextView library (not served here): a digits field that tells its listener
// of every change and of a complete code.
package `in`.aabhasjindal.otptextview

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText

interface OTPListener {
    fun onInteractionListener()
    fun onOTPComplete(otp: String)
}

class OtpTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    EditText(context, attrs) {

    var otpListener: OTPListener? = null

    var otp: String?
        get() = text.toString()
        set(value) = setText(value)

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                otpListener?.onInteractionListener()
                if (s.length == OTP_LENGTH) otpListener?.onOTPComplete(s.toString())
            }
        })
    }

    companion object {
        /**
         * Fixed at 4 here, while the real view takes its length from a layout attribute.
         */
        const val OTP_LENGTH = 4
    }
}
