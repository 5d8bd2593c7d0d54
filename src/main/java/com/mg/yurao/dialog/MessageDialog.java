/*
 * Displays one text message in a title-less dialog sized to its content. The view is built in the
 * constructor, so setMessage works before show(). The flag chosen at construction decides in
 * onCreate whether the window gets a transparent background and a dim amount of zero.
 */
package com.mg.yurao.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.mg.yurao.R;

public class MessageDialog extends AppCompatDialog {

    private TextView messageView;

    /**
     * Defaults to false when the one-argument constructor is used.
     */
    private boolean dimmed;

    public MessageDialog(@NonNull Context context) {
        super(context);
        // The view is built here, not in onCreate, so messageView is ready for setMessage straight
        // after construction.
        initView();
    }

    public MessageDialog(@NonNull Context context, boolean dimmed) {
        super(context);
        this.dimmed = dimmed;
        initView();
    }

    private void initView() {

        // The no-title feature must be requested before setContentView; the platform rejects it
        // once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_view);
        messageView = findViewById(R.id.dialog_text_message);
    }

    public void setMessage(String message) {

        // An empty or null message leaves the previous text in place rather than clearing it.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // This guards against a layout without the message view, where findViewById returned null.
        if (messageView == null) {
            return;
        }

        messageView.setText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window == null) {
            return;
        }

        if (dimmed) {
            // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn,
            // and a dim amount of 0 leaves the screen behind unshaded.
            window.setBackgroundDrawable(new ColorDrawable(0));
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(0.0f);
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // In this branch the theme's background and dim stay as they are, and only the size
            // changes to wrap content.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
