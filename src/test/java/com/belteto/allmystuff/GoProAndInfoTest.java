/*
 * Robolectric tests for the pro upgrade screen, the intro slides and the info pages, each reached
 * the way a user would, through an entry of Home's drawer. drawer finds a drawer entry by title
 * and returns the intent Home started; openGoPro builds the pro screen from it and then broadcasts
 * a working network so the screen contacts the store. The static BillingClientImpl.testOwnedSkus
 * sets how the store answers: tests that leave it null get the failure paths, while a list makes
 * the store reply and holds what the account owns, and tearDown clears it. Results are read from
 * toasts, started intents, button states and the premium flags in shared preferences.
 */
package com.belteto.allmystuff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.listeners.SkuPurchaseClickListener;
import app.ui.home.ElementsFragment;

import c.b.a.a.q;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

/** Issue 8: go pro (unpaid and paid), the intro, privacy, terms and the website. */
@RunWith(RobolectricTestRunner.class)
public class GoProAndInfoTest {

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // The field is static, so without this reset one test's owned items would leak into the
        // next.
        BillingClientImpl.testOwnedSkus = null;
    }

    private boolean premium() {
        // Unset counts as not premium.
        return prefs.getBoolean(app.getString(R.string.shared_preference_premium), false);
    }

    /** Home with its drawer entry of the given title clicked: the intent it starts. */
    private Intent drawer(int title) {
        // A new Home for each call, set up and settled so the drawer menu is filled.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTestSupport.settle();
        Menu menu = ((NavigationView) home.findViewById(R.id.activity_home_nav_view_drawer)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (app.getString(title).equals(item.getTitle().toString())) {
                ((MenuBuilder) menu).performItemAction(item, 0);
                // The intent the entry's click queued; the caller inspects or launches it.
                return shadowOf(home).getNextStartedActivity();
            }
        }
        // Fails the test when no entry carries the title, rather than returning null.
        throw new AssertionError("no drawer entry " + app.getString(title));
    }

    /** The pro screen, opened by the drawer entry, once the network is reported up. */
    private GoProVersionActivity openGoPro() {
        Intent intent = drawer(R.string.drawer_free);
        assertEquals(GoProVersionActivity.class.getName(), intent.getComponent().getClassName());
        // Built from the drawer's intent, as the click would launch it.
        GoProVersionActivity screen = Robolectric.buildActivity(GoProVersionActivity.class, intent).setup().get();
        // The network broadcast comes after setup so the screen's receiver is already registered
        // to hear it.
        network(true);
        return screen;
    }

    /** Connectivity goes up or down, as the platform broadcasts it. */
    private void network(boolean up) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (!up) {
            // Down is a null active network together with the no-connectivity extra below.
            shadowOf(manager).setActiveNetworkInfo(null);
        } else if (manager.getActiveNetworkInfo() == null) {
            // Up installs a connected Wi-Fi network only when none is active, so calling up twice
            // changes nothing.
            shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        }
        // The platform's connectivity broadcast with EXTRA_NO_CONNECTIVITY set to the opposite of
        // up; idling the main looper delivers it before returning.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !up));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void sql(String sql) {
        AllMyStuffDatabase.getInstance(app).getOpenHelper().getWritableDatabase().execSQL(sql);
    }

    /** Three places (the free limit) and eleven elements in the first one (enough for ads). */
    private void fill() {
        sql("INSERT INTO lugares VALUES (1, 'Home', 'a', 'b', 'null'), (2, 'Flat', 'a', 'b', 'null'), (3, 'Shed', 'a', 'b', 'null')");
        sql("INSERT INTO habitacion VALUES (1, 1, 'Kitchen', 2, 'null')");
        sql("INSERT INTO categoria VALUES (1, 'Tools', 'default_stuff')");
        for (int i = 1; i <= 11; i++) {
            // Fourteen values matching the elemento columns: room 1, category 1, quantity 1 and
            // price 2.0.
            sql("INSERT INTO elemento VALUES (" + i + ", 1, 1, 'Cup', '', '', '', 1, 0, 0, 1, 1, 2.0, 'null')");
        }
    }

    /** Home's add-place option: the pro screen for a free user at the limit; and whether ads were loaded. */
    private void assertFreeLimits(boolean free) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        AppTestSupport.settle();
        // The add-place menu item; the intent it starts shows whether the place limit applies.
        shadowOf(home).clickMenuItem(R.id.action_addPlace);
        assertEquals((free ? GoProVersionActivity.class : AddEditPlaceActivity.class).getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // ViewPager2's fragment adapter tags each fragment with f plus its item id, so f0 is the
        // elements tab.
        ElementsFragment elements = (ElementsFragment) home.getSupportFragmentManager().findFragmentByTag("f0");
        // promoSource is set for a free user and left null otherwise.
        assertEquals(free, elements.promoSource != null);
    }

    @Test
    public void goProUnpaidFailsAndGoesHome() throws Exception {
        fill();
        GoProVersionActivity screen = openGoPro();
        // The buy button is shown even though the store never answered.
        assertEquals(View.VISIBLE, screen.goProButton.getVisibility());
        // A buy click (the listener the priced button gets) on the stand-in, which never connected.
        new SkuPurchaseClickListener(screen, new SkuDetails("{\"productId\":\"full_version\",\"type\":\"inapp\"}"))
                .onClick(screen.goProButton);
        // The failed purchase shows this toast, then the screen sends the user to Home's first tab
        // and finishes, and premium stays off.
        assertEquals(app.getString(R.string.msg_failed_google_services), ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("tabToLoad", -1));
        assertTrue(screen.isFinishing());
        assertFalse(premium());
        assertFreeLimits(true);
    }

    @Test
    public void goProPaidTurnsPremiumOnAndLiftsLimits() throws Exception {
        fill();
        // The store answers, the account owns nothing yet.
        BillingClientImpl.testOwnedSkus = new ArrayList<>();
        GoProVersionActivity screen = openGoPro();
        // The button text is the resource formatted with the store's price string.
        assertEquals(app.getString(R.string.btn_go_google_services, "$1.99"), screen.goProButton.getText().toString());
        screen.goProButton.performClick();
        // The click hands the purchase flow to the billing library's own activity.
        assertEquals(ProxyBillingActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Play reports the purchase to the screen's listener.
        BillingClientImpl.testOwnedSkus.add("full_version");
        ((BillingClientImpl) screen.billingClient).d.b.a.onPurchasesUpdated(q.result(0, ""),
                Collections.singletonList(new Purchase("{\"productId\":\"full_version\",\"purchaseToken\":\"t\"}", "")));
        // An accepted purchase stores premium together with a positive date value.
        assertTrue(premium());
        assertTrue(prefs.getLong(app.getString(R.string.shared_preference_premium_date), 0) > 0);
        assertEquals(View.GONE, screen.goProButton.getVisibility());
        // The start's purchase check.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Kept so the loop can tell when the start screen has replaced its editor.
        SharedPreferences.Editor staged = main.preferencesEditor;
        network(true);
        // The check runs on the network executor, takes a new editor and ends the connection.
        for (int i = 0; i < 100 && (main.preferencesEditor == staged || main.billingClient.c()); i++) {
            // Waits at most 100 times 50 ms, about five seconds, for both loop conditions to
            // clear.
            Thread.sleep(50);
        }
        // Checked again after the loop, so a timeout fails the test instead of passing.
        assertFalse(main.billingClient.c());
        assertTrue(premium());
        // Premium now lets Home add a place and skips the ads.
        assertFreeLimits(false);
    }

    @Test
    public void goProScreenRulesAndErrorPaths() throws Exception {
        // Unpaid: the store cannot be reached, the screen asks to try again; No closes the question.
        GoProVersionActivity screen = openGoPro();
        // With no owned list set, the store cannot be reached and the screen opens this question.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals(app.getString(R.string.msg_dialog_failed_google_services),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling lets the dismissal finish before checking it.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        // Going offline turns the buy button off; back online the question comes again, and Yes
        // retries: the store now answers with the prices.
        network(false);
        // Going offline shows this toast and disables the buy button.
        assertEquals(app.getString(R.string.msg_failed_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.goProButton.isEnabled());
        network(true);
        // Set before Yes, so the retry finds the store answering.
        BillingClientImpl.testOwnedSkus = new ArrayList<>();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.goProButton.isEnabled());
        // After the retry both buttons get their prices, the coffee button showing the bare price
        // string.
        assertEquals("$1.99", screen.coffeeButton.getText().toString());
        // A cancelled purchase only says so.
        BillingClientImpl.BillingBroadcastReceiver play = ((BillingClientImpl) screen.billingClient).d.b;
        // A cancelled result only shows a toast; the screen stays open.
        play.a.onPurchasesUpdated(q.result(1, ""), null);
        assertEquals(app.getString(R.string.msg_cancelled_google_services), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // The coffee, once acknowledged, turns the ads off but not the pro version.
        play.a.onPurchasesUpdated(q.result(0, ""), Collections.singletonList(
                new Purchase("{\"productId\":\"coffee\",\"purchaseToken\":\"c\"}", "")));
        // The coffee purchase sets only the no-ads flag and hides its own button, leaving the pro
        // button visible.
        assertTrue(prefs.getBoolean(app.getString(R.string.shared_preference_premium_no_ads), false));
        assertFalse(premium());
        assertEquals(View.GONE, screen.coffeeButton.getVisibility());
        assertEquals(View.VISIBLE, screen.goProButton.getVisibility());
        // Buying what the account already owns turns premium on.
        BillingClientImpl.testOwnedSkus.add("full_version");
        screen.goProButton.performClick();
        // Buying what the account already owns shows this toast and still turns premium on.
        assertEquals(app.getString(R.string.msg_item_owned_google_services), ShadowToast.getTextOfLatestToast());
        assertTrue(premium());
        // Reopened, the screen offers nothing more to buy; "not now" leads home.
        GoProVersionActivity again = Robolectric.buildActivity(GoProVersionActivity.class).setup().get();
        // With premium stored, a new screen hides both buy buttons.
        assertEquals(View.GONE, again.goProButton.getVisibility());
        assertEquals(View.GONE, again.coffeeButton.getVisibility());
        again.notNowTextView.performClick();
        // Not now sends Home to tab 0 and closes the screen.
        assertEquals(0, shadowOf(again).getNextStartedActivity().getIntExtra("tabToLoad", -1));
        assertTrue(again.isFinishing());
    }

    @Test
    public void introShowsEverySlideInOrderAndDoneGoesHome() {
        Intent intent = drawer(R.string.drawer_how);
        // visible attaches the window so the slides are laid out and their views can be read.
        HowItWorksActivity intro = Robolectric.buildActivity(HowItWorksActivity.class, intent).setup().visible().get();
        ViewPager2 pager = intro.findViewById(R.id.appintro_view_pager);
        for (int n = 1; n <= 9; n++) {
            // The first slide is shown without a click; each later one takes one click on next.
            if (n > 1) {
                intro.findViewById(R.id.appintro_next).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            // Slides are found by the pager's f plus position tag, so the title checked is the one
            // on screen.
            Fragment slide = intro.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
            // Title resources are looked up by name, intro_title_1 to intro_title_9; a missing one
            // yields 0 and getString then fails the test.
            int title = app.getResources().getIdentifier("intro_title_" + n, "string", app.getPackageName());
            assertEquals(app.getString(title), ((TextView) slide.requireView().findViewById(R.id.appintro_title)).getText().toString());
        }
        intro.findViewById(R.id.appintro_done).performClick();
        // Done starts Home on tab 0 and finishes the intro.
        Intent home = shadowOf(intro).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("tabToLoad", -1));
        assertTrue(intro.isFinishing());
    }

    private void assertPageLoadsAndCloses(int entry, String url) throws Exception {
        Intent intent = drawer(entry);
        // The class comes from the drawer's intent, so one helper covers both pages whatever
        // activity each entry starts.
        Activity page = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // Robolectric's WebView shadow records the last URL loaded into the page's view.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.activity_terms_text)).getLastLoadedUrl());
        page.findViewById(R.id.activity_terms_close).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void privacyAndTermsLoadTheirPageAndClose() throws Exception {
        // Each entry must load its own page and close on the close button.
        assertPageLoadsAndCloses(R.string.drawer_policy, "https://www.stuff-app.example/allmystuff/privacy");
        assertPageLoadsAndCloses(R.string.drawer_terms, "https://www.terms-host.example/allmystuff/terms");
    }

    @Test
    public void websiteEntryOpensTheSiteInABrowser() {
        Intent web = drawer(R.string.drawer_web);
        // The website entry starts no screen of the app; it asks the platform to view the site's
        // address.
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("www.stuff-app.example", web.getData().getHost());
    }
}
