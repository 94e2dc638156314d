/*
 * Looks up resource ids by name at run time, one method per resource type, each delegating to
 * getIdentifier with a type constant and the context's package name. The TYPE_ constants are
 * Android resource type names, the same names that appear in references such as R.drawable or
 * R.layout.
 */
package app.util;

import android.content.Context;

/**
 * 此处应当为资源id
 */

public class ResourceIds
{
    public static final String TYPE_ANIM = "anim";
    public static final String TYPE_COLOR = "color";
    public static final String TYPE_DIMEN = "dimen";
    public static final String TYPE_DRAWABLE = "drawable";
    /**
     * The "id" type holds view ids, which getViewId looks up.
     */
    public static final String TYPE_ID = "id";
    public static final String TYPE_LAYOUT = "layout";
    public static final String TYPE_MENU = "menu";
    public static final String TYPE_MIPMAP = "mipmap";
    public static final String TYPE_STRING = "string";
    public static final String TYPE_STYLE = "style";


    public static int getAnimId(Context context, String name)
    {
        return getIdentifier(context, name, TYPE_ANIM);
    }

    /**
     * 根据传入值获取颜色id
     *
     * @param context 上下文
     * @param name    id名称
     * @return 颜色id
     */
    public static int getColorId(Context context, String name)
    {
        return getIdentifier(context, name, TYPE_COLOR);
    }

    public static int getDimenId(Context context, String name)
    {
        return getIdentifier(context, name, TYPE_DIMEN);
    }


    public static int getDrawableId(Context context, String name)
    {
        return getIdentifier(context, name, TYPE_DRAWABLE);
    }

    public static int getIdentifier(Context context, String name, String type)
    {
        // Resources.getIdentifier returns 0 when nothing matches, so callers must check for 0
        // before using the id; getDrawableId(context, "icon") looks up drawable/icon in this
        // package. Lookup by name is slower than reading a compiled R field.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getLayoutId(Context context, String name)
    {
        return getIdentifier(context, name, TYPE_LAYOUT);
    }

    public static int getMenuId(Context context, String name)
    {
        return getIdentifier(context, name, TYPE_MENU);
    }

    public static int getMipmapId(Context context, String name)
    {
        return getIdentifier(context, name, TYPE_MIPMAP);
    }

    public static int getStringId(Context context, String name)
    {
        return getIdentifier(context, name, TYPE_STRING);
    }

    public static int getStyleId(Context context, String name)
    {
        return getIdentifier(context, name, TYPE_STYLE);
    }

    public static int getViewId(Context context, String name)
    {
        return getIdentifier(context, name, TYPE_ID);
    }
}
