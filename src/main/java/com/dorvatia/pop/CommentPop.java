/*
 * Shows a bottom input bar for writing a comment or a reply. A given ReplayBean fills a header
 * with that user's avatar, name, content and time and sets a reply hint; with no ReplayBean the
 * header is hidden. The keyboard send action and the send icon both need non-empty text, then
 * dismiss and pass the text to onSend; the like icon calls onLike and then dismisses. onCreate
 * ends by handing the comment layout to the listener, and each dismissal calls listener.dismiss.
 */
package com.dorvatia.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.dorvatia.R;
import com.dorvatia.model.ReplayBean;

import function.widget.shapeview.view.SuperShapeEditText;

import app.support.FontHelper;

import app.util.StringUtils;
import app.util.ToastUtils;

import app.api.ApiUrls;

import image.ImageLoader;

public class CommentPop extends BottomPopupView {

    public SuperShapeEditText editText;
    public Context context;
    public CommentListener listener;
    public ReplayBean replayBean;
    public LinearLayout commentLayout;

    public CommentPop(@NonNull Context context, CommentListener listener, ReplayBean replayBean) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.replayBean = replayBean;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_comment_pop;
    }

    @Override
    public void onCreate() {
        super.onCreate();


        ImageView img_userHead = findViewById(R.id.img_userHead);

        TextView tv_elvName = findViewById(R.id.tv_elvName);
        TextView tv_elvContent = findViewById(R.id.tv_elvContent);
        TextView tv_elvTime = findViewById(R.id.tv_elvTime);
        RelativeLayout rl_user = findViewById(R.id.rl_user);
        // editText is assigned only here, so setText and getContent need onCreate to have run
        // first.
        editText = findViewById(R.id.et_elv);
        commentLayout = findViewById(R.id.ll_comment);

        FontHelper.getInstance().setTypeface(editText, "FZ_BY_JT.TTF");

        if (replayBean != null){
            String userHead = StringUtils.emptyIfNull(replayBean.getUserHead());
            // The avatar address gets ApiUrls.getImageQualitySuffix() appended, and
            // ic_defaul_userhead is passed as the placeholder image.
            ImageLoader.loadImage(context, img_userHead,userHead+ ApiUrls.getImageQualitySuffix(),R.mipmap.ic_defaul_userhead);
            tv_elvName.setText(StringUtils.emptyIfNull(replayBean.getUserName()));
            tv_elvContent.setText(StringUtils.emptyIfNull(replayBean.getUserContent()));
            tv_elvTime.setText(StringUtils.emptyIfNull(replayBean.getUserTime()));
            editText.setHint("回复@"+ StringUtils.emptyIfNull(replayBean.getUserName())+"：");
        }else {
            rl_user.setVisibility(GONE);
        }

        // 键盘发送动作
        editText.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Returning false on empty input leaves the action unconsumed; every other path
            // returns true.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // With no listener the send action still returns true, yet nothing is sent and the
                // popup stays open.
                if (listener != null) {
                    if (TextUtils.isEmpty(getContent())) {
                        ToastUtils.showToast("请输入内容");
                        return false;
                    } else {
                        dismiss();
                        listener.onSend(getContent());
                    }
                }
            }
            return true;
        });

        // Same check as the keyboard path, but empty input only shows the toast, since a click has
        // no result to return.
        findViewById(R.id.img_send).setOnClickListener(v -> {
            if (listener != null){
                if (TextUtils.isEmpty(getContent())){
                    ToastUtils.showToast("请输入内容");
                }else {
                    dismiss();
                    listener.onSend(getContent());
                }
            }

        });

        // With no listener the like icon does nothing, not even dismiss.
        findViewById(R.id.img_zan).setOnClickListener(v -> {
            if (listener != null){
                listener.onLike();
                dismiss();
            }
        });

        if (listener != null){
            // Runs last in onCreate, after every view is found and every handler is set, so the
            // listener receives a fully set-up layout.
            listener.onCommentBarCreated(commentLayout);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        if (listener != null)
            listener.dismiss();
    }

    /**
     * getLocationOnScreen fills x at index 0 and y at index 1, and only y is returned, for example
     * 1620 for a view near the bottom of the screen.
     */
    public final int getScreenY(View view) {
        int[] loction = new int[2];
        view.getLocationOnScreen(loction);
        return loction[1];
    }

    /**
     * Empties the field and drops focus so it is blank for the next comment.
     */
    public void setText() {
        editText.setText("");
        editText.clearFocus();
    }

    private String getContent() {
        return editText.getText().toString();
    }

    public interface CommentListener {
        void onSend(String contentStr);
        void onLike();
        void dismiss();
        void onCommentBarCreated(View commentBar);
    }
}
