package app.ui.home;

import android.util.Log;

import c.d.b.a.a.a0.b_2;

/**
 * Native ad listener of the element lists of the home: a loaded ad joins the promos, and once the
 * loader has finished (loaded or failed) the promos are placed in the list.
 */
public final class ElementsAdListener extends c.d.b.a.a.c_2 implements b_2.c_2 {
    public final ElementsFragment fragment;

    public ElementsAdListener(ElementsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(b_2 ad) {
        fragment.promos.add(ad);
        if (!fragment.promoSource.a()) {
            fragment.insertPromos();
        }
    }

    @Override
    public void s(c.d.b.a.a.m error) {
        if (!fragment.promoSource.a()) {
            fragment.insertPromos();
        } else {
            Log.e("DEBUG_TAG", "The previous native ad failed to load.");
        }
    }
}
