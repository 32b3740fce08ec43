/*
 * Immutable holder of an ORDER BY clause, made through Builder. A builder with no orderBy call
 * gives null, which DbManager.query treats as no ordering.
 */
package com.db.core.query;

/**
 * Options of {@link com.db.core.DbManager#query}: the order of the rows.
 */
public class QueryOptions {
    private final String orderBy;

    private QueryOptions(Builder builder) {
        this.orderBy = builder.orderBy;
    }

    /**
     * The ORDER BY clause, or null for the stored order.
     */
    public String getOrderBy() {
        return orderBy;
    }

    public static class Builder {
        private String orderBy;

        /**
         * Orders by the column, newest/largest first when desc is true.
         */
        public Builder orderBy(String column, boolean desc) {
            // The column name is quoted, so orderBy("time", true) gives "time" DESC. A second call
            // replaces the first.
            orderBy = "\"" + column + "\"" + (desc ? " DESC" : " ASC");
            return this;
        }

        public QueryOptions build() {
            return new QueryOptions(this);
        }
    }
}
