package app.listeners;

public final class ListSizeCheckListener implements c.d.b.a.a.x.c_2 {
    public static final ListSizeCheckListener INSTANCE = new ListSizeCheckListener();

    @Override
    public final void a(c.d.b.a.a.x.b_2 status) {
        status.a().size();
    }
}
