/*
 * General-purpose RecyclerView holder that looks up child views by id, caches them, and changes
 * them through chained setters that each return the holder. Views are looked up in convertView on
 * first use and cached in a SparseArray. Every setter resolves its view through getView. Three id
 * sets record which children are registered for clicks and long clicks, for the adapter to read
 * through the getters.
 */
package function.adapter.viewholder;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.LinkedHashSet;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holder-level tag, separate from any View tag. setTag and getTag read and write this field,
     * while setViewTag writes the view's own tag.
     */
    public Object tag;
    /**
     * Id-to-view cache filled lazily by getView and kept for the holder's lifetime.
     */
    public final SparseArray<View> views;
    /**
     * The view passed to the constructor, so the same object as itemView; all lookups search
     * beneath it.
     */
    public View convertView;
    public RecyclerView recyclerView;

    /**
     * LinkedHashSet keeps ids in the order they were first registered and ignores repeats.
     */
    public final LinkedHashSet<Integer> childClickIds = new LinkedHashSet<>();
    public final LinkedHashSet<Integer> childLongClickIds = new LinkedHashSet<>();
    /**
     * In the shown code only addPressableChild adds to this set.
     */
    public final HashSet<Integer> childIds = new HashSet<>();
    public BaseViewHolder(@NonNull View convertView) {
        super(convertView);
        this.views = new SparseArray();
        this.convertView = convertView;
    }
    public BaseViewHolder setOnTouchListener(@IdRes int viewId, @NonNull View.OnTouchListener listener) {
        this.getView(viewId).setOnTouchListener(listener);
        return this;
    }

    public BaseViewHolder setProgress(@IdRes int viewId, int value) {
        ((ProgressBar)this.getView(viewId)).setProgress(value);
        return this;
    }

    public BaseViewHolder setProgressWithMax(@IdRes int viewId, int progress, int max) {
        ProgressBar view = this.getView(viewId);
        // Max is applied before progress because ProgressBar clamps progress to its current range;
        // with the default max of 100, setting 150 first and then max 200 would leave progress at
        // 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setRating(@IdRes int viewId, float rating) {
        ((RatingBar)this.getView(viewId)).setRating(rating);
        return this;
    }

    public BaseViewHolder setRatingWithMax(@IdRes int viewId, float rating, int max) {
        RatingBar view = this.getView(viewId);
        // Max goes first so the rating is applied against the new maximum rather than the old one.
        view.setMax(max);
        view.setRating(rating);
        return this;
    }

    public BaseViewHolder setTagWithKey(@IdRes int viewId, int key, Object value) {
        this.getView(viewId).setTag(key, value);
        return this;
    }

    public BaseViewHolder setViewTag(@IdRes int viewId, Object tag) {
        this.getView(viewId).setTag(tag);
        return this;
    }

    public BaseViewHolder setTextRes(@IdRes int viewId, @StringRes int textRes) {
        ((TextView)this.getView(viewId)).setText(textRes);
        return this;
    }

    public BaseViewHolder setText(@IdRes int viewId, CharSequence value) {
        ((TextView)this.getView(viewId)).setText(value);
        return this;
    }

    public BaseViewHolder setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        ((TextView)this.getView(viewId)).setTextColor(textColor);
        return this;
    }

    public BaseViewHolder setTypeface(@IdRes int viewId, Typeface typeface) {
        TextView view = this.getView(viewId);
        view.setTypeface(typeface);
        // OR-ing keeps any paint flags already set and only adds subpixel text positioning.
        view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        return this;
    }

    public BaseViewHolder setTypefaceForIds(Typeface typeface, @IdRes int... viewIds) {
        int count = viewIds.length;

        // An empty viewIds array changes nothing and still returns the holder.
        for(int index = 0; index < count; ++index) {
            int viewId = viewIds[index];
            TextView view = this.getView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }

        return this;
    }

    public BaseViewHolder setVisible(@IdRes int viewId, boolean visible) {
        // False maps to GONE, not INVISIBLE, so a hidden view also gives up its layout space.
        this.getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseViewHolder addChildClickViewId(@IdRes int viewId) {
        this.childClickIds.add(viewId);
        return this;
    }

    public BaseViewHolder addChildLongClickViewId(@IdRes int viewId) {
        this.childLongClickIds.add(viewId);
        return this;
    }

    public <T extends View> T getView(@IdRes int viewId) {
        // SparseArray.get returns null both for an unknown id and for a cached null, so an id
        // missing from the layout is searched again on every call and keeps returning null.
        View view = this.views.get(viewId);
        if (view == null) {
            view = this.convertView.findViewById(viewId);
            this.views.put(viewId, view);
        }

        // The cast is unchecked; a view of the wrong type fails with ClassCastException where the
        // caller casts or assigns it, as in the explicit casts in the setters above.
        return (T) view ;
    }

    public Object getTag() {
        return this.tag;
    }

    /**
     * Returns the live LinkedHashSet typed as HashSet, so a caller's changes alter the holder's
     * registrations.
     */
    public HashSet<Integer> getChildClickViewIds() {
        return this.childClickIds;
    }

    public View getConvertView() {
        return this.convertView;
    }

    public HashSet<Integer> getChildLongClickViewIds() {
        return this.childLongClickIds;
    }

    public HashSet<Integer> getChildIds() {
        return this.childIds;
    }

    public BaseViewHolder linkify(@IdRes int viewId) {
        TextView view = this.getView(viewId);
        // Linkify.ALL turns every text pattern Linkify recognizes in the view's current text into
        // a clickable link; text set later is not scanned.
        Linkify.addLinks(view, Linkify.ALL);
        return this;
    }

    public BaseViewHolder setAdapter(@IdRes int viewId, android.widget.Adapter adapter) {
        // Raw AdapterView type, so any adapter is accepted; a view that is not an AdapterView
        // fails with ClassCastException.
        AdapterView view = this.getView(viewId);
        view.setAdapter(adapter);
        return this;
    }

    public BaseViewHolder setAlpha(@IdRes int viewId, @FloatRange(from = 0.0D,to = 1.0D) float value) {
        this.getView(viewId).setAlpha(value);
        return this;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
    public BaseViewHolder setBackgroundColor(@IdRes int viewId, @ColorInt int color) {
        View v = this.getView(viewId);
        v.setBackgroundColor(color);
        return this;
    }

    public BaseViewHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        View v = this.getView(viewId);
        v.setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseViewHolder setChecked(@IdRes int viewId, boolean checked) {
        View view = this.getView(viewId);
        // Only CompoundButton and CheckedTextView are handled; for any other view type the call
        // does nothing.
        if (view instanceof CompoundButton) {
            ((CompoundButton)view).setChecked(checked);
        }
        else if (view instanceof CheckedTextView) {
            ((CheckedTextView)view).setChecked(checked);
        }
        return this;
    }

    public BaseViewHolder setImageBitmap(@IdRes int viewId, Bitmap bitmap) {
        ((ImageView)this.getView(viewId)).setImageBitmap(bitmap);
        return this;
    }

    public BaseViewHolder setImageDrawable(@IdRes int viewId, Drawable drawable) {
        ((ImageView)this.getView(viewId)).setImageDrawable(drawable);
        return this;
    }

    public BaseViewHolder setImageRes(@IdRes int viewId, @DrawableRes int imageRes) {
        ((ImageView)this.getView(viewId)).setImageResource(imageRes);
        return this;
    }

    public BaseViewHolder setProgressMax(@IdRes int viewId, int max) {
        ((ProgressBar)this.getView(viewId)).setMax(max);
        return this;
    }
    /**
     * Registers the id for both click and long click and in childIds; the sets ignore duplicates,
     * so repeated calls change nothing.
     */
    public BaseViewHolder addPressableChild(@IdRes int viewId){
        addChildClickViewId(viewId);
        addChildLongClickViewId(viewId);
        childIds.add(viewId);
        return this;
    }

    public BaseViewHolder setOnCheckedChangeListener(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener) {
        ((CompoundButton)this.getView(viewId)).setOnCheckedChangeListener(listener);
        return this;
    }

    @Deprecated
    public BaseViewHolder setOnClickListener(@IdRes int viewId, View.OnClickListener listener) {
        this.getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemClickListener(@IdRes int viewId, AdapterView.OnItemClickListener listener) {
        AdapterView view = this.getView(viewId);
        view.setOnItemClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemLongClickListener(@IdRes int viewId, AdapterView.OnItemLongClickListener listener) {
        AdapterView view = this.getView(viewId);
        view.setOnItemLongClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemSelectedListener(@IdRes int viewId, AdapterView.OnItemSelectedListener listener) {
        AdapterView view = this.getView(viewId);
        view.setOnItemSelectedListener(listener);
        return this;
    }

    public BaseViewHolder setOnLongClickListener(@IdRes int viewId, View.OnLongClickListener listener) {
        View view = this.getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }

}
