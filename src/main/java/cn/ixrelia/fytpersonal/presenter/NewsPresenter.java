package cn.ixrelia.fytpersonal.presenter;

import com.ixlezo.entity.ArticleListInfo;
import com.ixlezo.entity.ErrorInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.Util;

import java.util.HashMap;
import java.util.Map;

import cn.ixrelia.fytpersonal.presenter.view.NewsView;

/**
 * Loads a video article by its id (the live article request, Network article_video_list) for
 * NewsActivity, which shows the first article of the list.
 */
public class NewsPresenter {

    private final NewsView view;

    public NewsPresenter(NewsView view) {
        this.view = view;
    }

    /** The articles with this id, page by page; city narrows them when it is given. */
    public void fetchComments(String articleId, int page, String city) {
        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("articleId", articleId);
        params.put("page", page);
        // When the check fails, no city key is sent at all and the list is not narrowed.
        if (Util.isNotBlankOrZero(city)) {
            params.put("city", city);
        }
        Network.get(Network.RequestID.article_video_list, params, new Network.Callback() {
            @Override
            public void onResult(int code, Object data) {
                if (code == 200 && data instanceof ArticleListInfo) {
                    view.onArticleListLoaded((ArticleListInfo) data);
                } else {
                    // Any other result, a 200 with an unexpected body included, is an error; the
                    // message is null unless data is an ErrorInfo.
                    view.onError(data instanceof ErrorInfo ? ((ErrorInfo) data).getDetail() : null);
                }
            }
        });
    }
}
