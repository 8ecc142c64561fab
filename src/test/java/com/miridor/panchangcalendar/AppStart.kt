/*
 * Starts the app under Robolectric with native graphics and lets it settle. It then prints each
 * non-empty text on screen and writes the window as a PNG to target/screenshot.png, asserting
 * nothing.
 */
package com.miridor.panchangcalendar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.FileOutputStream

/** The app's start, left out of the test run: see README.md. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the database answer and Glide load the cards.
        repeat(100) {
            // Each round runs the main looper's queued tasks, then sleeps so that background work
            // can post more, and 100 rounds of 20 ms give about two seconds.
            idle()
            Thread.sleep(20)
        }
        val window = activity.window.decorView
        printTexts(window)
        val bitmap = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        window.draw(Canvas(bitmap))
        FileOutputStream("target/screenshot.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/screenshot.png")
    }

    private fun printTexts(view: View) {
        // Depth-first, so the texts come out in view-tree order.
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
