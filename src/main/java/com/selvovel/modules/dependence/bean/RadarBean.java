/*
 * Scores are boxed Doubles, so either may be null when absent. Unboxing a null score into a double
 * throws NullPointerException, so check it before arithmetic.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

/**
 * One axis of a car's rating radar: its title, level text and score.
 */
public class RadarBean implements Serializable {
    private String title;
    private String levelText;
    /**
     * Example: assigning a null getScore() result to a double variable throws at that assignment.
     */
    private Double score;
    private Double avg_score;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLevelText() {
        return levelText;
    }

    public void setLevelText(String levelText) {
        this.levelText = levelText;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getAvg_score() {
        return avg_score;
    }

    public void setAvg_score(Double avg_score) {
        this.avg_score = avg_score;
    }
}
