/*
 * Turns textual resource references into integer ids or int arrays by loading the generated
 * resource class with reflection and reading a public static field. A ResInfo parses the text into
 * package, group and field name. It rebuilds the class name in one of two forms: the outer R
 * class, or the nested R$group class when isDismanted is set. A failed lookup is retried in the
 * other form and then under a fixed library package. Every failure ends in -1 or null rather than
 * an exception.
 */
package com.lib.Data;

import android.content.Context;

import java.lang.reflect.Field;

public class ResourceId {
	private Context context = null;
	public class ResInfo{
		public String pack = null;
		public String group = null;
		public String id = null;
		public boolean isDismanted = false;//为true时R类名按R$形式拼接

		/**
		 * Example: in com.app.R.drawable.button_ok, R. is found at index 8, so pack is com.app.
		 * The text from index 10 to the next dot gives group drawable, and the rest gives id
		 * button_ok. Text with neither marker becomes the id alone, with isDismanted left true.
		 */
		public void resolveFromString(Context context, String IdStr) {
			pack = null;
			group = null;
			id = null;

			if (IdStr == null) {
				return;
			}

			final int len = IdStr.length();
			String keyword = "R.";
			if (IdStr.indexOf(keyword) == -1) {
				// 可能是Render后变成了R$
				keyword = "R$.";
				isDismanted = true;
			} else {
				keyword = "R.";
				isDismanted = false;
			}
			int index = IdStr.indexOf(keyword);

			if (index == -1) {
				// 没有指定包名和组名等信息，直接是id值
				id = IdStr;
				return;
			}

			// 先获得包名信息，如果'R.'索引为0那么包名为本应用程序的名称
			if (index == 0) {
				if (context != null) {
					pack = context.getPackageName();
				}
			} else {
				pack = IdStr.substring(0, index - 1);
			}

			// 取得包名的子部分，格式为：子部分.资源id,例如 drawable.button_ok
			index += "R.".length();
			if (index >= len) {
				return;// 内容已经结束
			}

			int index2 = IdStr.indexOf(".", index);
			// 解析出子部分，例如,图片资源部分的子部分为drawable，格式为R.drawable.button_ok
			if (index2 != -1) {
				group = IdStr.substring(index, index2);
				index = index2 + 1;
				if (index >= len) {
					return;// 内容已经结束
				}

				id = IdStr.substring(index);
			}
		}

		@Override
		public String toString() {
			StringBuffer ret = new StringBuffer();

			if (pack != null && pack.length() != 0) {
				ret.append(pack);
				ret.append(".");
			}

			if (isDismanted) {
				ret.append("R$");
				if (group != null && group.length() != 0) {
					ret.append(group);
					ret.append(".");
				}
			} else {
				ret.append("R.");
				if (group != null && group.length() != 0) {
					ret.append(group);
					ret.append(".");
				}
			}

			if (id != null && id.length() != 0) {
				ret.append(id);
			}

			return ret.toString();
		}

		/**
		 * 获取Res的class路径
		 * 
		 * @return
		 */
		public String getResClassName() {
			StringBuffer ret = new StringBuffer();
			if (pack != null && pack.length() != 0) {
				ret.append(pack);
				ret.append(".");
			}

			if (isDismanted) {
				ret.append("R$");
				if (group != null) {
					ret.append(group);
				}
			} else {
				ret.append("R");
			}

			return ret.toString();
		}
	}

	/**
	 * Resolves with the context stored by setContext.
	 */
	public int getId(String resId) {
		if (resId == null) {
			return -1;
		}

		return getId(context, resId);
	}

	/**
	 * 解析Id路径，并获取其值
	 * 
	 * @param context
	 * @param resId
	 * @return
	 */
	public int getId(Context context, String resId) {
		if(resId == null){
			return -1;
		}
		
		ResInfo resInfo = new ResInfo();
		if (context != null) {
			resInfo.resolveFromString(context, resId);
		} else {
			resInfo.resolveFromString(this.context, resId);
		}

		// Tries up to four lookups until one is not -1: as parsed, in R$ form, with pack replaced
		// by the fixed library package, then that package in R$ form. The R$ retries are skipped
		// when the text was already in R$ form. isDismanted is restored after each retry, but the
		// changed pack is kept.
		int ret = getId(resInfo);
		if (ret != -1) {
			return ret;
		}
		if (ret == -1) {
			if (!resInfo.isDismanted) {
				resInfo.isDismanted = true;// 改变渲染格式，再找一边
				ret = getId(resInfo);
				// 还原标志位
				resInfo.isDismanted = false;
			}

			if (ret == -1) {
				// 尝试用fytlib包名来找
				resInfo.pack = "com.fytlib";
				ret = getId(resInfo);
				if (ret == -1) {
					if (!resInfo.isDismanted) {
						resInfo.isDismanted = true;// 改变渲染格式，再找一边
						ret = getId(resInfo);
						// 还原标志位
						resInfo.isDismanted = false;
					}
				}
			}
		}

		return ret;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	/**
	 * Returns -1, after printing the stack trace, when the class or field cannot be found or read.
	 * A class with no public fields also gives -1 without trying the field.
	 */
	public int getId(ResInfo resInfo) {
		int ret = -1;
		if (resInfo == null) {
			return ret;
		}
		try {
			String rcClass = resInfo.getResClassName();

			Class<?> rc = Class.forName(rcClass);
			Field[] fields = rc.getFields();
			if (fields != null && fields.length != 0) {
				Field field = rc.getField(resInfo.id);
				// The object passed to get is ignored for a static field. The value goes through
				// its string form to become an int.
				String value = field.get(field.getName()).toString();
				ret = Integer.parseInt(value);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;
	}
	
	public int[] getIntArray(String arrayStr){
		if(arrayStr == null){
			return null;
		}
		
		return getIntArray(context, arrayStr);
	}
	
	public int[] getIntArray(Context context, String arrayName){
		if(arrayName == null){
			return null;
		}
		
		ResInfo resInfo = new ResInfo();
		if (context != null) {
			resInfo.resolveFromString(context, arrayName);
		} else {
			resInfo.resolveFromString(this.context, arrayName);
		}

		// Applies the same four-step fallback as getId, with null instead of -1 as the failure
		// value.
		int[] ret = getIntArray(resInfo);
		if (ret != null) {
			return ret;
		}
		
		if (ret == null) {
			if (!resInfo.isDismanted) {
				resInfo.isDismanted = true;// 改变渲染格式，再找一边
				ret = getIntArray(resInfo);
				// 还原标志位
				resInfo.isDismanted = false;
			}

			if (ret == null) {
				// 尝试用fytlib包名来找
				resInfo.pack = "com.fytlib";
				ret = getIntArray(resInfo);
				if (ret == null) {
					if (!resInfo.isDismanted) {
						resInfo.isDismanted = true;// 改变渲染格式，再找一边
						ret = getIntArray(resInfo);
						// 还原标志位
						resInfo.isDismanted = false;
					}
				}
			}
		}

		return ret;
	}
	
	public int[] getIntArray(ResInfo resInfo){
		int[] ret = null;
		if(resInfo == null){
			return null;
		}
		
		try{
			String rcClass = resInfo.getResClassName();

			Class<?> rc = Class.forName(rcClass);
			Field field = rc.getField(resInfo.id);
			// The field must hold an int array; any other type fails the cast and yields null.
			ret = (int[]) field.get(field.getName());
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		return ret;
	}
}
