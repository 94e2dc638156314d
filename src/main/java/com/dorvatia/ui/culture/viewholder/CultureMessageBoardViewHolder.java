/*
 * Renders one message-board entry: the poster's name, avatar, send time, text, like count and
 * liked state, an optional reply block, and a three-column grid of attached photos. The
 * constructor keeps its own reference to the row view, and initViews resolves the children with
 * findViewById before bind fills them from a MessageBoardBean. Each bind installs a new anonymous
 * adapter on the photo grid. Tapping a thumbnail opens an XPopup image viewer over the same list,
 * and the viewer's source-view callback maps its current page back to a child of the grid, so the
 * viewer can tie back to the matching thumbnail.
 */
package com.dorvatia.ui.culture.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiUrls;
import app.auth.HighlightUtils;
import app.util.DateUtils2;
import app.util.DensityUtil;
import app.util.StringUtils;

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.MessageBoardBean;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.shapeview.view.SuperShapeLinearLayout;

import java.util.ArrayList;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

public class CultureMessageBoardViewHolder extends BaseViewHolder {

    public TextView userNameView;
    public TextView timeView;
    public TextView likeCountView;
    public TextView likeView;
    public TextView toPersonNameView;
    public TextView toPersonContentView;
    public TextView toPersonTimeView;
    public TextView contentView;
    public ImageView avatarView;
    public SuperShapeLinearLayout replyLayout;
    public RecyclerView photoRecycler;
    /**
     * This field hides the itemView inherited from RecyclerView.ViewHolder. It is assigned in the
     * constructor before initViews runs, so the lookups have a root view.
     */
    public View itemView;

    public Context mContext;

    public CultureMessageBoardViewHolder(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        mContext = context;
        initViews();
    }

    /**
     * Uses findViewById on the stored row view instead of getView. An id missing from the layout
     * leaves its field null, and bind then fails when it uses that field.
     */
    public final void initViews() {
        avatarView = itemView.findViewById(R.id.img_userHead);
        userNameView = itemView.findViewById(R.id.tv_userName);
        timeView = itemView.findViewById(R.id.tv_time);
        likeCountView = itemView.findViewById(R.id.tv_zanNum);
        likeView = itemView.findViewById(R.id.tv_zan);
        contentView = itemView.findViewById(R.id.tv_title);
        photoRecycler = itemView.findViewById(R.id.recycle_photo);
        toPersonNameView = itemView.findViewById(R.id.tv_toPersonName);
        toPersonContentView = itemView.findViewById(R.id.tv_toPersonContent);
        toPersonTimeView = itemView.findViewById(R.id.tv_toPersonTime);
        replyLayout = itemView.findViewById(R.id.ll_replay);

    }

    public void bind(MessageBoardBean bean) {
        if (bean == null) {
            return;
        }
        userNameView.setText(StringUtils.emptyIfNull(bean.getUserName()));

        // The send time and, further down, the reply time both go through the same
        // minute-precision yyyy-MM-dd HH:mm pattern.
        timeView.setText(DateUtils2.formatWithPattern("yyyy-MM-dd HH:mm", bean.getSendTimeStamp()));

        ImageLoader.loadAvatar(mContext, avatarView, StringUtils.emptyIfNull(bean.getUserAvatar()),
                R.mipmap.ic_defaul_userhead);
        contentView.setText(StringUtils.emptyIfNull(bean.getContent()));

        String likeCount = bean.getLikeNum();
        // An empty like count clears the field instead of leaving the previous row's number. A
        // value such as "0" is shown as it is.
        if (StringUtils.isEmptyString(likeCount)) {
            likeCountView.setText("");
        }
        else {
            likeCountView.setText(likeCount);
        }

        int likeFlag = bean.getLikedFlag();
        // Only a liked flag of exactly 1 selects the like view; any other value deselects it. The
        // selected state is therefore reset on every bind.
        if (likeFlag == 1) {
            likeView.setSelected(true);
        }
        else {
            likeView.setSelected(false);
        }

        int replyStatus = bean.getReplyStatus();
        // Any nonzero status shows the reply block at this point, but the empty-field check below
        // can still hide it.
        if (replyStatus == 0) {
            replyLayout.setVisibility(View.GONE);
        }
        else {
            replyLayout.setVisibility(View.VISIBLE);
        }
        // The reply author is not shown in its own view; the name goes into the prefix of the
        // reply content instead.
        toPersonNameView.setVisibility(View.GONE);
        //设置前景色
        String beginString = "@" + bean.getReplyUserName() + "：";
        // The prefix is "@" plus the reply name plus a full-width colon, and it is passed to
        // HighlightUtils as the part to colour with color_537F. For a reply name abc and content
        // hi, allString is "@abc：hi".
        String allString = beginString + StringUtils.emptyIfNull(bean.getReplyContent());
        toPersonContentView.setText(HighlightUtils.highlight(mContext.getResources().getColor(R.color.color_537F),
                allString, beginString));
        toPersonTimeView.setText(DateUtils2.formatWithPattern("yyyy-MM-dd HH:mm", bean.getReplyTimeStamp()));

        String replyUserName = bean.getReplyUserName();
        String replyContent = bean.getReplyContent();
        String replyTimeStamp = "" + bean.getReplyTimeStamp();
        // If the reply name or the reply content is empty, the block is hidden whatever the status
        // check above decided.
        if (StringUtils.isEmptyString(replyUserName) || StringUtils.isEmptyString(replyContent) ||
                StringUtils.isEmptyString(replyTimeStamp)) {
            replyLayout.setVisibility(View.GONE);
        }
        // 获取图片列表
        ArrayList<String> imgList = (ArrayList<String>) bean.getImgList();
        // Visibility depends only on whether the list has entries; the adapter below is still
        // installed when the list is empty.
        if (imgList.size() != 0) {
            photoRecycler.setVisibility(View.VISIBLE);
        }
        else {
            photoRecycler.setVisibility(View.GONE);
        }
        // A new GridLayoutManager and adapter replace the previous ones on every bind, so the grid
        // always shows the current bean's list.
        photoRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
        photoRecycler.setAdapter(new BaseRecyclerViewAdapter(mContext, imgList) {
            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, final int position, final int itemViewType, Object item) {

                final BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                String url = (String) item;
                final RoundedImageView imageView = (RoundedImageView) baseViewHolder.getView(R.id.img_main);

                String imageUrl = StringUtils.emptyIfNull(url);
                // 判断是否有完整path
                if (!imageUrl.contains("http") && !imageUrl.contains("https")) {
                    imageUrl = ApiUrls.TRIAL_BASE_URL + imageUrl;
                }
                ImageLoader.loadImage(mContext, imageView,
                        imageUrl + ApiUrls.getImageQualitySuffix(),
                        R.mipmap.ic_defaul_90);

                // On each click urls is cleared and refilled from imgList, so the viewer gets a
                // fresh list as it stands at click time and opens at the tapped position.
                final ArrayList<String> urls = new ArrayList<>();
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        urls.clear();
                        for (String url : imgList) {
                            urls.add(url);
                        }
                        // The viewer receives the tapped image view as its source, the list, a
                        // 10dp value converted to pixels, a dark RGB(32, 36, 46) colour, the
                        // source-update callback, and a SmartGlideImageLoader with ic_defaul_200
                        // as its placeholder.
                        new XPopup.Builder(mContext).asImageViewer(
                                imageView,
                                position,
                                urls, false, true, -1, -1,
                                DensityUtil.dp2px(mContext, 10), true, Color.rgb(32, 36, 46),
                                new OnSrcViewUpdateListener() {
                                    @Override
                                    public void onSrcViewUpdate(final ImageViewerPopupView popupView, int position) {
                                        // Takes the grid child at the viewer's current index from
                                        // this thumbnail's parent RecyclerView. This matches the
                                        // right thumbnail only while child index equals adapter
                                        // position, that is, while all thumbnails are laid out.
                                        ImageView srcView =
                                                (ImageView) ((RecyclerView) baseViewHolder.itemView.getParent()).getChildAt(position);
                                        popupView.updateSrcView(srcView);
                                    }
                                },
                                new SmartGlideImageLoader(R.mipmap.ic_defaul_200), null).show();
                    }
                });

            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The item is inflated with no parent, so the grid's layout manager supplies its
                // layout parameters.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_img_only, null, false);
                return new BaseViewHolder(view);
            }
        });
        //防止多次添加ItemDecoration
        if (photoRecycler.getItemDecorationCount() == 0) {
            // The RecyclerView persists across binds while the adapter is replaced each time.
            // Adding the spacing decoration (3 columns, 10dp) only once keeps the gaps from
            // growing on every bind.
            photoRecycler.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtil.dip2px(mContext,
                    10), false));
        }

    }
}
