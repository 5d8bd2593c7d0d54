/*
 * Maps the running app's package name to fully qualified activity class names, so shared
 * translation code can name the ad or task, main, image and settings screens of whichever variant
 * build it runs in. Each lookup compares context.getPackageName() against a fixed chain of exact
 * strings and returns the first match. The fallbacks differ: getAdActivity and getSettingsActivity
 * return a fixed default name for an unknown package, while getMainActivity and getImageActivity
 * return null, so their callers must handle null. The class also holds a pattern list, a check for
 * an OCR trained-data file and a punctuation stripper.
 */
package com.mg.translation.utils;

import android.content.Context;
import android.text.TextUtils;

import app.language.Language;

import com.mg.translation.ocr.vo.OcrResultVO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityNames {
    /**
     * Public and mutable: the static block below fills it once, but any caller can add or remove
     * entries afterwards.
     */
    public static List<String> sensitiveWords;

    static {
        sensitiveWords = new ArrayList<>();
        sensitiveWords.add("\u4e60\u8fd1\u5e73");
        sensitiveWords.add("\u4e60\u8fd1");
        // The (?i) prefix is a Java regex inline flag, so this entry and the next match
        // case-insensitively when used as a regex; the two entries above carry no flag.
        sensitiveWords.add("(?i)Xi Jinping");
        sensitiveWords.add("(?i)xijinping");
    }

    /**
     * Returns a class name string, not a Class. For some packages the named screen is a task or
     * user activity rather than an ad activity, and any package not listed gets the default on the
     * last line.
     */
    public static String getAdActivity(Context context) {
        if (context.getPackageName().equals("com.newmg.yurao.pro")) {
            return "com.newmg.yurao.pro.ad.AdActivity";
        }
        if (context.getPackageName().equals("com.mg.yurao.google")) {
            return "com.mg.yurao.google.module.ad.module.ad.AdActivity";
        }
        if (context.getPackageName().equals("com.mg.yurao")) {
            return "com.mg.yurao.module.userinfo.task.TaskActivity";
        }
        if (context.getPackageName().equals("com.mg.yurao.newhuawei")) {
            return "com.mg.yurao.newhuawei.module.ad.module.ad.AdActivity";
        }
        if (context.getPackageName().equals("com.screen.translate.google")) {
            return "com.screen.translate.google.module.ad.module.ad.AdActivity";
        }
        if (context.getPackageName().equals("com.subtitle.google")) {
            return  "com.subtitle.google.module.ad.AdActivity";
        }
        if (context.getPackageName().equals("com.subtitle.voice")) {
            return  "com.subtitle.voice.google.module.userinfo.UserActivity";
        }
        if (context.getPackageName().equals("com.mg.chat")) {
            return  "com.mg.chat.module.ad.AdActivity";
        }
        if (context.getPackageName().equals("com.mg.chat.newhuawei")) {
            return  "com.mg.chat.newhuawei.module.ad.AdActivity";
        }
        if (context.getPackageName().equals("com.mg.subtitle.google")) {
            return  "com.mg.subtitle.google.module.userinfo.ad.AdActivity";
        }
        return "com.screen.translate.google.module.userinfo.task.TaskActivity";
    }

    /**
     * Unlike getAdActivity, a package not listed here yields null, including packages that
     * getAdActivity and getSettingsActivity do recognize.
     */
    public static String getMainActivity(Context context) {
        if (context.getPackageName().equals("com.mg.chat")) {
            return "com.mg.chat.module.main.MainActivity";
        }
        if (context.getPackageName().equals("com.mg.subtitle.google")) {
            return  "com.mg.subtitle.google.module.main.MainActivity";
        }
        if (context.getPackageName().equals("com.mg.chat.newhuawei")) {
            return  "com.mg.chat.newhuawei.module.main.MainActivity";
        }
        if (context.getPackageName().equals("com.subtitle.google")) {
            return  "com.mg.subtitle.module.main.MainActivity";
        }
        if (context.getPackageName().equals("com.screen.translate.google")) {
            return  "com.screen.translate.google.module.main.MainActivity";
        }
        if (context.getPackageName().equals("com.mg.yurao.newhuawei")) {
            return  "com.mg.yurao.newhuawei.module.main.MainActivity";
        }
        if (context.getPackageName().equals("com.mg.yurao")) {
            return "com.mg.yurao.module.main.MainActivity";
        }
        if (context.getPackageName().equals("com.mg.yurao.google")) {
            return  "com.mg.yurao.google.module.main.MainActivity";
        }
        if (context.getPackageName().equals("com.newmg.yurao.pro")) {
            return  "com.newmg.yurao.pro.module.main.MainActivity";
        }
        return null;
    }

    /**
     * Covers fewer packages than getMainActivity; any package not listed returns null.
     */
    public static String getImageActivity(Context context) {
        if (context.getPackageName().equals("com.mg.chat")) {
            return "com.mg.chat.module.image.ImageActivity";
        }
        if (context.getPackageName().equals("com.mg.chat.newhuawei")) {
            return  "com.mg.chat.newhuawei.module.image.ImageActivity";
        }
        if (context.getPackageName().equals("com.screen.translate.google")) {
            return  "com.screen.translate.google.module.image.ImageActivity";
        }
        if (context.getPackageName().equals("com.mg.yurao.newhuawei")) {
            return  "com.mg.yurao.newhuawei.module.image.ImageActivity";
        }
        if (context.getPackageName().equals("com.mg.yurao.google")) {
            return  "com.mg.yurao.google.module.image.ImageActivity";
        }
        if (context.getPackageName().equals("com.mg.yurao")) {
            return "com.mg.yurao.module.image.ImageActivity";
        }
        if (context.getPackageName().equals("com.newmg.yurao.pro")) {
            return  "com.newmg.yurao.pro.module.image.ImageActivity";
        }
        return null;
    }

    public static String getSettingsActivity(Context context) {
        if (context.getPackageName().equals("com.newmg.yurao.pro")) {
            return "com.newmg.yurao.pro.setting.SettingsActivity";
        }
        if (context.getPackageName().equals("com.mg.yurao.google")) {
            return "com.mg.yurao.google.module.setting.SettingsActivity";
        }
        if (context.getPackageName().equals("com.mg.yurao")) {
            return "com.mg.yurao.module.setting.SettingsActivity";
        }
        if (context.getPackageName().equals("com.mg.yurao.newhuawei")) {
            return "com.mg.yurao.newhuawei.setting.SettingsActivity";
        }
        if (context.getPackageName().equals("com.screen.translate.google")) {
            return "com.screen.translate.google.module.setting.SettingsActivity";
        }
        if (context.getPackageName().equals("com.subtitle.google")) {
            return "com.subtitle.google.module.setting.SettingsActivity";
        }
        // Returns the same user activity name that getAdActivity gives for this package.
        if (context.getPackageName().equals("com.subtitle.voice")) {
            return  "com.subtitle.voice.google.module.userinfo.UserActivity";
        }
        if (context.getPackageName().equals("com.mg.subtitle.google")) {
            return  "com.mg.subtitle.google.module.setting.SettingsActivity";
        }
        return "com.screen.translate.google.module.setting.SettingsActivity";
    }

    /**
     * Looks for <external files dir>/best/tessdata/<code>.traineddata, e.g.
     * best/tessdata/eng.traineddata for a language whose Tesseract code is eng.
     * getExternalFilesDir returns null when external storage is unavailable, which yields false.
     * As a side effect the best and tessdata directories are created if absent. The mkdirs results
     * are ignored, so a failed create just leaves the file missing and the answer false.
     */
    public static boolean isTrainedDataPresent(Context context, Language language) {
        File root = context.getExternalFilesDir("best");
        if (root == null) {
            return false;
        }
        if (!root.exists()) {
            root.mkdirs();
        }
        File file = new File(root, "tessdata");
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(file, String.format("%s.traineddata", language.getTesseractCode())).exists();
    }

    /**
     * Removes ASCII and full-width punctuation, spaces and any whitespace right after them, plus
     * tabs, carriage returns and newlines; null gives an empty string. Example: "Hello, world!\n"
     * loses the comma with its following space and the exclamation mark with the newline, giving
     * "Helloworld".
     */
    public static String stripPunctuation(String strings) {
        if (strings != null) {
            String strPattern = "[\n`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。， 、？]\\s*|\t|\r|\n";
            return strings.replaceAll(strPattern, "");
        }
        return "";
    }


    /**
     * Returns srcStr unchanged in every case, null and empty included.
     */
    public static String checkEmpty(String srcStr) {
        if (TextUtils.isEmpty(srcStr)) {
        }
        return srcStr;
    }

    /**
     * Returns the list it was given, unchanged, whether null, empty or filled.
     */
    public static List<OcrResultVO> checkResultList(List<OcrResultVO> ocrBean) {
        if (ocrBean != null && ocrBean.size() > 0) {
        }
        return ocrBean;
    }
}
