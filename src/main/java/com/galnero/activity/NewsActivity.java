/*
 * Shows one article in a detail screen, with the header fields in text views and the HTML body in
 * a WebView. onCreate takes the article from the "newsInfo" intent extra and renders it at once
 * when it has no video id. Otherwise it creates a NewsListLoader and requests the article by id,
 * and onArticleList replaces the field with the first returned item before rendering again.
 * showArticle reads only the shared article field, so it must run after that field is set.
 */
package com.galnero.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnero.R;
import com.galnero.article.NewsListCallback;
import com.galnero.article.NewsListLoader;
import com.ixlezo.entity.ArticleInfo;
import com.ixlezo.entity.ArticleListInfo;
import com.ixlezo.util.Util;
import com.lib.activity.BasicActivity;
import com.umeng.analytics.MobclickAgent;

public class NewsActivity extends BasicActivity implements NewsListCallback{

    private LinearLayout backLayout;
    private TextView titleView;
    private TextView sourceView;
    private TextView timeView;
    private WebView webView;
    private TextView numberView;//评论数
    private NewsListLoader articleLoader;
    
    private ArticleInfo article;
    
    /**
     * Adds a viewport meta tag and a CSS rule that caps images at the screen width, so wide
     * pictures in the body fit the view.
     */
    private String wrapHtml(String html){
    	String header = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width:100% !important; width:auto; height:auto;}</style>" +
                "</head><body style:'height:auto;max-width: 100%; width:auto;'>";
		String footer  = "</body></html>";
        return header + html + footer;
    }
    
    private void requestArticle(){
    	// Requests page 1 with an empty video argument, so the loader uses the plain article list
    	// action. articleLoader exists only on the video-id branch of onCreate.
    	articleLoader.loadArticles(article.getArticleId(), 1, "");
    }
    
	void showArticle() {
		if (article != null) {
			try {
				String title;
				
				// Falls back to articleTitle when Util.isBlankOrZero reports title as blank or
				// zero.
				if (Util.isBlankOrZero(article.getTitle())) {
					title = article.getArticleTitle();
				} else {
					title = article.getTitle();
				}
				titleView.setText("" + title);
				String source = article.getSource();
				sourceView.setText("来源：" + source);
				timeView.setText(article.getBookingTime());
					
	            // Only three-digit sizes match. For example, <img width="640" height="480">
	            // becomes <img width=90% height=40%>, while width="64" or width="1200" is left as
	            // it is.
	            String html = wrapHtml(article.getContent().replaceAll("img width=\"\\d\\d\\d\"", "img width=90%")
	            		.replaceAll("height=\"\\d\\d\\d\"", "height=40%")
	            		.replaceAll("img border=\"0\"", "img border=\"0\" height=40% img width=90%")
	            		.replaceAll("border=\"0\" alt=\"\"", "border=\"0\" height=40% img width=90%"));
	            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
			} catch(Exception e){
				// Any failure, such as null content, is printed and leaves the views partly
				// filled.
				e.printStackTrace();
			}

		}
	}
    
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v.getId() == R.id.ll_back){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news);
        super.onCreate(savedInstanceState);
        MobclickAgent.openActivityDurationTrack(false);
        
        try {
        	backLayout = (LinearLayout) findViewById(R.id.ll_back);
        	backLayout.setOnClickListener(this);
        	titleView = (TextView) findViewById(R.id.tv_title);
        	sourceView = (TextView) findViewById(R.id.tv_source);
        	numberView = (TextView) findViewById(R.id.tv_number);
        	timeView = (TextView) findViewById(R.id.tv_time);
        	webView = (WebView) findViewById(R.id.wbv_news);
        	webView.setBackgroundColor(Color.TRANSPARENT); // 设置背景色
        	webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        			
        	WebSettings webSettings = webView.getSettings();
        	webSettings.setJavaScriptEnabled(true);
        	
        	Intent intent = getIntent();
        	article = (ArticleInfo) intent.getSerializableExtra("newsInfo");
        	// Concatenation turns the count into a string so it can be tested as text. A count of
        	// 0 leaves numberView with its layout text.
        	String count = "" + article.getCommentCnt();
        	if(Util.isNotBlankOrZero(count) && !"0".equals(count))
        		numberView.setText(" "+count + " ");
        	
        	
        	if(Util.isBlankOrZero(article.getVideoId())){
        		showArticle();
        	}else{
        		articleLoader = new NewsListLoader(this);
        		requestArticle();
        	}		
		} catch (Exception e) {
			// A missing extra or view stops the rest of setup here and leaves the screen partly
			// built.
			e.printStackTrace();
		}
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("文章详情页面"); //统计页面
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("文章详情页面"); //统计页面
    }

	/**
	 * Loader errors are ignored, so the screen keeps what the intent extra supplied.
	 */
	@Override
	public void onError(String message) {}

	@Override
	public void onArticleList(ArticleListInfo articleList) {
		if(articleList != null && !Util.isListEmptyRaw(articleList.getItems())){
			article = articleList.getItems().get(0);//只取第一条数据显示
			showArticle();//webview 刷新
		}
	}

}
