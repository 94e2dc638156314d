/*
 * Shows a draggable floating button over other apps as a system overlay window. Starting the
 * service launches a Timer that calls createFloatView once a second; it inflates and adds the
 * window only while floatView is null, and posts the add to a main-thread handler. A drag on the
 * button moves the window through moveBy, while a short tap toggles the button's selected state
 * and the show-dialog flag in DebugPrefs. onDestroy stops the timer and then removes the window.
 */
package function.debug;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import com.hzrc.foundation.R;

import java.util.Timer;
import java.util.TimerTask;

import app.debug.DebugPrefs;

public class DebugService extends Service {
    /**
     * Main-looper handler used to add the window from the timer thread; onStartCommand must set it
     * before the first timer run reaches createFloatView.
     */
    public Handler handler;
    /**
     * 负责管理添加的 View
     */
    public WindowManager windowManager;

    /**
     * 要添加的 View
     */
    public ViewGroup floatView;
    public WindowManager.LayoutParams layoutParams;
    /**
     * 定时器填充控件
     */
    public Timer timer;

    /**
     * Raw screen position at ACTION_DOWN, compared on release to tell a tap from a drag.
     */
    public float downRawX, downRawY;

    /**
     * Raw position of the previous touch event, so each ACTION_MOVE yields only the delta since
     * the last one.
     */
    public float lastRawX, lastRawY;

    /**
     * Float totals behind layoutParams.x/y, so fractional moves are not lost when they are
     * truncated to int.
     */
    public float posX, posY;
    public ImageButton imageButton;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }


    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler = new Handler(Looper.getMainLooper());
        // Only the first start creates the timer, so repeated start commands do not stack tasks.
        if (timer == null) {
            timer = new Timer();
            // No initial delay and a 1000 ms period; once floatView exists, each run only re-reads
            // the WindowManager.
            timer.scheduleAtFixedRate(new ViewInitTask(), 0, 1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the window is removed, so the task cannot inflate and add
        // a new view after floatView is cleared.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        removeFloatView();
    }

    public class ViewInitTask extends TimerTask {
        @Override
        public void run() {
            DebugService.ensureFloatView(DebugService.this);
        }
    }

    /**
     * 由定时任务调用，用于创建 floatView
     */
    public static void ensureFloatView(DebugService service) {
        service.createFloatView();
    }

    public static int dpToPx(Context context, float dp) {
        // Multiplies dp by the display density and truncates; for example, 8 dp at density 2.75
        // gives 22.0, which becomes 22 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, context.getResources().getDisplayMetrics());
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void createFloatView() {
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (floatView == null) {
            // With a non-null root, inflate attaches the layout to that root and returns it, so
            // floatView is the FrameLayout wrapper, not the layout's own root.
            floatView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.web_debug_window,
                    new FrameLayout(this));
            imageButton = floatView.findViewById(R.id.design_image);
            imageButton.setOnClickListener(DebugService::onFloatClick);
            initLayoutParams();
            floatView.setLayoutParams(layoutParams);
            // The first call comes from the Timer thread, so the window add is posted to the main
            // looper.
            handler.post(this::addFloatView);

            imageButton.setOnTouchListener(this::handleTouch);
        }
    }

    private void addFloatView() {
        windowManager.addView(floatView, layoutParams);
    }

    private boolean handleTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                this.downRawX = event.getRawX();
                this.downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastRawX;
                float dy = event.getRawY() - lastRawY;
                moveBy(v.getX() + dx, v.getY() + dy);
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Total movement from ACTION_DOWN decides the gesture: a release at (104, 203)
                // after a down at (100, 200) gives 4 and 3, a tap; a release at (110, 200) gives
                // 10, a drag.
                int totalDx = (int) (event.getRawX() - this.downRawX);
                int totalDy = (int) (event.getRawY() - this.downRawY);
                if (Math.abs(totalDx) >= 6 || Math.abs(totalDy) >= 6) {
                    // A drag is consumed here, so the tap toggle below is skipped.
                    return true;
                } else {
                    // The DebugPrefs flag is the source of truth; the button's selected state is
                    // set to match each new value.
                    if (DebugPrefs.getInstance(getApplicationContext()).isShowDialog()) {
                        imageButton.setSelected(false);
                        DebugPrefs.getInstance(getApplicationContext()).setShowDialog(false);
                    } else {
                        imageButton.setSelected(true);
                        DebugPrefs.getInstance(getApplicationContext()).setShowDialog(true);
                    }
                }
                break;
            default:
                break;
        }
        // Returning false lets the button's own handling, including its click listener, still see
        // the events.
        return false;
    }

    /**
     * 移除悬浮窗
     */
    public final void removeFloatView() {
        // Clearing floatView makes a second call do nothing and lets createFloatView build a fresh
        // view.
        if (floatView != null) {
            windowManager.removeView(floatView);
            floatView = null;
        }
    }


    public static void onFloatClick(View view) {

    }

    /**
     * 将悬浮窗移动到指定位置
     */
    private void updateFloatView() {
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    /**
     * 将悬浮窗移动到指定位置
     *
     * @param dx 相对移动 x 值
     * @param dy 相对移动 y 值
     */
    public final void moveBy(float dx, float dy) {
        // Adds to the float totals, then truncates them into the window coordinates that the
        // WindowManager reads.
        posX += dx;
        posY += dy;

        layoutParams.x = (int) posX;
        layoutParams.y = (int) posY;

        // The layout update runs from the view's message queue rather than directly inside the
        // touch callback.
        floatView.post(this::updateFloatView);
    }

    // 获取屏幕高度
    public final int getScreenHeight(Context mContext) {
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public final int getScreenWidth(Context mContext) {

        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 初始化悬浮窗参数
     */
    public final void initLayoutParams() {
        layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // SDK 25 takes TYPE_PHONE, and 26 and above take
        // TYPE_APPLICATION_OVERLAY.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            //        > 24
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //       >= 26
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        } else {
            //        <= 24
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
        }
        // An alpha-capable pixel format so any transparent parts of the button stay see-through.
        layoutParams.format = PixelFormat.RGBA_8888;

        //不可触碰但是可以穿摸拉
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Left/top gravity makes x and y offsets from the screen's top-left corner.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置x ,y坐标值
        layoutParams.x = getScreenWidth(getApplicationContext()) - dpToPx(getApplicationContext(), 8f);
        layoutParams.y = getScreenHeight(getApplicationContext()) / 2;
        // Seeds the float totals so the first drag continues from this start point.
        posX = layoutParams.x;
        posY = layoutParams.y;
    }
}
