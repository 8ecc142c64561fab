/*
 * Hosts each screen as a fragment filling the activity's content area: home at first start, then
 * the gallery for the gallery menu item and home for any other item.
 */
package com.miridor.panchangcalendar

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.miridor.panchangcalendar.ui.BaseActivity
import com.miridor.panchangcalendar.ui.gallery.GalleryFragment
import com.miridor.panchangcalendar.ui.home.HomeFragment

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MyApp.activity = this
        // Skipped on recreation, because the fragment manager has already restored the fragment
        // that was showing, and replacing it here would drop a restored gallery.
        if (savedInstanceState == null) show(HomeFragment())
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        show(if (item.itemId == R.id.nav_gallery) GalleryFragment() else HomeFragment())
        return true
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }
}
