/*
 * Parses an XML string with an XmlPullParser on a new background thread and hands each pull event
 * to overridable hooks, which subclasses use to build mInfoDataList. Each parse takes the
 * instance's lock, so parses on one instance run one at a time; the hooks and the shared fields
 * are used only under that lock. The listener's onStart and onFinished are posted to the main
 * looper's Handler, so they run on the main thread after the hook that posted them. On a parse or
 * read error the stack trace is printed and onFinished is still posted, with whatever
 * mInfoDataList holds.
 */
package com.lib.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 
 * @ClassName: BaseXmlParser 
 * @Description: xml基类 
 * @param <DataType>
 */
public class BaseXmlParser<DataType> {
    
    /**
     * Replaced with a fresh list by startDocument on every parse; subclasses fill it from their
     * hooks and it is what onFinished receives. It stays null until the first parse reaches
     * START_DOCUMENT.
     */
    protected ArrayList<DataType> mInfoDataList;
    /**
     * Overwritten at the start of each parse, so it always points to the most recent caller's
     * listener.
     */
    protected IOnPullParserListener<DataType> mOnParserListener;
    private String mContentXml = "";
    
    /**
     * Bound to the main looper, so every posted listener callback runs on the main thread whatever
     * thread posts it.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns at once; parsing and the hook calls happen on the new thread, and results arrive
     * only through the listener.
     */
    public void startParser(final Context context, final String xmlContent, final IOnPullParserListener<DataType> listener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Locks the parser object, so a second call on the same instance waits until the
                // first walk has ended; callbacks the first walk posted may still run after the
                // second walk has begun.
                synchronized(BaseXmlParser.this) {
                    mOnParserListener = listener;
                    mContentXml = xmlContent;
                    
                    XmlPullParserFactory factory;
                    try {
                        factory = XmlPullParserFactory.newInstance();
                        factory.setNamespaceAware(true);  
                        
                        XmlPullParser xmlPullParser = factory.newPullParser();  
                        xmlPullParser.setInput(new StringReader(mContentXml));
                        // A freshly set parser reports START_DOCUMENT, so the first pass of the
                        // loop always calls startDocument.
                        int eventType = xmlPullParser.getEventType();  
                            
                        // Ends only by the END_DOCUMENT break or by an exception escaping to the
                        // catches below.
                        while (true) {  
                            if (eventType == XmlPullParser.START_DOCUMENT) {  
                                startDocument(xmlPullParser);  
                            } else if(eventType == XmlPullParser.START_TAG){  
                                startTag(xmlPullParser);  
                            } else if(eventType == XmlPullParser.END_TAG){  
                                endTag(xmlPullParser);  
                            } else if(eventType == XmlPullParser.TEXT) {  
                                // next() reports only these five event kinds, so every event
                                // reaches one hook.
                                startText(xmlPullParser);  
                            } else if(eventType == XmlPullParser.END_DOCUMENT) {
                                endDocument(xmlPullParser);  
                                break;  
                            }  
                  
                            // An error from next() ends the walk through the catch below.
                            try {  
                                // When a hook has called nextText(), the parser already sits on
                                // that element's END_TAG and this call moves past it, so endTag is
                                // never called for elements whose text a subclass read that way.
                                eventType = xmlPullParser.next();  
                            } catch (XmlPullParserException e) {  
                                throw e;  
                            }  
                        }  
                    } catch (XmlPullParserException e) {  
                        // The walk stops here; entries added before the error stay in
                        // mInfoDataList.
                        e.printStackTrace();  
                        if (mOnParserListener != null) {
                            // Unlike endDocument, this runnable reads mOnParserListener and
                            // mInfoDataList when it runs, not when it is posted, so a later parse
                            // that reassigns them changes what this callback sees.
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    mOnParserListener.onFinished(mInfoDataList);
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (mOnParserListener != null) {
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    mOnParserListener.onFinished(mInfoDataList);
                                }
                            });
                        }
                    }
                }
                
            }
        }).start();
    }
    
    /**
     * Runs the same locked background walk, with the same hooks and error handling, as the
     * overload above.
     */
    public void startParser(final String xmlContent, final IOnPullParserListener<DataType> listener) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                synchronized(BaseXmlParser.this) {
                    mOnParserListener = listener;
                    mContentXml = xmlContent;
                    
                    XmlPullParserFactory factory;
                    try {
                        factory = XmlPullParserFactory.newInstance();
                        factory.setNamespaceAware(true);  
                        
                        XmlPullParser xmlPullParser = factory.newPullParser();  
                        xmlPullParser.setInput(new StringReader(mContentXml));
                        int eventType = xmlPullParser.getEventType();  
                            
                        while (true) {  
                            if (eventType == XmlPullParser.START_DOCUMENT) {  
                                startDocument(xmlPullParser);  
                            } else if(eventType == XmlPullParser.START_TAG){  
                                startTag(xmlPullParser);  
                            } else if(eventType == XmlPullParser.END_TAG){  
                                endTag(xmlPullParser);  
                            } else if(eventType == XmlPullParser.TEXT) {  
                                startText(xmlPullParser);  
                            } else if(eventType == XmlPullParser.END_DOCUMENT) {
                                endDocument(xmlPullParser);  
                                break;  
                            }  
                  
                            try {  
                                // Same as the first overload: elements read by a hook with
                                // nextText() get no endTag call.
                                eventType = xmlPullParser.next();  
                            } catch (XmlPullParserException e) {  
                                throw e;  
                            }  
                        }  
                    } catch (XmlPullParserException e) {  
                        e.printStackTrace();  
                        if (mOnParserListener != null) {
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    mOnParserListener.onFinished(mInfoDataList);
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (mOnParserListener != null) {
                            mHandler.post(new Runnable() {

                                @Override
                                public void run() {
                                    mOnParserListener.onFinished(mInfoDataList);
                                }
                            });
                        }
                    }
                }
                
            }
        }).start();
    }

    /**
     * Gives each parse its own new list, so entries never carry over from an earlier parse.
     */
    protected void startDocument(XmlPullParser xmlPullParser ) {
        mInfoDataList = new ArrayList<DataType>();
        if (mOnParserListener != null) {
            mHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    mOnParserListener.onStart();
                }
            });
        }
    }
    
    /**
     * onFinished is posted, not called, so subclasses that still change the contents of
     * mInfoDataList after calling super change what the listener later sees.
     */
    protected void endDocument(XmlPullParser xmlPullParser) {
        // Copied into locals so the posted callback gets this parse's listener and list even if a
        // later parse reassigns the fields first.
        final IOnPullParserListener<DataType> listener = mOnParserListener;
        final ArrayList<DataType> list = mInfoDataList;
        if (listener != null) {
            mHandler.post(new Runnable() {
                
                @Override
                public void run() {
                    listener.onFinished(list);
                }
            });
        }
    }
    /**
     * The three tag and text hooks do nothing by default; a subclass overrides only the ones it
     * needs.
     */
    protected void startTag(XmlPullParser xmlPullParser) {}
    protected void startText(XmlPullParser xmlPullParser) {}
    protected void endTag(XmlPullParser xmlPullParser) {}
    
    
    
    /**
     * Both methods are called on the main thread. onFinished may receive null if an error came
     * before any START_DOCUMENT had ever been handled on this instance.
     */
    public interface IOnPullParserListener<DataType> {
        public void onStart();
        public void onFinished(ArrayList<DataType> result);
    }
}
