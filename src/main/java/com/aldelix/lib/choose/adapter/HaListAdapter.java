/*
 * Shows a flat list of HaInfo rows in a RecyclerView. Parent rows carry summary data, and rows of
 * view type 1 hold either a child entry or a "more" marker. Tapping a parent's expand area, which
 * is allowed only when its isnew field is "true", runs the private expandListener, which calls
 * addChildren to insert the parent's child list into data just after it; collapsing removes those
 * rows again. Every insert and removal edits data in place and is announced with item-range
 * notifications, or, when the list sits in a ChildViewPager, through refreshPager with a full
 * redraw. priceMode and showLatest decide which price and header fields onBindViewHolder fills.
 */
package com.aldelix.lib.choose.adapter;

import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.acitivity.HaDetailActivity;
import com.aldelix.lib.choose.view.ChildViewPager;
import com.ixlezo.entity.HaInfo;
import com.ixlezo.util.Util;
import com.lib.helper.ToastUtils;
import com.lib.toolkit.FileToolkit;
import com.lib.toolkit.StringToolkit;
import com.vincent.module.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HaListAdapter extends RecyclerView.Adapter<HaListAdapter.HaViewHolder> implements OnClickListener {
    /**
     * Null until setOnItemClickListener is called; onClick skips the call when it is unset.
     */
    private ItemClickListener itemClickListener = null;
    /**
     * Not null-checked: addChildren calls it whenever a parent arrives without a child list.
     */
    private LoadMoreListener loadMoreListener;
    /**
     * The caller's list itself, not a copy; addItems, removeItem and removeItems edit it in place.
     */
    private List<HaInfo> data = null;
    private String cityCode;
    private boolean showLatest = false;
    /**
     * Any other value leaves every price text blank after the reset in onBindViewHolder.
     */
    private int priceMode = 0;//0 租售 1 售 2 租
    private Context context;
    /**
     * Index of this list's page in viewPager, compared with getCurrentItem in refreshPager.
     */
    private int position;
    /**
     * When null, the adapter sends fine-grained item notifications; otherwise every change goes
     * through refreshPager.
     */
    private ChildViewPager viewPager = null;
    /**
     * Optional; used to scroll after children are added or a parent collapses.
     */
    private HouseListAdapter.ScrollListener scrollListener;

    public HaListAdapter(String cityCode, Context context, LoadMoreListener loadMoreListener,
                         List<HaInfo> list, ChildViewPager viewPager, int position) {
        this.context = context;
        this.cityCode = cityCode;
        this.data = list;
        this.loadMoreListener = loadMoreListener;
        this.viewPager = viewPager;
        this.position = position;
    }

    /**
     * Inside a pager the list is always redrawn; when this is the page currently shown, the pager
     * is then told about it through setCurrentPosition so it can react to the changed content.
     */
    private void refreshPager() {
        if (viewPager != null) {
            notifyDataSetChanged();
            if (viewPager.getCurrentItem() == position)
                viewPager.setCurrentPosition(position);
        }
    }

    /**
     * Animates the arrow's rotation from one angle to the other over 500 ms with deceleration.
     * Callers use 0 to 180 to expand and 180 to 0 to collapse. Below API 11 nothing happens.
     */
    @TargetApi(11)
    private void rotateArrow(final ImageView arrow, float from, float to) {
        if (Build.VERSION.SDK_INT >= 11) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
            valueAnimator.setDuration(500);
            valueAnimator.setInterpolator(new DecelerateInterpolator());
            valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    arrow.setRotation((Float) animation.getAnimatedValue());
                }
            });
            valueAnimator.start();
        }
    }

    /**
     * position must be between 0 and data.size(); the new rows start at that index and push later
     * rows down.
     */
    public void addItems(ArrayList<HaInfo> haList, int position) {
        data.addAll(position, haList);
        if (viewPager == null) {
            notifyItemRangeInserted(position, haList.size());
        } else {
            refreshPager();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The entry's type is the view type: 1 selects the child layout in onCreateViewHolder, and any
     * other value selects the parent layout.
     */
    @Override
    public int getItemViewType(int position) {
        return data.get(position).getType();
    }

    /**
     * Appends newly loaded children under their parent. A haInfo with a blank or zero code is
     * ignored. If the parent code is not found, indexOfHaCode returns 0 and the children go under
     * the first row.
     */
    public void addChildren(HaInfo haInfo) {
        if (Util.isNotBlankOrZero(haInfo.getHaCode())) {
            int position = indexOfHaCode(haInfo.getHaCode());
            ArrayList<HaInfo> childList = haInfo.getChildBean();
            // Checked after indexOfHaCode, which also returns 0 on an empty list; without this
            // check, data.get(position) would fail.
            if (data == null || data.size() == 0) return;
            ArrayList<HaInfo> childList2 = data.get(position).getChildBean();
            if (childList2 != null && childList != null) {
                // A trailing "more" entry among the existing children is dropped before appending,
                // so the new page takes its place.
                if (childList2.get(childList2.size() - 1).isMore()) {
                    childList2.remove(childList2.size() - 1);
                }
                // The insert index is computed from the old child count, so this call must run
                // before addAll. For example, a parent at 3 with four children left after dropping
                // the marker puts the new rows at 3 + 4 + 1 = 8, just after the existing ones.
                addItems(childList, position + childList2.size() + 1);
                childList2.addAll(childList);
                data.get(position).setChildBean(childList2);
            } else if (childList != null) {
                addItems(childList, position + 1);
                data.get(position).setChildBean(childList);
            }

            // With no child list, nothing is inserted and loadMoreListener is told instead.
            if (childList == null) {
                loadMoreListener.onNoChildren(haInfo);
            } else {
                // Checked after the insert, so it matches when exactly one row follows the parent,
                // such as a parent at 8 in a 10-row list. The list is then scrolled to the row
                // just after the parent.
                if (position == data.size() - 2 && scrollListener != null) {
                    scrollListener.scrollTo(position + 1);
                }
                refreshPager();
            }
        }
    }

    /**
     * Case-insensitive linear search, and haCode must not be null. A missing code also yields 0,
     * which callers cannot tell apart from a real match at the first row.
     */
    protected int indexOfHaCode(String haCode) {
        for (int i = 0; i < data.size(); i++) {
            if (haCode.equalsIgnoreCase(data.get(i).getHaCode())) return i;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final HaViewHolder holder, final int position) {
        // The current position goes into the root view's tag on every bind, and onClick reads it
        // back for itemClickListener.
        holder.itemView.setTag(position);
        final HaInfo info = data.get(position);
        if (getItemViewType(position) == 1) {
            // A "more" row shows only its label. Tapping it removes the row and asks
            // expandListener to load further children.
            if (info.isMore()) {
                holder.moreText.setVisibility(View.VISIBLE);
                holder.dataLayout.setVisibility(View.GONE);
                holder.moreText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the holder's current position, so rows inserted or removed above
                        // since this row was bound do not matter.
                        int current = holder.getAdapterPosition();
                        if (current == RecyclerView.NO_POSITION) return;
                        removeItem(current);
                        expandListener.onExpand(info);
                    }
                });
            } else {
                holder.moreText.setVisibility(View.GONE);
                holder.dataLayout.setVisibility(View.VISIBLE);
                // Content is parsed as HTML. A blank value resets the text because the view may be
                // recycled.
                if (!Util.isBlankOrZero(info.getContent()))
                    holder.contentText.setText(Html.fromHtml(info.getContent()));
                else holder.contentText.setText("");

                if (!Util.isBlankOrZero(info.getUpdateTime())) {
                    // The formatted time falls back to "-" when formatting yields an empty string.
                    String updateTime = FileToolkit.formatTime(info.getUpdateTime(), null);
                    updateTime = StringToolkit.defaultIfEmpty(updateTime, "-");
                    holder.timeText.setText(updateTime);
                } else holder.timeText.setText("");
            }
        } else {
            // A row counts as new only when isnew is exactly the string "true".
            boolean isNew = Util.isNotBlankOrZero(info.getIsnew()) && info.getIsnew().equals("true");
            holder.collectContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the city code on the list entry itself before the entry is serialized
                    // into the detail screen's bundle; the price type name and code travel as
                    // separate extras.
                    Intent intent1 = new Intent(context, HaDetailActivity.class);
                    info.setCityCode(cityCode);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("haInfo", info);
                    intent1.putExtra("priceType",info.getNewPricePropTypeName());
                    intent1.putExtra("newPricePropTypeCode",info.getNewPricePropTypeCode());
                    intent1.putExtras(bundle);
                    context.startActivity(intent1);
                }
            });

            // brText and expandArea run the same toggle. A collapse always goes through, an expand
            // only happens for new rows, and the arrow turns with each.
            holder.brText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.isExpand()) {
                        info.setExpand(false);
                        expandListener.onCollapse(info);
                        rotateArrow(holder.arrowIcon, 180, 0);
                    } else {
                        if (Util.isNotBlankOrZero(info.getIsnew()) && info.getIsnew().equals("true")) {
                            info.setExpand(true);
                            expandListener.onExpand(info);
                            rotateArrow(holder.arrowIcon, 0, 180);
                        }
                    }
                }
            });
            holder.expandArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.isExpand()) {
                        info.setExpand(false);
                        expandListener.onCollapse(info);
                        rotateArrow(holder.arrowIcon, 180, 0);
                    } else {
                        if (Util.isNotBlankOrZero(info.getIsnew()) && info.getIsnew().equals("true")) {
                            info.setExpand(true);
                            expandListener.onExpand(info);
                            rotateArrow(holder.arrowIcon, 0, 180);
                        }
                    }
                }
            });
            // The rotation is set directly on bind because a recycled holder keeps the previous
            // row's angle.
            if (info.isExpand()) {
                holder.arrowIcon.setRotation(180);
            } else {
                holder.arrowIcon.setRotation(0);
            }
            if (Util.isNotBlankOrZero(info.getHaName()))
                holder.titleText.setText(info.getHaName());
            else holder.titleText.setText("");

            // Cancels any load still running for this holder, so a late image for an earlier row
            // is not written into this view.
            if (holder.photoTarget != null) Glide.clear(holder.photoTarget);
            // Without an image file, the placeholder drawable is shown and no request is made.
            if (!Util.isNotBlankOrZero(info.getImageFile())) {
                holder.photoImage.setVisibility(View.VISIBLE);
                holder.photoImage.setImageResource(R.drawable.empty_photo_ha_csfc);
            } else holder.photoTarget = Glide.with(context).load(info.getImageFile()).asBitmap().into(
                    new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap pic, GlideAnimation<? super Bitmap> glideAnimation) {
                            holder.photoImage.setVisibility(View.VISIBLE);
                            // Glide's bitmap itself is not displayed; once it is ready,
                            // ImageLoader loads the large-image URL of the same file into the
                            // view.
                            if (!Util.isBlankOrZero(info.getImageFile())) {
                                ImageLoader.getInstance().load(Util.toLargeImageUrl(info.getImageFile()), holder.photoImage);
                            } else holder.photoImage.setImageResource(R.drawable.empty_photo_ha_csfc);
                        }
                    });
            // District and address are joined by two spaces. Either one alone is used as is, and
            // with both blank the text is empty.
            String address = "";
            if (Util.isNotBlankOrZero(info.getDistName())) {
                address = info.getDistName();
                if (Util.isNotBlankOrZero(info.getAddress())) {
                    address += "  " + info.getAddress();
                }
            } else {
                if (Util.isNotBlankOrZero(info.getAddress())) {
                    address = info.getAddress();
                }
            }
            holder.addressText.setText(address);
            // Hidden up front, then shown again only for a new row that has a sale phase.
            holder.newTagText.setVisibility(View.GONE);
            if (Util.isNotBlankOrZero(info.getHaClName())) {
                if (isNew) {
                    if (Util.isNotBlankOrZero(info.getSalePhase())) {
                        holder.clNameText.setText(info.getHaClName());
                        holder.newTagText.setText(info.getSalePhase());
                        holder.newTagText.setVisibility(View.VISIBLE);
                    } else {
                        holder.clNameText.setText(info.getHaClName());
                    }
                } else {
                    // Rows that are not new append the build year in parentheses after the class
                    // name.
                    if (Util.isNotBlankOrZero(info.getBuildyear())) {
                        holder.clNameText.setText(info.getHaClName() + "(" + info.getBuildyear() + ")");
                    } else holder.clNameText.setText(info.getHaClName());
                }
            } else holder.clNameText.setText("");

            // Each optional label resets both its text and its visibility, because the view may
            // still hold another row's values.
            if (Util.isNotBlankOrZero(info.getHaPropType())) {
                holder.propTypeText.setVisibility(View.VISIBLE);
                holder.propTypeText.setText(info.getHaPropType());
            } else {
                holder.propTypeText.setText("");
                holder.propTypeText.setVisibility(View.GONE);
            }

            if (Util.isNotBlankOrZero(info.getBldgtype())) {
                holder.structText.setText(info.getBldgtype());
                holder.structText.setVisibility(View.VISIBLE);
            } else {
                holder.structText.setText("");
                holder.structText.setVisibility(View.GONE);
            }

            if (Util.isNotBlankOrZero(info.getBrInfo())) {
                holder.brText.setText(info.getBrInfo());
                holder.brText.setVisibility(View.VISIBLE);
            } else {
                holder.brText.setText("");
                holder.brText.setVisibility(View.GONE);
            }

            // Scores above 0 are rounded to one decimal and given a suffix; a score of 0 or less
            // shows nothing.
            if (info.getHascore() > 0)
                holder.scoreText.setText(Util.roundOneDecimal(info.getHascore()) + "分");
            else
                holder.scoreText.setText("");
            // Shows or hides the header row with its fixed label. Changing showLatest only affects
            // rows bound afterwards.
            if (showLatest) {
                holder.upDownRow.setVisibility(View.VISIBLE);
                holder.countText.setText("最新动态");
                holder.countText.setVisibility(View.VISIBLE);
            } else {
                holder.countText.setVisibility(View.GONE);
                holder.upDownRow.setVisibility(View.GONE);
            }

            // Every price field is cleared first so that none of a recycled row's prices survive;
            // each mode then fills only what it shows.
            holder.priceText.setText("");
            holder.rentText.setText("");
            holder.rentUnitText.setText("");
            holder.priceUnitText.setText("");
            if ("ot0138438SHB601".equals(info.getHaCode()))
                ToastUtils.showToastText("");
            // In mode 0, new rows show the new price per m², and other rows show the sale price
            // and the monthly rent per m² side by side.
            if (priceMode == 0) {
                if (isNew) {
                    if (info.getNewPrice() > 0) {
                        if (Util.isNotBlankOrZero(info.getNewPricePropTypeName())) {
                            holder.priceTagText.setVisibility(View.VISIBLE);
                            holder.priceTagText.setText("" + info.getNewPricePropTypeName());
                        } else {
                            holder.priceTagText.setVisibility(View.GONE);
                        }
                        holder.priceText.setText(Util.formatWan(info.getNewPrice()));
                        holder.priceUnitText.setText("元/m²");
                    } else {
                        if (Util.isNotBlankOrZero(info.getNewPricePropTypeName())) {
                            holder.priceTagText.setVisibility(View.VISIBLE);
                            holder.priceTagText.setText("" + info.getNewPricePropTypeName());
                        } else {
                            holder.priceTagText.setVisibility(View.GONE);
                        }
                        holder.priceText.setText("");
                        holder.priceUnitText.setText("暂无");
                    }

                } else {
                    if (info.getPrice() > 0) {
                        holder.priceText.setText(Util.formatWan(info.getPrice()));
                        holder.priceUnitText.setText("元/m²");
                    } else {
                        holder.priceText.setText("");
                        holder.priceUnitText.setText("");
                    }

                    if (info.getLeasePrice() > 0) {
                        holder.rentText.setText(Util.formatWanYi(info.getLeasePrice()));
                        holder.rentUnitText.setText("元/月/m²");
                    } else {
                        holder.rentText.setText("");
                        holder.rentUnitText.setText("");
                    }

                    // When both prices are 0, the tag is hidden and the unit field shows the
                    // placeholder text.
                    if (info.getPrice() == 0 && info.getLeasePrice() == 0) {
                        holder.priceTagText.setVisibility(View.GONE);
                        holder.priceUnitText.setText("暂无");
                    } else if (Util.isNotBlankOrZero(info.getNewPricePropTypeName())) {
                        holder.priceTagText.setVisibility(View.VISIBLE);
                        holder.priceTagText.setText("" + info.getNewPricePropTypeName());
                    } else
                        holder.priceTagText.setVisibility(View.GONE);
                }
            } else if (priceMode == 1) {
                // Mode 1 shows sale prices only, and the rent fields stay empty.
                if (isNew) {
                    if (info.getNewPrice() > 0) {
                        if (Util.isNotBlankOrZero(info.getNewPricePropTypeName())) {
                            holder.priceTagText.setVisibility(View.VISIBLE);
                            holder.priceTagText.setText("" + info.getNewPricePropTypeName());
                        } else {
                            holder.priceTagText.setVisibility(View.GONE);
                        }
                        holder.priceText.setText(Util.formatWan(info.getNewPrice()));
                        holder.priceUnitText.setText("元/m²");
                    } else {
                        if (Util.isNotBlankOrZero(info.getNewPricePropTypeName())) {
                            holder.priceTagText.setVisibility(View.VISIBLE);
                            holder.priceTagText.setText("" + info.getNewPricePropTypeName());
                        } else {
                            holder.priceText.setText("");
                            holder.priceTagText.setVisibility(View.GONE);
                        }

                        holder.priceText.setText("");
                        holder.priceUnitText.setText("暂无");
                    }
                } else {
                    if (info.getPrice() > 0) {
                        holder.priceText.setText(Util.formatWan(info.getPrice()));
                        holder.priceUnitText.setText("元/m²");
                        if (Util.isNotBlankOrZero(info.getNewPricePropTypeName())) {
                            holder.priceTagText.setVisibility(View.VISIBLE);
                            holder.priceTagText.setText("" + info.getNewPricePropTypeName());
                        } else
                            holder.priceTagText.setVisibility(View.GONE);
                    } else {
                        holder.priceText.setText("");
                        holder.priceTagText.setVisibility(View.GONE);
                        holder.priceUnitText.setText("暂无");
                    }
                    holder.rentText.setText("");
                    holder.rentUnitText.setText("");
                }
            } else if (priceMode == 2) {
                // In mode 2, new rows still show their new sale price. Other rows show rent only,
                // with the placeholder in the rent unit when there is none.
                if (isNew) {
                    if (info.getNewPrice() > 0) {
                        if (Util.isNotBlankOrZero(info.getNewPricePropTypeName())) {
                            holder.priceTagText.setVisibility(View.VISIBLE);
                            holder.priceTagText.setText("" + info.getNewPricePropTypeName());
                        } else {
                            holder.priceTagText.setVisibility(View.GONE);
                        }

                        holder.priceText.setText(Util.formatWan(info.getNewPrice()));
                        holder.priceUnitText.setText("元/m²");
                    } else {
                        if (Util.isNotBlankOrZero(info.getNewPricePropTypeName())) {
                            holder.priceTagText.setVisibility(View.VISIBLE);
                            holder.priceTagText.setText("" + info.getNewPricePropTypeName());
                        } else {
                            holder.priceTagText.setVisibility(View.GONE);
                        }
                        holder.priceText.setText("");
                        holder.priceUnitText.setText("暂无");
                    }
                } else {
                    if (info.getLeasePrice() > 0) {
                        holder.rentText.setText(Util.formatWanYi(info.getLeasePrice()));
                        holder.rentUnitText.setText("元/月/m²");
                        if (Util.isNotBlankOrZero(info.getNewPricePropTypeName())) {
                            holder.priceTagText.setVisibility(View.VISIBLE);
                            holder.priceTagText.setText("" + info.getNewPricePropTypeName());
                        } else holder.priceTagText.setVisibility(View.GONE);
                    } else {
                        holder.rentText.setText("");
                        holder.rentUnitText.setText("暂无");
                        holder.priceTagText.setVisibility(View.GONE);
                    }

                    holder.priceText.setText("");
                    holder.priceUnitText.setText("");
                }

            }
        }
    }


    @Override
    public HaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 uses the child layout and any other type the parent layout. Both get this
        // adapter as the click listener on the root view.
        View view;
        if (viewType == 1)
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ha_list_item, parent, false);
        else
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_halist, parent, false);
        view.setOnClickListener(this);
        HaViewHolder haViewHolder = new HaViewHolder(view);
        // For parent rows, onBindViewHolder later replaces this listener with the one that opens
        // the detail screen.
        haViewHolder.collectContainer.setOnClickListener(this);
        return haViewHolder;
    }

    /**
     * Removes by index; outside a pager, the removal is announced as a single row.
     */
    public void removeItem(int position) {
        data.remove(position);
        if (viewPager == null)
            notifyItemRemoved(position);
        else refreshPager();
    }

    /**
     * Removes by equality wherever the entries sit. The notified range assumes they were
     * contiguous from position, as the children of one parent are.
     */
    public void removeItems(ArrayList<HaInfo> haList, int position) {
        data.removeAll(haList);
        if (viewPager == null)
            notifyItemRangeRemoved(position, haList.size());
        else refreshPager();
    }

    /**
     * The position comes from the tag set in onBindViewHolder, so the view's tag must hold an
     * Integer.
     */
    @Override
    public void onClick(View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view, (int) view.getTag());
        }
    }

    public void setShowLatest(boolean showLatest) {
        this.showLatest = showLatest;
    }

    /**
     * Like setShowLatest, this takes effect only for rows bound afterwards, since no refresh is
     * requested.
     */
    public void setPriceMode(int priceMode) {
        this.priceMode = priceMode;
    }

    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnScrollListener(HouseListAdapter.ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * One holder serves both layouts; views missing from the inflated layout stay null.
     */
    static class HaViewHolder extends RecyclerView.ViewHolder {
        ImageView arrowIcon;
        TextView countText;
        TextView titleText;
        TextView moreText;
        LinearLayout dataLayout;
        TextView timeText;
        TextView contentText;
        TextView propTypeText, brText, structText, clNameText;
        TextView priceText, priceUnitText;
        TextView rentText, rentUnitText;
        TextView priceTagText;
        ImageView photoImage;
        /**
         * The last Glide target started for this holder, kept so that the next bind can clear it.
         */
        SimpleTarget<Bitmap> photoTarget;
        TextView addressText, scoreText, newTagText;
        LinearLayout collectContainer;
        View upDownRow;
        RelativeLayout expandArea;

        public HaViewHolder(View view) {
            super(view);
            arrowIcon = (ImageView) view.findViewById(R.id.iv_house_up_down);
            countText = (TextView) view.findViewById(R.id.tx_house_count);
            titleText = (TextView) view.findViewById(R.id.tx_house_title);
            TextView houseAreaText = (TextView) view.findViewById(R.id.tv_house_area);
            moreText = (TextView) view.findViewById(R.id.tv_more);
            dataLayout = (LinearLayout) view.findViewById(R.id.ll_data);
            timeText = (TextView) view.findViewById(R.id.tv_time);
            contentText = (TextView) view.findViewById(R.id.tv_content);
            TextView houseBrView = (TextView) view.findViewById(R.id.tv_house_br);
            TextView houseFloorView = (TextView) view.findViewById(R.id.tv_house_floor);
            TextView mainInfoView = (TextView) view.findViewById(R.id.tx_house_main_info);
            propTypeText = (TextView) view.findViewById(R.id.tv_haPropType);
            structText = (TextView) view.findViewById(R.id.tv_structInfo);
            brText = (TextView) view.findViewById(R.id.tv_br);
            priceText = (TextView) view.findViewById(R.id.tx_house_price);
            rentText = (TextView) view.findViewById(R.id.tx_house_price_rent);
            priceUnitText = (TextView) view.findViewById(R.id.tx_house_price_unit);
            rentUnitText = (TextView) view.findViewById(R.id.tx_house_price_unit_rent);
            priceTagText = (TextView) view.findViewById(R.id.tv_price_rect_round);
            photoImage = (ImageView) view.findViewById(R.id.img_house);
            addressText = (TextView) view.findViewById(R.id.tx_house_address);
            collectContainer = (LinearLayout) view.findViewById(R.id.item_collect_list_container);
            upDownRow = view.findViewById(R.id.rl_up_down);
            scoreText = (TextView) view.findViewById(R.id.tv_score);
            clNameText = (TextView) view.findViewById(R.id.tv_haClName);
            newTagText = (TextView) view.findViewById(R.id.tv_new_zaishou);
            expandArea = (RelativeLayout) view.findViewById(R.id.rl_expend);
        }
    }

    /**
     * Told when a parent is expanded, or passed to addChildren, without a child list.
     */
    public interface LoadMoreListener {
        void onNoChildren(HaInfo haInfo);
    }

    /**
     * Built-in expand handling used by the row click listeners. Collapsing finds the parent,
     * removes its children from the rows after it, clears its child list and scrolls to it; for
     * example, a parent at 2 with three children drops rows 3 to 5.
     */
    private ExpandListener expandListener = new ExpandListener() {
        @Override
        public void onExpand(HaInfo haInfo) {
            addChildren(haInfo);
        }

        @Override
        public void onCollapse(HaInfo haInfo) {
            int position = indexOfHaCode(haInfo.getHaCode());
            if (haInfo.getChildBean() != null) {
                removeItems(haInfo.getChildBean(), position + 1);
                haInfo.setChildBean(null);
            }
            if (scrollListener != null) {
                scrollListener.scrollTo(position);
            }
            refreshPager();
        }
    };

    public interface ItemClickListener {
        /**
         * @param view 用户应该检查视图的标签来得到该项目的点击的ID
         * @see android.view.View#getTag()
         * @see android.view.View#setTag()
         */
        void onItemClick(View view, int position);
    }

    /**
     * Receives expand and collapse requests from the row toggles; the adapter's own private
     * instance is the only one used.
     */
    public interface ExpandListener {
        void onExpand(HaInfo haInfo);

        void onCollapse(HaInfo haInfo);
    }

    /**
     * Ids are plain positions, so they shift when rows are inserted or removed above.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
}
