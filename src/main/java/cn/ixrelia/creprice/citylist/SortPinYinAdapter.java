package cn.ixrelia.creprice.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import cn.ixrelia.fytpersonal.R;

/**
 * The cities sorted by pinyin letter; the first city of each letter shows the letter above it.
 */
public class SortPinYinAdapter extends BaseAdapter {

	protected final Context context;
	protected List<SortModel> list;

	public SortPinYinAdapter(Context context, List<SortModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The section of the row at position (its first letter as a char). */
	public int getSectionForPosition(int position) {
		return list.get(position).getSortLetters().charAt(0);
	}

	/** The first row of the given letter, or -1. */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String letters = list.get(i).getSortLetters();
			if (letters != null && letters.length() > 0 && Character.toUpperCase(letters.charAt(0)) == section) {
				return i;
			}
		}
		return -1;
	}

	protected boolean isFirstOfSection(int position) {
		String letters = list.get(position).getSortLetters();
		return position == 0 || letters == null || !letters.equals(list.get(position - 1).getSortLetters());
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.citylist_item, parent, false);
		}
		TextView catalog = (TextView) view.findViewById(R.id.catalog);
		TextView title = (TextView) view.findViewById(R.id.title);
		SortModel model = list.get(position);
		if (isFirstOfSection(position)) {
			catalog.setVisibility(View.VISIBLE);
			catalog.setText(model.getSortLetters());
		} else {
			catalog.setVisibility(View.GONE);
		}
		title.setText(model.getName());
		return view;
	}
}
