// Replacement in stubs/ for the yzapp ImageViewer library's ImageViewer (not the real library).
package cn.yzapp.imageviewerlib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** Shows the images full screen, one page each, through the loader set in ImageViewerConfig. */
public class ImageViewer {
    private Dialog dialog;

    public ImageViewer() {
    }

    /** Opens the viewer at position; views are the thumbnails the images come from (may be empty). */
    public void open(final Context context, List<View> views, List<String> urls, int position) {
        final List<String> images = new ArrayList<>(urls);
        final ImageViewerLoader loader = ImageViewerConfig.INSTANCE.getImageLoader();
        if (loader == null) {
            throw new IllegalStateException("ImageViewerConfig.INSTANCE.setImageLoader was not called");
        }
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int pos) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> close());
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                loader.loadImage(context, imageView, images.get(pos));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int pos, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(position, images.size() - 1)));
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(pager);
        dialog.show();
    }

    public void close() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
