package c.d.b.a.f.a;

/**
 * Stand-in for the Mobile Ads mediation adapter creator; there are no adapters here.
 */
public class cb {
}
