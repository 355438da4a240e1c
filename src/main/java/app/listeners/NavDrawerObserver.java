/*
 * Refreshes the navigation drawer header and the action bar title whenever a new Place is emitted.
 * The header's name, description and location views receive the place's name, city and address.
 * Its image view gets the picture whose URI is kept in the place's notes field.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import androidx.lifecycle.Observer;

import app.inventory.model.Place;

import com.belteto.allmystuff.HomeActivity;
import com.belteto.allmystuff.R;
import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

public final class NavDrawerObserver implements Observer {
    public final HomeActivity activity;

    @Override
    public final void onChanged(Object obj) {
        HomeActivity activity = this.activity;
        Place place = (Place) obj;

        NavigationView navigationView = activity.findViewById(R.id.activity_home_nav_view_drawer);
        // Only the first header view, at index 0, is filled.
        View view = navigationView.getHeaderView(0);

        TextView nameTextView = view.findViewById(R.id.nav_drawer_place_name);
        nameTextView.setText(place.name);

        ActionBar actionBar = activity.getSupportActionBar();
        // Without a support action bar this throws NullPointerException after the header name is
        // set but before the title and other views are.
        Objects.requireNonNull(actionBar);
        actionBar.setTitle(place.name);

        TextView descriptionTextView = view.findViewById(R.id.nav_drawer_place_description);
        descriptionTextView.setText(place.city);

        TextView locationTextView = view.findViewById(R.id.nav_drawer_place_location);
        locationTextView.setText(place.address);

        ImageView imageView = view.findViewById(R.id.nav_drawer_place_image);
        // If Glide throws SecurityException while setting up the load, the bundled default place
        // drawable is loaded instead.
        try {
            Glide.with(activity).load(place.notes).centerCrop().placeholder(R.drawable.default_place).into(imageView);

        } catch (SecurityException e) {

            Glide.with(activity).load(R.drawable.default_place).centerCrop().placeholder(R.drawable.default_place).into(imageView);
        }

    }

    public NavDrawerObserver(HomeActivity activity) {
        this.activity = activity;
    }
}
