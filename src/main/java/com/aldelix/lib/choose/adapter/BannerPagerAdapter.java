/*
 * Pages through a list of image URLs, drawing each page into one of the supplied ImageViews.
 * instantiateItem picks the view by position modulo 4, builds ImageOptions from the URL, the view
 * and its current size, passes them to the ImageLoader singleton through setListener and attaches
 * the view. destroyItem clears that view's drawable and detaches it. The page count comes from the
 * URL list alone.
 */
package com.aldelix.lib.choose.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.vincent.module.image.ImageLoader;
import com.vincent.module.image.options.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private List<String> titles = new ArrayList<>();
    private List<ImageView> images = new ArrayList<>();

    public BannerPagerAdapter(Context context, List<String> titles, List<ImageView> images) {
        this.titles = titles;
        this.images = images;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        position = position % 4;
        ImageView imageView = images.get(position);
        if (imageView != null) {
            imageView.setImageDrawable(null);
        }
        container.removeView(imageView);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild every page after notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Views repeat every four pages, so page 6 uses view 2, and images needs at least four
        // entries.
        int imageIndex = position % 4;
        ImageView imageView = images.get(imageIndex);
        String url = titles.get(position);

        ImageOptions.Builder loaderListener = new ImageOptions.Builder();
        loaderListener.setUrl(url);
        loaderListener.setImageView(imageView);
        // Before the view has been laid out, both sizes are still 0.
        loaderListener.setSize(imageView.getWidth(), imageView.getHeight());
        ImageOptions imageLoaderListener = loaderListener.build();
        ImageLoader.getInstance().setListener(imageLoaderListener);
        container.addView(imageView);
        return imageView;
    }

    public List<String> getTitles() {
        return titles;
    }
}
