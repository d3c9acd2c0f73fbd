/*
 * Shows the user's server-side house collection in three tabs (flag 1, 2 and 3), each with its own
 * list, ListView and AdapterHouseInfo. requestDate fetches one tab's entries with that flag as the
 * "yyk" parameter and refills that tab's list in place; tab clicks and onResume trigger it. The
 * edit button flips every adapter into delete mode, and a row's delete button calls back into
 * delItem, which removes the entry on the server through delCollection when resultList is null.
 * Tapping a row copies the stored HouseInfo into a HouseItem and opens the detail screen for it.
 */
package com.aldelix.fytperson.fragement;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.activities.detail.DetailActivityFactory;
import com.aldelix.fytperson.adapters.AdapterHaInfo;
import com.aldelix.fytperson.adapters.AdapterHouseInfo.onClickDelListenner;
import com.aldelix.fytperson.beans.CollectionsManager;
import com.aldelix.fytperson.classes.Mylayout;
import com.aldelix.fytperson.core.Data.DataContainer;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.ixlezo.entity.ErrorInfo;
import com.aldelix.fytperson.entity.HouseInfo;
import com.aldelix.fytperson.entity.MyCollectionInfo;
import com.aldelix.fytperson.entity.MyCollectionListInfo;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.Util;
import com.belvetra.fytperson.Data.HouseSource.HouseItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItemList;
import com.belvetra.general.Data.DataType;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;

public class CollectionNewFragment extends ReqFragment implements
		onClickDelListenner, OnClickListener {
	/**
	 * Root view inflated in onCreateView; init finds every child view through it, so init must run
	 * only after inflation.
	 */
	private View view;
	private Button editBtn;
	private ImageButton slideBtn;
	private TextView tvCollection, tv_see, tv_contact, tv_form;
	private ListView lvCollection_see, lvCollection_contact, lvCollection_form;
	private AdapterHouseInfo adapterHouse,adapterHouseInfo_see,adapterHouseInfo_contact,adapterHouseInfo_form;
	private CollectionsManager collectionsManager;
	/**
	 * True while edit mode is on; the edit button and DataTypeChangedListenner keep it matching
	 * the button label ("编辑" off, "完成" on).
	 */
	private boolean clicked = false;
	private AdapterHaInfo adapterHa;
	/**
	 * When null, delItem hands the deletion to delCollection; checkCount reads its size to decide
	 * between the edit button and the empty-collection text.
	 */
	private ResultItemList resultList;
	/**
	 * Item kind used by checkCount to pick the empty-collection text; init starts it at SaleHouse
	 * and DataTypeChangedListenner changes it.
	 */
	private DataType.EDataItemType type;
	private FytpersonApplication app;
	/**
	 * One list per tab. The tab adapters hold these same instances, so refreshing means
	 * clear/addAll in place and then notify; assigning a new list here would leave the adapter
	 * showing the old one.
	 */
	private ArrayList<MyCollectionInfo> houseList_form, houseList_see,
			houseList_contact;
	/**
	 * Selected tab: 1 see, 2 contact, 3 form. It chooses the list read by row clicks and deletes,
	 * and it is sent as "yyk" when onResume refetches.
	 */
	private int flag = 1;

	/**
	 * adapterHa and adapterHouse are built over a null list, so they report zero rows; the
	 * fragment only toggles their edit flag and notifies them. The three tab lists are created
	 * here because onCreateView wraps them in adapters right after init returns.
	 */
	private void init() {
		adapterHa = new AdapterHaInfo(getActivity(), null);
		adapterHa.listenner = this;

		// 新版二手房收藏
		adapterHouse = new AdapterHouseInfo(getActivity(), null);
		adapterHouse.listenner = this;

		// 收藏集合哦！
		lvCollection_see = (ListView) view.findViewById(R.id.lvCollection_see);
		lvCollection_contact = (ListView) view
				.findViewById(R.id.lvCollection_contact);
		lvCollection_form = (ListView) view
				.findViewById(R.id.lvCollection_form);

		slideBtn = (ImageButton) view.findViewById(R.id.imgSlideBtn);
		editBtn = (Button) view.findViewById(R.id.btnEdit);
		tvCollection = (TextView) view.findViewById(R.id.tvTagNocollection);
		tv_see = (TextView) view.findViewById(R.id.tv_see);
		tv_contact = (TextView) view.findViewById(R.id.tv_contact);
		tv_form = (TextView) view.findViewById(R.id.tv_form);
		tv_see.setOnClickListener(this);
		tv_contact.setOnClickListener(this);
		tv_form.setOnClickListener(this);

		type = DataType.EDataItemType.SaleHouse;
		
		/**
		 * 集合
		 */
		houseList_see=new ArrayList<MyCollectionInfo>();
		houseList_contact=new ArrayList<MyCollectionInfo>();
		houseList_form=new ArrayList<MyCollectionInfo>();
		

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_collection_new, null);
		// Order matters: init must run before setonListenner, which attaches listeners to the
		// views init looked up, and app must be set before requestDate, which reads the city code
		// from app.data.
		init();
		getClecManage();
		setonListenner();

		app = (FytpersonApplication) getActivity().getApplication();
		// Each tab adapter reports delete clicks back to this fragment through listenner, so
		// delItem receives positions from whichever tab is visible.
		adapterHouseInfo_see=new AdapterHouseInfo(getActivity(), houseList_see);
		adapterHouseInfo_see.listenner = this;
		lvCollection_see.setAdapter(adapterHouseInfo_see);
		adapterHouseInfo_contact=new AdapterHouseInfo(getActivity(), houseList_contact);
		adapterHouseInfo_contact.listenner = this;
		lvCollection_contact.setAdapter(adapterHouseInfo_contact);
		adapterHouseInfo_form=new AdapterHouseInfo(getActivity(), houseList_form);
		adapterHouseInfo_form.listenner = this;
		lvCollection_form.setAdapter(adapterHouseInfo_form);
		requestDate(1);
		return view;
	}

	// 请求网络，获取收藏列表
	// 请求数据
	@Override
	public void requestData() {
	    requestDate(1);
	}
	/**
	 * Skips the request while the fragment has no activity. It sends the account token, the
	 * configured city code and the tab flag, and the callback rewrites only the list of the tab
	 * that was asked for.
	 */
	void requestDate(final int flag) {
		if (getActivity() != null) {

			UserInfo userInfo = AccountManager.getInstance(getActivity())
					.getUserInfo();
			RequestParams params = new RequestParams();
			params.put("apiKey", Util.getAppKey());
			params.put("userToken", userInfo.getUserToken());
			params.put("cityCode", app.data.userConfig.cityCode);
			params.put("yyk", flag);
			params.put("orderBy", 1);
			// Only the first page of up to 100 entries is requested, so a tab shows at most 100
			// collected houses.
			params.put("page", 1);
			params.put("pageSize", 100);

			Network.getData(params, Network.RequestID.myCollection_query,
					new Network.IData_Code_Listener() {
						@Override
						public void onAchieved(int code, Object obj) {
							// The callback tests the final parameter flag, not the field, so a
							// reply that arrives after the user switched tabs still lands in the
							// list it was fetched for.
							if (code >= 200 && code <= 299) {
								MyCollectionListInfo info = (MyCollectionListInfo) obj;
								if (info != null) {
									if (flag == 1) {
										houseList_see.clear();
										// A successful reply with no items clears the tab, leaving
										// it empty instead of keeping stale rows.
										if (info.getItems() != null) {
											houseList_see.addAll(info.getItems());
										}
										adapterHouseInfo_see.notifyDataSetChanged();
									} else if (flag == 2) {
										houseList_contact.clear();
										if (info.getItems() != null) {
											houseList_contact.addAll(info.getItems());
										}
										adapterHouseInfo_contact.notifyDataSetChanged();
									} else if (flag == 3) {
										houseList_form.clear();
										if (info.getItems() != null) {
											houseList_form.addAll(info.getItems());
										}
										adapterHouseInfo_form.notifyDataSetChanged();
									}
								}
							} else {
								// Any status outside 200–299 is treated as carrying an ErrorInfo,
								// whose message is shown as a toast.
								ErrorInfo errorInfo = (ErrorInfo) obj;
								ToastUtil.show(getActivity(),
										errorInfo.getMessage());
							}
						}
					});
		}
	}

	// 获取收藏数据管理类
	private void getClecManage() {
		// Takes the shared CollectionsManager from the application singleton's data container;
		// delItem uses it to save after removing from resultList.
		FytpersonApplication app = FytpersonApplication.getInstance();
		DataContainer dataContainer = app.data;
		collectionsManager = dataContainer.collectionManager;
	}

	/**
	 * 当前数据类型监听器
	 */
	class DataTypeChangedListenner implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// Radio groups fire for the button being unchecked as well; acting only on isChecked
			// handles each switch once.
			if (isChecked) {
				switch (buttonView.getId()) {
				case R.id.rb_sale:
					type = DataType.EDataItemType.SaleHouse;
					break;
				case R.id.rb_lease:
					type = DataType.EDataItemType.LeaseHouse;
					break;

				case R.id.rb_ha:
					type = DataType.EDataItemType.Ha;
					break;
				default:
					break;
				}
				// Any type change, including an unknown id that leaves type as it was, also leaves
				// edit mode on the two general adapters.
				editBtn.setText("编辑");
				clicked = false;
				adapterHa.isEdit = false;
				adapterHa.notifyDataSetChanged();
				adapterHouse.isEdit = false;
				adapterHouse.notifyDataSetChanged();
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Each branch shows only its own list, stores the tab number in flag, highlights the
		// chosen tab with white text, gives the other two red text and no background, and then
		// refetches that tab. Views with other ids are ignored.
		switch (v.getId()) {
		case R.id.tv_see:
			lvCollection_see.setVisibility(View.VISIBLE);
			lvCollection_contact.setVisibility(View.GONE);
			lvCollection_form.setVisibility(View.GONE);
			this.flag=1;
			tv_see.setBackgroundResource(R.drawable.selector_condition_bg_left);
			tv_see.setTextColor(getResources().getColor(com.fytlib.R.color.white));
			tv_contact.setBackgroundResource(0);;
			tv_contact.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_form.setBackgroundResource(0);;
			tv_form.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));

			requestDate(this.flag);
			break;

		case R.id.tv_contact:
			lvCollection_see.setVisibility(View.GONE);
			lvCollection_contact.setVisibility(View.VISIBLE);
			lvCollection_form.setVisibility(View.GONE);
			this.flag=2;
			tv_see.setBackgroundResource(0);
			tv_see.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			// The middle tab is highlighted with a solid colour, while the outer tabs use the left
			// and right selector drawables.
			tv_contact.setBackgroundColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_contact.setTextColor(getResources().getColor(com.fytlib.R.color.white));
			tv_form.setBackgroundResource(0);
			tv_form.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));

			requestDate(this.flag);
			break;
			
		case R.id.tv_form:
			lvCollection_see.setVisibility(View.GONE);
			lvCollection_contact.setVisibility(View.GONE);
			lvCollection_form.setVisibility(View.VISIBLE);
			this.flag=3;
			tv_see.setBackgroundResource(0);
			tv_see.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_contact.setBackgroundResource(0);
			tv_contact.setTextColor(getResources().getColor(com.fytlib.R.color.red_bg));
			tv_form.setBackgroundResource(R.drawable.selector_condition_bg_right);
			tv_form.setTextColor(getResources().getColor(com.fytlib.R.color.white));

			requestDate(this.flag);
			break;
		}
	}

	// 设置监听
	private void setonListenner() {
		new DataTypeChangedListenner();

		// 左滑菜单
		slideBtn.setOnClickListener(new OnClickListener() {

			// Casts the host activity to Activity_main, so this fragment needs that activity to
			// open the side menu.
			@Override
			public void onClick(View v) {
				((Activity_main) getActivity()).showLeft();
			}
		});

		// 编辑按钮
		editBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// clicked holds the current mode: a press while on turns delete buttons off on all
				// adapters and restores "编辑"; a press while off shows them and switches the label
				// to "完成".
				if (clicked) {
					editBtn.setText("编辑");
					clicked = false;
					adapterHa.isEdit = false;
					adapterHa.notifyDataSetChanged();
					adapterHouse.isEdit = false;
					adapterHouse.notifyDataSetChanged();
					setTabsEdit(false);
				} else {
					adapterHa.isEdit = true;
					adapterHa.notifyDataSetChanged();
					adapterHouse.isEdit = true;
					adapterHouse.notifyDataSetChanged();
					setTabsEdit(true);
					editBtn.setText("完成");
					clicked = true;
				}
			}
		});

		//选择监听器
		lvCollection_see.setOnItemClickListener(new LvClickListenner());
		lvCollection_contact.setOnItemClickListener(new LvClickListenner());
		lvCollection_form.setOnItemClickListener(new LvClickListenner());
	}
      
	/**
	 * Sets the same edit mode on all three tab adapters, so delete buttons stay consistent after
	 * switching tabs without pressing edit again.
	 */
	private void setTabsEdit(boolean edit) {
		adapterHouseInfo_see.isEdit = edit;
		adapterHouseInfo_see.notifyDataSetChanged();
		adapterHouseInfo_contact.isEdit = edit;
		adapterHouseInfo_contact.notifyDataSetChanged();
		adapterHouseInfo_form.isEdit = edit;
		adapterHouseInfo_form.notifyDataSetChanged();
	}

	/**
	 * Row clicks are resolved against the tab list chosen by flag, which always belongs to the
	 * visible ListView, so position indexes the list on screen.
	 */
	class LvClickListenner implements OnItemClickListener{
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			MyCollectionInfo myCollectionInfo=null;
			if(flag==1){
				myCollectionInfo=houseList_see.get(position);
			}else if(flag==2){
				myCollectionInfo=houseList_contact.get(position);
			}else if(flag==3){
				myCollectionInfo=houseList_form.get(position);
			}
			HouseInfo detail = myCollectionInfo.getHouse();
			HouseItem result = new HouseItem();
			
			
			// id and cityCode are set again further down; the later values, the deal code and
			// getCityCode, are what the detail screen receives.
			result.id = detail.getHouseId();
			result.cityCode=detail.cityCode;
			result.address=detail.getAddress();
			result.getDistrict().text=detail.getDist();
			result.imageCount=detail.imageCount;
			result.name=detail.getHeadline();
			result.publishTime=detail.publishTime;
			result.refreshTime=detail.getFlushTime();
			result.getStreet().text=detail.getStreet();
			result.tag="ha";
			
			// The gps text must split into exactly two comma-separated parts, first latitude then
			// longitude; e.g. "31.2,121.4" gives latitude 31.2 and longitude 121.4, and any other
			// shape leaves the location unset.
			String gps=detail.getGps();
			String gpsArr[] = gps == null ? null : gps.split(",");
			if (Util.notEmpty(gps) && gpsArr!=null &&gpsArr.length==2) {
				result.getLocation().latitude = Util.pareFloat(gpsArr[0]);
				result.getLocation().longitude = Util
						.pareFloat(gpsArr[1]);
				// The WGS2000 fields are derived from the longitude and latitude just stored,
				// round-tripped through their string form.
				result.getLocation().longitude_WGS2000 = StringToolkit
						.getFloatFromString(result.location.longitude + "",
								0) * 1000 / 1000;
				result.getLocation().latitude_WGS2000 = StringToolkit
						.getFloatFromString(result.location.latitude + "",
								0) * 1000 / 1000;
			}

			result.price=detail.price;
			result.detail=detail.getNote();
			result.address=detail.getAddress();
			result.id = detail.getDealCode();
			result.cityCode = detail.getCityCode();
			// The house record's own collection id is preferred; when it is empty the id of the
			// surrounding collection entry is used.
			String mycollectid=detail.getMyCollectionID();
		    if(Util.isEmpty(mycollectid)){
		        mycollectid=myCollectionInfo.getMyCollectionID();
		    }
		    result.myCollectionId = mycollectid;

			// Any value other than "lease" opens the item as a sale house. The choice is kept in
			// the static Activity_main.itemType, which delItem also reads.
			if (detail.getSaleOrLease().equals("lease")) {
				Activity_main.itemType = DataType.EDataItemType.LeaseHouse;
			} else {		
				Activity_main.itemType = DataType.EDataItemType.SaleHouse;
			}
			DetailActivityFactory.showDetailActivity(getActivity(),
					result.cityCode, result.id, Activity_main.itemType, result);
			
		
		}
	}
    
	/**
	 * 分设 editBtn 按钮显示或隐藏 每次点击切换之前将其状态恢复为默认
	 * 
	 * @param type
	 *            :数据类型
	 */
	private void checkCount(DataType.EDataItemType type) {
		// Zero entries hides the edit button and shows the empty-collection text; otherwise the
		// reverse. The text gets a second line naming the data kind for SaleHouse, LeaseHouse or
		// Ha.
		if (resultList.size() <= 0) {
			editBtn.setVisibility(View.GONE);
			tvCollection.setVisibility(View.VISIBLE);
		} else {
			editBtn.setVisibility(View.VISIBLE);
			tvCollection.setVisibility(View.GONE);
		}
		if (type == DataType.EDataItemType.SaleHouse) {
			tvCollection.setText(getString(R.string.nocollection)
					+ "\n二手房信息");
		}
		if (type == DataType.EDataItemType.LeaseHouse) {
			tvCollection.setText(getString(R.string.nocollection)
					+ "\n租房信息");
		}
		if (type == DataType.EDataItemType.Ha) {
			tvCollection.setText(getString(R.string.nocollection)
					+ "\n楼盘信息");
		}

	}

	@Override
	public void onResume() {
	    // Refetches the current tab every time the fragment resumes, including the first resume
	    // right after onCreateView has already requested tab 1.
	    requestDate(flag);
		super.onResume();
	}

	/***
	 * 列表按钮点击事件，（和收藏中的形同）
	 */
	@Override
	public void delItem(int position) {
		// The tab lists come from the server, so their entries are deleted there.
		if (resultList == null) {
			delCollection(position);
			return;
		}
		// With resultList present, the entry is removed locally and the collection for the static
		// itemType is saved. A Ha type only refreshes adapterHa; any other type refreshes
		// adapterHouse, shows a toast with the item name and re-evaluates the empty state.
		ResultItem resultItem = this.resultList.getItemAt(position);
		resultList.delete(resultItem);
		collectionsManager.save(Activity_main.itemType);
		if (Activity_main.itemType == DataType.EDataItemType.Ha) {
			this.adapterHa.notifyDataSetChanged();
		} else {
			this.adapterHouse.notifyDataSetChanged();
			Toast.makeText(getActivity(),
					resultItem.name + "已删除",
					Toast.LENGTH_SHORT).show();
			checkCount(type);// 该方法也是，list若为0，则显示暂无收藏记录。
		}	
	}

	private void delCollection(int position) {
		// The list and adapter are chosen by the current flag, matching the visible tab whose row
		// sent the position.
		final ArrayList<MyCollectionInfo> list = flag == 1 ? houseList_see
				: flag == 2 ? houseList_contact : houseList_form;
		final AdapterHouseInfo adapter = flag == 1 ? adapterHouseInfo_see
				: flag == 2 ? adapterHouseInfo_contact : adapterHouseInfo_form;
		// A position outside the current list, for example from a row bound before a refetch
		// shrank it, is ignored without sending a request.
		if (position < 0 || position >= list.size()) {
			return;
		}
		final MyCollectionInfo info = list.get(position);
		RequestParams params = new RequestParams();
		params.put("apiKey", Util.getAppKey());
		params.put("userToken", AccountManager.getInstance(getActivity())
				.getUserInfo().getUserToken());
		params.put("cityCode", app.data.userConfig.cityCode);
		// The server deletes by the entry's myCollectionID rather than by position.
		params.put("myCollectionID", info.getMyCollectionID());
		Network.deleteData(params, Network.RequestID.myCollection_delete,
				new Network.IData_Code_Listener() {
					@Override
					public void onAchieved(int code, Object obj) {
						if (code >= 200 && code <= 299) {
							// Removing by the captured object rather than by index uses equals, so
							// if a refetch replaced the contents meanwhile, no other row is
							// removed by mistake.
							list.remove(info);
							adapter.notifyDataSetChanged();
						} else if (obj instanceof ErrorInfo) {
							ToastUtil.show(getActivity(),
									((ErrorInfo) obj).getMessage());
						}
					}
				});
	}
	
	/**
	 * 新版二手房收藏适配器
	 */
	public class AdapterHouseInfo extends BaseAdapter {
		private final byte PRICETEXT_SIZE = 19;
		/**
		 * When true, getView shows each row's delete button; callers must notifyDataSetChanged
		 * after changing it for visible rows to update.
		 */
		public boolean isEdit = false;
		public onClickDelListenner listenner;
		private Context context;
		/**
		 * May be null, as for adapterHa and adapterHouse; the list is referenced rather than
		 * copied, so the fragment's in-place edits show up on notify.
		 */
		private ArrayList<MyCollectionInfo> houseList;
		/**
		 * Holds the holder of the row most recently bound; getView reassigns it on every call
		 * before use.
		 */
		private ViewHolder viewHolder;

		public AdapterHouseInfo(Context context, ArrayList<MyCollectionInfo> data) {
			this.context = context;
			this.houseList = data;
			isEdit = false;
		}

		@Override
		public int getCount() {
			// A null list reports zero rows, so getView is never asked to bind one.
			return houseList == null ? 0 : houseList.size();
		}

		@Override
		public Object getItem(int position) {
			// With a null list the position itself is returned boxed as an Integer instead of an
			// entry.
			return houseList == null ? Integer.valueOf(position) : houseList
					.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// Views are inflated and looked up only for new rows; recycled rows get their cached
			// holder back from the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.houseinfoitem_new_collect, null);
				viewHolder = new ViewHolder();

				viewHolder.tvDistance = (TextView) convertView
						.findViewById(R.id.tvDistance);
				viewHolder.ll_info = (RelativeLayout) convertView
						.findViewById(R.id.ll_info);
				viewHolder.tvTitle = (TextView) convertView
						.findViewById(R.id.tvNameItem);
				viewHolder.tvFirstItem = (TextView) convertView
						.findViewById(R.id.tvFirstItem);
				viewHolder.tvSecondItem = (TextView) convertView
						.findViewById(R.id.tvSecondItem);
				viewHolder.tvThirdItem = (TextView) convertView
						.findViewById(R.id.tvThirdItem);
				viewHolder.tvPriceItem = (TextView) convertView
						.findViewById(R.id.tvPriceItem);
				viewHolder.tv_tupian = (TextView) convertView
						.findViewById(R.id.tv_tupian);
				viewHolder.tvDistrictItem = (TextView) convertView
						.findViewById(R.id.tvDistriceItem);
				viewHolder.tvCommiItem = (TextView) convertView
						.findViewById(R.id.commiInfo);
				viewHolder.tvHosueScaleItem = (TextView) convertView
						.findViewById(R.id.tvscaleInfo);
				viewHolder.tv_price_unit = (TextView) convertView
						.findViewById(R.id.tv_price_unit);
				viewHolder.tv_address = (TextView) convertView
						.findViewById(R.id.tv_address);
				viewHolder.tv_br = (TextView) convertView
						.findViewById(R.id.tv_br);
				viewHolder.tv_date = (TextView) convertView
						.findViewById(R.id.tv_date);

				viewHolder.tvLastRefresh = (TextView) convertView
						.findViewById(R.id.lastRefreshInfo);
				viewHolder.btnDeleteItem = (ImageButton) convertView
						.findViewById(R.id.itemDeleltebtn);
				// The listener is attached once per inflated row, so it reads the row position
				// from the button's tag instead of capturing position.
				viewHolder.btnDeleteItem
						.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								System.out.println("点击了button");
								listenner.delItem((Integer) v.getTag());
							}
						});
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			// Re-tagging on every bind keeps a recycled row's delete button reporting its current
			// position, not the one it was created for.
			viewHolder.btnDeleteItem.setTag(position);
			// Recycled rows may carry visibility from an earlier item, so these badges are hidden
			// first and shown again below only when the current item needs them.
			viewHolder.tvDistance.setVisibility(View.GONE);// 距离
			viewHolder.tv_tupian.setVisibility(View.GONE);// 图片
			viewHolder.tvFirstItem.setVisibility(View.GONE);
			viewHolder.tvSecondItem.setVisibility(View.GONE);// 个人
			viewHolder.tvThirdItem.setVisibility(View.GONE);
			if (isEdit) {
				viewHolder.btnDeleteItem.setVisibility(View.VISIBLE);
			} else {
				viewHolder.btnDeleteItem.setVisibility(View.GONE);
			}
			HouseInfo	houseItem=houseList.get(position).getHouse();
			viewHolder.tvTitle.setText(houseItem.getHa());
			// Only positive counts appear; e.g. 3 bedrooms, 2 living rooms, 0 kitchens and 1
			// bathroom give "3室2厅1卫".
			String br = "";
			if (houseItem.getBr() > 0) {
				br += houseItem.getBr() + "室";
			}
			if (houseItem.getLr() > 0) {
				br += houseItem.getLr() + "厅";
			}
			if (houseItem.getCr() > 0) {
				br += houseItem.getCr() + "厨";
			}
			if (houseItem.getBa() > 0) {
				br += houseItem.getBa() + "卫";
			}
			viewHolder.tv_br.setText(br);
			// The refresh time is parsed into a Calendar and shown as the distance from now; with
			// no refresh time tv_date is not set.
			if(Util.notEmpty(houseItem.getFlushTime())){
				// 有刷新时间时显示距今多久
				Calendar refreshDate=GeneralToolkit.getCalendarFromDateTimeStr(houseItem.getFlushTime(),null);
				String timeFromNow = StringToolkit.getDateDistanceStr(refreshDate,"-");
				viewHolder.tv_date.setText(timeFromNow);
			}
			
			viewHolder.tvDistrictItem.setText(houseItem.getDist());

			// Falls back to the street when the estate name is empty; when both are empty the text
			// is left unchanged.
			String title = houseItem.getHaName();
			if (Util.isEmpty(title)) {
				title = houseItem.getStreet();
			}
			if (Util.notEmpty(title)) {
				viewHolder.tvCommiItem.setText(title);
			}

			// Only the integer part of the area is kept, with no rounding: 89.5 becomes "89㎡".
			String strRawScale = String.valueOf(houseItem.getBldgArea());// 面积
			String[] strScale = StringToolkit.spliteText(strRawScale, ".");

			String scaleString = strScale[0] + "㎡";

			viewHolder.tvHosueScaleItem.setText(scaleString + "");

			// "forsale" items show the truncated total price with 10px left padding on a yellow
			// circle; every other value, lease included, takes the green branch below.
			if (houseItem.getSaleOrLease().equals("forsale")) {
				String[] strRawTotPrice = StringToolkit.spliteText(
						String.valueOf(houseItem.getTotalPrice()), ".");
				viewHolder.tvPriceItem.setPadding(10, 0, 0, 0);
				String totPriceString = Mylayout
						.stringFormat(strRawTotPrice[0]);
				viewHolder.tvPriceItem.setText(totPriceString);
				viewHolder.tv_price_unit.setText(houseItem.getTotalPriceUnit());
				viewHolder.ll_info.setBackgroundResource(R.drawable.circle_yellow);
				// Longer price strings get smaller text: more than 7 characters 16sp, 7 gives
				// 17sp, 6 gives 19sp, 5 gives 21sp, 2 to 4 give 22sp, and a single character keeps
				// the current size.
				int size = totPriceString.length();
				if (size > 7) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				} else if (size > 6) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
				} else if (size > 5) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				} else if (size > 4) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
				} else if (size > 3) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				} else if (size > 2) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				} else if (size > 1) {
					viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
				}
			} else {
			    //租售空的情况也用于租房
				String priceString = Mylayout
						.stringFormat(StringToolkit.spliteText(
								String.valueOf(houseItem.getTotalPrice()), ".")[0]);
				// Unlike the sale branch, the price is written only when the formatted string is
				// non-empty, and without left padding.
				if (Util.notEmpty(priceString)) {
					viewHolder.tvPriceItem.setPadding(0, 0, 0, 0);
					viewHolder.tvPriceItem.setText(priceString);
					int size = priceString.length();
					if (size > 7) {
						viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
					} else if (size > 6) {
						viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
					} else if (size > 5) {
						viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
					} else if (size > 4) {
						viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21);
					} else if (size > 3) {
						viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
					} else if (size > 2) {
						viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
					} else if (size > 1) {
						viewHolder.tvPriceItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
					}
				}
				viewHolder.tv_price_unit.setText(houseItem.getTotalPriceUnit());
				viewHolder.ll_info.setBackgroundResource(R.drawable.circle_green);
			}
			String pic;
			// Zero images gives "无图"; otherwise the count is followed by "图", e.g. 5 gives "5图".
			if(houseItem.imageCount==0){
				pic="无图";
			}else{
				pic=houseItem.imageCount+"图";
			}
			//图片
			viewHolder.tv_tupian.setText(pic);
			viewHolder.tv_address.setText(houseItem.getHeadline()+"");

			// tvFirstItem is shown only for items with at least one image.
			if (houseItem.imageCount > 0) {
				// 有图片显示
				viewHolder.tvFirstItem.setVisibility(View.VISIBLE);
			}
			// tvSecondItem is shown only when the offer text is exactly "个人".
			if (Util.notEmpty(houseItem.getOffer())) {// /看后台返回，显示的商业还是其他
				if (houseItem.getOffer().equals("个人")) {
					viewHolder.tvSecondItem.setVisibility(View.VISIBLE);

				}
			}

			return convertView;
		}

		/**
		 * Caches one row's child views so recycled rows skip findViewById.
		 */
		class ViewHolder {
			TextView tvDistance, tvTitle, tvFirstItem, tvSecondItem,
					tvThirdItem, tvPriceItem, tv_tupian, tvHosueScaleItem,
					tvDistrictItem, tvCommiItem, tvLastRefresh;
			TextView tv_price_unit, tv_address, tv_br, tv_date;
			ImageButton btnDeleteItem;
			RelativeLayout ll_info;
		}

	}
}
