/*
 * Decompresses a gzip file in place: the inflated bytes go to a sibling file named with an .unzip
 * suffix, which then takes the original's name.
 */
package com.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

/**
 * GZip 工具：解压 gzip 压缩的文件
 */
public class GZip
{
	/**
	 * 解压 gzip 文件，解压后的内容替换原文件
	 * @param path 文件路径
	 * @return 解压后的文件
	 */
	public static File unzipFile(String path) throws IOException
	{
		File src = new File(path);
		File tmp = new File(path + ".unzip");
		InputStream in = new GZIPInputStream(new FileInputStream(src));
		OutputStream out = new FileOutputStream(tmp);
		try
		{
			byte[] buf = new byte[4096];
			int len;
			while ((len = in.read(buf)) > 0)
				out.write(buf, 0, len);
		}
		finally
		{
			in.close();
			out.close();
		}
		// The original is deleted before the rename; if either step fails an IOException is thrown
		// and the .unzip file stays on disk.
		if (!src.delete() || !tmp.renameTo(src))
			throw new IOException("cannot replace " + path);
		return src;
	}
}
