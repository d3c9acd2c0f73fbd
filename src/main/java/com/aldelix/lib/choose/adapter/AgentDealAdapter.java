/*
 * Shows a list of AgentDealInfo deals in a RecyclerView. Each row inflates one data-bound layout,
 * and every row's binding gets the same AgentCallHandler as its action target. That handler is
 * built from the hosting Fragment. It places a call to the deal's user phone after asking for
 * CALL_PHONE through RxPermissions, with the subscription tied to the fragment lifecycle. It also
 * opens AgentSpaceActivity for deals that are shown and are not ads. The constructor keeps the
 * caller's list reference, so getItemCount and onBindViewHolder read whatever that list holds when
 * they run.
 */
package com.aldelix.lib.choose.adapter;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.acitivity.AgentSpaceActivity;
import com.aldelix.lib.choose.databinding.DealItemBinding;
import com.aldelix.lib.choose.util.PhoneCaller;
import com.ixlezo.entity.AgentDealInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AgentDealAdapter extends RecyclerView.Adapter<AgentDealAdapter.AgentDealViewHolder> implements View.OnClickListener {

    /**
     * Optional item-click callback; onClick does nothing while it is null.
     */
    private AgentDealClickListener onItemClickListener =null;
    /**
     * The constructor replaces this initial empty list with the caller's list reference, so later
     * changes the caller makes to that list are what the adapter reads.
     */
    private List<AgentDealInfo> deals=new ArrayList<>();
    /**
     * One handler shared by every row binding, created once per adapter.
     */
    private AgentCallHandler clickHandler;

    /**
     * The fragment is used only to build the call handler, which needs it for the permission
     * request, the rationale check and lifecycle scoping.
     */
    public AgentDealAdapter(List<AgentDealInfo> deals, Fragment fragment) {
        this.deals = deals;
        this.clickHandler = new AgentCallHandler(fragment);
    }

    //onBindViewHolder()是将数据与具体的View绑定在一起，在适配器的使用过程中，显示数据的过程就是把某个数据放到View中即可
    @Override
    public void onBindViewHolder(@NonNull AgentDealViewHolder holder, int position) {
        // Stores the position as an Integer tag; onClick casts the tag back to int, so it must
        // stay an Integer.
        holder.itemView.setTag(position);
        AgentDealInfo deal  = deals.get(position);
        holder.binding.setDealInfo(deal);
        // Every row gets the same handler instance, so the layout reaches its methods with this
        // row's deal as the argument.
        holder.binding.setAdapter(clickHandler);
    }

    //onCreateViewHolder()负责创建ViewHolder对象
    @NonNull
    @Override
    public AgentDealViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        DealItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_agentspace_agent, parent, false);
        return new AgentDealViewHolder(binding);
    }

    //getItemCount()是要告诉每个列表多长
    @Override
    public int getItemCount() {
        return deals.size();
    }

    @Override
    public void onClick(View v) {
        //注意这里使用getTag方法获取数据
        if(onItemClickListener != null){
            // The tag is the position at bind time, not a live adapter position.
            onItemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    static class AgentDealViewHolder extends RecyclerView.ViewHolder {

        private final DealItemBinding binding;

        public AgentDealViewHolder(DealItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    //define interface
    public interface AgentDealClickListener {
        void onItemClick(View view, int position);
    }

    //setter方法
    public void setOnItemClickListener(AgentDealClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Returns the row position as the id, so ids follow positions rather than deals.
        return position;
    }

    /**
     * Holds the click actions the row layout binds to, plus the fragment needed for permission and
     * lifecycle work.
     */
    public static class AgentCallHandler {

        private Fragment fragment;

        private com.tbruyelle.rxpermissions2.RxPermissions permissionRequester;

        public AgentCallHandler(Fragment fragment) {
            this.fragment = fragment;
            // Created once from the fragment and reused for every call request from any row.
            this.permissionRequester = new com.tbruyelle.rxpermissions2.RxPermissions(fragment);
        }

        /**
         * A null or empty tel returns before any permission prompt. Otherwise the rationale toast
         * may show first, then CALL_PHONE is requested. A grant dials through PhoneCaller, and a
         * denial or a stream error shows the failure toast.
         */
        public void callAgent(View view,AgentDealInfo dealInfo) {
            final String tel = dealInfo.getUserTel();
            if (TextUtils.isEmpty(tel)) {
                return;
            }
            // When the system says a rationale should be shown, the user has already refused once.
            // The adapter explains why the permission is needed and asks again.
            if(androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(fragment.getActivity() , Manifest.permission.CALL_PHONE)){
                Toast.makeText(view.getContext(),"拨打电话需要授权",Toast.LENGTH_SHORT).show();
            }
                // AutoDispose, scoped to the fragment lifecycle, disposes the subscription at the
                // matching end event, so these callbacks do not run after the fragment is gone.
                permissionRequester.requestEach(Manifest.permission.CALL_PHONE)
                        .as(com.uber.autodispose.AutoDispose.autoDisposable(com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider.from(fragment.getLifecycle())))
                        .subscribe(new io.reactivex.functions.Consumer<com.tbruyelle.rxpermissions2.Permission>() {
                                @Override
                                public void accept(com.tbruyelle.rxpermissions2.Permission permission) {
                                    // requestEach emits one Permission per requested name; with
                                    // only CALL_PHONE requested, this runs once per call attempt.
                                    if (permission.granted) {
                                        // `permission.name` is granted !
                                        PhoneCaller.call(view.getContext(), tel);
                                    } else {
                                        Toast.makeText(view.getContext(), "授权失败,无法拨打电话", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, new io.reactivex.functions.Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // The message is logged only when present; the toast shows in
                                    // every error case.
                                    if(throwable  !=null  && throwable.getMessage() != null){
                                        Log.e("AgentClickHandler",throwable.getMessage());
                                    }
                                    Toast.makeText(view.getContext(),"授权失败,无法拨打电话",Toast.LENGTH_SHORT).show();
                                }
                            });
        }

        /**
         * Opens the space screen only when show equals 1 and isAd is not 1. For example, show=1
         * with isAd=0 opens it, while show=0 or isAd=1 does nothing.
         */
        public void openAgentSpace(View view, AgentDealInfo agentInfo){
            if(agentInfo.getShow() != 1){
                return ;
            }
            if(agentInfo.getIsAd() == 1){
                return;
            }
            Intent intent = new Intent(view.getContext(), AgentSpaceActivity.class);
            // The cast selects the Serializable putExtra overload, storing the whole object under
            // the key agentDealInfo; it throws ClassCastException if AgentDealInfo is not
            // Serializable.
            intent.putExtra("agentDealInfo",(Serializable) agentInfo);
            view.getContext().startActivity(intent);
        }
    }
}
