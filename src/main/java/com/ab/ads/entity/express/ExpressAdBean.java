/*
 * Root of the express-ad node tree stored in ABAdData.mAdBean. It holds a type string, a
 * ValuesBean, and children as a list of lists of ChildrenBeanX, where each inner list is one group
 * of sibling nodes.
 */
package com.ab.ads.entity.express;

import java.io.Serializable;
import java.util.List;

public class ExpressAdBean implements Serializable {

    public String type;
    public ValuesBean values;
    public List<List<ChildrenBeanX>> children;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ValuesBean getValues() {
        return values;
    }

    public void setValues(ValuesBean values) {
        this.values = values;
    }

    public List<List<ChildrenBeanX>> getChildren() {
        return children;
    }

    public void setChildren(List<List<ChildrenBeanX>> children) {
        this.children = children;
    }

}
