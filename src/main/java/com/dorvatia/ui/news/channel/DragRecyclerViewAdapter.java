/*
 * Backs the channel-ordering grid: it renders a list of NewsTitleBean channels, lets the user
 * reorder them by dragging and remove them in edit mode, and reports each removal through a
 * ChannelDragListener. Drag events arrive through the DragCallback methods: onItemMove swaps
 * entries in channels and onItemSwiped deletes one. The first two positions can neither be moved
 * nor get a delete button. The list is held by reference, so the caller and this adapter see the
 * same changes. A separate animation section wobbles views through a Handler-posted runnable,
 * started and stopped by EventBus page-type events, and can flip views with per-view
 * ObjectAnimators.
 */
package com.dorvatia.ui.news.channel;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvatia.R;
import com.dorvatia.model.NewsTitleBean;

import app.adapter.DragCallback;

import function.enums.PageType;
import function.widget.shapeview.view.SuperShapeRelativeLayout;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.EventMessage;

import anim.AnimationUtil;

/**
 * Description : <p> 自定义栏目 之拖拽排序适配器
 */
public class DragRecyclerViewAdapter extends RecyclerView.Adapter<DragRecyclerViewAdapter.DragHolder> implements DragCallback {

  public Context context ;
  public List<NewsTitleBean> channels = new ArrayList<>() ;
  // 是否处于编辑模式
  public boolean editing = false ;
  /**
   * Must be non-null: onItemSwiped calls it without a check, after the item has already been taken
   * out of channels.
   */
  public ChannelDragListener removeListener = null ;

  /*<< ==== Wobble START ==== >>*/
  public static final int PIVOT_WIDTH = 80 ;
  public static final int PIVOT_HEIGHT = 94 ;
  public static final float ANGLE_A = 1.8f ;
  public static final float ANGLE_B = -2f ;
  public static final float ANGLE_C = 2f ;
  public static final float ANGLE_D = -1.5f ;
  public static final float ANGLE_E = 1.5f ;
  public static final int WOBBLE_DURATION = 500 ;
  /**
   * Scales the rotation pivot; at its default of 0 every wobble pivots on the view's top-left
   * corner.
   */
  public float pivotScale ;
  /**
   * Advanced on every wobble and taken modulo 15 to pick the next angle; see wobbleView.
   */
  public int wobbleCount = 0 ;
  public boolean shakeEnabled = true;
  /**
   * Delay in milliseconds before a posted shakeRunnable runs.
   */
  public long shakeInterval = 10;
  public boolean shaking = false;
  /**
   * Created with no explicit Looper, so it posts to the thread that constructed the adapter.
   */
  public Handler handler = new Handler() ;
  public ArrayList<View> shakingViews = new ArrayList<>();
  /**
   * Keeps the running flip animator for each view so that setFlipAnimation(view, false) can cancel
   * it later.
   */
  private final Map<View, ObjectAnimator> flipAnimators = new HashMap<>();

  /**
   * Runs once per post: it starts a wobble on every view in shakingViews and sets shaking, which
   * keeps the wobbles chaining in wobbleView. It does not repost itself.
   */
  public Runnable shakeRunnable = new Runnable() {
    @Override
    public void run() {
      // 晃动一下Item
      for (int i = 0; i < shakingViews.size(); i++) {
        View itemView = shakingViews.get(i) ;
        if (shakeEnabled) {
          shaking = true ;
          wobbleView(itemView);
        }
      }
    }
  } ;

  public DragRecyclerViewAdapter(Context context, List<NewsTitleBean> channels, ChannelDragListener removeListener) {
    this.context = context ;
    this.channels = channels ;
    this.removeListener = removeListener ;
  }

  @Override
  public void onItemSelected(RecyclerView.ViewHolder viewHolder) {
    // Enlarges the held item to 1.2 times its size while it is dragged; onItemClear restores it to
    // 1.
    viewHolder.itemView.setScaleX(1.2f);
    viewHolder.itemView.setScaleY(1.2f);
  }
  @Override
  public void onItemClear(RecyclerView.ViewHolder viewHolder) {
    viewHolder.itemView.setScaleX(1f);
    viewHolder.itemView.setScaleY(1f);
  }
  /** 在拖动的时候换一些Item的位置 */
  @Override
  public void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder destHolder) {
    int srcPos = srcHolder.getAdapterPosition() ;
    int destPos = destHolder.getAdapterPosition() ;
    // 第一个与第二个位置不能移动
    if (srcPos == 0 || destPos == 0 || srcPos == 1 || destPos == 1) {
      return;
    }
    // Both positions must fall inside the list; if a position is past the end, the list is left
    // untouched.
    if (srcPos < channels.size() && destPos < channels.size()) {
      // 在底层集合上直接交换位置
      Collections.swap(channels, srcPos, destPos);
      // 通知RecyclerView两个位置交换了数据
      notifyItemMoved(srcPos, destPos);
    }
    // Runs after every move attempt, including refused ones. The dragged item keeps its 1.2
    // scale while the drag is in progress.
    onItemSelected(srcHolder);
  }
  @Override
  public void onItemSwiped(RecyclerView.ViewHolder holder) {
    int adapterPosition = holder.getAdapterPosition() ;
    // A holder that has been removed or not yet laid out reports NO_POSITION, and returning here
    // avoids indexing the list with -1.
    if (adapterPosition == RecyclerView.NO_POSITION) {
      return;
    }
    NewsTitleBean entity = channels.get(adapterPosition) ;
    // The entity is read before removal so that the listener gets the removed channel; the list is
    // already shorter when the listener runs.
    channels.remove(adapterPosition);
    // 删除items
    notifyItemRemoved(adapterPosition);
    // 通知移除了该item
    removeListener.onItemRemoved(adapterPosition,entity);
  }

  @Override
  public int getItemCount() {
    return channels.size();
  }

  @Subscribe
  public void onPageTypeEvent(EventMessage event) {
    // Any event whose type is not the start-animation type stops the shaking, so every other page
    // event also acts as a stop signal.
    if (event.getType() == PageType.开始动画) {
      // 晃动起来
      startShaking();
    }else {
      stopShakingIfNeeded() ;
    }
  }

  @Override
  public void onBindViewHolder(
      @NonNull DragHolder holder, int position) {
    // Pinned channels get their own text and background colours; no colour is set here for the
    // other positions.
    if (position == 0 || position == 1) { // 频道前二位 不可排序
      holder.itemText.setTextColor(context.getResources().getColor(R.color.color_channel));
      holder.channelLayout.getSuperManager().setSolidColor(context.getResources().getColor(R.color.color_channel_bg));
    }
    View itemView = holder.itemView ;
    if (editing) {
      // 显示删除按钮
      holder.deleteLayout.setVisibility(View.VISIBLE);
      // 第一个与第二个位置没有删除按钮
      if (position == 0 || position == 1) {
        holder.deleteLayout.setVisibility(View.GONE);
      }
    }else {
      holder.deleteLayout.setVisibility(View.GONE);
    }
    // 设置Text
    holder.itemText.setText(channels.get(position).getChannelName());
    // 点击删除
    holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onItemSwiped(holder);
      }
    });
    // 同上面 处理删除按钮与背景
    // 点击背景 删除
    holder.deleteLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onItemSwiped(holder);
      }
    });
    // Items flagged by getShow wobble through AnimationUtil, but the two pinned positions never
    // do; otherwise clearAnimation stops any animation left on a recycled view.
    if (channels.get(position).getShow() &&  position != 0 && position != 1){ // 晃动
      itemView.startAnimation(AnimationUtil.shakeAnimation());
    }else { // 不晃动
      itemView.clearAnimation();
    }
  }

  @NonNull
  @Override
  public DragHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    // Inflates with the parent but does not attach, so the grid's layout params apply and
    // RecyclerView adds the view itself.
    View view = LayoutInflater.from(context).inflate(R.layout.grid_item,viewGroup,false);
    return new DragHolder(view);
  }

  /*<<<< == DragViewHolder START == >>>>*/
  public class DragHolder extends RecyclerView.ViewHolder {
    public final TextView itemText ;
    public final ImageView deleteIcon ;
    public final RelativeLayout deleteLayout ;
    public final SuperShapeRelativeLayout channelLayout ;

    public DragHolder(View itemView) {
      super(itemView);
      itemText = itemView.findViewById(R.id.item_text);
      deleteIcon = itemView.findViewById(R.id.img_delete);
      deleteLayout = itemView.findViewById(R.id.rl_delete);
      channelLayout = itemView.findViewById(R.id.rl_channel);
    }
  }
  /*<<<< == END == >>>>*/

  public void startShaking() {
    if (handler == null) {
      return ;
    }
    if (shakeRunnable == null) {
      return ;
    }
    // Schedules one run of shakeRunnable after shakeInterval milliseconds; calling this again
    // before that run queues another one.
    handler.postDelayed(shakeRunnable, shakeInterval);
  }
  public void stopShaking() {
    if (handler == null) {
      return ;
    }
    if (shakeRunnable == null){
      return ;
    }
    // Clearing shaking ends the wobble chain, because the forward and backward listeners stop
    // restarting each other at their next end. A queued shakeRunnable that has not run yet is also
    // removed.
    shaking = false ;
    handler.removeCallbacks(shakeRunnable);
  }

  /**
   * 可能正在晃动, 就要停止晃动
   */
  public final void stopShakingIfNeeded() {
    // Skips stopShaking unless a wobble was started and shaking is still enabled.
    if (shaking && shakeEnabled) {
      stopShaking();
    }
  }

  /**
   * 更新栏目数据
   * @param context
   * @param data
   * @param editChannel    是否处于编辑状态
   */
  public void updateChannels(Context context,List<NewsTitleBean> data, boolean editChannel) {
    this.context = context ;
    // The new list replaces the old one by reference, and notifyDataSetChanged rebinds every item,
    // which also applies the new editing flag to the delete buttons.
    this.channels = data ;
    this.editing = editChannel ;
    notifyDataSetChanged();
  }

  public final Animation createShakeAnimation(int cycles) {
    // Moves the view between its place and 5 pixels right and down, repeating for the given number
    // of cycles over a 1,000,000 ms duration.
    TranslateAnimation shake = new TranslateAnimation(0, 5, 0, 5);
    shake.setInterpolator(new CycleInterpolator(cycles));
    shake.setDuration(1000000);
    return shake;
  }

  /** 晃动动画, 在一个角度左右来回晃动 */
  public final void wobbleView(final View view) {
    float angle ;
    // wobbleCount rolls over every 15 calls: counts 0 to 3 pick the four fixed angles, and counts
    // 4 to 14 all use ANGLE_E. Example: the 17th call sees 16, and 16 % 15 = 1, so the angle is -2
    // degrees.
    switch (wobbleCount ++ %15){
      case 0:
        angle = ANGLE_A ;
        break;
      case 1:
        angle = ANGLE_B ;
        break;
      case 2:
        angle = ANGLE_C ;
        break;
      case 3:
        angle = ANGLE_D ;
        break;
      default:
        angle = ANGLE_E ;
        break;
    }
    // Forward swings from angle to -angle and backward does the reverse, each for WOBBLE_DURATION
    // ms, around a pivot at pivotScale * 20 pixels on x and pivotScale * 23.5 on y.
    final RotateAnimation forward = new RotateAnimation(angle,
        -angle, pivotScale * PIVOT_WIDTH / 4, pivotScale * PIVOT_HEIGHT / 4);
    final RotateAnimation backward = new RotateAnimation(-angle, angle,
        pivotScale * PIVOT_WIDTH / 4, pivotScale * PIVOT_HEIGHT / 4);
    forward.setDuration(WOBBLE_DURATION);
    backward.setDuration(WOBBLE_DURATION);
    forward.setAnimationListener(new Animation.AnimationListener() {
      public void onAnimationStart(Animation arg0) {

      }
      public void onAnimationRepeat(Animation animation) {
      }
      public void onAnimationEnd(Animation arg0) {
        // 仍在晃动时, 接着反向晃动
        if (shakeEnabled && shaking) {
          // The animation is reset before the other half starts, so it can be started again when
          // that half ends.
          forward.reset();
          view.startAnimation(backward);
        }
      }
    });
    backward.setAnimationListener(new Animation.AnimationListener() {

      public void onAnimationStart(Animation arg0) {
      }
      public void onAnimationRepeat(Animation animation) {
      }
      public void onAnimationEnd(Animation arg0) {
        if (shakeEnabled && shaking) {
          backward.reset();
          view.startAnimation(forward);
        }
      }
    });
    // Starting forward begins the back-and-forth, which continues only while shakeEnabled and
    // shaking both stay true.
    view.startAnimation(forward);
  }


  /** 晃动动画3 */
  @SuppressLint("WrongConstant")
  public final void setFlipAnimation(View view, Boolean flag) {
    int times = 1000;  // 动画次数 ,-1代表一直晃动
    // Rotates around the vertical axis through 10, 0, 10 and 0 degrees in each 2000 ms run.
    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "rotationY", 10,0,10,0);
    objectAnimator.setDuration(2000);
    // A repeat count of 1000 means 1001 runs in total.
    objectAnimator.setRepeatCount(times);
    // flag is unboxed here, so it must not be null.
    if (flag) {
      objectAnimator.start();
      // Stored so that a later call with false can cancel this exact animator; a second true call
      // for the same view replaces the stored entry.
      flipAnimators.put(view, objectAnimator);
    }else {
      // For a view that was never started, remove returns null and nothing is cancelled.
      ObjectAnimator running = flipAnimators.remove(view);
      if (running != null) {
        running.cancel();
      }
    }
  }

  /**
   * Implemented by the owner of the list to learn which index and channel were removed.
   */
  public interface ChannelDragListener {
    void onItemRemoved(int index, NewsTitleBean entity);
  }
}
