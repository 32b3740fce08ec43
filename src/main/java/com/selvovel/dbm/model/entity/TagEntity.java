package com.selvovel.dbm.model.entity;

import java.io.Serializable;

/**
 * A tag placed on a picture. Only its type is used in this app.
 */
public class TagEntity implements Serializable {
}
