/*
 * Holds an overall float score, a list of score item entities and a separate top item. Nothing
 * here computes the score from the items or ties topView to the list.
 */
package cn.ixrelia.creprice.basic.entity;

import java.util.List;
import com.ixlezo.entity.HaScoreItemEntity;

public class HaScore {
	
	private List<HaScoreItemEntity> items;
	private float score;
	private HaScoreItemEntity topView;
	
	public List<HaScoreItemEntity> getItems() {
		return items;
	}
	public float getScore() {
		return score;
	}
	public HaScoreItemEntity getTopView() {
		return topView;
	}
	public void setItems(List<HaScoreItemEntity> items) {
		this.items = items;
	}
	public void setScore(float score) {
		this.score = score;
	}
	public void setTopView(HaScoreItemEntity topView) {
		this.topView = topView;
	}
	
	

}
