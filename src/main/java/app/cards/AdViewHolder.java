/*
 * Turns a list row into a native ad container. The constructor finds the NativeAdView and
 * registers each child view as the slot for one ad asset: headline, body, media, icon, price,
 * rating, store and advertiser. A populated native ad can then fill the row.
 */
package app.cards;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belteto.allmystuff.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdView adView;


    public AdViewHolder(View view) {
        super(view);
        // The inflated layout must contain a view with id ad_view; findViewById otherwise returns
        // null and every setter below throws.
        adView = view.findViewById(R.id.ad_view);

        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));


    }

}
