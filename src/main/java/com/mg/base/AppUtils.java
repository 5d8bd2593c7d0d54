/*
 * Collects static Android helpers used across the app: reading package metadata, probing SIM,
 * locale and device properties, mapping small integer colour codes to drawable and colour
 * resources, formatting sizes and dates, and reading or writing many flags through
 * PreferenceHelper.of(context). Several lookups (channel, phone id, signature hash) are computed
 * once and then kept in that preference store, so later calls return the stored value unless it is
 * empty. The *Async methods submit a task to the application's background executor and return a
 * new MediatorLiveData that later receives exactly one posted value. The only mutable static state
 * is lastThrottleTime, which isIntervalElapsed both reads and writes.
 */
package com.mg.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.os.ConfigurationCompat;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.MediatorLiveData;

import com.google.common.io.BaseEncoding;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

public class AppUtils {
    /**
     * Removes one trailing newline only. For "a\n\n", lastIndexOf finds the final character, so
     * the result is "a\n". Null, and strings that do not end in "\n", come back unchanged.
     */
    public static String trimTrailingNewline(String value) {
        if (value != null && value.endsWith("\n")) {
            int index = value.lastIndexOf("\n");
            if (index != -1) {
                value = value.substring(0, index);
            }
        }

        return value;
    }

    /**
     * Returns the versionName from the package manager, or a fixed Chinese fallback message when
     * the lookup throws. getVersionNameSafe does the same lookup but falls back to an empty string
     * instead.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "无法获取到版本号";
        }
    }

    /**
     * Reads this package's integer versionCode. When the lookup throws, the initial 0 is returned.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Reads the stored channel first and calls getUmengChannel only when the stored value is
     * empty, then saves what it found. A later change to the manifest meta-data is therefore not
     * seen once a value is stored. getUmengChannel never returns an empty string, so the result is
     * never null or empty.
     */
    public static String getChannel(Context context) {
        String channel = PreferenceHelper.of(context).getString("UMENG_CHANNEL_PRE", null);
        if (TextUtils.isEmpty(channel)) {
            channel = getUmengChannel(context);
            PreferenceHelper.of(context).putString("UMENG_CHANNEL_PRE", channel);
        }
        return channel;
    }


    /**
     * Returns true whenever it cannot check: a null context, a missing ACCESS_NETWORK_STATE
     * permission, no active NetworkInfo, or any exception. It returns false only when an active
     * NetworkInfo exists and isConnected() reports false.
     */
    public static boolean isNetworkAvailable(Context context) {
        try {
            if (context == null) return true;
            if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                return ni.isConnected();
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    public static boolean isFloatViewShown(Context context) {
        return PreferenceHelper.of(context).getBoolean("float_view_show_state_key", false);
    }

    public static void setFloatViewShown(Context context, boolean shown) {
        PreferenceHelper.of(context).putBoolean("float_view_show_state_key", shown);
    }

    public static boolean isSimulatorUser(Context context) {
        return PreferenceHelper.of(context).getBoolean("USER_IS_SIMULATOR", false);
    }


    /**
     * Reads the deprecated Configuration.locale of the app's own resources, so an app-level locale
     * override changes the answer, unlike getLocale, which reads the system configuration. Any
     * language code starting with "zh" counts.
     */
    public static boolean isChineseLocale(Context context) {
        String lan = context.getResources().getConfiguration().locale.getLanguage();
        return lan.toLowerCase().startsWith("zh");
    }

    /**
     * Uses the SIM's ISO country code when one is present. After uppercasing, "CN" or "MO"
     * anywhere in the string gives true. With no SIM country (null or empty), it falls back to
     * isChineseLocale, so the answer then depends on the app language instead.
     */
    public static boolean isChinaMobileRegion(Context context) {
        boolean result = false;
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simCountryISO = telephonyManager.getSimCountryIso();
        if (!TextUtils.isEmpty(simCountryISO)) {
            simCountryISO = simCountryISO.toUpperCase(Locale.US);
            result = simCountryISO.contains("CN") || simCountryISO.contains("MO");
        } else {
            result = isChineseLocale(context);
        }
        return result;
    }

    /**
     * Works in two stages. An operator string from getSimOperator that is usable and starts with
     * "460" returns true at once. Otherwise the decision is handed to isChinaMobileRegion.
     */
    public static boolean isChinaSim(Context context) {
        String macc = getSimOperator(context);
        Logger.log("====macc:" + macc);
        boolean isChinaSimIs = false;
        isChinaSimIs = !isEmptyOrNull(macc) && macc.startsWith("460");
        if (!isChinaSimIs) {
            isChinaSimIs = isChinaMobileRegion(context);
        }
        return isChinaSimIs;
    }

    /**
     * Treats null, "" and any value containing "null" in any letter case, such as "NULL" or
     * "nullnull", as missing, so such values never reach the prefix test in isChinaSim.
     */
    private static boolean isEmptyOrNull(String macc) {
        if (macc == null) {
            return true;
        }
        if (macc.equals("")) {
            return true;
        }
        return macc.toLowerCase(Locale.US).contains("null");
    }

    /**
     * Returns null when getSimOperator throws. The exception is swallowed, so isChinaSim only has
     * to handle a null or empty result.
     */
    private static String getSimOperator(Context context) {
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String macc = null;
        try {
            macc = telephonyManager.getSimOperator();
        } catch (Exception e) {

        }
        return macc;
    }

    /**
     * Prefers the SIM country ISO code. Without one, it takes the country of the first system
     * locale from getLocale. The result is always uppercase and never null: a SIM reporting "cn"
     * gives "CN", and a locale with no country gives "".
     */
    public static String getSimCountry(Context context) {
        String countryCode = "";
        final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String macc = telephonyManager.getSimCountryIso();
        if (TextUtils.isEmpty(macc)) {
            Locale locale = AppUtils.getLocale();
            countryCode = locale.getCountry();
        } else {
            countryCode = macc;
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "";
        }
        return countryCode.toUpperCase(Locale.US);
    }

    /**
     * Creates a random UUID on the first call, or whenever the stored value is empty, and stores
     * it. Later calls return that same id until savePhoneId replaces it.
     */
    public static String getPhoneId(Context context) {
        String id = PreferenceHelper.of(context).getString("PHONE_ID_NEW_PRE", null);
        if (TextUtils.isEmpty(id)) {
            id = generateUuid();
            PreferenceHelper.of(context).putString("PHONE_ID_NEW_PRE", id);
        }
        return id;
    }

    /**
     * Overwrites the id that getPhoneId returns. Saving null or "" makes the next getPhoneId call
     * generate and store a fresh UUID.
     */
    public static void savePhoneId(Context context, String phoneId) {
        PreferenceHelper.of(context).putString("PHONE_ID_NEW_PRE", phoneId);
        Logger.log("save phone:" + phoneId);
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Maps colour codes 1 blue, 2 green, 3 purple, 4 red, 5 yellow and 0 black to a circle or
     * plain drawable, chosen by isCircle. Codes 6 (white) and 7 (grey) have one drawable each and
     * ignore isCircle. Any other code, such as 9 or -1, falls back to the black drawables.
     */
    public static int getItemBgDrawable(int colType, boolean isCircle) {
        int drawable = 0;
        if (colType == 1) {
            if (isCircle) {
                drawable = R.drawable.result_blue_item_circle_bg;
            } else {
                drawable = R.drawable.result_blue_item_bg;
            }

        } else if (colType == 2) {
            if (isCircle) {
                drawable = R.drawable.result_green_item_circle_bg;
            } else {
                drawable = R.drawable.result_green_item_bg;
            }
        } else if (colType == 3) {
            if (isCircle) {
                drawable = R.drawable.result_purple_item_circle_bg;
            } else {
                drawable = R.drawable.result_purple_item_bg;
            }
        } else if (colType == 4) {
            if (isCircle) {
                drawable = R.drawable.result_red_item_circle_bg;
            } else {
                drawable = R.drawable.result_red_item_bg;
            }
        } else if (colType == 5) {
            if (isCircle) {
                drawable = R.drawable.result_yellow_item_circle_bg;
            } else {
                drawable = R.drawable.result_yellow_item_bg;
            }
        } else if (colType == 6) {
            drawable = R.drawable.result_white_item_bg;
        } else if (colType == 7) {
            drawable = R.drawable.result_grey_item_bg;
        } else if (colType == 0) {
            if (isCircle) {
                drawable = R.drawable.result_black_item_circle_bg;
            } else {
                drawable = R.drawable.result_black_item_bg;
            }
        } else {
            if (isCircle) {
                drawable = R.drawable.result_black_item_circle_bg;
            } else {
                drawable = R.drawable.result_black_item_bg;
            }
        }
        return drawable;
    }

    /**
     * Uses the same colour codes as getItemBgDrawable, but an unknown code resolves to the white
     * colour here rather than black. The resource id is turned into an ARGB int through the
     * Resources.getColor(int) overload, which takes no theme.
     */
    public static int getResultItemColor(Context context, int colType) {
        int color = 0;
        if (colType == 1) {
            color = R.color.result_blue_item;
        } else if (colType == 2) {
            color = R.color.result_green_item;
        } else if (colType == 3) {
            color = R.color.result_purple_item;
        } else if (colType == 4) {
            color = R.color.result_red_item;
        } else if (colType == 5) {
            color = R.color.result_yellow_item;
        } else if (colType == 6) {
            color = R.color.result_white_item;
        } else if (colType == 7) {
            color = R.color.result_grey_item;
        } else if (colType == 0) {
            color = R.color.result_black_item;
        } else {
            color = R.color.result_white_item;
        }

        return context.getResources().getColor(color);
    }

    /**
     * Only codes 1 to 5 have their own top drawable; 0, 6, 7 and every other value share the black
     * one.
     */
    public static int getResultTopItemBg(int colType) {
        int ids = 0;
        if (colType == 1) {
            ids = R.drawable.result_blue_top_item_bg;
        } else if (colType == 2) {
            ids = R.drawable.result_green_top_item_bg;
        } else if (colType == 3) {
            ids = R.drawable.result_purple_top_item_bg;
        } else if (colType == 4) {
            ids = R.drawable.result_red_top_item_bg;
        } else if (colType == 5) {
            ids = R.drawable.result_yellow_top_item_bg;
        } else {
            ids = R.drawable.result_black_top_item_bg;
        }
        return ids;
    }


    /**
     * Uses the same mapping as getResultTopItemBg, applied to the bottom-edge drawables.
     */
    public static int getBottomItemBg(int colType) {
        int ids = 0;
        if (colType == 1) {
            ids = R.drawable.result_blue_bottom_item_bg;
        } else if (colType == 2) {
            ids = R.drawable.result_green_bottom_item_bg;
        } else if (colType == 3) {
            ids = R.drawable.result_purple_bottom_item_bg;
        } else if (colType == 4) {
            ids = R.drawable.result_red_bottom_item_bg;
        } else if (colType == 5) {
            ids = R.drawable.result_yellow_bottom_item_bg;
        } else {
            ids = R.drawable.result_black_bottom_item_bg;
        }
        return ids;
    }

    /**
     * Replaces the current primary clip with a plain-text clip that has a null label.
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager textCmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText(null, text);
        textCmb.setPrimaryClip(data);
    }

    /**
     * Creates a new SimpleDateFormat on each call, so no formatter instance is shared between
     * callers. It uses the default locale and time zone: 0L in a UTC+8 zone gives "1970-01-01
     * 08:00".
     */
    public static String formatDateTime(long time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(new Date(time));
    }

    /**
     * Tests only the first character. Matching "[0-9]*" against a one-character string succeeds
     * exactly when that character is an ASCII digit, so "3abc" gives true and "a3" gives false.
     * content must be non-null and non-empty, or charAt(0) throws.
     */
    public static boolean startsWithDigit(String content) {
        String regex = "[0-9]*";
        Pattern pattern = Pattern.compile(regex);
        if (pattern.matcher("" + content.charAt(0)).matches()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Compares the lowercased Build.BRAND with a fixed brand literal; a null brand stays null and
     * gives false.
     */
    public static boolean isOppo() {
        String brand = android.os.Build.BRAND;
        if (brand != null) {
            brand = brand.toLowerCase();
        }
        return "oppo".equals(brand);
    }

    /**
     * Returns the hash of signatures[0] only, so any further signers are ignored. It returns null
     * when the package is not found, or when the signatures array is null, empty or starts with a
     * null entry.
     */
    public static String getSignatureHash(@NonNull PackageManager packageManager, @NonNull String pkgName) {
        try {
            PackageInfo pkgInfo = packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            if (pkgInfo == null || pkgInfo.signatures == null || pkgInfo.signatures.length == 0 || pkgInfo.signatures[0] == null) {
                return null;
            } else {
                return sha1Signature(pkgInfo.signatures[0]);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return null;
    }

    /**
     * Hashes the whole encoded certificate from toByteArray(). The 20 digest bytes become a
     * 40-character lowercase hex string. Null is returned if the SHA1 algorithm is unavailable.
     */
    private static String sha1Signature(Signature signature) {
        byte[] cert = signature.toByteArray();
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            return BaseEncoding.base16().lowerCase().encode(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            return null;
        }
    }

    public static boolean isOcrComicMode(Context context) {
        return PreferenceHelper.of(context).getBoolean("key_ocr_comic_mode", false);
    }

    public static void setOcrComicMode(Context context, boolean comicMode) {
        PreferenceHelper.of(context).putBoolean("key_ocr_comic_mode", comicMode);
    }

    /**
     * If getSignatureHash returns null, null is stored. The empty check then makes the next call
     * compute the hash again instead of returning a cached failure.
     */
    public static String getCachedSignatureHash(Context context) {
        String hashSign = PreferenceHelper.of(context).getString("mmuk", null);
        if (TextUtils.isEmpty(hashSign)) {
            hashSign = getSignatureHash(context.getPackageManager(), context.getPackageName());
            PreferenceHelper.of(context).putString("mmuk", hashSign);
        }
        return hashSign;
    }

    /**
     * Works like getVersionName but yields "" when the lookup throws. PackageInfo.versionName may
     * itself be null when the manifest sets none.
     */
    public static String getVersionNameSafe(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * Returns the lowercased language of the app resources' locale, such as "zh" or "en", so it
     * reflects app-level overrides just as isChineseLocale does.
     */
    public static String getLanguageCode(Context context) {
        String localeStr = context.getResources().getConfiguration().locale.getLanguage();
        return localeStr.toLowerCase();
    }

    public static boolean isOcrXiaoxieLineMode(Context context) {
        return PreferenceHelper.of(context).getBoolean("key_ocr_xiaoxie_line_mode", false);
    }

    public static boolean isOcrOneLineMode(Context context) {
        return PreferenceHelper.of(context).getBoolean("key_ocr_one_line_mode", false);
    }

    public static void setOcrResultShowMode(Context context, String mode) {
        PreferenceHelper.of(context).putString("key_ocr_result_show_mode", mode);
    }

    /**
     * Mode values are stored as strings, and "0" is returned when nothing was saved.
     * setOcrResultShowMode writes this same key. The auto variant below reads a separate key with
     * the same default.
     */
    public static String getOcrResultShowMode(Context context) {
        return PreferenceHelper.of(context).getString("key_ocr_result_show_mode", "0");
    }

    public static String getAutoOcrResultShowMode(Context context) {
        return PreferenceHelper.of(context).getString("key_auto_ocr_result_show_mode", "0");
    }

    /**
     * Both Tess settings are plain strings with defaults "sparse" and "fast" when nothing is
     * stored.
     */
    public static String getTessRecognitionSource(Context context) {
        return PreferenceHelper.of(context).getString("key_tess_recognition_source", "sparse");
    }

    public static String getTessTrainingDataSource(Context context) {
        return PreferenceHelper.of(context).getString("key_tess_training_data_source", "fast");
    }

    /**
     * The result-overlay setters and getters below share keys. The getters supply defaults when
     * nothing is stored: text size 14, text colour code 6, background code 0, alpha 135 and
     * interval 0. Colour codes follow the numbering used by getItemBgDrawable.
     */
    public static void setResultTextSize(Context context, int textSize) {
        PreferenceHelper.of(context).putInt("result_TextSize", textSize);
    }

    public static void setResultTextColor(Context context, int colType) {
        PreferenceHelper.of(context).putInt("result_TextColor", colType);
    }

    public static void setResultBackgroundColor(Context context, int colType) {
        PreferenceHelper.of(context).putInt("result_BackgroundColor", colType);
    }

    public static void setResultSpaceTime(Context context, int spaceTime) {
        PreferenceHelper.of(context).putInt("key_result_space_time", spaceTime);
    }

    public static int getResultSpaceTime(Context context) {
        return PreferenceHelper.of(context).getInt("key_result_space_time", 0);
    }

    public static int getResultTextSize(Context context) {
        return PreferenceHelper.of(context).getInt("result_TextSize", 14);
    }

    public static int getResultTextColor(Context context) {
        return PreferenceHelper.of(context).getInt("result_TextColor", 6);
    }

    public static int getResultBackgroundColor(Context context) {
        return PreferenceHelper.of(context).getInt("result_BackgroundColor", 0);
    }

    public static void setResultAlpha(Context context, int alpha) {
        PreferenceHelper.of(context).putInt("result_alpha", alpha);
    }

    public static int getResultAlpha(Context context) {
        return PreferenceHelper.of(context).getInt("result_alpha", 135);
    }

    /**
     * Launches a vendor permission screen by explicit component, passing this package name in the
     * "packageName" extra. Nothing is caught, so on a device without that component
     * startActivityForResult throws ActivityNotFoundException to the caller.
     */
    public static void openColorPermissionManager(Activity context, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("packageName", context.getPackageName());
        intent.setComponent(new ComponentName("com.color.safecenter",
                "com.color.safecenter.permission.PermissionManagerActivity"));
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 是否为平板（屏幕对角线不小于7英寸）
     */
    public static boolean isTablet(Context context) {
        // Estimates the physical diagonal in inches from pixel counts and dpi. A 1080×1920 screen
        // at 420 dpi on both axes gives about 2.57 by 4.57 inches and a diagonal near 5.24, so
        // false; 7.0 or more returns true. widthPixels / xdpi divides an int by a float, so
        // nothing is truncated.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        // 屏幕尺寸
        double screenInches = Math.sqrt(x + y);
        // 不小于7英寸则为Pad
        if (screenInches >= 7.0) {
            return true;
        }
        return false;
    }

    /**
     * Encodes at JPEG quality 100 into memory. JPEG has no alpha channel, so transparent pixels
     * are not kept. The whole encoded image is held in the returned array.
     */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Each call creates a new LiveData, encodes on the background executor and posts the bytes
     * once. Until the task finishes the LiveData holds no value, and postValue delivers to
     * observers on the main thread.
     */
    public static MediatorLiveData<byte[]> bitmapToBytesAsync(final Bitmap bitmap) {
        MediatorLiveData<byte[]> liveData = new MediatorLiveData<>();
        BaseApplication.getInstance().getHelper().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                byte[] bytes = bitmapToJpegBytes(bitmap);
                liveData.postValue(bytes);
            }
        });
        return liveData;
    }

    /**
     * Uses the same pattern as bitmapToBytesAsync, but posts the JPEG bytes converted to a string
     * by Base64Utils.encode64Bite. recognizeBitmapAsyncAlt differs only in calling
     * Base64Utils.encodeBase64.
     */
    public static MediatorLiveData<String> recognizeBitmapAsync(final Bitmap bitmap) {
        MediatorLiveData<String> liveData = new MediatorLiveData<>();
        BaseApplication.getInstance().getHelper().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String path = Base64Utils.encode64Bite(bitmapToJpegBytes(bitmap));
                liveData.postValue(path);
            }
        });
        return liveData;
    }

    public static MediatorLiveData<String> recognizeBitmapAsyncAlt(final Bitmap bitmap) {
        MediatorLiveData<String> liveData = new MediatorLiveData<>();
        BaseApplication.getInstance().getHelper().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String path = Base64Utils.encodeBase64(bitmapToJpegBytes(bitmap));
                liveData.postValue(path);
            }
        });
        return liveData;
    }


    /**
     * Returns the input bitmap itself when its quality-100 JPEG is already at most 2 MiB.
     * Otherwise it returns a new Bitmap decoded from the recompressed JPEG, with the same pixel
     * dimensions but lossy detail. The caller's original bitmap is neither recycled nor changed.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Runs at most once because of the break below. One quality step is picked from the first
        // encoded size, then the inner loop lowers quality by that step until the JPEG fits in 2
        // MiB (2097152 bytes) or quality reaches 0. A 3 MiB first encode gives a ratio of 0.67, so quality drops 5
        // points per retry; a 2.4 MiB encode gives 0.83 and a step of 2.
        while (baos.toByteArray().length > 2 * 1024 * 1024) {    //判断压缩后图片是否大于2M,大于继续压缩
            long size = baos.toByteArray().length;
            // Dividing the int constant by a float gives a float ratio that lies between 0 and 1
            // here, because size already exceeds the limit.
            float xiangcha = 2 * 1024 * 1024 / (size * 1.0f);
            Logger.log("相差的比例:" + xiangcha + "\tlength:" + size);
            int step = 5;
            if (xiangcha > 0.9f) {
                step = 1;
            } else if (xiangcha > 0.8f) {
                step = 2;
            } else if (xiangcha > 0.7f) {
                step = 3;
            }
            // Each pass clears the buffer before re-encoding, and Math.max keeps quality from
            // going below 0. When quality reaches 0 the loop stops even if the JPEG is still over
            // 2 MiB, and that last encoding is what gets decoded.
            while (baos.toByteArray().length > 2 * 1024 * 1024 && options > 0) {
                baos.reset();//重置baos即清空baos
                options = Math.max(0, options - step); //每次减少step
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); //这里压缩options%，把压缩后的数据存放到baos中
                Logger.log("压缩---:" + options + "\t" + baos.toByteArray().length);
            }
            byte[] bytes = baos.toByteArray();
            Bitmap bitmap1 = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            bitmap = bitmap1;
            break;
        }
        try {
            // Closing a ByteArrayOutputStream has no effect. The catch exists only because close()
            // declares IOException.
            baos.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return bitmap;
    }

    /**
     * Runs compressBitmap on the background executor and posts its result once. When no
     * recompression was needed, the posted Bitmap is the same instance as the argument.
     */
    public static MediatorLiveData<Bitmap> compressBitmapAsync(final Bitmap bitmap) {
        MediatorLiveData<Bitmap> liveData = new MediatorLiveData<>();
        BaseApplication.getInstance().getHelper().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                liveData.postValue(compressBitmap(bitmap));
            }
        });
        return liveData;
    }

    /**
     * Reads the channel string from application meta-data. Any failure yields the fixed default
     * literal: a null meta-data bundle (the NullPointerException is caught), a missing key, a
     * lookup error, or an empty value. getChannel calls it and stores the result.
     */
    private static String getUmengChannel(Context context) {
        String back = "guanfang";
        String channel = "";
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            if (context != null) {
                packageManager = context.getPackageManager();
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Object obj = applicationInfo.metaData.getString("UMENG_CHANNEL");
                if (obj != null) {
                    channel = obj.toString();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(channel)) {
            return back;
        }
        return channel;
    }

    /**
     * Performs the same meta-data lookup for the app key entry, with the same fixed default
     * literal when it is missing. Unlike the channel, the result is not stored.
     */
    public static String getUmengAppKey(Context context) {
        String back = "guanfang";
        String appKey = "";
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            if (context != null) {
                packageManager = context.getPackageManager();
                applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Object obj = applicationInfo.metaData.getString("UMENG_APPKEY");
                if (obj != null) {
                    appKey = obj.toString();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(appKey)) {
            return back;
        }
        return appKey;
    }

    public static int getAutoSpaceTime(Context context) {
        return PreferenceHelper.of(context).getInt("key_auto_space_time", 0);
    }

    public static int getAutoCloseSpaceTime(Context context) {
        return PreferenceHelper.of(context).getInt("key_auto_close_space_time", 0);
    }

    public static boolean isAutoCloseMode(Context context) {
        return PreferenceHelper.of(context).getBoolean("key_auto_close_mode", false);
    }

    public static boolean isAutoModeErrorTips(Context context) {
        return PreferenceHelper.of(context).getBoolean("key_auto_mode_error_tips", false);
    }

    public static boolean isNoticeMode(Context context) {
        return PreferenceHelper.of(context).getBoolean("key_notice_mode", false);
    }

    /**
     * Defaults to true, unlike most flags here, so the float counts as hidden until a value is
     * saved.
     */
    public static boolean isFloatHidden(Context context) {
        return PreferenceHelper.of(context).getBoolean("key_float_hidde", true);
    }

    public static boolean isAutoMode(Context context) {
        return PreferenceHelper.of(context).getBoolean("key_auto_mode", false);
    }

    public static void setAutoMode(Context context, boolean isAuto) {
        PreferenceHelper.of(context).putBoolean("key_auto_mode", isAuto);
    }

    public static boolean isTranslateFangdaMode(Context context) {
        return PreferenceHelper.of(context).getBoolean("key_translate_fangda_mode", false);
    }

    /**
     * Returns true whenever the key exists in the store, whatever value it holds; the value itself
     * is never read.
     */
    public static boolean isGrayscaleImageOcr(Context context) {
        return PreferenceHelper.of(context).contains("grayscale_image_ocr");
    }

    /**
     * Formats today's date as yyyy-MM-dd in the default time zone. format(Object) accepts the
     * boxed Long from currentTimeMillis because it is a Number.
     */
    public static String getCurrentDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(System.currentTimeMillis());
    }

    /**
     * The GET_UNINSTALLED_PACKAGES flag also finds packages that were removed but kept their data.
     * Any exception, including NameNotFoundException, means false, and an empty name returns false
     * without a lookup.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void openAppMarket(Context context, String packageName) {
        try {
            if (TextUtils.isEmpty(packageName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes one fixed file in the cache directory, overwriting it on every call, as JPEG at
     * quality 100. The same File is returned whether or not the write succeeded; an IOException is
     * only logged.
     */
    public static File saveBitmapToCache(Context context, Bitmap bitmap) {
        File ret = null;
        try {
            ret = new File(context.getCacheDir(), "test.png");
            FileOutputStream fos = new FileOutputStream(ret);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Log.e("tag", "saveBitmap: " + e.getMessage());
            return ret;
        }
        Log.i("tag", "saveBitmap success: " + ret.getAbsolutePath());
        return ret;
    }

    /**
     * Chooses the unit by threshold: 512 gives "512 Bytes", 1536 gives "1.50 KB" and 3145728 gives
     * "3.00 MB". Lengths of 1 GiB and above return "". String.format uses the default locale, so
     * the decimal separator may be a comma.
     */
    @SuppressLint("DefaultLocale")
    public static String formatByteSize(int length) {
        String back = "";
        int kb = length / (1024);
        if (length < 1024) {
            back = length + " Bytes";
        } else if (length < 1024 * 1024) {
            back = String.format("%.2f", length / 1024.0) + " KB";
        } else if (length < 1024 * 1024 * 1024) {
            back = String.format("%.2f", length / (1024.0 * 1024.0)) + " MB";
        }
        return back;
    }

    /**
     * The "#.00" pattern always prints two decimals: 512 gives "512.00B", 1536 gives "1.50KB" and
     * 1073741824 gives "1.00GB". Zero is handled separately as "0B", and every size from 1 GiB up
     * is shown in GB.
     */
    public static String formatFileSize(long fileS) {// 转换文件大小
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (fileS == 0) {
            return "0B";
        }
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * Reports whether audio on the music stream is currently active, from any app, through
     * AudioManager.isMusicActive.
     */
    public static boolean isMusicPlaying(Context context) {
        AudioManager audioMgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioMgr.isMusicActive();
    }

    public static String getImageResultShowMode(Context context) {
        return PreferenceHelper.of(context).getString("key_image_result_show_mode", "1");
    }

    /**
     * Expresses a count in units of ten thousand with one decimal: 12345 gives "1.2" and 150000
     * gives "15.0". Because the pattern is "#.0", values under one unit drop the leading zero, so
     * 5000 gives ".5". Zero is handled separately as "0".
     */
    public static String formatTenThousand(int value) {
        DecimalFormat df = new DecimalFormat("#.0");
        if (value == 0) {
            return "0";
        }
        return df.format((double) value / 10000f);
    }

    /**
     * Reads the first locale of the system-wide configuration, ignoring any app-level override. If
     * that throws, Locale.getDefault() is used.
     */
    public static Locale getLocale() {
        Locale locale = null;
        try {
            LocaleListCompat localeListCompat = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration());
            locale = localeListCompat.get(0);
        } catch (Exception e) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * Asks for at most 100 running services and requires both the class name and this app's
     * package to match. On newer Android releases getRunningServices lists only the caller's own
     * services.
     */
    public static boolean isServiceRunning(Context context, String className) {
        final ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServiceInfos = activityManager
                .getRunningServices(100);
        if (runningServiceInfos.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningServiceInfos.size(); i++) {
            String cn = runningServiceInfos.get(i).service.getClassName();
            String pack = runningServiceInfos.get(i).service.getPackageName();
            if (cn.equals(className) && context.getPackageName().equals(pack)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses the same rule as isChineseLocale with the "ru" prefix, on the app resources' locale.
     */
    public static boolean isRussianLocale(Context context) {
        String lan = context.getResources().getConfiguration().locale.getLanguage();
        return lan.toLowerCase().startsWith("ru");
    }

    /**
     * Returns null, not an empty set, when nothing has been stored.
     */
    public static Set<String> getTranslateCloseMode(Context context) {
        return PreferenceHelper.of(context).getStringSet("key_translate_close_mode", null);
    }

    /**
     * Minimum gap, in milliseconds, that isIntervalElapsed requires between calls.
     */
    private static final int THROTTLE_INTERVAL_MS = 1500;
    /**
     * Public and shared by all callers. It starts at 0, so the first call always passes.
     */
    public static long lastThrottleTime;

    /**
     * Returns true when at least 1500 ms have passed since the previous call, and records the
     * current time on every call, including calls that return false. Calls at t, t+1000 and t+2000
     * give true, false, false, because each call restarts the window; a call at t+3600 then gives
     * true.
     */
    public static boolean isIntervalElapsed() {
        long currentTime = System.currentTimeMillis();
        boolean back = (currentTime - lastThrottleTime) >= THROTTLE_INTERVAL_MS;
        lastThrottleTime = currentTime;
        return back;
    }

    /**
     * Concatenates the values from DeviceUtils.getAndroidId and DeviceUtils.getSerial and returns
     * MD5Utils.getMD5Code of the result. The raw pieces are logged before hashing.
     */
    public static String getDeviceId(Context context) {
        String androidId = DeviceUtils.getAndroidId(context);
        String serial = DeviceUtils.getSerial();
        String id = androidId + serial;
        Logger.log("==androidID===:" + androidId + "\tid:" + id);
        return MD5Utils.getMD5Code(id);
    }

    /**
     * Like isGrayscaleImageOcr, only the presence of the key matters.
     */
    public static boolean isHideBackgroundMode(Context context) {
        return PreferenceHelper.of(context).contains("key_hide_background_mode");
    }


    /**
     * Chooses between two activities of the same vendor permission package. Models whose name
     * contains "Y85" but not "Y85A", or that match the second listed model string, get the tabbed
     * activity with tabId "1"; all others get the detail activity with its own action. Returns
     * true once startActivityForResult returns, and false on any exception, such as an absent
     * component.
     */
    public static boolean openVivoPermissionManager(Activity activity, int requestCode) {
        boolean isOpen = false;
        try {
            Intent intent = new Intent();
            String model = android.os.Build.MODEL;
            if ((model.contains("Y85") && !model.contains("Y85A")) || model.contains("vivo Y53L")) {
                intent.setClassName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.PurviewTabActivity");
                intent.putExtra("packagename", activity.getPackageName());
                intent.putExtra("tabId", "1");
                activity.startActivityForResult(intent, requestCode);
            } else {
                intent.setClassName("com.vivo.permissionmanager",
                        "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
                intent.setAction("secure.intent.action.softPermissionDetail");
                intent.putExtra("packagename", activity.getPackageName());
                activity.startActivityForResult(intent, requestCode);
            }
            isOpen = true;
        } catch (Exception e) {
            isOpen = false;
            e.printStackTrace();
        }
        return isOpen;
    }

    public static boolean isHuanhangLineMode(Context context) {

        return PreferenceHelper.of(context).getBoolean("key_huanhang_line_mode", false);
    }

    /**
     * Defaults to true when unset, as does the tiebian flag below, while the huanhang flag above
     * defaults to false.
     */
    public static boolean isDuanluoLineMode(Context context) {

        return PreferenceHelper.of(context).getBoolean("key_ocr_duanluo_line_mode", true);
    }

    public static boolean isTiebianEnabled(Context context) {

        return PreferenceHelper.of(context).getBoolean("key_float_tiebian", true);
    }

    public static int getFloatAlpha(Context context) {
        return PreferenceHelper.of(context).getInt("key_float_alpha", 0);
    }

    public static int getFloatSize(Context context) {
        // Stored as an int by the settings page's seek bar; 10 is used when nothing is stored.
        return PreferenceHelper.of(context).getInt("key_float_size", 10);
    }

    /**
     * Settings.canDrawOverlays exists from API level 23, so this call needs that level at runtime.
     */
    public static boolean hasOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /**
     * Opens the system overlay-permission screen for this package. If starting it throws, for
     * example because no activity handles the action, extMsg is shown as a long toast instead.
     */
    public static void requestOverlayPermission(Activity context, int requestCode, String extMsg) {
        try {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            context.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, extMsg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Compares the stored channel with a literal. getChannel never returns null, so equals cannot
     * throw here. isXiaomiChannel performs the identical comparison.
     */
    public static boolean isXiaomi(Context mContext) {
        return getChannel(mContext).equals("xiaomi");
    }

    public static boolean isHuaweiChannel(Context mContext) {
        return getChannel(mContext).equals("huawei");
    }

    public static boolean isXiaomiChannel(Context mContext) {
        return getChannel(mContext).equals("xiaomi");
    }

    /**
     * Compares the lowercased Build.BRAND with a literal; a null brand gives false.
     */
    public static boolean isVivoOverseas() {
        String brand = android.os.Build.BRAND;
        if (brand != null) {
            brand = brand.toLowerCase();
        }
        return "vivo_haiwai".equals(brand);
    }

    /**
     * Queries a vendor security provider for this package's row and returns its "currentlmode"
     * column. If the provider gives no cursor or no matching row, the private fallback below
     * queries a second provider. A null context throws IllegalArgumentException before any query.
     */
    public static int getFloatWindowMode(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        String pkg = context.getPackageName();
        String selectionArgs[] = {pkg};
        Uri query_uri = Uri.parse("content://com.iqoo.secure.provider.secureprovider/allowfloatwindowapp");
        Cursor cursor = context.getContentResolver().query(query_uri, null, "pkgname = ?", selectionArgs, null);
        if (cursor != null) {
            cursor.getColumnNames();
            if (cursor.moveToFirst()) {
                int mode = cursor.getInt(cursor.getColumnIndex("currentlmode"));
                cursor.close();
                return mode;
            }
            cursor.close();
            return getVivoFloatWindowMode(context);
        } else {
            return getVivoFloatWindowMode(context);
        }
    }

    /**
     * Queries the second provider for the "currentmode" column. When that also yields nothing, 1
     * is returned as the default mode. Each cursor that was opened is closed on every path before
     * returning.
     */
    private static int getVivoFloatWindowMode(Context context) {
        String pkg = context.getPackageName();
        String selectionArgs[] = {pkg};
        Uri query_uri = Uri.parse("content://com.vivo.permissionmanager.provider.permission" + "/float_window_apps");
        Cursor cursor = context.getContentResolver().query(query_uri, null, "pkgname = ?", selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int mode = cursor.getInt(cursor.getColumnIndex("currentmode"));
                cursor.close();
                return mode;
            }
            cursor.close();
        }
        return 1;
    }
}
