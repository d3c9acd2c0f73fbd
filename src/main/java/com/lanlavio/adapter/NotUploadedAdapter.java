/*
 * Binds each HaInfo from a caller-supplied list to a swipeable row showing its name, pending photo
 * count, address and save time. generateView inflates the row and stores a ViewHolder as its tag,
 * and fillValues reads that tag back, so every row must come from generateView before it is
 * filled. The editMode flag, set through setEditMode, decides which icons a row shows the next
 * time it is bound. Taps on the row body and on the revealed delete text go to an optional
 * OnRecordItemClickListener together with the bound HaInfo.
 */
package com.lanlavio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.util.Util;
import com.lanlavio.R;

import java.util.List;

public class NotUploadedAdapter extends BaseSwipeAdapter {

    /**
     * The constructor assigns the caller's list directly, so changes the caller makes to it show
     * up once the rows are bound again.
     */
    private List<HaInfo> haInfoList;
    private Context context;
    /**
     * Read only inside fillValues; changing it leaves rows already bound as they are until they
     * are bound again.
     */
    private boolean editMode;
    private OnRecordItemClickListener listener;

    public NotUploadedAdapter(Context context, List<HaInfo> haInfoList) {
        this.context = context;
        this.haInfoList = haInfoList;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row uses the same SwipeLayout id, the one generateView also looks up as
        // swipeLayout.
        return R.id.not_upload_record_sl;
    }

    @Override
    public void fillValues(final int position, View view) {
        final ViewHolder holder = (ViewHolder) view.getTag();
        final HaInfo haInfo = haInfoList.get(position);
        holder.haNameTv.setText(Util.isBlankOrZero(haInfo.getHaName()) ? context.getString(R.string.no_ha_name) : haInfo.getHaName());
        // A null or empty getPhotoList_unUnload list counts as 0; with three photos the text
        // becomes "3" followed by the upload_img string.
        int count = Util.isListEmpty(haInfo.getPhotoList_unUnload()) ? 0 : haInfo.getPhotoList_unUnload().size();
        holder.picCountTv.setText(count + context.getString(R.string.upload_img));

        holder.locationTv.setText(haInfo.getAddress());
        holder.saveTimeTv.setText(context.getString(R.string.save_time) + haInfo.getOfferTime());

        // In edit mode the edit icon and right slide hint show and the left slide hint hides;
        // outside edit mode it is the reverse.
        holder.editIv.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.leftSlideIv.setVisibility(editMode ? View.GONE : View.VISIBLE);
        holder.rightSlideIv.setVisibility(editMode ? View.VISIBLE : View.GONE);

        holder.deleteIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap on the delete icon swaps it for the delete text and opens the
                // swipe layout at this position, so a second, separate tap on the text is needed
                // to reach the listener.
                holder.deleteTv.setVisibility(View.VISIBLE);
                holder.deleteIv.setVisibility(View.GONE);
                openItem(position);
            }
        });
        holder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reports the position and item captured at bind time through onEditClick;
                    // with no listener set the tap does nothing.
                    listener.onEditClick(position, haInfo);
                }
            }
        });
        holder.swipeLayout.addSwipeListener(new com.daimajia.swipe.SimpleSwipeListener() {
            @Override
            public void onClose(SwipeLayout layout) {
                super.onClose(layout);
                holder.deleteIv.setVisibility(View.VISIBLE);
                holder.deleteTv.setVisibility(View.GONE);
            }
        });
        holder.editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the icon and text before closing, giving the same end state as the
                // onClose callback.
                holder.deleteIv.setVisibility(View.VISIBLE);
                holder.deleteTv.setVisibility(View.GONE);
                holder.swipeLayout.close();
            }
        });
        holder.haInfoLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A tap on the info area hands only the item, without its position, to
                    // onDeleteClick.
                    listener.onDeleteClick(haInfo);
                }
            }
        });
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        // Inflated without a parent; the tag set below is what fillValues casts back.
        View rowView = LayoutInflater.from(context).inflate(R.layout.list_item_not_uploaded, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.haNameTv = (TextView) rowView.findViewById(R.id.not_upload_ha_name_tv);
        viewHolder.picCountTv = (TextView) rowView.findViewById(R.id.pic_count_tv);
        viewHolder.locationTv = (TextView) rowView.findViewById(R.id.not_upload_ha_location_tv);
        viewHolder.saveTimeTv = (TextView) rowView.findViewById(R.id.save_time_tv);
        viewHolder.editIv = (ImageView) rowView.findViewById(R.id.not_upload_edit_iv);
        viewHolder.deleteIv = (ImageView) rowView.findViewById(R.id.not_upload_delete_iv);
        viewHolder.deleteTv = (TextView) rowView.findViewById(R.id.not_upload_delete_tv);
        viewHolder.swipeLayout = (SwipeLayout) rowView.findViewById(R.id.not_upload_record_sl);

        viewHolder.leftSlideIv = (ImageView) rowView.findViewById(R.id.left_slide_iv);
        viewHolder.rightSlideIv = (ImageView) rowView.findViewById(R.id.right_slide_iv);
        viewHolder.haInfoLl = (LinearLayout) rowView.findViewById(R.id.ha_info_ll);
        rowView.setTag(viewHolder);
        return rowView;
    }

    @Override
    public int getCount() {
        // When Util.isListEmptyRaw reports the list empty, the adapter shows no rows.
        return Util.isListEmptyRaw(haInfoList) ? 0 : haInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return Util.isListEmptyRaw(haInfoList) ? null : haInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than items when the list
        // changes.
        return position;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    static final class ViewHolder {
        ImageView editIv;
        ImageView rightSlideIv;
        SwipeLayout swipeLayout;
        ImageView leftSlideIv;
        LinearLayout haInfoLl;
        TextView saveTimeTv;
        TextView locationTv;
        TextView haNameTv;
        TextView picCountTv;
        ImageView deleteIv;
        TextView deleteTv;
    }

    /**
     * Both methods receive the HaInfo captured when the row was last bound, not one looked up at
     * click time.
     */
    public interface OnRecordItemClickListener {

        void onEditClick(int position, HaInfo haInfo);

        void onDeleteClick(HaInfo haInfo);
    }

    public void setOnRecordItemClickListener(OnRecordItemClickListener listener) {
        this.listener = listener;
    }
}
