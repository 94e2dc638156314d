/*
 * Holder for list rows built in an adapter's getView. get either inflates a new row and attaches a
 * fresh holder to it through the view tag, or recovers the holder stored on a recycled row and
 * updates its position. Child views are looked up once by id and cached. The chained setters bind
 * text, images, checked text and ratings through that cache and return the holder, so calls can be
 * strung together.
 */
package app.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.io.Serializable;

/**
 * 通用适配器，可扩展
 * @way 两步：1.在BaseAdapter的GetView中返回holder.getItemView() 2.快速绑定数据
 */

public class CommonViewHolder {

	/**
	 * Cache from view id to child view, filled lazily by getView; only the three-argument
	 * constructor creates it.
	 */
	public SparseArray<View> views;
	public View itemView;
	public int position;
	public Context context;
	public Serializable tag;
	public CommonViewHolder() {
	}
	public CommonViewHolder(Context context, int position, View itemView) {
		this.context = context;
		this.position = position;
		this.itemView = itemView;
		views = new SparseArray<View>();
		// Storing the holder in the row's tag is what lets get recover it when the adapter hands
		// the row back as convertView.
		itemView.setTag(this);
	}
	public static CommonViewHolder get(Context context, int position,
			int layoutId, View convertView, ViewGroup parent){
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layoutId, null);
			return new CommonViewHolder(context, position, convertView);
		} else {
			// A recycled row must have been created by this class, because its tag is cast
			// straight to CommonViewHolder.
			CommonViewHolder holder = (CommonViewHolder) convertView.getTag();
			holder.position = position;
			return holder;
		}
	}
	// 必须要有的方法
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = views.get(viewId);
		if (view == null) {
			// A cache miss falls back to findViewById; if the id is not in the row, null is cached
			// and the lookup repeats on the next call.
			view = itemView.findViewById(viewId);
			views.put(viewId, view);
		}
		// The cast is unchecked, so asking for the wrong view type shows up as a
		// ClassCastException at the caller's assignment.
		return (T) view;
	}
	// 要返回itemView的时候使用
	public View getItemView() {
		return itemView;
	}
	public Serializable getTag() {
		return tag;
	}
	public ImageView getImageView(int viewId) {
		return getView(viewId);
	}
	public int getPosition() {
		return position;
	}
	public CommonViewHolder setImageBackgroundResource(int viewId,int resId) {
		ImageView view = getView(viewId);
		view.setBackgroundResource(resId);
		return this;
	}
	public CommonViewHolder setCheckedText(int viewId, String text){
		CheckedTextView view = getView(viewId);
		view.setText(text);
		return this;
	}
	public void setTag(Serializable obj) {
		this.tag = obj;
	}
	public CommonViewHolder setImageBitmap(int viewId, Bitmap bitmap){
		ImageView view = getView(viewId);
		view.setImageBitmap(bitmap);
		return this;
	}
	public CommonViewHolder setImageResource(int viewId,int mipmapId){
		ImageView view = getView(viewId);
		view.setImageResource(mipmapId);
		return this;
	}
	public CommonViewHolder setCheckedTextGravity(int viewId,String text){
		CheckedTextView view = getView(viewId);
        view.setGravity(Gravity.LEFT | Gravity.CENTER);
		view.setText(text);
		return this;
	}
	public CommonViewHolder setText(int viewId,String text) {
		TextView view = getView(viewId);
		view.setText(text);
		return this;
	}
	public CommonViewHolder setRating(int viewId, int rating){
		RatingBar view = getView(viewId);
		// The value sets the rating shown.
		view.setRating(rating);
		return this;
	}
	public CommonViewHolder setTextView(int viewId, String text) {
		TextView tv = getView(viewId);
		tv.setText(text);
		return this;
	}
	public CheckedTextView getCheckedTextView(int viewId) {
		return getView(viewId);
	}
}
