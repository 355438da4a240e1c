/*
 * Ad callback for the room screen: s calls insertSpacedItems when activity.adLoader.a() returns
 * false, and otherwise only logs that a previous native ad failed.
 */
package app.listeners;

import android.util.Log;

import com.belteto.allmystuff.ShowElementsInRoomActivity;

public class RoomNativeAdFailedListener extends c.d.b.a.a.c_2 {
    public final ShowElementsInRoomActivity activity;

    public RoomNativeAdFailedListener(ShowElementsInRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void s(c.d.b.a.a.m adError) {
        if (!activity.adLoader.a()) {
            activity.insertSpacedItems();
        } else {
            Log.e("DEBUG_TAG", "The previous native ad failed to load.");
        }
    }

}
