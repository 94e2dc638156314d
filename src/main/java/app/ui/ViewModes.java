/*
 * String constants naming three view modes, held in a final class.
 */
package app.ui;

public final class ViewModes {

    public static final String MODE_PIP = "pip";
    public static final String MODE_SEAMLESS = "seamless";
    public static final String MODE_LIST = "list";
}
