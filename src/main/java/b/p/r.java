package b.p;

import androidx.lifecycle.Observer;

/**
 * androidx's Observer under the name the app's observers give it: they implement a(), which
 * onChanged hands each value on to.
 */
public interface r extends Observer<Object> {

    void a(Object value);

    @Override
    default void onChanged(Object value) {
        a(value);
    }
}
