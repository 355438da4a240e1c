package c.b.a.a;

/**
 * Stand-in for Play Billing's internal per-SKU entry of a SKU details query (billing 3.x, not
 * served): a is the SKU.
 */
public final class s {

    public final String a;

    public s(String sku) {
        this.a = sku;
    }
}
