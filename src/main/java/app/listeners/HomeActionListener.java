package app.listeners;

import com.belteto.allmystuff.HomeActivity;

/**
 * Holds only the home activity. This class has no callback body.
 */
public final class HomeActionListener implements c.d.b.b.b0.e_2.b_2 {
    public final HomeActivity activity;

    public HomeActionListener(HomeActivity activity) {
        this.activity = activity;
    }
}
