package app.listeners;

import androidx.lifecycle.Observer;

import com.belteto.allmystuff.ShowElementDetailActivity;

import java.util.Objects;

/**
 * Observer that stores the observed number in the activity.
 */
public final class ElementCountObserver implements Observer {
    public final ShowElementDetailActivity activity;

    /**
     * Stores the observed number in the activity.
     * @param o observed number
     */
    @Override
    public final void onChanged(Object o) {
        ShowElementDetailActivity activity = this.activity;
        Integer value = (Integer) o;
        Objects.requireNonNull(activity);
        activity.selectedElementId = value;
    }

    public ElementCountObserver(ShowElementDetailActivity activity) {
        this.activity = activity;
    }
}
