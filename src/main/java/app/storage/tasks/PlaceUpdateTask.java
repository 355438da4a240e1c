package app.storage.tasks;

import android.content.Context;
import android.content.SharedPreferences;

import app.inventory.dao.PlaceDao;
import app.inventory.dao.PlaceDaoImpl;
import app.inventory.model.Place;

import com.belteto.allmystuff.R;

public final class PlaceUpdateTask implements Runnable {
    public final PlaceDao store;
    public final Place place;
    public final SharedPreferences.Editor editor;
    public final Context context;

    public PlaceUpdateTask(PlaceDao store, Place place, SharedPreferences.Editor editor, Context context) {
        this.store = store;
        this.place = place;
        this.editor = editor;
        this.context = context;
    }

    @Override
    public final void run() {
        PlaceDaoImpl impl = (PlaceDaoImpl) this.store;
        impl.database.assertNotSuspendingTransaction();
        impl.database.beginTransaction();
        int updatedRows;
        // If handle(place) throws, setTransactionSuccessful() is skipped and endTransaction() still runs, so nothing reaches preferences.
        try {
            updatedRows = impl.updateAdapter.handle(this.place);
            impl.database.setTransactionSuccessful();
        } finally {
            impl.database.endTransaction();
        }
        // The place's id is written under the place key only when a row was updated, and zero
        // skips apply.
        if (updatedRows != 0) {
            this.editor.putInt(context.getString(R.string.shared_preference_place), this.place.id);
            this.editor.apply();
        }
    }
}
