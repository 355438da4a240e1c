package com.belteto.allmystuff;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.ViewModelProvider;

import app.core.main.AdsInitializationListener;
import app.listeners.BillingStateListener;
import app.listeners.DefaultDataInitializer;
import app.listeners.FadeInHomeAnimatorListener;
import app.drive.AppExecutors;
import app.drive.NetworkStateReceiver;
import app.viewmodel.PlaceViewModel;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import c.b.a.a.h;
import c.d.b.a.f.a.cb;
import c.d.b.a.f.a.cm2;
import c.d.b.a.f.a.fn2;
import c.d.b.a.f.a.hn2;
import c.d.b.a.f.a.in2;
import c.d.b.a.f.a.kn2;
import c.d.b.a.f.a.l0;
import c.d.b.a.f.a.qk;
import c.d.b.a.f.a.rk2;
import c.d.b.a.f.a.va;
import c.d.b.a.f.a.y;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.common.internal.Preconditions;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Loader screen of the App.
 * It initializes the mobile ads, the billing client, the shared preferences and the theme,
 * listens for connectivity changes and fades in the loader views.
 */
public class MainActivity extends AppCompatActivity implements NetworkStateReceiver.NetworkListener,
        h {

    //<editor-fold desc="CONSTANTS & ATTRIBUTES">

    public static final int DEFAULT_FLAGS = 0;
    public final Executor executor = AppExecutors.getInstance().networkIO;
    public View loaderStuff1;
    public View loaderStuff2;
    public View loaderStuff3;
    /**
     * Filled from the platform's config_longAnimTime and used for the loader fade-in.
     */
    public int animationDuration;
    public int placeCount;

    /**
     * SharedPreferences instance that allows to load and obtain data from the shared preferences
     * of the App.
     */
    public SharedPreferences preferences;
    /**
     * SharedPreferences editor that allows modifying the data of the shared preferences of the App.
     */
    public SharedPreferences.Editor preferencesEditor;
    // To use the BillingClient of the user so we can modify the premium options of the user.
    // Also, to listen for it.
    public BillingClient billingClient;
    public NetworkStateReceiver connectivityReceiver;

    //</editor-fold>

    //<editor-fold desc="INTERFACE METHODS">

    /**
     * Shows a message when the internet connection is lost.
     */
    @Override
    public void onDisconnected() {
        // We are going offline. We need to notify it to the user.
        Toast.makeText(this, this.getString(R.string.msg_failed_internet),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Resets the premium flags and starts the billing connection.
     */
    @Override
    public void onConnected() {
        // Both premium flags are only staged as false on the shared editor. They reach the file
        // when that editor is next applied or committed.
        this.preferencesEditor.putBoolean(this.getString(R.string.shared_preference_premium_no_ads),
                false);
        this.preferencesEditor.putBoolean(this.getString(R.string.shared_preference_premium), false);

        this.billingClient.d(new BillingStateListener(this));
    }

    //</editor-fold>

    //<editor-fold desc="CYCLE METHODS">

    /**
     * The first lifeCycle method called to the main activity.
     * @param savedInstanceState If the activity is being re-initialized after previously being shut
     *                           down then this Bundle contains the data it most recently supplied in
     *                           onSavedInstanceState(Bundle). Note: Otherwise it is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets a specific user interface content from our layout activity_main_loader_view.xml file.
        this.setContentView(R.layout.activity_main_loader_view);

        //<editor-fold desc="MOBILE ADS SDK INITIALIZATION">
        AdsInitializationListener initializationListener = AdsInitializationListener.INSTANCE;
        fn2 adsManager = fn2.e();
        // Under the lock there are three states: running (d), finished (e) or not started. d is
        // set before any work, so a second caller that was waiting on the lock only queues its
        // listener.
        synchronized (adsManager.b) {
            if (adsManager.d) {
                // Initialization already running: just wait for it.
                fn2.e().a.add(initializationListener);
            } else if (adsManager.e) {
                // Already initialized: report the status at once.
                initializationListener.a(adsManager.a());
            } else {
                adsManager.d = true;
                fn2.e().a.add(initializationListener);
                try {
                    // Created once and reused by later calls.
                    if (va.b == null) {
                        va.b = new va();
                    }
                    va.b.a(this, null);
                    adsManager.d(this);
                    adsManager.c_4.I0(adsManager.new a_2(null));
                    adsManager.c_4.c5(new cb());
                    adsManager.c_4.K();
                    cm2 adsService = adsManager.c_4;
                    in2 initializationCallback = new in2(adsManager, this);
                    adsService.R6(null, new c.d.b.a.d.b_2<>(initializationCallback));
                    Objects.requireNonNull(adsManager.g);
                    Objects.requireNonNull(adsManager.g);
                    l0.a(this);
                    y<Boolean> initializationFlag = l0.R2;
                    // When the flag is off and b() does not end in "0", the listener is still
                    // reported, through hn2 posted on qk.b.
                    if (!rk2.j.f.a(initializationFlag).booleanValue() && !adsManager.b().endsWith("0")) {
                        c.d.b.a.c.l.n2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsManager.h = new kn2(adsManager);
                        qk.b.post(new hn2(adsManager, initializationListener));
                    }
                } catch (RemoteException e) {
                    // d stays true after a failure here, so later calls in this process take the
                    // first branch and only queue their listener.
                    c.d.b.a.c.l.e2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // Mute the ads of the App.
        fn2 adsSettings = fn2.e();
        synchronized (adsSettings.b) {
            // This must come after the block above. The check fails with this message while c_4 is
            // still null.
            Preconditions.checkState(adsSettings.c_4 != null,
                    "MobileAds.initialize() must be called prior to setting app muted state.");
            try {
                adsSettings.c_4.x3(true);
            } catch (RemoteException e) {
                c.d.b.a.c.l.a2("Unable to set app mute state.", e);
            }
        }
        //</editor-fold>

        //<editor-fold desc="SHARED PREFERENCES INITIALIZATION">
        // By default, you use this mode, which creates a private preference file that can be
        // accessed only by the calling application.
        this.preferences = this.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", MODE_PRIVATE);
        // One editor is kept for the activity's life and shared with onConnected, so values staged
        // there and here go out together.
        this.preferencesEditor = this.preferences.edit();
        // To use the BillingClient of the user so we can modify the premium options of the user.
        // Also, to listen for it.
        this.billingClient = new BillingClientImpl(null, this, this);

        //</editor-fold>

        //<editor-fold desc="LOADER VIEWS INITIALIZATION">

        this.loaderStuff1 = this.findViewById(R.id.loader_stuff1);
        this.loaderStuff2 = this.findViewById(R.id.loader_stuff2);
        this.loaderStuff3 = this.findViewById(R.id.loader_stuff3);

        this.animationDuration = this.getResources().getInteger(
                android.R.integer.config_longAnimTime);

        //</editor-fold>

        // Observe the ids of the stored places.
        PlaceViewModel placeViewModel = new ViewModelProvider(this)
                .get(PlaceViewModel.class);
        // DefaultDataInitializer is tied to this activity and receives the stored place ids.
        placeViewModel.getPlaceIds().observe(this, new DefaultDataInitializer(this));

        //<editor-fold desc="SHOW NEW CHANGES TO USER">
        // Reset some options when a new version of the App is installed.
        try {
            // A first run reads the default 0, which never equals the installed positive
            // versionCode. The reset below therefore also runs on first launch.
            int versionCode = this.getPackageManager().getPackageInfo(
                    this.getPackageName(), 0).versionCode;
            int selversion = this.preferences.getInt(this.getString(
                    R.string.shared_preference_version_selected), 0);

            if (selversion != versionCode) {
                // The version app is not the same than the last time we run the app.
                // Save the current version so this is done only once.
                this.preferencesEditor.putInt(
                        this.getString(R.string.shared_preference_version_selected), versionCode);
                this.preferencesEditor.putBoolean(
                        this.getString(R.string.shared_preference_show_banner), true);
                // Reset the dark theme option.
                this.preferencesEditor.putBoolean(this.getString(
                        R.string.shared_preference_enable_dark), false);
                // Because the new versionCode is saved in the same apply, this reset runs once per
                // installed version.
                this.preferencesEditor.apply();
            }
        } catch (Exception e) {
            // Any failure, such as the package not being found, is only printed, and the stored
            // preferences stay as they were.
            e.printStackTrace();
        }

        //</editor-fold>

        //<editor-fold desc="THEME INTERFACE INITIALIZATION">

        // Retrieve the boolean associated with the key in the file.
        // If the variable does not exist in the file, return "false" which is set in the second
        // parameter.
        if( this.preferences.getBoolean(this.getString(R.string.shared_preference_enable_dark),
                false)) {
            // Activate the night mode for the interface of User.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            // Activate the day mode for the interface of User.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        //</editor-fold>

        //<editor-fold desc="INTERNET CONNECTIVITY CHECK ">

        // To check if internet works.
        this.connectivityReceiver = new NetworkStateReceiver();
        // This activity is added as a listener before the first notify call and before the
        // receiver is registered.
        this.connectivityReceiver.listeners.add(this);
        this.connectivityReceiver.notifyListener(this);
        this.registerReceiver(this.connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));

        //</editor-fold>

        //<editor-fold desc="START LOADER">

        // We set the default alpha to the loader views to make them invisible.
        this.loaderStuff1.setAlpha(0f);
        // All three loader views start fully transparent. Only the first is made visible and faded
        // in here; FadeInHomeAnimatorListener takes over when that fade ends.
        this.loaderStuff2.setAlpha(0f);
        this.loaderStuff3.setAlpha(0f);

        // Loader button is going to appear from a smooth transparency jump
        this.loaderStuff1.setVisibility(View.VISIBLE);

        // Animate the first loader view to 100% opacity.
        this.loaderStuff1.animate().alpha(1f).setDuration(this.animationDuration)
                .setListener(new FadeInHomeAnimatorListener(this));

        //</editor-fold>
    }

    /**
     * Stop listening for connectivity changes while paused.
     */
    @Override
    public void onPause() {
        // Unregistering happens before super. unregisterReceiver throws IllegalArgumentException
        // if the receiver is not registered, so each pause must follow a registration.
        this.unregisterReceiver(this.connectivityReceiver);
        super.onPause();
    }

    /**
     * Listen again for connectivity changes when resumed.
     */
    @Override
    public void onResume() {
        // Registration is restored on resume, pairing with the unregister in onPause.
        this.registerReceiver(this.connectivityReceiver, new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION));
        super.onResume();
    }

    //</editor-fold>

    /**
     * Purchase updates are not handled here.
     *
     * @param billingResult  The final result of the purchase.
     * @param purchaseList   The purchases made by the User.
     */
    @Override
    public void a(BillingResult billingResult,
                                   List<Purchase> purchaseList) {
    }
}
