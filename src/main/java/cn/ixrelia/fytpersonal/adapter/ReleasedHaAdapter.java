/*
 * Shows HouseInfo listings as RecyclerView rows and tracks which ones the user has ticked. Each
 * bind fills a row, stores its position in the row's tag, and rewires its checkbox and verify
 * views to the listing at that position. Ticks are kept as deal codes in checkedDealCodes, which
 * outlives holder reuse. Row clicks reach the OnItemClickListener, and verify clicks go to the
 * fragment.
 */
package cn.ixrelia.fytpersonal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.ixrelia.fytpersonal.R;
import cn.ixrelia.fytpersonal.fragment.ReleasedHouseFragment;

import com.aldelix.lib.choose.util.StringResUtil;
import com.aldelix.lib.choose.util.StringUtils;
import com.ixlezo.entity.HouseInfo;
import cn.ixrelia.creprice.basic.util.Mylayout;
import com.ixlezo.util.Util;
import com.lib.toolkit.FileToolkit;
import com.lib.toolkit.StringToolkit;

import java.util.ArrayList;
import java.util.List;

public class ReleasedHaAdapter extends RecyclerView.Adapter<ReleasedHaAdapter.ViewHolder> implements View.OnClickListener {

    private OnItemClickListener itemClickListener = null;
    private List<HouseInfo> houses;
    private final ReleasedHouseFragment fragment;
    private final boolean leaseMode;//出售或出租标志,true为出租模式
    /**
     * Deal codes of ticked rows, kept without duplicates. Checkbox state is restored from this
     * list because holders are reused for other positions.
     */
    private ArrayList<String> checkedDealCodes = new ArrayList<>();//选中的房源id列表

    public ReleasedHaAdapter(List<HouseInfo> haList, boolean leaseMode, ReleasedHouseFragment fragment) {
        this.houses = haList;
        this.leaseMode = leaseMode;
        // Throws NullPointerException here if fragment is null.
        fragment.getClass();
        this.fragment = fragment;
    }

    /**
     * 返回格式化后的户型
     */
    public String formatLayout(int br, int lr, int cr, int ba) {
        // Appends only the positive counts, each followed by its unit and a space. For example,
        // br=3, lr=2, cr=0, ba=1 gives "3室 2厅 1卫 " with a trailing space, and all zeros give an
        // empty string.
        StringBuilder layout = new StringBuilder();
        if (br > 0) {
            layout.append(br);
            layout.append("室 ");
        }

        if (lr > 0) {
            layout.append(lr);
            layout.append("厅 ");

        }

        if (cr > 0) {
            layout.append(cr);
            layout.append("橱 ");
        }

        if (ba > 0) {
            layout.append(ba);
            layout.append("卫 ");
        }

        return layout.toString();
    }

    /**
     * Returns the live list, not a copy, so any change a caller makes also changes which rows show
     * as ticked.
     */
    public List<String> getCheckedDealCodes() {
        return checkedDealCodes;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        final HouseInfo house = houses.get(position);
        //ha
        holder.tx_HaName.setText(house.getHa());
        //area,layout
        String areaAndLayoutStr = StringUtils.concat(formatLayout(house.getBr(), house.getLr(), house.getCr(), house.getBa()), "|", Util.formatTwoDecimals(house.getBldgArea()), "m²");
        holder.tx_Area.setText(areaAndLayoutStr);
        //time，格式化时间
        String releaseTime = house.getFlushTime();
        // Only a release time that passes the blank-or-zero check is parsed and shown; otherwise
        // tx_Time is not set during this bind.
        if (Util.isNotBlankOrZero(releaseTime)) {
            String timeStr = StringToolkit.formatDate(FileToolkit.parseDate(releaseTime, null), "-");
            holder.tx_Time.setText(timeStr);
        }
        //地址
        holder.tx_Location.setText(house.getDist() + house.getStreet());
        // State 待核验
        boolean needVerify = house.isNeedVerify() && !(house.getDealclass() == 30 && (house.getAgentclass() == 1 || house.getAgentclass() == 3));
        // The verify views show when the listing needs verification, except when dealclass is 30
        // and agentclass is 1 or 3. For example, needVerify true with dealclass 30 and agentclass
        // 3 hides them. tx_item_check copies the same visibility.
        holder.tx_item_state.setVisibility(needVerify ? View.VISIBLE : View.GONE);
        holder.tx_item_check.setVisibility(holder.tx_item_state.getVisibility());
        // The listener is replaced on every bind before setChecked runs below. That way the
        // programmatic check change updates the list for this listing, not for whichever listing
        // the recycled holder showed before.
        holder.ckb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // Guards against adding the same code twice.
                    if (!checkedDealCodes.contains(house.getDealCode())) {
                        checkedDealCodes.add(house.getDealCode());
                    }
                } else {
                    checkedDealCodes.remove(house.getDealCode());
                }
            }
        });
        View.OnClickListener verifyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.verifyHouse(house);
            }
        };
        holder.tx_item_check.setOnClickListener(verifyListener);
        holder.tx_item_state.setOnClickListener(verifyListener);

        // In sale mode the price is truncated to an int and then grouped by formatThousands; for
        // example, 1250000.8 becomes "1250000" before grouping. Lease mode shows the truncated
        // number as it is. Each mode uses a different unit text.
        if (!leaseMode) {
            holder.tx_Unit.setText(StringResUtil.getString(2131558873));
            String price = StringToolkit.split(String.valueOf((int) house.getPrice()), ".")[0];

            holder.tx_Price.setText(Mylayout.formatThousands(price));
        } else {
            holder.tx_Price.setText(String.valueOf((int) house.getPrice()));
            holder.tx_Unit.setText(StringResUtil.getString(2131558861));

        }
        //checkbox is checked
        if (checkedDealCodes.contains(house.getDealCode())) {
            holder.ckb.setChecked(true);
        } else {
            holder.ckb.setChecked(false);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(2131493104, parent, false);
        // The adapter is the one click listener for all rows. onClick finds the row by the Integer
        // position that onBindViewHolder put in the tag, unboxes it, and drops the click while no
        // listener is set.
        v.setOnClickListener(this);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return houses == null ? 0 : houses.size();
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tx_released_ha)
        public TextView tx_HaName;
        @BindView(R.id.tx_released_time)
        public TextView tx_Time;
        @BindView(R.id.tx_released_price)
        public TextView tx_Price;
        @BindView(R.id.tx_released_area)
        public TextView tx_Area;
        @BindView(R.id.ckb)
        public CheckBox ckb;
        @BindView(R.id.tx_released_location)
        public TextView tx_Location;
        @BindView(R.id.tx_released_unit)
        public TextView tx_Unit;
        @BindView(R.id.tx_item_state)
        public TextView tx_item_state;
        @BindView(R.id.tx_item_check)
        public TextView tx_item_check;


        public ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }

    public interface OnItemClickListener {
        public void onItemClick(View v, int pos);
    }

}
