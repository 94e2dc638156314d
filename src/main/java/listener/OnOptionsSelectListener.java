package listener;

import android.view.View;

/**
 * Receives the picked row of each column of an OptionsPickerView (0 for an unused column).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
