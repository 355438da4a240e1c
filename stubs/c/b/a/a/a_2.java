package c.b.a.a;

/**
 * Stand-in for Play Billing's AcknowledgePurchaseParams (com.android.billingclient:billing 3.x,
 * not served, short name c.b.a.a.a): field a is the purchase token.
 */
public class a_2 {

    public String a;
}
