/*
 * Keeps an in-memory catalogue of captured pictures, grouped by community id, together with a
 * table from community id to community name, and stores both as one XML document. Every mutator
 * increments a version counter so callers can tell that the catalogue changed. save writes the XML
 * to a file, can pass it through DesStreamCoder, and copies the result into app-private storage
 * through the Context. load and reloadFromBackUpFile read it back, and fall back to the private
 * copy when the primary file is missing, holds no pictures or cannot be parsed. clearUselessFile
 * and resetPicStatus bring the catalogue and the picture files on disk back into line by deleting
 * files or entries.
 */
package com.lib.camera;

import android.content.Context;
import android.util.Xml;

import com.lib.Logger;
import com.lib.secure.DesStreamCoder;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.exif.PictureInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

/**
 * addCaptureInfo, deleteInfo, deleteInfos and clearUselessFile lock on the instance; the readers,
 * clear, save and resetPicStatus do not take that lock.
 */
public class CaptureMapV2
{
	/**
	 * Maps community id to an inner map from picture id to CaptureInfo. deleteInfo and
	 * resetPicStatus drop an inner map once it becomes empty, but resolvePicMap can load a
	 * community whose inner map is empty.
	 */
	private HashMap<String, HashMap<String, CaptureInfo>> totalMap = new HashMap<String, HashMap<String, CaptureInfo>>();
	
	/**
	 * Community id to display name. An entry is removed whenever its community leaves totalMap
	 * through deleteInfo, deleteInfos or resetPicStatus.
	 */
	private HashMap<String, String> communityMap = new HashMap<String, String>();
	
	/**
	 * Counts modifications, including calls that change nothing, such as deleteInfo on an unknown
	 * id. It is not written by save, so every loaded instance starts at 0.
	 */
	private int version = 0;
	
	public int getVersion()
	{
		return version;
	}
	/**
	 * Copies the community ids into an array, in HashMap iteration order, so the caller can
	 * iterate over them while the map changes.
	 */
	public String[] getAllBelongToId()
	{
		String[] data = new String[totalMap.size()];
		totalMap.keySet().toArray(data);
		return data;
	}
	/**
	 * Returns the live inner map rather than a copy, so changes made through it bypass version and
	 * the lock.
	 */
	public HashMap<String, CaptureInfo> getCommunityPics(String communityId)
	{
		return communityId == null ? null : totalMap.get(communityId);
	}
	public String getCommunityName(String id)
	{
		return id == null ? null : communityMap.get(id);
	}
	/**
	 * Returns null when either id is null, when the community is unknown or when the picture id is
	 * absent.
	 */
	public CaptureInfo getCaptureInfo(String communityId, String picId)
	{
		CaptureInfo info = null;
		if(communityId != null && picId != null)
		{
			HashMap<String, CaptureInfo> map = totalMap.get(communityId);
			if(map != null)
			{
				info = map.get(picId);
			}
		}
		return info;
	}
	/**
	 * Files the picture under info.id and replaces any entry with the same id. The name is removed
	 * first and put back only when non-null, so passing a null name erases the name stored before
	 * for that community.
	 */
	public synchronized void addCaptureInfo(String communityId, String communityName, CaptureInfo info)
	{
		if(communityId != null && info != null)
		{
			version ++;
			HashMap<String, CaptureInfo> map = totalMap.get(communityId);
			if(map == null)
			{
				//当前没有此小区的数据项目
				map = new HashMap<String, CaptureInfo>();
				map.put(info.id, info);
				totalMap.put(communityId, map);
			}
			else
				map.put(info.id, info);
			//保存小区名称
			communityMap.remove(communityId);
			if(communityName != null)
				communityMap.put(communityId, communityName);
		}
	}
	
	/**
	 * Removes one picture. The local file is deleted only when the entry existed and
	 * deleteLocalFile is true. When the community's last picture goes, the community is removed
	 * from both maps.
	 */
	public synchronized void deleteInfo(String communityId, String picId, boolean deleteLocalFile)
	{
		if(communityId != null &&picId != null)
		{
			version ++;
			HashMap<String, CaptureInfo> map = totalMap.get(communityId);
			if(map != null)
			{
				CaptureInfo info = map.remove(picId);
				if(info != null && deleteLocalFile)
				{
					GeneralToolkit.deleteFileWithThread(info.path);
				}
				if(map.size() == 0)
				{
					//删除指定小区的图片
					totalMap.remove(communityId);
					communityMap.remove(communityId);
				}
			}
		}
	}
	/**
	 * Removes a whole community and hands the paths of all its pictures to
	 * GeneralToolkit.deleteFilesWithThread, whether or not a name entry exists.
	 */
	public synchronized void deleteInfos(String communityId)
	{
		if(communityId != null)
		{
			version ++;
			HashMap<String, CaptureInfo> map = totalMap.remove(communityId);
			if(map != null)
			{
				// The array has one slot per entry. A null CaptureInfo leaves its slot null, but i
				// still advances, so the array length always equals the map size.
				String[] files = new String[map.size()];
				int i = 0;
				Set<Map.Entry<String, CaptureInfo>> items = map.entrySet();
				for(Map.Entry<String, CaptureInfo> data : items)
				{
					CaptureInfo value = data.getValue();
					if(value != null)
						files[i] = value.path;
					i++;
				}
				GeneralToolkit.deleteFilesWithThread(files);
				map.clear();
				System.gc();
			}
			communityMap.remove(communityId);
		}
	}
	
	/**
	 * Unlike deleteInfos, this empties both maps without touching any picture file on disk.
	 */
	public void clear()
	{
		version ++;
		communityMap.clear();
		totalMap.clear();
		System.gc();
	}
	
	/**
	 * fileName is always the final output. With enableDEs the plain XML first goes to fileName +
	 * "_", is encoded into fileName, and the intermediate file is deleted. For example, "/x/map"
	 * is written as "/x/map_", encoded to "/x/map", and "/x/map_" is removed. Any exception before
	 * the end switches to writing into private storage under backupFilePath.
	 */
	public void save(String fileName, Context context, String backupFilePath, boolean enableDEs)
	{
		String targetFileName = enableDEs ? fileName + "_" : fileName;
		//清空以前的数据
		File file = new File(targetFileName);
		// Deleting an existing target means that createNewFile and the stream below start from an
		// empty file rather than appending to old content.
		if(file.exists())
		{
			//如果已经存在了，则删除已经存在的文件
			file.delete();
			file = new File(targetFileName);
		}
		try
		{
			//创建文件
			file.createNewFile();
			FileOutputStream fos = new FileOutputStream(file);
			// The document layout is a data root holding a shadows element (names) and a pics
			// element (pictures); the readers locate both by tag name, not by position.
			XmlSerializer serial = Xml.newSerializer();
			serial.setOutput(fos, "UTF-8");
			serial.startDocument("UTF-8", true);
			//开始写数据
			serial.startTag(null, "data");
			//保存小区Id和名称对应表
			saveCommNameMap(serial);
			//保存图片对象与小区Id对应表
			savePicMap(serial);
			serial.endTag(null, "data");
			serial.flush();
			fos.close();
			// Encoding runs only after fos.close, so the whole XML is on disk before
			// DesStreamCoder reads it.
			if(enableDEs)
			{
				//加密文件
				DesStreamCoder dc = new DesStreamCoder();
				dc.encodeFile(file, fileName);
				//删除中间加密源文件
				file.delete();
				file = null;
			}
			// The backup is a byte copy of fileName, which after encoding holds encoded data, so
			// the backup carries the same encoding as the primary file and reloadFromBackUpFile
			// must be called with the same flag.
			if(backupFilePath != null && backupFilePath != null
					&& backupFilePath.length() != 0)
			{
				//将生成的文件保存到默认路径
				saveToBackupFile(fileName, context, backupFilePath);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			// From here on, fileName names a private-storage file: backupFilePath + "_" when
			// encoding, else backupFilePath. With backupFilePath "map.bak" and encoding on, the
			// XML goes to "map.bak_", is encrypted into "map.bak", and "map.bak_" is deleted.
			fileName = enableDEs ? backupFilePath + "_" : backupFilePath;
			if(context != null && backupFilePath != null
					&& backupFilePath.length() != 0)
			{
				//用openFileOutput方式再保存一份，确保在存储卡不可用的情况下也可以保存数据
				try
				{
					//删除已经存在的文件
					file.delete();
					context.deleteFile(fileName);
					// Mode 0 is Context.MODE_PRIVATE, which replaces the file rather than
					// appending; deleteFile just above removes any earlier copy first.
					FileOutputStream fos = context.openFileOutput(fileName, 0);
					XmlSerializer serial = Xml.newSerializer();
					serial.setOutput(fos, "UTF-8");
					serial.startDocument("UTF-8", true);
					//开始写数据
					serial.startTag(null, "data");
					//保存小区Id和名称对应表
					saveCommNameMap(serial);
					//保存图片对象与小区Id对应表
					savePicMap(serial);
					serial.endTag(null, "data");
					serial.flush();
					fos.close();
					if(enableDEs)
					{
						//加密文件
						DesStreamCoder dc = new DesStreamCoder();
						// The encrypted result takes the plain backupFilePath name, which is the
						// name reloadFromBackUpFile opens when decrypting.
						context.deleteFile(backupFilePath);
						fos = context.openFileOutput(backupFilePath, 0);
						dc.encrypt(context.openFileInput(fileName), fos);
						fos.close();
						context.deleteFile(fileName);
					}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
	}
	/**
	 * Writes each community as an item element whose id and name travel as attributes, not as
	 * text.
	 */
	private void saveCommNameMap(XmlSerializer serial)throws Exception
	{
		if(serial == null)
			return;
		serial.startTag(null, "shadows");
		Set<Map.Entry<String, String>> items = communityMap.entrySet();
		for(Map.Entry<String, String> data : items)
		{
			serial.startTag(null, "item");
			serial.attribute(null, "id", data.getKey());
			serial.attribute(null, "name", data.getValue());
			serial.endTag(null, "item");
		}
		serial.endTag(null, "shadows");
	}
	/*
	 * 保存图片信息项目；
	 * @param serial : Xml序列化对象
	 */
	private void savePicMap(XmlSerializer serial)throws Exception
	{
		// A null serializer makes this a no-op rather than an error.
		if(serial == null)
			return;
		// The structure is pics, then one item per community with the community id as attribute,
		// then one pic per picture with id and cancelable attributes and one child element per
		// field.
		serial.startTag(null, "pics");
		Set<Map.Entry<String, HashMap<String, CaptureInfo>>> items = totalMap.entrySet();
		Set<Map.Entry<String, CaptureInfo>> infos;
		CaptureInfo info;
		for(Map.Entry<String, HashMap<String, CaptureInfo>> data : items)
		{
			serial.startTag(null, "item");
			serial.attribute(null, "id", data.getKey());
			//读取此小区的所有图片
			infos = data.getValue().entrySet();
			for(Map.Entry<String, CaptureInfo> value : infos)
			{
				info = value.getValue();
				serial.startTag(null, "pic");
				serial.attribute(null, "id", value.getKey());
				// cancelable is always written, while most other fields become child elements only
				// when non-null, because createTag drops null or empty values.
				serial.attribute(null, "cancelable", Boolean.toString(info.couldCancelTransfer));
				createTag(serial, "crecorded", Boolean.toString(info.isUnrecoredCity), null);
				if(info.cityName != null)
					createTag(serial, "cname", info.cityName, null);
				if(info.district != null)
					createTag(serial, "dist", info.district, null);
				if(info.street != null)
					createTag(serial, "street", info.street, null);
				if(info.builddingNo != null)
					createTag(serial, "sno", info.builddingNo, null);
				if(info.name != null)
					createTag(serial, "name", info.name, null);
				if(info.belongToName != null)
					createTag(serial, "pname", info.belongToName, null);
				if(info.path != null)
					createTag(serial, "path", info.path, null);
				// Coordinates and status are always written, since their string forms are never
				// empty; len is written only for a positive fileLength, so a zero length reads
				// back as the CaptureInfo default.
				createTag(serial, "lot", Float.toString(info.longitude), null);
				createTag(serial, "lat", Float.toString(info.latitude), null);
				createTag(serial, "status", Byte.toString(info.status), null);
				if(info.fileLength > 0)
					createTag(serial, "len", Long.toString(info.fileLength), null);
				if(info.province != null)
					createTag(serial, "prov", info.province, null);
				if(info.cityCode != null)
					createTag(serial, "ccode", info.cityCode, null);
				if(info.userName != null)
					createTag(serial, "usr", info.userName, null);
				if(info.password != null)
					createTag(serial, "pwd", info.password, null);
				// Appends a nested src element only when info.exif_src is set.
				saveExifSrcInfo(serial, info);
				serial.endTag(null, "pic");
			}
			serial.endTag(null, "item");
		}
		serial.endTag(null, "pics");
	}
	/**
	 * For numeric fields of PictureInfo, -1 means unset and no element is written; string fields
	 * go straight to createTag, which skips null or empty values.
	 */
	private void saveExifSrcInfo(XmlSerializer serial, CaptureInfo info)throws Exception
	{
		if(serial == null || info == null)
			return;
		PictureInfo src = info.exif_src;
		if(src != null)
		{
			serial.startTag(null, "src");
			if(src.name != null && src.name.length() != 0)
				serial.attribute(null, "name", src.name);
			if(src.path != null && src.path.length() != 0)
				serial.attribute(null, "path", src.path);
			createTag(serial, "title", src.title, null);
			createTag(serial, "artist", src.artist, null);
			createTag(serial,"prog", src.programName, null);
			if(src.width != -1)
				createTag(serial, "w", Integer.toString(src.width), null);
			if(src.height != -1)
				createTag(serial, "h", Integer.toString(src.height), null);
			if(src.dpiHorizontal != -1)
				createTag(serial, "dpih", Integer.toString(src.dpiHorizontal), null);
			if(src.dpiVertical != -1)
				createTag(serial, "dpiw", Integer.toString(src.dpiVertical), null);
			if(src.ResolveUnit != -1)
				createTag(serial, "resol", Integer.toString(src.ResolveUnit), null);
			createTag(serial, "manufecturer", src.manufacturer, null);
			createTag(serial, "dev", src.device, null);
			createTag(serial, "fn", src.fnumber, null);
			createTag(serial, "fnmax", src.fnumber_max, null);
			createTag(serial, "exptime", src.exposure_time, null);
			createTag(serial, "isospeed", src.iso_speed, null);
			if(src.focus_distance != -1)
				createTag(serial, "focusdis", Integer.toString(src.focus_distance), null);
			if(src.focusDistance35mm != -1)
				createTag(serial, "focusdis35", Integer.toString(src.focusDistance35mm), null);
			if(src.brightless != -1)
				createTag(serial, "bright", Integer.toString(src.brightless), null);
			if(src.brightless != -1)
				createTag(serial, "bright", Integer.toString(src.brightless), null);
			if(src.fileSize != -1)
				createTag(serial, "size", Long.toString(src.fileSize), null);
			if(src.captureTime != -1)
				createTag(serial, "tms", Long.toString(src.captureTime), null);
			createTag(serial, "date", src.dateTime, null);
			createTag(serial, "wbelan", src.white_balanceDesc, null);
			createTag(serial, "ver", src.exif_ver, null);
			if(src.latitude != -1)
				createTag(serial, "lat", Float.toString(src.latitude), null);
			if(src.longitude != -1)
				createTag(serial, "lot", Float.toString(src.longitude), null);
			if(src.gpsHeight != -1)
				createTag(serial, "gpsh", Float.toString(src.gpsHeight), null);
			createTag(serial, "remark", src.remark, null);
			serial.endTag(null, "src");
		}
	}
	/**
	 * Writes nothing when the value is null or empty and no attributes are given; for example,
	 * value "" with attrs null produces no element at all. Every caller in this class passes null
	 * attrs, so only text content is produced.
	 */
	private void createTag(XmlSerializer serial, String tagName, String value, HashMap<String, String> attrs)throws Exception
	{
		if(serial == null || tagName == null || ((value == null || value.length() == 0) && (attrs == null || attrs.isEmpty())))
			return;
		serial.startTag(null, tagName);
		if(value != null)
			serial.text(value);
		if(attrs != null)
		{
			Set<Map.Entry<String, String>> items = attrs.entrySet();
			String key, avalue;
			for(Map.Entry<String, String> entry : items)
			{
				key = entry.getKey();
				avalue = entry.getValue();
				if(key != null && avalue != null)
				{
					serial.attribute(null, key, avalue);
				}
			}
		}
		serial.endTag(null, tagName);
	}
	/*
	 * 载入缓存映射表
	 * @param fileName : 文件全路径
	 * @param context : 备份文件的上下文
	 * @param backupFilePath : backup文件名
	 * @param enableDes : 文件是否经过加密
	 */
	public static CaptureMapV2 load(String fileName, Context context, String backupFilePath, boolean enableDes)
	{
		// Returns null for a null fileName, and also when parsing fails while context or
		// backupFilePath is null. Otherwise it returns a parsed or empty instance whose version is
		// 0.
		if(fileName == null)
			return null;
		CaptureMapV2 result = null;
		boolean readed = false;
		File file = new File(fileName);
		// With no regular file at fileName, the result comes from the backup when context and a
		// non-empty backup name are given, and is a new empty catalogue otherwise.
		if(!file.exists() || !file.isFile())
		{
			//第一次加载，并不是真正加载；
			result = (context == null || backupFilePath == null || backupFilePath.length() == 0) ? new CaptureMapV2() :
				reloadFromBackUpFile(context, backupFilePath, enableDes);
			return result;
		}
		try
		{
			result = new CaptureMapV2();
			if(enableDes)
			{
				//文件经过加密了，先解密
				DesStreamCoder dc = new DesStreamCoder();
				// Decoding writes the plain XML to fileName + "_tmp", and that file, not the
				// encoded one, is parsed; it is deleted after parsing.
				file = dc.decodeFile(fileName, fileName + "_tmp");
			}
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			Document doc = factory.newDocumentBuilder().parse(file);
			//解析小区Id和小区名称对应表
			result.communityMap.putAll(CaptureMapV2.resolveCommIdMap(doc));
			//解析图片对象与小区Id对应数据
			result.totalMap.putAll(CaptureMapV2.resolvePicMap(doc));
			// Set right after both maps are filled, so an exception raised later (while deleting
			// the temp file or counting) still returns the parsed result instead of falling back.
			readed = true;
			if(enableDes && file != null)
			{
				file.delete();
			}
			// A file that parses but holds no pictures is treated like a lost one and replaced by
			// the backup contents, even if the backup is empty as well.
			if(result.getCount() == 0 && context != null && backupFilePath != null)
			{
				//从备份文件取数据
				result = null;
				result = CaptureMapV2.reloadFromBackUpFile(context, backupFilePath, enableDes);
			}
		}
		catch(Exception e)
		{
			if(readed)
			{
				return result;
			}
			else
			{
				e.printStackTrace();
			}
			//如果有错误，则从备份文件列表
			result = null;
			// Reached only when parsing failed. Without a context or backup name, result stays
			// null.
			if(context != null && backupFilePath != null)
			{
				result = CaptureMapV2.reloadFromBackUpFile(context, backupFilePath, enableDes);
			}
		}
		return result;
	}
	/**
	 * Deletes every regular file in the picture directory that no catalogued picture or its
	 * original references. When picPath is null, the directory of the first path met in HashMap
	 * order is used; for example, "/sd/pics/a.jpg" gives "/sd/pics". If no picture has a path, new
	 * File(null) throws, the catch below handles it, and nothing is deleted.
	 */
	public synchronized void clearUselessFile(String picPath)
	{
		// Used as a set: keys and values are the same path.
		HashMap<String, String> paths = new HashMap<String, String>(64);
		Set<Map.Entry<String, HashMap<String, CaptureInfo>>> items = totalMap.entrySet();
		Set<Map.Entry<String, CaptureInfo>> infos;
		CaptureInfo info;
		for(Map.Entry<String, HashMap<String, CaptureInfo>> item : items)
		{
			HashMap<String, CaptureInfo> map = item.getValue();
			infos = map.entrySet();
			for(Map.Entry<String, CaptureInfo> info_item : infos)
			{
				info = info_item.getValue();
				if(info.path != null)
				{
					paths.put(info.path, info.path);
					if(picPath == null)
					{
						int index = info.path.lastIndexOf("/");
						if(index != -1)
						{
							picPath = info.path.substring(0, index);
						}
					}
				}
				// Originals referenced through exif_src are kept as well, but only when
				// isSourceFileExist reports them.
				if(info.isSourceFileExist())
				{	
					paths.put(info.exif_src.path, info.exif_src.path);
				}
			}
		}
		try
		{
			// Subdirectories are never entered, and only direct regular files are candidates.
			File dir = new File(picPath);
			if(!dir.exists() || dir.isFile())
				return;
			File[] files = dir.listFiles();
			if(files != null)
			{
				int len = files.length;
				for(int i = 0; i < len; i ++)
				{
					if(!files[i].isFile())
						continue;
					// Matching uses getAbsolutePath, so a picture stored under a relative or
					// differently spelled path does not match and its file is deleted.
					if(!paths.containsKey(files[i].getAbsolutePath()))
					{
						files[i].delete();
						files[i] = null;
					}
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 *从备份文件列表加载文件；
	 * @param context : 文件的上下文
	 * @param backupFilePath : 备份文件名
	 * @param enableDes : 备份文件是否经过加密
	 */
	public static CaptureMapV2 reloadFromBackUpFile(Context context, String backupFilePath,
			boolean enableDes)
	{
		// Never returns null: missing arguments and any failure both yield an empty catalogue.
		CaptureMapV2 result = null;
		if(context == null || backupFilePath == null || backupFilePath.length() == 0)
			return new CaptureMapV2();
		try
		{
			result = new CaptureMapV2();
			FileInputStream fis;
			if(enableDes)
			{
				//解密数据
				fis = context.openFileInput(backupFilePath);
				//删除旧的文件
				context.deleteFile(backupFilePath + "_");
				// With enableDes the private backup is decrypted into backupFilePath + "_", which
				// is then parsed and deleted afterwards; it is the same intermediate name that
				// save uses.
				FileOutputStream fos = context.openFileOutput(backupFilePath + "_", 0);
				DesStreamCoder dc = new DesStreamCoder();
				dc.decrypt(fis, fos);
				fos.close();
				fis.close();
				fis = context.openFileInput(backupFilePath + "_");
			}
			else
			{
				fis = context.openFileInput(backupFilePath);
			}
			//读取文件信息
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			Document doc = factory.newDocumentBuilder().parse(fis);
			result.communityMap.putAll(CaptureMapV2.resolveCommIdMap(doc));
			result.totalMap.putAll(CaptureMapV2.resolvePicMap(doc));
			if(fis != null)
			{
				fis.close();
			}
			if(enableDes)
			{
				//删除旧的文件
				context.deleteFile(backupFilePath + "_");
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			result = new CaptureMapV2();
		}
		return result;
	}
	//将文件复制到应用私有目录作为备份
	private void saveToBackupFile(String fileName, Context context, String backupFilePath)
	{
		// Copies fileName byte for byte into private storage under backupFilePath, 20 KiB at a
		// time. The loop ends when read returns -1 at end of stream. Any failure, including a null
		// context, is printed and leaves the backup unchanged or missing.
		try
		{
			File file = new File(fileName);
			if(!file.exists() || file.isDirectory())
				return;
			//删除旧的文件
			context.deleteFile(backupFilePath);
			FileOutputStream fos = context.openFileOutput(backupFilePath, 0);
			FileInputStream fis = new FileInputStream(file);
			byte[] data = new byte[20 * 1024];
			int len;
			while((len = fis.read(data)) > 0)
			{
				fos.write(data, 0, len);
			}
			fos.flush();
			fos.close();
			fis.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * 解析小区Id和小区名称映射表
	 * @throws Exception
	 */
	public static HashMap<String, String> resolveCommIdMap(Document doc)throws Exception
	{
		// Gathers the item children of every shadows element in the document. An item missing
		// either attribute, or having an empty id or name, is skipped, and for a repeated id the
		// later item wins.
		HashMap<String, String> result = new HashMap<String, String>();
		if(doc == null)
			return result;
		NodeList commList = doc.getElementsByTagName("shadows");
		if(commList != null)
		{
			String tag;
			int len = commList.getLength();
			for(int i =0 ; i < len; i ++)
			{
				Node node = commList.item(i);
				// Only element nodes count; the whitespace text between elements is skipped.
				if(node.getNodeType() != Node.ELEMENT_NODE)
					continue;
				tag = node.getNodeName();
				NodeList childs = node.getChildNodes();
				if(childs != null)
				{
					int childCount = childs.getLength();
					for(int j = 0; j < childCount; j ++)
					{
						String commid = null, commName = null;
						node = childs.item(j);
						if(node.getNodeType() != Node.ELEMENT_NODE)
							continue;
						tag = node.getNodeName();
						if(tag == null || !tag.equals("item"))
							continue;
						NamedNodeMap attrs = node.getAttributes();
						if(attrs == null)
							continue;
						node = attrs.getNamedItem("id");
						if(node != null)
							commid = node.getNodeValue();
						node = attrs.getNamedItem("name");
						if(node != null)
							commName = node.getNodeValue();
						if(commid != null && commid.length() != 0 && commName != null
								&& commName.length() != 0)
							result.put(commid, commName);
					}
				}
			}
		}
		return result;
	}
	/**
	 * 解析图片对象与小区Id对应表;
	 * @param doc: 文档数据
	 * @return: 返回解析的信息
	 * @throws Exception
	 */
	public static HashMap<String, HashMap<String, CaptureInfo>> resolvePicMap(Document doc)throws Exception
	{
		// Walks pics, then item (community), then pic, and builds one CaptureInfo per pic with a
		// non-null id. A number that fails to parse in lot, lat or len throws out of this method,
		// which makes load fall back to the backup.
		HashMap<String, HashMap<String, CaptureInfo>> result = new HashMap<String, HashMap<String,CaptureInfo>>();
		if(doc == null)
			return result;
		NodeList pics = doc.getElementsByTagName("pics");
		if(pics != null)
		{
			String tag;
			Node item;
			HashMap<String, CaptureInfo> infoMap;
			int len = pics.getLength();
			NamedNodeMap attrs ;
			NodeList items;
			for(int i =0; i < len; i ++)
			{
				item = pics.item(i);
				if(item.getNodeType() != Node.ELEMENT_NODE)
					continue;
				items = item.getChildNodes();
				if(items == null)
					continue;
				item = item.getFirstChild();
				while(item != null)
				{
					if(item.getNodeType() != Node.ELEMENT_NODE)
					{
						item = item.getNextSibling();
						continue;
					}
					tag = item.getNodeName();
					if(tag == null || !tag.equals("item"))
					{
						item = item.getNextSibling();
						continue;
					}
					attrs = item.getAttributes();
					if(attrs == null)
					{
						item = item.getNextSibling();
						continue;
					}
					Node id = attrs.getNamedItem("id");
					if(id == null)
					{
						item = item.getNextSibling();
						continue;
					}
					String commid = id.getNodeValue();
					if(commid == null)
					{
						item = item.getNextSibling();
						continue;
					}
					// The inner map is created before any pic is read, so a community item without
					// valid pics still appears with an empty map; isEmpty then reports false while
					// getCount gives 0.
					infoMap = result.get(commid);
					if(infoMap == null)
					{
						infoMap = new HashMap<String, CaptureInfo>();
						result.put(commid, infoMap);
					}
					NodeList picList = item.getChildNodes();
					if(picList == null)
					{
						item = item.getNextSibling();
						continue;
					}
					String picTag;
					Node picNode;
					NamedNodeMap picAttrs;
					int picCount = picList.getLength();
					for(int j = 0; j < picCount; j++)
					{
						picNode = picList.item(j);
						if(picNode.getNodeType() != Node.ELEMENT_NODE)
							continue;
						picTag = picNode.getNodeName();
						if(picTag == null || !picTag.equals("pic"))
							continue;
						picAttrs = picNode.getAttributes();
						if(picAttrs == null)
							continue;
						Node pid = picAttrs.getNamedItem("id");
						Node cancelable = picAttrs.getNamedItem("cancelable");
						// Defaults to true when the attribute is missing or empty; otherwise
						// Boolean.parseBoolean gives true only for "true", ignoring case.
						boolean couldCancel = true;
						if(cancelable != null)
						{
							String cancel = cancelable.getNodeValue();
							if(cancel != null && cancel.length() != 0)
								couldCancel = Boolean.parseBoolean(cancel);
						}
						if(pid == null)
							continue;		
						NodeList nodes = picNode.getChildNodes();
						if(nodes == null || pid.getNodeValue() == null)
							continue;
						int nodeCount = nodes.getLength();
						Node node;
						CaptureInfo info = new CaptureInfo();
						info.id = pid.getNodeValue();
						// belongTo is not stored as a child element; it is restored from the
						// enclosing item's id.
						info.belongTo = commid;
						info.couldCancelTransfer = couldCancel;
						for(int k = 0; k < nodeCount; k++)
						{
							node = nodes.item(k);
							if(node.getNodeType() != Node.ELEMENT_NODE)
								continue;
							picTag = node.getNodeName();
							// Only the first child's value is read, which is the text of an
							// element holding plain text. An empty element gives null and leaves
							// the field unchanged.
							Node vnode = node.getFirstChild();
							String value = null;
							if(vnode != null)
								value = vnode.getNodeValue();
							if(picTag == null)
								continue;
							if(picTag.equals("name"))
								info.name = value;
							else if(picTag.equals("path"))
								info.path = value;
							else if(picTag.equals("pname"))
								info.belongToName = value;
							else if(picTag.equals("lot"))
							{
								if(value != null && value.length() != 0)
									info.longitude = Float.parseFloat(value);
							}
							else if(picTag.equals("lat"))
							{
								if(value != null && value.length() != 0)
									info.latitude = Float.parseFloat(value);
							}
							else if(picTag.equals("status"))
							{
								// A malformed status does not abort loading the way other numeric
								// fields do; "abc", for example, becomes status 1.
								try
								{
									if(value != null && value.length() != 0)
										info.status = Byte.parseByte(value);
								}
								catch(Exception e)
								{
									e.printStackTrace();
									info.status = 1;
								}
							}
							else if(picTag.equals("len"))
							{
								if(value != null && value.length() != 0)
									info.fileLength = Long.parseLong(value);
							}
							else if(picTag.equals("prov"))
								info.province = value;
							else if(picTag.equals("ccode"))
								info.cityCode = value;
							else if(picTag.equals("usr"))
								info.userName = value;
							else if(picTag.equals("pwd"))
								info.password = value;
							else if(picTag.equals("crecorded"))
							{
								if(value != null && value.length() != 0)
									info.isUnrecoredCity = Boolean.parseBoolean(value);
							}
							else if(picTag.equals("cname"))
								info.cityName = value;
							else if(picTag.equals("dist"))
								info.district = value;
							else if(picTag.equals("street"))
								info.street = value;
							else if(picTag.equals("sno"))
								info.builddingNo = value;
							else if(picTag.equals("src"))
							{
								//解析未压缩图片的信息
								info.exif_src = CaptureMapV2.resolveSrcPicInfo(node);
								// resolveSrcPicInfo returns non-null for a non-null node, so
								// toString here is called on a real object.
								Logger.v(info.getClass(), "=========读取未压缩图片信息: " + info.name
										+ " ======\n" + 
										info.exif_src.toString());
							}
						}
						if(info.id != null)
							infoMap.put(info.id, info);
					}
					item = item.getNextSibling();
				}
			}
		}
		return result;
	}
	/*
	 * 解析未压缩图片的信息 ；
	 */
	public static PictureInfo resolveSrcPicInfo(Node node)
	{
		// Fills a PictureInfo from a src element: name and path come from its attributes, the
		// other fields from its child elements. Numbers are converted with StringToolkit helpers,
		// and unknown tags are ignored.
		if(node == null)
			return null;
		PictureInfo result = new PictureInfo();
		NamedNodeMap attrs = node.getAttributes();
		if(attrs != null)
		{
			Node name = attrs.getNamedItem("name");
			Node path = attrs.getNamedItem("path");
			if(name != null)
				result.name = name.getNodeValue();
			if(path != null)
				result.path = path.getNodeValue();
		}
		NodeList child = node.getChildNodes();
		int len = child.getLength();
		String value, tag;
		Node nchild;
		for(int i = 0; i < len; i ++)
		{
			// The node parameter is reused as the loop variable from here on, so the original src
			// node is no longer reachable through it.
			node = child.item(i);
			if(node.getNodeType() != Node.ELEMENT_NODE)
				continue;
			tag = node.getNodeName();
			nchild = node.getFirstChild();
			value = nchild != null ? nchild.getNodeValue() : null;
			//标题
			if(tag.equals("title"))
				result.title = value;
			//图片制作者
			else if(tag.equals("artist"))
				result.artist = value;
			//软件名称
			else if(tag.equals("prog"))
				result.programName = value;
			else if(tag.equals("w"))
				result.width = StringToolkit.getIntegerFromString(value, 10);
			else if(tag.equals("h"))
				result.height = StringToolkit.getIntegerFromString(value, 10);
			else if(tag.equals("dpih"))
				result.dpiHorizontal = StringToolkit.getIntegerFromString(value, 10);
			else if(tag.equals("dpiw"))
				result.dpiVertical = StringToolkit.getIntegerFromString(value, 10);
			else if(tag.equals("resol"))
				result.ResolveUnit = StringToolkit.getIntegerFromString(value, 10);
			//生产厂商
			else if(tag.equals("manufecturer"))
				result.manufacturer = value;
			//设备
			else if(tag.equals("dev"))
				result.device = value;
			//光圈
			else if(tag.equals("fn"))
				result.fnumber = value;
			//最大光圈
			else if(tag.equals("fnmax"))
				result.fnumber_max = value;
			//曝光时间
			else if(tag.equals("exptime"))
				result.exposure_time = value;
			//ISO感光度
			else if(tag.equals("isospeed"))
				result.iso_speed = value;
			//焦距
			else if(tag.equals("focusdis"))
				result.focus_distance = StringToolkit.getIntegerFromString(value, 10);
			//35mm焦距
			else if(tag.equals("focusdis35"))
				result.focusDistance35mm = StringToolkit.getIntegerFromString(value, 10);
			//亮度
			else if(tag.equals("bright"))
				result.brightless = StringToolkit.getIntegerFromString(value, 10);
			//文件大小
			else if(tag.equals("size"))
				result.fileSize = StringToolkit.getLongFromString(value, 10);
			//拍摄时间
			else if(tag.equals("tms"))
				result.captureTime = StringToolkit.getLongFromString(value, 10);
			//拍摄日期
			else if(tag.equals("date"))
				result.dateTime = value;
			//白平衡
			else if(tag.equals("wbelan"))
				result.white_balanceDesc = value;
			//EXIF信息版本
			else if(tag.equals("ver"))
				result.exif_ver = value;
			//纬度
			else if(tag.equals("lat"))
				result.latitude = StringToolkit.getFloatFromString(value);
			//经度
			else if(tag.equals("lot"))
				result.longitude = StringToolkit.getFloatFromString(value);
			//gps高程
			else if(tag.equals("gpsh"))
				result.gpsHeight = StringToolkit.getIntegerFromString(value, 10);
			//用户备注
			else if(tag.equals("remark"))
				result.remark = value;
		}
		return result;
	}
	/*
	 * 重置图片信息的状态；
	 */
	public void resetPicStatus()
	{
		//重置状态信息；
		version ++;
		// Prepares the catalogue for another run. Status 4 becomes 1, status 1 stays, and any
		// other status, or a missing local file, removes the entry and deletes its files. For
		// example, a community holding A (status 4), B (status 2) and C (file gone) keeps only A,
		// now at status 1.
		int len = totalMap.size();
		// Iterating over copied id arrays lets entries be removed from the maps inside the loop
		// without a ConcurrentModificationException.
		String[] commIds = new String[len];
		totalMap.keySet().toArray(commIds);
		for(String commId : commIds)
		{
			HashMap<String, CaptureInfo> map = totalMap.get(commId);
			if(map == null)
				continue;
			String[] picIds = new String[map.size()];
			map.keySet().toArray(picIds);
			for(String picId : picIds)
			{
				CaptureInfo info = map.get(picId);
				// Every visited entry becomes cancelable again, including ones removed just below.
				info.couldCancelTransfer = true;
				File file = new File(info.path);
				if(!file.exists() || !file.isFile())
				{
					file.delete();
					//本地图片不存在
					map.remove(picId);
					// When the compressed file is gone, its original is deleted too, if
					// isSourceFileExist reports it.
					if(info.isSourceFileExist())
					{
						File exifFile = new File(info.exif_src.path);
						exifFile.delete();
					}
				}
				else
				{
					if(info.status == 4)
					{
						//状态4重置为状态1，以确保下次重新上传
						info.status = 1;
					}
					else if(info.status != 1)
					{
						//其他状态的图片从本地删除
						map.remove(picId);
						//如果文件存在，则删除此文件
						GeneralToolkit.deleteFile(info.path);
						if(info.exif_src != null && info.exif_src.path != null)
						{
							GeneralToolkit.deleteFile(info.exif_src.path);
						}
					}
				}
			}
			//此小区没有图片了，则删除此小区的信息；
			if(map.isEmpty())
			{
				totalMap.remove(commId);
				communityMap.remove(commId);
			}
		}
		//系统回收垃圾
		System.gc();
	}
	/**
	 * Sums the sizes of the inner maps; load relies on a result of 0 to decide whether to read the
	 * backup.
	 */
	public int getCount()
	{
		if(totalMap == null)
			return 0;
		int count = 0;
		for(HashMap<String, CaptureInfo> item : totalMap.values())
		{
			if(item != null)
				count += item.size();
		}
		return count;
	}
	/**
	 * Counts communities, not pictures, so a community kept with an empty inner map makes this
	 * false while getCount returns 0.
	 */
	public boolean isEmpty()
	{
		return totalMap == null ? true : totalMap.isEmpty();
	}
}
