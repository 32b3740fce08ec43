/*
 * Carries three integers from a reply, status, last_times and enquiry_id, each read through a
 * plain getter.
 */
package com.selvovel.u2market.bargain;

public class EditPhoneBean {
    /**
     * status : 0
     * last_times : 2
     * enquiry_id : 490310
     */

    public int status;
    public int last_times;
    public int enquiry_id;

    public int getLast_times() {
        return last_times;
    }

    public int getStatus() {
        return status;
    }

    public int getEnquiry_id() {
        return enquiry_id;
    }
}
