/*
 * Static helpers that read the stored app signature and ad-free flags from SecretStore, format
 * byte counts, identify the current process from /proc, pick the URL that ServerTime queries, read
 * the version name, and launch store, browser and share intents. Each of the three intent
 * launchers also calls PremiumAdHelper.showPremium, so opening any external screen also triggers
 * the special-offer screen.
 */
package com.mg.yurao.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.mg.yurao.BasicApp;
import com.mg.yurao.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class AppUtils {


    /**
     * Nothing is computed here; the result is whatever SecretStore last held under "appSign".
     */
    public static  String getAppSignature(Context context){
        return SecretStore.getInstance(context).getString("appSign");
    }

    @SuppressLint("DefaultLocale")
    public static String formatFileSize(int fileSize) {

        String fileSizeStr;

        // Computed before the branch so the KB and MB cases share it; e.g. 1536 gives 1.5, printed
        // "1.50 KB", and 3,145,728 gives 3072 KB, then "3.00 MB".
        double fileSizeKb = fileSize / 1024.0;

        if (fileSize < 1024) {

            // Values under 1024, including zero and negatives, are printed raw, e.g. 1023 gives
            // "1023 Bytes".
            fileSizeStr = fileSize + " Bytes";

        } else if (fileSize < 1024 * 1024) {

            // String.format without a Locale uses the device default, so the decimal separator can
            // be a comma.
            fileSizeStr = String.format("%.2f", fileSizeKb) + " KB";

        } else if (fileSize < 1024 * 1024 * 1024) {
            double fileMbSize = fileSizeKb / 1024.0;
            fileSizeStr = String.format("%.2f", fileMbSize) + " MB";

        } else {
            // From 1,073,741,824 bytes up to Integer.MAX_VALUE the result is an empty string.
            fileSizeStr = "";
        }

        return fileSizeStr;

    }

    public static String readProcessName(int pid) {
        String processName = null;
        BufferedReader in = null;
        try {
            in = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            // cmdline ends in NUL characters; trim() strips them because it removes every leading
            // and trailing char up to U+0020.
            processName = in.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
        } catch (Throwable throwable) {
            // Any failure, such as a pid with no /proc entry, leaves the result null.
            throwable.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return processName;
    }

    public static String getTimeUrl(){
        // The region check is in a different class with the same simple name, hence the full
        // package; ServerTime reads only this URL's Date header, so the page body is never used.
        if(com.mg.base.AppUtils.isChinaMobileRegion(BasicApp.getInstance())){
            return "https://www.baidu.com";
        } else {
            return "https://time.is/Unix_time_now";
        }
    }

    public static String getVersionName(Context context){
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(),0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            // A fixed placeholder message is returned instead of null, so callers always get
            // displayable text.
            return "无法获取到版本号";
        }
    }

    public static boolean isMainProcess(Context context) {
        String mainProcessName = context.getPackageName();
        // The default process is named after the package, while processes declared with
        // android:process carry a suffix and yield false; an unreadable /proc entry also yields
        // false.
        String processName = readProcessName(Process.myPid());
        if(TextUtils.isEmpty(mainProcessName) || TextUtils.isEmpty(processName))
            return false;
        return mainProcessName.equals(processName);
    }

    //终身会员和vip会员
    public static boolean hasAdFreeAccess(Context context) {
        boolean permanent = SecretStore.getInstance(context).isPermanent();
        boolean vip = SecretStore.getInstance(context).isVip();
        return permanent || vip;
    }

    public static void rateApp(Context context,String packageName){
        try {
            Intent localIntent = new Intent(Intent.ACTION_VIEW);
            localIntent.setData(Uri.parse("market://details?id=" + packageName));
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PremiumAdHelper.showPremium();
            context.startActivity(localIntent);
        } catch (Exception e) {
            e.printStackTrace();
            openUrl(context,"https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    public static void openUrl(Context context,String url){
        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.setData(Uri.parse(url));
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PremiumAdHelper.showPremium();
        // No catch here: if no app handles the URL, ActivityNotFoundException reaches the caller.
        context.startActivity(mIntent);
    }
    public static void shareText(Context context,String text){
        try {
            Intent localIntent = new Intent();
            localIntent.setAction(Intent.ACTION_SEND);
            localIntent.putExtra(Intent.EXTRA_TEXT, text);
            localIntent.setType("text/plain");
            localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // createChooser builds a new intent, so NEW_TASK is set again on it to let a
            // non-Activity context start it.
            context.startActivity(Intent.createChooser(localIntent, context.getResources().getText(R.string.share_subject)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            // Here the offer is requested only after the chooser starts; any exception skips it
            // and is just printed.
            PremiumAdHelper.showPremium();
        }catch (Exception e){e.printStackTrace();}

    }
}
