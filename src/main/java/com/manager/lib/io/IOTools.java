/*
 * Reads a whole character stream into one String, decoding with the platform default charset. Both
 * methods run the same loop and differ only in buffer size. Both close the stream they were given.
 */
package com.manager.lib.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IOTools
{
	/**
	 * 将读取文本文件内容为String类型
	 * 
	 * @param inputStream
	 * @return 返回文件内容
	 * @throws IOException
	 */
	public static String readInputstreamToString(InputStream inputStream) throws IOException
	{
		StringBuilder stringBuilder = new StringBuilder();
		InputStreamReader inputStreamReader = new InputStreamReader(
				inputStream);

		char buff[] = new char[32678];
		int readCount = 0;
		while ((readCount = inputStreamReader.read(buff)) != -1)
		{
			// Only readCount chars are appended, so a short last chunk does not carry stale
			// characters left in the buffer from an earlier read.
			stringBuilder.append(buff, 0, readCount);
		}
		// Closing the reader also closes the caller's stream.
		inputStreamReader.close();
		return stringBuilder.toString();
	}

	public static String MultiReadInputstreamToString(InputStream inputStream)
			throws IOException
	{
		StringBuilder stringBuilder = new StringBuilder();
		InputStreamReader inputStreamReader = new InputStreamReader(
				inputStream);

		char buf[] = new char[4096];

		int readCount = 0;

		while ((readCount = inputStreamReader.read(buf)) != -1)
		{
			stringBuilder.append(buf, 0, readCount);
		}
		inputStreamReader.close();
		return stringBuilder.toString();
	}
}
