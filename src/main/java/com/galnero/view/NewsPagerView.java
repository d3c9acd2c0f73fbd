/*
 * Shows one tab of a paged news list, first filled from a per-type cache in shared preferences and
 * then refreshed from the network. setViewsProperty builds the list, the pull-to-refresh control
 * and the "more" footer, loads the cache and makes the first request. requestData fetches the page
 * held in page, and its callback merges the results into alllist, caches them and updates the
 * footer. Refresh and loadMore only change page and pagecount before calling requestData, so those
 * fields and type are the state every step shares. For "headline" the first response only picks
 * the top story, and a second request with an empty type then fills the list.
 */
package com.galnero.view;

import com.lib.view.MyListView;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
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

import com.galnero.R;
import com.galnero.activity.NewsActivity;
import com.galnero.adapter.TabPagerAdapter;
import com.lib.entity.NewsInfo;
import com.lib.entity.NewsListInfo;
import com.lib.net.Network;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.loopj.android.http.RequestParams;
import com.vincent.module.image.ImageController;

import java.util.ArrayList;

public class NewsPagerView extends TabPagerAdapter.TabPagerView implements View.OnClickListener {
    private LayoutInflater inflater;
    /**
     * Backing list for the adapter: replaced by the cached list at setup, cleared when page 1 of a
     * typed list arrives, and appended to on each later page.
     */
    private ArrayList<NewsInfo> alllist;
    /**
     * Used only to turn the server's total count into pagecount; it is not sent with the request.
     */
    private int pagesize = 20;
    /**
     * 1 means not yet known: the callback recomputes it only while it still equals 1, and refresh
     * resets it to 1.
     */
    private int pagecount = 1;
    private int page = 1;
    /**
     * Copy of the first headline item; once set, refresh switches type back to "headline", and
     * onClick passes it to NewsActivity.
     */
    private NewsInfo topinfo;
    /**
     * type is sent to the server and becomes "" after the headline pass; headlineurl holds the
     * headline image address or that of the last row bound.
     */
    private String type, headlineurl;
    private View mFooterView;
    private Button mMoreBtnView;
    private MyListView lv_news;
    private NewsListAdapter newslistAdapter;
    private SwipeRefreshLayout srl_center;

    public NewsPagerView(Context context, int index, String title) {
        super(context, index, title);
    }

    @Override
    public void setViewsProperty(String type) {
        try {
            page = 1;
            inflater = LayoutInflater.from(mContext);
            this.type = type;
            newslistAdapter = new NewsListAdapter();
            alllist = new ArrayList<>();
            srl_center = (SwipeRefreshLayout) mView.findViewById(R.id.srl_center);
            srl_center.setColorSchemeResources(R.color.basic);
            srl_center.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // With no network the spinner started by the gesture is stopped and nothing is
                    // requested.
                    if (!Util.checkNetwork(mContext)) {
                        ToastUtil.show(R.string.no_active_network);
                        srl_center.setRefreshing(false);
                        return;
                    }
                    page = 1;
                    pagecount = 1;
                    // A view that has had its headline pass starts again from that pass.
                    if (topinfo != null) {
                        NewsPagerView.this.type = "headline";
                    }
                    srl_center.setRefreshing(true);
                    requestData();
                }
            });
            mFooterView = inflater.inflate(R.layout.loading_list_view_footer, null);
            mMoreBtnView = (Button) mFooterView.findViewById(R.id.loading_list_footer_id_more_btn);
            if (mMoreBtnView != null) {
                mMoreBtnView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        loadMore();
                    }
                });
            }
            mMoreBtnView.setVisibility(View.GONE);
            lv_news = (MyListView) mView.findViewById(R.id.lv_news);
            lv_news.setAdapter(newslistAdapter);
            // Headline lists are cached under "cre" alone because after the headline pass type is
            // "" and the callback saves under type + "cre", which is also "cre"; other types use
            // their own name plus "cre".
            if (this.type.equals("headline")) {
                alllist = (ArrayList<NewsInfo>) SharedPreferencesUtil.getObj(mContext, "cre");
            } else {
                alllist = (ArrayList<NewsInfo>) SharedPreferencesUtil.getObj(mContext, this.type + "cre");
            }
            // With nothing cached an empty list is used, so getCount never sees null.
            if (alllist == null) {
                alllist = new ArrayList<>();
            }
            newslistAdapter.notifyDataSetChanged();
            requestData();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * showLoadingMore(true) shows the spinner and hides the button while keeping its space; the
     * button returns when the response calls showOrHideFooterView(true).
     */
    private void loadMore() {
        try {
            if (!Util.checkNetwork(mContext)) {
                ToastUtil.show(R.string.no_active_network);
                srl_center.setRefreshing(false);
                return;
            }
            showLoadingMore(true);
            page += 1;
            requestData();
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * false both hides the footer and detaches it from the list; the callback re-adds it only when
     * getFooterViewsCount is 0.
     */
    private void showOrHideFooterView(boolean boo) {
        if (boo) {
            mFooterView.setVisibility(View.VISIBLE);
            mMoreBtnView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
            lv_news.removeFooterView(mFooterView);
        }
    }

    private void showLoadingMore(boolean boo) {
        if (boo) {
            srl_center.setRefreshing(true);
            mMoreBtnView.setVisibility(View.INVISIBLE);
        } else {
            srl_center.setRefreshing(false);
            mMoreBtnView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends key, page and, except for "video", the type; video lists use another request id. page
     * and type must already hold the wanted values when this is called.
     */
    void requestData() {
        try {
            RequestParams params = new RequestParams();
            params.put("key", Util.getAppKey());
            if (!type.equals("video")) {
                params.put("type", type);
            }
            params.put("page", page);
            Network.getData(params, type.equals("video") ? Network.RequestID.article_video_list : Network.RequestID.article_list, new Network.IDataListener() {
                @Override
                public void onAchieved(Object o) {
                    srl_center.setRefreshing(false);
                    NewsListInfo newslistinfo = (NewsListInfo) o;
                    if (newslistinfo != null && newslistinfo.getNewsList() != null && newslistinfo.getNewsList().size() > 0) {
                        // Example: a count of 95 with pagesize 20 gives ceil(4.75) = 5 pages; a
                        // count of 20 or less gives 1, so it is recomputed on every response.
                        if (pagecount == 1) {
                            pagecount = (int) Math.ceil(1f * newslistinfo.getCount() / pagesize);
                        }
                        // The footer stays while pages remain and page is below 100; with 5 pages,
                        // pages 1 to 4 keep it and page 5 removes it.
                        if (page < pagecount && page < 100) {
                            if (lv_news.getFooterViewsCount() == 0) {
                                lv_news.addFooterView(mFooterView);
                            }
                            showOrHideFooterView(true);
                        } else {
                            showOrHideFooterView(false);
                        }
                        // An empty type, as in the second half of the headline flow, skips the
                        // clear, so the headline page items stay ahead of those appended.
                        if (page == 1 && Util.notEmpty(type)) {
                            alllist.clear();
                        }
                        if (newslistinfo.getNewsList() != null) {
                            alllist.addAll(newslistinfo.getNewsList());
                        }
                        // Headline pass: keep a copy of the first item, switch type to "" and
                        // request the same page again with pagecount reset; nothing is saved or
                        // redrawn until that second response.
                        if (type.equals("headline")) {
                            try {
                                topinfo = (NewsInfo) newslistinfo.getNewsList().get(0).clone();
                                headlineurl = topinfo.getArticle_img();
                                type = "";
                                pagecount = 1;
                                requestData();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The whole merged list is cached, not just this page, so the next
                            // setup shows every page loaded so far.
                            SharedPreferencesUtil.setObj(mContext, type + "cre", alllist);
                            newslistAdapter.notifyDataSetChanged();
                        }
                    } else {
                        showOrHideFooterView(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            if (view.getId() == R.id.rl_news) {
                Intent intent = new Intent(mContext, NewsActivity.class);
                intent.putExtra("newsInfo", topinfo);
                mContext.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LC.e(e);
        }
    }

    /**
     * type is read at bind time, so a change such as the switch to "" alters how existing rows
     * draw on the next redraw.
     */
    public class NewsListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return alllist.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the NewsInfo; rows read alllist directly.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            try {
                if (view == null) {
                    view = inflater.inflate(R.layout.newsitem2, null);
                    ViewHolder holder = new ViewHolder();
                    holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
                    holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
                    holder.tv_comment_cnt = (TextView) view.findViewById(R.id.tv_comment_cnt);
                    holder.tv_content = (TextView) view.findViewById(R.id.tv_content);
                    holder.rl_news = (RelativeLayout) view.findViewById(R.id.rl_news);
                    holder.iv_news = (ImageView) view.findViewById(R.id.iv_news);
                    holder.tv_news = (TextView) view.findViewById(R.id.tv_news);
                    holder.ll_news_bottom = (LinearLayout) view.findViewById(R.id.ll_news_bottom);
                    view.setTag(holder);
                }
                ViewHolder holder = (ViewHolder) view.getTag();
                final NewsInfo info = alllist.get(i);
                // Video rows show the author as title and the HTML content as plain trimmed text;
                // other lists hide the content line.
                holder.tv_title.setText(type.equals("video") ? info.getAuthor() : info.getTitle());
                if (type.equals("video")) {
                    holder.tv_content.setVisibility(View.VISIBLE);
                    holder.tv_content.setText(Html.fromHtml(info.getContent()).toString().trim());
                } else {
                    holder.tv_content.setVisibility(View.GONE);
                }
                // The else branch resets the color because a recycled row may still carry the gray
                // of another, read article.
                if (SharedPreferencesUtil.getRead(mContext, info.getArticle_id())) {
                    holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.gray));
                    holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.gray));
                } else {
                    holder.tv_title.setTextColor(mContext.getResources().getColor(R.color.default_text));
                    holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.default_text));
                }
                // Rows with content and no video id use the picture layout: the cached "headline"
                // bytes are drawn first, then the article image is loaded when one is set and type
                // is "headline" or empty.
                if (Util.notEmpty(info.getContent()) && Util.isEmpty(info.getVideo_id())) {
                    holder.rl_news.setVisibility(View.VISIBLE);
                    holder.ll_news_bottom.setVisibility(View.GONE);
                    holder.tv_news.setText(info.getTitle());
                    try {
                        byte[] bytes = (byte[]) SharedPreferencesUtil.getObj(mContext, "headline");
                        if (bytes != null && bytes != null) {
                            Bitmap mbitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                            holder.iv_news.setImageBitmap(mbitmap);
                        }
                        headlineurl = info.getArticle_img();
                        if (((type.equals("headline") || Util.isEmpty(type)) && !Util.isEmpty(headlineurl))) {
                            ImageController.getInstance().load(headlineurl, holder.iv_news);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LC.e(e);
                    }
                } else {
                    holder.rl_news.setVisibility(View.GONE);
                    holder.ll_news_bottom.setVisibility(View.VISIBLE);
                }
                holder.tv_time.setText(info.getBooking_time());
                String comment_cnt = info.getComment_cnt();
                if (Util.notEmpty(comment_cnt) && !comment_cnt.equals("0")) {
                    holder.tv_comment_cnt.setText("");
                } else {
                    holder.tv_comment_cnt.setText("");
                }
                // Marking the item read and redrawing turns the row gray before NewsActivity opens
                // with it.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        SharedPreferencesUtil.setRead(mContext, info.getArticle_id());
                        NewsListAdapter.this.notifyDataSetChanged();
                        Intent intent = new Intent(mContext, NewsActivity.class);
                        intent.putExtra("newsInfo", info);
                        mContext.startActivity(intent);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                LC.e(e);
            }
            return view;
        }

        class ViewHolder {
            TextView tv_title, tv_time, tv_comment_cnt, tv_content, tv_news;
            RelativeLayout rl_news;
            ImageView iv_news;
            LinearLayout ll_news_bottom;
        }
    }
}
