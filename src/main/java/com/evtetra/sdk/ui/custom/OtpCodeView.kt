/*
 * Builds a row of number fields for a one-time code and keeps the typed digits in a char array,
 * where a space marks an empty slot. It reports the full code once no slot is blank. Each field's
 * watcher writes its digit into the array, moves focus to a neighbouring field and then checks for
 * completion. The fields are added after the inflated layout, and the index math treats child i +
 * 1 as field i, so child 0 is never focused or cleared. Changing the count rebuilds all fields and
 * discards what was typed.
 */
package com.evtetra.sdk.ui.custom

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.evtetra.sdk.R
import com.evtetra.sdk.utils.toDp

class OtpCodeView : LinearLayout {

    /**
     * Used when no attributes are given; with attributes the styled value replaces it.
     */
    private var charCount: Int = 3
    /**
     * One slot per field; getCode returns a space for each unfilled slot.
     */
    private var typedCode: CharArray = CharArray(charCount) { ' ' }

    var otpCodeChangeListener: OtpCodeChangeListener? = null

    private fun init(attr: AttributeSet?) {

        View.inflate(context, R.layout.vk_view_otp_code, this)
        if (attr != null) {
            val ta =
                context.theme.obtainStyledAttributes(attr, R.styleable.OtpCodeView, 0, 0)
            // A missing ocvCharCount attribute gives 0, which creates no fields.
            charCount = ta.getInteger(R.styleable.OtpCodeView_ocvCharCount, 0)
            ta.recycle()
        }
        // Reallocated because charCount may have changed above or in updateCharCount.
        typedCode = CharArray(charCount) { ' ' }
        createInputs(charCount)
        // Child 1 is the first field.
        selectInput(1)

    }

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        init(attrs)
    }


    private fun createInputs(count: Int) {
        for (i in 0 until count) {
            val input = EditText(context)
            input.id = i
            updateStyle(
                input,
                ContextCompat.getColor(context, android.R.color.black)
            )
            input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {

                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // A cleared field blanks its slot and focuses child i, the previous field; for
                    // i = 0 that index is out of range and focus stays put.
                    if (s.isEmpty()) {
                        typedCode[i] = ' '
                        selectInput(i)
                    } else if (s.length > 1) {
                        val nextIndex = i + 1
                        typedCode[i] = s[0]
                        updateInputField(nextIndex, s[0])
                        if (nextIndex < typedCode.size) {
                            typedCode[nextIndex] = s[1]
                            updateInputField(nextIndex + 1, s[1])
                            selectInput(nextIndex + 1)
                        }
                    } else {
                        // Example: with 3 fields, typing 5 into field 0 stores '5' and focuses
                        // child 2, which is field 1. After the last field, i + 2 equals
                        // childCount, so focus stays.
                        typedCode[i] = s[0]
                        selectInput(i + 2)
                    }
                    notifyListener()
                }

            })
            addView(input)
        }
    }

    private fun updateStyle(input: EditText, color: Int) {

        input.inputType = InputType.TYPE_CLASS_NUMBER
        input.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        input.setTextColor(color)
        // mutate keeps the tint off other views that share this background's drawable state.
        input.background.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        input.minWidth = spotWidth.toDp()
        input.textAlignment = TEXT_ALIGNMENT_CENTER
        input.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun updateCharCount(count: Int) {
        charCount = count
        removeAllViews()
        // With null attributes, init keeps the new charCount.
        init(null)
    }

    private fun selectInput(index: Int) {
        if (index in 1 until childCount) {
            getChildAt(index).requestFocus()
        }
    }

    private fun updateInputField(index: Int, c: Char) {
        val view = getChildAt(index)
        if (view is EditText) {
            view.setText(c.toString())
        }
    }

    private fun notifyListener() {
        val c = typedCode.any {
            it == ' '
        }
        // Runs on every change while all slots are filled, so the listener can fire more than once
        // for one code.
        if (!c) {
            otpCodeChangeListener?.onFilled(String(typedCode))
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                1, 0
            )
        }
    }

    fun clearCode() {
        // Each setText("") runs that field's watcher, which blanks its slot.
        for (i in 1 until childCount) {
            (getChildAt(i) as EditText).setText("")
        }
        selectInput(1)
    }

    fun getCode(): String {
        var s = ""
        for (element in typedCode) {
            s += element
        }
        return s
    }

    companion object {
        private const val textSize = 30f
        private const val spotWidth = 50
    }
}
