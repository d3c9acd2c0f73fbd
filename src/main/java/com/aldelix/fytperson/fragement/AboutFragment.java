/*
 * Builds the about screen, which shows this app's version name and sends every tap through one
 * click handler. onCreateView looks up the views, fills the version label and makes this fragment
 * the listener of eight clickable views, four directly and four through setonListenner. onClick
 * switches on the view id. Depending on the id it opens the host's side menu, starts one of four
 * activities, or opens a web page or another app. The slide button case casts the host to
 * Activity_main, so it only works when the fragment lives in that activity.
 */
package com.aldelix.fytperson.fragement;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixrelia.creprice.activity.HelpActivity;
import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.activities.Activity_main;
import com.belvetra.housekeeper.activity.FeedbackActivity;
import cn.ixrelia.fytpersonal.activity.IntroduceActivity;
import com.belvetra.housekeeper.activity.RecommendActivity;
import com.lib.toolkit.SystemFunctionToolkit;

public class AboutFragment extends Fragment implements View.OnClickListener {
private View view;
private ImageButton btnSlide;
private LinearLayout tag_houseKeeper,tag_priceGuide,tag_houseZixun;
/**
 * Each URL belongs to one tag. url_priceGuide is only a fallback when launching the other app
 * fails, while the other two are opened directly.
 */
private String url_houseKeeper="http://www.housekeeper.example/ad/house_manager/index.html";
private String url_priceGuide="https://itunes.apple.com/us/app/fang-jia-dao-hang/id421088753?mt=8";
private String url_houseZixun="https://itunes.apple.com/us/app/fang-de-chan-zi-xun/id557507088?mt=8";
private RelativeLayout rl_introduce,rl_feedback,rl_help,rl_about;
private TextView tv_version;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	     // With a null root, layout params of the layout's top element are not applied and nothing
	     // is attached here; the framework attaches the returned view.
	     view = inflater.inflate(R.layout.fragment_about,null);
	    btnSlide=(ImageButton)view.findViewById(R.id.imgSlideBtn);
	    tag_houseKeeper=(LinearLayout) view.findViewById(R.id.tag_housekeeper);
	    tag_priceGuide=(LinearLayout) view.findViewById(R.id.tag_priceguide);
	    tag_houseZixun=(LinearLayout) view.findViewById(R.id.tag_housezixun);
	    rl_introduce=(RelativeLayout) view.findViewById(R.id.rl_introduce);
	    tv_version=(TextView) view.findViewById(R.id.tv_version);
	    // If the version lookup yields nothing, the label ends with "v " and no number.
	    tv_version.setText("版本：v "+getVersionName(getActivity()));
	    rl_introduce.setOnClickListener(this);
	    rl_feedback=(RelativeLayout) view.findViewById(R.id.rl_feedback);
	    rl_feedback.setOnClickListener(this);
	    rl_help=(RelativeLayout) view.findViewById(R.id.rl_help);
	    rl_help.setOnClickListener(this);
	    rl_about=(RelativeLayout) view.findViewById(R.id.rl_about);
	    rl_about.setOnClickListener(this);
	    // Must run after the findViewById calls above, since setonListenner uses those fields and
	    // would otherwise hit null.
	    setonListenner();
		return view;
	}
	
	 /**
	  * Asks the package manager for this app's own package. It returns "" when the name is null or
	  * empty or the lookup throws NameNotFoundException, so callers never get null.
	  */
	 public  String getVersionName(Context context) {     
		    String versionName = "";  
		    try {  
		        PackageManager pm = context.getPackageManager();  
		        PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);  
		        versionName = pi.versionName;  
		        if (versionName == null || versionName.length() <= 0) {  
		            return "";  
		        }  
		    } catch (PackageManager.NameNotFoundException e) {  
		        e.printStackTrace();  
		    }  
		    return versionName;  
		}  
	private void setonListenner(){
		btnSlide.setOnClickListener(this);
		tag_houseKeeper.setOnClickListener(this);
		tag_houseZixun.setOnClickListener(this);
		tag_priceGuide.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Every view given this listener in onCreateView and setonListenner has a case below.
		switch (v.getId()) {
		case R.id.imgSlideBtn:
			// Throws ClassCastException if the hosting activity is of another type.
			Activity_main activity_main=(Activity_main)getActivity();
			activity_main.showLeft();
			break;
		case R.id.rl_introduce:
			Intent intent=new Intent(getActivity(),RecommendActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_feedback:
			Intent feedbackIntent=new Intent(getActivity(),FeedbackActivity.class);
			startActivity(feedbackIntent);
			break;
		case R.id.rl_help:
			Intent helpIntent=new Intent(getActivity(),HelpActivity.class);
			startActivity(helpIntent);
			break;
		case R.id.rl_about:
			Intent it=new Intent(getActivity(), IntroduceActivity.class);
			startActivity(it);
			break;
		case R.id.tag_housekeeper:
			SystemFunctionToolkit.showWebBrowser(getActivity(), url_houseKeeper);
			break;
		case R.id.tag_priceguide:
			try{
			// Any exception from the launch attempt, not only a specific one, leads to the
			// fallback below.
			SystemFunctionToolkit.startOtherApp(getActivity(), "com.ixrelia.fytmobile");
			}catch(Exception e){
				// open the store page if the app can't be started
				SystemFunctionToolkit.showWebBrowser(getActivity(), url_priceGuide);
			}
			break;
		case R.id.tag_housezixun:
			// Like tag_housekeeper, this tag tries no app launch before opening its page.
			SystemFunctionToolkit.showWebBrowser(getActivity(), url_houseZixun);
			break;
		default:
			break;
		}

	}
}
