/*
 * Connects RecyclerView's ItemTouchHelper to a DragCallback: long-press drags in any direction are
 * passed on as select, move and clear events, and swiping is turned off. The DragCallback it is
 * given decides whether a move changes the data.
 */
package com.dorvatia.ui.news.channel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.DragCallback;

/**
 * Description : <p> 用于向Adapter通知监听。这里是ItemTouchHelper.Callback的核心
 * @see ItemTouchHelper
 */
public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {

  /**
   * Receives every drag event and must be non-null, because no call checks it.
   */
  public DragCallback listener ;

  public SimpleItemTouchHelperCallback(DragCallback listener) {
    this.listener = listener ;
  }


  @Override
  public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    super.clearView(recyclerView, viewHolder);
    // onItemClear is deferred while RecyclerView is mid-layout, so item scale is not changed during
    // a layout pass.
    if (!recyclerView.isComputingLayout()) {
      listener.onItemClear(viewHolder);
    } else {
      // The deferred call runs from the RecyclerView's message queue after the current layout
      // pass.
      recyclerView.post(() -> listener.onItemClear(viewHolder));
    }
  }

  /**
   * 设置拖动方向: 上下左右均可拖动, 不可滑动
   */
  @Override
  public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
    return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP
            | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
  }

  @Override
  public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder srcViewHolder,
                        @NonNull RecyclerView.ViewHolder destViewHolder) {
    //通知接口
    listener.onItemMove(srcViewHolder,destViewHolder);
    // 第一个参数：点击拖动的item
    // 第二个参数：目标位置的item
    // 这里实际就是交换两个item在集合中的位置
    return true;
  }

  /**
   * Left empty because the movement flags allow no swipe, so ItemTouchHelper does not call it.
   */
  @Override
  public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
  }

  @Override
  public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
    super.onSelectedChanged(viewHolder, actionState);
    // The holder is null when the state returns to idle. The check keeps the listener from
    // receiving null, and the end of a drag is handled in clearView instead.
    if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
      listener.onItemSelected(viewHolder);
    }
  }

  @Override
  public boolean isLongPressDragEnabled() {
    // A long press on any item starts a drag, so no separate drag handle is needed.
    return true;
  }

  @Override
  public boolean isItemViewSwipeEnabled() {
    return false;
  }
}
