/*
 * Shares a bitmap to a WeChat chat, WeChat Moments or Weibo through their SDKs. The constructor
 * creates and registers both SDK handles for the given activity, so one instance serves every
 * share made from it. For WeChat the picture is written as a JPEG to the cache and sent by path
 * with a small thumbnail. For Weibo the bitmap itself goes into the message.
 */
package cn.ixrelia.creprice.trend.util;

import android.app.Activity;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.ixrelia.creprice.basic.util.Util;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXImageObject;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Shares a captured picture of the trend screens to a WeChat chat, WeChat Moments or Weibo.
 */
public class ShareHelper {

    private final Activity activity;
    private final IWXAPI wxApi;
    private final IWeiboShareAPI weiboApi;

    public ShareHelper(Activity activity) {
        this.activity = activity;
        // The handle is registered with the same app id it was created with, before any share uses
        // it.
        wxApi = WXAPIFactory.createWXAPI(activity, Util.getWeixinAppId(), false);
        wxApi.registerApp(Util.getWeixinAppId());
        weiboApi = WeiboShareSDK.createWeiboAPI(activity, Util.getAppId());
        weiboApi.registerApp();
    }

    public boolean isWechatInstalled() {
        return wxApi.isWXAppInstalled();
    }

    /** Sends the picture to a WeChat chat, or to Moments when toTimeline is true. */
    public void shareToWechat(Bitmap bitmap, boolean toTimeline) {
        // WeChat takes the picture as a file: it is written to the cache directory first.
        File file = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(), "share_trend.jpg");
        // Every share writes to the same name, share_trend.jpg, overwriting it; on a write error
        // the method returns without sending anything.
        try (FileOutputStream fileOut = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOut);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        WXImageObject imageObject = new WXImageObject();
        imageObject.setImagePath(file.getAbsolutePath());
        WXMediaMessage message = new WXMediaMessage(imageObject);
        // The thumbnail is 150 pixels wide and keeps the aspect ratio by integer math, so a 600 ×
        // 1200 bitmap gives 150 × 300. The max keeps a zero width from dividing by zero.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 150 * bitmap.getHeight() / Math.max(1, bitmap.getWidth()), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        message.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with the current time in milliseconds.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        // toTimeline picks the scene: Moments (timeline) or a single chat (session).
        req.scene = toTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    public void shareToWeibo(Activity activity, Bitmap bitmap) {
        ImageObject imageObject = new ImageObject();
        // Unlike WeChat, Weibo gets the bitmap object directly and no file is written.
        imageObject.setImageObject(bitmap);
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.imageObject = imageObject;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        weiboApi.sendRequest(activity, request);
    }
}
