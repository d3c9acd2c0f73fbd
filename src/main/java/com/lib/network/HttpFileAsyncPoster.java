/*
 * Uploads one file plus form parameters as a multipart/form-data POST on the calling thread, and
 * reports progress and the outcome through an ActionListener. sendFile stores url, path, params
 * and fileParamName in public fields, sets the running flag, calls execute and hands its result to
 * onPostExecute, which picks the success or failure callback. execute writes the text parts and
 * the file part header, streams the file in chunks while calling onProgressUpdate, writes the
 * closing delimiter and reads the response body. stop clears the flag; execute checks it before
 * connecting and before each chunk, and returns null when it is clear, so no outcome callback
 * fires.
 */
package com.lib.network;

import com.lib.Logger;
import com.lib.framework_controller.protocol.ExcuteResultData;
import com.lib.io.IOTools;
import com.lib.toolkit.StringToolkit;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.NameValuePair;

/**
 * Http文件发送器
 * 以POST方式(multipart/form-data)上传文件和参数, 支持进度信息.
 */
public class HttpFileAsyncPoster {
    /**
     * Set by sendFile and cleared only by stop; while it is true, sendFile refuses a new send and
     * returns false.
     */
    private boolean running = false;

    private ActionListener listener = null;
    /**
     * These public fields are written by sendFile, read by execute, and passed back unchanged to
     * both outcome callbacks.
     */
    public String url = null;
    public String path = null;
    public ArrayList<NameValuePair> params = null;
    /**
     * A null or empty value makes execute name the file part "imagefile".
     */
    public String fileParamName = null;

    public HttpFileAsyncPoster() {
    }

    public void setActionListener(ActionListener listener) {
        this.listener = listener;
    }

    // float []: float[0] : current byte count; float[1] : total byte count;
    // float[2] : currentByteCount / totalByteCount * 100 （百分比）
    protected void onPostExecute(ExcuteResultData result) {
        // A null result (the send was stopped) gives no callback. -100 means success, with errMsg
        // holding the response body; -98 (exception) and -99 (null response) go to onSendFailed,
        // narrowed to int.
        if (result != null && listener != null) {
            if (result.errCode == -100L) { // 成功连接
                listener.onSendSuccess(result.errMsg, url, path, params);
            } else { // 连接遇到异常
                listener.onSendFailed((int) result.errCode, result.errMsg, url, path, params);
            }
        }

    }

    /**
     * 更新进度信息
     *
     * @param values float[0] : current byte count; float[1] : total byte
     *            count; float[2] : 百分比
     */
    protected void onProgressUpdate(float values[]) {
        // The values come from the single array that execute reuses; the byte counts are truncated
        // to long.
        if (listener != null) {
            listener.onSendProgress(this, (long) values[0], (long) values[1], values[2]);
        }
    }

    /**
     * Returns errCode -100 with the trimmed body, -99 when the body reads as null, -98 with the
     * exception text for any exception caught in the try block, or null when stopped.
     */
    protected ExcuteResultData execute() {
        ExcuteResultData result = new ExcuteResultData();
        HttpURLConnection conn = null;
        StringBuffer buffer = null;
        // path must be non-null, because this line runs outside the try block that turns
        // exceptions into -98; here the exception would leave sendFile.
        File file = new File(path);
        // The boundary is hex milliseconds followed by the hex of a random int. A negative int
        // widens to a 16-digit value, so -1 gives "ffffffffffffffff".
        String BOUNDARY = Long.toHexString(System.currentTimeMillis()) + Long.toHexString(new SecureRandom().nextInt());
        String BOUNDARYSTR = "--" + BOUNDARY;
        String typestr = "multipart/form-data";

        String response = null;

        try {
            if (!isRunning()) {
                return null;
            }
            conn = (HttpURLConnection) Network.getUrlConnection(url);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setConnectTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            conn.setRequestProperty("Content-Type", typestr + "; boundary=" + BOUNDARY);
            Iterator<NameValuePair> itor = null;
            NameValuePair param = null;
            String key = null;
            buffer = new StringBuffer();
            // tem holds the closing delimiter only so it can be counted for Content-Length. The
            // text written at the end is rebuilt separately, so the two must stay identical.
            StringBuffer tem = new StringBuffer();
            tem.append("\r\n");
            tem.append(BOUNDARYSTR);
            tem.append("--\r\n");
            // params must be non-null, or the NullPointerException ends in the -98 branch. An
            // empty list sends no text parts.
            itor = params.iterator();
            long fileLength = 0;
            // Each pair becomes "--boundary", CRLF, a Content-Disposition line with the name, a
            // blank line, then the value and CRLF. The name and value are inserted without
            // escaping.
            while (itor.hasNext()) {
                param = itor.next();
                key = param.getName();
                buffer.append(BOUNDARYSTR); // 整个http头部由三部分组成:
                // 分割线，这里是两个"--"符号加上设定的分割字符串
                buffer.append("\r\n");
                // 描述，第二部分被描述，可能有多条描述
                buffer.append("Content-Disposition: form-data; name=\"" + key + "\"\r\n\r\n");
                // Content-Disposition:form-data;name="param1"后面接着两个换行，也就是\r\n\r\n
                // 被描述的信息
                buffer.append(param.getValue());
                buffer.append("\r\n");
            }

            // When the path does not exist, only text parts are sent and fileLength stays 0, so
            // the length count still matches.
            if (file != null && file.exists()) {
                // 表单参数中的文件转换为流
                fileLength = file.length();
                buffer.append(BOUNDARYSTR);
                buffer.append("\r\n");
                if (this.fileParamName == null || fileParamName.length() == 0) {
                    // The file name is URL-encoded, so "my photo.jpg" is sent as "my+photo.jpg".
                    buffer.append("Content-Disposition: form-data; name=\"imagefile\";" + "filename=\"" + URLEncoder.encode(file.getName())
                            + "\"\r\n");
                } else {
                    buffer.append("Content-Disposition: form-data; name=\"" + fileParamName + "\";" + "filename=\""
                            + URLEncoder.encode(file.getName()) + "\"\r\n");
                }
                buffer.append("Content-Type: application/octet-stream\r\n\r\n");
            }
            // This must equal the bytes actually written: the header text, then the raw file, then
            // the closing delimiter. The header text is counted and written as UTF-8 bytes.
            conn.setRequestProperty("Content-Length",
                    Long.toString(buffer.toString().getBytes("UTF-8").length + fileLength + tem.toString().getBytes().length)); // 设置长度
            // Every request property must be set before this call; the headers are fixed once the
            // connection is made.
            conn.connect();
            DataOutputStream dos;
            dos = new DataOutputStream(conn.getOutputStream());
            int bytesRead;
            float[] progress = new float[3];
            dos.write(buffer.toString().getBytes("UTF-8"));
            if (file != null && file.exists()) {

                FileInputStream fis = new FileInputStream(file);
                long total = file.length();
                progress[1] = total;
                // The file is read in 1280-byte chunks.
                byte[] bufUpload = new byte[1280];
                int progressOld = 0;
                int progressNew = 0;
                int sendBytes = 0;
                int time = 0;
                while ((bytesRead = fis.read(bufUpload)) != -1) {
                    if (!isRunning()) {
                        return null;
                    }
                    dos.write(bufUpload, 0, bytesRead); // 写数据

                    time++;
                    // Flushes once every 20 chunks, which is every 25,600 bytes when each read
                    // fills the buffer.
                    if (time == 20) {
                        dos.flush();
                        time = 0;
                    }

                    sendBytes += bytesRead; // 累加上传字节数
                    progress[0] = sendBytes;
                    // The 100L makes the product a long, so it cannot overflow int. For example,
                    // 5120 of 100000 bytes gives 5. Starting from 0, an update fires at 3, then at
                    // more than 2 points above the last update.
                    progressNew = (int) (sendBytes * 100L / total); // 计算当前百分比
                    // 超过2%更新一次显示.
                    if (progressNew > progressOld + 2) {
                        progressOld = progressNew;
                        progress[2] = progressNew;
                        onProgressUpdate(progress); // 更新进度条显示.
                    }
                    // The 20 ms pause per 1280-byte chunk keeps the upload below about 64,000
                    // bytes per second.
                    Thread.sleep(20);
                }
                fis.close();
            }
            buffer = new StringBuffer();
            // 最后添加换行 写上结尾标识
            buffer.append("\r\n");
            buffer.append(BOUNDARYSTR);
            buffer.append("--\r\n");
            // writeBytes keeps only the low byte of each char. That is enough here because the
            // delimiter is ASCII.
            dos.writeBytes(buffer.toString());
            buffer.delete(0, buffer.length());
            dos.flush();
            dos.close();

            // Every send waits this extra 1.5 seconds before it reads the response.
            Thread.sleep(1500); // 等待1.5秒

            Logger.v("Protocal_PictureSend", "pic send for response");
            // HttpURLConnection throws here for an HTTP error status, and that ends in the -98
            // branch.
            InputStream is = conn.getInputStream();


            buffer.delete(0, buffer.length());

            response = IOTools.readInputstreamToString(is);

            response = StringToolkit.trimBomFromUTF8(response);//去掉开头BOM

            conn.disconnect();

            // 100%
            progress[2] = 100;
            onProgressUpdate(progress); // 更新进度条显示.
        } catch (Exception e) {
            // This also catches InterruptedException from the sleeps. Its errMsg joins toString
            // and getMessage on separate lines.
            e.printStackTrace();
            result.errCode = -98L;
            buffer = new StringBuffer();
            buffer.append("出现未知错误: ");
            buffer.append(e.toString());
            buffer.append("\n");
            buffer.append(e.getMessage());
            result.errMsg = buffer.toString();
            return result;
        }
        Logger.v("Protocal_PictureSend", "response connected: " + response);
        if (response != null) {
            result.errCode = -100L;
            result.errMsg = response;
        } else {
            result.errCode = -99L;
            result.errMsg = "网络错误，无法连接到服务器, 请检查网络连接!";
        }

        return result;
    }

    /**
     * 发送http请求
     *
     * @param url
     * @param path
     * @param params
     * @param fileParamName
     * @return 已在发送中时返回false
     * @throws Exception
     */
    public boolean sendFile(String url, String path, ArrayList<NameValuePair> params, String fileParamName) throws Exception {
        boolean result = true;

        // Returns false without changing the stored fields while the flag is set.
        if (isRunning()) {
            result = false;
        } else {
            this.running = true;

            this.url = url;
            this.params = params;
            this.path = path;
            this.fileParamName = fileParamName;

            // Runs synchronously, so the listener callbacks run on this thread before sendFile
            // returns.
            ExcuteResultData resultData = execute();
            onPostExecute(resultData);
        }

        return result;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Takes effect only at execute's next check: before connecting, or before the next chunk is
     * written.
     */
    public void stop() {
        this.running = false;
    }

    public static interface ActionListener {
        /**
         * 发送成功
         *
         * @param receiveMsg
         */
        public void onSendSuccess(String receiveMsg, String url, String path, ArrayList<NameValuePair> params);

        /**
         * 发送失败
         */
        public void onSendFailed(int errCode, String errMsg, String url, String path, ArrayList<NameValuePair> params);

        /**
         * 更新进度
         *
         * @param progress 当前进度
         * @param total    总共进度
         */
        public void onSendProgress(HttpFileAsyncPoster source, long progress, long total, float persentage);
    }
}
