package com.lib.social.share;

import android.content.Context;

/**
 * sdk平台分享接口
 */
public interface ShareInterface {

    /**
     * 初始化一个分享对象
     *
     * @param context 调用的界面
     */
    public void initShareInstance(Context context);

    /**
     * 分享方法
     *
     * @param context      调用的界面
     * @param shareContent 分享的内容
     * @param usermanager  用户管理器
     */
    public void share(Context context, ShareContent shareContent, Object usermanager);
}
