/*
 * Turns each delivered list of ElementDetails into the category screen: it rebuilds the activity's
 * displayItems, sums unit counts and values for the totals texts, and toggles the empty
 * placeholder or fades loaderView in. It also sets the static adsToLoad and, for non-premium users
 * with long lists, builds an ad loader and requests native ads. It ends by installing a new
 * ElementAdapter over displayItems, with the activity as its listener. Shared state written here:
 * displayItems, nativeAds, adLoader, elementAdapter and ShowElementsInCategoryActivity.adsToLoad.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.cards.ElementAdapter;
import app.cards.TitleItem;
import app.db.relation.ElementDetails;

import c.d.b.a.f.a.bn2;
import c.d.b.a.f.a.cb;
import c.d.b.a.f.a.cn2;
import c.d.b.a.f.a.fl2;
import c.d.b.a.f.a.ge;
import c.d.b.a.f.a.hk2;
import c.d.b.a.f.a.mk2;
import c.d.b.a.f.a.oj2;
import c.d.b.a.f.a.rk2;
import c.d.b.a.f.a.vj2;

import com.belteto.allmystuff.R;
import com.belteto.allmystuff.ShowElementsInCategoryActivity;
import com.google.android.gms.common.internal.Preconditions;

import java.util.List;
import java.util.Objects;

/**
 * Observer that fills the category's element list, totals and empty state, loads native ads where
 * allowed, then installs a fresh adapter.
 */
public final class ElementListObserver implements Observer {
    /**
     * The views and preferences are fixed at construction; only the activity's fields change
     * between deliveries.
     */
    public final ShowElementsInCategoryActivity activity;
    public final TextView elementCountView;
    /**
     * Read on each delivery for the show-price flag and the two premium flags.
     */
    public final android.content.SharedPreferences preferences;
    public final TextView totalValueView;
    public final ImageView emptyView;

    public ElementListObserver(ShowElementsInCategoryActivity activity, TextView elementCountView, android.content.SharedPreferences preferences, TextView totalValueView, ImageView emptyView) {
        this.activity = activity;
        this.elementCountView = elementCountView;
        this.preferences = preferences;
        this.totalValueView = totalValueView;
        this.emptyView = emptyView;
    }

    @Override
    public final void onChanged(Object obj) {
        final ShowElementsInCategoryActivity activity = this.activity;
        final TextView elementCount = this.elementCountView;
        final android.content.SharedPreferences preferences = this.preferences;
        final TextView totalValue = this.totalValueView;
        final ImageView emptyView = this.emptyView;
        // The delivered value must be a non-null List of ElementDetails, since its size is read
        // right away.
        final List<ElementDetails> list = (List<ElementDetails>) obj;
        c.d.b.a.a.d_2 adLoader;
        // The list is rebuilt on every delivery, so earlier rows are dropped first.
        activity.displayItems.clear();
        activity.displayItems.addAll(list);
        // The end-of-list title row is added only for three or more elements, so displayItems can
        // hold one more entry than the list.
        if (list.size() > 2) {
            activity.displayItems.add(new TitleItem(activity.getString(R.string.txt_end_of_line)));
        }
        // count adds up quantities, not rows, and sum adds price times quantity: rows (2.5,
        // quantity 4) and (10.0, quantity 1) give a count of 5 and a sum of 20.0.
        double sum = 0.0d;
        int i = 0;
        int count = 0;
        // An exception while summing or formatting leaves both totals blank instead of
        // propagating.
        try {
            for (; i < list.size(); i++) {
                double quantity = list.get(i).element.quantity;
                sum += list.get(i).element.price * quantity;
                count += list.get(i).element.quantity;
            }
            elementCount.setText(activity.getResources().getString(R.string.txt_card_query_data_totals_elements, Integer.valueOf(count)));
            // show_price defaults to true, so the value shows until the preference is turned off.
            if (preferences.getBoolean(activity.getString(R.string.shared_preference_show_price), true)) {
                totalValue.setText(activity.getResources().getString(R.string.txt_card_query_data_totals_value, Double.valueOf(sum)));
            } else {
                totalValue.setText("");
            }
        } catch (Exception unused) {
            totalValue.setText("");
            elementCount.setText("");
        }
        // An empty list shows the placeholder; otherwise loaderView starts fully transparent and
        // fades in.
        if (list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            // The fade uses the platform long animation time, and CategoryBlinkAnimator receives
            // the same duration.
            int animTime = activity.getResources().getInteger(android.R.integer.config_longAnimTime);
            activity.loaderView.setVisibility(View.VISIBLE);
            activity.loaderView.setAlpha(0.0f);
            activity.loaderView.animate()
                    .alpha(1.0f)
                    .setDuration(animTime)
                    .setListener(new CategoryBlinkAnimator(activity, animTime));
        }
        // adsToLoad becomes adCount below: 1 under eight elements, otherwise a quarter of the
        // list rounded down. For example, 30 elements give 7.
        if (list.size() < 8) {
            ShowElementsInCategoryActivity.adsToLoad = 1;
        } else {
            ShowElementsInCategoryActivity.adsToLoad = list.size() / 4;
        }
        // Native ads are only loaded for non-premium users with more than ten entries.
        if (!preferences.getBoolean(activity.getString(R.string.shared_preference_premium_no_ads), false)) {
            // Both premium flags default to false; either one set to true skips the whole ad load.
            if (!preferences.getBoolean(activity.getString(R.string.shared_preference_premium), false)) {
                if (list.size() > 10) {
                    // Ads kept from an earlier delivery are each passed to a() and then dropped
                    // from nativeAds; a null list is skipped.
                    List<c.d.b.a.a.a0.b_2> loadedAds = activity.nativeAds;
                    if (loadedAds != null) {
                        for (c.d.b.a.a.a0.b_2 loadedAd : loadedAds) {
                            loadedAd.a();
                        }
                        activity.nativeAds.clear();
                    }
                    String adUnitId = activity.getString(R.string.app_ad_unit_id);
                    // Throws NullPointerException with this message when the activity is null.
                    Preconditions.checkNotNull(activity, "context cannot be null");
                    hk2 clientFactory = rk2.j.b;
                    cb adapterCreator = new cb();
                    Objects.requireNonNull(clientFactory);
                    fl2 loaderBuilder = (fl2) new mk2(clientFactory, activity, adUnitId, adapterCreator).b(activity, false);
                    // Each listener registration catches its own RemoteException and logs it, so
                    // the builder is still used after a failed registration.
                    CategoryNativeAdLoadedListener adLoadedListener = new CategoryNativeAdLoadedListener(activity);
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        loaderBuilder.z5(new ge(adLoadedListener));
                    } catch (RemoteException e) {
                        c.d.b.a.c.l.e2("Failed to add google native ad listener", e);
                    }
                    CategoryNativeAdFailedListener adListener = new CategoryNativeAdFailedListener(activity);
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        loaderBuilder.C0(new oj2(adListener));
                    } catch (RemoteException e) {
                        c.d.b.a.c.l.e2("Failed to set AdListener.", e);
                    }
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // If building fails, the log entry is written and null is stored in
                        // activity.adLoader.
                        adLoader = new c.d.b.a.a.d_2(activity, loaderBuilder.w4());
                    } catch (RemoteException e) {
                        c.d.b.a.c.l.a2("Failed to build AdLoader.", e);
                        adLoader = null;
                    }
                    // adLoader is replaced on every ad load.
                    activity.adLoader = adLoader;
                    bn2 requestBuilder = new bn2();
                    requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                    cn2 adRequest = new cn2(requestBuilder);
                    // Taken from the static value set above: a list of 12 elements requests 12 / 4
                    // = 3 ads.
                    int adCount = ShowElementsInCategoryActivity.adsToLoad;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        adLoader.b.y2(vj2.a(adLoader.a, adRequest), adCount);
                    } catch (RemoteException e) {
                        c.d.b.a.c.l.a2("Failed to load ads.", e);
                    }
                }
            }
        }
        // A new adapter is made on every delivery, over the same displayItems list that was just
        // rebuilt.
        activity.elementAdapter = new ElementAdapter(activity, activity.displayItems);
        activity.elementAdapter.listener = activity;
        activity.recyclerView.setAdapter(activity.elementAdapter);
        // The loader is hidden once the adapter is in place, then the adapter is told to redraw
        // all rows.
        activity.loaderView.setVisibility(View.GONE);
        activity.elementAdapter.notifyDataSetChanged();
    }
}
