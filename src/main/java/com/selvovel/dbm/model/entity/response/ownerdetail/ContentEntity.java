package com.selvovel.dbm.model.entity.response.ownerdetail;

import java.io.Serializable;

/**
 * One block of an article's content. Only its type is used in this app.
 */
public class ContentEntity implements Serializable {
}
