/*
 * Shows a ViewPager of images named by the URLs in imageList and keeps each URL's load state in
 * images. The first visit to a URL shows a centred spinner and starts a load, from a
 * SharedPreferences cache if an entry is there and otherwise from Network, storing fresh results
 * in that cache. dealData decodes the bytes, marks the entry finished and calls
 * notifyDataSetChanged, and since getItemPosition always returns POSITION_NONE every page is
 * rebuilt, this time as an ImageView. context has to be assigned before the first page is created,
 * as every view here is built with it.
 */
package com.manager.adapter;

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
import com.lib.net.Network;
import com.lib.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Vector;

public class ImageListPagerAdapter extends PagerAdapter {

	public Context context;
	public Vector<String> imageList = new Vector<String>();
	public HashMap<String, RESULT> images = new HashMap<String, RESULT>();

	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		final String cururl = imageList.get(position);
		View v = null;
		RESULT ret = null;
		if (images.containsKey(cururl)) {
			ret = images.get(cururl);
		}
		// An absent entry and one still loading both get the spinner page.
		if (ret == null || ret.finished == false) {
			RelativeLayout rl = new RelativeLayout(context);
			rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));

			ProgressBar progress = new ProgressBar(context);

			RelativeLayout.LayoutParams pl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			pl.addRule(RelativeLayout.CENTER_HORIZONTAL);
			pl.addRule(RelativeLayout.CENTER_VERTICAL);
			rl.addView(progress, pl);

			v = rl;
			container.addView(v);
		} else {

			// A finished entry whose bitmap failed to decode adds nothing and returns null.
			if (ret.bitmap != null) {
				ImageView iv = new ImageView(context);
				iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT));
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				container.addView(iv);
				iv.setImageBitmap(ret.bitmap);
				v = iv;
			}

		}

		// Only the first visit to a URL starts a load; the unfinished entry put in images keeps
		// later visits from starting another.
		if (ret == null) {
			ret = new RESULT();
			ret.finished = false;
			images.put(cururl, ret);
			final Object obj = SharedPreferencesUtil.getObj(context, cururl.replace(
					"/", "").replace(":", "").replace(".", ""));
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
						if (obj != null) {
							SharedPreferencesUtil.setObj(context, cururl
									.replace("/", "").replace(":", "")
									.replace(".", ""), obj);
							dealData(obj);
						} else {
							// A failed fetch drops the entry, so the next time this page is
							// created the load is retried.
							images.remove(cururl);
						}
					}
				});
			}

		}

		return v;
	}

	class RESULT {
		Bitmap bitmap = null;
		boolean finished = false;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	};

	void dealData(Object obj) {
		ImageInfo info = (ImageInfo) obj;

		if (info == null) {
			return;
		}
		if (info.getUrl() == null) {
			return;
		}
		if (info.getArg() == null) {
			return;
		}
		// The entry is found by the URL carried in the ImageInfo, which has to match the key used
		// when the load started.
		RESULT ret = images.get(info.getUrl());
		ret.bitmap = BitmapFactory.decodeByteArray(info.getArg(), 0,
				info.getArg().length);
		ret.finished = true;
		notifyDataSetChanged();
	}

}
