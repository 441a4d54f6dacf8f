package com.evdalin.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.net.NetworkInterface;

/**
 * The device facts sent with each ad request. A fact the device withholds (no permission, no
 * SIM, no location) is sent as "".
 */
public class DeviceInfo {
    private static DeviceInfo instance;
    private AdLifecycleListener listener;

    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    public void setListener(AdLifecycleListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the advertising id the system settings hold, then tells the listener on the main
     * thread: onAdShown with an id, onAdClosed without one.
     */
    public void fetchAdvertisingId(final Context context) {
        final String id = Settings.Secure.getString(context.getContentResolver(), "advertising_id");
        if (!TextUtils.isEmpty(id)) {
            PreferenceStore.getInstance(context).setGdLocal(id);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (TextUtils.isEmpty(id)) {
                    listener.onAdClosed();
                } else {
                    listener.onAdShown();
                }
            }
        });
    }

    public String getBrand() {
        return Build.BRAND;
    }

    /**
     * The SDK's version code and name, kept hidden.
     */
    public String getEncodedValueOne() {
        return StringDecoder.decode(EncodedStrings.VERSION_CODE);
    }

    public String getEncodedValueTwo() {
        return StringDecoder.decode(EncodedStrings.VERSION_NAME);
    }

    public String getImei(Context context) {
        try {
            return nonNull(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public String getImsi(Context context) {
        try {
            return nonNull(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    public String getLatitude(Context context) {
        Location location = lastLocation(context);
        return location == null ? "" : String.valueOf(location.getLatitude());
    }

    public String getLongitude(Context context) {
        Location location = lastLocation(context);
        return location == null ? "" : String.valueOf(location.getLongitude());
    }

    private Location lastLocation(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            return manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The app key from the app's manifest meta-data; "" when there is none.
     */
    public String getMetaDataString(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : nonNull(info.metaData.getString(StringDecoder.decode(EncodedStrings.APP_KEY)));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The active network's ConnectivityManager type, -1 when offline.
     */
    public int getNetworkType2(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /**
     * The operator code (MCC and MNC) at the head of an IMSI.
     */
    public String getPrefix5(String imsi) {
        return imsi != null && imsi.length() >= 5 ? imsi.substring(0, 5) : "";
    }

    public String getScreenResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public String getScreenSizeCode(Context context) {
        return String.valueOf(context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);
    }

    public String getSerialNumber() {
        return Build.SERIAL;
    }

    public int getVersionCode(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public String getWifiMac() {
        try {
            byte[] address = NetworkInterface.getByName("wlan0").getHardwareAddress();
            StringBuilder mac = new StringBuilder();
            for (byte b : address) {
                mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02x", b & 0xff));
            }
            return mac.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
