/*
 * Loads the products for the purchase screen and starts purchases through the billing library's
 * BillingClient held by BasicApp. loadSu first queries three subscription products and, only if
 * that query succeeds, one in-app product, then posts the combined list to a single LiveData that
 * the caller observes. buy uses the client that loadSu stores, so loadSu has to be called first.
 * Results go out through postValue, which may be called from any thread, including the billing
 * callbacks.
 */
package com.mg.yurao.module.buy;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.mg.yurao.BasicApp;
import com.mg.yurao.utils.SkuSortComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BuyViewModel extends ViewModel {

    /**
     * Nothing is ever added to this list; it is posted as an empty list when the client is missing
     * or not ready.
     */
    private List<ProductDetails> mSkuDetailsList = new ArrayList<>();

    /**
     * Every call to loadSu returns this same LiveData, and each finished query replaces its value.
     */
    private MutableLiveData<List<ProductDetails>> mIListMutableLiveData = new MutableLiveData<>();
    /**
     * Taken from BasicApp in loadSu and reused by buy and by the nested query.
     */
    private BillingClient mBillingClient;

    /**
     * Builds a billing flow for the single product skuDetails and hands it to the client, with
     * activity as host. It returns without action when the client is not ready.
     */
    public void buy(Activity activity, ProductDetails skuDetails) {

        if (!mBillingClient.isReady()) {
            return;
        }

        BillingFlowParams.ProductDetailsParams.Builder productDetailsParamsBuilder =
                BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails);
        // Only subscriptions carry offers; in-app products have none
        if (skuDetails.getSubscriptionOfferDetails() != null && skuDetails.getSubscriptionOfferDetails().size() > 0) {
            // The first offer is used. Example: "week" with offers [A, B] is bought with A's
            // token, while permanent_01, an in-app product, gets no token.
            productDetailsParamsBuilder.setOfferToken(skuDetails.getSubscriptionOfferDetails().get(0).getOfferToken());
        }

        ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
                ImmutableList.of(productDetailsParamsBuilder.build());


        BillingFlowParams billingFlowParams =
                BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build();

        mBillingClient.launchBillingFlow(activity, billingFlowParams);


    }

    /**
     * Returns at once, and results arrive later. If the client is null or not ready, the empty
     * list is posted immediately. Otherwise the three subscription ids are queried: a non-OK
     * result posts null, and an OK result starts a second query for permanent_01.
     */
    public MutableLiveData<List<ProductDetails>> loadSu() {

        mBillingClient = BasicApp.getInstance().getBillingClient();

        if (mBillingClient == null || !mBillingClient.isReady()) {

            mIListMutableLiveData.postValue(mSkuDetailsList);
            return mIListMutableLiveData;
        }

        List<QueryProductDetailsParams.Product> productLists = new ArrayList<>();
        productLists.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("week")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
        productLists.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("infinite_gas_week")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());
        productLists.add(
                QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("infinite_gas_yearly")
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build());

        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productLists)
                        .build();

        mBillingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> subDetails) {

                        // null tells the screen that loading failed, and the in-app query is
                        // skipped.
                        if (billingResult.getResponseCode() != (BillingClient.BillingResponseCode.OK)) {
                            mIListMutableLiveData.postValue(null);
                            return;
                        }

                        // Runs only after the subscription query succeeded, so the inner listener
                        // still sees subDetails from the outer call.
                        mBillingClient.queryProductDetailsAsync(
                                QueryProductDetailsParams.newBuilder()
                                        .setProductList(
                                                ImmutableList.of(
                                                        QueryProductDetailsParams.Product.newBuilder()
                                                                .setProductId("permanent_01")
                                                                .setProductType(BillingClient.ProductType.INAPP)
                                                                .build()))
                                        .build(),
                                new ProductDetailsResponseListener() {
                                    @Override
                                    public void onProductDetailsResponse(BillingResult billingResult1, List<ProductDetails> inappDetails) {

                                        // Merges whatever lists both queries returned.
                                        // Subscriptions come first, sorted by SkuSortComparator,
                                        // and the in-app product is appended after them. Example:
                                        // 3 subscriptions and permanent_01 give a 4-item list with
                                        // permanent_01 last. If both lists are null or empty, an
                                        // empty list is posted.
                                        List<ProductDetails> skuDetailsList = new ArrayList<>();
                                        if (subDetails != null && subDetails.size() > 0) {
                                            skuDetailsList.addAll(subDetails);
                                            Collections.sort(skuDetailsList, new SkuSortComparator());
                                        }

                                        if (inappDetails != null && inappDetails.size() > 0) {
                                            skuDetailsList.addAll(inappDetails);
                                        }


                                        mIListMutableLiveData.postValue(skuDetailsList);
                                    }
                                });

                    }
                });


        return mIListMutableLiveData;
    }
}
