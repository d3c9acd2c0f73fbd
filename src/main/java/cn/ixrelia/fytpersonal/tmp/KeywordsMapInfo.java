/*
 * Pairs a keyword with a map whose value for that keyword becomes a navigation item's view id.
 */
package cn.ixrelia.fytpersonal.tmp;

import java.util.HashMap;

public class KeywordsMapInfo {

  public String keywords;

  public HashMap<String, Integer> keywordsMap = new HashMap<String, Integer>();

}
