/*
 * Shows a bottom comment dialog for one target id, with two lists of the same comments: one loaded
 * with the 最热 label and one with the 最新 label. The two tab labels only switch which list is
 * visible, and sortType records the choice. Tapping an avatar or time row stores parentId and
 * childId before a CommentPop opens. onSend then posts the typed text with those ids. Like taps,
 * onSend and updateLike each send a ContentApi request, and every callback first checks the shared
 * dismissed flag.
 */
package app.support;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.AppContext;
import com.dorvatia.R;
import com.dorvatia.http.HttpResponse;
import com.dorvatia.http.HttpResultChecker;
import com.dorvatia.model.CommentDetailBean;
import com.dorvatia.model.CommentDetailBean.ChildListBean;
import com.dorvatia.model.ReplayBean;
import com.dorvatia.pop.CommentPop;
import com.dorvatia.pop.PublicToastPop;
import com.dorvatia.ui.mine.activity.LoginActivity;
import com.dorvatia.widget.JustifyTextView;

import app.api.ContentApi;
import app.util.JsonHelper;
import app.util.StringUtils;

import function.adapter.BaseRecyclerViewAdapter;
import function.adapter.viewholder.BaseViewHolder;
import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;
import callback.ResultCallback;
import event.EventMessage;
import image.ImageLoader;
import pager.ContentDialog;
import support.ActivityNavigator;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 名称：CommentDialog
 *
 *  评论弹窗
 */
public class CommentDialog implements View.OnClickListener , CommentPop.CommentListener {
    /**
     * Created on the first getInstance call and kept afterwards, so every field below outlives a
     * single show and is overwritten by the next one.
     */
    private static CommentDialog instance;
    private Context context;
    /**
     * Set by the tab clicks and reset to 最热 by show. The like callbacks read it to decide which
     * list to reload.
     */
    private PageType sortType = PageType.最热;
    private int targetId;

    /**
     * Every network callback in this class returns at once when this is TRUE. onDismissEvent is
     * the only code that changes it, and it only ever sets TRUE.
     */
    private Boolean dismissed = Boolean.FALSE;
    /**
     * Clears the reply target ids so the next post is not tied to an earlier comment, then rebinds
     * both lists if they have adapters.
     */
    @Override
    public void dismiss(){
        parentId = 0;
        childId = 0;
        if (hotRecycler.getAdapter() != null) {
            hotRecycler.getAdapter().notifyDataSetChanged();
        }
        if (newRecycler.getAdapter() != null) {
            newRecycler.getAdapter().notifyDataSetChanged();
        }
    }
    /**
     * Reacts only to messages of type 评论弹窗消失 and ignores every other type. Once one arrives, the
     * dismissed flag stays TRUE.
     */
    @Subscribe
    public void onDismissEvent(EventMessage msg){
        if (msg.getType() == PageType.评论弹窗消失){
            dismissed  = Boolean.TRUE;
        }
    }
    /**
     * Lazily creates the single instance. There is no locking, so callers are expected to stay on
     * one thread.
     */
    public static CommentDialog getInstance(){
        if(instance == null){
            instance = new CommentDialog();
        }
        return instance;
    }
    /**
     * Rebuilds the whole dialog on each call. It replaces the stored context, the target id and
     * every view field, so views from an earlier dialog are no longer used.
     */
    public void show(Context context, int targetId) {

        this.context = context;
        this.targetId = targetId;
        sortType = PageType.最热;
        // Posts the 评论弹窗消失 message on the default EventBus before the new dialog is built. Any
        // subscriber registered at that moment, including onDismissEvent, receives it.
        EventBus.getDefault().post(new EventMessage(PageType.评论弹窗消失));
        dialog = new ContentDialog(context, R.style.BottomScheme, R.layout.elv_dialog_helper_layout);
        dialog.setAnimationRes(R.style.AnimationBottomFade);
        dialog.showDialog(true);

        View pop = dialog.getContentView();
        TextView tvAllElvHint = pop.findViewById(R.id.tv_allElvHint);
        tvElvNum = pop.findViewById(R.id.tv_elvNum);
        etElv = pop.findViewById(R.id.et_elv);
        ImageView imgZan = pop.findViewById(R.id.img_zan);
        ImageView imgSend = pop.findViewById(R.id.img_send);
        tvMostHot = pop.findViewById(R.id.tv_mostHot);
        tvMostNew = pop.findViewById(R.id.tv_mostNew);
        hotRecycler = pop.findViewById(R.id.recycle_hot);
        newRecycler = pop.findViewById(R.id.recycle_new);
        tvMostHot.setOnClickListener(this);
        tvMostNew.setOnClickListener(this);
        imgZan.setOnClickListener(this);
        imgSend.setOnClickListener(this);
        etElv.setOnClickListener(this);

        FontHelper.getInstance().applyFont(tvAllElvHint, "SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().applyFont(tvElvNum,"SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().applyFont(tvMostHot,"SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().applyFont(tvMostNew,"SourceHanSerifCN-Bold.otf");
        FontHelper.getInstance().applyFont(etElv, "FZ_BY_JT.TTF");
        //展示评论列表
        loadComments(hotRecycler, PageType.最热.getLabel());
        // Sends two independent requests. Each fills its own list when its response arrives, in
        // whichever order they come back.
        loadComments(newRecycler, PageType.最新.getLabel());
        dialog.show();
    }
    ContentDialog dialog;
    /**
     * Reply target ids passed to postComment. 0 is the value after dismiss. A top-level tap sets
     * both to the comment's id, and a reply tap sets the parent comment's id and the reply's id.
     */
    int parentId = 0;
    int childId = 0;
    TextView tvElvNum, tvMostHot, tvMostNew;
    RecyclerView hotRecycler ,newRecycler;
    SuperShapeTextView etElv;
    /**
     * Fetches comments for the current targetId with the given label. On success, it hands the
     * parsed list to showCommentList for the given RecyclerView.
     */
    private void loadComments(RecyclerView recyclerView, String type) {
        ContentApi contentApi = new ContentApi(context, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                // Responses that arrive after the dismissed flag is TRUE are dropped without
                // touching any view.
                if(dismissed){
                    return;
                }
                if (HttpResultChecker.isSuccess(result)) {
                    // totalElements falls back to "0" when missing. It is only used as display
                    // text.
                    String totalElements = JsonHelper.getStringOrDefault(result.data, "totalElements", "0");
                    JSONArray jsonArray = JsonHelper.getJsonArray(result.data, "list", null);
                    // An empty or missing list skips showCommentList. The count text and the
                    // list's previous adapter then stay as they were.
                    if (!StringUtils.isEmptyJsonArray(jsonArray)) {
                        ArrayList<CommentDetailBean> commentList = JsonHelper.toObjectList(jsonArray, CommentDetailBean.class);
                        showCommentList(recyclerView, commentList, totalElements);
                    }
                }
            }
        });
        //默认1/10000
        contentApi.fetchComments(targetId, type, 1,10000);
    }

    @Override
    public void onClick(View v) {
        // The two tab cases only change visibility, colours and sortType and do not reload
        // anything. Both lists were already loaded by show.
        switch (v.getId()) {
            case R.id.tv_mostHot:
                sortType = PageType.最热;
                newRecycler.setVisibility(View.GONE);
                hotRecycler.setVisibility(View.VISIBLE);
                tvMostHot.setTextColor(context.getResources().getColor(R.color.color_4D4D4D));
                tvMostNew.setTextColor(context.getResources().getColor(R.color.color_A4A4A4));
                break;
            case R.id.tv_mostNew:
                sortType = PageType.最新;
                newRecycler.setVisibility(View.VISIBLE);
                hotRecycler.setVisibility(View.GONE);
                tvMostHot.setTextColor(context.getResources().getColor(R.color.color_A4A4A4));
                tvMostNew.setTextColor(context.getResources().getColor(R.color.color_4D4D4D));
                break;
            // Opens the reply pop with no quoted comment. parentId and childId keep whatever value
            // the last avatar or time tap, or dismiss, left in them.
            case R.id.et_elv:
            case R.id.img_send:
                if(AppContext.getInstance().isLoggedIn()){
                    showReplyPop(null);
                }else {
                    //登录
                    ActivityNavigator.start(context, LoginActivity.class);
                }
                break;
        }
    }
    View anchorView = null;
    /**
     * Returns only the y coordinate of the view's top edge on screen, from getLocationOnScreen.
     */
    private int getScreenY(View v) {
        int[] location = new int[2];
        v.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Whichever list loads last writes the shared count label, wrapped in full-width brackets. For
     * example, "12" shows as （12）. A new layout manager and adapter replace any earlier ones.
     */
    private void showCommentList(RecyclerView recyclerView, ArrayList<CommentDetailBean> commentList, String totalElements) {
        tvElvNum.setText("（"+totalElements+"）");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CommentAdapter(CommentDialog.this, context, commentList, commentList, recyclerView));
    }

    /**
     * The pop closes on back press but not on an outside touch. This class is passed as its
     * listener, so onSend and dismiss come back here.
     */
    private void showReplyPop(ReplayBean replayBean) {
        CommentPop commentPop = new CommentPop(context, this,replayBean);
        new XPopup.Builder(context)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(false)
                .asCustom(commentPop)
                .show();
    }

    /**
     * A liked value of true calls likeComment and false calls unlikeComment. On success only
     * the list of the current tab is reloaded; no bean is changed here.
     */
    public final void updateLike(int commentId, Boolean liked) {
        ContentApi contentApi = new ContentApi(context, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                if(dismissed){
                    return;
                }
                if (HttpResultChecker.isSuccess(result)) {
                    reloadComments(CommentDialog.this, sortType == PageType.最新 ? newRecycler : hotRecycler, sortType.getLabel());
                }
            }
        });
        if(liked){
            contentApi.likeComment(commentId, false);
        }else {
            contentApi.unlikeComment(commentId, false);
        }
    }

    /**
     * Binds top-level comments and nests a ChildCommentAdapter for each comment's replies.
     * recyclerView is kept so reply taps can scroll the outer list.
     */
    class CommentAdapter extends BaseRecyclerViewAdapter {
        RecyclerView recyclerView;
        ArrayList<CommentDetailBean> comments;
        /**
         * showCommentList passes the same list as both commentList and comments. The base class
         * gets one reference, and comments is used here only for its size.
         */
        public CommentAdapter(CommentDialog commentDialog, Context context, ArrayList<CommentDetailBean> commentList, ArrayList<CommentDetailBean> comments, RecyclerView recyclerView) {
            super(context, commentList);
            this.comments = comments;
            this.recyclerView = recyclerView;
        }

        /**
         * The local tvElvNum declared here hides the dialog's count label of the same name, so the
         * like count and the total count never share a view.
         */
        @Override
        public void bindItemView(RecyclerView.ViewHolder holder, int parentPosition, int secondPosition, Object object) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            CommentDetailBean commentBean = (CommentDetailBean) object;

            //获取View
            ImageView imgUserHead = (ImageView) baseViewHolder.getView(R.id.img_userHead);
            TextView tvElvName = (TextView) baseViewHolder.getView(R.id.tv_elvName);
            JustifyTextView tvElvContent = (JustifyTextView) baseViewHolder.getView(R.id.tv_elvContent);
            TextView tvElvTime = (TextView) baseViewHolder.getView(R.id.tv_elvTime);
            TextView tvElvNum = (TextView) baseViewHolder.getView(R.id.tv_elvNum);
            TextView tvElv = (TextView) baseViewHolder.getView(R.id.tv_elv);
            TextView tvOpen = (TextView) baseViewHolder.getView(R.id.tv_open);
            LinearLayout llEmpty = (LinearLayout) baseViewHolder.getView(R.id.ll_empty_hint);
            FontHelper.getInstance().applyFont(tvElvName, "SourceHanSerifCN-Bold.otf");
            FontHelper.getInstance().applyFont(tvElvContent, "FZ_BY_JT.TTF");
            FontHelper.getInstance().applyFont(tvElvTime, "FZ_BY_JT.TTF");
            FontHelper.getInstance().applyFont(tvElvNum, "FZ_BY_JT.TTF");
            FontHelper.getInstance().applyFont(tvOpen, "SourceHanSerifCN-Bold.otf");
            //绑定数据
            String userImg = StringUtils.emptyIfNull(commentBean.getUserImg());
            ImageLoader.load(context,imgUserHead,userImg,R.mipmap.ic_defaul_userhead);
            tvElvName.setText(StringUtils.emptyIfNull(commentBean.getUserName()));
            tvElvContent.setText(StringUtils.emptyIfNull(commentBean.getContent()));
            tvElvTime.setText(StringUtils.emptyIfNull(commentBean.getCommentTime()));
            tvElvNum.setText(StringUtils.emptyIfNull(commentBean.getLikeNum()));
            //点赞
            tvElv.setSelected(commentBean.getLikeFlag());
            // The label text and selected state both follow getOpen. The reply list below is
            // trimmed according to the same flag.
            tvOpen.setText(commentBean.getOpen() ? "收起所有回复" : "展开所有回复");
            tvOpen.setSelected(commentBean.getOpen());
            // Only the last row shows the empty-hint block. With 4 comments, that is position 3.
            llEmpty.setVisibility((parentPosition == comments.size() - 1) ? View.VISIBLE : View.GONE);
            //点击事件
            baseViewHolder.getView(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When logged out, the tap opens LoginActivity and sends no request.
                    if(AppContext.getInstance().isLoggedIn()){
                        //点赞
                        ContentApi contentApi = new ContentApi(context, new ResultCallback<HttpResponse>() {
                            @Override
                            public void onResult(HttpResponse result) {
                                if(dismissed){
                                    return;
                                }
                                if (HttpResultChecker.isSuccess(result)){
                                    // The bean and views change only after the server reports
                                    // success. For example, likeNum "5" with flag false sends
                                    // likeComment, and the callback flips the flag to true and
                                    // stores "6".
                                    commentBean.setLikeFlag(!commentBean.getLikeFlag());
                                    tvElv.setSelected(commentBean.getLikeFlag());
                                    // Integer.parseInt throws NumberFormatException if the string
                                    // from valueOrZero is not a decimal integer.
                                    int likeNum = Integer.parseInt(StringUtils.valueOrZero(commentBean.getLikeNum(), true));
                                    if(commentBean.getLikeFlag()){
                                        likeNum = likeNum + 1;
                                    }else {
                                        likeNum = likeNum - 1;
                                    }
                                    commentBean.setLikeNum(likeNum+"");
                                    tvElvNum.setText(StringUtils.emptyIfNull(commentBean.getLikeNum()));
                                    // The row in the visible list was already updated in place, so
                                    // only the other tab's list is fetched again. From 最热, that is
                                    // newRecycler with the 最新 label.
                                    if(sortType == PageType.最新){
                                        reloadComments(CommentDialog.this,hotRecycler,PageType.最热.getLabel());
                                    }else {
                                        reloadComments(CommentDialog.this,newRecycler,PageType.最新.getLabel());
                                    }
                                }
                            }
                        });
                        // The request is chosen from the flag before it flips: already liked sends
                        // unlikeComment, otherwise likeComment.
                        if(commentBean.getLikeFlag()){
                            contentApi.unlikeComment(commentBean.getId(),false);
                        }else {
                            contentApi.likeComment(commentBean.getId(),false);
                        }
                    }else {
                        //登录
                        ActivityNavigator.start(context,LoginActivity.class);
                    }

                }
            });
            tvOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the open state on the shared bean, then rebinds every row.
                    // bindItemView recomputes the visible replies and the label.
                    commentBean.setOpen(!commentBean.getOpen());
                    notifyDataSetChanged();
                }
            });
            imgUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ids are stored before the login check, so they stay set even when the
                    // login screen opens instead of the pop.
                    parentId = commentBean.getId();
                    childId = commentBean.getId();
                    if(AppContext.getInstance().isLoggedIn()){
                        anchorView = v;
                        // Scrolls the outer comment list so the tapped view moves toward the top
                        // of the list.
                        scrollToAnchor(anchorView,recyclerView,recyclerView);
                        // The quoted comment shown in the pop is built from this row's bean
                        // fields.
                        ReplayBean replayBean = new ReplayBean();
                        replayBean.setUserHead(commentBean.getUserImg());
                        replayBean.setUserName(commentBean.getUserName());
                        replayBean.setUserContent(commentBean.getContent());
                        replayBean.setUserTime(commentBean.getCommentTime());
                        showReplyPop(replayBean);
                    }else {
                        //登录
                        ActivityNavigator.start(context,LoginActivity.class);
                    }
                }
            });
            baseViewHolder.getView(R.id.rl_time).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parentId = commentBean.getId();
                    childId = commentBean.getId();
                    if(AppContext.getInstance().isLoggedIn()){
                        anchorView = v;
                        scrollToAnchor(anchorView,recyclerView,recyclerView);
                        ReplayBean replayBean = new ReplayBean();
                        replayBean.setUserHead(commentBean.getUserImg());
                        replayBean.setUserName(commentBean.getUserName());
                        replayBean.setUserContent(commentBean.getContent());
                        replayBean.setUserTime(commentBean.getCommentTime());
                        showReplyPop(replayBean);
                    }else {
                        //登录
                        ActivityNavigator.start(context,LoginActivity.class);
                    }
                }
            });
            //展示二级回复列表
            RecyclerView recycleviewChild = (RecyclerView) baseViewHolder.getView(R.id.recycleview_child);
            recycleviewChild.setLayoutManager(new LinearLayoutManager(context));
            ArrayList<ChildListBean> childList = commentBean.getChildList();
            // With more than one reply and the bean closed, only the first reply is shown.
            // Otherwise the bean's own list object is passed on. For example, 3 replies closed
            // show 1, and open show 3.
            if(childList != null && childList.size() != 0){
                ArrayList<ChildListBean> childReplies = new ArrayList<>();
                if(childList.size() > 1 && !commentBean.getOpen()){
                    ChildListBean replyBean = childList.get(0);
                    childReplies.add(replyBean);
                }else {
                    childReplies = childList;
                }
                // The open/close label appears only when there is something to hide, that is, more
                // than one reply.
                tvOpen.setVisibility(childList.size() > 1? View.VISIBLE:View.GONE);
                recycleviewChild.setAdapter(new ChildCommentAdapter(this,context,childReplies,commentBean));
            }else {
                tvOpen.setVisibility(View.GONE);
                // Clearing the adapter stops a recycled holder from still showing the replies of
                // the comment it was bound to before.
                recycleviewChild.setAdapter(null);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates item_elv with no parent view and wraps it in BaseViewHolder for
            // bindItemView.
            return new BaseViewHolder(LayoutInflater.from(CommentDialog.this.context).inflate(R.layout.item_elv, null, false));
        }
    }

    /**
     * Binds the replies of one parent comment. parentBean supplies parentId for replies, and
     * commentAdapter gives access to the outer list for scrolling.
     */
    class ChildCommentAdapter extends BaseRecyclerViewAdapter{
        CommentDetailBean parentBean;
        CommentAdapter commentAdapter;
        public ChildCommentAdapter(CommentAdapter commentAdapter,Context context, ArrayList<ChildListBean> data, CommentDetailBean parentBean) {
            super(context, data);
            this.commentAdapter = commentAdapter;
            this.parentBean = parentBean;
        }

        @Override
        public void bindItemView(RecyclerView.ViewHolder holder, int parentPosition, int secondPosition, Object object) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            ChildListBean childBean = (ChildListBean) object;

            //获取View
            ImageView imgUserHead = (ImageView) baseViewHolder.getView(R.id.img_userHead);
            TextView tvElvName = (TextView) baseViewHolder.getView(R.id.tv_elvName);
            TextView tvElvChildName = (TextView) baseViewHolder.getView(R.id.tv_elvChildName);
            JustifyTextView tvElvContent = (JustifyTextView) baseViewHolder.getView(R.id.tv_elvContent);
            TextView tvElvTime = (TextView) baseViewHolder.getView(R.id.tv_elvTime);
            TextView tvElvNum = (TextView) baseViewHolder.getView(R.id.tv_elvNum);
            TextView tvElv = (TextView) baseViewHolder.getView(R.id.tv_elv);
            FontHelper.getInstance().applyFont(tvElvName, "SourceHanSerifCN-Bold.otf");
            FontHelper.getInstance().applyFont(tvElvContent, "FZ_BY_JT.TTF");
            FontHelper.getInstance().applyFont(tvElvTime, "FZ_BY_JT.TTF");
            FontHelper.getInstance().applyFont(tvElvNum, "FZ_BY_JT.TTF");
            FontHelper.getInstance().applyFont(tvElvChildName, "SourceHanSerifCN-Bold.otf");
            //绑定数据
            String userImg = StringUtils.emptyIfNull(childBean.getUserImg());
            ImageLoader.load(context,imgUserHead,userImg, R.mipmap.ic_defaul_userhead);
            String reUserName = StringUtils.emptyIfNull(childBean.getReUserName());
            // The replied-to user name is hidden whenever it is null or empty after emptyIfNull.
            tvElvChildName.setVisibility( StringUtils.isNotEmpty(reUserName) ? View.VISIBLE:View.GONE);
            tvElvChildName.setText(reUserName);
            tvElvName.setText(StringUtils.emptyIfNull(childBean.getUserName()));
            tvElvContent.setText(StringUtils.emptyIfNull(childBean.getContent()));
            tvElvTime.setText(StringUtils.emptyIfNull(childBean.getCommentTime()));
            tvElvNum.setText(StringUtils.emptyIfNull(childBean.getLikeNum()));
            //点赞
            tvElv.setSelected(childBean.getLikeFlag());
            //点击事件
            baseViewHolder.getView(R.id.ll_zan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(AppContext.getInstance().isLoggedIn()){
                        //点赞
                        ContentApi contentApi = new ContentApi(context, new ResultCallback<HttpResponse>() {
                            @Override
                            public void onResult(HttpResponse result) {
                                if(dismissed){
                                    return;
                                }
                                if (HttpResultChecker.isSuccess(result)){
                                    // Same success-only flow as for top-level likes. The flag
                                    // flips, the count moves by one in the new direction, and the
                                    // other tab's list is reloaded.
                                    childBean.setLikeFlag(!childBean.getLikeFlag());
                                    tvElv.setSelected(childBean.getLikeFlag());
                                    int likeNum = Integer.parseInt(StringUtils.valueOrZero(childBean.getLikeNum(), true));
                                    if(childBean.getLikeFlag()){
                                        likeNum = likeNum + 1;
                                    }else {
                                        likeNum = likeNum - 1;
                                    }
                                    childBean.setLikeNum(likeNum+"");
                                    tvElvNum.setText(StringUtils.emptyIfNull(childBean.getLikeNum()));
                                    if(sortType == PageType.最新){
                                        reloadComments(CommentDialog.this,hotRecycler,PageType.最热.getLabel());
                                    }else {
                                        reloadComments(CommentDialog.this,newRecycler,PageType.最新.getLabel());
                                    }
                                }
                            }
                        });
                        if(childBean.getLikeFlag()){
                            contentApi.unlikeComment(childBean.getId(),false);
                        }else {
                            contentApi.likeComment(childBean.getId(), false);
                        }
                    }else {
                        //登录
                        ActivityNavigator.start(context,LoginActivity.class);
                    }
                }
            });
            imgUserHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A reply tap targets the parent comment as parentId and this reply as
                    // childId. For example, a reply with id 42 under comment 7 gives 7 and 42.
                    parentId = parentBean.getId();
                    childId = childBean.getId();
                    if(AppContext.getInstance().isLoggedIn()){
                        anchorView = v;
                        // Scrolls the outer list, not this nested one, by the position of the
                        // tapped view inside it.
                        scrollToAnchor(anchorView,commentAdapter.recyclerView,commentAdapter.recyclerView);
                        ReplayBean replayBean = new ReplayBean();
                        replayBean.setUserHead(childBean.getUserImg());
                        replayBean.setUserName(childBean.getUserName());
                        replayBean.setUserContent(childBean.getContent());
                        replayBean.setUserTime(childBean.getCommentTime());
                        showReplyPop(replayBean);
                    }else {
                        //登录
                        ActivityNavigator.start(context,LoginActivity.class);
                    }
                }
            });
            baseViewHolder.getView(R.id.rl_time).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    parentId = parentBean.getId();
                    childId = childBean.getId();
                    if(AppContext.getInstance().isLoggedIn()){
                        anchorView = v;
                        scrollToAnchor(anchorView,commentAdapter.recyclerView,commentAdapter.recyclerView);
                        ReplayBean replayBean = new ReplayBean();
                        replayBean.setUserHead(childBean.getUserImg());
                        replayBean.setUserName(childBean.getUserName());
                        replayBean.setUserContent(childBean.getContent());
                        replayBean.setUserTime(childBean.getCommentTime());
                        showReplyPop(replayBean);
                    }else {
                        //登录
                        ActivityNavigator.start(context,LoginActivity.class);
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(CommentDialog.this.context).inflate(R.layout.item_elv_child, null, false));
        }
    }

    /**
     * anchor minus anchorHeight equals the anchor's top edge, so the scroll distance is that top
     * minus the list's top. For example, an anchor top of 900 and height 60 with the list top at
     * 300 gives 960 - 300 - 60 = 600 pixels.
     */
    public void scrollToAnchor(View anchorView, RecyclerView recyclerView,View view) {
        int anchor = getScreenY(anchorView) + anchorView.getHeight();
        int anchorHeight = anchorView.getHeight();
        // The anchor's position is measured at call time, but the list's top is measured only when
        // the runnable runs 300 ms later.
        anchorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                int listTop = getScreenY(recyclerView);
                recyclerView.smoothScrollBy(0, anchor - listTop - anchorHeight);
            }
        }, 300);
    }

    /**
     * Delegates to loadComments on the given instance. Callbacks use it with CommentDialog.this to
     * refresh one list.
     */
    private void reloadComments(CommentDialog commentDialog, RecyclerView recyclerView, String label) {
        commentDialog.loadComments(recyclerView, label);
    }

    @Override
    public void onCommentBarCreated(View v) {

    }

    /**
     * Called from CommentPop with the typed text, which is posted unchanged.
     */
    @Override
    public void onSend(String content) {
        submitComment(content);
    }

    @Override
    public void onLike() {

    }

    /**
     * On success, shows a PublicToastPop with the elv_success_hint string and does not reload
     * either list.
     */
    private void submitComment(String content) {
        ContentApi contentApi = new ContentApi(context, new ResultCallback<HttpResponse>() {
            @Override
            public void onResult(HttpResponse result) {
                if(dismissed){
                    return;
                }
                if (HttpResultChecker.isSuccess(result)){
                    if (HttpResultChecker.isSuccess(result)) {
                        //评论成功
                        new XPopup.Builder(context)
                                .dismissOnTouchOutside(false)
                                .asCustom(new PublicToastPop(context, context.getResources().getString(R.string.elv_success_hint),0))
                                .show();
                    }
                }
            }
        });
        // Sends the current parentId and childId. These are 0 after dismiss, or the ids from the
        // last avatar or time tap.
        contentApi.postComment(targetId, content, parentId, childId);
    }
}
