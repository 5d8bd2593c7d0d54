/*
 * Shows a dialog-style view that downloads the offline model for the language pair l1/l2 through
 * GoogleLocalTranslate and reports how that went. Construction inflates the layout, sizes its root
 * view to a fraction of the screen width, then calls startTranslate(l1, l2) and downloadLanguage
 * on the same instance. Both download callbacks close that instance and pass a success or error
 * string to the listener. Tapping the root layout only asks the listener to tear the view down.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.mg.translation.R;
import com.mg.translation.databinding.TranslationDownloadViewBinding;
import com.mg.translation.translate.GoogleLocalTranslate;
import com.mg.translation.utils.ScreenUtil;

public class DownloadDialogView extends LinearLayout {
    private final Context mContext;
    private final TranslationDownloadViewBinding mBinding;
    private final DownloadDialogViewListen mDownloadDialogViewListen;

    public DownloadDialogView(Context context, String l1, String l2, DownloadDialogViewListen downloadDialogViewListen) {
        super(context);
        mContext = context;
        mDownloadDialogViewListen = downloadDialogViewListen;
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.translation_download_view,
                this, true);

        // The view never removes itself; with a null listener a tap does nothing.
        mBinding.translationAlertDialogRootLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDownloadDialogViewListen == null) {
                    return;
                }
                mDownloadDialogViewListen.onDestroy();
            }
        });
        // Must run after inflation, because it edits the layout params of a view reached through
        // mBinding.
        setViewWidthAndHeight(context);

        GoogleLocalTranslate googleLocalTranslate=new GoogleLocalTranslate(context);
        googleLocalTranslate.startTranslate(l1,l2);

        // Each callback closes the translator before the listener null check, so it is released
        // even when nobody hears the result.
        googleLocalTranslate.downloadLanguage(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                googleLocalTranslate.close();
                if (mDownloadDialogViewListen == null) {
                    return;
                }
                mDownloadDialogViewListen.showMessage(mContext.getString(R.string.google_offline_language_download_success_str));
            }
        }, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                googleLocalTranslate.close();
                if (mDownloadDialogViewListen == null) {
                    return;
                }
                mDownloadDialogViewListen.showMessage(mContext.getString(R.string.google_offline_language_download_error_str));
            }
        });
    }

    public void setViewWidthAndHeight(Context context) {
        // Portrait takes 60% of the width and any other orientation 40%; with a reported width of
        // 1080 that is 648, and with 1920 it is 768, truncated by the int cast.
        int width = (int) (ScreenUtil.getScreenWidth(context) * 0.6);
        if (context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            width = (int) (ScreenUtil.getScreenWidth(context) * 0.4);
        }
        ViewGroup.LayoutParams params = mBinding.translationAlertDialogRootView.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        mBinding.translationAlertDialogRootView.setLayoutParams(params);
    }

    /**
     * Callback supplied by the host, which decides how to dismiss the view and how to show
     * messages.
     */
    public interface DownloadDialogViewListen {
        public void onDestroy();

        public void showMessage(String msg);
    }
}
