/*
 * Hosts the drawer screens. onCreate publishes the running activity in the static field and
 * records the display size in CurrentPixels for full-size wallpaper loads. On a fresh start it
 * shows HomeFrag at drawer position 0. Each later drawer tap reaches onNavItemSelected through the
 * parent's onItemClick, which swaps the matching fragment into R.id.content_frame and sets the
 * floating button's visibility. The Wallpapers screen needs UtilCat to hold a loaded manifest;
 * without one it shows the retry screen.
 */
package com.pririrex.flightlite;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.pririrex.flightlite.core.wallpaper.CurrentPixels;
import com.pririrex.flightlite.core.wallpaper.RetryFragment;
import com.pririrex.flightlite.core.wallpaper.UtilCat;
import com.pririrex.flightlite.fragment.AboutFrag;
import com.pririrex.flightlite.fragment.ContactFrag;
import com.pririrex.flightlite.fragment.HelpFrag;
import com.pririrex.flightlite.fragment.HomeFrag;
import com.pririrex.flightlite.fragment.LauncherFrag;
import com.pririrex.flightlite.fragment.WallpaperFrag;
import com.pririrex.flightlite.fragment.drawer.AbstractNavDrawerActivity;

/**
 * The app's only activity: the drawer with Home, Wallpapers, Apply, Help, About and Contact.
 */
public class MainActivity extends AbstractNavDrawerActivity {

    private static final String TAG = "MainActivity";

    /**
     * The running activity, for the dialogs of LauncherInstalled and IconDialog.
     */
    public static Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, "onCreate");
        // super.onCreate must run first: it inflates the layout and fills mDrawerTitles and
        // mDrawerListLeft, which the lines below read.
        super.onCreate(savedInstanceState);
        activity = this;

        // Stored before any fragment is shown, so that WallpaperFullFrag can request images at
        // this screen size.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        CurrentPixels.setWidth(metrics.widthPixels);
        CurrentPixels.setHeight(metrics.heightPixels);

        // On a restore, the fragment manager re-creates the previous fragment itself, so adding
        // HomeFrag here would replace the restored screen.
        if (savedInstanceState == null) {
            // The activity title, not only the toolbar's, so that onPostCreate keeps it.
            setTitle(mDrawerTitles[0]);
            mDrawerListLeft.setItemChecked(0, true);
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new HomeFrag(), HomeFrag.FRAG_TAG).commit();
        }
    }

    @Override
    protected void onNavItemSelected(int position) {
        Fragment fragment;
        String tag;
        // Positions follow R.array.nav_drawer_items: 1 Wallpapers, 2 Apply, 3 Help, 4 About, 5
        // Contact; 0 and any other value fall to Home.
        switch (position) {
            case 1:
                // Until the manifest has loaded, the retry screen stands in for the grid.
                if (UtilCat.getValue() == null) {
                    fragment = new RetryFragment();
                    tag = RetryFragment.FRAG_TAG;
                } else {
                    fragment = new WallpaperFrag();
                    Bundle args = new Bundle();
                    // Only the first category's wallpapers are passed on, so get(0) requires the
                    // manifest to hold at least one category.
                    args.putSerializable(WallpaperFrag.BUNDLE_TAG, UtilCat.getValue().get(0).wallpaperList);
                    fragment.setArguments(args);
                    tag = WallpaperFrag.FRAG_TAG;
                }
                break;
            case 2:
                fragment = new LauncherFrag();
                tag = LauncherFrag.FRAG_TAG;
                break;
            case 3:
                fragment = new HelpFrag();
                tag = HelpFrag.FRAG_TAG;
                break;
            case 4:
                fragment = new AboutFrag();
                tag = AboutFrag.FRAG_TAG;
                break;
            case 5:
                fragment = new ContactFrag();
                tag = ContactFrag.FRAG_TAG;
                break;
            default:
                fragment = new HomeFrag();
                tag = HomeFrag.FRAG_TAG;
                break;
        }
        // Only Home and Help give the floating button a job.
        findViewById(R.id.fab1).setVisibility(position == 0 || position == 3 ? View.VISIBLE : View.GONE);
        // replace removes whichever fragment is in content_frame, and the tag is the screen's
        // FRAG_TAG.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
    }
}
