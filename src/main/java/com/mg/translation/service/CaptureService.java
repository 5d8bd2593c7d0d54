/*
 * Runs as a foreground service that keeps a floating button on screen and turns taps on it into
 * screen captures, OCR and translation, with every overlay shown or hidden through mController. A
 * request goes to dispatchCapture, which starts a ScreenCapture with the result code and
 * projection intent received in onStartCommand, or hands the request to CaptureLauncher when
 * either is missing. A captured frame then flows through processCapturedImage and
 * recognizeAndTranslate to a result view. The flags mIsTranslating, mIsAuto and mIsSubtitleMode,
 * plus mCurrentBitmap, decide whether a late callback still acts; resetTranslateState and
 * stopAutoTranslate clear them. Auto mode repeats through MSG_AUTO_TRANSLATE messages on the
 * main-thread handler, and error prompts go through showErrorTip, whose dialog buttons lead back
 * into these flows.
 */
package com.mg.translation.service;

import android.Manifest;
import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.ServiceCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mg.base.AppUtils;
import com.mg.base.BaseApplication;
import com.mg.base.Logger;
import com.mg.base.PreferenceHelper;
import com.mg.base.ScreenMonitor;
import com.mg.translation.R;
import com.mg.translation.TranslationManager;
import com.mg.translation.capture.ScreenCapture;
import com.mg.translation.floatview.FloatViewManager;
import com.mg.translation.floatview.FloatWindow;
import com.mg.translation.floatview.KeyBindingSettingView;
import com.mg.translation.floatview.LanguageDownloadView;
import com.mg.translation.floatview.LanguageSelectView;
import com.mg.translation.floatview.LongClickView;
import com.mg.translation.floatview.OrdinaryResultView;
import com.mg.translation.floatview.ResultSettingView;
import com.mg.translation.floatview.ResultView;
import com.mg.translation.floatview.ResultView2;
import com.mg.translation.floatview.SelectLocationView;
import com.mg.translation.floatview.TessdataDownloadView;
import com.mg.translation.floatview.TranslateAreaView;
import com.mg.translation.floatview.TranslateResultView;
import com.mg.translation.floatview.TranslationDialogView;
import com.mg.translation.floatview.TranslationResultView;
import com.mg.translation.floatview.TranslationSettingView;
import com.mg.translation.floatview.TranslationSettingView2;
import com.mg.translation.main.CaptureLauncher;
import com.mg.translation.ocr.OcrCallback;
import com.mg.translation.ocr.vo.OcrResultVO;
import com.mg.translation.utils.ActivityNames;
import com.mg.translation.utils.AppConstants;
import com.mg.translation.utils.NotificationHelper;
import com.mg.translation.utils.PremiumUtils;
import com.mg.translation.utils.ScreenUtils;
import com.mg.translation.utils.TranslateSettings;
import com.mg.translation.utils.TranslateUtils;
import com.mg.translation.vo.CaptureVO;

import translate.OcrTranslateParams;
import translate.TranslateCallback;
import translate.TranslateParams;

import java.util.List;

public class CaptureService extends Service {
    /**
     * Bound to the main looper, so auto-round messages, the 30-second timeout, the delayed result
     * hide and the pending-request replay all run on the UI thread, the same thread the overlay
     * views use. onDestroy removes everything queued here.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) { // 主线程Handler
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Each MSG_AUTO_TRANSLATE starts one more auto round. Access is checked again on every
            // round, so losing it during a session leaves auto mode, restores the normal icon and
            // shows the expiry tip instead of capturing.
            if (msg.what == MSG_AUTO_TRANSLATE) {
                if (!hasTranslateAccess()) {
                    mIsAuto = false;
                    if (mFloatView != null) {
                        mFloatView.setIcon(R.mipmap.float_icon);
                        mFloatView.setAutoMode(mIsAuto, false);
                    }
                    showVipExpiredTips();
                    return;
                }
                Logger.log("=====重新开始翻译");
                // The previous round's OCR overlay is hidden before the next capture is
                // dispatched. The type-4 CaptureVO is the one markTranslateStarted treats as an
                // auto round.
                mController.hideOcrView(getApplicationContext());
                dispatchCapture(new CaptureVO(4));

            }
        }
    };
    /**
     * Registered in onCreate on the media-projection connect-error event. Any posted string stops
     * capture with isNeedAd set to true, so the connection-failed tip appears if auto or subtitle
     * mode was active.
     */
    public Observer<String> mTranslateStateObserver = s -> onStateEvent(s);
    /**
     * Posted with a 30-second delay by markTranslateStarted for manual captures only. If nothing
     * has reset the state by then, it clears the busy flag so the float button accepts taps again.
     */
    public Runnable mTimeoutRunnable = () -> onCountdownFinished();
    /**
     * Set to the current time each time a non-empty auto result is shown.
     * handleAutoTranslateResult compares it with mAutoRetryDelay to decide how soon an empty
     * result may hide that text.
     */
    public long mLastTranslateTime = 0;
    /**
     * Minimum time in milliseconds a shown auto result stays up before an empty result hides it.
     * For example, if a result is shown at time t and an empty one arrives at t+1000, the hide is
     * posted 2000 ms later.
     */
    public int mAutoRetryDelay = 3000;

    private void onStateEvent(String s) {
        stopCapture(true);
    }

    private void onCountdownFinished() {
        Logger.log("倒计时结束");
        resetTranslateState();
    }

    /**
     * Handler message code for one auto round. It is only matched in handleMessage and removed in
     * stopAutoTranslate.
     */
    private static final int MSG_AUTO_TRANSLATE = 1200;
    private int mResultCode = 0;
    private Intent mProjectionIntent = null;
    /**
     * Set by markTranslateStarted and cleared by resetTranslateState. While it is true,
     * dispatchCapture ignores new requests, so only one capture round runs at a time.
     */
    private boolean mIsTranslating = false;
    /**
     * Also serves as the in-flight marker for a round. The frame callback ignores new frames while
     * it is non-null, and translation callbacks drop their results once it is null, for example
     * after stopAutoTranslate or resetTranslateState.
     */
    private Bitmap mCurrentBitmap;
    private boolean mIsAuto = false;
    /**
     * True while region (type 3) capture rounds are running. It is set by markTranslateStarted and
     * cleared only by stopAutoTranslate and the tip dialog's onSettings.
     */
    private boolean mIsSubtitleMode;
    private static final int MAX_RETRY_COUNT = 3;
    /**
     * Counts consecutive empty OCR results in subtitle mode. The shown text is cleared only when
     * this reaches MAX_RETRY_COUNT, so the first two empty frames are tolerated.
     */
    private int mEmptyResultCount;

    /**
     * Request carried in the "fromService" extra. onStartCommand replays it through
     * dispatchCapture 500 ms after the service receives it.
     */
    private CaptureVO mPendingVO;

    /**
     * Punctuation-stripped source text of the last subtitle-mode OCR result. When the next result
     * matches it, the frame is skipped without translating again.
     */
    private String mLastResult;

    private NotificationHelper mNotificationHelper;
    private LocalBroadcastManager mLocalBroadcastManager;
    private FloatViewManager mController;
    private ScreenCapture mScreenCapture;
    private ScreenMonitor mScreenMonitor;
    private FloatWindow mFloatView;
    /**
     * Key built by buildResultKey for the last auto-mode screen. Together with mLastOcrResults, it
     * lets an unchanged screen reuse the earlier translation instead of calling the translator
     * again.
     */
    private String mLastScreenText;
    private List<OcrResultVO> mLastOcrResults;

    /**
     * Joins both language codes, then each line's source text and the string form of its rect, in
     * list order, with '|' between parts and '@' before the rect. Example: languages en and zh
     * with one line "Hi" give "en|zh|Hi@" followed by that rect. A change in language, text,
     * position or line order yields a new key and forces a fresh translation.
     */
    private String buildResultKey(List<OcrResultVO> results, String sourceLang, String targetLang) {
        StringBuilder builder = new StringBuilder();
        builder.append(sourceLang).append('|').append(targetLang);
        for (OcrResultVO item : results) {
            builder.append('|').append(item.getSourceStr()).append('@').append(item.getRect());
        }
        return builder.toString();
    }

    /**
     * The async compression may return null. In that case mCurrentBitmap keeps the uncompressed
     * frame the capture callback stored, and that frame is recognized instead.
     */
    private void onScreenshotReady(CaptureVO captureVO, Bitmap compressed) {
        if (compressed != null) mCurrentBitmap = compressed;
        recognizeAndTranslate(mCurrentBitmap, captureVO);
    }

    /**
     * The service is only started, never bound, so null is returned to binders.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The foreground start with the media-projection type must succeed before anything else is
        // set up. On failure the service records the "permisson_error" preference and stops itself
        // before mController or the float view exist.
        try {
            mNotificationHelper = new NotificationHelper(getApplicationContext());
            Notification notification = mNotificationHelper.buildNotification("com.mg.transalation.FOREGROUND");
            ServiceCompat.startForeground(this, 101, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PROJECTION);
        } catch (Exception e) {
            e.printStackTrace();

            boolean notificationsEnabled = mNotificationHelper.getNotificationManager().areNotificationsEnabled();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                ContextCompat.checkSelfPermission(this, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PROJECTION);
            }
            Logger.log("=====是否有权限：" + notificationsEnabled);
            PreferenceHelper.getInstance(getApplicationContext()).putBoolean("permisson_error", true);

            stopSelf();
            return;
        }

        // mController must exist before showFloatView runs, because the float listeners and the
        // first-run bubble call it.
        mController = new FloatViewManager();

        showFloatView();
        // Actions sent through LocalBroadcastManager by other screens of the app. mFloatReceiver
        // re-reads the float's alpha, size, edge and hide settings when they arrive.
        IntentFilter intentFilter = new IntentFilter("ACTION_AD_CLOSE");
        intentFilter.addAction("ACTION_FLOAT_ALPHA");
        intentFilter.addAction("ACTION_FLOAT_SIZE");
        intentFilter.addAction("ACTION_FLOAT_AUTO_ALIGN");
        intentFilter.addAction("ACTION_FLOAT_AUTO_HIDDE");
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        mLocalBroadcastManager.registerReceiver(mFloatReceiver, intentFilter);
        // observeForever has no lifecycle owner to remove it automatically, so onDestroy removes
        // this observer explicitly.
        LiveEventBus.get(AppConstants.mediaProjectionConnectErrorAction, String.class).observeForever(mTranslateStateObserver);
        // Created once per service instance and started here; onDestroy stops it.
        if (mScreenMonitor == null) {
            mScreenMonitor = new ScreenMonitor(getApplicationContext());
        }
        mScreenMonitor.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mController is assigned only after the foreground start succeeds, so this null check
        // skips overlay cleanup when onCreate bailed out early.
        if (mController != null) {
            releaseResources();
        }
        if (mScreenMonitor != null) {
            mScreenMonitor.stop();
        }
        stopForeground(true);
        // When the service dies in auto mode, the persisted auto-mode flag is cleared along with
        // the in-memory one.
        if (mIsAuto) {
            mIsAuto = false;
            AppUtils.setAutoMode(getApplicationContext(), false);
        }
        LiveEventBus.get(AppConstants.mediaProjectionConnectErrorAction, String.class).removeObserver(mTranslateStateObserver);
        // The callback is detached before the virtual display stops, so a frame still in flight
        // does not reach this destroyed service.
        if (mScreenCapture != null) {
            mScreenCapture.setCallback(null);
            Logger.log("stopVirtual  33333");
            mScreenCapture.stopVirtualDisplay();
        }
        // Pairs with the true posted in showFloatView, telling observers the floating button is
        // gone.
        LiveEventBus.get(AppConstants.floatviewStateChangeAction, Boolean.class).post(false);
        // Passing null removes every pending message and runnable: auto rounds, the 30-second
        // timeout, the delayed result hide and the pending-request replay.
        mHandler.removeCallbacksAndMessages(null);
        if (mLocalBroadcastManager != null) {
            mLocalBroadcastManager.unregisterReceiver(mFloatReceiver);
        }
    }

    public void onFloatStateUpdate(boolean isTranslating, boolean isAuto, boolean isSubtitle) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A START_STICKY restart may deliver a null intent, so the null check keeps the previous
        // field values. Extras that are absent also leave earlier values untouched.
        if (intent != null) {
            if (intent.hasExtra("data")) {
                mProjectionIntent = intent.getParcelableExtra("data");
            }
            if (intent.hasExtra("code")) {
                mResultCode = intent.getIntExtra("code", 0);
            }
            if (intent.hasExtra("fromService")) {
                mPendingVO = (CaptureVO) intent.getSerializableExtra("fromService");
            }
        }

        if (mPendingVO != null) {
            // A pending request is replayed after 500 ms through retryLastCapture, so it runs on
            // the main thread with the projection data this same start may have just supplied.
            mHandler.postDelayed(() -> retryLastCapture(), 500);
        }

        return START_STICKY;
    }

    private void retryLastCapture() {
        dispatchCapture(mPendingVO);
    }

    /**
     * Shows or hides the auto/subtitle result text. If the persisted auto flag is off, the round
     * is abandoned. An empty result hides the text now, or after the rest of mAutoRetryDelay when
     * the last result is recent. A non-empty result cancels any pending hide, restarts the timer
     * and shows the text. mCurrentBitmap is cleared in every outcome so the next frame is
     * accepted; on the show path this happens once the view is laid out.
     */
    private void handleAutoTranslateResult(String translated) {
        String result = ActivityNames.checkEmpty(translated);
        if (!AppUtils.isAutoMode(getApplicationContext())) {
            mController.hideResultView(getApplicationContext());
            stopAutoTranslate();
            return;
        }
        Logger.log("==============translateAutoSuccessful：" + result);
        if (TextUtils.isEmpty(result)) {
            // Example: mAutoRetryDelay 3000 and a gap of 1200 ms post the hide 1800 ms later. A
            // gap of 3500 ms hides the text immediately.
            long gap = System.currentTimeMillis() - mLastTranslateTime;
            if (gap < mAutoRetryDelay) {
                mCurrentBitmap = null;
                mHandler.postDelayed(mCloseResultRunnable, mAutoRetryDelay - gap);
            } else {
                mController.hideResultView(getApplicationContext());
                mCurrentBitmap = null;
            }
            return;
        }

        // A delayed hide queued by an earlier empty result is cancelled, otherwise it would remove
        // this fresh text.
        mHandler.removeCallbacks(mCloseResultRunnable);

        mLastTranslateTime = System.currentTimeMillis();
        refreshUserInfo();
        mController.showResultView(getApplicationContext(), result, new ResultView.LayoutListener() {
            @Override
            public void onLayoutReady() {
                mCurrentBitmap = null;
            }
        });
    }

    /**
     * Delayed hide for the auto result view. It is posted by handleAutoTranslateResult and
     * cancelled whenever new non-empty text arrives.
     */
    private final Runnable mCloseResultRunnable = new Runnable() {
        @Override
        public void run() {
            Logger.log("       结果空的  mCloseTranslateResultViewRunnable");
            mController.hideResultView(getApplicationContext());
        }
    };

    /**
     * Displays an already translated OCR list on the overlay rather than calling a translator.
     * State is reset first so the next capture is accepted, and the list is kept in
     * mLastOcrResults for reuse when the screen is unchanged. Overlay callbacks open the detail
     * view, forward edit requests to translateTextInput, return to the menu, or schedule the next
     * auto round.
     */
    private void translateOcrResults(List<OcrResultVO> list, Bitmap bitmap, int width, int height) {
        LiveEventBus.get("HAPPY_MOMENT", String.class).post("");
        Logger.log("翻译完成---");
        resetTranslateState();
        mLastOcrResults = ActivityNames.checkResultList(list);
        // checkResultList's output is what gets stored and shown, so the reuse path replays
        // exactly what the user saw.
        mController.showOcrResult(getApplicationContext(), mLastOcrResults, bitmap, width, height, new TranslationResultView.TranslationResultListener() {
            @Override
            public void onCopied(String toastText) {
                mController.showSecondBubble(getApplicationContext(), toastText);
            }

            @Override
            public void onResultSelected(OcrResultVO result) {
                mController.showDetailView(getApplicationContext(), result, new OrdinaryResultView.ResultListener() {
                    @Override
                    public void onMessage(String msg) {
                        mController.showSecondBubble(getApplicationContext(), msg);
                    }

                    @Override
                    public void onTranslateRequest(String sourceText, String translatedText, String sourceLang, String targetLang) {
                        mController.hideDetailView(getApplicationContext());
                        translateTextInput(sourceText, translatedText, sourceLang, targetLang);
                    }

                    @Override
                    public void onDestroy() {
                        mController.hideDetailView(getApplicationContext());
                    }
                });
            }

            @Override
            public void onCloseRequested() {
                showTranslateMenu();
            }

            @Override
            public void onAutoHide(int delaySeconds, boolean autoScheduled) {
                Logger.log("自动翻译间隔---" + delaySeconds);
                if (autoScheduled) {
                    mController.hideOcrView(getApplicationContext());
                }
                refreshUserInfo();
                scheduleAutoTranslate(delaySeconds);
            }

            @Override
            public void onDestroy() {
                Logger.log("关闭翻译界面===onDestroy=");
                mController.hideOcrView(getApplicationContext());
                mController.hideDetailView(getApplicationContext());
                refreshUserInfo();
            }
        });
    }

    /**
     * Both the persisted auto flag and mIsAuto must be set before a round is queued. Otherwise the
     * float is switched out of auto display. A negative delay is clamped to 0, and seconds become
     * milliseconds, so 5 queues MSG_AUTO_TRANSLATE after 5000 ms.
     */
    public void scheduleAutoTranslate(int delaySeconds) {
        if (AppUtils.isAutoMode(getApplicationContext()) && mIsAuto) {
            Logger.log("自动翻译间隔---ssss ：" + mIsAuto);
            if (delaySeconds < 0) {
                delaySeconds = 0;
            }
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_TRANSLATE, delaySeconds * 1000L);
        } else {
            Logger.log("自动翻译间隔---mIsAuto ：" + mIsAuto);
            if (mFloatView != null) {
                mFloatView.setAutoMode(false, false);
            }
        }
    }

    /**
     * Translates subtitle-mode OCR lines and passes the text to handleAutoTranslateResult. With
     * one line, or when SUBTITLE_RESULT_SHOW_KEY is set, the source strings are joined with spaces
     * and translated as one text. Otherwise the whole list is batch-translated and the translated
     * lines are joined with newlines. Both callbacks drop the result if mCurrentBitmap was cleared
     * meanwhile.
     */
    public void translateAndShowResults(Bitmap bitmap, String sourceLang, String targetLang, List<OcrResultVO> list, int width, int height) {
        boolean testShow = PreferenceHelper.getInstance(getApplicationContext()).getBoolean("SUBTITLE_RESULT_SHOW_KEY", false);
        if (list.size() == 1 || testShow) {
            StringBuilder sourceText = new StringBuilder();
            for (OcrResultVO result : list) {
                sourceText.append(result.getSourceStr()).append(" ");
            }
            TranslationManager.getInstance(getApplicationContext()).translateText(sourceText.toString().trim(), sourceLang, targetLang, new TranslateCallback() {
                @Override
                public void onError(int code, String message) {
                    onTranslateError(code, message);
                }

                @Override
                public void onSuccess(TranslateParams params, boolean fromCache) {
                    if (mCurrentBitmap == null) return;
                    handleAutoTranslateResult(params.getTranslated());
                }
            });
            return;
        }
        TranslationManager.getInstance(getApplicationContext()).translateOcrResults(bitmap, sourceLang, targetLang, width, height, list, new TranslateCallback() {
            @Override
            public void onError(int code, String message) {
                onTranslateError(code, message);
            }

            @Override
            public void onSuccess(TranslateParams param, boolean fromCache) {
                if (mCurrentBitmap == null) return;
                if (param == null) return;
                // Only OcrTranslateParams carries per-line results. Any other params type produces
                // no display and leaves mCurrentBitmap as it is.
                if (param instanceof OcrTranslateParams) {
                    OcrTranslateParams ocrTranslateParams = (OcrTranslateParams) param;
                    StringBuilder dest = new StringBuilder();
                    for (OcrResultVO ocrResultVO : ocrTranslateParams.getOcrResults()) {
                        dest.append(ocrResultVO.getDestStr()).append("\n");
                    }
                    handleAutoTranslateResult(dest.toString().trim());
                }
            }
        });
    }

    /**
     * New users get a different expiry message; both messages use tip type 7.
     */
    public void showVipExpiredTips() {
        String message = getString(R.string.translation_vip_expire_tips);
        if (BaseApplication.getInstance().getAppSettings().isNewUser()) {
            message = getString(R.string.translation_new_expire_tips);
        }
        showErrorTip(message, 7);
    }

    /**
     * Type 1 frames come from a user-drawn area. The frame is cropped to that area when it fits:
     * x+width must not exceed the bitmap width, and y+height must be strictly less than its
     * height. Otherwise the full frame is recognized. Example: a 1080x2400 frame with y=2000 and
     * height=400 gives 2400, which is not less than 2400, so the uncropped frame is used. Other
     * types are compressed asynchronously before recognition.
     */
    public void processCapturedImage(Bitmap bitmap, CaptureVO captureVO) {
        if (captureVO.getType() == 1) {
            Logger.log("直接翻译  不需要处理图片");
            mCurrentBitmap = bitmap;

            if (mCurrentBitmap.getWidth() < (captureVO.getX() + captureVO.getWidth())
                    || mCurrentBitmap.getHeight() <= (captureVO.getY() + captureVO.getHeight())) {
            } else {
                int y = captureVO.getY();
                int x = captureVO.getX();
                // A negative origin is clamped to 0 while width and height stay as requested.
                if (y < 0) {
                    y = 0;
                }
                if (x < 0) {
                    x = 0;
                }
                mCurrentBitmap = Bitmap.createBitmap(mCurrentBitmap, x, y, captureVO.getWidth(), captureVO.getHeight());
            }
            recognizeAndTranslate(mCurrentBitmap, captureVO);
        } else {
            // The LiveData is observed forever; onScreenshotReady continues the round when
            // compression finishes.
            AppUtils.compressBitmapAsync(bitmap).observeForever(compressed -> onScreenshotReady(captureVO, compressed));
        }
    }

    /**
     * Re-applies float settings after other screens change them. Stored alpha is inverted, so a
     * stored 3 gives alpha 0.7. Stored size is divided by 10, so 8 gives scale 0.8. Each branch
     * does nothing until mFloatView exists.
     */
    public BroadcastReceiver mFloatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("ACTION_FLOAT_ALPHA".equals(intent.getAction())) {
                if (mFloatView != null) {
                    int lastProgress = AppUtils.getFloatAlpha(getApplicationContext());
                    int progress = 10 - lastProgress;
                    mFloatView.setAlpha(progress / 10.0f);
                }
            } else if ("ACTION_FLOAT_SIZE".equals(intent.getAction())) {
                if (mFloatView != null) {
                    int progress = AppUtils.getFloatSize(getApplicationContext());
                    mFloatView.setScale(progress / 10.0f);
                }
            } else if ("ACTION_FLOAT_AUTO_ALIGN".equals(intent.getAction())) {
                if (mFloatView != null) {
                    mFloatView.updateEdgeState();
                }
            } else if ("ACTION_FLOAT_AUTO_HIDDE".equals(intent.getAction())) {
                Logger.log("===============隐藏");
                if (mFloatView != null) {
                    mFloatView.updateHideState();
                }
            }
        }
    };

    public void showFloatView() {
        // -1 is the "never saved" default. If either coordinate is missing, both fall back: x
        // comes from ScreenUtils and y is half the screen height.
        int xPosition = PreferenceHelper.getInstance(getApplicationContext()).getInt(AppConstants.floatXPositionKey, -1);
        int yPosition = PreferenceHelper.getInstance(getApplicationContext()).getInt(AppConstants.floatYPositionKey, -1);
        if (xPosition == -1 || yPosition == -1) {
            xPosition = ScreenUtils.getDefaultX(getApplicationContext());
            yPosition = ScreenUtils.getScreenHeight(getApplicationContext()) / 2;
        }
        Logger.log("showFloatView x:" + xPosition + "\ty:" + yPosition);
        int progress = AppUtils.getFloatAlpha(getApplicationContext());
        boolean isTiebianOpen = AppUtils.isTiebianEnabled(getApplicationContext());
        int size = getResources().getDimensionPixelOffset(R.dimen.float_width);
        // Alpha uses the same inverted formula as the ACTION_FLOAT_ALPHA receiver, so the initial
        // look matches later updates.
        mFloatView = new FloatWindow.FloatWindowBuilder(getApplicationContext())
                .setCheckNetwork(isTiebianOpen)
                .setNotFocusable(false)
                .setWidth(size)
                .setHeight(size)
                .setTouchEnabled(true)
                .setAlpha((10 - progress) / 10.0f)
                .setInitialPosition(xPosition, yPosition)
                .build();

        mFloatView.show();
        // Tells observers the float is visible; onDestroy posts false.
        LiveEventBus.get(AppConstants.floatviewStateChangeAction, Boolean.class).post(true);
        // Click, double-click and long press share one order of checks. First, in-memory auto mode
        // either shows the close-auto tip (persisted flag still on) or silently stops auto (flag
        // off). Next, subtitle mode blocks the action. Finally the preference-mapped action runs:
        // 0 quick capture, 1 area capture, 2 text bubble, 4 region select, 3 an auto-mode tip.
        mFloatView.setFloatListener(new FloatWindow.FloatListener() {
            @Override
            public void onFloatClick() {
                if (mIsAuto) {
                    if (AppUtils.isAutoMode(getApplicationContext())) {
                        showErrorTip(getString(R.string.tranlsate_close_auto_tips_str), 4);
                    } else {
                        stopAutoTranslate();
                    }
                    return;
                }

                if (mIsSubtitleMode) {
                    showErrorTip(getString(R.string.tranlsate_close_subtitle_tips_str), 31);
                    return;
                }
                // Defaults differ per gesture: click 0, double-click 3, long press 2. Unknown
                // values do nothing.
                int clickValue = PreferenceHelper.getInstance(getApplicationContext()).getInt("FLOAT_KEY_CLICK_VALUE", 0);
                if (clickValue == 0) {
                    requestTranslate();
                } else if (clickValue == 1) {
                    startCaptureTranslate();
                } else if (clickValue == 2) {
                    startTextTranslate();
                } else if (clickValue == 4) {
                    if (TranslateUtils.isFallbackEnabled()) {
                        startRegionSelect();
                    } else {
                        showErrorTip(getString(R.string.vip_sub_subitite_str), 11);
                    }
                } else if (clickValue == 3) {
                    // mIsAuto is already false here because the earlier auto check returned, so
                    // value 3 always shows the tip.
                    if (!mIsAuto) {
                        showErrorTip(getString(R.string.tranlsate_double_auto_tips_str), 10);
                    }
                }
            }

            @Override
            public void onFloatDoubleClick() {
                if (mIsAuto) {
                    if (AppUtils.isAutoMode(getApplicationContext())) {
                        showErrorTip(getString(R.string.tranlsate_close_auto_tips_str), 4);
                    } else {
                        stopAutoTranslate();
                    }
                    return;
                }

                if (mIsSubtitleMode) {
                    showErrorTip(getString(R.string.tranlsate_close_subtitle_tips_str), 31);
                    return;
                }

                int doubleClickValue = PreferenceHelper.getInstance(getApplicationContext()).getInt("FLOAT_KEY_DOUBLE_CLICK_VALUE", 3);
                if (doubleClickValue == 0) {
                    requestTranslate();
                } else if (doubleClickValue == 1) {
                    startCaptureTranslate();
                } else if (doubleClickValue == 2) {
                    startTextTranslate();
                } else if (doubleClickValue == 4) {
                    if (TranslateUtils.isFallbackEnabled()) {
                        startRegionSelect();
                    } else {
                        showErrorTip(getString(R.string.vip_sub_subitite_str), 11);
                    }
                } else if (doubleClickValue == 3) {
                    if (!mIsAuto) {
                        showErrorTip(getString(R.string.tranlsate_double_auto_tips_str), 10);
                    }
                }
            }

            @Override
            public void onFloatMove(int x, int y, boolean isUp) {
                // Every drag step shows the close target; onFloatMoveEnd and onClose hide it
                // again.
                dismissTranslateHint();
            }

            @Override
            public void onFloatMoveEnd() {
                mController.hideCloseBackground(getApplicationContext());
            }

            @Override
            public void onClose() {
                // Dropping the float on the close target hides it and ends the service, which runs
                // onDestroy cleanup.
                mFloatView.hide();
                mController.hideCloseBackground(getApplicationContext());
                stopSelf();
            }

            @Override
            public void onFloatLongPress() {
                if (mIsAuto) {
                    if (AppUtils.isAutoMode(getApplicationContext())) {
                        showErrorTip(getString(R.string.tranlsate_close_auto_tips_str), 4);
                    } else {
                        stopAutoTranslate();
                    }
                    return;
                }

                // Unlike click and double-click, long press in subtitle mode opens the layer view
                // instead of showing the close-subtitle tip.
                if (mIsSubtitleMode) {
                    mController.showLayerView(getApplicationContext());
                    return;
                }
                int clickValue = PreferenceHelper.getInstance(getApplicationContext()).getInt("FLOAT_KEY_LONG_CLICK_VALUE", 2);
                if (clickValue == 0) {
                    requestTranslate();
                } else if (clickValue == 1) {
                    startCaptureTranslate();
                } else if (clickValue == 2) {
                    startTextTranslate();
                } else if (clickValue == 4) {
                    if (TranslateUtils.isFallbackEnabled()) {
                        startRegionSelect();
                    } else {
                        showErrorTip(getString(R.string.vip_sub_subitite_str), 11);
                    }
                } else if (clickValue == 3) {
                    if (!mIsAuto) {
                        showErrorTip(getString(R.string.tranlsate_double_auto_tips_str), 10);
                    }
                }
            }
        });
        // The introductory bubble appears only on the first float show; the flag is then stored as
        // false.
        boolean showTips = PreferenceHelper.getInstance(getApplicationContext()).getBoolean("TIPS_FIRST", true);
        if (showTips) {
            mController.showFirstBubble(getApplicationContext(), getString(R.string.translation_tips));
            PreferenceHelper.getInstance(getApplicationContext()).putBoolean("TIPS_FIRST", false);
        }
    }


    /**
     * Opens a bubble menu of entry points. onTop opens the text translation view, onCopy starts
     * area capture, onTranslate starts region select when fallback is enabled, onDismiss opens the
     * image activity, and onShare opens the settings menu. Each choice first hides the bubble.
     */
    public void startTextTranslate() {
        mController.showTranslateBubble(getApplicationContext(), new LongClickView.LongClickListener() {
            @Override
            public void onTop() {
                mController.hideTranslateBubble(getApplicationContext());
                String sourceCode = PreferenceHelper.getInstance(getApplicationContext()).getString("text_source_country_language", null);
                String targetCode = PreferenceHelper.getInstance(getApplicationContext()).getString("text_translate_country_language", null);

                String inputSourceCode = PreferenceHelper.getInstance(getApplicationContext()).getString("input_source_country_language", null);
                String inputTargetCode = PreferenceHelper.getInstance(getApplicationContext()).getString("input_translate_country_language", null);
                // The input_* pair replaces the text_* pair only when the input source is
                // non-empty. In that case its target is taken too, even if that target is null.
                if (!TextUtils.isEmpty(inputSourceCode)) {
                    sourceCode = inputSourceCode;
                    targetCode = inputTargetCode;
                }
                mController.showTextView(getApplicationContext(), null, null, sourceCode, targetCode, new TranslateResultView.ResultCallback() {
                    @Override
                    public void onMessage(String msg) {
                        mController.showSecondBubble(getApplicationContext(), msg);
                    }

                    @Override
                    public void onLanguageSelect(boolean isSource, int currentPosition, String sourceCode, String targetCode, int position) {
                        translateWithSubscription(isSource, currentPosition, sourceCode, targetCode, position);
                    }

                    @Override
                    public void onTranslateError(int code, String e) {
                        // Error mapping used by the text views: 69004 gives the plain failure tip,
                        // 7000 the offline-model tip with type 2, and 58001 swaps the message for
                        // the language-setting text. Every other code shows failure, message and
                        // code with type 0.
                        if (code == 69004) {
                            showErrorTip(getString(R.string.translation_result_error), 0);
                            return;
                        }
                        if (code == 7000) {
                            showErrorTip(getString(R.string.google_offline_language_model_no_exists_str), 2);
                            return;
                        }
                        String tipText = e;
                        if (code == 58001) {
                            tipText = getString(R.string.language_setting_error);
                        }
                        tipText = getString(R.string.translation_result_error) + ":" + tipText + "\t" + code;
                        showErrorTip(tipText, 0);
                    }

                    @Override
                    public void onDestroy() {
                        mController.hideTextView(getApplicationContext());
                    }
                });

            }

            @Override
            public void onCopy() {
                mController.hideTranslateBubble(getApplicationContext());
                startCaptureTranslate();
            }

            @Override
            public void onTranslate() {
                mController.hideTranslateBubble(getApplicationContext());
                if (TranslateUtils.isFallbackEnabled()) {
                    startRegionSelect();
                } else {
                    showErrorTip(getString(R.string.vip_sub_subitite_str), 11);
                }
            }

            @Override
            public void onDismiss() {
                mController.hideTranslateBubble(getApplicationContext());
                try {
                    // The activity is resolved through ActivityNames and restricted to this
                    // package. Launch failures are only logged, because a service needs
                    // FLAG_ACTIVITY_NEW_TASK to start an activity.
                    Intent intent = new Intent(ActivityNames.getImageActivity(getApplicationContext()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(getPackageName());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onShare() {
                mController.hideTranslateBubble(getApplicationContext());
                showTranslateMenu();
            }

            @Override
            public void onDestroy() {
                mController.hideTranslateBubble(getApplicationContext());
            }
        });
    }

    /**
     * Shows the settings overlay. Option one asks for confirmation, then hides every capture
     * overlay and opens the settings activity. Option two opens the image translation menu. A
     * close request opens the key-binding view.
     */
    public void showTranslateMenu() {
        mController.showSettingView(getApplicationContext(), new TranslationSettingView2.SettingListener() {
            @Override
            public void onOptionOne() {
                mController.showSelectPopup(getApplicationContext(), new ResultSettingView.ResultSettingCallback() {
                    @Override
                    public void onConfirm() {
                        mController.hideSelectPopup(getApplicationContext());
                        mController.hideMenuView(getApplicationContext());
                        mController.hideCaptureButton(getApplicationContext());
                        mController.hideCloseBackground(getApplicationContext());
                        mController.hideOcrView(getApplicationContext());
                        mController.hideSettingView(getApplicationContext());
                        mController.hideLayerView(getApplicationContext());
                        Intent intent = new Intent(ActivityNames.getSettingsActivity(getApplicationContext()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setPackage(getPackageName());
                        startActivity(intent);
                    }

                    @Override
                    public void onDestroy() {
                        mController.hideSelectPopup(getApplicationContext());
                    }
                });
            }

            @Override
            public void onOptionTwo() {
                startImageTranslate();
            }

            @Override
            public void onDestroy() {
                mController.hideSettingView(getApplicationContext());
            }

            @Override
            public void onCloseRequested() {
                mController.showLoadingView(getApplicationContext(), new KeyBindingSettingView.KeySettingCallback() {
                    @Override
                    public void onDestroy() {
                        mController.hideLoadingView(getApplicationContext());
                    }
                });
            }
        });
    }

    /**
     * Resets the capture state first, so the float is unpaused and ready while the user edits.
     * Then the editable text view is shown, prefilled with source text and any existing
     * translation. Its language picker and errors reuse the shared handlers.
     */
    public void translateTextInput(String sourceText, String translatedText, String sourceCode, String targetCode) {
        resetTranslateState();
        mController.showInputView(getApplicationContext(), sourceText, translatedText, sourceCode, targetCode, new ResultView2.ResultListener() {
            @Override
            public void onTextSelected(String msg) {
                mController.showSecondBubble(getApplicationContext(), msg);
            }

            @Override
            public void onLanguagePicker(boolean isSource, int currentPosition, String sourceCode, String targetCode, int position) {
                translateWithSubscription(isSource, currentPosition, sourceCode, targetCode, position);
            }

            @Override
            public void onTranslateError(int code, String e) {
                if (code == 69004) {
                    showErrorTip(getString(R.string.translation_result_error), 0);
                    return;
                }
                if (code == 7000) {
                    showErrorTip(getString(R.string.google_offline_language_model_no_exists_str), 2);
                    return;
                }
                String tipText = e;
                if (code == 58001) {
                    tipText = getString(R.string.language_setting_error);
                }
                tipText = getString(R.string.translation_result_error) + ":" + tipText + "\t" + code;
                showErrorTip(tipText, 0);
            }

            @Override
            public void onDestroy() {
                mController.hideInputView(getApplicationContext());
                refreshUserInfo();
            }
        });
    }

    /**
     * Shows the language picker for the source or target side. Confirming shows the subscription
     * tip with type 11 rather than changing anything here.
     */
    public void translateWithSubscription(boolean isSource, int currentPosition, String sourceCode, String targetCode, int position) {
        mController.showTextResult(getApplicationContext(), isSource, position, currentPosition, sourceCode, targetCode, new LanguageSelectView.LanguageSelectCallback() {
            @Override
            public void onMessage(String msg) {
                mController.showSecondBubble(getApplicationContext(), msg);
            }

            @Override
            public void onConfirm() {
                showErrorTip(getString(R.string.vip_new_sub_tip_str), 11);
            }

            @Override
            public void onDestroy() {
                mController.hideTextResult(getApplicationContext());
            }
        });
    }

    /**
     * Entry point for a quick capture. Auto mode either blocks it with a tip or is stopped first,
     * subtitle mode blocks it, and missing access shows the expiry tip. Example: if the persisted
     * auto flag is on but mIsAuto is false, the start-auto tip with type 10 appears and nothing is
     * captured. Only after all checks pass is a type-0 capture dispatched.
     */
    public void requestTranslate() {
        if (mIsAuto) {
            if (AppUtils.isAutoMode(getApplicationContext())) {
                showErrorTip(getString(R.string.tranlsate_close_auto_tips_str), 4);
                return;
            }
            stopAutoTranslate();
        }

        if (mIsSubtitleMode) {
            showErrorTip(getString(R.string.tranlsate_close_subtitle_tips_str), 31);
            return;
        }

        boolean can = hasTranslateAccess();
        if (!can) {
            showVipExpiredTips();
            return;
        }

        boolean autoMode = AppUtils.isAutoMode(getApplicationContext());
        if (autoMode && !mIsAuto) {
            showErrorTip(getString(R.string.tranlsate_auto_tips_str), 10);
            return;
        }
        dispatchCapture(new CaptureVO(0));
    }

    /**
     * Captures only when both the result code and the projection intent are present. Otherwise the
     * request goes to CaptureLauncher, which is expected to obtain them and start the service
     * again with the request as "fromService". The ScreenCapture is created lazily and reused
     * until stopCapture or onCaptureFailed discards it.
     */
    public void dispatchCapture(CaptureVO vo) {
        if (vo == null) return;

        if (mResultCode != 0 && mProjectionIntent != null) {
            if (mScreenCapture == null) {
                mScreenCapture = new ScreenCapture(getApplicationContext(), mProjectionIntent, mResultCode);
            }

            // The busy check comes after ScreenCapture creation, so a rejected request still
            // leaves a ready instance behind.
            if (mIsTranslating) {
                Logger.log("=========mIsTranslate========" + mIsTranslating);
                return;
            }
            if (vo.getType() == 3 && !TranslateUtils.isFallbackEnabled()) {
                showErrorTip(getString(R.string.vip_sub_subitite_str), 11);
                return;
            }
            // State is marked before the callback and capture start, so a second tap arriving in
            // between is rejected by the busy check.
            markTranslateStarted(vo);
            // The callback is replaced on every dispatch, so frames are always reported against
            // the latest request's closure over vo.
            mScreenCapture.setCallback(new ScreenCapture.CaptureCallback() {
                @Override
                public void onFrameCaptured(Bitmap bitmap, CaptureVO captureVO) {
                    if (bitmap == null) {
                        showErrorTip(getString(R.string.load_image_error), 0);
                        if (vo.getType() == 3) {
                            stopAutoTranslate();
                        } else {
                            resetTranslateState();
                        }
                        return;
                    }

                    // Type 3 frames are processed only while subtitle mode is on and fallback
                    // access still holds; otherwise the whole session stops.
                    if (vo.getType() == 3) {
                        if (mIsSubtitleMode) {
                            boolean canTranslate = TranslateUtils.isFallbackEnabled();
                            if (!canTranslate) {
                                stopAutoTranslate();
                                showErrorTip(getString(R.string.vip_sub_subitite_str), 11);
                                return;
                            } else {
                                Logger.log("是会员");
                            }
                        } else {
                            stopAutoTranslate();
                            return;
                        }
                    }
                    // A frame arriving while the previous round still holds mCurrentBitmap is
                    // dropped. That keeps one recognition at a time during repeated capture.
                    if (mCurrentBitmap != null) return;
                    Logger.log("===dealImage=");

                    mCurrentBitmap = bitmap;
                    processCapturedImage(bitmap, captureVO);
                }

                @Override
                public void onCaptureFailed() {
                    // On Android 14 and later the stored projection intent is discarded, so the
                    // next dispatch goes through CaptureLauncher for a fresh consent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        mProjectionIntent = null;
                    }
                    if (mScreenCapture != null) {
                        Logger.log("stopVirtual  22222");
                        mScreenCapture.stopVirtualDisplay();
                        mScreenCapture = null;
                    }
                    resetTranslateState();
                }

                @Override
                public void onCaptureUnavailable(CaptureVO captureVO) {
                    stopCapture(false);
                    CaptureLauncher.startWithVo(getApplicationContext(), captureVO);
                }
            });
            try {
                mScreenCapture.startCapture(vo);
            } catch (Exception e) {
                e.printStackTrace();
                resetTranslateState();
                stopSelf();
            }
        } else {
            CaptureLauncher.startWithVo(getApplicationContext(), vo);
        }
    }

    /**
     * Leaves both auto and subtitle mode. It cancels queued rounds, restores the float icon, hides
     * the result text, forgets the reuse and dedupe caches, clears the persisted auto flag and
     * finally resets the round state. On Android 14 and later the virtual display is only marked
     * inactive; earlier versions stop it.
     */
    public void stopAutoTranslate() {
        Logger.log("stopAutoTranslate1111111111111111111");
        mHandler.removeMessages(MSG_AUTO_TRANSLATE);
        mCurrentBitmap = null;
        mIsAuto = false;
        mIsSubtitleMode = false;
        if (mFloatView != null) {
            mFloatView.setIcon(R.mipmap.float_icon);
            mFloatView.setAutoMode(mIsAuto, false);
            mFloatView.setSubtitleMode(false);
        }
        mController.hideResultView(getApplicationContext());
        if (mScreenCapture != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                mScreenCapture.clearVirtualDisplayActive();
            } else {
                Logger.log("stopVirtual  1112");
                mScreenCapture.stopVirtualDisplay();
            }
        }
        mLastResult = null;
        mLastScreenText = null;
        mLastOcrResults = null;
        AppUtils.setAutoMode(getApplicationContext(), false);
        resetTranslateState();
    }

    /**
     * Runs OCR and translation on a frame using the stored source and target languages. The
     * capture x and y are passed along for positioning. Results branch three ways: subtitle rounds
     * go to handleAutoTranslateResult, one-line or non-"0" display modes outside auto mode open
     * the editable text view, and everything else goes to the overlay.
     */
    public void recognizeAndTranslate(Bitmap bitmap, CaptureVO captureVO) {
        String sourceCode = PreferenceHelper.getInstance(getApplicationContext()).getString("source_country_language", null);
        String targetCode = PreferenceHelper.getInstance(getApplicationContext()).getString("translate_country_language", null);
        TranslationManager.getInstance(getApplicationContext())
                .translateImage(bitmap, sourceCode, targetCode, captureVO.getX(), captureVO.getY(), new OcrCallback() {
                    @Override
                    public void onError(int code, String message) {
                        // Every OCR error resets the round first. Then 69004 gives the plain
                        // failure tip, 3001 the offline-model tip with type 6, and -301 the given
                        // message or a default with type 11. Any other code shows failure text,
                        // message and code; for 58001 the message is the language-setting text.
                        resetTranslateState();
                        if (code == 69004) {
                            showErrorTip(getString(R.string.translation_result_error), 0);
                            return;
                        }
                        String tipMessage = message;
                        if (code == 58001) {
                            tipMessage = getString(R.string.language_setting_error);
                        }
                        if (code == 3001) {
                            showErrorTip(getString(R.string.google_offline_language_model_no_exists_str), 6);
                            return;
                        }
                        if (code == -301) {

                            String tip = message;
                            if (TextUtils.isEmpty(message)) {
                                tip = getString(R.string.translate_new_vip_tips_support_str);
                            }
                            showErrorTip(tip, 11);
                            return;
                        }
                        showErrorTip(getString(R.string.translation_result_error) + ":" + tipMessage + "\t" + code, 0);

                        PreferenceHelper.getInstance(getApplicationContext()).getInt("ocr_type", 2);
                        PreferenceHelper.getInstance(getApplicationContext()).getInt("translate_type", 2);
                    }

                    @Override
                    public void onStatus(int status, String message) {
                        // A status report ends auto and subtitle mode, then shows the message with
                        // the status as the tip type.
                        Logger.log("stopAutoTranslate1111111111111111111  3333333333333333");
                        stopAutoTranslate();
                        showErrorTip(message, status);
                    }

                    @Override
                    public void onResult(List<OcrResultVO> list, String fullText, Bitmap resultBitmap, boolean needsTranslation, int orientation, int value, boolean ocrSuccess) {
                        Logger.log("识别结果");
                        // Subtitle rounds never use the overlay; only the text result view is
                        // updated.
                        if (captureVO.getType() == 3 && mIsSubtitleMode) {

                            if (list == null || list.size() == 0) {
                                Logger.log("识别结果 111");
                                // Example: the first and second empty results give counts 1 and 2,
                                // which are below 3. The old text stays and the frame slot is
                                // freed for the next capture. The third empty result clears the
                                // dedupe text and hides the result through
                                // handleAutoTranslateResult.
                                mEmptyResultCount++;
                                if (mEmptyResultCount < MAX_RETRY_COUNT) {
                                    Logger.log("识别结果为空 " + mEmptyResultCount + " 次  暂不清除翻译结果");
                                    mCurrentBitmap = null;
                                    return;
                                } else {
                                    mLastResult = null;
                                    handleAutoTranslateResult(null);
                                    return;
                                }
                            }

                            mEmptyResultCount = 0;
                            StringBuilder dest = new StringBuilder();
                            for (OcrResultVO ocrResultVO : list) {
                                dest.append(ocrResultVO.getSourceStr()).append("\n");
                            }
                            String temp = dest.toString();
                            // Punctuation is stripped before comparing, so frames that differ only
                            // in punctuation count as unchanged.
                            String nowResult = ActivityNames.stripPunctuation(temp).trim();

                            Logger.log("本次识别结果:" + nowResult + "\t上次识别结果:" + mLastResult + "\t行数：" + list.size());
                            if (mLastResult != null && mLastResult.equals(nowResult)) {
                                Logger.log("两个识别 结果一样  不在翻译");
                                mCurrentBitmap = null;
                                return;
                            }
                            mLastResult = nowResult;
                            // New text is coming, so a hide queued by an earlier empty result is
                            // cancelled.
                            mHandler.removeCallbacks(mCloseResultRunnable);
                            // When OCR has not already translated, the lines go to
                            // translateAndShowResults. Otherwise the OCR's own translated lines
                            // are joined and shown directly.
                            if (needsTranslation) {
                                translateAndShowResults(resultBitmap, sourceCode, targetCode, list, orientation, value);
                            } else {
                                StringBuilder builder = new StringBuilder();
                                for (OcrResultVO ocrResultVO : list) {
                                    builder.append(ocrResultVO.getDestStr()).append("\n");
                                }
                                handleAutoTranslateResult(builder.toString().trim());
                            }
                            return;
                        }

                        if (list == null || list.size() == 0) {
                            Logger.log("识别结果 2222");
                            // In auto mode an empty screen is not an error: the round is reset and
                            // another is queued after 2000 ms. Outside auto mode the no-text tip
                            // is shown.
                            if (AppUtils.isAutoMode(getApplicationContext()) && mIsAuto) {
                                Logger.log("自动翻译中 没有内容");
                                resetTranslateState();
                                mHandler.sendEmptyMessageDelayed(MSG_AUTO_TRANSLATE, 2000);
                            } else {
                                showErrorTip(getString(R.string.translation_orc_no_data), 0);
                                resetTranslateState();
                            }
                            return;
                        }
                        Logger.log("识别结果 666");
                        // mCurrentBitmap is null when the round was cancelled during OCR, so the
                        // result is discarded.
                        if (mCurrentBitmap == null) {
                            Logger.log("识别结果 5555");
                            resetTranslateState();
                            return;
                        }
                        if ((AppUtils.isOcrOneLineMode(getApplicationContext())
                                || !AppUtils.getOcrResultShowMode(getApplicationContext()).equals("0"))
                                && !AppUtils.isAutoMode(getApplicationContext())) {
                            Logger.log("识别结果 444");
                            StringBuilder builder = new StringBuilder();
                            // When OCR has already translated, its lines prefill the translation
                            // field; otherwise the field starts empty.
                            if (!needsTranslation) {
                                for (OcrResultVO ocrResultVO : list) {
                                    builder.append(ocrResultVO.getDestStr()).append("\n");
                                }
                            }
                            translateTextInput(fullText, builder.toString(), sourceCode, targetCode);
                        } else {
                            Logger.log("识别结果 3333");
                            if (AppUtils.isAutoMode(getApplicationContext()) && mIsAuto) {
                                // In auto mode an unchanged key reuses mLastOcrResults without a
                                // translation call. A changed key is stored before translating.
                                String screenText = buildResultKey(list, sourceCode, targetCode);
                                if (mLastOcrResults != null && screenText.equals(mLastScreenText)) {
                                    Logger.log("自动翻译  屏幕没有变化  复用上次的翻译结果");
                                    translateOcrResults(mLastOcrResults, resultBitmap, orientation, value);
                                    return;
                                }
                                mLastScreenText = screenText;
                            }
                            if (needsTranslation) {
                                translateAndShowOcr(resultBitmap, sourceCode, targetCode, list, orientation, value);
                            } else {
                                translateOcrResults(list, resultBitmap, orientation, value);
                            }
                        }
                    }
                });
    }

    /**
     * Opens the image translation menu. Its language requests go to the shared picker, and closing
     * it also hides the layer view.
     */
    public void startImageTranslate() {
        mController.showMenuView(getApplicationContext(), new TranslationSettingView.SettingListener() {
            @Override
            public void showTips(String msg) {
                mController.showSecondBubble(getApplicationContext(), msg);
            }

            @Override
            public void openLanguageDialog(boolean isSource, int currentPosition, String sourceCode, String targetCode, int position) {
                translateWithSubscription(isSource, currentPosition, sourceCode, targetCode, position);
            }

            @Override
            public void onDestroy() {
                mController.hideMenuView(getApplicationContext());
                mController.hideLayerView(getApplicationContext());
            }
        });
    }


    /**
     * Ends the current round only. It clears the busy flag, the 30-second timeout, the frame slot,
     * subtitle dedupe text and the empty-result count, then unpauses the float. mIsAuto and
     * mIsSubtitleMode are left alone, so a repeating mode continues; stopAutoTranslate ends those.
     */
    public void resetTranslateState() {
        mIsTranslating = false;
        mHandler.removeCallbacks(mTimeoutRunnable);
        mCurrentBitmap = null;
        mLastResult = null;
        mEmptyResultCount = 0;
        if (mFloatView != null) {
            mFloatView.setPaused(false);
        }
    }

    /**
     * Type 4 turns on auto mode and type 3 subtitle mode; these repeating rounds get no timeout.
     * Any other type clears the persisted auto flag, pauses the float and arms the 30-second
     * timeout.
     */
    public void markTranslateStarted(CaptureVO vo) {
        mIsTranslating = true;
        if (vo.getType() == 4) {
            mIsAuto = true;
            if (mFloatView != null) {
                mFloatView.setAutoMode(true, vo.getType() == 4);
            }

        } else if (vo.getType() == 3) {
            mIsSubtitleMode = true;
            if (mFloatView != null) {
                mFloatView.setSubtitleMode(true);
            }
        } else {
            AppUtils.setAutoMode(getApplicationContext(), false);
            if (mFloatView != null) {
                mFloatView.setPaused(true);
            }
            Logger.log("开启30秒倒计时");
            mHandler.postDelayed(mTimeoutRunnable, 30000);
        }
    }

    /**
     * Translates OCR lines and then shows them on the overlay. A single line is translated as
     * plain text and its result written into that line's destination field. Several lines are
     * batch-translated, and the returned list is shown instead. Both paths drop the result if the
     * round was cancelled.
     */
    public void translateAndShowOcr(Bitmap bitmap, String sourceCode, String targetCode, List<OcrResultVO> list, int orientation, int value) {
        if (list.size() == 1) {
            OcrResultVO ocrResultVO = list.get(0);
            TranslationManager.getInstance(getApplicationContext()).translateText(ocrResultVO.getSourceStr(), sourceCode, targetCode, new TranslateCallback() {
                @Override
                public void onError(int code, String message) {
                    onTranslateError(code, message);
                }

                @Override
                public void onSuccess(TranslateParams param, boolean fromCache) {
                    if (mCurrentBitmap == null) return;
                    if (param == null) return;
                    ocrResultVO.setDestStr(param.getTranslated());
                    translateOcrResults(list, bitmap, orientation, value);
                }
            });
            return;
        }
        TranslationManager.getInstance(getApplicationContext()).translateOcrResults(bitmap, sourceCode, targetCode, orientation, value, list, new TranslateCallback() {
            @Override
            public void onError(int code, String message) {
                onTranslateError(code, message);
            }

            @Override
            public void onSuccess(TranslateParams param, boolean fromCache) {
                if (mCurrentBitmap == null) return;
                if (param == null) return;
                if (param instanceof OcrTranslateParams) {
                    OcrTranslateParams ocrTranslateParams = (OcrTranslateParams) param;
                    translateOcrResults(ocrTranslateParams.getOcrResults(), bitmap, orientation, value);
                }
            }
        });
    }

    /**
     * In auto mode a translation error ends the session; otherwise only the round is reset. The
     * tip uses the same code mapping as the text views, plus -301, which shows the message or a
     * default with type 11.
     */
    public void onTranslateError(int error, String message) {
        if (AppUtils.isAutoMode(getApplicationContext())) {
            Logger.log("stopAutoTranslate1111111111111111111  444444444444444444444:" + message);
            stopAutoTranslate();
        } else {
            resetTranslateState();
        }
        if (error == 69004) {
            showErrorTip(getString(R.string.translation_result_error), 0);
            return;
        }
        if (error == 7000) {
            showErrorTip(getString(R.string.google_offline_language_model_no_exists_str), 2);
            return;
        }
        if (error == -301) {
            String tip = message;
            if (TextUtils.isEmpty(message)) {
                tip = getString(R.string.translate_new_vip_tips_support_str);
            }
            showErrorTip(tip, 11);
            return;
        }
        String str = message;
        if (error == 58001) {
            str = getString(R.string.language_setting_error);
        }
        str = getString(R.string.translation_result_error) + ":" + str + "\t" + error;
        showErrorTip(str, 0);
    }

    /**
     * Shows the language save view for the current pair. A message from it closes the view and
     * appears as a bubble.
     */
    public void translateSelectedLanguages(String sourceCode, String targetCode) {
        mController.showSaveView(getApplicationContext(), sourceCode, targetCode, new LanguageDownloadView.LanguageDownloadCallback() {
            @Override
            public void onMessage(String msg) {
                mController.hideSaveView(getApplicationContext());
                mController.showSecondBubble(getApplicationContext(), msg);
            }

            @Override
            public void onDestroy() {
                mController.hideSaveView(getApplicationContext());
            }
        });
    }

    /**
     * Shows the hint view for the given source language. A message from it closes the view and
     * appears as a bubble.
     */
    public void handleOfflineLanguageModel(String sourceCode) {
        mController.showHintView(getApplicationContext(), sourceCode, new TessdataDownloadView.TessdataDownloadCallback() {
            @Override
            public void onMessage(String msg) {
                mController.hideHintView(getApplicationContext());
                mController.showSecondBubble(getApplicationContext(), msg);
            }

            @Override
            public void onDestroy() {
                mController.hideHintView(getApplicationContext());
            }
        });
    }

    /**
     * Hides every overlay mController was asked to show here, hides the float, then requests the
     * service stop.
     */
    public void releaseResources() {
        mController.hideMenuView(getApplicationContext());
        mController.hideCaptureButton(getApplicationContext());
        mController.hideCloseBackground(getApplicationContext());
        mController.hideOcrView(getApplicationContext());
        mController.hideLayerView(getApplicationContext());
        mController.hideResultView(getApplicationContext());
        mController.hideSettingView(getApplicationContext());
        mFloatView.hide();
        stopSelf();
    }

    /**
     * Fallback access alone is enough. Otherwise the stored expiry time decides: 0 or less denies,
     * so an expiry of 0 returns false.
     */
    public boolean hasTranslateAccess() {
        boolean fallbackEnabled = TranslateUtils.isFallbackEnabled();
        if (fallbackEnabled) {
            return true;
        }
        long vipInfo = BaseApplication.getInstance().getAppSettings().getVipExpireTime(getApplicationContext());
        return !(vipInfo <= 0);
    }

    /**
     * Tears down capture after a projection problem. On Android 14 and later the consent intent is
     * dropped, and a running auto or subtitle session is stopped. isNeedAd controls only whether
     * the connection-failed tip appears. The ScreenCapture is released so the next dispatch builds
     * a new one.
     */
    public void stopCapture(boolean isNeedAd) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            mProjectionIntent = null;
        }
        if ((AppUtils.isAutoMode(getApplicationContext()) && mIsAuto) || mIsSubtitleMode) {
            stopAutoTranslate();
            if (isNeedAd) {
                showErrorTip(getString(R.string.mediaProjection_connect_failed_tips), 0);
            }
        }
        if (mScreenCapture != null) {
            Logger.log("stopVirtual  22222");
            mScreenCapture.stopVirtualDisplay();
            mScreenCapture = null;
        }
        resetTranslateState();
    }

    /**
     * Asks the app settings to refresh the user's account info; it is called after results are
     * shown or closed.
     */
    public void refreshUserInfo() {
        BaseApplication.getInstance().getAppSettings().refreshUserInfo(getApplicationContext());
    }

    /**
     * Lets the user pick a screen region for repeated capture. On confirm, the result view
     * position is reset to 0,0 and the persisted auto flag is turned on. After 1000 ms a type-3
     * request with the chosen area is dispatched, which puts the service into subtitle mode.
     */
    public void startRegionSelect() {
        mController.showCropView(getApplicationContext(), TranslateSettings.currentState, new SelectLocationView.SelectionListener() {
            @Override
            public void onCropConfirmed(int left, int bottom, int width, int height) {
                mController.hideCropView(getApplicationContext());
                Logger.log("=======selectOkListen====");
                PreferenceHelper.getInstance(getApplicationContext()).putInt(AppConstants.resultXPositionKey, 0);
                PreferenceHelper.getInstance(getApplicationContext()).putInt(AppConstants.resultYPositionLegacyKey, 0);
                AppUtils.setAutoMode(getApplicationContext(), true);
                mHandler.postDelayed(() ->
                                captureCropArea(left, bottom, width, height),
                        1000);
            }

            private void captureCropArea(int left, int bottom, int width, int height) {
                dispatchCapture(new CaptureVO(3, left, bottom, width, height));
            }

            @Override
            public void onDestroy() {
                mController.hideCropView(getApplicationContext());
            }
        });
    }

    /**
     * Resets the float's pause state and icon first, so a failed round never leaves the button
     * looking busy. The tip's buttons cover the follow-ups: ad or subscription screens, model
     * download, language download, retry, stopping or restarting auto mode, settings and
     * dismissal. Dismissing the tip stops the whole service.
     */
    public void showErrorTip(String message, int errorType) {
        if (mFloatView != null) {
            mFloatView.setPaused(false);
            mFloatView.setIcon(R.mipmap.float_icon);
        }
        mController.showFloatingTip(getApplicationContext(), message, errorType, new TranslationDialogView.TranslationDialogListener() {
            @Override
            public void onNext() {
                mController.hideFloatingTip(getApplicationContext());
                mController.hideMenuView(getApplicationContext());
                mController.hideCaptureButton(getApplicationContext());
                mController.hideInputView(getApplicationContext());
                mController.hideLayerView(getApplicationContext());
                mController.hideTextResult(getApplicationContext());
                mController.hideResultView(getApplicationContext());
                try {
                    Intent intent = new Intent(ActivityNames.getAdActivity(getApplicationContext()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(getPackageName());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownload() {
                mController.hideFloatingTip(getApplicationContext());
                String sourceCode = PreferenceHelper.getInstance(getApplicationContext()).getString("source_country_language", null);
                handleOfflineLanguageModel(sourceCode);
            }

            @Override
            public void onVipSubscribe() {
                mController.hideFloatingTip(getApplicationContext());
                mController.hideMenuView(getApplicationContext());
                mController.hideCaptureButton(getApplicationContext());
                mController.hideInputView(getApplicationContext());
                mController.hideLayerView(getApplicationContext());
                mController.hideTextResult(getApplicationContext());
                mController.hideResultView(getApplicationContext());
                try {
                    PremiumUtils.showAdInNewTask(getApplicationContext(), "CaptureService");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {
                mController.hideFloatingTip(getApplicationContext());
                String sourceCode = PreferenceHelper.getInstance(getApplicationContext()).getString("source_country_language", null);
                String targetCode = PreferenceHelper.getInstance(getApplicationContext()).getString("translate_country_language", null);
                translateSelectedLanguages(sourceCode, targetCode);
            }

            @Override
            public void onDismiss() {
                mController.hideFloatingTip(getApplicationContext());
                stopSelf();
            }

            @Override
            public void onRetry() {
                Logger.log("------------retry-----------------");
                mController.hideFloatingTip(getApplicationContext());
                requestTranslate();
            }

            @Override
            public void onStop() {
                mController.hideFloatingTip(getApplicationContext());
                stopAutoTranslate();
            }

            @Override
            public void onSettings() {
                mController.hideFloatingTip(getApplicationContext());
                mIsAuto = false;
                mIsSubtitleMode = false;
                if (mFloatView != null) {
                    mFloatView.setIcon(R.mipmap.float_icon);
                    mFloatView.setAutoMode(mIsAuto, false);
                }
                mLastResult = null;
                mLastScreenText = null;
                mLastOcrResults = null;
                Logger.log("====关闭自动翻译2");
                AppUtils.setAutoMode(getApplicationContext(), false);
            }

            @Override
            public void onDestroy() {
                mController.hideFloatingTip(getApplicationContext());
            }

            // Turns on the persisted auto flag and dispatches a type-4 request after the access
            // check. markTranslateStarted then sets mIsAuto, and later rounds follow through
            // scheduleAutoTranslate.
            @Override
            public void onAutoOpen() {
                mController.hideFloatingTip(getApplicationContext());
                boolean can = hasTranslateAccess();
                if (!can) {
                    showVipExpiredTips();
                    return;
                }
                AppUtils.setAutoMode(getApplicationContext(), true);
                dispatchCapture(new CaptureVO(4));
            }

            @Override
            public void onAutoContinue() {
                mController.hideFloatingTip(getApplicationContext());
                Logger.log("stopAutoTranslate1111111111111111111  222222222222");
                stopAutoTranslate();
            }

            @Override
            public void onKeepGoing() {
                mController.hideFloatingTip(getApplicationContext());
            }

            @Override
            public void onRetryAuto() {
                mController.hideFloatingTip(getApplicationContext());
                BaseApplication.getInstance().getAppSettings().openPremium(getApplicationContext());
            }
        });
    }

    /**
     * Shows the area selection overlay. When an area is chosen, access is checked and a type-1
     * request with that rectangle is dispatched; processCapturedImage later crops the frame to it.
     */
    public void startCaptureTranslate() {

        mController.showCaptureButton(getApplicationContext(), new TranslateAreaView.AreaListener() {
            @Override
            public void onTips(String msg) {
                mController.showSecondBubble(getApplicationContext(), msg);
            }

            @Override
            public void onAreaChanged(int x, int y, int width, int height) {
                mController.hideCaptureButton(getApplicationContext());
                boolean can = hasTranslateAccess();
                if (!can) {
                    showVipExpiredTips();
                    return;
                }
                dispatchCapture(new CaptureVO(1, x, y, width, height));
            }

            @Override
            public void destroy() {
                mController.hideCaptureButton(getApplicationContext());
            }
        });
    }

    /**
     * Shows the close-target background while the float is dragged; hideCloseBackground removes it
     * at move end or on close.
     */
    public void dismissTranslateHint() {
        mController.showCloseBackground(getApplicationContext());
    }
}
