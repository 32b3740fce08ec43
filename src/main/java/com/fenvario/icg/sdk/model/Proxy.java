/*
 * Keeps one process-wide, static list of RouterItem routing rules behind a fair read-write lock.
 * Writers dedupe by value on add. Readers look up a rule by its original destination, test whether
 * an address is a rule's new destination, or flatten all rules into one string.
 */
package com.fenvario.icg.sdk.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class Proxy implements Serializable {

    /**
     * Shared by all callers; every read and write here holds routerLock.
     */
    private static List<RouterItem> routerItems = new ArrayList<RouterItem>();
    private static ReentrantReadWriteLock routerLock = new ReentrantReadWriteLock(true);

    public static void add(RouterItem item) {
        routerLock.writeLock().lock();
        try {
            // contains relies on RouterItem.equals, so an item counts as a duplicate only when all
            // six fields match. The check is a linear scan.
            if (!routerItems.contains(item)) {
                routerItems.add(item);
            }
        } finally {
            routerLock.writeLock().unlock();
        }
    }

    /**
     * Returns the first matching rule in insertion order. Each stored item's oldDest_IP is
     * dereferenced, so it must not be null.
     */
    public static RouterItem getByOld(String dstIp, int dstPort) {
        routerLock.readLock().lock();
        try {
            for (RouterItem item : routerItems) {
                if (item.getOldDest_IP().equalsIgnoreCase(dstIp) && item.getOldDest_Port() == dstPort) {
                    return item;
                }
            }
        } finally {
            routerLock.readLock().unlock();
        }
        // With no match, an identity mapping (new destination equals old) is returned without
        // being added to the list.
        RouterItem item = new RouterItem();
        item.setOldDest_IP(dstIp);
        item.setOldDest_Port(dstPort);
        item.setNewDest_IP(dstIp);
        item.setNewDest_Port(dstPort);
        return item;
    }

    /**
     * @return 1 proxy数据返包 -1 straight数据返包
     */
    public static int isProxy(String ip, int port) {
        routerLock.readLock().lock();
        try {
            for (RouterItem item : routerItems) {
                if (item.getNewDest_IP().equalsIgnoreCase(ip) && item.getNewDest_Port() == port) {
                    return 1;
                }
            }
        } finally {
            routerLock.readLock().unlock();
        }
        return -1;
    }

    public static String getRouterStr(){
        StringBuilder routerStr = new StringBuilder();
        routerLock.readLock().lock();
        try {
            for (RouterItem item : routerItems) {
                if (!TextUtils.isEmpty(item.getReg())){
                    routerStr.append(item.getReg()).append(",");
                }
                routerStr.append(item.getOldDest_IP());
                if (item.getOldDest_Port()!=0){
                    routerStr.append(":").append(item.getOldDest_Port()).append(",").append(item.getXhost());
                }
                routerStr.append(",");
                routerStr.append(item.getNewDest_IP()).append(":").append(item.getNewDest_Port()).append("|");
            }
        } finally {
            routerLock.readLock().unlock();
        }
        // Drops the final "|" separator; an empty list yields an empty string.
        if (routerStr.toString().length()>0){
            return routerStr.toString().substring(0,routerStr.toString().length()-1);
        }
        return routerStr.toString();
    }

}
