/*
 * Runs the settings screen. Each switch writes its state straight into the shared preferences
 * file, and the upload, restore and sync buttons open yes/no dialogs. Network changes arrive
 * through NetworkStateReceiver. When the connection is back for a premium user with backup on,
 * Google sign-in starts and the local images are scanned. Drive work runs as Tasks on the
 * DriveClient's workerExecutor, and the listener objects attached to those Tasks and to the
 * LiveData observers are each given this activity. Results from the sign-in and photo-scope
 * screens come back through onActivityResult, told apart by request codes 1453 and 27896.
 */
package com.belteto.allmystuff;

import android.accounts.Account;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.MutableLiveData;

import app.listeners.BackupEnableListener;
import app.listeners.DriveDisconnectCancelListener;
import app.listeners.CancelDialogClickListener;
import app.listeners.CreateFolderFailureListener;
import app.listeners.DriveFileIdSetter;
import app.listeners.DriveFileListCollector;
import app.listeners.DriveQueryErrorLogger;
import app.listeners.FileCreateErrorLogger;
import app.listeners.GoogleSignInListener;
import app.listeners.LocalImageScanTask;
import app.listeners.PlaceListObserver;
import app.listeners.RoomListObserver;
import app.listeners.SettingsDialogCancelListener;
import app.listeners.SettingsDialogCloseListener;
import app.listeners.SettingsListLoadListener;
import app.listeners.SettingsListObserver;
import app.listeners.SettingsReadFileListener;
import app.listeners.SettingsSaveFileListener;
import app.listeners.FolderCreateSuccessListener;
import app.listeners.SignInFailureListener;
import app.listeners.SignOutClickListener;
import app.listeners.SyncDialogClickListener;
import app.drive.CreateAppDataFileTask;
import app.drive.CreateFolderTask;
import app.drive.AppExecutors;
import app.drive.DriveClient;
import app.drive.NetworkStateReceiver;
import app.drive.ListImagesTask;
import app.inventory.dao.ElementoDaoImpl;
import app.inventory.dao.ElementoListCall;
import app.inventory.dao.RoomDaoImpl;
import app.inventory.dao.RoomListCallable;
import app.inventory.model.Category;
import app.inventory.model.Element;
import app.inventory.model.Place;
import app.inventory.model.Room;
import app.storage.Storage;
import app.ui.ViewHelpers;
import app.viewmodel.CategoryViewModel;
import app.viewmodel.ElementViewModel;
import app.viewmodel.PlaceViewModel;
import app.viewmodel.RoomViewModel;

import com.google.android.gms.tasks.Tasks;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.tasks.Task;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * One object handles three kinds of event: clicks from the three backup buttons, checked changes
 * from all six switches, and connect or disconnect calls from the network receiver.
 */
public class SettingsActivity extends AppCompatActivity
        implements
        View.OnClickListener,
        NetworkStateReceiver.NetworkListener, CompoundButton.OnCheckedChangeListener {

    public static final int NO_FLAGS = 0;
    /**
     * Main-thread executor from AppExecutors; the local image scan runs on it, while Drive calls
     * run on the DriveClient's workerExecutor.
     */
    public final Executor executor = AppExecutors.getInstance().mainThread;
    public SharedPreferences preferences;
    /**
     * Created once in onCreate and shared by every preference write in this class; each write is
     * followed by apply(), which commits asynchronously.
     */
    public SharedPreferences.Editor preferencesEditor;
    public SwitchCompat driveSwitch;
    public SwitchCompat driveImagesSwitch;
    public SwitchCompat saveImagesSwitch;
    public SwitchCompat showValueSwitch;
    public SwitchCompat showBannerSwitch;
    public SwitchCompat darkModeSwitch;
    public Button uploadButton;
    public Button downloadButton;
    public Button syncButton;
    public DriveClient driveRepository;
    /**
     * Reset to an empty string by fetchAccountInfo before the folder task runs, so listDriveFiles
     * sees that empty value until the task's success listener acts.
     */
    public String imageFolderId;
    /**
     * Reset to an empty string by fetchDriveFolder each time before the app-data file task is
     * started.
     */
    public String backupFileId;
    public String databaseName;
    public NetworkStateReceiver networkReceiver;
    /**
     * driveFolderIds, driveFileNames and driveFiles are cleared together at the start of
     * listDriveFiles.
     */
    public ArrayList<String> driveFolderIds = new ArrayList<>();
    public ArrayList<String> driveFileNames = new ArrayList<>();
    /**
     * Cleared before each local image scan, both in onConnected and when driveSwitch is checked.
     */
    public ArrayList<String> backupPaths = new ArrayList<>();
    /**
     * May still be null when a scan starts, so every clear() on it is guarded.
     */
    public List<File> backupFiles;
    public List<com.google.api.services.drive.model.File> driveFiles;

    public ArrayList<Element> elements = new ArrayList<>();
    public ArrayList<Room> rooms = new ArrayList<>();
    public ArrayList<Place> places = new ArrayList<>();
    public ArrayList<Category> categories = new ArrayList<>();

    public String elementsJson;
    public String roomsJson;
    public String placesJson;
    public String categoriesJson;

    public ImageView backupDoneView;
    public ImageView statusIconOne;
    public ImageView statusIconTwo;
    public ImageView statusIconThree;

    public ConstraintLayout backupDoneContainer;

    @Override
    public void onDisconnected() {
        // Offline, all Drive controls are disabled. onConnected itself re-enables only
        // driveSwitch, so driveImagesSwitch stays disabled after reconnecting.
        uploadButton.setEnabled(false);
        downloadButton.setEnabled(false);
        driveSwitch.setEnabled(false);
        driveImagesSwitch.setEnabled(false);
        saveImagesSwitch.setEnabled(false);
        ViewHelpers.showToast(this, R.string.msg_failed_internet, this, 0);
    }

    @Override
    public void onConnected() {
        // Opens the same preferences file as the preferences field, by name, so the check does not
        // depend on onCreate having set that field.
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);

        // Only premium users can toggle backup once back online; for everyone else the switch
        // stays greyed out.
        driveSwitch.setEnabled(sharedPreferences.getBoolean(getString(R.string.shared_preference_premium), false));
        //only sign in when the backup is enabled for a premium user
        if(sharedPreferences.getBoolean(getString(R.string.shared_preference_backup_account_boolean_status), false)
                && sharedPreferences.getBoolean(getString(R.string.shared_preference_premium), false)) {
            startDriveSignIn();
            // Old paths are dropped so a rescan after each reconnect does not add the same paths
            // twice.
            backupPaths.clear();
            if(backupFiles != null) {
                backupFiles.clear();
            }
            // The scan runs on the main-thread executor, and BackupEnableListener gets this
            // activity once the scan succeeds.
            Task task = Tasks.call(executor, new LocalImageScanTask(SettingsActivity.this));
            task.addOnSuccessListener(new BackupEnableListener(SettingsActivity.this));
        } else {
            //hide the feature
            uploadButton.setEnabled(false);
            // driveImagesSwitch is not touched in this branch; it keeps whatever enabled state it
            // already had.
            downloadButton.setEnabled(false);
            saveImagesSwitch.setEnabled(false);
        }
    }

    /**
     * Does nothing until driveRepository is set. backupFileId is reset before CreateAppDataFileTask
     * runs for databaseName on workerExecutor, with DriveFileIdSetter and FileCreateErrorLogger
     * attached.
     */
    public final void fetchDriveFolder() {
        if(driveRepository != null) {
            backupFileId   = "";
            Task task = Tasks.call(driveRepository.workerExecutor, new CreateAppDataFileTask(driveRepository, databaseName));
            // DriveFileIdSetter is given this activity and runs only when the create task
            // succeeds; a failure goes to the shared logger instead.
            task.addOnSuccessListener(new DriveFileIdSetter(this));
            task.addOnFailureListener(FileCreateErrorLogger.INSTANCE);
        }
    }

    /**
     * Does nothing until driveRepository is set. imageFolderId is reset first. listDriveFiles passes
     * imageFolderId to ListImagesTask, so that call uses whatever value is here at that moment.
     */
    public final void fetchAccountInfo() {
        if(driveRepository != null) {
            imageFolderId = "";
            Task task = Tasks.call(driveRepository.workerExecutor, new CreateFolderTask(driveRepository));
            // Failure leaves imageFolderId as the empty string set just above.
            task.addOnSuccessListener(new FolderCreateSuccessListener(this));
            task.addOnFailureListener(CreateFolderFailureListener.INSTANCE);
        }
    }

    /**
     * All three collections are emptied before listing so entries from an earlier listing never
     * mix in. Like the two methods above, this runs on workerExecutor.
     */
    public final void listDriveFiles() {
        if(driveRepository != null) {
            driveFileNames.clear();
            driveFolderIds.clear();
            if(driveFiles != null) {
                driveFiles.clear();
            }
            // ListImagesTask receives imageFolderId by value when the task is built, so a later
            // change to the field does not affect this listing.
            Task task = Tasks.call(driveRepository.workerExecutor, new ListImagesTask(driveRepository, imageFolderId));
            task.addOnSuccessListener(new DriveFileListCollector(this));
            task.addOnFailureListener(DriveQueryErrorLogger.INSTANCE);
        }
    }

    /**
     * Fades in the "backup done" view and then three status icons one after another, and closes
     * the screen when the last fade ends.
     */
    public final void animateStatusIcons() {

        // Retrieve the system's default "long" animation time.
        int longAnimTime = getResources().getInteger(
                android.R.integer.config_longAnimTime);

        // Each alpha is set to 0 before the views become visible, so nothing shows at full opacity
        // for one frame before its fade begins.
        backupDoneContainer.setVisibility(View.VISIBLE);
        backupDoneView.setAlpha(0f);
        statusIconOne.setAlpha(0f);
        statusIconTwo.setAlpha(0f);
        statusIconThree.setAlpha(0f);

        backupDoneView.setVisibility(View.VISIBLE);
        statusIconOne.setVisibility(View.VISIBLE);
        // Fade in the backup done view.
        backupDoneView.animate()
                .alpha(1f)
                .setDuration(longAnimTime);

        // Fade in the status icons one after another, then close the screen.
        statusIconOne.animate()
                .alpha(1f)
                .setDuration(longAnimTime * 3)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Icons two and three become visible only when the previous fade ends,
                        // which keeps them hidden until their turn.
                        statusIconTwo.setVisibility(View.VISIBLE);
                        statusIconTwo.animate()
                                .alpha(1f)
                                .setDuration(longAnimTime *2)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        statusIconThree.setVisibility(View.VISIBLE);
                                        statusIconThree.animate()
                                                .alpha(1f)
                                                .setDuration(longAnimTime *2)
                                                .setListener(new AnimatorListenerAdapter() {
                                                    @Override
                                                    public void onAnimationEnd(Animator animation) {
                                                        // Ends the settings activity after the third icon is
                                                        // shown.
                                                        finish();
                                                    }
                                                });
                                    }
                                });
                    }
                });
    }

    /**
     * After a cancelled or failed sign-in, backup goes off again as before the switch was checked,
     * without the disconnect question.
     */
    public final void turnBackupOff() {
        preferencesEditor.putBoolean(getString(R.string.shared_preference_backup_account_boolean_status), false);
        preferencesEditor.apply();
        // setChecked(false) would otherwise run onCheckedChanged, which opens the disconnect
        // dialog whenever driveSwitch turns off. Detaching the listener for that one call avoids
        // the dialog, and reattaching it right after keeps later user toggles working.
        driveSwitch.setOnCheckedChangeListener(null);
        driveSwitch.setChecked(false);
        driveSwitch.setOnCheckedChangeListener(this);
        // Same controls that onDisconnected disables, so the screen looks as it does with backup
        // off.
        uploadButton.setEnabled(false);
        downloadButton.setEnabled(false);
        driveImagesSwitch.setEnabled(false);
        saveImagesSwitch.setEnabled(false);
    }

    //allow the user to choose what account gets the drive authorization
    public final void startDriveSignIn() {
        // Copies every setting of the default options object into locals, so the request can be
        // rebuilt with the same account, tokens and extensions plus the Drive scopes.
        GoogleSignInOptions defaults = GoogleSignInOptions.q;
        Objects.requireNonNull(defaults, "null reference");
        // A HashSet merges duplicates, so adding a scope that is already present changes nothing;
        // the order of the scope list given to the constructor is not fixed.
        HashSet scopeSet = new HashSet<>(defaults.c_4);
        boolean requestServerAuthCode = defaults.f;
        boolean forceCodeForRefreshToken = defaults.g;
        boolean requestIdToken = defaults.e;
        String serverClientId = defaults.h;
        Account account = defaults.d;
        String hostedDomain = defaults.i;
        Map<Integer, c.d.b.a.b.e.d.c.a_2> extensions = GoogleSignInOptions.l(defaults.j);
        String logSessionId = defaults.k;
        scopeSet.add(GoogleSignInOptions.m);
        // Used to access the general info
        Scope appDataScope = new Scope("https://www.googleapis.com/auth/drive.appdata");
        Scope[] fileScopes = { new Scope("https://www.googleapis.com/auth/drive.file") };
        scopeSet.add(appDataScope);
        scopeSet.addAll(Arrays.asList(fileScopes));
        // When GoogleSignInOptions.p is in the set, GoogleSignInOptions.o is taken out, so the two
        // never go into the request together.
        if(scopeSet.contains(GoogleSignInOptions.p)) {
            Scope replacedScope = GoogleSignInOptions.o;
            if(scopeSet.contains(replacedScope)) {
                scopeSet.remove(replacedScope);
            }
        }
        // GoogleSignInOptions.n is added only when the defaults ask for an ID token and either no
        // account is set or the scope set is non-empty.
        if(requestIdToken && (account == null || !scopeSet.isEmpty())) {
            scopeSet.add(GoogleSignInOptions.n);
        }
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList<>(scopeSet), account, requestIdToken,
                requestServerAuthCode, forceCodeForRefreshToken, serverClientId, hostedDomain, extensions, logSessionId);

        // Request code 1453 ties this sign-in screen to the first branch of onActivityResult.
        startActivityForResult(new c.d.b.a.b.e.d.a_2(this, gso).b(), 1453);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if(requestCode == 1453){
            // A cancelled screen or a result without data goes to the else branch and switches
            // backup off.
            if(resultCode == RESULT_OK && data != null) {
                Logger signInLogger = c.d.b.a.b.e.d.c.h.a;
                // The status and account are read from the result intent's extras. With no account
                // and no status, the status falls back to RESULT_INTERNAL_ERROR, so the failure
                // path always gets an ApiException to work with.
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount signedInAccount = data.getParcelableExtra("googleSignInAccount");
                c.d.b.a.b.e.d.b_2 signInResult;
                if(signedInAccount == null) {
                    signInResult = new c.d.b.a.b.e.d.b_2(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                } else {
                    signInResult = new c.d.b.a.b.e.d.b_2(signedInAccount, Status.RESULT_SUCCESS);
                }
                GoogleSignInAccount resultAccount = signInResult.c;
                Task signInTask;
                // Success needs both a success status and a non-null account; any other
                // combination becomes a failed Task carrying that status.
                if(signInResult.b.isSuccess() && resultAccount != null) {
                    signInTask = Tasks.forResult(resultAccount);
                } else {
                    ApiException signInException = ApiExceptionUtil.fromStatus(signInResult.b);
                    signInTask = Tasks.forException(signInException);
                }
                // The Task is already complete, so the listeners receive its result as soon as
                // they are attached.
                signInTask.addOnSuccessListener(new GoogleSignInListener(this));
                signInTask.addOnFailureListener(new SignInFailureListener(this));

            } else {
                //update the switch
                turnBackupOff();
            }
        }

        // Result of the photos-scope request started from the driveImagesSwitch branch of
        // onCheckedChanged.
        if(requestCode == 27896) {
            if(resultCode == RESULT_OK) {
                // On success the switch is locked on, so the granted access cannot be toggled from
                // here.
                driveImagesSwitch.setChecked(true);
                driveImagesSwitch.setEnabled(false);
                ViewHelpers.showToast(this, R.string.msg_success_gPhoto_access, this, 0);
            } else {
                driveImagesSwitch.setEnabled(true);
                // Unchecking runs onCheckedChanged, which stores false for the photos preference
                // that was set true when the request started.
                driveImagesSwitch.setChecked(false);
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All switches share this handler and are told apart by view id. Programmatic setChecked
        // calls also arrive here while a listener is attached.
        int viewId = buttonView.getId();

        if(viewId == R.id.settings_drive_connected) {
            if(isChecked) {
                //start the login screen from google
                startDriveSignIn();
                // The local pictures are listed here as in onConnected, or a backup of pictures
                // would delete every one on Drive and a restore would fetch none.
                backupPaths.clear();
                if(backupFiles != null) {
                    backupFiles.clear();
                }
                Tasks.call(executor, new LocalImageScanTask(SettingsActivity.this));
                // The preference turns true at once, before sign-in finishes; if the sign-in
                // screen is cancelled or returns no data, turnBackupOff sets it back to false.
                preferencesEditor.putBoolean(getString(R.string.shared_preference_backup_account_boolean_status), true);
                preferencesEditor.apply();
                //activate the backup button
                uploadButton.setEnabled(true);
                downloadButton.setEnabled(true);
                driveImagesSwitch.setEnabled(true);
                saveImagesSwitch.setEnabled(true);

            } else {
                //ask if the user wants to disconnect the account
                AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);

                builder.setCancelable(true);
                String title = getString(R.string.msg_dialog_ask_disconnect_drive);
                builder.setMessage(title);

                builder.setPositiveButton(getString(R.string.msg_dialog_ask_yes), new SignOutClickListener(this));

                builder.setNegativeButton(getString(R.string.msg_dialog_ask_no), DriveDisconnectCancelListener.INSTANCE);

                AlertDialog dialog = builder.create();

                dialog.show();
            }
        } else if(viewId == R.id.settings_drive_connected_images) {
            if(isChecked) {
                // c.d.b.a.b.e.d.c.n.b(this) returns an object whose b field is read as the current
                // account, inside that object's monitor.
                c.d.b.a.b.e.d.c.n accountStorage = c.d.b.a.b.e.d.c.n.b(this);
                GoogleSignInAccount signInAccount;
                synchronized (accountStorage) {
                    signInAccount = accountStorage.b;
                }
                // Is the photos scope already granted to our app ?
                Scope[] photosScopes = { new Scope("https://www.googleapis.com/auth/drive.photos.readonly") };
                boolean areGranted;
                // Without an account, the scope counts as not granted, which leads to the request
                // below.
                if(signInAccount == null) {
                    areGranted = false;
                } else {
                    HashSet requiredScopes = new HashSet<>();
                    Collections.addAll(requiredScopes, photosScopes);
                    List grantedScopes = signInAccount.k;
                    // Granted only when the account's k list, taken as a set, contains every
                    // required scope.
                    areGranted = new HashSet<>(grantedScopes).containsAll(requiredScopes);
                }
                if(!areGranted) {
                    c.d.b.a.b.e.d.c.n lastAccountStorage = c.d.b.a.b.e.d.c.n.b(this);
                    GoogleSignInAccount lastAccount;
                    synchronized (lastAccountStorage) {
                        lastAccount = lastAccountStorage.b;
                    }
                    Scope[] requestedScopes = { new Scope("https://www.googleapis.com/auth/drive.photos.readonly") };
                    Preconditions.checkNotNull(this, "Please provide a non-null Activity");
                    Preconditions.checkNotNull(requestedScopes, "Please provide at least one scope");
                    HashSet scopeSet = new HashSet<>();
                    HashMap<Integer, c.d.b.a.b.e.d.c.a_2> extensions = new HashMap<>();
                    // The first scope is added twice; the set keeps one copy.
                    scopeSet.add(requestedScopes[0]);
                    scopeSet.addAll(Arrays.asList(requestedScopes));
                    Account account;
                    // When the last account has a non-empty e value, the request names that
                    // account; otherwise it names none.
                    if(lastAccount != null && !TextUtils.isEmpty(lastAccount.e)) {
                        String email = lastAccount.e;
                        Objects.requireNonNull(email, "null reference");
                        Preconditions.checkNotEmpty(email);
                        account = new Account(email, "com.google");
                    } else {
                        account = null;
                    }
                    if(scopeSet.contains(GoogleSignInOptions.p)) {
                        Scope replacedScope = GoogleSignInOptions.o;
                        if(scopeSet.contains(replacedScope)) {
                            scopeSet.remove(replacedScope);
                        }
                    }
                    ArrayList scopeList = new ArrayList<>(scopeSet);
                    GoogleSignInOptions options = new GoogleSignInOptions(3, scopeList, account, false, false, false, null,
                            null, extensions, null);
                    // Request code 27896 sends the outcome to the second branch of
                    // onActivityResult.
                    startActivityForResult(new c.d.b.a.b.e.d.a_2(this, options).b(), 27896);
                }
                // Stored as true even while the scope request is still open; a failed request
                // unchecks the switch, which comes back here and stores false.
                preferencesEditor.putBoolean(getString(R.string.shared_preference_backup_account_for_google_photos), true);
            } else {
                preferencesEditor.putBoolean(getString(R.string.shared_preference_backup_account_for_google_photos), false);
            }
            preferencesEditor.apply();
        } else if(viewId == R.id.settings_show_value) {
            preferencesEditor.putBoolean(getString(R.string.shared_preference_show_price), isChecked);
            preferencesEditor.apply();
        } else if(viewId == R.id.settings_show_banner) {
            preferencesEditor.putBoolean(getString(R.string.shared_preference_show_banner), isChecked);
            preferencesEditor.apply();
        } else if (viewId == R.id.settings_drive_save_images) {
            preferencesEditor.putBoolean(getString(R.string.shared_preference_backup_images), isChecked);
            preferencesEditor.apply();
            //make sure that we can have a copy of the files
            if (isChecked) {
                // Turning image backup on refreshes the list of Drive image files.
                listDriveFiles();
            }
        } else if(viewId == R.id.settings_dark_mode) {
            preferencesEditor.putBoolean(getString(R.string.shared_preference_enable_dark), isChecked);
            preferencesEditor.apply();
            if(isChecked) {
                // setDefaultNightMode applies to the whole app and can recreate running
                // activities; the preference is saved just before, so the new mode is kept.
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
        }
    }


    @Override
    public void onClick(View v) {

        // One builder serves all three buttons. Only those three call setOnClickListener(this), so
        // exactly one branch sets a message and buttons before the dialog is shown.
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivity.this);

        builder.setCancelable(true);

        // Read at click time, so the save and read listeners get the current state of
        // saveImagesSwitch.
        boolean backupPhotos = preferences.getBoolean(getString(R.string.shared_preference_backup_images), false);
        int id = v.getId();
        if(id == R.id.settings_button_upload_backup) {
            String title = getString(R.string.msg_dialog_ask_upload_drive);
            builder.setMessage(title);

            builder.setPositiveButton(getString(R.string.msg_dialog_ask_yes), new SettingsSaveFileListener(this, backupPhotos));

            builder.setNegativeButton(getString(R.string.msg_dialog_ask_no), CancelDialogClickListener.INSTANCE);

        } else if(id == R.id.settings_button_download_backup) {
            String title = getString(R.string.msg_dialog_ask_download_drive);
            builder.setMessage(title);

            builder.setPositiveButton(getString(R.string.msg_dialog_ask_yes), new SettingsReadFileListener(this, backupPhotos));

            builder.setNegativeButton(getString(R.string.msg_dialog_ask_no), SettingsDialogCloseListener.INSTANCE);

        } else if(id == R.id.settings_button_sync_backup) {

            String title = getString(R.string.msg_dialog_ask_sync_drive);
            builder.setMessage(title);

            builder.setPositiveButton(getString(R.string.msg_dialog_ask_yes), new SyncDialogClickListener(this));

            builder.setNegativeButton(getString(R.string.msg_dialog_ask_no), SettingsDialogCancelListener.INSTANCE);

        }

        AlertDialog dialog = builder.create();

        dialog.show();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Same file name that onConnected opens, so both read the same values.
        preferences = getApplicationContext().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        preferencesEditor.apply();

        databaseName = getString(R.string.app_database_name);

        TextView logs = findViewById(R.id.logs);

        backupDoneView = findViewById(R.id.settings_backup_done);
        statusIconOne = findViewById(R.id.settings_stuff1);
        statusIconTwo = findViewById(R.id.settings_stuff2);
        statusIconThree = findViewById(R.id.settings_stuff3);

        backupDoneContainer = findViewById(R.id.settings_backup_done_container);

        Toolbar toolbar = findViewById(R.id.activity_settings_toolbar);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if(actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(R.string.tabs_settings);
        }

        // backupEnable later decides whether saveImagesSwitch starts enabled.
        boolean backupEnable = preferences.getBoolean(getString(R.string.shared_preference_backup_account_boolean_status), false);

        driveSwitch = findViewById(R.id.settings_drive_connected);

        if(preferences.getBoolean(getString(R.string.shared_preference_premium), false) == true) {
            driveSwitch.setEnabled(true);
            //restore the saved backup status
            driveSwitch.setChecked(backupEnable);
        } else {

            driveSwitch.setEnabled(false);
            driveSwitch.setChecked(false);
            // Non-premium users have backup forced off in storage too, and backupEnable is cleared
            // so the image switch starts disabled.
            preferencesEditor.putBoolean(getString(R.string.shared_preference_backup_account_boolean_status), false);
            preferencesEditor.apply();
            backupEnable = false;

        }

        driveSwitch.setOnCheckedChangeListener(this);

        driveImagesSwitch = findViewById(R.id.settings_drive_connected_images);
        driveImagesSwitch.setEnabled(false);
        // The Drive images switch is hidden and off at start; onActivityResult is the only place
        // that checks it again.
        driveImagesSwitch.setVisibility(View.GONE);
        driveImagesSwitch.setChecked(false);
        driveImagesSwitch.setOnCheckedChangeListener(this);

        boolean backupPhotos = preferences.getBoolean(getString(R.string.shared_preference_backup_images), false);
        saveImagesSwitch = findViewById(R.id.settings_drive_save_images);
        saveImagesSwitch.setEnabled(backupEnable);
        // Each switch is set from storage before its listener is attached, so startup does not
        // rewrite any preference.
        saveImagesSwitch.setChecked(backupPhotos);
        saveImagesSwitch.setOnCheckedChangeListener(this);

        boolean showValue = preferences.getBoolean(getString(R.string.shared_preference_show_price), true);
        showValueSwitch = findViewById(R.id.settings_show_value);
        showValueSwitch.setChecked(showValue);
        showValueSwitch.setOnCheckedChangeListener(this);

        boolean showBanner = preferences.getBoolean(getString(R.string.shared_preference_show_banner), true);
        showBannerSwitch = findViewById(R.id.settings_show_banner);
        showBannerSwitch.setChecked(showBanner);
        showBannerSwitch.setOnCheckedChangeListener(this);

        boolean darkMode = preferences.getBoolean(getString(R.string.shared_preference_enable_dark), false);
        darkModeSwitch = findViewById(R.id.settings_dark_mode);
        darkModeSwitch.setChecked(darkMode);
        darkModeSwitch.setOnCheckedChangeListener(this);

        //get the date of the last backup
        String lastBackup = preferences.getString(getString(R.string.shared_preference_backup_date),
                getResources().getString(R.string.txt_no_backup));

        TextView lastBackupData = findViewById(R.id.settings_last_backup);
        lastBackupData.setText(getString(R.string.drawer_resume_last_backup, lastBackup));

        uploadButton = findViewById(R.id.settings_button_upload_backup);
        uploadButton.setOnClickListener(this);

        downloadButton = findViewById(R.id.settings_button_download_backup);
        downloadButton.setOnClickListener(this);

        syncButton = findViewById(R.id.settings_button_sync_backup);
        // The sync button is hidden, but it keeps its click listener.
        syncButton.setVisibility(View.GONE);
        syncButton.setOnClickListener(this);

        //register the broadcast listener
        networkReceiver = new NetworkStateReceiver();
        // The activity is added as a listener and notified at once, so the Drive controls get
        // their starting state from the current connection.
        networkReceiver.listeners.add(this);
        networkReceiver.notifyListener(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        //observe the stored data used by the backup

        ElementViewModel elementViewModel = new ViewModelProvider(this).get(ElementViewModel.class);

        if(elementViewModel.elements == null) {
            elementViewModel.elements = new MutableLiveData<>();
        }
        ElementoDaoImpl elementoDao = (ElementoDaoImpl) elementViewModel.elementDao;
        Objects.requireNonNull(elementoDao);
        // The query has no arguments. createLiveData reruns ElementoListCall whenever the
        // "elemento" table changes, and the new LiveData replaces whatever the view model held.
        RoomSQLiteQuery elementsQuery = RoomSQLiteQuery.acquire("SELECT * FROM elemento", 0);
        elementViewModel.elements = elementoDao.database.getInvalidationTracker().createLiveData(new String[]{"elemento"}, false, new ElementoListCall(elementoDao, elementsQuery));
        elementViewModel.elements.observe(this, new SettingsListLoadListener(this));

        PlaceViewModel placeViewModel = new ViewModelProvider(this).get(PlaceViewModel.class);
        placeViewModel.getPlaces().observe(this, new PlaceListObserver(this));

        RoomViewModel roomViewModel = new ViewModelProvider(this).get(RoomViewModel.class);
        if(roomViewModel.rooms == null) {
            roomViewModel.rooms = new MutableLiveData<>();
        }
        RoomDaoImpl roomImpl = (RoomDaoImpl) roomViewModel.roomDao;
        Objects.requireNonNull(roomImpl);
        RoomSQLiteQuery roomsQuery = RoomSQLiteQuery.acquire("SELECT * FROM habitacion", 0);
        // Same pattern as the elements query, watching the "habitacion" table through
        // RoomListCallable.
        roomViewModel.rooms = roomImpl.database.getInvalidationTracker().createLiveData(new String[]{"habitacion"}, false, new RoomListCallable(roomImpl, roomsQuery));
        roomViewModel.rooms.observe(this, new RoomListObserver(this));

        CategoryViewModel categoryViewModel = new ViewModelProvider(this).get(CategoryViewModel.class);

        // Categories and places come through the view model getters, not through queries built
        // here.
        categoryViewModel.getCategories().observe(this, new SettingsListObserver(this));
    }

    @Override
    public void onPause() {
        // Network callbacks stop while the screen is paused.
        unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        super.onResume();
    }
}
