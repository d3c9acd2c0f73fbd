/*
 * Shows upload records in a list, choosing one of two row layouts from the status string fixed at
 * construction: "refused" rows show a picture, name, location, reason and time, and any other
 * status shows name, location, time and image count. Because status never changes after
 * construction, every recycled row carries the holder type matching the current branch, so the tag
 * casts in getView hold. Taps on the image count are forwarded by position to an optional
 * OnCountClickListener.
 */
package com.lanlavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixlezo.entity.UploadRecord;
import com.ixlezo.util.Util;
import com.lanlavio.R;
import com.vincent.module.image.ImageLoader;
import com.vincent.module.image.loader.config.ImageConfigBuilder;

import java.util.List;

/**
 * Description: 上传记录适配器
 */
public class UploadRecordAdapter extends BaseAdapter {
    private Context context;
    private List<UploadRecord> records;
    /**
     * Compared by value against "refused" and "passed"; any other value, including null, takes the
     * upload layout with the upload time label.
     */
    private String status;
    private OnCountClickListener countListener;

    public UploadRecordAdapter(Context context, List<UploadRecord> records, String status) {
        this.context = context;
        this.records = records;
        this.status = status;
    }

    @Override
    public int getCount() {
        return records == null ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return records == null ? null : records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Not null-checked; the list view only asks for positions below getCount, which is 0 for a
        // null list.
        UploadRecord record = records.get(position);
        UploadViewHolder uploadViewHolder = null;
        RefusedViewHolder refuseViewHolder = null;

        // New rows are inflated and their child views cached in a holder tag; recycled rows reuse
        // the tag, so findViewById runs once per row.
        if (convertView == null) {
            if (!"refused".equals(status)) {
                uploadViewHolder = new UploadViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_upload, null);
                uploadViewHolder.countTv = convertView.findViewById(R.id.upload_img_count_tv);
                uploadViewHolder.haNameTv = (TextView) convertView.findViewById(R.id.upload_ha_name_tv);
                uploadViewHolder.locationTv = (TextView) convertView.findViewById(R.id.upload_ha_location_tv);
                uploadViewHolder.timeTv = convertView.findViewById(R.id.upload_time_tv);
                uploadViewHolder.countLl = convertView.findViewById(R.id.upload_img_count_ll);
                uploadViewHolder.infoLl = convertView.findViewById(R.id.upload_info_ll);
                convertView.setTag(uploadViewHolder);
            } else {
                refuseViewHolder = new RefusedViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_refuse_upload, null);
                refuseViewHolder.picImg = convertView.findViewById(R.id.refuse_upload_pic_img);
                refuseViewHolder.haNameTv = convertView.findViewById(R.id.refuse_upload_ha_name_tv);
                refuseViewHolder.locationTv = convertView.findViewById(R.id.refuse_upload_ha_location_tv);
                refuseViewHolder.reasonTv = (TextView) convertView.findViewById(R.id.upload_refused_reason_tv);
                refuseViewHolder.timeTv = convertView.findViewById(R.id.audit_time_tv);
                convertView.setTag(refuseViewHolder);
            }
        } else {
            if (!"refused".equals(status)) {
                uploadViewHolder = (UploadViewHolder) convertView.getTag();
            } else {
                refuseViewHolder = (RefusedViewHolder) convertView.getTag();
            }
        }
        if ("refused".equals(status)) {
            refuseViewHolder.haNameTv.setText(record.getHaName());
            refuseViewHolder.locationTv.setText(record.getLocation());
            refuseViewHolder.reasonTv.setText(record.getReason());
            refuseViewHolder.timeTv.setText(record.getTime());
            // With no images the view shows the default background instead of a recycled picture.
            if (!Util.isListEmptyRaw(record.getImages())) {
                ImageLoader imageLoader = ImageLoader.getInstance();
                ImageConfigBuilder builder = new ImageConfigBuilder();
                builder.placeholder(R.drawable.bg_list_img_default);
                builder.error(R.drawable.bg_list_img_default);
                // Only the first image URL is shown, with bg_list_img_default given as both
                // placeholder and error image.
                builder.url(record.getImages().get(0));
                builder.into(refuseViewHolder.picImg);
                imageLoader.setListener(builder.build());
            } else {
                refuseViewHolder.picImg.setImageResource(R.drawable.bg_list_img_default);
            }
        } else {
            uploadViewHolder.haNameTv.setText(record.getHaName());
            uploadViewHolder.locationTv.setText(record.getLocation());
            // A "passed" status puts the audit_time string before the record time; any other
            // status puts the upload_time string there, with the time appended directly after the
            // label.
            uploadViewHolder.timeTv.setText("passed".equals(status) ? context.getString(R.string.audit_time) + record.getTime() : context.getString(R.string.upload_time) + record.getTime());
            // Shows "0" for a missing or empty image list, otherwise the list size as text.
            uploadViewHolder.countTv.setText(Util.isListEmptyRaw(record.getImages()) ? "0" : record.getImages().size() + "");
            // The listener is set or cleared on every bind so a recycled row that had images does
            // not keep a listener for a record without any.
            if (!Util.isListEmptyRaw(record.getImages())) {
                uploadViewHolder.countLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (countListener != null) {
                            // Reports the position captured at bind time; the listener must look
                            // the record up in its own list.
                            countListener.onCountClick(position);
                        }
                    }
                });
            } else {
                uploadViewHolder.countLl.setOnClickListener(null);
            }
            if ("passed".equals(status)) {
                uploadViewHolder.infoLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }
        return convertView;
    }

    public void setOnCountClickListener(OnCountClickListener countListener) {
        this.countListener = countListener;
    }

    public interface OnCountClickListener {

        void onCountClick(int position);
    }

    static final class UploadViewHolder {
        TextView timeTv;
        TextView countTv;
        TextView locationTv;
        TextView haNameTv;
        LinearLayout countLl;
        LinearLayout infoLl;
    }

    static final class RefusedViewHolder {
        ImageView picImg;
        TextView haNameTv;
        TextView locationTv;
        TextView reasonTv;
        TextView timeTv;
    }
}
