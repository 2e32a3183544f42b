/*
 * Boots MainActivity under Robolectric and lets queued main-looper work run for a second. It then
 * prints the toolbar title, every drawer label in order, and the visible non-empty text inside the
 * content frame. When the screen property is set, it taps that drawer row, idles another second
 * and prints again. print and printTexts read only the static drawer and toolbar fields of
 * AbstractNavDrawerActivity plus the activity's views.
 */
package com.pririrex.flightlite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pririrex.flightlite.fragment.drawer.AbstractNavDrawerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The start (not a test; surefire's default patterns skip it): Android starts ThemeApp, then
 * MainActivity, and this prints what is on screen. Run: mvn -B test -Dtest=LaunchApp
 * -Dscreen=N taps drawer item N (0 Home ... 5 Contact) and prints that screen too.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // idleFor moves the paused main looper's clock ahead, so work posted with a delay of up to
        // one second runs before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print(activity);

        String screen = System.getProperty("screen");
        if (screen != null) {
            ListView drawer = AbstractNavDrawerActivity.mDrawerListLeft;
            // A non-numeric value makes parseInt throw NumberFormatException and ends the run; the
            // position doubles as the row id.
            int position = Integer.parseInt(screen);
            drawer.performItemClick(drawer.getChildAt(position), position, position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(activity);
        }
    }

    private static void print(MainActivity activity) {
        System.out.println("== " + AbstractNavDrawerActivity.mToolbar.getTitle());
        ListView drawer = AbstractNavDrawerActivity.mDrawerListLeft;
        StringBuilder titles = new StringBuilder("drawer:");
        for (int i = 0; i < drawer.getCount(); i++) {
            titles.append(" [").append(drawer.getItemAtPosition(i)).append(']');
        }
        System.out.println(titles);
        printTexts(activity.findViewById(R.id.content_frame));
    }

    private static void printTexts(View view) {
        // An invisible or gone view is skipped with its whole subtree, so hidden panels print
        // nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A TextView with text is printed and not descended into. A TextView with empty text is
        // not a ViewGroup, so it prints nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
