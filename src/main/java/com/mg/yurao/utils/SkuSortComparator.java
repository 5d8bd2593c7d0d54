/*
 * Sorts billing products in ascending order of the price of the first pricing phase of their first
 * subscription offer. The whole decision is made in one condition, and that condition only returns
 * 1 when both products carry that price data and the first is strictly dearer.
 */
package com.mg.yurao.utils;

import com.android.billingclient.api.ProductDetails;

import java.util.Comparator;

/**
 * Orders products by the price of the first pricing phase of their first offer
 */
public class SkuSortComparator implements Comparator<ProductDetails> {
    @Override
    public int compare(ProductDetails productDetails1, ProductDetails productDetails2) {
        // Each guard stops the chain before a null or empty list is indexed. Example: 4,990,000
        // micros against 2,990,000 micros gives 1, so the first product sorts after the second.
        // Missing offers or phases on either side, or equal prices, yield -1.
        if (productDetails1.getSubscriptionOfferDetails() != null && productDetails1.getSubscriptionOfferDetails().size() != 0 &&
                productDetails1.getSubscriptionOfferDetails().get(0).getPricingPhases() != null &&
                productDetails1.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList() != null &&
                productDetails1.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() != 0 &&
                productDetails2.getSubscriptionOfferDetails() != null &&
                productDetails2.getSubscriptionOfferDetails().size() != 0 &&
                productDetails2.getSubscriptionOfferDetails().get(0).getPricingPhases() != null &&
                productDetails2.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList() != null &&
                productDetails2.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().size() != 0 &&
                productDetails1.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() >
                        productDetails2.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros()) {
            return 1;
        } else {
            return -1;
        }
    }
}
