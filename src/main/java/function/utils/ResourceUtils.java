/*
 * Static helpers for Android resources and themes: building a ColorStateList from selector XML,
 * tinting drawables, converting dp, reading asset and raw files as text or lines, looking up ids
 * and theme attributes, and adjusting the status bar. parseColorStateList relies on resolveColor,
 * resolveFloat and modulateAlpha for each item's color; the other methods stand alone. The text
 * readers print read failures and return null instead, except readRawResourceFully, which rethrows
 * them as IllegalArgumentException.
 */
package function.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.graphics.PorterDuff.Mode;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.XmlRes;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import util.IOUtils;
import app.util.StringUtils;

/**
 * 用于获取本应用及其资源里的信息
 * 
 */
public class ResourceUtils {
    
    /**
     * Always throws, so the class cannot be instantiated even through reflection; every member is
     * static.
     */
    public ResourceUtils() {
        throw new AssertionError();
    }
    
    /**
     * Each <item> of the selector becomes one state set plus one color, kept in XML order.
     * ColorStateList picks the first entry whose state set matches, so order decides precedence. A
     * "?" value that is not numeric throws NumberFormatException, which is not caught here.
     */
    public static ColorStateList parseColorStateList(Context context, @XmlRes int resId)
            throws IOException, XmlPullParserException {
        XmlResourceParser parser = context.getResources().getXml(resId);
        try {
        AttributeSet attrs = Xml.asAttributeSet(parser);

        final Resources r = context.getResources();

        // The parser starts at depth 0, the root selector sits at depth 1 and its items at depth
        // 2, so innerDepth selects the root's direct children.
        final int innerDepth = parser.getDepth() + 2;
        List<int[]> stateSpecL = new ArrayList<>();
        List<Integer> colorL = new ArrayList<>();

        while (true) {
            int type;
            int depth;
            // Stops at the end of the document or at the closing tag of the root element, whose
            // depth of 1 is below innerDepth.
            if (((type = parser.next()) == XmlPullParser.END_DOCUMENT) || (((depth = parser.getDepth()) < innerDepth) && 
                    (type == XmlPullParser.END_TAG)))
                break;
            
            // Skips text, end tags, more deeply nested elements and any child not named item.
            if ((type != XmlPullParser.START_TAG) || (depth > innerDepth) || (!parser.getName().equals("item"))) {
                continue;
            }
            
            // An item without android:color keeps 0, which is a fully transparent color; alpha
            // defaults to leaving the color unchanged.
            int colorRes = 0;
            float alpha = (float) 1.0;
            // Sized to all attributes as an upper bound, since color and alpha take no slot; j
            // counts the state entries actually written.
            int[] stateSpecA = new int[attrs.getAttributeCount()];
            int j = 0;
            
            for (int i = 0; i < stateSpecA.length; i++) {
                int stateResId = attrs.getAttributeNameResource(i);
                if (stateResId == android.R.attr.color) {
                    int s = attrs.getAttributeResourceValue(i, 0);
                    // A color with no resource reference is either "?<number>", a theme attribute
                    // id ("?123" becomes 123), or a literal color such as "#ff0000".
                    if (s == 0 && !attrs.getAttributeValue(i).startsWith("?")) {
                        colorRes = attrs.getAttributeIntValue(i, 0);
                    } else if (s == 0) {
                        colorRes = resolveColor(context, Integer.valueOf(attrs.getAttributeValue(i).replace("?", "")));
                    } else {
                        // A nonzero s is a resource reference such as @color/x, resolved through
                        // the resources.
                        colorRes = r.getColor(s);
                    }
                } else if (stateResId == android.R.attr.alpha) {
                    try {
                        alpha = attrs.getAttributeFloatValue(i, (float) 1.0);
                    } catch (Exception e) {
                        // When reading alpha as a float throws, the raw value is treated as a
                        // ?<id> theme attribute and resolved through resolveFloat.
                        alpha = resolveFloat(context, Integer.valueOf(attrs.getAttributeValue(i).replace("?", "")));
                    }
                } else {
                    // A state attribute set to true stores its id, and false stores the negated
                    // id, meaning the state must be absent: state_pressed="false" gives
                    // -state_pressed.
                    stateSpecA[j++] = attrs.getAttributeBooleanValue(i, false) ? stateResId : -stateResId;
                }
            }

            // Cuts the array down to the j written entries, so an item with only a color yields an
            // empty set, which matches any state.
            stateSpecA = StateSet.trimStateSet(stateSpecA, j);
            
            int color = modulateAlpha(colorRes, alpha);
            
            stateSpecL.add(stateSpecA);
            colorL.add(color);
        }
        
        // Unboxes the collected lists into the parallel arrays that ColorStateList takes; index i
        // in both belongs to the same item.
        int[] colors = new int[colorL.size()];
        final int[][] stateSpecs = new int[stateSpecL.size()][];
        for (int i = 0, l = stateSpecs.length; i < l; i++) {
            colors[i] = colorL.get(i);
            stateSpecs[i] = stateSpecL.get(i);
        }
        return new ColorStateList(stateSpecs, colors);
        } finally {
            // Closes the parser whether parsing returns or throws.
            parser.close();
        }
    }
    
    /**
     * Mutate and apply a tint to a {@link Drawable}.
     */
    public static Drawable tintDrawable(Drawable drawable, int[] mStateSet, ColorStateList tint, Mode tintMode) {
        // Returns the drawable untouched when it is null or when neither tint nor mode is given;
        // otherwise callers must use the returned wrapper, not the object they passed in.
        if ((drawable != null) && ((tint != null) || (tintMode != null))) {
            // mutate gives the wrapper its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
            if (tint != null) {
                DrawableCompat.setTintList(drawable, tint);
            }
            if (tintMode != null) {
                DrawableCompat.setTintMode(drawable, tintMode);
            }
            // The drawable (or one of its children) may not have been
            // stateful before applying the tint, so let's try again.
            if (drawable.isStateful() && (mStateSet != null)) {
                drawable.setState(mStateSet);
            }
        }
        return drawable;
    }
    
    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     * 
     * @param context 上下文
     * @param dp dp值
     * @return px值
     */
    public static int dpToPx(Context context, int dp) {
        // The float result is truncated: 3 dp at density 2.625 is 7.875 px and comes back as 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }
    
    /**
     * 沉浸式状态栏，必须 API 21 或以上才有效
     */
    public static void makeStatusBarTransparent(Activity activity) {
        // Does nothing below API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Setting and then clearing FLAG_TRANSLUCENT_STATUS leaves it off. With
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on, the window paints the status bar itself in
            // color 0, which is fully transparent.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(0);
        }
    }
    
    /**
     * 读取assets里的文件
     * 
     * @param context 上下文
     * @param filePath 文件路径
     */
    public static String readAssetAsString(Context context, String filePath) {
        // A null context or an empty path returns null without touching the assets.
        if (context == null || StringUtils.isEmptyString(filePath))
            return null;
        String text = "";
        try (InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(filePath));
             BufferedReader bufReader = new BufferedReader(inputReader)) {
            String line = "";
            StringBuilder buffer = new StringBuilder(text);
            // readLine strips line terminators and nothing puts them back, so "a\nb" is returned
            // as "ab"; an empty file gives "".
            while ((line = bufReader.readLine()) != null)
                buffer.append(line);
            text = buffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // A missing asset makes open throw an IOException, so it also ends up as a null
            // return.
            text = null;
        }
        return text;
    }
    
    /**
     * 读取raw里的文件
     * 
     * @param context 上下文
     * @param fileResId raw资源目录文件资源ID
     */
    public static String readRawResourceAsString(Context context, int fileResId) {
        // An invalid fileResId makes openRawResource throw Resources.NotFoundException, which is
        // unchecked and not caught here.
        if(context == null) return null;
        StringBuilder builder = new StringBuilder();
        String line;
        BufferedReader reader;
        InputStreamReader inputStream = null;
        try {
            inputStream = new InputStreamReader(context.getResources().openRawResource(fileResId));
            reader = new BufferedReader(inputStream);
            while ((line = reader.readLine()) != null) builder.append(line);
        } catch (IOException e) {
            e.printStackTrace();
            builder = null;
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
        // Line breaks are dropped as in readAssetAsString; null signals a read failure.
        return builder != null ? builder.toString() : null;
    }
    
    public static List<String> readAssetLines(Context context, String filePath) {
        if (context == null || StringUtils.isEmptyString(filePath))
            return null;
        // Each line becomes one entry without its terminator; an empty file gives an empty list,
        // while a failed read gives null.
        List<String> texts = new ArrayList<>();
        try {
            InputStreamReader inputReader = new InputStreamReader(context.getResources().getAssets().open(filePath));
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                texts.add(line);
            // Closing the BufferedReader also closes the InputStreamReader and the asset stream
            // beneath it.
            bufReader.close();
            return texts;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * Raw-resource counterpart of readAssetLines with the same null and line rules; a bad resource
     * id throws Resources.NotFoundException instead of returning null.
     */
    public static List<String> readRawResourceLines(Context context, int fileResId) {
        if(context == null) return null;
        List<String> lines = new ArrayList<>();
        String line;
        BufferedReader reader;
        InputStreamReader inputStream;
        try {
            inputStream = new InputStreamReader(context.getResources().openRawResource(fileResId));
            reader = new BufferedReader(inputStream);
            while ((line = reader.readLine()) != null) lines.add(line);
            reader.close();
            return lines;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    /**
     * 获得状态栏的高度
     * 
     * @param context 上下文
     * @return 状态栏的高度
     */
    public static int getStatusBarHeight(Context context){
        int statusBarHeight = 0;
        if (context != null) {
            // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
            // when it is absent, which leaves the height at 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return statusBarHeight;
    }
    
    /**
     * 获得actionbar的高度
     */
    public static int getActionBarHeight(Context context) {
        // Resolves actionBarSize from the current theme; a theme without it yields the default 0,
        // and the pixel size is truncated to an int.
        TypedArray arr = context.getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        int res = (int) arr.getDimension(0, 0);
        // The TypedArray must not be used after recycle.
        arr.recycle();
        return res;
    }
    
    /**
     * 根据主题中的resId获取颜色
     */
    public static int resolveColor(Context context, int resId) {
        if (resId == 0) return 0;
        TypedValue value = new TypedValue();
        // With resolveRefs set to true, the attribute is followed to its final value. resourceId
        // is set only when that value comes from a resource, so the attribute must point at a
        // color resource such as @color/x.
        context.getTheme().resolveAttribute(resId, value, true);
        Resources r = context.getResources();
        return r.getColor(value.resourceId);
    }
    
    /**
     * 根据主题中的resId获取浮点型
     */
    public static float resolveFloat(Context context, int resId) {
        // Resolves the attribute the same way as resolveColor. getFloat reads the value's raw data
        // as a float, which is meaningful only for a float-typed attribute.
        if (resId == 0) return 0;
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(resId, value, true);
        return value.getFloat();
    }
    
    public static int getResourceId(Context context, String type, String name) {
        // Looks in the app's own package and returns 0 when no resource of that type and name
        // exists; getViewId and getStringResourceId fix the type to id and string.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
    
    public static int getViewId(Context context, String name) {
        return getResourceId( context, "id", name);
    }
    
    public static int getStringResourceId(Context context, String name) {
        return getResourceId(context, "string", name);
    }
    
    /**
     * 根据主题中的resId获取资源id
     */
    public static int resolveResourceId(Context context, int resId) {
        // Returns the resource id the theme attribute resolves to; a resId of 0 returns 0 without
        // touching the theme.
        if (resId == 0) return 0;
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(resId, value, true);
        return value.resourceId;
    }
    
    public static int modulateAlpha(int color, float alphaFactor) {
        // A factor of exactly 1 returns the color unchanged.
        if (alphaFactor == 1) return color;
        // Scales the alpha byte and rounds: alpha 255 with factor 0.5 gives 128, so 0xFF336699
        // becomes 0x80336699.
        int newAlpha = (int) (Color.alpha(color) * alphaFactor + 0.5f);
        // Clamps the result to a byte: alpha 200 with factor 2 gives 400, which is stored as 255;
        // the RGB channels stay untouched.
        newAlpha = Math.min(Math.max(newAlpha, 0), 255);
        return ColorUtils.setAlphaComponent(color, newAlpha);
    }
    
    /**
     * 将数值转换为 PorterDuff.Mode
     */
    public static Mode toPorterDuffMode(int value, Mode defaultMode) {
        // Values 0 to 17 map to fixed modes; any other value, negative ones included, returns
        // defaultMode.
        switch (value) {
            case 0:
                return Mode.CLEAR;
            case 1:
                return Mode.SRC;
            case 2:
                return Mode.DST;
            case 3:
                return Mode.SRC_OVER;
            case 4:
                return Mode.DST_OVER;
            case 5:
                return Mode.SRC_IN;
            case 6:
                return Mode.DST_IN;
            case 7:
                return Mode.SRC_OUT;
            case 8:
                return Mode.DST_OUT;
            case 9:
                return Mode.SRC_ATOP;
            case 10:
                return Mode.DST_ATOP;
            case 11:
                return Mode.XOR;
            case 12:
                // ADD and OVERLAY are looked up by name at run time; valueOf throws
                // IllegalArgumentException if the platform enum has no such constant.
                return Mode.valueOf("ADD");
            case 13:
                return Mode.MULTIPLY;
            case 14:
                return Mode.SCREEN;
            case 15:
                return Mode.valueOf("OVERLAY");
            case 16:
                return Mode.DARKEN;
            case 17:
                return Mode.LIGHTEN;
        }

        return defaultMode;
    }
    
    public static String readRawResourceFully(Context context, int resId) throws IllegalArgumentException {
        InputStream inputStream = null;
        try {
            inputStream = context.getResources().openRawResource(resId);
            return IOUtils.readFully(inputStream);
        } catch (IOException e) {
            // IO failures surface as an unchecked IllegalArgumentException carrying the
            // IOException as its cause; the stream is still closed by finally.
            throw new IllegalArgumentException(e);
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }
    
    public static String getString(Context context, int resId) {
        // Throws Resources.NotFoundException for an unknown id.
        return context.getResources().getString(resId);
    }
    
    /**
     * 获得二级数组中的某项的值
     * 
     * @param context 上下文对象
     * @param resArr 二级数组资源 ID
     * @param valArr 值数组资源 ID
     * @param key 键字符串
     * @return 值字符串
     */
    public static String lookupArrayItem(Context context, int resArr, int valArr, String key) {
    	// resArr and valArr are parallel arrays: keys ["a","b"] with values ["1","2"] give "2" for
    	// key "b". The first matching key wins, a missing key returns null, and a value array
    	// shorter than the key array throws ArrayIndexOutOfBoundsException for a key past its end.
    	String[] arr_key = context.getResources().getStringArray(resArr);
    	String[] arr_value = context.getResources().getStringArray(valArr);
    	
    	// 定位键索引
    	int aim_index = Arrays.asList(arr_key).indexOf(key);
    	// 选取值
    	if(aim_index != -1)
    		return arr_value[aim_index];
    	else
    		return null;
    }

    public enum Palette {
        PRIMARY, ACCENT, WARN, BACKGROUND;
    }
}
