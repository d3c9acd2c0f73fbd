/*
 * Starts HTTP downloads and keeps their state under numeric ids. Each get call creates a
 * DownloadItem with the next id, starts an HttpDownloadTask for it and stores it in a map. A
 * caller can wait for the HttpResponseEvent callback or poll getResult with that id. It calls
 * clear to drop the item and its buffered bytes. getInstance returns one shared holder, but the
 * public constructor also allows separate holders, each with its own id sequence and map.
 */
package com.lib.network.httpholder;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class HttpHolder {
	public interface HttpResponseEvent{
		/**
		 * 下载结束后消息通告。 注意本方法由UI调用。
		 * @param httpItemID
		 * @param status  0 -成功。 1 -失败。
		 */
		public void onHttpResponse(Integer httpItemID,Integer status );
	}
	
	public interface HttpRegister{
		int requestHttp(String url, HttpResponseEvent e, DataProcessor process);
	}
	public interface DataProcessor{
		void onProcessData(ByteArrayOutputStream bao);
	}
	/**
	 * This is an inner, non-static class, so only an HttpHolder creates it. Its status, buffer and
	 * info are written by the download task on a background thread.
	 */
	public class DownloadItem{
		public String url="";
		public Integer id = 0;
		
		public boolean toFile = false;
	
		public ByteArrayOutputStream baos = null;
		
		public emDownStatus status;
		public String info = "";
		
		public DataProcessor processor = null;
		
		/**
		 * The listener and the task are package-private, so they are reached only from this
		 * package.
		 */
		HttpResponseEvent notify;
		HttpDownloadTask task;
		
		DownloadItem(String surl, HttpResponseEvent e, boolean tofile){
			url = surl;
			notify = e;
			toFile = tofile;
		}
	}
	public enum emDownStatus{
		Downloading,
		Downloaded, 
		DownloadError,
	}
	
	/**
	 * Created lazily by getInstance on its first call.
	 */
	private static HttpHolder Instance=null;  
	  
    
	HashMap<Integer, DownloadItem> dictItems=null;
	public static HttpHolder getInstance(){  
        if(Instance==null){  
           Instance= new HttpHolder();  
        }  
        return Instance;  
    } 
	public HttpHolder(){
		dictItems = new HashMap<Integer, HttpHolder.DownloadItem>();
	}
	
	/**
	 * The counter is incremented before use, so the first id is 1 and 0 is never handed out.
	 */
	private Integer itemcount = 0;
	public Integer get(String url, HttpResponseEvent e, boolean tofile)
	{
		itemcount++;
		DownloadItem item = new DownloadItem(url, e, tofile);
		item.id = itemcount;
		
		item.task = new HttpDownloadTask();
		item.task.execute(item);
		// The item is stored under its id only after its task has been started. The same id is
		// returned so the caller can look it up.
		dictItems.put(item.id, item);
		
		return item.id;
	}
	
	/**
	 * Works like the other get, but attaches a processor that receives the downloaded bytes and
	 * never sets toFile.
	 */
	public Integer get(String url, HttpResponseEvent e, DataProcessor processor)
	{
		itemcount++;
		DownloadItem item = new DownloadItem(url, e, false);
		item.id = itemcount;
		item.processor = processor;
		
		item.task = new HttpDownloadTask();
		item.task.execute(item);
		dictItems.put(item.id, item);
		
		return item.id;
	}
	
	
	public DownloadItem getResult(Integer id){
		return dictItems.get(id);
	}
	public void clear(Integer id){
		dictItems.remove(id);
	}
}
