/*
 * Modal loading indicator dialog that inflates the loading_dialog layout and shows an optional
 * message in its text view. The constructors record the translucent flag before init runs, so init
 * can recolour the text. onCreate then sizes the window to its content. In translucent mode it
 * also clears the background and the dim behind the dialog.
 */
package com.mg.yurao.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.mg.yurao.R;

/**
 * 加载对话框
 */
public class LoadingDialog extends AppCompatDialog {

    private TextView mTitleTextView;
    /**
     * Set only by the two-argument constructor and read by init and onCreate; false when the
     * one-argument constructor is used.
     */
    private boolean mWindowIsTranslucent;

    public LoadingDialog(Context context) {
        super(context);
        this.init();
    }

    public LoadingDialog(Context context, boolean windowIsTranslucent) {
        super(context);
        // Must be assigned before init, since init reads it to choose the text colour.
        this.mWindowIsTranslucent = windowIsTranslucent;
        this.init();
    }

    private void init() {
        // The no-title feature has to be requested before setContentView, or the platform rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.loading_dialog);
        mTitleTextView = findViewById(R.id.tv_content);

        // In translucent mode the text is recoloured from the color_5ecdc7 resource.
        if (mWindowIsTranslucent) {
            mTitleTextView.setTextColor(getContext().getResources().getColor(R.color.color_5ecdc7));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (window == null) {
            return;
        }
        // translucent mode: transparent background without dimming
        if (mWindowIsTranslucent) {
            window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            DisplayMetrics m = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(m);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A dim amount of 0 keeps the content behind the dialog fully visible.
            window.setDimAmount(0.0f);
        } else {
            DisplayMetrics m = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(m);
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * A null or empty text is ignored and the previous message stays; the view check guards
     * against a layout without tv_content.
     */
    public void setContent(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (mTitleTextView == null) {
            return;
        }

        mTitleTextView.setText(text);
    }
}
