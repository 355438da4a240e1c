package com.belteto.allmystuff;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.drive.AppExecutors;
import app.viewmodel.PlaceViewModel;

import com.belteto.allmystuff.databasemgmt.AllMyStuffDatabase;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Waits for the app's background work (disk executor, Room's query threads) and the main looper.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * Forgets the database of an earlier test: each test gets a fresh application and files.
     * lifecycle's AndroidViewModelFactory keeps the first Application it was given in a static
     * field; the view models that activities and fragments make through it would open the database
     * in that first test's files, so it is forgotten too. AppCompat's static list of open screens
     * is emptied as well: a night mode change would otherwise recreate screens of earlier tests.
     */
    public static void resetDatabase() {
        if (AllMyStuffDatabase.INSTANCE != null) {
            AllMyStuffDatabase.INSTANCE.close();
        }
        AllMyStuffDatabase.INSTANCE = null;
        try {
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
            Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
            delegates.setAccessible(true);
            ((Collection<?>) delegates.get(null)).clear();
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts the loader from the launcher's intent. Its place ids arrive before its views are shown
     * and fade, as on a device, however slow the first query.
     */
    public static MainActivity launchLoader() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent)
                .create().start();
        value(new ViewModelProvider(controller.get()).get(PlaceViewModel.class).placeIds);
        return controller.postCreate(null).resume().visible().get();
    }

    /** Runs queued work until the disk executor and the main looper are both idle. */
    public static void settle() {
        for (int round = 0; round < 20; round++) {
            CountDownLatch latch = new CountDownLatch(1);
            AppExecutors.getInstance().diskIO.execute(latch::countDown);
            try {
                latch.await(10, TimeUnit.SECONDS);
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Observes the LiveData until it holds a value, and returns it. */
    public static <T> T value(LiveData<T> liveData) {
        androidx.lifecycle.Observer<T> observer = value -> { };
        liveData.observeForever(observer);
        try {
            for (int round = 0; round < 100 && liveData.getValue() == null; round++) {
                settle();
            }
            settle();
            return liveData.getValue();
        } finally {
            liveData.removeObserver(observer);
        }
    }
}
