/*
 * Shows an HTML page in a WebView under a title and an optional subtitle. The page is fetched
 * through an XmlCacheReader that keeps a copy in a cache folder and reports through a listener.
 * show packs title, url, subtitle, scale flag and folder into the launch intent. onCreate reads
 * those values from the intent, or on recreation from the keys written by onSaveInstanceState, and
 * both paths end in loadFromUrl. The reader is created once, with the url and folder current at
 * that time, and is reused by later loads and the refresh button. A NoticeView covers the page
 * with progress or an error message.
 */
package com.lib.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lib.Data.ResourceId;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.XmlCacheReader;
import com.lib.widgets.NoticeView;

import java.io.File;

/**
 * WebView显示界面 <br>
 * 提供标题与副标题显示，可以进行内容缩放 <br>
 * 通过 标记enableScale 来说明是否需要启动缩放 <br>
 * 通过floder来指定缓存文件存放的目录 <br>
 * 此类使用{@link XmlCacheReader}来获取本地html文件，如果文件不存在可以从指定的url下载
 */
public class WebDescActivity extends Activity {

	private TextView text_title = null;
	private TextView text_subTitle = null;
	private Button backBtn = null;
	private WebView web = null;
	private NoticeView notice = null;

	private String url = "";// 网址
	private String title = ""; // 标题
	private String subTitle = ""; // 副标题
	private String tmpFloder = null;

	private ImageButton refreshBtn = null;

	private XmlCacheReader reader = null;

	private boolean canScale = false;

	ResourceId res = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// init looks up the layout and view ids by name through res, so res must exist first.
		res = new ResourceId();
		init();
		if (savedInstanceState != null)
			resumeOnRecreate(savedInstanceState);
		else {
			Intent intent = getIntent();
			url = intent.getStringExtra("url");
			title = intent.getStringExtra("title");
			subTitle = intent.getStringExtra("subtitle");
			canScale = intent.getBooleanExtra("enableScale", false);

			tmpFloder = intent.getStringExtra("floder");
			// Without a folder extra, a folder named webCache is created through GeneralToolkit
			// and used as the cache.
			if (tmpFloder == null)
				tmpFloder = GeneralToolkit
						.createFileUnderApplactionFloderInStorageCard(this,
								"webCache", true);

			setSubTitle(subTitle);
			loadFromUrl(title, url);
		}

		// Runs after both branches, so a restored canScale is applied as well.
		setScale();
	}

	private void setSubTitle(String info) {
		// A null or empty subtitle hides the view and is stored as "", so saved state never holds
		// null for it.
		if (info == null || info.length() == 0) {
			subTitle = "";
			text_subTitle.setText("");
			text_subTitle.setVisibility(View.GONE);
		} else {
			subTitle = info;
			text_subTitle.setText(info);
			text_subTitle.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置缩放
	 */
	private void setScale() {
		WebSettings setting = web.getSettings();
		if (canScale) {
			setting.setSupportZoom(true);
			setting.setBuiltInZoomControls(true);
		} else {
			// Zoom support stays on in both cases; only the built-in zoom controls depend on
			// canScale.
			setting.setSupportZoom(true);
			setting.setBuiltInZoomControls(false); // setBuiltInZoomControls将放大按钮定义在界面上
		}
	}

	/**
	 * 显示这个页面
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            标题
	 * @param subTitle
	 *            副标题
	 * @param url
	 *            web 地址
	 * @param enableScale
	 *            是否允许缩放
	 * @param tmpFloder
	 *            缓存的存放地址
	 */
	public static void show(Context context, String title, String subTitle,
			String url, boolean enableScale, String tmpFloder) {
		Intent intent = new Intent();
		intent.setClass(context, WebDescActivity.class);
		intent.putExtra("title", title);
		// A null url is sent as "". Subtitle and folder are left out when null, so onCreate reads
		// null and applies its defaults.
		if (url != null)
			intent.putExtra("url", url);
		else
			intent.putExtra("url", "");
		if (subTitle != null) {
			intent.putExtra("subtitle", subTitle);
		}
		intent.putExtra("enableScale", enableScale);
		if (tmpFloder != null)
			intent.putExtra("floder", tmpFloder);
		context.startActivity(intent);
	}

	private void init() {
		// Every layout, view and string id here is looked up by name at run time through
		// ResourceId.
		setContentView(res.getId(this, "R.layout.web_notice"));

		text_subTitle = (TextView) findViewById(res.getId(this,
				"R.id.subText1"));
		text_title = (TextView) findViewById(res.getId(this, "R.id.title"));
		backBtn = (Button) findViewById(res.getId(this, "R.id.backbtn"));
		web = (WebView) findViewById(res.getId(this, "R.id.webView1"));
		refreshBtn = (ImageButton) findViewById(res.getId(this,
				"R.id.refreshBtn"));
		notice = (NoticeView) findViewById(res.getId(this, "R.id.noticeView"));

		text_subTitle.setText("");
		text_subTitle.setVisibility(View.GONE);

		View.OnClickListener btnListener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int id = v.getId();
				// Each click looks the ids up again by name and compares them with the clicked
				// view's id.
				if (id == res.getId(WebDescActivity.this, "R.id.backbtn"))
					finish();
				else if (id == res.getId(WebDescActivity.this,
						"R.id.refreshBtn"))
					reload();
			}
		};
		refreshBtn.setOnClickListener(btnListener);
		backBtn.setOnClickListener(btnListener);

		WebSettings setting = web.getSettings();
		setting.setJavaScriptEnabled(true);
		setting.setLoadsImagesAutomatically(true);
	}

	/**
	 * 从网络获取内容
	 * 
	 * @param title
	 * @param url
	 */
	private synchronized void loadFromUrl(String title, String url) {
		// The reader is bound to the url and folder of the first call; later calls reuse it even
		// with another url. A load already in progress makes the call return without starting
		// another.
		if (reader == null) {
			reader = new XmlCacheReader(url, tmpFloder);
			reader.setLoadResultListener(new XmlCacheReader.OnReadResultListener() {

				@Override
				public void OnReadFailed() {
					// On failure the notice stays visible with the error text and no progress.
					notice.show(true);
					notice.showProgress(false);
					notice.setText(getString(res.getId(WebDescActivity.this,
							"R.string.loadFailedBecauseNetErr")));
				}

				@Override
				public void OnFileRead(File f, String filePath, boolean isCache) {
					notice.showProgress(false);
					notice.show(false);
					web.loadUrl("file://" + filePath);
				}

				@Override
				public void OnResFileReadFinished(File src,
						String targetFilePath) {
					// When this callback fires, the WebView reloads its current page.
					web.reload();
				}
			});
		} else {
			if (reader.isReadding())
				return;
		}
		web.loadUrl("");
		notice.showProgress(true);
		notice.setText(getString(res.getId(this,
				"R.string.loaddingPleaseWait")));
		notice.show(true);

		text_title.setText(title);
		// The notice and title are set up before reader.load so the user sees progress until a
		// callback arrives.
		reader.load();
	}

	private void reload() {
		// Without a reader, a full load is started. Otherwise the page is blanked, progress is
		// shown, and the existing reader reloads.
		if (reader == null)
			loadFromUrl(title, url);
		else {
			web.loadUrl("about:blank");
			notice.showProgress(true);
			notice.setText(getString(res.getId(this,
					"R.string.loaddingPleaseWait")));
			notice.show(true);

			text_title.setText(title);
			reader.reload();
		}
	}

	public void resumeOnRecreate(Bundle bundle) {

		// These keys must match onSaveInstanceState. Missing keys give null, and canScale then
		// defaults to false.
		tmpFloder = bundle.getString("webDA_cache");
		url = bundle.getString("webDA_url");
		title = bundle.getString("webDA_title");
		subTitle = bundle.getString("webDA_subtitle");
		canScale = bundle.getBoolean("canScale", false);
		setSubTitle(subTitle);
		loadFromUrl(title, url);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves everything resumeOnRecreate needs to rebuild the reader and the titles after
		// recreation.
		outState.putString("webDA_cache", tmpFloder);
		outState.putString("webDA_url", url);
		outState.putString("webDA_title", title);
		outState.putString("webDA_subtitle", subTitle);
		outState.putBoolean("canScale", canScale);
		super.onSaveInstanceState(outState);
	}
}
