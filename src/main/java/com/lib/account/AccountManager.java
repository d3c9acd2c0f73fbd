/*
 * A process-wide singleton that tracks the logged-in user and the VIP list, persisting both
 * through `SharedPreferencesUtil` under the keys "user" and "vips". `setUserInfo` records login
 * and logout, sets or clears the JPush alias for certain clients, and saves the user. `isLogin`
 * rereads the saved user on every call. `loadVipInfo` first loads the cached VIP list. It then
 * requests a fresh one over HTTP, parses it, sorts it with `sortAllVipInfo`, caches the result and
 * sends a "broadcast.vip" broadcast. Separately, `loadVersionInfo` fetches the latest app version
 * and stores it when it is not older than the installed build.
 */
package com.lib.account;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import com.ixlezo.entity.UserInfo;
import com.ixlezo.entity.VersionInfo;
import com.lib.entity.VipInfo;
import com.lib.net.Network;
import com.lib.parse.AccountTypeParser;
import com.lib.parse.BaseXmlParser;
import com.ixlezo.entity.ACache;
import com.lib.util.Constants;
import com.lib.util.LC;
import com.lib.util.SharedPreferencesUtil;
import com.lib.util.Util;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class AccountManager {
	private static AccountManager mInstance;
	public ArrayList<VipInfo> mVIPInfo;
	public String mServerDate = null;
	private static UserInfo userInfo;
	private static Context context;
	/**
	 * Replaces the shared static context on every call with the caller's application context, so
	 * no Activity is kept alive by the singleton.
	 */
	public static AccountManager getInstance(Context c) {
		context = c.getApplicationContext();
		if (mInstance == null) {
			synchronized (AccountManager.class) {
				if (mInstance == null) {
					mInstance = new AccountManager();
				}
			}
		}
		return mInstance;
	}
	public boolean isLogin() {
		// Always rereads "user" from preferences, overwriting the in-memory user. Only a status of
		// "OK", compared case-insensitively, counts as logged in; the empty fallback from
		// `getUserInfo` fails that test.
		userInfo = (UserInfo) SharedPreferencesUtil.getObj(context, "user");
		if (null == userInfo) userInfo = getUserInfo();
		return (null != userInfo && userInfo.getStatus()!= null&&userInfo.getStatus().equalsIgnoreCase("OK"));
	}

	public void loadVersionInfo_normal(){
		Network.getData(null, Network.RequestID.apk_update, new Network.IDataListener() {
			@Override
			public void onAchieved(Object data) {
				VersionInfo versionInfo = (VersionInfo) data;
				if(versionInfo!=null){
					// Stores the version only when the server build is at least the installed
					// version code; for example, build "42" against code 40 is stored, and so is
					// an equal build. A non-numeric build throws from `Integer.valueOf` inside the
					// callback.
					if(Integer.valueOf(versionInfo.build)>=Util.getVersionCode(context)){
						SharedPreferencesUtil.setVersion(context, versionInfo);
					}
				}
			}
		});
	}
	/**
	 * Created with the looper of the thread that constructs the singleton; a message with `what ==
	 * 0` reruns the version request on that thread.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			LC.e("id7:"+Thread.currentThread().getName());
			if(msg.what==0) {
				loadVersionInfo_normal();
			}
		}
	};
	/**
	 * The try only catches exceptions thrown while the request is being issued; errors inside the
	 * later callback are not caught here.
	 */
	public void loadVersionInfo(){
		try{
			LC.e("id:"+Thread.currentThread().getName());
			LC.e("id4:"+Thread.currentThread().getName());
			loadVersionInfo_normal();
		}catch(Exception e){
			e.printStackTrace();
			LC.e(e);
		}
	}


	public boolean notLogin() {
		return !isLogin();
	}
	/**
	 * Never returns null: when nothing is saved, it returns a fresh empty UserInfo without
	 * persisting it.
	 */
	public UserInfo getUserInfo() {
		if(null == userInfo){
			userInfo = (UserInfo) SharedPreferencesUtil.getObj(context, "user");
		}
		if(null == userInfo) userInfo = new UserInfo();
		return userInfo;
	}
	public void setUserInfo(UserInfo term) {
		// For the bank and ixrelia clients, a null term clears the push alias and cancels all
		// notifications. For a non-null term, the bank client sets the alias only when the status
		// is "OK" and `isCommunityBank` is "1", while ixrelia needs only "OK". A null term is
		// still saved below, which overwrites the stored user.
		if(term==null){//退出或登录失败过程
			if(Util.getClient() == Constants.client_city.bank||Util.getClient() == Constants.client_city.ixrelia){
				JPushInterface.setAlias(context, 0, "");
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				nm.cancelAll();
			}
		}else{
			if(Util.getClient() == Constants.client_city.bank){
				// This brace-less `if` governs the whole nested `if` on the next line.
				if("OK".equalsIgnoreCase(term.getStatus()))
				if(term.getIsCommunityBank()!=null){
					if(term.getIsCommunityBank().equals("1")) {
						JPushInterface.setAlias(context, 0, term.getUserId());
					}
				}
			}else if(Util.getClient() == Constants.client_city.ixrelia){
				if("OK".equalsIgnoreCase(term.getStatus()))
					JPushInterface.setAlias(context, 0, term.getUserId());
			}
			ACache.init(context);
		}
		userInfo = term;
		SharedPreferencesUtil.setObj(context, "user", userInfo);
	}
	/**
	 * Restores the cached list first, so `mVIPInfo` is usable before the network reply. It returns
	 * without a request when logged out. If an exception is caught, control still falls through to
	 * `isVIP`, which checks the login state again.
	 */
	public void loadVipInfo()
	{
		try{
			getUserInfo();
			if (!isLogin()) return;
			mVIPInfo = (ArrayList<VipInfo>) SharedPreferencesUtil.getObj(context, "vips");
		}catch(Exception e){
			e.printStackTrace();
			LC.e(e);
		}
		getInstance(context).isVIP();
	}

	public void setHousingFlag(int flag) {
		mCurrentHousingFlag = flag;
	}

	public int getHousingFlag() {
		return mCurrentHousingFlag;
	}

	/**
	 * Kept only in memory, defaulting to 0; it is not persisted.
	 */
	private int mCurrentHousingFlag = 0;

	/**
	 * An empty `onFailure` leaves the cached list in place and sends no broadcast. On success, an
	 * empty or null parse result also keeps the old cache, but the broadcast is still sent.
	 */
	private void isVIP()
	{
		try{
			if (!isLogin()) return;
			RequestParams params = new RequestParams();
			params.put("uid", userInfo.getUserId());
			params.put("user_type", "vip");
			params.put("key", Util.getAppKey());
			params.put("usource", "3");
			String url = "http://api.example:8081/accounts/getusersinfo.php";
			LC.n(url, params);
			AsyncHttpClient client = new AsyncHttpClient();
			// 60000 ms, which is a 60-second timeout.
			client.setTimeout(60000);
			client.get(url, params, new AsyncHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error)
				{

				}
				@Override
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					new AccountTypeParser().startParser(new String(responseBody), new BaseXmlParser.IOnPullParserListener<VipInfo>() {
						@Override
						public void onStart(){}
						@Override
						public void onFinished(ArrayList<VipInfo> object)
						{
							SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
							// `mServerDate` is set from the device clock at parse time.
							String nowTime= format1.format(new Date());

							if (object != null && object.size() > 0)
							{
								mVIPInfo = object;
								mVIPInfo= sortAllVipInfo(object);// 高级VIP优先最高，同时产权咨询优先其它VIP
								mServerDate = nowTime;
								SharedPreferencesUtil.setObj(context, "vips", mVIPInfo);
							}
							try{
								context.sendBroadcast(new Intent("broadcast.vip"));
							}catch(Exception e){
								e.printStackTrace();
								LC.e(e);
							}
						}
					});
				}
			});
		}catch(Exception e){
			e.printStackTrace();
			LC.e(e);
		}
	}
	/**
	 * Puts active entries (end time now or later) before expired ones, sorting each part with
	 * `sortVipInfo`. An entry with an empty end time, or one whose date fails to parse, is dropped
	 * from the result. An exception outside the loop returns the input list unchanged.
	 */
	public ArrayList<VipInfo> sortAllVipInfo(ArrayList<VipInfo>object){

		try{
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			ArrayList<VipInfo> arrayList = new ArrayList<>();
			ArrayList<VipInfo>active_list=new ArrayList<>();
			ArrayList<VipInfo>expire_list=new ArrayList<>();
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

			for(int i=0;i<object.size();i++){
				try{
					VipInfo vip = object.get(i);
					if(Util.isEmpty(vip.getmEnd_time())) continue;
					long a=dateFormat.parse(vip.getmEnd_time()).getTime();//会员结束日期
					long b=new Date().getTime();//当前日期
					if(a<b){//已过期
						expire_list.add(vip);
					}else{//未过期
						active_list.add(vip);
					}
				}catch(Exception e){
					e.printStackTrace();
					LC.e(e);
				}
			}

			if(!Util.isListEmpty(active_list))
				arrayList.addAll(sortVipInfo(active_list));
			if(!Util.isListEmpty(expire_list))
				arrayList.addAll(sortVipInfo(expire_list));
			return arrayList;
		}catch(Exception e){
			e.printStackTrace();
			LC.e(e);
		}
		return object;
	}
	/**
	 * Groups entries in this output order: vip_18 and vip_20 first, then vip_17 and vip_19, then
	 * the remaining entries by a chain of checks. An entry lands in exactly one group. Both
	 * coordinates must exceed 0.01 to count as located, so an entry with a negative longitude
	 * falls through to the district, HA or plain group. Located entries are tested first but
	 * appended last. A null user type throws, is caught, and the input order is returned.
	 */
	ArrayList<VipInfo> sortVipInfo(ArrayList<VipInfo>object){
		try{
			ArrayList<VipInfo> arrayList = new ArrayList<>();
			ArrayList<VipInfo> arrayList2 = new ArrayList<>();
			ArrayList<VipInfo> arrayList3 = new ArrayList<>();
			ArrayList<VipInfo> arrayList4_ha = new ArrayList<>();
			ArrayList<VipInfo> arrayList4_district = new ArrayList<>();
			ArrayList<VipInfo> arrayList5 = new ArrayList<>();
			ArrayList<VipInfo> arrayList6_coordinate = new ArrayList<>();
			for(int i=0;i<object.size();i++){
				VipInfo vipInfo = object.get(i);
				if(vipInfo.getmUser_type().equalsIgnoreCase("vip_18")||vipInfo.getmUser_type().equalsIgnoreCase("vip_20")){
					arrayList.add(vipInfo);
				}
				else if(vipInfo.getmUser_type().equalsIgnoreCase("vip_17")||vipInfo.getmUser_type().equalsIgnoreCase("vip_19")){
					arrayList2.add(vipInfo);
				}else{
					if(vipInfo.getLat()>0.01&&vipInfo.getLon()>0.01){
						arrayList6_coordinate.add(vipInfo);
					}
					else if(!Util.isEmpty(vipInfo.getmDistrictID())){
						arrayList4_district.add(vipInfo);
					}
					else if(!Util.isEmpty(vipInfo.getmHAID())){
						arrayList4_ha.add(vipInfo);
					}else {
						arrayList5.add(vipInfo);
					}
				}
			}
			// Each group is ordered by end time on its own, so a late vip_18 still comes before an
			// early vip_17.
			ArrayList<VipInfo> a = sortByTime(arrayList);
			ArrayList<VipInfo> b = sortByTime(arrayList2);
			ArrayList<VipInfo> c = sortByTime(arrayList4_ha);
			ArrayList<VipInfo> c5 = sortByTime(arrayList4_district);
			ArrayList<VipInfo> d=sortByTime(arrayList5);
			ArrayList<VipInfo> e=sortByTime(arrayList6_coordinate);
			ArrayList<VipInfo> all = new ArrayList<>();
			if(!Util.isListEmpty(a)) all.addAll(a);
			if(!Util.isListEmpty(b)) all.addAll(b);
			if(!Util.isListEmpty(c)) all.addAll(c);
			if(!Util.isListEmpty(c5)) all.addAll(c5);
			if(!Util.isListEmpty(d)) all.addAll(d);
			if(!Util.isListEmpty(e)) all.addAll(e);
			return all;
		}catch(Exception e){
			e.printStackTrace();
			LC.e(e);
		}
		return object;
	}

	/**
	 * Sorts the given list in place, earliest end time first, and returns the same list. The
	 * comparator returns -1 for equal times and 0 when either date fails to parse.
	 */
	private ArrayList<VipInfo> sortByTime(final ArrayList<VipInfo>object){
		if(Util.isListEmpty(object))return object;
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Collections.sort(object, new Comparator<VipInfo>() {
			@Override
			public int compare(VipInfo o1, VipInfo o2) {
				try{
					long a1=sdf.parse(o1.getmEnd_time()).getTime();//会员结束日期
					long b1=sdf.parse(o2.getmEnd_time()).getTime();//会员结束日期
					long c= a1-b1;
					return c>0?1:-1;
				}catch(Exception e){
					e.printStackTrace();
					LC.e(e);
				}
				return 0;
			}
		});
		return object;
	}
}
