/*
 * A shared, stateless success listener whose onSuccess ignores its result and does nothing.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;

public final class BackupSaveSuccessListener implements OnSuccessListener {
    public static final BackupSaveSuccessListener instance = new BackupSaveSuccessListener();

    @Override
    public final void onSuccess(Object obj) {
    }
}
