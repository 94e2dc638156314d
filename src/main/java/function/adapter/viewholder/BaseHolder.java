/*
 * RecyclerView holder base that inflates its item layout against the parent without attaching it,
 * so the root gets the parent's layout params, and leaves bindData for subclasses to fill the
 * views from one model item.
 */
package function.adapter.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<M> extends RecyclerView.ViewHolder {

	public BaseHolder(ViewGroup vg, @LayoutRes int layout) {
		super(LayoutInflater.from(vg.getContext()).inflate(layout, vg, false));
	}

	public Context getContext(){
		return itemView.getContext();
	}

	public <T extends View> T findView(@IdRes int id){
		return itemView.findViewById(id);
	}

	public abstract void bindData(M data);

}
