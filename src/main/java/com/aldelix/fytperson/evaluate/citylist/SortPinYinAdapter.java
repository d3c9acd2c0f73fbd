/*
 * Feeds an ExpandableListView from a list of SortModel cities: each list entry is a group and its
 * DistrictInfo list gives the children. A group row shows its label only when it is the first row
 * of its section, found by scanning for the first entry with that starting character; the same
 * scan answers the letter bar. Rows are recycled through convertView, so each call sets the
 * label's visibility both ways.
 */
package com.aldelix.fytperson.evaluate.citylist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.entity.DistrictInfo;
import com.lib.citylist.SortModel;

import java.util.List;

/**
 * The city list sorted by letter, each city a group (citylist_item) whose children are its
 * districts (citylist_item_search); the first city of each letter shows the letter above it and
 * the letter bar jumps with getPositionForSection.
 */
public class SortPinYinAdapter extends BaseExpandableListAdapter {
	/**
	 * Protected so the province subclass can read it; the adapter keeps the caller's list
	 * reference rather than a copy.
	 */
	protected List<SortModel> list;
	private Context context;

	public SortPinYinAdapter(Context context, List<SortModel> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		List<DistrictInfo> distlist = list.get(groupPosition).getDistlist();
		// A city whose district list is null reports zero children instead of throwing.
		return distlist == null ? 0 : distlist.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Only reached for positions below getChildrenCount, which is 0 when the district list is
		// null.
		return list.get(groupPosition).getDistlist().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, which shift whenever the list changes, so they are declared
		// unstable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.citylist_item, null);
		TextView tvLetter = (TextView) convertView.findViewById(R.id.catalog);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.title);
		SortModel model = list.get(groupPosition);
		// the section shows above the first city of its section only
		if (isFirstOfSection(groupPosition)) {
			tvLetter.setVisibility(View.VISIBLE);
			tvLetter.setText(model.getSortLetters());
		} else {
			// GONE must be set explicitly because a recycled row may still show the letter of an
			// earlier city.
			tvLetter.setVisibility(View.GONE);
		}
		tvTitle.setText(model.getName());
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.citylist_item_search, null);
		TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
		tvTitle.setText(((DistrictInfo) getChild(groupPosition, childPosition)).getName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	protected boolean isFirstOfSection(int groupPosition) {
		// Example: for sort letters "B…" the char 'B' widens to 66; the scan returns the first row
		// starting with 'B', and this row shows the letter only if it is that row.
		return groupPosition == getPositionForSection(list.get(groupPosition).getSortLetters().charAt(0));
	}

	/** First city whose sort letter starts with the given character, or -1. */
	public int getPositionForSection(int section) {
		// A linear scan over all groups, run once for every group row drawn.
		for (int i = 0; i < getGroupCount(); i++) {
			// Only the stored letters are upper-cased before the comparison, so a section passed
			// as an upper-case char also matches lower-case sort letters.
			if (list.get(i).getSortLetters().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		// No city starts with that character, so no row counts as the first of it.
		return -1;
	}
}
