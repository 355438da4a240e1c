package c.d.b.a.f.a;

import android.os.RemoteException;

/**
 * Stand-in for the Mobile Ads settings service (IMobileAdsSettingManager): I0 sets the adapter
 * listener, c5 the adapter creator, K initialises, R6 initialises with a callback (completed on
 * the main thread), x3 mutes the app's ads.
 */
public class cm2 {
    public boolean muted;

    public void I0(fn2.a_2 listener) throws RemoteException {
    }

    public void c5(cb adapterCreator) throws RemoteException {
    }

    public void K() throws RemoteException {
    }

    public void R6(String appId, c.d.b.a.d.b_2<in2> callback) throws RemoteException {
        qk.b.post(callback.a);
    }

    public void x3(boolean muted) throws RemoteException {
        this.muted = muted;
    }
}
