/*
 * Encrypts and decrypts streams and files with DES, using one key built in the constructor from a
 * fixed seed string. encrypt and decrypt do the cipher work on streams, and the file methods open
 * streams around them. The in-place variants write to path + "_tmp", delete the original and
 * rename the temporary file over it. The encoding file methods and both in-place methods report
 * failure by returning null, while decodeFile throws.
 */
package com.lib.secure;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesStreamCoder {
	private String seed = "<DES_KEY_SEED>";
	/**
	 * Stays null when initKey fails, because that failure is only printed.
	 */
	private Key key = null;

	public DesStreamCoder(){
		initKey(seed);
	}

	private void initKey(String seed) {
		try {
			// DESKeySpec uses the first 8 bytes of the seed's default-charset encoding and throws
			// if fewer than 8 are given.
			DESKeySpec keySpec = new DESKeySpec(seed.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			key = keyFactory.generateSecret(keySpec);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public File decodeFile(String inputFileName, String outFileName)
			throws IOException, InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		// Only the path strings are compared here, unlike encodeFile, which compares absolute
		// files.
		if(inputFileName.equals(outFileName)) {
			throw new IllegalArgumentException("DesStreamCoder[DecodeFile]: 无法解码文件，输入文件与输出文件相同,文件名为" + inputFileName);
		}

		File inputFile = new File(inputFileName);
		File outputFile = new File(outFileName);
		if (outputFile.exists()) {
			if (outputFile.isDirectory()) {
				return null;
			} else {
				outputFile.delete();
			}
		}

		InputStream in = new FileInputStream(inputFile);
		OutputStream out = new FileOutputStream(outFileName);
		this.decrypt(in, out);
		// decrypt already closed out through the cipher stream, so this second close has no
		// further effect.
		out.close();
		in.close();
		return outputFile;
	}

	public void decrypt(InputStream in, OutputStream out) throws IOException,
			InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		// The bare "DES" name uses the provider's default mode and padding, so files only decode
		// under the same defaults used to encode them.
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.DECRYPT_MODE, key);
		CipherOutputStream cipherOut = new CipherOutputStream(out, cipher);
		byte[] cache = new byte[1024];
		int nRead = 0;
		// Reading continues until end of stream (-1); a zero-length read just writes nothing.
		while ((nRead = in.read(cache)) >= 0) {
			cipherOut.write(cache, 0, nRead);
		}
		cipherOut.flush();
		// Closing the cipher stream writes the final padded block and also closes out.
		cipherOut.close();
	}

	public File decodeFileInPlace(String path) {
		if(path == null)
			return null;
		File inputFile = new File(path);
		if(!inputFile.exists())
			return null;
		if(!inputFile.isFile())
			return null;

		try {
			// For path "a.bin" the decoded copy goes to "a.bin_tmp" and, once the original is
			// deleted, is renamed back to "a.bin".
			File tmpFile = decodeFile(path, path + "_tmp");
			if(tmpFile == null)
				return null;
			inputFile.delete();
			if(tmpFile.renameTo(inputFile))
				return inputFile;
			return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

	}

	public File encodeFile(File inputFile, String outputFileName) {
		if(inputFile == null)
			return null;

		if(outputFileName == null)
			return null;

		try {
			File outputFile = new File(outputFileName);
			// Only an existing output file is checked against the input; a missing output path is
			// created fresh.
			if(outputFile.exists() && outputFile.isFile()) {
				if(inputFile.getAbsoluteFile().equals(outputFile.getAbsoluteFile())){
					throw new IllegalArgumentException("DesStreamCoder[encodeFile]: 无法编码文件，输入文件与输出文件相同,文件名为" + outputFileName);
				}else{
					outputFile.delete();
					outputFile = new File(outputFileName);
				}
			}
			outputFile.createNewFile();
			FileInputStream in = new FileInputStream(inputFile);
			FileOutputStream out = new FileOutputStream(outputFile);
			this.encrypt(in, out);
			in.close();
			out.close();
			return outputFile;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public File encodeFileInPlace(String path) {
		if(path == null) {
			return null;
		}
		File inputFile = new File(path);
		if(!inputFile.exists()) {
			return null;
		}
		if(!inputFile.isFile()) {
			return null;
		}
		try {
			File tmpFile = encodeFile(inputFile, path +"_tmp");
			if (tmpFile == null) {
				return null;
			}
			inputFile.delete();
			if(tmpFile.renameTo(inputFile))
				return inputFile;
			return null;

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public void encrypt(InputStream in, OutputStream out) throws IOException,
			InvalidKeyException, NoSuchAlgorithmException,
			NoSuchPaddingException {
		Cipher cipher = Cipher.getInstance("DES");
		cipher.init(Cipher.ENCRYPT_MODE, key);
		CipherInputStream cipherIn = new CipherInputStream(in, cipher);
		byte[] cache = new byte[1024];
		int nRead = 0;
		// CipherInputStream returns -1 at end of stream, which ends the loop; out is left open for
		// the caller, while closing cipherIn also closes in.
		while ((nRead = cipherIn.read(cache)) > 0) {
			out.write(cache, 0, nRead);
		}
		out.flush();
		cipherIn.close();
	}
}
