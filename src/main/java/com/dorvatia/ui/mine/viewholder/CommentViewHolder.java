/*
 * Fills a comment row from a CommentBean in one of two ways. bindComment uses the views cached by
 * initViews in the constructor: it sets the name, time and title, builds a three-column image grid
 * and wires a like toggle. bindNewsComment instead looks up its own views by id on each call to
 * show an avatar, news image, content, news title, source, release time and comment count.
 * Relative image paths are prefixed with ApiUrls.TRIAL_BASE_URL.
 */
package com.dorvatia.ui.mine.viewholder;

import image.ImageLoader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.model.CommentBean;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.widget.decortion.GridSpaceItemDecoration;

import java.util.ArrayList;

import app.util.StringUtils;
import app.util.DateUtils;
import app.util.DensityUtil;

import app.api.ApiUrls;

public class CommentViewHolder extends BaseViewHolder {

    public ImageView userHeadImage;
    public TextView userNameView;
    public TextView timeView;
    public TextView zanNumView;
    public TextView zanView;
    public TextView titleView;
    public RecyclerView photoList;

    public TextView toPersonNameView;
    public TextView toPersonContentView;
    public TextView toPersonTimeView;

    public Context context;
    public View itemView;
    public CommentViewHolder(View itemView, Context context) {
        super(itemView);
        this.itemView = itemView;
        this.context = context;
        initViews();
    }

    public final void initViews() {
        userHeadImage = itemView.findViewById(R.id.img_userHead);
        userNameView= itemView.findViewById(R.id.tv_userName);
        timeView = itemView.findViewById(R.id.tv_time);
        zanNumView = itemView.findViewById(R.id.tv_zanNum);
        zanView = itemView.findViewById(R.id.tv_zan);
        titleView = itemView.findViewById(R.id.tv_title);
        photoList = itemView.findViewById(R.id.recycle_photo);
        toPersonNameView = itemView.findViewById(R.id.tv_toPersonName);
        toPersonContentView = itemView.findViewById(R.id.tv_toPersonContent);
        toPersonTimeView = itemView.findViewById(R.id.tv_toPersonTime);

    }

    /**
     * Every call sets a new layout manager and adapter on photoList, so the grid reflects only the
     * latest bind.
     */
    public void bindComment(CommentBean bean) {
        if (bean == null) {
            return;
        }
        //名称
        userNameView.setText(StringUtils.emptyIfNull(bean.getName()));
        //时间
        timeView.setText(StringUtils.emptyIfNull(bean.getReleaseTime()));
        //标题
        titleView.setText(StringUtils.emptyIfNull(bean.getTitle()));

        //配图
        photoList.setLayoutManager(new GridLayoutManager(context,3));
        // The grid adapter gets a fresh list of five empty strings, so it always has five cells
        // whatever the bean holds.
        ArrayList<String> strings = new ArrayList<>();
        for (int i=0;i<5;i++){
            strings.add("");
        }
        BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(context,strings){

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(CommentViewHolder.this.context).inflate(R.layout.item_img_only,null,false));
            }

            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                final ImageView imgMain = (ImageView) baseViewHolder.getView(R.id.img_main);
            }
        };
        photoList.setAdapter(baseRecyclerViewAdapter);
        // The holder is reused across binds, so the 10 dp spacing decoration is added only on the
        // first bind; adding it every time would stack the spacing.
        if(photoList.getItemDecorationCount()==0){
            photoList.addItemDecoration(new GridSpaceItemDecoration(
                    3, DensityUtil.dpToPx(context, 10), false));
        }

        //点赞事件
        zanView.setSelected(false);
        zanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // A tap toggles the selected state; each bind starts it cleared.
                    zanView.setSelected(!zanView.isSelected());

            }
        });

    }

    /**
     * Uses local views that shadow the same-named fields. Ids such as img_head, tv_content and the
     * tv_news ones are not looked up by initViews, so this method does not depend on the cached
     * fields.
     */
    public void bindNewsComment(CommentBean bean) {
        if (bean == null) {
            return;
        }

        ImageView userHeadImage = itemView.findViewById(R.id.img_head);
        TextView userNameView= itemView.findViewById(R.id.tv_userName);
        TextView contentView = itemView.findViewById(R.id.tv_content);
        TextView timeView = itemView.findViewById(R.id.tv_time);
        TextView newsTitleView= itemView.findViewById(R.id.tv_newsTitle);
        TextView newsTypeView= itemView.findViewById(R.id.tv_newsType);
        TextView newsTimeView= itemView.findViewById(R.id.tv_newsTime);
        TextView newsElvNumView= itemView.findViewById(R.id.tv_newsElvNum);
        ImageView imageView = itemView.findViewById(R.id.img_main);

        String iconUrl = StringUtils.emptyIfNull(bean.getCulturalAvatar());
        // A path without "http" is treated as relative and prefixed with the base URL; for
        // example, "img/a.png" becomes TRIAL_BASE_URL + "img/a.png".
        if (!iconUrl.contains("http") && !iconUrl.contains("https")) {
            iconUrl = ApiUrls.TRIAL_BASE_URL + iconUrl;
        }
        ImageLoader.loadAvatar(context, userHeadImage, iconUrl,R.mipmap.ic_defaul_userhead);

        //新闻图片
        String imgUrl = StringUtils.emptyIfNull(bean.getIconUrl());
        if (!imgUrl.contains("http") && !imgUrl.contains("https")) {
            imgUrl = ApiUrls.TRIAL_BASE_URL + imgUrl;
        }
        // The quality suffix is appended after the prefixing, so it ends up at the end of the full
        // URL.
        ImageLoader.loadImage(context, imageView, imgUrl+ApiUrls.getImageQualitySuffix(),R.mipmap.ic_defaul_90);
        //名称
        userNameView.setText(StringUtils.emptyIfNull(bean.getName()));
        //时间
        String timeText=""+bean.getTime();
        // The time value was turned into a string by concatenation with "" just above, and is
        // formatted here as "yyyy-MM-dd HH:mm".
        timeView.setText(DateUtils.formatDate(timeText,"yyyy-MM-dd HH:mm"));
        //内容
        contentView.setText(StringUtils.emptyIfNull( bean.getMyContent()));
        //标题相关
        newsTypeView.setText(StringUtils.emptyIfNull(bean.getSourceName()));
        newsTimeView.setText(StringUtils.emptyIfNull(bean.getReleaseTime()));
        newsTitleView.setText(StringUtils.emptyIfNull( bean.getTitle()));;
        // The comment count is also turned into a string by concatenation and then passed to
        // StringUtils.valueOrZero with false as the second argument, while FollowViewHolder passes
        // true.
        newsElvNumView.setText(StringUtils.valueOrZero(bean.getComments()+"",false));
    }
}
