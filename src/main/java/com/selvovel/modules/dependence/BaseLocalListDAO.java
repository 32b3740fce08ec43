/*
 * Declares the operations only: each list's DAO decides the storage, and the booleans report the
 * outcome of each add or remove as that DAO defines it.
 */
package com.selvovel.modules.dependence;

import java.util.List;

/**
 * A locally stored list of car ids (collected, compared, ordered, removed ...): what the DAOs of
 * these lists implement and their callers use.
 */
public abstract class BaseLocalListDAO {

    /**
     * The stored ids joined for a request parameter.
     */
    public abstract String getRequestParams();

    public abstract boolean add(String vId);

    public abstract boolean addAll(String[] vIds);

    public abstract boolean remove(String vId);

    public abstract boolean removeAll(String[] vIds);

    public abstract boolean isExist(String vId);

    public abstract int getCount();

    /**
     * The wildcard return lets each DAO return a list of its own LocalVehidleListBean subtype.
     */
    public abstract List<? extends LocalVehidleListBean> getAll();

    public abstract void clear();
}
