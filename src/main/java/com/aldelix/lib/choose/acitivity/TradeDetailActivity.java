/*
 * Shows one sale or rental trade. onCreate sets the layout, looks up every view into fields, reads
 * a serialized TradeItemEntity from the "detail" intent extra, and then calls bindDetail. When the
 * entity is present, bindDetail fills the shared text views. It then picks the sale or rent panel
 * by isSale, and that panel's status switch (updateSaleProgress or updateRentProgress) colours its
 * steps. When the entity is absent, bindDetail reads city and tradeId from the intent and calls
 * requestDetail, whose callback stores the parsed entity in the tradeItem field and calls
 * bindDetail again. The rl_center block stays INVISIBLE until a bind with an entity reveals it.
 */
package com.aldelix.lib.choose.acitivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.aldelix.lib.choose.cofig.ChooseUrl;
import com.aldelix.lib.choose.util.StringResUtil;
import com.aldelix.lib.choose.util.StringUtils;
import com.google.gson.Gson;
import com.ixlezo.entity.TradeItemEntity;
import com.ixlezo.util.Util;
import com.seltarel.UserSession;
import com.lib.activity.BasicActivity;
import com.lib.helper.ToastUtils;
import com.mivenia.module.net.HttpManager;
import com.mivenia.module.net.HttpRequest;
import com.mivenia.module.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Every view reference below is filled in onCreate before bindDetail runs. Any new field that
 * bindDetail or the progress methods touch must be looked up there first, or the first bind throws
 * a NullPointerException.
 */
public class TradeDetailActivity extends BasicActivity {
    /**
     * These twelve untyped-access fields are the shared detail lines, used for both sale and rent.
     * bindDetail writes their text and toggles their visibility on each pass that has an entity.
     */
    TextView loanAmountView;
    TextView contractPriceView;
    TextView priceView;
    TextView areaView;
    TextView floorView;
    TextView addressView;
    TextView haView;
    TextView applyTimeView;
    TextView customerNameView;
    TextView customerTelView;
    TextView unsignReasonView;
    TextView dealCodeView;
    /**
     * Null until the "detail" extra supplies an entity or a network response is parsed into it.
     * bindDetail branches on this field, and the HTTP callback can overwrite it, setting it to
     * null when the status code is not 200.
     */
    private TradeItemEntity tradeItem;//交易详情项
    /**
     * Only one of the two layouts is made visible on each bind with an entity. The rent layout can
     * also end up hidden when the deal code is blank or zero.
     */
    private LinearLayout saleLayout;
    private LinearLayout rentLayout;
    /**
     * The sale panel's time line and price line are written only for statuses that get past the
     * closed-status early return in bindDetail.
     */
    private TextView salePriceTimeView;//显示时间
    private TextView salePriceView;
    /**
     * The rent panel's time line and price line follow the same rule as the sale pair above, but
     * use rent units and no ×10000 scaling.
     */
    private TextView rentTimeView;
    private TextView rentPriceView;
    //sale progress
    private ImageView publishedSaleIcon;
    /**
     * Each sale step has an icon, dot views before and after it, and a label. updateSaleProgress
     * paints a lit step with light_red_bg and the progress_on image, and an unlit one with
     * lightgray and progress_off.
     */
    private ImageView viewingIcon;
    private ImageView signedIcon;
    private ImageView completedIcon;
    private View publishedDot;
    private View viewingBeforeDot;
    private View viewingAfterDot;
    private View signedBeforeDot;
    private View signedAfterDot;
    private View completedBeforeDot;
    private TextView publishedText;
    private TextView viewingText;//看房中
    private TextView signedText;
    private TextView completedText;
    //rent progress
    private ImageView publishedRightIcon;
    /**
     * The rent panel mirrors the sale panel with ids ending in _r, and only updateRentProgress
     * paints these views. It also hides some of them for status 1.
     */
    private ImageView viewingRightIcon;
    private ImageView signedRightIcon;
    private ImageView completedRightIcon;
    private View publishedRightDot;
    private View viewingBeforeRightDot;
    private View viewingAfterRightDot;
    private View signedBeforeRightDot;
    private View signedAfterRightDot;
    private View completedBeforeRightDot;
    private TextView publishedRightText;
    private TextView viewingRightText;
    private TextView signedRightText;
    private TextView completedRightText;

    /**
     * The loan step exists once per panel: the plain names belong to the sale panel and the
     * "Right" names to the rent panel. The sale switch changes loanStatusText's wording, while the
     * rent switch only recolours loanRightText.
     */
    private TextView loanStatusText;
    private TextView loanRightText;
    private View loanBeforeDot;
    private View loanBeforeRightDot;
    private View loanAfterDot;
    private View loanAfterRightDot;
    private ImageView loanIcon;
    private ImageView loanRightIcon;

    /**
     * Fills the screen from tradeItem, or starts a fetch when it is null. With an entity, it
     * writes the shared lines and reveals rl_center. It then chooses the sale or rent panel,
     * paints its progress, and writes the panel's time and price lines. For statuses -1 and 7 it
     * returns after painting progress and calling showEmptyState, so those panel lines stay as
     * laid out.
     */
    private void bindDetail() {
        if (tradeItem != null) {
            // The community name is inserted through a format resource, so the label text and the
            // order of arguments live in the string resources, not here.
            haView.setText(getString(R.string.trade_detail_ha_format, tradeItem.getHaName()));

            // A null street name is replaced with an empty string. Otherwise the %s formatting
            // behind getString would print the word "null" after the district.
            String streetName = tradeItem.getStreetName() == null ? "" : tradeItem.getStreetName();
            addressView.setText(getString(R.string.trade_detail_address_format, tradeItem.getDistName(), streetName));
            // The floor line appears only when both numbers are positive. For example, floor 5
            // with height 18 is shown, while floor 5 with height 0 hides the line.
            if (tradeItem.getFloor() > 0 && tradeItem.getHeight() > 0) {
                floorView.setText(getString(R.string.trade_detail_floor_format, tradeItem.getFloor(), tradeItem.getHeight()));
                floorView.setVisibility(View.VISIBLE);
            } else {
                floorView.setVisibility(View.GONE);
            }
            // Only an area of exactly zero hides the line; any other value, negative included,
            // goes through Util.formatArea into a format resource.
            if (tradeItem.getBldgArea() == 0) {
                areaView.setVisibility(View.GONE);
            } else {
                areaView.setVisibility(View.VISIBLE);
                areaView.setText(StringResUtil.formatString(R.string.trade_detail_area_format_point_1, Util.formatArea(tradeItem.getBldgArea())));
            }

            if (tradeItem.isSale()) {
                // The price is turned into text and passed through Util.parseIntOrZero before
                // display. isSale picks both the label and the unit: 万元 for a sale, 元/月 for a
                // rental.
                priceView.setText("售价：" + Util.parseIntOrZero("" + tradeItem.getPrice()) + "万元");
            } else {
                priceView.setText("租金：" + Util.parseIntOrZero("" + tradeItem.getPrice()) + "元/月");
            }


            // The contract price is a string. A value that parses to zero hides the line;
            // otherwise the unit again follows isSale.
            if (Util.parseIntOrZero(tradeItem.getContractPrice()) == 0) {
                contractPriceView.setVisibility(View.GONE);
            } else {
                if (tradeItem.isSale()) {
                    contractPriceView.setText("签约金额： " + Util.parseIntOrZero(tradeItem.getContractPrice()) + "万元");
                } else {
                    contractPriceView.setText("签约金额： " + Util.parseIntOrZero(tradeItem.getContractPrice()) + "元/月");
                }
                contractPriceView.setVisibility(View.VISIBLE);
            }
            // The loan line starts hidden on every bind and is considered only for statuses 4 and
            // 8. For example, status 4 with a loan amount of "0" ends GONE, and status 4 with "80"
            // shows 贷款金额： 80万元 for a sale.
            loanAmountView.setVisibility(View.GONE);
            if (tradeItem.getStatus() == 4 || tradeItem.getStatus() == 8) {
                loanAmountView.setVisibility(View.VISIBLE);
                if (Util.parseIntOrZero(tradeItem.getLoanAmount()) == 0) {
                    loanAmountView.setVisibility(View.GONE);
                } else {
                    if (tradeItem.isSale()) {
                        loanAmountView.setText("贷款金额： " + Util.parseIntOrZero(tradeItem.getLoanAmount()) + "万元");
                    } else {
                        loanAmountView.setText("贷款金额： " + Util.parseIntOrZero(tradeItem.getLoanAmount()) + "元/月");
                    }
                    loanAmountView.setVisibility(View.VISIBLE);
                }
            }
            dealCodeView.setText("房源编号： " + tradeItem.getDealCode());
            // The status is read once here and drives the time label, the reason line, the
            // progress panel and the panel's own time and price wording below.
            int status = tradeItem.getStatus();
            // getStatusTimeLabel returns a string resource id. Statuses without a case, such as
            // -1, map to R.string.empty.
            int timeLabel = getStatusTimeLabel(status);
            // The label text and the raw update time are joined by StringUtils.concat. The time is
            // shown exactly as the entity holds it, with no date parsing.
            applyTimeView.setText(StringUtils.concat(new String[]{getString(timeLabel), tradeItem.getUpdateTime()}));
            customerNameView.setText(getString(R.string.trade_detail_name_format, tradeItem.getCustomerName()));
            customerTelView.setText(getString(R.string.trade_detail_tel_format, tradeItem.getCustomerTel()));

            // The reason line is made visible only for status 1 with a non-empty agency note, or
            // status 5 with a non-empty bank note. In every other case this method does not touch
            // it, so it keeps its layout visibility.
            if (status == 1 && !TextUtils.isEmpty(tradeItem.getAgencyNote())) {//未签约理由
                unsignReasonView.setVisibility(View.VISIBLE);
                unsignReasonView.setText(getString(R.string.trade_unsign_reason_format, tradeItem.getAgencyNote()));
            } else if (status == 5 && !TextUtils.isEmpty(tradeItem.getBankNote())) {
                unsignReasonView.setVisibility(View.VISIBLE);
                unsignReasonView.setText(getString(R.string.trade_resuse_lend_reason_format, tradeItem.getBankNote()));
            }
            // This reveals the centre block hidden in onCreate. It runs before the sale/rent
            // split, so it is shown even when a closed status returns early below.
            findViewById(R.id.rl_center).setVisibility(View.VISIBLE);
            //判断买or租
            if (tradeItem.isSale()) {
                // Sale branch: the rent layout is hidden so only the sale progress panel is
                // visible.
                saleLayout.setVisibility(View.VISIBLE);
                rentLayout.setVisibility(View.GONE);
                // Progress is painted before the closed-status check, so statuses -1 and 7 still
                // get their one-step colouring even though the price lines are skipped.
                updateSaleProgress(status);

                // These defaults are overwritten by the status checks below. The else-if chain
                // sets a base time label, and the later plain ifs override it.
                String title = "签约价：";
                String displayTime = "交房时间：";
                String priceString = "";
                String timeString = "";
                // For statuses -1 and 7 the method returns here, so salePriceTimeView and
                // salePriceView are not written on this pass.
                if (status == -1 || status == 7) {//关闭的限制
                    showEmptyState(true, tradeItem.getDealCode());
                    return;
                } else if (status == 5) {
                    timeString = "拒绝时间：";
                } else if (status == 0) {
                    timeString = "申请时间：";
                    title = "发布价：";
                } else {
                    timeString = "发布时间：";
                }
                // The later checks override the chain above. Status 1 first gets 发布时间：, then
                // 关闭时间：. Status 4 goes from 发布时间： to 放款时间：, and its title becomes 贷款金额：.
                if (status == 1) {//未签约的时候是有关闭时间
                    timeString = "关闭时间：";
                }
                if (status == 2) {
                    timeString = "签约时间：";
                }
                // Statuses 3, 6 and 8 all end with the 交房时间： wording held in displayTime.
                if (status == 3 || status == 8 || status == 6) {//成交或者交房
                    timeString = displayTime;
                }
                if (status == 4) {
                    timeString = "放款时间：";
                    title = "贷款金额：";
                }
                // Status 0 was given 发布价： above, and this check replaces it. Statuses 0 and 1 both
                // finish with the title 挂牌价：.
                if (status == -1 || status == 1 || status == 0) {
                    title = "挂牌价：";
                }
                if (tradeItem != null) {
                    // The time label is joined to the raw update time, the same value already
                    // shown in applyTimeView.
                    String time = tradeItem.getUpdateTime();
                    salePriceTimeView.setText(timeString + time);
                    // Statuses 2, 3, 5, 6 and 8 show the contract price. That string is in 万
                    // units, so it is multiplied by 10000 before Util.formatWan; "120" becomes
                    // 1200000.0. A null or non-numeric value throws inside the try, and
                    // salePriceView keeps its previous text.
                    if (status == 2 || status == 3 || status == 5 || status == 6 || status == 8) {
                        try {
                            double contractPrice = Double.parseDouble(tradeItem.getContractPrice());
                            String price = Util.formatWan(contractPrice * 10000);
                            priceString = price + "元";
                            salePriceView.setText(title + priceString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (status == 4) {
                        try {
                            double loanAmount = Double.parseDouble(tradeItem.getLoanAmount());
                            String price = Util.formatWan(loanAmount * 10000);
                            priceString = price + "元";
                            salePriceView.setText(title + priceString);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        priceString = Util.formatWan(tradeItem.getPrice() * 10000) + "元";
                        salePriceView.setText(title + priceString);
                    }
                }
            } else {
                // Rent branch: the sale layout is hidden and the rent layout shown. The rent
                // layout may be hidden again below when there is no usable deal code.
                saleLayout.setVisibility(View.GONE);
                rentLayout.setVisibility(View.VISIBLE);
                //判断状态

                if (Util.isNotBlankOrZero(tradeItem.getDealCode())) {
                    int freStatus = tradeItem.getStatus();

                    // As in the sale branch, progress is painted before the closed-status return,
                    // so -1 and 7 still get their colouring.
                    updateRentProgress(freStatus);

                    String title = "签约价：";
                    String timeString = "";
                    String displayTime = "交房时间：";
                    String priceString = "";
                    // For statuses -1 and 7 the method returns here, and rentTimeView and
                    // rentPriceView are left unwritten.
                    if (freStatus == -1 || freStatus == 7) {//关闭的限制
                        showEmptyState(false, tradeItem.getDealCode());
                        return;
                    } else if (freStatus == 5) {
                        timeString = "拒绝时间：";
                    } else if (freStatus == 0) {
                        timeString = "申请时间：";
                        title = "挂牌价：";
                    } else {
                        timeString = "发布时间：";
                    }
                    // These ifs override one another in order. Status 3 goes 发布时间： → 签约时间： →
                    // 交房时间：. Status 1 ends at 签约时间：. Status 0 keeps 申请时间： and the title 挂牌价：.
                    if (freStatus == 1 || freStatus == 2 || freStatus == 3) {
                        timeString = "签约时间：";
                    }
                    // Statuses 3, 4, 6 and, in the next check, 8 all finish with the 交房时间：
                    // wording.
                    if (freStatus == 3 || freStatus == 4 || freStatus == 6) {//成交或者交房
                        timeString = displayTime;
                    }
                    if (freStatus == 8) {
                        timeString = displayTime;
                    }
                    if (tradeItem != null) {
                        String time = tradeItem.getUpdateTime();

                        rentTimeView.setText(timeString + time);
                        // Statuses 2, 3, 4, 5, 6 and 8 prefer the contract price. Unlike the sale
                        // branch, rent amounts are not multiplied by 10000, and the unit is 元/月.
                        if (freStatus == 2 || freStatus == 3 || freStatus == 4 || freStatus == 5 || freStatus == 6 || freStatus == 8) {
                            try {
                                String price = tradeItem.getContractPrice();
                                // When the contract price is blank or zero, the list price is
                                // turned into text and parsed instead. For example, a contract "0"
                                // with price 3500 parses "3500" plus whatever decimal text the
                                // price's type produces. A parse failure is caught and leaves the
                                // price line unchanged.
                                double contractPrice = Double.parseDouble(Util.isBlankOrZero(price) ? tradeItem.getPrice() + "" : price); //签约后的价格
                                price = Util.formatWan(contractPrice);
                                priceString = price + "元/月";
                                rentPriceView.setText(title + priceString);

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Statuses 0 and 1, and any others not listed above, show the list
                            // price directly, unscaled.
                            priceString = Util.formatWan(tradeItem.getPrice()) + "元/月";
                            rentPriceView.setText(title + priceString);
                        }
                    }

                } else {//租的方式没有dealcode则不显示

                    rentLayout.setVisibility(View.GONE);
                }

            }

        } else {
            // With no entity, the identifiers are read as String extras. Both must end up usable,
            // because requestDetail puts them straight into the request parameters.
            String city = getIntent().getStringExtra("city");
            String tradeId = getIntent().getStringExtra("tradeId");
            // If either value is blank or zero, both are read again through getExtras().
            // getExtras() returns null when the intent carries no extras, so this line requires a
            // Bundle to exist.
            if (Util.isBlankOrZero(city) || Util.isBlankOrZero(tradeId)) {
                city = getIntent().getExtras().getString("city");
                tradeId = getIntent().getExtras().getString("tradeId");
            }
            // The fetch is asynchronous. bindDetail returns now and is called again from the
            // callback only after an entity has been parsed.
            requestDetail(city, tradeId);
        }

    }

    private void showEmptyState(boolean isSale, String dealCode) {
    }

    /**
     * Paints the sale progress panel for one status. Each case sets the colours and images for the
     * steps it names; a step counts as lit with light_red_bg and progress_on, and as unlit with
     * lightgray and progress_off. Nothing is reset between cases, so a view that a case does not
     * name keeps its layout state. Unlisted statuses fall to the empty default.
     */
    void updateSaleProgress(final int fs) {
        switch (fs) {
            // Statuses -1 and 7 light only the first step and its dot. Every later step, including
            // the loan step, is greyed.
            case -1:
            case 7:
                publishedSaleIcon.setImageResource(R.drawable.progress_on);
                publishedDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                viewingIcon.setImageResource(R.drawable.progress_off);
                viewingAfterDot.setBackgroundColor(getResources().getColor(R.color.lightgray));

                signedBeforeDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                signedIcon.setImageResource(R.drawable.progress_off);
                signedAfterDot.setBackgroundColor(getResources().getColor(R.color.lightgray));

                completedBeforeDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                completedIcon.setImageResource(R.drawable.progress_off);


                publishedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingText.setTextColor(getResources().getColor(R.color.lightgray));
                signedText.setTextColor(getResources().getColor(R.color.lightgray));
                completedText.setTextColor(getResources().getColor(R.color.lightgray));

                loanBeforeDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanAfterDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanIcon.setImageResource(R.drawable.progress_off);
                break;
            // Status 5 lights every step up to and including signing, plus the loan step. It
            // relabels the loan text 拒绝贷款, while the completed step stays grey.
            case 5://拒单
                publishedSaleIcon.setImageResource(R.drawable.progress_on);
                publishedDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingIcon.setImageResource(R.drawable.progress_on);
                viewingAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                signedIcon.setImageResource(R.drawable.progress_on);
                signedAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                completedBeforeDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                completedIcon.setImageResource(R.drawable.progress_off);


                publishedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                completedText.setTextColor(getResources().getColor(R.color.lightgray));
                loanBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanIcon.setImageResource(R.drawable.progress_on);
                loanStatusText.setText("拒绝贷款");
                loanStatusText.setTextColor(getResources().getColor(R.color.light_red_bg));

                break;
            // Status 0 lights the first two steps. The signing, completed and loan steps stay
            // grey.
            case 0://申请中
                publishedSaleIcon.setImageResource(R.drawable.progress_on);
                publishedDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingIcon.setImageResource(R.drawable.progress_on);
                viewingAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                signedIcon.setImageResource(R.drawable.progress_off);
                signedAfterDot.setBackgroundColor(getResources().getColor(R.color.lightgray));

                completedBeforeDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                completedIcon.setImageResource(R.drawable.progress_off);


                publishedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedText.setTextColor(getResources().getColor(R.color.lightgray));
                completedText.setTextColor(getResources().getColor(R.color.lightgray));
                loanBeforeDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanAfterDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanIcon.setImageResource(R.drawable.progress_off);
                break;
            // Status 1 lights steps up to signing, the same as status 2, and in addition relabels
            // the signing text 未签约.
            case 1://未签约
                publishedSaleIcon.setImageResource(R.drawable.progress_on);
                publishedDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingIcon.setImageResource(R.drawable.progress_on);
                viewingAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                signedIcon.setImageResource(R.drawable.progress_on);
                signedAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                completedBeforeDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                completedIcon.setImageResource(R.drawable.progress_off);


                publishedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedText.setText("未签约");
                signedText.setTextColor(getResources().getColor(R.color.light_red_bg));

                completedText.setTextColor(getResources().getColor(R.color.lightgray));
                loanBeforeDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanAfterDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanIcon.setImageResource(R.drawable.progress_off);
                break;

            // Status 2 lights steps up to signing. The completed step and the loan step stay grey,
            // and no label text is changed.
            case 2:

                publishedSaleIcon.setImageResource(R.drawable.progress_on);
                publishedDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingIcon.setImageResource(R.drawable.progress_on);
                viewingAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                signedIcon.setImageResource(R.drawable.progress_on);
                signedAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                completedBeforeDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                completedIcon.setImageResource(R.drawable.progress_off);


                publishedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                completedText.setTextColor(getResources().getColor(R.color.lightgray));
                loanBeforeDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanAfterDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanIcon.setImageResource(R.drawable.progress_off);
                break;

            // Status 3 lights every step, including completed and loan, and sets the loan text to
            // 全款.
            case 3://成交
                publishedSaleIcon.setImageResource(R.drawable.progress_on);
                publishedDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingIcon.setImageResource(R.drawable.progress_on);
                viewingAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                signedIcon.setImageResource(R.drawable.progress_on);
                signedAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                completedBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                completedIcon.setImageResource(R.drawable.progress_on);


                publishedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                completedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                loanStatusText.setTextColor(getResources().getColor(R.color.light_red_bg));
                loanBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanIcon.setImageResource(R.drawable.progress_on);
                loanStatusText.setText("全款");
                break;
            // Status 4 lights steps up to signing, plus the loan step. The completed step's dot,
            // icon and label are not set here, so they keep their layout appearance.
            case 4://放贷
                publishedSaleIcon.setImageResource(R.drawable.progress_on);
                publishedDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingIcon.setImageResource(R.drawable.progress_on);
                viewingAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                signedIcon.setImageResource(R.drawable.progress_on);
                signedAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                publishedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                loanBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanIcon.setImageResource(R.drawable.progress_on);

                loanStatusText.setTextColor(getResources().getColor(R.color.light_red_bg));
                break;
            // Status 6 lights every step and sets the loan text to 其它银行放款.
            case 6://其他银行放贷
                publishedSaleIcon.setImageResource(R.drawable.progress_on);
                publishedDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingIcon.setImageResource(R.drawable.progress_on);
                viewingAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                signedIcon.setImageResource(R.drawable.progress_on);
                signedAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                completedBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                completedIcon.setImageResource(R.drawable.progress_on);


                publishedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                completedText.setTextColor(getResources().getColor(R.color.light_red_bg));

                loanBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanIcon.setImageResource(R.drawable.progress_on);
                loanStatusText.setText("其它银行放款");
                loanStatusText.setTextColor(getResources().getColor(R.color.light_red_bg));
                break;
            // Status 8 lights every step like status 3, but leaves the loan label's text as laid
            // out and only recolours it.
            case 8:
                publishedSaleIcon.setImageResource(R.drawable.progress_on);
                publishedDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingIcon.setImageResource(R.drawable.progress_on);
                viewingAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                signedIcon.setImageResource(R.drawable.progress_on);
                signedAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                completedBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                completedIcon.setImageResource(R.drawable.progress_on);


                publishedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedText.setTextColor(getResources().getColor(R.color.light_red_bg));
                completedText.setTextColor(getResources().getColor(R.color.light_red_bg));

                loanBeforeDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanAfterDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanIcon.setImageResource(R.drawable.progress_on);

                loanStatusText.setTextColor(getResources().getColor(R.color.light_red_bg));
                break;
            default:
                break;
        }

    }

    /**
     * Paints the rent progress panel. The cases are -1, 0, 1, 2, 3, 7 and 8; there is no default,
     * so statuses 4, 5 and 6 leave the panel as laid out. This panel's loan label is only
     * recoloured, never re-worded.
     */
    void updateRentProgress(int msg) {

        switch (msg) {
            // Status -1 lights only the first step. Status 7 has its own case further down and is
            // painted quite differently.
            case -1:
                publishedRightIcon.setImageResource(R.drawable.progress_on);
                publishedRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                viewingRightIcon.setImageResource(R.drawable.progress_off);
                viewingAfterRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));

                signedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                signedRightIcon.setImageResource(R.drawable.progress_off);
                signedAfterRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));

                completedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                completedRightIcon.setImageResource(R.drawable.progress_off);


                publishedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingRightText.setTextColor(getResources().getColor(R.color.lightgray));
                signedRightText.setTextColor(getResources().getColor(R.color.lightgray));
                completedRightText.setTextColor(getResources().getColor(R.color.lightgray));

                loanBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanAfterRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanRightIcon.setImageResource(R.drawable.progress_off);
                break;
            // Status 0 lights the first two steps and greys the rest.
            case 0:
                publishedRightIcon.setImageResource(R.drawable.progress_on);
                publishedRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingRightIcon.setImageResource(R.drawable.progress_on);
                viewingAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                signedRightIcon.setImageResource(R.drawable.progress_off);
                signedAfterRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));

                completedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                completedRightIcon.setImageResource(R.drawable.progress_off);


                publishedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedRightText.setTextColor(getResources().getColor(R.color.lightgray));
                completedRightText.setTextColor(getResources().getColor(R.color.lightgray));

                loanBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanAfterRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanRightIcon.setImageResource(R.drawable.progress_off);
                break;
            // Status 1 lights steps up to signing and relabels signing 未签约. Instead of greying the
            // later steps, it hides the completed icon, dot and label and the loan views, and
            // right-aligns the signing label so it ends the shortened row. These views are never
            // made visible again by this class.
            case 1:
                publishedRightIcon.setImageResource(R.drawable.progress_on);
                publishedRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingRightIcon.setImageResource(R.drawable.progress_on);
                viewingAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                signedRightIcon.setImageResource(R.drawable.progress_on);
                signedAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                completedBeforeRightDot.setVisibility(View.GONE);
                completedRightIcon.setVisibility(View.GONE);


                publishedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedRightText.setText("未签约");
                signedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));

                completedRightText.setVisibility(View.GONE);
                loanBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanAfterRightDot.setVisibility(View.GONE);
                loanRightIcon.setImageResource(R.drawable.progress_off);
                loanRightIcon.setVisibility(View.GONE);
                loanBeforeRightDot.setVisibility(View.GONE);
                signedAfterRightDot.setVisibility(View.GONE);
                signedRightText.setGravity(Gravity.RIGHT);
                break;
            // Status 2 lights steps up to signing. The completed step and the loan step stay grey.
            case 2:
                publishedRightIcon.setImageResource(R.drawable.progress_on);
                publishedRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingRightIcon.setImageResource(R.drawable.progress_on);
                viewingAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                signedRightIcon.setImageResource(R.drawable.progress_on);
                signedAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                completedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                completedRightIcon.setImageResource(R.drawable.progress_off);


                publishedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                completedRightText.setTextColor(getResources().getColor(R.color.lightgray));
                loanBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanAfterRightDot.setBackgroundColor(getResources().getColor(R.color.lightgray));
                loanRightIcon.setImageResource(R.drawable.progress_off);


                break;
            // Status 3 lights every step, loan included, and recolours the loan label.
            case 3:
                publishedRightIcon.setImageResource(R.drawable.progress_on);
                publishedRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingRightIcon.setImageResource(R.drawable.progress_on);
                viewingAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                signedRightIcon.setImageResource(R.drawable.progress_on);
                signedAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                completedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                completedRightIcon.setImageResource(R.drawable.progress_on);


                publishedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                completedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                loanBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanRightIcon.setImageResource(R.drawable.progress_on);

                loanRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                break;
            // Status 7 lights every step, then relabels signing 未签约 and completed 关闭交易. In the
            // sale panel, by contrast, status 7 shares the first-step-only case with -1.
            case 7:
                publishedRightIcon.setImageResource(R.drawable.progress_on);
                publishedRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingRightIcon.setImageResource(R.drawable.progress_on);
                viewingAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                signedRightIcon.setImageResource(R.drawable.progress_on);
                signedAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                completedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                completedRightIcon.setImageResource(R.drawable.progress_on);


                publishedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                completedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                loanBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanRightIcon.setImageResource(R.drawable.progress_on);

                loanRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedRightText.setText("未签约");
                completedRightText.setText("关闭交易");
                break;
            // Status 8 lights every step, loan included, with the same painting as status 3.
            case 8:
                publishedRightIcon.setImageResource(R.drawable.progress_on);
                publishedRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                viewingRightIcon.setImageResource(R.drawable.progress_on);
                viewingAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                signedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                signedRightIcon.setImageResource(R.drawable.progress_on);
                signedAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));

                completedBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                completedRightIcon.setImageResource(R.drawable.progress_on);


                publishedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                viewingRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                signedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                completedRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                loanBeforeRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanAfterRightDot.setBackgroundColor(getResources().getColor(R.color.light_red_bg));
                loanRightIcon.setImageResource(R.drawable.progress_on);

                loanRightText.setTextColor(getResources().getColor(R.color.light_red_bg));
                break;
        }

    }

    /**
     * Maps a status to the string resource used as the prefix of applyTimeView. Statuses 2 and 3
     * share sign_time, and statuses 1 and 7 share close_time. Anything unmatched, -1 included,
     * returns R.string.empty.
     */
    public int getStatusTimeLabel(int status) {
        int timeTitle = R.string.empty;
        switch (status) {
            case 0:
                timeTitle = R.string.apply_time;
                break;
            case 2:
            case 3:
                timeTitle = R.string.sign_time;
                break;
            case 4:
                timeTitle = R.string.lend_time;
                break;
            case 5:
                timeTitle = R.string.refuse_time;
                break;
            case 1:
            case 7:
                timeTitle = R.string.close_time;
                break;
            case 6:
                timeTitle = R.string.submit_time;
                break;
            case 8:
                timeTitle = R.string.jiaofang_time;
                break;
        }
        return timeTitle;
    }

    /**
     * The base class's handler runs first; only the back view is handled here, by finishing. Any
     * exception from either step is printed rather than thrown, so a failing click leaves the
     * screen open.
     */
    @Override
    public void onClick(View v) {
        try {
            super.onClick(v);
            int viewId = v.getId();
            if (viewId == R.id.ll_back) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the screen. The layout is set before super.onCreate, so the views exist while the
     * base class's onCreate runs. All view lookups then happen before the single bindDetail call
     * at the end.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_trade_detail);
        super.onCreate(savedInstanceState);
        //获取layout
        saleLayout = (LinearLayout) findViewById(R.id.ll_trade_sale);
        rentLayout = (LinearLayout) findViewById(R.id.ll_trade_rent);
        //sale
        salePriceTimeView = (TextView) findViewById(R.id.tv_price_sale_time);
        salePriceView = (TextView) findViewById(R.id.tv_price_sale);
        publishedSaleIcon = (ImageView) findViewById(R.id.iv_yifabu);
        viewingIcon = (ImageView) findViewById(R.id.iv_kanfangzhong);
        signedIcon = (ImageView) findViewById(R.id.iv_yiqianyue);
        completedIcon = (ImageView) findViewById(R.id.iv_yichengjiao);
        publishedDot = findViewById(R.id.v_yifabu);
        viewingBeforeDot = findViewById(R.id.v_kanfangzhong_before);
        viewingAfterDot = findViewById(R.id.v_kanfangzhong_after);
        signedBeforeDot = findViewById(R.id.v_yiqianyue_before);
        signedAfterDot = findViewById(R.id.v_yiqianyue_after);
        completedBeforeDot = findViewById(R.id.v_yichengjiao_before);

        loanBeforeDot = findViewById(R.id.v_fafangdaikuan_before);
        loanAfterDot = findViewById(R.id.v_fafangdaikuan_after);
        loanIcon = (ImageView) findViewById(R.id.iv_fafangdaikuan);


        publishedText = (TextView) findViewById(R.id.tv_yifabu);
        viewingText = (TextView) findViewById(R.id.tv_kanfangzhong);
        signedText = (TextView) findViewById(R.id.tv_yiqianyue);
        completedText = (TextView) findViewById(R.id.tv_yichengjiao);
        loanStatusText = (TextView) findViewById(R.id.tv_fafangdaikuan);


        // The centre block starts hidden and is revealed only by a bind that has an entity. A
        // screen waiting on the network, or one whose fetch failed, keeps it hidden.
        findViewById(R.id.rl_center).setVisibility(View.INVISIBLE);
        // If the caller put no "detail" extra, this is null, and bindDetail takes the network path
        // instead.
        tradeItem = (TradeItemEntity) getIntent().getSerializableExtra("detail");
        dealCodeView = (TextView) findViewById(R.id.tx_trade_detail_code);
        haView = (TextView) findViewById(R.id.tx_trade_detail_ha);
        addressView = (TextView) findViewById(R.id.tx_trade_detail_address);
        floorView = (TextView) findViewById(R.id.tx_trade_detail_floor);
        areaView = (TextView) findViewById(R.id.tx_trade_detail_area);
        priceView = (TextView) findViewById(R.id.tx_trade_detail_price);
        contractPriceView = (TextView) findViewById(R.id.tx_trade_detail_price_one);
        loanAmountView = (TextView) findViewById(R.id.tx_trade_detail_price_two);
        applyTimeView = (TextView) findViewById(R.id.tx_trade_detail_aplly_time);
        customerNameView = (TextView) findViewById(R.id.tx_trade_detail_name);
        customerTelView = (TextView) findViewById(R.id.tx_trade_detail_tel);
        TextView positiveButton = (TextView) findViewById(R.id.tx_sign);
        TextView negativeButton = (TextView) findViewById(R.id.tx_unsign);
        unsignReasonView = (TextView) findViewById(R.id.tx_unsign_reason);
        LinearLayout actionLayout = (LinearLayout) findViewById(R.id.ll_bottom);


        // Pairs of lookups follow, first the sale view and then its _r twin on the rent panel. The
        // rent views are assigned only here.
        publishedSaleIcon = (ImageView) findViewById(R.id.iv_yifabu);
        publishedRightIcon = (ImageView) findViewById(R.id.iv_yifabu_r);
        viewingIcon = (ImageView) findViewById(R.id.iv_kanfangzhong);
        viewingRightIcon = (ImageView) findViewById(R.id.iv_kanfangzhong_r);
        signedIcon = (ImageView) findViewById(R.id.iv_yiqianyue);
        signedRightIcon = (ImageView) findViewById(R.id.iv_yiqianyue_r);
        completedIcon = (ImageView) findViewById(R.id.iv_yichengjiao);
        completedRightIcon = (ImageView) findViewById(R.id.iv_yichengjiao_r);

        publishedDot = findViewById(R.id.v_yifabu);
        publishedRightDot = findViewById(R.id.v_yifabu_r);
        viewingBeforeDot = findViewById(R.id.v_kanfangzhong_before);
        viewingBeforeRightDot = findViewById(R.id.v_kanfangzhong_before_r);
        viewingAfterDot = findViewById(R.id.v_kanfangzhong_after);
        viewingAfterRightDot = findViewById(R.id.v_kanfangzhong_after_r);
        signedBeforeDot = findViewById(R.id.v_yiqianyue_before);
        signedBeforeRightDot = findViewById(R.id.v_yiqianyue_before_r);
        signedAfterDot = findViewById(R.id.v_yiqianyue_after);
        signedAfterRightDot = findViewById(R.id.v_yiqianyue_after_r);
        completedBeforeDot = findViewById(R.id.v_yichengjiao_before);
        completedBeforeRightDot = findViewById(R.id.v_yichengjiao_before_r);

        rentTimeView = (TextView) findViewById(R.id.tv_price_rent_time);

        publishedRightText = (TextView) findViewById(R.id.tv_yifabu_r);
        viewingText = (TextView) findViewById(R.id.tv_kanfangzhong);
        viewingRightText = (TextView) findViewById(R.id.tv_kanfangzhong_r);
        signedText = (TextView) findViewById(R.id.tv_yiqianyue);
        signedRightText = (TextView) findViewById(R.id.tv_yiqianyue_r);
        completedText = (TextView) findViewById(R.id.tv_yichengjiao);
        completedRightText = (TextView) findViewById(R.id.tv_yichengjiao_r);
        loanStatusText = (TextView) findViewById(R.id.tv_fafangdaikuan);
        loanRightText = (TextView) findViewById(R.id.tv_fafangdaikuan_r);

        loanBeforeDot = findViewById(R.id.v_fafangdaikuan_before);
        loanBeforeRightDot = findViewById(R.id.v_fafangdaikuan_before_r);
        loanAfterDot = findViewById(R.id.v_fafangdaikuan_after);
        loanAfterRightDot = findViewById(R.id.v_fafangdaikuan_after_r);
        loanIcon = (ImageView) findViewById(R.id.iv_fafangdaikuan);
        loanRightIcon = (ImageView) findViewById(R.id.iv_fafangdaikuan_r);

        rentPriceView = (TextView) findViewById(R.id.tv_price_rent);
        // This must stay the last statement: bindDetail and the progress methods dereference every
        // field above.
        bindDetail();
    }

    /**
     * Only result code 202 is acted on. If this screen was opened with a non-blank city extra, it
     * starts TradeListActivity through NextActivity and finishes. Otherwise it reports 201 to its
     * caller and finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 202) {
            if (Util.isNotBlankOrZero(getIntent().getStringExtra("city"))) {
                NextActivity(TradeListActivity.class);
                finish();
            } else {
                setResult(201);
                finish();
            }
        }
    }

    /**
     * Fetches the trade from the ChooseUrl.TRADE endpoint with the API key, the city, the current
     * user's token and the trade id. The current user must exist in UserSession, because its token
     * is read without a check. The result reaches the screen only through the callback below.
     */
    void requestDetail(String city, String tradeId) {

        Map<String, Object> params = new HashMap<>();
        params.put("apiKey", Util.getApiKey());
        params.put("city", city);
        params.put("userToken", UserSession.initInstance(this).getCurrentUser().getUserToken());
        params.put("tradeId", tradeId);
        // The answer is the one TradeItemEntity; it is bound the way a passed "detail" is.
        HttpManager.getInstance().enqueueWithCallback(new HttpRequest(ChooseUrl.TRADE, params, 0).buildRequest(), new ResultCallback() {
            @Override
            public void onError(int statusCode, String error) {
                ToastUtils.showToastText(error);
            }

            @Override
            public void onFailure(int statusCode, String response) {
                // Only status code 200 has its body parsed by Gson into the entity. Any other code
                // sets tradeItem to null. bindDetail runs again only with a non-null result, and
                // that second pass takes the entity branch instead of fetching again.
                tradeItem = statusCode == 200 ? new Gson().fromJson(response, TradeItemEntity.class) : null;
                if (tradeItem != null) {
                    bindDetail();
                }
            }
        });

    }

    /**
     * Back finishes the activity directly without calling super, so any back handling in the base
     * classes does not run for this screen.
     */
    @Override
    public void onBackPressed() {
        finish();

    }
}
