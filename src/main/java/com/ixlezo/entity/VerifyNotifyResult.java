/*
 * Carries a verification notice made of a title, a content text and a flag that says whether
 * verification is needed. It is filled by setters or by the three-argument constructor.
 */
package com.ixlezo.entity;

import java.io.Serializable;

/**
 * 认证结果通知
 */
public class VerifyNotifyResult implements Serializable {
    private String msgTitle;//信息标题
    private String msgContent;//信息内容
    /**
     * False when created by the empty constructor and left unset.
     */
    private boolean needVerify;//是否需要认证

    public VerifyNotifyResult() {
    }

    public String getMsgContent() {
        return msgContent;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public boolean isNeedVerify() {
        return needVerify;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setNeedVerify(boolean needVerify) {
        this.needVerify = needVerify;
    }

    public VerifyNotifyResult(String msgTitle, String msgContent, boolean needVerify) {
        this.msgTitle = msgTitle;
        this.msgContent = msgContent;
        this.needVerify = needVerify;
    }
}
