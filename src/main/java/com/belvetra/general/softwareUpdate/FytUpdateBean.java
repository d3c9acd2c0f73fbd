/*
 * Holds version data for an app release, taken either from the installed package or from an update
 * XML document, and compares build numbers to decide whether an update is newer. createFromXml
 * walks the pull parser events and fills fields from matching tags. The hasNewVersion overloads
 * parse the build string as an int and compare it with an installed versionCode or with another
 * bean. hasEmptyInfo reports whether any required field is missing.
 */
package com.belvetra.general.softwareUpdate;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.SystemFunctionToolkit;

import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 更新对象
 */
public class FytUpdateBean {

	/**
	 * Holds a versionCode as a decimal string; every comparison runs it through Integer.parseInt.
	 */
	public String build ="";		//软件版本号
	public String version = "";		//软件版本名称
	public String updatetime = "";	 //更新时间 
	public String updateurl = "";	//软件包下载地址
	public String description = "";// 说明信息
	public boolean mustUpdate = false;   //是否必须强制更新
	
	/**
	 * 从自己进行创建对象
	 * @param context
	 * @return
	 */
	public static FytUpdateBean createFromApp(Context context)
	{
		// If no PackageInfo comes back, the bean keeps empty build and version strings.
		PackageInfo packInfo = SystemFunctionToolkit.getPacakgeInfo(context);
		
		FytUpdateBean bean = new FytUpdateBean();
		if(packInfo != null)
		{
			bean.build = Integer.toString(packInfo.versionCode);
			bean.version = packInfo.versionName;
		}
			
		return bean;
	}
	
	/**
	 * 生成结果
	 * @param strXmlDoc XML文档
	 * @return 返回生成的对象
	 */
	public static FytUpdateBean createFromXml(String strXmlDoc)
	{
		FytUpdateBean bean = null;
		
		// Null or empty input yields null rather than an empty bean.
		if(strXmlDoc == null)return bean;
		if(strXmlDoc.length() == 0)return bean;
		
		//build version updatetime updateurl message mustupdate
		final String []strNodeName = new String[]{"build","version","updatetime","updateurl","message","mustupdate"};
		//生成有关数据结构
		try
		{
			XmlPullParser XMLParser = XmlPullParserFactory.newInstance().newPullParser();

			if(XMLParser != null)
			{
					
				XMLParser.setInput(new StringReader(strXmlDoc));
				
				int XMLParserEvent = XMLParser.getEventType();				
				while(XMLParserEvent != XmlPullParser.END_DOCUMENT)
				{
					switch(XMLParserEvent)
					{
						case XmlPullParser.START_DOCUMENT:
							// getEventType starts at START_DOCUMENT, so the bean exists before any
							// START_TAG is handled.
							bean = new FytUpdateBean();
							break;

						case XmlPullParser.START_TAG:
							// Tags match by name ignoring case and nesting depth, so a build tag
							// at any level sets build. A repeated tag overwrites the earlier
							// value, and unknown tags are skipped.
							final String strStartTag = XMLParser.getName().trim();
							if(strStartTag.equalsIgnoreCase(strNodeName[0]))
							{
								// nextText returns the element's text and moves the parser to its
								// end tag.
								bean.build= XMLParser.nextText();
							}
							else if(strStartTag.equalsIgnoreCase(strNodeName[1]))
							{
								bean.version = XMLParser.nextText();
							}else if(strStartTag.equalsIgnoreCase(strNodeName[2]))
							{
								bean.updatetime = XMLParser.nextText();
							}else if(strStartTag.equalsIgnoreCase(strNodeName[3]))
							{
								bean.updateurl= XMLParser.nextText();
							}else if(strStartTag.equalsIgnoreCase(strNodeName[4]))
							{
								// The XML tag for this field is "message", not "description".
								bean.description = XMLParser.nextText();
							}else if(strStartTag.equalsIgnoreCase(strNodeName[5]))
							{
								bean.mustUpdate = StringToolkit.getBooleanFromStr(XMLParser.nextText(), true);
							}
							break;
						}

					XMLParserEvent = XMLParser.next();
				}		
			}
			
		}catch(Exception e)
		{
			// Any parse error discards the partly filled bean and returns null.
			bean = null;
			e.printStackTrace();
		}
		return bean;		
	}
	
	/**
	 * @see #hasNewVersion(FytUpdateBean)
	 * @param act
	 * @return
	 */
	public boolean hasNewVersion(Activity act)
	{
		boolean b = false;
		// With no download URL, no update is reported.
		if(this.updateurl == null) return b;
		if(this.updateurl.length() == 0) return b;
		
		try
		{
			PackageInfo packInfo = act.getPackageManager().getPackageInfo(act.getPackageName(), 0);
			// For example, build "42" against an installed versionCode of 41 gives true. A
			// non-numeric build throws, the exception is caught, and the result stays false.
			if( Integer.parseInt(this.build) > packInfo.versionCode )
				b = true;
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * 比较给出的是否是新的
	 * @param bean
	 * @return
	 */
	public boolean hasNewVersion(FytUpdateBean bean)
	{
		boolean b = false;
		

		// A null bean to compare against counts as this one being newer.
		if(bean == null) b= true;
		else if(Integer.parseInt(this.build) > Integer.parseInt(bean.build)) b = true;
		
		return b;		 
	}
	
	/**
	 * 比较是否是新的 示例
	 * @param packInfo
	 * @return
	 */
	public boolean hasNewVersion(PackageInfo packInfo)
	{
		boolean b = true;
		
		// A null packInfo is checked before the URL, so it returns true even when updateurl is
		// empty.
		if(packInfo == null) return b ;
		if(this.updateurl == null) return false;
		if(this.updateurl.length() == 0) return false;
		
		try
		{
			// Equal codes count as not newer, so only a strictly larger build returns true.
			if(Integer.parseInt(this.build) <= packInfo.versionCode)b = false;
		}catch(Exception e)
		{
			e.printStackTrace();
			b = false;
		}
		return b;
	}
	
	
	/**
	 * 判断是否有空白字符串
	 * @return
	 */
	public boolean hasEmptyInfo()
	{
		boolean b = false;
		// Only build, version and updateurl are required; description and updatetime may be empty.
		if(this.build == null || this.build.length() == 0
			|| this.version == null || this.version.length() == 0
			|| this.updateurl == null || this.updateurl.length() == 0)
		{
			b = true;
		}
		return b;		
	}
}
