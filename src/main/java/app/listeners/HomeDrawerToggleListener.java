package app.listeners;

import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.belteto.allmystuff.HomeActivity;

public final class HomeDrawerToggleListener implements View.OnClickListener {
    public final HomeActivity activity;

    public HomeDrawerToggleListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeActivity activity = this.activity;
        DrawerLayout drawerLayout = activity.drawerLayout;
        // When no view is found at the start gravity, the check counts as false and openDrawer
        // runs instead of closeDrawer.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            activity.drawerLayout.closeDrawer(Gravity.START);
        } else {
            activity.drawerLayout.openDrawer(Gravity.START);
        }
    }
}
