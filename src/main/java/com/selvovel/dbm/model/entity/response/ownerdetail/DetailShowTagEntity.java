package com.selvovel.dbm.model.entity.response.ownerdetail;

import java.io.Serializable;

/**
 * A tag shown on a detail page. Only its type is used in this app.
 */
public class DetailShowTagEntity implements Serializable {
}
