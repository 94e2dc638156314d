/*
 * Holds one area record as plain fields with getters and setters and no other logic. Two accessor
 * pairs share the child flag, and the selection flag starts as false.
 */
package com.dorvatia.model;

import function.model.BaseModel;

import java.util.List;

public class AreBean extends BaseModel {
    /**
     * title
     */
    private String title;
    /**
     * id
     */
    private int id;
    /**
     * 区域名称
     */
    private String areaName;
    /**
     * 区域编码
     */
    private String areaCode;
    /**
     * 字典code
     */
    private String areaDictCode;
    /**
     * 父级节点ID
     */
    private int parentId;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 排序号
     */
    private int sortNum;
    /**
     * Kept by reference: setNodeIds stores the list it is given and getNodeIds returns that same
     * list, so edits through either change this bean. It stays null until set.
     */
    private List<Integer> nodeIds;
    /**
     * 备注
     */
    private String remark;
    /**
     * Read by both isChild and isIsChild and written by both setChild and setIsChild, so all four
     * touch this one value. It defaults to false.
     */
    private boolean isChild;
    /**
     * Boxed so it can hold null. It starts as false, but after setSelect(null) getSelect returns
     * null, and unboxing that into a boolean throws NullPointerException.
     */
    private Boolean isSelect =false;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaDictCode() {
        return areaDictCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public List<Integer> getNodeIds() {
        return nodeIds;
    }

    /**
     * Reads 0 when never set, because an int field defaults to zero.
     */
    public int getParentId() {
        return parentId;
    }

    public String getRemark() {
        return remark;
    }

    public Boolean getSelect() {
        return isSelect;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getTitle() {
        return title;
    }

    public boolean isChild() {
        return isChild;
    }

    public boolean isIsChild() {
        return isChild;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setAreaDictCode(String areaDictCode) {
        this.areaDictCode = areaDictCode;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setChild(boolean child) {
        isChild = child;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsChild(boolean isChild) {
        this.isChild = isChild;
    }

    public void setNodeIds(List<Integer> nodeIds) {
        this.nodeIds = nodeIds;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
