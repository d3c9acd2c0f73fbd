/*
 * Performs the same multipart upload as an Android AsyncTask. sendFile stores the target fields,
 * sets running and calls execute, so doInBackground builds and streams the request on a worker
 * thread. The publishProgress calls deliver the shared progress array to onProgressUpdate, and the
 * returned result reaches onPostExecute on the main thread, which maps it to listener callbacks.
 * The closing delimiter is counted as UTF-8, and fixed-length streaming is enabled from the
 * computed length. stop clears running, which makes doInBackground return null, and onPostExecute
 * ignores null.
 */
package com.lib.network;

import android.os.AsyncTask;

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
 * Http文件异步发送器
 * 以POST方式(multipart/form-data)上传文件和参数, 支持进度信息.
 */
public class HttpFilePoster extends AsyncTask<Object[], float[], ExcuteResultData> {
    /**
     * Set by sendFile and cleared only by stop. doInBackground reads it to abort, and sendFile
     * declines a new upload while it is true.
     */
    private boolean running = false;

    private ActionListener listener = null;

    /**
     * Public fields written by sendFile before the task starts, then read by doInBackground and
     * echoed to the listener.
     */
    public String url = null;
    public String path = null;
    public ArrayList<NameValuePair> params = null;
    /**
     * When this is null or empty, the file part is named "imagefile".
     */
    public String fileParamName = null;

    public HttpFilePoster() {
        super();
    }

    public void setActionListener(ActionListener listener) {
        //设置网络发送监听器接口
        this.listener = listener;
    }

    // float []: float[0] : current byte count; float[1] : total byte count;
    // float[2] : currentByteCount / totalByteCount * 100 （百分比）
    @Override
    protected void onPostExecute(ExcuteResultData result) {

        // errCode -100 carries the response body as errMsg; -98 and -99 are failures. A null
        // result, from a stopped upload, gives no callback.
        if (result != null && listener != null) {
            if (result.errCode == -100L) { // 成功连接
                listener.onSendSuccess(result.errMsg, url, path, params);
            } else { // 连接遇到异常
                listener.onSendFailed((int) result.errCode, result.errMsg, url, path, params);
            }
        }

        // super.onPostExecute is called whether or not a callback was made.
        super.onPostExecute(result);
    }

    /**
     * 更新进度信息
     *
     * @param values values[0]: float[0] : current byte count; float[1] : total byte
     *            count; float[2] : 百分比
     */
    @Override
    protected void onProgressUpdate(float[]... values) {
        // publishProgress here is always given exactly one array, so only the first element is
        // read.
        float vals[] = values[0];

        if (this.listener != null) {
            this.listener.onSendProgress(this, (long) vals[0], (long) vals[1], vals[2]);
        }

        super.onProgressUpdate(values);
    }

    @Override
    protected ExcuteResultData doInBackground(final Object[]... params) {
        // The result is -100 with the trimmed body, -99 if the body reads as null, -98 with the
        // exception text, or null when stopped.
        final ExcuteResultData result = new ExcuteResultData();

        HttpURLConnection conn = null;
        StringBuffer buffer = null;
        // this.path must be non-null, since this line sits outside the try block that maps
        // exceptions to -98.
        File file = new File(this.path);
        // Hex time plus the hex of a random int; a negative int sign-extends to 16 hex digits, for
        // example -1 becomes "ffffffffffffffff".
        String BOUNDARY = Long.toHexString(System.currentTimeMillis()) + Long.toHexString(new SecureRandom().nextInt());
        String BOUNDARYSTR = "--" + BOUNDARY;
        String typestr = "multipart/form-data";

        String response = null;

        try {
            if (!this.isRunning()) {
                return null;
            }

            conn = (HttpURLConnection) Network.getUrlConnection(this.url);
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
            // tem is only measured for the length. The delimiter actually written is rebuilt at
            // the end and must match it character for character.
            StringBuffer tem = new StringBuffer();
            tem.append("\r\n");
            tem.append(BOUNDARYSTR);
            tem.append("--\r\n");
            // this.params must be non-null, or the NullPointerException ends as -98. An empty list
            // simply sends no text parts.
            itor = this.params.iterator();
            long fileLength = 0;
            // Each pair is written as the boundary line, a Content-Disposition line naming the
            // key, a blank line, the value and CRLF, with no escaping of the key or value.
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

            // A missing file leaves fileLength at 0 and sends only the text parts.
            if (file != null && file.exists()) {
                // 表单参数中的文件转换为流
                fileLength = file.length();
                buffer.append(BOUNDARYSTR);
                buffer.append("\r\n");
                if (this.fileParamName == null || this.fileParamName.length() == 0) {
                    // URL-encoding turns spaces into '+', so "a b.png" is sent as "a+b.png".
                    buffer.append("Content-Disposition: form-data; name=\"imagefile\";" + "filename=\"" + URLEncoder.encode(file.getName()) + "\"\r\n");
                } else {
                    buffer.append("Content-Disposition: form-data; name=\"" + this.fileParamName + "\";" + "filename=\"" + URLEncoder.encode(file.getName()) + "\"\r\n");
                }
                buffer.append("Content-Type: application/octet-stream\r\n\r\n");
            }
            // The header text, plus the file length, plus the closing delimiter must match what is
            // written. The text is counted and written as UTF-8 bytes, so non-ASCII values keep
            // the count right.
            final long contentLength = buffer.toString().getBytes("UTF-8").length + fileLength + tem.toString().getBytes("UTF-8").length;
            conn.setRequestProperty("Content-Length", Long.toString(contentLength)); // 设置长度
            // The body is streamed rather than buffered. If the bytes written differ from
            // contentLength, the connection fails and the send ends in the -98 branch.
            conn.setFixedLengthStreamingMode(contentLength);

            // All headers and the streaming mode must be set before connecting.
            conn.connect();

            final DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            int bytesRead;
            final float[] progress = new float[3];
            dos.write(buffer.toString().getBytes("UTF-8"));
            if (file != null && file.exists()) {

                final FileInputStream fis = new FileInputStream(file);
                final long total = file.length();
                progress[1] = total;
                final byte[] bufUpload = new byte[1280];
                int progressOld = 0;
                int progressNew = 0;
                int sendBytes = 0;
                int time = 0;
                // The file is sent in 1280-byte chunks; a file of length 0 ends the loop at the
                // first read.
                while ((bytesRead = fis.read(bufUpload)) != -1) {

                    // Stopping here returns null, so onPostExecute makes no callback.
                    if (!this.isRunning()) {
                        return null;
                    }

                    dos.write(bufUpload, 0, bytesRead); // 写数据

                    time++;
                    // Flushes every 20 chunks, which is 25,600 bytes when every read is full.
                    if (time == 20) {
                        dos.flush();
                        time = 0;
                    }

                    sendBytes += bytesRead; // 累加上传字节数
                    progress[0] = sendBytes;
                    // Long arithmetic avoids int overflow: 2560 of 10000 bytes gives 25. An update
                    // is published only when the value passes the last one by more than 2 points,
                    // so the first comes at 3.
                    progressNew = (int) (sendBytes * 100L / total); // 计算当前百分比
                    // 超过2%更新一次显示.
                    if (progressNew > progressOld + 2) {
                        progressOld = progressNew;
                        progress[2] = progressNew;
                        // Hands the array to onProgressUpdate, which runs on the main thread.
                        this.publishProgress(progress); // 更新进度条显示.
                    }
                    // Sleeping 20 ms per 1280-byte chunk caps throughput near 64,000 bytes per
                    // second.
                    Thread.sleep(20);
                }
                fis.close();
            }
            buffer = new StringBuffer();
            // 最后添加换行 写上结尾标识
            buffer.append("\r\n");
            buffer.append(BOUNDARYSTR);
            buffer.append("--\r\n");
            // writeBytes drops the high byte of each char, which does not matter here because the
            // delimiter is ASCII.
            dos.writeBytes(buffer.toString());
            buffer.delete(0, buffer.length());
            dos.flush();
            dos.close();

            // Every upload waits a fixed 1.5 seconds here before the response is read.
            Thread.sleep(1500); // 等待1.5秒

            Logger.v("Protocal_PictureSend", "pic send for response");
            // For an HTTP error status, getInputStream throws, which ends in the -98 branch.
            final InputStream is = conn.getInputStream();

            buffer.delete(0, buffer.length());

            response = IOTools.readInputstreamToString(is);

            response = StringToolkit.trimBomFromUTF8(response);//去掉开头BOM

            conn.disconnect();

            // 100%
            progress[2] = 100;
            this.publishProgress(progress); // 更新进度条显示.
        } catch (final Exception e) {
            // InterruptedException from the sleeps lands here too. errMsg holds toString and
            // getMessage on two lines.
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
     */
    public boolean sendFile(final String url, final String path, final ArrayList<NameValuePair> params, final String fileParamName) {
        boolean result = true;

        // Returns false and leaves the stored fields untouched while running is set.
        if (this.isRunning()) {
            result = false;
        } else {
            this.running = true;

            this.url = url;
            this.params = params;
            this.path = path;
            this.fileParamName = fileParamName;

            // The cast passes a null array rather than an array holding null; doInBackground does
            // not use its argument. An AsyncTask runs only once, so each upload needs a new
            // instance.
            this.execute((Object[]) null);
        }

        return result;
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Only takes effect at doInBackground's next check, before connecting or before the next
     * chunk.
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
        public void onSendProgress(HttpFilePoster source, long progress, long total, float persentage);
    }
}
