/*
 * Collects device, network, location and environment facts for the stored Context and returns each
 * on request, mostly as strings. Permission-gated getters test hasPermission first and return an
 * empty string, or null for location, when it is not granted. getRootStatus combines three private
 * checks (build tags, known su paths, running which su) into "1" or "0". getDeviceUuid delegates
 * to DeviceId, so it returns the same persisted UUID.
 */
package com.belnelor.feifanpay.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DeviceInfo {

	private static String cache = null;

	private Context context;

	public DeviceInfo(Context context) {
		this.context = context;
	}

	/***
	 * 安全地关闭Closeable对象
	 */
	public static void closeQuietly(Object... closeables) {
		// Nulls and non-Closeable entries are skipped; a failing close is printed and the loop
		// goes on, so the remaining objects still get closed.
		if (closeables != null) {
			for (Object closeable : closeables)
				if (closeable != null && closeable instanceof Closeable) {
					try {
						((Closeable) closeable).close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
		}
	}

	// ------------检测手机是否Root -----------------
	// 返回手机是否被root，这里分别调用以下三个方法验证手机是否已被root
	private static boolean isTestBuild() {
		String tags = Build.TAGS;
		// Build tags containing "test-keys" count as a root sign.
		return tags != null && tags.contains("test-keys");
	}

	/****
	 * 检查su文件是否存在 返回true或false
	 */
	private static boolean hasSuFile() {
		String[] suPaths = { "/system/app/Superuser.apk", "/sbin/su",
				"/system/bin/su", "/system/xbin/su", "/data/local/xbin/su",
				"/data/local/bin/su", "/system/sd/xbin/su",
				"/system/bin/failsafe/su", "/data/local/su" };

		// Returns at the first existing path; false only when none of the nine exists.
		for (String suFilePath : suPaths) {
			File suFile = new File(suFilePath);
			if (suFile.exists()) {
				return true;
			}
		}
		return false;
	}

	/****
	 * 检查su命令 返回true或false
	 */
	private static boolean hasSuCommand() {
		Process process = null;
		InputStream is = null;
		InputStreamReader reader = null;
		BufferedReader br = null;
		try {
			// Any output line from which su means su was found; if the command cannot run, the
			// catch blocks leave the result false.
			process = Runtime.getRuntime().exec(
					new String[] { "/system/xbin/which", "su" });
			is = process.getInputStream();

			reader = new InputStreamReader(is, "UTF-8");
			br = new BufferedReader(reader);
			String line = br.readLine();
			if (line != null) {
				return true;
			}
			return false;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs on every exit, including the early returns, closing the reader chain before
			// destroying the process.
			closeQuietly(br, reader, is);
			if (process != null) {
				process.destroy();
			}
		}
		return false;
	}

	/***
	 * 取得屏幕宽度
	 */
	public int getScreenWidth(Context context) {
		// Uses the passed context, not the stored field.
		return getDisplayMetrics(context).widthPixels;
	}

	/***
	 * 获取设备唯一标识
	 */
	public String getDeviceUuid() {
		// After the first DeviceId construction the UUID is static, so later calls skip
		// preferences and system lookups.
		DeviceId deviceId = new DeviceId(context);
		return deviceId.getId();
	}

	// ------------获取IP ---------------------
	public String getIpAddress(boolean useIPv4) {
		try {
			List<NetworkInterface> nilist = Collections
					.list(NetworkInterface.getNetworkInterfaces());
			// Interfaces are scanned in enumeration order and down ones skipped; the first
			// non-loopback address of the requested family is returned.
			for (NetworkInterface ni : nilist) {
				if (!ni.isUp()) {
					continue;
				}
				List<InetAddress> ialist = Collections.list(ni
						.getInetAddresses());
				for (InetAddress address : ialist) {
					if (!address.isLoopbackAddress()) {
						String hostAddress = address.getHostAddress();
						// Any colon marks IPv6; IPv4 text has none.
						boolean isIPv4 = hostAddress.indexOf(':') < 0;
						if (useIPv4) {
							if (isIPv4)
								return hostAddress;
						} else {
							if (!isIPv4) {
								// The IPv6 zone suffix is cut and the rest upper-cased, e.g.
								// "fe80::1%wlan0" becomes "FE80::1".
								int zoneIndex = hostAddress.indexOf('%');
								return zoneIndex < 0 ? hostAddress
										.toUpperCase() : hostAddress
										.substring(0, zoneIndex).toUpperCase();
							}
						}
					}
				}
			}
		} catch (SocketException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty string when no address matches or enumeration throws.
		return "";
	}

	public boolean hasPermission(String permission) {
		PackageManager packageManager = context.getPackageManager();
		// Checks the permission for this app's own package name.
		return packageManager.checkPermission(permission,
				context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
	}

	/***
	 * 取得屏幕长度
	 */
	public int getScreenHeight(Context context) {
		return getDisplayMetrics(context).heightPixels;
	}

	/**
	 * 获取上次所知的地理位置
	 */
	public Location getLastLocation() {
		// Either coarse or fine location permission is enough to continue.
		if (!hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
				&& !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
			return null;
		}
		LocationManager lmManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		if (lmManager != null) {
			Location location = lmManager
					.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// GPS fix first; otherwise the network provider's fix, relabelled "wifi", so callers
			// never see "network" here. Null when neither provider has a fix.
			if (location == null) {
				location = lmManager
						.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
				if (location != null) {
					location.setProvider("wifi");
				}
			}
			return location;
		}
		return null;
	}

	public DisplayMetrics getDisplayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/***
	 * 获取IMEI
	 */
	public String getImei() {
		if (!hasPermission(Manifest.permission.READ_PHONE_STATE)) {
			return "";
		}
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Null device ID becomes an empty string, as does a missing permission.
		if (telephonyManager.getDeviceId() != null) {
			return telephonyManager.getDeviceId();
		}
		return "";
	}

	/***
	 * 获取IMSI
	 */
	public String getImsi() {
		if (!hasPermission(Manifest.permission.READ_PHONE_STATE)) {
			return "";
		}
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Same pattern as getImei: missing permission or null subscriber ID both give "".
		if (telephonyManager.getSubscriberId() != null) {
			return telephonyManager.getSubscriberId();
		}
		return "";
	}

	public String getNetworkType() {
		TelephonyManager mTelephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// The tests are on one value, so at most one matches; types not listed here stay
		// "UNKNOWN".
		int networkType = mTelephonyManager.getNetworkType();
		String netType = "UNKNOWN";
		if (networkType == TelephonyManager.NETWORK_TYPE_GPRS)
			netType = "GPRS";
		if (networkType == TelephonyManager.NETWORK_TYPE_EDGE)
			netType = "EDGE";
		if (networkType == TelephonyManager.NETWORK_TYPE_UMTS)
			netType = "UMTS";
		if (networkType == TelephonyManager.NETWORK_TYPE_HSDPA)
			netType = "HSDPA";
		if (networkType == TelephonyManager.NETWORK_TYPE_HSUPA)
			netType = "HSUPA";
		if (networkType == TelephonyManager.NETWORK_TYPE_HSPA)
			netType = "HSPA";
		if (networkType == TelephonyManager.NETWORK_TYPE_CDMA)
			netType = "CDMA";
		if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_0)
			netType = "EVDO_0";
		if (networkType == TelephonyManager.NETWORK_TYPE_EVDO_A)
			netType = "EVDO_A";
		if (networkType == TelephonyManager.NETWORK_TYPE_LTE)
			netType = "LTE";
		return netType;
	}

	public String getOsVersion() {
		// No separator follows "Android": release "9" with SDK "28" gives "Android9,API28".
		return "Android" + android.os.Build.VERSION.RELEASE + ",API"
				+ android.os.Build.VERSION.SDK;
	}

	public String getBrand() {
		return android.os.Build.BRAND;
	}

	public String getModel() {
		return android.os.Build.MODEL;
	}

	public String getProductModel() {
		return "Product Model," + android.os.Build.MODEL;
	}

	/***
	 * 取得系统当前时间
	 */
	public String getCurrentTime() {
		Date date = new Date();
		String dataTime = "";
		// A new formatter per call, in the default time zone, with 24-hour hours and seconds.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dataTime = formatter.format(date);
		return dataTime;

	}

	/***
	 * 取得屏幕尺寸，格式：宽 * 长
	 */
	public String getScreenSize() {
		// Width comes first: 1080 wide and 1920 high give "1080*1920".
		return getScreenWidth(context) + "*" + getScreenHeight(context);
	}

	/***
	 * 获取WIFI SSID
	 */
	public String getWifiSsid() {
		if (!hasPermission(Manifest.permission.ACCESS_WIFI_STATE))
			return "";

		WifiManager mWifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		mWifi.getWifiState();
		WifiInfo info = mWifi.getConnectionInfo();
		if (info != null) {
			String wifiId = info.getSSID();
			// Every double quote is removed from the SSID. Null is returned when there is no
			// connection info, "" when permission is missing.
			return wifiId.replaceAll("\"", "");
		}
		return null;
	}

	/***
	 * 获取WIFI BSSID
	 */
	public String getWifiBssid() {
		if (!hasPermission(Manifest.permission.ACCESS_WIFI_STATE))
			return "";

		WifiManager mWifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi switched off gives "", a null BSSID gives null.
		if (!mWifi.isWifiEnabled()) {
			return "";
		}
		WifiInfo info = mWifi.getConnectionInfo();
		String bssid = info.getBSSID();
		if (bssid != null) {
			return bssid;
		}
		return null;

	}

	/*****
	 * 判断手机是否Root
	 */
	public String getRootStatus() {
		// Short-circuits, so the su command only runs when the tag and file checks are both false.
		if (isTestBuild() || hasSuFile() || hasSuCommand()) {
			return "1";
		} else {
			return "0";
		}
	}
}
