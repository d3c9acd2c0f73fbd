/*
 * Shows the user's saved collections in one list that switches between sale houses, lease houses
 * and Ha items through three radio buttons. onCreateView inflates the layout, creates both
 * adapters with this fragment as their delete listener, takes the CollectionsManager from the
 * application data, attaches listeners and sends a remote collection query. onStart then fills the
 * list for the current type and checks the matching radio button. Radio changes, the edit toggle,
 * deletes and item clicks all share the fields type and resultList and the static
 * Activity_main.itemType, so setLv must have run before a delete or click reads resultList.
 */
package com.aldelix.fytperson.fragement;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.activities.detail.DetailActivityFactory;
import com.aldelix.fytperson.adapters.AdapterHaInfo;
import com.aldelix.fytperson.adapters.AdapterHouseInfo;
import com.aldelix.fytperson.adapters.AdapterHouseInfo.onClickDelListenner;
import com.aldelix.fytperson.beans.CollectionsManager;
import com.aldelix.fytperson.core.Data.DataContainer;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.entity.MyCollectionListInfo;
import com.aldelix.fytperson.entity.UserInfo;
import com.aldelix.fytperson.manager.AccountManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.network.Network.IData_Code_Listener;
import com.aldelix.fytperson.util.Util;
import com.belvetra.fytperson.Data.HouseSource.CommList;
import com.belvetra.fytperson.Data.HouseSource.ResultItem;
import com.belvetra.fytperson.Data.HouseSource.ResultItemList;
import com.belvetra.general.Data.DataType;
import com.belvetra.general.Data.DataType.EDataItemType;
import com.loopj.android.http.RequestParams;

public class CollectionFragment extends Fragment implements onClickDelListenner {

	private View view;
	private RadioButton rb_sale, rb_lease, rb_ha;
	private ListView lvCollection;
	private AdapterHaInfo adapterHa;
	private boolean clicked = false;
	private AdapterHouseInfo adapterHouse;
	private FytpersonApplication app;

	// //////data/////
	private CollectionsManager collectionsManager;
	private DataType.EDataItemType type;
	private ResultItemList resultList;

	// ///views/////
	private ImageButton slideBtn;
	private Button editBtn;
	private TextView tvCollection;

	/**
	 * Builds the query from the app key, the logged-in user's token and the configured city code,
	 * asking for page 1 with 50 entries; it reads the field app, so it can only run after
	 * onCreateView has assigned it.
	 */
	void requestDate() {
		UserInfo user = AccountManager.getInstance(getActivity()).getUserInfo();
		RequestParams params = new RequestParams();
		params.put("apiKey", Util.getAppKey());
		params.put("userToken", user.getUserToken());

		params.put("cityCode", app.data.userConfig.cityCode);
		params.put("yyk", 1);
		params.put("page", 1);
		params.put("pageSize", 50);

		IData_Code_Listener listener = new IData_Code_Listener() {

			@Override
			public void onAchieved(int code, Object data) {

				MyCollectionListInfo list = (MyCollectionListInfo) data;
			}
		};

		// The request is tagged myCollection_query and the listener receives the result code and
		// the response object.
		Network.getData(params, Network.RequestID.myCollection_query, listener);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.fragment_collection, null);
		init();
		getClecManage();
		setonListenner();

		// Assigned after init and the listeners are set up but before requestDate, which needs
		// app.data for the city code.
		app = (FytpersonApplication) getActivity().getApplication();
		requestDate();

		return view;
	}

	/**
	 * Publishes the type to Activity_main.itemType, where delItem and the item click read it, then
	 * loads that type's list from the manager. Ha lists are cast to CommList for adapterHa and
	 * every other type goes to adapterHouse, and checkCount then switches between the list and the
	 * empty hint.
	 */
	private void setLv(EDataItemType type) {

		Activity_main.itemType = type;
		resultList = collectionsManager.getCollectionList(type);

		if (type == EDataItemType.Ha) {

			adapterHa.haList = (CommList) resultList;
			lvCollection.setAdapter(adapterHa);

			checkCount(type);

		} else {
			adapterHouse.houseList = resultList;
			lvCollection.setAdapter(adapterHouse);
			checkCount(type);
		}

	}

	/**
	 * Must run before onStart, because setLv reads collectionsManager.
	 */
	private void getClecManage() {
		FytpersonApplication app = FytpersonApplication.getInstance();
		DataContainer dataContainer = app.data;
		collectionsManager = dataContainer.collectionManager;
	}

	private void init() {

		// Both adapters start with no data; setLv assigns their lists later. Registering this
		// fragment as listener routes each adapter's delete action to delItem.
		adapterHa = new AdapterHaInfo(getActivity(), null);
		adapterHa.listenner = this;
		adapterHouse = new AdapterHouseInfo(getActivity(), null);
		adapterHouse.listenner = this;

		rb_sale = (RadioButton) view.findViewById(R.id.rb_sale);
		rb_lease = (RadioButton) view.findViewById(R.id.rb_lease);
		rb_ha = (RadioButton) view.findViewById(R.id.rb_ha);
		lvCollection = (ListView) view.findViewById(R.id.lvCollection);
		slideBtn = (ImageButton) view.findViewById(R.id.imgSlideBtn);
		editBtn = (Button) view.findViewById(R.id.btnEdit);
		tvCollection = (TextView) view.findViewById(R.id.tvTagNocollection);
		// Starting type, so the first onStart shows the sale list.
		type = DataType.EDataItemType.SaleHouse;

	}

	private void setonListenner() {
		DataTypeChangedListenner typeClicked = new DataTypeChangedListenner();
		rb_ha.setOnCheckedChangeListener(typeClicked);
		rb_sale.setOnCheckedChangeListener(typeClicked);
		rb_lease.setOnCheckedChangeListener(typeClicked);
		slideBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				((Activity_main) getActivity()).showLeft();

			}
		});

		editBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// clicked records edit mode, and both adapters are switched together so whichever
				// is shown matches the button text ("编辑" edit / "完成" done).
				if (clicked) {

					editBtn.setText("编辑");
					clicked = false;
					adapterHa.isEdit = false;
					adapterHa.notifyDataSetChanged();
					adapterHouse.isEdit = false;
					adapterHouse.notifyDataSetChanged();
				} else {
					adapterHa.isEdit = true;
					adapterHa.notifyDataSetChanged();
					adapterHouse.isEdit = true;
					adapterHouse.notifyDataSetChanged();
					editBtn.setText("完成");
					clicked = true;
				}

			}
		});

		lvCollection.setOnItemClickListener(new LvClickListenner());
	}

	/**
	 * setLv runs first, then the matching radio is checked. RadioButton only fires its listener
	 * when the state actually changes, so the listener's reload, edit reset and, for sale,
	 * requestDate happen only on a real change.
	 */
	@Override
	public void onStart() {

		super.onStart();
		setLv(type);
		switch (type) {
		case Ha:
			rb_ha.setChecked(true);
			break;
		case LeaseHouse:
			rb_lease.setChecked(true);
			break;
		case SaleHouse:
			rb_sale.setChecked(true);
			break;
		default:
			break;
		}

	}

	/**
	 * Removes the entry at the adapter position from the shown list and saves that type through
	 * the manager. The toast and the empty-state check run only on the house branch.
	 */
	@Override
	public void delItem(int position) {
		ResultItem item = resultList.getItemAt(position);
		resultList.delete(item);
		collectionsManager.save(Activity_main.itemType);
		if (Activity_main.itemType == EDataItemType.Ha)
			adapterHa.notifyDataSetChanged();
		else {
			adapterHouse.notifyDataSetChanged();
			Toast.makeText(getActivity(), item.name + "已删除", Toast.LENGTH_SHORT).show();
			checkCount(type);
		}

	}

	/**
	 * Only the newly checked button acts, so the uncheck event of the previous button is ignored
	 * and one switch runs the body once. Each switch reloads the list and leaves edit mode on both
	 * adapters.
	 */
	class DataTypeChangedListenner implements OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

			if (isChecked) {
				switch (buttonView.getId()) {
				case R.id.rb_sale:

					type = EDataItemType.SaleHouse;
					requestDate();
					break;
				case R.id.rb_lease:
					type = EDataItemType.LeaseHouse;
					break;
				case R.id.rb_ha:
					type = EDataItemType.Ha;
					break;

				default:
					break;
				}

				setLv(type);

				editBtn.setText("编辑");
				clicked = false;
				adapterHa.isEdit = false;
				adapterHa.notifyDataSetChanged();
				adapterHouse.isEdit = false;
				adapterHouse.notifyDataSetChanged();
			}

		}
	}

	/**
	 * An empty list (size 0 or less) hides the edit button and shows the hint. The hint is the
	 * nocollection string plus a line naming the kind: second-hand house, rental or estate
	 * information.
	 */
	private void checkCount(EDataItemType type) {
		if (resultList.size() <= 0) {
			editBtn.setVisibility(View.GONE);
			tvCollection.setVisibility(View.VISIBLE);
		} else {
			editBtn.setVisibility(View.VISIBLE);
			tvCollection.setVisibility(View.GONE);
		}

		if (type == EDataItemType.SaleHouse)
			tvCollection.setText(getString(R.string.nocollection) + "\n二手房信息");
		if (type == EDataItemType.LeaseHouse)
			tvCollection.setText(getString(R.string.nocollection) + "\n租房信息");

		if (type == EDataItemType.Ha)
			tvCollection.setText(getString(R.string.nocollection) + "\n楼盘信息");
	}

	/**
	 * The clicked position indexes resultList directly, and the detail screen gets the item's city
	 * code and id plus the current static item type.
	 */
	class LvClickListenner implements OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			ResultItem item = resultList.getItemAt(position);
			DetailActivityFactory.showDetailActivity(getActivity(), item.cityCode, item.id, Activity_main.itemType,
					item);
		}

	}

}
