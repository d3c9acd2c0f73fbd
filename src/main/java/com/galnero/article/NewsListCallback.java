/*
 * Receives NewsListLoader results: either an article list or an error message.
 */
package com.galnero.article;

import com.ixlezo.entity.ArticleListInfo;

public interface NewsListCallback {

	public void onError(String message);
	
	public void onArticleList(ArticleListInfo  articleList);
}
