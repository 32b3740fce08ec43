/*
 * Tests two DAOs of UxinUsedcarDatabase against a fresh in-memory Room database, built before each
 * test and closed after it. allowMainThreadQueries lets the DAO calls run directly on the test
 * thread. One test round-trips a message and its read flag. The other shows that a second cash-out
 * draft for the same key replaces the first.
 */
package com.selvovel.commonmodules.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.selvovel.commonmodules.bean.db.DBConvertCashBean;
import com.selvovel.commonmodules.bean.db.MyMsgBean;
import com.selvovel.commonmodules.database.dao.DBConvertCashBeanDao;
import com.selvovel.commonmodules.database.dao.MyMsgBeanDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UxinUsedcarDatabaseTest {

    private UxinUsedcarDatabase db;

    @Before
    public void setUp() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UxinUsedcarDatabase.class)
                .allowMainThreadQueries().build();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void messagesAreStoredReadBackAndMarkedRead() {
        MyMsgBeanDao dao = db.getMyMsgBeanDao();
        MyMsgBean msg = new MyMsgBean();
        msg.setMsgid("m1");
        msg.setData("{\"title\":\"降价通知\"}");
        dao.insertItem(msg);

        MyMsgBean stored = dao.getFirstMsg("m1");
        assertEquals("{\"title\":\"降价通知\"}", stored.getData());
        // A newly inserted message starts unread.
        assertFalse(stored.isRead());

        stored.setRead(true);
        // The update changes the stored row in place, since findAll still holds exactly one
        // message.
        dao.updateItem(stored);
        assertTrue(dao.getFirstMsg("m1").isRead());
        assertEquals(1, dao.findAll().size());
        // An unknown id gives null rather than an exception.
        assertNull(dao.getFirstMsg("other"));
    }

    @Test
    public void aSecondCashOutDraftOfTheSameUserReplacesTheFirst() {
        DBConvertCashBeanDao dao = db.getDBConvertCashBeanDao();
        dao.insertItem(new DBConvertCashBean("13800000000", "{\"step\":1}", "1", "1"));
        // Same key, new data and step: getDataById then returns the second draft, so the insert
        // replaces the row instead of adding one.
        dao.insertItem(new DBConvertCashBean("13800000000", "{\"step\":2}", "2", "2"));

        DBConvertCashBean draft = dao.getDataById("13800000000");
        assertEquals("{\"step\":2}", draft.getData());
        assertEquals("2", draft.getStep());
    }
}
