/*
 * Holds what is known about one captured picture, including its file, location, owning directory,
 * address parts, upload status and an optional source PictureInfo, and converts it to and from two
 * forms. getVariableData and resolveVariable build and read a run of tagged Variable records,
 * which saveToJPGFile, resolveInfoFromJPGFile and readFromJpg store in the picture file or read
 * back from it through JpgDataAdder. saveToXml and resolveFromXml write and read the same data as
 * a pic element. Both readers assign fields as their tags arrive and leave alone any field whose
 * tag is absent, so they fill in whichever object they are called on.
 */
package com.lib.camera;

import android.util.Log;

import com.lib.lang.Variable;
import com.lib.toolkit.JpgDataAdder;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;
import com.lib.toolkit.exif.PictureInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.Serializable;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xmlpull.v1.XmlSerializer;

public class CaptureInfo implements Serializable{
	
	public static final String TAG = "pic";
	
	/**
	 * Tags for the binary records; resolveVariable switches on them, so each must stay unique and
	 * keep its value for data already written into pictures.
	 */
	public static final short ID_ID = 0;
	public static final short ID_NAME = 1;
	public static final short ID_PATH = 2;
	public static final short ID_EXIF = 3;
	
	public static final short ID_LAT = 4;
	
	public static final short ID_LOT = 5;
	public static final short ID_BT  =6;
	
	public static final short ID_BTNAME = 7;
	
	public static final short ID_STATUS = 8;
	
	public static final short ID_FLEN = 9;
	
	public static final short ID_CITYCODE = 10;
	
	public static final short ID_USER = 11;
	
	public static final short ID_PWD = 12;
	
	public static final short ID_PROV = 13;
	
	public static final short ID_CITYNAME = 14;
	
	public static final short ID_DIST = 15;
	
	public static final short ID_STREET = 16;
	
	public static final short ID_BUILDNO = 17;
	
	public static final short ID_RECO = 18;
	
	/**
	 * Upload states held in status; a new object starts as Status_unUpload.
	 */
	public static final byte  Status_unUpload = 1;
	
	public static final byte  Status_uploaded = 0;
	
	public static final byte  Status_passed = 2;
	
	public static final byte  Status_unPassed = 3;
	
	public static final byte  Status_uploadding = 4;
	
	public static final byte  Status_uploadFailed = 5;
	
	private static final long serialVersionUID = 4071024003322776011L;

	public CaptureInfo(){
		// Field initializers run before this body, so path is still empty here and fileLength ends
		// at 0; call initFileSize again once path is set.
		this.initFileSize();
	}
	public String id = "";
	
	
	/*
	 * 文件名
	 * */
	public String name = "";
	
	/**
	 * 文件路径
	 */
	public String path = "";
	
	/**
	 * 文件原始数据
	 */
	public PictureInfo exif_src = null;
	
	public float latitude = 0.0f;
	
	public float longitude = 0.0f;
	
	/**
	 * parentId, rootId, sendPercent, description and message are written by neither the binary
	 * form nor the XML form.
	 */
	public String parentId = null;
	
	public String rootId = null;
	
	/**
	 * 文件所属保存目录
	 */
	public String belongTo = "";
	
	/**
	 * 文件所属保存目录名称
	 */
	public String belongToName = "";
	
	public byte status = Status_unUpload;
	
	public long fileLength = 0;
	
	/**
	 * 城市行政区划编号
	 */
	public String cityCode = "";
	
	/**
	 * userName and password are written only by saveToXml; getVariableData leaves them out,
	 * although resolveVariable accepts their tags.
	 */
	public String userName = "";
	
	public String password = "";
	
	public float sendPercent = 0.0f;
	
	/**
	 * 该城市是否未被记录
	 */
	public boolean isUnrecoredCity = false;
	
	/**
	 * 所属省份
	 */
	public String province = "";
	
	/**
	 * 所属城市名称
	 */
	public String cityName = "";
	
	/**
	 * 所属区域
	 */
	public String district = "";
	
	/**
	 * 街道编号
	 */
	public String street = "";
	
	/**
	 * 栋号
	 */
	public String builddingNo = "";
	
	public String description = null;
	
	public String uploadType = null;
	
	/**
	 * Written both as a pic attribute and as a child element; resolveFromXml reads the attribute
	 * first and lets the child override it.
	 */
	public boolean couldCancelTransfer = true;
	
	public String message = null;
	
	/**
	 * True only when path names an existing regular file; a directory, a missing file or a null
	 * path gives false.
	 */
	public boolean isCaptureFileExist()
	{
		boolean exist = false;
		if( this.path !=null)
		{
			File file = new File(this.path);
			if(file.exists()&&file.isFile())
			{
				exist = true;
			}
		}
		return exist;
	}
	
	/**
	 * Same test applied to the path held by exif_src; false when exif_src or its path is null.
	 */
	public boolean isSourceFileExist()
	{
		boolean exist = false;
		if(this.exif_src!=null&&this.exif_src.path!=null)
		{
			File file = new File(this.exif_src.path);
			if(file.exists()&&file.isFile())
			{
				exist = true;
			}
		}
		return exist;
	}
	
	/**
	 * Stores the size on disk; a null or empty path, or one that is not an existing file, gives 0.
	 */
	public void initFileSize()
	{
		if( this.path==null||this.path.length()==0)
		{
			this.fileLength = 0;
		}
		else
		{
			File file = new File(this.path);
			if(file.exists()&&file.isFile())
			{
				this.fileLength = file.length();
			}
			else
			{
				this.fileLength = 0;
			}
		}
	}
	
	/**
	 * Reports success when stored data is read and applied to this object.
	 */
	public boolean resolveInfoFromJPGFile(final JpgDataAdder helper)
	{
		boolean okay = false;
		if(helper!=null)
		{
			try{
				// Reads the records stored in the JPG at this.path; if resolveVariable throws
				// partway through, the fields already assigned stay changed while the result is
				// false.
				byte[] data = helper.getData(this.path);
				if (data != null) {
					this.resolveVariable(data, 0);
					okay = true;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return okay;
	}
	
	public boolean saveToJPGFile(final JpgDataAdder helper) {

		byte[] data = null;
		boolean okay = false;
		try {
			data = this.getVariableData();
			if (data != null) {
				// A null helper throws here, is caught, and also yields false.
				helper.setData(this.path, data);
				okay = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Returns false when encoding or writing fails.
		return okay;
	}
	
	/**
	 * Builds a new object from the records in the JPG at path; returns null for a null or empty
	 * path, a file with no stored data, or any exception.
	 */
	public static CaptureInfo readFromJpg(final String path) {

		CaptureInfo info = null;
		if (path != null && path.length() != 0) {
			final JpgDataAdder helper = new JpgDataAdder();
			try {
				byte[] data = helper.getData(path);
				if (data != null) {
					info = new CaptureInfo();
					info.resolveVariable(data, 0);
				}
			} catch (Exception e) {
				info = null;
				e.printStackTrace();
			}
		}
		return info;
	}
	
	public byte[] getVariableData()
	{
		byte[] data = null;
		try
		{
			final Variable val = new Variable();
			final ByteArrayOutputStream os = new ByteArrayOutputStream();
			
			// Records are written in a fixed order, but resolveVariable dispatches on tags, so
			// order does not matter when reading; the one Variable is reused as scratch for every
			// record.
			Variable.writeString(os, val, ID_ID, this.id);
			Variable.writeString(os, val, ID_NAME, this.name);
			Variable.writeString(os, val, ID_PATH, this.path);
			Variable.writeFloat(os, val, ID_LAT, this.latitude, 0.0f);
			Variable.writeFloat(os, val, ID_LOT, this.longitude, 0.0f);
			
			Variable.writeString(os, val, ID_BT, this.belongTo);
			Variable.writeString(os, val, ID_BTNAME, this.belongToName);
			Variable.writeShort(os, val, ID_STATUS, this.status);
			Variable.writeLong(os, val, ID_FLEN, this.fileLength, 0l);
			Variable.writeString(os, val, ID_CITYCODE, this.cityCode);
			Variable.writeString(os, val, ID_CITYNAME, this.cityName);
			
			// The boolean is stored as short 1 or 0, matching the == 1 test in resolveVariable.
			if(this.isUnrecoredCity)
				Variable.writeShort(os, val, ID_RECO, (short)1);
			else
				Variable.writeShort(os, val, ID_RECO, (short)0);
			
			Variable.writeString(os, val, ID_PROV, this.province);
			Variable.writeString(os, val, ID_DIST, this.district);
			Variable.writeString(os, val, ID_STREET, this.street);
			Variable.writeString(os, val, ID_BUILDNO, this.builddingNo);
		
			if(this.exif_src!=null)
			{
				// The PictureInfo's own encoding is wrapped whole as one ID_EXIF record, and is
				// left out when exif_src or its bytes are null.
				byte[] b = this.exif_src.getVariableData();
				if(b!=null)
				{
					val.setBytes(ID_EXIF, b);
					os.write(val.toByteArray());
				}
			}
			
			data = os.toByteArray();
		}
		catch(Exception e)
		{
			// Any failure returns null, never a partial array.
			e.printStackTrace();
			data = null;
		}
		return data;
	}
	
	public void resolveVariable(byte[] data, int begin) throws Exception
	{
		// data must not be null; records are read from begin until the end of the array or the
		// first position where no record can be parsed.
		int dataSize = data.length;
		int index = begin;
		while(index<dataSize)
		{
			Variable var = Variable.getVariable(data, index);
			if(var==null)
				break;
			// Logs each tag in hex at verbose level.
			Log.v("var", "name: "+Integer.toHexString(var.name));
			switch(var.name)
			{
			case CaptureInfo.ID_ID:
				this.id = StringToolkit.createString(var.data, "UTF-8");
				break;
			case CaptureInfo.ID_NAME:
				this.name = StringToolkit.createString(var.data, "UTF-8");
				break;
			case CaptureInfo.ID_PATH:
				this.path = StringToolkit.createString(var.data, "UTF-8");
				break;
			case CaptureInfo.ID_EXIF:
				
				// A payload that PictureInfo cannot resolve clears exif_src rather than keeping
				// the earlier value.
				PictureInfo info = new PictureInfo();
				if(info.resolveFromVariableData(var.data))
				{
					this.exif_src = info;
				}
				else
				{
					this.exif_src = null;
				}
				
				break;
			case CaptureInfo.ID_LAT:
				this.latitude = Variable.getFloat(var.data, 0.0f, 0);
				break;
			case CaptureInfo.ID_LOT:
				this.longitude= Variable.getFloat(var.data, 0.0f, 0);
				break;
			
			case CaptureInfo.ID_BT:
				this.belongTo = StringToolkit.createString(var.data, "UTF-8");
				break;
				
			case CaptureInfo.ID_BTNAME:
				this.belongToName = StringToolkit.createString(var.data, "UTF-8");
				break;
			case CaptureInfo.ID_STATUS:
				// Narrowed to byte; the default passed to getShort is 1, the value of
				// Status_unUpload.
				this.status = (byte) Variable.getShort(var.data, (short)1, 0);
				break;
			case CaptureInfo.ID_FLEN:
				this.fileLength = Variable.getLong(var.data, 0l, 0);
				break;
			case CaptureInfo.ID_CITYCODE:
				this.cityCode = StringToolkit.createString(var.data, "UTF-8");
				break;
				
			case CaptureInfo.ID_USER:
				this.userName = StringToolkit.createString(var.data, "UTF-8");
				break;
				
			case CaptureInfo.ID_PWD:
				this.password= StringToolkit.createString(var.data, "UTF-8");
				break;
			case CaptureInfo.ID_PROV:
				this.province= StringToolkit.createString(var.data, "UTF-8");
				break;
				
			case CaptureInfo.ID_CITYNAME:
				this.cityName= StringToolkit.createString(var.data, "UTF-8");
				break;
				
			case CaptureInfo.ID_DIST:
				this.district= StringToolkit.createString(var.data, "UTF-8");
				break;
				
			case CaptureInfo.ID_STREET:
				this.street= StringToolkit.createString(var.data, "UTF-8");
				break;
				
			case CaptureInfo.ID_BUILDNO:
				this.builddingNo = StringToolkit.createString(var.data, "UTF-8");
				break;
				
			case CaptureInfo.ID_RECO:
				if(Variable.getShort(var.data, (short)0, 0)==1)
					this.isUnrecoredCity = true;
				else
					this.isUnrecoredCity = false;
				break;
				
			// Unknown tags are skipped and the loop still moves past them.
			default:
				break;
			}
			// Adding the record's full size moves the index to the start of the next record.
			index += var.size();
		}
	}
	
	public void saveToXml(final XmlSerializer xml) throws Exception
	{
		if(xml==null)
			return;
		
		// Writes a pic element with id, uploadtype and cancelable attributes, followed by one
		// child element per field.
		xml.startTag(null, TAG);
		xml.attribute(null, "id", this.id);
		XmlToolkit.writeAttribute(xml, "uploadtype", this.uploadType);
		
		
		xml.attribute(null, "cancelable", Boolean.toString(this.couldCancelTransfer));
		
		// isUnrecoredCity is written under crecorded and read back from the same tag.
		XmlToolkit.writeTag(xml, "crecorded", Boolean.toString(this.isUnrecoredCity));
		
		// The belong element is written only when both values are non-null, and its id attribute
		// and its text are each left out when empty.
		if(this.belongTo!=null&&this.belongToName!=null)
		{
			xml.startTag(null, "belong");
			if( this.belongTo !=null&&this.belongTo.length()!=0)
			{
				xml.attribute(null, "id", this.belongTo);
			}
			if(this.belongToName !=null&&this.belongToName.length()!=0 )
			{
				xml.text(this.belongToName);
			}
			xml.endTag(null, "belong");
		}
		
		if(this.cityName!=null)
			XmlToolkit.writeTag(xml, "cname", this.cityName);
		
		if(this.district!=null)
			XmlToolkit.writeTag(xml, "dist", this.district);
		
		if(this.street!=null)
			XmlToolkit.writeTag(xml, "street", this.street);
		
		if(this.builddingNo!=null)
			XmlToolkit.writeTag(xml, "sno", this.builddingNo);
		
		if(this.name!=null)
			XmlToolkit.writeTag(xml, "name", this.name);
		
		// belongToName is written again as pname; resolveFromXml reads children in order, so
		// pname, which comes after belong, sets the final belongToName.
		if(this.belongToName!=null)
			XmlToolkit.writeTag(xml, "pname", this.belongToName);
		
		if(this.path!=null)
			XmlToolkit.writeTag(xml, "path", this.path);
	
		{
			// Longitude, latitude and status are always written; len is written only when
			// fileLength is positive.
			XmlToolkit.writeTag(xml, "lot", Float.toString(this.longitude));
			XmlToolkit.writeTag(xml, "lat", Float.toString(this.latitude));
			XmlToolkit.writeTag(xml, "status", Byte.toString(this.status));
			
			if(this.fileLength>0)
				XmlToolkit.writeTag(xml, "len", Long.toString(this.fileLength));
			
			if(this.province!=null)
				XmlToolkit.writeTag(xml, "prov", this.province);
			
			if(this.cityCode!=null)
				XmlToolkit.writeTag(xml, "ccode", this.cityCode);
			
			if(this.userName!=null)
				XmlToolkit.writeTag(xml, "usr", this.userName);
			
			if(this.password!=null)
				XmlToolkit.writeTag(xml, "pwd", this.password);
			
			// Repeats the cancelable attribute as a child element.
			xml.startTag(null, "cancelable");
			xml.text(Boolean.toString(this.couldCancelTransfer));
			xml.endTag(null, "cancelable");
			
			if(this.exif_src!=null)
			{
				// The nested XML comes from PictureInfo.saveToXml; resolveFromXml rebuilds
				// exif_src from an exif child.
				this.exif_src.saveToXml(xml);
			}
			
		}
		
		xml.endTag(null, TAG);
	}
	
	public void resolveFromXml(final Node node) throws Exception
	{
		// Returns without change for a null node or one with an empty name; the element name is
		// not checked against TAG.
		if(node==null)
			return ;
		
		String xmlType = node.getNodeName();
		if(xmlType==null||xmlType.length()==0)
			return;
		
		NamedNodeMap attrs = node.getAttributes();
		this.id = XmlToolkit.getAttributeValue(attrs, "id");
		
		this.uploadType = XmlToolkit.getAttributeValue(attrs, "uploadtype");
		
		
		String v = XmlToolkit.getAttributeValue(attrs, "cancelable");
		// Passes true as the default, so a missing attribute is read as cancelable.
		this.couldCancelTransfer = StringToolkit.getBooleanFromStr(v, true);
		
		String tagName,text;
		float lot = 0.0f,lat = 0.0f;
		
		PictureInfo e = null;
		Node child = node.getFirstChild();
		while (child!=null) 
		{
			// Only element children are examined; text, whitespace and comment nodes are skipped,
			// and unknown tags match no branch.
			if(child.getNodeType()!=Node.ELEMENT_NODE)
			{
				child = child.getNextSibling();
				continue;
			}
			tagName =child.getNodeName();
			if(tagName.equals("crecorded"))
			{
				text = XmlToolkit.getNodeValue(child);
				this.isUnrecoredCity = StringToolkit.getBooleanFromStr(text, false);
			}
			else if(tagName.equals("belong"))
			{
				this.belongTo = XmlToolkit.getAttributeValue(child.getAttributes(), "id");
			
				text = XmlToolkit.getNodeValue(child);
				this.belongToName =text;
			}
			else if(tagName.equals("cname"))
			{
				this.cityName = XmlToolkit.getNodeValue(child);
			}
			else if(tagName.equals("dist"))
			{
				this.district = XmlToolkit.getNodeValue(child);
			}
			else if(tagName.equals("street"))
			{
				this.street = XmlToolkit.getNodeValue(child);
			}
			else if(tagName.equals("sno"))
			{
				this.builddingNo = XmlToolkit.getNodeValue(child);
			}
			else if(tagName.equals("name"))
			{
				this.name = XmlToolkit.getNodeValue(child);
			}
			else if(tagName.equals("pname"))
			{
				this.belongToName = XmlToolkit.getNodeValue(child);
			}
			else if(tagName.equals("path"))
			{
				this.path = XmlToolkit.getNodeValue(child);
			}
			else if(tagName.equals("lot"))
			{
				text = XmlToolkit.getNodeValue(child);
				lot = StringToolkit.getFloatFromString(text, 0);
				this.longitude = lot;
			}
			else if(tagName.equals("lat"))
			{
				text = XmlToolkit.getNodeValue(child);
				lat = StringToolkit.getFloatFromString(text, 0);
				this.latitude = lat;
			}
			else if(tagName.equals("status"))
			{
				text = XmlToolkit.getNodeValue(child);
				// Parsed in radix 10 with 0, the value of Status_uploaded, as the default.
				this.status  = StringToolkit.getByteFromString(text, 10, (byte)0);
			}
			else if(tagName.equals("len"))
			{
				text = XmlToolkit.getNodeValue(child);
				// Without a len child, fileLength keeps its current value, which is 0 after
				// construction.
				this.fileLength = StringToolkit.getLongFromString(text, 10, 0);
			}
			else if(tagName.equals("prov"))
			{
				this.province = XmlToolkit.getNodeValue(child);
			}
			else if(tagName.equals("ccode"))
			{
				this.cityCode = XmlToolkit.getNodeValue(child);
			}
			else if(tagName.equals("usr"))
			{
				this.userName = XmlToolkit.getNodeValue(child);
			}
			else if(tagName.equals("pwd"))
			{
				this.password= XmlToolkit.getNodeValue(child);
			}
			else if(tagName.equals("cancelable"))
			{
				text= XmlToolkit.getNodeValue(child);
				// A cancelable child overrides the attribute read earlier, but here the default
				// passed is false instead of true.
				this.couldCancelTransfer = StringToolkit.getBooleanFromStr(text, false);
			}
			else if(tagName.equals("exif"))
			{
				// Each exif child replaces exif_src with a newly loaded PictureInfo.
				e = new PictureInfo();
				e.loadFromXml(child);
				this.exif_src = e;
			}
			
			child = child.getNextSibling();
		}
	}
}
