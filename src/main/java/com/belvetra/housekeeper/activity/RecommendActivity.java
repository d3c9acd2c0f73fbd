/*
 * Screen that offers two other apps. Each button switches to an open label when its package is
 * installed and then launches that app. Otherwise, with a network, the button opens a download
 * address with ACTION_VIEW. onResume checks both packages again each time, so the labels and the
 * click behaviour follow installs made while the screen was away.
 */
package com.belvetra.housekeeper.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.basic.BasicActivity;
import com.aldelix.fytperson.util.Util;
import com.lib.util.LC;
import com.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class RecommendActivity extends BasicActivity{

	private TextView			tv_download_csfc;
	private TextView			tv_download_zgfj;
	
	private boolean				csfcflg;
	private boolean				zgfjflg;
	
	private String  csfcpage = "com.belvetra.housekeeper";
	private String	zgfjpage = "cn.ixrelia.creprice";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Failures while setting up the screen are printed and logged instead of being thrown.
		try {
			setContentView(R.layout.acticity_recommend);
			super.onCreate(savedInstanceState);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}

	@Override
	public void initView() {
		
		try {
			tv_download_csfc = (TextView) findViewById(R.id.tv_download_csfc);
			tv_download_zgfj = (TextView) findViewById(R.id.tv_download_zgfj);
			
			// The activity itself handles clicks on both buttons.
			tv_download_csfc.setOnClickListener(this);
			tv_download_zgfj.setOnClickListener(this);
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
		
	}
	
	void changeState()
	{
				
		// The flags set here decide in onClick whether a button launches the app or downloads it.
		csfcflg = isAvilible(csfcpage);
		zgfjflg = isAvilible(zgfjpage);
		
		// A label changes only when its package is found; otherwise it keeps the layout's text.
		if(csfcflg)
		{
			tv_download_csfc.setText("打开");
		}
		
		if(zgfjflg)
		{
			tv_download_zgfj.setText("打开");
		}
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Checking on every resume picks up packages installed after leaving the screen.
		changeState();
	}
	
	/**
	 * 方法描述：判断指定包名的程序是否已安装
	 * 
	 */
	private boolean isAvilible(String packagename) {
		// 获取packagemanager
		try
		{

			// All installed packages are listed with flags 0, their names collected, and the given
			// name looked up. Any exception gives false.
			final PackageManager packageManager = getPackageManager();
			// 获取所有已安装程序的包信息
			List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
			List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
			// 从pinfo中将包名字逐一取出，压入pName list中
			if (pinfo != null) {
				for (int i = 0; i < pinfo.size(); i++) {
					String pn = pinfo.get(i).packageName;
					pName.add(pn);
				}
			}
			return pName.contains(packagename);// 判断packagename是否在列表中
			
		}catch (Exception e)
		{
			e.printStackTrace();
			
		}
		
		return false;
		
	}

	@Override
	public void onClick(View v) {
		// Any exception from launching or browsing is printed and logged, then swallowed.
		try {
			super.onClick(v);
			switch (v.getId()) {			
			case R.id.ll_back:
				finish();
				break;
			case R.id.tv_download_csfc:
				{
					if(csfcflg)
					{
						// The launch intent comes from the package manager for the installed
						// package.
						Intent intent = getPackageManager().getLaunchIntentForPackage(csfcpage);
						startActivity(intent);
					}
					else 
					{
						// Without a network only a toast is shown; otherwise the address goes to
						// whichever app handles ACTION_VIEW for it.
						if (!Util.checkNetwork(this)) {
							ToastUtil.show(R.string.no_active_network);
						}else {
							startActivity(new Intent(Intent.ACTION_VIEW, 
									Uri.parse("http://www.vendor-one.example/ad/house_manager/fjgj.apk")));
						}
					}
				}
				break;
				
			case R.id.tv_download_zgfj:
				{
					if(zgfjflg)
					{
						// The second app follows the same launch-or-download path as the first.
						Intent intent = getPackageManager().getLaunchIntentForPackage(zgfjpage);
						startActivity(intent);
					}else {
						if (!Util.checkNetwork(this)) {
							ToastUtil.show(R.string.no_active_network);
						}else {
							startActivity(new Intent(Intent.ACTION_VIEW, 
									Uri.parse("http://www.vendor-two.example/download.apk")));
						}
					}
					
				}
				break;
			default:
				break;		
			}
		} catch (Exception e) {
			e.printStackTrace();
			LC.e(e);
		}
	}
	
}
