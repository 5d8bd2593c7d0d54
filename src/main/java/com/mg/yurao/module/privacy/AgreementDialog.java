/*
 * Shows a modal agreement dialog with two coloured, tappable ranges in its body text and cancel
 * and ok buttons that forward to optional callbacks. Each tappable range opens WebActivity with a
 * title from resources and a fixed page address. onCreate inflates the layout through data
 * binding, builds the text in setContent and wires the buttons. The callbacks are read at click
 * time, so they can be set before or after show. setLayoutParams reads the binding, so it works
 * only after onCreate has run.
 */
package com.mg.yurao.module.privacy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.mg.yurao.R;
import com.mg.yurao.databinding.DialogAgreementBinding;
import com.mg.base.ScreenUtil;
import com.mg.yurao.web.activity.WebActivity;

public class AgreementDialog extends Dialog {

    /**
     * Constructor context, used for inflating, reading strings, measuring the screen and starting
     * WebActivity.
     */
    private Context mContext;
    private OkClickListen mOkClickListen;
    /**
     * Reuses the ok-callback interface for the cancel button.
     */
    private OkClickListen mCancelClickListen;
    private DialogAgreementBinding binding;

    public interface OkClickListen {
        void click();
    }

    public void setOkClickListen(OkClickListen okClickListen) {
        mOkClickListen = okClickListen;
    }

    public void setCancelClickLiten(OkClickListen cancelClickListen) {
        mCancelClickListen = cancelClickListen;
    }


    public AgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent and not attached, because setContentView attaches
        // the binding root itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_agreement, null, false);
        setContentView(binding.getRoot());
        setContent();
        binding.cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no callback set, a tap does nothing; these listeners never dismiss the
                // dialog, so closing it is left to the callback.
                if (mCancelClickListen == null) {
                    return;
                }
                mCancelClickListen.click();
            }
        });

        binding.okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOkClickListen == null) {
                    return;
                }
                mOkClickListen.click();
            }
        });
    }

    /**
     * The offsets are fixed character indices into welcome_content_str with an exclusive end, so
     * 51..57 covers 6 characters and 58..69 covers 11. The string must be at least 69 characters
     * long, or setSpan throws IndexOutOfBoundsException.
     */
    public void setContent() {
        String content = mContext.getString(R.string.welcome_content_str);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3072F6"));
        spannableStringBuilder.setSpan(foregroundColorSpan, 51, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String str_title = mContext.getString(R.string.welcome_privacy_str);
                String url = "http://docs.example/privacy/sp_pay_privacy.html";
                WebActivity.start(mContext, str_title, url);
            }
        }, 51, 57, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String str_title = mContext.getString(R.string.welcome_service_str);
                String url = "http://docs.example/privacy/sp_pay_agree.html";
                WebActivity.start(mContext, str_title, url);
            }
        }, 58, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second range gets its colour span after its click span, so both ranges end up with a
        // colour and a click span.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3072F6")), 58, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod, taps on the TextView never reach ClickableSpan.onClick and
        // the ranges are only drawn.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvContent.setText(spannableStringBuilder);
    }

    /**
     * Sizes the root to 90% of the screen width and 60% of its height, truncated. For example, a
     * 1080 x 2340 screen gives 972 x 1404.
     */
    public void setLayoutParams() {
        if (mContext == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = binding.clRoot.getLayoutParams();
        layoutParams.width = (int) ((double) ScreenUtil.getScreenWidth(mContext) * 0.9);
        layoutParams.height = (int) ((double) ScreenUtil.getScreenHeight(mContext) * 0.6);
        binding.clRoot.setLayoutParams(layoutParams);
    }
}
