package listener;

import android.view.View;

/**
 * Called once with the picker's custom layout, so the caller can wire its buttons.
 */
public interface CustomLayoutListener {
    void customLayout(View v);
}
