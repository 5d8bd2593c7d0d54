/*
 * A confirm/cancel AlertDialog that inflates its layout in onCreate and wires both buttons so that
 * each one dismisses the dialog and then calls the optional CommonClickListen. The view fields
 * stay null until onCreate runs. Before that, hideCancel, setMessage and both setOkBtn overloads
 * silently do nothing, so callers must show the dialog first and set the text afterwards.
 */
package com.mg.yurao.pop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.mg.yurao.R;

public class CommonDialog extends AlertDialog {
    private Context mContext;
    TextView mMessageTextView,mOkTextView,mCancelTextView;
    private View mSpaceView;

    private CommonClickListen mCommonClickListen;
    public CommonDialog( Context context,int besStyle) {
        super(context,besStyle);
        mContext = context;

    }
    /**
     * Hides the cancel button and the space view together, leaving only the OK button visible.
     */
    public void hideCancel(){
        if (mCancelTextView!=null) mCancelTextView.setVisibility(View.GONE);
        if (mSpaceView!=null) mSpaceView.setVisibility(View.GONE);


    }

    public interface CommonClickListen {
        void onClick();
        void onCancel();
    }

    public void setCommonClickListen(CommonClickListen commonClickListen) {
        mCommonClickListen = commonClickListen;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        mMessageTextView = findViewById(R.id.tip_textview);
        this.mOkTextView = findViewById(R.id.comfirm_textview);
        this.mCancelTextView = findViewById(R.id.cancel_textview);
        this.mSpaceView =  findViewById(R.id.space_view);
        // Both handlers dismiss before calling the listener, so the callback runs with the dialog
        // already closed. With no listener set, a tap just closes the dialog.
        findViewById(R.id.cancel_textview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonDialog.this.dismiss();
                if (mCommonClickListen!=null) mCommonClickListen.onCancel();
            }
        });
        mOkTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommonDialog.this.dismiss();
                if (mCommonClickListen!=null) mCommonClickListen.onClick();

            }
        });


    }


    public void setMessage(String msg){
        if (mMessageTextView!=null){
            mMessageTextView.setText(msg);
        }
    }
    public void setOkBtn(String msg){
        if (mOkTextView!=null){
            mOkTextView.setText(msg);
        }
    }
    /**
     * The first argument labels the OK button and the second labels the cancel button.
     */
    public void setOkBtn(String okBtn,String msg){
        if (mOkTextView!=null){
            mOkTextView.setText(okBtn);
        }
        if (mCancelTextView!=null){
            mCancelTextView.setText(msg);
        }
    }
}
