package c.d.b.a.i;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * The tasks library's OnFailureListener under the name the app's listeners give it: they
 * implement a(), which onFailure hands the exception on to.
 */
public interface c_2 extends OnFailureListener {

    void a(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        a(exception);
    }
}
