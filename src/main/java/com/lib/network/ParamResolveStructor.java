/*
 * Splits a "name=value" string at its first '=' into part1 and part2. A string with no '=' is
 * stored whole in part1, and a null or empty input returns null.
 */
package com.lib.network;

public class ParamResolveStructor
{
    public String part1;
    public String part2;

    public static ParamResolveStructor resolveParam(String param)
    {
        if (param == null || param.length() == 0)
            return null;
        ParamResolveStructor result = new ParamResolveStructor();
        try
        {
            // Only the first '=' splits the string, so "a=b=c" gives "a" and "b=c", and "=v" gives
            // "" and "v".
            int index = param.indexOf("=");
            if (index == -1)
                result.part1 = param;
            else
            {
                result.part1 = param.substring(0, index);
                result.part2 = param.substring(index + 1);
            }
            return result;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
