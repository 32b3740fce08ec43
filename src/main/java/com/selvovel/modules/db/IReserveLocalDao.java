/*
 * Contract for local storage of ReserveDao records: add, delete one or all, list, count, check
 * presence, and read a request car id.
 */
package com.selvovel.modules.db;

import java.util.List;

public interface IReserveLocalDao {
	public abstract void addLoaclReserve(ReserveDao dao);

	public abstract void delectLoaclReserve(ReserveDao dao);

	public abstract void delectAllLoaclReserve();

	public abstract List<ReserveDao> getAllLoaclReserveInfo();

	public abstract boolean isHaveLoaclReserveByInfo(ReserveDao dao);

	public abstract long getAllLoaclReserveCount();

 	public abstract String getRequestCarId();

}
