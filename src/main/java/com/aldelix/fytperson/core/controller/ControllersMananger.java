/*
 * Factory for the app's controllers: it maps a requested controller class to a new instance built
 * on the application singleton.
 */
package com.aldelix.fytperson.core.controller;

import cn.ixrelia.fytpersonal.R;

import com.aldelix.fytperson.core.FytpersonApplication;
import com.belvetra.general.softwareUpdate.UpdateController;
import com.lib.framework_controller.ControllerManager;
import com.lib.framework_controller.controller.Controller;

public class ControllersMananger extends ControllerManager {

	
	@Override
	protected Controller createController(Class<?> ClassType, String className) {
		FytpersonApplication app =  FytpersonApplication.getInstance();
		Controller controller = null;
		// Matches the exact Class only; any other type, subclasses included, returns null.
		// UpdateController gets the user-config preferences, so its "lastUpdate" key is stored
		// alongside the location settings.
		if (ClassType == InitController.class)
			controller = new InitController(app);
		else if (ClassType == GpsController.class)
			controller = new GpsController(app);
		else if (ClassType == MainController.class)
			controller = new MainController(app);
		else if(ClassType == UpdateController.class)
			
			controller = new UpdateController(app,app.data.userConfig.getPrefrence(), "lastUpdate", "http://update-server.example:8081/update/app_android.xml", 10, R.drawable.icon_bar);		
		 
		return controller;
	}

}
