package com.miridor.panchangcalendar.utils

import android.app.Dialog
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/** A spinner in a dialog that the user cannot dismiss, released when its activity is destroyed. */
class ProgressDialog(activity: ComponentActivity) {
    private var dialog: Dialog? = Dialog(activity).apply {
        setContentView(ProgressBar(activity))
        setCancelable(false)
    }

    init {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                hide()
                dialog = null
            }
        })
    }

    fun show() = dialog?.show()

    fun hide() = dialog?.dismiss()
}
