package app.listeners;

import android.net.Uri;

import app.db.relation.ElementDetails;
import com.belteto.allmystuff.MoveStuffActivity;
import com.belteto.allmystuff.R;

import java.util.List;

public final class MoveStuffItemsObserver implements b.p.r {
    public final MoveStuffActivity activity;

    @Override
    public final void a(Object o) {
        MoveStuffActivity activity = this.activity;
        List elements = (List) o;
        activity.elements.addAll(elements);
        int iterations = elements.size();
        for (int index = 0; index < iterations; ++index) {
            if ((((ElementDetails) elements.get(index)).element).id == activity.elementId) {
                activity.imageUri = Uri.parse((((ElementDetails) elements.get(index)).element).imageUri);
                if (((ElementDetails) elements.get(index)).element.isContainer) {
                    try {
                        ((c.c.a.g) ((c.c.a.g) ((c.c.a.g) c.c.a.b_2.e(activity).k(activity.imageUri).j(R.drawable.default_container)).b()).b())
                                .w(activity.elementImage);
                    } catch (SecurityException unused) {
                        ((c.c.a.g) ((c.c.a.g) ((c.c.a.g) c.c.a.b_2.e(activity).l(R.drawable.default_container).j(R.drawable.default_container)).b()).b())
                                .w(activity.elementImage);
                    }
                } else {
                    try {
                        ((c.c.a.g) ((c.c.a.g) ((c.c.a.g) c.c.a.b_2.e(activity).k(activity.imageUri).j(R.drawable.default_stuff)).b()).b()).w(activity.elementImage);
                    } catch (SecurityException unused) {
                        ((c.c.a.g) ((c.c.a.g) ((c.c.a.g) c.c.a.b_2.e(activity).l(R.drawable.default_stuff).j(R.drawable.default_stuff)).b()).b())
                                .w(activity.elementImage);
                    }
                }
                activity.elementNameView.setText((((ElementDetails) elements.get(index)).element).name);
                activity.placeNameView.setText((((ElementDetails) elements.get(index)).roomWithPlace.place).name);
                activity.roomNameView.setText((((ElementDetails) elements.get(index)).roomWithPlace.room).name);
            }
        }
    }

    public MoveStuffItemsObserver(MoveStuffActivity activity) {
        this.activity = activity;
    }
}
