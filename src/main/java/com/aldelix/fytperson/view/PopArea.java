/*
 * Builds a two-column area picker popup: the left list holds the current city's districts and the
 * right list holds the hot areas of the chosen district, each with an "unlimited" row at index 0.
 * show() uses the cached CityInfo or registers a SubCityUpdateListenner and asks CityListBean to
 * update. When the city is ready, setlv_distSuccessed fills the districts, getHotAreaListBean
 * fetches the hot-area bean from the manager and getHotList draws it according to its status.
 * Clicking a hot area reports both codes to onDistrictChangeListenner and posts a close message to
 * the handler. cityCode, setCityListBean, setAreaListBeanManager, setHandler and the change
 * listener must all be set before show() or any click.
 */
package com.aldelix.fytperson.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.fytperson.Data.AreaInfo;
import com.belvetra.fytperson.Data.CityInfo;
import com.belvetra.fytperson.Data.DistrictInfo;
import com.belvetra.fytperson.Data.ProvinceInfo;
import com.belvetra.fytperson.Data.beans.CityListBean;
import com.belvetra.fytperson.Data.beans.HotAreaListBean;
import com.belvetra.fytperson.Data.beans.HotAreaListBeanManager;
import com.belvetra.general.Data.DataType;
import com.lib.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * 
 * ClassName:PopArea 
 * Function: 区域选择弹出视图（行政区和热点区域）
 *
 */
public class PopArea {
	
	public View popArea;//显示的view	
	private ListView lvDistrict,lvHotArea;//两个listview,行政区和热点
	
	private districtAdapter adapter_distr;
	private hotAreaAdapter adapter_hot;
	
	private List<String> districtNames;//行政区的各个名称
	private List<String> hotList;//热点区域的集合
	
	/**
	 * District at index i is shown at list row i+1, because row 0 is the "不限" entry.
	 */
	private Vector<DistrictInfo> districtInfos;//行政区
	/**
	 * Snapshot of the current bean's hot areas; element i is hot-list row i+1.
	 */
	private Vector<AreaInfo> areaInfos;//区域信息
	
	private Handler handler;//接受消息的处理者
	
	private String hotAreaCode;
	private String districtCode;
	private CityInfo aimcityInfo;
	/**
	 * pos_distr and pos_hot are the highlighted row indexes; 0 means the "不限" row, i.e. no filter.
	 */
	private int pos_distr=0;
	private int pos_hot=0;
	
	private HotAreaListBeanManager areaListBeanManager;
	private HotAreaListBean hotAreaListBean;
	private CityListBean cityListBean;//城市列表
	private subActionListenner actionListenner;
	private SubCityUpdateListenner subCityUpdateListenner;
	
	/**
	 * Fixed once in init from Activity_main.itemType, and passed to the manager so each item type
	 * fetches its own hot-area lists.
	 */
	private boolean isSale = true;
	private	TextView hotFaied,disFaied;
	private	ProgressBar disProgressBar,pro_hotArea;
	
	/**
	 * Public and read by setCityListBean and show(), so it must be set before either is called.
	 */
	public String cityCode;

	
	public PopArea(){
		init();
	}
	
	private void init()
	{
		// Inflated with the application context and no parent; the caller attaches popArea itself.
		popArea = LayoutInflater.from(FytpersonApplication.getInstance().getBaseContext()).inflate(R.layout.poparea, null);
		
		pro_hotArea = (ProgressBar)popArea.findViewById(R.id.probar_hotArea);
		disProgressBar = (ProgressBar)popArea.findViewById(R.id.probar_distArea);
		
		lvDistrict	 = (ListView)popArea.findViewById(R.id.lvDistrict);
		lvHotArea	 = (ListView)popArea.findViewById(R.id.lvHotArea);
		
		disFaied  = (TextView)popArea.findViewById(R.id.tvdisFailed);
		hotFaied  = (TextView)popArea.findViewById(R.id.tvhotFailed);
		
		districtNames  =  new ArrayList<String>();	
		// This placeholder keeps the one-row offset between districtNames and districtInfos.
		districtNames.add("不限");//初始化行政区域
		
		adapter_distr = new districtAdapter();
		lvDistrict.setAdapter(adapter_distr);
		
		hotList    =  new ArrayList<String>();//每个行政区的热点	
		hotList.add("不限");
		adapter_hot = new hotAreaAdapter();
		lvHotArea.setAdapter(adapter_hot);
		
		// A click on the root view, outside either list, closes the popup with null text.
		popArea.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				closeArea(null);
			}
		});
		
		lvDistrict.setOnItemClickListener(new districtItemClicked());
		lvHotArea.setOnItemClickListener(new hotAreaItemClicked());	
		areaInfos = new Vector<AreaInfo>(); 
		actionListenner =  new subActionListenner();
		
		if(Activity_main.itemType==DataType.EDataItemType.SaleHouse){
			isSale = true;
		}
		else{
			isSale = false;
		}
	}
	
	/**
	 * show() does not go on until cityCode is non-null. If the cached city has no districts, it
	 * registers a new listener, puts the lists into the loading state by calling onCityUpdating
	 * directly, then requests an update whose result arrives in onCityUpdateFinished.
	 */
	public void show()
	{	
		//等待外界设置城市代码
		while( null==cityCode )	
			System.out.println("执行while");
				
		if(null==aimcityInfo || 0==aimcityInfo.districties.size() )
		{
			subCityUpdateListenner = new SubCityUpdateListenner();
			cityListBean.addCityUpdateListener( subCityUpdateListenner );
			subCityUpdateListenner.onCityUpdating(cityListBean, null, aimcityInfo);
			cityListBean.updateCityInfo(null, cityCode);
		}
		else{
			setlv_distSuccessed();
		}
		

	}
	
	public void setData()
	{	
	}
	 public void setHandler(Handler hand)
	{
		handler = hand;
	}
	/**
	 * Looks up the cached city with the current cityCode, so set cityCode first; a null result
	 * makes show() request an update.
	 */
	public void setCityListBean(CityListBean lb)
	{
		cityListBean = lb;
		aimcityInfo = lb.getCityInfo(null, cityCode);
	}
	
	 
	 public void setDistrictCode(String code)
	 {
		 districtCode = code;
	 }
	 
	 public void setHotAreacode(String code)
	 {
		 hotAreaCode = code;
	 }
	 
	/**
	 * Message obj is ConditionZone.ButtonType.Left and the bundle key "text" carries the label to
	 * report, null when nothing was chosen.
	 */
	private void closeArea(String text)
	{
		Message msg = new Message();
		msg.obj = ConditionZone.ButtonType.Left;
		
		Bundle bundle = new Bundle();
		bundle.putString("text", text);
		msg.setData(bundle);
		handler.sendMessage(msg);
	}
	
	
	public void setState(String districtName,String hotArea)
	{
	}
	
	class districtAdapter extends BaseAdapter
	{

		@Override
		public int getCount() {
			return districtNames.size();
		}

		/**
		 * Row 0 maps to no district, so it returns null; other rows map to districtInfos at
		 * position-1.
		 */
		@Override
		public Object getItem(int position) {
			if(position==0){
				return null;
			}
			else{
				return districtInfos.elementAt(position-1);
			}
			
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each row is inflated anew and convertView is ignored; only the pos_distr row gets
			// the select_bg background.
			View v = LayoutInflater.from(popArea.getContext()).inflate(R.layout.listitem, null);
			TextView tView=(TextView)v.findViewById(R.id.textView1);
			if(pos_distr==position){
				tView.setBackgroundResource(R.drawable.select_bg);		
			}
			
			tView.setText(districtNames.get(position));
			return v;
		}
		
	}
	
	
	class hotAreaAdapter extends BaseAdapter
	{

		@Override
		public int getCount() {
			return hotList.size();
		}

		@Override
		public Object getItem(int position) {
			
			// Unlike the district adapter, this returns the display name rather than an info
			// object.
			return hotList. get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View layout = LayoutInflater.from(popArea.getContext()).inflate(R.layout.listitem, null);
			TextView tView=(TextView)layout.findViewById(R.id.textView1);
			if(pos_hot==position){
				tView.setBackgroundColor(Color.GRAY);
			}
			
			tView.setText(hotList.get(position));	
			return layout;
		}
		
	}
	
	class districtItemClicked implements AdapterView.OnItemClickListener
	{
		View lastView;
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {	
			
			// Row 0 clears the district filter. The popup stays open here; the hot list is
			// re-fetched for the new district, and only a hot-area click closes it.
			if(position ==0 ){
				districtCode = null;
			}
			else{
				districtCode = districtInfos.get(position-1).code;
			}
			
			pos_distr = position;
			adapter_distr.notifyDataSetChanged();
			getHotAreaListBean();
			getHotList();
			
		}
		
	}
	
	class hotAreaItemClicked implements AdapterView.OnItemClickListener
	{
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String str = null;
			// Row 0 reports the district name as the label (or "选择区域" if none matches) and clears
			// the hot-area filter. For example, row 2 picks areaInfos[1] and its name.
			if(position ==0 ){
				str = getDistrictName();
				hotAreaCode = null;
			}
			else{
				hotAreaCode = areaInfos.get(position-1).id;
				str = hotList.get(position);
			}		
			pos_hot = position;
			adapter_hot.notifyDataSetChanged();
			// The listener gets the codes before the close message is posted.
			listenner.onDistrictChanged(districtCode, hotAreaCode);	
			closeArea(str);
		}
	}
	
	/*-----点击区域(行政区和热点区域)的时候需要更改的显示信息-----*/
	public interface onDistrictChangeListenner
	{
		public void onDistrictChanged(String districCode,String hotAreacode );
	}
	private onDistrictChangeListenner listenner;

	public void setonConditionListenner(onDistrictChangeListenner districChangeListenner)
	{
		listenner = districChangeListenner;
	}
	/*-----点击区域(行政区和热点区域)的时候需要更改的显示信息-----*/
	
	//设置行政区行列表
	class SubCityUpdateListenner implements CityListBean.CityUpdateListener{
		
		@Override
		public void onCityUpdating(CityListBean bean,
				ProvinceInfo province, CityInfo city) {
			// Loading state: the spinner is shown and both lists are cut back to the single "不限"
			// row.
			disProgressBar.setVisibility(View.VISIBLE);
			disFaied.setVisibility(View.GONE);
			districtNames.clear();
			districtNames.add("不限");
			adapter_distr.notifyDataSetChanged();
			hotList.clear();
			hotList.add("不限");
			adapter_hot.notifyDataSetChanged();
		}

		@Override
		public void  onCityUpdateFinished(CityListBean bean,
				ProvinceInfo province, CityInfo city){
			// Stored so that later show() and getDistrictName() calls use this city without
			// another update.
			aimcityInfo = city;
			setlv_distSuccessed();
		}
		
		@Override
		public void onCityUpdateFailed(CityListBean bean, ProvinceInfo province,
				CityInfo city, String reason, Exception e ){
			// On failure both lists are hidden and only the district failure text is shown.
			Logger.v(PopArea.this,"获取失败");
			pro_hotArea.setVisibility(View.INVISIBLE);
			disProgressBar.setVisibility(View.GONE);
			lvDistrict.setVisibility(View.INVISIBLE);
			lvHotArea.setVisibility(View.INVISIBLE);
			disFaied.setVisibility(View.VISIBLE);
		}
		
		
	}
	
	/**
	 * Needs aimcityInfo to be non-null. If districtCode is set but matches no district, pos_distr
	 * keeps its earlier value.
	 */
	public void setlv_distSuccessed(){
		districtNames.clear();
		districtNames.add("不限");
		disFaied.setVisibility(View.GONE);
		disProgressBar.setVisibility(View.GONE);
		districtInfos = aimcityInfo.districties;
		
		if(districtCode==null){
			pos_distr= 0;
		}
		
		for(int i=0;i<districtInfos.size();i++){
			if(districtCode!=null){
				if(districtInfos.get(i).code.equals(this.districtCode)){
					pos_distr =i+1;
				}
			}
			districtNames.add(districtInfos.get(i).name);
			
		}
		
		adapter_distr.notifyDataSetChanged();
		
		// Scrolls so the selected row lands fourth from the top. Example: a match at
		// districtInfos[4] gives pos_distr 5, and setSelection(2) puts it fourth.
		if(pos_distr>3){
			lvDistrict.setSelection(pos_distr-3);
		}
		
		lvDistrict.setVisibility(View.VISIBLE);
		lvHotArea.setVisibility(View.VISIBLE);
		
		getHotAreaListBean();
		getHotList();//重新设置热点	
	}
	
	/*------以下为热点区域的热点设置--------*/
	public void getHotAreaListBean(){
		// The bean is keyed by city, district (null for the whole city) and isSale. Removing the
		// listener before adding it stops repeated calls from registering it twice. A failed bean
		// is refreshed, and a null bean is reported as a failure with code 0.
		hotAreaListBean = areaListBeanManager.getHotAreaList(cityCode,districtCode,isSale);
		if(hotAreaListBean!=null){
			hotAreaListBean.removeActionListener(actionListenner);
			hotAreaListBean.addActinListener(actionListenner);
			
			if(hotAreaListBean.getStatus()==HotAreaListBean.EStatus.DownloadFailed){
				hotAreaListBean.refresh();
			}
		}
		else{
			actionListenner.onDownloadFailed(hotAreaListBean, 0, "hotAreaListBean为空");
		}
	}
	
	public void setAreaListBeanManager(HotAreaListBeanManager mg){
		areaListBeanManager = mg;
	}
	
	/**
	 * Also calls getHotAreaListBean, with the same side effects. Returns "" when the bean or its
	 * areas are missing, and "不限" when hotAreaCode is null or matches no area.
	 */
	public String getHotAreaName(){
		String str = "不限";
		getHotAreaListBean();
		if(hotAreaListBean!=null && hotAreaListBean.areas!=null)
		{
			Vector<AreaInfo> areaInfos=hotAreaListBean.areas;
			for(int i=0;i<areaInfos.size();i++){
				if(areaInfos.get(i).id.equals(hotAreaCode)){
					str = areaInfos.get(i).name;
					break;
				}
			}
			return str;
		}
		else{
			return "";
		}
	}
	
	/**
	 * Returns "选择区域" when there is no city, no districtCode, or no matching code.
	 */
	public String getDistrictName(){
		String str = "选择区域";
		if(aimcityInfo!=null)
		{
			Vector<DistrictInfo> infos=aimcityInfo.districties;
			for(int i=0;i<infos.size();i++){
				if(districtCode!=null){
					if(infos.get(i).code.equals(districtCode)){
						str = infos.get(i).name;
						break;
					}
				}
			}
			return str;
		}
		else{
			return str;
		}
	}
	
	/**
	 * Renders the bean's current status right away; later status changes reach subActionListenner.
	 * The failed branch clears hotList completely, including the "不限" row.
	 */
	private void getHotList(){
		if(hotAreaListBean!=null)
		{
			if(hotAreaListBean.getStatus() == HotAreaListBean.EStatus.DownlaodSuccess)
			{
				setlv_hotSuccess();
			}
			if(hotAreaListBean.getStatus()==HotAreaListBean.EStatus.Downloadding)
			{
				actionListenner.onDownloadding(hotAreaListBean);
			}
			if(hotAreaListBean.getStatus()==HotAreaListBean.EStatus.DownloadFailed)
			{
				Toast.makeText(popArea.getContext(), "热门区域加载失败", Toast.LENGTH_LONG).show();
				disFaied.setVisibility(View.INVISIBLE);
				hotFaied.setVisibility(View.VISIBLE);
				disProgressBar.setVisibility(View.GONE);
				hotList.clear();
				adapter_hot.notifyDataSetChanged();
			}
		}	
	}
	
	
	class subActionListenner implements HotAreaListBean.ActionListener
	{

		@Override
		public void onDownloadding(HotAreaListBean bean) {
			// The hot list is reset to just "不限" while the download runs.
			pro_hotArea.setVisibility(View.VISIBLE);
			hotFaied.setVisibility(View.GONE);
			disFaied.setVisibility(View.GONE);
			hotList.clear();
			hotList.add("不限");
			adapter_hot.notifyDataSetChanged();
		}

		@Override
		public void onDownloadSuccess(HotAreaListBean bean) {
			pro_hotArea.setVisibility(View.GONE);
			setlv_hotSuccess();
		}

		@Override
		public void onDownloadFailed(HotAreaListBean bean,int errCode,
				String Msg) {
			pro_hotArea.setVisibility(View.GONE);
			hotFaied.setVisibility(View.VISIBLE);
			
			// After a failure the hot list stays empty, with no "不限" row to click.
			hotList.clear();
			adapter_hot.notifyDataSetChanged();
		}
		
	}
	
	/**
	 * Copies the areas so that click indexes match the rows shown. pos_hot starts at 0 and moves
	 * to the matching id. Example: hotAreaCode equal to areaInfos[5].id gives pos_hot 6, and
	 * setSelection(3) scrolls to it.
	 */
	private void setlv_hotSuccess()
	{
		pro_hotArea.setVisibility(View.GONE);
		hotFaied.setVisibility(View.INVISIBLE);
		areaInfos.clear();
		if(hotAreaListBean.areas!=null)
			areaInfos.addAll(hotAreaListBean.areas);
		hotList.clear();
		pos_hot = 0;
		hotList.add("不限");
		if(hotAreaCode==null){
			pos_hot = 0;
		}
		for(int i=0;i<areaInfos.size();i++){
			hotList.add(areaInfos.get(i).name);
			if(hotAreaCode!=null){
				if(hotAreaCode.equals(areaInfos.get(i).id)){
					pos_hot = i+1;
				}
			}
		}
		adapter_hot.notifyDataSetChanged();
		if(pos_hot>3){
			lvHotArea.setSelection(pos_hot-3);
		}
	}
}
