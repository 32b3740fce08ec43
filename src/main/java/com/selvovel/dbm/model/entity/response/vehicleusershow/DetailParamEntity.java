package com.selvovel.dbm.model.entity.response.vehicleusershow;

import java.io.Serializable;

/**
 * One parameter of a vehicle card. Only its type is used in this app.
 */
public class DetailParamEntity implements Serializable {
}
