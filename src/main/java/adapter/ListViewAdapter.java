/*
 * A generic BaseAdapter base class that keeps a list of items, inflates each row through
 * CommonViewHolder using one layout id, and hands row binding to the subclass's convert. When
 * items is null or empty and createEmptyView supplied a view, getCount reports a single row and
 * getView returns that view instead of binding. addItems, clearItems and removeItem change the
 * list without notifying the list. setItems notifies, and every notifyDataSetChanged rebuilds the
 * empty view from createEmptyView.
 */
package adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import app.holder.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;

public abstract class ListViewAdapter<T> extends BaseAdapter {

    /**
     * May be null; getCount and getView treat null the same as empty. While it is null, addItems
     * and setItems adopt the passed list object itself.
     */
    public List<T> items;
    public int layoutId;
    public Context context;
    public LayoutInflater inflater;
    public SparseBooleanArray checkedPositions;

    public ListView listView;
    public View emptyView;

    public ListViewAdapter(Context context, int layoutId, List<T> items) {
        // This runs before any field is assigned, so a createEmptyView override sees unset fields
        // and listView is still null. The empty view gets the list's height only on a later
        // notifyDataSetChanged.
        this.emptyView = initEmptyView();
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        checkedPositions = new SparseBooleanArray();
    }

    /**
     * 添加新的数据，不会刷新列表
     */
    public void addItems(ArrayList<T> newItems) {
        if (newItems == null) {
            return;
        }

        if (items != null) {
            items.addAll(newItems);
        } else {
            items = newItems;
        }
    }

    public ArrayList<T> getItems() {
        return (ArrayList<T>) items;
    }

    public abstract void convert(CommonViewHolder holder, T item, int position);

    /**
     * 子类如有需要，可重写此方法，返回自己的 View
     */
    public View createEmptyView() {
        return null;
    }

    /**
     * getHeight is 0 until the ListView has been laid out, so the minimum height only takes effect
     * after layout.
     */
    public final View initEmptyView() {
        View view = createEmptyView();
        if (null != view && null != listView) {
            view.setMinimumHeight(listView.getHeight());
        }
        return view;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
    }

    public void removeItem(int position) {
        if (items == null || items.size() == 0) {
            return;
        }

        // Refuses to remove the last remaining item and shows a toast instead. An out-of-range
        // position throws from List.remove.
        if (items.size() == 1) {
            ToastUtils.showToast("请至少选择一个设备");
            return;
        }

        items.remove(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        // items may be null. With no items but an empty view, this reports one row so
        // getView can return that view.
        if ((items == null || items.size() == 0) && emptyView != null) {
            return 1;
        }
        // Example: with 3 items the count is 3; with null items and no empty view it is 0.
        return items != null && items.size() != 0 ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        // There is no bounds check. getView tests for the empty-view row before calling this, so
        // that row's position 0 never reaches an empty list.
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if ((items == null || items.size() == 0) && emptyView != null) {
            return emptyView;
        }

        CommonViewHolder holder = CommonViewHolder.get(context, position, layoutId, convertView, parent);
        convert(holder, getItem(position), position);
        return holder.getItemView();
    }

    public void setItems(ArrayList<T> newItems) {
        if (newItems == null) {
            return;
        }

        // Refills the existing list object rather than adopting newItems, so a list passed to the
        // constructor is updated in place.
        if (items != null) {
            items.clear();
            items.addAll(newItems);
        } else {
            items = newItems;
        }

        notifyDataSetChanged();
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Each notify recreates the empty view, which picks up the ListView's current height once
        // listView is set.
        emptyView = initEmptyView();
    }

    /**
     * Same as the other constructor but keeps listView. initEmptyView still runs before listView
     * is assigned.
     */
    public ListViewAdapter(ListView listView, Context context, int layoutId, List<T> items) {
        this.emptyView = initEmptyView();
        this.items = items;
        this.layoutId = layoutId;
        this.context = context;
        this.listView = listView;
        this.inflater = LayoutInflater.from(context);
        checkedPositions = new SparseBooleanArray();
    }
}
