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

    public String getName() {
        return name;
    }

    public List<DicNode> getChildren() {
        return children;
    }
}
