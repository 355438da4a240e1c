package c.d.b.a.f.a;

/**
 * Stand-in for the Mobile Ads runnable that reports the initialisation status to one listener.
 */
public class hn2 implements Runnable {
    public final fn2 manager;
    public final c.d.b.a.a.x.c_2 listener;

    public hn2(fn2 manager, c.d.b.a.a.x.c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.h);
    }
}
