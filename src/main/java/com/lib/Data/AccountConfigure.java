/*
 * Holds one account's name, phone number, bound flag and password, keeping an MD5 digest beside
 * the password, and stores the whole object with Java serialization in the app data directory.
 * load copies a stored object's fields into this instance, or clears them all when nothing is
 * read.
 */
package com.lib.Data;

import android.content.Context;

import com.lib.Data.configure.ConfigureInterface;
import com.lib.toolkit.GeneralToolkit;
import com.lib.toolkit.StringToolkit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class AccountConfigure  implements Serializable, ConfigureInterface{
	// The value the class had while passWord was saved, so files written then still load.
	private static final long serialVersionUID = 2038589728383128602L;
	public String userName = "";
	public String phoneNumber = "";
	public boolean isBinded = false;
	// Not saved: files hold only pwd_md5.
	private transient String passWord = "";
	private String pwd_md5 = "";
	
	public AccountConfigure(String username, String password,String phoneNumber){
		userName = username;
		passWord = password;
		this.phoneNumber = phoneNumber;
		// With a null password the digest stays empty and passWord is null.
		if(password != null){
			pwd_md5 = StringToolkit.getMD5String(passWord);
		}
	}
	
	public AccountConfigure(){
		
	}
	
	public void setPassWord(String password){
		passWord = password;
		if(passWord != null){
			pwd_md5 = StringToolkit.getMD5String(passWord);
		}else{
			pwd_md5 = "";
		}
	}
	
	public String getPassword(boolean isMd5){
		return isMd5 ? pwd_md5 : passWord;
	}
	
	public void save(Context context, String fileName){
		try{
			File file = GeneralToolkit.createFileInAppDataDir(context, fileName, true);
			ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file));
			oos.writeObject(this);
			oos.flush();
			oos.close();
		}catch(Exception ex){
			// Failures are only printed; the caller gets no signal.
			ex.printStackTrace();
		}
	}
	
	public AccountConfigure load(Context context, String fileName){
		if(fileName == null){
			return null;
		}
		
		// The file name is joined to the data directory string with no separator added.
		String filePath = new StringBuilder().append(GeneralToolkit.getAppDataDir(context)).append(fileName).toString();
		
		AccountConfigure config = (AccountConfigure) GeneralToolkit.loadSerializableObject(filePath);
		if(config == null){
			clear();
		}else{
			userName = config.userName;
			// passWord is transient, so a deserialized object holds null here, not the empty
			// string.
			passWord = config.passWord;
			pwd_md5 = config.pwd_md5;
			phoneNumber = config.phoneNumber;
			isBinded = config.isBinded;
		}
		
		return this;
	}
	
	public void clear(){
		userName = "";
		passWord = "";
		pwd_md5 = "";
		phoneNumber = "";
		isBinded = false;
	}

	/**
	 * The password argument must already be the MD5 digest, since it is matched against pwd_md5,
	 * not passWord.
	 */
	public boolean equals(String userName, String password){
		if(userName == null || password == null){
			return false;
		}
		
		return userName.equals(this.userName) && password.equals(pwd_md5);
	}
}
