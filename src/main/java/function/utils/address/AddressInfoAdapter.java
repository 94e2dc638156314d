/*
 * Shows a list of address items in a RecyclerView, marking the checked item with selected text and
 * a visible icon, and reports taps to a listener together with the adapter's current level. Each
 * bound row stores its position as a tag on its layout, and the shared click handler reads that
 * tag back to find the item. The items list is held by reference and is refilled in place by
 * replaceItems.
 */
package function.utils.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hzrc.foundation.R;

import java.util.List;

import addressdata.AddressItem;

/**
 * 类名：AddressInfoAdapter
 *
 */
public class AddressInfoAdapter extends RecyclerView.Adapter<AddressInfoAdapter.AddressItemViewHolder> implements View.OnClickListener {

    /**
     * 数据项
     */
    public List<AddressItem> items;

    /**
     * 单击事件
     */
    public OnItemClickListener itemClickListener;

    /**
     * 级别
     */
    public int level;

    /**
     * 上下文
     */
    public Context context;

    /**
     * 项目点击接口
     */
    public interface OnItemClickListener {

        /**
         * Receives the tapped item and the level the adapter held at tap time, so one listener can
         * tell which step of the picker the tap belongs to.
         */
        void onItemClick(AddressItem item, int level);

    }

    /**
     * 构造
     * @param context  上下文
     * @param items    选项
     */
    public AddressInfoAdapter(Context context, List<AddressItem> items, int level) {
        this.items = items;
        this.level = level;
        this.context = context;
    }

    /**
     * 建立视图持有者
     */
    @Override
    public AddressItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.address_recycler_item,
                parent, false);
        AddressItemViewHolder holder = new AddressItemViewHolder(itemView);
        // One listener, the adapter itself, serves every row; the row is identified by the tag set
        // in onBindViewHolder.
        holder.itemLayout.setOnClickListener(this);
        return holder;
    }

    /**
     * 视图持有者
     */
    public static class AddressItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * 地址文本
         */
        public TextView addressText;

        /**
         * 选中图标
         */
        public ImageView checkView;

        /**
         * 项目布局
         */
        public LinearLayout itemLayout;

        public AddressItemViewHolder(View itemView) {
            super(itemView);
            addressText = itemView.findViewById(R.id.tv_address);
            checkView = itemView.findViewById(R.id.iv_address);
            itemLayout = itemView.findViewById(R.id.ll_address);
        }

    }

    /**
     * 设置值
     */
    @Override
    public void onBindViewHolder(AddressItemViewHolder holder, int position) {
        // The position is boxed into the tag here and unboxed in onClick, so a recycled view
        // always carries the position it was last bound to.
        holder.itemLayout.setTag(position);
        boolean selected = items.get(position).isChecked();
        holder.addressText.setSelected(selected);
        holder.checkView.setVisibility(selected ? View.VISIBLE : View.GONE);
        //赋值文本内容
        holder.addressText.setText(items.get(position).getName());
    }

    /**
     * 项目计数
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 单击事件
     */
    @Override
    public void onClick(View view) {
        int pos = (int)view.getTag();
        // Check state only changes when a listener is set, and the adapter does not notify itself
        // afterwards, so redrawing the rows is left to the listener.
        if (itemClickListener != null) {
            //重置状态
            for (AddressItem item : items) {
                // Every item is unchecked first so that at most one item in the list stays
                // checked.
                item.setChecked(false);
            }
            //选中当前
            items.get(pos).setChecked(true);
            itemClickListener.onItemClick(items.get(pos), level);
        }
    }

    /**
     * 设置单击事件
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 设置级别
     */
    public AddressInfoAdapter setLevel(int level) {
        this.level = level;
        return this;
    }

    /**
     * 替换项目
     */
    public void replaceItems(List<AddressItem> items) {
        // The existing list is cleared and refilled rather than swapped, so the adapter keeps the
        // same list object.
        this.items.clear();
        this.items.addAll(items);
        //通知刷新
        notifyDataSetChanged();
    }

}
