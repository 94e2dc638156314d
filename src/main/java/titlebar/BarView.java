/*
 * A contract for a bar: the layout resource to inflate and a hook called after inflation.
 */
package titlebar;

public interface BarView {
    int getLayoutId();
    void onInit();
}
