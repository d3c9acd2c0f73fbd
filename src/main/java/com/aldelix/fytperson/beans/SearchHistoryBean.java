/*
 * Holds searched community items, split by XML tag into sale, lease and ha groups, plus one
 * combined vector of all of them. load() parses the file at savePath with DOM, and getCommitem
 * builds each group while also appending every parsed item to commItems. That vector is appended
 * to rather than replaced, so it keeps growing across loads until reset() empties all four
 * vectors. save() sorts commItems by name using Chinese collation, writes them under a resultlist
 * root, and then prints the file to standard output.
 */
package com.aldelix.fytperson.beans;

import com.belvetra.fytperson.Data.HouseSource.CommItem;
import com.lib.toolkit.GeneralToolkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * @ClassName: SearchHistoryBean
 * @Description: 搜索记录全部数据封装类
 */
public class SearchHistoryBean
{

	/**
	 * Element names that load() looks up for the sale and lease groups; the ha group uses the
	 * literal "ha".
	 */
	public static final String TAG_SALE = "forsale";
	public static final String TAG_LEASE = "lease";
	private String savePath = null;

	// 判断是否TAG_SALE;
	public boolean isSale = false;

	/**
	 * 全部小区数据
	 */
	public Vector<CommItem> commItems = new Vector<CommItem>();

	/**
	 * Replaced by a new vector on each load, holding the items parsed from TAG_SALE elements.
	 */
	public Vector<CommItem> comms_sale = new Vector<CommItem>();

	public Vector<CommItem> comms_lease = new Vector<CommItem>();
	public Vector<CommItem> comms_ha = new Vector<CommItem>();

	/**
	 * 
	 * @param savedpath
	 */
	public SearchHistoryBean(String savedpath)
	{
		// A file path, used as is by save, load and sysoutFile.
		savePath = savedpath;

	}

	/**
	 * 
	 * 方法描述：保存小区XML <br>
	 */
	public void save()
			throws Exception
	{
		FileOutputStream fos = null;
		// The shared vector is reordered in place, so the file lists items in name order.
		sortCommitems(commItems);
		File file = GeneralToolkit.createFile(savePath, false, true);
		try
		{
			fos = new FileOutputStream(file);

			XmlSerializer xml = XmlPullParserFactory.newInstance().newSerializer();
			xml.setOutput(fos, "UTF-8");
			// The root element wraps the items; each CommItem writes its own element inside it.
			xml.startTag(null, "resultlist");

			// An empty vector still produces a resultlist root with no children.
			if (commItems != null && !commItems.isEmpty())
			{
				for (CommItem commItem : commItems)
				{
					commItem.writeToXml(xml);
				}
			}

			xml.endTag(null, "resultlist");
			xml.flush();
			GeneralToolkit.closeOutputStream(fos);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			GeneralToolkit.closeOutputStream(fos);
		}
		finally
		{
			// Runs whether or not writing succeeded, printing whatever the file currently holds.
			sysoutFile();
		}
	}

	/**
	 * 测试文件读取
	 */
	private void sysoutFile()
	{

		File historyFile = new File(savePath);
		try
		{
			FileReader fileReader = new FileReader(historyFile);
			BufferedReader responseReader = new BufferedReader(fileReader);
			try
			{
				String readLine = null;
				while ((readLine = responseReader.readLine()) != null)
				{
					System.out.println(readLine);
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}

		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 方法描述：读取搜索记录XML <br>
	 */
	@SuppressWarnings("resource")
	public void load()
			throws Exception
	{
		File xmlFile = new File(savePath);
		FileInputStream fis = null;
		// The exception is held so that the stream is closed in finally before it is rethrown to
		// the caller.
		Exception exp = null;
		try
		{
			fis = new FileInputStream(xmlFile);

			DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			Document doc = builder.parse(fis);
			// getElementsByTagName matches at any depth of the document, not only direct children
			// of the root.
			NodeList listsale = doc.getElementsByTagName(TAG_SALE);
			NodeList listlease = doc.getElementsByTagName(TAG_LEASE);
			NodeList listha = doc.getElementsByTagName("ha");

			System.out.println("listlength==========>" + listha.getLength());
			// Each group vector is replaced, while getCommitem appends the same items to
			// commItems.
			comms_sale = getCommitem(listsale);
			comms_lease = getCommitem(listlease);
			comms_ha = getCommitem(listha);

		}
		catch (Exception e)
		{
			e.printStackTrace();
			exp = e;
		}
		finally
		{
			GeneralToolkit.closeInputStream(fis);
		}
		if (exp != null)
		{
			throw exp;
		}
	}

	private Vector<CommItem> getCommitem(NodeList list)
	{
		int len = list.getLength();
		Vector<CommItem> commitems = new Vector<CommItem>();
		for (int i = 0; i < len; i++)
		{
			Node node = list.item(i);
			// Only element nodes are turned into items.
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				CommItem commItem = new CommItem();
				try
				{
					// A node that fails to parse is logged, and its partly filled item is still
					// added to both vectors.
					commItem.readFromXml(node);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				commitems.add(commItem);
				// The same item object is shared between the group vector and the combined vector.
				commItems.add(commItem);
			}
		}
		return commitems;
	}

	/**
	 * 
	 * 方法描述：重置历史 <br>
	 */
	public void reset()
	{
		// Clears the vectors in place, so any caller holding a reference to them sees them
		// emptied.
		commItems.removeAllElements();
		comms_sale.removeAllElements();
		comms_lease.removeAllElements();
		comms_ha.removeAllElements();
	}

	/**
	 * 
	 * 方法描述：小区集合排序 <br>
	 * 
	 * @param items
	 */
	public void sortCommitems(Vector<com.belvetra.fytperson.Data.HouseSource.CommItem> items)
	{
		if (items != null)
		{
			try
			{
				Comparator<com.belvetra.fytperson.Data.HouseSource.CommItem> comp = new Comparator<com.belvetra.fytperson.Data.HouseSource.CommItem>() // 使用接口的方式传递排序规则
				{
					// One Collator for Locale.CHINA is created per comparator and reused for every
					// comparison during the sort.
					Collator myCollator = Collator.getInstance(Locale.CHINA);

					@Override
					public int compare(CommItem str1, CommItem str2)
					{
						int value = myCollator.compare(str1.name, str2.name);
						// Reduces the collator result to -1, 0 or 1; e.g. a raw 37 becomes 1.
						return value < 0 ? -1 : (value > 0 ? 1 : 0);
					}
				};
				// Sorts the vector in place; any exception thrown while comparing is printed and
				// swallowed.
				Collections.sort(items, comp);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
