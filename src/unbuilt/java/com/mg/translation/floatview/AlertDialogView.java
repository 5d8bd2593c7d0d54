/*
 * A dialog-style panel whose title comes from the caller and whose button labels and click
 * outcomes are all chosen by one integer type fixed at construction. The constructor inflates
 * translation_dialog_view, relabels the buttons for that type, and then wires four click targets
 * (action button, cancel button, outer root layout and inner root view) whose handlers capture
 * type and map it to AlertDialogViewListen callbacks. Sizing runs last, after the bindings exist.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.mg.translation.R;
import com.mg.translation.databinding.TranslationDialogViewBinding;
import com.mg.translation.utils.ScreenUtil;

public class AlertDialogView extends LinearLayout {
    private final TranslationDialogViewBinding mBinding;

    private final Context mContext;
    /**
     * Width is 90% of the screen width in portrait and 60% otherwise, with height wrapping
     * content; reassigning the params triggers the relayout.
     */
    public void setViewWidthAndHeight(Context context){
        int width = 0;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            width = (int)(ScreenUtil.getScreenWidth(context) * 0.9);
        } else {
            //横屏
            width = (int) (ScreenUtil.getScreenWidth(context) * 0.6);
        }
        mBinding.translationAlertDialogRootView.getLayoutParams().width = width;
        mBinding.translationAlertDialogRootView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        mBinding.translationAlertDialogRootView.setLayoutParams(mBinding.translationAlertDialogRootView.getLayoutParams());
    }

    /**
     * Labels by type: 2 and 6 show the download text, 3 and 10 show open/close, 4 puts continue on
     * cancel and close on action, 5 hides cancel and shows close, 7 shows watch-video and ok, and
     * 11 shows the VIP text. Any other type keeps the layout's default labels.
     */
    public AlertDialogView(final Context context, String content, final int type, final AlertDialogViewListen mAlertDialogViewListen) {
        super(context);
        this.mContext = context;
        this.mAlertDialogViewListen = mAlertDialogViewListen;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding= DataBindingUtil.inflate(inflater, R.layout.translation_dialog_view, this, true);
        mBinding.title.setText(content);
        if(type == 2){
            mBinding.btnAction.setText(context.getString(R.string.download_title_str));
        }
        if(type == 6){
            mBinding.btnAction.setText(context.getString(R.string.download_title_str));
        }
        if(type == 3){
            mBinding.btnAction.setText(context.getString(R.string.tranlsate_auto_open_str));
            mBinding.btnCancel.setText(context.getString(R.string.tranlsate_auto_close_str));
        }
        if(type == 10){
            mBinding.btnAction.setText(context.getString(R.string.tranlsate_auto_open_str));
            mBinding.btnCancel.setText(context.getString(R.string.tranlsate_auto_close_str));
        }
        if(type == 4){
            mBinding.btnCancel.setText(context.getString(R.string.tranlsate_auto_continue_str));
            mBinding.btnAction.setText(context.getString(R.string.tranlsate_auto_close_str));
        }
        if(type == 5){
            mBinding.btnCancel.setVisibility(GONE);
            mBinding.btnAction.setText(context.getString(R.string.tranlsate_auto_close_str));
        }
        if(type == 7){
            mBinding.btnCancel.setText(context.getString(R.string.watch_video));
            mBinding.btnAction.setText(context.getString(R.string.translation_result_error_ok));
        }
        if(type == 11){
            mBinding.btnAction.setText(context.getString(R.string.translate_free_open_vip));
        }
        mBinding.btnAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != AlertDialogView.this.mAlertDialogViewListen) {
                    if(type == 2){
                        AlertDialogView.this.mAlertDialogViewListen.toDownload();
                    }else if(type == 6){
                        AlertDialogView.this.mAlertDialogViewListen.toDownloadTessc();
                    }else if(type == 3){
                        AlertDialogView.this.mAlertDialogViewListen.autoTranslate();
                    }else  if(type == 10){
                        AlertDialogView.this.mAlertDialogViewListen.autoTranslateStart();
                    }else  if(type == 4){
                        AlertDialogView.this.mAlertDialogViewListen.toCloseAuto();
                    }else  if(type == 5){
                        AlertDialogView.this.mAlertDialogViewListen.onDestroy();
                    }else  if(type == 11){
                        AlertDialogView.this.mAlertDialogViewListen.toVip();
                    }
                    else{
                        AlertDialogView.this.mAlertDialogViewListen.retry();
                    }
                }
            }
        });
        // Tapping the outer layout acts as dismissal: type 4 continues, types 3 and 10 close
        // auto-translation, and every other type calls onDestroy.
        mBinding.translationAlertDialogRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != AlertDialogView.this.mAlertDialogViewListen) {
                    if(type == 4){
                        AlertDialogView.this.mAlertDialogViewListen.toContinue();
                    }else if(type == 3){
                        AlertDialogView.this.mAlertDialogViewListen.autoTranslateClose();
                    }else  if(type == 10){
                        AlertDialogView.this.mAlertDialogViewListen.autoTranslateClose();
                    }else
                    {
                        AlertDialogView.this.mAlertDialogViewListen.onDestroy();
                    }
                }
            }
        });

        // The inner root view uses the same mapping as the outer layout, so a tap on the dialog
        // body outside the buttons is handled the same way.
        mBinding.translationAlertDialogRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != AlertDialogView.this.mAlertDialogViewListen) {
                    if(type == 4){
                        AlertDialogView.this.mAlertDialogViewListen.toContinue();
                    }else if(type == 3){
                        AlertDialogView.this.mAlertDialogViewListen.autoTranslateClose();
                    }else if(type == 10){
                        AlertDialogView.this.mAlertDialogViewListen.autoTranslateClose();
                    }
                    else
                    {
                        AlertDialogView.this.mAlertDialogViewListen.onDestroy();
                    }
                }
            }
        });
        // Cancel dispatch: 4 toContinue, 3 and 10 autoTranslateClose, 7 watchAd, everything else
        // onDestroy. For type 5 this never fires because the button is hidden.
        mBinding.btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != AlertDialogView.this.mAlertDialogViewListen) {
                    if(type == 4){
                        AlertDialogView.this.mAlertDialogViewListen.toContinue();
                    }else if(type == 3){
                        AlertDialogView.this.mAlertDialogViewListen.autoTranslateClose();
                    }else if(type == 3){
                        AlertDialogView.this.mAlertDialogViewListen.autoTranslateClose();
                    }else if(type == 10){
                        AlertDialogView.this.mAlertDialogViewListen.autoTranslateClose();
                    }else if(type == 7){
                        AlertDialogView.this.mAlertDialogViewListen.watchAd();
                    }
                    else
                    {
                        AlertDialogView.this.mAlertDialogViewListen.onDestroy();
                    }
                }
            }
        });
        // Must follow inflation, since it reads the root view's layout params from the binding.
        setViewWidthAndHeight(context);
    }
    /**
     * Assigned once in the constructor; when null, every click handler does nothing.
     */
    private final AlertDialogViewListen mAlertDialogViewListen;

    /**
     * Types 3 and 10 differ only on the action button (autoTranslate versus autoTranslateStart)
     * and share autoTranslateClose on every other target.
     */
    public interface AlertDialogViewListen {

        void onDestroy();

        void retry();

        void toDownload();

        void autoTranslate();

        void autoTranslateStart();

        void toCloseAuto();

        void toContinue();

        void autoTranslateClose();

        void watchAd();

        void toVip();

        void toDownloadTessc();
    }
}
