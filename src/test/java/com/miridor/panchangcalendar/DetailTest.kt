/*
 * Checks DetailActivity as reached from home. Each test launches the app on a generated database
 * and clicks a card or the current month text. Robolectric only records a started activity, so
 * each test then starts the recorded intent itself. open returns the page list, and assertPage
 * checks that it holds twelve pages and which one comes first.
 */
package com.miridor.panchangcalendar

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.miridor.panchangcalendar.adatper.ShowAdapter
import com.miridor.panchangcalendar.ui.DetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DetailTest {
    @After
    fun tearDown() = Glide.tearDown()

    private fun open(intent: Intent): RecyclerView {
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        val detail = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()
        // Runs what setup posted, such as the database answer, so the adapter is in place before
        // the list is returned.
        idle()
        return detail.findViewById(R.id.rcv)
    }

    private fun assertPage(pages: RecyclerView, position: Int) {
        assertTrue(pages.adapter is ShowAdapter)
        assertEquals(12, pages.adapter!!.itemCount)
        // The first visible page shows that scrollToPosition took effect once the list was laid
        // out.
        assertEquals(position, (pages.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
    }

    @Test
    fun aMonthCardOpensItsPageWithTheWholeListAndABanner() {
        val home = launch(database(2030))
        // Position 2 is the third card, "Month 2", and its holder exists only because the cards
        // have been laid out.
        home.cards().findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val pages = open(shadowOf(home).nextStartedActivity)
        assertPage(pages, 2)
        val banner = (pages.context as DetailActivity).banner()
        assertEquals(home.getString(R.string.banner), banner.adUnitId)
        assertEquals(320, banner.adSize.width) // not laid out yet: the screen width
    }

    @Test
    fun theCurrentMonthOpensItsPageFromTheDatabase() {
        val home = launch(database(2030))
        home.findViewById<TextView>(R.id.text_current_month).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // Without data, DetailActivity reads the list through a HomeViewModel and opens the page
        // given by index.
        assertFalse(intent.hasExtra("data"))
        // Calendar.MONTH counts from 0, so January expects page 0.
        assertPage(open(intent), Calendar.getInstance().get(Calendar.MONTH))
    }

    @Test
    fun theSpinnerGoesWhenTheImageLoadsAndWhenItFails() {
        val png = File("src/main/res/drawable/jan.png").absolutePath
        val home = launch(database(2030) { if (it == 0) png else "/missing.png" })
        for ((position, loads) in listOf(0 to true, 1 to false)) {
            home.cards().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            val page = open(shadowOf(home).nextStartedActivity).getChildAt(0)
            val spinner = page.findViewById<View>(R.id.progress_circular)
            // Waits up to 501 rounds of 10 ms, about five seconds, for the spinner to go.
            for (i in 0..500) {
                if (spinner.visibility == View.GONE) break
                Thread.sleep(10)
                idle()
            }
            assertEquals(View.GONE, spinner.visibility)
            // Month 1's missing file leaves no BitmapDrawable, so loads is false for that page.
            assertEquals(loads, page.findViewById<ImageView>(R.id.image).drawable is BitmapDrawable)
        }
    }
}
