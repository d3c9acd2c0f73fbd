/*
 * Holds a text value and a byte array together; both start null.
 */
package com.lib.network;

/**
 * 包含文本和二进制数据流的容器类.
 */
public class MixedDataStream {

    public String text = null;

    public byte[] data = null;

    public MixedDataStream() {
    }

}
