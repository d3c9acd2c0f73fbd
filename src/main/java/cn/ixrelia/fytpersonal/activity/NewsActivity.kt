/*
 * Shows one article in a WebView, together with its title, source and time. onCreate reads the
 * ArticleInfo passed under "newsInfo". Without a video id, it renders that article at once. With a
 * video id, it creates a NewsPresenter and requests comments for the article id. The presenter's
 * onArticleListLoaded callback then replaces articleInfo with the first returned item and renders
 * it. Page timing is reported under one label, starting in onResume and ending in onPause.
 */
package cn.ixrelia.fytpersonal.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView

import com.ixlezo.entity.ArticleInfo
import com.ixlezo.entity.ArticleListInfo
import cn.ixrelia.creprice.basic.util.PageTracker
import cn.ixrelia.creprice.basic.util.Util
import cn.ixrelia.creprice.trend.activity.TrendBasicActivity
import cn.ixrelia.fytpersonal.presenter.NewsPresenter
import cn.ixrelia.fytpersonal.presenter.view.NewsView

class NewsActivity : TrendBasicActivity(), NewsView {
    /**
     * 资讯数据
     */
    private lateinit var articleInfo: ArticleInfo

    /**
     * Initialised only on the video branch of onCreate, so loadComments must not run before that.
     */
    private lateinit var presenter: NewsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_news)
        super.onCreate(savedInstanceState)

        PageTracker.setTrackingEnabled(false)
        findViewById<View>(R.id.ivBack).setOnClickListener(this)
        findViewById<WebView>(R.id.wbv_news).setBackgroundColor(Color.TRANSPARENT)
        findViewById<WebView>(R.id.wbv_news).setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY)
        // JavaScript is turned on for the article HTML loaded below.
        findViewById<WebView>(R.id.wbv_news).getSettings().setJavaScriptEnabled(true)
        // If the extra is missing or of another type, the cast throws and onCreate does not
        // finish.
        articleInfo = getIntent().getSerializableExtra("newsInfo") as ArticleInfo
        articleInfo.commentCnt.toString() + ""
        if (Util.isEmptyValue(articleInfo.getVideoId())) {
            showArticle()
        } else {
            presenter = NewsPresenter(this)
            loadComments()
        }
    }

    private fun loadComments() {
        presenter.fetchComments(articleInfo.getArticleId(), 1, "")
    }

    /**
     * 设置资讯显示到webview上
     */
    private fun showArticle() {
        if (null != articleInfo) {
            try {
                // Uses articleTitle when title is empty.
                var title =
                    (if (Util.isEmptyValue(articleInfo.title)) articleInfo.getArticleTitle() else articleInfo.getTitle())
                findViewById<TextView>(R.id.tv_title).setText("" + title)

                val strSource = articleInfo.getSource()
                (findViewById<TextView?>(R.id.tv_source))?.setText("来源：" + strSource)

                (findViewById<TextView?>(R.id.tv_time))?.setText(articleInfo.getBookingTime())

                //图片显示大小
                val content: String = articleInfo.getContent()
                var strDet: String = content.replace("img width=\"\\d\\d\\d" + Regex("\""), "img width=90%")
                strDet = strDet.replace("height=\"\\d\\d\\d" + Regex("\""), "height=40%")
                // Adds fixed height and width attributes to images carrying a zero border, so
                // pictures scale to the screen.
                strDet = strDet.replace(Regex("img border=\"0\""), "img border=\"0\" height=40% img width=90%")
                strDet = strDet.replace(Regex("border=\"0\" alt=\"\""), "border=\"0\" height=40% img width=90%")
                // The rewritten body is wrapped in a full HTML page before loading.
                findViewById<WebView>(R.id.wbv_news).loadDataWithBaseURL(null, wrapHtml(strDet), "text/html", "UTF-8", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Adds a device-width viewport with zoom disabled, plus CSS that caps every image at the page
     * width while keeping its aspect ratio.
     */
    private fun wrapHtml(content: String): String {
        return ("<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> "
                + "<style>img{max-width:100% !important; width:auto; height:auto;}</style>"
                + "</head><body style:'height:auto;max-width: 100%; width:auto;'>" + content + "</body></html>")
    }

    override fun onArticleListLoaded(articleListInfo: ArticleListInfo?) {
        if ((articleListInfo != null) && !Util.isListEmpty(articleListInfo.getItems())) {
            // Only the first returned item is shown. An empty or null list leaves the current
            // article in place.
            articleInfo = (articleListInfo.getItems().get(0)) as ArticleInfo
            showArticle()
        }
    }

    override fun onError(message: String?) {
    }

    override fun onPause() {
        super.onPause()
        // Ends the timing started in onResume under the same label.
        PageTracker.onPageEnd("文章详情页面")
    }

    override fun onResume() {
        super.onResume()
        PageTracker.onPageStart("文章详情页面")
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Only the back icon is handled here.
        when (v.getId()) {
            R.id.ivBack -> finish()
        }
    }
}
