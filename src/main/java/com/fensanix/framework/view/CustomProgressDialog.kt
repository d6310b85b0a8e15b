package com.fensanix.framework.view

import android.content.Context
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.fensanix.framework.R

/**
 * A small blocking dialog with a spinner and [message], shown while an operation runs. It cannot
 * be cancelled by the user; the caller dismisses it when the operation ends.
 */
class CustomProgressDialog(context: Context, private val message: String) : AppCompatDialog(context) {

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_custom_progress)
        findViewById<TextView>(R.id.progress_message)?.text = message
    }
}
