/*
 * LinearLayout that inflates start_tips_view through data binding, attaches it to itself, and
 * shows the given message in its tipsView text. Its only constructor takes the message, so it can
 * be created only in code, not from XML.
 */
package com.mg.yurao.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.mg.yurao.R;
import com.mg.yurao.databinding.StartTipsViewBinding;

/**
 * describe tip
 */


public class StartTipsView extends LinearLayout {


    private StartTipsViewBinding mBinding;
    private Context mContext;


    public StartTipsView(Context context, String msg) {
        super(context);
        mContext = context;
        // attachToRoot true makes the inflated layout a child of this view.
        mBinding = (StartTipsViewBinding) DataBindingUtil.inflate((LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                R.layout.start_tips_view, this, true);
        mBinding.tipsView.setText(msg);
    }


}
