/*
 * Collects device facts: identifiers, memory and CPU figures read from system services or from
 * files under /proc and /sys, locale and build fields, and a shortcut to the app's system settings
 * page. Each method stands alone, and most failures are swallowed so that callers get a fallback
 * such as an empty string, null or 0 instead of an exception.
 */
package com.mg.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Locale;

public class DeviceUtils {

	/**
	 * Equals 268435456 bytes. isLowMemory compares the heap limit from maxMemory with this value,
	 * so a 256 MB limit counts as low and a 512 MB limit does not.
	 */
	public static final int MEMORY_THRESHOLD = 256 * 1024 * 1024; // 256 MB
	private static boolean enabled;

	public static boolean notificationsEnabled(Context context) {
		NotificationManagerCompat m = NotificationManagerCompat.from(context);
		return m.areNotificationsEnabled();
	}

	public static String getAndroidId(Context context){
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 获取可用内存
	 */
	public static String getAvailableMemory(Context context){
		ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo minfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(minfo);
		// availMem is in bytes, and dividing twice by 1024 truncates to whole megabytes, so
		// 1610612736 bytes becomes "1536".
		return String.valueOf(minfo.availMem/1024/1024);
	}

	/**
	 * 获取 CPU 類型
	 */
	public static String[] getCpuInfo() {
		String cpuInfoPath = "/proc/cpuinfo";
		String line = "";
		// Both entries start empty, and that is what comes back when the file cannot be read or
		// has fewer lines or tokens than expected.
		String[] cpuInfo = { "", "" };
		String[] tokens;
		BufferedReader reader = null;
		try {
			FileReader fr = new FileReader(cpuInfoPath);
			reader = new BufferedReader(fr, 8192);
			line = reader.readLine();
			// Tokens from index 2 onward are joined with a trailing space, which drops the label
			// and the colon; a first line "x : a b" yields "a b ". The second line contributes
			// only its third token.
			tokens = line.split("\\s+");
			for (int i = 2; i < tokens.length; i++) {
				cpuInfo[0] = cpuInfo[0] + tokens[i] + " ";
			}
			line = reader.readLine();
			tokens = line.split("\\s+");
			cpuInfo[1] += tokens[2];
			reader.close();
		} catch (Exception e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return cpuInfo;
	}

	public static String getBrand(){
		return Build.BRAND;
	}

	@SuppressLint({ "HardwareIds", "MissingPermission" })
	public static String getDeviceId(Context context){
		String deviceIdString = "";
		try {
			// Without READ_PHONE_STATE the result stays empty. With it, any error thrown by the
			// telephony call is logged and the empty string is kept.
			if (ContextCompat.checkSelfPermission(context,Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				if(telephonyManager != null) {
					deviceIdString = telephonyManager.getDeviceId();
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return deviceIdString;
	}

	@SuppressLint({ "HardwareIds", "MissingPermission" })
	public static String getSubscriberId(Context context){
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String tel = "";
		// Returns the empty string when the permission is missing or when the call throws
		// SecurityException.
		if (ContextCompat.checkSelfPermission(context,Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			try {
				tel = tm.getSubscriberId();
			} catch (SecurityException e) {
				e.printStackTrace();
			}
		}
		return tel;
	}

	public static String getWlanMacAddress(){
		String macSerial = null;
		String str = "";
		Process pp = null;
		try {
			// Reads the interface address file through a shell process and keeps only the first
			// line, trimmed. It returns null if there is no output or the command fails, and the
			// process is destroyed in finally either way.
			pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
			InputStreamReader ir = new InputStreamReader(pp.getInputStream());
			LineNumberReader input = new LineNumberReader(ir);
			for (; null != str;) {
				str = input.readLine();
				if (str != null) {
					macSerial = str.trim();// 去空格
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (pp != null) {
				pp.destroy();
			}
		}

		return macSerial;
	}

	private static final String CPU_MAX_FREQ_PATH = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";

	/**
	 * 获取CPU最大频率
	 */
	public static int getMaxCpuFreq() {
		FileReader fileReader = null;
		BufferedReader bufferedReader = null;
		try {
			fileReader = new FileReader(CPU_MAX_FREQ_PATH);
			bufferedReader = new BufferedReader(fileReader);
			// Parses the file's first line as an integer; an I/O failure falls through to 0.
			int freqBound = Integer.parseInt(bufferedReader.readLine()
					.trim());
			return freqBound;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			if (fileReader != null) {
				try {
					fileReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return 0;
	}

	public static long getMaxMemory(){
		return Runtime.getRuntime().maxMemory();
	}

	public static String getTotalMemory(){
		String memInfoPath = "/proc/meminfo";
		String firstLine="";
		int initial_memory = 0;
		BufferedReader reader = null;
		try{
			FileReader fileReader = new FileReader(memInfoPath);
			reader = new BufferedReader(fileReader, 8192);
			firstLine = reader.readLine();
			// Takes the second whitespace-separated field of the first line as kilobytes, so
			// "MemTotal: 3900000 kB" gives 3900000 / 1024 = 3808. A read failure returns "0".
			String totalKb = firstLine.split("\\s+")[1];
			initial_memory = Integer.valueOf(totalKb).intValue()/1024;
			reader.close();
		} catch (IOException e) {
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
				}
			}
		}
		return String.valueOf(initial_memory);
	}

	public static String getSerial(){
		return Build.SERIAL;
	}

	public static String getLanguage2(){
		return Locale.getDefault().getLanguage();
	}

	public static Locale[] getAvailableLocales(){
		return Locale.getAvailableLocales();
	}

	public static String getModel(){
		return Build.MODEL;
	}

	public static String getOsVersion() {
		return Build.VERSION.RELEASE;
	}

	public static boolean isDebug() {
		return enabled;
	}

	public static boolean isLowMemory() {
		return getMaxMemory() <= MEMORY_THRESHOLD;
	}

	public static boolean isVivo(){
		String brand = getBrand();
		if(brand != null){
			// Lowercasing lets "VIVO" match, and a null brand reaches equals safely and yields
			// false.
			brand = brand.toLowerCase();
		}
		return "vivo".equals(brand);
	}

	/**
	 * 打开指定app的设置页面
	 */
	public static void openAppSettings(final Context context){
		// Any failure to start the settings screen, such as having no matching activity, is
		// ignored.
		try {
			startAppDetailsActivity(context);
		} catch (Exception e){
		}
	}

	private static void startAppDetailsActivity(final Context context){
		Intent i = new Intent();
		// NEW_TASK lets a context that is not an activity, such as the application, start the
		// screen.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		i.setData(Uri.fromParts("package", context.getPackageName(), null));
		context.startActivity(i);
	}

}
