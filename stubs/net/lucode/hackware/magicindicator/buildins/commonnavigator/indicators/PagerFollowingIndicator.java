/** Part of the MagicIndicator stand-in (not served): the pager's place that the indicators draw at, kept from its callbacks. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

abstract class PagerFollowingIndicator extends View implements IPagerIndicator {
    List<PositionData> positions = new ArrayList<>();
    int position;
    float positionOffset;

    PagerFollowingIndicator(Context context) {
        super(context);
    }

    /** The title at the page shown, or at the one after it, never past the last. */
    PositionData positionAt(int offset) {
        return positions.get(Math.min(position + offset, positions.size() - 1));
    }

    @Override
    public void onPositionDataProvide(List<PositionData> positions) {
        this.positions = positions;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.position = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
