/*
 * Shows the about screen: it colors three cards light or dark by the stored theme, sets the action
 * bar title and wires four text links that each log an analytics button press and then open a web
 * address in another app. A screen-view event is logged each time the fragment starts. The host
 * must be an AppCompatActivity, since the title is set through its support action bar.
 */
package com.pririrex.flightlite.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.pririrex.flightlite.R;
import com.pririrex.flightlite.ThemeApp;
import com.pririrex.flightlite.util.ApplyTheme;

public class AboutFrag extends Fragment {

	public static final String FRAG_TAG = "about";
	public ImageButton button;

	@Override
	public void onStart() {
		super.onStart();
		ThemeApp.sendGoogleAnalyticsEvent_ScreenView(FRAG_TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passes false so the fragment manager, not the inflater, adds the view to the container.
		return inflater.inflate(R.layout.fragment_about, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The cards are found through the activity, which works here because the fragment's view
		// is already attached when onActivityCreated runs.
		View cardLayout1 = getActivity().findViewById(R.id.card1_back);
		View cardLayout2 = getActivity().findViewById(R.id.card2_back);
		View cardLayout4 = getActivity().findViewById(R.id.card4_back);

		int theme = ApplyTheme.getTheme(getActivity());
		boolean light = false;
		// Theme values 0 and 2 count as light, so 2 gets the light card color; any other value,
		// such as 1, gets dark.
		if (theme == 0 | theme == 2) {
			light = true;
		}
		if (light) {
			cardLayout1.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
			cardLayout2.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
			cardLayout4.setBackgroundColor(getResources().getColor(R.color.cardview_light_background));
		} else{
			cardLayout1.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
			cardLayout2.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
			cardLayout4.setBackgroundColor(getResources().getColor(R.color.cardview_dark_background));
		}

		((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("About");


		///////////////////////////////////////////////////
		//Buttons stuff
		///////////////////////////////////////////////////

        final TextView textview = (TextView) getView().findViewById(R.id.visitbigdxblog);
        // Each handler logs its press before starting the intent; startActivity throws if no
        // installed app can open the address.
        textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
        					ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("visit_bigdx_blog");
                  // ACTION_VIEW with an http or https address lets the system pick a browser or
                  // another app that handles it.
                  final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.designer.example/"));
                  startActivity(intent);
                }
        });

        final TextView textview1 = (TextView) getView().findViewById(R.id.visitbigdxthemes);
        textview1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
        					ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("visit_bigdx_playstore");
                  final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer"));
                  startActivity(intent);
                }
        });

				final TextView textview2 = (TextView) getView().findViewById(R.id.followbigdx);
        textview2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
        					ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("follow_bigdx");
                  final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("http://www.twitter.com/exampledeveloper"));
                  startActivity(intent);
                }
        });

				// This link is wired without a local variable, but works the same as the three
				// above.
				getView().findViewById(R.id.gplusbigdx).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("gplus_bigdx");
							final Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://plus.google.com/+exampledeveloper/posts"));
							startActivity(intent);
						}
				});
  }
}
