package widget;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.LoadingDialog;

/**
 * The loading dialog with a message that can be changed while it shows.
 */
public class LoadingView extends LoadingDialog {

    public LoadingView(@NonNull Context context, String message) {
        super(context);
        setMessage(message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
