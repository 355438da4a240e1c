package app.listeners;

import androidx.lifecycle.Observer;

import app.inventory.model.Element;
import app.storage.Storage;
import com.belteto.allmystuff.AddEditStuffActivity;

import java.util.List;
import java.util.Objects;

/**
 * Observer that assigns the observed elements to the activity's parent and updates them.
 */
public final class StuffSaveObserver implements Observer {

    public final AddEditStuffActivity activity;

    /**
     * Assigns each observed element to the activity's parent and updates it.
     */
    @Override
    public final void onChanged(Object o) {
        AddEditStuffActivity activity = this.activity;
        List containerList = (List) o;
        Objects.requireNonNull(activity);
        for (Object container : containerList) {
            ((Element) container).containerId = activity.containerId;
            Storage.updateElement(activity, (Element) container);
        }
        // The edit screen waits for its contents to be handed on before it closes.
        activity.finish();
    }

    public StuffSaveObserver(AddEditStuffActivity activity) {
        this.activity = activity;
    }
}
