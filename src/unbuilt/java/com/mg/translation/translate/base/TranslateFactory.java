/*
 * Maps an integer engine type to a new TranslateControl instance built with the given context.
 * Each call creates a fresh object, and nothing is cached or reused between calls. Any type
 * without a branch, including the unlisted numbers between listed ones, falls back to
 * GoogleTranslate, the same class that type 2 returns.
 */
package com.mg.translation.translate.base;

import android.content.Context;

import com.mg.base.LogManager;
import com.mg.translation.translate.BaiduTranslate;
import com.mg.translation.translate.BdTranslate;
import com.mg.translation.translate.GoogleClientTranslate;
import com.mg.translation.translate.GoogleLocalTranslate;
import com.mg.translation.translate.GoogleTranslate;
import com.mg.translation.translate.GoogleVTranslate;
import com.mg.translation.translate.MeTranslate;
import com.mg.translation.translate.MicrosoftTranslate;
import com.mg.translation.translate.MyMemoryTranslate;
import com.mg.translation.translate.RapidAiTranslate;
import com.mg.translation.translate.RapidApiDeepTranslate;
import com.mg.translation.translate.RapidApiNlpTranslate;
import com.mg.translation.translate.RapidApiPlusTranslate;
import com.mg.translation.translate.RapidApiTransloTranslate;
import com.mg.translation.translate.VipTipsTranslate;

public class TranslateFactory {
    public static TranslateControl createTranslate(Context context, int type) {
        // Every request is logged at error level together with its type, whether or not the type
        // matches a branch.
        LogManager.e("createTranslate ====:" + type);
        // Each branch compares against one distinct value, so the order of the checks does not
        // change which class is returned.
        if (type == 16) {
            return new BaiduTranslate(context);
        } else if (type == 2) {
            return new GoogleTranslate(context);
        } else if (type == 3) {
            return new GoogleLocalTranslate(context);
        } else if (type == 4) {
            return new MyMemoryTranslate(context);
        } else if (type == 15) {
            return new MicrosoftTranslate(context);
        } else if (type == 12) {
            return new RapidApiTransloTranslate(context);
        } else if (type == 14) {
            return new RapidApiDeepTranslate(context);
        } else if (type == 17) {
            return new MeTranslate(context);
        } else if (type == 1) {
            return new BdTranslate(context);
        } else if (type == 18) {
            return new RapidAiTranslate(context);
        } else if (type == 19) {
            return new RapidApiPlusTranslate(context);
        } else if (type == 11) {
            return new RapidApiNlpTranslate(context);
        } else if (type == 8) {
            return new GoogleClientTranslate(context);
        } else if (type == 9) {
            return new GoogleVTranslate(context);
        }else if(type ==21){
            return new VipTipsTranslate(context);
        } else {
            // Example: type 5, 0 or any negative value matches no branch and returns a
            // GoogleTranslate, so an unknown type never yields null.
            return new GoogleTranslate(context);
        }
    }
}
