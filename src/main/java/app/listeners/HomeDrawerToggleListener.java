package app.listeners;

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
        // 8388611 is Gravity.START.
        // When no view is found at the start gravity, the check counts as false and r(8388611)
        // runs instead of b(8388611).
        if (drawerLayout.isDrawerOpen(8388611)) {
            activity.drawerLayout.closeDrawer(8388611);
        } else {
            activity.drawerLayout.openDrawer(8388611);
        }
    }
}
