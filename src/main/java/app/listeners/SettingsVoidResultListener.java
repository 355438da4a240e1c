package app.listeners;

public final class SettingsVoidResultListener implements c.d.b.a.i.d_2 {
    public static final SettingsVoidResultListener INSTANCE = new SettingsVoidResultListener();

    @Override
    public final void a(Object result) {
        // Nothing to do on success
    }
}
