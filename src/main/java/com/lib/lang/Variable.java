/*
 * Packs one short-named value into a byte record (name byte, 2-byte big-endian length, payload)
 * and unpacks it again. The setX methods fill `data` with a big-endian encoding from the static
 * getXMem helpers; integer types can have leading zero bytes dropped through getTrimedArray.
 * toByteArray emits the record and getVariable parses one back at an offset. The static getX
 * readers decode payloads of any length up to the type's width. The static writeX helpers reuse a
 * caller-supplied Variable as scratch and stream a record only when the value differs from an
 * optional default.
 */
package com.lib.lang;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

public class Variable implements Serializable {

    private static final long serialVersionUID = -7504111352485001295L;
    public short name;
    public byte[] data;

    public Variable() {
        data = null;
    }

    /**
     * Matches the length of toByteArray's output: 3 header bytes plus the payload. With null data
     * it still reports 3, though toByteArray then returns null.
     */
    public long size() {
        long size;
        if (data != null)
            size = data.length + 3;
        else
            size = 3L;
        return size;
    }

    /**
     * `name` is set first, so if text is null or the charset lookup throws, the name changes while
     * `data` keeps its previous bytes.
     */
    public void setString(short name, String text, String charSet) {
        this.name = name;
        if (text != null)
            if (charSet != null) {
                try {
                    data = text.getBytes(charSet);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                data = text.getBytes();
            }
    }

    public void setByte(short name, byte value) {
        this.name = name;
        data = null;
        data = new byte[1];
        data[0] = value;
    }

    public void setBytes(short name, byte bytes[]) {
        this.name = name;
        data = null;
        data = bytes;
    }

    /**
     * With notFixMem true the payload is trimmed of leading zero bytes (e.g. 5 becomes {0x05});
     * otherwise it is always 2 bytes.
     */
    public void setShort(short name, short value, boolean notFixMem) {
        this.name = name;
        data = null;
        if (notFixMem) {
            data = getShortNotFixMem(value);
        } else {
            data = getShortMem(value);
        }
    }

    public void setInteger(short name, int value, boolean notFixMem) {
        this.name = name;
        data = null;
        if (notFixMem) {
            data = getIntNotFixMem(value);
        } else {
            data = getIntMem(value);
        }
    }

    public void setLong(short name, long value, boolean notFixMem) {
        this.name = name;
        data = null;
        if (notFixMem) {
            data = getLongNotFixMem(value);
        } else {
            data = getLongMem(value);
        }
    }

    public void setFloat(short name, float value) {
        this.name = name;
        data = null;
        data = getFloatMem(value);
    }

    public void setDouble(short name, double value) {
        this.name = name;
        data = null;
        data = getDoubleMem(value);
    }

    /**
     * Uses Java serialization. If writeObject throws, `data` still receives whatever bytes reached
     * the buffer before the failure.
     */
    public void setObject(short name, Object obj) {
        this.name = name;
        data = null;
        if (obj != null) {
            ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
            try {
                ObjectOutputStream objectoutputstream = new ObjectOutputStream(bytearrayoutputstream);
                objectoutputstream.writeObject(obj);
                objectoutputstream.flush();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            data = bytearrayoutputstream.toByteArray();
        }
    }

    public static byte[] getShortMem(short value) {

        byte bytes[] = new byte[2];
        bytes[0] = (byte) (value >> 8 & 0xff);
        bytes[1] = (byte) (value & 0xff);
        return bytes;
    }

    /**
     * Example: 0x0012 gives {0x00,0x12}, trimmed to {0x12}; 0 gives {0x00}.
     */
    public static byte[] getShortNotFixMem(short value) {
        byte bytes[] = getShortMem(value);
        return getTrimedArray(bytes);
    }

    // Strips leading zero bytes; an all-zero array becomes a single zero byte.
    public static byte[] getTrimedArray(byte[] srcarray) {

        byte[] abyte;
        if (srcarray != null) {
            int dataCount = srcarray.length;
            for (int i = 0; i < dataCount; i++)
                if (srcarray[i] != 0) {
                    int trimCount = dataCount - i;
                    // With no leading zeros the input array itself is returned, not a copy.
                    if (trimCount != dataCount) {
                        abyte = new byte[trimCount];
                        System.arraycopy(srcarray, i, abyte, 0, trimCount);

                    } else {
                        abyte = srcarray;
                    }
                    return abyte;

                }

            abyte = new byte[1];
            abyte[0] = 0;
        } else {
            abyte = null;
        }
        return abyte;


    }

    public static byte[] getIntMem(int value) {
        byte bytes[] = new byte[4];
        bytes[0] = (byte) (value >> 24 & 0xff);
        bytes[1] = (byte) (value >> 16 & 0xff);
        bytes[2] = (byte) (value >> 8 & 0xff);
        bytes[3] = (byte) (value & 0xff);
        return bytes;

    }

    /**
     * Example: 300 gives {0,0,0x01,0x2C}, trimmed to {0x01,0x2C}; getInt on that array reads 2
     * bytes back to 300. Negative values keep all 4 bytes because the top byte is nonzero.
     */
    public static byte[] getIntNotFixMem(int value) {
        byte bytes[] = getIntMem(value);
        return getTrimedArray(bytes);

    }

    public static byte[] getLongMem(long value) {
        byte bytes[] = new byte[8];
        bytes[0] = (byte) (int) (value >> 56 & 0xffL);
        bytes[1] = (byte) (int) (value >> 48 & 0xffL);
        bytes[2] = (byte) (int) (value >> 40 & 0xffL);
        bytes[3] = (byte) (int) (value >> 32 & 0xffL);
        bytes[4] = (byte) (int) (value >> 24 & 0xffL);
        bytes[5] = (byte) (int) (value >> 16 & 0xffL);
        bytes[6] = (byte) (int) (value >> 8 & 0xffL);
        bytes[7] = (byte) (int) (value & 0xffL);
        return bytes;

    }

    public static byte[] getLongNotFixMem(long value) {
        byte bytes[] = getLongMem(value);
        return getTrimedArray(bytes);

    }

    /**
     * DataOutputStream writes the IEEE 754 bits big-endian, so the result is always 4 bytes;
     * getFloat reverses it.
     */
    public static byte[] getFloatMem(float value) {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try {
            dataoutputstream.writeFloat(value);
            dataoutputstream.flush();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return bytearrayoutputstream.toByteArray();

    }

    public static byte[] getDoubleMem(double value) {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
        DataOutputStream dataoutputstream = new DataOutputStream(bytearrayoutputstream);
        try {
            dataoutputstream.writeDouble(value);
            dataoutputstream.flush();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return bytearrayoutputstream.toByteArray();
    }

    /**
     * Reads at most 2 bytes from beginPos as big-endian, fewer if the array ends sooner, so
     * trimmed payloads decode correctly. Example: {0x01,0x02} at 0 gives 0x0102 = 258; {0x12}
     * gives 0x12. The default is returned only when data is null or beginPos is past the end.
     */
    public static short getShort(byte[] data, short defaultValue, int beginPos) {

        short result = 0;
        if (data != null) {
            int dataCount = data.length;
            if (beginPos < dataCount) {
                int maxCount = 2;
                int count = dataCount - beginPos;
                if (count > maxCount)
                    count = maxCount;
                for (int i = 0; i < count; i++) {
                    int shift = (count - 1 - i) * 8;

                    result = (short) (((data[beginPos + i] & 0xff) << shift) + result);
                }

                defaultValue = result;
            }
        }
        return defaultValue;

    }

    public static int getInt(byte[] data, int defaultValue, int beginPos) {

        int result = 0;
        if (data != null) {
            int dataCount = data.length;
            if (beginPos < dataCount) {
                int maxCount = 4;
                int count = dataCount - beginPos;
                if (count > maxCount)
                    count = maxCount;
                for (int i = 0; i < count; i++) {
                    int bit = (count - 1 - i) * 8;
                    long mask = 255L;
                    if (bit > 0) {
                        // The mask keeps just this byte's 8 bits at its position, discarding the
                        // sign bits a negative byte gets when widened. For bit 0 the 255 mask does
                        // the same.
                        mask = 255 << bit;

                    }
                    result = (int) ((long) result | (long) data[beginPos + i] << bit & mask);
                }

                defaultValue = result;
            }
        }
        return defaultValue;

    }

    public static long getLong(byte[] data, long defaultValue, int beginPos) {
        long result = 0L;
        if (data != null) {
            int dataCount = data.length;
            if (beginPos < dataCount) {
                int maxCount = 8;
                int count = dataCount - beginPos;
                if (count > maxCount)
                    count = maxCount;
                for (int i = 0; i < count; i++) {

                    int bit = (count - 1 - i) * 8;
                    // Masking with 0xff before shifting keeps a negative byte from spreading sign
                    // bits; example {0x01,0x00} gives 256.
                    result += (long) (data[beginPos + i] & 0xff) << bit;
                }

                defaultValue = result;
            }
        }
        return defaultValue;

    }

    public static float getFloat(byte[] data, float defaultValue, int beginPos) {
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        try {
            // If fewer than 4 bytes remain after the skip, readFloat throws EOFException, which is
            // caught so the default is returned.
            if (beginPos > 0)
                datainputstream.skipBytes(beginPos);
            defaultValue = datainputstream.readFloat();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return defaultValue;

    }

    public static double getDouble(byte[] data, double defaultValue, int beginPos) {
        ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(data);
        DataInputStream datainputstream = new DataInputStream(bytearrayinputstream);
        try {
            if (beginPos > 0)
                datainputstream.skipBytes(beginPos);
            defaultValue = datainputstream.readDouble();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return defaultValue;
    }

    // Layout: 1 byte name, 2 bytes big-endian data length, then the data.
    public byte[] toByteArray() {

        // Returns null when there is no payload, so callers writing the result must have set data
        // first.
        byte[] retbytes = null;
        if (data != null) {
            retbytes = new byte[3 + data.length];
            // Only the low 8 bits of `name` are stored, so names above 255 do not survive a round
            // trip through getVariable.
            retbytes[0] = (byte) (name & 0xFF);
            int length;
            if (data != null)
                length = data.length;
            else
                length = 0;

            Log.v("var", "len src: " + length);
            byte tmpVal[];
            tmpVal = getShortMem((short) length);
            retbytes[1] = tmpVal[0];
            retbytes[2] = tmpVal[1];
            System.arraycopy(data, 0, retbytes, 3, data.length);

        }
        return retbytes;
    }

    public static Variable getVariable(byte[] srcdata, int pos) {

        Variable result = null;
        if (srcdata != null) {
            int len = srcdata.length;
            if (len >= 3)
                if (pos < len) {
                    result = new Variable();
                    // Returns null for null input, fewer than 3 bytes, pos at or past the end, or
                    // a declared length running past the array. Example: {5,0,2,0x41,0x42} at pos
                    // 0 gives name 5 and data {0x41,0x42}; a following record would start at pos +
                    // 3 + varlen.
                    result.name = (short) (srcdata[pos] & 0xff);
                    // The length is read as an unsigned 16-bit value, 0..65535.
                    // With exactly one byte left after pos + 1, only that
                    // byte is read.
                    int varlen = getShort(srcdata, (short) 0, pos + 1) & 0xffff;

                    // Rejects records whose header-plus-payload extends beyond the source array,
                    // so the copy below stays in bounds.
                    if (varlen + pos + 3 > len) {
                        result = null;

                    } else {
                        Log.v("var", "len: " + varlen + " , " + len + " : " + pos);
                        result.data = new byte[varlen];
                        System.arraycopy(srcdata, pos + 3, result.data, 0, result.data.length);


                    }

                }
        }

        return result;
    }

    public int getDataLength() {
        int len;
        if (data != null)
            len = data.length;
        else
            len = 0;
        return len;
    }

    /**
     * Nothing is written for a null or empty string; otherwise the text is stored as UTF-8 and
     * `val` is overwritten.
     */
    public static boolean writeString(OutputStream os, Variable val, short name, String value) throws Exception {
        // Return value
        boolean b = false;

        if (value != null && value.length() != 0) {
            val.setString(name, value, "UTF-8");
            os.write(val.toByteArray());
            b = true;
        }

        return b;
    }

    /**
     * Writes only when no default is given or the value differs from the first default; returns
     * whether a record was written. Integer payloads are trimmed, so 7 is sent as {name,0,1,0x07}.
     */
    public static boolean writeShort(OutputStream os, Variable val, short name, short value, short... defaultVal) throws Exception {
        boolean b = false;

        if (defaultVal == null || defaultVal.length <= 0 || defaultVal[0] != value) {
            val.setShort(name, value, true);
            os.write(val.toByteArray());
            b = true;
        }

        return b;
    }

    public static boolean writeInt(OutputStream os, Variable val, short name, int value, int... defaultVal) throws Exception {
        boolean b = false;

        if (defaultVal == null || defaultVal.length <= 0 || defaultVal[0] != value) {
            val.setInteger(name, value, true);
            os.write(val.toByteArray());
            b = true;
        }

        return b;
    }

    public static boolean writeLong(OutputStream os, Variable val, short name, long value, long... defaultVal) throws Exception {
        boolean b = false;

        if (defaultVal == null || defaultVal.length <= 0 || defaultVal[0] != value) {
            val.setLong(name, value, true);
            os.write(val.toByteArray());
            b = true;
        }

        return b;
    }

    /**
     * The comparison uses !=, so a NaN value never equals a NaN default and is always written.
     */
    public static boolean writeDouble(OutputStream os, Variable val, short name, double value, double... defaultVal) throws Exception {
        boolean b = false;

        if (defaultVal == null || defaultVal.length <= 0 || defaultVal[0] != value) {
            val.setDouble(name, value);
            os.write(val.toByteArray());
            b = true;
        }

        return b;
    }

    public static boolean writeFloat(OutputStream os, Variable val, short name, float value, float... defaultVal) throws Exception {
        boolean b = false;

        if (defaultVal == null || defaultVal.length <= 0 || defaultVal[0] != value) {
            val.setFloat(name, value);
            os.write(val.toByteArray());
            b = true;
        }

        return b;
    }
}
