/*
 * Wraps one list of PayTopResult items, null until setList is called.
 */
package com.solrino.usedcar.bean.resp.pay;

import java.util.List;

public class PayTopResultWrapper {

    private List<PayTopResult> list;

    public List<PayTopResult> getList() {
        return list;
    }

    public void setList(List<PayTopResult> list) {
        this.list = list;
    }

}
