/*
 * Plain row model whose type selects the holder in SmartSelectCarAdapter. content is shown for
 * text rows.
 */
package com.selvovel.u2market.smart.smartselectcar;

/**
 * One row of the picker's list: type 10 a question, 11 the answer chosen, 12 a recommended series,
 * 13 the footer, 14 the head of the recommendation.
 */
public class SelectItem {
    private int type;
    private String content;
    /**
     * Must be set on type 12 rows, since binding them reads it without a null check. Other types
     * leave it null.
     */
    private RecommandSeriesHomeBean series;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public RecommandSeriesHomeBean getSeries() {
        return series;
    }

    public void setSeries(RecommandSeriesHomeBean series) {
        this.series = series;
    }
}
