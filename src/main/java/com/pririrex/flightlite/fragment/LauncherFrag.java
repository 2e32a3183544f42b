/*
 * Builds the Apply list from R.array.launchers. Each name is paired by index with PACKAGES, and
 * the text that LauncherInstalled.isInstalled returns for that package is shown as the row's
 * second line. A tap dispatches by the same position to the matching LauncherInstalled apply
 * method. The string array, PACKAGES and the click switch must keep one order; adding a launcher
 * means inserting it at the same index in all three.
 */
package com.pririrex.flightlite.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.pririrex.flightlite.R;
import com.pririrex.flightlite.ThemeApp;
import com.pririrex.flightlite.fragment.drawer.AbstractNavDrawerActivity;
import com.pririrex.flightlite.util.LauncherInstalled;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Apply screen: every launcher with whether it is installed; a tap applies the icon pack to it.
 */
public class LauncherFrag extends ListFragment {

    /**
     * Tag under which MainActivity places this fragment; it is also sent as the screen name for
     * analytics.
     */
    public static final String FRAG_TAG = "launcher";

    /**
     * The launchers' packages, in the order of R.array.launchers.
     */
    private static final String[] PACKAGES = {LauncherInstalled.action_package, LauncherInstalled.adw_package,
            LauncherInstalled.adwex_package, LauncherInstalled.apex_package, LauncherInstalled.atom_package,
            LauncherInstalled.aviate_pacakge, LauncherInstalled.go_package, LauncherInstalled.inspire_package,
            LauncherInstalled.kklauncher_package, LauncherInstalled.lucid_package, LauncherInstalled.next_package,
            LauncherInstalled.nine_package, LauncherInstalled.nova_package, LauncherInstalled.solo_package,
            LauncherInstalled.smartfree_package, LauncherInstalled.themer_package, LauncherInstalled.tsf_package,
            LauncherInstalled.unicon_package};

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so returning to it reports another
        // screen view.
        ThemeApp.sendGoogleAnalyticsEvent_ScreenView(FRAG_TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AbstractNavDrawerActivity.mToolbar.setTitle("Apply");
        // MainActivity hides the button on drawer taps; hiding it here also covers a screen
        // re-created after a restore, when no tap happens.
        getActivity().findViewById(R.id.fab1).setVisibility(View.GONE);

        String[] launchers = getResources().getStringArray(R.array.launchers);
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        // The loop runs over launchers.length, so R.array.launchers must not hold more entries
        // than PACKAGES, or PACKAGES[i] throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < launchers.length; i++) {
            HashMap<String, String> row = new HashMap<>();
            row.put("name", launchers[i]);
            row.put("state", LauncherInstalled.isInstalled(getActivity(), PACKAGES[i]));
            rows.add(row);
        }
        // simple_list_item_2 shows "name" in text1 and "state" in text2.
        setListAdapter(new SimpleAdapter(getActivity(), rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "state"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions 0 to 16 follow the PACKAGES order; default takes 17, Unicon, and any other
        // position.
        switch (position) {
            case 0: LauncherInstalled.applyAction(getActivity()); break;
            case 1: LauncherInstalled.applyAdw(getActivity()); break;
            case 2: LauncherInstalled.applyAdwEX(getActivity()); break;
            case 3: LauncherInstalled.applyApex(getActivity()); break;
            case 4: LauncherInstalled.applyAtom(getActivity()); break;
            case 5: LauncherInstalled.applyAviate(getActivity()); break;
            case 6: LauncherInstalled.applyGo(getActivity()); break;
            case 7: LauncherInstalled.applyInspire(getActivity()); break;
            case 8: LauncherInstalled.applyKK(getActivity()); break;
            case 9: LauncherInstalled.applyLucid(getActivity()); break;
            case 10: LauncherInstalled.applyNext(getActivity()); break;
            case 11: LauncherInstalled.applyNine(getActivity()); break;
            case 12: LauncherInstalled.applyNova(getActivity()); break;
            case 13: LauncherInstalled.applySolo(getActivity()); break;
            case 14: LauncherInstalled.applySmart(getActivity()); break;
            case 15: LauncherInstalled.applyThemer(getActivity()); break;
            case 16: LauncherInstalled.applyTSF(getActivity()); break;
            default: LauncherInstalled.applyUnicon(getActivity()); break;
        }
    }
}
