/*
 * Mirrors each new list of element details into activity.elements and shows the element whose id
 * equals activity.elementId: its image, name, place name and room name. When no entry matches,
 * only the list is replaced and the views keep their previous content. When several entries match,
 * the last one's values remain shown.
 */
package app.listeners;

import android.net.Uri;

import androidx.lifecycle.Observer;

import app.db.relation.ElementDetails;
import com.belteto.allmystuff.MoveStuffActivity;
import com.belteto.allmystuff.R;
import com.bumptech.glide.Glide;

import java.util.List;

public final class MoveStuffItemsObserver implements Observer {
    public final MoveStuffActivity activity;

    @Override
    public final void onChanged(Object o) {
        MoveStuffActivity activity = this.activity;
        List elements = (List) o;
        // The list is cleared and refilled rather than reassigned, so anything holding the same
        // list object sees the update.
        activity.elements.clear();
        activity.elements.addAll(elements);
        int iterations = elements.size();
        for (int index = 0; index < iterations; ++index) {
            if ((((ElementDetails) elements.get(index)).element).id == activity.elementId) {
                activity.imageUri = Uri.parse((((ElementDetails) elements.get(index)).element).imageUri);
                if (((ElementDetails) elements.get(index)).element.isContainer) {
                    // Containers and plain items differ only in the default drawable. If loading
                    // the stored URI throws SecurityException, that same drawable is loaded in its
                    // place.
                    try {
                        Glide.with(activity).load(activity.imageUri).placeholder(R.drawable.default_container).centerCrop()
                                .into(activity.elementImage);
                    } catch (SecurityException unused) {
                        Glide.with(activity).load(R.drawable.default_container).placeholder(R.drawable.default_container).centerCrop()
                                .into(activity.elementImage);
                    }
                } else {
                    try {
                        Glide.with(activity).load(activity.imageUri).placeholder(R.drawable.default_stuff).centerCrop().into(activity.elementImage);
                    } catch (SecurityException unused) {
                        Glide.with(activity).load(R.drawable.default_stuff).placeholder(R.drawable.default_stuff).centerCrop()
                                .into(activity.elementImage);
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
