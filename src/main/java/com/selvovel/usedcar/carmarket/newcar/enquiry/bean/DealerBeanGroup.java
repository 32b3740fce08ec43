/*
 * Holds two lists of DealerBeanDetail entries, one local and one non-local. Both lists are null
 * until set.
 */
package com.selvovel.usedcar.carmarket.newcar.enquiry.bean;

import java.io.Serializable;
import java.util.List;

public class DealerBeanGroup implements Serializable{
     private List<DealerBeanDetail> local;
     private List<DealerBeanDetail> non_local;

    public List<DealerBeanDetail> getLocal() {
        return local;
    }

    /**
     * The list reference itself is stored, so later changes the caller makes to that list show
     * through getLocal.
     */
    public void setLocal(List<DealerBeanDetail> local) {
        this.local = local;
    }

    public List<DealerBeanDetail> getNon_local() {
        return non_local;
    }

    public void setNon_local(List<DealerBeanDetail> non_local) {
        this.non_local = non_local;
    }
}
