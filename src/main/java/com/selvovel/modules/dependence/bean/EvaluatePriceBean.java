/*
 * Serializable holder for four strings in fields A, B, C and D, each with a plain getter and
 * setter. No serialVersionUID is declared, so the JVM derives one from the class shape.
 */
package com.selvovel.modules.dependence.bean;

import java.io.Serializable;

public class EvaluatePriceBean  implements Serializable {
    public String	A;
    public String	B;
    public String	C;
    public String	D;

    public String getA() {
        return A;
    }

    public void setA(String a) {
        this.A=a;
    }

    public String getB() {
        return B;
    }

    public void setB(String b) {
        this.B=b;
    }

    public String getC() {
        return C;
    }

    public void setC(String c) {
        this.C=c;
    }
    public String getD() {
        return D;
    }

    public void setD(String d) {
        this.D=d;
    }
}
