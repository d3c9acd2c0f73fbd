/*
 * Pager page that shows a paged article list for one channel, loading through NewsListLoader and
 * receiving results in onArticleList or onError. fillContent must run first: it creates the
 * loader, adapter, refresh layout and footer, restores the list saved in PreferenceUtils for the
 * channel, then requests page 1. The "headline" channel loads in two phases: its reply is flagged
 * as headlines, then channel is cleared and a second request appends the ordinary list, which is
 * then saved. pageNo, pageCount and channel are shared by refresh, the more button and both
 * callbacks.
 */
package com.galnero.view;

import com.lib.view.MyListView;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnero.R;
import com.galnero.activity.NewsActivity;
import com.galnero.adapter.PageAdapter;
import com.galnero.article.NewsListCallback;
import com.galnero.article.NewsListLoader;
import com.ixlezo.entity.ArticleInfo;
import com.ixlezo.entity.ArticleListInfo;
import com.ixlezo.net.Network;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.PreferenceUtils;
import com.ixlezo.util.Util;
import com.lib.helper.ToastUtils;

import java.util.ArrayList;

public class NewsListView extends PageAdapter.InflatedPage implements
        NewsListCallback {
    NewsListLoader loader;// 加载列表
    /**
     * Used only to derive pageCount from the reported total size.
     */
    int pageSize = 20;
    /**
     * A value of 1 also means "not yet computed": onArticleList computes the count only while this
     * is 1, and both refresh and the headline phase reset it to 1.
     */
    int pageCount = 1;
    /**
     * One-based page number; advanced by loadMore, rolled back by onError and reset to 1 on
     * refresh.
     */
    int pageNo = 1;
    String channel;
    LayoutInflater inflater2;
    View footerView;
    Button moreButton;
    MyListView listView;
    NewsAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Replaced wholesale in fillContent; the adapter reads this field on every call, so a
     * replacement shows without resetting the adapter.
     */
    ArrayList<ArticleInfo> articles;

    ArticleInfo headlineArticle;
    String headlineImageUrl;

    public NewsListView(Context context, int layout, String title) {
        super(context, layout, title);
    }

    /**
     * Hides the more button while a load runs, so no further page request can start from it in the
     * meantime.
     */
    private void showLoading(boolean flag) {
        if (flag) {
            refreshLayout.setRefreshing(true);
            moreButton.setVisibility(View.INVISIBLE);
        } else {
            refreshLayout.setRefreshing(false);
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding removes the footer from the list, but showing does not add it back, so callers must
     * add it first, as onArticleList does.
     */
    private void setFooterVisible(boolean flag) {
        if (flag) {
            footerView.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.VISIBLE);
        } else {
            footerView.setVisibility(View.GONE);
            listView.removeFooterView(footerView);
        }
    }

    public class NewsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return articles.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the article; code that needs the article indexes articles
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused through a ViewHolder kept as the tag, so every field is set on each
            // call; recycled rows still carry the previous article's state.
            try {
                if (convertView == null) {
                    convertView = inflater2
                            .inflate(R.layout.newsitem2, null);
                    ViewHolder holder = new ViewHolder();

                    holder.titleView = (TextView) convertView
                            .findViewById(R.id.tv_title);
                    holder.timeView = (TextView) convertView
                            .findViewById(R.id.tv_time);
                    holder.commentCountView = (TextView) convertView
                            .findViewById(R.id.tv_comment_cnt);
                    holder.contentView = (TextView) convertView
                            .findViewById(R.id.tv_content);
                    holder.itemLayout = (RelativeLayout) convertView
                            .findViewById(R.id.rl_news);
                    holder.imageView = (ImageView) convertView
                            .findViewById(R.id.iv_news);
                    holder.newsTextView = (TextView) convertView
                            .findViewById(R.id.tv_news);
                    holder.bottomLayout = (LinearLayout) convertView
                            .findViewById(R.id.ll_news_bottom);
                    convertView.setTag(holder);
                }
                final ViewHolder holder = (ViewHolder) convertView.getTag();
                final ArticleInfo info = articles.get(position);

                // 视频类显示作者字段
                holder.titleView.setText("video".equals(channel) ? info.getAuthor()
                        : info.getTitle());

                if ("video".equals(channel)) {
                    holder.contentView.setVisibility(View.VISIBLE);
                    holder.contentView.setText(Html.fromHtml(info.getContent()).toString().trim());
                } else {
                    holder.contentView.setVisibility(View.GONE);
                }
                // 判断是否已读,显示不同状态
                if (PreferenceUtils.isNewsRead(context,
                        info.getArticleId())) {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.gray));
                    holder.contentView.setTextColor(context.getResources().getColor(R.color.gray));
                } else {
                    holder.titleView.setTextColor(context.getResources().getColor(R.color.default_text));
                    holder.contentView.setTextColor(context.getResources().getColor(R.color.default_text));
                }

                // A big-image row appears only after the headline phase has cleared channel and
                // only for articles flagged as headlines.
                if (Util.isBlankOrZero(channel) && info.isHeadline()) { //大图
                    holder.itemLayout.setVisibility(View.VISIBLE);
                    holder.bottomLayout.setVisibility(View.GONE);
                    holder.newsTextView.setText(info.getTitle());

                    try {
                        // Bytes saved under "headline" are shown at once, then replaced when the
                        // download of the article image completes.
                        byte[] data = (byte[]) PreferenceUtils.getObject(context, "headline");
                        if (data != null) {
                            if (data != null) {
                                Bitmap mapBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                holder.imageView.setImageBitmap(mapBitmap);
                            }
                        }

                        headlineImageUrl = info.getArticleImg();
                        if (!Util.isBlankOrZero(headlineImageUrl)) {
                            NewsListView.downloadImage(headlineImageUrl, context, new Network.Callback() {

                                @Override
                                public void onResult(int statusCode, Object body) {
                                    byte[] data = (byte[]) body;
                                    if (data != null) {
                                        Bitmap mapBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                                        holder.imageView.setImageBitmap(mapBitmap);
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else { //普通 列表
                    holder.itemLayout.setVisibility(View.GONE);
                    holder.bottomLayout.setVisibility(View.VISIBLE);
                }

                String timeStr = info.getBookingTime();
                holder.timeView.setText(timeStr);

                String commentCntStr = "" + info.getCommentCnt();
                if (Util.isNotBlankOrZero(commentCntStr)
                        && !"0".equals(commentCntStr)) {
                    holder.commentCountView.setText("");
                } else {
                    holder.commentCountView.setText("");
                }

                // The article is marked read before notifying, so the rebuilt row turns gray; then
                // NewsActivity opens with the article as an extra.
                convertView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        PreferenceUtils.markNewsRead(context,
                                info.getArticleId());
                        notifyDataSetChanged();
                        Intent intent = new Intent(context, NewsActivity.class);
                        intent.putExtra("newsInfo", info);
                        context.startActivity(intent);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
            return convertView;
        }

        class ViewHolder {
            TextView titleView, timeView, commentCountView, contentView;
            RelativeLayout itemLayout;
            ImageView imageView;
            TextView newsTextView;
            LinearLayout bottomLayout;
        }
    }

    //下载图片
    public static void downloadImage(final String url, final Context context, final Network.Callback callback) {
        // A new client is created per call. On success, the bytes are stored in preferences under
        // the URL with every "/" removed, then passed to the callback; on failure, the callback is
        // never invoked.
        com.loopj.android.http.AsyncHttpClient client = new com.loopj.android.http.AsyncHttpClient();
        LogUtils.logNetwork(url);
        client.get(url, new com.loopj.android.http.AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] binaryData) {
                PreferenceUtils.putObject(context, url.replaceAll("/", ""), binaryData);
                callback.onResult(statusCode, binaryData);
            }

            @Override
            public void onFailure(int statusCode, cz.msebera.android.httpclient.Header[] headers, byte[] binaryData, Throwable error) {
            }
        });
    }

    private void loadMore() {
        try {
            // When offline, only the spinner is stopped and pageNo is left unchanged.
            if (!Util.isNetworkAvailable(context)) {
                ToastUtils.showToastRes(R.string.no_active_network);
                refreshLayout.setRefreshing(false);
            } else {
                showLoading(true);
                // pageNo is advanced before the request and rolled back in onError.
                pageNo++;
                requestPage();// 加载下一页
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests pageNo of the current channel; during the headline phase, channel changes between
     * two consecutive calls.
     */
    void requestPage() {
        loader.loadArticles("", pageNo, channel);
    }

    @Override
    public void onError(String msg) {
        // pageNo never drops below 1, so a failed first load retries page 1.
        if (pageNo > 1) {
            pageNo--;
        }
        refreshLayout.setRefreshing(false);
        ToastUtils.showToastText(msg);
    }

    @Override
    public void fillContent(String arg) {
        try {
            loader = new NewsListLoader(this);
            pageNo = 1;
            inflater2 = LayoutInflater.from(context);
            channel = arg;
            //初始化新闻列表
            adapter = new NewsAdapter();
            articles = new ArrayList<ArticleInfo>();
            refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.srl_center);
            refreshLayout.setColorSchemeResources(R.color.basic);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    if (!Util.isNetworkAvailable(context)) {
                        ToastUtils.showToastRes(R.string.no_active_network);
                        refreshLayout.setRefreshing(false);
                    } else {
                        // Refresh restarts from the first page. A cleared channel is set back to
                        // "headline", so the two-phase load repeats.
                        pageNo = 1;
                        pageCount = 1;
                        refreshLayout.setRefreshing(true);
                        if ("".equals(channel)) {
                            channel = "headline";
                        }
                        requestPage();
                    }
                }
            });
            // 翻页footer
            footerView = inflater2.inflate(R.layout.loading_list_view_footer,
                    null);
            moreButton = (Button) footerView.findViewById(R.id.loading_list_footer_id_more_btn);
            if (moreButton != null) {
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadMore();
                    }
                });
            }
            moreButton.setVisibility(View.GONE);
            listView = (MyListView) rootView.findViewById(R.id.lv_news);
            listView.setAdapter(adapter);
            // The "headline" channel restores from "cre", and other channels from channel + "cre".
            // The combined headline list is later saved under the cleared channel plus "cre",
            // which is the same key.
            if("headline".equals(channel)) {
                articles = (ArrayList<ArticleInfo>) PreferenceUtils.getObject(context, "cre");
            } else{
                articles = (ArrayList<ArticleInfo>) PreferenceUtils.getObject(context, channel + "cre");
            }
            if(articles == null)articles = new ArrayList<ArticleInfo>();
            adapter.notifyDataSetChanged();
            // Cached rows stay visible until the reply arrives.
            requestPage();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //加载列表成功
    @Override
    public void onArticleList(ArticleListInfo info) {
        refreshLayout.setRefreshing(false);
        // The list is cleared only on page 1 with a channel set; the second headline phase runs
        // with channel cleared, so ordinary articles are appended after the headlines.
        if (pageNo == 1 && Util.isNotBlankOrZero(channel)) { // 第一次加载
            articles.clear();
        }
        if (info == null || Util.isListEmptyRaw(info.getItems())) {
            // 加载无数据自动隐藏
            setFooterVisible(false);
        } else {
            if (pageCount == 1) {
                // For example, a total of 95 gives ceil(95 / 20) = 5 pages.
                pageCount = (int) Math.ceil(1.0f * info.getTotalSize()
                        / pageSize);
            }
            // 最多加载100页
            if (pageNo < pageCount && pageNo < 100) {
                // The footer is re-added if an earlier empty or final page removed it.
                if (listView.getFooterViewsCount() == 0)
                    listView.addFooterView(footerView);
                setFooterVisible(true);
            } else {
                setFooterVisible(false);
            }
            articles.addAll(info.getItems());
        }
        // In the headline phase, the list is neither saved nor redrawn here; the reply to the
        // follow-up request does both.
        if("headline".equals(channel)){
            try{
                if (!Util.isListEmpty(articles)) {
                    for (int i = 0; i < articles.size(); i++) {
                        articles.get(i).setHeadline(true);
                    }
                    headlineArticle = (ArticleInfo) info.getItems().get(0).clone();
                    headlineImageUrl = headlineArticle.getArticleImg();
                }
                // pageNo stays 1, so the ordinary list starts at its own first page and computes
                // its own pageCount.
                channel = "";//再加载新闻列表
                pageCount = 1;
                requestPage();
            }
            catch (Exception e){
                e.printStackTrace();
            }
        }else{
            // Saved on every reply, including later pages, so the stored list grows with each page
            // loaded.
            PreferenceUtils.putObject(context, channel+"cre", articles);
            adapter.notifyDataSetChanged();
        }
    }
}
