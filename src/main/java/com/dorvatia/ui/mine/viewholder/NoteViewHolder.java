/*
 * Binds message rows in two forms. The constructor stores only the item view and context. Each
 * bind method looks up the views it needs, so the view fields stay null until a bind runs, and
 * each method fills its own subset. bindNote shows a NoteBean as a reply or a like entry depending
 * on the PageType. bindPersonalNote shows a PersonalNoteBean with its first reply, its like count
 * and a tappable image grid that opens an XPopup image viewer. Avatar and image paths lacking
 * "http" are prefixed with ApiUrls.TRIAL_BASE_URL before loading.
 */
package com.dorvatia.ui.mine.viewholder;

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

import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.dorvatia.R;
import com.dorvatia.model.NoteBean;
import com.dorvatia.model.PersonalNoteBean;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.enums.PageType;
import function.widget.decortion.GridSpaceItemDecoration;
import function.widget.shapeview.view.SuperShapeLinearLayout;

import java.util.ArrayList;

import app.auth.HighlightUtils;

import com.lxj.xpopup.XPopup;

import app.util.StringUtils;
import app.util.DateUtils;
import app.util.DensityUtil;

import app.api.ApiUrls;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;

/**
 * 留言viewHolder
 */
public class NoteViewHolder extends BaseViewHolder {
    public View itemView;
    public Context context;

    public ImageView avatarView;
    public TextView nameView;
    public TextView typeView;
    public TextView contentView;
    public TextView timeView;
    public TextView elvView;

    public SuperShapeLinearLayout replayLayout;
    public TextView toPersonNameView;
    public TextView toPersonContentView;
    public TextView toPersonTimeView;
    public TextView zanNumView;
    public TextView zanView;
    public TextView titleView;
    public RecyclerView photoList;



    /**
     * Unlike the other holders, the constructor does no findViewById; the bind methods do the
     * lookups.
     */
    public NoteViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        this.itemView = itemView;


    }

    /**
     * Views are looked up on every call. They are filled only for PageType.我的留言_互动_回复我的 and
     * PageType.我的留言_互动_点赞; for any other page type they keep their current content.
     */
    public void bindNote(NoteBean bean, PageType pageType, int position){
        if (bean == null) {
            return;
        }

        avatarView = itemView.findViewById(R.id.img_userHead);
        nameView = itemView.findViewById(R.id.tv_userName);
        typeView = itemView.findViewById(R.id.tv_type);
        contentView= itemView.findViewById(R.id.tv_userContent);
        timeView= itemView.findViewById(R.id.tv_time);
        elvView= itemView.findViewById(R.id.tv_elv);

        // For replies, the avatar and name come from the replying user's fields (reAvatar,
        // reUserName). The reply text goes to contentView and the user's own message goes to
        // elvView.
        if( pageType== PageType.我的留言_互动_回复我的){

            typeView.setText(R.string.replay_elv);
            String iconUrl = StringUtils.emptyIfNull(bean.getReAvatar());
            if (!iconUrl.contains("http") && !iconUrl.contains("https")) {
                iconUrl = ApiUrls.TRIAL_BASE_URL + iconUrl;
            }
            ImageLoader.loadAvatar(context, avatarView,
                    StringUtils.removeStringResource(context, iconUrl),R.mipmap.ic_defaul_userhead);

            nameView.setText(StringUtils.emptyIfNull(bean.getReUserName()));
            contentView.setText(StringUtils.emptyIfNull(bean.getReContent()));
            elvView.setText(StringUtils.emptyIfNull(bean.getMyContent()));
            // Dates here use "yyyy.MM.dd", while bindPersonalNote uses "yyyy-MM-dd HH:mm".
            timeView.setText(DateUtils.formatDate(bean.getTime(),"yyyy.MM.dd"));

        }
        //点赞
        if(pageType==PageType.我的留言_互动_点赞){
            typeView.setText(R.string.zan_elv);
            // Like rows hide the content line and show only the user's own message in elvView; the
            // name comes from getName rather than getReUserName.
            contentView.setVisibility(View.GONE);
            String iconUrl = StringUtils.emptyIfNull(bean.getReAvatar());
            if (!iconUrl.contains("http") && !iconUrl.contains("https")) {
                iconUrl = ApiUrls.TRIAL_BASE_URL + iconUrl;
            }
            ImageLoader.loadAvatar(context, avatarView,
                    StringUtils.removeStringResource(context, iconUrl),R.mipmap.ic_defaul_userhead);
            nameView.setText(StringUtils.emptyIfNull(bean.getName()));
            elvView.setText(StringUtils.emptyIfNull(bean.getMyContent()));
            timeView.setText(DateUtils.formatDate(bean.getTime(),"yyyy.MM.dd"));
        }
        //全部
        if(pageType==PageType.我的留言_互动_全部){


        }


    }

    public void bindPersonalNote(PersonalNoteBean bean, PageType pageType, int position){
        if (bean == null) {
            return;
        }

        replayLayout = itemView.findViewById(R.id.ll_replay);
        toPersonNameView = itemView.findViewById(R.id.tv_toPersonName);
        toPersonContentView = itemView.findViewById(R.id.tv_toPersonContent);
        toPersonTimeView = itemView.findViewById(R.id.tv_toPersonTime);
        avatarView = itemView.findViewById(R.id.img_userHead);
        nameView = itemView.findViewById(R.id.tv_userName);
        timeView = itemView.findViewById(R.id.tv_time);
        zanNumView = itemView.findViewById(R.id.tv_zanNum);
        zanView = itemView.findViewById(R.id.tv_zan);
        titleView = itemView.findViewById(R.id.tv_title);
        photoList = itemView.findViewById(R.id.recycle_photo);
        // The divider with id line is set visible on each bind.
        itemView.findViewById(R.id.line).setVisibility(View.VISIBLE);

        String iconUrl = StringUtils.emptyIfNull(bean.getCulturalAvatar());
        if (!iconUrl.contains("http") && !iconUrl.contains("https")) {
            iconUrl = ApiUrls.TRIAL_BASE_URL + iconUrl;
        }
        ImageLoader.loadAvatar(context, avatarView,
                StringUtils.removeStringResource(context, iconUrl),R.mipmap.ic_defaul_userhead);

        nameView.setText(StringUtils.emptyIfNull(bean.getName()));
        timeView.setText(DateUtils.formatDate(bean.getTime(),"yyyy-MM-dd HH:mm"));
        titleView.setText(StringUtils.emptyIfNull(bean.getMyContent()));

        //点赞数
        String ups = bean.getUps();
        // An empty like count is written as an empty string so that a reused row does not keep a
        // previous count.
        if(StringUtils.isEmptyString(ups)){
            zanNumView.setText("");
        }else{
            zanNumView.setText(ups);
        }

        //留言回复列表
        ArrayList<PersonalNoteBean.ReListBean> reList = bean.getReList();
        // Only the first reply is shown. toPersonNameView is hidden because the replier's name is
        // folded into the content text.
        if(reList!=null&&reList.size()!=0){
            PersonalNoteBean.ReListBean reListBean = reList.get(0);
            toPersonNameView.setVisibility(View.GONE);
            // For example, reUserName "abc" and reContent "ok" give "@abc：ok", and highlight
            // colours the prefix "@abc：" with color_537F.
            String content = "@"+reListBean.getReUserName()+"："+StringUtils.emptyIfNull(reListBean.getReContent());
            String s = "@"+reListBean.getReUserName()+"：";
            CharSequence msp = HighlightUtils.highlight(context.getResources().getColor(R.color.color_537F), content,s);
            toPersonContentView.setText(msp);
            toPersonTimeView.setText(DateUtils.formatDate(reListBean.getReTime(),"yyyy-MM-dd HH:mm"));
        }


        //全部
        if(pageType==PageType.我的留言_留言_全部){

            Boolean isFlag = bean.getIsFlag();
            //回复文旅号显示
            if(isFlag){
                replayLayout.setVisibility(View.VISIBLE);
            }else{
                //回复文旅号
                replayLayout.setVisibility(View.GONE);
            }
        }
        //已回复
        if(pageType==PageType.我的留言_留言_已回复){
            replayLayout.setVisibility(View.VISIBLE);
        }
        //未回复
        if(pageType==PageType.我的留言_留言_未回复){
           replayLayout.setVisibility(View.GONE);
        }

        //配图
        ArrayList<String> imgList = bean.getImgList();
        // The grid is hidden when the note has no images, but it still gets a layout manager and
        // adapter.
        photoList.setVisibility(imgList.size()==0?View.GONE:View.VISIBLE);
        photoList.setLayoutManager(new GridLayoutManager(context,3));
        BaseRecyclerViewAdapter baseRecyclerViewAdapter = new BaseRecyclerViewAdapter(context,imgList){

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new BaseViewHolder(LayoutInflater.from(NoteViewHolder.this.context).inflate(R.layout.item_img_only,null,false));
            }

            @Override
            public void bindItemView(RecyclerView.ViewHolder holder, int position, int viewType, Object item) {
                BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
                String data = (String) item;
                final RoundedImageView imageView = (RoundedImageView) baseViewHolder.getView(R.id.img_main);
                String url = StringUtils.emptyIfNull(data);
                // Each thumbnail URL gets the base-URL prefix when it is relative, and then the
                // quality suffix.
                if (!url.contains("http") && !url.contains("https")) {
                    url = ApiUrls.TRIAL_BASE_URL + url;
                }
                ImageLoader.loadImage(NoteViewHolder.this.context, imageView, url+ApiUrls.getImageQualitySuffix(),R.mipmap.ic_defaul_90);


                // One list per bound cell. It is cleared and refilled from imgList on each tap, so
                // the viewer gets the list's current contents.
                final ArrayList<String> strings = new ArrayList<>();
                baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        strings.clear();

                        for(String bean :imgList ){
                            strings.add(bean);
                        }
                        // Opens the viewer at the tapped cell's adapter position, over all images
                        // of this note.
                        new XPopup.Builder(NoteViewHolder.this.context)
                                .asImageViewer(imageView,position, strings,
                                        false,true,
                                        -1,-1,
                                        DensityUtil.dp2px(NoteViewHolder.this.context,10),
                                        true,
                                        Color.rgb(32, 36, 46),
                                        new OnSrcViewUpdateListener() {
                                            @Override
                                            public void onSrcViewUpdate(ImageViewerPopupView popup, int position) {
                                                // When the viewer changes page, the grid child at
                                                // the same index becomes the popup's source view.
                                                // This takes the child index to equal the image
                                                // index.
                                                RecyclerView recyclerView = (RecyclerView) baseViewHolder.itemView.getParent();
                                                ImageView smallImg = (ImageView) recyclerView.getChildAt(position);
                                                popup.updateSrcView(smallImg);
                                            }
                                        },
                                        new SmartGlideImageLoader(R.mipmap.ic_defaul_200),
                                        null)
                                .show();
                    }
                });


            }
        };
        photoList.setAdapter(baseRecyclerViewAdapter);
        // Added only once per holder, as in the other grids, so rebinding does not stack the 10 dp
        // spacing.
        if(photoList.getItemDecorationCount()==0){
            photoList.addItemDecoration(new GridSpaceItemDecoration(
                    3, DensityUtil.dpToPx(context, 10), false));
        }

    }



}
