/*
 * A shared single instance whose callback reads the size of status.a() and discards it.
 */
package app.core.main;

public final class AdsInitializationListener implements c.d.b.a.a.x.c_2 {
    public static final AdsInitializationListener INSTANCE = new AdsInitializationListener();

    @Override
    public final void a(c.d.b.a.a.x.b_2 status) {
        status.a().size();
    }
}
