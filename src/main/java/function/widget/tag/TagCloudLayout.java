/*
 * A flow layout whose children are the views an adapter returns. setAdapter moves the one observer
 * from the old adapter to the new one and rebuilds; every later change or invalidation clears all
 * children and asks getView for each position again.
 */
package function.widget.tag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.BaseAdapter;

/**
 * 标签云: a TagFlowLayout whose tags come from an adapter's getView, rebuilt whenever the adapter
 * reports a change (notifyDataSetChanged).
 */
public class TagCloudLayout extends TagFlowLayout {

    public BaseAdapter adapter;

    /**
     * A single observer instance, so unregistering it from the previous adapter removes exactly
     * what was registered.
     */
    public DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public TagCloudLayout(Context context) {
        super(context);
    }

    public TagCloudLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagCloudLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(BaseAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    public void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            // convertView is always null, so earlier views are never reused; a count of zero
            // leaves the layout empty.
            addView(adapter.getView(i, null, this));
        }
    }
}
