package app.listeners;

import com.belteto.allmystuff.SettingsActivity;

public final class SettingsStringObserver implements c.d.b.a.i.d_2 {
    public final SettingsActivity settingsActivity;

    @Override
    public final void a(Object obj) {
        SettingsActivity preferencesActivity = this.settingsActivity;
        String accountName = (String) obj;

        preferencesActivity.accountName = accountName;
        preferencesActivity.fetchDriveFolder();

    }

    public SettingsStringObserver(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }
}
