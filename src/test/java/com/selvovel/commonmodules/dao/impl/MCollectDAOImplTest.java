/*
 * Checks MCollectDAOImpl once its list is full. Before each test it points the app at a database
 * made for that test. Each test then fills the list through the shared singleton, adds or removes
 * an id that is already there, and checks that the earliest entry survives.
 */
package com.selvovel.commonmodules.dao.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lidroid.xutils.DbUtils;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.config.AppCommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The collected cars, at most 100. */
@RunWith(RobolectricTestRunner.class)
public class MCollectDAOImplTest {

    @Before
    public void setUp() {
        // The same DbUtils instance goes into both ApiConfig.db and AppCommonConfig.db, so the
        // DAOs see this database through either field.
        ApiConfig.db = AppCommonConfig.db = DbUtils.create(RuntimeEnvironment.getApplication(), "xUtils.db"); // this test's database
    }

    @Test
    public void collectingACarAgainInAFullListLosesNoCar() {
        MCollectDAOImpl collect = MCollectDAOImpl.getInstance();
        for (int i = 1; i <= 100; i++) {
            collect.add(String.valueOf(i));
        }
        // Ids 1 to 100 are already stored, so adding 50 again is refused. The count staying at 100
        // with id 1 present shows that no entry was pushed out.
        assertFalse(collect.add("50"));
        assertEquals(100, collect.getCount());
        assertTrue(collect.isExist("1"));
    }

    @Test
    public void removingACarAgainInAFullRemovedListKeepsTheOldestRemoval() {
        MCollectDAOImpl collect = MCollectDAOImpl.getInstance();
        for (int i = 1; i <= 100; i++) {
            collect.remove(String.valueOf(i));
        }
        // Id 50 is already among the 100 removals, so removing it again must not push id 1 out of
        // the removed list.
        collect.remove("50");
        assertTrue(MRemovedCollectDAOImpl.getInstance().isExist("1"));
    }
}
