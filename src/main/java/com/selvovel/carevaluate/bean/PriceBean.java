/*
 * Serializable holder of four strings reached through getA to getD. Each setter takes a lowercase
 * parameter and assigns the matching uppercase field unchanged.
 */
package com.selvovel.carevaluate.bean;

import java.io.Serializable;

public class PriceBean implements Serializable{
    /**
     * The fields start with uppercase letters, so field-based mappers see the names A to D.
     */
    private String A;
    private String B;
    private String C;
    private String D;

    public String getA() {
        return A;
    }

    public void setA(String a) {
        this.A = a;
    }

    public String getB() {
        return B;
    }

    public void setB(String b) {
        this.B = b;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        this.C = c;
    }

    public String getD() {
        return D;
    }

    public void setD(String d) {
        this.D = d;
    }
}
