package c.d.b.a.f.a;

/**
 * Stand-in for the Mobile Ads client factory the ad loader builders are made with.
 */
public class hk2 {
}
