package app.listeners;

import com.belteto.allmystuff.ShowElementsInRoomActivity;

public final class RoomNativeAdLoadedListener implements c.d.b.a.a.a0.b_2.c_2 {
    public final ShowElementsInRoomActivity activity;

    public RoomNativeAdLoadedListener(final ShowElementsInRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(final c.d.b.a.a.a0.b_2 ad) {
        // Every ad is kept, so insertSpacedItems works on all the ads collected so far, not only this
        // one.
        activity.nativeAds.add(ad);
        // Show the ads once the loader has finished
        if (!activity.adLoader.a()) {
            activity.insertSpacedItems();
        }
    }
}
