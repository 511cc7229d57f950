package com.selmeza.vehiclemanager.entity;

import java.util.List;

/**
 * Node of the message dictionary (res/raw/messagedictionary); leaf ids are push msgType codes.
 */
public class DicNode {
    private String id;
    private String name;
    private List<DicNode> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DicNode> getChildren() {
        return children;
    }

    public void setChildren(List<DicNode> children) {
        this.children = children;
    }
}
