/*
 * Stores bytes or text after the end of a JPEG image in the same file and reads them back.
 * resolvePicture walks the markers from the start-of-image marker and skips each segment by its
 * length field. It scans the entropy-coded data with resolveJPGData to find the offset just past
 * the end-of-image marker; everything beyond that offset counts as appended data. deleteData
 * truncates the file to that offset, setData truncates and then appends, and getData and getText
 * read from that offset to the end.
 */
package com.lib.toolkit;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * JPG数据添加器
 */
public class JpgDataAdder {
    /**
     * Null or empty text removes any appended data instead of appending nothing. Other text is
     * encoded, in UTF-8 when no charset is named, and passed to setData.
     */
    public boolean setText(String filepath, String text, String charsetname) throws Exception {
        boolean bresult = false;
        if (text == null || text.length() == 0) {
            // deleteData returns -1 when the file is missing or no image boundary was found, and
            // that is the failure case here.
            bresult = (deleteData(filepath) != -1);
        } else {
            if (charsetname == null || charsetname.length() == 0) {
                bresult = setData(filepath, text.getBytes("UTF-8"));
            } else {
                bresult = setData(filepath, text.getBytes(charsetname));
            }
        }

        return bresult;
    }

    /**
     * Earlier appended data is truncated first, so repeated calls replace it instead of stacking.
     * A null array only truncates and reports success.
     */
    public boolean setData(String filepath, byte[] data) throws Exception {
        boolean bresult = false;
        if (deleteData(filepath) != -1) {
            if (data == null) {
                bresult = true;
            } else {
                File picFile = new File(filepath);
                if (picFile.exists() && !picFile.isDirectory()) {
                    RandomAccessFile rf = new RandomAccessFile(picFile, "rw");

                    long filelen = rf.length();

                    // After the truncation, the file's current length is the image end, so writing
                    // there puts the data right behind the end marker.
                    rf.seek(filelen);
                    rf.write(data);

                    rf.close();

                    bresult = true;
                }
            }
        }

        return bresult;
    }

    /**
     * Returns the offset where the image bytes end, or -1 for an empty path, a missing or
     * non-regular file, or a parse that finds no boundary. Only a non-negative offset truncates
     * the file.
     */
    public long deleteData(String filepath) throws Exception {
        long seekpos = -1;
        if (filepath != null && filepath.length() != 0) {
            File picFile = new File(filepath);
            if (picFile.exists() && picFile.isFile()) {
                RandomAccessFile rf = new RandomAccessFile(picFile, "rw");

                seekpos = resolvePicture(rf);
                if (seekpos != -1) {
                    rf.setLength(seekpos);
                }
                rf.close();
            }
        }

        return seekpos;
    }

    /**
     * The result buffer is sized as file length minus the image-end offset. Reading continues from
     * the file pointer that resolvePicture leaves at that same offset.
     */
    public byte[] getData(String filepath) throws Exception {
        byte resultdata[] = null;
        if (filepath != null && filepath.length() != 0) {
            File picFile = new File(filepath);
            if (picFile.exists() && picFile.isFile()) {
                RandomAccessFile rf = new RandomAccessFile(picFile, "rw");
                long seekpos = resolvePicture(rf);
                if (seekpos != -1) {
                    resultdata = new byte[(int) (picFile.length() - seekpos)];

                    byte readdata[] = new byte[2048];

                    int begin = 0;
                    int count = 0;
                    while ((count = rf.read(readdata)) != -1) {
                        System.arraycopy(readdata, 0, resultdata, begin, count);
                        begin += count;
                    }
                }
                rf.close();
            }
        }

        return resultdata;
    }

    /**
     * Returns null when getData finds nothing. Otherwise it decodes with UTF-8 unless a charset is
     * named, the same default as setText.
     */
    public String getText(String filepath, String charsetname) throws Exception {
        String result = null;

        byte data[] = getData(filepath);
        if (data != null) {
            if (charsetname == null || charsetname.length() == 0) {
                result = new String(data, "UTF-8");
            } else {
                result = new String(data, charsetname);
            }
        }

        return result;
    }

    /**
     * Returns the offset just past the image end, or -1 when no start marker is found. The search
     * steps in two-byte units from offset 0, so a start marker counts only at an even offset.
     */
    public long resolvePicture(RandomAccessFile rf) throws Exception {
        long result = -1;

        if (rf != null) {
            long len = rf.length();

            int endseek = -1;
            int seekpos = 0;
            int sign = 0;
            while (seekpos < len) {
                seekpos += 2;

                sign = rf.readShort() & 0xffff;
                if (sign == SIGN_SOI) {
                    break;
                }
            }

            // A start marker in the last two bytes also lands here, because seekpos then equals
            // the length and nothing follows it.
            if (seekpos == len) {
                return result;
            } else {
                boolean isFindData = false;
                while (sign != SIGN_EOI && seekpos < len) {
                    long seeklen = 0;
                    sign = rf.readShort() & 0xffff;

                    seekpos += 2;

                    // An end marker met between segments ends the parse, and the result is the
                    // offset right after it.
                    if (sign == SIGN_EOI) {
                        endseek = seekpos;
                        break;
                    }

                    System.out.println("sign: " + Integer.toHexString(sign));
                    System.out.println("seek1: " + rf.getFilePointer());

                    switch (sign) {
                    case SIGN_SOI: // 读取到开始标志
                        break;
                    case SIGN_EOI: // 读取到结束标志
                        break;
                    case SIGN_APP0: // 读取到图片定义， [APP0]
                        seeklen = resolveApp0(rf);
                        break;
                    case SIGN_DQT: // 量化表定义 [DQT]
                        seeklen = resolveDQT(rf);
                        break;
                    case SIGN_SOF0: // [SOF0]图片基本信息，包括图片的长宽等信息的定义
                        seeklen = resolveSOF0(rf);
                        break;
                    case SIGN_DHT: // Huffman表定义 [DHT]
                        seeklen = resolveDHT(rf);
                        break;
                    case SIGN_DRI: // [DRI]
                        seeklen = resolveDRI(rf);
                        break;
                    case SIGN_SOS: // [SOS]
                        seeklen = resolveSOS(rf);
                        // The scan starts right after the SOS header. Adding its result makes
                        // seeklen cover the header plus the scan data through the end marker.
                        seeklen += resolveJPGData(seekpos + seeklen, rf);

                        isFindData = true;

                        break;
                    case SIGN_APPP: // [APPP]
                    case SIGN_APPA:
                    case SIGN_APPB:
                    case SIGN_APPC:
                    case SIGN_APPD:
                    case SIGN_APPE:
                    case SIGN_APP1:
                    case SIGN_APP2:
                    case SIGN_APP3:
                    case SIGN_APP4:
                    case SIGN_APP5:
                    case SIGN_APP6:
                    case SIGN_APP7:
                    case SIGN_APP8:
                    case SIGN_APP9:
                        seeklen = resolveAppn(rf);
                        break;
                    default:
                        break;
                    }

                    System.out.println("seeklen: " + seeklen);
                    System.out.println("seek2: " + rf.getFilePointer());
                    System.out.println();

                    // Each segment reader returns the length field, which counts its own two
                    // bytes, and leaves the pointer past the segment. Adding that length keeps
                    // seekpos level with the file pointer.
                    if (seeklen > 0) {
                        seekpos += seeklen;

                        endseek = seekpos;
                    }

                    // Parsing stops after the first scan, so any markers after it are not walked.
                    if(isFindData) {
                        break;
                    }
                }

                result = endseek;
            }
        }
        return result;
    }

    /**
     * Returns len, as the other handlers do, so seekpos stays level with the file pointer.
     */
    public int resolveApp0(RandomAccessFile rf) throws Exception {
        int len = rf.readShort() & 0xffff;
        rf.skipBytes(len - 2);

        return len;
    }

    /**
     * Segment readers mask the short to the range 0..65535. For example, a length field of 16
     * skips 14 more bytes and returns 16: the two length bytes plus the 14 skipped.
     */
    public int resolveAppn(RandomAccessFile rf) throws Exception {
        int len = rf.readShort() & 0xffff;
        rf.skipBytes(len - 2);

        return len;
    }

    public int resolveDQT(RandomAccessFile rf) throws Exception {
        int len = rf.readShort() & 0xffff;
        rf.skipBytes(len - 2);

        return len;
    }

    public int resolveSOF0(RandomAccessFile rf) throws Exception {
        int len = rf.readShort() & 0xffff;
        rf.skipBytes(len - 2);

        return len;
    }

    public int resolveDHT(RandomAccessFile rf) throws Exception {
        int len = rf.readShort() & 0xffff;
        rf.skipBytes(len - 2);

        return len;
    }

    public int resolveDRI(RandomAccessFile rf) throws Exception {
        int len = rf.readShort() & 0xffff;
        rf.skipBytes(len - 2);

        return len;
    }

    public int resolveSOS(RandomAccessFile rf) throws Exception {
        int len = rf.readShort() & 0xffff;
        rf.skipBytes(len - 2); // 这里就是开始解析数据的时候了

        return len;
    }

    /**
     * 从扫描数据起点查找结束标志，返回扫描数据的长度（相对beginseek）
     */
    public long resolveJPGData(long beginseek, RandomAccessFile rf) throws Exception {
        long endseek = 0;

        long endpos = beginseek;
        long filelength = rf.length();

        byte readdata[] = new byte[8192];

        System.out.println("before find data seeked: " + beginseek + " , " + rf.getFilePointer() + " , " + filelength);

        long seeked = 0;
        // endpos tracks the absolute position reached, so the loop ends at the end of the file
        // even if no end marker appears.
        while (endpos < filelength) {
            int readcount = rf.read(readdata);
            System.out.println("\nread len [0]: " + readcount + " , " + filelength);
            if (readcount == -1) {
                break;
            }

            // A dropped odd last byte is not counted in seekpos, so the seek after the chunk reads
            // it again.
            if (readcount % 2 != 0) {
                readcount--;
            }
            if (readcount == 0) {
                break;
            }
            System.out.println("read len: " + readcount);

            // seekpos counts the bytes of this chunk taken as consumed. Skips can push it above
            // readcount, and a dropped or split byte keeps it below.
            int seekpos = 0;
            for (int i = 0; i < readcount; i++) {
                int val1 = readdata[i] & 0xff;
                seekpos++;

                if (val1 == MARKER_FLAG) {
                    if (i + 1 < readcount) {
                        int val2 = readdata[i + 1] & 0xff;

                        System.out.print(Integer.toHexString(val1));
                        System.out.print(Integer.toHexString(val2));
                        System.out.print("  ");

                        switch (val2) {
                        // A zero after 0xff is a stuffed data byte, so both bytes are passed over.
                        case 0x00:
                            i++;
                            seekpos++;
                            break;
                        case 0xd0:
                        case 0xd1:
                        case 0xd2:
                        case 0xd3:
                        case 0xd4:
                        case 0xd5:
                        case 0xd6:
                        case 0xd7:
                            i += 3;
                            seekpos += 3;
                            break;

                        // The count moves past the marker's second byte. For example, with
                        // beginseek 600 and 0xff at index 10 of the first chunk, seekpos becomes
                        // 12, the pointer goes to 612 and 12 is returned.
                        case 0xd9:
                            seekpos++;
                            endseek = seeked + seekpos;
                            rf.seek(beginseek + seeked + seekpos);
                            return endseek;
                        // A second 0xff moves on only one byte, so it is checked again as the
                        // start of a marker.
                        case 0xff:
                            break;
                        // Any other marker pair inside the scan is passed over as two bytes.
                        default:
                            i++;
                            seekpos++;
                            break;
                        }
                    } else {
                        // 标志位于本次读取的末尾，下次从该字节重新读取
                        seekpos--;
                        i = readcount;
                    }
                }
            }

            // The explicit seek lines the pointer up with the counted bytes, which can differ from
            // the bytes actually read.
            seeked += seekpos;
            endpos += seekpos;
            rf.seek(beginseek + seeked);

            System.out.println("\nfind data seeked: " + endpos + " , " + rf.getFilePointer());
        }

        // Reaching the end of the file without an end marker returns 0, so the caller's offset
        // stops just after the SOS header.
        return endseek;

    }

    private static final int SIGN_SOI = 0xffd8; // 开始标志

    private static final int SIGN_EOI = 0xffd9; // 结束标志

    private static final int SIGN_SOF0 = 0xffc0;

    private static final int SIGN_SOS = 0xffda; // [SOS]

    private static final int SIGN_APP0 = 0xffe0;

    private static final int SIGN_APPP = 0xfff0; // [APPP]

    private static final int SIGN_APPA = 0xffea; // [APPA]

    private static final int SIGN_APPB = 0xffeb;// [APPB]

    private static final int SIGN_APPC = 0xffec;// [APPC]

    private static final int SIGN_APPD = 0xffed;

    private static final int SIGN_APPE = 0xffee;

    private static final int SIGN_APP1 = 0xffe1;

    private static final int SIGN_APP2 = 0xffe2;

    private static final int SIGN_APP3 = 0xffe3;

    private static final int SIGN_APP4 = 0xffe4;

    private static final int SIGN_APP5 = 0xffe5;

    private static final int SIGN_APP6 = 0xffe6;

    private static final int SIGN_APP7 = 0xffe7;

    private static final int SIGN_APP8 = 0xffe8;

    private static final int SIGN_APP9 = 0xffe9;

    private static final int SIGN_DHT = 0xffc4; // [DHT]

    private static final int SIGN_DQT = 0xffdb;

    private static final int SIGN_DRI = 0xffdd;

    /**
     * Every SIGN_ constant is this byte followed by a marker code, read as one big-endian short.
     */
    private static final int MARKER_FLAG = 255; // 0xff
}
