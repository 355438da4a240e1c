package app.drive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks connectivity from broadcasts and tells listeners only when the state flips. lastConnected
 * stays null until the first connected or no-connectivity broadcast arrives.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    public interface NetworkListener {
         void onConnected();
         void onDisconnected();
    }

    public NetworkStateReceiver() {
        listeners = new ArrayList<>();
        lastConnected = null;
    }

    public List<NetworkListener> listeners;
    public Boolean lastConnected;
    public Boolean notifyPending;

    /**
     * Can also be called on its own for a single listener. Nothing is sent while the state is
     * unknown, and only when the last broadcast changed the state.
     */
    public final void notifyListener(NetworkListener listener) {
        if (lastConnected == null || listener == null) {
            return; // connection state unknown - don't notify
        }

        // we won't wanna execute lifecycle callbacks upon the same event more than once
        if (notifyPending) {
            if (lastConnected) {
                listener.onConnected();
            } else {
                listener.onDisconnected();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts without extras are ignored, since the no-connectivity check reads one of
        // them.
        if (intent == null || intent.getExtras() == null)
        {
            return;
        }
        // A broadcast that shows neither state (a network still connecting) tells nobody again.
        notifyPending = false;
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = manager.getActiveNetworkInfo();
        // verify if we wanna notify the listener
        if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
            if (lastConnected != null && lastConnected)
            {
                notifyPending = false; // connected already so don't notify
            }
            else {
                lastConnected = true;
                notifyPending = true;
            }
        } else if (intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, Boolean.FALSE)) {
            if (lastConnected != null && !lastConnected) {
                notifyPending = false; // disconnected already so don't notify
            }
            else {
                lastConnected = false;
                notifyPending = true;
            }
        }
        // Every listener receives the same state from this broadcast.
        for (NetworkListener listener : listeners) {
            notifyListener(listener);
        }
    }
}
