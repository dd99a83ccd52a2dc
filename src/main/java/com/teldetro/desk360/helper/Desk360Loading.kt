package com.teldetro.desk360.helper

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The loading spinner of the Desk360 screens. */
class Desk360Loading @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs)
