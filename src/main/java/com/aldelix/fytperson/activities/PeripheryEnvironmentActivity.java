/*
 * Shows the surroundings of one housing estate, identified by city code, estate id and
 * coordinates, as tabs over a shared map area plus a navigation action. showEnviroment checks
 * these values and packs them into intent extras; createByIntent or onRestore copies them into
 * fields that onSaveStatus writes back under the same keys. setSelection is the switch point: it
 * restyles the tab buttons, sets the title, hides the other map controllers and creates the chosen
 * one inside R.id.mapContent the first time, reusing it afterwards. The arrive-to action leaves
 * the map alone and hands the coordinates to an external navigation app.
 */
package com.aldelix.fytperson.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.aldelix.fytperson.view.env.AbstractEnviromentMapController;
import com.aldelix.fytperson.view.env.BusMapController;
import com.aldelix.fytperson.view.env.EnviromentMapController;
import com.aldelix.fytperson.view.env.LocationMapController;
import com.flurry.android.FlurryAgent;
import com.belvetra.fytperson.Data.HouseSource.HaInfo;
import com.belvetra.fytperson.protocol.Protocol_HaInfo;
import com.lib.activities.FragementActivityFrameWork;
import com.lib.toolkit.SystemFunctionToolkit;
import com.aldelix.lib.choose.view.TabBar;

public class PeripheryEnvironmentActivity extends FragementActivityFrameWork{

	
	/**
	 * Tab indexes are also positions in the buttons array and cases in setSelection; TAB_MAP has
	 * no button.
	 */
	public static final byte TAB_ENV=0;
	public static final byte TAB_BUS=1;
	public static final byte TAB_ARRIVETO=2;
	public static final byte TAB_MAP=3;

	/**
	 * Throws IllegalArgumentException for a type outside 0 to 3 or an empty city code or estate id
	 * before starting the activity; lat and lot pass through unchecked.
	 */
	public static void showEnviroment(Context context,int type,String cityCode,String haId,float lat,float lot){
		if (type<0||type>3){
			throw new IllegalArgumentException("can not show PeripheryEnvironmentActivity, param type must between TAB_ENV and TAB_MAP!");
		}
		if (cityCode==null||cityCode.length()==0){
			throw new IllegalArgumentException("can not show PeripheryEnvironmentActivity, param cityCode is empty!");
		}
		if (haId==null||haId.length()==0){
			throw new IllegalArgumentException("can not show PeripheryEnvironmentActivity, param haId is empty!");
		}
		Intent intent=new Intent();
		intent.setClass(context, PeripheryEnvironmentActivity.class);
		intent.putExtra(KEY_CITY, cityCode);
		intent.putExtra(KEY_HA, haId);
		intent.putExtra(KEY_TYPE, type);
		intent.putExtra(KEY_LAT, lat);
		intent.putExtra(KEY_LOT, lot);
		context.startActivity(intent);
	}
	
	private static final String KEY_CITY="PEA_CITY";
	private static final String KEY_HA="PEA_HA";
	private static final String KEY_LAT="PEA_LAT";
	private static final String KEY_LOT="PEA_LOT";
	private static final String KEY_TYPE="PEA_TYPE";
	
	private TabBar tab=null;
	private TextView title=null;
	private String cityCode=null;
	private String haId=null;
	private float latitude=0.0f;
	private float longitude=0.0f;

	/**
	 * -1 means no tab shown yet; setSelection ignores a request equal to this value.
	 */
	private byte currentSel=-1;
	/**
	 * Created on the first selection of its tab and kept, so switching back reuses it.
	 */
	private EnviromentMapController envController=null;
	private BusMapController busController=null;
	private LocationMapController mapController=null;

	private ButtonInfo[] buttons=null;
	/**
	 * Pairs a tab's clickable background button with its icon and the two icon drawables that
	 * setSelection swaps.
	 */
	private class ButtonInfo{
		public ImageView fg=null;
		public Button bg=null;
		public int res_fg_unsel=-1;
		public int res_fg_sel=-1;
	}
	
	@Override
	protected Dialog createDialog(int id) {
		return null;
	}

	@Override
	protected void onRestore(Bundle data) {
		cityCode=data.getString(KEY_CITY);
		haId=data.getString(KEY_HA);
		// A missing type falls back to TAB_ENV (0), missing coordinates to 0.
		currentSel=(byte) data.getInt(KEY_TYPE,0);
		latitude=data.getFloat(KEY_LAT,0);
		longitude=data.getFloat(KEY_LOT, 0);
	}

	@Override
	protected void onSaveStatus(Bundle data) {
		data.putString(KEY_CITY, cityCode);
		data.putString(KEY_HA, haId);
		data.putInt(KEY_TYPE, currentSel);
		data.putFloat(KEY_LAT, latitude);
		data.putFloat(KEY_LOT, longitude);
	}

	@Override
	protected void createByIntent(Intent intent) {
		cityCode=intent.getStringExtra(KEY_CITY);
		haId=intent.getStringExtra(KEY_HA);
		currentSel=(byte) intent.getIntExtra(KEY_TYPE,0);
		latitude=intent.getFloatExtra(KEY_LAT,0);
		longitude=intent.getFloatExtra(KEY_LOT, 0);
	}

	private FytpersonApplication app=null;
	@Override
	protected void initView() {
		// Kept for app.data.detailManager, which every map controller and showArriveTo query.
		app=(FytpersonApplication) getApplication();
		setContentView(R.layout.layout_periphery);
		title=(TextView) findViewById(R.id.titleText);
		title.setText(R.string.peripheryEvnironment);

		ImageButton backBtn=(ImageButton) findViewById(R.id.leftTitleBtn);
		// One listener serves the back button and all tab buttons by view id; the arrive button
		// calls showArriveTo directly, so currentSel and the button styling stay unchanged.
		View.OnClickListener clickListener=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				int id=v.getId();
				if (id==R.id.leftTitleBtn){
					PeripheryEnvironmentActivity.this.exit();
				}else if (id==R.id.evnBtn){
					setSelection(TAB_ENV);
				}else if (id==R.id.busBtn){
					setSelection(TAB_BUS);
				}else if (id==R.id.arriveBtn){
					showArriveTo();
				}
			}
		};

		buttons=new ButtonInfo[3];
		
		buttons[TAB_ENV]=createButtonInfo(R.id.evnBtn,R.id.evnImg,
				R.drawable.evn_click,R.drawable.env);
		buttons[TAB_BUS]=createButtonInfo(R.id.busBtn,R.id.busImg,
				R.drawable.bus_click,R.drawable.bus);
		buttons[TAB_ARRIVETO]=createButtonInfo(R.id.arriveBtn,R.id.arriveImg,
				R.drawable.arriveto_click,R.drawable.arriveto);
		
		backBtn.setOnClickListener(clickListener);
		
		for (int i=0;i<buttons.length;i++){
			buttons[i].bg.setOnClickListener(clickListener);
		}
	}

	@Override
	protected void initViewAfterDataIniter(boolean isResumed, Bundle resumeData, Intent intent) {
		// currentSel holds the tab to open; it is cleared to -1 first because setSelection returns
		// early when the index equals currentSel. With a value of 1, currentSel becomes -1 and
		// setSelection(1) creates the bus controller.
		byte sel=currentSel;
 		currentSel=-1;
		setSelection(sel);
	}

	@Override
	protected void onStart() {
		super.onStart();
		FlurryAgent.onStartSession(this,this.getString(com.fytlib.R.string.keyflurry));
	}
	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	
	private ButtonInfo createButtonInfo(int btnId,int fgId,int res_fg_sel,int res_fg_unsel){
		ButtonInfo info=new ButtonInfo();
		info.fg=(ImageView) findViewById(fgId);
		info.bg=(Button) findViewById(btnId);
		info.res_fg_sel=res_fg_sel;
		info.res_fg_unsel=res_fg_unsel;
		return info;
	}
	/**
	 * The matching button gets its selected icon and bg_evnbtn background, every other one its
	 * unselected icon and no background. For TAB_MAP (3) nothing in the length-3 array matches, so
	 * all three look unselected.
	 */
	private void setSelection(final int index){
		if (currentSel==index){
			return;
		}
		currentSel=(byte) index;
		
		int len=buttons.length;
		for (int i=0;i<len;i++){
			if (i==index){
				buttons[i].fg.setImageResource(buttons[i].res_fg_sel);
				buttons[i].bg.setBackgroundResource(R.drawable.bg_evnbtn);
			}else{
				buttons[i].fg.setImageResource(buttons[i].res_fg_unsel);
				buttons[i].bg.setBackgroundDrawable(null);
			}
		}
		// On a first TAB_ENV visit envController is still null here, so the kind name is added
		// later by updateEnvTitle in the case below.
		setTitleText(index);
		
		// 设置显示的ViewContent
		switch (index){
		case TAB_ENV:
			if (busController!=null)busController.hide();
			if (mapController!=null)mapController.hide();
			// The listener keeps the title in step with later kind changes.
			if (envController==null){
				envController=new EnviromentMapController(app.data.detailManager,cityCode, haId, 
						getSupportFragmentManager(), (ViewGroup) findViewById(R.id.mapContent));
				envController.setLocation(latitude, longitude);
				envController.setActionListener(new AbstractEnviromentMapController.ActionListener(){
					
					@Override
					public void onKindChanged(AbstractEnviromentMapController mapController, int kind) {
						updateEnvTitle();
					}
				});
				updateEnvTitle();
			}
			envController.show();
			break;
		case TAB_BUS:
			if (envController!=null)envController.hide();
			if (mapController!=null)mapController.hide();
			if (busController==null){
				busController=new BusMapController(app.data.detailManager,cityCode, haId, 
						getSupportFragmentManager(), (ViewGroup) findViewById(R.id.mapContent));
				busController.setLocation(latitude, longitude);
			}
			busController.show();
			break;
		// Hides and creates no controller, so any visible map stays shown.
		case TAB_ARRIVETO:
			showArriveTo();
			break;
		// Reached only through showEnviroment or restored state, since no button selects it.
		case TAB_MAP:
			if (envController!=null)envController.hide();
			if (busController!=null)busController.hide();
			if (mapController==null){
				mapController=new LocationMapController(app.data.detailManager,cityCode, haId,
						getSupportFragmentManager(), (ViewGroup) findViewById(R.id.mapContent));
				mapController.setLocation(latitude, longitude);
			}
			mapController.show();
			break;
		}
	}
	/**
	 * Appends the kind name after "--" to the base title, or shows the base title alone when the
	 * name is null or empty; does nothing before envController exists.
	 */
	private void updateEnvTitle(){
		if (envController!=null){
			String text=envController.getKindName();
			if (text==null||text.length()==0){
				title.setText(R.string.peripheryEvnironment);
			}else{
				title.setText(getString(R.string.peripheryEvnironment)+"--"+text);
			}
		}
	}
	
	private void setTitleText(int type) {
		// Reset first so TAB_ARRIVETO, which has no case, keeps the base title.
		title.setText(R.string.peripheryEvnironment);
		switch (type){
		case TAB_ENV:
			updateEnvTitle();
			break;
		case TAB_BUS:
			title.setText(R.string.peripheryBus);
			break;
		case TAB_MAP:
			title.setText(R.string.peripheryMap);
			break;
		}
	}
	
	/**
	 * Passes the coordinates to navigation labelled with the estate name when non-empty, otherwise
	 * its address, or null when no HaInfo is available.
	 */
	private void showArriveTo() {
		// 查询小区信息并打开导航
		Protocol_HaInfo ha=app.data.detailManager.getHaDetail(cityCode, haId);
		HaInfo info=ha.getHaInfo();
		boolean success=false;
		if (info!=null){
			if (info.name!=null&&info.name.length()!=0){
				success=SystemFunctionToolkit.showNavigation(PeripheryEnvironmentActivity.this, latitude, longitude, info.name);
			}else{
				success=SystemFunctionToolkit.showNavigation(PeripheryEnvironmentActivity.this, latitude, longitude, info.address);
			}
		}else{
			success=SystemFunctionToolkit.showNavigation(PeripheryEnvironmentActivity.this, latitude, longitude, null);
		}
		// A false result from showNavigation is shown to the user as a short toast.
		if (!success){
			Toast.makeText(PeripheryEnvironmentActivity.this,getString(R.string.noNavigationActivity), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Releases the environment and bus controllers and clears their fields before the superclass
	 * teardown.
	 */
	@Override
	protected void onDestroy() {
		if (envController!=null){
			envController.destroy();
			envController=null;
		}
		if (busController!=null){
			busController.destroy();
			busController=null;
		}
		super.onDestroy();
	}
}
