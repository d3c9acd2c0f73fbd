/*
 * Shows a download code image that the user taps to share a download link to Weibo or WeChat.
 * Tapping the image opens a bottom popup grid of three targets built from two parallel static
 * arrays. Picking one first checks the network, then hands the link to the matching share routine.
 * Weibo gets text plus an image or text only, depending on the installed client's API level.
 * WeChat gets a webpage message sent either to a chat or to the timeline. Both SDK handles are
 * created in onCreate and reused by the share methods, and Weibo results come back through
 * onResponse, which toasts according to the error code.
 */
package cn.ixrelia.fytpersonal.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.ixrelia.fytpersonal.R;

import com.lib.activity.BasicActivity;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.lib.widgets.PopGridView;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.constant.WBConstants;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 用于分享给朋友下载的二维码
 */
public class CodeActivity extends BasicActivity implements IWeiboHandler.Response {
	private ImageView iv_code;
	private PopGridView popGridView;
	/**
	 * ItemsText and ItemsImage are read together by index, so entry i of each forms grid item i;
	 * their order must match positions 0, 1 and 2 handled in shareClickListener.
	 */
	private static String[] ItemsText = new String[] { "微博", "微信好友", "微信朋友圈" };
	private static Integer[] ItemsImage = new Integer[] { R.drawable.share_wb, R.drawable.share_wx, R.drawable.share_pyq };
	private IWeiboShareAPI mWeiboShareAPI = null;
	/**
	 * The same link becomes the WeChat webpage URL and is appended to the end of the Weibo text.
	 */
	private String regUrl = "http://a.app.qq.com/o/simple.jsp?pkgname=cn.ixrelia.fytpersonal";
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			setContentView(R.layout.acticity_code);
			super.onCreate(savedInstanceState);

			iv_code = (ImageView) findViewById(R.id.iv_code);
			iv_code.setOnClickListener(this);

			mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
			mWeiboShareAPI.registerApp();
			// The Weibo response is only processed when the activity is recreated with saved
			// state; the SDK then delivers it to onResponse on this activity.
			if (savedInstanceState != null) {
				mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
			}

			api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * 执行了微信分享
	 */
	protected void doWeiXinShare(boolean isTimeLinel) {
		// Without the WeChat client nothing is sent; the user only sees a toast.
		if (!api.isWXAppInstalled()) {
			ToastUtil.show("请先安装微信客户端");
			return;
		}

		Util.weixinFlag = 3;
		// 初始化一个WXWebpageObject对象
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = regUrl;
		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "安居指南";
		msg.description = "基于大数据的房产交易服务平台，覆盖大、中、小城市及其周边县市，年服务用户5000万人次，提供新楼盘、二手房、租房服务。帮您找到性价比更好的房子，房源全面、使用方便。";

		Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon_push);
		// 设置缩略图
		msg.thumbData = Util.bmpToByteArray(thumb, true);

		// 构造一个Req
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
		req.message = msg;
		// true posts to the timeline (grid position 2), false sends to a single chat (position 1).
		req.scene = isTimeLinel ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		// 调用api接口发送数据到微信
		api.sendReq(req);
	}

	private String buildTransaction(final String type) {
		// Produces the type followed by the current millisecond count, e.g. "webpage" plus the
		// digits; a null type yields just the digits.
		return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
	}

	/**
	 * 执行了 微博分享
	 */
	protected void doWeiBoShare() {
		if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
			int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
			// Clients reporting API level 10351 or higher receive a text-and-image message; lower
			// levels receive only the text object.
			if (supportApi >= 10351) {
				sendMultiMessage();
			} else {
				sendSingleMessage();
			}
		} else {
			// Reached when the Weibo client is missing or does not support the share API.
			ToastUtil.show(R.string.weibosdk_demo_not_support_api_hint);
		}
	}

	/**
	 * 发送单条微博消息
	 */
	private void sendSingleMessage() {
		WeiboMessage weiboMessage = new WeiboMessage();
		weiboMessage.mediaObject = getTextObj();
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;
		mWeiboShareAPI.sendRequest(CodeActivity.this, request);
	}

	/**
	 * 创建文本消息对象。
	 * 
	 * @return 文本消息对象。
	 */
	private TextObject getTextObj() {
		TextObject textObject = new TextObject();
		// The link is appended so the post carries the download address even when no image is
		// sent.
		textObject.text = "基于大数据的房产交易服务，覆盖大、中、小城市及其周边县市，年服务用户5000万人次，提供新楼盘、二手房、租房服务。" + regUrl;
		return textObject;
	}

	/**
	 * 创建图片消息对象。
	 * 
	 * @return 图片消息对象。
	 */
	private ImageObject getImageObj() {
		ImageObject imageObject = new ImageObject();
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		imageObject.setImageObject(bitmap);
		return imageObject;
	}

	/**
	 * 发送多媒体消息（文本和图片）
	 */
	private void sendMultiMessage() {
		// 创建微博图文消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = getTextObj();
		weiboMessage.imageObject = getImageObj();
		// 初始化微博的分享消息
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;
		// 发送请求消息到微博，唤起微博分享界面
		mWeiboShareAPI.sendRequest(CodeActivity.this, request);
	}

	/**
	 * Builds one two-entry map per item, keyed "item_image" and "item_text", and keeps the array
	 * order; the list feeds PopGridView.
	 */
	private static List<HashMap<String, Object>> getGridData() {
		List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

		for (int i = 0; i < ItemsText.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>(2);
			map.put("item_image", ItemsImage[i]);
			map.put("item_text", ItemsText[i]);
			list.add(map);
		}

		return list;
	}

	/**
	 * 处理微博发来的消息。
	 * 
	 * @see {@link IWeiboShareAPI#handleWeiboResponse}
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// Codes other than OK, cancel and fail fall to default and show nothing.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_success, Toast.LENGTH_LONG).show();

			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();

			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			// For failures the SDK's error message is appended to the localized failure text.
			Toast.makeText(this, getString(R.string.weibosdk_demo_toast_share_failed) + "Error Message: "
					+ baseResp.errMsg, Toast.LENGTH_LONG).show();

			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		try {
			super.onClick(v);

			int nId = v.getId();
			if (nId == R.id.iv_code) {
				// The popup is built once, on the first tap, and reused on later taps, keeping the
				// same listener.
				if (popGridView == null) {
					popGridView = new PopGridView(this, getGridData());
					popGridView.setItemNum(3);
					popGridView.setOnItemClickListener(shareClickListener);
				}
				popGridView.showAtLocation(findViewById(R.id.ll_code), Gravity.BOTTOM, 0, 0);
			} else if(nId == R.id.ll_back){
				finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	private AdapterView.OnItemClickListener shareClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Without a network the handler returns before sharing and leaves the popup open.
			if (!Util.checkNetwork(CodeActivity.this)) {
				ToastUtil.show(R.string.no_active_network);
				return;
			}

			switch (position) {
			case 0: // 微博
				doWeiBoShare();
				break;
			case 1: // 微信好友
				doWeiXinShare(false);
				break;
			case 2: // 微信朋友圈
				doWeiXinShare(true);
				break;
			}

			// The popup is dismissed after any position, including one that matched no case.
			if (popGridView != null) {
				popGridView.dismiss();
			}

		}
	};
}
