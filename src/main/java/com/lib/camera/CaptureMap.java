/*
 * Keeps an in-memory index of captured pictures grouped by an owner id, with a name per owner and
 * a reverse lookup from each picture file path, and any source-image path, to its record. The
 * synchronized mutators keep the three maps in step, and some of them bump version so readers can
 * detect changes. save writes the index as XML to a temporary file, optionally encrypted with
 * DesStreamCoder, and then renames it over the target. load parses it back through
 * resolveCommIdMap, resolvePicMap and resolveSrcPicInfo, and falls back to a backup in app-private
 * storage when the file is missing, unreadable or holds no pictures. The remaining methods
 * reconcile the index with the disk: they delete unindexed files, re-read JPEGs, move pictures
 * between folders and prune records by status.
 */
package com.lib.camera;

import android.content.Context;
import android.util.Xml;

import com.lib.Logger;
import com.lib.secure.DesStreamCoder;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.JpgDataAdder;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.exif.PictureInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

/**
 * Only the mutators are synchronized. The getters read the maps without locking, and
 * getCommunityPics hands out the live inner map, so edits made through it change the index without
 * bumping version.
 */
public class CaptureMap {
	//<id_belings_to,<id_pic_id,capture_info>>
	private HashMap<String,HashMap<String,CaptureInfo>>totalMap = new HashMap<String, HashMap<String,CaptureInfo>>();
	//The key path refences to capture_info
	private HashMap<String,CaptureInfo>paths = new HashMap<String, CaptureInfo>();
	//<community_id,community_name>
	private HashMap<String,String>communityMap = new HashMap<String, String>();

	/**
	 * Incremented by addCaptureInfo, deleteInfo, deleteInfos, clear and resetPicStatus, even when
	 * the call changes nothing. load, changeCommName and movePicToAimPath leave it unchanged.
	 */
	private int version = 0;

	//Used to recongnized data changes
	public int getVersion(){
		return version;
	}

	/**
	 * Returns a new array, so later changes to the index do not affect it. The order follows
	 * HashMap iteration and is unspecified.
	 */
	public String[]getAllBelongToId(){
		String[]data = new String[totalMap.size()];
		totalMap.keySet().toArray(data);
		return data;
	}

	/**
	 * Returns null for a null or unknown owner id. Otherwise it returns the stored map itself, not
	 * a copy.
	 */
	public HashMap<String,CaptureInfo>getCommunityPics(String idBelongTo){
		if (idBelongTo ==null)return null;

		return totalMap.get(idBelongTo);
	}

	public String getCommunityName(String idBelongTo){
		if (idBelongTo ==null)return null;

		return communityMap.get(idBelongTo);
	}

	/**
	 * Returns null when either id is null, the owner is unknown, or the owner has no picture with
	 * that id.
	 */
	public CaptureInfo getCaptureInfo(String idBelongTo,String idPic){
		if (idBelongTo ==null || idPic == null)return null;

		CaptureInfo ret = null;
		HashMap<String,CaptureInfo>map = totalMap.get(idBelongTo);
		if (map !=null){
			ret = map.get(idPic);
		}
		return ret;
	}

	/**
	 * Records are keyed by info.id within the owner's map, so adding a second record with the same
	 * id replaces the first. The owner map is created on first use.
	 */
	public synchronized void addCaptureInfo(String idBelongTo,String nameOfPropertyBelongTo,CaptureInfo info){
		if (idBelongTo==null || info == null)return;

		version+=1;
		HashMap<String,CaptureInfo>map = totalMap.get(idBelongTo);
		if (map == null){
			map =new  HashMap<String, CaptureInfo>();
			map.put(info.id, info);
			totalMap.put(idBelongTo, map);
		}else {
			map.put(info.id, info);
		}
		// The stored name is always dropped first and only re-added when nameOfPropertyBelongTo is
		// non-null. Adding "A" and then adding again with a null name leaves the owner with no
		// name.
		communityMap.remove(idBelongTo);
		paths.remove(info.path);
		// Both the picture path and the source-image path point at the same record, so a lookup
		// through either file finds it.
		paths.put(info.path, info);
		if (info.exif_src != null){
			if (info.exif_src.path != null){
			    paths.remove(info.exif_src.path);
			    paths.put(info.exif_src.path, info);
			}
		}

		if (nameOfPropertyBelongTo != null){
			communityMap.put(idBelongTo, nameOfPropertyBelongTo);
		}
	}

	/**
	 * The first argument is the owner id used as the totalMap key. With deleteJpgFile false, the
	 * record leaves the owner map only: its files stay on disk and its paths entries remain.
	 */
	public synchronized void deleteInfo(String idNameOfPropertyBelongTo,String id,boolean deleteJpgFile){
		if (idNameOfPropertyBelongTo == null|| id==null)return;
		version+=1;
		HashMap<String,CaptureInfo>map = totalMap.get(idNameOfPropertyBelongTo);
		if (map !=null){
			CaptureInfo info = map.remove(id);
			if (info!=null && deleteJpgFile){
				GeneralToolkit.deleteFileWithThread(info.path);
				if (info.exif_src !=null )
					GeneralToolkit.deleteFileWithThread(info.exif_src.path);
				paths.remove(info.path);
				if (info.exif_src != null){
					if (info.exif_src.path != null)
					     paths.remove(info.exif_src.path);
				}
			}
			// Removing an owner's last picture also drops the owner and its name, so that
			// getAllBelongToId and isEmpty stop reporting it.
			if (map.size()==0){
				totalMap.remove(idNameOfPropertyBelongTo);
				communityMap.remove(idNameOfPropertyBelongTo);
			}
		}
	}

	/**
	 * Removes a whole owner by id and always deletes every picture file and source file it had,
	 * with no option to keep them. The owner name is dropped even when the owner had no pictures.
	 */
	public synchronized void deleteInfos(String nameOfPropertyBelongTo){
		if (nameOfPropertyBelongTo == null)return;

		version+=1;
		HashMap<String,CaptureInfo>map = totalMap.remove(nameOfPropertyBelongTo);
		if (map !=null){
			String []files = new String[map.size()];
			Vector<String>srcPath = new  Vector<String>();
			int i=0;
			final Set<Entry<String, CaptureInfo>>sets = map.entrySet();
			CaptureInfo info;
			for (final Entry<String, CaptureInfo>entry:sets){
				info = entry.getValue();
				if (info!=null){
					// files is sized to the map, and i advances even for a null record, so the
					// slot of a null record stays null in the array passed to
					// deleteFilesWithThread.
					files[i] = info.path;
					paths.remove(info.path);
					if (info.exif_src != null){
						if ((info.exif_src.path != null)){
						    srcPath.add(info.exif_src.path);
						    paths.remove(info.exif_src.path);
						}
					}
				}
				i++;
			}
			GeneralToolkit.deleteFilesWithThread(files);
			GeneralToolkit.deleteFilesWithThread(srcPath.toArray(new String[srcPath.size()]));
			map.clear();
			System.gc();
		}
		communityMap.remove(nameOfPropertyBelongTo);
	}

	/**
	 * Empties only the in-memory maps. No file on disk is touched.
	 */
	public synchronized void clear(){
		paths.clear();
		version+=1;
		communityMap.clear();
		totalMap.clear();
		System.gc();
	}

	/**
	 * Writes to path+".tmp", or to path+".tmp_" when encrypting, and only then replaces path. For
	 * example, with path "/d/m.xml" and useEnc set, the plain XML goes to "/d/m.xml.tmp_", the
	 * encrypted copy to "/d/m.xml.tmp", and that file is renamed to "/d/m.xml". Any exception is
	 * printed and yields false. The document root is data, holding shadows and then pics.
	 */
	public synchronized boolean save(String path,Context contex,boolean useEnc){
		boolean ret = false;
		String tmp = path+".tmp";
		if (useEnc)tmp+="_";
		File file = new File(tmp);
		// Clears a temporary file left by an earlier run, so that createNewFile starts from an
		// empty file.
		if (file.exists())file.delete();
		try{
			file.createNewFile();
			FileOutputStream stream = new FileOutputStream(file);
			XmlSerializer serial = Xml.newSerializer();
			serial.setOutput(stream, "UTF-8");
			serial.startDocument("UTF-8", true);
			serial.startTag(null, "data");
			saveCommNameMap(serial);
			savePicMap(serial);
			serial.endTag(null, "data");
			serial.flush();
			// The stream is closed before encoding so that the encoder reads the complete
			// document.
			stream.close();
			if (useEnc){
				DesStreamCoder coder = new DesStreamCoder();
				File srcFile = file;
				file = coder.encodeFile(file, tmp.substring(0,tmp.length()-1));
				// The plain-text temporary file is deleted whether or not encoding succeeded. A
				// null result from encodeFile aborts before the target is touched.
				srcFile.delete();
				if (file == null){
					return false;
				}
			}
			// Stripping the trailing underscore makes both branches rename the same name,
			// path+".tmp".
			if (useEnc)tmp = tmp.substring(0,tmp.length()-1);
			file = new File(tmp);
			File dest = new File(path);
			// renameTo may not overwrite an existing file, so the destination is deleted and the
			// rename retried only when the first attempt fails. ret reports whether the rename
			// succeeded.
			if (!file.renameTo(dest)){
				if (dest.exists())dest.delete();
				ret = file.renameTo(dest);
			}else ret = true;

		}catch (final Exception e){
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Emits one item element per owner, with id and name attributes. communityMap never holds a
	 * null name, because addCaptureInfo and changeCommName only put non-null values.
	 */
	private void saveCommNameMap(XmlSerializer serial)throws Exception{
		if (serial == null)return;
		serial.startTag(null, "shadows");
		final Set<Entry<String, String>>sets = communityMap.entrySet();
		for (final Entry<String, String>entry:sets){
			serial.startTag(null, "item");
			serial.attribute(null, "id", entry.getKey());
			serial.attribute(null, "name", entry.getValue());
			serial.endTag(null, "item");
		}
		serial.endTag(null, "shadows");
	}

	/**
	 * Emits pics/item(id=owner)/pic(id, cancelable) with one child element per field. Null strings
	 * are skipped, and so is len when it is not positive. crecorded, lot, lat and status are
	 * always written, and these tag names must match the ones resolvePicMap reads. The pic id
	 * comes from the map key, which equals info.id for records stored through addCaptureInfo.
	 */
	private void savePicMap(XmlSerializer serial)throws Exception{
		if (serial == null)return;
		serial.startTag(null, "pics");
		final Set<Entry<String, HashMap<String,CaptureInfo>>>totalSets = 
			totalMap.entrySet();
		Set<Entry<String, CaptureInfo>>sets;
		CaptureInfo info;
		for (final Entry<String, HashMap<String,CaptureInfo>>totalEntry:totalSets){
			serial.startTag(null, "item");
			serial.attribute(null,"id",totalEntry.getKey());
			sets = (totalEntry.getValue()).entrySet();
			for (final Entry<String, CaptureInfo>entry:sets){
				info = entry.getValue();
				serial.startTag(null,"pic");
				serial.attribute(null, "id", entry.getKey());
				serial.attribute(null, "cancelable", Boolean.toString(info.couldCancelTransfer));
				createTag(serial,"crecorded",Boolean.toString(info.isUnrecoredCity),null);
				if (info.cityName != null)createTag(serial,"cname",info.cityName,null);
				if (info.district != null)createTag(serial,"dist",info.district,null);
				if (info.street != null)createTag(serial,"street",info.street,null);
				if (info.builddingNo != null)createTag(serial,"sno",info.builddingNo,null);
				if (info.name != null)createTag(serial, "name",info.name, null);
				if (info.belongToName != null)createTag(serial, "pname",info.belongToName, null);
				if (info.path != null)createTag(serial, "path",info.path, null);
				createTag(serial, "lot",Float.toString( info.longitude), null);
				createTag(serial, "lat",Float.toString( info.latitude), null);
				createTag(serial, "status",Byte.toString( info.status), null);
				if (info.fileLength > 0)createTag(serial, "len",Long.toString(info.fileLength),null);
				if (info.province != null)createTag(serial , "prov",info.province, null);
				if (info.cityCode != null)createTag(serial , "ccode",info.cityCode, null);
				if ( info.userName != null)createTag(serial, "usr",info.userName, null);
				if (info.password !=null)createTag(serial, "pwd",info.password, null);
				saveExifSrcInfo(serial,info);
				serial.endTag(null,"pic");
			}
			serial.endTag(null, "item");
		}

		serial.endTag(null, "pics");
	}

	/**
	 * The name and path attributes are written only when non-empty. Numeric fields equal to -1 are
	 * treated as unset and omitted, and null or empty strings are dropped by createTag.
	 * dpiHorizontal is written as "dpih" and dpiVertical as "dpiw", which is the same pairing
	 * resolveSrcPicInfo uses when reading.
	 */
	private void saveExifSrcInfo(XmlSerializer serial,CaptureInfo info)throws Exception{
		if (serial == null || info == null)return;
		final PictureInfo exif = info.exif_src;
		if (exif == null)return;
				
		serial.startTag(null, "src");
		if ((exif.name)!= null){
			if (exif.name.length() != 0)
			     serial.attribute(null, "name", exif.name);
		}
		if (exif.path != null){
			if (exif.path.length() != 0)
			    serial.attribute(null, "path", exif.path);
		}
		createTag(serial,"title",exif.title,null);
		createTag(serial,"artist",exif.artist,null);
		createTag(serial,"prog",exif.programName,null);
		if (exif.width != -1)createTag(serial,"w",Integer.toString(exif.width),null);
		if (exif.height != -1)createTag(serial,"h",Integer.toString(exif.height),null);
		if (exif.dpiHorizontal != -1)createTag(serial,"dpih",Integer.toString(exif.dpiHorizontal),null);
		if (exif.dpiVertical != -1)createTag(serial,"dpiw",Integer.toString(exif.dpiVertical),null);
		if (exif.ResolveUnit != -1)createTag(serial,"resol",Integer.toString(exif.ResolveUnit),null);
		createTag(serial,"manufecturer",exif.manufacturer,null);
		createTag(serial,"dev",exif.device,null);
		createTag(serial,"fn",exif.fnumber,null);
		createTag(serial,"fnmax",exif.fnumber_max,null);
		createTag(serial,"exptime",exif.exposure_time,null);
		createTag(serial,"isospeed",exif.iso_speed,null);
		if (exif.focus_distance != -1)createTag(serial,"focusdis",Integer.toString(exif.focus_distance),null);
		if (exif.focusDistance35mm != -1)createTag(serial,"focusdis35",Integer.toString(exif.focusDistance35mm),null);
	
		if (exif.brightless != -1)createTag(serial,"bright",Integer.toString(exif.brightless),null);

		if (exif.brightless != -1)createTag(serial,"bright",Integer.toString(exif.brightless),null);
		if (exif.fileSize != -1)createTag(serial,"size",Long.toString(exif.fileSize),null);
		if (exif.captureTime != -1)createTag(serial,"tms",Long.toString(exif.captureTime),null);
		createTag(serial,"date",exif.dateTime,null);
		createTag(serial,"wbelan",exif.white_balanceDesc,null);
		createTag(serial,"ver",exif.exif_ver,null);
		if (exif.latitude != -1)createTag(serial,"lat",Float.toString(exif.latitude),null);
		if (exif.longitude != -1)createTag(serial,"lot",Float.toString(exif.longitude),null);
		if (exif.gpsHeight != -1)createTag(serial,"gpsh",Float.toString(exif.gpsHeight),null);
		createTag(serial,"remark",exif.remark,null);
		serial.endTag(null, "src");
	}

	/**
	 * Writes nothing when the value is null or empty and no attributes are given, so callers can
	 * pass optional fields without checking them. Every caller in this class passes null for
	 * attrubuts, so each element carries text only.
	 */
	private void createTag(XmlSerializer serial,String tagName,
			String value,HashMap<String,String>attrubuts)throws Exception{
		if (serial == null || tagName == null)return;
		if ((value == null || value.length()==0) && (attrubuts == null || attrubuts.isEmpty()))return;

		serial.startTag(null, tagName);
		if (value != null)serial.text(value);

		if (attrubuts != null){
			final Set<Entry<String, String>>sets = attrubuts.entrySet();
			String key;
			String tmp;
			for (final Entry<String, String>entry:sets){
				key = entry.getKey();
				tmp = entry.getValue();
				if (key == null || tmp == null)continue;
				serial.attribute(null, key, tmp);
			}
		}
		serial.endTag(null, tagName);
	}

	/**
	 * Returns null only for a null path, or when parsing fails and no context or backup name is
	 * available. A missing main file gives an empty map when there is no backup, and otherwise
	 * whatever reloadFromBackUpFile returns.
	 */
	public static CaptureMap load(String path,Context context,String backUp,boolean useEnc){
		if (path == null)return null;

		File file = new File(path);
		CaptureMap ret = null;
		if (file.exists() == false || file.isFile()==false){
			if (context == null || backUp == null || backUp.length() == 0){
				return new CaptureMap();
			}
			return reloadFromBackUpFile(context,backUp,useEnc);
		}

		boolean successed = false;

		try{
			ret = new CaptureMap();
			DesStreamCoder coder;
			if (useEnc){
				coder = new DesStreamCoder();
				// The decrypted copy is written to path+"_tmp" and parsed in place of the
				// original. If decodeFile returns null, builder.parse throws, and control falls
				// into the backup branch below.
				file = coder.decodeFile(path, path+"_tmp");
			}

			final DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			final Document doc = builder.parse(file);
			ret.communityMap.putAll(resolveCommIdMap(doc));
			ret.totalMap.putAll(resolvePicMap(doc));
			// Only this path rebuilds the paths lookup. Maps built by reloadFromBackUpFile start
			// with an empty paths map.
			ret.rebuildPathMap();
			successed = true;
			// remove the decrypted temporary copy
			if (useEnc && file != null){
				file.delete();
			}
			// A file that parses but yields zero pictures is treated like a damaged one. For
			// example, if every stored picture file is missing on disk, resolvePicMap drops them
			// all, getCount returns 0, and the backup is loaded when context and backUp are
			// non-null.
			if (ret.getCount()==0 && (context!=null && backUp!=null)){
				ret = null;
				ret = reloadFromBackUpFile(context,backUp,useEnc);
			}
		}catch (final Exception e){
			// Once parsing has finished, a later exception keeps the parsed map instead of
			// switching to the backup.
			if (!successed){
				e.printStackTrace();
				ret = null;
				if (context!=null && backUp!=null){
				    ret = reloadFromBackUpFile(context,backUp,useEnc);
				}
			}
		}	
		return ret;
	}

	/**
	 * The map is cleared first, so it reflects totalMap exactly. When two records share a file
	 * path, the one visited last wins, and HashMap order decides which that is.
	 */
	private void rebuildPathMap(){
		paths.clear();
		if (totalMap == null)return;
		CaptureInfo info;
		final Collection<HashMap<String, CaptureInfo>>type = 
			totalMap.values();
		Set<Entry<String, CaptureInfo>>typeSets;
		for (final HashMap<String,CaptureInfo>simple:type){
			typeSets = simple.entrySet();
			for (final Entry<String, CaptureInfo>entry:typeSets){
				info = entry.getValue();
				if (info == null)continue;
				if (info.path!=null)
				    paths.put(info.path, info);
				if (info.exif_src != null){
					if (info.exif_src.path != null)
						paths.put(info.exif_src.path, info);
				}
			}
		}
	}

	/**
	 * 清除无用的文件
	 * @param floder 需要检测的目录
	 */
	public synchronized void clearUselessFile(String floder){
		//Get all valid path
		String path = floder;
		// This local map shadows the paths field, and the field is not consulted here. The valid
		// set is rebuilt from totalMap.
		HashMap<String,String>paths = new HashMap<String, String>(64);
		CaptureInfo info;

		final Set<Entry<String, HashMap<String,CaptureInfo>>>sets = 
			totalMap.entrySet();
		HashMap<String,CaptureInfo> items;
		for (final Entry<String, HashMap<String,CaptureInfo>>item:sets){

			items =item.getValue();
			for (final Entry<String, CaptureInfo>item2:items.entrySet()){
				info = item2.getValue();

				if (info.path != null){
					paths.put(info.path, info.path);
					// With no folder given, the folder of the first picture path visited is used,
					// and HashMap order decides which one that is. For example, "/sd/pics/a.jpg"
					// yields "/sd/pics".
					if (path == null){
						int index =info.path.lastIndexOf("/");
						if (index!=-1){
							path = info.path.substring(0, index);
						}
					}
				}

				// A source path joins the keep set only when isSourceFileExist() reports true.
				if (info.isSourceFileExist()){
					paths.put(info.exif_src.path, info.exif_src.path);
				}
			}
		}

		try {
		    // If path is still null because no folder was given and no record has a path, new
		    // File(null) throws NullPointerException. The catch below absorbs it, and nothing is
		    // deleted.
		    File dir = new File(path);
			if (dir.exists() && dir.isFile()==false){
				final File[]files = dir.listFiles();
				if (files !=null){
					final int len = files.length;
					for (int i=0;i<len;i++ ){
					    // Files are matched by the exact string from getAbsolutePath, so stored
					    // paths must be absolute and written the same way, or their files are
					    // deleted. Subdirectories are left alone.
					    if (files[i].isFile() && !paths.containsKey(files[i].getAbsolutePath())){
						    files[i].delete();
						    files[i] = null;
					    }
					}
				}
			}
		}catch(final Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Scans every directory that holds a known path and deletes files that do not appear in paths.
	 * This is synchronized, like the other mutators.
	 */
	public synchronized void clearUselessFile(){
		final Set<Entry<String,CaptureInfo>>sets =  
			paths.entrySet();
		String path;
		String floder;
		final HashMap<String,String>floders = new HashMap<String, String>();
		int index ;
		for (final	Entry<String,CaptureInfo>item:sets){
			path = item.getKey();
			// A path with no "/" contributes no folder, so files next to it are never scanned.
			index = path.lastIndexOf("/");
			if (index != -1){
				floder = path.substring(0,index);
				if (!floders.containsKey(floder)){
					floders.put(floder, floder);
				}
			}
		}
		if (!floders.isEmpty()){
			// This local set shadows the paths field, which is why the membership test below uses
			// this.paths.
			final Set<String> paths = floders.keySet();
			for (final Iterator<String> itor = paths.iterator();itor.hasNext();){
				path = itor.next();
				final File floder2 = new File(path);
				if (floder2.exists()){
					File[] files = floder2.listFiles();
					if (files!=null){
						final int len = files.length;
						for (int i=0;i<len;i++){
							// A plain file is deleted unless its absolute path is a key in the
							// paths field. After a backup load or a clear, that map may be empty,
							// and then no folders are collected and nothing is deleted.
							if (files[i].isFile()&&!this.paths.containsKey(files[i].getAbsolutePath())){
								files[i].delete();
								files[i] = null;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * 当主文件损坏的时候加载备份文件
	 * @param fileName 备份文件的名称(你需要保证备份文件是存在的，否则会出错而返回一个空的根节点
	 * @param useEnc 备份文件是否经过加密
	 * @return 备份文件所包含的根节点
	 */
	public static CaptureMap reloadFromBackUpFile(Context context,String fileName,boolean useEnc){
		// Returns an empty map, never null, when there is no context or no file name.
		if (context == null || fileName == null || fileName.length()==0)return new CaptureMap();
		CaptureMap ret = null;
		try {
			FileInputStream stream ;
			if (useEnc){
				// An encrypted backup is decrypted into fileName+"_" in app-private storage (mode
				// 0 is MODE_PRIVATE), and that copy is then reopened for parsing. The earlier
				// deleteFile removes any leftover copy first.
				stream = context.openFileInput(fileName);
				context.deleteFile(fileName+"_");
				FileOutputStream stream2 = context.openFileOutput(fileName+"_", 0);
				DesStreamCoder cod = new DesStreamCoder();
				cod.decrypt(stream, stream2);
				stream2.close();
				stream.close();
				stream = context.openFileInput(fileName+"_");
			}else {
				stream = context.openFileInput(fileName);
			}
			final DocumentBuilder build = DocumentBuilderFactory.newInstance().newDocumentBuilder();
			final Document doc = build.parse(stream);
			ret = new CaptureMap();
			ret.communityMap.putAll(resolveCommIdMap(doc));
			// paths is not rebuilt here, so the returned map's path lookup stays empty until
			// records are added or rebuildPathMap runs.
			ret.totalMap.putAll(resolvePicMap(doc));
			if (stream!=null)stream.close();
			if (useEnc)context.deleteFile(fileName+"_");
		}catch (Exception e){
			// Any failure, including a missing backup file, yields an empty map, so callers of
			// load get an empty index rather than null on this path.
			e.printStackTrace();
			ret = new CaptureMap();
		}
		return ret;
	}

	/**
	 * Reads every shadows element anywhere in the document and collects its direct item children.
	 * An item is kept only when both id and name are non-empty. For a duplicate id, the item read
	 * last wins.
	 */
	public static HashMap<String,String> resolveCommIdMap(Document doc)throws Exception{
		final HashMap<String,String>ret = new HashMap<String, String>();
		if (doc == null)return ret;
		
		final NodeList comm = doc.getElementsByTagName("shadows");//Community
		if (comm == null)return ret;
		int len = comm.getLength();
		Node node;
		for (int i=0;i<len;i++){
			node = comm.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE)continue;
			final NodeList childNodes = node.getChildNodes();
			if (childNodes == null)continue;
			
			final int chilLen = childNodes.getLength();
			Node chidNode;
			for (int j =0;j<chilLen;j++){
				String commid = null;
				String commName = null;
				chidNode = childNodes.item(j);
				if (chidNode.getNodeType() != Node.ELEMENT_NODE)continue; 
				final String childNodeName = chidNode.getNodeName();//item
				if (childNodeName == null)continue;
				if (childNodeName.equals("item") == false)continue;
				
				final NamedNodeMap attrs = chidNode.getAttributes();
				if (attrs == null)continue;
				Node tmp = attrs.getNamedItem("id");
				if (tmp!=null)
				    commid = tmp.getNodeValue();
				tmp = attrs.getNamedItem("name");
				if (tmp!=null)
				    commName = tmp.getNodeValue();

				if (commid == null || commid.length() ==0 ||
				    commName == null || commName.length() == 0)continue;

				ret.put(commid, commName);
			}
		}
		return ret;
	}

	/**
	 * Builds owner id → (picture id → CaptureInfo) from pics/item/pic elements. Parse errors in
	 * lot, lat, len or crecorded throw NumberFormatException out of this method, so load discards
	 * the whole file and tries the backup.
	 */
	public static HashMap<String,HashMap<String,CaptureInfo>> resolvePicMap(Document doc)throws Exception{
		HashMap<String,HashMap<String,CaptureInfo>> ret = new HashMap<String,HashMap<String,CaptureInfo>>();
		if (doc == null)return ret;
		
		final NodeList pics = doc.getElementsByTagName("pics");
		if (pics == null)return ret;
		final int len = pics.getLength();
		Node node;
		for (int i=0;i<len;i++){
			node = pics.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE)continue;
			final NodeList itemList = node.getChildNodes();
			String tmp;
			Node childNode;
			if (itemList == null)continue;
			childNode = node.getFirstChild();
			while (childNode!=null){
				if (childNode.getNodeType() == Node.ELEMENT_NODE){
					tmp = childNode.getNodeName();
					if (tmp!=null && tmp.equals("item")){
						final NamedNodeMap map = childNode.getAttributes();
						if (map != null){
							Node item = map.getNamedItem("id");
							if (item != null){
								final String id = item.getNodeValue();
								if (id!=null){
									// item elements that repeat an owner id merge into one inner
									// map instead of replacing it.
									HashMap<String,CaptureInfo>data = ret.get(id);
									if (data == null){
										data = new HashMap<String, CaptureInfo>();
										ret.put(id, data);
									}
									final NodeList picInfoList = 
										childNode.getChildNodes();
									Node picNode;
									boolean b_cancel;
									final int picLen = picInfoList == null ? 0 : picInfoList.getLength();
									for (int j=0;j<picLen;j++){
										picNode = picInfoList.item(j);
										if (picNode.getNodeType()!= Node.ELEMENT_NODE)continue;
										// cancelable defaults to true when the attribute is absent
										// or empty. Boolean.parseBoolean turns any present value
										// other than a case-insensitive "true" into false.
										b_cancel = true;

											tmp = picNode.getNodeName();
											if (tmp == null || tmp.equals("pic") == false)continue;
											final NamedNodeMap attrs = picNode.getAttributes();
											if (attrs == null)continue;
											final Node id_tmp = attrs.getNamedItem("id");
											final Node cancel = attrs.getNamedItem("cancelable");
											if (cancel!=null){
												tmp = cancel.getNodeValue();
												if (tmp!=null && tmp.length() != 0){
													b_cancel = Boolean.parseBoolean(tmp);
												}
											}
											if (id_tmp == null)continue;
											final NodeList nodes = 
												picNode.getChildNodes();
											if (nodes == null || id_tmp.getNodeValue()==null)continue;
											final int len3 = nodes.getLength();
											Node node_tmp;
											final CaptureInfo newInfo = new CaptureInfo();
											newInfo.id = id_tmp.getNodeValue();
											newInfo.belongTo = id;
											newInfo.couldCancelTransfer = b_cancel;
											for (int k=0;k<len3;k++){
												node_tmp = nodes.item(k);
												if (node_tmp.getNodeType()!=Node.ELEMENT_NODE)continue;
												tmp = node_tmp.getNodeName();
												// A field's value is the first child node's value.
												// An empty element has no child, which leaves value
												// null, and numeric tags then skip the field.
												Node valueNode = node_tmp.getFirstChild();
												String value = null;
												if (valueNode!=null){
													value = valueNode.getNodeValue();
												}
												if (tmp == null)continue;
												if (tmp.equals("name")){
													newInfo.name = value;
												}else if (tmp.equals("path")){
													newInfo.path = value;
												}else if (tmp.equals("pname")){
													newInfo.belongToName = value;
												}else if (tmp.equals("lot")){
													if (value == null || value.length() == 0)continue;
													newInfo.longitude = Float.parseFloat(value);
												}else if (tmp.equals("lat")){
													if (value == null || value.length() == 0)continue;
													newInfo.latitude = Float.parseFloat(value);
												}else if (tmp.equals("status")){
													try {
														// A malformed status falls back to 1. An empty one
														// keeps the CaptureInfo default, because continue
														// moves on to the next child element.
														if (value == null || value.length() == 0)continue;
														newInfo.status = 
															Byte.parseByte(value);
													}catch (Exception e){
														e.printStackTrace();
														newInfo.status = 1;
													}
												}else if (tmp.equals("len")){
													if (value == null || value.length() == 0)continue;
													newInfo.fileLength = Long.parseLong(value);
												}else if (tmp.equals("prov")){
													newInfo.province = value;
												}else if (tmp.equals("ccode")){
													newInfo.cityCode = value;
												}else if (tmp.equals("usr")){
													newInfo.userName = value;
												}else if (tmp.equals("pwd")){
													newInfo.password = value;
												}else if (tmp.equals("crecorded")){
													if (value == null || value.length() == 0)continue;
													newInfo.isUnrecoredCity = Boolean.parseBoolean(value);
												}else if (tmp.equals("cname")){
													newInfo.cityName = value;
												}else if (tmp.equals("dist")){
													newInfo.district = value;
												}else if (tmp.equals("street")){
													newInfo.street = value;
												}else if (tmp.equals("sno")){
													newInfo.builddingNo = value;
												}else if (tmp.equals("src")){
													// resolveSrcPicInfo returns a non-null object for a
													// non-null node, so the log call can read exif_src
													// directly.
													newInfo.exif_src = resolveSrcPicInfo(node_tmp);
													Logger.v(newInfo.getClass(), 
															"=========读取未压缩图片信息: "+newInfo.name+
															" ======\n"+newInfo.exif_src.toString() );
												}
											}//end for k
											// Records without an id or path are dropped, and so
											// are records whose picture file no longer exists. For
											// example, a pic whose path tag names a deleted file
											// is skipped silently.
											if (newInfo.id == null)continue;
											if (newInfo.path == null)continue;
											//剔出那些没有保存到硬盘的图片
											final File ph = new File(newInfo.path);
											if (ph.exists() == false)continue;

											// A later pic with the same id in the same owner
											// replaces the earlier one.
											data.put(newInfo.id, newInfo);
									}//end for j
								}
							}
						}
					}//end if nodeName equals item
				}//end if node type equals element_node
				childNode = childNode.getNextSibling();
			}
		}
		return ret;
	}

	/**
	 * Reverses saveExifSrcInfo. Unknown tags are ignored, and absent tags leave PictureInfo's own
	 * defaults. Numeric text is converted through StringToolkit helpers rather than Java's parse
	 * methods, so malformed numbers do not throw from here.
	 */
	public static PictureInfo resolveSrcPicInfo(Node srcNode){
		if (srcNode == null)return null;
		final PictureInfo ret = new PictureInfo();
		final NamedNodeMap attrs = srcNode.getAttributes();
		if (attrs != null){
			Node srcItemNode = attrs.getNamedItem("name");
			Node pathNode = attrs.getNamedItem("path");
			if (srcItemNode != null){
				ret.name = srcItemNode.getNodeValue();
			}
			if (pathNode != null){
				ret.path = pathNode.getNodeValue();
			}
		}
		final NodeList child = srcNode.getChildNodes();
		final int len = child.getLength();
		Node item;
		Node nchild;
		String tag;
		String value;
		for (int i=0;i<len;i++){
			item = child.item(i);
			if (item.getNodeType()!= Node.ELEMENT_NODE)continue;
			tag = item.getNodeName();
			nchild = item.getFirstChild();
			if (nchild!=null){
				value =nchild.getNodeValue();
			}else value = null;
			if (tag.equals("title")){
				ret.title = value;
			}else if (tag.equals("artist")){
				ret.artist = value;
			}else if (tag.equals("prog")){
				ret.programName = value;
			}else if (tag.equals("w")){
				ret.width = StringToolkit.getIntegerFromString(value, 10);
			}else if (tag.equals("h")){
				ret.height= StringToolkit.getIntegerFromString(value, 10);
			}else if (tag.equals("dpih")){
				ret.dpiHorizontal = StringToolkit.getIntegerFromString(value, 10);
			}else if (tag.equals("dpiw")){
				ret.dpiVertical = StringToolkit.getIntegerFromString(value, 10);
			}else if (tag.equals("resol")){
				ret.ResolveUnit = StringToolkit.getIntegerFromString(value, 10);
			}else if (tag.equals("manufecturer")){
				ret.manufacturer = value;
			}else if (tag.equals("dev")){
				ret.device = value;
			}else if (tag.equals("fn")){
				ret.fnumber = value;
			}else if (tag.equals("fnmax")){
				ret.fnumber_max = value;
			}else if (tag.equals("exptime")){
				ret.exposure_time = value;
			}else if (tag.equals("isospeed")){
				ret.iso_speed = value;
			}else if (tag.equals("focusdis")){
				ret.focus_distance = StringToolkit.getIntegerFromString(value, 10);
			}else if (tag.equals("focusdis35")){
				ret.focusDistance35mm = StringToolkit.getIntegerFromString(value, 10);
			}else if (tag.equals("bright")){
				ret.brightless = StringToolkit.getIntegerFromString(value, 10);
			}else if (tag.equals("size")){
				ret.fileSize = StringToolkit.getLongFromString(value, 10);
			}else if (tag.equals("tms")){
				ret.captureTime = StringToolkit.getLongFromString(value, 10);
			}else if (tag.equals("date")){
				ret.dateTime = value;
			}else if (tag.equals("wbelan")){
				ret.white_balanceDesc=value;
			}else if (tag.equals("ver")){
				ret.exif_ver = value;
			}else if (tag.equals("lat")){
				ret.latitude = StringToolkit.getFloatFromString(value);
			}else if (tag.equals("lot")){
				ret.longitude = StringToolkit.getFloatFromString(value);
			}else if (tag.equals("gpsh")){
				ret.gpsHeight = StringToolkit.getIntegerFromString(value, 10);
			}else if (tag.equals("remark")){
				ret.remark = value;
			}
		}
		return ret;
	}

	/**
	 * 从pic目录还原原数据信息
	 * @param picPath - 存放图片的目录
	 */
	public void rebuildFromFile(final String picPath){
		final File f = new File(picPath);
		if (f.exists() == false || f.isDirectory() == false)return;

		final File[]files = f.listFiles();
		CaptureInfo info;
		if (files == null)return;
		final int len = files.length;
		String path;
		for (int i=0;i<len;i++){
			if (files[i].isFile() == false)continue;
			path = files[i].getAbsolutePath();
			// Already-indexed files are skipped. After a backup load, paths is empty, so every
			// file in the folder is re-read.
			if (paths.containsKey(path))continue;

			info = CaptureInfo.readFromJpg(path);
			if (info == null){
				files[i].delete();
				files[i] = null;
				continue;
			}else{
				this.addCaptureInfo(info.belongTo, info.belongToName, info);
			}
		}
	}

	/**
	 * The owner's name is replaced only if one is already stored. Each picture's belongToName is
	 * updated and rewritten into its JPEG regardless. An exception from saveToJPGFile stops the
	 * loop partway and propagates.
	 */
	public synchronized void changeCommName(String commId,String newName)throws Exception{
		if (commId == null || newName == null)return;
		String name = communityMap.remove(commId);
		if (name!=null)
		     communityMap.put(commId, newName);
		final HashMap<String,CaptureInfo>pics = totalMap.get(commId);
		if (pics == null || pics.isEmpty())return;
		final JpgDataAdder adder = new JpgDataAdder();
		final Set<Entry<String,CaptureInfo>>sets = pics.entrySet();
		CaptureInfo info;
		for (final Entry<String,CaptureInfo>item:sets){
			info = item.getValue();
			info.belongToName =  newName;
			info.saveToJPGFile(adder);
		}
	}

	/**
	 * Moves each picture whose folder differs from aimSmallPath, and its existing source file to
	 * aimBigPath, naming them by name. paths is rebuilt from scratch during the loop. Returns true
	 * if any picture moved; info.path and the source path change only when their rename succeeds.
	 */
	public synchronized boolean movePicToAimPath(String aimSmallPath,String aimBigPath){
		if (aimSmallPath == null || aimSmallPath.length()==0)return false;
		if (aimBigPath == null || aimBigPath.length() == 0)return false;
		boolean ret = false;
		// paths is cleared up front and refilled only for the records visited below, so an empty
		// totalMap leaves it empty.
		paths.clear();
		File file;
		String aim;
		String path;
		final Collection<HashMap<String, CaptureInfo>> set = totalMap.values();
		Collection<CaptureInfo> items;
		Iterator<CaptureInfo>iitor;
		final JpgDataAdder jpgAdder = new JpgDataAdder();
		for (final Iterator<HashMap<String,CaptureInfo>> itor = set.iterator();itor.hasNext();){
			final HashMap<String,CaptureInfo> map = itor.next();
			items = map.values();
			// A trailing "/" is appended on the first pass, so later passes leave the argument
			// unchanged. For example, "/sd/small" becomes "/sd/small/".
			if (aimSmallPath.lastIndexOf('/')!=aimSmallPath.length()-1){
				aimSmallPath +="/";
			}
			if (aimBigPath.lastIndexOf('/')!=aimBigPath.length()-1){
				aimBigPath +="/";
			}
			CaptureInfo info;
			for (iitor = items.iterator();iitor.hasNext();){
				info = iitor.next();
				file = new File(info.path);
				path = GeneralToolkit.getFileFloder(file);
				// Only pictures outside aimSmallPath are moved, and their source file is
				// considered only in that case. ret becomes true even if the rename below fails,
				// and the JPEG is rewritten either way.
				if (!path.equals(aimSmallPath)){
					ret = true;
					path = aimSmallPath+info.name;
					if (file.renameTo(new File(path)))
					    info.path = path;
					if (info.exif_src !=null){
						if (info.exif_src.path!=null && info.exif_src.path.length()!=0){
							file = new File(info.exif_src.path);
							path = GeneralToolkit.getFileFloder(file);
							if (!path.equals(aimBigPath)){
								if (file.exists()){
								    path = aimBigPath+info.exif_src.name;
								    if (file.renameTo(new File(path)))
								        info.exif_src.path = path;
								}
							}
						 }
					}
					info.saveToJPGFile(jpgAdder);
				}
				//重建paths
				if (info.path!=null){
					paths.put(info.path, info);
				}
				if (info.exif_src!=null){
					if (info.exif_src.path!=null && info.exif_src.path.length()!=0){
						paths.put(info.exif_src.path, info);
					}
				}
			}
		}
		return ret;
	}

	/**
	 * Resets every record's couldCancelTransfer to true and then prunes records. A record whose
	 * file is missing or not a plain file is removed, and its source file is deleted if present.
	 * Status 4 becomes 1, status 1 is kept, and any other status removes the record and deletes
	 * its files. For example, statuses {4, 1, 2} end as {1, 1} with the third record deleted.
	 */
	public synchronized void resetPicStatus(){
		version+=1;
		// The ids are copied to arrays so that entries can be removed from totalMap and the inner
		// maps while looping, without a ConcurrentModificationException.
		final String []ids = new String[totalMap.size()];
		totalMap.keySet().toArray(ids);
		HashMap<String,CaptureInfo> map;
		File file;
		for (final String id:ids){
			map = totalMap.get(id);
			if (map == null)continue;
			final String []picIds = new String[map.size()];
			map.keySet().toArray(picIds);
			CaptureInfo info;
			for (final String picId:picIds){
				info = map.get(picId);
				info.couldCancelTransfer = true;
				file = new File(info.path);
				if (file.exists()==false || file.isFile()==false){
					file.delete();
					map.remove(picId);
					if (info.isSourceFileExist()){
						file = new File(info.exif_src.path);
						file.delete();
					}
					continue;
				}
				if (info.status == 4){
					info.status = 1;
				}else if (info.status != 1){
					map.remove(picId);
					GeneralToolkit.deleteFile(info.path);
					if (info.exif_src != null && info.exif_src.path != null){
						GeneralToolkit.deleteFile(info.exif_src.path);
					}
				}
			}
			// An owner left with no pictures is dropped along with its name, as deleteInfo does.
			if (map.isEmpty()){
				totalMap.remove(id);
				communityMap.remove(id);
			}
		}
		System.gc();
	}

	/**
	 * Sums picture records across all owners. load treats 0 as a reason to try the backup.
	 */
	public int getCount(){
		if (totalMap == null)return 0;
		int len = 0;
		final Collection<HashMap<String, CaptureInfo>> collect = totalMap.values();
		for (HashMap<String, CaptureInfo> map:collect){
			if (map == null)continue;
			len+=map.size();
		}
		return len;
	}

	/**
	 * True when no owner id is present. An owner can stay with an empty inner map, for example
	 * after a caller edits the map returned by getCommunityPics, and then this still reports
	 * false.
	 */
	public boolean isEmpty(){
		return totalMap==null?true:totalMap.isEmpty();
	}

}
