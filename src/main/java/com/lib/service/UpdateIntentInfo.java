/*
 * Holds the state of an update download and converts it to and from Intent extras. The state
 * covers the URL, file name, saved path, sizes, speed, speed and percent text, error and
 * force-install flag. writeIntent and resolveIntent use the same extra keys, so a value written on
 * one side and read with createFromIntent on the other comes back the same. The exception is a
 * string field left out of the intent, which comes back null.
 */
package com.lib.service;

import android.content.Intent;

import com.lib.toolkit.StringToolkit;

import java.io.Serializable;

/**
 * 自动更新中的进度通知广播所用intent的数据格式类，提供自动解析与自动打包。
 *
 */
public class UpdateIntentInfo implements Serializable{
	private static final long serialVersionUID = 2835540701789189234L;

	public String url = null;
	public String fileName = null;
	public String savedPath = null;
	private int totalSize = 0;
	private int downloadSize = 0;
	private int  speed = 0;
	/**
	 * speedText and percentText are text forms of speed and progress. setSpeed and
	 * setFileLengthInfo keep them in step with the numbers.
	 */
	private String speedText = "0KB/S";
	private String percentText = "0%";
	public String errorMsg = null;
	public boolean forceInstall = false; 
	
	public Intent toIntent(){
		Intent ret = new Intent();
		writeIntent(ret);
		return ret; 
	}
	public void writeIntent(Intent parent){
		parent.putExtra("totalSize", totalSize);
		parent.putExtra("downloaded", downloadSize);
		parent.putExtra("speed", speed);
		parent.putExtra("forceInstall", forceInstall);
		// Null strings are not written, so the reading side gets null for them.
		if(url!=null)
			parent. putExtra("url", url);
		if(fileName!=null)
			parent. putExtra("fileName", fileName);
		if(savedPath!=null)
			parent. putExtra("savedPath", savedPath);
		
		if(speedText!=null)
			parent.putExtra("speedText", this.speedText);
		if(percentText!=null)
			parent.putExtra("percent", this.percentText);
		
		if(errorMsg!=null)
			parent. putExtra("errorMsg", errorMsg);
	}
	
	public static UpdateIntentInfo createFromIntent(Intent intent){
		UpdateIntentInfo ret = new UpdateIntentInfo();
		ret.resolveIntent(intent);
		return ret;
	}
	public void resolveIntent(Intent intent){
		// After reset every field is overwritten from the intent. speedText and percentText
		// therefore become null if the intent lacks them, unlike reset's defaults.
		reset();
		url = intent.getStringExtra("url");
		fileName = intent.getStringExtra("fileName");
		savedPath = intent.getStringExtra("savedPath");
		
		speedText = intent.getStringExtra("speedText");
		percentText = intent.getStringExtra("percent");
		errorMsg  = intent.getStringExtra("errorMsg");
		forceInstall = intent.getBooleanExtra("forceInstall", false);
		
		totalSize = intent.getIntExtra("totalSize", 0); 
		downloadSize = intent.getIntExtra("downloaded", 0);
		 speed = intent.getIntExtra("speed", 0);
	}
	
	public void setSpeed(int speed){
		 this.speed = speed;
		 // The text is the StringToolkit length string for the speed with "/S" appended.
		 speedText = StringToolkit.getStandardFileLengthStr(speed)+"/S";
	}
	
	public String getSpeedText(){
		return speedText;
	}
	
	public String getPercentText(){
		return percentText;
	}
	
	public int getTotalLen(){
		return totalSize;
	}
	public int getDownloadLen(){
		return downloadSize;
	}
	
	public void setFileLengthInfo(int totalLen, int downloaded) { 
		this.downloadSize = downloaded;
		this.totalSize = totalLen;
			 
		// A zero total would divide by zero, so it gives "0%". The product is computed in long:
		// 30,000,000 downloaded × 100 is 3,000,000,000, above the int limit. Example: total 200,
		// downloaded 50 gives 25.
		if(totalSize == 0)
			percentText = "0%";  
		else
			percentText = StringToolkit.getFormatedPercent((int)((long)downloadSize*100/totalSize) ,false);  
	}
	
	public boolean isDownloaded(){
		// Requires an empty or missing error, a nonzero total and at least the total downloaded. A
		// total of 0 returns false even with no error.
		return (errorMsg==null || errorMsg.length()==0) && totalSize!=0 && downloadSize>=totalSize;
	}
	
	/**
	 * savedPath and errorMsg keep their values here. resolveIntent sets them from the intent
	 * itself.
	 */
	public void reset(){
		 url = null;
		 fileName = null;
		 totalSize = 0;
		 downloadSize = 0;
		 speed = 0;
		 forceInstall = false;
		 
		 speedText =  "0KB/S";
		 percentText = "0%";
	}
}
