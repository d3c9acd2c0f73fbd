/*
 * Holds descriptive metadata for one picture and moves it between three forms. getVariableData and
 * resolveFromVariableData turn the public fields into a packed byte stream of Variable records and
 * back, keyed by the ID_ constants. saveToXml and loadFromXml do the same with an "exif" XML
 * element. toString renders a labelled multi-line summary. Every form treats null strings and -1
 * numbers as "not known", so callers should leave unset fields at their initial values.
 */
package com.lib.toolkit.exif;

import com.lib.lang.Variable;
import com.lib.toolkit.StringToolkit;
import com.lib.toolkit.XmlToolkit;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xmlpull.v1.XmlSerializer;

/**
 * Each public field starts as null or -1. Readers overwrite only the fields they find in their
 * input, so loading into a used instance keeps any values the input lacks.
 */
public class PictureInfo implements Serializable{
	/**
	 * The sentinel passed to every numeric write and read in the binary format. As a short, -1
	 * widens to -1, -1L or -1.0f and so equals the initial value of each numeric field.
	 */
	public static final short Value_Unknown = -1;
	/**
	 * ID_ values 32 through 60 are the record names in the binary stream, and
	 * resolveFromVariableData switches on them. They must stay distinct and keep their numbers, or
	 * stored data will decode into the wrong fields.
	 */
	public static final short ID_NAME = 32 ;
	public static final short ID_PATH = 33 ;
	public static final short ID_Title = 34 ;
	public static final short ID_ART = 35 ;
	//生成该图像的程序相关信息;
	public static final short ID_PROG = 36 ;
	//图像的宽度（像素），相对于EXIF_IMAGE_WIDTH：该值是实际图像数据宽度，而前者是在最一种压缩格式下的尺寸大小（缩略图）;
	public static final short ID_WIDTH = 37 ;
	//图像的高度（像素），相对于EXIF_IMAGE_LENGTH,该值是实际图像数据高度，而前者是在最一种压缩格式下的尺寸大小（缩略图）
	public static final short ID_HEIGHT = 38 ;
	/**
	 * The binary format stores dpiVertical under this ID. Writer and reader use the same pairing,
	 * so a round trip is consistent.
	 */
	public static final short ID_DPIH = 39 ;
	
	/**
	 * The binary format stores dpiHorizontal under this ID, matching the reader's case for it.
	 */
	public static final short ID_DPIW = 40 ;
	
	/**
	 * Record name for ResolveUnit.
	 */
	public static final short ID_RESUINT = 41 ;
		// 制造商
	public static final short ID_MANU = 42 ;
		// 相机型号
	public static final short ID_DEV = 43 ;
	
	/**
	 * Record name for fnumber, stored as text.
	 */
	public static final short ID_FN = 44 ;

	/**
	 * Record name for fnumber_max, stored as text.
	 */
	public static final short ID_FN_MAX = 45 ;
	// 快门速度，n/m表示 1/t秒<br/>EXIF_APEX_TV=lg(1/t)
	public static final short ID_EXP = 46 ;
	
	/**
	 * Record name for iso_speed, stored as text.
	 */
	public static final short ID_ISO_SPEED = 47 ;
	// 焦距，以毫米为单位
	public static final short ID_FOCUS = 48 ;
	// 换算成35mm焦距，就是把数码相机的CMOS或CCD尺寸换算成传统35mm胶卷的尺寸来计算的焦距
	public static final short ID_FOCUS_35MM = 49 ;
	// 亮度
	public static final short ID_BRIGHT = 50 ;
	// 文件大小
	public static final short ID_FSIZE = 51 ;
	// 颜色深度
	public static final short ID_SAMPLE = 52 ;
	// 拍摄时间单位ms
	public static final short ID_CAPTIME = 53 ;
	// 日期和时间(_MODIFY)	修改时间	文件修改时间
	public static final short ID_DATE = 54 ;
	
	// 白平衡情况
	public static final short ID_WHITEBALANCE= 55 ;
	
	/**
	 * Record name for exif_ver.
	 */
	public static final short ID_VER = 56 ;
	
	/**
	 * Record names for latitude, longitude and gpsHeight, each written as a float.
	 */
	public static final short ID_LAT = 57 ;
	public static final short ID_LOT = 58 ;
	public static final short ID_GPS_H = 59 ;
	//用户自己添加的数据
	public static final short ID_REMARK = 60 ;
	/**
	 * Name and path become attributes in XML, not child tags.
	 */
	public String name = null ;					//文件名称
	public String path = null ;				//文件路径
	public String title = null ;			//标题
	public String artist = null ;			//作者
	public String programName = null ;     //程序名
	/**
	 * Pixel sizes and dpi values are printed by toString even when unset, so an unknown size
	 * appears as "-1 X -1".
	 */
	public int width = -1 ;				//宽
	public int height = -1 ;				//高
	public int dpiHorizontal = -1 ;		//dpi水平
	public int dpiVertical = -1 ;		//dpi 垂直
	public int ResolveUnit = -1 ;		//解析度单位
	public String manufacturer = null ; //制造商
	public String device = null ; 	//相机型号
	public String fnumber = null ; 	//光圈系数
	public String fnumber_max = null ; //最大光圈系数
	public String exposure_time = null ; //曝光时间
	public String iso_speed = null ;//iso感光速度
	public int focus_distance = -1 ; //焦距
	public int focusDistance35mm = -1 ; //35mm焦距
	public int brightless = -1 ;	 //亮度
	public long fileSize = -1 ;		//文件大小
	public long samplerate = -1 ;		//颜色深度
	public long captureTime = -1 ;		//拍摄时间 ms;
	public String dateTime = null ;       //日期和时间
	//白平衡;
	public String white_balanceDesc = null ;
	
	/**
	 * Float coordinates and height follow. They use -1 as unknown, so a real value of exactly -1
	 * cannot be told apart from a missing one.
	 */
	public String exif_ver = null ;// exif版本
	 //经度
    public float longitude = -1;
    //纬度
    public float latitude = -1 ;
    // 海拔高度，单位米
    public float  gpsHeight = -1 ;
    //用户自己添加的数据
    public String remark = null ;
    
	/**
	 * Encodes every field, in a fixed order, into one byte array through Variable's write helpers,
	 * each tagged with its ID_. Order does not matter to the reader, which dispatches on each
	 * record's name. Returns null if any write throws.
	 */
	public byte[] getVariableData()
	{
		try
		{
		// One Variable instance is reused by all the write calls below.
		Variable val = new Variable() ;
		
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		Variable.writeString(os, val, ID_NAME, name);
		Variable.writeString(os, val, ID_PATH, path);
		Variable.writeString(os, val, ID_Title, title);
		Variable.writeString(os, val, ID_ART, artist);
		Variable.writeString(os, val, ID_PROG, programName);
		// Numeric writes pass Value_Unknown as the sentinel, the same -1 the fields hold when
		// unset.
		Variable.writeInt(os, val, ID_WIDTH, width, Value_Unknown);
		Variable.writeInt(os, val, ID_HEIGHT, height, Value_Unknown);
		Variable.writeInt(os, val, ID_DPIW, dpiHorizontal, Value_Unknown);
		Variable.writeInt(os, val, ID_DPIH, dpiVertical, Value_Unknown);
		Variable.writeInt(os, val, ID_RESUINT, ResolveUnit, Value_Unknown);
		Variable.writeString(os, val, ID_MANU, manufacturer);
		Variable.writeString(os, val, ID_DEV, device);
		Variable.writeString(os, val, ID_FN, fnumber);
		Variable.writeString(os, val, ID_FN_MAX, fnumber_max);
		Variable.writeString(os, val, ID_EXP, exposure_time);
		Variable.writeString(os, val, ID_ISO_SPEED, iso_speed);
		Variable.writeInt(os, val, ID_FOCUS, focus_distance, Value_Unknown);
		Variable.writeInt(os, val, ID_FOCUS_35MM, focusDistance35mm, Value_Unknown);
		Variable.writeInt(os, val, ID_BRIGHT, brightless, Value_Unknown);
		Variable.writeLong(os, val, ID_FSIZE, fileSize, Value_Unknown);
		Variable.writeLong(os, val, ID_SAMPLE, samplerate, Value_Unknown);
		Variable.writeLong(os, val, ID_CAPTIME, captureTime, Value_Unknown);
		Variable.writeString(os, val, ID_DATE, dateTime);
		Variable.writeString(os, val, ID_WHITEBALANCE, white_balanceDesc);
		Variable.writeString(os, val, ID_VER, exif_ver);
		Variable.writeString(os, val, ID_REMARK, remark);
		// Coordinates go last. The ID_LAT record carries latitude and ID_LOT carries longitude,
		// matching the reader.
		Variable.writeFloat(os, val, ID_LAT, latitude,Value_Unknown);
		Variable.writeFloat(os, val, ID_LOT, longitude,Value_Unknown);
		Variable.writeFloat(os, val, ID_GPS_H, gpsHeight,Value_Unknown);
		// The buffer's current content is copied out as the result.
		byte[] data = os.toByteArray() ;
		
		return data;
		}catch(Exception e)
		{
			// The trace is printed and execution falls through to return null, so callers must
			// check for null.
			e.printStackTrace();
		}
		return null;
		
	}
	
	
	/**
	 * Walks the byte stream one Variable record at a time, assigning each known record to its
	 * field. Returns false only for a null array. An empty array, or one that stops parsing early,
	 * still returns true, with unmatched fields left as they were.
	 */
	public boolean resolveFromVariableData(byte [] data)
	{
		if(data == null )
		{
			return false;
		}
		Variable val = null ;
		int len = data.length ;
		// off moves by each record's own size. For records of 10 and 14 bytes it goes 0, 10, 24,
		// and the loop ends once it reaches data.length.
		for(int off = 0 ; off < len ;)
		{
			val = Variable.getVariable(data, off);
			// A record that cannot be parsed ends the walk. Records already read stay applied.
			if(val == null )break ;
			// Names with no matching case are skipped silently, because off still advances past
			// them.
			switch(val.name)
			{
			case ID_NAME :
				// Every text record is decoded as UTF-8 from the record's payload.
				name = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_PATH :
				path = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_Title :
				title = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_ART :
				artist = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_PROG :
				programName = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_WIDTH :
				// Numeric reads get Value_Unknown and a 0 offset, mirroring the sentinel used when
				// writing.
				width = Variable.getInt(val.data, Value_Unknown, 0);
				break ;
			case ID_HEIGHT :
				height = Variable.getInt(val.data, Value_Unknown, 0);
				break ;
			case ID_DPIH :
				dpiVertical = Variable.getInt(val.data, Value_Unknown, 0);
				break ;
			case ID_DPIW :
				dpiHorizontal = Variable.getInt(val.data, Value_Unknown, 0);
				break ;
			case ID_RESUINT :
				ResolveUnit = Variable.getInt(val.data, Value_Unknown, 0);
				break ;
			case ID_MANU :
				manufacturer = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_DEV :
				device = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_REMARK :
				remark = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_VER :
				exif_ver = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_WHITEBALANCE :
				white_balanceDesc = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_DATE :
				dateTime = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_CAPTIME :
				// Capture time, sample rate and file size are read as longs, matching writeLong in
				// getVariableData.
				captureTime = Variable.getLong(val.data, Value_Unknown, 0);
				break ;
			case ID_SAMPLE :
				samplerate = Variable.getLong(val.data, Value_Unknown, 0);
				break ;
			case ID_FSIZE :
				fileSize = Variable.getLong(val.data, Value_Unknown, 0);;
				break ;
			case ID_BRIGHT :
				brightless = Variable.getInt(val.data, Value_Unknown, 0);;
				break ;
			case ID_FOCUS_35MM :
				focusDistance35mm = Variable.getInt(val.data, Value_Unknown, 0);;
				break ;
			case ID_FOCUS :
				focus_distance = Variable.getInt(val.data, Value_Unknown, 0);;
				break ;
			case ID_ISO_SPEED :
				iso_speed = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_EXP :
				exposure_time = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_FN_MAX :
				fnumber_max = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_FN :
				fnumber = StringToolkit.createString(val.data, "UTF-8");
				break ;
			case ID_LAT :
				// The ID_LAT and ID_LOT records fill latitude and longitude, keeping the same
				// pairing as the writer.
				latitude = Variable.getFloat(val.data, Value_Unknown, 0);
				break ;
			case ID_LOT :
				longitude = Variable.getFloat(val.data, Value_Unknown, 0);
				break ;
			case ID_GPS_H :
				gpsHeight = Variable.getFloat(val.data, Value_Unknown, 0);
				break ;
			}
			
			// Advancing by the record's full size keeps off aligned on the start of the next
			// record.
			off += val.size() ;
			
			
		}
		
		return true;
		
	}
	
	
	/**
	 * Builds one "label: value" line per field, each ending in "\n". Null strings and -1 numbers
	 * leave the value empty after the label. captureTime and white_balanceDesc are not shown.
	 */
	@Override
	public String toString()
	{
		StringBuffer stringBuffer = new StringBuffer();
		// The label is always written, so the output has the same line count whatever fields are
		// set.
		if(name != null)
		{
			stringBuffer.append("照片名称: "+name);
		}else
		{
			stringBuffer.append("照片名称: ");
		}
		stringBuffer.append("\n");

		if(path != null)
		{
			stringBuffer.append("文件路径: "+path);
		}else
		{
			stringBuffer.append("文件路径: ");
		}
		stringBuffer.append("\n");
		stringBuffer.append("文件大小: ");
		// Only the -1 sentinel hides the number. Any other value, including 0, is printed.
		if(fileSize != -1)
		{
			stringBuffer.append(fileSize);
		}
		stringBuffer.append("\n");
		if(title != null)
		{
			stringBuffer.append("标题: "+title);
		}else
		{
			stringBuffer.append("标题: ");
		}
		stringBuffer.append("\n");
		if(artist != null)
		{
			stringBuffer.append("作者: "+artist);
		}else
		{
			stringBuffer.append("作者: ");
		}
		stringBuffer.append("\n");
		if(dateTime != null)
		{
			stringBuffer.append("拍摄时间: "+dateTime);
		}else
		{
			stringBuffer.append("拍摄时间: ");
		}
		stringBuffer.append("\n");
		if(programName != null)
		{
			stringBuffer.append("程序名称: "+programName);
		}else
		{
			stringBuffer.append("程序名称: ");
		}
		stringBuffer.append("\n");
		// Width, height and both dpi values are appended without a sentinel check.
		stringBuffer.append("尺寸: ");
		stringBuffer.append(this.width);
		stringBuffer.append(" X ");
		stringBuffer.append(this.height);
		stringBuffer.append("\n");
		// dpiHorizontal is printed first, then dpiVertical.
		stringBuffer.append("分辨率(dpi): ");
		stringBuffer.append(this.dpiHorizontal);
		stringBuffer.append(" X ");
		stringBuffer.append(this.dpiVertical);
		stringBuffer.append("\n");
		stringBuffer.append("颜色深度: ");
		if(samplerate != -1)
		{
			stringBuffer.append(samplerate);
		}
		stringBuffer.append("\n");
		stringBuffer.append("分辨率单位: ");
		if(ResolveUnit != -1)
		{
			stringBuffer.append(ResolveUnit);
		}
		stringBuffer.append("\n");
		stringBuffer.append("亮度: ");
		if(brightless != -1)
		{
			stringBuffer.append(brightless);
		}
		stringBuffer.append("\n");
		stringBuffer.append("相机制造商: ");
		if(manufacturer != null )
		{
			stringBuffer.append(manufacturer);
		}
		stringBuffer.append("\n");
		stringBuffer.append("相机型号: ");
		if(device != null )
		{
			stringBuffer.append(device);
		}
		stringBuffer.append("\n");
		stringBuffer.append("光圈: ");
		if(fnumber != null )
		{
			stringBuffer.append(fnumber);
		}
		stringBuffer.append("\n");
		
		stringBuffer.append("最大光圈: ");
		if(fnumber_max != null )
		{
			stringBuffer.append(fnumber_max);
		}
		stringBuffer.append("\n");
		stringBuffer.append("曝光时间: ");
		if(exposure_time != null )
		{
			stringBuffer.append(exposure_time);
		}
		stringBuffer.append("\n");
		stringBuffer.append("iso感光速度: ");
		if(iso_speed != null )
		{
			stringBuffer.append(iso_speed);
		}
		stringBuffer.append("\n");
		// Focal length gets a millimetre suffix only when known, while the 35mm value is printed
		// bare.
		stringBuffer.append("焦距: ");
		if(focus_distance != -1 )
		{
			stringBuffer.append(focus_distance);
			stringBuffer.append("毫米");
		}
		stringBuffer.append("\n");
		stringBuffer.append("35mm焦距: ");
		if(focusDistance35mm != -1 )
		{
			stringBuffer.append(focusDistance35mm);
		}
		stringBuffer.append("\n");
		stringBuffer.append("exif版本: ");
		if(exif_ver != null )
		{
			stringBuffer.append(exif_ver);
		}
		stringBuffer.append("\n");
		
		stringBuffer.append("纬度: ");
		// Value_Unknown widens to -1.0f here, so this is the same test as the -1 checks on
		// longitude and height.
		if(latitude != Value_Unknown )
		{
			stringBuffer.append(latitude);
		}
		stringBuffer.append("\n");
		
		stringBuffer.append("经度: ");
		if(longitude != -1 )
		{
			stringBuffer.append((longitude));
		}
		stringBuffer.append("\n");
		stringBuffer.append("高度: ");
		if(gpsHeight != -1 )
		{
			stringBuffer.append(gpsHeight);
		}
		stringBuffer.append("\n");
		stringBuffer.append("备注: ");
		if(remark != null )
		{
			stringBuffer.append(remark);
		}
		stringBuffer.append("\n");
		
		return stringBuffer.toString();
	}
	
	
	
	/**
	 * Writes one "exif" element into an already open serializer. The caller starts and ends the
	 * document. A null serializer does nothing.
	 */
	public void saveToXml(XmlSerializer xml)throws Exception
	{
		if(xml == null )return ;
		
	       // The element is started first because attributes must be added before any child tag is
	       // written.
	       xml.startTag(null, "exif");
	       // Empty or null name and path are left out, so loadFromXml keeps whatever those fields
	       // held before.
	       if(name != null && name.length() != 0 )
	    	   xml.attribute(null, "name", name);
	       if(path != null && path.length() != 0 )
	    	   xml.attribute(null, "path", path);
	     
	       // Text fields go to XmlToolkit.writeTag without a null check. Numeric fields are
	       // guarded and written only when they are not -1.
	       XmlToolkit.writeTag(xml, "title", title);
	       XmlToolkit.writeTag(xml, "artist", artist);
	       XmlToolkit.writeTag(xml, "prog", programName);
	       // Tag names here must match the strings tested in loadFromXml, including
	       // "manufecturer", or values are dropped on reload.
	       if(width != -1)
	       XmlToolkit.writeTag(xml, "w", Integer.toString(width));
	       
	       if(height != -1)
	       XmlToolkit.writeTag(xml, "h", Integer.toString(height));
	       
	       if(dpiHorizontal != -1)
	       XmlToolkit.writeTag(xml, "dpih", Integer.toString(dpiHorizontal));
	       if(dpiVertical != -1)
	       XmlToolkit.writeTag(xml, "dpiw", Integer.toString(dpiVertical));
	       if(ResolveUnit != -1)
	       XmlToolkit.writeTag(xml, "resol", Integer.toString(ResolveUnit));
	       XmlToolkit.writeTag(xml, "manufecturer", manufacturer);
	       XmlToolkit.writeTag(xml, "dev", device);
	       XmlToolkit.writeTag(xml, "fn", fnumber);
	       XmlToolkit.writeTag(xml, "fnmax", fnumber_max);
	       XmlToolkit.writeTag(xml, "exptime", exposure_time);
	       XmlToolkit.writeTag(xml, "isospeed", iso_speed); 
	       if(focus_distance != -1)
	       XmlToolkit.writeTag(xml, "focusdis", Integer.toString(focus_distance));
	       if(focusDistance35mm != -1)
	       XmlToolkit.writeTag(xml, "focusdis35", Integer.toString(focusDistance35mm));
	       // Brightness is written under the tag "bright".
	       if(brightless != -1)
	       XmlToolkit.writeTag(xml, "bright", Integer.toString(brightless));  
	       if(brightless != -1)
	       XmlToolkit.writeTag(xml, "bright", Integer.toString(brightless)); 
	       if(fileSize != -1)
	       XmlToolkit.writeTag(xml, "size", Long.toString(fileSize)); 
	       if(captureTime != -1)
		   XmlToolkit.writeTag(xml, "tms", Long.toString(captureTime)); 
		   XmlToolkit.writeTag(xml, "date", dateTime);
		   XmlToolkit.writeTag(xml, "wbelan", white_balanceDesc);
		   XmlToolkit.writeTag(xml, "ver", exif_ver);
		   if(latitude != -1)
		   XmlToolkit.writeTag(xml, "lat", Float.toString(latitude));
		   if(longitude != -1)
		   XmlToolkit.writeTag(xml, "lot", Float.toString(longitude));
		   if(gpsHeight != -1)
		   XmlToolkit.writeTag(xml, "gpsh", Float.toString(gpsHeight));
		   XmlToolkit.writeTag(xml, "remark", remark);
	       // Closes the element opened above. An exception from any earlier write leaves it
	       // unclosed.
	       xml.endTag(null, "exif");
		
	}
	
	/**
	 * Reads back an element produced by saveToXml. Only a node named "exif" is read. Anything else
	 * returns with no change.
	 */
	public void loadFromXml(Node node)throws Exception
	{
		if(node == null  || node.getNodeName() == null|| !node.getNodeName().equals("exif"))return ;
		
		// Attributes are looked up by name, and a missing one leaves the field as it was.
		Node attr = node.getAttributes().getNamedItem("name");
		if(attr != null)
			name = attr.getNodeValue();
		attr = node.getAttributes().getNamedItem("path");
		if(attr != null)
			path = attr.getNodeValue();
		NodeList nodeList = node.getChildNodes();
		Node child = null ;
		int len = nodeList.getLength();
		String temp = null ;
		// Child elements are matched by tag name. Unknown tags are ignored, and a repeated tag
		// overwrites the earlier value.
		for(int i = 0 ; i < len ; i++)
		{
			child = nodeList.item(i);
			// Text, comment and whitespace nodes between elements are skipped.
			if(child.getNodeType() != Node.ELEMENT_NODE)
			{
				continue;
			}
			String tag = child.getNodeName() ;
			// The value is the first child node's value. An empty tag, such as <title/>, sets the
			// field to null.
			Node nchild = child.getFirstChild();
			if(nchild != null)
			{
				temp =nchild.getNodeValue();
			}else
			{
				temp = null ;
			}
			// "art" is also accepted for artist, next to "artist", which saveToXml writes.
			if(tag.equals("title"))
			{
				title = temp ;
			}else if(tag.equals("art") || tag.equals("artist"))
			{
				artist = temp ;
			}else if(tag.equals("prog"))
			{
				programName = temp ;
			}else if(tag.equals("w"))
			{
				// Numbers are parsed with StringToolkit using the argument 10. What a null or
				// malformed value yields depends on that helper.
				width = StringToolkit.getIntegerFromString(temp, 10);
			}else if(tag.equals("h"))
			{
				height = StringToolkit.getIntegerFromString(temp, 10);
			}else if(tag.equals("dpih"))
			{
				dpiHorizontal = StringToolkit.getIntegerFromString(temp, 10);
			}else if(tag.equals("dpiw"))
			{
				dpiVertical = StringToolkit.getIntegerFromString(temp, 10);
			}else if(tag.equals("resol"))
			{
				ResolveUnit = StringToolkit.getIntegerFromString(temp, 10);
			}else if(tag.equals("manufecturer"))
			{
				manufacturer = temp;
			}else if(tag.equals("dev"))
			{
				device = temp;
			}else if(tag.equals("fn"))
			{
				fnumber = temp;
			}else if(tag.equals("fnmax"))
			{
				fnumber_max = temp;
			}else if(tag.equals("exptime"))
			{
				exposure_time = temp;
			}else if(tag.equals("isospeed"))
			{
				iso_speed = temp;
			}else if(tag.equals("focusdis"))
			{
				focus_distance = StringToolkit.getIntegerFromString(temp, 10);
			}else if(tag.equals("focusdis35"))
			{
				focusDistance35mm = StringToolkit.getIntegerFromString(temp, 10);
			}else if(tag.equals("bright"))
			{
				brightless = StringToolkit.getIntegerFromString(temp, 10);
			}else if(tag.equals("size"))
			{
				fileSize = StringToolkit.getLongFromString(temp, 10);
			}else if(tag.equals("tms"))
			{
				captureTime = StringToolkit.getLongFromString(temp, 10);
			}else if(tag.equals("date"))
			{
				dateTime = temp;
			}else if(tag.equals("wbelan"))
			{
				white_balanceDesc = temp;
			}else if(tag.equals("ver"))
			{
				exif_ver = temp;
			}else if(tag.equals("lat"))
			{
				// Coordinates and height are parsed with StringToolkit.getFloatFromString.
				latitude =StringToolkit.getFloatFromString(temp);
			}else if(tag.equals("lot"))
			{
				longitude =StringToolkit.getFloatFromString(temp);
			}else if(tag.equals("gpsh"))
			{
				gpsHeight = StringToolkit.getFloatFromString(temp);
			}else if(tag.equals("remark"))
			{
				// remark is the last tag checked. Any tag not listed above falls through with no
				// effect.
				remark = temp;
				}
		}
		
	}
	
	
}
