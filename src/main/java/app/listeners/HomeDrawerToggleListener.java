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
        View drawerView = drawerLayout.e(8388611);
        // When no view is found at the start gravity, the check counts as false and r(8388611)
        // runs instead of b(8388611).
        if ((drawerView != null ? drawerLayout.p(drawerView) : false)) {
            activity.drawerLayout.b(8388611);
        } else {
            activity.drawerLayout.r(8388611);
        }
    }
}
