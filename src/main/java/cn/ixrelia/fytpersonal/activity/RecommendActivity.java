/*
 * Shows a list of related apps, each with one button that opens the app if it is installed or
 * otherwise starts a view of its APK download link. Each app is tied to three members: a package
 * name, an installed flag and a button. On every resume, changeState asks isAvilible about each
 * package, caches the result in the flag and relabels the buttons of installed apps. onClick reads
 * those cached flags to choose between launching the app and downloading it, so a click reflects
 * what was installed at the last resume.
 */
package cn.ixrelia.fytpersonal.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.lib.activity.BasicActivity;
import com.lib.util.LC;
import com.lib.util.ToastUtil;
import com.lib.util.Util;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BasicActivity {
	/**
	 * Each package name is used both in the installed check and as the launch target, so it must
	 * match the installed app's package name exactly.
	 */
	private String csfc_packageName = "cn.ixrelia.fytpersonal";
	private String zgfj_packageName = "cn.ixrelia.creprice";
	private String fjgj_packageName = "com.belvetra.housekeeper";
	private String fythqb_packageName ="com.ixrelia.fytmobile";
	private String fytzjb_packageName ="com.fytIntro";
	private String sjlp_packageName = "com.commCapture";
	private String yinghangban_packageName = "cn.ixrelia.bank";
	/**
	 * Written only by changeState and read only by onClick. Until the first onResume they stay
	 * false.
	 */
	private boolean csfcflg;
	private boolean zgfjflg;
	private boolean fjgjflg;
	private boolean fythqbflg;
	private boolean yinhangbanflg;
	private boolean sjlpflg;
	private boolean fytzjbflg;
	 private TextView tv_download_csfc;
	 private TextView tv_download_zgfj;
	 private TextView tv_download_fjgj;
	 private TextView tv_download_fythqb;
	 private TextView tv_download_sjlp;
	 private TextView tv_download_yinhang;
	 private TextView tv_download_fytzjb;
	@Override
	protected void onCreate(Bundle arg0) {
		 // Any exception here is printed and logged instead of ending the activity, so a failure
		 // can leave later buttons without a listener.
		 try {
		setContentView(R.layout.acticity_recommend);
		super.onCreate(arg0);
		tv_download_csfc = (TextView) this.findViewById(R.id.tv_download_csfc);
		tv_download_zgfj = (TextView) this.findViewById(R.id.tv_download_zgfj);
		tv_download_fjgj = (TextView) this.findViewById(R.id.tv_download_fjgj);
		tv_download_fythqb = (TextView) this.findViewById(R.id.tv_download_fythqb);
		tv_download_fytzjb = (TextView) this.findViewById(R.id.tv_download_fytzjb);
		tv_download_sjlp = (TextView) this.findViewById(R.id.tv_download_sjlp);
		tv_download_yinhang = (TextView) this.findViewById(R.id.tv_download_yinhang);
		// Hides the row and its matching view. The hidden button still gets a listener below and
		// is still checked on resume.
		findViewById(R.id.rl_csfc).setVisibility(View.GONE);
		findViewById(R.id.v_csfc).setVisibility(View.GONE);
		
		// All buttons share this activity as their listener, and onClick tells them apart by view
		// id.
		tv_download_csfc.setOnClickListener(this);
		tv_download_zgfj.setOnClickListener(this);
		tv_download_fjgj.setOnClickListener(this);
		tv_download_fythqb.setOnClickListener(this);
		tv_download_fytzjb.setOnClickListener(this);
		tv_download_sjlp.setOnClickListener(this);
		tv_download_yinhang.setOnClickListener(this);
		 } catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
			
			}
	}
	// Refreshes the installed flags and labels installed apps as "open"
	void changeState(){

		// Each call makes a new full query of installed packages, so one refresh queries the list
		// seven times.
		csfcflg =isAvilible(csfc_packageName);
		zgfjflg=isAvilible(zgfj_packageName);
		fjgjflg =isAvilible(fjgj_packageName);
		fythqbflg=isAvilible(fythqb_packageName);
		sjlpflg=isAvilible(sjlp_packageName);
		fytzjbflg = isAvilible(fytzjb_packageName);
		yinhangbanflg=isAvilible(yinghangban_packageName);
		// Only a true flag changes a label. When the flag is false, the button keeps the text it
		// already had.
		if(csfcflg){
			tv_download_csfc.setText("打开");
		}
		if(zgfjflg){
			tv_download_zgfj.setText("打开");
		}
		if(fjgjflg){
			tv_download_fjgj.setText("打开");
		}
		if(fythqbflg){
			tv_download_fythqb.setText("打开");
		}
		if(fytzjbflg){
			tv_download_fytzjb.setText("打开");
		}
		if(sjlpflg){
			tv_download_sjlp.setText("打开");
		}
		if(yinhangbanflg){
			tv_download_yinhang.setText("打开");
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing here, not in onCreate, means that coming back after installing an app updates
		// its flag and label.
		changeState();
	}
	/**
	 * Copies every installed package name into a list and checks for an exact, case-sensitive
	 * match. A null package list gives false.
	 */
	private boolean isAvilible(String packageName){
		try {
			PackageManager packageManager = getPackageManager();
			// Flag 0 asks for basic package info only, which is enough to read packageName.
			List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
			List<String> pName = new ArrayList<String>();
			if(pinfo != null){
				for(int i = 0; i < pinfo.size(); i++){
					String pn = pinfo.get(i).packageName;
					pName.add(pn);
				}
			}
			return pName.contains(packageName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when the query or copy threw an exception, so a failed check counts as not
		// installed.
		return false;
	}
	@Override
	public void onClick(View v) {
		 try {
		int id = v.getId();
		switch (id) {
		case R.id.ll_back:
			finish();
			break;
		// Installed apps are launched through their launch intent. Otherwise the download link is
		// opened, but only after a network check.
		case R.id.tv_download_csfc:
			if(csfcflg){
				startActivity(getPackageManager().getLaunchIntentForPackage(csfc_packageName));
			}else{
				if(!Util.checkNetwork(this)){
					ToastUtil.show(R.string.no_active_network);
					// Returning here skips the download and has the same effect as break, because
					// nothing runs after the switch.
					return ;
				}
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://downloads.example/fytclient/csfc.apk")));}
			
			break;
		case R.id.tv_download_zgfj:
			if(zgfjflg){
				startActivity(getPackageManager().getLaunchIntentForPackage(zgfj_packageName));
			}else{
				if(!Util.checkNetwork(this)){
					ToastUtil.show(R.string.no_active_network);
					return ;
				}
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://apps.example/crep.apk")));}
			break;
		case R.id.tv_download_fjgj:
			if(fjgjflg){
				startActivity(getPackageManager().getLaunchIntentForPackage(fjgj_packageName));
			}else{
				if(!Util.checkNetwork(this)){
					ToastUtil.show(R.string.no_active_network);
					return ;
				}
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://downloads.example/housekeeper/housekeeper.apk")));}
			break;
		case R.id.tv_download_fythqb:
			if(fythqbflg){
				startActivity(getPackageManager().getLaunchIntentForPackage(fythqb_packageName));
			}else{
				if(!Util.checkNetwork(this)){
					ToastUtil.show(R.string.no_active_network);
					return ;
				}
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://downloads.example/fytclient/fangyitonghangqingban.apk")));}
			break;
		case R.id.tv_download_sjlp:
			if(sjlpflg){
				startActivity(getPackageManager().getLaunchIntentForPackage(sjlp_packageName));
			}else{
				if(!Util.checkNetwork(this)){
					ToastUtil.show(R.string.no_active_network);
					return ;
				}
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://downloads.example/fytclient/com.commCapture.apk")));}
			break;
		case R.id.tv_download_yinhang:
			if(yinhangbanflg){
				startActivity(getPackageManager().getLaunchIntentForPackage(yinghangban_packageName));
			}else{
				if(!Util.checkNetwork(this)){
					ToastUtil.show(R.string.no_active_network);
					return ;
				}
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://downloads.example/fytclient/bank.apk")));}
			break;
			// Same launch-or-download pattern as the cases above, for the last package.
			case R.id.tv_download_fytzjb:
				if(fytzjbflg){
					startActivity(getPackageManager().getLaunchIntentForPackage(fytzjb_packageName));
				}else{
					
					if(!Util.checkNetwork(this)){
						ToastUtil.show(R.string.no_active_network);
						return ;
					}
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://downloads.example/fytclient/intro.apk")));}
				break;
		// Ids without a case are ignored.
		default:
			break;
		}} catch (Exception e) {
			// Exceptions from starting an activity land here and are printed and logged, so a
			// failed launch leaves the screen open.
			e.printStackTrace();
			LC.e(e);

		}
	}
}
