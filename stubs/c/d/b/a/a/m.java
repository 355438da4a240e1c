package c.d.b.a.a;

/**
 * Stand-in for the Mobile Ads LoadAdError (com.google.android.gms.ads.LoadAdError): the error a
 * failed ad load reports, a code and a message.
 */
public class m {
    public final int a;
    public final String b;

    public m(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
