/*
 * Sets up the process on creation: MMKV storage, debug-only logging, the premium helper and a Play
 * Billing connection. Afterwards it serves lazily built settings, modularize hooks and executors
 * to the shared layers. Purchase results move from the billing listener into two LiveData.
 * payStateLiveData tells whether an update held a completed purchase, and purchaseLiveData holds
 * the subscription and one-time purchases found by the latest query. The static instance is only
 * assigned in onCreate, so getInstance and p return null before the application object is created.
 */
package com.mg.yurao;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryPurchasesParams;
import com.mg.base.AppHelper;
import com.mg.base.AppSettingsProvider;
import com.mg.base.BaseApplication;
import com.mg.base.IModularize;
import com.mg.yurao.utils.PremiumAdHelper;
import com.telriro.premiumhelper.PremiumHelper;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import timber.log.Timber;

/**
 * The application (manifest android:name): starts MMKV, logging and the premium helper, and
 * hands the app's settings, executors and modularize hooks to the shared layers.
 */
public class BasicApp extends BaseApplication {

    /**
     * Null until onCreate runs; getInstance and p both return this field.
     */
    private static BasicApp instance;

    /**
     * Built on first request by the getters below and reused afterwards.
     */
    private AppSettingsProvider appSettings;
    private IModularize modularize;
    private AppExecutors appExecutors;
    private BillingClient billingClient;
    /**
     * Written with postValue, which is allowed from any thread, so billing callbacks can update it
     * wherever they run.
     */
    private final MutableLiveData<Boolean> payStateLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<Purchase>> purchaseLiveData = new MutableLiveData<>();

    public static BasicApp getInstance() {
        return instance;
    }

    /**
     * The application context.
     */
    public static Context p() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the remaining setup, so code reached from the following steps that calls
        // getInstance or p already gets this object.
        instance = this;
        MMKV.initialize(this);
        if (BuildConfig.DEBUG) {
            // Only debug builds plant a tree, so release builds log nothing through Timber.
            Timber.plant(new Timber.DebugTree());
        }
        PremiumAdHelper.initPremiumHelper(this);
        // Called for its side effect: the client is built and its connection started at launch
        // instead of on first use.
        getBillingClient();
    }

    /**
     * The Play Billing client, connected at start so the buy page finds it ready. Without the Play
     * Store (as under Robolectric) the connection answers BILLING_UNAVAILABLE and the client stays
     * not ready.
     */
    public BillingClient getBillingClient() {
        // Only the first call builds and connects; later calls return the same client in whatever
        // connection state it is in.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(this)
                    .setListener(this::onPurchasesUpdated)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        // Runs only after a successful setup, so purchaseLiveData gets its first
                        // list only when the store is reachable.
                        queryPurchases();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }
        return billingClient;
    }

    /**
     * True once a purchase went through (the buy page resets it after telling the user), false
     * when a purchase flow ended without one.
     */
    public MutableLiveData<Boolean> getPayStateLiveData() {
        return payStateLiveData;
    }

    /**
     * The purchases the store holds for this user, subscriptions and one-time products together.
     */
    public MutableLiveData<List<Purchase>> getPurchaseLiveData() {
        return purchaseLiveData;
    }

    private void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Stays false for errors, cancellations and updates holding only pending purchases; for
        // example OK with one PENDING and one PURCHASED item gives true.
        boolean paid = false;
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    paid = true;
                    if (!purchase.isAcknowledged()) {
                        // Each completed purchase not yet acknowledged is acknowledged here, and
                        // the result callback is empty.
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), result -> { });
                    }
                }
            }
            // The refresh steps run only for an OK result with a non-null list; a cancel just
            // posts false.
            queryPurchases();
            PremiumHelper.getInstance().getBilling().refreshActivePurchases();
        }
        // Posted for every update, so observers also hear about flows that ended without a
        // purchase.
        payStateLiveData.postValue(paid);
    }

    private void queryPurchases() {
        // Queries subscriptions first, then one-time products inside the first callback, so the
        // posted list puts subscriptions before one-time purchases.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                (subsResult, subs) -> billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                        (inappResult, inapp) -> {
                            List<Purchase> owned = new ArrayList<>(subs);
                            owned.addAll(inapp);
                            purchaseLiveData.postValue(owned);
                        }));
    }

    @Override
    public AppSettingsProvider getAppSettings() {
        if (appSettings == null) {
            appSettings = new AppSettings(this);
        }
        return appSettings;
    }

    @Override
    public IModularize getModularize() {
        if (modularize == null) {
            modularize = new ModularizeImpl();
        }
        return modularize;
    }

    /**
     * The shared helper's executors under the names the app's callers use.
     */
    public AppExecutors getAppExecutors() {
        if (appExecutors == null) {
            // Wraps the shared helper so callers name its executors as the app does:
            // getBackgroundExecutor forwards to backgroundExecutor and networkIO forwards to
            // getExecutor.
            appExecutors = new AppExecutors(getHelper());
        }
        return appExecutors;
    }

    public AppHelper getAppComponent() {
        // Returns the same helper object that getAppExecutors wraps.
        return getHelper();
    }

    public static class AppExecutors {
        private final AppHelper helper;

        AppExecutors(AppHelper helper) {
            this.helper = helper;
        }

        public Executor getBackgroundExecutor() {
            return helper.backgroundExecutor();
        }

        public Executor networkIO() {
            return helper.getExecutor();
        }
    }
}
