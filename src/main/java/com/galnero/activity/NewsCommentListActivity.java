/*
 * Shows the header of a news article or video with a paged list of its comments, and opens the
 * comment editor for the same item. onCreate reads the "newsInfo" extra, fills the header,
 * attaches the adapter and requests page 1. The "more" button in a list footer raises page and
 * requests again. Each non-empty response is appended to alllist, which the adapter renders, and a
 * page 1 response clears it first. The total page count comes from the first response, and the
 * footer stays only while more pages remain. As in the editor, the shared Util.type picks video or
 * article ids and endpoints.
 */
package com.galnero.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galnero.R;
import com.lib.activity.BasicActivity;
import com.lib.entity.NewsInfo;
import com.lib.entity.NewsListInfo;
import com.lib.net.Network;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.ToastUtil;
import com.lib.util.Util;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

public class NewsCommentListActivity extends BasicActivity {

    private NewsInfo newsInfo;
    private TextView tv_title, tv_source, tv_time, tv_newscomment;
    private ImageView iv_comment;
    private ListView lv_news;
    /**
     * Used only to turn the server's total count into pagecount; no page size is sent in the
     * request.
     */
    private int pagesize = 20;
    /**
     * Total number of pages. The value 1 means not yet computed, so the next non-empty response
     * sets it.
     */
    private int pagecount = 1;
    private int page = 1;//当前位于第几页
    /**
     * Footer holding the "more" button; it is added to the list and removed from it as pages run
     * out.
     */
    private View mFooterView;
    private Button mMoreBtnView;

    private LayoutInflater inflater;
    private NewsListAdapter newslistAdapter;
    /**
     * Comments from all pages loaded so far, in arrival order; the adapter reads this list
     * directly.
     */
    private ArrayList<NewsInfo> alllist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_news_comment_list);
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        mFooterView = inflater.inflate(R.layout.loading_list_view_footer, null);
        mMoreBtnView = (Button) mFooterView.findViewById(R.id.loading_list_footer_id_more_btn);

        if (mMoreBtnView != null) {

            mMoreBtnView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    loadMore();

                }
            });
        }

        // The button starts hidden, and showOrHideFooterView shows it once a response reveals that
        // more pages exist.
        mMoreBtnView.setVisibility(View.GONE);
        alllist = new ArrayList<NewsInfo>();

        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_comment = (ImageView) findViewById(R.id.iv_comment);
        iv_comment.setOnClickListener(this);
        tv_source = (TextView) findViewById(R.id.tv_source);
        tv_time = (TextView) findViewById(R.id.tv_time);
        newsInfo = (NewsInfo) getIntent().getSerializableExtra("newsInfo");
        // For videos the header uses the article-title and author fields; for articles it uses the
        // title and source fields.
        String title = Util.type.equals("video") ? newsInfo.getArticle_title() : newsInfo.getTitle();
        tv_title.setText(title + "");
        String source = Util.type.equals("video") ? newsInfo.getAuthor() : newsInfo.getSource();
        tv_source.setText("来源：" + source);
        tv_time.setText(newsInfo.getBooking_time());

        lv_news = (ListView) findViewById(R.id.lv_newscomment);
        tv_newscomment = (TextView) findViewById(R.id.tv_newscomment);

        newslistAdapter = new NewsListAdapter();

        lv_news.setAdapter(newslistAdapter);

        // Loads page 1, since page starts at 1.
        requestData();

    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vid = v.getId();

        if (vid == R.id.ll_back) {
            finish();
        } else if (vid == R.id.iv_comment) {

            // The editor receives the same item, so its post goes to the same video or article id.
            Intent intent = new Intent(NewsCommentListActivity.this, NewsCommentActivity.class);
            intent.putExtra("newsInfo", newsInfo);
            startActivity(intent);
        }

    }


    private void loadMore() {
        try {
            if (!Util.checkNetwork(this)) {
                ToastUtil.show(R.string.no_active_network);
                return;
            }
            // The button turns invisible, keeping its space, so it cannot be tapped again until a
            // response shows it.
            showLoadingMore(true);

            // page is raised before the request, so requestData asks for the next page.
            page += 1;

            requestData();

        } catch (Exception ex) {
            ex.printStackTrace();
            LC.e(ex);
        }
    }


    /**
     * The request holds the item's id and the page number, so "more" gets the next page.
     */
    void requestData() {
        RequestParams params = new RequestParams();
        if (Util.type.equals("video")) {
            params.put("video_id", newsInfo.getVideo_id());
        } else {
            params.put("article_id", newsInfo.getArticle_id());
        }
        params.put("page", page);

        Network.getData(params, Util.type.equals("video") ? Network.RequestID.article_video_comment_list
                : Network.RequestID.article_comment_list, new Network.IDataListener() {

            @Override
            public void onAchieved(Object result) {
                NewsListInfo newsListInfo = (NewsListInfo) result;
                // A missing or empty list is treated as no comments and shows the empty notice,
                // whatever the page.
                if (newsListInfo != null && newsListInfo.getNewsList() != null && newsListInfo.getNewsList().size() > 0) {
                    if (pagecount == 1) {
                        // Example: a total of 45 with pagesize 20 gives ceil(2.25) = 3 pages.
                        // While the total is 20 or less the result stays 1, so this line runs
                        // again on each response.
                        pagecount = (int) Math.ceil((1.00f * newsListInfo.getCount()) / pagesize);
                    }

                    // More pages exist while page is below the total, and the footer is also
                    // capped: it is hidden once page reaches 100. Example: with 3 pages, pages 1
                    // and 2 keep the footer and page 3 removes it.
                    if (page < pagecount && page < 100) {
                        // An earlier response may have removed the footer, so it is added back
                        // only when absent, which prevents a second copy.
                        if (lv_news.getFooterViewsCount() == 0) {
                            lv_news.addFooterView(mFooterView);
                        }
                        showOrHideFooterView(true);
                    } else {
                        showOrHideFooterView(false);
                    }

                    // A page 1 response replaces the list; later pages append to it.
                    if (page == 1) {
                        alllist.clear();
                    }

                    alllist.addAll(newsListInfo.getNewsList());
                    newslistAdapter.notifyDataSetChanged();


                } else {
                    tv_newscomment.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Showing makes the button visible again after showLoadingMore hid it; hiding removes the
     * footer from the list altogether.
     */
    private void showOrHideFooterView(boolean isShow) {
        if (isShow) {
            mFooterView.setVisibility(View.VISIBLE);
            mMoreBtnView.setVisibility(View.VISIBLE);
        } else {
            mFooterView.setVisibility(View.GONE);
            lv_news.removeFooterView(mFooterView);
        }
    }

    /**
     * The button is made invisible rather than gone, so the footer keeps its height while loading.
     */
    private void showLoadingMore(boolean loading) {
        if (loading) {
            mMoreBtnView.setVisibility(View.INVISIBLE);
        } else {
            mMoreBtnView.setVisibility(View.VISIBLE);
        }
    }


    public class NewsListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return alllist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the item; rows read alllist directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Rows are inflated only when no recycled view is given. Their child views are cached
            // in a ViewHolder tag so recycled rows skip findViewById.
            if (convertView == null) {
                // 使用ViewHolder
                try {
                    convertView = inflater.inflate(R.layout.newsitem, null);

                    ViewHolder holder = new ViewHolder();
                    holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);

                    holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);

                    holder.tv_source = (TextView) convertView.findViewById(R.id.tv_source);

                    convertView.setTag(holder);

                } catch (Exception ex) {
                    ex.printStackTrace();
                    LC.e(ex);
                    // If inflation fails, convertView is returned as it stands, without a holder.
                    return convertView;
                }
            }

            try {
                ViewHolder holder = (ViewHolder) convertView.getTag();


                NewsInfo item = alllist.get(position);

                // The title shows the comment text, in gray when the read flag for the comment's
                // article id is set.
                holder.tv_title.setText(item.getContent() + "");
                if (SharedPreferencesUtil.getRead(NewsCommentListActivity.this, item.getArticle_id())) {
                    holder.tv_title.setTextColor(getResources().getColor(R.color.gray));
                } else {
                    holder.tv_title.setTextColor(getResources().getColor(R.color.default_text));
                }

                String bookingtime = item.getBooking_time();
                if (Util.notEmpty(bookingtime)) {
                    holder.tv_time.setText(bookingtime);
                }

                String source = item.getClient();
                if (Util.notEmpty(source)) {
                    holder.tv_source.setText(source);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                LC.e(ex);
            }

            return convertView;
        }

        class ViewHolder {
            TextView tv_title;
            TextView tv_time;
            TextView tv_source;

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


}
