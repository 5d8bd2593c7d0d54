/*
 * Bottom dialog that picks which of five key actions is bound to a single click, double click or
 * long press, chosen by clickType 1, 2 or 3. onCreate sets the layout, sets a title per type and
 * reads the current choice from the preference key for that type (defaults 0, 3 and 2). It then
 * builds the list and sizes the window. A tapped row stores its value under the same key, posts an
 * empty KEY_TYPE_CHANGE event and closes the dialog.
 */
package com.mg.yurao.pop;


import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.PreferenceHelper;
import com.mg.base.ScreenUtil;
import com.mg.translation.utils.TranslateSettings;
import com.mg.translation.vo.KeyVo;
import com.mg.yurao.R;
import com.mg.yurao.datapter.KeyAdapter;

import java.util.ArrayList;
import java.util.List;

public class KeySelectDialog extends Dialog {

    private Context context;
    private RecyclerView recyclerView;
    private KeyAdapter adapter;
    private TextView titleView;
    private ImageView closeButton;
    /**
     * Set in onCreate before setupList, because the adapter takes it at construction to mark the
     * current choice.
     */
    private int selectedIndex;
    //1单击，2双击，3长按
    private int clickType;


    /**
     * clickType stays 0 here, so no case in onCreate matches: the title keeps its layout text,
     * selectedIndex stays 0, and tapping a row saves nothing but still closes the dialog.
     */
    public KeySelectDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }


    public KeySelectDialog(@NonNull Context context, int themeResId, int clickType) {
        super(context, themeResId);
        this.context = context;
        this.clickType = clickType;
    }

    /**
     * Stores keyVo.getValue(), which equals the row position in setupList; for example, tapping
     * the third row with clickType 3 stores 2 under FLOAT_KEY_LONG_CLICK_VALUE.
     */
    private void onItemClick(List<KeyVo> keyVos, BaseQuickAdapter adapter, View view, int position) {
        KeyVo keyVo = keyVos.get(position);
        if (clickType == 1) {
            PreferenceHelper.getInstance(context).putInt("FLOAT_KEY_CLICK_VALUE", keyVo.getValue());
            // The event carries an empty string, so the new value can only be read from the
            // preference key.
            LiveEventBus.get("KEY_TYPE_CHANGE", String.class).post("");
        } else if (clickType == 2) {
            PreferenceHelper.getInstance(context).getInt("FLOAT_KEY_DOUBLE_CLICK_VALUE", 3);
            PreferenceHelper.getInstance(context).putInt("FLOAT_KEY_DOUBLE_CLICK_VALUE", keyVo.getValue());
            LiveEventBus.get("KEY_TYPE_CHANGE", String.class).post("");
        } else if (clickType == 3) {
            PreferenceHelper.getInstance(context).getInt("FLOAT_KEY_LONG_CLICK_VALUE", 2);
            PreferenceHelper.getInstance(context).putInt("FLOAT_KEY_LONG_CLICK_VALUE", keyVo.getValue());
            LiveEventBus.get("KEY_TYPE_CHANGE", String.class).post("");
        }
        // The dialog closes for every clickType, including values that saved nothing.
        dismiss();

    }

    public void setupList() {
        // Values 0 to 4 match the row positions and the range of the defaults read in onCreate, so
        // a stored value can be used as a row index.
        List<KeyVo> keyVos = new ArrayList<>();
        keyVos.add(new KeyVo(context.getString(R.string.key_1), 0, R.drawable.right));
        keyVos.add(new KeyVo(context.getString(R.string.key_2), 1, R.drawable.right));
        keyVos.add(new KeyVo(context.getString(R.string.key_3), 2, R.drawable.right));
        keyVos.add(new KeyVo(context.getString(R.string.key_4), 3, R.drawable.right));
        keyVos.add(new KeyVo(context.getString(R.string.key_5), 4, R.drawable.right));
        // recyclerView is only set in onCreate, so calling setupList before the dialog is created
        // throws a NullPointerException.
        adapter = new KeyAdapter(context, keyVos, selectedIndex);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The lambda's adapter parameter hides the field; keyVos is captured so onItemClick can
        // map the position back to its entry.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(keyVos, adapter, view, position));
    }

    public void setupWindow() {
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Portrait uses the full screen width; landscape uses the screen width times
        // SECONDARY_THRESHOLD, cut to an int.
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            layoutParams.width = ScreenUtil.getScreenWidth(context);
        } else {//横屏
            layoutParams.width = (int) (ScreenUtil.getScreenWidth(context) * TranslateSettings.SECONDARY_THRESHOLD);
        }
        getWindow().setAttributes(layoutParams);
        // Anchors the dialog at the bottom with a 0.3 dim behind it and a slide animation style.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setDimAmount(0.3f);
        getWindow().setWindowAnimations(R.style.AnimBottom);
        setCanceledOnTouchOutside(true);// 外部点击取消
        setCancelable(true);
        // A transparent window background leaves only the layout's own views visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Overloads Dialog.setTitle for String arguments; before onCreate titleView is null and the
     * call does nothing, and for types 1 to 3 onCreate's switch overwrites the text.
     */
    public void setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.key_dialog);

        recyclerView = findViewById(R.id.key_rv);
        titleView = findViewById(R.id.title);
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The stored choice must be read before setupList, since the adapter takes selectedIndex
        // when it is built.
        switch (clickType) {
            case 1:
                titleView.setText(R.string.short_press_to_two_words);
                selectedIndex = PreferenceHelper.getInstance(context).getInt("FLOAT_KEY_CLICK_VALUE", 0);
                break;
            case 2:
                titleView.setText(R.string.double_click_to_two_words);
                selectedIndex = PreferenceHelper.getInstance(context).getInt("FLOAT_KEY_DOUBLE_CLICK_VALUE", 3);
                break;
            case 3:
                titleView.setText(R.string.long_press);
                selectedIndex = PreferenceHelper.getInstance(context).getInt("FLOAT_KEY_LONG_CLICK_VALUE", 2);
                break;
        }
        setupList();
        // Runs after setContentView so the window attributes are applied to the dialog's final
        // content.
        setupWindow();
    }

}
