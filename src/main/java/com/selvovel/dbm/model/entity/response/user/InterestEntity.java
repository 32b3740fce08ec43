package com.selvovel.dbm.model.entity.response.user;

import java.io.Serializable;

/**
 * A user with similar interests. Only its type is used in this app.
 */
public class InterestEntity implements Serializable {
}
