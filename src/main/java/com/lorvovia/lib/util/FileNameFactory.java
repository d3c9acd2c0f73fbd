/*
 * Static helpers that build random request ids and a previous-month label, and test whether trend
 * data holds any positive price.
 */
package com.lorvovia.lib.util;

import com.ixlezo.entity.TrendInfoItem;
import com.ixlezo.entity.TrendResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public class FileNameFactory {
	public static String generateRequestId()  
    {  

        // 第一部分  
            Date dt = new Date();  
            // Formats to 17 digits; with the 13 random characters below, the id is 30 characters
            // long.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");  
            String part1 = sdf.format(dt);  

        // 第二部分  
        String part2 = randomAlphanumeric(13);  

        return part1 + part2;  

    }  
	
	public static String getLastMonthLabel() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add also rolls the year back, so January yields December of the previous year.
		calendar.add(Calendar.MONTH, -1);
		Date dt = calendar.getTime();
		
		String label;
		// M has no leading zero, so single-digit months print as one digit.
		SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy年M月");
		label = yearFormat.format(dt);
		
		return label;
	}
	
	/**
	 * 生成指定长度的随机字符数字串
	 */
    public static String randomAlphanumeric(int length){  
        Random rd = new Random();  
        final String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";  
            final int maxPos = chars.length();  
            StringBuffer output = new StringBuffer();   
            // Each character is drawn from the 62-character pool with a fresh Random. A length of
            // 0 or less gives an empty string.
            for(int i=0;i<length;i++){  
                output.append(chars.charAt(rd.nextInt(maxPos)));  
            }  
        return output.toString();  
    }


	/**
	 * 趋势图数据是否存在
	 */
	public static boolean isTrendEmpty(TrendResult trendResult){
		boolean flag = true;
		if(trendResult == null || trendResult.getInfos() == null || trendResult.getInfos().size() == 0)
			flag = true;
		else{
			HashMap<String, TrendInfoItem> infoItems = trendResult.getInfos();
			Iterator<String> keys = infoItems.keySet().iterator();
			while(keys.hasNext()){
				String key = keys.next();
				TrendInfoItem item = infoItems.get(key);
				// One item priced above 0 makes the result false. Prices of 0 and 0 keep it true,
				// while 0 and 5 make it false.
				if(item != null && item.getPrice() > 0){
					flag=false;
					break;
				}
			}
		}
		return flag;
	}
}
