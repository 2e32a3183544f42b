/*
 * Drives MainActivity through Robolectric to check the home banners and store buttons, card
 * colours per saved theme, the Apply list, each LauncherInstalled apply helper tried here, the
 * Help spinner, and the About and Contact links. Tests fake installed launchers through the shadow
 * package manager before starting the activity. They then read what the app did from the shadow
 * application and shadows: the next started activity, sent broadcasts, the latest dialog or the
 * latest toast.
 */
package com.pririrex.flightlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pririrex.flightlite.fragment.HelpFrag;
import com.pririrex.flightlite.fragment.LauncherFrag;
import com.pririrex.flightlite.fragment.drawer.AbstractNavDrawerActivity;
import com.pririrex.flightlite.util.ApplyTheme;
import com.pririrex.flightlite.util.LauncherInstalled;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Home, the Apply and Help screens with every apply path, About and Contact.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * Expected value of the package extra that each apply intent carries, telling the launcher
     * which package to use.
     */
    private static final String PACKAGE = "com.pririrex.flightlite";
    private Application app;
    private MainActivity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * setupActivity runs create, start and resume; idle() then drains the main looper so work
     * posted during startup is done before any assertion.
     */
    private void start() {
        activity = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * The position is also passed as the row id; idling before reading content_frame lets the
     * screen switch finish.
     */
    private Fragment openDrawerItem(int position) {
        ListView drawer = AbstractNavDrawerActivity.mDrawerListLeft;
        drawer.performItemClick(drawer.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * getNextStartedActivity pops the oldest recorded startActivity intent, so successive calls
     * pair each click with its own intent and return null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Assumes the card background is a plain ColorDrawable; any other drawable makes the cast
     * throw ClassCastException.
     */
    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void homeDropsInTheBannersAndOpensApplyAndTheStore() {
        start();
        View banner = activity.findViewById(R.id.home_icon_1);
        // The banner starts invisible and shows only after the looper clock moves half a second,
        // so both sides of that delay are checked.
        assertEquals(View.INVISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, banner.getVisibility());

        click(R.id.button4);
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getString(R.string.card4_package_name),
                nextStarted().getDataString());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which sends button8 down its toast path.
        shadowOf(app).checkActivities(true);
        click(R.id.button8);
        assertEquals("Cannot Find Play Store to open", ShadowToast.getTextOfLatestToast());

        // fab1 on Home switches to the Apply screen and moves the drawer's checked row to index 2.
        click(R.id.fab1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof LauncherFrag);
        assertEquals(2, AbstractNavDrawerActivity.mDrawerListLeft.getCheckedItemPosition());
    }

    @Test
    public void cardsAreLightForThemeZeroAndDarkOtherwise() {
        start();
        assertEquals(ContextCompat.getColor(app, R.color.cardview_light_background), background(activity.findViewById(R.id.card1_back)));

        // commit() writes synchronously, so the second start() builds a fresh activity that reads
        // theme 1 and uses the dark card colour.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(ApplyTheme.KEY_THEME, 1).commit();
        start();
        assertEquals(ContextCompat.getColor(app, R.color.cardview_dark_background), background(activity.findViewById(R.id.card1_back)));
    }

    @Test
    public void applyListsTheLaunchersAndSendsTheIconPackToAnInstalledOne() {
        // Only nova_package is installed, so its row reads Installed while row 0, a different
        // launcher, reads Not Installed.
        install(LauncherInstalled.nova_package);
        start();
        LauncherFrag launchers = (LauncherFrag) openDrawerItem(2);
        ListView list = launchers.getListView();
        String[] names = app.getResources().getStringArray(R.array.launchers);
        assertEquals(names.length, list.getCount());
        // Rows follow R.array.launchers, so the nova row is found by its label's index rather than
        // a fixed number.
        int nova = java.util.Arrays.asList(names).indexOf(activity.getString(R.string.launcher_nova));
        assertEquals("Installed", ((java.util.Map<?, ?>) list.getItemAtPosition(nova)).get("state"));
        assertEquals("Not Installed", ((java.util.Map<?, ?>) list.getItemAtPosition(0)).get("state"));

        list.performItemClick(null, nova, nova);
        Intent intent = nextStarted();
        assertEquals(LauncherInstalled.nova_intent, intent.getAction());
        assertEquals(LauncherInstalled.nova_package, intent.getPackage());
        assertEquals(PACKAGE, intent.getStringExtra(LauncherInstalled.nova_extra_package));
    }

    @Test
    public void aMissingLauncherOffersItsStorePage() {
        start();
        // Nothing is installed here, so applyApex shows the not-found dialog. Its negative button
        // closes it with no started activity, and a second call shows a fresh dialog whose
        // positive button opens the store page for apex_package.
        LauncherInstalled.applyApex(activity);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Launcher not found", dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNull(nextStarted());

        LauncherInstalled.applyApex(activity);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + LauncherInstalled.apex_package, nextStarted().getDataString());
    }

    @Test
    public void broadcastLaunchersGetThePackageByBroadcast() {
        install(LauncherInstalled.go_package);
        start();
        // applyGo hands the package over by sendBroadcast, so the intent is read from the recorded
        // broadcasts and not from started activities.
        LauncherInstalled.applyGo(activity);
        Intent go = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(LauncherInstalled.go_intent, go.getAction());
        assertEquals(PACKAGE, go.getStringExtra("pkgname"));
    }

    @Test
    public void smartAppliesWhenOnlyTheProEditionIsInstalled() {
        // Only smartpro_package is installed, yet applySmart starts smart_action at once and shows
        // no dialog.
        install(LauncherInstalled.smartpro_package);
        start();
        LauncherInstalled.applySmart(activity);
        Intent intent = nextStarted();
        assertEquals(LauncherInstalled.smart_action, intent.getAction());
        assertEquals(PACKAGE, intent.getStringExtra("package"));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void installedThemerFirstShowsItsInstructions() {
        install(LauncherInstalled.themer_package);
        start();
        // With the themer installed, the instructions dialog comes first and nothing starts; only
        // its positive button starts the themer's main activity.
        LauncherInstalled.applyThemer(activity);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.applythemer_popup_title), dialog.getTitleView().getText().toString());
        assertNull(nextStarted());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertEquals(LauncherInstalled.themer_package, intent.getPackage());
    }

    @Test
    public void helpSpinnerFillsTheCardsAndTheButtonAppliesTheSelection() {
        install(LauncherInstalled.nova_package);
        start();
        // Drawer index 3 is Help. The spinner's selected index picks both the title from
        // R.array.launchers and the matching entry of launchersDetails_help.
        assertTrue(openDrawerItem(3) instanceof HelpFrag);
        Spinner spinner = (Spinner) activity.findViewById(R.id.spinner_nav);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        String[] names = app.getResources().getStringArray(R.array.launchers);
        int nova = java.util.Arrays.asList(names).indexOf(activity.getString(R.string.launcher_nova));
        // idle() lets the selection callback run before help_title and help_content are read.
        spinner.setSelection(nova);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(names[nova], ((TextView) activity.findViewById(R.id.help_title)).getText().toString());
        assertEquals(app.getResources().getStringArray(R.array.launchersDetails_help)[nova],
                ((TextView) activity.findViewById(R.id.help_content)).getText().toString());
        // fab1 on Help applies the launcher chosen in the spinner, here nova.
        click(R.id.fab1);
        assertEquals(LauncherInstalled.nova_intent, nextStarted().getAction());

        // Going back to Home makes the spinner INVISIBLE again, not GONE, and restores the Home
        // title.
        openDrawerItem(0);
        assertEquals(View.INVISIBLE, spinner.getVisibility());
        assertEquals("Home", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aboutLinksOpenTheirPages() {
        start();
        // Index 4 is About; each of its three buttons starts an ACTION_VIEW intent.
        openDrawerItem(4);
        click(R.id.visitbigdxblog);
        assertEquals("http://www.designer.example/", nextStarted().getDataString());
        click(R.id.visitbigdxthemes);
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
        click(R.id.followbigdx);
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    @Test
    public void contactSendsTheTypedTextByMailAndOpensItsLinks() {
        start();
        // Index 5 is Contact. The send button wraps an ACTION_SEND mail in a chooser, so the mail
        // is read back from the chooser's EXTRA_INTENT, with app_email as its only recipient and
        // the typed text as its body.
        openDrawerItem(5);
        ((EditText) activity.findViewById(R.id.editText)).setText("Please add my app");
        click(R.id.button);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {activity.getString(R.string.app_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Theme Support for Flight Lite", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Please add my app", mail.getStringExtra(Intent.EXTRA_TEXT));

        // web_blog opens the app_blog string as the intent data.
        click(R.id.web_blog);
        assertEquals(activity.getString(R.string.app_blog), nextStarted().getDataString());
    }
}
