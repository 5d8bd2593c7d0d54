package translate.google;

import android.content.Context;

import app.language.Language;
import translate.DefaultTranslator;
import translate.TranslateCallback;
import translate.TranslateParams;

import com.mg.translation.R;

import java.util.List;

/**
 * Type 22, the stored choice of the Youdao engine. It sends no request itself: every text goes
 * through the fallback chain (startTranslate), where a stored type 22 lets premium users reach
 * Youdao (type 23). It offers Youdao's languages.
 */
public class EngineEleven extends DefaultTranslator {
    private final Context context;
    private final YoudaoTranslator youdao;

    public EngineEleven(Context context) {
        this.context = context;
        this.youdao = new YoudaoTranslator(context);
    }

    @Override
    public int getTypeId() {
        return 22;
    }

    @Override
    public String getName() {
        return context.getString(R.string.name_youdao_str);
    }

    @Override
    public List<Language> getLanguages() {
        return youdao.getLanguages();
    }

    @Override
    public void translate(TranslateParams translateParam, TranslateCallback callback) {
        if (callback == null || translateParam == null) {
            return;
        }
        startTranslate(context, translateParam, callback);
    }
}
