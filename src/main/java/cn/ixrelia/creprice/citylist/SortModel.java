package cn.ixrelia.creprice.citylist;

/**
 * One city row of the city list: its name, its short code (jm) and the section it is listed
 * under (a pinyin letter, "#", or a province name).
 */
public class SortModel {

	private String name;
	private String jm;
	private String sortLetters;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJm() {
		return jm;
	}

	public void setJm(String jm) {
		this.jm = jm;
	}

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
}
