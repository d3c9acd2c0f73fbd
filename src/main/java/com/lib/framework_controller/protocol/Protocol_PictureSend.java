/*
 * Uploads one captured picture plus text fields as a multipart/form-data POST and reports upload
 * progress. sendPic only stores the URL, fields, field name and picture. excute() then starts the
 * background Task, whose doBackGround writes the form, streams the file in small chunks while
 * publishing percentages, and reads the response. The response text goes to the subclass's
 * onGetSendResult. The picture's CaptureInfo fills the result when the subclass leaves it empty.
 * Progress reaches the OnPicSendProgressListener through publishProgress and onProgressUpdate.
 */
package com.lib.framework_controller.protocol;

import android.content.Context;

import com.lib.Logger;
import com.lib.camera.CaptureInfo;
import com.lib.io.IOTools;
import com.lib.toolkit.StringToolkit;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * 发送图片协议，该协议实例无法作为{@link ProtocolStack}的协议添加到（发送线程中就不需要开多线程发送同一张图片）
 *
 */
public abstract class Protocol_PictureSend extends Protocol {

	private OnPicSendProgressListener listener = null;
	
	private String url = null;
	/**参数**/
	private HashMap<String, String> values = new HashMap<String, String>();
	private String photoParamName = null;
	
	/**要发送的图**/
	private CaptureInfo info = null;
	/**图片发送进度百分比**/
	private int percent = 0;
	
	public void setOnPicSendResultListener(OnPicSendProgressListener l) {
		listener = l;
	}
	
	/**
	 * 发送图片到服务器
	 * @param context
	 * @param url URL
	 * @param info 要发送的图片信息
	 * @param params 其他参数，如果没有，请传空集合
	 * @param photoParamName 发送的图片参数名称
	 */
	public void sendPic(Context context, String url, CaptureInfo info, HashMap<String, String> params, String photoParamName) {
		this.url = url;
		this.photoParamName = photoParamName;
		values.clear();
		// A null params map throws NullPointerException here, so callers pass an empty map when
		// there are no extra fields.
		values.putAll(params);
		this.info = info;
		percent = 0;
		
		// values doubles as param, so excute() passes this same map and doBackGround later casts
		// it back for onGetSendResult.
		param = values;
	}
	
	/**
	 * 返回图片发送进度
	 * @return
	 */
	public int getSendProgress() {
		return percent;
	}
	
	/**
	 * 开始发送图片，发送在子线程中进行
	 */
	public void excute() {
		/** 真正开始用子线程发送 **/
		excute(context, param);
	}
	
	@Override
	protected ExcuteResultData doBackGround(Object _request) {
		Logger.v("Protocal_PictureSend", "begin send: " + this);
		
		// The boundary joins the current time and a random int in hex.
		String BOUNDARY = Long.toHexString(System.currentTimeMillis()) + Long.toHexString(new SecureRandom().nextInt());
		String postType = "multipart/form-data";
		String BOUND_IN = "--";
		ExcuteResultData result = null;
		try {
			// isRunning() is true after excute() and false after cancel(), so a run cancelled
			// before this point sends nothing.
			if(isRunning()) {
				URL urlObj = new URL(url);
				HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
				urlConnection.setDoInput(true);
				urlConnection.setDoOutput(true);
				urlConnection.setUseCaches(false);
				urlConnection.setConnectTimeout(30000); // 设置连接超时为30秒
				urlConnection.setInstanceFollowRedirects(true);
				urlConnection.setRequestMethod("POST");
				urlConnection.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
				urlConnection.setRequestProperty("Charset", "UTF-8");
				urlConnection.setRequestProperty("Content-Type", postType + "; " + "boundary=" + BOUNDARY);
				
				StringBuffer textPart = new StringBuffer();
				StringBuffer endInfo = new StringBuffer();
				endInfo.append("\r\n");//这里是参数分割使用
				endInfo.append(BOUND_IN + BOUNDARY + "--" + "\r\n");
				
				/** 文本参数 */
				long len = 0;
				for(Map.Entry<String, String> entry : values.entrySet()) {
					String key = entry.getKey();
					textPart.append(BOUND_IN + BOUNDARY + "\r\n");
					textPart.append("Content-Disposition: form-data; name=\"" + key  + "\"" + "\r\n\r\n");
					textPart.append(entry.getValue());
					textPart.append("\r\n");
				}
				
				/** 图片参数，在发送前开始填充内容 */
				File photoFile = new File(info.path);
				if(photoFile != null && photoFile.exists()) {
					len = photoFile.length();
					textPart.append(BOUND_IN + BOUNDARY + "\r\n");
					if(photoParamName == null || photoParamName.length() == 0) {
						textPart.append("Content-Disposition: form-data; name=\"" + "imagefile"  + "\";"
									+ "filename=\"" + photoFile.getName() + "\"" + "\r\n");
					} else {
						textPart.append("Content-Disposition: form-data; name=\"" + photoParamName  + "\";"
								+ "filename=\"" + photoFile.getName() + "\"" + "\r\n");
					}
					textPart.append("Content-Type: application/octet-stream" + "\r\n\r\n");
				}

				// Content-Length is the file size plus the UTF-8 bytes of the part headers and the
				// closing boundary. For example, a 10000-byte file with 300 header bytes and a
				// 46-byte trailer gives 10346.
				String lenStr = Long.toString(len + textPart.toString().getBytes("UTF-8").length + endInfo.toString().getBytes("UTF-8").length);
				urlConnection.setRequestProperty("Content-Length", lenStr);
				urlConnection.connect();
				
				DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
				
				Logger.v(this, "<------send Pic--------->" + " \n" + textPart.toString());
				
				/** ************************************************ 开始发送文件 ****************************************************************/
				if(photoFile != null && photoFile.exists()) {
					/** 发送文本 */
					dos.write(textPart.toString().getBytes("UTF-8"));
					
					//发送图片
					len = photoFile.length();
					FileInputStream fis = new FileInputStream(photoFile);
					Exception exp = null;
					try {
						final int BUFSIZE = 1280;
						final byte[] buffer = new byte[BUFSIZE];
						int count = 0;
						long total = 0;
						
						//发送取个零，让ui更新
						if(listener != null) { publishProgress(info, 0); }
						
						int tempPercent = 0;
						int noFlushCount = 0;
						// Each pass sends up to 1280 bytes and then sleeps 20 ms. A 128000-byte
						// file takes 100 passes and at least 2 seconds.
						while((count = fis.read(buffer)) != -1) {
							// A cancel() during the upload makes this return null on the next
							// chunk.
							if(!isRunning()) {return null;}
							
							dos.write(buffer, 0, count);
							
							noFlushCount++;
							// Flushes every 20 chunks, that is every 25600 bytes.
							if(noFlushCount == 20) {
								dos.flush();
								noFlushCount = 0;
							}
							
							/*
							 * 更新上传进度
							 */
							total += count;
							
							//更新进度，如果百分比大于先前百分比+1,则更新
							int nextTempPercent = (int) (total * 100 / len);
							// Publishes only when the percentage rises by 2 or more over the last
							// published value. For a 128000-byte file each chunk adds 1%, so 2, 4,
							// 6 and so on are sent.
							if (nextTempPercent > tempPercent+1) {
								tempPercent = nextTempPercent;
								percent = nextTempPercent;
								publishProgress(info, percent);
							}
							
							/*
							 * 为了软件的稳定性，对发送数据适当放慢速度
							 */
							Thread.sleep(20);
						}
						
						fis.close();
					} catch (Exception e) {
						e.printStackTrace();
						exp = e;
					}
					
					/* 发送出错时抛出异常 */
					if(exp != null) {
						// Rethrowing sends read and write errors to the outer catch. That catch
						// reports ERR_NET_ERROR with the picture as result but sets no errMsg or
						// exception.
						throw exp;
					}
					
					try {
						fis.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					
				}
				
				dos.write(endInfo.toString().getBytes("UTF-8"));
				dos.flush();
				dos.close();
				
				Thread.sleep(1500);
				Logger.v("Protocal_PictureSend", "pic send for response");
				
				InputStream is = urlConnection.getInputStream();
				
				textPart.delete(0, textPart.length());
				
				String text = IOTools.readInputstreamToString(is);
				text = StringToolkit.trimBomFromUTF8(text);
				
				
				urlConnection.disconnect();
				
				// Sent after the response is read, because the loop's step rule can stop below
				// 100.
				publishProgress(info, 100);
				
				Logger.v("Protocal_PictureSend", "response connected: " + text);
				
				// param is the values map stored by sendPic. A null from onGetSendResult makes
				// doBackGround return null.
				result = onGetSendResult(url, (HashMap<String, String>) param, info, text);
				/** 默认将当前图片信息返回**/
				if(result != null && result.result == null) {
					result.result = info;
				}
			}
		} catch (Exception exp) {
			result = new ExcuteResultData();
			result.result = info;
			result.success = false;
			result.errCode = ERR_NET_ERROR;
			
			exp.printStackTrace();
		}
		
		return result;
	}
	
	@Override
	public void cancel() {
		super.cancel();
		// Protocol.excute() calls cancel() before each run, so this override also resets the
		// progress to 0 at every start.
		percent = 0;
	}
	
	@Override
	protected ExcuteResultData resulveData(Object param, String data)
			throws Exception {
		return null;
	}

	public CaptureInfo getSendCaptureInfo() {
		return info;
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		if(listener != null) {
			// Only the two-value form used by doBackGround, a CaptureInfo and an autoboxed Integer
			// percent, is forwarded.
			if(values != null && values.length == 2) {
				listener.onPicSendProgressChanged((CaptureInfo) values[0], (Integer) values[1]);
			}
		}
	}

	@Override
	protected String getUrl(Object param) {
		return url;
	}
	
	/**
	 * 处理图片发送到服务器的结果<br>
	 * 如果返回结果对象的{@link ExcuteResultData#result}为空，则默认返回{@link CaptureInfo}，我们可以从这里获得出错的信息<br>
	 * 注意：该函数在子线程中调用，因为发图的任务已经在子线程中了
	 * @param url
	 * @param params
	 * @param requestPic 本次请求的发送图片信息
	 * @param response_text
	 * @return 该结果表示协议本地解析的结果，非服务器响应代码返回的结果
	 */
	protected abstract ExcuteResultData onGetSendResult(String url, HashMap<String, String> params, CaptureInfo requestPic, String response_text);
	
	public interface OnPicSendProgressListener {
		/**刷新当刷新进度，供界面显示**/
		public void onPicSendProgressChanged(CaptureInfo info, int percent);
	}
}
