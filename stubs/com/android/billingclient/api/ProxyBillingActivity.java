package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Play Billing's ProxyBillingActivity (com.android.billingclient:billing 3.x, not
 * served), which would show Google Play's purchase screen. There is no Play store here, so it
 * closes at once; nothing is bought through it.
 */
public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
