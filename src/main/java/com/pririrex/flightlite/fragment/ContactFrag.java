/*
 * Shows the contact screen: a message box with an email button, plus four rows that open web and
 * social addresses stored as string resources. Every click first logs an analytics button press;
 * email goes out through a chooser, and the link rows catch runtime failures so a missing handler
 * does not crash the screen.
 */
package com.pririrex.flightlite.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.pririrex.flightlite.R;
import com.pririrex.flightlite.ThemeApp;

public class ContactFrag extends Fragment {

	public static final String FRAG_TAG = "contact";
	public RelativeLayout button;
	public Button button_email;

	@Override
	public void onStart() {
		super.onStart();
		ThemeApp.sendGoogleAnalyticsEvent_ScreenView(FRAG_TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		return inflater.inflate(R.layout.fragment_contact, container, false);
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

				// The message box comes from the fragment's own view, while the buttons below are
				// looked up through the activity.
				final EditText txtName = (EditText) getView().findViewById(R.id.editText);
				txtName.setText("");

				button_email = (Button) getActivity().findViewById(R.id.button);
				button_email.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("contact_email");
						// Read at click time, so whatever is typed when the button is pressed
						// becomes the body.
						String body = txtName.getText().toString();
						Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setType("text/plain");
							// EXTRA_EMAIL expects an array of addresses; here it holds just the
							// app_email string.
							intent.putExtra(Intent.EXTRA_EMAIL, new String[] { getActivity().getResources().getString(R.string.app_email) });
							intent.putExtra(Intent.EXTRA_SUBJECT, "Theme Support for " + getActivity().getResources().getString(R.string.app_name));
							intent.putExtra(Intent.EXTRA_TEXT, body);
						// Wrapping in a chooser lets the user pick the sending app each time.
						getActivity().startActivity(Intent.createChooser(intent, "Send eMail.."));
					}
				});

				// The button field is reused for each row, so once this method ends it refers only
				// to the blog row.
				button = (RelativeLayout) getActivity().findViewById(R.id.web_chrome);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("visit_website");
						try{
							final Intent intent = new Intent(Intent.ACTION_VIEW).setData(
								Uri.parse(getString(R.string.app_website)));
							startActivity(intent);
						}catch (RuntimeException market) {
							market.printStackTrace();
						}
					}
				});
				
				// The next three rows follow the same pattern, each with its own event name and
				// address resource.
				button = (RelativeLayout) getActivity().findViewById(R.id.social_gplus);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("visit_gplus");
							try{
								final Intent intent = new Intent(Intent.ACTION_VIEW).setData(
									Uri.parse(getString(R.string.app_gplus)));
								startActivity(intent);
							}catch (RuntimeException gp) {
								gp.printStackTrace();
							}
					}
				});

				button = (RelativeLayout) getActivity().findViewById(R.id.social_twitter);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("visit_twitter");
						try{
							final Intent intent = new Intent(Intent.ACTION_VIEW).setData(
								Uri.parse(getString(R.string.app_twitter)));
							startActivity(intent);
						}catch (RuntimeException gp) {
							gp.printStackTrace();
						}
					}
				});

				button = (RelativeLayout) getActivity().findViewById(R.id.web_blog);
				button.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ThemeApp.sendGoogleAnalyticsEvent_UiAction_ButtonPress("visit_blog");
						try{
							final Intent intent = new Intent(Intent.ACTION_VIEW).setData(
								Uri.parse(getString(R.string.app_blog)));
							startActivity(intent);
						}catch (RuntimeException gp) {
							gp.printStackTrace();
						}
					}
				});
    }
}
