/*
 * Runs the store screen that sells two products, a full version and a coffee, through a billing
 * client, and keeps the result in the private preferences file SHARED_PREFERENCE_TAG_FILE.
 * onCreate reads the two premium flags to decide which purchase buttons to show. The network
 * receiver calls onConnected and onDisconnected, which enable or disable the pro button and hand a
 * BillingStateListener2 to the client. launchBillingFlow checks the client's capability flags,
 * builds a Bundle of extras, waits up to 5000 ms for a response and starts ProxyBillingActivity
 * with the returned PendingIntent. Failures are reported as BillingResult objects to the listener
 * reached through clientImpl.d.b.a.
 */
package com.belteto.allmystuff;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.listeners.BillingStateListener2;
import app.listeners.NoAdsPurchaseListener;
import app.listeners.OpenHomeClickListener;
import app.drive.NetworkStateReceiver;

import c.b.a.a.c0;
import c.b.a.a.d0;
import c.b.a.a.i;
import c.b.a.a.q;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class GoProVersionActivity extends AppCompatActivity implements PurchasesUpdatedListener, NetworkStateReceiver.NetworkListener {

    /**
     * Created in onCreate and cast to BillingClientImpl in launchBillingFlow, so it must stay a
     * BillingClientImpl instance.
     */
    public BillingClient billingClient;
    /**
     * Set by launchBillingFlow and read by the result-7 branch of onPurchasesUpdated, so that
     * branch expects a flow to have been launched first.
     */
    public SkuDetails skuDetails;
    public NetworkStateReceiver networkReceiver;
    public Button goProButton;
    public Button coffeeButton;
    public List<String> productNames = new ArrayList<>();
    public TextView notNowTextView;

    /**
     * Branches on result field a: 0 with a non-null list, 7, 1, or anything else. A 0 with a null
     * purchase list fails the first test and falls through to the last branch, which shows the
     * failure toast and closes the screen.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Each purchase is matched by the string from b() against the two product-name resources;
        // a purchase that matches neither is skipped.
        if (billingResult.a == 0 && purchases != null) {
            int size = purchases.size();
            for (Purchase purchase : purchases) {
                if (purchase.b().equals(getString(R.string.app_product_name_full_version))) {
                    // A null token throws out of the loop, so purchases later in the list are not
                    // handled.
                    String purchaseToken = purchase.a();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    // The token goes into a fresh a_2 object that is passed to billingClient.a,
                    // with a NoAdsPurchaseListener that also holds the matched purchase.
                    c.b.a.a.a_2 purchaseParams = new c.b.a.a.a_2();
                    purchaseParams.a = purchaseToken;
                    billingClient.a(purchaseParams, new NoAdsPurchaseListener(this, purchase));

                } else if (purchase.b().equals(getString(R.string.app_product_name_coffee))) {
                    String purchaseToken = purchase.a();
                    if (purchaseToken == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    // Same steps as the full-version case, but the NoAdsPurchaseListener is built
                    // without the purchase object.
                    c.b.a.a.a_2 purchaseParams = new c.b.a.a.a_2();
                    purchaseParams.a = purchaseToken;
                    billingClient.a(purchaseParams, new NoAdsPurchaseListener(this));
                }
            }
        } else if (billingResult.a == 7) {
            // Result 7 has no purchase list, so the product is chosen from the string a() of the
            // SkuDetails stored by the last launchBillingFlow call.
            if (skuDetails.a().equals(getString(R.string.app_product_name_full_version))) {
                Toast.makeText(this, getString(R.string.msg_item_owned_google_services), Toast.LENGTH_SHORT).show();
                goProButton.setEnabled(false);
                goProButton.setVisibility(View.GONE);
                coffeeButton.setEnabled(false);
                coffeeButton.setVisibility(View.GONE);
                // Writing the premium flag makes onCreate hide both buttons on the next start,
                // matching what is done to them here.
                SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putBoolean(getString(R.string.shared_preference_premium), true);
                editor.apply();
                // In the result-7 branches, billingClient.b() is called only for the full version.
                billingClient.b();
            } else if (skuDetails.a().equals(getString(R.string.app_product_name_coffee))) {
                Toast.makeText(this, getString(R.string.msg_coffee_owned_google_services), Toast.LENGTH_SHORT).show();
                coffeeButton.setEnabled(false);
                coffeeButton.setVisibility(View.GONE);
                // Only the no-ads flag is stored, so on the next start the pro button stays
                // visible while the coffee button is hidden.
                SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putBoolean(getString(R.string.shared_preference_premium_no_ads), true);
                editor.apply();
            }
        } else if (billingResult.a == 1) {
            // On result 1 only a toast is shown; the buttons and the screen stay as they are.
            Toast.makeText(this, getString(R.string.msg_cancelled_google_services), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getString(R.string.msg_failed_google_services), Toast.LENGTH_SHORT).show();
            // Every other result ends the screen: it calls b(), opens HomeActivity on tab 0 and
            // finishes this activity.
            billingClient.b();
            Intent openHome = new Intent(getBaseContext(),HomeActivity.class);
            openHome.putExtra("tabToLoad",0);
            startActivity(openHome);
            finish();
        }
    }

    /**
     * Only the pro button is disabled; the coffee button keeps its state.
     */
    @Override
    public void onDisconnected() {
        goProButton.setEnabled(false);
        billingClient.b();
        Toast.makeText(this, getString(R.string.msg_failed_internet), Toast.LENGTH_SHORT).show();
    }

    /**
     * Enabling the pro button does not change its visibility, so a button hidden for a premium
     * user stays hidden.
     */
    @Override
    public void onConnected() {
        billingClient.d(new BillingStateListener2(this));
        goProButton.setEnabled(true);
    }

    // Builds the buy intent for the given SKU and starts the purchase flow.
    public final void launchBillingFlow(SkuDetails skuDetails){
        // Stored before any check so the result-7 branch of onPurchasesUpdated knows which product
        // the result belongs to.
        this.skuDetails = skuDetails;

        // The list always holds exactly the argument, so it is never empty and the size-above-one
        // checks are skipped. Only a null argument throws, at the null check.
        ArrayList<SkuDetails> skuDetailsList = new ArrayList<>();
        skuDetailsList.add(skuDetails);

        if (skuDetailsList.isEmpty()) {
            throw new IllegalArgumentException("SkuDetails must be provided.");
        } else {
            int i = 0;
            for (int size = skuDetailsList.size(); i < size; i++) {
                if (skuDetailsList.get(i) == null) {
                    throw new IllegalArgumentException("SKU cannot be null.");
                }
            }
            if (skuDetailsList.size() > 1) {
                String skuType = skuDetailsList.get(0).b();
                int j = 0;
                for (int size = skuDetailsList.size(); j < size; j++) {
                    if (!skuType.equals(skuDetailsList.get(j).b())) {
                        throw new IllegalArgumentException("SKUs should have the same type.");
                    }
                }
                String packageName = skuDetailsList.get(0).c();
                int k = 0;
                for (int size = skuDetailsList.size(); k < size; k++) {
                    if (!packageName.equals(skuDetailsList.get(k).c())) {
                        throw new IllegalArgumentException("All SKUs must have the same package name.");
                    }
                }
            }
            BillingFlowParams flowParams = new BillingFlowParams();
            // Field a is true when the first SKU's c() string is non-empty; the same string is
            // later sent as skuPackageName.
            flowParams.a = !skuDetailsList.get(0).c().isEmpty();
            flowParams.b = null;
            flowParams.e = null;
            flowParams.c = null;
            flowParams.d = null;
            flowParams.f = 0;
            flowParams.g = skuDetailsList;
            flowParams.h = false;

            // With the fixed values set above, hasExtraParams depends only on field a. For
            // example, an empty c() gives a = false, hasExtraParams = false, and the l check below
            // is skipped.
            boolean hasExtraParams = true;
            if (((!flowParams.h)) && flowParams.b == null && flowParams.e == null && flowParams.f == 0 && !flowParams.a) {
                hasExtraParams = false;
            }

            BillingClientImpl clientImpl = (BillingClientImpl) billingClient;
            // When c() returns false, q.l is reported to the listener and nothing is started.
            if (!clientImpl.c()) {
                BillingResult disconnectedResult = q.l;
                clientImpl.d.b.a.onPurchasesUpdated(disconnectedResult, null);
            } else {
                ArrayList<SkuDetails> flowSkuDetails = new ArrayList<>();
                flowSkuDetails.addAll(flowParams.g);
                SkuDetails firstSkuDetails = flowSkuDetails.get(0);
                String itemType = firstSkuDetails.b();
                // A SKU type of "subs" needs client flag i; otherwise q.n is reported and the
                // method returns.
                if (itemType.equals("subs") && !clientImpl.i) {
                    c.d.b.a.f.h.a_2.b("BillingClient", "Current client doesn't support subscriptions.");
                    BillingResult unsupportedResult = q.n;
                    clientImpl.d.b.a.onPurchasesUpdated(unsupportedResult, null);
                    return;
                }
                String skuToReplace = flowParams.c;
                String oldPurchaseToken = flowParams.d;
                // skuToReplace was set to null above, so this check and the d0 path below are not
                // taken here.
                if (skuToReplace != null && !clientImpl.j) {
                    c.d.b.a.f.h.a_2.b("BillingClient", "Current client doesn't support subscriptions update.");
                    BillingResult unsupportedResult = q.o;
                    clientImpl.d.b.a.onPurchasesUpdated(unsupportedResult, null);
                    return;
                }
                if (hasExtraParams && !clientImpl.l) {
                    c.d.b.a.f.h.a_2.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                    BillingResult unsupportedResult = q.g;
                    clientImpl.d.b.a.onPurchasesUpdated(unsupportedResult, null);
                    return;
                }
                if (flowSkuDetails.size() > 1 && !clientImpl.o) {
                    c.d.b.a.f.h.a_2.b("BillingClient", "Current client doesn't support multi-item purchases.");
                    BillingResult unsupportedResult = q.p;
                    clientImpl.d.b.a.onPurchasesUpdated(unsupportedResult, null);
                    return;
                }
                // Joins the string form of each SKU with ", ", so two items give "A, B" and one
                // item gives just its own text. The result is used only in log messages.
                String skuList = "";
                int anyOfferType = 0;
                for (int index = 0; index < flowSkuDetails.size(); index++) {
                    String skuString = String.valueOf(flowSkuDetails.get(index));
                    StringBuilder sb = new StringBuilder(skuString.length() + skuList.length());
                    sb.append(skuList);
                    sb.append(skuString);
                    skuList = sb.toString();
                    if (index < flowSkuDetails.size() - 1) {
                        String current = String.valueOf(skuList);
                        skuList = current.concat(", ");
                    }
                }
                int length = String.valueOf(skuList).length();
                int typeLength = itemType.length();
                // The number only sets the starting capacity of the builder; the appended text may
                // be longer without harm.
                StringBuilder logMessage = new StringBuilder(length + 41 + typeLength);
                logMessage.append("Constructing buy intent for ");
                logMessage.append(skuList);
                logMessage.append(", item type: ");
                logMessage.append(itemType);
                c.d.b.a.f.h.a_2.a("BillingClient", logMessage.toString());
                Future future;
                // With client flag l the request carries a Bundle of extras; without it, a d0 task
                // is chosen when a SKU is to be replaced, and an i task otherwise.
                if (clientImpl.l) {
                    final Bundle buyIntentExtras = new Bundle();
                    buyIntentExtras.putString("playBillingLibraryVersion", clientImpl.b);
                    final int prorationMode = flowParams.f;
                    // Optional keys are added only when set: proration mode only if nonzero, and
                    // ids and tokens only if non-empty.
                    if (prorationMode != 0) {
                        buyIntentExtras.putInt("prorationMode", prorationMode);
                    }
                    if (!TextUtils.isEmpty(flowParams.b)) {
                        buyIntentExtras.putString("accountId", flowParams.b);
                    }
                    if (!TextUtils.isEmpty(flowParams.e)) {
                        buyIntentExtras.putString("obfuscatedProfileId", flowParams.e);
                    }
                    final boolean vrPurchase = flowParams.h;
                    if (vrPurchase) {
                        buyIntentExtras.putBoolean("vr", true);
                    }
                    if (!TextUtils.isEmpty(skuToReplace)) {
                        buyIntentExtras.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(skuToReplace)));
                    }
                    if (!TextUtils.isEmpty(oldPurchaseToken)) {
                        buyIntentExtras.putString("oldSkuPurchaseToken", oldPurchaseToken);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        buyIntentExtras.putString("oldSkuPurchaseId", null);
                    }
                    if (!TextUtils.isEmpty(null)) {
                        buyIntentExtras.putString("paymentsSessionData", null);
                    }
                    // enablePendingPurchases is added only when both client flags m and q_2 are
                    // true.
                    if (clientImpl.m && clientImpl.q_2) {
                        buyIntentExtras.putBoolean("enablePendingPurchases", true);
                    }
                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                    ArrayList<String> offerIdTokens = new ArrayList<>();
                    ArrayList<String> offerIds = new ArrayList<>();
                    ArrayList<Integer> offerTypes = new ArrayList<>();
                    int skuCount = flowSkuDetails.size();
                    boolean hasOfferIdToken = false;
                    boolean hasOfferId = false;
                    // Adds one entry per SKU to the offer-token, offer-id and offer-type lists, so
                    // the lists stay aligned by index. A skuDetailsToken is added only when
                    // non-empty.
                    for (int skuIndex = 0; skuIndex < skuCount; skuIndex++) {
                        SkuDetails itemDetails = flowSkuDetails.get(skuIndex);
                        if (!itemDetails.b.optString("skuDetailsToken").isEmpty()) {
                            skuDetailsTokens.add(itemDetails.b.optString("skuDetailsToken"));
                        }
                        String originalJson = itemDetails.a;
                        String offerIdToken = "";
                        try {
                            // The offer_id_token is read from the raw JSON string a; if it does
                            // not parse, the token stays "" and the entry is still added.
                            offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                        } catch (JSONException ignored) {
                        }
                        String offerId = itemDetails.b.optString("offer_id");
                        int optInt = itemDetails.b.optInt("offer_type");
                        offerIdTokens.add(offerIdToken);
                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                        offerIds.add(offerId);
                        hasOfferId |= !TextUtils.isEmpty(offerId);
                        offerTypes.add(Integer.valueOf(optInt));
                        // Works as a flag: it becomes 1 once any SKU has a nonzero offer_type. If
                        // every offer_type is 0, SKU_OFFER_TYPE_LIST is not sent.
                        anyOfferType |= optInt != 0 ? 1 : 0;
                    }
                    if (!skuDetailsTokens.isEmpty()) {
                        buyIntentExtras.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                    }
                    // Offer-id tokens need client flag o; otherwise q.h is reported and the method
                    // returns before any task is submitted.
                    if (hasOfferIdToken) {
                        if (!clientImpl.o) {
                            BillingResult unsupportedResult = q.h;
                            clientImpl.d.b.a.onPurchasesUpdated(unsupportedResult, null);
                            return;
                        } else {
                            buyIntentExtras.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                        }
                    }
                    if (hasOfferId) {
                        buyIntentExtras.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                    }
                    if (anyOfferType != 0) {
                        buyIntentExtras.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                    }
                    // Records whether skuPackageName was sent, which feeds the number chosen when
                    // the c0 task is built.
                    boolean hasSkuPackageName = false;
                    if (!TextUtils.isEmpty(firstSkuDetails.c())) {
                        buyIntentExtras.putString("skuPackageName", firstSkuDetails.c());
                        hasSkuPackageName = true;
                    }
                    if (!TextUtils.isEmpty(null)) {
                        buyIntentExtras.putString("accountName", null);
                    }
                    // Lists the a() string of every SKU after the first; with the single SKU used
                    // here the key is never added.
                    if (flowSkuDetails.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(flowSkuDetails.size() - 1);
                        for (int skuIndex = 1; skuIndex < flowSkuDetails.size(); skuIndex++) {
                            additionalSkus.add(flowSkuDetails.get(skuIndex).a());
                        }
                        buyIntentExtras.putStringArrayList("additionalSkus", additionalSkus);
                    }
                    // The proxy package comes from the intent that started this activity. Its
                    // version is looked up with the package manager of clientImpl.e, and an
                    // unknown package stores "package not found" instead of failing.
                    if (!TextUtils.isEmpty(getIntent().getStringExtra("PROXY_PACKAGE"))) {
                        String stringExtra = getIntent().getStringExtra("PROXY_PACKAGE");
                        buyIntentExtras.putString("proxyPackage", stringExtra);
                        try {
                            buyIntentExtras.putString("proxyPackageVersion", clientImpl.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                        } catch (PackageManager.NameNotFoundException notFound) {
                            buyIntentExtras.putString("proxyPackageVersion", "package not found");
                        }
                    }
                    // The number passed to c0 is picked in order: 15 when flags p and
                    // hasSkuPackageName are both true, else 9 if m, else 7 if h, else 6. For
                    // example, p false and m true gives 9.
                    future = clientImpl.g(new c0(clientImpl, clientImpl.p && hasSkuPackageName ? 15 : clientImpl.m ? 9 : flowParams.h ? 7 : 6, firstSkuDetails, itemType, flowParams, buyIntentExtras), 5000, null);
                } else {
                    if (skuToReplace != null) {
                        future = clientImpl.g(new d0(clientImpl, flowParams, firstSkuDetails), 5000, null);
                    } else {
                        future = clientImpl.g(new i(clientImpl, firstSkuDetails, itemType), 5000, null);
                    }
                }
                try {
                    // Waits at most 5000 ms. The response code and debug message are read from the
                    // Bundle by a_2.d and a_2.e.
                    Bundle response = (Bundle) future.get(5000, TimeUnit.MILLISECONDS);
                    int responseCode = c.d.b.a.f.h.a_2.d(response, "BillingClient");
                    String debugMessage = c.d.b.a.f.h.a_2.e(response, "BillingClient");
                    // Any nonzero code is logged and passed on unchanged, so a response of 5
                    // becomes a BillingResult with a = 5 and no screen is started.
                    if (responseCode != 0) {
                        String errorPrefix = "Unable to buy item, Error response code: ";
                        StringBuilder errorMessage = new StringBuilder(52);
                        errorMessage.append(errorPrefix);
                        errorMessage.append(responseCode);
                        c.d.b.a.f.h.a_2.b("BillingClient", errorMessage.toString());
                        BillingResult errorResult = new BillingResult();
                        errorResult.a = responseCode;
                        errorResult.b = debugMessage;
                        clientImpl.d.b.a.onPurchasesUpdated(errorResult, null);
                        return;
                    }
                    // On code 0 the PendingIntent stored under BUY_INTENT is handed to
                    // ProxyBillingActivity, which is then started.
                    Intent intent = new Intent(this, ProxyBillingActivity.class);
                    intent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                    startActivity(intent);
                } catch (TimeoutException | CancellationException e) {
                    int skuListLength = String.valueOf(skuList).length();
                    StringBuilder timeoutMessage = new StringBuilder(skuListLength + 68);
                    timeoutMessage.append("Time out while launching billing flow: ");
                    timeoutMessage.append("; for sku: ");
                    timeoutMessage.append(skuList);
                    timeoutMessage.append("; try to reconnect");
                    c.d.b.a.f.h.a_2.b("BillingClient", timeoutMessage.toString());
                    BillingResult timeoutResult = q.m;
                    clientImpl.d.b.a.onPurchasesUpdated(timeoutResult, null);
                } catch (Exception e) {
                    int skuListLength = String.valueOf(skuList).length();
                    StringBuilder exceptionMessage = new StringBuilder(skuListLength + 69);
                    exceptionMessage.append("Exception while launching billing flow: ");
                    exceptionMessage.append("; for sku: ");
                    exceptionMessage.append(skuList);
                    exceptionMessage.append("; try to reconnect");
                    c.d.b.a.f.h.a_2.b("BillingClient", exceptionMessage.toString());
                    BillingResult disconnectedResult = q.l;
                    clientImpl.d.b.a.onPurchasesUpdated(disconnectedResult, null);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_pro_version);

        // Setup billing client.
        billingClient = new BillingClientImpl(null  ,this, this);

        // Add navigation bar.
        Toolbar myToolbar = findViewById(R.id.activity_pro_toolbar);
        setSupportActionBar(myToolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the title is set only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setTitle(R.string.bar_title_store);
        }

        // Get access to shared preferences.
        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("SHARED_PREFERENCE_TAG_FILE", Context.MODE_PRIVATE);

        // Add product names from string resources to the array.
        productNames.add(getString(R.string.app_product_name_full_version));
        productNames.add(getString(R.string.app_product_name_coffee));

        // Set up click listener for "no thanks" TextView
        notNowTextView = findViewById(R.id.pro_textView_not_now);
        // Tapping the "not now" text is handled by OpenHomeClickListener, which is given this
        // activity.
        notNowTextView.setOnClickListener(new OpenHomeClickListener(this));

        goProButton = findViewById(R.id.go_pro_button);
        coffeeButton = findViewById(R.id.coffee_button);

        // Check if user has already bought pro version. If so hide the purchase buttons.
        if (sharedPrefs.getBoolean(getString(R.string.shared_preference_premium), false)) {
            goProButton.setEnabled(false);
            goProButton.setVisibility(View.GONE);
            coffeeButton.setEnabled(false);
            coffeeButton.setVisibility(View.GONE);
        } else {
            goProButton.setEnabled(true);
            goProButton.setVisibility(View.VISIBLE);
            if (sharedPrefs.getBoolean(getString(R.string.shared_preference_premium_no_ads), false)) {
                coffeeButton.setEnabled(false);
                coffeeButton.setVisibility(View.GONE);
            } else {
                coffeeButton.setEnabled(true);
                coffeeButton.setVisibility(View.VISIBLE);
            }
        }

        // Register a receiver to listen for changes in network connection.
        networkReceiver = new NetworkStateReceiver();
        // The activity is added as a listener before notifyListener(this) and before the receiver
        // is registered.
        networkReceiver.listeners.add(this);
        networkReceiver.notifyListener(this);
        this.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onDestroy() {
        // Close connection with billing client.
        billingClient.b();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Paired with the registration in onResume, so network callbacks reach this activity only
        // between resume and pause.
        this.unregisterReceiver(networkReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        this.registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        super.onResume();
    }
}
