/*
 * Runs CheckReportPresenter against the local API server with a view that keeps each report handed
 * to it and counts finished loads. request returns at the first onFinishLoading, so both the
 * success path and the not-on-sale path end there, and the tests read reports afterwards.
 */
package com.selvovel.details.checkreport;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.KeyItemDetailBean;
import com.solrino.usedcar.apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The check report asks the API server for the car's detection report and hands the parsed groups to its view. */
@RunWith(RobolectricTestRunner.class)
public class CheckReportPresenterTest {
    private final List<CheckReportBean> reports = new ArrayList<>();
    /**
     * Only the first finish is awaited, so a report must have been delivered by then for reports
     * to hold it.
     */
    private int finished;

    private void request(String carId) throws Exception {
        ApiServer.startForApp();
        new CheckReportPresenter(new CheckReportContract.View() {
            @Override
            public void onStartLoading() {
            }

            @Override
            public void onFinishLoading() {
                finished++;
            }

            @Override
            public void onRequestSuccess(CheckReportBean reportBean) {
                reports.add(reportBean);
            }

            @Override
            public void onRequestQuestionnaireSuccess(String content) {
            }
        }).requestData(carId);
        waitFor(() -> finished > 0);
    }

    /** Car 10008 has three flaws, all on the outside. */
    @Test
    public void requestsTheCarsReportAndHandsOnItsGroups() throws Exception {
        request("10008");
        List<KeyItemDetailBean> items = reports.get(0).getKey_detail_items();
        // The report comes back as four groups. The first is the exterior group with its three
        // flaws, and the last has none.
        assertEquals(4, items.size());
        assertEquals("外观检测", items.get(0).name);
        assertEquals("3", items.get(0).flaw_item);
        assertEquals("0", items.get(3).flaw_item);
    }

    @Test
    public void aCarNotOnSaleGivesTheViewNoReport() throws Exception {
        request("1");
        // For car 1 the load still finishes, but onRequestSuccess is never called.
        assertTrue(reports.isEmpty());
    }
}
