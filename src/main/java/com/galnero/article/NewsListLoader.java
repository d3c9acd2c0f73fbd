/*
 * Fetches an article list over Network and reports it to a NewsListCallback that is held only
 * weakly, so a collected callback simply drops the result.
 */
package com.galnero.article;

import com.ixlezo.entity.ArticleListInfo;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class NewsListLoader {

	private WeakReference<NewsListCallback> viewRef;
	
	public NewsListLoader(NewsListCallback view){
		viewRef = new WeakReference<NewsListCallback>(view);
	}
	
	public void loadArticles(String articleId, int page, String video){
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("apiKey", Util.getApiKey());
		params.put("page", page);
		params.put("source", "1");
		// type is sent only for a non-blank value other than "video". The value "video" instead
		// switches the action to article_video_list below.
		if(!Util.isBlankOrZero(video) && !"video".equals(video))
			params.put("type", video);
		if(!Util.isBlankOrZero(articleId))
			params.put("articleId", articleId);
		
		Network.RequestID action = Network.RequestID.article_list;
		if(!Util.isBlankOrZero(video) && "video".equals(video))
			action = Network.RequestID.article_video_list;
		
		Network.get(action, params, new Network.Callback() {			
			@Override
			public void onResult(int resultCode, Object data) {
				// Code 200 treats data as an ArticleListInfo. Other codes reach the callback only
				// when data is an ErrorInfo, and anything else is dropped.
				if(resultCode == 200){
					ArticleListInfo articleList = (ArticleListInfo) data;
					// viewRef.get() is null once the callback has been collected, and then nothing
					// is delivered.
					NewsListCallback view = viewRef != null ? viewRef.get() : null;
					if(view != null)
						view.onArticleList(articleList);				
				}else if(data != null && data instanceof ErrorInfo){
					ErrorInfo error = (ErrorInfo) data;
					if(error == null)
						return;
					NewsListCallback view = viewRef != null ? viewRef.get() : null;
					if(view != null)
						view.onError(error.getMessage());				
				}				
			}
		});
	}
	
}
