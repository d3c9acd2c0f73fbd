/*
 * Inserts thousands separators into the integer part of a price string and declares the ETextType
 * enum.
 */
package cn.ixrelia.creprice.basic.util;

public class Mylayout {
    // 价格千位分隔
    public static String formatThousands(String price)
    {
        String[] parts = price.split("\\.");
        String temp = parts[0];
        int len = temp.length();
        if(len > 3){
            // For "1234567.5": "1234,567", then "1,234,567", then ".5" appended.
            while(len > 3){
                int p = len - 3;
                temp = temp.substring(0, p) + "," + temp.substring(p, temp.length());
                len = p;
            }
            if(parts.length > 1)
            {
                temp += "." + parts[1];
            }
            return temp;
        }
        return price;
    }

    public enum ETextType{
        Sale,
        Lease,
        Comm
    }
}
