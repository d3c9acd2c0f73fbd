/*
 * Binds the child TextViews of one entrance card to housing statistics for one of three listing
 * types. The constructor finds the children in the given content view, then fills default labels,
 * units and background from static arrays indexed by type. setSurveyData then fills the average
 * price, the month-on-month change and, for Second_Hand and Rent, the first count row.
 * setSummaryData fills the second count row and, for New, the first count row. The two setters
 * write different views, so they can be called in either order and repeatedly.
 */
package com.aldelix.lib.choose.entity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.aldelix.lib.choose.R;
import com.lib.entity.SummaryInfo;
import com.lib.entity.SurveyInfo;
import com.lib.entity.SurveyItemInfo;
import com.lib.util.Util;

public class EntranceItemView {

  /**
   * Each constant selects column 0, 1 or 2 of the static label arrays in initDisplay and
   * setSummaryData.
   */
  public enum Type {

    /**
     * 二手房
     */
    Second_Hand,

    /**
     * 出租
     */
    Rent,

    /**
     * 新房
     */
    New
  }

  private final Type mType;

  private final Context mContext;

  private final View mContentView;

  /**
   * The only child whose absence makes the constructor throw.
   */
  public TextView title;

  /**
   * Every label array below holds one entry per Type in the order Second_Hand, Rent, New, so a new
   * Type needs an entry in each array.
   */
  private static final String[] STR_TITLES = (new String[] { "近1月平均房价", "近1月平均租金",
      "新楼盘均价" });

  private static final String[] STR_TYPES = (new String[] { "二手房", "租房", "楼盘" });

  private static final String[] STR_VALUE1_PRE = (new String[] { "出售: ", "出租: ", "楼盘小区" });

  private static final String[] STR_VALUE2_PRE = (new String[] { "今日新增", "今日新增",
      "新楼盘" });

  private static final String[] STR_UNITS = (new String[] { "套", "套", "个" });

  private static final String[] STR_AVG_PRICE_UNITS = (new String[] { "元/m²",
      "元/月/m²", "" });

  /**
   * Background resource per Type, applied to the whole content view by initDisplay.
   */
  private static final int[] drawables = { R.drawable.choose_item, R.drawable.choose_item,
      R.drawable.choose_item };

  private TextView averagePrice;

  private TextView huanbi;

  private TextView huanbiPre;

  private TextView typeText;

  private TextView value1;

  private TextView value2;

  private TextView averagePriceUnit;

  private TextView value1Pre;

  private TextView value2Pre;

  private TextView unit2;

  private TextView unit1;

  /**
   * Throws NullPointerException for a null content view, and the Exception from initChildView when
   * the title child is missing.
   */
  public EntranceItemView(View contentVIew, Type type, Context context)
      throws Exception {
    if (contentVIew == null)
      throw new NullPointerException(
          "EntranceItemView: contentView can't be null");
    this.mContext = context.getApplicationContext();
    this.mContentView = contentVIew;
    this.mType = type;

    // 初始化view
    initChildView(this.mContentView);
    // Must run after initChildView, because it calls setText on the child fields that
    // initChildView assigns.
    initDisplay(type);
  }

  /**
   * Only the title lookup is checked; the other fields keep whatever findViewById returns.
   */
  private void initChildView(View contentView) throws Exception {
    title = (TextView) contentView.findViewById(R.id.tx_entrance_item_average_title);
    if (title == null)
      throw new Exception("EntranceItemView: can't find Child:title");

    averagePrice = (TextView) contentView.findViewById(R.id.tx_entrance_item_average_price);
    huanbi = (TextView) contentView.findViewById(R.id.tx_entrance_item_huanbi);
    huanbiPre = (TextView) contentView.findViewById(R.id.tx_entrance_item_huanbi_pre);
    typeText = (TextView) contentView.findViewById(R.id.tx_entrance_item_type);
    value1 = (TextView) contentView.findViewById(R.id.tx_entrance_item_value1);
    value2 = (TextView) contentView.findViewById(R.id.tx_entrance_item_value2);
    averagePriceUnit = (TextView) contentView.findViewById(R.id.tx_entrance_item_average_price_unit);
    value1Pre = (TextView) contentView.findViewById(R.id.tx_entrance_item_value1Pre);
    value2Pre = (TextView) contentView.findViewById(R.id.tx_entrance_item_value2Pre);
    unit1 = (TextView) contentView.findViewById(R.id.tx_entrance_item_value1_unit);
    unit2 = (TextView) contentView.findViewById(R.id.tx_entrance_item_value2_unit);

  }

  /**
   * 设置均价、环比及数量
   * 
   * @param surveyInfo
   */
  public void setSurveyData(SurveyInfo surveyInfo) {
    // A non-null argument fills the views for this card's type; a null argument blanks every view
    // this method writes.
    if (surveyInfo != null) {
      String averageDatum = "";
      String averageUnit = "";
      String ha = "";
      double comPareNumber = 0.0;
      // Each type reads its own SurveyItemInfo; if that item is null the method returns at once
      // and the views keep their previous text. New never reads a count, so ha stays empty for it.
      if (mType == Type.Second_Hand) {
        SurveyItemInfo secdHanduser = surveyInfo.getSaleLive();
        if (secdHanduser == null) {
          return;
        }
        averageDatum = secdHanduser.getPrice();
        averageUnit = secdHanduser.getUnit();
        ha = secdHanduser.getPriceCount();
        comPareNumber = secdHanduser.getPriceLink();
      } else if (mType == Type.Rent) {
        SurveyItemInfo rent = surveyInfo.getLeaseLive();
        if (rent == null) {
          return;
        }
        averageDatum = rent.getPrice();
        averageUnit = rent.getUnit();
        ha = rent.getPriceCount();
        comPareNumber = rent.getPriceLink();
      } else if (mType == Type.New) {
        SurveyItemInfo history = surveyInfo.getNewhaHistory();
        if (history == null) {
          return;
        }
        averageDatum = history.getPrice();
        averageUnit = history.getUnit();
        comPareNumber = history.getPriceLink();
      }

      // 显示平均价
      if (Util.isEmpty(averageDatum)) {
        averagePrice.setText("");
        averagePriceUnit.setText("");
      } else {
        averagePrice.setText(Util.form(Util.pareDouble(averageDatum)));
        averagePriceUnit.setText(averageUnit);
      }
      String huanbiStr = "";
      // A change of exactly 0 blanks both the value and its prefix. For example, -2.5 becomes a
      // down arrow, the Util.form text of 2.5 and "%".
      if (comPareNumber == 0) {
        huanbi.setText("");
        huanbiPre.setText("");
      } else {
        if (comPareNumber > 0)
          huanbiStr = "↑ " + Math.abs(comPareNumber) + "%";
        else
          huanbiStr = "↓ " + Util.form(Math.abs(comPareNumber)) + "%";
        huanbi.setText(huanbiStr);
        huanbiPre.setText("环比");
      }

      // Only Second_Hand and Rent use value1 here; for New that row belongs to setSummaryData.
      if (Util.notEmpty(ha)) {

        if (mType == Type.Second_Hand) {
          value1.setText(Util.form(Util.pareDouble(ha)));
          unit1.setText("套");
          value1Pre.setText("出售");
        } else if (mType == Type.Rent) {
          value1.setText(Util.form(Util.pareDouble(ha)));
          unit1.setText("套");
          value1Pre.setText("出租");
        }
      } else {
        if (mType == Type.Second_Hand || mType == Type.Rent) {
          value1.setText("");
          unit1.setText("");
          value1Pre.setText("");
        }
      }
    } else {

      // Null input clears all fields this method owns, leaving setSummaryData's views alone.
      if (mType == Type.Second_Hand || mType == Type.Rent) {
        value1.setText("");
        unit1.setText("");
        value1Pre.setText("");
      }
      averagePrice.setText("");
      averagePriceUnit.setText("");
      huanbi.setText("");
      huanbiPre.setText("");
    }
  }
  
  /**
   * Fills the second row with today's new count for this type; for New it also fills the first row
   * from getPa. A null summary blanks both of those rows.
   */
  public void setSummaryData(SummaryInfo summaryInfo) {
    if (summaryInfo != null) {
      String value2PreString = "";
      String unitString = "";
      int value2IntValue = 0;
      if (mType == Type.Second_Hand) {
        value2IntValue = summaryInfo.getForsaleToday();
        value2PreString = STR_VALUE2_PRE[0];
        unitString = STR_UNITS[0];
      } else if (mType == Type.Rent) {
        value2IntValue = summaryInfo.getLeaseToday();
        value2PreString = STR_VALUE2_PRE[1];
        unitString = STR_UNITS[1];
      } else if (mType == Type.New) {
        String value1PreString = STR_VALUE1_PRE[2];
        value2PreString = STR_VALUE2_PRE[2];
        int pa = summaryInfo.getPa();
        value2IntValue = summaryInfo.getNewHa();
        unitString = STR_UNITS[2];
        // A zero pa blanks the whole first row instead of showing 0.
        if (pa != 0) {
          String value1Value = Util.form(pa);
          value1Pre.setText(value1PreString);
          value1.setText(value1Value);
          unit1.setText(unitString);
        } else {
          value1Pre.setText("");
          value1.setText("");
          unit1.setText("");
        }
      }
      // A zero count blanks prefix, value and unit, so a card never shows "0".
      if (value2IntValue != 0) {
        String value2Value = Util.form(value2IntValue);
        value2Pre.setText(value2PreString);
        value2.setText(value2Value);
        unit2.setText(unitString);
      } else {
        value2Pre.setText("");
        value2.setText("");
        unit2.setText("");
      }

    } else {
      // Only New owns value1 in this method, so only New clears it here.
      if (mType == Type.New) {
        value1.setText("");
        unit1.setText("");
        value1Pre.setText("");
      }
      value2Pre.setText("");
      value2.setText("");
      unit2.setText("");
    }
  }

  /**
   * index starts at 0, so a null type falls back to the Second_Hand labels. New hides the change
   * views with INVISIBLE, which keeps their layout space.
   */
  private void initDisplay(Type type) {

    int index = 0;
    if (type == Type.Second_Hand) {
      index = 0;
      huanbi.setVisibility(View.VISIBLE);
      huanbiPre.setVisibility(View.VISIBLE);
    } else if (type == Type.Rent) {
      index = 1;
      huanbi.setVisibility(View.VISIBLE);
      huanbiPre.setVisibility(View.VISIBLE);
    } else if (type == Type.New) {
      index = 2;
      huanbi.setVisibility(View.INVISIBLE);
      huanbiPre.setVisibility(View.INVISIBLE);
    }
    // These defaults stay visible until a setter overwrites or blanks them.
    title.setText(STR_TITLES[index]);
    averagePriceUnit.setText(STR_AVG_PRICE_UNITS[index]);
    typeText.setText(STR_TYPES[index]);
    value1Pre.setText(STR_VALUE1_PRE[index]);
    value2Pre.setText(STR_VALUE2_PRE[index]);
    unit1.setText(STR_UNITS[index]);
    unit2.setText(STR_UNITS[index]);

    mContentView.setBackgroundResource(drawables[index]);
  }

  /**
   * The listener covers the whole card, not a single child.
   */
  public void setClick(View.OnClickListener listener) {
    mContentView.setOnClickListener(listener);
  }

}
