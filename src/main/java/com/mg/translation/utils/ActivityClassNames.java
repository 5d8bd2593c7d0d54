/*
 * Holds string constants only: fully qualified Activity class names grouped by application package
 * root, one negative state code, and key strings for per-engine translation state. Every field is
 * public static final and initialized with a literal, so each value is inlined at compile time
 * into any class that reads it, and a change needs those readers recompiled.
 */
package com.mg.translation.utils;

/**
 * 集中管理各模块 Activity 的全限定类名及翻译状态 key。
 */
public class ActivityClassNames {
    // Google 相关 Activity 包路径常量（com.screen.translate.google.*）。
    public static final String GOOGLE_VIP_ACTIVITY = "com.screen.translate.google.module.userinfo.vip.VipActivity";
    public static final String GOOGLE_AD_ACTIVITY = "com.screen.translate.google.module.ad.module.ad.AdActivity";
    public static final String GOOGLE_SETTINGS_ACTIVITY = "com.screen.translate.google.module.setting.SettingsActivity";
    public static final String GOOGLE_MAIN_ACTIVITY = "com.screen.translate.google.module.main.MainActivity";
    public static final String GOOGLE_IMAGE_ACTIVITY = "com.screen.translate.google.module.image.ImageActivity";
    // NewHuawei 相关 Activity 包路径常量（com.mg.yurao.newhuawei.*）。
    public static final String NEWHUAWEI_VIP_ACTIVITY = "com.mg.yurao.newhuawei.module.userinfo.vip.VipActivity";
    public static final String NEWHUAWEI_AD_ACTIVITY = "com.mg.yurao.newhuawei.module.ad.module.ad.AdActivity";
    public static final String NEWHUAWEI_SETTINGS_ACTIVITY = "com.mg.yurao.newhuawei.setting.SettingsActivity";
    public static final String NEWHUAWEI_MAIN_ACTIVITY = "com.mg.yurao.newhuawei.module.main.MainActivity";
    public static final String NEWHUAWEI_IMAGE_ACTIVITY = "com.mg.yurao.newhuawei.module.image.ImageActivity";
    // YuRao 主线 Activity 包路径常量（com.mg.yurao.*）。
    public static final String YURAO_VIP_ACTIVITY = "com.mg.yurao.module.userinfo.vip.VipActivity";
    /**
     * Unlike the other groups, this one has a task screen and no ad screen.
     */
    public static final String YURAO_TASK_ACTIVITY = "com.mg.yurao.module.userinfo.task.TaskActivity";
    public static final String YURAO_SETTINGS_ACTIVITY = "com.mg.yurao.module.setting.SettingsActivity";
    public static final String YURAO_MAIN_ACTIVITY = "com.mg.yurao.module.main.MainActivity";
    public static final String YURAO_IMAGE_ACTIVITY = "com.mg.yurao.module.image.ImageActivity";
    /**
     * From here the root is com.mg.yurao.google; a prefix test on com.mg.yurao would also match
     * this block and the newhuawei block, so comparisons need the full string.
     */
    public static final String YURAO_GOOGLE_VIP_ACTIVITY = "com.mg.yurao.google.module.userinfo.vip.VipActivity";
    public static final String YURAO_GOOGLE_AD_ACTIVITY = "com.mg.yurao.google.module.ad.module.ad.AdActivity";
    public static final String YURAO_GOOGLE_SETTINGS_ACTIVITY = "com.mg.yurao.google.module.setting.SettingsActivity";
    public static final String YURAO_GOOGLE_MAIN_ACTIVITY = "com.mg.yurao.google.module.main.MainActivity";
    public static final String YURAO_GOOGLE_IMAGE_ACTIVITY = "com.mg.yurao.google.module.image.ImageActivity";
    // Subtitle Google 相关 Activity 包路径常量（com.subtitle.google.*）。
    public static final String SUBTITLE_GOOGLE_VIP_ACTIVITY = "com.subtitle.google.module.userinfo.vip.VipActivity";
    /**
     * The ad path here is module.ad.AdActivity, one level shorter than the module.ad.module.ad
     * form of the first groups.
     */
    public static final String SUBTITLE_GOOGLE_AD_ACTIVITY = "com.subtitle.google.module.ad.AdActivity";
    public static final String SUBTITLE_GOOGLE_SETTINGS_ACTIVITY = "com.subtitle.google.module.setting.SettingsActivity";
    /**
     * This value's root is com.mg.subtitle, not the com.subtitle.google root of its neighbours.
     */
    public static final String SUBTITLE_MAIN_ACTIVITY = "com.mg.subtitle.module.main.MainActivity";
    // Subtitle Voice 相关 Activity 包路径常量（com.subtitle.voice.*）。
    public static final String SUBTITLE_VOICE_USER_ACTIVITY = "com.subtitle.voice.google.module.userinfo.UserActivity";
    // Chat 相关 Activity 包路径常量（com.mg.chat.*）。
    public static final String CHAT_BUY_ACTIVITY = "com.mg.chat.buy.BuyActivity";
    public static final String CHAT_AD_ACTIVITY = "com.mg.chat.module.ad.AdActivity";
    public static final String CHAT_IMAGE_ACTIVITY = "com.mg.chat.module.image.ImageActivity";
    public static final String CHAT_MAIN_ACTIVITY = "com.mg.chat.module.main.MainActivity";
    public static final String CHAT_NEWHUAWEI_BUY_ACTIVITY = "com.mg.chat.newhuawei.buy.BuyActivity";
    public static final String CHAT_NEWHUAWEI_AD_ACTIVITY = "com.mg.chat.newhuawei.module.ad.AdActivity";
    public static final String CHAT_NEWHUAWEI_IMAGE_ACTIVITY = "com.mg.chat.newhuawei.module.image.ImageActivity";
    public static final String CHAT_NEWHUAWEI_MAIN_ACTIVITY = "com.mg.chat.newhuawei.module.main.MainActivity";
    // Pro 相关 Activity 包路径常量（com.newmg.yurao.*）。
    public static final String PRO_BUY_ACTIVITY = "com.newmg.yurao.pro.module.buy.BuyActivity";
    /**
     * The ad and settings classes sit directly under pro, while the rest sit under pro.module.
     */
    public static final String PRO_AD_ACTIVITY = "com.newmg.yurao.pro.ad.AdActivity";
    public static final String PRO_SETTINGS_ACTIVITY = "com.newmg.yurao.pro.setting.SettingsActivity";
    public static final String PRO_MAIN_ACTIVITY = "com.newmg.yurao.pro.module.main.MainActivity";
    public static final String PRO_IMAGE_ACTIVITY = "com.newmg.yurao.pro.module.image.ImageActivity";

    // Subtitle Google 相关 Activity 包路径常量（com.mg.subtitle.google.*）。
    public static final String SUBTITLE_GOOGLE_USER_VIP_ACTIVITY = "com.mg.subtitle.google.module.userinfo.vip.VipActivity";
    public static final String SUBTITLE_GOOGLE_USER_AD_ACTIVITY = "com.mg.subtitle.google.module.userinfo.ad.AdActivity";
    /**
     * Root com.mg.subtitle.google differs from com.subtitle.google above; the 2 suffix only keeps
     * this constant's name apart from the earlier settings constant.
     */
    public static final String SUBTITLE_GOOGLE_SETTINGS_ACTIVITY2 = "com.mg.subtitle.google.module.setting.SettingsActivity";
    public static final String SUBTITLE_GOOGLE_MAIN_ACTIVITY = "com.mg.subtitle.google.module.main.MainActivity";

    // 默认无效状态值。
    public static final int INVALID_STATE_CODE = -301;

    // 翻译状态相关 key。
    public static final String GOOGLE_FREE_TRANSLATE_STATE_KEY = "GOOGLE_FREE_TRANSLATE_STATE_NEW";
    public static final String GOOGLE_FREE_CLIENT_STATE_KEY = "GOOGLE_FREE_CLIENT_STATE_NEW";
    /**
     * The client time key inserts CLIENT before TRANSLATE, so the two time keys do not follow one
     * pattern.
     */
    public static final String GOOGLE_TRANSLATE_LAST_USER_TIME_KEY = "GOOGLE_TRANSLATE_LAST_USER_TIME";
    public static final String GOOGLE_CLIENT_LAST_USER_TIME_KEY = "GOOGLE_CLIENT_TRANSLATE_LAST_USER_TIME";
    /**
     * Each remaining key is its engine tag followed by _TRANSLATE_STATE; YD and YOUDAO are
     * distinct strings and so distinct keys.
     */
    public static final String TRANSLO_TRANSLATE_STATE_KEY = "TRANSLO_TRANSLATE_STATE";
    public static final String MEMORY_TRANSLATE_STATE_KEY = "MEMORY_TRANSLATE_STATE";
    public static final String MICROSOFT_TRANSLATE_STATE_KEY = "MICROSOFT_TRANSLATE_STATE";
    public static final String MICROSOFT_VIP_TRANSLATE_STATE_KEY = "MICROSOFT_VIP_TRANSLATE_STATE";
    public static final String AI_TRANSLATE_STATE_KEY = "AI_TRANSLATE_STATE";
    public static final String PLUS_TRANSLATE_STATE_KEY = "PLUS_TRANSLATE_STATE";
    public static final String WEBSITE_PLUS_TRANSLATE_STATE_KEY = "WEBSITE_PLUS_TRANSLATE_STATE";
    public static final String UNDERGROUND_TRANSLATE_STATE_KEY = "UNDERGROUND_TRANSLATE_STATE";
    public static final String AIBIT_TRANSLATE_STATE_KEY = "AIBIT_TRANSLATE_STATE";
    public static final String PARTNER_TRANSLATE_STATE_KEY = "PARTNER_TRANSLATE_STATE";
    public static final String JUSTMOBI_TRANSLATE_STATE_KEY = "JUSTMOBI_TRANSLATE_STATE";
    public static final String DEEP_TRANSLATE_STATE_KEY = "DEEP_TRANSLATE_STATE";
    public static final String BD_TRANSLATE_STATE_KEY = "BD_TRANSLATE_STATE";
    public static final String YD_TRANSLATE_STATE_KEY = "YD_TRANSLATE_STATE";
    public static final String YOUDAO_TRANSLATE_STATE_KEY = "YOUDAO_TRANSLATE_STATE";
    public static final String DEV_TRANSLATE_STATE_KEY = "DEV_TRANSLATE_STATE";
}
