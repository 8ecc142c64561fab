/*
 * Holds the shared test helpers and the home-screen tests. database builds a JSON tree whose year
 * value and data node name the same year, with an image string chosen per month. launch writes
 * that tree to a temp file, names the file in the firebase.database property, starts MainActivity
 * and runs the main looper. The tests then read views by id, the adapter's holders and the home
 * fragment's HomeViewModel.
 */
package com.miridor.panchangcalendar

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdView
import com.miridor.panchangcalendar.adatper.CalendarAdapter
import com.miridor.panchangcalendar.ui.home.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

/** Twelve months under calendar/<year>/data; month i is named "Month i" and has image(i). */
fun database(year: Int, image: (Int) -> String = { "" }) = """{"calendar":{"year":$year,"$year":{"data":[""" +
    (0..11).joinToString(",") { """{"id":"$it","month_name":"Month $it","image":"${image(it)}"}""" } + "]}}}"

/** Points the database stand-in at [json] and starts the app as the launcher does. */
fun launch(json: String): MainActivity {
    // deleteOnExit removes each file only when the JVM ends, so every launch leaves one behind
    // until then.
    val file = File.createTempFile("database", ".json").apply { deleteOnExit() }
    file.writeText(json)
    System.setProperty("firebase.database", file.path)
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
}

/**
 * Runs every task queued on the main looper, such as the stubs' posted database answers and
 * committed fragment transactions.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.cards() = findViewById<RecyclerView>(R.id.rcv)

/**
 * The cast fails unless the container's first child is the AdView.
 */
fun Activity.banner() = findViewById<FrameLayout>(R.id.ad_view_container).getChildAt(0) as AdView

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun homeShowsTheDateTheYearAndTheMonthCards() {
        val activity = launch(database(2030))
        val now = Calendar.getInstance()
        // MMMM gives the full month name in the default locale, and the year after it comes from
        // the clock, not the database.
        assertEquals(SimpleDateFormat("MMMM").format(now.time) + " " + now.get(Calendar.YEAR), activity.text(R.id.text_current_month))
        assertEquals(now.get(Calendar.YEAR).toString(), activity.text(R.id.text_current_year))
        // The next-year text is the database's year value, which is 2030 here.
        assertEquals("2030", activity.text(R.id.text_next_year))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        val cards = activity.cards()
        val holders = (0..11).map { cards.findViewHolderForAdapterPosition(it)!! }
        assertEquals((0..11).map { "Month $it" }, holders.map { it.itemView.findViewById<TextView>(R.id.text_current_month).text })
        // Positions 4 to 7 get ViewHolder1, and the other eight positions do not.
        assertEquals((0..11).map { it in 4..7 }, holders.map { it is CalendarAdapter.ViewHolder1 })
        val drawables = listOf(R.drawable.jan, R.drawable.feb, R.drawable.march, R.drawable.apr, R.drawable.may, R.drawable.june,
            R.drawable.july, R.drawable.aug, R.drawable.sep, R.drawable.oct, R.drawable.nov, R.drawable.dec)
        val model = ViewModelProvider(activity.supportFragmentManager.fragments[0])[HomeViewModel::class.java]
        // image2 follows the month's position, jan through dec, whatever the image strings hold,
        // and here those strings are all empty.
        assertEquals(drawables, model.data.value!!.map { it.image2 })
    }

    @Test
    fun aYearWithoutDataShowsTheYearAndNoCards() {
        // This database has a year value with no matching year node, so the year still shows and
        // no cards appear.
        val activity = launch("""{"calendar":{"year":2031}}""")
        assertEquals("2031", activity.text(R.id.text_next_year))
        assertEquals(0, activity.cards().adapter!!.itemCount)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        launch("{") // a refused read
        // The failed read must hide the dialog just as a successful read does.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun theSpinnerGoesWithItsActivity() {
        launch(database(2030))
        Robolectric.buildActivity(MainActivity::class.java).create().start().stop().destroy()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun homeBannerHasTheUnitIdAndTheContainerWidth() {
        val activity = launch(database(2030))
        val banner = activity.banner()
        assertEquals(activity.getString(R.string.banner), banner.adUnitId)
        assertEquals(304, banner.adSize.width) // the container, 320 dp less the padding
    }

    @Test
    fun menuSwitchesToTheGalleryAndBack() {
        val activity = launch(database(2030))
        // clickMenuItem goes through onOptionsItemSelected. idle then lets the asynchronously
        // committed transaction run before the text is read.
        shadowOf(activity).clickMenuItem(R.id.nav_gallery)
        idle()
        assertEquals("This is gallery Fragment", activity.text(R.id.text_gallery))
        shadowOf(activity).clickMenuItem(R.id.nav_home)
        idle()
        assertEquals(12, activity.cards().adapter!!.itemCount)
    }
}
