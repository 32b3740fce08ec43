/*
 * Leaf level of the express-ad node tree: a type string and a ValuesBeanXXX, with no children
 * field, so nesting stops here.
 */
package com.ab.ads.entity.express;

import java.io.Serializable;

public class ChildrenBeanXXX implements Serializable{

    public String type;
    public ValuesBeanXXX values;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ValuesBeanXXX getValues() {
        return values;
    }

    public void setValues(ValuesBeanXXX values) {
        this.values = values;
    }

}
