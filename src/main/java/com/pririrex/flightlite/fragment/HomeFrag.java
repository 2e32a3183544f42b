/*
 * Shows the home screen: themed cards, four banner icons that drop in shortly after the screen
 * starts, and buttons that open store pages or move to the launcher screen. onActivityCreated sets
 * the toolbar title, card colours, banner images and all click handlers. onStart posts a
 * half-second delayed task that shows and animates the banner icons, and onStop and onDestroy
 * remove it. The floating button and the first description text both replace the content frame
 * with a new LauncherFrag and check row 2 of the shared left drawer list. Each store button sends
 * an analytics press event and then opens a Play Store details page, showing a toast if no app can
 * handle the link.
 */
package com.pririrex.flightlite.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.melnykov.fab.FloatingActionButton;
import com.pririrex.flightlite.R;
import com.pririrex.flightlite.ThemeApp;
import com.pririrex.flightlite.fragment.drawer.AbstractNavDrawerActivity;
import com.pririrex.flightlite.util.ApplyTheme;
import com.shamanland.fab.ShowHideOnScroll;

public class HomeFrag extends Fragment {

    /**
     * Used as the screen name sent to analytics when this fragment starts.
     */
    public static final String FRAG_TAG = "home";
    /**
     * Holds the runnable most recently posted in onStart, so removeCallbacks can cancel that exact
     * one.
     */
    Runnable mRunnable;
    /**
     * Created on the first start, which means it is still null if onStop or onDestroy runs before
     * that.
     */
    Handler handler;

    @Override
    public void onStart() {
        super.onStart();
        ThemeApp.sendGoogleAnalyticsEvent_ScreenView(FRAG_TAG);

        // A new handler and runnable are made on every start. Only the latest one is kept in the
        // fields, so it is the one later removed.
        handler = new Handler();
        // The 500 ms delay lets the screen appear before the banner icons drop in.
        handler.postDelayed(mRunnable = new Runnable() {
            public void run() {
                // The views are looked up at run time through the activity, so the task depends on
                // the fragment still being attached when it fires. Removing it in onStop keeps it
                // from firing after the screen stops.
                ImageView banner_app1 = (ImageView) getActivity().findViewById(R.id.home_icon_1);
                ImageView banner_app2 = (ImageView) getActivity().findViewById(R.id.home_icon_2);
                ImageView banner_app3 = (ImageView) getActivity().findViewById(R.id.home_icon_3);
                ImageView banner_app4 = (ImageView) getActivity().findViewById(R.id.home_icon_4);

                // Each icon is made visible just before its animation so that it shows during the
                // drop.
                banner_app1.setVisibility(View.VISIBLE);
                banner_app2.setVisibility(View.VISIBLE);
                banner_app3.setVisibility(View.VISIBLE);
                banner_app4.setVisibility(View.VISIBLE);

                // The four icons animate together, each over one second.
                YoYo.with(Techniques.DropOut).duration(1000).playOn(banner_app1);
                YoYo.with(Techniques.DropOut).duration(1000).playOn(banner_app2);
                YoYo.with(Techniques.DropOut).duration(1000).playOn(banner_app3);
                YoYo.with(Techniques.DropOut).duration(1000).playOn(banner_app4);
            }
        }, 500);
    }

    /**
     * Cancels the pending banner task in case it was never removed. The null check covers a
     * fragment that was destroyed without ever being started.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(mRunnable);
        }
    }


    /**
     * Removing the task here means a banner animation that hasn't run yet is dropped when the
     * screen stops. The next onStart posts a fresh one.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            handler.removeCallbacks(mRunnable);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view isn't attached here; the fragment manager adds it to the container.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The title is set on the activity's static toolbar each time this fragment's activity
        // setup runs.
        AbstractNavDrawerActivity.mToolbar.setTitle("Home");

        View cardLayout1 = getActivity().findViewById(R.id.card1_back);
        View cardLayout2 = getActivity().findViewById(R.id.card2_back);
        View cardLayout4 = getActivity().findViewById(R.id.card4_back);
        View cardLayout5 = getActivity().findViewById(R.id.card5_back);
        // A theme value of 0 gives all four card backgrounds the light colour; any other value
        // gives them the dark colour.
        int theme = ApplyTheme.getTheme(getActivity());
        if (theme == 0) {
            cardLayout1.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            cardLayout2.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            cardLayout4.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
            cardLayout5.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
        } else {
            cardLayout1.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
            cardLayout2.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
            cardLayout4.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
            cardLayout5.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
        }

        // The scroll view's touch events go to ShowHideOnScroll, which is built with the floating
        // button.
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab1);
        ScrollView scrollView = (ScrollView) getActivity().findViewById(R.id.scrollView1);
        scrollView.setOnTouchListener(new ShowHideOnScroll(fab));
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks row 2 of the static drawer list before replacing the content frame with a
                // new LauncherFrag tagged "launcher". That tag is how the fragment manager can
                // find it later. The description text below repeats these same steps.
                AbstractNavDrawerActivity.mDrawerListLeft.setItemChecked(2, true);
                Fragment launcherFrag = new LauncherFrag();
                getFragmentManager().beginTransaction().replace(R.id.content_frame, launcherFrag, "launcher").commit();
            }
        });

        // Each banner image is set here, and onStart's delayed task then makes the icon visible
        // and animates it.
        ImageView imgv1 = (ImageView) getActivity().findViewById(R.id.home_icon_1);
        imgv1.setImageResource(R.drawable.banner_icon_1);
        ImageView imgv2 = (ImageView) getActivity().findViewById(R.id.home_icon_2);
        imgv2.setImageResource(R.drawable.banner_icon_2);
        ImageView imgv3 = (ImageView) getActivity().findViewById(R.id.home_icon_3);
        imgv3.setImageResource(R.drawable.banner_icon_3);
        ImageView imgv4 = (ImageView) getActivity().findViewById(R.id.home_icon_4);
        imgv4.setImageResource(R.drawable.banner_icon_4);

        TextView textView1 = (TextView) getActivity().findViewById(R.id.description1);
        textView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AbstractNavDrawerActivity.mDrawerListLeft.setItemChecked(2, true);
                Fragment launcherFrag = new LauncherFrag();
                getFragmentManager().beginTransaction().replace(R.id.content_frame, launcherFrag, "launcher").commit();
            }
        });

        // Each button below sends a named press event and then asks the system to view a Play
        // Store details page.
        TextView textView2 = (TextView) getActivity().findViewById(R.id.button2);
        textView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("get_muzei");
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.flight"));
                // If no installed app can handle the view intent, startActivity throws
                // ActivityNotFoundException, which is caught here and shown as a short toast
                // instead of a crash.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // The package id for this page and the ones below comes from a per-card string resource,
        // added after the fixed details prefix.
        TextView textView4 = (TextView) getActivity().findViewById(R.id.button4);
        textView4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("new_theme");
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.card4_package_name)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();

                }
            }
        });
        // Buttons 5 through 8 all send the same "featured_theme" event, so analytics cannot tell
        // which of these cards was pressed.
        TextView textView5 = (TextView) getActivity().findViewById(R.id.button5);
        textView5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("featured_theme");
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.card5_package_name)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();

                }
            }
        });
        TextView textView6 = (TextView) getActivity().findViewById(R.id.button6);
        textView6.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("featured_theme");
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.card6_package_name)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();

                }
            }
        });
        TextView textView7 = (TextView) getActivity().findViewById(R.id.button7);
        textView7.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("featured_theme");
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.card7_package_name)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();

                }
            }
        });
        TextView textView8 = (TextView) getActivity().findViewById(R.id.button8);
        textView8.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("featured_theme");
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(
                        Uri.parse("https://play.google.com/store/apps/details?id=" + getString(R.string.card8_package_name)));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
}
