/*
 * Downloads one HttpHolder.DownloadItem on an AsyncTask. execute(item) stores the item and passes
 * its URL as the task parameter. doInBackground reads the response into the item's byte buffer,
 * runs the item's processor and records the status. onPostExecute then reports success or failure
 * to the item's listener on the UI thread. The item is the state shared by both phases, and it is
 * changed in place.
 */
package com.lib.network.httpholder;

import android.net.Uri;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpDownloadTask  extends  AsyncTask<String, Integer, Integer>{
	HttpHolder.DownloadItem item = null;
	
	/**
	 * Call this instead of the varargs execute, because doInBackground reads the item field set
	 * here. An AsyncTask instance runs only once.
	 */
	public void execute(HttpHolder.DownloadItem item){
		this.item = item;
		execute(new String[]{this.item.url});
	}
	/**
	 * 注意:回调方法为完成后才回调 。
	 */
	@Override
	protected Integer doInBackground(String... params) {
		try {
			item.status = HttpHolder.emDownStatus.Downloading;
			HttpClient client = new DefaultHttpClient();
			
			String surl = params[0];
            // Uri.encode("|") gives "%7C". Bare pipes are replaced with it because HttpGet parses
            // the string as a URI and throws on a literal "|".
            String sep = Uri.encode("|");
            surl = surl.replaceAll("\\|", sep);
            
			HttpGet get = new HttpGet(surl);
			HttpResponse response = client.execute(get);
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
            if(is!=null){  
            	// An existing buffer is kept, so a reused item gets the new bytes appended to the
            	// old ones.
            	if(item.baos==null){
            		item.baos=new ByteArrayOutputStream();  
            	}
                byte[] buf=new byte[1024];  
                int ch=-1;  
                while((ch=is.read(buf))!=-1){  
                	item.baos.write(buf,0,ch);  
                }  
            }
            
            // The processor runs on the background thread before the status becomes Downloaded. It
            // receives a null buffer if the entity had no content stream.
            if(item.processor!=null){
            	item.processor.onProcessData(item.baos);
            }
            synchronized (item) {
            	item.status = HttpHolder.emDownStatus.Downloaded;
			}
	    } 
		catch (Exception e) {
			e.printStackTrace();
			item.status = HttpHolder.emDownStatus.DownloadError;
			item.info = e.getLocalizedMessage();
		}
		return item.id;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		if(item.notify!=null){
			// Maps the status onto the listener's codes: DownloadError gives 1 and every other
			// status gives 0.
			item.notify.onHttpResponse(item.id, item.status==HttpHolder.emDownStatus.DownloadError?1:0);
		}
	}
}
