/*
 * Floating settings menu that inflates the menu layout into itself and sizes the menu root to the
 * configured width ratio for the current orientation. It reports a Back or Settings key press to
 * MenuCallback.onDestroy. It does not override dismiss(), so the base class's key and
 * configuration handling reach the empty base version, and a rotation leaves the menu open.
 */
package com.mg.translation.floatview;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import com.mg.translation.R;
import com.mg.translation.databinding.TranslationMenuSettingViewBinding;

/**
 * 设置菜单视图组件
 * 功能：
 * 1. 加载设置菜单布局
 * 2. 提供用户交互回调接口
 * 3. 按返回键或设置键时通知关闭
 * 4. 根据屏幕方向调整布局宽度
 */
public class TranslationSettingView3 extends BaseFloatLayout {

    /**
     * May be null; the key handler checks it before calling.
     */
    private MenuCallback listener;

    /**
     * Set in init rather than in the constructor.
     */
    private Context context;

    public TranslationSettingView3(Context context, MenuCallback listener) {
        super(context);
        this.listener = listener;
        init(context);
    }

    private TranslationMenuSettingViewBinding binding;
    /**
     * 初始化视图
     * @param context 上下文对象
     */
    public void init(Context context) {
        this.context = context;
        binding = DataBindingUtil.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), R.layout.translation_menu_setting_view, this, true);
        // Must run after inflation, because setConfigRatioWidth edits the layout params the
        // inflated root already has.
        setConfigRatioWidth(context, binding.translationSettingRootLayout);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts on key down only, so the listener is told once per press. super still processes the
        // event, and the base dismiss() it calls does nothing here.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_SETTINGS) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onDestroy();
            }
        }
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * 菜单操作回调接口
     */
    public interface MenuCallback {

        /**
         * 重置回调
         */
        void onReset();

        /**
         * 刷新回调
         */
        void onRefresh();

        /**
         * 更多选项回调
         */
        void onMore();

        /**
         * 关闭回调
         */
        void onClose();

        /**
         * 主题切换回调
         */
        void onTheme();

        /**
         * 关闭菜单回调
         */
        void onDestroy();
    }
}
