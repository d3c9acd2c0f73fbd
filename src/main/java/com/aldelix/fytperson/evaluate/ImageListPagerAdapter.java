/*
 * Pages through images whose URLs sit in imageList, tracking each URL's load state in images.
 * instantiateItem shows a centred spinner until a URL's bitmap is ready and an ImageView
 * afterwards. The first build of a page starts the load, from a SharedPreferencesUtil entry if one
 * exists or else through Network.getData, which stores its result there. dealData decodes the
 * bytes and calls notifyDataSetChanged, and since getItemPosition answers POSITION_NONE every page
 * is then rebuilt and picks up the bitmap. context must be set before any page is built.
 */
package com.aldelix.fytperson.evaluate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.ixrelia.creprice.basic.entity.ImageInfo;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Vector;

public class ImageListPagerAdapter extends PagerAdapter {

	public Vector<String> imageList = new Vector<String>();

	/**
	 * Keyed by URL; an entry exists from the moment a load starts, so a pending URL is not
	 * requested twice.
	 */
	public HashMap<String, RESULT> images = new HashMap<String, RESULT>();

	public Context context;

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		String url = imageList.get(position);
		RESULT result = null;
		if (images.containsKey(url)) {
			result = images.get(url);
		}
		View resultview = null;
		if (result == null || !result.finished) {
			// 创建progressbar上去
			RelativeLayout layout = new RelativeLayout(context);
			layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			ProgressBar bar = new ProgressBar(context);
			RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			ll.addRule(RelativeLayout.CENTER_HORIZONTAL);
			ll.addRule(RelativeLayout.CENTER_VERTICAL);

			layout.addView(bar, ll);
			container.addView(layout);
			resultview = layout;
		} else if (result.bitmap != null) {
			ImageView view = new ImageView(context);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			container.addView(view);

			view.setImageBitmap(result.bitmap);
			resultview = view;
		}
		// Only a URL with no entry starts a load; pages rebuilt while it is pending just show the
		// spinner again.
		if (result == null) {

			result = new RESULT();
			result.finished = false;

			final String cururl = imageList.get(position);
			images.put(cururl, result);

			final Object obj = SharedPreferencesUtil.getObj(context,
					cururl.replace("/", "").replace(":", "").replace(".", ""));
			if (obj != null) {
				// Handled after ViewPager finishes building pages, as a downloaded image is.
				container.post(new Runnable() {

					@Override
					public void run() {
						dealData(obj);
					}
				});
			} else {

				Network.getData(cururl, new Network.IDataListener() {

					@Override
					public void onAchieved(Object obj) {
						// A null response drops the entry, so the URL is fetched again when its
						// page is next built.
						if (obj != null) {
							SharedPreferencesUtil
									.setObj(
											context,
											cururl.replace("/", "")
													.replace(":", "")
													.replace(".", ""), obj);
							dealData(obj);
						} else {
							images.remove(cururl);
						}
					}
				});

			}
		}
		return resultview;
	}

	/**
	 * Expects an ImageInfo whose url equals the imageList URL the load started for, since that is
	 * the key of the pending entry it fills.
	 */
	void dealData(Object obj) {
		ImageInfo info = (ImageInfo) obj;
		if (info != null && info.getUrl() != null && info.getArg() != null) {
			RESULT result = images.get(info.getUrl());
			result.bitmap = BitmapFactory.decodeByteArray(info.getArg(), 0,
					info.getArg().length);
			result.finished = true;
			notifyDataSetChanged();
		}
	}

	/**
	 * Assumes the container is a ViewPager.
	 */
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	class RESULT {
		Bitmap bitmap = null;
		boolean finished = false;
	}

}
