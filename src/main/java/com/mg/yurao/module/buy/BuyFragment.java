/*
 * Shows a purchase screen listing subscription and one-time products loaded through BuyViewModel,
 * where tapping a row either starts a purchase or opens the store's subscription management page.
 * onActivityCreated creates the view model, then initView wires the list and the app-wide LiveData
 * observers, then initData starts the product query behind a progress dialog. Owned purchases
 * arrive from BasicApp's purchase LiveData and are cached in mSkuList, which delSub checks before
 * buying. BasicApp's pay-state LiveData signals a successful purchase, which shows a toast and
 * closes the dialog.
 */
package com.mg.yurao.module.buy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.mg.yurao.BasicApp;
import com.mg.yurao.R;
import com.mg.yurao.base.BaseFragment;
import com.mg.yurao.databinding.BuyFragmentBinding;
import com.mg.yurao.datapter.BillingIItemAdapter;
import com.mg.base.LogManager;
import com.mg.yurao.utils.AppUtils;
import com.mg.yurao.utils.SecretStore;
import androidx.recyclerview.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class BuyFragment extends BaseFragment<BuyFragmentBinding> {

    private BuyViewModel mViewModel;
    private BillingIItemAdapter mBillingIItemAdapter;

    private ProgressDialog mProgressDialog;
    /**
     * Latest purchases from BasicApp, refreshed by the purchase observer, so delSub can tell an
     * owned product from a new one. It starts empty, so until the first update no tap takes the
     * management-page branch.
     */
    private List<Purchase> mSkuList = new ArrayList<>();

    public static BuyFragment newInstance() {
        return new BuyFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.buy_fragment;
    }

    @Override
    public void initData() {
        LogManager.e("==============initData====");

        // The product observer below closes this dialog. The pay-state and purchase observers can
        // close it earlier, because they also call hideProgress.
        showProgress();

        // loadSu returns the same LiveData it posts to later, and the values arrive
        // asynchronously, so onChanged may run after this method has returned.
        mViewModel.loadSu().observe(getViewLifecycleOwner(), new Observer<List<ProductDetails>>() {
            @Override
            public void onChanged(List<ProductDetails> skuDetailsList) {
                hideProgress();

                // null means the subscription query failed, and an empty list means the billing
                // client was not ready or no product came back. Both cases show the load error and
                // leave the list unchanged.
                if (skuDetailsList == null || skuDetailsList.size() == 0) {
                    showToast(R.string.load_buy_error);
                    return;
                }

                LogManager.e("=====支付看列表：" + skuDetailsList.size());
                mBillingIItemAdapter.setList(skuDetailsList);
            }
        });
    }


    /**
     * Handles a tap on pd in three steps. If a cached purchase lists its product id, the store's
     * subscription page for that id and package opens instead of a new purchase. If pd is
     * permanent_01 and SecretStore already records it as owned, nothing happens. Otherwise the
     * view model launches the billing flow. Example: with a cached purchase listing "week",
     * tapping "week" opens the page, while tapping "infinite_gas_yearly" starts a purchase.
     */
    public void delSub(ProductDetails pd) {

        String productId = pd.getProductId();

        if (mSkuList != null && mSkuList.size() > 0) {
            for (Purchase purchase : mSkuList) {
                if (purchase.getProducts().contains(productId)) {
                    AppUtils.openUrl(mContext, "https://play.google.com/store/account/subscriptions?sku=" + productId + "&package=com.newmg.yurao.pro");
                    return;
                }
            }
        }


        if ("permanent_01".equals(productId) && SecretStore.getInstance(mContext).isPermanent()) {
            return;
        }

        // buy returns without action if the billing client is not ready at this moment.
        mViewModel.buy(mActivity, pd);
    }

    /**
     * Must run before initData so that the adapter exists when product results are set on it.
     */
    public void initView() {

        // Starts with no items; the observer in initData fills it.
        mBillingIItemAdapter = new BillingIItemAdapter(null);


        mViewDataBinding.inappInventory.setLayoutManager(new LinearLayoutManager(getContext()));

        // 1 is the vertical orientation constant, matching the vertical LinearLayoutManager.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), 1);
        mViewDataBinding.inappInventory.addItemDecoration(dividerItemDecoration);

        mViewDataBinding.inappInventory.setAdapter(mBillingIItemAdapter);

        // Taps on the pay_month child view and taps on the whole row both end in delSub, so either
        // target buys or manages the same product.
        mBillingIItemAdapter.addChildClickViewIds(R.id.pay_month);
        mBillingIItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                ProductDetails productDetails = (ProductDetails) adapter.getItem(position);
                delSub(productDetails);
            }
        });

        mBillingIItemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                ProductDetails productDetails = (ProductDetails) adapter.getItem(position);
                delSub(productDetails);
            }
        });


        BasicApp.getInstance().getPayStateLiveData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {

                // The flag is reset to false right after the toast, so the message appears once
                // per purchase. The reset calls this observer again with false, and that call only
                // closes the dialog.
                if (aBoolean) {
                    showToast(R.string.buy_successfull);
                    BasicApp.getInstance().getPayStateLiveData().setValue(false);
                }

                hideProgress();
            }
        });

        BasicApp.getInstance().getPurchaseLiveData().observe(getViewLifecycleOwner(), new Observer<List<Purchase>>() {
            @Override
            public void onChanged(List<Purchase> purchases) {
                // The cached list is replaced rather than merged, so a purchase missing from the
                // latest update no longer sends delSub to the management page.
                mSkuList.clear();
                mSkuList.addAll(purchases);


                mBillingIItemAdapter.setSubList(purchases);
                hideProgress();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a dialog that is still showing when the fragment is destroyed, for example when
        // no billing callback has arrived yet.
        hideProgress();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view model is scoped to this fragment, so it and its LiveData outlive configuration
        // changes but not the fragment's removal.
        mViewModel = new ViewModelProvider(this).get(BuyViewModel.class);

        initView();
        initData();
    }

    /**
     * Any earlier dialog is hidden and dropped before a new one is created with the loading
     * message and shown, so after a call mProgressDialog holds only the newest dialog.
     */
    public void showProgress() {

        if (mProgressDialog != null) {
            mProgressDialog.hide();
            mProgressDialog = null;
        }

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
            mProgressDialog.setMessage(getString(R.string.load_buy_ing));
        }
        mProgressDialog.show();
    }

    public void hideProgress() {
        // The dialog is dismissed only when one exists and is showing, so repeated calls from the
        // observers and onDestroy have no effect after the first.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

}
