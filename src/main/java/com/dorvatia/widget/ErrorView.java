package com.dorvatia.widget;

import android.content.Context;
import android.view.View;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * dkplayer's error/retry layer, which the live page can also raise itself when the stream is
 * reported live but nothing plays.
 */
public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {

    public ErrorView(Context context) {
        super(context);
    }

    /**
     * 显示错误重试层
     */
    public void showError() {
        setVisibility(View.VISIBLE);
        bringToFront();
    }

    /**
     * 开始播放后收起：直播状态检查时还没在播（如正在缓冲）而显示的错误层不再盖着画面
     */
    @Override
    public void onPlayStateChanged(int playState) {
        super.onPlayStateChanged(playState);
        if (playState == VideoView.STATE_PLAYING) {
            setVisibility(View.GONE);
        }
    }
}
