/*
 * Fills the detail list for a house that is for sale. It serves four extra rows through the base
 * adapter's update methods and fills in the price and house-type rows itself. The price row shows
 * the total price, a 30% down payment, the unit price, text items looked up by title, and a
 * monthly payment that doCalc works out locally for a 70% loan over 240 months. It then posts the
 * listing's attributes as a comdata request, and the reply overwrites the assessed-price and trend
 * texts. So onUpdatePrice must run first to set the trend view and totalprice. Image URLs are
 * fetched by city, id and type and copied into the item before the image view refreshes.
 */
package com.aldelix.fytperson.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.CalculateActivity;
import com.aldelix.fytperson.activities.detail.DetailActivityFactory;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.Util;
import com.belvetra.fytperson.Data.HouseSource.HouseInfo;
import com.belvetra.fytperson.Data.HouseSource.HouseItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.Data.beans.ImageUrlsDownloader;
import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.TextItem;
import com.belvetra.housekeeper.analyze.AssessInfoGroup;
import com.lib.toolkit.StringToolkit;
import com.loopj.android.http.RequestParams;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Vector;

public class SaleHouseDetailAdapter extends HouseDetailAdapter
{
	/**
	 * Set in onUpdatePrice and written again by the comdata callback, so it always refers to the
	 * last price view that was updated.
	 */
	TextView trend;
	
	/**
	 * Total price from the last non-null HouseInfo, kept so the asynchronous comdata reply can
	 * work out the relative difference against the assessed price.
	 */
	private float  totalprice;
	
	/**
	 * The list entry cast to HouseItem, which supplies room counts, floors, orientation,
	 * decoration and the other request fields in comdata_php_req.
	 */
	HouseItem listItem;

	/**
	 * inListItem must be a HouseItem, or the cast below throws ClassCastException.
	 */
	public SaleHouseDetailAdapter(ListView listView, ResultItem item, ResultItem inListItem)
	{
		super(listView, item, inListItem);
		
		 listItem = (HouseItem) inListItem;
	}

	@Override
	public int getAdditionViewCount()
	{
		// Matches cases 0 to 3 in getAdditionView. Any other position falls through the switch and
		// returns null.
		return 4;
	}

	@Override
	public View getAdditionView(int position, ResultItem item)
	{
		ViewGroup ret = null;
		
		// Each case refreshes its group's contents before returning that group, so the row always
		// shows current data.
		switch (position)
		{
		case 0:
			// 价格
			{
				updatePrice();
				
				ret = priceGroupView;
			}
			break;
		case 1:
			// 户型
			{
				updateHoustType();
				
				ret = houseTypeGroupView;
			}
			break;
		case 2:
			// 该户型匹配或推荐的房源
			{
				updateGoods();
				
				ret = goodsView;
			}
			break;
		case 3:
			{
				updateHa();
				
				ret = haGroupView;
			}
			break;
		}
		
		return ret;
	}

	/**
	 * Annual rates: the SY pair is used for a non-zero creditType in getRate, the GJJ pair for
	 * creditType 0. doCalc always uses RATE_GJJ_2.
	 */
	static final float RATE_SY_1 = 0.069F;
	static final float RATE_SY_2 = 0.0705F;
	static final float RATE_GJJ_1 = 0.0445F;
	static final float RATE_GJJ_2 = 0.049F;

	

	@Override
	protected ViewGroup onCreatePriceView()
	{
		LayoutInflater inflat = (LayoutInflater) list.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		ViewGroup view = (ViewGroup) inflat.inflate(R.layout.layout_detail_saleprice, null);
		
		TextView computeBtn = (TextView)view.findViewById(R.id.computeBtn);
		// Opens CalculateActivity with the boolean extra "detail" set to true.
		computeBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent();
				
				intent.putExtra("detail", true);
				
				intent.setClass(context, CalculateActivity.class);
				
				context.startActivity(intent);
				
			}
		});
		
		return view;
	}
	
	
	
	@Override
	protected void onUpdatePrice(ViewGroup priceView, HouseInfo info)
	{
		TextView total = (TextView) priceView.findViewById(R.id.salePrice);
		
		
		
		TextView size = (TextView) priceView.findViewById(R.id.size);
		TextView tv_yongtu = (TextView) priceView.findViewById(R.id.tv_yongtu);
		TextView tv_chaoxiang = (TextView) priceView.findViewById(R.id.tv_chaoxiang);
		TextView tv_zhuangxiu = (TextView) priceView.findViewById(R.id.tv_zhuangxiu);
		TextView tv_jianzhu = (TextView) priceView.findViewById(R.id.tv_jianzhu);
		TextView singlPrice = (TextView) priceView.findViewById(R.id.singlePrice);
		trend = (TextView) priceView.findViewById(R.id.priceTrande);
		TextView tv_shoufu = (TextView) priceView.findViewById(R.id.tv_shoufu);
		TextView tv_yuegong= (TextView) priceView.findViewById(R.id.tv_yuegong);
		TextView tv_pinggujia = (TextView) priceView.findViewById(R.id.tv_pinggujia);
		TextView tv_huxing = (TextView) priceView.findViewById(R.id.tv_huxing);
		TextView tv_huxing_app = (TextView) priceView.findViewById(R.id.tv_huxing_app);
		TextView tv_suosuxiaoqu = (TextView) priceView.findViewById(R.id.tv_suosuxiaoqu);
		TextView tv_detail_ha = (TextView) priceView.findViewById(R.id.tv_detail_ha);
		
		tv_detail_ha.setOnClickListener((new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				DetailActivityFactory.showDetailActivity(context, item.cityCode,
						item.id, DataType.EDataItemType.Ha, item);
				
			}
		}));

		// With no info, only total, size, unit price and trend fall back to "--". The other fields
		// keep whatever the layout held.
		if (info == null)
		{
			setFormatedNumberItemText(0, total, context.getString(R.string.unitSale),
					"--");
			setFormatedNumberItemText(0, size, context.getString(R.string.unitsize),
					"--");
			setFormatedNumberItemText(0, singlPrice, context.getString(R.string.unitSalePrice),
					"--");
			setFormatedPercentItemText(0, trend, "--");

		}
		else
		{
			
			
			totalprice = info.price;
			
			
			setFormatedNumberItemText((int) info.price, total,  " " + context.getString(R.string.unitSale),
					"--", true);
			// Down payment is 30% of the total, truncated to int. For example, a price of 300
			// gives 90.
			setFormatedNumberItemText((int) (info.price*0.3), tv_shoufu,  " " + context.getString(R.string.unitSale),
					"--");
			setFormatedDoubleItemText(info.area, size, " " +context.getString(R.string.unitsize),
					"--", Color.BLACK);
			int singlePrice = 0;
			// Guarding against zero area leaves singlePrice at 0. Otherwise a price of 300 and an
			// area of 100 give 300 × 10000 / 100 = 30000.
			if (info.area != 0.0f)
			{
				singlePrice = (int) (info.price * 10000 / info.area);
			}
			setFormatedNumberItemText(singlePrice, singlPrice, " " +  context.getString(R.string.unitSalePrice),
					"--", true);
			setFormatedPercentItemText(info.priceRise, trend, "--");
			
			
			// Splits the house-type text between two views at its first "室" character.
			setTextItemText("户型", tv_huxing,tv_huxing_app);
			setTextItemText("房屋类型", tv_yongtu);
			setTextItemText("房屋朝向", tv_chaoxiang);
			setTextItemText("建筑年代", tv_jianzhu);
			
			HouseInfo houseInfo  = (HouseInfo) item;
			if(houseInfo.ha!=null&&houseInfo.ha.text!=null&&houseInfo.ha.text.length()!=0)
				StringToolkit.setEditText(houseInfo.ha.text, tv_suosuxiaoqu);
			
			
			// The remaining 70% is the loan amount, priced by doCalc in ten-thousand-yuan units.
			tv_yuegong.setText((doCalc(info.price*0.7)) + "元");
			
			// Starts the network request last, once trend and totalprice are set, because its
			// callback reads both.
			comdata_php_req(houseInfo,tv_pinggujia);
			
			
		}
	}




	private void comdata_php_req(final HouseInfo cx,final TextView tv_pinggujia)
	{
		
		
		RequestParams rp  = new RequestParams();
		rp.put("key",Util.getAppKey());
		rp.put("city",cx.cityCode);
		rp.put("flag",1);
		// hacode is added only when the house has a Ha object. The other fields are put without
		// null checks.
		if (cx.ha != null)
			rp.put("hacode",cx.ha.id);
		rp.put("haname",cx.name);
		rp.put("bldgarea",cx.area);
		rp.put("dealcode",cx.id);
		rp.put("br",listItem.br);
		rp.put("lr",listItem.lr);
		rp.put("cr",listItem.cr);
		rp.put("ba",listItem.ba);
		rp.put("floor",listItem.floor_low);
		rp.put("height",listItem.floor_height);
		// The value put here under "proptype" is replaced below when proptype holds one of the
		// three recognised descriptions; otherwise the description itself is sent.
		rp.put("proptype",listItem.proptype);
		rp.put("source", 7);
		rp.put("test-update",1);
		     
		
		 
		rp.put("dist_code", listItem.district.id);
		
		
		// Maps the three recognised property types to the codes 11, 22 and 21, replacing the raw
		// text already put above.
		if (Util.notEmpty(listItem.proptype))
		{
			if (listItem.proptype.equals("住宅"))
				rp.put("proptype", 11);
			else if (listItem.proptype.equals("商铺"))
				rp.put("proptype", 22);
			else if (listItem.proptype.equals("写字楼"))
				rp.put("proptype", 21);
		}
		
		if (Util.notEmpty(listItem.face))
			rp.put("facecode",
					DataType.getFaceStrArrayIndex(DataType
							.getFaceByDesc(listItem.face)));
		
		if (Util.notEmpty(listItem.intdeco))
			rp.put("int_deco",
					DataType.getDecoNumber(DataType
							.getDecorationByDesc(listItem.intdeco)));
		
		if (Util.notEmpty(listItem.proprt))
			rp.put("proprt",
					DataType.getQuanshuSel(listItem.proprt));
		
		if (Util.notEmpty(listItem.buildyear))
			rp.put("buildyear",
					DataType.getQuanshuSel(listItem.buildyear));
		
		
		
		// The listener ignores any result that is not an AssessInfoGroup and any price that is not
		// positive.
		Network .getData(rp, Network.RequestID.comdata, new Network.IDataListener()
		{
			
			@Override
			public void onAchieved(final Object tag)
			{
				if (tag instanceof AssessInfoGroup)
				{
					AssessInfoGroup assinfo=(AssessInfoGroup)tag;
					
					if (assinfo != null)
					{
						float	price=assinfo.saleInfo.summary.price;
						
						if(price>0)
						{
							tv_pinggujia.setText(Util.quzhengwanyuan(price)+context.getString(R.string.unitSale));
							
							// Relative difference after dividing the assessed price by 10000. An
							// assessed price of 3,300,000 with totalprice 300 gives (330 − 300) /
							// 300 = 0.1, which is then formatted as a percentage.
							trend.setText(Util.toBaiFen(String.valueOf((price/10000-totalprice)/totalprice)));
						}
						
					}
				}
				
			}
		});
	}




	/**
	 * For creditType 1, bizType 6 and decoType 0, this gives RATE_SY_2 × 0.85 = 0.0705 × 0.85 ≈
	 * 0.0599. The 0.85 and 1.10 factors apply only to the non-zero credit type.
	 */
	float getRate(int creditType, int bizType, int decoType)
	{
		float rate = 0.0F;

		if (creditType == 0)
		{
			if (bizType < 5)
				rate = RATE_GJJ_1;
			else
				rate = RATE_GJJ_2;
		}
		else
		{
			if (bizType < 5)
				rate = RATE_SY_1;
			else
				rate = RATE_SY_2;

			if (decoType == 0)
				rate *= 0.85F;
			else if (decoType == 2)
				rate *= 1.10F;
		}

		return rate;
	}

	String formatString(float val, boolean bFormatFloat)
	{
		String str = null;

		// The shared instance follows the default locale. A new DecimalFormat is built only when
		// the locale instance is not a DecimalFormat.
		NumberFormat format = NumberFormat.getInstance();
		DecimalFormat decmatFormat;

		if (format instanceof DecimalFormat)
			decmatFormat = (DecimalFormat) format;
		else
			decmatFormat = new DecimalFormat();

		// "###,###.00" always keeps two decimals, while "###,###.##" drops trailing zeros: 1234.5
		// becomes "1,234.50" or "1,234.5".
		if (bFormatFloat)
			decmatFormat.applyPattern("###,###.00");
		else
			decmatFormat.applyPattern("###,###.##");

		str = decmatFormat.format(val);

		return str;
	}

	String doCalc(double money2)
	{
		float rate_sy = RATE_GJJ_2;

		// 纪录贷款总额、利率、贷款月数等

		float total_money = 0.00f;
		{

			total_money = (float) money2;
		}
		int period_month = 0;
		{
			int period = 20;

			period_month = period * 12;
		}

		float rate_new = 0.0f;

		// The caption and value vectors are filled but never returned. The result is only the
		// formatted monthly payment.
		Vector<String> vtCaption = new Vector<String>();
		Vector<String> vtValue = new Vector<String>();

		rate_new = rate_sy;

		vtCaption.add("贷款总额：");
		vtValue.add(formatString(total_money, false) + " (万元)");

		vtValue.add(formatString(100.0f * rate_sy, true) + "%");

		rate_new /= 12.0F; // 年利率转换为月利率

		vtCaption.add("贷款月数：");
		vtValue.add(period_month + "月");

		// Standard equal-instalment formula: P·r·(1+r)^n / ((1+r)^n − 1), with P in yuan (total_money ×
		// 10000), r the monthly rate and n = 240 months.
		float payment = (float) (10000 * total_money * rate_new
				* Math.pow(1.0F + rate_new, period_month)
				/ (Math.pow(1.0F + rate_new, period_month) - 1.0F));

		// With money2 = 70, r = 0.049 / 12 and n = 240, the payment is about 4,581 yuan per month
		// and total_pay is about 1,099,470.
		float total_pay = payment * period_month;

		vtCaption.add("还款总额：");
		vtValue.add(formatString(total_pay, false) + " (元)");

		vtCaption.add("支付利息：");
		vtValue.add(formatString(total_pay - 10000 * total_money, false)
				+ " (元)");

		vtCaption.add("月均还款：");
		vtValue.add(formatString(payment, false) + " (元)");

		return formatString(payment, false);
	}
	
	/**
	 * Leaves the view untouched when the item, the titled text item or its value is missing or
	 * empty.
	 */
	protected void setTextItemText(String strTitle, TextView tv_yongtu)
	{
		TextItem textItem = null;
		
		if (item != null)
			textItem = item.getTextItem(strTitle);
		
		if (textItem != null)
		{
			String value = textItem.value;
			if (Util.notEmpty(value))
			{
				tv_yongtu.setText(value);
			}
		}
	}
	
	protected void setTextItemText(String strTitle, TextView tv_huxing,TextView tv_huxing_app)
	{
		TextItem textItem = null;
		
		if (item != null)
			textItem = item.getTextItem(strTitle);
		
		if (textItem != null)
		{
			String value = textItem.value;
			
			if (!Util.notEmpty(value))
				return;
			// "3室2厅" splits into "3" for tv_huxing and "室2厅" for tv_huxing_app. Without "室", the
			// whole text goes to tv_huxing_app and tv_huxing is left as it was.
			int first = value.indexOf("室");
			
			if(first!=-1)
			{
				String shi = value.substring(0,first);
				String ting = value.substring(first);
				
				tv_huxing.setText(shi);
				
				tv_huxing_app .setText(ting);
				
				
			}else
			{
				tv_huxing_app .setText(value);
			}
			
		}
	}

	@Override
	protected void onUpdateHouseType(ViewGroup houseTypeView, HouseInfo info)
	{
		LinearLayout textLayout = (LinearLayout) houseTypeView.findViewById(R.id.textContentLayout);
		// The text layout is cleared on every update, and the whole group is hidden when there is
		// no info.
		textLayout.removeAllViews();
		
		if(info==null)
		{
			houseTypeView.setVisibility(View.GONE);
		}else
		{
			houseTypeView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected DataType.EDataItemType getDataType()
	{
		return DataType.EDataItemType.SaleHouse;
	}

	@Override
	protected void onCollectionStatusChanged()
	{
	}
	
	protected void setFormatedNumberItemText(int value, TextView editText, String unit,
			String defaltText, boolean bNoUnit)
	{
		// When bNoUnit is true the unit is dropped, so onUpdatePrice's calls with true show only
		// the formatted number.
		if (bNoUnit)
			unit = "";
		
		String text = StringToolkit.getFormatedNumber(value, true);
		
		if (text == null)
		{
			if (defaltText != null)
				editText.setText("--");
			else
				editText.setText("");
			
			editText.setTextColor(Color.BLACK);
		}
		else
		{
			String totalText;
			
			if (unit == null || unit.length() == 0)
				totalText = text;
			else
				totalText = text + unit;
			
			SpannableStringBuilder ssb = new SpannableStringBuilder(totalText);
			
			editText.setText(ssb);
		}
	}
	
	@Override
	protected void setFormatedDoubleItemText(double value, TextView editText, String unit,
			String defaltText, int textColor)
	{
		// the unit text is not appended
		unit = "";
		
		ForegroundColorSpan fcs;
		String text = StringToolkit.getFormatedDouble(value, true);
		
		if (text == null)
		{
			if (defaltText != null)
				editText.setText("--");
			else
				editText.setText("");
			
			if (textColor == -1)
				editText.setTextColor(Color.BLACK);
			else
				editText.setTextColor(textColor);
		}
		else
		{
			String totalText;
			
			if (unit == null || unit.length() == 0)
				totalText = text;
			else
				totalText = text + unit;
			
			SpannableStringBuilder ssb = new SpannableStringBuilder(totalText);
			
			if (textColor == -1)
			{
				fcs = new ForegroundColorSpan(
						context.getResources().getColor(R.color.orange));
			}
			else
			{
				fcs = new ForegroundColorSpan(textColor);
			}
			
			ssb.setSpan(fcs, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			if (unit != null && unit.length() != 0)
			{
				fcs = new ForegroundColorSpan(Color.BLACK); // 固定为黑色
				ssb.setSpan(
						fcs,
						text.length(),
						totalText.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			editText.setText(ssb);
		}
	}
	

	@Override
	protected void onImageUrlEvent(ImageUrlsDownloader.ImageListInfo item)
	{
		// Only image lists of the SaleHouse type are applied to this item.
		if (item != null && item.type == DataType.EDataItemType.SaleHouse)
		{
			HouseInfo house = (HouseInfo) this.item;
			
			if (house != null)
			{
				// A null image list clears the item's URLs without refreshing the image view.
				if (item.images == null)
				{
					house.imageUrls = null;
				}
				else
				{
					{
						// The existing vector is reused and cleared, so repeated events replace
						// the URLs rather than append to them.
						if (house.imageUrls == null)
							house.imageUrls = new Vector<>();
						else
							house.imageUrls.clear();
						
						house.imageUrls.addAll(item.images.getAll());
					}
					
					// 更新显示
					updateImageView();
				}
			}
		}
	}

	@Override
	protected void bindImageUrlAndDownloadEvent()
	{
		ImageUrlsDownloader.ImageListInfo images = null;
		
		if (this.item != null)
		{
			HouseInfo house = (HouseInfo) this.item;
			images = imageUrlDownloader.getImageList(house.cityCode, house.id,
					DataType.EDataItemType.SaleHouse);
		}
		
		// Called even when item is null. The null list is then ignored by onImageUrlEvent.
		onImageUrlEvent(images);
	}	
	
}
