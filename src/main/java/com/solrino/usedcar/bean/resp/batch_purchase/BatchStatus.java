/*
 * Holds a status string and a current period string as a plain bean. It is filled either by the
 * no-argument constructor followed by the setters, or in one step by the two-argument constructor.
 */
package com.solrino.usedcar.bean.resp.batch_purchase;

public class BatchStatus {
    private String status;
    private String current_period;

    public BatchStatus() {
        super();
    }

    public BatchStatus(String status, String current_period) {
        super();
        this.status = status;
        this.current_period = current_period;
    }

    public String getCurrent_period() {
        return current_period;
    }

    public void setCurrent_period(String current_period) {
        this.current_period = current_period;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints both fields as they are, so an unset field shows as null.
        return "BatchStatus [status=" + status + ", current_period=" + current_period + "]";
    }

}
