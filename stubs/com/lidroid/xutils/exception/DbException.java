// Stand-in for xUtils 2's DbException: thrown by the DbUtils stand-in when SQLite or a bean fails.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    /**
     * Lacks xUtils 2's message-plus-cause constructor.
     */
    public DbException(String detailMessage) {
        super(detailMessage);
    }

    public DbException(Throwable throwable) {
        super(throwable);
    }
}
