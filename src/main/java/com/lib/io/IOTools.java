/*
 * Reads a whole InputStream into a String using the platform default charset, appending fixed-size
 * chunks to a StringBuilder; the two methods differ only in chunk size, and both close the reader,
 * which also closes the stream.
 */
package com.lib.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class IOTools {
    public static String readInputstreamToString(InputStream is) throws IOException {
        StringBuilder bdr = new StringBuilder();
        InputStreamReader isr = new InputStreamReader(is);
        char[] buff = new char[32678];
        int readNumber = -1;
        // read may fill less than the whole buffer, so only the returned count is appended; -1
        // marks the end of the stream.
        while ((readNumber = isr.read(buff)) != -1) {
            bdr.append(buff, 0, readNumber);
        }
        isr.close();
        return bdr.toString();
    }

    /**
     * Same as the method above, with a smaller buffer.
     */
    public static String MultiReadInputstreamToString(InputStream is) throws IOException {
        StringBuilder bdr = new StringBuilder();
        InputStreamReader isr = new InputStreamReader(is);
        int readNumber = -1;
        char buff2[] = new char[4096];
        while ((readNumber = isr.read(buff2)) != -1) {
            bdr.append(buff2, 0, readNumber);
        }
        isr.close();
        return bdr.toString();
    }
}
