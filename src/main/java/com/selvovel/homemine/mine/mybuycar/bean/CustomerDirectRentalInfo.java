/*
 * Only wraps the list. The CustomerDirectRental elements must be serializable too for the whole
 * object to pass through the arguments.
 */
package com.selvovel.homemine.mine.mybuycar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Data of the new-car direct rental list; Serializable because the fragment may get it in its
 * arguments under "info".
 */
public class CustomerDirectRentalInfo implements Serializable {
    public List<CustomerDirectRental> list;

    public List<CustomerDirectRental> getList() {
        return list;
    }
}
