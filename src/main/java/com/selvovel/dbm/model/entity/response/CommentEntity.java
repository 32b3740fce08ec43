package com.selvovel.dbm.model.entity.response;

import java.io.Serializable;

/**
 * A comment under a post or review. Only its type is used in this app.
 */
public class CommentEntity implements Serializable {
}
