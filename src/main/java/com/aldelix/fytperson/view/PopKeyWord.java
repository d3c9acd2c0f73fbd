/*
 * Provides a keyword search overlay that lists either the saved search history or live search
 * results in one ListView. When the text is empty, the history adapter is shown. Each non-empty
 * text change stores the keyword in the condition and refreshes the HaListController. Controller
 * status callbacks drive the spinner, status text and no-result label, and on success copy the
 * results into commResult. Picking a row reports it to the listener, adds result picks to the
 * history, hides the overlay, closes the left menu of the condition bar that matches
 * Activity_main.itemType and hides the keyboard.
 */
package com.aldelix.fytperson.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.beans.SearchHistoryBean;
import com.aldelix.fytperson.core.Data.DataContainer;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.core.controller.HaListController;
import com.aldelix.fytperson.view.ConditionZone.ButtonType;
import com.belvetra.fytperson.Data.Condition.CommCondition;
import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.belvetra.fytperson.Data.HouseSource.CommList;
import com.belvetra.general.Data.DataType.EDataItemType;
import com.lib.framework_controller.controller.ControlListener;
import com.lib.framework_controller.controller.Controller;
import com.lib.framework_controller.controller.Controller.EOperationStatus;

import java.util.Vector;

public class PopKeyWord extends LinearLayout {
	/**
	 * 取当前用户输入的词
	 */
	private EditText searchText;
	/**
	 * 清除按钮
	 */
	private ImageButton imgCleanBtn;
	/**
	 * 取消按钮
	 */
	private Button btnCancle;
	/**
	 * 显示搜索历史和搜索到的小区 
	 */
	private ListView liSerResult;

	/**
	 * Spinner shown while a search runs; tvStateSear shows progress and becomes a retry button
	 * after a failure.
	 */
	private ProgressBar waitSearch;
	private TextView tvStateSear, tvNoresult;
	/**
	 * 本地搜索历史作为listview的适配器
	 */
	private AdapterSearch adapterHistory;
	/**
	 * 搜索结果作为listview的适配器
	 */
	private AdapterSearch adapterResult;

	private ControlListener controlListener;
	
	private HaListController haListController;
	/**
	 * Refers to one of the lists in sHistoryBean, so adding here changes that bean's list as well.
	 */
	private Vector<CommItem> commHistory;
	/**
	 * Replaced with a new Vector on every non-empty keystroke and filled in setLvSucceed.
	 */
	private Vector<CommItem> commResult;
	private SearchHistoryBean sHistoryBean = null;
	private CommList commListResult = null;
	/**
	 * Tags that tell each AdapterSearch which list to read.
	 */
	private static final String HISTORY = "history";
	private static final String RESULT = "result";

	private OnItemSelectedListenner listenner;

	private CommCondition commCondition;

	public PopKeyWord(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PopKeyWord(Context context) {
		super(context);
		init();
	}


	/**
	 * The controller and listener are created before the adapters, and addListenner comes last
	 * because it needs both.
	 */
	private void init() {
		LayoutInflater li = LayoutInflater.from(FytpersonApplication
				.getInstance().getApplicationContext());

		View v = li.inflate(R.layout.popkeyword, null);
		v.setClickable(true);
		LayoutParams layoutParams = new LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		addView(v, layoutParams);

		searchText = (EditText) v.findViewById(R.id.editSearch);
		searchText.addTextChangedListener(new textWatcher());

		imgCleanBtn = (ImageButton) v.findViewById(R.id.cleanBtn);
		waitSearch = (ProgressBar) v.findViewById(R.id.waitSearch);
		tvStateSear = (TextView) v.findViewById(R.id.tvStateSear);
		tvNoresult = (TextView) v.findViewById(R.id.tvTagNoResult);
		liSerResult = (ListView) v.findViewById(R.id.listResult);
		liSerResult.setOnItemClickListener(new lvitemClicked());
		btnCancle = (Button) v.findViewById(R.id.btnSearchCancle);
		setOnListenner();

		createController();
		createControllerListener();

		adapterHistory = new AdapterSearch(HISTORY);
		adapterResult = new AdapterSearch(RESULT);
		// Starts on the result adapter; show switches to history.
		liSerResult.setAdapter(adapterResult);
		addListenner();
	}
	/**
	 * setText("") runs the watcher, whose empty-text branch puts the history list back; only the
	 * left entry point focuses the field and toggles the soft keyboard.
	 */
	public  void  show(boolean isLeft){
		setVisibility( View.VISIBLE);
		liSerResult.setAdapter(adapterHistory);	
		searchText.setText("");
		if (isLeft) {
			searchText.requestFocus();
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
		}
		
	}
	
	/**
	 * Any failure while registering is printed and swallowed.
	 */
	public void addListenner() {
		try {
			haListController.addExcuteListener(controlListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 创建数据获取控制器。。
	 */
	private void createController() {
		FytpersonApplication app = FytpersonApplication.getInstance();
		DataContainer data = app.data;
		sHistoryBean = data.sHistoryBean;
		haListController = new HaListController(getContext());
		commCondition = new CommCondition("null");
		StringBuffer citycode = new StringBuffer();
		citycode.append(data.userConfig.cityCode);
		commCondition.cityCode = citycode.toString();
		commCondition.sortByName = true;
		commCondition.sortByNameAtOnece = true;
		commCondition.page = 60;
		haListController.setCondition(commCondition);
		// Other item types leave commHistory null, and the history adapter then reports zero rows.
		if (Activity_main.itemType == EDataItemType.SaleHouse) {
			commHistory = sHistoryBean.comms_sale;
		} else if (Activity_main.itemType == EDataItemType.LeaseHouse) {
			commHistory = sHistoryBean.comms_lease;
		} else if (Activity_main.itemType == EDataItemType.Ha) {
			commHistory = sHistoryBean.comms_ha;
		}
	}

	/**
	 * Cancels any running search even for null; the caller's condition is cloned and the keyword
	 * setText starts a new search through the watcher when non-empty.
	 */
	public void setCondition(CommCondition condition) {
		haListController.cancel();
		if (condition != null) {
			commCondition = (CommCondition) condition.clone();
			commCondition.sortByName = true;
			commCondition.sortByNameAtOnece = true;
			haListController.setCondition(commCondition); 
			searchText.setText(condition.keyword);
		}
	}

	public HaListController getController() {
		return haListController;
	}

	private void createControllerListener() {
		controlListener = new ControlListener() {
			@Override
			public void onStatusChanged(Controller controller,
					EOperationStatus status) {
				setLvdepends((HaListController) controller);
			}
		};
		controlListener.owner = this;
	}

	/**
	 * The three statuses are checked independently; any other status leaves the views as they are.
	 */
	private void setLvdepends(HaListController controller) {
		EOperationStatus status = controller.getOperationStatus();
		if (status == EOperationStatus.Operatting) {
			waitSearch.setVisibility(View.VISIBLE);
			tvStateSear.setText("正在搜索");
			tvStateSear.setVisibility(View.VISIBLE);
			tvStateSear.setEnabled(false);
			tvNoresult.setVisibility(View.GONE);
		}
		if (status == EOperationStatus.Succeed) {
			waitSearch.setVisibility(View.GONE);
			tvStateSear.setVisibility(View.GONE);
			setLvSucceed();
		}
		if (status == EOperationStatus.Failed) {
			tvNoresult.setVisibility(View.GONE);
			System.out.println("获取信息失败");
			waitSearch.setVisibility(View.GONE);
			// Enabled only here; it is disabled while searching, and a disabled view gets no
			// clicks, so retry works only after a failure.
			tvStateSear.setEnabled(true);
			tvStateSear.setText("获取失败,点击刷新");
			tvStateSear.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Appends every item of the controller's haList to commResult; an empty list shows the
	 * no-result label.
	 */
	private void setLvSucceed() {
		commListResult = haListController.haList;
		for (int i = 0; i < commListResult.size(); i++) {
			commResult.add((CommItem) commListResult.getItemAt(i));
		}
		adapterResult.notifyDataSetChanged();
		if (commListResult.size()<=0) {
			tvNoresult.setVisibility(View.VISIBLE);
		}
	}

	private void setOnListenner() {
		imgCleanBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				searchText.setText("");
			}
		});

		btnCancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setVisibility(View.GONE);
				closePopBtn();
				haListController.cancel();
			}
		});
		tvStateSear.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retries with the condition already set on the controller.
				haListController.refresh(false);
			}
		});
	}

	/**
	 * Expects the parent to be a FrameLayout holding the condition bar with id con_searchsale; it
	 * is cast to the class that matches itemType and its left menu is closed.
	 */
	protected void closePopBtn() {
		FrameLayout frameLayout=(FrameLayout) getParent();
		switch (Activity_main.itemType) {
		
		case SaleHouse:
			ConditionSearch search=(ConditionSearch)frameLayout.findViewById(R.id.con_searchsale);
			search.closeMenu(ButtonType.Left);
			break;
		case LeaseHouse:
			ConditionSearch_Lease search_Lease=(ConditionSearch_Lease)frameLayout.findViewById(R.id.con_searchsale);
			search_Lease.closeMenu(ButtonType.Left);
			break;
		case Ha:
			ConditionSearch_Ha search_Ha=(ConditionSearch_Ha)frameLayout.findViewById(R.id.con_searchsale);
			search_Ha.closeMenu(ButtonType.Left);
			break;
		default:
			break;
		}
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE); 
		imm.hideSoftInputFromWindow(getWindowToken(), 0); //强制隐藏键盘
	}

	public void setListenner(OnItemSelectedListenner listenner) {
		this.listenner = listenner;

	}

	class textWatcher implements TextWatcher {

		@Override
		public void afterTextChanged(Editable s) {

		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// Before each edit the result list is shown; onTextChanged switches back to history if
			// the text becomes empty.
			liSerResult.setAdapter(adapterResult);
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			if (s.length() <= 0) {
				liSerResult.setAdapter(adapterHistory);
				tvStateSear.setVisibility(View.GONE);
				waitSearch.setVisibility(View.GONE);
			} else {
				// A fresh list plus notify empties the visible results at once, before the new
				// search returns.
				commResult = new Vector<CommItem>();
				adapterResult.notifyDataSetChanged();
				commCondition.keyword = s.toString();
				commCondition.sortByName = true;
				commCondition.sortByNameAtOnece = true;
				haListController.setCondition(commCondition);
				haListController.refresh(false);
			}
		}

	}

	class AdapterSearch extends BaseAdapter {
		private String adapterType;

		public AdapterSearch(String type) {
			adapterType = type;
		}

		@Override
		public int getCount() {
			// Gives zero when the tagged list is null or the tag matches neither constant.
			return adapterType.equals(HISTORY) && commHistory != null ? commHistory.size()
					: adapterType.equals(RESULT) && commResult != null ? commResult.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return adapterType.equals(HISTORY) && commHistory != null ? commHistory.get(position)
					: adapterType.equals(RESULT) && commResult != null ? commResult.get(position) : 0;

		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CommItem commItem;
			// Reuses a recycled row when the list provides one and inflates only when it does not.
			if (convertView == null) {
				convertView = LayoutInflater.from(getContext()).inflate(R.layout.listserchresultitem, null);
			}
			TextView tView = (TextView) convertView.findViewById(R.id.tvName);
			TextView tView2 = (TextView) convertView.findViewById(R.id.tvAd);

			if (adapterType.equals(HISTORY)) {
				commItem = commHistory.get(position);
				tView.setText(commItem.name);
				if (commItem.address != null) {
					// The address is appended to the district text only when present; district
					// itself must be non-null.
					tView2.setText(commItem.district.text + commItem.address);
				}else {
					tView2.setText(commItem.district.text);
				}				

			} else if (adapterType.equals(RESULT)) {
				commItem = commResult.get(position);
				tView.setText(commItem.name);
				if (commItem.address != null) {
					tView2.setText(commItem.district.text + commItem.address);
				}else {
					tView2.setText(commItem.district.text);
				}				
			}		
			return convertView;
		}

	}

	class lvitemClicked implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			CommItem comitem = null;
			boolean fromHistory = false;
			AdapterSearch currentAdapter = (AdapterSearch) liSerResult
					.getAdapter();
			// The list clicked is known by comparing the current adapter with the two held ones.
			if (currentAdapter == adapterHistory) {
				fromHistory = true;
				comitem = commHistory.get(position);
			}
			if (currentAdapter == adapterResult) {
				comitem = commResult.get(position);
				// Result picks are tagged by item type before being stored in the history.
				if (Activity_main.itemType == EDataItemType.SaleHouse) {
					comitem.tag = "forsale";
				} else if (Activity_main.itemType == EDataItemType.LeaseHouse) {
					comitem.tag = "lease";
				} else if (Activity_main.itemType == EDataItemType.Ha) {
					comitem.tag = "ha";
				}
				// Stored in both commHistory and the bean's commItems, then commHistory is
				// re-sorted by the bean and the history list refreshed.
				commHistory.add(comitem);
				sHistoryBean.commItems.add(comitem);
				sHistoryBean.sortCommitems(commHistory);
				adapterHistory.notifyDataSetChanged(); 

			}

			// The listener must be set; fromHistory is true only for rows picked from the history
			// list.
			listenner.onItemClickedChanged(comitem, fromHistory);
			setVisibility(View.GONE);
			closePopBtn();

		}
	}

	public interface OnItemSelectedListenner {
		void onItemClickedChanged(CommItem comItem, boolean fromHistory);
	}
}
