/*
 * Serves as a SmartRefreshLayout footer that inflates the shared refresh layout and swaps its
 * title text, spinner and hand icon as the layout reports pull, release, loading and finish
 * states. onStateChanged sets the in-progress looks, and onFinish shows the result and tells the
 * layout how long to keep it on screen. The static strings are shared by every instance. Only the
 * three-argument constructor fills the view fields that both callbacks touch.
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

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MyFootView extends SimpleComponent implements RefreshFooter {
    /**
     * These texts are static and mutable, so assigning one changes every footer, and the new text
     * shows at that footer's next state change or finish.
     */
    public static String pullUpText = "上滑更新";
    public static String refreshingText = "正在加载...";
    public static String releaseText = "释放立即加载";
    public static String completeText = "加载完成";
    public static String failText = "加载失败";

    public TextView titleView;
    public TextView timeView;
    public ProgressBar progressBar;
    public ImageView handImage;

    public MyFootView(@NonNull View wrappedView) {
        super(wrappedView);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // Header states are mapped too, so the footer shows the pull or release text whichever
        // direction the layout reports. States not listed, such as None, leave the views as the
        // previous state set them.
        switch(newState) {
            case PullDownToRefresh:
            case PullUpToLoad:
                titleView.setText(pullUpText);
                progressBar.setVisibility(View.GONE);
                handImage.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
            case ReleaseToLoad:
                titleView.setText(releaseText);
                progressBar.setVisibility(View.GONE);
                handImage.setVisibility(View.VISIBLE);
                break;
            case Refreshing:
            case Loading:
                titleView.setText(refreshingText);
                progressBar.setVisibility(View.VISIBLE);
                handImage.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // On success the progress bar stays shown beside the completion text. On failure it is
        // hidden and the hand icon comes back beside the fail text.
        if(success) {
            titleView.setText(completeText);
            progressBar.setVisibility(View.VISIBLE);
            handImage.setVisibility(View.GONE);
        } else {
            titleView.setText(failText);
            progressBar.setVisibility(View.GONE);
            handImage.setVisibility(View.VISIBLE);
        }

        super.onFinish(refreshLayout, success);
        // SmartRefreshLayout reads this return value as the milliseconds to keep the finished
        // footer on screen before retracting it, so the result text stays up for half a second.
        return 500;
    }

    /**
     * The layout may tell the footer that there is no more data; the footer accepts it and keeps
     * its last text.
     */
    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        return true;
    }

    public MyFootView(@NonNull View wrappedView, @Nullable RefreshComponent internal) {
        super(wrappedView, internal);
    }

    /**
     * The view fields are set only in this constructor. The wrappedView constructors leave them
     * null, so onStateChanged and onFinish need an instance built through this one.
     */
    public MyFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View headView = LayoutInflater.from(context).inflate(R.layout.my_refresh_head, this);
        titleView = headView.findViewById(R.id.tv_title);
        timeView = headView.findViewById(R.id.tv_time);
        progressBar = headView.findViewById(R.id.progressBar);
        handImage = headView.findViewById(R.id.img_hand);

        // The header inflates this same layout. The footer never shows its time label, so it is
        // hidden once here and no callback makes it visible again.
        timeView.setVisibility(View.GONE);
    }
}
