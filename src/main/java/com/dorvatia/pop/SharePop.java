/*
 * Shows a bottom sheet with a horizontal row of share targets and sends a tapped target to the
 * matching action. The constructor stores the share content, the listener and the poster flag.
 * onCreate then sets up the list view, fills it and wires the cancel button, in that order,
 * because initShareList needs the recyclerView that initView finds. Each ShareBean carries a type
 * code from 0 to 5 that the click handler switches on: 0 asks the listener for a poster share, 1
 * to 4 pass shareInfo's image, link, title and text to ShareHelper for one platform, and 5 opens
 * ReportActivity.
 */
package com.dorvatia.pop;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorvatia.R;
import com.dorvatia.model.ShareBean;
import com.dorvatia.model.ShareInfo;
import com.dorvatia.ui.mine.ReportActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.widget.decortion.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import support.ActivityNavigator;
import app.support.ShareHelper;
import app.support.ShareResultListener;

/**
 * 分享 PopUp
 */
public class SharePop extends BottomPopupView {

    public ShareHelper shareHelper;
    public Context context;
    public RecyclerView recyclerView;
    public BaseRecyclerViewAdapter adapter;
    public ShareInfo shareInfo;
    public OnShareActionListener shareListener;
    /**
     * Boxed Boolean: initShareList unboxes it, so a null value throws NullPointerException there.
     */
    public Boolean showPoster;

    public SharePop(@NonNull Context context,
                    ShareInfo shareInfo,
                    OnShareActionListener shareListener,
                    Boolean showPoster) {
        super(context);
        this.context = context;
        this.shareInfo = shareInfo;
        this.shareListener = shareListener;
        this.showPoster = showPoster;
        // The cast throws ClassCastException if the popup is built with a context that is not an
        // Activity, such as the application context.
        shareHelper = new ShareHelper((Activity) context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_share;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
        initShareList();
        initViewListener();
    }

    private void initView() {
        recyclerView = findViewById(R.id.share_view);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A zero change duration makes item changes redraw at once instead of cross-fading.
        recyclerView.getItemAnimator().setChangeDuration(0);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
    }

    /**
     * 初始化分享选项
     */
    public final void initShareList() {
        ArrayList<ShareBean> list = new ArrayList<>();
        // The poster item is added first when enabled, which shifts every other item's position by
        // one. The click handler switches on each bean's type, not its position, so it is
        // unaffected; with showPoster false, position 0 is 微信 with type 1.
        if (showPoster) {

            ShareBean shareBeanLongPic = new ShareBean("海报分享", R.mipmap.ic_share_long, 0);
            list.add(shareBeanLongPic);
        }
        ShareBean shareBeanWeChat = new ShareBean("微信", R.mipmap.ic_share_wechat, 1);
        ShareBean shareBeanFriend = new ShareBean("朋友圈", R.mipmap.ic_share_friend, 2);
        ShareBean shareBeanWB = new ShareBean("微博", R.mipmap.ic_share_sina, 3);
        ShareBean shareBeanQQ = new ShareBean("QQ", R.mipmap.ic_share_qq, 4);
        ShareBean shareBeanReport = new ShareBean("举报", R.mipmap.ic_share_report, 5);
        list.add(shareBeanWeChat);
        list.add(shareBeanFriend);
        list.add(shareBeanWB);
        list.add(shareBeanQQ);
        list.add(shareBeanReport);

        // The adapter binds each ShareBean's icon resource and label into an item_share row, and
        // each row gets a BaseViewHolder so views can be looked up by id.
        adapter = new BaseRecyclerViewAdapter(context, list) {
            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, Object object) {
                ShareBean shareBean = (ShareBean) object;
                BaseViewHolder vh = (BaseViewHolder) holder;

                ImageView view_share = (ImageView) vh.getView(R.id.iv_icon);
                TextView txt_name = (TextView) vh.getView(R.id.txt_share_name);

                view_share.setImageResource(shareBean.shareImage);
                txt_name.setText(shareBean.shareName);
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
                View itemRoot = inflateItemView(R.layout.item_share, null);
                return new BaseViewHolder(itemRoot);
            }
        };

        recyclerView.setAdapter(adapter);
        // Each call adds another divider decoration, so this method should run once per popup, as
        // onCreate does.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.HORIZONTAL, R.drawable.divider_10dp_white));
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object object) {
                ShareBean shareBean = (ShareBean) object;
                int type = shareBean.type;

                // With no listener set, a poster tap does nothing and the popup stays open.
                if (type == 0) {
                    if (shareListener != null) {
                        shareListener.onPosterShare();
                        dismiss();
                    }
                } else if (type == 1) {
                    // Platform shares leave the popup open. Only the poster and cancel paths call
                    // dismiss().
                    shareHelper.share(SHARE_MEDIA.WEIXIN, shareInfo.getImageUrl(), shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getContent(), new ShareResultListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            super.onResult(platform);

                        }
                    });

                } else if (type == 2) {
                    // Same call as the WeChat branch but aimed at Moments; the result callback
                    // only forwards to the base listener.
                    shareHelper.share(SHARE_MEDIA.WEIXIN_CIRCLE, shareInfo.getImageUrl(), shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getContent(), new ShareResultListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            super.onResult(platform);
                        }
                    });

                } else if (type == 3) {
                    shareHelper.share(SHARE_MEDIA.SINA, shareInfo.getImageUrl(), shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getContent(), new ShareResultListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            super.onResult(platform);

                        }
                    });

                } else if (type == 4) {
                    shareHelper.share(SHARE_MEDIA.QQ, shareInfo.getImageUrl(), shareInfo.getUrl(), shareInfo.getTitle(), shareInfo.getContent(), new ShareResultListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            super.onResult(platform);

                        }
                    });

                } else if (type == 5) {

                    // context is the Activity given to the constructor, so the report screen
                    // starts from that Activity.
                    ActivityNavigator.start(context, ReportActivity.class);
                }
            }
        });
    }

    private void initViewListener() {
        // Cancel only dismisses; it does not call anything on shareListener.
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The click handler reads the field at tap time, so a listener set after creation is used by
     * the next poster tap.
     */
    public void setShareListener(OnShareActionListener shareListener) {
        this.shareListener = shareListener;
    }

    /**
     * onPosterShare runs just before the popup dismisses itself on a poster tap.
     */
    public interface OnShareActionListener {

        void onShareDismiss();

        /**
         * 海报分享
         */
        void onPosterShare();
    }

}
