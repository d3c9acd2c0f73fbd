/*
 * Holds an overall float score, a list of score entries and one separate topView entry; all are
 * plain fields with no defaults, so the list and topView stay null and the score stays 0 until
 * set.
 */
package com.ixlezo.entity;

import java.util.List;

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
