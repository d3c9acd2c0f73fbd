/*
 * Parses an XML string on a new worker thread and lets subclasses turn the pull events into a list
 * of DataType items. startParser sends each START_TAG, END_TAG and TEXT event to overridable
 * hooks. startDocument and endDocument post the listener's onStart and onFinished through a
 * Handler to the thread that built the parser. The listener, XML text and result list are fields
 * shared by every parse, so each parse holds the instance lock until it ends.
 */
package com.aldelix.fytperson.parse;

import android.os.Handler;
import android.os.Looper;

import com.aldelix.fytperson.util.Util;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class BaseXmlParser<DataType> {

	private String mContentXml = "";
	
	protected ArrayList<DataType> mInfoDataList;
	private Handler mHandler;
	
	protected IOnPullParserListener<DataType> mOnParserListener;
	
	public BaseXmlParser(){
		// A no-arg Handler binds to the constructing thread's Looper, so the parser must be built
		// on a thread that has one, and every listener callback runs on that thread.
		mHandler = new Handler();
	}
	
	public String getXMl() {
		return mContentXml;
	}

	public void startParser(final String xmlContent,
			final IOnPullParserListener<DataType> listener) {
		
		Thread thread = new Thread(new Runnable() {
			public void run() {
				Looper.prepare();
				// Holding the instance lock makes a second startParser call on the same parser
				// wait until the first has finished, since both write these shared fields.
				synchronized (BaseXmlParser.this) {
					mOnParserListener = listener;
					
					mContentXml = xmlContent;
					
					try {
						XmlPullParserFactory factory = XmlPullParserFactory
								.newInstance();
						factory.setNamespaceAware(true);
						XmlPullParser xpp = factory.newPullParser();
						if(!Util.isEmpty(mContentXml)) {
							xpp.setInput(new StringReader(mContentXml));
						} else {
							// Empty content ends the worker thread with no callback at all, not
							// even onStart.
							return;
						}
						int eventType = xpp.getEventType();
						do {
							if (eventType == XmlPullParser.START_DOCUMENT) {
								startDocument(xpp);
							} else if (eventType == XmlPullParser.START_TAG) {
								startTag(xpp);
							} else if (eventType == XmlPullParser.END_TAG) {
								endTag(xpp);
							} else if (eventType == XmlPullParser.TEXT) {
								startText(xpp);
							} else if (eventType == XmlPullParser.END_DOCUMENT) {
								endDocument(xpp);
								break;
							}
							try {
								eventType = xpp.next();
							} catch (XmlPullParserException e) {
								throw e;
							}
						} while (true);
					} catch (XmlPullParserException e) {
						e.printStackTrace();
						if (mOnParserListener != null) {
							mHandler.post(new Runnable() {
								public void run() {
									// This reads mInfoDataList when the posted task runs, so the
									// listener gets whatever items were collected before the
									// error.
									mOnParserListener.onFinished(mInfoDataList);
								}
							});
						}
					} catch (IOException e) {
						e.printStackTrace();
						if (mOnParserListener != null) {
							mHandler.post(new Runnable() {
								public void run() {
									mOnParserListener.onFinished(mInfoDataList);
								}
							});
						}
					}
				}
			}
		});
		thread.start();

	}

	protected void startDocument(XmlPullParser xpp) {
		mInfoDataList = new ArrayList<DataType>();
		if (mOnParserListener != null) {
			mHandler.post(new Runnable() {
				public void run() {
					mOnParserListener.onStart();
				}
			});
		}
	}

	protected void endDocument(XmlPullParser xpp) {
		final IOnPullParserListener<DataType> listener = mOnParserListener;
		final ArrayList<DataType> list = mInfoDataList;
		if (listener != null) {
			mHandler.post(new Runnable() {
				public void run() {
					listener.onFinished(list);
				}
			});
		}
	}

	protected void startTag(XmlPullParser xpp) {

	}

	protected void endTag(XmlPullParser xpp) {
		
	}

	protected void startText(XmlPullParser xpp) {

	}

	public static interface IOnPullParserListener<DataType> {
		public void onStart();

		public void onFinished(final ArrayList<DataType> mInfoDataList);
	}
}
