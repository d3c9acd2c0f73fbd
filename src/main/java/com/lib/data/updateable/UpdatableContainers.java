/*
 * Abstract top-level container that loads a group of updateable items from an XML file or stream
 * and writes it back. Loading optionally extracts a zip entry and then decodes with DesStreamCoder
 * into a temporary file, parses the DOM, reads the date and hex version attributes from each
 * root-named element, hands it to onReadRootXmlNode and builds child items through
 * createNewUpdateableObject. Saving runs the same steps in reverse: serialise to a temporary file,
 * encode, compress, then replace the target path. The compress and DES flags and entryName
 * therefore have to match between whoever writes a file and whoever reads it; compression is on
 * and DES off by default.
 */
package com.lib.data.updateable;

import android.util.Xml;

import com.lib.ZipUtil;
import com.lib.secure.DesStreamCoder;
import com.lib.toolkit.FileToolkit;
import com.lib.toolkit.StringToolkit;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Vector;

import javax.crypto.NoSuchPaddingException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

public abstract class UpdatableContainers extends UpdateableObjectGroup {

	public static final String tmpFloder = "tmpUC";
	public static final String STR_ROOT = "root";
	public static final String STR_ITEM = "item";

	/**
	 * Text form of the container date as read from or written to the date attribute; the inherited
	 * long date holds the same moment in milliseconds.
	 */
	public String date = null;
	/**
	 * Read from the root's ver attribute as hexadecimal and written back with Integer.toHexString,
	 * so 255 is stored as ff.
	 */
	public int version = 0;

	public String dateAttrName = "lastupdate";
	public String rootName = STR_ROOT;
	public String itemName = STR_ITEM;

	private boolean useDes = false;
	private boolean useCompress = true;

	/**
	 * Zip entry name used both when extracting on load and when creating the archive on save.
	 */
	public String entryName = null;

	protected abstract void onReadyLoad(); // 即将开始加载
	protected abstract void onLoaded(); // 加载完成

	/**
	 * Turns the text date into the inherited millisecond date in the default time zone, expecting
	 * dashed date fields, a space, then colon-separated time fields; a month field of 3 becomes
	 * Calendar month index 2 because Calendar months count from zero. Null or empty text gives 0.
	 */
	private void convertDateToTimeMillons() {

		if (date == null) {
			super.date = 0;
			return;
		}

		if (date.length() == 0) {
			super.date = 0;
			return;
		}

		try {
			Calendar calendar = Calendar.getInstance();
			String strs[] = date.split(" ");
			String s1[] = strs[0].split("-");
			String s2[] = strs[1].split(":");

			calendar.set(Integer.parseInt(s1[0]), Integer.parseInt(s1[1]) - 1, Integer.parseInt(s1[2]),
					Integer.parseInt(s2[0]), Integer.parseInt(s2[1]), Integer.parseInt(s2[2]));

			super.date = calendar.getTimeInMillis();

		} catch (Exception e) {
			e.printStackTrace();
			// Text without a space or with non-numeric parts lands here, so a plain run of digits
			// is taken as base-10 milliseconds, and anything unparsable gives 0.
			super.date = StringToolkit.parseLongOrDefault(date, 10, 0);
		}
	}

	/**
	 * Returns null for the unset date 0, otherwise the millisecond date formatted by StringToolkit
	 * with '-' as separator.
	 */
	private String getDataStr() {
		if (super.date == 0) {
			return null;
		}

		return StringToolkit.formatTimeMillis(super.date, "-");
	}

	/**
	 * 初始化解析子数据节点
	 * 
	 * @param node
	 */
	private void resolveItem(Node node) {
		if (node == null) {
			return;
		}
		try {
			NodeList nodelistItems = node.getChildNodes();
			if (nodelistItems == null) {
				return;
			}
			int len = nodelistItems.getLength();
			for (int i = 0; i < len; i++) {
				Node nodeItem = nodelistItems.item(i);
				// Only element children become items, so whitespace text and comments between tags
				// are skipped; a null from createNewUpdateableObject sends the element to
				// onResolveNoneUpdateNode instead of the list.
				if (nodeItem.getNodeType() == Node.ELEMENT_NODE) {
					// 获取节点后进行节点的的读取
					// 这里由子类重写

					UpdateableObject obj = createNewUpdateableObject(nodeItem);
					if (obj == null) {
						this.onResolveNoneUpdateNode(nodeItem);
						continue;
					}
					obj.loadNode(nodeItem);

					itemArray.add(obj);

					onResolveItem(obj);
				}
			}
		} catch (Exception e) {
			// An exception stops reading the remaining children but keeps the items already added.
			e.printStackTrace();
		}
	}

	public void enableCompress(boolean enable) {
		useCompress = enable;
	}

	public void enableDesEngypt(boolean enable) {
		useDes = enable;
	}

	public boolean isCompressEnabled() {
		return useCompress;
	}

	public boolean isEngyptEnabled() {
		return useDes;
	}

	/**
	 * Clears the text date and items, then rebuilds them from the file at path, with onReadyLoad
	 * before and onLoaded after. With compression the entry is first extracted to path.tmp; the
	 * DES step then decodes either that file in place or, when nothing was extracted, the source
	 * into path.sec.
	 */
	public void reloadFromXml(String path) throws IOException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, ParserConfigurationException, SAXException {

		date = null; // reset date
		itemArray.clear();

		onReadyLoad(); // call this

		File file = new File(path);
		String strTmp = path;

		// uncompress
		if (useCompress) {
			strTmp += ".tmp";
			File file2 = new File(strTmp);
			ZipUtil.extractEntry(file, file2, entryName);
			file = file2;
		}

		// decode
		if (useDes) {
			// strTmp still equals path only when no extraction ran, which selects decoding into a
			// separate path.sec file instead of decoding in place.
			if (strTmp.equals(path)) {
				DesStreamCoder coder = new DesStreamCoder();
				file = coder.decodeFile(path, path + ".sec");
			} else {
				DesStreamCoder coder = new DesStreamCoder();
				file = coder.decodeFileInPlace(strTmp);
			}
		}

		// resolve
		InputStream inStream = new FileInputStream(file);
		resolveFromStream(inStream);

		// Deletion is skipped when neither option is on, because file is then the caller's own
		// source file.
		if (useDes || useCompress) {
			file.delete();
		}

		onLoaded(); // call this
	}

	/**
	 * Copies the text date and version, and adds the other container's item objects by reference,
	 * so later changes to an item show in both containers.
	 */
	public synchronized void repleaseTo(UpdatableContainers container) {
		if (container == null) {
			return;
		}
		itemArray.clear();

		date = container.date;
		version = container.version;

		Vector<UpdateableObject> tmpVec = container.itemArray;
		if(tmpVec != null) itemArray.addAll(tmpVec);
	}

	public abstract void onReadRootXmlNode(Node node);

	/**
	 * Parses the whole stream as a DOM and processes every element with the root tag name at any
	 * depth, in document order, appending items to itemArray without clearing it.
	 * convertDateToTimeMillons runs whenever dateAttrName is non-empty, even if the attribute is
	 * absent, in which case the previous text date is converted again.
	 */
	public void resolveFromStream(InputStream stream) throws IOException, ParserConfigurationException, SAXException {

		DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		Document xmlDoc = builder.parse(stream);

		NodeList nodelist = xmlDoc.getElementsByTagName(rootName);
		int len = nodelist.getLength();
		for (int j = 0; j < len; j++) {
			Node nodeRoot = nodelist.item(j);
			if (nodeRoot.getNodeType() == Node.ELEMENT_NODE) {
				NamedNodeMap map = nodeRoot.getAttributes();

				if (map != null)
				{
					// date
					if (dateAttrName != null)
					{
						if (dateAttrName.length() != 0)
						{
							Node nodeDate = map.getNamedItem(dateAttrName);
							if (nodeDate != null) {
								date = nodeDate.getNodeValue();
							}
							
							convertDateToTimeMillons();
						}
					}

					// version
					Node nodeVersion = map.getNamedItem("ver");
					if (nodeVersion != null) {
						// Hexadecimal, matching Integer.toHexString in saveToXml; a value of a
						// gives version 10.
						version = StringToolkit.parseInt(nodeVersion.getNodeValue(), 16);
					}
				}

				onReadRootXmlNode(nodeRoot);

				resolveItem(nodeRoot);
			}
		}
	}

	public void resolveFromString(String data, String tempFloder, boolean compress, boolean encrypt) throws IOException, ParserConfigurationException, SAXException {
		if (!data.isEmpty() && !data.isEmpty())
		{
			ByteArrayInputStream stream = new ByteArrayInputStream(data.getBytes());
			resolveFromStream(stream, tempFloder, compress, encrypt);
		}
	}
	
	/**
	 * With a temp folder, copies the source stream into a uniquely named .tmp file there,
	 * optionally extracts the zip entry over it and decodes it in place, parses that file and
	 * deletes it. With a null folder the compress and encrypt flags are ignored and the source is
	 * parsed directly. The caller's stream is never closed here, only the file stream opened on
	 * the temp file.
	 */
	public void resolveFromStream(InputStream srcStream, String tempFloder, boolean compress, boolean encrypt) throws IOException, ParserConfigurationException, SAXException {

		InputStream stream = srcStream;
		File rmFile = null; // 管道输入输出时的临时文件（无论是压缩还是加密都存在临时文件）
		File desFile = null; // 需要使用的文件，解析后删除

		// decode and uncompress
		if (tempFloder != null) {

			// create temp file path
			// 根据当前绝对时间戳+随机数生成文件名
			String strTempFile = Long.toHexString(System.currentTimeMillis()) + Long.toHexString(new SecureRandom().nextLong());
			// The name joins the current time and a random long in hex to make collisions between
			// calls unlikely; a folder already ending in '/' gets no second slash, so cache and
			// cache/ both give cache/<hex>.tmp.
			if (tempFloder.lastIndexOf("/") == tempFloder.length() - 1) {
				strTempFile = tempFloder + strTempFile;
			} else {
				strTempFile = tempFloder + "/" + strTempFile;
			}
			strTempFile += ".tmp";	
			
			rmFile = new File(strTempFile);
			
			if (rmFile != null) {
				// A leftover file with the same name is replaced by an empty one before copying.
				if (rmFile.exists() && rmFile.isFile()) {
					rmFile.delete();
					rmFile.createNewFile();
				}
			}
			
			// create outputstream and copy the source stream to the tempfiel
			{
				OutputStream outputStream = new FileOutputStream(rmFile);

				byte[] buffer = new byte[1024];
				int count = -1;

				// Copies in 1 KB chunks until the source reports end of stream.
				while ((count = srcStream.read(buffer)) != -1)
					outputStream.write(buffer, 0, count);

				outputStream.flush();
				outputStream.close();
			}

			// 获取待使用的文件
			desFile = rmFile;

			// uncompress
			if (compress) {
				// The entry is extracted to a .tmp.tmp file and moved back over the temp name, so
				// decoding and cleanup keep working on one path.
				ZipUtil.extractFileFromZip(strTempFile, strTempFile + ".tmp", entryName);
				desFile = FileToolkit.moveFile(strTempFile + ".tmp", strTempFile);
			}

			// decode
			if (encrypt) {
				DesStreamCoder coder = new DesStreamCoder();
				desFile = coder.decodeFileInPlace(strTempFile);
			}

			// Falls back to the temp path when a step returned no file.
			if (desFile == null) {
				if (strTempFile != null) {
					desFile = new File(strTempFile);
				}
			}

			stream = new FileInputStream(desFile); // get input stream
		}

		resolveFromStream(stream); // 解析内容

		// close stream
		if (stream != srcStream) {
			stream.close();
			stream = null;
		}

		// 清理文件
		if (desFile != null) {
			// With no temp folder desFile stays null, so nothing is deleted.
			desFile.delete();
		}
	}

	public abstract void onWriteRootXmlNode(XmlSerializer serializer);

	/**
	 * 保存数据到xml文件
	 * 
	 * @param path
	 *            文件保存路径
	 * @param online
	 *            是否要去除状态为delete的对象
	 * @throws IOException
	 */
	public void saveToXml(String path, boolean online) throws IOException {

		// Everything is written to path_tmpf first and moved to path only at the end, so a failure
		// while serialising leaves an existing file at path as it was.
		File tmpfile = FileToolkit.createFile(path + "_tmpf", false, true);
		FileOutputStream tmpStream = new FileOutputStream(tmpfile);

		// 生成xml格式数据并写入文件路径
		XmlSerializer serializer = Xml.newSerializer();
		serializer.setOutput(tmpStream, "utf-8");
		serializer.startDocument("utf-8", true);

		serializer.startTag(null, rootName);

		// date
		if (date == null || date.length() == 0) {
			// An empty text date is filled from the millisecond date, so a date set by setDate or
			// loaded as plain digits is still written; with both unset no date attribute appears.
			date = getDataStr();
		}

		if (date != null && date.length() != 0) {
			if (dateAttrName != null && dateAttrName.length() != 0) {
				serializer.attribute(null, dateAttrName, date);
			}
		}

		// version
		serializer.attribute(null, "ver", Integer.toHexString(version));

		// 由子类实现，在此加入更多属性
		onWriteRootXmlNode(serializer);

		// write childs
		writeChilds(serializer, online);

		serializer.endTag(null, rootName);

		serializer.endDocument();
		serializer.flush();

		if (tmpStream != null) {
			tmpStream.close();
			tmpStream = null;
		}

		File orgFile = tmpfile;
		File encdFile = tmpfile;
		File finlFile = tmpfile;
		File rmFile = null;

		// encrypt file
		if (useDes == true) {
			// Encoding runs before compression, the reverse of the load order, so a reader must
			// extract first and decode second.
			DesStreamCoder coder = new DesStreamCoder();

			encdFile = coder.encodeFileInPlace(orgFile.getAbsolutePath());

			finlFile = encdFile;
		}

		// compress file
		if (useCompress == true) {
			File compFile = encdFile;

			String targetPath = compFile.getAbsolutePath() + ".tmp";

			// Zips into a .tmp file beside the working file and moves the archive back over it,
			// keeping a single working path for the final rename.
			rmFile = ZipUtil.zipFile(compFile.getAbsolutePath(), targetPath, entryName); // compress

			compFile = FileToolkit.moveFile(targetPath, encdFile.getAbsolutePath());
			finlFile = compFile;

			rmFile.delete();
			rmFile = null;
		}

		// save file to real path
		File file = new File(path);

		if (file != null) {
			// Removes an existing file at path so renameTo can put the new one in its place.
			if (file.exists() && file.isFile()) {
				file.delete();
			}
		}

		finlFile.renameTo(file);
		finlFile.delete();
	}

	@Override
	public void setDate(long date) {
		// Keeps the text date in step with the millisecond date, giving null for 0; the parent
		// call also pushes the date down to nested groups.
		super.setDate(date);

		this.date = getDataStr();
	}

	public void setDateAttributeName(String attributeName) {
		dateAttrName = attributeName;
	}

	public void setEntryName(String name) {
		entryName = name;
	}

	/**
	 * 设置xml标签名，默认根节点为STR_ROOT，子节点为STR_ITEM
	 * 
	 * @param rootName
	 * @param itemName
	 */
	public void setTagName(String rootName, String itemName) {
		// Null or empty names fall back to the defaults rather than keeping the previous names.
		if (null != rootName && 0 != rootName.length()) {
			this.rootName = rootName;
		} else {
			this.rootName = STR_ROOT;
		}
		if (null != itemName && 0 != itemName.length()) {
			this.itemName = itemName;
		} else {
			this.itemName = STR_ITEM;
		}
	}

}
