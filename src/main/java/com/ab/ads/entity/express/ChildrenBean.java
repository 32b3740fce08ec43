/*
 * Third level of the express-ad node tree, below ExpressAdBean and ChildrenBeanX. Each node
 * carries a type string, a ValuesBeanXX, and a list of lists of ChildrenBeanXXX, which is the leaf
 * level.
 */
package com.ab.ads.entity.express;

import java.io.Serializable;
import java.util.List;

public class ChildrenBean implements Serializable{

    public String type;
    public ValuesBeanXX values;
    public List<List<ChildrenBeanXXX>> children;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ValuesBeanXX getValues() {
        return values;
    }

    public void setValues(ValuesBeanXX values) {
        this.values = values;
    }

    public List<List<ChildrenBeanXXX>> getChildren() {
        return children;
    }

    public void setChildren(List<List<ChildrenBeanXXX>> children) {
        this.children = children;
    }


}
