/*
 * Implements UMShareListener to receive start, success, failure and cancel callbacks for a share
 * action. onResult and onError single out the same twelve SHARE_MEDIA platforms for an early
 * return, and onResult first excludes WEIXIN_FAVORITE from that check. No further action follows
 * for any platform, and onStart and onCancel are empty.
 */
package app.support;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareResultListener implements UMShareListener {
    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        //分享成功的回调
        if (!platform.name().equals("WEIXIN_FAVORITE")) {
            if (platform == SHARE_MEDIA.MORE //其他
                    || platform == SHARE_MEDIA.SMS //短信
                    || platform == SHARE_MEDIA.EMAIL //邮件
                    || platform == SHARE_MEDIA.FLICKR //图片
                    || platform == SHARE_MEDIA.FOURSQUARE //签到
                    || platform == SHARE_MEDIA.TUMBLR //动态
                    || platform == SHARE_MEDIA.POCKET //口袋
                    || platform == SHARE_MEDIA.PINTEREST
                    || platform == SHARE_MEDIA.INSTAGRAM//拍照
                    || platform == SHARE_MEDIA.GOOGLEPLUS //话题
                    || platform == SHARE_MEDIA.YNOTE
                    || platform == SHARE_MEDIA.EVERNOTE) {//笔记
                //这些平台暂时不需要处理
                return;
            }

        }
    }

    /**
     * 分享失败的回调
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        // Unlike onResult, no platform is exempted before this list check, and the Throwable is
        // not inspected.
        if (platform == SHARE_MEDIA.MORE //更多
                || platform == SHARE_MEDIA.SMS //短信
                || platform == SHARE_MEDIA.EMAIL //邮件
                || platform == SHARE_MEDIA.FLICKR //图片
                || platform == SHARE_MEDIA.FOURSQUARE //签到
                || platform == SHARE_MEDIA.TUMBLR //动态
                || platform == SHARE_MEDIA.POCKET //口袋
                || platform == SHARE_MEDIA.PINTEREST
                || platform == SHARE_MEDIA.INSTAGRAM //拍照
                || platform == SHARE_MEDIA.GOOGLEPLUS //话题
                || platform == SHARE_MEDIA.YNOTE
                || platform == SHARE_MEDIA.EVERNOTE) {//笔记
            //这些平台暂时不需要处理
            return;
        }
    }

    /**
     * 取消分享的回调函数
     */
    @Override
    public void onCancel(SHARE_MEDIA platform) {
        //取消分享
    }

}
