/*
 * Describes one node carried in a DeptTreeNodes list: an id, display text, a type code from the
 * TYPE_ constants, a status code from the VECHILE_ constants, parent text, two time strings, a
 * selection flag and a leaf flag. Nodes order themselves by text through compareTo, so sorting a
 * list of them puts it in text order. The class is Serializable with a fixed serialVersionUID.
 */
package com.selmeza.vehiclemanager.entity.user;

import java.io.Serializable;

public class SysDeptNode implements Serializable,Comparable {

    /**
     * 系统节点
     */
    public static final short TYPE_SYS = 1;
    /**
     * 虚体部门节点
     */
    public static final short TYPE_DEPT = 2;
    /**
     * 车机节点
     */
    public static final short TYPE_VECHILE = 3;

    public static final short TYPE_ACCOUNT = 4;

    public static final short TYPE_ADDBOOK = 5;

    private static final long serialVersionUID = 1L;
    /**
     * 车机在线
     */
    public static final short VECHILE_RUN = 1;
    /**
     * 车机停运
     */
    public static final short VECHILE_STOP = 2;
    /**
     * 车机不在线
     */
    public static final short VECHILE_OFFLINE = 3;

    /**
     * 未知
     */
    public static final short VECHILE_Unknow = 0;

    /**
     * 车机节点不分叶子节点
     */
    public static final boolean NOT_LEAF = true;

    String id;


    String text;



    private String posTime;

    /**
     * Holds one of the TYPE_ codes; the setter accepts any short without checking it against them.
     */
    short type;


    /**
     * Holds one of the VECHILE_ codes; a freshly built node reads 0, which equals VECHILE_Unknow.
     */
    short status;

    String parentText;

    private String invalidTime;

    private boolean hasIsSelect;

    public boolean isHasIsSelect() {
        return hasIsSelect;
    }

    public void setHasIsSelect(boolean hasIsSelect) {
        this.hasIsSelect = hasIsSelect;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Starts as true, so a node counts as a leaf until setLeaf(false) is called.
     */
    boolean leaf = true;

    public boolean isLeaf() {
        return leaf;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public short getType() {
        return type;
    }

    public void setType(short type) {
        this.type = type;
    }

    public String getPosTime() {
        return posTime;
    }

    public void setPosTime(String posTime) {
        this.posTime = posTime;
    }

    /**
     * Orders by text using String.compareTo, which compares UTF-16 code units, so "B" sorts before
     * "a"; both nodes need non-null text, and the argument must be a SysDeptNode or the cast
     * throws ClassCastException.
     */
    @Override
    public int compareTo(Object another) {
        SysDeptNode node = (SysDeptNode)another;
        return text.compareTo(node.text);
    }

    public String getParentText() {
        return parentText;
    }

    public void setParentText(String parentText) {
        this.parentText = parentText;
    }
}
