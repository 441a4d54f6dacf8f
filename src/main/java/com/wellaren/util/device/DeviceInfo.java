package com.wellaren.util.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;
import java.util.Locale;

/**
 * The device facts sent with every request. A value the system withholds is "".
 */
public class DeviceInfo {

    private final Context context;

    public DeviceInfo(Context context) {
        // The application context, so holding it keeps no screen alive.
        this.context = context.getApplicationContext();
    }

    /**
     * slot 0, 1: the IMEI of that SIM slot; -1: the subscriber id (IMSI).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    static String read(Context context, int slot) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing phone permission throws SecurityException, which gives "" below.
            String value = slot < 0 ? tm.getSubscriberId() : tm.getImei(slot);
            // No SIM or no such slot gives null, also turned into "".
            return value == null ? "" : value;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public String getImei2() {
        return read(context, 1);
    }

    public String getImsi() {
        return read(context, -1);
    }

    /**
     * The system gives no subscriber id for a second SIM.
     */
    public String getImsi2() {
        return "";
    }

    public String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * "wifi", "mobile" or "none".
     */
    public String getNetwork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as ethernet, is reported as "mobile".
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }

    public String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public String getVersionCode() {
        PackageInfo info = packageInfo();
        // versionCode as text, e.g. "42".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * Null when the package cannot be looked up; both version getters then give "".
     */
    private PackageInfo packageInfo() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public String getLocale() {
        return Locale.getDefault().toString();
    }

    public String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * width x height in pixels, e.g. "1080x1920".
     */
    public String getResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public String getVendor() {
        return Build.MANUFACTURER;
    }

    @SuppressLint("HardwareIds")
    public String getSerial() {
        return Build.SERIAL;
    }

    /**
     * The Wi-Fi MAC address, or the system's placeholder 02:00:00:00:00:00 when it is hidden.
     */
    public String getMac() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            // With no wlan0 interface or no address, this falls through to the placeholder.
            byte[] address = wlan == null ? null : wlan.getHardwareAddress();
            if (address != null) {
                StringBuilder mac = new StringBuilder();
                for (byte b : address) {
                    // Each byte becomes two hex digits and a colon, and the last colon is cut:
                    // aa:bb:cc:dd:ee:ff.
                    mac.append(String.format("%02x:", b & 0xff));
                }
                return mac.substring(0, mac.length() - 1);
            }
        } catch (Exception e) {
            // hidden
        }
        return "02:00:00:00:00:00";
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        // A null id becomes "", as the class promises.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
