/** Stand-in for Tencent's QQ SDK entry (not served): keeps whether the user agreed to the SDK's use. */
package com.tencent.tauth;

public class Tencent {
    public static boolean isPermissionGranted;

    public static void setIsPermissionGranted(boolean granted) {
        isPermissionGranted = granted;
    }
}
