/*
 * Pulls single entries out of zip archives and packs a stream into a new one-entry zip.
 * extractEntry scans a ZipInputStream entry by entry, while extractFileFromZip looks the entry up
 * by name through ZipFile. zipFile opens a source file and hands it to zipStreamToFile, which
 * opens the output file and calls zipStream to do the compression. The methods that write files
 * replace any existing output file.
 */
package com.lib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

	/**
	 * If no entry name matches exactly, nothing is written. An outFile that already existed is
	 * then left as a new empty file.
	 */
	public static void extractEntry(File srcZip, File outFile, String entryName) throws IOException {
		if (outFile.exists()) {
			outFile.delete();
			outFile.createNewFile();
		}
		ZipInputStream zis = new ZipInputStream(new FileInputStream(srcZip));
		ZipEntry entry;
		byte[] buffer = new byte[1024];
		while((entry = zis.getNextEntry()) !=null){
			if (entry.getName().equals(entryName)) {
				FileOutputStream fos = new FileOutputStream(outFile);
				int len;
				while ((len = zis.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
				fos.flush();
				fos.close();
				// Stops at the first match, so a later entry with the same name is ignored.
				break;
			} else {
				// skip the data of entries that don't match
				while (zis.read(buffer) != -1) {
				}
			}
		}
		zis.close();
	}

	/**
	 * Returns null when the entry is missing, its stream is null, or destFile is a directory.
	 * Otherwise it returns the written file.
	 */
	public static File extractFileFromZip(String zipFile, String destFile, String entryName) throws IOException {
		ZipFile zfile = new ZipFile(zipFile);
		try {
			ZipEntry zipEntry = zfile.getEntry(entryName);
			if (null == zipEntry) return null;
			InputStream is = zfile.getInputStream(zipEntry);
			if (null == is) return null;
			byte[] buffer = new byte[4096];
			int readLen = 0;
			File output = new File(destFile);
			if (output.isDirectory()) {
				return null;
			}
			if (output.exists()) {
				output.delete();
			}
			output.createNewFile();
			FileOutputStream fos = new FileOutputStream(output);
			while ((readLen = is.read(buffer)) != -1) {
				fos.write(buffer, 0, readLen);
			}
			fos.flush();
			fos.close();
			is.close();
			return output;
		} finally {
			// Runs on every exit, including the early null returns, so the archive is closed each
			// time.
			zfile.close();
		}
	}

	/**
	 * Any exception is caught and printed here, so callers see null instead of an IOException.
	 */
	public static File zipFile(String srcFile, String zipFile, String entryName) {
		File fls = new File(srcFile);
		File outputZIP = new File(zipFile);
		try {
			InputStream is = new FileInputStream(fls);
			// The source is read through a fixed 4096-byte buffer, whatever its length.
			zipStreamToFile(is, outputZIP, entryName, 4096);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return outputZIP;
	}

	public static void zipStreamToFile(InputStream inputStream, File outputZIP, String entryName, int size) throws IOException {
		if (outputZIP.exists()) {
			outputZIP.delete();
			outputZIP.createNewFile();
		}
		FileOutputStream fos = new FileOutputStream(outputZIP);
		zipStream(inputStream, fos, entryName, size);
		fos.close();
	}

	public static void zipStream(InputStream inputStream, OutputStream outputStream, String entryName, int size) throws IOException {
		ZipOutputStream zos = new ZipOutputStream(outputStream);
		zos.putNextEntry(new ZipEntry(entryName));
		// A size of 0 or less becomes 1. A zero-length buffer would make read return 0 forever,
		// and the copy loop would never end.
		final int BUFFER = Math.max(size, 1);

		int bytesIn = 0;
		byte[] buffer = new byte[BUFFER];
		int flashCount = 0;
		while ((bytesIn = inputStream.read(buffer)) != -1) {
			// keep reading until the buffer is full or the stream ends
			int totalBytesIn = bytesIn;
			// Example with BUFFER 4096: reads of 1000 then 3096 bytes fill the buffer and produce
			// one 4096-byte write. If the stream ends after 1000 bytes, the inner read returns -1,
			// those 1000 bytes are written, and the next outer read also returns -1.
			while (totalBytesIn < BUFFER && bytesIn != -1) {
				bytesIn = inputStream.read(buffer, totalBytesIn, BUFFER - totalBytesIn);
				if (bytesIn > 0) {
					totalBytesIn = totalBytesIn + bytesIn;
				}
			}
			zos.write(buffer, 0, totalBytesIn);
			// The counter is reset to 0 and then incremented in the same pass. The flush therefore
			// happens on the 6th write, then the 11th, the 16th, and so on.
			if (flashCount == 5) {
				zos.flush();
				flashCount = 0;
			}
			flashCount++;
		}
		// closeEntry finishes the single entry. close then writes the archive's trailer and also
		// closes outputStream.
		zos.closeEntry();
		zos.flush();
		zos.close();
	}

}
