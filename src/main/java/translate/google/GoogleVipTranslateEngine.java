/*
 * Stands in for a translator with no translation of its own: every translate call clears all
 * stored translate states, then reports an error through the callback. With fallback enabled the
 * error comes at once; otherwise it is posted to the main thread 200 ms later with the tips
 * message.
 */
package translate.google;

import translate.DefaultTranslator;
import translate.TranslateCallback;
import translate.TranslateParams;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mg.translation.R;
import com.mg.translation.utils.TranslateUtils;

public class GoogleVipTranslateEngine extends DefaultTranslator {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;

    public GoogleVipTranslateEngine(Context context) {
        this.context = context;
    }

    @Override
    public int getTypeId() {
        return 21;
    }

    @Override
    public String getName() {
        return context.getString(R.string.tranlsate_type_google);
    }


    @Override
    public void translate(TranslateParams tParams, TranslateCallback callback) {
        // States are cleared before either error branch runs, so both outcomes leave them reset.
        TranslateUtils.clearAllTranslateStates(context);
        if (TranslateUtils.isFallbackEnabled()) {
            callback.onError(-601, context.getString(R.string.translate_error_str));
        } else {
            // The delayed error always runs on the main looper, whatever thread called translate.
            mainHandler.postDelayed(()->showVipTips(callback), 200);
        }
    }

    private void showVipTips(TranslateCallback callback) {
        callback.onError(-301, context.getString(R.string.translate_vip_tips_support_str));
    }
}
