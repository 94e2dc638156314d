/*
 * Acts as the SmartRefreshLayout header for pull-to-refresh lists, switching the title, a
 * last-refresh time label, the spinner and a hand icon as the layout moves through pull, release,
 * refreshing and finished states. updateTimeView fills the time label from the timestamp kept in
 * RefreshTimePrefs, once at construction and again on each Refreshing state. onFinish picks the
 * success or failure looks and returns how long the layout should keep them visible. The static
 * texts are shared by all instances.
 */
package function.base.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hzrc.foundation.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

import java.util.Date;

import app.util.RefreshTimePrefs;
import app.util.DateUtils;
import app.util.DateUtils2;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyHeaderView extends SimpleComponent implements RefreshHeader {
    public static String pullDownText = "下拉更新";
    public static String refreshingText = "加载中...";
    public static String releaseText = "释放立即更新";
    public static String successText = "更新成功";
    public static String failText = "更新失败";

    public TextView titleView;
    public TextView timeView;
    public ProgressBar progressBar;
    public ImageView handImage;

    public MyHeaderView(@NonNull View wrappedView) {
        super(wrappedView);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // The hand image flips between two drawables: the plain one while pulling, and the bottom
        // variant once releasing would start a refresh. Footer-side states are not listed, so they
        // change nothing.
        switch(newState) {
            case PullDownToRefresh:
                titleView.setText(pullDownText);
                timeView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                handImage.setVisibility(View.VISIBLE);
                handImage.setImageResource(R.mipmap.ic_my_loading_hand);
                break;
            case ReleaseToRefresh:
                titleView.setText(releaseText);
                timeView.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                handImage.setVisibility(View.VISIBLE);
                handImage.setImageResource(R.mipmap.ic_my_loading_hand_bottom);
                break;
            case Refreshing:
                titleView.setText(refreshingText);
                timeView.setVisibility(View.VISIBLE);
                updateTimeView();
                progressBar.setVisibility(View.VISIBLE);
                handImage.setVisibility(View.GONE);
                // The image is reset to the plain hand even though it is hidden, so the next pull
                // starts from that drawable.
                handImage.setImageResource(R.mipmap.ic_my_loading_hand);
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The time label is not re-read here. On success it stays visible with the value read when
        // Refreshing began.
        if(success) {
            titleView.setText(successText);
            timeView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            handImage.setVisibility(View.GONE);
            handImage.setImageResource(R.mipmap.ic_my_loading_hand);
        } else {
            titleView.setText(failText);
            timeView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            handImage.setVisibility(View.VISIBLE);
            handImage.setImageResource(R.mipmap.ic_my_loading_hand);
        }

        super.onFinish(refreshLayout, success);
        // The 500 returned is the delay in milliseconds the layout waits before retracting the
        // header, which keeps the result text on screen.
        return 500;
    }

    public MyHeaderView(@NonNull View wrappedView, @Nullable RefreshComponent internal) {
        super(wrappedView, internal);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View headView = LayoutInflater.from(context).inflate(R.layout.my_refresh_head, this);
        titleView = headView.findViewById(R.id.tv_title);
        timeView = headView.findViewById(R.id.tv_time);
        progressBar = headView.findViewById(R.id.progressBar);
        handImage = headView.findViewById(R.id.img_hand);

        // The time label is set here and again each time a refresh starts, from the time stored
        // in RefreshTimePrefs. RefreshFragment.updateData writes that
        // time.
        updateTimeView();
    }

    /**
     * lastTime is turned into a string because the formatter takes a string timestamp. A time from
     * today prints only its hour and minute after 今天, so a refresh at 9:05 today gives
     * 最后刷新：今天09:05. A time from any other day also prints its year, month and day.
     */
    private void updateTimeView() {
        long currentTime = new Date().getTime();
        long lastTime = RefreshTimePrefs.getInstance(getContext()).getRefreshTime(currentTime);
        if(DateUtils.isToday(lastTime)) {
            String dateStr = DateUtils2.formatStringTimestamp("HH:mm", lastTime + "");
            timeView.setText("最后刷新：今天" + dateStr);
        } else {
            String dateStr = DateUtils2.formatStringTimestamp("yyyy-MM-dd HH:mm", lastTime + "");
            timeView.setText("最后刷新：" +  dateStr);
        }
    }
}
