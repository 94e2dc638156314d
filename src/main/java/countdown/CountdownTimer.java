package countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 验证码倒计时: while running the view is disabled and shows tickPrefix plus the seconds left (e.g.
 * "剩余59s"); at the end it shows finishText, is enabled again, and the listener is called.
 */
public class CountdownTimer {

    public final TextView view;
    public final String finishText;
    public final String tickPrefix;
    public final CountDownTimer timer;
    public OnFinishListener onFinishListener;

    public CountdownTimer(TextView view, String finishText, String tickPrefix, long totalSeconds, long intervalSeconds) {
        this.view = view;
        this.finishText = finishText;
        this.tickPrefix = tickPrefix;
        this.timer = new CountDownTimer(totalSeconds * 1000, intervalSeconds * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounded up, so the first tick of 60 s shows 60 rather than 59.
                view.setText(tickPrefix + ((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                view.setText(finishText);
                view.setEnabled(true);
                if (onFinishListener != null) {
                    onFinishListener.onFinish();
                }
            }
        };
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    public void start() {
        view.setEnabled(false);
        timer.start();
    }

    /**
     * Stops the countdown; neither the view nor the listener is touched any more.
     */
    public void cancel() {
        timer.cancel();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
