/*
 * Declares contracts for a search-result screen: a view that shows counts, supply data, errors and
 * save completion, an API that saves a customer group, and the callback that API reports through.
 */
package com.aldelix.lib.choose.api;

import com.aldelix.lib.choose.entity.BaseContact;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 提交条件 相关api
 */
public class TJSearchResultContact extends BaseContact {
	/**
	 * TJSearchResultActivity视图
	 */
	public interface ITJSearchResultView{
		public void showError(String error);
		public void showTJCountNum(String num);
		public void showSupply(Object result);
		public void error(String error);
		//保存客户群完成
		public void saveCustomerFinish();
	}

	/**
	 * The callback arrives as a WeakReference, so get() may return null by the time the save
	 * finishes.
	 */
	public interface ISaveCustomerApi{
		//保存客户群
		public void saveCustomer(String paramStr, Map<String,String> paramsMap, WeakReference<SaveCustomerCallback> callback);
	}

	public interface SaveCustomerCallback{
		public void onSaveCustomerSuccess(String cid);
		public void onSaveCustomerFailed(String meg);
	}
}
