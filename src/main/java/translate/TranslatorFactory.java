/*
 * Maps an integer engine type to a newly created Translator2, built with the given Context. Each
 * call returns a new object. Any type not listed falls back to GoogleTranslator9, the same engine
 * as type 2.
 */
package translate;

import translate.google.MemoryTranslateProvider;
import translate.google.GoogleTranslator;
import translate.google.GoogleTranslator2;
import translate.google.GoogleTranslator3;
import translate.google.GoogleTranslator4;
import translate.google.GoogleTranslator5;
import translate.google.PlusTranslator;
import translate.google.JustMobiTranslator;
import translate.google.GoogleTranslator6;
import translate.google.BaiduTranslator;
import translate.google.BaiduTranslator2;
import translate.google.GoogleTranslateEngine;
import translate.google.GoogleVipTranslateEngine;
import translate.google.GoogleTranslateEngine2;
import translate.google.GoogleTranslator7;
import translate.google.EngineEleven;
import translate.google.YoudaoTranslator;
import translate.google.GoogleTranslator8;
import translate.google.GoogleTranslator9;
import translate.google.GoogleTranslator10;
import translate.google.MicrosoftTranslatorV1;
import translate.google.MicrosoftTranslatorV2;

import android.content.Context;

import com.mg.base.Logger;

/**
 * Create translator
 */
public class TranslatorFactory {

    /**
     * Each type appears in only one branch, so the order of the checks does not change the result.
     * For example, create(context, 16) gives BaiduTranslator, the engine
     * DefaultTranslator.startLocalTranslate asks for, and create(context, 31) gives
     * MicrosoftTranslatorV2, while 15 gives MicrosoftTranslatorV1.
     */
    public static Translator2 create(Context context, int engineType) {
        // Logs every requested type before dispatch, including types that fall through to the
        // default.
        Logger.log("createTranslate ====:" + engineType);
        if (engineType == 16) {
            return new BaiduTranslator(context);
        } else if (engineType == 2) {
            return new GoogleTranslator9(context);
        } else if (engineType == 3) {
            return new GoogleTranslator8(context);
        }  else if (engineType == 15) {
            return new MicrosoftTranslatorV1(context);
        } else if (engineType == 31) {
            return new MicrosoftTranslatorV2(context);
        } else if (engineType == 14) {
            return new GoogleTranslator3(context);
        }else if (engineType == 1) {
            return new BaiduTranslator2(context);
        } else if (engineType == 18) {
            return new GoogleTranslator(context);
        } else if (engineType == 19) {
            return new PlusTranslator(context);
        } else if (engineType == 11) {
            return new GoogleTranslator5(context);
        }else if (engineType == 8) {
            return new GoogleTranslator7(context);
        }else if (engineType == 9) {
            return new GoogleTranslator10(context);
        }else if (engineType == 22) {
            return new EngineEleven(context);
        }else if (engineType == 23) {
            return new YoudaoTranslator(context);
        }else if (engineType == 26) {
            return new GoogleTranslator4(context);
        } else if (engineType == 27) {
            return new GoogleTranslator2(context);
        } else if (engineType == 28) {
            return new GoogleTranslator6(context);
        } else if (engineType == 29) {
            return new JustMobiTranslator(context);
        } else if (engineType == 30) {
            return new GoogleTranslateEngine(context);
        } else if (engineType == 4) {
            return new MemoryTranslateProvider(context);
        }  else if (engineType == 32) {
            return new GoogleTranslateEngine2(context);
        } else if (engineType == 21) {
            return new GoogleVipTranslateEngine(context);
        }
        // Reached for any unmatched type, e.g. 0, 5, 99 or a negative number, so callers never get
        // null from this method.
        return new GoogleTranslator9(context);
    }

}
