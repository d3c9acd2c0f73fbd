/*
 * Hands a fixed array of drawable pages to an AdapterView as stretched images; getItem gives a
 * page's drawable id and getItemId its position.
 */
package cn.ixrelia.creprice.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ixrelia.fytpersonal.R;

/**
 * The pages of the help guide, one full-size image each, for the help screen's ViewFlow.
 */
public class ImageAdapter extends BaseAdapter {

	private static final int[] pages = { R.drawable.help_page_1, R.drawable.help_page_2, R.drawable.help_page_3 };

	private final Context context;

	public ImageAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Positions run 0 to 2; getItem and getView index pages directly, so any other position
		// throws.
		return pages.length;
	}

	@Override
	public Object getItem(int position) {
		return pages[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled ImageView; the scale type and image are set again below, so no stale
		// page shows.
		ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageResource(pages[position]);
		return imageView;
	}
}
