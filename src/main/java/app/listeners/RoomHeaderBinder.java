/*
 * Fills the collapsing header on the room screen from each delivered room. The room picture is
 * loaded with Glide into the header image view, and the room name becomes the toolbar title.
 */
package app.listeners;

import android.net.Uri;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.inventory.model.Room;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.ShowElementsInRoomActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Objects;

public final class RoomHeaderBinder implements Observer {
    public final ShowElementsInRoomActivity activity;
    public final ImageView headerImage;
    public final CollapsingToolbarLayout collapsingToolbar;

    public RoomHeaderBinder(ShowElementsInRoomActivity activity, ImageView headerImage, CollapsingToolbarLayout collapsingToolbar) {
        this.activity = activity;
        this.headerImage = headerImage;
        this.collapsingToolbar = collapsingToolbar;
    }

    @Override
    public final void onChanged(Object obj) {
        final ShowElementsInRoomActivity activity = this.activity;
        final ImageView headerImage = this.headerImage;
        final CollapsingToolbarLayout collapsingToolbar = this.collapsingToolbar;
        // The picture location comes from the room's description field and is parsed as a URI.
        // centerCrop scales the image to fill the header view, cropping whatever overflows.
        Room room = (Room) obj;
        Objects.requireNonNull(activity);
        // Loads the room picture, falling back to the default room drawable.
        Glide.with(activity)
                .load(Uri.parse(room.description))
                .placeholder(R.drawable.default_room)
                .centerCrop()
                .into(headerImage);
        collapsingToolbar.setTitle(room.name);
    }
}
