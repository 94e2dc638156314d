/*
 * Shows a list of comments with an edit mode for multi-select deletion. fetchData fills
 * commentList with sample beans and hands it to the RefreshActivity adapter, and onBindItem draws
 * each row's checkbox from the bean's show and select flags. Edit mode, select-all and the delete
 * dialog each change those flags or remove items and then notify the adapter, so the bean flags
 * are the state the rows are redrawn from. The @BindView fields and onViewClicked are attached by
 * the companion binding class.
 */
package com.dorvatia.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvatia.R;
import com.dorvatia.model.CommentBean;
import com.dorvatia.ui.mine.viewholder.CommentViewHolder;

import app.statusbar.StatusBarCompat;

import function.base.activity.RefreshActivity;

import java.util.ArrayList;

import pager.ContentDialog;

import app.util.ToastUtils;

public class MyCommentActivity extends RefreshActivity {

    @BindView(R.id.tv_right)
    public TextView tvRight;
    /**
     * Backing data for fetchData; it is cleared and refilled on every fetch.
     */
    public ArrayList<CommentBean> commentList = new ArrayList<>();
    @BindView(R.id.img_selectAll)
    public ImageView imgSelectAll;
    @BindView(R.id.ll_bottom)
    public RelativeLayout llBottom;
    /**
     * Boxed flags that are flipped with !, so they must stay non-null or unboxing throws.
     */
    public Boolean editMode = false;
    public Boolean selectAllFlag = false;
    /**
     * Replaced with a new dialog each time showDeleteDialog runs.
     */
    public ContentDialog bottomDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_mycomment;
    }

    public void setStatusBar() {
        StatusBarCompat.setTranslucentStatus(this);
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void initParams() {
        setStatusBar();
    }


    @Override
    public RecyclerView.ViewHolder createViewHolder(int viewType) {
        // Every row uses the same layout whatever the viewType.
        View view = inflateView(R.layout.item_culture_message_fragment);
        return new CommentViewHolder(view,activity);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position, int viewType, final Object data) {
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        final CommentBean bean = (CommentBean) data;
        commentViewHolder.bindComment(bean);
        ImageView select = (ImageView) commentViewHolder.getView(R.id.img_select);
        // Checkbox visibility follows bean.getShow, which toggleEditMode sets on every item, so
        // the checkbox appears only in edit mode; its selected state mirrors bean.getSelect.
        select.setVisibility(bean.getShow() ? View.VISIBLE : View.GONE);
        select.setSelected(bean.getSelect());
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only this bean's flag, then redraws the whole list so the checkbox shows
                // the change.
                bean.setSelect(!bean.getSelect());
                adapter.notifyDataSetChanged();
            }
        });

        commentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void fetchData() {

        // Fills the list with sample entries
        commentList.clear();
        // Seven beans titled with suffixes 0 to 6; clearing first keeps repeated fetches from
        // stacking duplicates.
        for (int i = 0; i < 7; i++) {
            CommentBean bean = new CommentBean();
            bean.setTitle("常态-->" + i);
            commentList.add(bean);
        }
        setData(commentList);
    }

    @OnClick({R.id.img_back, R.id.tv_delete, R.id.tv_right, R.id.img_selectAll, R.id.tv_selectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;

            case R.id.tv_right:
                toggleEditMode();
                break;

            case R.id.img_selectAll:
            case R.id.tv_selectAll:
                // Select-all does not read the items' current flags. It flips its own flag and
                // forces every item to match, so if the user deselects one row and taps it again,
                // all rows take the opposite of the last select-all state.
                selectAllFlag = !selectAllFlag;
                imgSelectAll.setSelected(selectAllFlag);
                ArrayList list = adapter.getItems();
                // Casts each item to CommentBean, so the adapter must hold only CommentBean items,
                // as fetchData supplies.
                for (int i = 0; i < list.size(); i++) {
                    ((CommentBean) list.get(i)).setSelect(selectAllFlag);
                }
                adapter.notifyDataSetChanged();
                break;
        }
    }

    public final void showDeleteDialog() {
        bottomDialog = new ContentDialog(activity, R.style.BottomScheme, R.layout.layout_cancle_collect);
        bottomDialog.setAnimationRes(R.style.AnimationBottomFade);
        bottomDialog.showDialog(true);
        ((ImageView)bottomDialog.getContentView().findViewById(R.id.img_flag)).setVisibility(View.GONE);
        ((TextView)bottomDialog.getContentView().findViewById(R.id.tv_title)).setText("删除评论");

        bottomDialog.getContentView().findViewById(R.id.rl_cancle_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList list = adapter.getItems();
                // The toast fires only when the list is null or empty. A non-empty list with
                // nothing selected removes nothing, and the dialog just closes.
                if (list == null || list.size() == 0) {
                    ToastUtils.showToast("请先选择！");
                } else {
                    // Removing an item shifts later items left, so i is stepped back to recheck
                    // the same index. For [A selected, B selected, C], A is removed at 0 and i
                    // returns to 0. B is then removed at 0, and C at 0 is kept, which ends the
                    // loop.
                    for (int i = 0; i < list.size(); i++) {
                        if (((CommentBean) list.get(i)).getSelect()) {
                            list.remove(i);
                            adapter.notifyItemRemoved(i);
                            i--;
                        }
                    }
                }
                bottomDialog.dismiss();
            }
        });

        bottomDialog.getContentView().findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
    }

    public final void toggleEditMode() {
        editMode = !editMode;
        // The right-hand label and the bottom bar follow the new mode.
        tvRight.setText(editMode ? "完成" : "编辑");
        llBottom.setVisibility(editMode ? View.VISIBLE : View.GONE);
        ArrayList list = adapter.getItems();
        // Every item's show flag is set to the mode, but select flags are left as they were. Rows
        // checked before leaving edit mode are therefore still checked when it is re-entered.
        for (int i = 0; i < list.size(); i++) {
            ((CommentBean) list.get(i)).setShow(editMode);
        }
        adapter.notifyDataSetChanged();
    }

}
