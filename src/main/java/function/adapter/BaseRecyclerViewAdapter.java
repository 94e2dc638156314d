/*
 * Generic RecyclerView adapter base that holds an item list, click and long-click listeners, and
 * an optional single or multiple choice mode. onBindViewHolder installs listeners on each row and
 * then hands binding to the subclass through bindItemView. When choice is enabled and the item
 * implements Checkable, a row click updates checkedStates, checkedCount and the item's own flag
 * before calling the click listener. Edit methods change items and send the matching notification,
 * except addAllItems.
 */
package function.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;

import androidx.recyclerview.widget.RecyclerView;

import function.adapter.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：基类适配器，继承之后请将holder和对应的view配合使用，不要随便搞从新new对象，好有个缓存
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
    /**
     * Returned by getSingleCheckedPosition when no single selection exists.
     */
    public static final int INVALID_POSITION = -1;
    public static final int CHOICE_MODE_NONE = 0;
    public static final int CHOICE_MODE_SINGLE = 1;
    public static final int CHOICE_MODE_MULTIPLE = 2;
    public ArrayList<T> items = new ArrayList<T>();
    public OnItemClickListener<T> onItemClickListener;
    public OnItemLongClickListener<T> onItemLongClickListener;
    public Context context;
    /**
     * Time of the last accepted long click, from System.currentTimeMillis.
     */
    public long lastClickTime;
    /**
     * Minimum gap in milliseconds between accepted long clicks.
     */
    public long clickInterval = 100;
    public LayoutInflater inflater;
    public int choiceMode = CHOICE_MODE_NONE;
    /**
     * Checked flags keyed by adapter position. They are created by the two-argument constructor or
     * by setChoiceMode with a mode other than none.
     */
    public SparseBooleanArray checkedStates;
    /**
     * Kept in step with checkedStates by hand rather than computed from it.
     */
    public int checkedCount;
    /**
     * Only setCheckedPosition writes this.
     */
    public int lastPosition = 0;


    /**
     * Default hook that answers false for every position and type.
     */
    public boolean canSelect(int position, int type) {
        return false;
    }

    /**
     * This constructor leaves checkedStates null, so methods that read it need setChoiceMode to
     * have been called first.
     */
    public BaseRecyclerViewAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList<T>();
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public BaseRecyclerViewAdapter(Context context, ArrayList<T> items) {
        // A null list is replaced with an empty one, so items is never null.
        if (items == null) {
            items = new ArrayList<T>();
        }
        this.context = context;
        this.items = items;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.checkedStates = new SparseBooleanArray();
    }

    public ArrayList<T> getItems() {
        return items;
    }

    @Override
    @SuppressWarnings( {"unchecked", "SuspiciousMethodCalls"})
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The item is captured at bind time, while the click handler re-reads the position from
        // the holder.
        final T item = items.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tempPosition = holder.getAdapterPosition();
                if (choiceMode != CHOICE_MODE_NONE && items.get(tempPosition) instanceof Checkable) {
                    if (choiceMode == CHOICE_MODE_SINGLE) {
                        // Single mode example: with row 3 checked, tapping row 5 unchecks and
                        // redraws row 3, leaves states {5:true} and sets the count to 1. Tapping
                        // row 5 again unchecks it and empties the states with count 0.
                        boolean newCheckState = !checkedStates.get(tempPosition, false);
                        if (checkedCount == 1 && checkedStates.valueAt(0)) {
                            int index = checkedStates.keyAt(0);
                            ((Checkable) items.get(index)).setChecked(false);
                            notifyItemChanged(index);
                        }
                        if (newCheckState) {
                            checkedStates.clear();
                            checkedStates.put(tempPosition, true);
                            checkedCount = 1;
                            ((Checkable) items.get(tempPosition)).setChecked(true);
                        } else {
                            checkedStates.clear();
                            checkedCount = 0;
                        }
                    } else if (choiceMode == CHOICE_MODE_MULTIPLE) {
                        // Multiple mode flips this row's flag and the item's Checkable state
                        // together and moves checkedCount by one.
                        boolean newCheckState = !checkedStates.get(tempPosition, false);
                        checkedStates.put(tempPosition, newCheckState);
                        ((Checkable) items.get(tempPosition)).toggle();
                        if (newCheckState) {
                            checkedCount++;
                        } else {
                            checkedCount--;
                        }
                    }
                    notifyItemChanged(tempPosition);
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(holder.itemView, tempPosition, item);
                }
            }
        });
        // The long-click listener is installed only if one is set when the row is bound.
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(view -> dispatchLongClick(holder, holder.getAdapterPosition(), item, view));
        }
        bindItemView(holder, position, getItemViewType(position), item);
    }

    /**
     * Debounces long clicks. With a 100 ms interval, presses at 1000 and 1050 ms deliver only the
     * first. Returning false leaves the event unconsumed.
     */
    private boolean dispatchLongClick(RecyclerView.ViewHolder holder, int position, T item, View view) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > clickInterval) {
            lastClickTime = currentTime;
            return onItemLongClickListener.onItemLongClick(holder.itemView, position, item);
        }
        return false;
    }

    /**
     * Subclass hook that fills the row; type is getItemViewType for that position.
     */
    public abstract void bindItemView(RecyclerView.ViewHolder holder, int pos, int type, T item);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @SuppressWarnings("unchecked")
    public <E extends View> E getChildView(BaseViewHolder holder, int viewId) {
        return findChildView(holder, viewId);
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T t);
    }

    public interface OnItemLongClickListener<T> {
        boolean onItemLongClick(View view, int position, T t);
    }


    /**
     * Maps the position through getDataPosition and returns null, instead of throwing, when the
     * result falls outside items.
     */
    public final T getItem(int position) {
        int dataPosition = getDataPosition(position);
        if (dataPosition < 0 || dataPosition >= items.size()) {
            return null;
        }
        return items.get(getDataPosition(position));
    }

    /**
     * Identity mapping from adapter position to list index; getItem, removeItemAt and setItem
     * route through it.
     */
    public int getDataPosition(int position) {
        return position;
    }

    /**
     * A null list adds nothing but still redraws the whole list.
     */
    public void addItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void addFirstItem(T item) {
        this.items.add(0, item);
        notifyItemInserted(0);
    }

    /**
     * Positions past the end are clamped: with 4 items, an insert at 10 lands at index 4.
     */
    public void insertItem(T item, int insertPosition) {
        int dataPosition = Math.min(insertPosition, items.size());
        items.add(dataPosition, item);
        notifyItemInserted(dataPosition);
    }

    /**
     * Notifies only the appended range: 5 existing items plus 3 new gives positions 5 to 7.
     */
    public void appendItems(List<T> items) {
        int old = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(old, items.size());
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Only the upper bound is checked; the data index comes from getDataPosition, while the
     * notification uses the adapter index.
     */
    public final void removeItemAt(int index) {
        if (getItemCount() > index) {
            items.remove(getDataPosition(index));
            notifyItemRemoved(index);
        }
    }

    /**
     * indexOf and remove(Object) both act on the first equal element, so the notified index
     * matches the removed one.
     */
    public final void removeItem(T item) {
        if (items.contains(item)) {
            int index = items.indexOf(item);
            items.remove(item);
            notifyItemRemoved(index);
        }
    }

    public void setItem(int pos, T newItem) {
        if (newItem != null) {
            items.set(getDataPosition(pos), newItem);
            notifyItemChanged(pos);
        }
    }

    /**
     * Unlike addItems, this sends no change notification, so the new items show only after a later
     * notify call.
     */
    public final void addAllItems(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void removeAllItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Existing checks are kept when the mode changes.
     */
    public void setChoiceMode(int choiceMode) {
        this.choiceMode = choiceMode;
        if (choiceMode != CHOICE_MODE_NONE) {
            if (checkedStates == null) {
                checkedStates = new SparseBooleanArray(0);
            }
        }
    }

    /**
     * Refills the same list instance and redraws everything; null leaves it empty.
     */
    public void replaceItems(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Programmatic counterpart to click handling. Outside none mode it ends by setting the item's
     * Checkable flag, if it has one, and redrawing the row.
     */
    public void setChecked(int position, boolean value) {
        if (choiceMode == CHOICE_MODE_NONE) {
            return;
        }
        // The count moves only when the flag actually changes, so repeated calls with the same
        // value leave it steady.
        if (choiceMode == CHOICE_MODE_MULTIPLE) {
            boolean oldValue = checkedStates.get(position);
            checkedStates.put(position, value);
            if (oldValue != value) {
                if (value) {
                    checkedCount++;
                } else {
                    checkedCount--;
                }

            }
        } else {
            // When checking a row, or changing one already checked, a different row checked before
            // is first unchecked and redrawn, and then all states are cleared.
            if (value || isChecked(position)) {
                if (checkedCount > 0 && checkedStates.valueAt(0)) {
                    int index = checkedStates.keyAt(0);
                    if (index != position) {
                        ((Checkable) items.get(index)).setChecked(false);
                        notifyItemChanged(index);
                    }

                }
                checkedStates.clear();
            }
            if (value) {
                checkedStates.put(position, true);
                checkedCount = 1;
            } else {
                if (checkedStates.size() == 0 || !checkedStates.valueAt(0)) {
                    checkedCount = 0;
                }
            }

        }
        if (items.get(position) instanceof Checkable) {
            ((Checkable) items.get(position)).setChecked(value);
        }
        notifyItemChanged(position);
    }

    /**
     * CheckedPosition
     *
     * @param position position
     */
    public void setCheckedPosition(int position) {
        // Marks the row without touching checkedCount, other entries or the item's Checkable flag;
        // checkedStates must already exist.
        lastPosition = position;
        checkedStates.put(position, true);
        notifyItemChanged(position);
    }

    public boolean isChecked(int position) {
        if (choiceMode == CHOICE_MODE_NONE || checkedStates == null) {
            return false;
        }
        return checkedStates.get(position);
    }


    /**
     * Gives the key only in single mode with exactly one stored entry.
     */
    public int getSingleCheckedPosition() {
        if (choiceMode == CHOICE_MODE_SINGLE && checkedStates != null && checkedStates.size() == 1) {
            return checkedStates.keyAt(0);
        } else {
            return INVALID_POSITION;
        }
    }

    public SparseBooleanArray getCheckedStatesIfEnabled() {
        if (choiceMode == CHOICE_MODE_NONE) {
            return null;
        } else {
            return checkedStates;
        }
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    /**
     * Resets the bookkeeping only; the items' Checkable flags and the rows on screen stay as they
     * are.
     */
    public void clearChecked() {
        if (checkedStates != null) {
            checkedStates.clear();
        }
        checkedCount = 0;
    }

    public void setClickInterval(long clickInterval) {
        this.clickInterval = clickInterval;
    }

    /**
     * Sets the same listener as setOnItemClickListener.
     */
    public void setItemClickListener(OnItemClickListener<T> listener, View rootView) {
        this.onItemClickListener = listener;
    }

    public void refreshItem(int pos) {
        if (pos > items.size() - 1) {
            return;
        }
        notifyItemChanged(pos);
    }

    /**
     * attachToRoot is false, so the parent only supplies layout params and RecyclerView attaches
     * the view itself.
     */
    public View inflateItemView(int layoutId, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    public boolean hasCheckedItems() {
        return checkedCount > 0;
    }

    /**
     * Caches lookups in the holder by id, so findViewById runs once per id per holder; an id not
     * found stores null and is searched again next time.
     */
    public <E extends View> E findChildView(BaseViewHolder holder, int viewId) {
        SparseArray<View> views = holder.views;
        View view = views.get(viewId);
        if (view == null) {
            view = holder.itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        //noinspection unchecked
        return (E) view;
    }

    /**
     * Default of one span for every item, whatever spansize is passed.
     */
    public int getSpanSize(int position, int spansize) {
        return 1;
    }
}
