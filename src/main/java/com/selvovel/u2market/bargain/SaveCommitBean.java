/*
 * Holds one status value from a reply, read through the public field.
 */
package com.selvovel.u2market.bargain;

public class SaveCommitBean {
    /**
     * status : 0
     */

    public int status;

    private int getStatus() {
        return status;
    }
}
