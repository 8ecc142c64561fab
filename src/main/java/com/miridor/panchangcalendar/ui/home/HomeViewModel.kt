/*
 * Loads calendar entries from the Firebase Realtime Database once, when the view model is created,
 * and publishes them with the year key through LiveData. A progress dialog built on MyApp's
 * current activity is shown for the load and hidden on success or cancellation. Each loaded entry
 * has its image2 set from a local month drawable at the same index.
 */
package com.miridor.panchangcalendar.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.miridor.panchangcalendar.MyApp
import com.miridor.panchangcalendar.R
import com.miridor.panchangcalendar.modal.Data
import com.miridor.panchangcalendar.utils.ProgressDialog

class HomeViewModel() : ViewModel() {

    // get data from firebase using single listener
    private val _data = MutableLiveData<List<Data>>()

    // for get year from firebase
    private val _year = MutableLiveData<String>()

    val data: LiveData<List<Data>> by lazy { _data }
    val year: LiveData<String> by lazy { _year }
    val progressDialog: ProgressDialog

    init {
        // MyApp.activity must be set before this model is created; the !! throws otherwise.
        progressDialog =
            ProgressDialog(MyApp.activity!!)
        dataFetch()
    }


    private fun dataFetch() {
        progressDialog.show()
        val list = ArrayList<Data>()
        MyApp.database.child("calendar")
            .addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(calendar: DataSnapshot) {

                    // calendar/year holds the key of the child whose data node lists the entries,
                    // so the path read is calendar/<year value>/data.
                    val yearKey = calendar.child("year")

                    val child = calendar.child(yearKey.value.toString()).child("data")
                    _year.value = yearKey.value.toString()
                    dataImage()

                    // When that node is missing, data is never set, so observers receive nothing
                    // while the dialog is still hidden.
                    if (child.exists()) {
                        for (value in child.children) {
                            val data = value.getValue(Data::class.java)
                            list.add(data!!)
                        }

                        // Entry i takes image2 from the i-th drawable of dataImage(), pairing
                        // entries with January onward by position.
                        for (i in list.indices) {
                            list[i].image2 = dataImage()[i].image2
                        }

                        _data.value = list
                    }
                    progressDialog.hide()
                }

                override fun onCancelled(error: DatabaseError) {
                    progressDialog.hide()
                }
            })
    }

    /**
     * Builds a fresh list of twelve Data objects, one month drawable each, ordered January to
     * December.
     */
    fun dataImage(): List<Data> {
        val list = ArrayList<Data>()
        list.add(Data(R.drawable.jan))
        list.add(Data(R.drawable.feb))
        list.add(Data(R.drawable.march))
        list.add(Data(R.drawable.apr))
        list.add(Data(R.drawable.may))
        list.add(Data(R.drawable.june))
        list.add(Data(R.drawable.july))
        list.add(Data(R.drawable.aug))
        list.add(Data(R.drawable.sep))
        list.add(Data(R.drawable.oct))
        list.add(Data(R.drawable.nov))
        list.add(Data(R.drawable.dec))
        return list
    }
}
