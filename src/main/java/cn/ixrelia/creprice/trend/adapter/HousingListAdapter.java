/*
 * Keeps its own row list, which setData fills: a page of 1 or less clears it first, any other page
 * appends, and a null list adds nothing. setData changes only the data and the flag, so the caller
 * calls notifyDataSetChanged afterwards to redraw. getView uses the platform two-line item layout.
 * It puts the headline, or the name when the headline is blank, in the first line and a detail
 * string joined by double spaces in the second.
 */
package cn.ixrelia.creprice.trend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.ixrelia.creprice.basic.entity.HousingSaleLeaseEntity;

/**
 * The houses for sale (housingflag 0) or for rent (otherwise) of one city, a page at a time:
 * page 1 replaces the rows, later pages are added below. Each row shows the title (or the estate
 * name) and the price, area and rooms.
 */
public class HousingListAdapter extends BaseAdapter {

    private final Context context;
    private int housingflag;
    private final String cityCode;
    private String productType;
    private final List<HousingSaleLeaseEntity> data = new ArrayList<HousingSaleLeaseEntity>();

    public HousingListAdapter(Context context, int housingflag, String cityCode) {
        this.context = context;
        this.housingflag = housingflag;
        this.cityCode = cityCode;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setData(List<HousingSaleLeaseEntity> list, int housingflag, int page) {
        this.housingflag = housingflag;
        // Page 0 and negative pages also reset the rows, so a reload from page 0 does not
        // duplicate them.
        if (page <= 1) {
            data.clear();
        }
        if (list != null) {
            data.addAll(list);
        }
    }

    /**
     * Returns the adapter's own list, so the caller's changes to it show in the next redraw.
     */
    public List<HousingSaleLeaseEntity> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public HousingSaleLeaseEntity getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        HousingSaleLeaseEntity entity = data.get(position);
        String title = isEmpty(entity.getmHeadline()) ? entity.getmName() : entity.getmHeadline();
        ((TextView) view.findViewById(android.R.id.text1)).setText(title);
        StringBuilder detail = new StringBuilder();
        // Uses the flag from the latest setData, so switching between sale and rent reformats
        // every row.
        if (housingflag == 0) {
            append(detail, entity.getmTotalPrice(), "万");
        } else {
            append(detail, entity.getmPrice(), "元/月");
        }
        append(detail, entity.getmAreaSize(), "㎡");
        append(detail, entity.getmBr(), "室");
        append(detail, entity.getmLr(), "厅");
        ((TextView) view.findViewById(android.R.id.text2)).setText(detail.toString());
        return view;
    }

    private static void append(StringBuilder sb, String value, String unit) {
        if (isEmpty(value)) return;
        // Example: total price "120", area "89", blank bedrooms and living rooms "1" give "120万
        // 89㎡  1厅"; blank values are left out together with their units.
        if (sb.length() > 0) sb.append("  ");
        sb.append(value).append(unit);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
