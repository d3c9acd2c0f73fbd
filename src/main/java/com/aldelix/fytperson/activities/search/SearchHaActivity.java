/*
 * Lets the user search HAs in the current city by keyword and returns the chosen one to the
 * caller. Pressing the keyboard's search or enter key checks the input and the network, shows a
 * progress view and calls startSearching, which sends the keyword and city through Network. The
 * reply replaces the contents of haList, which myBaseAdapter shares, and the list is redrawn.
 * Tapping a row puts that HaInfo in the result with code 1 and finishes; the cancel text just
 * finishes, and the clear icon empties both the field and the list.
 */
package com.aldelix.fytperson.activities.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.ixlezo.entity.HaInfo;
import com.aldelix.fytperson.map.LocationManager;
import com.aldelix.fytperson.network.Network;
import com.aldelix.fytperson.util.Util;
import com.aldelix.fytperson.view.ProgressView;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description:楼盘搜索页面
 */
public class SearchHaActivity extends BasicActivity {
	private TextView tv_cancel;
	private ImageView iv_cancel;
	private EditText et_search;
	private ListView lv_ha;
	private ArrayList<HaInfo> haList;
	private myBaseAdapter searchAdapter;
	private ProgressView mLoadingView;
	private String citycode;

	private FytpersonApplication application;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// All setup runs inside one try, so an exception is logged and leaves the screen partly
		// wired.
		try {
			// Window features must be requested before setContentView, or Android throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除窗口标题
			setContentView(R.layout.act_search);
			super.onCreate(savedInstanceState);
			tv_cancel = (TextView) findViewById(R.id.tv_cancel);
			iv_cancel = (ImageView) findViewById(R.id.iv_cancel);
			lv_ha = (ListView) findViewById(R.id.lv_ha);
			haList = new ArrayList<HaInfo>();
			// The adapter holds the same haList object, so clearing or filling haList and calling
			// notifyDataSetChanged updates the rows; false hides the distance area.
			searchAdapter = new myBaseAdapter(false, haList);
			lv_ha.setAdapter(searchAdapter);

			application = (FytpersonApplication) getApplication();
			// The city code is read once here and sent with every search from this screen.
			citycode = application.data.userConfig.cityCode;

			mLoadingView = (ProgressView) findViewById(R.id.new_housing_info_view_id_loading);

			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			iv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// et_search is only assigned further down, but this runs on a later click, by
					// which point it is set.
					et_search.setText("");
					haList.clear();
					searchAdapter.notifyDataSetChanged();
				}
			});
			lv_ha.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {
					Intent intent = new Intent();
					// Result code 1 carries the tapped HaInfo as the "ha" extra; the cast needs
					// HaInfo to be Serializable at runtime.
					intent.putExtra("ha", (Serializable) haList.get(position));
					SearchHaActivity.this.setResult(1, intent);
					finish();
				}
			});
			lv_ha.setOnScrollListener(onScrollListener);
			et_search = (EditText) findViewById(R.id.et_search);
			et_search.addTextChangedListener(new TextWatcher() {

				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
					// Appending an empty string turns the CharSequence into a String; the clear
					// icon shows only while there is text.
					if (Util.notEmpty(s + "")) {
						iv_cancel.setVisibility(View.VISIBLE);
					} else {
						iv_cancel.setVisibility(View.INVISIBLE);
					}
				}

				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {

				}

				public void afterTextChanged(Editable s) {
				}
			});
			et_search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
			et_search.setInputType(EditorInfo.TYPE_CLASS_TEXT);
			et_search
					.setOnEditorActionListener(new TextView.OnEditorActionListener() {
						public boolean onEditorAction(TextView v, int actionId,
													  KeyEvent event) {
							boolean handled = false;
							// The search runs on the IME search or send action or on an Enter key
							// event. Any other action falls through unhandled.
							if ((actionId == EditorInfo.IME_ACTION_SEARCH
									|| actionId == EditorInfo.IME_ACTION_SEND || (event != null && event
									.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {

								// An empty keyword shows a toast and sends nothing, but the event
								// still counts as handled below.
								if (Util.isEmpty(et_search.getText().toString())) {
									ToastUtil.show("请输入小区或房产位置");
								} else {// 开始查询
									if(!Util.checkNetwork(SearchHaActivity.this)){
										ToastUtil.show(R.string.no_active_network);
									}else{
										if (mLoadingView != null) {
											mLoadingView.startProgress(getResources()
													.getString(R.string.string_search));
										}
										startSearching();
									}

								}
								// Handling every matching action, even a rejected one, stops the
								// default editor action from running.
								handled = true;
							}
							return handled;
						}
					});

		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	AbsListView.OnScrollListener onScrollListener = new AbsListView.OnScrollListener() {
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Any scroll state change hides the soft keyboard, if a view has focus.
			if (getCurrentFocus() != null)
				((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
		}

		public void onScroll(AbsListView view, int firstVisibleItem,
							 int visibleItemCount, int totalItemCount) {
		}
	};

	/**
	 * 开始按条件搜索
	 */
	private void startSearching() {

		try {
			RequestParams params = new RequestParams();
			params.put("apiKey", Util.getAppKey());
			// Asks for up to 100 results in one response, with the typed keyword and the screen's
			// city.
			params.put("percount", 100);
			params.put("ob", "d1");
			params.put("ver", 2);
			params.put("keyword", et_search.getText().toString());
			params.put("city", citycode);

			// On reply the progress view is stopped first and the returned object is then loaded
			// into the list.
			Network.getData(params, Network.RequestID.search_list, new Network.IDataListener() {

				@Override
				public void onAchieved(Object obj) {
					mLoadingView.stopProgress();
					updateMapView(obj);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}

	}

	View.OnTouchListener spinnerTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// 隐藏键盘
			Util.hideInputKeyboard(v);
			// Returning false lets the touch go on to the view's normal handling after the
			// keyboard is hidden.
			return false;
		}
	};

	void updateMapView(Object obj) {
		try {
			// Contents are replaced in place so the adapter's shared reference stays valid; a
			// reply of another type fails the cast and is only logged.
			ArrayList<HaInfo> list = (ArrayList<HaInfo>) obj;
			haList.clear();
			haList.addAll(list);
			searchAdapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	/**
	 * Caches a row's views in its tag so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView tv_ha;
		TextView tv_addr;
		LinearLayout ll_togo;
	}

	class myBaseAdapter extends BaseAdapter {

		ArrayList<HaInfo> infos;
		boolean needdistance;

		public myBaseAdapter(boolean nd, ArrayList<HaInfo> ifs) {
			this.needdistance = nd;
			this.infos = ifs;
		}

		@Override
		public int getCount() {
			return infos.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself, not the HaInfo; the click handler reads haList
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View result = convertView;
			try {
				// A row is inflated only when no recycled view is supplied; recycled rows reuse
				// the holder in their tag.
				if (result == null) {
					result = LayoutInflater.from(SearchHaActivity.this).inflate(
							R.layout.search_item, null);
					// 三个holder控件
					ViewHolder holder = new ViewHolder();
					holder.tv_ha = (TextView) result.findViewById(R.id.tv_ha);
					holder.tv_addr = (TextView) result
							.findViewById(R.id.tv_addr);
					holder.ll_togo = (LinearLayout) result
							.findViewById(R.id.ll_togo);
					result.setTag(holder);
				}
				ViewHolder holder = (ViewHolder) result.getTag();
				HaInfo info = infos.get(position);
				holder.tv_ha.setText(info.getName());
				String distancestr = "";
				if (needdistance) {
					double distance = Util.pareFloat(info.getDistance());
					holder.ll_togo.setVisibility(View.VISIBLE);

				} else {
					holder.ll_togo.setVisibility(View.INVISIBLE);
				}

				String district = "";
				if (!Util.isEmpty(info.getDistrict())) {
					district = info.getDistrict();
				}
				String addr = "";
				if (!Util.isEmpty(info.getAddress())) {
					addr = info.getAddress();
				}
				// distancestr stays empty, so the text is district then address; with district "A"
				// and an empty address the row shows "A".
				String content = district + addr + distancestr;
				// With both district and address empty the row falls back to the selected city's
				// name.
				if (Util.isEmpty(content)) {
					content = LocationManager.mLocationInfo.getSelectCityname();
				}
				holder.tv_addr.setText(content);
			} catch (Exception e) {
				e.printStackTrace();
				LC.e(e);
			}
			return result;
		}

	}

}
