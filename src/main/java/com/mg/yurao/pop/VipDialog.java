/*
 * A message dialog built on the same layout as CommonDialog. Confirm opens BuyActivity and then
 * dismisses, while cancel only dismisses. The message view is looked up in onCreate, so setMessage
 * has no effect until the dialog has been shown.
 */
package com.mg.yurao.pop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.mg.yurao.R;
import com.mg.yurao.module.buy.BuyActivity;

public class VipDialog extends AlertDialog {
    private Context mContext;
    TextView mMessagextView;

    public VipDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        mMessagextView = (TextView)findViewById(R.id.tip_textview);
        findViewById(R.id.cancel_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VipDialog.this.dismiss();
            }
        });
        findViewById(R.id.comfirm_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BuyActivity.class);
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when the stored context is not
                // an Activity, such as an application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                VipDialog.this.dismiss();
            }
        });


    }


    public void setMessage(String msg){
        if (mMessagextView!=null){
            mMessagextView.setText(msg);
        }
    }
}
