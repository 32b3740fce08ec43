/*
 * Clears the static singletons UxinUsedcarDatabase.INSTANCE and MSeenDAOImpl.instance around each
 * test, so that getInstance builds a fresh database every time. Every DAO read and write goes
 * through onDisk, which runs the work on the disk executor and blocks for its result. Two rows are
 * inserted directly with fixed timestamps to control their order, while add records a third id by
 * the class's own path.
 */
package com.selvovel.commonmodules.dao.impl;

import static org.junit.Assert.assertEquals;

import com.selvovel.commonmodules.database.AppExecutors;
import com.selvovel.commonmodules.database.UxinUsedcarDatabase;
import com.selvovel.modules.dependence.bean.MSeenBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The browsing history: the car page records each viewed car, and the footprint dialog asks for the
 * viewed ids, earliest first. Reads run on the disk executor, as the app's callers do.
 */
@RunWith(RobolectricTestRunner.class)
public class MSeenDAOImplTest {

    @Before
    public void setUp() {
        // A database left over from another test would carry its rows into this one.
        UxinUsedcarDatabase.INSTANCE = null;
        MSeenDAOImpl.instance = null;
    }

    @After
    public void tearDown() throws Exception {
        // The database is closed on the disk executor like all other work on it, and then both
        // singletons are dropped so the next test reopens.
        onDisk(() -> {
            UxinUsedcarDatabase.INSTANCE.close();
            return null;
        });
        UxinUsedcarDatabase.INSTANCE = null;
        MSeenDAOImpl.instance = null;
    }

    @Test
    public void viewedCarsAreListedEarliestFirstAndARemovedOneIsDropped() throws Exception {
        MSeenDAOImpl seen = MSeenDAOImpl.getInstance();
        onDisk(() -> {
            // b is inserted first but a carries the earlier timestamp, so the expected order
            // follows time, not insertion.
            seen.mSeenBeanDao.insertItem(new MSeenBean("b", "2026-01-01 10:00:00"));
            seen.mSeenBeanDao.insertItem(new MSeenBean("a", "2026-01-01 09:00:00"));
            return null;
        });
        seen.add("c");

        // The ids are joined with commas, and c, added last through add, comes after both.
        assertEquals("a,b,c", onDisk(seen::getRequestParams));
        assertEquals(Integer.valueOf(3), onDisk(seen::getCount));

        onDisk(() -> {
            seen.remove("b");
            return null;
        });
        // Removing b leaves the others in their order.
        assertEquals("a,c", onDisk(seen::getRequestParams));
    }

    private static <T> T onDisk(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        AppExecutors.getInstance().diskIO().execute(task);
        // The timeout turns a stuck executor into a failure instead of a hang. An exception inside
        // the work comes back wrapped in an ExecutionException.
        return task.get(10, TimeUnit.SECONDS);
    }
}
