package c.d.b.a.f.a;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Mobile Ads native ad image: b is its drawable.
 */
public class de extends c.d.b.a.a.a0.b_2.b_3 {
    public Drawable b;
}
