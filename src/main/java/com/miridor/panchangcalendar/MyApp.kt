package com.miridor.panchangcalendar

import android.app.Application
import androidx.activity.ComponentActivity
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase

class MyApp : Application() {
    companion object {
        // The activity that HomeViewModel's ProgressDialog belongs to; MainActivity sets it.
        var activity: ComponentActivity? = null
        val database: DatabaseReference by lazy { FirebaseDatabase.getInstance().reference }
    }
}
