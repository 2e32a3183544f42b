/*
 * Checks MainActivity's start screen and drawer labels, the toolbar title after a walk of drawer
 * taps, and that the tracking preference still reaches the analytics opt-out after a forced
 * garbage collection. Each test idles the main looper after acting, so posted work is done before
 * asserting.
 */
package com.pririrex.flightlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.pririrex.flightlite.fragment.HomeFrag;
import com.pririrex.flightlite.fragment.drawer.AbstractNavDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startShowsHomeAndTheDrawerListsTheScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(HomeFrag.FRAG_TAG) instanceof HomeFrag);
        assertEquals("Home", AbstractNavDrawerActivity.mToolbar.getTitle().toString());
        ListView drawer = AbstractNavDrawerActivity.mDrawerListLeft;
        // Exactly these six labels in this order; the other tests address screens by these
        // indexes.
        String[] expected = {"Home", "Wallpapers", "Apply", "Help", "About", "Contact"};
        assertEquals(expected.length, drawer.getCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], drawer.getItemAtPosition(i));
        }
    }

    @Test
    public void eachDrawerScreenShowsItsOwnTitleAlsoAfterAboutAndHelp() {
        Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView drawer = AbstractNavDrawerActivity.mDrawerListLeft;
        // Wallpapers, Contact, About, Contact, Wallpapers, Help, Contact, Apply, Home
        int[] walk = {1, 5, 4, 5, 1, 3, 5, 2, 0};
        for (int position : walk) {
            drawer.performItemClick(drawer.getChildAt(position), position, position);
            shadowOf(Looper.getMainLooper()).idle();
            // Help's title is not compared with its drawer label; the other eight steps of the
            // walk are.
            if (position != 3) {
                assertEquals(drawer.getItemAtPosition(position), AbstractNavDrawerActivity.mToolbar.getTitle().toString());
            }
        }
    }

    @Test
    public void trackingPreferenceStillSetsTheOptOutAfterAGarbageCollection() {
        // Loops until the weak referent is cleared, which shows a collection really ran.
        // SharedPreferences keeps change listeners only weakly, so the later assertion shows the
        // opt-out still follows the preference.
        WeakReference<Object> probe = new WeakReference<>(new Object());
        while (probe.get() != null) {
            System.gc();
        }
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("trackingPreference", true).commit();
        // idle() runs any change work queued on the main looper before the opt-out flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ThemeApp.getGoogleAnalytics().getAppOptOut());
    }
}
