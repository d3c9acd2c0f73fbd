/*
 * Shows AgentHa housing-area rows in a RecyclerView through ListAdapter, which diffs each
 * submitted list against the current one in the background, using haCode and equals. Each row
 * binds an AgentHa plus a shared AgentHaClickHandler, which opens HaDetailActivity with a HaInfo
 * built from that row. The row root also forwards taps to an optional item listener, passing the
 * position stored in its tag.
 */
package com.aldelix.lib.choose.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.acitivity.HaDetailActivity;
import com.aldelix.lib.choose.databinding.AgentHaItemBinding;
import com.ixlezo.entity.AgentHa;
import com.ixlezo.entity.HaInfo;

import java.util.ArrayList;
import java.util.List;

public class AgentHaAdapter extends ListAdapter<AgentHa, AgentHaAdapter.AgentHaViewHolder> implements View.OnClickListener {

    private AgentHaClickListener itemClickListener = null;
    private AgentHaClickHandler clickHandler;

    public AgentHaAdapter() {
        super(new DiffUtil.ItemCallback<AgentHa>() {
            @Override
            public boolean areContentsTheSame(AgentHa oldHa, AgentHa newHa) {
                // Equal contents mean the row is not rebound; this relies on AgentHa.equals.
                return oldHa.equals(newHa);
            }

            @Override
            public boolean areItemsTheSame(AgentHa oldHa, AgentHa newHa) {
                // Rows match by haCode, so a null haCode on the old item throws here.
                return oldHa.getHaCode().equals(newHa.getHaCode());
            }
        });

        // One handler instance for all rows, set on each binding when it is created.
        this.clickHandler = new AgentHaAdapter.AgentHaClickHandler();
    }


    public void updateList(List<AgentHa> houseList) {
        // A fresh copy each call, because submitList ignores a list instance it already holds, and
        // later changes by the caller cannot reach the list being diffed.
        List<AgentHa> newList = new ArrayList<>(houseList);
        submitList(newList);
    }

    //onBindViewHolder()是将数据与具体的View绑定在一起，在适配器的使用过程中，显示数据的过程就是把某个数据放到View中即可
    @Override
    public void onBindViewHolder(@NonNull AgentHaViewHolder holder, int position) {
        AgentHa ha = getItem(position);
        // The tag holds the position for onClick. The item view is given this adapter as its
        // click listener when the holder is created.
        holder.itemView.setTag(position);
        holder.binding.setAgentHa(ha);
    }

    @Override
    public AgentHaAdapter.AgentHaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AgentHaItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_agentspace_ha, parent, false);
        // Set once per binding, since the handler does not vary by row.
        binding.setAdapter(clickHandler);
        binding.getRoot().setOnClickListener(this);
        return new AgentHaViewHolder(binding);
    }

    @Override
    public void onClick(View v) {
        if(itemClickListener != null){
            // Passes the tag's position; the listener has to look the item up itself.
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    public void setOnItemClickListener(AgentHaClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class AgentHaViewHolder extends RecyclerView.ViewHolder {

        private final AgentHaItemBinding binding;

        public AgentHaViewHolder(AgentHaItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //define interface
    public interface AgentHaClickListener {
        void onItemClick(View view, int position);
    }

    public static class AgentHaClickHandler {

        /**
         * Copies only code, name and city into a new HaInfo, so the detail screen receives just
         * these three fields.
         */
        public void openHaDetail(View view,AgentHa ha) {
            Context context = view.getContext();
            Intent intent = new Intent(context, HaDetailActivity.class);

            HaInfo haInfo = new HaInfo();
            haInfo.setHaCode(ha.getHaCode());
            haInfo.setHaName(ha.getHaName());
            haInfo.setCityCode(ha.getCityCode());

            // putExtra picks its overload from HaInfo's type, so HaInfo must be Serializable or
            // Parcelable to compile here.
            intent.putExtra("haInfo",haInfo);
            context.startActivity(intent);
        }
    }
}
