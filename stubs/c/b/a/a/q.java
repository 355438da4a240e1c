/*
 * Holds fixed BillingResult values that the other stub calls return, each built by result() from a
 * code and a message.
 */
package c.b.a.a;

import com.android.billingclient.api.BillingResult;

/**
 * Stand-in for Play Billing's internal BillingResult constants (billing 3.x, not served).
 */
public final class q {

    public static final BillingResult f = result(5, "SKU type can't be empty.");
    public static final BillingResult g = result(-2, "Client does not support extra params.");
    public static final BillingResult h = result(-2, "Client does not support offer id token.");
    public static final BillingResult j = result(6, "An internal error occurred.");
    public static final BillingResult l = result(-1, "Service connection is disconnected.");
    public static final BillingResult m = result(-3, "Timeout communicating with service.");
    public static final BillingResult n = result(-2, "Client doesn't support subscriptions.");
    public static final BillingResult o = result(-2, "Client doesn't support subscriptions update.");
    public static final BillingResult p = result(-2, "Client doesn't support multi-item purchases.");

    public static BillingResult result(int responseCode, String debugMessage) {
        BillingResult result = new BillingResult();
        result.a = responseCode;
        result.b = debugMessage;
        return result;
    }
}
