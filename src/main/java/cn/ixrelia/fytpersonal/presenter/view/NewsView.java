package cn.ixrelia.fytpersonal.presenter.view;

import com.ixlezo.entity.ArticleListInfo;

/**
 * The article screen as NewsPresenter tells it: the articles loaded, or the error's text.
 */
public interface NewsView {

    void onArticleListLoaded(ArticleListInfo articleListInfo);

    /**
     * message is null when the failure carried no server error detail.
     */
    void onError(String message);
}
