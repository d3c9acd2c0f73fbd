/*
 * Shows a pager of remotely loaded images with an "n/total" counter. setImageUrls builds one
 * center-cropped ImageView per URL and starts loading each through the shared MyImageLoader with
 * the current options. It then hands the list to AdViewPageAdapter and jumps to a starting page
 * chosen by getDefaultItem. Each URL is kept as its view's tag, so setMyOptions can reload every
 * image with new options.
 */
package com.manager.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manager.R;
import com.manager.adapter.AdViewPageAdapter;

import java.util.ArrayList;
import java.util.List;

public class AdView extends RelativeLayout {

	private List<ImageView> imageList;// 显示的图片集合
	private List<TextView> points;// 页下标
	private AdViewPager viewpager;
	private boolean isStop = false;// 是否锁定viewpager

	/**
	 * Initialized after the superclass constructor returns, so getContext already holds the
	 * context passed in.
	 */
	private MyImageLoader imageLoader = MyImageLoader.getIntance(getContext());
	private DisplayImageMyOptions myOptions;
	private int imagesSize;
	private Context ctx;
	private LinearLayout ll_points;
	private TextView tv_points;

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_adview, this,
				true);
		imageList = new ArrayList<ImageView>();
		points = new ArrayList<TextView>();
		viewpager = (AdViewPager) findViewById(R.id.view_pager);
		tv_points = (TextView) findViewById(R.id.tv_points);
	}

	public void setImageUrls(List<String> urls, Context context) {
		List<ImageView> imageViews = initAdImageView(urls, context);
		imagesSize = imageViews.size();
		initPointsImageView(imagesSize);
		viewpager.setAdapter(new AdViewPageAdapter(imageViews));
		tv_points = (TextView) findViewById(R.id.tv_points);
		ll_points = (LinearLayout) findViewById(R.id.ll_points);
		// The counter starts at 1, and onPageSelected shows position + 1 over the image count.
		tv_points.setText("1/" + imagesSize);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tv_points.setText((position + 1) + "/" + imagesSize);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Must come after setAdapter, because getDefaultItem reads the adapter's count.
		setCurrentItem(getDefaultItem(imagesSize));
		ll_points.setVisibility(View.VISIBLE);
	}

	private List<ImageView> initAdImageView(List<String> urls, Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		LinearLayout.LayoutParams linearlayoutparams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int)(100 * density + 0.5f));
		// The imageList field itself is cleared and returned, so the adapter receives that same
		// list; a later call refills the list the adapter already holds.
		imageList.clear();
		for (String imageView2 : urls) {
			ImageView imageView = new ImageView(getContext());
			imageView.setTag(imageView2);// 将url作为tag
			imageView.setLayoutParams(linearlayoutparams);
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageLoader.displayImage(imageView2, imageView, myOptions);
			imageList.add(imageView);
		}
		return imageList;
	}

	/**
	 * 该方法目的是实现用可以无限滑动
	 */
	private int getDefaultItem(int imagesSize) {
		// Walks down from half the adapter count to the nearest multiple of imagesSize, so the
		// start index is a multiple of the image count. With 100 pages and 3 images it returns 48.
		// It returns 0 when there are no images or fewer pages than images.
		int maxValue = viewpager.getAdapter().getCount();
		// +arg中最后一位是imageView数为整数倍，arg最小值
		if (imagesSize > 0 && maxValue >= imagesSize) {
			int n = maxValue / 2;
			while (n % imagesSize != 0) {
				n--;
			}
			return n;
		}
		return 0;
	}

	public void setCurrentItem(int n) {
		viewpager.setCurrentItem(n);
	}

	private void defaultPointState() {// 页点状态图默认设置
		for (int i = 0; i < points.size(); i++) {
		}
	}

	private void initPointsImageView(int imagesSize) {
	}

	/**
	 * 设置属性
	 */
	public void setMyOptions(DisplayImageMyOptions myOptions) {
		this.myOptions = myOptions;
		// Reloads images already built with the new options; their URLs come from the tags set in
		// initAdImageView.
		for (ImageView imageview : imageList) {
			imageLoader.displayImage((String) imageview.getTag(), imageview,
					myOptions);
		}
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// A ROTATE_NEXT message advances the pager by one page.
			if (msg.what == ROTATE_NEXT) {
				viewpager.setCurrentItem(viewpager.getCurrentItem() + 1);
			}

		}
	};
	protected static final int ROTATE_NEXT = 0;
	private static final long SLEEP_TIME = 5000;

	/**
	 * 清除图片缓存
	 */
	public void delete() {
		imageLoader.deleteCache();
	}
}
