/*
 * Static helpers that read network, display, package and identity data from a Context. The display
 * helpers all go through getDisplayMetrics, which takes its figures from an Activity window, and
 * the dp/px converters use its density. getDeviceId tries hardware and telephony identifiers and
 * falls back to a random UUID that getUuid saves in SharedPreferences. The version and package
 * helpers share getPackageInfo. isNetworkAvailable reads the two-digit code built by
 * getNetworkStatus.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import java.util.UUID;

/**
 * 设备信息相关
 *
 */
public class DeviceUtils {

    public static final String TAG = "DeviceUtils";

    @SuppressLint("WrongConstant")
    static public String getNetworkStatus(Context context) {
        ConnectivityManager manager = null;
        try {
            manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        } catch (Exception e) {
        }
        // Without the connectivity service both digits are "0", and "00" is the code that
        // isNetworkAvailable treats as offline.
        if (manager == null) {
            return "00";
        }
        NetworkInfo.State mobileState = null;
        NetworkInfo.State wifiState = null;

        try {
            mobileState = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        } catch (Exception e) {
        }
        try {
            wifiState = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        } catch (Exception e) {
        }
        // Connecting counts as connected. A state left null, because getNetworkInfo returned null
        // or threw, counts as not connected.
        if ((mobileState == NetworkInfo.State.CONNECTED) || (mobileState == NetworkInfo.State.CONNECTING))
            mobileState = NetworkInfo.State.CONNECTED;
        if ((wifiState == NetworkInfo.State.CONNECTED) || (wifiState == NetworkInfo.State.CONNECTING))
            wifiState = NetworkInfo.State.CONNECTED;

        // The first digit is mobile and the second is Wi-Fi. For example, mobile disconnected and
        // Wi-Fi connecting gives "0" + "1" = "01".
        return (mobileState == NetworkInfo.State.CONNECTED ? "1" : "0")+ (wifiState == NetworkInfo.State.CONNECTED ? "1" : "0");
    }

    /**
     * 根据手机的分辨率从dp 的单位转成为px(像素)
     */
    static public int dpToPx(Context context, int dp) {
        // The product is truncated toward zero, not rounded: 10 dp at density 2.75 gives 27.5,
        // returned as 27.
        return (int) (dp * getDensity(context));
    }

    /**
     * 获取屏幕参数比例
     *
     */
    static public float getDensity(Context context) {
        // density is the scale factor relative to the 160 dpi baseline, so 1.0 means one pixel per
        // dp.
        return getDisplayMetrics(context).density;
    }

    /**
     * @param context 上下文
     * @return String 当前唯一标识的id
     */
    static public String getDeviceId(Context context) {
        // The sources are tried in order: Wi-Fi MAC (below Android 6), telephony device id, SIM serial, then the
        // UUID stored by getUuid. The first non-empty value is returned on its own. The builder
        // stays empty until a return, so if any step throws the result is just the stored UUID.
        StringBuilder deviceIdBuilder = new StringBuilder();
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String macAddr = wifi.getConnectionInfo().getMacAddress();
            // The MAC address is used only below API level 23 (M). On newer levels this branch is
            // skipped even when a value comes back.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !TextUtils.isEmpty(macAddr)) {
                deviceIdBuilder.append(macAddr);
                Log.e("getDeviceId : ", deviceIdBuilder.toString());
                return deviceIdBuilder.toString();
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = telephonyManager.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                deviceIdBuilder.append(imei);
                Log.e("getDeviceId : ", deviceIdBuilder.toString());
                return deviceIdBuilder.toString();
            }
            String simSerialNumber = telephonyManager.getSimSerialNumber();
            if (!TextUtils.isEmpty(simSerialNumber)) {
                deviceIdBuilder.append(simSerialNumber);
                Log.e("getDeviceId : ", deviceIdBuilder.toString());
                return deviceIdBuilder.toString();
            }
            String uuid = getUuid(context);
            if (!TextUtils.isEmpty(uuid)) {
                deviceIdBuilder.append(uuid);
                Log.e("getDeviceId : ", deviceIdBuilder.toString());
                return deviceIdBuilder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // getUuid creates and saves a UUID when none is stored, so this fallback returns the
            // same value on later calls.
            deviceIdBuilder.append(getUuid(context));
        }
        // Reached through the catch block, or if getUuid gave an empty string; getUuid replaces an
        // empty stored value with a fresh one.
        Log.e("getDeviceId : ", deviceIdBuilder.toString());
        return deviceIdBuilder.toString();
    }

    /**
     * 获取当前界面的 显示度量
     *
     */
    static public DisplayMetrics getDisplayMetrics(Context context) {
        // The context must be an Activity, because the metrics come from its window's default
        // display. Any other Context fails this cast at runtime.
        DisplayMetrics dm = new DisplayMetrics();
        Activity activity = (Activity) context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    public static String getMacAddress(Context context){
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    /**
     * 获取渠道名，从AndroidManifest.xml的 UMENG_CHANNEL 元数据中读取
     *
     */
    static public String getChannel(Context context){

        // Returns null when the package lookup throws NameNotFoundException, or the app has no
        // meta-data or no "UMENG_CHANNEL" key.
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo;
        String channelName=null;
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (null != applicationInfo && null != applicationInfo.metaData) {
                channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * 获取当前程序的包名
     *
     */
    static public String getPackageName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info.packageName;
    }

    /**
     * 当前app的版本和软件信息
     *
     */
    static public PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        PackageManager pm = context.getPackageManager();
        try {
            // Flag 0 asks only for the basic fields such as packageName, versionCode and
            // versionName. A NameNotFoundException is logged and null is returned.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.toString());
        }
        return pi;
    }

    /**
     * 获取外壳品牌
     *
     */
    static public String getBrandDisplayName(String devBrand) {
        // The comparison ignores case, and a null brand matches none of the keys. Each recognised
        // key maps to a fixed display name; everything else maps to one catch-all label.
        if ("xiaomi".equalsIgnoreCase(devBrand)) {
            devBrand = "小米";
        } else if ("huawei".equalsIgnoreCase(devBrand)) {
            devBrand = "华为";
        } else if ("meizu".equalsIgnoreCase(devBrand)) {
            devBrand = "魅族";
        } else if ("lianxiang".equalsIgnoreCase(devBrand)) {
            devBrand = "联想";
        } else if ("yijia".equalsIgnoreCase(devBrand)) {
            devBrand = "一加";
        } else if ("chuizi".equalsIgnoreCase(devBrand)) {
            devBrand = "锤子";
        } else if ("sanxing".equalsIgnoreCase(devBrand)) {
            devBrand = "三星";
        } else if ("vivo".equalsIgnoreCase(devBrand)) {
            devBrand = "vivo";
        } else if ("oppo".equalsIgnoreCase(devBrand)) {
            devBrand = "oppo";
        }else{
            devBrand = "其他";
        }

        return devBrand;
    }

    /**
     * 获取当前手机屏幕的高度
     *
     */
    static public int getScreenHeight(Context context) {
        return getDisplayMetrics(context).heightPixels;
    }

    /**
     * 获取当前手机屏幕的宽度
     *
     */
    static public int getScreenWidth(Context context) {
        return getDisplayMetrics(context).widthPixels;
    }

    /**
     * 获取手机外壳品牌
     *
     */
    static public String getBrand() {
        // Build.BRAND is the raw brand string of the device; pass it to getBrandDisplayName for a
        // display label.
        String devBrand = android.os.Build.BRAND;
        return devBrand;
    }

    /**
     * 获取系统版本号
     *
     */
    static public String getSystemVersion() {
        String version = android.os.Build.VERSION.RELEASE;
        return version;
    }

    /**
     * 获取唯一id
     *
     * @return String 返回唯一id
     */
    static public String getUuid(Context context) {

        // The value lives in a private preferences file named after the package, under the key
        // "uuid".
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        String uuid = "";
        if(sharedPreferences!=null){
            uuid = sharedPreferences.getString("uuid", "");
        }
        // On the first call, or after app data is cleared, a random UUID is generated. apply()
        // updates the in-memory preferences at once and writes to disk asynchronously, so later
        // calls in the same process read the same value.
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            sharedPreferences.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * 获取版本号
     *
     */
    static public int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info.versionCode;
    }

    /**
     * 获取版本名称
     *
     */
    static public String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info.versionName;
    }

    /**
     * 判断当前网络是否可用
     *
     */
    public static boolean isNetworkAvailable(Context context) {
        // Any code other than "00" counts as available, for example "10" for mobile only.
        return !(getNetworkStatus(context).equals("00"));
    }

    /**
     * 根据手机的分辨率从px(像素) 的单位 转成为dp
     */
    public static int pxToDp(Context context, int px) {
        // Truncated toward zero: 100 px at density 2.75 is 36.36, returned as 36.
        return (int) (px / getDensity(context));
    }

}
