/*
 * Wraps a single list of BubbleBean items, held as given and null until set.
 */
package com.selvovel.modules.dependence.bean;

import java.util.ArrayList;

public class SearchBubbleBean {

    public ArrayList<BubbleBean> qipao;

    public ArrayList<BubbleBean> getQipao() {
        return qipao;
    }

    public void setQipao(ArrayList<BubbleBean> qipao) {
        this.qipao = qipao;
    }
}
