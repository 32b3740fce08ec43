/*
 * Exposes getters for the event-detail and event-task DAOs.
 */
package com.solrino.dblib.db;

import com.solrino.dblib.dao.EventDetailDao;
import com.solrino.dblib.dao.EventTaskDao;

public interface IDBManager {

    EventDetailDao getEventDetailDao();

    EventTaskDao getEventTaskDao();
}
