/*
 * Moves an EditText's cursor to the end of the text already in it.
 */
package util;

import android.widget.EditText;

/**
 * 输入框的初始状态
 */
public class EditTextHelper {

    /**
     * 光标放到已填文字的末尾
     */
    public static void init(EditText editText) {
        editText.setSelection(editText.getText().length());
    }
}
