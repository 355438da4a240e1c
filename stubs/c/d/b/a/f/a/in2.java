package c.d.b.a.f.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Mobile Ads initialisation callback: when run, initialisation ends and every
 * waiting listener gets the (empty) status.
 */
public class in2 implements Runnable {
    public final fn2 manager;

    public in2(fn2 manager, Context context) {
        this.manager = manager;
    }

    @Override
    public void run() {
        List<c.d.b.a.a.x.c_2> listeners;
        synchronized (manager.b) {
            manager.d = false;
            manager.e = true;
            manager.h = new kn2(manager);
            listeners = new ArrayList<>(manager.a);
            manager.a.clear();
        }
        for (c.d.b.a.a.x.c_2 listener : listeners) {
            listener.a(manager.h);
        }
    }
}
