/*
 * Shows a swipeable gallery of image URLs passed in the Intent, with the area name in the header
 * and a "current/total" page counter. readIntent must run before initViews, because initViews
 * reads haName and imageUrls. The pager and counter are set up only when the URL list is
 * non-empty. After that, page changes update the counter through PageChangeListener.
 */
package com.lanlavio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixlezo.util.Util;
import com.lanlavio.R;
import com.lanlavio.adapter.PageAdapter;
import com.lanlavio.view.AlbumPicItem;
import com.lib.activity.BasicActivity;

import java.util.ArrayList;
import java.util.List;

public class UploadAlbumActivity extends BasicActivity implements View.OnClickListener {

    private TextView haNameView;
    private ImageView backView;
    private TextView indexView;
    private ViewPager viewPager;

    /**
     * One-based page number shown in the counter; it starts at 1, matching the first page.
     */
    private int currentIndex = 1;//图片指引
    /**
     * Set only when images exist, before the page listener is attached, so the listener never
     * divides by zero.
     */
    private int pageCount;//图片指引

    private String haName;
    private List<String> imageUrls;
    private List<PageAdapter.Page> pages;
    private PageAdapter pagerAdapter;

    private void readIntent() {
        Intent intent = getIntent();
        haName = intent.getStringExtra("haName");
        // The list stays null if no "images" extra was sent; initViews checks for that before
        // using it.
        imageUrls = intent.getStringArrayListExtra("images");
    }

    /**
     * One AlbumPicItem page is made for each URL, in list order, and the pager opens on the first.
     */
    private void setupPager(){
        pages = new ArrayList<>();
        for (String imgUrl : imageUrls) {
            AlbumPicItem pageView = new AlbumPicItem(this, R.layout.view_album_pic, imgUrl);
            pages.add(pageView);
        }
        pagerAdapter = new PageAdapter(this, pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();

        // 监听页码
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    private void initViews() {
        haNameView = (TextView) findViewById(R.id.ha_name_tv);
        backView = (ImageView) findViewById(R.id.upload_album_back_iv);
        indexView = (TextView) findViewById(R.id.upload_album_index_tv);
        viewPager = (ViewPager) findViewById(R.id.upload_album_vp);

        backView.setOnClickListener(this);

        if (!Util.isBlankOrZero(haName)) {
            haNameView.setText(haName);
        }

        // Without images the pager has no adapter and the counter text is never set.
        if (!Util.isListEmptyRaw(imageUrls)) {
            pageCount=imageUrls.size();
            indexView.setText(String.format("%d/%d", currentIndex,pageCount));
            setupPager();
        }
    }



    @Override
    public void onClick(View v) {
        if(v == backView){
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_album);
        readIntent();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            // Maps the zero-based position to a one-based number: position 2 with 5 pages gives
            // "3/5".
            currentIndex = (position % pageCount) + 1;
            indexView.setText(String.format("%d/%d", currentIndex, pageCount));
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}

    }

}
