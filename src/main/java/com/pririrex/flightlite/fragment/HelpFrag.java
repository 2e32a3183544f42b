/*
 * Shows a help screen in which the user picks a launcher from a drop-down in the action bar and
 * sees that launcher's title, large icon and instructions. onActivityCreated does the setup. It
 * colours the two cards for the current theme, builds one SpinnerNavItem per launcher from
 * parallel resource arrays, and puts them in the toolbar spinner. Picking an item stores its title
 * in selectedLauncher, which the floating button later matches against the launcher names to call
 * the matching LauncherInstalled method. onStart, onStop and onDestroyView switch the toolbar
 * title and spinner visibility as the screen comes and goes.
 */
package com.pririrex.flightlite.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.melnykov.fab.FloatingActionButton;
import com.pririrex.flightlite.R;
import com.pririrex.flightlite.ThemeApp;
import com.pririrex.flightlite.fragment.adapters.SpinnerNavItem;
import com.pririrex.flightlite.fragment.adapters.TitleNavigationAdapter;
import com.pririrex.flightlite.util.ApplyTheme;
import com.pririrex.flightlite.util.LauncherInstalled;

import java.util.ArrayList;

public class HelpFrag extends Fragment {

    /**
     * Used both as the log tag and as the screen name sent to analytics.
     */
    public static final String FRAG_TAG = "help";

    /**
     * Holds the title of the last spinner item picked, and starts as this literal until the
     * spinner reports a selection. The floating button compares it against launcher name strings,
     * so it must hold exactly one of those strings to trigger anything.
     */
    private String selectedLauncher = "Action";
    /**
     * Set in onActivityCreated; onStart and onStop use it afterwards, so they rely on that call
     * having run first.
     */
    private ActionBar actionBar;
    /**
     * Rows for the spinner, in the same order as the launchers array. Spinner positions index
     * straight into this list.
     */
    private ArrayList<SpinnerNavItem> rowItems;
    /**
     * The spinner is looked up through the activity rather than this fragment's view, so it stays
     * around after this fragment's view is gone.
     */
    private Spinner spinner;

    @Override
    public void onStart() {
        Log.i(FRAG_TAG, "onStart");
        super.onStart();
        // Runs on every start, so coming back to this screen sends another screen view.
        ThemeApp.sendGoogleAnalyticsEvent_ScreenView(FRAG_TAG);
        // Hides the title again that onStop turned back on; onActivityCreated has set actionBar.
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_help, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.i(FRAG_TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);

        // The button is found through the activity, and this call replaces whatever click listener
        // it had before.
        FloatingActionButton fab = (FloatingActionButton) getActivity().findViewById(R.id.fab1);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The resource string is looked up again at click time for each comparison. If
                // selectedLauncher matches none of the names, the click does nothing. The first
                // match wins, so if two name strings were equal, only the earlier branch would
                // ever run.
                if (selectedLauncher.equals(getString(R.string.launcher_action))) {
                    LauncherInstalled.applyAction(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_adw))) {
                    LauncherInstalled.applyAdw(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_adwex))) {
                    LauncherInstalled.applyAdwEX(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_apex))) {
                    LauncherInstalled.applyApex(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_atom))) {
                    LauncherInstalled.applyAtom(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_aviate))) {
                    LauncherInstalled.applyAviate(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_go))) {
                    LauncherInstalled.applyGo(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_inspire))) {
                    LauncherInstalled.applyInspire(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_kklauncher))) {
                    LauncherInstalled.applyKK(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_lucid))) {
                    LauncherInstalled.applyLucid(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_next))) {
                    LauncherInstalled.applyNext(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_nine))) {
                    LauncherInstalled.applyNine(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_nova))) {
                    LauncherInstalled.applyNova(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_solo))) {
                    LauncherInstalled.applySolo(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_smart))) {
                    LauncherInstalled.applySmart(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_themer))) {
                    LauncherInstalled.applyThemer(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_tsf))) {
                    LauncherInstalled.applyTSF(getActivity());
                } else if (selectedLauncher.equals(getString(R.string.launcher_unicon))) {
                    LauncherInstalled.applyUnicon(getActivity());
                }
            }
        });

        // These two cards are used only for the entry animation at the end of this method.
        CardView cardView1 = (CardView) getActivity().findViewById(R.id.card1);
        CardView cardView2 = (CardView) getActivity().findViewById(R.id.card2);

        View cardLayout1 = getActivity().findViewById(R.id.card_back1);
        View cardLayout2 = getActivity().findViewById(R.id.card_back2);
        // A theme value of 0 picks the light card background; every other value picks the dark
        // one.
        int theme = ApplyTheme.getTheme(getActivity());
        if (theme == 0) {
            cardLayout1.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_light_background));
            cardLayout2.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_light_background));
        } else {
            cardLayout1.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_dark_background));
            cardLayout2.setBackgroundColor(getActivity().getResources().getColor(R.color.cardview_dark_background));
        }

        // action bar
        actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        // string[] menutitles array
        String[] menutitles = getResources().getStringArray(
                R.array.launchers);

        // string[] menudetails array
        String[] menudetails = getResources().getStringArray(
                R.array.launchersDetails_help);

        // string[] menudetailsicons array
        String[] menudetailsicons = getResources().getStringArray(
                R.array.launchersDetails_help_icons);

        // get array of integers (icons)
        TypedArray menuIcons = getResources().obtainTypedArray(
                R.array.launchersIcons_help);

        // get array of integers (icons)
        TypedArray menuIconsLarge = getResources().obtainTypedArray(
                R.array.launchersIcons_help_large);

        // array list to hold object of SpinnerNavigation model class
        rowItems = new ArrayList<SpinnerNavItem>();

        // The loop length comes from the titles array alone, so the detail, icon-detail and both
        // icon arrays must have at least as many entries, or the indexing throws. A missing icon
        // entry becomes -1 through getResourceId's default.
        for (int i = 0; i < menutitles.length; i++) {

            rowItems.add(new SpinnerNavItem(menutitles[i], menuIcons
                    .getResourceId(i, -1), menuIconsLarge
                    .getResourceId(i, -1), menudetails[i], menudetailsicons[i]));
        }
        // The typed arrays are released once every resource id has been copied into the rows, and
        // they must not be read after this point.
        menuIcons.recycle();
        menuIconsLarge.recycle();

        // title drop down adapter
        TitleNavigationAdapter adapter = new TitleNavigationAdapter(
                actionBar.getThemedContext(), rowItems);

        // Made visible here and hidden again in onDestroyView, because the spinner sits in the
        // activity's toolbar and would otherwise stay on screen for other fragments.
        spinner = (Spinner) getActivity().findViewById(R.id.spinner_nav);
        spinner.setVisibility(View.VISIBLE);

        // The toolbar title is hidden so the spinner takes its place. onStop turns the title back
        // on, and onStart hides it again.
        actionBar.setDisplayShowTitleEnabled(false);
        // assigning the spinner navigation
        spinner.setAdapter(adapter);
        // Spinner item selection Listener
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Fills the help card from the row at position and records its title for the floating
            // button. For example, picking position 3 copies rowItems.get(3)'s title into both
            // selectedLauncher and the title view.
            @Override
            public void onItemSelected(AdapterView<?> parentView,
                                       View selectedItemView, int position, long id) {

                // These views are looked up again on every selection instead of being cached.
                ImageView icon = (ImageView) getActivity().findViewById(R.id.help_icon);
                TextView txtTitle = (TextView) getActivity().findViewById(R.id.help_title);
                TextView txtContent = (TextView) getActivity().findViewById(R.id.help_content);
                TextView txtIcon = (TextView) getActivity().findViewById(R.id.help_content_icon);

                selectedLauncher = rowItems.get(position).getTitle();
                txtTitle.setText(rowItems.get(position).getTitle());
                txtContent.setText(rowItems.get(position).getDetails());
                txtIcon.setText(rowItems.get(position).getIcondetails());
                icon.setImageResource(rowItems.get(position).getIconLarge());
                // Each view is invalidated so that it redraws with the new content before its
                // animation starts.
                txtIcon.invalidate();
                txtContent.invalidate();
                txtTitle.invalidate();
                icon.invalidate();
                // The icon drops out while the three text views fade in, and all four animations
                // last one second.
                YoYo.with(Techniques.DropOut).duration(1000).playOn(icon);
                YoYo.with(Techniques.FadeIn).duration(1000).playOn(txtContent);
                YoYo.with(Techniques.FadeIn).duration(1000).playOn(txtIcon);
                YoYo.with(Techniques.FadeIn).duration(1000).playOn(txtTitle);
            }

            // Left empty, so the card keeps showing the last selection.
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        // Both cards bounce in every time the activity is created with this fragment.
        YoYo.with(Techniques.BounceInUp).duration(1000).playOn(cardView1);
        YoYo.with(Techniques.BounceInUp).duration(1000).playOn(cardView2);
    }

    /**
     * Only hides the spinner; its adapter and listener stay attached until another screen replaces
     * them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        spinner.setVisibility(View.INVISIBLE);
    }

    /**
     * Turns the title back on so other screens show it. onStart hides it again if this fragment
     * comes back.
     */
    @Override
    public void onStop() {
        super.onStop();
        actionBar.setDisplayShowTitleEnabled(true);
    }

}
