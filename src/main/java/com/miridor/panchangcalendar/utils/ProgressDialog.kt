package com.miridor.panchangcalendar.utils

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/** A spinner in a dialog that the user cannot dismiss. */
class ProgressDialog(activity: Activity) {
    private val dialog = Dialog(activity).apply {
        setContentView(ProgressBar(activity))
        setCancelable(false)
    }

    fun show() = dialog.show()

    fun hide() = dialog.dismiss()
}
