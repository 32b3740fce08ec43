/*
 * Second level of the express-ad node tree, held in ExpressAdBean's nested children lists. Each
 * node carries a type string, a ValuesBeanX, and its own children as a list of lists of
 * ChildrenBean.
 */
package com.ab.ads.entity.express;

import java.io.Serializable;
import java.util.List;

public class ChildrenBeanX implements Serializable{

    public String type;
    public ValuesBeanX values;
    public List<List<ChildrenBean>> children;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ValuesBeanX getValues() {
        return values;
    }

    public void setValues(ValuesBeanX values) {
        this.values = values;
    }

    public List<List<ChildrenBean>> getChildren() {
        return children;
    }

    public void setChildren(List<List<ChildrenBean>> children) {
        this.children = children;
    }

}
