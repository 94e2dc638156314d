/*
 * Reports whether a call comes within 400 ms of the previous call, always recording the current
 * call's time as the new reference.
 */
package app.util;

public class ClickFilter
{
    public static long lastClickTime;

    public static final int CLICK_INTERVAL = 400;

    public static boolean isFastClick()
    {
        long time = System.currentTimeMillis();
        boolean flag = (time - lastClickTime < CLICK_INTERVAL);
        lastClickTime = time;
        return flag;
    }
}
