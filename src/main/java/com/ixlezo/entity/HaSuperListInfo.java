/*
 * Wraps a single package-accessible Position reference behind a getter and setter; it is null
 * until set.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 超级列表中的信息
 */
public class HaSuperListInfo implements Serializable{
    Position position;

    public Position getPosition() {
        return position;
    }

    public void setPosition(Position position) {
        this.position = position;
    }
}
