package com.ab.ads.entity.express;

import java.io.Serializable;

/** The "values" node of an express ad layout element (read from the ad JSON; no member is read in the tree). */
public class ValuesBean implements Serializable {
}
