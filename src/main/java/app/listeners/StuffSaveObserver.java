package app.listeners;

import app.inventory.model.Element;
import com.belteto.allmystuff.AddEditStuffActivity;

import java.util.List;
import java.util.Objects;

/**
 * Observer that assigns the observed elements to the activity's parent and updates them.
 */
public final class StuffSaveObserver implements b.p.r {

    public final AddEditStuffActivity activity;

    /**
     * Assigns each observed element to the activity's parent and updates it.
     */
    @Override
    public final void a(Object o) {
        AddEditStuffActivity activity = this.activity;
        List containerList = (List) o;
        Objects.requireNonNull(activity);
        for (Object container : containerList) {
            ((Element) container).containerId = activity.containerId;
            b.p.d0.a_2.B(activity, (Element) container);
        }
        // The edit screen waits for its contents to be handed on before it closes.
        activity.finish();
    }

    public StuffSaveObserver(AddEditStuffActivity activity) {
        this.activity = activity;
    }
}
