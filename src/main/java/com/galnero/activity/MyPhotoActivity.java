/*
 * Shows the logged-in user's uploaded photos in three tabs (published, pending review and
 * refused), each labelled with a count. onCreate builds the views, then fetches the counts and the
 * first page of the published tab. Each photo-list response goes through PhotoListCallback and
 * PhotoListParseCallback, which append its items to photoList and request the next page until the
 * total count is covered or page 100 is reached. Switching tabs or pulling to refresh clears
 * photoList and restarts from page 1. Tapping an item on the published tab opens its housing
 * detail.
 */
package com.galnero.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galnero.R;
import com.galnero.adapter.PhotoAdapter;
import com.galnero.entity.SettingMyHousingItemEntity;
import com.galnero.entity.SettingMyPhotoEntity;
import com.galnero.parser.HousingStatusParser;
import com.galnero.parser.PhotoListParser;
import com.galnero.trend.HousingInfoDetailActivity;
import com.ixlezo.entity.BasicInfo;
import com.ixlezo.entity.UserInfo;
import com.ixlezo.util.LogUtils;
import com.ixlezo.util.Util;
import com.seltarel.AccountManager;
import com.lib.activity.BasicActivity;
import com.lib.parser.BaseParser;
import com.lib.util.ToastUtil;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;

import cz.msebera.android.httpclient.Header;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class MyPhotoActivity extends BasicActivity {
    private TextView publishedView, checkView, refuseView;
    private ListView photoListView;
    /**
     * Backing list shared with photoAdapter; items from every page are appended here, and it is
     * cleared before each restart from page 1.
     */
    ArrayList<SettingMyPhotoEntity> photoList;
    PhotoAdapter photoAdapter;
    private HousingStatusParser statusParser;
    PhotoListParser photoParser;
    /**
     * page is the 1-based page the next request asks for, and PhotoListParseCallback increments
     * it. pageSize is sent as percount and also sets the page count: a total of 45 gives ceil(45 /
     * 20) = 3 pages.
     */
    int page = 1, pageSize = 20;
    SwipeRefreshLayout refreshLayout;
    /**
     * Selected tab: 0 published, 1 pending review, 2 refused. The same value is passed to
     * loadPhotos as its type.
     */
    private int filterType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_myphoto);
        super.onCreate(savedInstanceState);
        MobclickAgent.openActivityDurationTrack(false);
        initViews();
        // The counts request and the first-page request run in parallel; both rely on the views
        // and parsers set up by initViews.
        loadStatusCounts();
        loadPhotos(0);
    }

    /**
     * Requests one page of photos for the current page value and the given type. Types 0, 1 and 2
     * map to con_flag 100, 001 and 010, and any other type sends no con_flag. With no logged-in
     * user, only matchrand and key are sent.
     */
    void loadPhotos(final int type) {
        // The spinner is cleared by PhotoListCallback on failure or a parse exception, or by
        // PhotoListParseCallback after it appends the items.
        refreshLayout.setRefreshing(true);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        UserInfo userInfo = AccountManager.getInstance(this).getUserInfo();
        final RequestParams params = new RequestParams();
        if (userInfo != null) {
            params.put("range", "self");
            params.put("ob", "tm2");    //排序方式
            params.put("percount", pageSize);
            params.put("page", page);
            params.put("uid", userInfo.getUserId());
            params.put("type", "image");
            if (type == 0)
                params.put("con_flag", "100");
            else if (type == 1)
                params.put("con_flag", "001");
            else if (type == 2)
                params.put("con_flag", "010");
        }
        params.put("matchrand", "MATCHRAND_PLACEHOLDER");
        params.put("key", Util.getRequestKey());
        String urlString = "http://service.example/webservice/mylist_sec.html";
        LogUtils.log(urlString);
        // The type travels into the callback so that follow-up pages keep the same filter.
        client.get(urlString, params, new PhotoListCallback(this, type));
    }

    /**
     * Fetches the per-status totals and writes them into the three tab labels, for example
     * "已发布(12)" on the published tab.
     */
    private void loadStatusCounts() {
        AsyncHttpClient client = new AsyncHttpClient();
        client.setTimeout(60 * 1000);
        UserInfo userInfo = AccountManager.getInstance(this).getUserInfo();
        RequestParams params = new RequestParams();
        params.put("matchrand", "MATCHRAND_PLACEHOLDER");
        params.put("key", Util.getRequestKey());
        // As in loadPhotos, uid is only sent when a user is logged in.
        if (userInfo != null)
            params.put("uid", userInfo.getUserId());
        String urlStr = "http://service.example/webservice/mystatus_sec.html";
        client.get(urlStr, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                // Only a 200 response is parsed; other responses and the empty onFailure leave the
                // labels unchanged.
                if (i == 200) {
                    try {
                        statusParser.parse(new String(bytes), new BaseParser.ParseCallback<SettingMyHousingItemEntity>() {
                            @Override
                            public void onFailed() {
                            }

                            @Override
                            public void onParsed(ArrayList<SettingMyHousingItemEntity> myHousingItemArrayList) {
                                // Only the first parsed item is used, and the labels change only
                                // when its success field is "0".
                                if (myHousingItemArrayList.size() >= 1) {
                                    SettingMyHousingItemEntity itemEntity = myHousingItemArrayList.get(0);
                                    if (itemEntity != null) {
                                        if (itemEntity.getmSuccess() != null && itemEntity.getmSuccess().equalsIgnoreCase("0")) {
                                            publishedView.setText("已发布(" + itemEntity.getmConfirmed() + ")");
                                            checkView.setText("待审核(" + itemEntity.getmUnconfirmed() + ")");
                                            refuseView.setText("审核拒绝(" + itemEntity.getmRefused() + ")");
                                        }
                                    }
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    /**
     * Binds the views, creates the parsers and the adapter, and installs the item-click and
     * pull-to-refresh listeners. Any exception is printed and the rest of the setup is skipped, so
     * later fields can stay null.
     */
    void initViews() {
        try {
            publishedView = (TextView) findViewById(R.id.tv_published);
            checkView = (TextView) findViewById(R.id.tv_check);
            refuseView = (TextView) findViewById(R.id.tv_refuse);

            refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_photo);
            refreshLayout.setColorSchemeResources(R.color.basic);
            photoListView = (ListView) findViewById(R.id.lv_photo);
            publishedView.setOnClickListener(this);
            checkView.setOnClickListener(this);
            refuseView.setOnClickListener(this);

            statusParser = new HousingStatusParser();

            photoParser = new PhotoListParser();
            photoList = new ArrayList<>();
            photoAdapter = new PhotoAdapter(this, 0, photoList);
            photoListView.setAdapter(photoAdapter);
            photoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Items on the pending and refused tabs open no detail view.
                    if (filterType == 1 || filterType == 2)
                        return;
                    BasicInfo item = new BasicInfo();
                    SettingMyPhotoEntity photoEntity = photoList.get(position);
                    item.setHaid(photoEntity.getmR_ha_code());
                    item.setHaname(photoEntity.getmR_ha_name());
                    item.setCityCode(photoEntity.getmR_city_code());
                    item.setCityName(photoEntity.getmR_city_name());
                    // Takes the first 10 characters of the offer time, its yyyy-MM-dd part. The
                    // offer time must therefore be at least 10 characters long.
                    String timeString = photoEntity.getmR_offer_time().substring(0, 10);
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    try {
                        Date ed = simpleDateFormat.parse(timeString);
                        int hhCount = Util.dateDiff(ed, new Date());
                        // When Util.dateDiff from the offer date to now exceeds 24, an expiry
                        // dialog is shown and the method returns before opening the detail.
                        if (hhCount > 24) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(MyPhotoActivity.this);
                            builder.setTitle("超过有效期");
                            builder.setMessage("上传照片审核通过后一年内随时查看附近行情")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });
                            AlertDialog alert = builder.create();
                            alert.show();
                            return;
                        }
                    } catch (ParseException e) {
                        // An unparsable date skips the expiry check, and the detail opens anyway.
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(MyPhotoActivity.this, HousingInfoDetailActivity.class);
                    intent.putExtra("info", item);
                    startActivity(intent);
                }
            });

            refreshLayout.setColorSchemeResources(R.color.basic);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Without a network, a refresh only stops the spinner. Otherwise it clears the
                    // list, resets page to 1, reloads the current tab and reloads the counts.
                    if (!Util.isNetworkAvailable(MyPhotoActivity.this)) {
                        ToastUtil.show(R.string.no_active_network);
                        refreshLayout.setRefreshing(false);
                        return;
                    }
                    photoList.clear();
                    photoAdapter.setType(filterType);
                    page = 1;
                    loadPhotos(filterType);
                    loadStatusCounts();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each tab click sets filterType, gives its own tab the selector background and white text,
     * and resets the other two tabs. It then clears the list and reloads from page 1 with the new
     * filter. The counts are not reloaded here.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        try {
            int viewId = view.getId();
            if (viewId == R.id.ll_back) {
                this.finish();
            } else if (viewId == R.id.tv_published) {
                filterType = 0;
                publishedView.setBackgroundResource(R.drawable.selector_bg_buy_top);
                checkView.setBackgroundResource(0);
                refuseView.setBackgroundResource(0);
                publishedView.setTextColor(getResources().getColor(R.color.white));
                checkView.setTextColor(getResources().getColor(R.color.item_p));
                refuseView.setTextColor(getResources().getColor(R.color.item_p));
                photoList.clear();
                photoAdapter.setType(filterType);
                page = 1;
                loadPhotos(filterType);
            } else if (viewId == R.id.tv_check) {
                filterType = 1;
                publishedView.setBackgroundResource(0);
                checkView.setBackgroundResource(R.drawable.selector_bg_buy_top);
                refuseView.setBackgroundResource(0);
                publishedView.setTextColor(getResources().getColor(R.color.item_p));
                checkView.setTextColor(getResources().getColor(R.color.white));
                refuseView.setTextColor(getResources().getColor(R.color.item_p));
                photoList.clear();
                photoAdapter.setType(filterType);
                page = 1;
                loadPhotos(filterType);
            } else if (viewId == R.id.tv_refuse) {
                filterType = 2;
                publishedView.setBackgroundResource(0);
                checkView.setBackgroundResource(0);
                refuseView.setBackgroundResource(R.drawable.selector_bg_buy_top);
                publishedView.setTextColor(getResources().getColor(R.color.item_p));
                checkView.setTextColor(getResources().getColor(R.color.item_p));
                refuseView.setTextColor(getResources().getColor(R.color.white));
                photoList.clear();
                photoAdapter.setType(filterType);
                page = 1;
                loadPhotos(filterType);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
