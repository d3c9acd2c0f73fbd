/*
 * Downloads one image by HTTP GET on an AsyncTask worker thread and writes it to a local file,
 * then reports the outcome to a listener. createTask validates the arguments and builds the task,
 * and start queues it. doInBackground does the network and file work and records a failure kind in
 * errCode. onPostExecute reads errCode to choose between the success and failure callbacks. A
 * regular file already present at the target path skips the download and counts as success.
 */
package com.lib.toolkit.Graphics;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URI;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 单张图片异步下载任务
 * 
 * 备注:
 * 1.下载的图片目标位置路径+文件名不能重复,也就是不可以出现2个不同的url图片下载后保存到同一个文件的情况!
 * 2.已经下载过的图片,如果再次下载会被忽略
 */
public class ImageDownloadTask extends AsyncTask<Void, Void, Boolean>
{

	//---------------------------------------------------------------------------------------
	// 事件监听器
	//---------------------------------------------------------------------------------------

	/**
	 * @see ImageDownloadTask
	 */
	public interface ImageDownloadTaskResult
	{
		/**
		 * 下载成功
		 * 
		 * param [id]		下载请求的id
		 * param [path]		下载图片存放的本地路径
		 * param [url]		下载图片的url
		 */
		void downloadSuccess(String id, String path, String url);

		/**
		 * 下载失败
		 * 
		 * param [id]		下载请求的id
		 * param [errCode]	下载失败错误码
		 * param [errText]	错误描述文本
		 * param [path]		下载图片存放的本地路径
		 * param [url]		下载图片的url
		 */
		void downloadFailed(String id, int errCode, String errText, String path, String url);
	}

	//---------------------------------------------------------------------------------------
	// 常量
	//---------------------------------------------------------------------------------------
	/**	
	 * 网络错误,可能是url错误
	 */
	public final static byte err_code_netErr		= 0;
	/**
	 * 文件被占用或文件不可写
	 */
	public final static byte err_file_locked		= 1;

	//---------------------------------------------------------------------------------------
	// 字段
	//---------------------------------------------------------------------------------------
	private String id					= "";
	private String path					= "";
	private String url					= "";
	/**
	 * Written by doInBackground on the worker thread and read by onPostExecute afterwards;
	 * AsyncTask orders these two calls.
	 */
	private int errCode					= err_code_netErr;
	private ImageDownloadTaskResult listener	= null;

	//---------------------------------------------------------------------------------------
	// 构造函数
	//---------------------------------------------------------------------------------------

	private ImageDownloadTask(String id, String path, String url, ImageDownloadTaskResult listener)
	{
		this.id        = id;
		this.path      = path;
		// The url is trimmed once here, and the trimmed value is what gets requested and what both
		// callbacks report back.
		this.url       = url.trim();
		this.listener  = listener;
	}

	//---------------------------------------------------------------------------------------
	// 公有方法
	//---------------------------------------------------------------------------------------

	/**
	 * 开始执行下载任务
	 */
	public void start()
	{
		// An AsyncTask instance can be executed only once, so calling start() a second time on the
		// same task throws IllegalStateException.
		this.execute((Void)null);
	}

	@Override
	protected Boolean doInBackground(Void... params)
	{
		// 如果文件已经存在则不需要再网络加载
		File file = new File(this.path);
		// A directory at the path does not count here. The download proceeds, opening the output
		// stream on it fails, and the task reports err_file_locked.
		if(file.exists() && file.isFile())
		{
			Log.v("mylog", "file already exist, did not download again! --->" + this.path);
			return true;
		}
		
		HttpClient httpClient = new DefaultHttpClient();
		InputStream responseStream = null;
		try
		{
			// Spaces are escaped before parsing because java.net.URI rejects a literal space; for
			// example "a b.png" becomes "a%20b.png". Any other illegal character makes the
			// constructor throw, which the catch reports as err_code_netErr.
			HttpGet get = new HttpGet(new URI(this.url.replaceAll(" ", "%20")).toASCIIString());
			HttpResponse response = httpClient.execute(get);
			int statusCode = response.getStatusLine().getStatusCode();
			// Only 2xx statuses continue, so a redirect or error status fails as a network error
			// before any file is touched.
			if(statusCode < 200 || statusCode >= 300)
			{
				this.errCode = err_code_netErr;
				return false;
			}

			HttpEntity entity = response.getEntity();
			responseStream = entity.getContent();
		}
		catch(Exception ex)
		{
			this.errCode = err_code_netErr;
			ex.printStackTrace();
			return false;
		}

		try
		{
			// 注意如果目标文件存在,则会先删除再创建一个新文件
			File targetFile = new File(this.path);
			// An existing file is replaced rather than appended to: it is deleted and recreated
			// empty before the copy starts.
			if(targetFile.exists() && targetFile.isFile())
			{
				targetFile.delete();
				targetFile = new File(this.path);
				targetFile.createNewFile();
			}
			else if(!targetFile.exists())
			{
				targetFile.createNewFile();
			}
			
			FileOutputStream outStream = new FileOutputStream(targetFile);	
			byte[] buf = new byte[512];
			int len = 0;
			int i = 0;
			// i reaches 10 on every tenth write, triggers a flush and resets to 0. When each read
			// fills the 512-byte buffer, that is a flush every 5120 bytes.
			while((len = responseStream.read(buf))!=-1)
			{
				outStream.write(buf, 0, len);
				if(++i > 9)
				{
					outStream.flush();
					i = 0;
				}
			}
			outStream.flush();
			outStream.close();
			
			try
			{
				responseStream.close();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
		catch(Exception ex)
		{
			// Any exception after the response arrived is reported as err_file_locked, including a
			// read error on the network stream. The partial file is deleted so the exists check at
			// the top does not later take it for a finished download.
			this.errCode = err_file_locked;
			ex.printStackTrace();
			new File(this.path).delete();
			return false;
		}
		
		return true;
	}

	@Override
	protected void onPostExecute(Boolean result) 
	{
		// Tasks made by createTask always have a listener, since it rejects null.
		if(this.listener != null)
		{
			if(result.booleanValue())
			{
				this.listener.downloadSuccess(this.id, this.path, this.url);
			}
			else
			{
				StringBuffer errTxt = new StringBuffer();
				// errCode only ever holds one of the two declared values, so one case always
				// supplies the message; id, path and url are then appended in brackets.
				switch(this.errCode)
				{
				case err_code_netErr:
					errTxt.append("image download failed: net work invalid or wrong file url!");
					break;
					
				case err_file_locked:
					errTxt.append("image download failed: can not open file or file locked!");
					break;
				}
				errTxt.append("[" + this.id + "]").append("[" + this.path + "]").append("[" + this.url + "]");
				
				this.listener.downloadFailed(this.id, this.errCode, errTxt.toString(), this.path, this.url);
			}
		}
		super.onPostExecute(result);
	}

	//---------------------------------------------------------------------------------------
	// 静态方法
	//---------------------------------------------------------------------------------------

	/**
	 * 创建一个图片下载任务
	 * 
	 * param [id]		下载请求的id
	 * param [path]		下载图片存放的本地路径
	 * param [url]		下载图片的url
	 * param [listener]	事件监听器,见{@link ImageDownloadTaskResult}
	 * 
	 * return	返回一个ImageDownloadTask实例,如果创建失败则会返回null
	 */
	public static ImageDownloadTask createTask(String id, String path, String url, ImageDownloadTaskResult listener)
	{
		// Each argument must be non-null and each string non-empty, otherwise null is returned
		// instead of a task. The url is checked before trimming, so a url of only spaces passes
		// here and becomes empty in the constructor.
		if(id == null || id.length() == 0)
		{
			return null;
		}
		
		if(path == null || path.length() == 0)
		{
			return null;
		}
		
		if(url == null || url.length() == 0)
		{
			return null;
		}
		
		if(listener == null)
		{
			return null;
		}
		
		return new ImageDownloadTask(id, path, url, listener);
	}
}
