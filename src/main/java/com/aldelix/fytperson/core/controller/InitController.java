/*
 * Runs application start-up on an AsyncTask and reports the outcome through excuteFinished. The
 * background step waits 300 ms, calls data.init, obtains MainController and wires UpdateController
 * so the app exits when an update is installed or a mandatory update is declined. Status and an
 * ExcuteResult travel back in a two-element array. On the main thread, onPostExecute calls
 * initInMainThread and starts GPS only when the status is Succeed.
 */
package com.aldelix.fytperson.core.controller;

import android.content.Context;
import android.os.AsyncTask;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.general.softwareUpdate.UpdateController;
import com.lib.framework_controller.Data.ExcuteParam;
import com.lib.framework_controller.Data.ExcuteResult;
import com.lib.framework_controller.controller.Controller;

/**
 * 应用启动前的初始化动作类<br/>
 * 启动一个后台任务执行所有需要初始化的工作
 */
public class InitController extends Controller
{
	
	public InitController(Context context)
	{
		super(context);
	}
	
	@Override
	protected void excute(ExcuteParam param)
	{
		AsyncTask<Void, Void, Object[]> task = new AsyncTask<Void, Void, Object[]>()
		{
			@Override
			protected Object[] doInBackground(Void...params)
			{
				// Slot 0 holds the EOperationStatus and slot 1 the ExcuteResult; onPostExecute
				// reads them back in that order.
				Object[] result = new Object[2];
				ExcuteResult data = new ExcuteResult(0);//预留数据体
				EOperationStatus status;
				try
				{
					FytpersonApplication fytApp = (FytpersonApplication)app;
					//进行初始化
					Thread.sleep(300);//延迟一下
					fytApp.data.init();
					
					//创建主界面控制器
					MainController controller = (MainController)fytApp.controllerManager.getController(MainController.class, null);

					//更新检查器与主界面关联
					UpdateController uc = (UpdateController) fytApp.controllerManager.getController(UpdateController.class, null);
					// Declining an optional update keeps the app running; only installing, or
					// declining a mandatory update, calls exitRightNow.
					uc.setActionListener(new UpdateController.ActionListener()
					{
						
						@Override
						public void onInstallClick()
						{
							//安装更新时退出程序
							FytpersonApplication fytApp = (FytpersonApplication)app;
							fytApp.exitRightNow();
						}
						
						@Override
						public void onCancelInstanllClick(boolean isMustUpdate)
						{
							if(isMustUpdate)
							{
								//强制更新的时候，用户如果选择了取消安装，执行退出动作
								FytpersonApplication fytApp = (FytpersonApplication)app;
								fytApp.exitRightNow();
							}
						}
					});
					
					//返回结果
					status = EOperationStatus.Succeed;
				}
				catch(Exception e)
				{
					// Any exception from the steps above, including a failed cast, yields Failed
					// with the exception stored in the result data.
					e.printStackTrace();
					status = EOperationStatus.Failed;
					data.exception = e;
				}
				
				//结果参数
				result[0] = status;
				result[1] = data;
				
				return result;
			}
			@Override
			protected void onPostExecute(Object[] result)
			{
				super.onPostExecute(result);
				
				EOperationStatus status = (EOperationStatus)result[0];
				ExcuteResult resultData = null;
				if(result[1] != null)resultData =  (ExcuteResult)result[1];
				
				// MainController was obtained in the background step, so its GPS listener is
				// already registered when startGps runs.
				if(status == EOperationStatus.Succeed)//启动GPS
				{
					FytpersonApplication fapp = (FytpersonApplication)app;
					fapp.data.initInMainThread();//在主UI线程初始化话
					GpsController gc = (GpsController)fapp.controllerManager.getController(GpsController.class, null);
					gc.startGps();
				}
				InitController.this.excuteFinished(status, resultData);
			}
		};
		task.execute();
	}

	/**
	 * Nothing stops the AsyncTask here, so a started initialisation still runs and still calls
	 * excuteFinished.
	 */
	@Override
	protected void onCancel()
	{
		
	}
	
	@Override
	protected void onRelease()
	{
		
	}
	
}
