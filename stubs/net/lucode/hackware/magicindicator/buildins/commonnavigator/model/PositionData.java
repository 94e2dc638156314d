/** Stand-in for MagicIndicator's PositionData (not served): the bounds of one title and of its text. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int left, top, right, bottom;
    public int contentLeft, contentTop, contentRight, contentBottom;
}
