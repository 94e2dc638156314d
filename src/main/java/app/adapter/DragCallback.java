/*
 * Callback contract for RecyclerView item drag and swipe: reports a move between two holders, a
 * swipe, and selection start and clear.
 */
package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface DragCallback{

  void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

  void onItemSwiped(RecyclerView.ViewHolder viewHolder);

  void onItemSelected(RecyclerView.ViewHolder itemViewHolder);

  void onItemClear(RecyclerView.ViewHolder itemViewHolder);
}
