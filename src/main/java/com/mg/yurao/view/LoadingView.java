/*
 * Custom FrameLayout that inflates the empty_view layout and switches between init, loading,
 * empty, fail and no-network states. For each state, setLoadState sets the image or frame
 * animation, the tip text and an optional per-state button. Tapping the view asks the reload
 * listener for data unless a load is in progress. Default texts come from resources, and images
 * and texts set through the setters only appear on the next setLoadState call.
 */
package com.mg.yurao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.mg.yurao.R;
import com.mg.yurao.listen.ReLoadDataListener;
import com.mg.yurao.utils.animutils.AnimationsContainer;

import java.util.HashMap;
import java.util.Map;

/**
 * loadingview
 */

public class LoadingView extends FrameLayout {
    /**
     * State codes read by setLoadState. A value outside 0 to 4 matches no case, so only loadState
     * and the button are updated.
     */
    public static final int LoadStateInit = 0;
    public static final int LoadStateLoading = 1;
    public static final int LoadStateLoadEmpty = 2;
    public static final int LoadStateLoadFail = 3;
    public static final int LoadStateLoadNoNet = 4;

    protected View rootView;
    protected ImageView ivAnim;
    protected TextView tvTip;
    protected int loadState;
    protected Button btnTip;

    /**
     * Per-state button setup keyed by state code. A later entry for the same state replaces the
     * earlier one.
     */
    protected Map<Integer, TipButtonInfo> tipButtonMap = new HashMap<>();

    /**
     * Created on the first startLoading and reused after that.
     */
    AnimationsContainer.FramesSequenceAnimation mFramesSequenceAnimation;

    /**
     * A resource id of 0, the default, leaves the image empty when that state is shown.
     */
    protected int emptyImageRes;
    protected String emptyStr;

    protected int errorImageRes;
    protected String errorStr;

    protected int loadingImageRes;
    protected String loadingStr;

    protected int noNetImageRes;
    protected String noNetStr;// 网络连接失败提示文字

    protected ReLoadDataListener reLoadDataListener;


    /**
     * Every constructor funnels into initView, which uses only the context.
     */
    public LoadingView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    public void setReLoadDataListener(ReLoadDataListener reLoadDataListener) {
        this.reLoadDataListener = reLoadDataListener;
    }

    public int getLoadState() {
        return loadState;
    }

    /**
     * Inflating with this view as parent attaches the layout's children directly. The strings
     * loaded here are defaults that the setters can override after construction.
     */
    public void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        rootView = LayoutInflater.from(context).inflate(R.layout.empty_view, this);
        ivAnim = findViewById(R.id.iv_anim);
        tvTip = findViewById(R.id.tv_tip);
        btnTip = findViewById(R.id.btn_tip);

        loadingStr = context.getString(R.string.loading_data_str);
        emptyStr = context.getString(R.string.loading_no_data_str);
        errorStr = context.getString(R.string.loading_error_str);
        noNetStr = context.getString(R.string.loading_no_net_str);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while loading, so a load in progress is not started again.
                if (reLoadDataListener != null && loadState != LoadStateLoading) {
                    reLoadDataListener.reLoadData();
                }
            }
        });

        // loadState is still 0 at this point, so this applies the init state: no image, an empty
        // tip, and the button hidden because the map is empty.
        setLoadState(loadState);


    }

    /**
     * Setters only store the value; nothing on screen changes until setLoadState runs.
     */
    public void setEmptyImageRes(int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
    }

    public void setEmptyStr(String emptyStr) {
        this.emptyStr = emptyStr;
    }

    public void setErrorImageRes(int errorImageRes) {
        this.errorImageRes = errorImageRes;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }

    public void setLoadingImageRes(int loadingImageRes) {
        this.loadingImageRes = loadingImageRes;
    }

    public void setLoadingStr(String loadingStr) {
        this.loadingStr = loadingStr;
    }

    public void setNoNetImageRes(int noNetImageRes) {
        this.noNetImageRes = noNetImageRes;
    }

    public void setNoNetStr(String noNetStr) {
        this.noNetStr = noNetStr;
    }

    /**
     * Merges into the existing map rather than replacing it. A null map is ignored.
     */
    public void setTipButtonMap(Map<Integer, TipButtonInfo> tipButtonMap) {
        if (tipButtonMap != null) {
            this.tipButtonMap.putAll(tipButtonMap);
        }
    }

    public void addTipButtonInfo(int loadState, String title, OnClickListener listener) {
        TipButtonInfo tipButtonInfo = new TipButtonInfo(loadState, title, listener);
        this.tipButtonMap.put(loadState, tipButtonInfo);
    }

    /**
     * Example: LoadStateLoadFail stops the animation, shows errorImageRes and errorStr, then shows
     * the button only if the map has an entry for 3.
     */
    public void setLoadState(int loadState) {
        this.loadState = loadState;

        switch (loadState) {
            case LoadStateLoading:
                startLoading();
                showTip(loadingStr);
                break;
            case LoadStateLoadEmpty:
                stopLoading(emptyImageRes);
                showTip(emptyStr);
                break;
            case LoadStateLoadFail:
                stopLoading(errorImageRes);
                showTip(errorStr);
                break;
            // No-network shows its own image, or the error image if none was set, with its own text.
            case LoadStateLoadNoNet:
                stopLoading(noNetImageRes != 0 ? noNetImageRes : errorImageRes);
                showTip(noNetStr);
                break;
            case LoadStateInit:
                stopLoading(0);
                showTip("");
                break;
        }

        // The map key, not TipButtonInfo.loadState, decides which button appears. The button's
        // listener is reassigned on every call.
        if (tipButtonMap.containsKey(loadState)) {
            TipButtonInfo tipButtonInfo = tipButtonMap.get(loadState);
            btnTip.setVisibility(VISIBLE);
            btnTip.setText(tipButtonInfo.title);
            btnTip.setOnClickListener(tipButtonInfo.listener);

        } else {
            btnTip.setVisibility(GONE);
        }
    }

    /**
     * Frames come from the loading_anim resource array the first time only. Later calls restart
     * the same animation on ivAnim.
     */
    public void startLoading() {
        if (mFramesSequenceAnimation == null) {
            AnimationsContainer mAnimationsContainer = AnimationsContainer.getInstance(R.array.loading_anim, 100);
            mFramesSequenceAnimation = mAnimationsContainer.createProgressDialogAnim(ivAnim);
        }
        mFramesSequenceAnimation.start();
    }

    /**
     * Stops the animation only if it was ever created, then replaces the frames with a static
     * image. An id of 0 clears the image.
     */
    public void stopLoading(int resId) {
        if (mFramesSequenceAnimation != null) {
            mFramesSequenceAnimation.stop();
        }
        if (ivAnim != null) {
            ivAnim.setImageResource(resId);
        }
    }

    public void showTip(int resId) {
        tvTip.setText(resId);
    }

    public void showTip(String tip) {
        tvTip.setText(tip);
    }

    /**
     * Button title and click listener for one state. Its loadState field is stored but never read
     * by setLoadState.
     */
    public static class TipButtonInfo {
        int loadState;
        String title;
        OnClickListener listener;

        public TipButtonInfo() {
        }

        public TipButtonInfo(int loadState, String title, OnClickListener listener) {
            this.loadState = loadState;
            this.title = title;
            this.listener = listener;
        }
    }
}
