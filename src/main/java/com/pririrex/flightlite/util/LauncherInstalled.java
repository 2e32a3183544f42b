/*
 * Applies this app's icon pack or theme to a set of home-screen launchers by sending each one the
 * intent or broadcast it listens for, or offers the Play Store page when that launcher is absent.
 * Each apply method stores its Context in the static mContext and checks the launcher's package
 * with isAppInstalledCard. If the package is present, it builds an intent from the package, action
 * and extra constants below, in most cases carrying this app's package name, then starts it or
 * broadcasts it. If the package is missing, it shows a MaterialDialog built on
 * MainActivity.activity and themed by getDialogTheme, whose positive button logs an event through
 * ThemeApp and opens the store page for that package. The dialog callbacks read mContext only when
 * a button is pressed, so the most recent call to any method decides which context they use.
 */
package com.pririrex.flightlite.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.pririrex.flightlite.MainActivity;
import com.pririrex.flightlite.R;
import com.pririrex.flightlite.ThemeApp;

public class LauncherInstalled {

	/**
	 * Shared by every method and every dialog callback in the class. Each public entry point
	 * overwrites it before use, so its value is always the context of the latest call, not of the
	 * call that built a still-open dialog.
	 */
	public static Context mContext;

	/**
	 * Creating an instance only replaces the static mContext; none of the methods below need an
	 * instance, because each one sets mContext again from its own argument.
	 */
	public LauncherInstalled(Context context) {
		mContext = context;
	}

	/**
	 * Package names used both for installed checks and for building store URLs of the form
	 * details?id= followed by the package. The lucid pair and the smartfree/smartpro pair each let
	 * a method accept either of two packages.
	 */
	public static final String kklauncher_package = "com.kk.launcher",
			aviate_pacakge = "com.tul.aviate", next_package = "com.gtp.nextlauncher", adw_package = "org.adw.launcher",
			adwex_package = "org.adwfreak.launcher", nova_package = "com.teslacoilsw.launcher",
			apex_package = "com.anddoes.launcher", solo_package = "home.solo.launcher.free", nine_package = "com.gridappsinc.launcher.free",
			smartfree_package = "ginlemon.flowerfree", smartpro_package = "ginlemon.flowerpro", action_package = "com.actionlauncher.playstore",
			inspire_package = "com.bam.android.inspirelauncher", atom_package = "com.dlto.atom.launcher", go_package = "com.gau.go.launcherex",
			lucid_package = "com.powerpoint45.launcher", tsf_package = "com.tsf.shell", lucidpro_package = "com.powerpoint45.launcherpro",
			unicon_package = "sg.ruqqq.IconThemer";

	/**
	 * Package of the app that applyThemer checks and launches; themer_intent is declared alongside
	 * it but is not read by any method here.
	 */
	public static String themer_package = "com.mycolorscreen.themer", themer_intent = "com.mycolorscreen.themer.INTENT_APPLY_THEME";

	/**
	 * Intent actions, extra keys and activity class names each launcher expects. The tsf_component
	 * and next_intent values are activity class names placed into a ComponentName rather than
	 * actions, and action_extra is an extra key added to a launch intent.
	 */
	public static final String kklauncher_intent = "com.kk.launcher.APPLY_ICON_THEME", kklauncher_extra_type = "com.kk.launcher.theme.EXTRA_NAME",
			kklauncher_extra_package = "com.kk.launcher.theme.EXTRA_PKG", nova_intent = "com.teslacoilsw.launcher.APPLY_ICON_THEME",
			nova_extra_package = "com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", adw_intent = "org.adw.launcher.SET_THEME",
			adw_extra = "org.adw.launcher.theme.NAME", apex_intent = "com.anddoes.launcher.SET_THEME", apex_extra = "com.anddoes.launcher.THEME_PACKAGE_NAME",
			aviate_action = "com.tul.aviate.SET_THEME", aviate_extra = "THEME_PACKAGE", solo_intent = "home.solo.launcher.free.APPLY_THEME",
			atom_intent = "com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS", inspire_action = "com.bam.android.inspirelauncher.action.ACTION_SET_THEME",
			nine_intent = "com.gridappsinc.launcher.action.THEME", lucid_intent = "com.powerpoint45.action.APPLY_THEME", go_intent = "com.gau.go.launcherex.MyThemes.mythemeaction",
			action_extra = "apply_icon_pack", tsf_component = "com.tsf.shell.ShellActivity", next_intent = "com.gtp.nextlauncher.themeManager.ThemeManageActivity",
			smart_action = "ginlemon.smartlauncher.setGSLTHEME";

	/**
	 * Returns true when the package manager knows the package and false when the lookup throws
	 * NameNotFoundException. It also sets mContext, so calling it from outside the apply methods
	 * changes the context the dialogs later use.
	 */
	public static boolean isAppInstalledCard(String uri, Context context) {
		mContext = context;
		PackageManager pm = mContext.getPackageManager();
		// Without a package manager the app is assumed to be installed
		boolean app_installed = true;
		if (pm != null) {
			try {
				// The returned PackageInfo is discarded; only whether the call throws matters. For
				// example, a package that is not installed throws, which sets app_installed to
				// false.
				pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException e) {
				app_installed = false;
			}
		}
		return app_installed;
	}

	/**
	 * Reports installation as the strings "Installed" or "Not Installed" instead of a boolean, so
	 * callers compare text rather than test a flag.
	 */
	public static String isInstalled(Context context, String launcher) {
		mContext = context;
		PackageManager pm = mContext.getPackageManager();
		String isApp = "Not Installed";
		try {
			if (pm != null) {
				// When pm is null, the lookup is skipped and control falls through to the
				// assignment below, so the result is "Installed". This matches the null-manager
				// assumption in isAppInstalledCard.
				pm.getPackageInfo(launcher, PackageManager.GET_ACTIVITIES);

			}
			// Reached only when getPackageInfo did not throw; a NameNotFoundException jumps past
			// it, leaving the initial "Not Installed".
			isApp = "Installed";

		} catch (PackageManager.NameNotFoundException e) {
		}
		return isApp;
	}

	// DIALOG THEME

	private static Theme getDialogTheme(Context context) {
		// Maps the app's stored theme id to a dialog theme. Only 0 gives LIGHT; any other value,
		// such as 1 or -1, gives DARK.
		int ThemeID = ApplyTheme.getTheme(context);
		if (ThemeID == 0) {
			return Theme.LIGHT;
		} else {
			return Theme.DARK;
		}
	}

	// KK LAUNCHER

	public static void applyKK(Context context) {
		// When the package is present, sends the apply action with this app's display name and
		// package name as extras. Otherwise it offers the store page through the shared dialog
		// pattern. The analytics event is sent before the check, so it is logged whether or not
		// the launcher is installed.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "kklauncher");
		if (isAppInstalledCard(kklauncher_package, mContext)) {
			// The action alone could match several apps; setPackage below narrows resolution to
			// kklauncher_package, so only that app can receive it.
			Intent kklauncher_theme = new Intent(kklauncher_intent);
			kklauncher_theme.setPackage("com.kk.launcher"); //comment this line to find different icon pack apps
			kklauncher_theme.putExtra(kklauncher_extra_type, mContext.getString(R.string.app_name));
			kklauncher_theme.putExtra(kklauncher_extra_package, mContext.getPackageName());
			try {
				// When no activity in the target package handles the action, startActivity throws
				// ActivityNotFoundException, which is caught and turned into a short toast instead
				// of a crash.
				mContext.startActivity(kklauncher_theme);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
		} else {
			// The dialog is built on MainActivity.activity rather than on mContext, so a window
			// can be shown even when the passed context is not an Activity. MainActivity.activity
			// must be set before this runs.
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_kklauncher) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Logs "get_theme" with the launcher's display name, not its package, so the
					// event label comes from the string resource.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_kklauncher));
					// Opens the public store page for the package as an https ACTION_VIEW, which
					// the store app or a browser can handle.
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + kklauncher_package));
					mContext.startActivity(intent);

				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					// Only closes the dialog; no analytics event is logged for a cancel.
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();

		}

	}

	//NOVA LAUNCHER

	public static void applyNova(Context context) {
		// Sends the apply action with only the package extra and restricts it to nova_package. The
		// long toast that follows appears after the try block, so it shows even when the start
		// failed and the error toast was shown.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "nova");
		if (isAppInstalledCard(nova_package, mContext)) {
			Intent nova_theme = new Intent(nova_intent);
			nova_theme.setPackage("com.teslacoilsw.launcher"); //comment this line to find different icon pack apps
			// The launcher reads the icon pack from this extra, so it must hold this app's own
			// package name, taken from mContext.
			nova_theme.putExtra(nova_extra_package, mContext.getPackageName());
			try {
				mContext.startActivity(nova_theme);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
			Toast.makeText(mContext, mContext.getString(R.string.applynovatoast), Toast.LENGTH_LONG).show();
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_nova) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Same store-offer callback as in applyKK, keyed to the nova strings and
					// package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_nova));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + nova_package));
					mContext.startActivity(intent);

				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();

		}

	}

	// ADW/X Launcher
	public static void applyAdw(Context context) {
		// Checks adw_package and sends adw_intent with this app's package in adw_extra. Unlike the
		// KK and Nova paths, no setPackage call is made, so any app that handles the action can
		// resolve it.
		mContext = context;
		if (isAppInstalledCard(adw_package, mContext)) {

			Intent adw_theme = new Intent(adw_intent);
			adw_theme.putExtra(adw_extra, mContext.getPackageName());
			try {
				mContext.startActivity(adw_theme);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}

			// Runs after the try as well, so the success toast follows the error toast when no
			// activity was found.
			Toast.makeText(mContext, mContext.getString(R.string.applyadwtoast), Toast.LENGTH_SHORT).show();
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_adw) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Logs the store visit under the adw display name, then opens that package's
					// page.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_adw));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + adw_package));
					mContext.startActivity(intent);

				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		}
	}

	// ADW/X EX Launcher
	public static void applyAdwEX(Context context) {
		// Uses the same action and extra as applyAdw but checks adwex_package, so this variant is
		// chosen only by which package is installed.
		mContext = context;
		if (isAppInstalledCard(adwex_package, mContext)) {
			Intent adwextheme = new Intent(adw_intent);
			adwextheme.putExtra(adw_extra, mContext.getPackageName());
			try {
				mContext.startActivity(adwextheme);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();

			}
			// Shows the same applyadwtoast message as applyAdw, since both paths send the same
			// action.
			Toast.makeText(mContext, mContext.getString(R.string.applyadwtoast), Toast.LENGTH_SHORT).show();
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_adwex) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Logs the adwex display name and opens the store page for adwex_package
					// rather than adw_package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_adwex));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + adwex_package));
					mContext.startActivity(intent);

				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		}
	}

	// APEX Launcher
	public static void applyApex(Context context) {
		// Sends apex_intent with this app's package in apex_extra and shows the apex toast
		// afterwards, whether or not the start succeeded.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "apex");
		if (isAppInstalledCard(apex_package, mContext)) {
			Intent apex_theme = new Intent(apex_intent);
			apex_theme.putExtra(apex_extra, mContext.getPackageName());
			try {
				mContext.startActivity(apex_theme);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
			Toast.makeText(mContext, mContext.getString(R.string.applyapextoast), Toast.LENGTH_SHORT).show();
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_apex) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Store-offer callback keyed to the apex strings and package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_apex));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + apex_package));
					mContext.startActivity(intent);

				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		}
	}

	// ACTION Launcher
	public static void applyAction(Context context) {
		// Instead of a custom action, asks the package manager for the package's normal launch
		// intent and adds action_extra to it, so the launcher opens to its main screen with the
		// icon pack name attached.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "action");
		if (isAppInstalledCard(action_package, mContext)) {
			Intent action_theme = mContext.getPackageManager().getLaunchIntentForPackage(action_package);
			action_theme.putExtra(action_extra, mContext.getPackageName());

			// This start is not inside a try, so any exception it throws reaches the caller
			// instead of becoming a toast.
			mContext.startActivity(action_theme);

			Toast.makeText(mContext, mContext.getString(R.string.applyactiontoast), Toast.LENGTH_LONG).show();
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_action) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Store-offer callback keyed to the action strings and package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_action));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + action_package));
					mContext.startActivity(intent);

				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		}
	}

	// AVIATE Launcher
	public static void applyAviate(Context context) {
		// Sends aviate_action with this app's package in aviate_extra. It is the only apply path
		// here that adds FLAG_ACTIVITY_NEW_TASK before starting.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "aviate");
		if (isAppInstalledCard(aviate_pacakge, mContext)) {
			Intent aviate_theme = new Intent(aviate_action); //action
			aviate_theme.putExtra(aviate_extra, mContext.getPackageName()); //extra
			// Android requires this flag when an activity is started from a context that is not an
			// Activity, so the start also works for application or service contexts.
			aviate_theme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				mContext.startActivity(aviate_theme);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
			Toast.makeText(mContext, mContext.getString(R.string.applyaviatetoast), Toast.LENGTH_SHORT).show();
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_aviate) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Logs the aviate display name, then opens the store page built from
					// aviate_pacakge.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_aviate));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + aviate_pacakge));
					mContext.startActivity(intent);
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();

		}
	}

	// ATOM Launcher
	public static void applyAtom(Context context) {
		// Opens the launcher's theme settings through atom_intent, passing this app's package
		// under the literal key "packageName" rather than a constant.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "atom");
		if (isAppInstalledCard(atom_package, mContext)) {
			Intent atom_theme = new Intent(atom_intent);
			atom_theme.putExtra("packageName", mContext.getPackageName());
			try {
				mContext.startActivity(atom_theme);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();

			}
			Toast.makeText(mContext, mContext.getString(R.string.applyatomtoast), Toast.LENGTH_SHORT).show();
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_atom) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Store-offer callback keyed to the atom strings and package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_atom));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + atom_package));
					mContext.startActivity(intent);
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();

		}
	}

	// Inspire Launcher
	public static void applyInspire(Context context) {
		// Applies through three steps in order: a broadcast naming this app as theme, a second
		// broadcast naming it as icon pack, then an explicit start of the launcher so the user
		// sees the result.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "inspire");
		if (isAppInstalledCard(inspire_package, mContext)) { // theme
			Intent inspire_theme = new Intent(inspire_action);
			// Here the package name comes from MainActivity.activity instead of mContext; both
			// name this app, but the activity field must be non-null for this line.
			inspire_theme.putExtra("theme_name", MainActivity.activity.getPackageName());
			inspire_theme.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MainActivity.activity.sendBroadcast(inspire_theme); // icon pack
			// Uses the same action as the first broadcast but a different extra key, so the
			// receiver can tell the theme request from the icon pack request.
			Intent inspire_icon_pack = new Intent(inspire_action);
			inspire_icon_pack.putExtra("icon_pack_name", MainActivity.activity.getPackageName());
			inspire_icon_pack.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MainActivity.activity.sendBroadcast(inspire_icon_pack); // launch launcher
			Intent launch_intent = new Intent();
			// The class name is the package followed by ".Launcher", so with inspire_package the
			// component becomes that package plus ".Launcher". Renaming the package constant also
			// renames the class.
			launch_intent.setComponent(new ComponentName(inspire_package, inspire_package + ".Launcher"));
			try {
				mContext.startActivity(launch_intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_inspire) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Store-offer callback keyed to the inspire strings and package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_inspire));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + inspire_package));
					mContext.startActivity(intent);
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		}
	}

	// Next Launcher
	public static void applyNext(Context context) {
		// Opens the launcher's own theme manager screen directly, passing no extras, and then
		// shows a long toast for the user to finish there.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "next");
		if (isAppInstalledCard(next_package, mContext)) {
			Intent i = new Intent(Intent.ACTION_MAIN);
			// next_intent holds an activity class name, not an action, so the intent is explicit
			// and resolves only to that activity inside next_package.
			i.setComponent(new ComponentName(next_package, next_intent));
			try {
				mContext.startActivity(i);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
			Toast.makeText(mContext, mContext.getString(R.string.applynexttoast), Toast.LENGTH_LONG).show();
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_next) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Store-offer callback keyed to the next strings and package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_next));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + next_package));
					mContext.startActivity(intent);
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		}
	}

	// Go Launcher
	public static void applyGo(Context context) {
		// Applies through a broadcast rather than an activity start, with an integer "type" of 1
		// and this app's package under "pkgname".
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "go");
		if (isAppInstalledCard(go_package, mContext)) {
			Intent go_theme = new Intent(go_intent);
			go_theme.putExtra("type", 1);
			go_theme.putExtra("pkgname", mContext.getPackageName());
			try {
				// Being a broadcast, delivery does not wait for any receiver. The toast below
				// follows straight away, without confirming that the launcher accepted the pack.
				mContext.sendBroadcast(go_theme);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
			Toast.makeText(mContext, mContext.getString(R.string.applygotoast), Toast.LENGTH_SHORT).show();
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_go) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Store-offer callback keyed to the go strings and package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_go));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + go_package));
					mContext.startActivity(intent);
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		}
	}

	// Lucid Launcher & Lucid Launcher Pro
	public static void applyLucid(Context context) {
		// Accepts either the free or the pro package. The second check runs only when the first
		// returns false, so with the free package installed the pro package is never looked up.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "lucid");
		if (isAppInstalledCard(lucid_package, mContext) || isAppInstalledCard(lucidpro_package, mContext)) {
			Intent lucid = new Intent(lucid_intent);
			// The icon pack name goes under the literal key "icontheme". No success toast follows,
			// so feedback appears only if the start fails.
			lucid.putExtra("icontheme", mContext.getPackageName());
			try {
				mContext.startActivity(lucid);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_lucid) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Offers only lucid_package on the store even though lucidpro_package also
					// passes the check above.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_lucid));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + lucid_package));
					mContext.startActivity(intent);
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();

		}
	}

	//TSF LAUNCHER
	public static void applyTSF(Context context) {
		// Starts the launcher's shell activity explicitly, then shows its instructions toast.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "tsf");
		if (isAppInstalledCard(tsf_package, mContext)) {
			Intent tsf = new Intent(Intent.ACTION_MAIN);
			tsf.setComponent(new ComponentName(tsf_package, tsf_component));
			try {
				mContext.startActivity(tsf);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
			// Runs twice (i = 0 and 1), queueing the same long toast back to back so the message
			// stays on screen for two long toast durations.
			for (int i = 0; i < 2; i++) {
				Toast.makeText(mContext, mContext.getString(R.string.applytsftoast), Toast.LENGTH_LONG).show();
			}
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_tsf) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Store-offer callback keyed to the tsf strings and package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_tsf));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + tsf_package));
					mContext.startActivity(intent);
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		}
	}

	// Smart Launcher
	public static void applySmart(Context context) {
		// The check is inverted compared with the other methods: the dialog branch comes first and
		// runs only when neither the free nor the pro package is found, and installing either one
		// leads to the apply branch.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "smart");
		if (!isAppInstalledCard(smartfree_package, mContext) && !isAppInstalledCard(smartpro_package, mContext)) {
			// Offer to open the Play Store page
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_smart) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_smart));
					// Offers the free package's store page, since either package would satisfy the
					// check.
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + smartfree_package));
					mContext.startActivity(intent);
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		} else {
			try
			{
				// Sends an implicit intent built from smart_action with this app's package under
				// "package". Because the success toast sits inside the try, it shows only when
				// this start did not throw, unlike the paths that toast after the try.
				mContext.startActivity(new Intent().setAction(smart_action).putExtra("package", mContext.getPackageName()));
				Toast.makeText(mContext, mContext.getString(R.string.applysmarttoast), Toast.LENGTH_LONG).show();
			}
			catch (ActivityNotFoundException e)
			{
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}

		}
	}

	// Solo Launcher
	public static void applySolo(Context context) {
		// Applies through a broadcast carrying both this app's package and display name, then
		// shows a long toast straight away, since a broadcast gives no result back.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "solo");
		if (isAppInstalledCard(solo_package, mContext)) {
			Intent solo_theme = new Intent(solo_intent);
			solo_theme.putExtra("EXTRA_PACKAGENAME", mContext.getPackageName());
			solo_theme.putExtra("EXTRA_THEMENAME", mContext.getString(R.string.app_name));
			try {
				mContext.sendBroadcast(solo_theme);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, "Cannot Find Play Store to open", Toast.LENGTH_SHORT).show();
			}
			Toast.makeText(mContext, mContext.getString(R.string.applysolotoast), Toast.LENGTH_LONG).show();
		} else {
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_solo) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Store-offer callback keyed to the solo strings and package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_solo));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + solo_package));
					mContext.startActivity(intent);
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		}
	}

	// Unicon Launcher
	public static void applyUnicon(Context context)
	{
		// Only opens the app's main screen; it sends no icon pack extras, so the user picks the
		// pack there, as the short toast tells them.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "unicon");
		if (isAppInstalledCard(unicon_package, mContext))
		{
			// ACTION_MAIN with CATEGORY_LAUNCHER, restricted to unicon_package, resolves to that
			// package's launcher entry activity. No try surrounds this start.
			Intent i = new Intent(Intent.ACTION_MAIN);
			i.addCategory(Intent.CATEGORY_LAUNCHER);
			i.setPackage(unicon_package);
			mContext.startActivity(i);
			Toast.makeText(mContext, "You are now taken to the Unicon main interface.", Toast.LENGTH_SHORT).show();
		}
		else
		{
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_unicon) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Store-offer callback keyed to the unicon strings and package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_unicon));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + unicon_package));
					mContext.startActivity(intent);
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		}
	}

	//Themer
	public static void applyThemer(Context context)
	{
		// Even when the package is installed, shows an instruction dialog first and opens the app
		// only if the user confirms, so the app is not started without that step.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "themer");
		if (isAppInstalledCard(themer_package, mContext))
		{
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity)
					.title(mContext.getString(R.string.applythemer_popup_title))
					.content(R.string.applythemer_popup)
					.theme(getDialogTheme(mContext)).positiveText(R.string.apply_special_instruction_understood)
					.positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText(R.string.apply_special_instruction_dismiss)
					.callback(new MaterialDialog.ButtonCallback()
					{
						@Override
						public void onPositive(MaterialDialog dialog)
						{
							// Builds the same launcher-entry intent used in applyUnicon, here for
							// themer_package, and runs it only from the positive button.
							Intent i = new Intent(Intent.ACTION_MAIN);
							i.addCategory(Intent.CATEGORY_LAUNCHER);
							i.setPackage(themer_package);
							mContext.startActivity(i);
						}

						@Override
						public void onNegative(MaterialDialog dialog)
						{
							// Dismissing the instructions ends the flow without opening the app or
							// logging an event.
							dialog.dismiss();
						}
					}).build();

			themeDialog.show();
		}
		else
		{
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_themer) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Store-offer callback keyed to the themer strings and package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_themer));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + themer_package));
					mContext.startActivity(intent);
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		}
	}

	//NINE LAUNCHER
	public static void applyNine(Context context)
	{
		// Applies through a broadcast sent from MainActivity.activity, naming this app under
		// "iconpkg" and setting "launch" to true. No toast follows in either case.
		mContext = context;
		ThemeApp.sendGoogleAnalyticsEvent_UiAction("apply_theme", "ninelauncher");
		if (isAppInstalledCard(nine_package, mContext))
		{
			Intent nine = new Intent(nine_intent);
			nine.putExtra("iconpkg", MainActivity.activity.getPackageName());
			nine.putExtra("launch", true);
			MainActivity.activity.sendBroadcast(nine);
		}
		else
		{
			MaterialDialog themeDialog = new MaterialDialog.Builder(MainActivity.activity).title(mContext.getString(R.string.launcher_notfound))
					.content("Do you want to visit the " + mContext.getString(R.string.launcher_nine) + " Play Store Page?").theme(getDialogTheme(mContext))
					.positiveText("INSTALL").positiveColor(MainActivity.activity.getResources().getColor(R.color.theme))
					.negativeText("CANCEL").callback(new MaterialDialog.ButtonCallback() {
				@Override
				public void onPositive(MaterialDialog dialog) {
					// Store-offer callback keyed to the nine strings and package.
					ThemeApp.sendGoogleAnalyticsEvent_UiAction("get_theme", mContext.getString(R.string.launcher_nine));
					Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + nine_package));
					mContext.startActivity(intent);
				}

				@Override
				public void onNegative(MaterialDialog dialog) {
					dialog.dismiss();
				}
			}).build();
			themeDialog.show();
		}
	}

}
