/*
 * Matches a search character or string against a list of texts by letters and by pinyin, and
 * returns indices or texts in list order. setTexts stores the texts and, unless told not to, fills
 * a parallel list with the converter's pinyin array for each text's first character; setPinYin
 * replaces that list directly. The instance searches walk pinyin.size() entries and read texts at
 * the same index, so the two lists must line up. The static isMatchCharacter and isMatchText run
 * the per-text test through a PinYinConverter, and hasDifferentCharctor checks that Chinese
 * characters typed in a query equal those in the text.
 */
package com.lib.toolkit.CHS;

import java.util.Vector;

/**
 * 字符、汉字返回的寻找器<p>
 * 专门用于处理搜索问题
 */
public class CharactorFinder {
	/**待比较文本*/
	private String[] texts = null;
	/**待比较的拼音*/
	private Vector<String[]> pinyin = new Vector<String[]>();
	/**转换器*/
	private PinYinConverter converter = new PinYinConverter();
	
	/**
	 * 设置待比较对象
	 * @param texts 待比较文本
	 * @param createPinyinAutomate 是否要顺便创建拼音，如果为是，则会把每个文本项的第一个字符转换成拼音，用于快速比较；这个设置没有必要时可以设置为false，这样速度更快；
	 */
	public void setTexts(String[] texts,boolean ... createPinyinAutomate){
		this.texts = texts;
		// The old list is cleared first so it never mixes with a previous text set. With no flag
		// passed the flag counts as true. Each text must be non-null and non-empty because
		// substring(0, 1) is taken. When the flag is false the list stays empty, and then every
		// instance search finds nothing.
		this.pinyin.clear();
		if(texts != null && (createPinyinAutomate == null || createPinyinAutomate.length == 0 || createPinyinAutomate[0])){
			int len = texts.length;
			for(int i = 0;i < len;i ++){
				pinyin.add(converter.getPinyinStringArray(texts[i].substring(0, 1)));
			}
		}
	}
	/**
	 * 获取待比较对象
	 */
	public String[] getTexts(){
		return this.texts;
	}
	/**
	 * 设置待比较发音
	 */
	public void setPinYin(Vector<String[]> pinyins){
		if(pinyin == null){
			pinyin = new Vector<String[]>();
		}else{
			this.pinyin.clear();
		}
		// Elements are copied into the held vector rather than keeping the caller's, so later adds
		// or removes on the argument do not affect searches; null leaves the list empty.
		if(pinyins != null){
			this.pinyin.addAll(pinyins);
		}
	}
	/**
	 * 获取当前比较发音
	 */
	public Vector<String[]> getPinYin(){
		// Returns the held vector itself, so changes made through it change what later searches
		// see.
		return pinyin;
	}
	/**
	 * 获取待比较对象中从前往后第一个拼音与输入字符匹配的序号<p>
	 * 例如：有待比较文本项:{"黎明","李明德","哄堂大笑"}；输入"哄"之后，返回2
	 * 
	 * @param matchCharactor 要比较的字符
	 * @param onlyFindFirstText true则只匹配首字符拼音，false则匹配其他文本首拼音；这里的其他文本包括破读即多拼成多义的汉字
	 * @return 如果拼音列表没有设置，那么返回-1；如果没有搜索到则返回-1；如果有结果则返回第一个匹配项在texts中的序号（从0开始）
	 */
	public int getFirstMatchIndex(char matchCharactor,boolean onlyFindFirstText){
		// Entry i of pinyin is paired with texts[i]. The first text whose letters or stored
		// readings match wins, and an empty list gives -1.
		if(!pinyin.isEmpty()){
			int len = pinyin.size();
			String[] py = null;
			for(int i = 0;i < len;i ++){
				py = pinyin.elementAt(i);
				if(CharactorFinder.isMatchCharacter(converter,texts[i], matchCharactor, onlyFindFirstText, py)){
					return i;
				}
			}
		}
		return -1;
	}
	/**
	 * 获取待比较对象中从前往后第一个拼音与输入字符匹配的文本
	 * @param matchCharactor 要比较的字符
	 * @param onlyFindFirstText true则只匹配首字符拼音，false则匹配其他文本首拼音；这里的其他文本包括破读即多拼成多义的汉字
	 * @return 如果拼音列表没有设置，那么返回null，如果没有搜索到则返回null，
	 */
	public String getFirstMatchText(char matchCharactor,boolean onlyFindFirstText){
		int index = getFirstMatchIndex(matchCharactor,onlyFindFirstText);
		return index == -1 ? null : texts[index];
	}
	
	/** 获取全部匹配项的序号 */
	public int[] getMatchIndexArray(char matchCharactor){
		int[] array = null;
		Vector<Integer> v = new Vector<Integer>();
		if(!pinyin.isEmpty()){
			int len = pinyin.size();
			String[] py = null;
			for(int i = 0;i < len;i ++){
				py = pinyin.elementAt(i);
				// This always passes false, so readings after element 0 also count. No match gives
				// null rather than an empty array, and getMatchTextArray passes that null on.
				if(CharactorFinder.isMatchCharacter(converter,texts[i], matchCharactor, false, py)){
					v.add(new Integer(i));
				}
			}
		}
		if(v.isEmpty()){
			array = null;
		}else{
			int len = v.size();
			array = new int[len];
			for(int i = 0;i < len;i ++){
				array[i] = v.elementAt(i).intValue();
			}
		}
		return array;
	}
	
	/**
	 * 获取全部匹配项
	 * @param matchCharactor 要匹配的字符（英文或汉字）
	 * @return 与参数指定字符匹配的所有字符串，顺序与待比较文本列表中的顺序一致；如果没有则返回null
	 */
	public String[] getMatchTextArray(char matchCharactor){
		int[] index = getMatchIndexArray(matchCharactor);
		String[] array = null;
		if(index == null){
			array = null;
		}else{
			int len = index.length;
			array = new String[len];
			for(int i = 0;i < len;i ++){
				array[i] = texts[index[i]];
			}
		}
		return array;
	}
	/**
	 * 判断给定字符串text是否与matchCharactor指定的字符匹配
	 * @param text 要比较的字符串
	 * @param matchCharactor 要匹配的字符
	 * @param onlyFindFirstText true则只匹配首字符拼音，false则匹配其他文本首拼音
	 * @param pinyin text的拼音；可以为null，为null时将现场转换
	 * @return 判断结果
	 */
	public static boolean isMatchCharacter(PinYinConverter converter,String text,char matchCharactor,boolean onlyFindFirstText,String[] ... pinyin){
		if(text == null){
			return false;
		}
		String[] py = null;
		// Without a precomputed array the whole text is converted on the spot; a null result means
		// no match.
		if(pinyin == null || pinyin.length == 0 || pinyin[0] == null){
			py = converter.getPinyinStringArray(text);
		}else{
			py = pinyin[0];
		}
		if(py == null){
			return false;
		}else{
			//匹配英文
			int len = text.length();
			String Pinyin = null;
			// The first pass is a plain letter test on lowercased values, so 'B' finds the 'b' in
			// "abc" and returns true before any pinyin is looked up.
			char UcTargetChar = Character.toLowerCase(matchCharactor);//目标字符统一转换为小写
			char[] textChars = text.toLowerCase().toCharArray();
			for(int i = 0;i < len;i ++){			
				if(textChars[i] == UcTargetChar){
					return true;
				}else if('a' <= textChars[i] && textChars[i] <= 'z' && 'a' <= UcTargetChar && UcTargetChar <= 'z'){//只有小写字母情况下，才去比较二者
					if(UcTargetChar + 32 == textChars[i]){
						return true;
					}
				}
			}
			//匹配拼音
			Pinyin = converter.getPinyinString(UcTargetChar);//获取待匹配项
			if(py[0].indexOf(Pinyin) == 0){//匹配首音
				return true;
			}else if(!onlyFindFirstText){//匹配破读音
				// When other readings are allowed, each later element matches if its first char
				// equals the original matchCharactor or its lowercased form starts with the target
				// pinyin.
				len = py.length;
				for(int i = 1;i < len;i ++){
					if(py[i].charAt(0) == matchCharactor){
						return true;
					}else if(py[i].toLowerCase().indexOf(Pinyin) == 0){
						return true;
					}
				}
				return false;
			}else{
				return false;
			}
		}
	}
	
	/**
	 * 判断给定字符串text中是否含有matchText指定的字符串
	 * @param text 要比较的字符串
	 * @param textPinyin 要比较的文本预先转换出来的拼音，可以为null，为null时将现场转换
	 * @param matchText 要匹配的字符串（中文、英文均可）
	 * @param matchTextPinyin 匹配文本解析出的拼音
	 * @return 判断结果
	 */
	public static boolean isMatchText(PinYinConverter converter,String text,String[] textPinyin,String matchText,String[] matchTextPinyin){
		if(text == null){
			return false;
		}else if(matchText == null){
			return false;
		}else{
			String[] py = null;
			// A null query pinyin is derived with convertEnglishCharactorsToPinyin. The instance
			// searches instead pass arrays from getPinyinStringArray and always pass null for
			// textPinyin, so each text is converted on every call.
			if(matchTextPinyin == null){
				py = converter.convertEnglishCharactorsToPinyin(matchText);
			}else{
				py = matchTextPinyin;
			}
			String[] pinyin = null;
			if(textPinyin != null){
				pinyin = textPinyin;
			}else{
				pinyin = converter.convertEnglishCharactorsToPinyin(text);
			}
			int len = py.length;
			boolean isMatch = false;//判断当前字符串与原始字符串是否匹配
			int pinyinLen = pinyin.length;
			// Syllable matching is tried only when the text has at least as many syllables as the
			// query; otherwise only the substring fallback below can succeed.
			if(pinyinLen >= len){
				// A one-syllable query matches at any syllable it prefixes, e.g. "h" against
				// {"li","hong"} at i = 1, subject to the character check.
				if(len == 1){//如果仅仅是首字母匹配，那么程序简单很多
					for(int i = 0;i < pinyinLen;i ++){
						int index = pinyin[i].indexOf(py[0]);
						if(index == 0){
							if(hasDifferentCharctor(text,pinyin, i,matchText,py)){
								return true;
							}
						}
					}
				}else{
					//首先，要确保每一个音节都和原始字符串完整匹配，不要存在跨原始音节的情况，例如miaosihenkuai
					boolean isComplateMatch = false;//为true表示已经出现过一次不完整匹配的音节
					for(int i = 0;i < pinyinLen;i ++){
						int count = 0;
						//首先看有没有可能完全匹配
						int index = pinyin[i].indexOf(py[0]);
						if(index == 0){//定位第一个可能匹配的位置
							int index1 = i;//原始字符串的索引
							int index2 = 1;//带匹配字符串索引
							count ++;
							index1 ++;
							// Take text syllables {"hong","tang","da","xiao"} and query
							// {"hong","ta"}. At i = 0, "tang" does not equal "ta", but as the
							// first miss it starts with "ta" and "hong" equals "hong", so count
							// reaches 2 and the text matches. The query {"ho","ta"} fails because
							// its earlier syllable is only a prefix.
							while(index2 < len && index1 < pinyinLen){
								if(pinyin[index1].equals(py[index2])){//前后两个音节是完全相等的，这时继续后续比较						
									if(pinyin[index1 - 1].equals(py[index2 - 1])){//这个音节已经完全匹配了
										index1 ++;
										index2 ++;
										count ++;
									}else{//前一个音节不完全匹配
										break;
									}
								}else{
									//第一次出问题的时候允许跨原始音节，第二次出问的时候就不允许；例如满足以下条件(大小写不敏感)：①可以是hen -> henchang；②miaosi -> miaosikuai
									if(!isComplateMatch){//第一次出问题
										int index3 = pinyin[index1].indexOf(py[index2]);
										if(index3 == 0){
											if(pinyin[index1 - 1].equals(py[index2 - 1])){//这个音节已经完全匹配了
												// This flag is not reset between start positions, so
												// only one cut-short syllable is tolerated in the
												// whole call.
												isComplateMatch = true;//表示后续的都不可再允许出现跨音节的情况
												index1 ++;
												index2 ++;
												count ++;
											}else{
												break;
											}
										}else{
											break;
										}
									}else{
										break;
									}
								}
							}//while
							if(count == len){//表示完全匹配
								isMatch = hasDifferentCharctor(text,pinyin, i,matchText,py);
								if(isMatch){
									return true;//已经找到答案了
								}
							}
							// The search resumes at the first syllable not consumed: a run from i
							// = 0 that stopped at index1 = 2 makes the loop's i++ give 2.
							i = index1 - 1;//从已比较过的位置之后继续查找
						}
					}
				}
			}
			if(!isMatch){//如果还没有查到，返回原始字符串查找
				// The fallback is a plain case-insensitive substring search, so "Tang" finds
				// "hongtang" even when the syllables did not line up.
				int index = text.toLowerCase().indexOf(matchText.toLowerCase());
				if(index != -1){
					return true;
				}
			}
			return false;
		}
	}
	/**
	 * 获取待比较对象中从前往后第一个拼音与输入字符串匹配的序号<p>
	 * 例如：有待比较文本项:{"黎明","李明德","哄堂大笑"}，输入字符串"hhdx"，将返回2；输入字符串"│"，将返回-1
	 * @param matchText 要匹配的文本项
	 * @return 返回结果（从第0个匹配）
	 */
	public int getFirstMatchIndex(String matchText){
		if(matchText == null || matchText.length() == 0){
			return -1;
		}else{
			// The stored pinyin list only sets how many texts are searched; each text is converted
			// again inside isMatchText.
			String[] py = converter.getPinyinStringArray(matchText);
			int len = pinyin.size();
			for(int i = 0;i < len;i ++){
				if(isMatchText(converter,texts[i], null, matchText, py)){
					return i;
				}
			}
			return -1;
		}
	}
	
	public String getFirstMatchString(String matchText){
		int index = getFirstMatchIndex(matchText);
		return index == -1 ? null : texts[index];
	}
	
	public int[] getMatchIndexArray(String matchText){
		int[] array = null;
		if(matchText == null || matchText.length() == 0){
			;
		}else{
			Vector<Integer> v = new Vector<Integer>();
			String[] py = converter.getPinyinStringArray(matchText);
			int len = pinyin.size();
			for(int i = 0;i < len;i ++){
				if(isMatchText(converter,texts[i], null, matchText, py)){
					v.add(new Integer(i));
				}
			}
			if(!v.isEmpty()){
				len = v.size();
				array = new int[len];
				for(int i = 0;i < len;i ++){
					array[i] = v.elementAt(i).intValue();
				}
			}
		}
		return array;
	}
	
	/**
	 * 判断pinyinArray从beginPinyinIndex开始的数组项对应的字符串里面是不是有不匹配的字符<p>
	 * src、cmp里面的英文，将作为整体比较
	 * @param src 源字符串
	 * @param srcPinyin 源字符串的拼音；为null时返回true
	 * @param beginPinyinIndex 源字符串拼音中开始比较的序号
	 * @param cmp 要比较的字符串
	 * @param cmpPinyin 要比较的拼音；为null时返回true
	 */
	private static boolean hasDifferentCharctor(String src,String[] srcPinyin,int beginPinyinIndex,String cmp,String[] cmpPinyin){
		// Null arguments give true, which isMatchText takes as a match.
		if(src == null){
			return true;
		}else if(srcPinyin == null){
			return true;
		}else if(cmp == null){
			return true;
		}else if(cmpPinyin == null){
			return true;
		}else{
			int beginIndex = 0;
			int len = 0;
			len = beginPinyinIndex;
			// This maps a syllable index to a character offset in src. Characters up to 0x80 are
			// taken as a letter run spanning that syllable's length, and others count as one
			// character per syllable.
			for(int i = 0;i < len;i ++){//获取原始字符串的起始比较点
				if(src.charAt(beginIndex) <= 0x80){
					beginIndex += srcPinyin[i].length();
				}else{
					beginIndex += 1;
				}
			}
			len = cmpPinyin.length;
			int srcLen = src.length();
			src = src.toLowerCase();
			int cmpIndex = 0;//目标字符串的索引
			char srcChar = 0;
			char cmpChar = 0;
			// Take cmp "li明" with cmpPinyin {"li","ming"} against src "黎明". At i = 0, src advances
			// one character and cmp advances 2; at i = 1, '明' is compared with '明', and the result
			// is true. A differing Chinese character, or a Chinese query character facing a
			// letter, gives false.
			for(int i = 0;i < len && beginIndex < srcLen;i ++){
				srcChar = src.charAt(beginIndex);
				cmpChar = cmp.charAt(cmpIndex);
				if(cmpChar > 0x80){//目标为双字节字符
					if(srcChar > 0x80 ){//双方均是双字节，按原始字符比较
						if(srcChar == cmpChar){
							beginIndex ++;
							cmpIndex ++;
						}else{
							return false;
						}
					}else{//原始数据是单字节拼音、比较字符是双字节，返回不匹配
						return false;
					}
				}else{//目标字符是单字节，按拼音长度推进
					if(srcChar >= 0x80){
						beginIndex ++;
					}else{
						beginIndex += cmpPinyin[i].length();
					}
					cmpIndex += cmpPinyin[i].length();
				}
			}
			return true;
		}
		
	}
	public String[] getMatchStringArray(String matchText){
		String[] array = null;
		int[] index = getMatchIndexArray(matchText);
		if(index == null){
			array = null;
		}else{
			int len = index.length;
			array = new String[len];
			for(int i = 0;i < len;i ++){
				array[i] = texts[index[i]];
			}
		}
		return array;
	}
}
