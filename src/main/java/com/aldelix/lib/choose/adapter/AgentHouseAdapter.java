/*
 * Lists an agent's AgentHouse deals in a RecyclerView through ListAdapter, diffing submitted lists
 * by dealCode and equals. The mode given at construction decides sale or lease: any mode other
 * than 1 rewrites each house's saleOrLease to lease as it is bound. The shared
 * AgentHouseClickHandler passes that value on when it opens HouseDetailActivity. loadImage is a
 * static helper that skips empty sources and otherwise hands loading to ImageLoader. Row taps go
 * to an optional listener, using the position held in the row's tag.
 */
package com.aldelix.lib.choose.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.acitivity.HouseDetailActivity;
import com.aldelix.lib.choose.databinding.HouseItemBinding;
import com.ixlezo.entity.AgentHouse;
import com.ixlezo.entity.HouseInfo;
import com.vincent.module.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AgentHouseAdapter extends ListAdapter<AgentHouse, AgentHouseAdapter.AgentHouseViewHolder> implements View.OnClickListener {

    private AgentHouseClickListener itemClickListener =null;
    /**
     * 1 means sale; any other value makes onBindViewHolder mark houses as lease.
     */
    private int mode = 1 ; //售
    private AgentHouseClickHandler clickHandler;

    public AgentHouseAdapter(int mode) {

        super(new DiffUtil.ItemCallback<AgentHouse>() {
            @Override
            public boolean areContentsTheSame(AgentHouse oldHouse, AgentHouse newHouse) {
                return oldHouse.equals(newHouse);
            }

            @Override
            public boolean areItemsTheSame(AgentHouse oldHouse, AgentHouse newHouse) {
                // Rows match by dealCode, so a null dealCode on the old item throws.
                return oldHouse.getDealCode().equals(newHouse.getDealCode());
            }
        });
        this.mode = mode;
        this.clickHandler = new AgentHouseAdapter.AgentHouseClickHandler();
    }

    public static void loadImage(ImageView imageView, String src) {

        // A null or empty src leaves the ImageView unchanged, keeping any image already shown.
        if (TextUtils.isEmpty(src)) {
            return;
        }

        ImageLoader.getInstance()
                .load(src, imageView);
    }

    public void updateList(List<AgentHouse> houseList) {
        // A fresh copy each time, because submitList ignores a list instance it already holds.
        List<AgentHouse> newList = new ArrayList<>(houseList);
        submitList(newList);
    }

    //onBindViewHolder()是将数据与具体的View绑定在一起，在适配器的使用过程中，显示数据的过程就是把某个数据放到View中即可
    @Override
    public void onBindViewHolder(@NonNull AgentHouseViewHolder holder, int position) {
        AgentHouse house = getItem(position);
        // Changes the AgentHouse object itself, so the submitted list keeps the change and any
        // later reader of the same object sees lease. Example: mode 2 makes every bound house
        // lease, while mode 1 leaves saleOrLease as received.
        if(mode != 1){
            house.setSaleOrLease("lease");
        }
        holder.binding.setHouse(house);
        holder.itemView.setTag(position);
    }

    //onCreateViewHolder()负责创建ViewHolder对象
    @Override
    public AgentHouseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HouseItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_agentsapce_house, parent, false);

        binding.setAdapter(clickHandler);

        AgentHouseViewHolder viewHolder =  new AgentHouseViewHolder(binding);
        View view = binding.getRoot();
        // Clicking the root calls onClick, which casts the view's tag to int. onBindViewHolder
        // sets that tag to the row's position.
        view.setOnClickListener(this);
        return  viewHolder;
    }

    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        if(itemClickListener != null){
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    static class AgentHouseViewHolder extends RecyclerView.ViewHolder {

        private HouseItemBinding binding;
        public AgentHouseViewHolder(HouseItemBinding binding) {
            super(binding.getRoot());
            ButterKnife.bind(this, binding.getRoot() );
            this.binding = binding;
        }
    }

    //define interface
    public interface AgentHouseClickListener {
        void onItemClick(View view, int position);
    }

    //setter方法
    public void setOnItemClickListener(AgentHouseClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class AgentHouseClickHandler {

        /**
         * Builds a HouseInfo from sale/lease, city, deal code and area code. For example, rel=1
         * sets showAgent to 0; any other rel leaves showAgent at HouseInfo's own default.
         */
        public void openHouseDetail(View view,AgentHouse house) {

            Context context = view.getContext();

            Intent intent = new Intent(context, HouseDetailActivity.class);
            HouseInfo houseInfo = new HouseInfo();
            houseInfo.setSaleOrLease(house.getSaleOrLease());
            houseInfo.setCityCode(house.getCity());
            houseInfo.setDealCode(house.getDealCode());
            houseInfo.setHaCode(house.getHaCode());
            if( house.getRel() == 1){
                houseInfo.setShowAgent(0);
            }
            // Sent under the key houseInfo; like HaInfo, HouseInfo must be Serializable or
            // Parcelable for this putExtra call to compile.
            intent.putExtra("houseInfo",houseInfo);
            context.startActivity(intent);

        }

    }

}
