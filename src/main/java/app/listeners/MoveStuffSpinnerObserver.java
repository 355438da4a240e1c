/*
 * Fills the move screen's place spinner from each new list of place summaries. activity.placeIds
 * is kept parallel to the entries, so spinner position i maps to placeIds[i].
 */
package app.listeners;

import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import app.inventory.dao.PlaceDao;
import com.belteto.allmystuff.MoveStuffActivity;
import com.belteto.allmystuff.R;

import java.util.List;
import java.util.Objects;

public final class MoveStuffSpinnerObserver implements Observer {
    public final MoveStuffActivity activity;

    @Override
    public final void onChanged(Object o) {
        MoveStuffActivity activity = this.activity;
        List places = (List) o;
        Objects.requireNonNull(activity);
        String[] moveStuffPlaceNames = new String[places.size()];
        // A new array is made on each update. An empty list leaves the spinner empty and placeIds
        // of length zero, and a null list throws on size().
        activity.placeIds = new int[places.size()];
        int placesIndex = 0;
        while (placesIndex < places.size()) {
            moveStuffPlaceNames[placesIndex] = ((PlaceDao.PlaceSummary) places.get(placesIndex)).placeName;
            activity.placeIds[placesIndex] = ((PlaceDao.PlaceSummary) places.get(placesIndex)).placeId;
            ++placesIndex;
        }
        ArrayAdapter<String> moveStuffPlacesAdapter = new ArrayAdapter<>(activity, R.layout.support_simple_spinner_dropdown_item, moveStuffPlaceNames);
        activity.placeSpinner.setAdapter(moveStuffPlacesAdapter);
        moveStuffPlacesAdapter.notifyDataSetChanged();
    }

    public MoveStuffSpinnerObserver(MoveStuffActivity activity) {
        this.activity = activity;
    }
}
