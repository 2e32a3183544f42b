/*
 * Shows one icon and its name in a themed MaterialDialog with a single Close button. The
 * two-argument constructor sets both values and onSaveInstanceState keeps them, so a dialog
 * rebuilt after a configuration change still shows the same icon and name.
 */
package com.pririrex.flightlite.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.pririrex.flightlite.MainActivity;
import com.pririrex.flightlite.R;
import com.pririrex.flightlite.util.ApplyTheme;

public class IconDialog extends DialogFragment {

	final String TAG = "ChangelogDialog";

	public int iconResource;
	public String iconname;
	public ImageView imageView;
	public Button button;
	private TextView textView;
	private Activity activity = MainActivity.activity;

	/**
	 * The system recreates the fragment through this constructor; onCreateDialog then takes
	 * iconResource and iconname back from the saved state.
	 */
	public IconDialog() { }

	@SuppressLint("ValidFragment")
	public IconDialog(int iconResource, String name) {
		this.iconResource = iconResource;
		iconname = name;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// On a first creation the bundle is null and the constructor's values stay; otherwise the
		// keys read here are the ones written in onSaveInstanceState.
		if (savedInstanceState != null) {
			iconResource = savedInstanceState.getInt("iconResource");
			iconname = savedInstanceState.getString("iconname");
		}
		int theme = ApplyTheme.getTheme(getActivity());
		Theme current;
		boolean light = false;

		// Only theme 0 gives the light dialog; every other value, for example 2, gives dark.
		if (theme == 0) {
			light = true;
		}

		if (light) {
			current = Theme.LIGHT;
		}else{
			current = Theme.DARK;
		}


		MaterialDialog dialog = new MaterialDialog.Builder(getActivity())
		.customView(R.layout.dialog_icon, false)
		.theme(current)
		.positiveText("Close")
		.callback(new MaterialDialog.ButtonCallback() {
			@Override
			public void onPositive(MaterialDialog dialog) {
				dialog.dismiss();
			}
		}).build();

		// The custom view exists only after build, so the name and icon are set here, once, on the
		// built dialog.
		View view = dialog.getCustomView();

		textView = (TextView) view.findViewById(R.id.icon_name);
		imageView = (ImageView) view.findViewById(R.id.icon);

		textView.setText(iconname);
		imageView.setImageResource(iconResource);
		
		return dialog;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Any new value the dialog shows needs a key here and a matching read in onCreateDialog.
		outState.putInt("iconResource", iconResource);
		outState.putString("iconname", iconname);
	}
}
