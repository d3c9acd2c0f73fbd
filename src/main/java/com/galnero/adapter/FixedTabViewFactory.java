/*
 * Builds one tab button per call by inflating a shared button layout and labelling it from a fixed
 * title array indexed by tab position.
 */
package com.galnero.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.galnero.R;
import com.galnero.view.ViewPagerTabButton;

public class FixedTabViewFactory implements TabViewFactory {

	private Context context;
	private String[] titles;

	public FixedTabViewFactory(Context context, String ztitles[]) {
		this.context = context;
		this.titles = ztitles;
	}

	@Override
	public View createTabView(int index) {
		Button button = null;
		try {
			LayoutInflater inflater = LayoutInflater.from(context);
			button = (ViewPagerTabButton) inflater.inflate(R.layout.fixedtab,
					null);
			// An index outside the title array leaves the button unlabelled. Any inflation or cast
			// failure is caught and logged, and null is returned.
			if (index >= 0 && index < titles.length) {
				button.setText(titles[index]);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return button;
	}

}
