/*
 * Click handler on a card's follow label. For a logged-in user it sends a follow or an unfollow
 * chosen from the bean's current flag, and FollowCallback updates the card; otherwise it opens the
 * login screen. Its fields are public so FollowCallback can reach the bean and the three views.
 */
package com.dorvatia.ui.culture;

import android.view.View;
import android.widget.ImageView;

import com.dorvatia.AppContext;
import com.dorvatia.model.CultureBean;
import com.dorvatia.ui.mine.activity.LoginActivity;

import function.widget.shapeview.view.SuperShapeLinearLayout;
import function.widget.shapeview.view.SuperShapeTextView;

import support.ActivityNavigator;

import app.api.CultureApi;

public class FollowClickListener implements View.OnClickListener {

    public final CultureAdapter adapter;
    public final CultureBean bean;
    public final ImageView icon;
    public final SuperShapeTextView text;
    public final SuperShapeLinearLayout layout;

    public FollowClickListener(CultureAdapter adapter, CultureBean bean, ImageView icon, SuperShapeTextView text, SuperShapeLinearLayout layout) {
        this.adapter = adapter;
        this.bean = bean;
        this.icon = icon;
        this.text = text;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (AppContext.getInstance().isLoggedIn()) {
            CultureApi api = new CultureApi(CultureAdapter.contextOf(adapter), new FollowCallback(this));
            // The flag changes only when FollowCallback sees success, so this choice follows the
            // last confirmed state.
            if (!bean.getIsFlag()) {
                // Concatenating with an empty string turns the id into the String the API takes.
                api.followCultural(bean.getId() + "");
            } else {
                api.unfollowCultural(bean.getId() + "");
            }
        } else {
            ActivityNavigator.startActivity(CultureAdapter.contextOf(adapter), LoginActivity.class);
        }
    }
}
