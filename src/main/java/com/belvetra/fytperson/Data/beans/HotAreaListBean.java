/*
 * Keeps a paged list of hot areas for one query condition, fetched through Protocol_HotArea and
 * cached as an XML file named by savedPath. refresh() resets paging and requests page 1, while
 * downloadNext() requests the page after condition.page until isFull() says the list is complete.
 * Each page arrives in downloadListener.onPreExcuted, which appends the areas, records the total
 * count and page, and saves. onExcuted then sets the status and notifies every ActionListener.
 * load() rebuilds areas, updateTime and the condition from the saved file, and save() writes them
 * back; both refuse while a download is running.
 */
package com.belvetra.fytperson.Data.beans;

import android.app.Application;
import android.content.Context;

import com.belvetra.fytperson.Data.AreaInfo;
import com.belvetra.fytperson.Data.Condition.AreaCondition;
import com.belvetra.fytperson.protocol.Protocol_HotArea;
import com.lib.Logger;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.framework_controller.protocol.Protocol;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

public class HotAreaListBean
{
	/**
	 * Compared against System.currentTimeMillis() differences, so this is in milliseconds: 15 days.
	 */
	public static final long UPDATEDATE = 1296000L * 1000;
	
	/**
	 * Callbacks fired by startDownload, downloadListener.onExcuted and stopDownload; a cancelled
	 * download is reported through onDownloadSuccess, not onDownloadFailed.
	 */
	public interface ActionListener
	{
		void onDownloadding(HotAreaListBean bean);

		void onDownloadFailed(HotAreaListBean bean, int errCode, String errDesc);

		void onDownloadSuccess(HotAreaListBean bean);
	}

	/**
	 * status starts as DownlaodSuccess, becomes Downloadding in startDownload, takes a final value
	 * in onExcuted, and returns to DownlaodSuccess when stopDownload cancels a request.
	 */
	public enum EStatus
	{
		Downloadding, DownlaodSuccess, DownloadFailed
	}

	private HotAreaListBean()
	{
		;
	}

	/**
	 * Throws NullPointerException for a null context or an empty path, and keeps the application
	 * context rather than the context it was given.
	 */
	public HotAreaListBean(Context context, String savedPath)
	{
		if (context == null)
			throw new NullPointerException("can not create areaList instance, param context is null");
		if (savedPath == null || savedPath.length() == 0)
			throw new NullPointerException("can not create areaList instance, param savedPath is null");
		if (context instanceof Application)
			this.app = (Application) context;
		else
			this.app = (Application) context.getApplicationContext();
		this.savedPath = savedPath;
	}

	private Application app = null;
	/**
	 * Millisecond timestamp of the first successful page; 0 means nothing has been downloaded or
	 * the last load failed, which makes isOutOfDate() true.
	 */
	private long updateTime = 0;

	/**
	 * Set from the server's reply on every page and compared with areas.size() in isFull().
	 */
	private int totalCount = 0; // 区域信息总数
	private String savedPath = null; // 要保存的文件相对路径

	/**
	 * Grows page by page and is emptied by refresh(), load() and clear().
	 */
	public Vector<AreaInfo> areas = new Vector<AreaInfo>();

	private boolean m_bIsSaving = false;
	private boolean m_bIsLoadding = false;
	/**
	 * page holds the last page received; it is 0 before any page arrives.
	 */
	private AreaCondition condition = new AreaCondition();
	/**
	 * The request in flight, or null when idle; the listener compares callbacks against it by
	 * identity.
	 */
	private Protocol_HotArea protocol = null;
	private EStatus status = EStatus.DownlaodSuccess;
	private Vector<ActionListener> listeners = new Vector<ActionListener>();
	
	public EStatus getStatus()
	{
		return status;
	}
	
	public boolean isDownloadding()
	{
		if (protocol == null)
			return false;
		return protocol.isRunning();
	}
	
	/**
	 * Writes a resultlist element with update and count attributes, then the condition, then each
	 * area. Returns false when busy; any failure is rethrown after the stream is closed.
	 */
	public synchronized boolean save() throws Exception
	{
		if (m_bIsSaving)
		{
			Logger.d(this, "can not save areaList when saving data!");
			return false;
		}

		if (m_bIsLoadding)
		{
			Logger.d(this, "can not save areaList when loading data!");
			return false;
		}

		if (isDownloading())
		{
			Logger.d(this, "can not save areaList when downloadding data!");
			return false;
		}

		Exception exp = null;
		FileOutputStream fos = null;
		// A single-pass block: the exception is held so the finally can close the stream before it
		// is rethrown.
		do
		{
			try
			{
				File file = GeneralToolkit.createFileInAppDataDir(app, savedPath, true);
				fos = new FileOutputStream(file);
				XmlSerializer serial = XmlPullParserFactory.newInstance().newSerializer();
				serial.setOutput(fos, "UTF-8");

				serial.startTag(null, "resultlist");
				serial.attribute(null, "update", Long.toString(updateTime));
				// count records the number of areas held, not totalCount.
				serial.attribute(null, "count", Integer.toString(areas.size()));
				if (condition != null)
					condition.saveToXml(serial);

				if (areas != null && !areas.isEmpty())
					for (AreaInfo o : areas)
						o.saveToXml(serial);
				serial.endTag(null, "resultlist");
				serial.flush();
			}
			catch (Exception exp1)
			{
				exp = exp1;
			}
			finally
			{
				GeneralToolkit.closeOutputStream(fos);
				fos = null;
			}

		} while (false);

		if (exp != null)
			throw exp;
		return true;
	}

	/**
	 * A listener that is already registered is not added again.
	 */
	public void addActinListener(ActionListener listener)
	{
		if (!listeners.contains(listener))
			listeners.add(listener);
	}
	
	public void removeActionListener(ActionListener listener)
	{
		listeners.remove(listener);
	}
	
	public void clearActionListener()
	{
		listeners.clear();
	}

	/**
	 * Only the first resultlist element is used. areas is cleared only after parsing succeeds, so
	 * a missing or malformed file leaves the current areas in place. On any failure updateTime is
	 * reset to 0 and the exception is rethrown.
	 */
	public synchronized boolean load() throws Exception
	{
		if (m_bIsSaving)
		{
			Logger.d(this, "can not save areaList when saving data!");
			return false;
		}

		if (m_bIsLoadding)
		{
			Logger.d(this, "can not save areaList when loading data!");
			return false;
		}

		if (isDownloading())
		{
			Logger.d(this, "can not save areaList when downloadding data!");
			return false;
		}

		FileInputStream fis = null;
		Exception exp = null;
		do
		{
			try
			{
				fis = app.openFileInput(savedPath);
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document doc = builder.parse(fis);
				areas.clear();

				NodeList list = doc.getElementsByTagName("resultlist");
				if (list != null)
				{
					int len = list.getLength();
					for (int idx = 0; idx < len; ++idx)
					{
						Node node = list.item(idx);
						if (node.getNodeType() != Node.ELEMENT_NODE)
							continue;

						Element el = (Element) node;
						this.updateTime = StringToolkit.getLongFromString(el.getAttribute("update"), 10, 0);
						len = StringToolkit.getIntegerFromString("count", 10, 0);
						condition.resolveFromXml(node);

						Node item = el.getFirstChild();
						while (item != null)
						{
							// Only element children named area, matched without regard to case,
							// become AreaInfo entries; other nodes are skipped.
							if (item.getNodeType() == Node.ELEMENT_NODE && item.getNodeName().equalsIgnoreCase("area"))
							{
								AreaInfo ai = new AreaInfo();
								ai.resolveXml(item);
								this.areas.add(ai);
							}

							item = item.getNextSibling();
						}

						break;
					}

					if (len == 0)
						len = this.areas.size();
				}
			}
			catch (Exception exp1)
			{
				exp = exp1;
			}
			finally
			{
				GeneralToolkit.closeInputStream(fis);
				fis = null;
			}

		} while (false);

		if (exp != null)
		{
			this.updateTime = 0;
			throw exp;
		}
		return true;
	}

	/**
	 * Example: updateTime 0 gives a difference of the whole current time, so the result is true.
	 * Data from 16 days ago gives 1,382,400,000 ms ≥ 1,296,000,000, which is also true.
	 */
	public boolean isOutOfDate()
	{
		return System.currentTimeMillis() - updateTime >= UPDATEDATE;
	}

	/**
	 * Restarts paging from the first page: the running request is cancelled, page, totalCount and
	 * the held areas are reset, then a new one asks for page condition.page + 1, which is page 1.
	 */
	public boolean refresh()
	{
		if (m_bIsSaving)
		{
			Logger.d(this, "can not refresh areaList when saving data!");
			return false;
		}

		if (m_bIsLoadding)
		{
			Logger.d(this, "can not refresh areaList when loading data!");
			return false;
		}

		// Cancelling first unregisters the old request, so its late results cannot land in the
		// cleared list; listeners get onDownloadSuccess from that cancel before onDownloadding for
		// the new request.
		stopDownload();
		condition.page = 0;
		totalCount = 0;
		areas.clear();
		startDownload();
		
		return true;
	}

	/**
	 * Requests page condition.page + 1, or is refused once isFull(). Any running request is
	 * cancelled first, so two quick calls request the same page again rather than skipping one.
	 */
	public boolean downloadNext()
	{
		if (m_bIsSaving)
		{
			Logger.d(this, "can not download Next areaList when saving data!");
			return false;
		}

		if (m_bIsLoadding)
		{
			Logger.d(this, "can not download Next areaList when loading data!");
			return false;
		}

		if (isFull())
		{
			Logger.d(this, "can not download Next areaList, this is last page");
			return false;
		}
		
		stopDownload();
		startDownload();
		
		return true;
	}

	/**
	 * A fresh protocol is made per call and listeners are told before the request is sent. Only a
	 * clone carries page + 1, so this.condition.page advances only when onPreExcuted copies back
	 * the page from the result.
	 */
	private void startDownload()
	{
		status = EStatus.Downloadding;
		
		protocol = new Protocol_HotArea();
		protocol.registExcuteListener(downloadListener);
		
		try
		{
			if (!listeners.isEmpty())
			{
				// Listeners are copied to an array so a callback can add or remove listeners
				// without disturbing the loop.
				ActionListener[] items = new ActionListener[listeners.size()];
				listeners.toArray(items);
				for (ActionListener l : items)
				{
					if (l != null)
						l.onDownloadding(this);
				}
			}
		}
		catch (Exception exp)
		{
			exp.printStackTrace();
		}
		
		AreaCondition condition = this.condition.clone();
		condition.page += 1;
		this.protocol.download(condition);
	}

	/**
	 * Before any page is received (page 0), the current page is reported as 1.
	 */
	public int getCurrentPage()
	{
		return condition.page == 0 ? 1 : condition.page;
	}

	private Protocol.ExcuteListener downloadListener = new Protocol.ExcuteListener()
	{
		@Override
		public void onPreExcuted(Protocol protocol, ExcuteResultData data)
		{
			// Callbacks from a request that has since been replaced or cancelled fail the identity
			// check and are ignored.
			if (protocol == HotAreaListBean.this.protocol && data.success)
			{
				// results layout: [0] the condition echoed with its page, [1] the total count, [2]
				// this page's areas.
				Object[] objs = data.results;
				AreaCondition condition = (AreaCondition) objs[0];
				Integer count = (Integer) objs[1];
				Vector<AreaInfo> data2 = (Vector<AreaInfo>) objs[2];
				if (data2 != null)
					HotAreaListBean.this.areas.addAll(data2);
				HotAreaListBean.this.totalCount = count;
				HotAreaListBean.this.condition.page = condition.page;
				// Stamped only while updateTime is 0, so later pages and refreshes keep the
				// earlier time.
				if (updateTime == 0)
					updateTime = System.currentTimeMillis();
				try
				{
					save();
				}
				catch (Exception exp)
				{
					exp.printStackTrace();
				}
			}
		}

		@Override
		public void onExcutting(Protocol protocol)
		{

		}

		// Sets the final status, saves again, notifies listeners, then detaches and clears
		// protocol so isDownloading() turns false.
		@Override
		public void onExcuted(Protocol protocol, ExcuteResultData data)
		{
			if (protocol == HotAreaListBean.this.protocol)
			{
				if (data.success)
				{
					status = EStatus.DownlaodSuccess;

					try
					{
						save();
					}
					catch (Exception exp)
					{
						exp.printStackTrace();
					}
					
					try
					{
						if (!listeners.isEmpty())
						{
							ActionListener[] items = new ActionListener[listeners.size()];
							listeners.toArray(items);
							for (ActionListener l : items)
							{
								if (l != null)
									l.onDownloadSuccess(HotAreaListBean.this);
							}
						}
					}
					catch (Exception exp)
					{
						exp.printStackTrace();
					}
					
				}
				else
				{
					status = EStatus.DownloadFailed;
					try
					{
						if (!listeners.isEmpty())
						{
							ActionListener[] items = new ActionListener[listeners.size()];
							listeners.toArray(items);
							for (ActionListener l : items)
							{
								if (l != null)
									l.onDownloadFailed(HotAreaListBean.this, (int) data.errCode, data.errMsg);
							}
						}
					}
					catch (Exception exp)
					{
						exp.printStackTrace();
					}
				}

				HotAreaListBean.this.protocol.unregistExcuteListener(downloadListener);
				HotAreaListBean.this.protocol = null;
			}
		}
	};

	/**
	 * Does nothing when idle. Otherwise it unregisters before cancelling, so the cancelled
	 * request's callbacks never reach this bean.
	 */
	public void stopDownload()
	{
		if (protocol != null)
		{
			protocol.unregistExcuteListener(downloadListener);
			protocol.cancel();
			protocol = null;
			
			status = EStatus.DownlaodSuccess;
			try
			{
				if (!listeners.isEmpty())
				{
					ActionListener[] items = new ActionListener[listeners.size()];
					listeners.toArray(items);
					for (ActionListener l : items)
					{
						if (l != null)
							l.onDownloadSuccess(HotAreaListBean.this);
					}
				}
			}
			catch (Exception exp)
			{
				exp.printStackTrace();
			}
		}
	}

	/**
	 * Throws on null and ignores the very object already held; otherwise it stores
	 * condition.clone() and restarts from page 1 through refresh().
	 */
	public void setCondition(AreaCondition condition)
	{
		if (condition == null)
			throw new NullPointerException("can not set condition, param is null!");

		if (this.condition != condition)
		{
			this.condition = condition.clone();
			refresh();
		}
	}
	
	/**
	 * Returns the held object itself; HotAreaListBeanManager sets its fields directly, and these
	 * feed the next request.
	 */
	public AreaCondition getCondition()
	{
		return condition;
	}

	public boolean isSaving()
	{
		return m_bIsSaving;
	}

	public boolean isLoadding()
	{
		return m_bIsLoadding;
	}

	public boolean isDownloading()
	{
		return protocol != null && protocol.isRunning();
	}

	public int size()
	{
		return areas.size();
	}

	public int totalSize()
	{
		return totalCount;
	}

	/**
	 * Example: totalCount 25 with 25 areas gives true. Before any download, totalCount 0, no areas
	 * and page 0 give false, so the first page can be fetched. A reply with total 0 counts as full
	 * only once page is above 1.
	 */
	public boolean isFull()
	{
		return areas.size() == totalCount && (totalCount != 0 || condition.page > 1);
	}

	/**
	 * Only the areas are dropped; totalCount and condition.page are kept.
	 */
	public synchronized void clear()
	{
		areas.clear();
	}
}
