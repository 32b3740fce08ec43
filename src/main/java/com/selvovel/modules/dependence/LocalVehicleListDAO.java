/*
 * Abstract contract for a local store of car ids. It covers add, remove, bulk remove, clear and
 * count, lists entries as MSeenBean objects, and builds a request-parameter string.
 */
package com.selvovel.modules.dependence;

import com.selvovel.modules.dependence.bean.MSeenBean;

import java.util.List;

public abstract class LocalVehicleListDAO {

    /**
     * Declared cap of 100 entries; nothing in this class enforces it, so subclasses must apply it
     * themselves.
     */
    public static final int MAX_SIZE = 100;

    public abstract void clear();

    public abstract void add(String carId);

    public abstract void remove(String carId);

    public abstract List<MSeenBean> getAll();

    public abstract String getRequestParams();

    public abstract void removeList(List<String>delIds);

    public abstract int getCount();
}
