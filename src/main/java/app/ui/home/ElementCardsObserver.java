package app.ui.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import app.cards.ElementAdapter;
import app.cards.PromoItem;
import app.cards.TitleItem;
import app.db.relation.ElementDetails;
import c.d.b.a.a.a0.b_2;
import c.d.b.a.a.d_2;
import c.d.b.a.f.a.bn2;
import c.d.b.a.f.a.cb;
import c.d.b.a.f.a.cn2;
import c.d.b.a.f.a.fl2;
import c.d.b.a.f.a.ge;
import c.d.b.a.f.a.mk2;
import c.d.b.a.f.a.oj2;
import c.d.b.a.f.a.rk2;
import c.d.b.a.f.a.vj2;

import com.belteto.allmystuff.R;

import java.util.List;

/**
 * Fills the element list of an ElementsFragment on every delivery: the promo card first while the
 * banner is on, the elements, the end card, the empty view or the loader fade, a new adapter, and
 * native ads for free users with more than ten elements.
 */
public final class ElementCardsObserver implements Observer<List<ElementDetails>> {
    public final ElementsFragment fragment;
    public final ImageView emptyView;

    public ElementCardsObserver(ElementsFragment fragment, ImageView emptyView) {
        this.fragment = fragment;
        this.emptyView = emptyView;
    }

    @Override
    public void onChanged(List<ElementDetails> list) {
        final Context context = fragment.requireContext();
        final SharedPreferences preferences = fragment.preferences;
        fragment.items.clear();
        // The promo card takes position 0, which onItemClick leaves unrecorded.
        if (list.size() > 0 && preferences.getBoolean(fragment.getString(R.string.shared_preference_show_banner), true)) {
            fragment.items.add(new PromoItem(fragment.getString(R.string.txt_promo_name),
                    fragment.getString(R.string.txt_promo_subtitle), R.drawable.promo_picture));
        }
        fragment.items.addAll(list);
        // A closing title row is added only when more than two elements are shown.
        if (list.size() > 2) {
            fragment.items.add(new TitleItem(fragment.getString(R.string.txt_end_of_line)));
        }
        if (list.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            int animTime = fragment.getResources().getInteger(android.R.integer.config_longAnimTime);
            fragment.loaderView.setVisibility(View.VISIBLE);
            fragment.loaderView.setAlpha(0.0f);
            fragment.loaderView.animate().alpha(1.0f).setDuration(animTime)
                    .setListener(new FadeAnimationListener(fragment, animTime));
        }
        fragment.adapter = new ElementAdapter(context, fragment.items);
        fragment.adapter.listener = fragment;
        fragment.recyclerView.setAdapter(fragment.adapter);
        // Native ads are only loaded for free users with more than ten elements, a quarter of the
        // list at most; insertPromos() places them once the load is over.
        if (!preferences.getBoolean(fragment.getString(R.string.shared_preference_premium_no_ads), false)
                && !preferences.getBoolean(fragment.getString(R.string.shared_preference_premium), false)
                && list.size() > 10) {
            for (b_2 promo : fragment.promos) {
                promo.a();
            }
            fragment.promos.clear();
            ElementsAdListener adListener = new ElementsAdListener(fragment);
            fl2 loaderBuilder = new mk2(rk2.j.b, context, fragment.getString(R.string.app_ad_unit_id), new cb())
                    .b(context, false);
            loaderBuilder.z5(new ge(adListener));
            loaderBuilder.C0(new oj2(adListener));
            fragment.promoSource = new d_2(context, loaderBuilder.w4());
            fragment.promoSource.b.y2(vj2.a(context, new cn2(new bn2())), list.size() / 4);
        }
    }
}
