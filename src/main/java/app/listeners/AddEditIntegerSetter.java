/*
 * Stores each Integer delivered by the observed value in the add/edit activity's observedValue
 * field, with no conversion, so a null delivery stores null there.
 */
package app.listeners;

import androidx.lifecycle.Observer;

import com.belteto.allmystuff.AddEditStuffActivity;

import java.util.Objects;

public final class AddEditIntegerSetter implements Observer {
    public final AddEditStuffActivity activity;

    public AddEditIntegerSetter(AddEditStuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        final AddEditStuffActivity activity = this.activity;
        Integer integerValue = (Integer) obj;
        Objects.requireNonNull(activity);
        activity.observedValue = integerValue;
    }
}
