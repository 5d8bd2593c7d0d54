/*
 * Maps the running app's package name to the fully qualified class names of its earn-points,
 * purchase, ad-removal and settings screens, and checks whether a .traineddata language file is
 * present on external storage. Each mapping compares Context.getPackageName() against known
 * package names in turn and returns a string constant. Three of the mappings give unknown packages
 * the same name as com.mg.yurao.
 */
package com.mg.translation.utils;

import android.content.Context;

import com.mg.translation.language.LanguageVO;

import java.io.File;

public class TranslationUtils {

    /**
     * 获取赚积分对应的activity
     */
    public static String getAdActivity(Context context) {
        // An unrecognised package name falls through to the final else and gets the same
        // TaskActivity name as com.mg.yurao.
        if (context.getPackageName().equals("com.newmg.yurao.pro")) {
            return "com.mg.yurao.module.ad.VipActivity.PRO";
        } else if (context.getPackageName().equals("com.mg.yurao.google")) {
            return "com.mg.yurao.google.module.ad.AdActivity";
        } else if (context.getPackageName().equals("com.mg.yurao")) {
            return "com.mg.yurao.module.userinfo.task.TaskActivity";
        } else if (context.getPackageName().equals("com.mg.yurao.newhuawei")) {
            return "com.mg.yurao.huawei.module.userinfo.task.TaskActivity";
        } else {
            return "com.mg.yurao.module.userinfo.task.TaskActivity";
        }
    }

    public static String getBuyActivity(Context context) {
        if (context.getPackageName().equals("com.newmg.yurao.pro")) {
            return "com.mg.yurao.module.buy.RemoveAdActivity.PRO";
        } else if (context.getPackageName().equals("com.mg.yurao.google")) {
            return "com.mg.yurao.module.google.userinfo.vip.VipActivity";
        } else if (context.getPackageName().equals("com.mg.yurao")) {
            return "com.mg.yurao.module.userinfo.vip.VipActivity";
        } else if (context.getPackageName().equals("com.mg.yurao.newhuawei")) {
            return "com.mg.yurao.HUAWEI.module.userinfo.vip.VipActivity";
        } else {
            return "com.mg.yurao.module.userinfo.vip.VipActivity";
        }
    }

    public static String getRemoveAdActivity(Context context) {
        // Only these two packages get the plain name; every other package, including unknown ones,
        // gets the .PRO variant, unlike the fallbacks of the other mappings.
        if (context.getPackageName().equals("com.mg.yurao")
                || context.getPackageName().equals("com.mg.yurao.google")) {
            return "com.mg.yurao.module.buy.RemoveAdActivity";
        } else {
            return "com.mg.yurao.module.buy.RemoveAdActivity.PRO";
        }
    }

    public static String getSettingActivity(Context context) {
        if (context.getPackageName().equals("com.newmg.yurao.pro")) {
            return "com.newmg.yurao.pro.setting.SettingsActivity";
        } else if (context.getPackageName().equals("com.mg.yurao.google")) {
            return "com.mg.yurao.google.module.setting.SettingsActivity";
        } else if (context.getPackageName().equals("com.mg.yurao")) {
            return "com.mg.yurao.module.setting.SettingsActivity";
        } else if (context.getPackageName().equals("com.mg.yurao.newhuawei")) {
            return "com.mg.yurao.huawei.module.setting.SettingsActivity";
        } else {
            return "com.mg.yurao.module.setting.SettingsActivity";
        }
    }

    /**
     * Returns true only when best/tessdata/<value>.traineddata exists under the app's external
     * files directory; for a LanguageVO whose getValue() is "abc" the path is
     * best/tessdata/abc.traineddata. Creating the directories is a side effect of the check.
     */
    public static boolean isDownloadLanguage(Context context, LanguageVO languageVO) {
        File bestDirectory = context.getExternalFilesDir("best");
        // getExternalFilesDir returns null when external storage is unavailable, and then no
        // language counts as downloaded.
        if (bestDirectory == null) {
            return false;
        }
        if (!bestDirectory.exists()) {
            // The mkdirs result is ignored; if creation fails, the file check below yields false.
            bestDirectory.mkdirs();
        }
        File dataDirectory = new File(bestDirectory, "tessdata");
        if (!dataDirectory.exists()) {
            dataDirectory.mkdirs();
        }
        File destinationFile = new File(dataDirectory, String.format("%s.traineddata", languageVO.getValue()));
        return destinationFile.exists();
    }
}
