/*
 * Holds shared string keys, action strings, activity class names and a few integer codes as static
 * fields with no behaviour. The final fields are compile-time constants that Java copies into
 * every class reading them, so changing one means recompiling those readers. The non-final ones
 * are read at run time and can be reassigned by any code. Several keys share the same text, so
 * reading or writing through either name touches the same entry.
 */
package com.mg.translation.utils;

public class AppConstants {
    /**
     * resultYPositionKey, resultYPositionLegacyKey and fullResultYPositionKey all hold the same
     * text. So do resultXPositionKey and fullResultXPositionKey. Code using any of these names
     * therefore reads and writes the same entry.
     */
    public static String resultYPositionKey ="FH_RESULT_Y_POSITION";
    /** Same entry as resultYPositionKey; paired with resultXPositionKey. */
    public static String resultYPositionLegacyKey ="FH_RESULT_Y_POSITION";
    public static String speedResultWidthKey = "FH_SPEED_RESULT_WIDTH";
    public static String speedResultHeightKey = "FH_SPEED_RESULT_HEIGHT";
    /**
     * Four crop keys together describe one crop area: x, y, width and height.
     */
    public static String cropXPositionKey ="FH_CROP_X_POSITION";
    public static String cropYPositionKey ="FH_CROP_Y_POSITION";
    public static String cropWidthKey ="FH_CROP_WIDTH";
    public static String cropHeightKey ="FH_CROP_HEIGHT";
    public static String speedTipsStateKey ="SPEED_TIPS_STATE_KEY";



    /**
     * Each scenario has a pair of change actions, an OCR or source one and a translate one. In
     * every pair the first field is non-final and the translate field is final.
     */
    public static String sourceValueChangeAction = "SOURCE_VALUE_CHANGE";
    public static final String translateValueChangeAction = "TRANSLATE_VALUE_CHANGE";

    public static String textOcrValueChangeAction = "TEXT_OCR_VALUE_CHANGE";
    public static final String textTranslateValueChangeAction = "TEXT_TRANSLATE_VALUE_CHANGE";

    public static String resultOcrValueChangeAction = "RESULT_OCR_VALUE_CHANGE";
    public static final String resultTranslateValueChangeAction = "RESULT_TRANSLATE_VALUE_CHANGE";

    public static String pictureOcrValueChangeAction = "PICTURE_OCR_VALUE_CHANGE";
    public static final String pictureTranslateValueChangeAction = "PICTURE_TRANSLATE_VALUE_CHANGE";

    public static String conversationOcrValueChangeAction = "CONVERSATION_OCR_VALUE_CHANGE";
    public static final String conversationTranslateValueChangeAction = "CONVERSATION_TRANSLATE_VALUE_CHANGE";

    public static String ocrTypeChangeAction = "OCR_TYPE_CHANGE";
    public static final String translateTypeChangeAction = "TRANSLATE_TYPE_CHANGE";

    public static final String scenesTypeChangeAction = "SCENES_TYPE_CHANGE";
    public static final String keyTypeChangeAction = "KEY_TYPE_CHANGE";



    public static String settingBackgroundValueChangeAction = "SETTING_BACKGROUND_VALUE_CHANGE";
    public static String settingAlphaValueChangeAction = "SETTING_ALPHA_VALUE_CHANGE";
    public static String settingTextSizeValueChangeAction = "SETTING_TEXTSIZE_VALUE_CHANGE";
    public static String settingTextColorValueChangeAction = "SETTING_TEXTCOLOR_VALUE_CHANGE";
    public static String settingHideSourceValueChangeAction = "SETTING_HIDE_SOURCE_VALUE_CHANGE";
    /**
     * maxTextLength is 200 and noneValue is -1. The code fields below are plain ints whose names
     * spell their values.
     */
    public static final int maxTextLength = 200;

    public static final int noneValue = -1;
    public static final String tipsFirstKey = "TIPS_FIRST";
    /**
     * Language keys come in source/translate pairs for the default, text, picture, conversation
     * and input scenarios. The int codes placed between them are independent fields that merely
     * sit beside them.
     */
    public static final String sourceCountryLanguageKey = "source_country_language";
    public static String mediaProjectionConnectErrorAction = "MEDIAPROJECTION_CONNECT_ERROR";
    public static final String translateCountryLanguageKey = "translate_country_language";
    public static final int codeZero = 0;
    public static final String textSourceCountryLanguageKey = "text_source_country_language";
    public static final int codeTwo = 2;
    public static final String textTranslateCountryLanguageKey = "text_translate_country_language";
    public static final int codeFour = 4;
    public static final String pictureSourceCountryLanguageKey = "picture_source_country_language";
    public static final int codeFive = 5;
    public static final String pictureTranslateCountryLanguageKey = "picture_translate_country_language";
    public static final int codeSix = 6;
    public static final String conversationSourceCountryLanguageKey = "conversation_source_country_language";
    public static final int codeThirtyOne = 31;
    public static final String conversationTranslateCountryLanguageKey = "conversation_translate_country_language";
    public static final int codeSeven = 7;

    public static final String inputSourceCountryLanguageKey = "input_source_country_language";
    public static final int codeTen = 10;
    public static final String inputTranslateCountryLanguageKey = "input_translate_country_language";
    public static final int codeEleven = 11;

    public static final String ocrTypeKey = "ocr_type";
    public static final int codeTwentyOne = 21;
    public static final String translateTypeKey = "translate_type";
    public static final int codeFiveThousand = 5000;

    public static final String scenesTypeValueKey = "SCENES_TYPE_VALUE";
    public static final int codeNegative301 = -301;
    public static final String screenImageTypeKey = "SCREEN_IMAGE_TYPE";

    public static final String baiduCustomizeKey = "BAIDU_CUSTOMIZE_KEY";

    public static String floatviewStateChangeAction = "FLOATVIEW_STATE_CHANGE";

    public static final String adCloseAction = "ACTION_AD_CLOSE";


    /**
     * Float-button keys for click, double-click and long-click values alternate with float setting
     * actions; each line is its own constant.
     */
    public static final String floatKeyClickValueKey = "FLOAT_KEY_CLICK_VALUE";
    public static final String floatAlphaAction = "ACTION_FLOAT_ALPHA";

    public static final String floatKeyDoubleClickValueKey = "FLOAT_KEY_DOUBLE_CLICK_VALUE";
    public static final String floatSizeAction = "ACTION_FLOAT_SIZE";

    public static final String floatKeyLongClickValueKey = "FLOAT_KEY_LONG_CLICK_VALUE";
    public static final String floatAutoAlignAction = "ACTION_FLOAT_AUTO_ALIGN";

    public static final String imagePathKey = "imagePath";
    public static final String floatAutoHideAction = "ACTION_FLOAT_AUTO_HIDDE";

    public static String floatXPositionKey ="FH_FLOAT_X_POSITION";
    /**
     * Activity class names are kept as strings rather than class references, so no compile-time
     * link to those classes exists. settingsActivityAlias and settingsActivityName differ in
     * package prefix.
     */
    public static final String settingsActivityAlias ="com.mg.yurao.google.module.setting.SettingsActivity";
    public static final String settingsActivityName ="com.screen.translate.google.module.setting.SettingsActivity";
    public static String floatYPositionKey ="FH_FLOAT_Y_POSITION";
    public static final String adActivityName ="com.mg.yurao.google.module.ad.AdActivity";


    public static final String taskActivityName ="com.screen.translate.google.module.userinfo.task.TaskActivity";
    public static final String vipActivityAlias ="com.screen.translate.google.module.userinfo.vip.VipActivity";

    /**
     * Differs from vipActivityAlias by one extra package segment.
     */
    public static final String vipActivityFullName ="com.screen.translate.google.module.google.userinfo.vip.VipActivity";
    public static String resultXPositionKey ="FH_RESULT_X_POSITION";


    /**
     * removeAdActivityName and removeAdActivityAlias hold identical text; proRemoveAdActivityName
     * adds a ".PRO" suffix to it.
     */
    public static final String removeAdActivityName ="com.screen.translate.google.module.buy.RemoveAdActivity";
    public static String fullResultYPositionKey ="FH_RESULT_Y_POSITION";


    public static final String removeAdActivityAlias ="com.screen.translate.google.module.buy.RemoveAdActivity";
    public static final String proRemoveAdActivityName ="com.screen.translate.google.module.buy.RemoveAdActivity.PRO";
    public static String fullResultXPositionKey ="FH_RESULT_X_POSITION";

}
