/*
 * One routing rule that maps an original destination, given as IP and port or as a reg pattern, to
 * a new IP and port plus an xhost value. Value equality and hashing over all six fields let
 * Proxy.add skip duplicates.
 */
package com.fenvario.icg.sdk.model;

import java.io.Serializable;

/**
 * 加速方案
 */
public class RouterItem implements Serializable {

    public String oldDest_IP;
    public int oldDest_Port;
    public String newDest_IP;
    public int newDest_Port;
    public String reg;

    public String xhost;

    /**
     * Leaves every field null or 0; Proxy.getByOld fills it through the setters.
     */
    public RouterItem() {
    }

    /**
     * Port-based rule; reg stays null, so Proxy.getRouterStr emits no pattern prefix.
     */
    public RouterItem(String oldDest_IP, int oldDest_Port, String newDest_IP, int newDest_Port, String xhost) {
        this.oldDest_IP = oldDest_IP;
        this.oldDest_Port = oldDest_Port;
        this.newDest_IP = newDest_IP;
        this.newDest_Port = newDest_Port;
        this.xhost = xhost;
    }

    /**
     * Pattern rule: oldDest_Port stays 0 and xhost null, so Proxy.getRouterStr omits the
     * ":port,xhost" part for it.
     */
    public RouterItem(String reg, String oldDest_IP, String newDest_IP, int newDest_Port) {
        this.oldDest_IP = oldDest_IP;
        this.newDest_IP = newDest_IP;
        this.newDest_Port = newDest_Port;
        this.reg = reg;
    }

    public String getOldDest_IP() {
        return oldDest_IP;
    }

    public void setOldDest_IP(String oldDest_IP) {
        this.oldDest_IP = oldDest_IP;
    }

    public int getOldDest_Port() {
        return oldDest_Port;
    }

    public void setOldDest_Port(int oldDest_Port) {
        this.oldDest_Port = oldDest_Port;
    }

    public String getNewDest_IP() {
        return newDest_IP;
    }

    public void setNewDest_IP(String newDest_IP) {
        this.newDest_IP = newDest_IP;
    }

    public int getNewDest_Port() {
        return newDest_Port;
    }

    public void setNewDest_Port(int newDest_Port) {
        this.newDest_Port = newDest_Port;
    }


    public String getReg() {
        return reg;
    }

    public void setReg(String reg) {
        this.reg = reg;
    }

    public String getXhost() {
        return xhost;
    }

    public void setXhost(String xhost) {
        this.xhost = xhost;
    }

    /**
     * xhost is not included in this text even though equals and hashCode use it.
     */
    @Override
    public String toString() {
        return "RouterItem [oldDest_IP=" + oldDest_IP + ", oldDest_Port=" + oldDest_Port + ", newDest_IP="
                + newDest_IP + ", newDest_Port=" + newDest_Port + ", reg=" + reg + "]";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass is never equal to a plain RouterItem.
        if (o == null || getClass() != o.getClass()) return false;

        RouterItem that = (RouterItem) o;

        if (oldDest_Port != that.oldDest_Port) return false;
        if (newDest_Port != that.newDest_Port) return false;
        // Null-safe: two null IPs count as equal, while null against non-null does not.
        if (oldDest_IP != null ? !oldDest_IP.equals(that.oldDest_IP) : that.oldDest_IP != null) return false;
        if (newDest_IP != null ? !newDest_IP.equals(that.newDest_IP) : that.newDest_IP != null) return false;
        if (reg != null ? !reg.equals(that.reg) : that.reg != null) return false;
        return xhost != null ? xhost.equals(that.xhost) : that.xhost == null;
    }

    @Override
    public int hashCode() {
        // Follows equals field for field. Because the fields are public and mutable, changing one
        // after the item is stored alters its hash and equality.
        int result = oldDest_IP != null ? oldDest_IP.hashCode() : 0;
        result = 31 * result + oldDest_Port;
        result = 31 * result + (newDest_IP != null ? newDest_IP.hashCode() : 0);
        result = 31 * result + newDest_Port;
        result = 31 * result + (reg != null ? reg.hashCode() : 0);
        result = 31 * result + (xhost != null ? xhost.hashCode() : 0);
        return result;
    }
}
