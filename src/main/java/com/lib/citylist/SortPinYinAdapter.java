package com.lib.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.lib.R;

import java.util.List;

/**
 * The city list sorted by letter (citylist_item): the first city of each letter shows the letter
 * above it; the letter bar jumps with getPositionForSection.
 */
public class SortPinYinAdapter extends BaseAdapter implements SectionIndexer {
	private List<SortModel> list;
	private Context context;

	public SortPinYinAdapter(Context context, List<SortModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return this.list.size();
	}

	@Override
	public Object getItem(int position) {
		return this.list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		SortModel model = this.list.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(this.context).inflate(R.layout.citylist_item, null);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
			viewHolder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Every row sets the header's visibility, because a recycled view may still show the
		// letter of another row.
		if (showsSection(position)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(model.getSortLetters());
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}
		viewHolder.tvTitle.setText(model.getName());
		return convertView;
	}

	/** The letter shows above the first city of its section only. */
	protected boolean showsSection(int position) {
		// This is true only for the first row whose letters start with the same character.
		return position == getPositionForSection(getSectionForPosition(position));
	}

	@Override
	public Object[] getSections() {
		// There are no section labels; callers pass the character code itself as the section.
		return null;
	}

	/** First row whose sort letter starts with the given character, or -1. */
	@Override
	public int getPositionForSection(int section) {
		// This is a linear scan, and getView runs it once per row shown.
		for (int i = 0; i < getCount(); i++) {
			// The section is a character code. For example, 'A' (65) matches rows whose letters
			// start with "A" or "a".
			if (this.list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// This returns the code of the first character, e.g. "B" gives 66. Empty sort letters
		// throw here.
		return this.list.get(position).getSortLetters().charAt(0);
	}

	static final class ViewHolder {
		TextView tvLetter;
		TextView tvTitle;
	}
}
