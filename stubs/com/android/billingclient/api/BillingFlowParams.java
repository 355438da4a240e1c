package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's BillingFlowParams (com.android.billingclient:billing 3.x, not
 * served), with the fields its builder fills as the app spells them out: a has-SKU-package-name
 * flag, b account id, c old SKU, d old SKU's purchase token, e obfuscated profile id, f proration
 * mode, g the SKU details, h VR flag.
 */
public class BillingFlowParams {

    public boolean a;
    public String b;
    public String c;
    public String d;
    public String e;
    public int f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
