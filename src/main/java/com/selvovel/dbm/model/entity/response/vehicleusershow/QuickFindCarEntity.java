package com.selvovel.dbm.model.entity.response.vehicleusershow;

import java.io.Serializable;

/**
 * The quick car search entry of a vehicle list. Only its type is used in this app.
 */
public class QuickFindCarEntity implements Serializable {
}
