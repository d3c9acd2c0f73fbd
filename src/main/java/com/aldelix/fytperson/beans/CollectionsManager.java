/*
 * Keeps one favourites list per item type (SaleHouse, LeaseHouse, Ha) in a map, loading each list
 * from an XML file in the folder given at construction and writing it back there. load() builds
 * the list class that matches each type, fills it from the file's DOM when the file exists, and
 * stores it in the map. save() reads each list back from the map and serializes it with an XmlPull
 * serializer into a file named collection_ plus the type name. save(type) only has a list to write
 * once load() has stored one for that type, so load must run first.
 */
package com.aldelix.fytperson.beans;

import com.belvetra.fytperson.Data.HouseSource.CommList;
import com.belvetra.fytperson.Data.HouseSource.LeaseHouseList;
import com.belvetra.fytperson.Data.HouseSource.ResultItemList;
import com.belvetra.fytperson.Data.HouseSource.SaleHouseList;
import com.belvetra.general.Data.DataType.EDataItemType;
import com.lib.toolkit.GeneralToolkit;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xmlpull.v1.XmlPullParserFactory;
import org.xmlpull.v1.XmlSerializer;

/**
 * 
 * @ClassName: CollectionsManager
 * @Description: 收藏管理
 */
public class CollectionsManager
{

	/**
	 * 收藏文件保存路径
	 */
	private String savedPath = null;

	/**
	 * 存放所有收藏夹数据对象
	 */
	private HashMap<EDataItemType, ResultItemList> collections = new HashMap<EDataItemType, ResultItemList>();

	/**
	 * Leaves savedPath null; only the String constructor sets it.
	 */
	protected CollectionsManager()
	{
	}

	/**
	 * 构造函数，
	 * 
	 * @param savedFloder
	 *            文件保存路径
	 */
	public CollectionsManager(String savedFloder)
	{
		// An empty string is rejected the same way as null, with a NullPointerException.
		if (savedFloder == null || savedFloder.length() == 0)
		{
			throw new NullPointerException("can not create instance of CollectionsManager, param is null!");
		}
		// Adds a trailing slash unless the last character already is one, so file names can be
		// appended directly; e.g. "/data/fav" becomes "/data/fav/", while "/data/fav/" is kept as
		// is.
		if (savedFloder.lastIndexOf("/") != savedFloder.length() - 1)
		{
			savedPath = savedFloder + "/";
		}
		else
		{
			savedPath = savedFloder;
		}
	}

	/**
	 * 方法描述：通过type获取对应的List <br>
	 * 
	 * @param type
	 * @return
	 */
	public ResultItemList getCollectionList(EDataItemType type)
	{
		// Returns null for any type that load() has not stored yet.
		return collections.get(type);
	}

	/**
	 * 方法描述：载入全部数据 <br>
	 */
	public void load()
	{
		// Only these three types are loaded, so only they ever get a map entry.
		loadCollection(EDataItemType.SaleHouse);
		loadCollection(EDataItemType.LeaseHouse);
		loadCollection(EDataItemType.Ha);
	}

	private ResultItemList loadCollection(EDataItemType type)
	{
		String path = getCollectionFilePath(type);
		ResultItemList list = null;
		// The concrete list class is chosen by type, so each file is parsed by the class that
		// matches its content.
		if (type == EDataItemType.SaleHouse)
		{
			list = new SaleHouseList();
		}
		else if (type == EDataItemType.LeaseHouse)
		{
			list = new LeaseHouseList();
		}
		else if (type == EDataItemType.Ha)
		{
			list = new CommList();
		}
		try
		{
			File file = new File(path);
			// A missing file is not an error: the new empty list is still stored below.
			if (file.exists() && file.isFile())
			{
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				Document doc = builder.parse(file);
				list.resolveXml(doc);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Stored even when parsing threw, so the map may hold an empty or partly filled list.
		collections.put(type, list);
		return list;
	}

	/**
	 * 方法描述：保存所有数据 <br>
	 * 
	 */
	public void save()
	{
		save(EDataItemType.SaleHouse);
		save(EDataItemType.LeaseHouse);
		save(EDataItemType.Ha);
	}

	/**
	 * 方法描述：保存XML <br>
	 * 
	 * @param type
	 */
	public void save(EDataItemType type)
	{
		FileOutputStream fos = null;
		try
		{
			ResultItemList list = getCollectionList(type);
			File file = GeneralToolkit.createFile(getCollectionFilePath(type), false, true);
			fos = new FileOutputStream(file);

			XmlSerializer xml = XmlPullParserFactory.newInstance().newSerializer();
			// Output is written as UTF-8 to the same path that loadCollection reads.
			xml.setOutput(fos, "UTF-8");
			list.writeXml(xml);
			xml.flush();
			// The stream is closed on the normal path here and again in the catch block when
			// anything fails.
			GeneralToolkit.closeOutputStream(fos);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			GeneralToolkit.closeOutputStream(fos);
		}
	}

	/**
	 * 方法描述：设置路径 <br>
	 * 
	 * @param type
	 * @return
	 */
	private String getCollectionFilePath(EDataItemType type)
	{
		// E.g. savedPath "/data/fav/" with SaleHouse gives "/data/fav/collection_SaleHouse"; a
		// null type gives a null path.
		return type == null ? null : savedPath + "collection_" + type.name();
	}

}
