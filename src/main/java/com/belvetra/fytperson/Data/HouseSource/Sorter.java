/*
 * Orders ResultItem entries for a keyword search. Names containing the keyword rank by how early
 * the keyword appears, then by shorter length. Chinese-locale collation breaks the remaining ties
 * and orders all names without a match.
 */
package com.belvetra.fytperson.Data.HouseSource;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

class Sorter implements Comparator<ResultItem>
{
	private Collator chsSorter = Collator.getInstance(Locale.CHINA);
	
	private Sorter() { }
	
	public String keyWord = null;
	
	public Sorter( String keyword )
	{
		if( keyword == null ) {
			throw new NullPointerException( "can not create " + getClass() + " , param keyword is null!" );
		}
		
		this.keyWord = keyword;
	}

	@Override
	public int compare(ResultItem item1, ResultItem item2) 
	{
		String name0 = item1.name;
		String name1 = item2.name;
		
		int index1 = name0.indexOf( keyWord );
		int index2 = name1.indexOf( keyWord );
		
		// names containing the keyword come first, earlier matches before later ones
		if( index1 < index2 ) {
			// An index of -1 means no match, so the smaller index only wins when it is not -1. For
			// example, with keyword "park", "parkview" (index 0) sorts before "oakpark" (index 3),
			// and both sort before "garden" (-1).
			return index1 == -1 ? 1 : -1;
		}
		else if( index1 > index2 ) {
			return index2 == -1 ? -1 : 1;
		}
		else {
			int iLen0 = name0.length();
			int iLen1 = name1.length();
			if( index1 == -1 ) {
				return chsSorter.compare( name0 , name1 );
			}
			else {
				// When both names match at the same position, the shorter name comes first. For
				// example, "park" (length 4) sorts before "parkside" (length 8).
				if( iLen0 > iLen1 ) {
					return 1;
				}
				else if( iLen0 < iLen1 ) {
					return -1;
				}
				else {
					return chsSorter.compare( name0 , name1 );
				}
			}
		}
	}

}
