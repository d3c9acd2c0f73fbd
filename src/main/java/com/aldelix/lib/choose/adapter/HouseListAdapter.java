/*
 * Backs a RecyclerView that shows housing estates, where each estate row can expand to show its
 * child rows directly beneath it in the same flat list. Rows whose HouseInfo type is 1 are child
 * rows: either bedroom-count groups (when brStyle is set) or rows with area, layout, floor and
 * price. Every other type is an estate row. Expanding goes through addChildren, which inserts the
 * estate's child list after it, or hands the estate to LoadCallback when that list is null;
 * collapsing removes the children again and clears them. Every insert and remove edits the
 * caller's own list in place, then notifies RecyclerView directly or, when a ChildViewPager is
 * attached, through refreshViewPager.
 */
package com.aldelix.lib.choose.adapter;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.acitivity.AgentShopActivity;
import com.aldelix.lib.choose.acitivity.AgentSpaceActivity;
import com.aldelix.lib.choose.acitivity.HaOneDetailActivity;
import com.aldelix.lib.choose.acitivity.HouseDetailActivity;
import com.aldelix.lib.choose.util.PhoneCaller;
import com.aldelix.lib.choose.view.ChildViewPager;
import com.aldelix.lib.choose.view.CircleTransform;
import com.ixlezo.entity.AgentDealInfo;
import com.ixlezo.entity.HouseInfo;
import com.ixlezo.util.Util;
import com.lib.entity.Condition;
import com.lib.helper.ToastUtils;
import com.vincent.module.image.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseListAdapter extends RecyclerView.Adapter<HouseListAdapter.HouseViewHolder> implements
        View.OnClickListener {

    /**
     * Used to start activities, build the permission dialog and load images; callPhone casts it to
     * FragmentActivity, so it must be one whenever the permission has to be requested.
     */
    Context context;
    /**
     * When set, list changes are shown only through refreshViewPager, which acts only while the
     * pager's current item equals viewPagerPosition; without a pager, inserts and removes notify
     * RecyclerView with exact ranges.
     */
    private ChildViewPager viewPager;
    private int viewPagerPosition;
    /**
     * Replaced in the constructor by the caller's list, which this adapter then edits in place;
     * child rows sit right after their estate in this flat list.
     */
    private List<HouseInfo> houses = new ArrayList<>();
    /**
     * Search condition from setCondition; estate clicks and bedroom-group enter clicks clone it
     * without a null check, so it must be set before those rows can be tapped.
     */
    private Condition conditon;
    /**
     * Written onto a bedroom-group house when its enter link is tapped; estate rows take the city
     * code from conditon instead.
     */
    private String cityCode;
    /**
     * Optional; every scroll request checks it for null first.
     */
    private ScrollListener scrollListener;
    /**
     * Only stored and returned here; binding does not read it.
     */
    private boolean expandable;
    /**
     * True selects the bedroom-group child layout and expand strip; the constructor always
     * overwrites this default with houseWay.
     */
    private boolean brStyle = true;
    /**
     * Called without a null check whenever an expanding estate has no child list yet, so it must
     * be non-null if that case can occur.
     */
    private LoadCallback loadCallback;

    public static enum DisplayType {
        COLLECTION, SECOND_HAND_HOUSE,RENT_HOUSE,PARENT_ITEM, CHILD_ITEM
    }

    /**
     * Receives an estate whose getChildBean is null; addChildren returns right after this call
     * without changing the list.
     */
    public interface LoadCallback {
        void loadChildren(HouseInfo bean);
    }

    /**
     * Receives an adapter position: the estate's own after a collapse, or the first child's after
     * children are added when only one row follows the estate.
     */
    public interface ScrollListener {
        void scrollTo(int index);
    }

    public interface ExpandListener {
        void onExpand(HouseInfo haInfo);

        void onCollapse(HouseInfo haInfo);
    }

    /**
     * Internal handler shared by both expand triggers on estate rows and by the more row; it
     * cannot be replaced from outside.
     */
    private ExpandListener expandListener = new ExpandListener() {
        @Override
        public void onExpand(HouseInfo haInfo) {
            addChildren(haInfo);
        }

        @Override
        public void onCollapse(HouseInfo haInfo) {
            // The first row with this haCode, or 0 if none matches.
            int position = findHouseIndex(haInfo.getHaCode());
            if (haInfo.getChildBean() != null) {
                // The children are taken to be the contiguous block starting right after the
                // estate, which is the range removeHouses reports as removed.
                removeHouses(haInfo.getChildBean(), position + 1);
                // Clearing the stored list makes the next expand go through loadCallback again
                // instead of reinserting the old children.
                haInfo.setChildBean(null);
            }
            if (scrollListener != null) {
                scrollListener.scrollTo(position);
            }
            // A full refresh follows the finer notification from removeHouses; refreshViewPager
            // repeats it when this page is the pager's current one.
            notifyDataSetChanged();
            refreshViewPager();
        }
    };

    /**
     * One holder type serves all three item layouts; findViewById returns null for any id the
     * inflated layout lacks, so which fields are set depends on the view type.
     */
    static class HouseViewHolder extends RecyclerView.ViewHolder {
        private ImageView upDownArrow;
        private ImageView upDownArrowBr;
        private TextView areaText;
        private TextView moreText;//添加更多
        private LinearLayout dataLayout;
        private TextView brText;
        private TextView clNameText;//楼名
        private TextView floorText;
        private TextView priceText;
        private TextView priceUnitText;
        private TextView addressText;
        private TextView titleText;
        private ImageView houseImage;
        private TextView scoreText;//评分
        private LinearLayout collectContainer;

        private TextView countText;
        private RelativeLayout expandContainer;
        private View expandLayout;
        private TextView propTypeText;
        private TextView structText;  //钢混
        private TextView brInfoText;  //车位
        private View expandLayoutBr;
        private TextView brBrText;   //几居率文本
        private TextView brAreaText;    //面积
        private TextView brPriceText;
        private TextView brEnterText;
        //人员信息布局
        private ImageView contactIcon;
        private TextView contactNameText;
        private View agentLayout;
        private View phoneLayout;
        private View userLayout;


        public HouseViewHolder(View itemView) {
            super(itemView);
            upDownArrow= (ImageView) itemView.findViewById(R.id.iv_house_up_down);
            upDownArrowBr= (ImageView) itemView.findViewById(R.id.iv_house_up_down_br);
            countText= (TextView) itemView.findViewById(R.id.tx_house_count);
            expandLayout=itemView.findViewById(R.id.ll_expend_house);
            expandLayoutBr=itemView.findViewById(R.id.ll_expend_br);
            titleText= (TextView) itemView.findViewById(R.id.tx_house_title);
            areaText=(TextView) itemView.findViewById(R.id.tv_house_area);
            dataLayout=(LinearLayout)itemView.findViewById(R.id.ll_data);
            brText=(TextView)itemView.findViewById(R.id.tv_house_br);
            clNameText=(TextView)itemView.findViewById(R.id.tv_haClName);
            floorText=(TextView)itemView.findViewById(R.id.tv_house_floor);
            propTypeText=(TextView) itemView.findViewById(R.id.tv_haPropType);
            structText=(TextView)itemView.findViewById(R.id.tv_structInfo);
            brInfoText=(TextView)itemView.findViewById(R.id.tv_br);
            priceText=(TextView)itemView.findViewById(R.id.tx_house_price);
            priceUnitText=(TextView)itemView.findViewById(R.id.tx_house_price_unit);
            addressText=(TextView) itemView.findViewById(R.id.tx_house_address);
            moreText=(TextView)itemView.findViewById(R.id.tv_more);//添加更多
            houseImage=itemView.findViewById(R.id.img_house);
            scoreText=itemView.findViewById(R.id.tv_score);//评分
            collectContainer=itemView.findViewById(R.id.item_collect_list_container);
            expandContainer=itemView.findViewById(R.id.rl_expend);
            brBrText=itemView.findViewById(R.id.tv_br_br);  //几居了
            brAreaText=itemView.findViewById(R.id.tv_br_area);   //面积
            brPriceText=itemView.findViewById(R.id.tv_br_price);  //参考总价
            brEnterText=itemView.findViewById(R.id.tv_br_enter);  //点击进入查看楼栋
            contactIcon= itemView.findViewById(R.id.iv_icon);
            contactNameText=itemView.findViewById(R.id.tv_contactName);
            agentLayout=itemView.findViewById(R.id.ll_agent);
            phoneLayout=itemView.findViewById(R.id.ll_phone);
            userLayout=itemView.findViewById(R.id.ll_user);
        }
    }

    /**
     * Dials only on API 23 or later with CALL_PHONE already granted. Without the permission, a
     * dialog explains it, and only the confirm button requests it; cancel just dismisses. This
     * method does not dial after a later grant, so the user has to tap again.
     */
    void callPhone(final String phone) {
        if (Build.VERSION.SDK_INT >= 23) {
            // Request code 10 is what the activity's onRequestPermissionsResult will receive for
            // this request.
            int REQUEST_CODE_CONTACT = 10;
            String[] permissions = {Manifest.permission.CALL_PHONE};
            //验证是否许可权限
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED){
                PhoneCaller.call(context,phone);
            }else{
                new AlertDialog.Builder(context).setTitle("提示").setMessage("如您需要联系房源维护人或客服，我们会申请拨打电话权限，该权限不会收集隐私信息。")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //申请权限
                                ((FragmentActivity)context).requestPermissions(permissions, REQUEST_CODE_CONTACT);
                            }
                        }).setNegativeButton("取消",null).show();
            }
        } else {
            // Below API 23 this branch only shows a toast and does not dial.
            ToastUtils.showToastText("请授予电话权限！");
        }
    }

    /**
     * Ids are positions, so an id follows the slot rather than the HouseInfo across inserts and
     * removals.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Empty handler; onCreateViewHolder installs it on every item view and collect container.
     * Binding replaces it on the containers of estate rows and of listing child rows that are not
     * more placeholders.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Builds the room-layout label from the room counts, choosing the wording by property type;
     * any count that is zero or less is left out, so a house with no positive counts gives an
     * empty string.
     */
    public static String buildLayoutText(HouseInfo house) {
        StringBuffer buf = new StringBuffer();
        // A blank or zero type, codes 11, 12 and 13, or one of the residential or apartment names
        // use the room, hall, kitchen, bathroom form.
        if (Util.isBlankOrZero(house.getPropTyp())
                || house.getPropTyp().equals("11")
                || house.getPropTyp().equals("住宅")
                || house.getPropTyp().equals("12")
                || house.getPropTyp().equals("酒店式公寓")
                || house.getPropTyp().equals("普通公寓")
                || house.getPropTyp().equals("商住")
                || house.getPropTyp().equals("13")) {
            // Example: br 3, lr 2, cr 0, ba 1 gives 3室2厅1卫, with the kitchen part skipped because
            // its count is zero.
            if (house.getBr() > 0) {
                buf.append(house.getBr());
                buf.append("室");
            }
            if (house.getLr() > 0) {
                buf.append(house.getLr());
                buf.append("厅");
            }
            if(house.getCr()>0){
                buf.append(house.getCr());
                buf.append("厨");
            }
            if (house.getBa() > 0) {
                buf.append(house.getBa());
                buf.append("卫");
            }
        } else {
            // Other property types get only rooms and bathrooms; br 4, ba 2 gives 4间2卫, and hall
            // and kitchen counts are ignored.
            if (house.getBr() > 0) {
                buf.append(house.getBr());
                buf.append("间");
            }
            if (house.getBa() > 0) {
                buf.append(house.getBa());
                buf.append("卫");
            }
        }
        return buf.toString();
    }

    /**
     * Keeps a reference to houseInfos rather than a copy, so expand and collapse change the
     * caller's list. The pager and position decide how changes are notified, and houseWay sets
     * brStyle.
     */
    public HouseListAdapter(Context context, LoadCallback loadCallback, List<HouseInfo> houseInfos,
                            ChildViewPager vp, int position,boolean houseWay) {
        this.viewPager = vp;
        this.viewPagerPosition = position;
        this.context = context;
        this.houses = houseInfos;
        this.loadCallback = loadCallback;
        brStyle=houseWay;
    }

    public void setExpandable(boolean expandable) {
        this.expandable = expandable;
    }

    /**
     * Refreshes only when this adapter's page is the one the pager shows, then re-selects that
     * page; on any other page, changes reach RecyclerView only through callers that notify on
     * their own.
     */
    private void refreshViewPager() {
        if (viewPager != null && viewPager.getCurrentItem() == viewPagerPosition) {
            this.notifyDataSetChanged();
            viewPager.setCurrentPosition(viewPagerPosition);
        }
    }

    /**
     * Inserts the item's children after their estate and merges them into the estate's stored
     * child list. On a repeat expansion, such as from a more row, the new children are appended
     * after the existing ones. If the item has no children, nothing changes and loadCallback is
     * asked to fetch them.
     */
    public void addChildren(HouseInfo item) {
        // Child rows carry their estate's haCode, so the first match is the estate itself, even
        // when item is a more placeholder.
        final int position = findHouseIndex(item.getHaCode());
        ArrayList<HouseInfo> children = item.getChildBean();
        if (houses == null || houses.size() == 0)
            return;

        ArrayList<HouseInfo> houseChildren = houses.get(position).getChildBean();
        if (houseChildren != null && children != null) {
            // A trailing more placeholder is dropped from the stored child list; its flat row was
            // already removed by the more row's click. Example: estate at 3, children at 4 to 7
            // with 7 being more; three children remain, so the new ones go in at 3 + 3 + 1 = 7.
            if(houseChildren.get(houseChildren.size() - 1).isMore()) {
                houseChildren.remove(houseChildren.size() - 1);
            }
            insertHouses(children, houseChildren.size() + position+1);
            houseChildren.addAll(children);
            houses.get(position).setChildBean(houseChildren);
        } else if (children != null) {
            insertHouses(children, position+1);
            houses.get(position).setChildBean(children);
        }
        // No children means nothing was inserted, so the estate goes to loadCallback and the
        // method stops before any notify.
        if (children == null) {
            loadCallback.loadChildren(item);
            return;
        }
        // Compared against the size after insertion, so this holds only when exactly one row
        // follows the estate; the list then scrolls to that first child.
        if (position == houses.size()-2 && scrollListener != null) {
            scrollListener.scrollTo(position + 1);
        }
        notifyDataSetChanged();
        refreshViewPager();
    }

    /**
     * Turns the image from start to end degrees over 500 ms, slowing toward the end; below
     * Honeycomb it does nothing. Binding resets the angle from isExpand, so a recycled view does
     * not keep an old rotation.
     */
    @TargetApi(11)
    private void animateRotation(final ImageView imageView, final float start, float end) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            final ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.setDuration(500);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    imageView.setRotation((float) animation.getAnimatedValue());
                }
            });
            animator.start();
        }
    }

    @Override
    public int getItemCount() {
        return houses.size();
    }

    /**
     * The HouseInfo type is used as the view type; 1 selects a child layout, and every other value
     * shares the estate layout.
     */
    @Override
    public int getItemViewType(int position) {
        return houses.get(position).getType();
    }

    /**
     * Inserts at location in the shared list. Without a pager the exact range is reported; with
     * one, only a full refresh runs, and only if this page is current.
     */
    public void insertHouses(ArrayList<HouseInfo> haInfos, int location) {
        houses.addAll(location, haInfos);
        if (viewPager == null) {
            notifyItemRangeInserted(location, haInfos.size());
        } else {
            refreshViewPager();
        }
    }

    /**
     * Case-insensitive linear search for the first haCode match; k must be non-null. Returns 0
     * when nothing matches, the same value as a match on the first row.
     */
    protected int findHouseIndex(String k) {
        for (int i = 0; i < houses.size(); i++) {
            if (k.equalsIgnoreCase(houses.get(i).getHaCode()))
                return i;
        }
        return 0;
    }

    /**
     * Finds a child by dealCode, case-insensitively, within the given child list; returns -1 both
     * for a null list and for no match, so callers must check before indexing.
     */
    protected int findDealIndex(String k,List<HouseInfo> haList) {
        if (haList == null)
            return -1;

        for (int i = 0; i < haList.size(); i++) {
            if (k.equalsIgnoreCase(haList.get(i).getDealCode()))
                return i;
        }
        return -1;
    }

    /**
     * Chooses the agent page from the user type: 1 opens the shop page and 2 the personal space
     * page, each with the AgentDealInfo as a serializable extra. A null agent, a null type or any
     * other type opens nothing.
     */
    void openAgentPage(AgentDealInfo agent) {
        if (agent != null) {
            if (agent.getUserType() != null) {
                if (agent.getUserType().equals("1")) {//中介
                    // Both isAd values open the shop page with the same extra.
                    if (agent.getIsAd() == 1) {
                        Intent intent = new Intent(context, AgentShopActivity.class);
                        intent.putExtra("agentDealInfo", (Serializable) agent);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, AgentShopActivity.class);
                        intent.putExtra("agentDealInfo", (Serializable) agent);
                        context.startActivity(intent);
                    }
                } else if (agent.getUserType().equals("2")) {//经纪人
                    Intent intent = new Intent(context, AgentSpaceActivity.class);
                    intent.putExtra("agentDealInfo", (Serializable) agent);
                    context.startActivity(intent);
                }
            }
        }
    }

    public boolean isExpandable() {
        return expandable;
    }

    /**
     * Binds one of three row kinds: a bedroom-group child, a listing child or its more
     * placeholder, or an estate row. Most texts are set to empty when their value is missing, so
     * recycled views do not show old data. The click listeners capture the house and the bind-time
     * position.
     */
    @Override
    public void onBindViewHolder(final HouseViewHolder holder,final int position) {
        holder.itemView.setTag(position);
        final HouseInfo house = houses.get(position);
        if(getItemViewType(position) == 1){
            //楼栋(几居)活动
           if(brStyle) {
               if (house.getBr() > 0) {
                   // A count of exactly 5 shows as five rooms and more, other positive counts as
                   // N室, and zero or less as blank.
                   if(house.getBr()==5) {
                       holder.brBrText.setText("5室及以上");
                   }else{
                       holder.brBrText.setText(house.getBr() + "室");
                   }
               } else {
                   holder.brBrText.setText("");
               }
               //面积范围
               if (house.getMaxBldgArea() > 0) {
                   // Shown only when the maximum is positive; the minimum is printed whether or
                   // not it is positive.
                   holder.brAreaText.setText(Util.formatNumber(house.getMinBldgArea()) + "~" +Util.formatNumber(house.getMaxBldgArea()) + "m\u00B2");
               } else {
                   holder.brAreaText.setText("");
               }
               //价格范围
               if (house.getMaxPrice() > 0) {
                   // Sale ranges are in 万元 and lease ranges are per month; getSaleOrLease must be
                   // non-null here because it is dereferenced without a check.
                   if(house.getSaleOrLease().equals("forsale")) {
                       holder.brPriceText.setText(Util.formatNumber(house.getMinPrice()) + "~" + Util.formatNumber(house.getMaxPrice()) + "万元");
                   }else{
                       holder.brPriceText.setText(Util.formatNumber(house.getMinPrice()) + "~" + Util.formatNumber(house.getMaxPrice()) + "元/月\u00B2");
                   }
               } else {
                   holder.brPriceText.setText("");
               }
               // Opens the estate detail filtered to this bedroom count. The condition is cloned
               // so setBr does not alter the adapter's shared condition, and cityCode is written
               // onto the house first.
               holder.brEnterText.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       Intent intent = new Intent(context, HaOneDetailActivity.class);
                       house.setCityCode(cityCode);
                       intent.putExtra("house", house);
                       Condition condition1 = (Condition) conditon.clone();
                       condition1.setBr(house.getBr()+"");//筛选几居条件
                       intent.putExtra("condition", condition1);
                       context.startActivity(intent);
                   }
               });
           }else{
                // A more placeholder shows only its link and returns before the listing fields and
                // listeners are bound. Tapping it removes this row, then expands with the
                // placeholder itself, so addChildren appends its child list after the estate's
                // existing children.
                if (house.isMore()) {
                    holder.moreText.setVisibility(View.VISIBLE);
                    holder.dataLayout.setVisibility(View.GONE);
                    holder.moreText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeHouse(position);
                            expandListener.onExpand(house);
                        }
                    });
                    return;
                }
                holder.moreText.setVisibility(View.GONE);
                holder.dataLayout.setVisibility(View.VISIBLE);
                // formatWan is applied to the area directly, while the price below is scaled first
                // for sales.
                if (house.getBldgArea() > 0) {
                    holder.areaText.setText(Util.formatWan(house.getBldgArea()) + "m\u00B2");
                } else {
                    holder.areaText.setText("");
                }
                String layout = buildLayoutText(house);
                if (!Util.isBlankOrZero(layout)) {
                    holder.brText.setText("  |  " + layout);
                } else {
                    holder.brText.setText("");
                }
               if (Util.isNotBlankOrZero(house.getFloor_str())) {
                   holder.floorText.setText(house.getFloor_str()+"层");
               } else {
                   holder.floorText.setText("");
               }
                // As with the range above, getSaleOrLease must be non-null for child rows.
                if (house.getSaleOrLease().equals("forsale")) {
                    if (house.getTotalPrice() > 0) {
                        // Sale totals are multiplied by 10000 before formatWan and get no unit;
                        // lease totals are passed unchanged with a per-month unit.
                        holder.priceText.setText(Util.formatWan(house.getTotalPrice()*10000));
                        holder.priceUnitText.setText("");
                    } else {
                        holder.priceText.setText("");
                        holder.priceUnitText.setText("");
                    }
                } else {// 租房
                    if (house.getTotalPrice() > 0) {
                        holder.priceText.setText(Util.formatWan(house.getTotalPrice()));
                        holder.priceUnitText.setText("元/月");
                    } else {
                        holder.priceText.setText("");
                        holder.priceUnitText.setText("");
                    }
                }
                // Locates the estate by haCode and this row's deal in the estate's child list,
                // then opens the listing detail with the whole child list and that index. A -1
                // from findDealIndex, including for a null child list, returns before size() is
                // reached.
                holder.collectContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int parentIndex = findHouseIndex(house.getHaCode());
                        HouseInfo parentHouse = houses.get(parentIndex);
                        int childIndex = 0;
                        // The bind-time position can lie past the end after rows were removed, so
                        // it is checked first; when it is out of range, childIndex stays 0.
                        if (position < houses.size()) {
                            childIndex = findDealIndex(houses.get(position).getDealCode(), parentHouse.getChildBean());
                        }
                        if (childIndex < 0 || childIndex >= parentHouse.getChildBean().size()) {
                            return;
                        } else {
                            Intent intent = new Intent(context, HouseDetailActivity.class);
                            intent.putExtra("position", childIndex);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("list", parentHouse.getChildBean());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }else {
            //房源列表
            holder.collectContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the estate detail with a clone of the shared condition, after writing
                    // the condition's city code onto the house.
                    Intent intent=new Intent(context,HaOneDetailActivity.class);
                    house.setCityCode(conditon.getCityCode());
                    intent.putExtra("house",house);
                    intent.putExtra("condition",(Condition) conditon.clone());
                    context.startActivity(intent);
                }
            });
            // Both this text and the expand container toggle the same way: flip isExpand, call the
            // expand listener, then turn both arrows between 0 and 180 degrees.
            holder.brInfoText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (house.isExpand()) {
                        house.setExpand(false);
                        expandListener.onCollapse(house);
                        animateRotation(holder.upDownArrow, 180, 0);
                        animateRotation(holder.upDownArrowBr, 180, 0);
                    } else {
                        house.setExpand(true);
                        expandListener.onExpand(house);
                        animateRotation(holder.upDownArrow, 0, 180);
                        animateRotation(holder.upDownArrowBr, 0, 180);
                    }
                }
            });
            holder.expandContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (house.isExpand()) {
                        house.setExpand(false);
                        expandListener.onCollapse(house);
                        animateRotation(holder.upDownArrow, 180, 0);
                        animateRotation(holder.upDownArrowBr, 180, 0);
                    } else {
                        house.setExpand(true);
                        expandListener.onExpand(house);
                        animateRotation(holder.upDownArrow, 0, 180);
                        animateRotation(holder.upDownArrowBr, 0, 180);
                    }
                }
            });
            // The angle is set without animation from the stored flag, so a rebind after
            // notifyDataSetChanged shows the right arrow direction.
            if (house.isExpand()) {
                holder.upDownArrow.setRotation(180);
                holder.upDownArrowBr.setRotation(180);
            } else {
                holder.upDownArrow.setRotation(0);
                holder.upDownArrowBr.setRotation(0);
            }
            if(Util.isNotBlankOrZero(house.getHaName())){
                holder.titleText.setText(house.getHaName());
            }else{
                holder.titleText.setText("");
            }
            //房源浏览图
            if(Util.isNotBlankOrZero(house.getImageFile())){
                holder.houseImage.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().load(Util.toLargeImageUrl(house.getImageFile()),holder.houseImage);
            }else{
                holder.houseImage.setVisibility(View.VISIBLE);
                holder.houseImage.setImageResource(R.drawable.empty_photo_ha_csfc);
            }
            //地址
            String address = "";
            // District, two spaces, street, then number with no space: district A, street B,
            // number 12 gives "A  B12". Without a district it is street plus number, and with
            // neither it stays empty.
            if (Util.isNotBlankOrZero(house.getDistName())) {
                address = house.getDistName();
                if (Util.isNotBlankOrZero(house.getStreetName())) {
                    address += "  " + house.getStreetName();
                }
                if (Util.isNotBlankOrZero(house.getStreetNo())) {
                    address += house.getStreetNo();
                }
            } else if (Util.isNotBlankOrZero(house.getStreetName())) {
                address = house.getStreetName();
                if (Util.isNotBlankOrZero(house.getStreetNo())) {
                    address += house.getStreetNo();
                }
            }
            holder.addressText.setText(address);
            // 楼栋信息 楼名(年代)
            if (Util.isNotBlankOrZero(house.getHaClName())) {
                if (Util.isNotBlankOrZero(house.getBuildYear())) {
                    holder.clNameText.setText(house.getHaClName() + "(" + house.getBuildYear() + ")");
                } else {
                    holder.clNameText.setText(house.getHaClName());
                }
                holder.clNameText.setVisibility(View.VISIBLE);
            } else {
                holder.clNameText.setText("");
                holder.clNameText.setVisibility(View.GONE);
            }
            //类型(普通住宅)
            if (Util.isNotBlankOrZero(house.getHaPropType())) {
                holder.propTypeText.setVisibility(View.VISIBLE);
                holder.propTypeText.setText(house.getHaPropType());
            }else{
                holder.propTypeText.setVisibility(View.GONE);
                holder.propTypeText.setText("");
            }
            //结构(钢混)
            if (Util.isNotBlankOrZero(house.getBldgType())) {
                holder.structText.setVisibility(View.VISIBLE);
                holder.structText.setText(house.getBldgType());
            }else{
                holder.structText.setVisibility(View.GONE);
                holder.structText.setText("");
            }
            //车位等信息
            if (Util.isNotBlankOrZero(house.getBrInfo())) {
                holder.brInfoText.setText(house.getBrInfo());
                holder.brInfoText.setVisibility(View.VISIBLE);
            } else {
                holder.brInfoText.setText("");
                holder.brInfoText.setVisibility(View.GONE);
            }
            // brStyle picks which expand strip shows; only the plain strip shows the listing
            // count, or a prompt to view listings when the count is not positive.
            if(brStyle) {
                holder.expandLayout.setVisibility(View.GONE);
                holder.expandLayoutBr.setVisibility(View.VISIBLE);
            }else{
                holder.expandLayout.setVisibility(View.VISIBLE);
                holder.expandLayoutBr.setVisibility(View.GONE);
                //楼栋展开信息(几套房源)
                if (house.getCnt() > 0) {
                    holder.countText.setText("最新房源" + house.getCnt() + "套");
                } else {
                    holder.countText.setText("查看房源");
                }
                holder.countText.setTextSize(14);
            }
            //价格、单位
            if(house.getSaleOrLease()!=null&&house.getSaleOrLease().equals("forsale")){
                if(house.getPrice()>0){
                    holder.priceText.setText(Util.formatWan(house.getPrice()));
                    holder.priceUnitText.setText("元/m\u00B2");
                }else{
                    holder.priceText.setText("");
                    holder.priceUnitText.setText("");
                }
            }else{
                if(house.getLeasePrice()>0){
                    holder.priceText.setText(Util.formatWan(house.getLeasePrice()));
                    holder.priceUnitText.setText("元/月/m\u00B2");
                }else{
                    holder.priceText.setText("");
                    holder.priceUnitText.setText("");
                }
            }
            //房源评分
            if(house.getHascore()!=null&&house.getHascore().getScore()>0) {
                holder.scoreText.setText(Util.roundOneDecimal(house.getHascore().getScore()) + "分");
            }else{
                holder.scoreText.setText("");
            }
            //发布信息的人员(代理人、经纪人、中介)

            String userType = house.getUserType();
            // A blank or zero type hides the agent strip and returns before the phone and user
            // listeners are rebound.
            if(!Util.isNotBlankOrZero(userType)){
                holder.agentLayout.setVisibility(View.GONE);
                return;
            }
            holder.agentLayout.setVisibility(View.VISIBLE);
            // Type 1 shows the company name, logo and phone, and type 2 the user's nickname, icon
            // and phone; both fall back to the same default name. Only these two types set the
            // icon and name.
            if(userType.equals("1")){
                holder.contactIcon.setImageResource(R.drawable.item_head_com);
                if (Util.isNotBlankOrZero(house.getComName())) {
                    holder.contactNameText.setText(house.getComName());
                } else {
                    holder.contactNameText.setText("社区中介");
                }
                // The chosen phone is written onto the house as its agent phone, so binding
                // changes the list's data.
                house.setAgentTel(house.getComTel());
                if (Util.isNotBlankOrZero(house.getComLogo())) {
                    // The default head image is set first and stays when there is no logo;
                    // otherwise Glide loads the logo, cropped to a circle by CircleTransform, into
                    // the same view.
                    com.bumptech.glide.DrawableTypeRequest<String> requestBuilder = com.bumptech.glide.Glide.with(context).load(house.getComLogo());
                    requestBuilder.transform(new CircleTransform(context));
                    requestBuilder.into(holder.contactIcon);
                }
            }else if(userType.equals("2")){
                holder.contactIcon.setImageResource(R.drawable.item_head_user);
                if (Util.isNotBlankOrZero(house.getUserNickName())) {
                    holder.contactNameText.setText(house.getUserNickName());
                } else {
                    holder.contactNameText.setText("社区中介");
                }
                house.setAgentTel(house.getUserTel());
                if (Util.isNotBlankOrZero(house.getUserIcon())) {
                    com.bumptech.glide.DrawableTypeRequest<String> requestBuilder = com.bumptech.glide.Glide.with(context).load(house.getUserIcon());
                    requestBuilder.transform(new CircleTransform(context));
                    requestBuilder.into(holder.contactIcon);
                }
            }
            holder.phoneLayout.setOnClickListener(new CallClickListener(this,house));
            holder.userLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                     // Copies the company and user fields onto a new AgentDealInfo, so
                     // openAgentPage receives both sets and picks the page by user type.
                     AgentDealInfo agentDealInfo = new AgentDealInfo();
                     agentDealInfo.setComLogo(house.getComLogo());
                     agentDealInfo.setComName(house.getComName());
                     agentDealInfo.setComTel(house.getComTel());
                     agentDealInfo.setComCode(house.getComCode());
                     agentDealInfo.setUserIcon(house.getUserIcon());
                     agentDealInfo.setUserNickName(house.getUserNickName());
                     agentDealInfo.setUserTel(house.getUserTel());
                     agentDealInfo.setUserUid(house.getUserUid());
                     agentDealInfo.setUserType(house.getUserType());
                     agentDealInfo.setCityCode(house.getCityCode());
                     openAgentPage(agentDealInfo);
                }
            });
        }
    }

    /**
     * View type 1 inflates the bedroom-group or listing child layout according to brStyle; every
     * other type inflates the estate layout. Each new view and its collect container start with
     * the adapter's empty click handler.
     */
    @Override
    public HouseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //根据viewtype 来生成viewholder并返回
        View v;
        if (viewType == 1) {
            v = LayoutInflater.from(parent.getContext()).inflate(brStyle?R.layout.item_house_list_item_br:R.layout.item_house_list_item, parent, false);
        } else {
              v=LayoutInflater.from(parent.getContext()).inflate(R.layout.item_house_list, parent, false);
        }
        v.setOnClickListener(this);
        HouseViewHolder holder = new HouseViewHolder(v);
        holder.collectContainer.setOnClickListener(this);
        return holder;
    }

    public void setOnScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Removes by index and notifies by the same rule as insertHouses.
     */
    public void removeHouse(int position) {
      houses.remove(position);
        if (viewPager == null) {
            notifyItemRemoved(position);
        } else {
            refreshViewPager();
        }
    }

    /**
     * removeAll deletes every element equal to one in houseInfos, wherever it sits, while the
     * notification reports houseInfos.size() rows starting at location. The two agree only when
     * those rows form the contiguous block starting there.
     */
    public void removeHouses(ArrayList<HouseInfo> houseInfos, int location) {
        houses.removeAll(houseInfos);
        if (viewPager == null) {
            notifyItemRangeRemoved(location, houseInfos.size());
        } else {
            refreshViewPager();
        }
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Stored as given, not copied; clicks clone it before changing it or passing it on.
     */
    public void setCondition(Condition condition) {
        this.conditon = condition;
    }
}
