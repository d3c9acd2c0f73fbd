/*
 * Carries one share request as public, serializable fields. Every string starts as null, which the
 * field comments treat as "not shown" or as a fallback, and the notification icon starts at -1
 * instead of a resource id.
 */
package com.lib.social.share;

import java.io.Serializable;

public class ShareContent implements Serializable {

    private static final long serialVersionUID = 687838105061281008L;

    public String title = null;         //分享网址标题

    public String title_url = null;     //在网址标题中当背景图片显示的在线网址，为null则不显示

    public String text = null;          //分享内容

    public String netImageUrl = null;   //分享网络网址

    public String localImagePath = null;
    //本地图片网址（所有平台都会用，用于保存分享的图片，其它用于显示分享图片如果过大会耗费很多无关流量）

    public String comment = null;       //评论语，为null时则为发送人昵称（显示在title下）

    public String siteName = null;      //网站名称，如果为null则不显示

    public String siteUrl = null;       //网站网址，如果为null则不显示

    public String notification_title = null;   //分享完后在通知栏中显示的标题

    public int notification_iconRes = -1;      //分享完后在通知栏中显示的图标

    public boolean showPlatformSelect = true;   //是否显示分享的平台

}
