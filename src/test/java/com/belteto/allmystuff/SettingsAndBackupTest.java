/*
 * Robolectric tests drive the settings screen against a local HTTP server that answers Drive v3
 * file requests. They cover sign-in, backup upload, restore, picture sync, the display switches
 * and failure handling. Before any screen opens, each test resets the database, starts a fresh
 * server, and commits its root URL and the premium flag to shared preferences. Helpers open
 * screens, send connectivity broadcasts, complete the sign-in the screen starts, click and confirm
 * dialogs, and poll with await until the background Drive threads and the main looper reach the
 * expected state. The server is then inspected directly over HTTP through list, get and bytes.
 */
package com.belteto.allmystuff;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.view.menu.MenuBuilder;

import app.db.relation.ElementDetails;
import app.drive.ReadTextFileTask;
import app.drive.WriteTextFileTask;
import app.inventory.model.Category;
import app.inventory.model.Element;
import app.inventory.model.Place;
import app.inventory.model.Room;
import app.listeners.LocalImageScanTask;
import app.storage.Storage;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.ElementViewModel;
import app.viewmodel.PlaceViewModel;
import app.viewmodel.RoomViewModel;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import localdrive.LocalDriveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: the settings switches and the Drive backup against the local Drive replacement. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndBackupTest {

    private Application app;
    /**
     * The same preference file the app reads; tests write flags here before opening a screen so
     * its onCreate sees them.
     */
    private SharedPreferences prefs;
    private LocalDriveServer drive;
    /**
     * Every screen a test opens is recorded here so tearDown can destroy it; a test that destroys
     * a screen itself must remove it first.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        AppTestSupport.resetDatabase();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", 0);
        // A new server per test, so files left by one test never appear in another test's
        // listings.
        drive = LocalDriveServer.start();
        // commit is synchronous, so the root URL and premium flag are stored before any activity
        // starts. Premium defaults to true here; only the free-user part of
        // backupControlsFollowPremiumAndTheNetwork turns it off.
        prefs.edit().putString(app.getString(R.string.shared_preference_drive_root_url), drive.rootUrl())
                .putBoolean(app.getString(R.string.shared_preference_premium), true).commit();
    }

    @After
    public void tearDown() {
        AppTestSupport.settle(); // Drive calls still on their way end before the next test
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy(); // none is left to follow a later night mode change
        }
        drive.stop();
        // The default night mode is process-wide static state in AppCompatDelegate, so it is reset
        // here or the dark-mode test would leak into later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    @Test
    public void signInCreatesTheFolderAndTheBackupFile() throws Exception {
        SettingsActivity settings = open();
        // Turning the switch on starts the sign-in activity for a result, which signIn then
        // completes.
        settings.driveSwitch.performClick();
        signIn(settings);
        // The backup file id is filled in on a background thread after sign-in, so the test polls
        // instead of asserting at once.
        await(() -> settings.backupFileId != null && !settings.backupFileId.isEmpty());

        assertTrue(prefs.getBoolean(app.getString(R.string.shared_preference_backup_account_boolean_status), false));
        // The drive space lists user-visible files; a single entry proves sign-in made exactly one
        // folder.
        JsonArray folders = list("spaces=drive");
        assertEquals(1, folders.size());
        assertEquals("All My Stuff Folder", folders.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(settings.imageFolderId, folders.get(0).getAsJsonObject().get("id").getAsString());
        // The backup file lives in the appDataFolder space, apart from the folder.
        JsonArray backups = list("spaces=appDataFolder");
        assertEquals(1, backups.size());
        assertEquals(settings.backupFileId, backups.get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void switchesSetDarkThemePricesAndBanner() throws Exception {
        seed();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        Menu menu = ((NavigationView) home.get().findViewById(R.id.activity_home_nav_view_drawer)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // Titles are CharSequences, so contentEquals compares them with the string resource.
            if (app.getString(R.string.drawer_settings).contentEquals(menu.getItem(i).getTitle())) {
                ((MenuBuilder) menu).performItemAction(menu.getItem(i), 0);
            }
        }
        // The drawer item does not open the screen itself; Robolectric records the intent, and the
        // test builds SettingsActivity from it.
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        // Home is not in screens, so it is destroyed here directly.
        home.pause().stop().destroy();
        ActivityController<SettingsActivity> screen = Robolectric.buildActivity(SettingsActivity.class, started).setup();
        screens.add(screen);
        SettingsActivity settings = screen.get();

        settings.showValueSwitch.performClick();
        // The first click hides the money values, so the room's value line is empty.
        assertEquals("", roomValue());
        settings.showValueSwitch.performClick();
        // Shown again, the value is 1 x 20 + 2 x 10 = 40.0 from seed, formatted with the same
        // resource the room screen uses.
        assertEquals(app.getString(R.string.txt_card_query_data_totals_value, 40.0), roomValue());

        settings.showBannerSwitch.performClick();
        // The default passed is true, so reading false proves the switch wrote the preference.
        assertFalse(prefs.getBoolean(app.getString(R.string.shared_preference_show_banner), true));

        settings.darkModeSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the screen is recreated in the new mode
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // screen.get() now returns the recreated activity, whose switch must reflect the new mode.
        assertTrue(screen.get().darkModeSwitch.isChecked());
        // Next start: the launcher screen puts the saved night mode back.
        screens.remove(screen);
        screen.pause().stop().destroy();
        // Forcing NO first means the final assertion can only pass if MainActivity restores YES
        // from the saved preference.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        prefs.edit().putInt(app.getString(R.string.shared_preference_version_selected), 1).commit();
        // Added to screens so tearDown destroys it.
        screens.add(Robolectric.buildActivity(MainActivity.class).create().start().resume());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void backUpWritesTheFourTablesAndUploadsThePhotos() throws Exception {
        seed();
        // The photo is written before connect so the screen's picture scan finds it.
        File photo = photo("lamp.jpg");
        SettingsActivity settings = connect();
        // A change while the screen is open is backed up once, not added to the earlier rows.
        Storage.savePlaceAndRoom(app, new Place("Shed", null, null, null), new Room(1, "corner", 1, "image100"));
        // The open screen's rooms list updates through its observer; two rows means the new room
        // arrived before the backup runs.
        await(() -> settings.rooms.size() == 2);
        backUp(settings);

        // The backup file is a JSON object with one entry per table, each holding that table's
        // rows as a JSON string.
        JsonObject backup = (JsonObject) JsonParser.parseString(content(backupFile()));
        assertEquals("[Home, Shed]", names(backup, "lugares"));
        assertEquals("[desk, corner]", names(backup, "habitacion"));
        assertEquals("[Lights]", names(backup, "categoria"));
        assertEquals("[Lamp, Bulb]", names(backup, "elemento"));
        // Pictures upload separately from the backup file, so their arrival is awaited on its own.
        await(() -> images().size() == 1);
        JsonObject image = images().get(0).getAsJsonObject();
        assertEquals(photo.getName(), image.get("name").getAsString());
        // The uploaded picture's parents array holds only the folder created at sign-in.
        assertEquals("[\"" + settings.imageFolderId + "\"]", image.get("parents").toString());
        // The uploaded bytes must match the local file exactly.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), bytes(image.get("id").getAsString()));
    }

    @Test
    public void restoreBringsBackTheBackedUpDataAndPhotos() throws Exception {
        seed();
        File photo = photo("lamp.jpg");
        backUp(connect());
        // The local data is replaced with an unrelated place 3, so the assertions after restore
        // prove the backup's rows came back.
        Storage.replaceAll(app, new ArrayList<>(Collections.singletonList(new Place(3, "Other", null, null, null))),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        // The photo is deleted so restore has to download it again.
        assertTrue(photo.delete());
        AppTestSupport.settle();

        SettingsActivity settings = connect();
        // driveFiles is the list of pictures found on Drive; the backup uploaded one.
        await(() -> settings.driveFiles != null && settings.driveFiles.size() == 1);
        // Signing in again finds the folder and the backup file instead of making new ones.
        assertEquals(1, list("spaces=appDataFolder").size());
        // Two entries in the drive space are the folder and the uploaded picture, so no second
        // folder was made.
        assertEquals(2, list("spaces=drive").size());
        // The stored backup date has the form 2024-01-31_12:00:00, digits matched by the pattern.
        assertTrue(prefs.getString(app.getString(R.string.shared_preference_backup_date), "")
                .matches("\\d{4}-\\d\\d-\\d\\d_\\d\\d:\\d\\d:\\d\\d"));
        restore(settings);
        // Both element rows and a non-empty photo file mean the tables and the picture are
        // restored.
        await(() -> settings.elements.size() == 2 && photo.length() > 0);
        AppTestSupport.settle();

        // Only place 5 from the backup remains, so the replaced place 3 is gone.
        assertEquals(Collections.singletonList(5), AppTestSupport.value(new PlaceViewModel(app).getPlaceIds()));
        assertEquals("desk", AppTestSupport.value(new RoomViewModel(app).getRoomSummaries(5)).get(0).roomName);
        assertEquals("Lights", AppTestSupport.value(new CategoryViewModel(app).getCategories()).get(0).name);
        // Element 12 is Bulb, stored inside container 11, Lamp.
        ElementDetails bulb = AppTestSupport.value(new ElementViewModel(app).getElement(12));
        assertEquals("Bulb in Lamp", bulb.element.name + " in " + bulb.containerName);

        // The file tasks keep the text's lines, and an empty text is written as an empty file.
        new WriteTextFileTask(settings.driveRepository, settings.databaseName, "a\nb", settings.backupFileId).call();
        // The read result is a pair whose second part is the text; each line is ended with a
        // newline, so "a\nb" comes back as "a\nb\n".
        assertEquals("a\nb\n", new ReadTextFileTask(settings.driveRepository, settings.backupFileId).call().second);
        new WriteTextFileTask(settings.driveRepository, settings.databaseName, null, settings.backupFileId).call();
        assertEquals("", content(settings.backupFileId));
    }

    @Test
    public void aFailedCallShowsTheMessageAndChangesNoData() throws Exception {
        seed();
        // All three screens connect while the server is still up; each is then used for one
        // action.
        SettingsActivity empty = connect();
        SettingsActivity settings = connect();
        SettingsActivity other = connect();
        // The backup file made at sign-in holds nothing yet: restoring it changes nothing.
        restore(empty);
        // The empty restore must finish before the server stops.
        AppTestSupport.settle();
        // From here on every Drive call fails.
        drive.stop();
        restore(settings);
        await(() -> ShadowToast.showedToast(app.getString(R.string.msg_failed_read_file)));
        clickAndConfirm(other, other.uploadButton);
        await(() -> ShadowToast.showedToast(app.getString(R.string.msg_failed_save_file)));
        AppTestSupport.settle();
        // The seeded data is untouched: still only place 5 and both elements.
        assertEquals(Collections.singletonList(5), AppTestSupport.value(new PlaceViewModel(app).getPlaceIds()));
        assertEquals(Integer.valueOf(2), AppTestSupport.value(new ElementViewModel(app).getElementCount()));
    }

    @Test
    public void signOutTurnsBackupOff() throws Exception {
        SettingsActivity settings = connect();
        // While signed in, the switch asks the disconnect question instead of signing in; confirm
        // accepts it.
        settings.driveSwitch.performClick();
        confirm();

        assertFalse(prefs.getBoolean(app.getString(R.string.shared_preference_backup_account_boolean_status), true));
        assertFalse(settings.driveSwitch.isChecked());
        assertFalse(settings.uploadButton.isEnabled());
        assertFalse(settings.downloadButton.isEnabled());
        // The disconnect toast is the latest one shown.
        assertEquals(app.getString(R.string.msg_signed_in_drive_disconnect), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pictureSyncUploadsNewOnesAndDropsThoseGoneOnTheOtherSide() throws Exception {
        File lamp = photo("lamp.jpg");
        File bulb = photo("bulb.jpg");
        // The first backup uploads both lamp and bulb.
        backUp(connect());
        await(() -> images().size() == 2);

        // Back up: bulb is gone here and desk is new; lamp stays as it is on Drive.
        assertTrue(bulb.delete());
        File desk = photo("desk.jpg");
        SettingsActivity settings = connect();
        await(() -> settings.driveFiles != null && settings.driveFiles.size() == 2);
        // Scanned again, each picture is listed once, beside its file.
        new LocalImageScanTask(settings).call();
        assertEquals(settings.backupFiles.size(), settings.backupPaths.size());
        clickAndConfirm(settings, settings.uploadButton);
        // Sorting in imageNames makes the listing order irrelevant: bulb is dropped from Drive and
        // desk is added.
        await(() -> imageNames().equals("[desk.jpg, lamp.jpg]"));

        // Restore: a picture that is not on Drive is removed here, the others stay.
        File stray = photo("stray.jpg");
        SettingsActivity again = connect();
        // The two pictures on Drive are desk and lamp.
        await(() -> again.driveFiles != null && again.driveFiles.size() == 2);
        restore(again);
        await(() -> !stray.exists());
        assertTrue(lamp.exists() && desk.exists());
    }

    @Test
    public void picturesFollowWhenBackupIsTurnedOnWithTheSwitch() throws Exception {
        File lamp = photo("lamp.jpg");
        backUp(connect());
        await(() -> images().size() == 1);

        // A new phone without the pictures: restore brings them.
        assertTrue(lamp.delete());
        // This time the screen signs in through the switch rather than the network broadcast, and
        // the restore brings lamp back.
        restore(switchOn());
        await(lamp::exists);

        // A backup from there keeps Drive's pictures and adds the new one.
        photo("desk.jpg");
        // The desk photo exists before the screen opens, so its scan includes it.
        SettingsActivity settings = switchOn();
        clickAndConfirm(settings, settings.uploadButton);
        await(() -> imageNames().equals("[desk.jpg, lamp.jpg]"));
    }

    @Test
    public void signInFailureOrCancelLeavesBackupOff() throws Exception {
        SettingsActivity settings = open();
        settings.driveSwitch.performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // RESULT_OK with an empty intent carries no account, so sign-in is treated as failed.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app.getString(R.string.msg_failed_sign_in), ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean(app.getString(R.string.shared_preference_backup_account_boolean_status), true));
        assertFalse(settings.driveSwitch.isChecked() || settings.uploadButton.isEnabled());
        // No repository is built when sign-in fails.
        assertNull(settings.driveRepository);
        // Neither a failure nor a cancel shows a dialog.
        assertNull(ShadowDialog.getLatestDialog());

        // A cancelled sign-in turns backup off again, without the disconnect question.
        settings.driveSwitch.performClick();
        request = shadowOf(settings).getNextStartedActivityForResult();
        // A cancel carries no intent at all.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(prefs.getBoolean(app.getString(R.string.shared_preference_backup_account_boolean_status), true));
        assertFalse(settings.driveSwitch.isChecked() || settings.uploadButton.isEnabled());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backupControlsFollowPremiumAndTheNetwork() throws Exception {
        // A free user: backup is forced off and nothing signs in when the network comes up.
        prefs.edit().putBoolean(app.getString(R.string.shared_preference_premium), false)
                .putBoolean(app.getString(R.string.shared_preference_backup_account_boolean_status), true).commit();
        SettingsActivity free = open();
        network(true);
        // The screen clears the stored flag for a free user.
        assertFalse(prefs.getBoolean(app.getString(R.string.shared_preference_backup_account_boolean_status), true));
        assertFalse(free.driveSwitch.isEnabled());
        assertFalse(free.uploadButton.isEnabled());
        // No sign-in activity was started even though the network came up.
        assertNull(shadowOf(free).getNextStartedActivityForResult());

        // A premium user offline: every backup control is off until the network is back.
        prefs.edit().putBoolean(app.getString(R.string.shared_preference_premium), true)
                .putBoolean(app.getString(R.string.shared_preference_backup_account_boolean_status), true).commit();
        SettingsActivity settings = open();
        // With no active network, the screen sees the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        network(false);
        // Going offline shows the no-internet toast.
        assertEquals(app.getString(R.string.msg_failed_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(settings.driveSwitch.isEnabled() || settings.uploadButton.isEnabled()
                || settings.downloadButton.isEnabled() || settings.saveImagesSwitch.isEnabled());
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Once a Wi-Fi network is active again, the broadcast re-enables the controls and starts
        // sign-in.
        network(true);
        assertTrue(settings.driveSwitch.isEnabled() && settings.uploadButton.isEnabled());
        // The request code is the same one signIn checks.
        assertEquals(1453, shadowOf(settings).getNextStartedActivityForResult().requestCode);
    }

    // ---- support

    /** A place with a room, a category, a container and its content (1 x 20 + 2 x 10 = 40). */
    private void seed() {
        Storage.replaceAll(app, new ArrayList<>(Collections.singletonList(new Place(5, "Home", "Street", "Town", null))),
                new ArrayList<>(Collections.singletonList(new Room(7, 5, "desk", 4, "image100"))),
                new ArrayList<>(Arrays.asList(
                        new Element(11, 7, 4, "Lamp", null, null, null, 1, true, 0, 1, 0, 20.0, null),
                        new Element(12, 7, 4, "Bulb", null, null, null, 2, false, 11, 1, 0, 10.0, null))),
                new ArrayList<>(Collections.singletonList(new Category(4, "Lights", "ic_lights"))));
        // settle lets the writes finish before any screen reads the data.
        AppTestSupport.settle();
    }

    private File photo(String name) throws Exception {
        // Photos are written to this external folder, which the tests use as the app's picture
        // folder.
        File photo = new File(app.getExternalFilesDir("AllMyStuff"), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A tiny but real JPEG, so the uploaded and downloaded bytes can be compared.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** The value line of room 7, opened as the room list opens it. */
    private String roomValue() {
        // The room screen reads which room to show from this preference.
        prefs.edit().putInt(app.getString(R.string.shared_preference_room), 7).commit();
        ActivityController<ShowElementsInRoomActivity> room = Robolectric.buildActivity(ShowElementsInRoomActivity.class).setup();
        // settle waits for the room's value query to finish before the text is read.
        AppTestSupport.settle();
        String value = ((TextView) room.get().findViewById(R.id.activity_show_elements_value)).getText().toString();
        // This screen is not in screens, so it is destroyed here.
        room.pause().stop().destroy();
        return value;
    }

    /** Backup and save-images on: the screen signs in when it hears the network is up. */
    private SettingsActivity connect() throws Exception {
        prefs.edit().putBoolean(app.getString(R.string.shared_preference_backup_account_boolean_status), true)
                .putBoolean(app.getString(R.string.shared_preference_backup_images), true).commit();
        SettingsActivity settings = open();
        // The network-up broadcast makes the screen start sign-in on its own.
        network(true);
        signIn(settings);
        // Waits until the backup file, both JSON tables and the upload button are ready, so
        // callers can back up at once.
        await(() -> settings.backupFileId != null && !settings.backupFileId.isEmpty() && settings.categoriesJson != null
                && settings.elementsJson != null && settings.uploadButton.isEnabled());
        return settings;
    }

    /** Backup off, save-images on: the user turns backup on with the switch. */
    private SettingsActivity switchOn() throws Exception {
        prefs.edit().putBoolean(app.getString(R.string.shared_preference_backup_account_boolean_status), false)
                .putBoolean(app.getString(R.string.shared_preference_backup_images), true).commit();
        SettingsActivity settings = open();
        settings.driveSwitch.performClick();
        signIn(settings);
        // driveFiles must be non-empty, so this helper only works after a backup with at least one
        // picture.
        await(() -> settings.driveFiles != null && !settings.driveFiles.isEmpty());
        return settings;
    }

    private void network(boolean up) {
        // The extra is the inverse of up: true means no connectivity.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !up));
        // Idling the looper delivers the broadcast to the screen's receiver.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void backUp(SettingsActivity settings) throws Exception {
        clickAndConfirm(settings, settings.uploadButton);
        // Done once the backup file has content; pictures may still be uploading, so callers await
        // those separately.
        await(() -> content(backupFile()).length() > 0);
    }

    private void restore(SettingsActivity settings) {
        // No waiting here; callers await the effect they expect.
        clickAndConfirm(settings, settings.downloadButton);
    }

    private void clickAndConfirm(SettingsActivity settings, View button) {
        button.performClick();
        confirm();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click handler and the work it posts to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the settings screen as the drawer's settings entry starts it. */
    private SettingsActivity open() {
        ActivityController<SettingsActivity> screen =
                Robolectric.buildActivity(SettingsActivity.class, new Intent(app, SettingsActivity.class)).setup();
        screens.add(screen);
        return screen.get();
    }

    /** Runs the sign-in screen the activity started and hands its result back. */
    private void signIn(SettingsActivity settings) {
        // Returns the latest sign-in request; the request code must be the one the screen uses for
        // sign-in.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(1453, request.requestCode);
        // Only created, so the result the hub set in onCreate can be read from its shadow.
        Activity hub = Robolectric.buildActivity(SignInHubActivity.class, request.intent).create().get();
        shadowOf(settings).receiveResult(request.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
    }

    /** Lets the Drive threads and the main looper run until the condition holds. */
    private static void await(Check condition) throws Exception {
        // At most 600 rounds: each sleeps 25 ms of real time for the background threads and
        // advances the paused main looper by 50 ms, about 15 s of real time in all.
        for (int round = 0; round < 600 && !condition.ok(); round++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The condition is checked once more, so a timeout fails as an assertion.
        assertTrue(condition.ok());
    }

    /**
     * Unlike BooleanSupplier, this lets conditions that query the server throw checked exceptions.
     */
    private interface Check {
        boolean ok() throws Exception;
    }

    private JsonElement get(String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(drive.rootUrl() + path).openConnection();
        // Every request to the server carries an Authorization header.
        connection.setRequestProperty("Authorization", "Bearer test");
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private byte[] bytes(String id) throws Exception {
        // alt=media asks for the file's raw content instead of its metadata.
        HttpURLConnection connection = (HttpURLConnection) new URL(drive.rootUrl() + "drive/v3/files/" + id + "?alt=media")
                .openConnection();
        connection.setRequestProperty("Authorization", "Bearer test");
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private String content(String id) throws Exception {
        return new String(bytes(id), StandardCharsets.UTF_8);
    }

    private String backupFile() throws Exception {
        // Takes the first file in appDataFolder; the tests keep only one backup file there.
        return list("spaces=appDataFolder").get(0).getAsJsonObject().get("id").getAsString();
    }

    private JsonArray images() throws Exception {
        // The query value is URL-encoded so the quotes and equals sign reach the server intact.
        return list("spaces=drive&q=" + URLEncoder.encode("mimeType='image/jpeg'", "UTF-8"));
    }

    private String imageNames() throws Exception {
        List<String> names = new ArrayList<>();
        for (JsonElement image : images()) {
            names.add(image.getAsJsonObject().get("name").getAsString());
        }
        // Sorted so the order of the server's listing does not matter.
        Collections.sort(names);
        return names.toString();
    }

    /** The names of the rows of one table of the backup. */
    private static String names(JsonObject backup, String table) {
        List<String> names = new ArrayList<>();
        // Each table entry is a string holding a JSON array, so it is parsed a second time.
        for (JsonElement row : JsonParser.parseString(backup.get(table).getAsString()).getAsJsonArray()) {
            names.add(row.getAsJsonObject().get("name").getAsString());
        }
        return names.toString();
    }

    private JsonArray list(String query) throws Exception {
        // The files array of a Drive files.list response.
        return ((JsonObject) get("drive/v3/files?" + query)).getAsJsonArray("files");
    }
}
