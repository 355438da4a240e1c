package c.d.b.a.i;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * The tasks library's OnSuccessListener under the name the app's listeners give it: they
 * implement a(), which onSuccess hands the result on to.
 */
public interface d_2 extends OnSuccessListener<Object> {

    void a(Object result);

    @Override
    default void onSuccess(Object result) {
        a(result);
    }
}
