package com.selvovel.commonmodules.bean.filte;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class SubscrptConditonBeanTest {

    /** A subscription with only a city chosen goes into a set once, however often it is added. */
    @Test
    public void aSubscriptionWithFiltersLeftUnsetIsKeptOnceInASet() {
        Set<SubscrptConditonBean> subscriptions = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            SubscrptConditonBean bean = new SubscrptConditonBean();
            bean.setCity_id("201");
            subscriptions.add(bean);
        }
        assertEquals(1, subscriptions.size());
    }
}
