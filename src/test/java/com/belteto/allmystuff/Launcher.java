/*
 * Drives the app's cold start under Robolectric and saves a PNG of every screen it reaches.
 * launch() builds MainActivity through AppTestSupport, shoots it, then idles the main looper until
 * the loader starts another screen. next() takes that intent and start() builds the named activity
 * and shoots it. After a database reset, the first pass ends on the intro, which is finished
 * before the second pass ends on the home screen. The home screen's other tabs and its drawer are
 * then shot in turn, each after a one-second idle.
 */
package com.belteto.allmystuff;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command: runs MainActivity as the launcher does, twice (first run: the intro; second
 * run: the home screen), and saves a screenshot of each screen reached under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h840dp")
public class Launcher {

    @Test
    public void launch() throws IOException {
        AppTestSupport.resetDatabase();
        Activity intro = start(next(launch("1-loader")), "2-intro");
        intro.finish();
        // The cast makes the test fail with a ClassCastException if the second loader pass routes
        // anywhere but HomeActivity.
        HomeActivity home = (HomeActivity) start(next(launch("3-loader")), "4-home");
        String[] tabs = {"elements", "rooms", "categories", "search"};
        // Tab 0 is the one home opens on, already saved as 4-home, so the loop starts at 1 and
        // only shoots rooms, categories and search.
        for (int tab = 1; tab < tabs.length; tab++) {
            home.tabLayout.getTabAt(tab).select();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            shoot(home, "5-home-" + tabs[tab]);
        }
        home.drawerLayout.openDrawer(android.view.Gravity.START);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shoot(home, "6-home-drawer");
    }

    /** Starts MainActivity from a MAIN/LAUNCHER intent and lets its loader run. */
    private static MainActivity launch(String name) throws IOException {
        MainActivity loader = AppTestSupport.launchLoader();
        shoot(loader, name);
        // Polls at most 20 times at 500 ms each, so up to 10 simulated seconds, and stops once a
        // start is recorded. peek leaves the intent queued for next(); if none appears, the loop
        // just ends and next() fails.
        for (int step = 0; step < 20 && shadowOf(loader).peekNextStartedActivity() == null; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            AppTestSupport.settle();
        }
        return loader;
    }

    private static Intent next(Activity activity) {
        // Consumes the recorded intent, so a second call for the same start returns null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " started nothing");
        }
        return intent;
    }

    /** Starts the screen the intent names, as the system would, and saves its screenshot. */
    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent, String name) throws IOException {
        Class<? extends Activity> type;
        try {
            // The class comes from the intent's explicit component; an intent without a component
            // fails here with a NullPointerException.
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppTestSupport.settle();
        // Settles, idles three simulated seconds, then settles again, so work queued during the
        // idle has finished before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppTestSupport.settle();
        shoot(activity, name);
        return activity;
    }

    /** Draws the activity's decor view into a bitmap and writes it as target/screens/NAME.png. */
    private static void shoot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor view's size comes from the w360dp-h840dp qualifier; a zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // An existing file of the same name is overwritten, so each run replaces the previous
        // screenshots.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + new File(dir, name + ".png").getAbsolutePath());
    }
}
