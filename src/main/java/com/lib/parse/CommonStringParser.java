/*
 * Splits a string at every '=', ':' or ',' and pairs the pieces, by position, with the keys in
 * Constants.mGlobalKeys. It returns null for empty input.
 */
package com.lib.parse;

import com.lib.util.Constants;
import com.lib.util.StringUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

public class CommonStringParser {

    private static String[] patternArr(String input, String pattern) {
        Pattern compe = Pattern.compile(pattern);
        String[] result = compe.split(input);
        
        return result;
    }
    
    public static HashMap<String, String> toMap(String input) {
        
        if (!StringUtils.isEmpty(input)) {
            // split
            HashMap<String, String> map = new HashMap<String, String>();
            // For example, "a=1,b:2" splits into the four pieces "a", "1", "b" and "2".
            String pattern = "(=)|(:)|(,)";
            
            String[] result = patternArr(input, pattern);
            
            if (result != null) {
                // Uses the smaller of the two lengths, so extra pieces are dropped and keys with
                // no piece are left out of the map.
                int loop = result.length > Constants.mGlobalKeys.length ? Constants.mGlobalKeys.length : result.length;
                
                for (int i = 0; i < loop; i++) {
                    map.put(Constants.mGlobalKeys[i], result[i]);
                }
                
                return map;
            }
        }
        
        return null;
    }
}
