/*
 * Binds each billing product to one list row. convert() picks a display price, taken from the
 * one-time offer or from the first phase of the first subscription offer, and appends a period
 * label chosen by product id. It then sets the action text to the purchased state when the product
 * appears in the purchase list passed to setSubList(), or, for permanent_01, when the stored
 * permanent flag is set. setSubList() stores that list and redraws every row, except when the list
 * is null.
 */
package com.mg.yurao.datapter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.mg.yurao.R;
import com.mg.base.Logger;
import com.mg.yurao.utils.SecretStore;

import java.util.List;

import androidx.annotation.NonNull;

/**
 * 商品列表
 */
public class BillingIItemAdapter extends BaseQuickAdapter<ProductDetails, BaseViewHolder> {
    /**
     * Each row inflates buy_item_view, and the given product list is handed to the base adapter as
     * its data.
     */
    public BillingIItemAdapter(List<ProductDetails> data) {
        super(R.layout.buy_item_view, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ProductDetails item) {

        String  productId = item.getProductId();
        String formattedPrice="";
        // Any product type other than INAPP is handled as a subscription.
        if(BillingClient.ProductType.INAPP.equals(item.getProductType())){
            if( item.getOneTimePurchaseOfferDetails() == null){
                // Returning early skips both setText calls, so the row keeps whatever text its
                // views already hold.
                return;
            }
             formattedPrice = item.getOneTimePurchaseOfferDetails().getFormattedPrice();

        }else {
            List<ProductDetails.SubscriptionOfferDetails>  listDouble =
                    item.getSubscriptionOfferDetails();
            if(listDouble == null || listDouble.size()==0){
               return;
            }
            // Only the first offer and the first pricing phase are read, so a product with several
            // phases shows the price of whichever phase is listed first.
            ProductDetails.SubscriptionOfferDetails ddd = listDouble.get(0);
            ProductDetails.PricingPhases bbbb2 = ddd.getPricingPhases();
            List<ProductDetails.PricingPhase> list11 = bbbb2.getPricingPhaseList();
            ProductDetails.PricingPhase phase = list11.get(0);
            formattedPrice = phase.getFormattedPrice();
        }

        //首先枚举
        switch (productId){
            case "week":
                formattedPrice= formattedPrice+"/"+getContext().getString(R.string.buy_week);
                break;
            case "infinite_gas_week":
                formattedPrice= formattedPrice+"/"+getContext().getString(R.string.buy_month);
                break;

            case "infinite_gas_yearly":
                formattedPrice= formattedPrice+"/"+getContext().getString(R.string.buy_year);
                break;
            case "permanent_01":
                formattedPrice= formattedPrice+"/"+getContext().getString(R.string.buy_permanent);
                break;
        }

        holder.setText(R.id.price_name,formattedPrice);
        String sub_Str = getContext().getString(R.string.buy_str);

        // The text switches to the purchased string when any purchase lists this product id; a
        // null or empty list leaves buy_str.
        if(mSubList!=null && mSubList.size()>0){
            //说明有订阅的产品
            for(Purchase purchase:mSubList){
                if(purchase.getProducts().contains(item.getProductId())){
                    sub_Str =  getContext().getString(R.string.sub_state_successfull);
                    break;
                }
            }
        }
        // For permanent_01 the stored permanent flag also counts as purchased, even when no
        // matching purchase is in mSubList.
        if("permanent_01".equals(productId)){
            boolean isVip = SecretStore.getInstance(getContext().getApplicationContext()).isPermanent();
            if(isVip){
                sub_Str=  getContext().getString(R.string.sub_state_successfull);
            }
        }
        holder.setText(R.id.pay_month,sub_Str);
    }

    /**
     * Null until setSubList() is called; convert() reads it on every bind.
     */
    List<Purchase> mSubList;

    public void setSubList(List<Purchase> mSubList) {
        this.mSubList = mSubList;
        // A null list is still stored, but the method returns before notifyDataSetChanged(), so
        // rows already drawn keep their old purchase text.
        if(mSubList == null){
            Logger.debug("purchase: 努力了");
            return;
        }else {
            for(Purchase purchase : mSubList){
                Logger.debug("purchase:"+purchase.getProducts().toString()+"\t");
            }
        }

        // Rebinds every row so convert() re-checks each product against the new purchase list.
        notifyDataSetChanged();
    }
}
