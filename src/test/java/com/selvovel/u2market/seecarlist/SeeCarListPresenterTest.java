package com.selvovel.u2market.seecarlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.solrino.usedcar.apiserver.SmsLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SeeCarListPresenterTest {

    /** The liked tab of the saved/consulted screen gets the user's liked cars, not the consulted one. */
    @Test
    public void aTabRequestsItsListTypeAndHandsTheCarsToTheView() throws Exception {
        SmsLogin.login("13700000601");
        SmsLogin.post("/car_view_list/add_car", "carid", "10005");
        SmsLogin.post("/car_view_list/add_car", "carid", "10013");
        SmsLogin.post("/consulting/add_record", "carid", "10016");
        RecordingView view = new RecordingView();
        new SeeCarListPresenter(view).requestCarListByPageNew(1, 2);

        for (int i = 0; i < 1200 && view.cars == null && !view.failed; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(2, view.cars.size());
        assertEquals("10005", view.cars.get(1).getCarid());
    }

    static class RecordingView implements SeeCarListContract.View {
        ArrayList<SearchViewListData> cars;
        boolean failed;

        @Override
        public void setPresenter(SeeCarListContract.Presenter presenter) {
        }

        @Override
        public void requestLoadingShow() {
        }

        @Override
        public void requestCarListSuccess(ArrayList<SearchViewListData> data, ArrayList<String> time_arr, int page_limit) {
            cars = data;
        }

        @Override
        public void requestLoadingFinsh() {
        }

        @Override
        public void requestCarListFail() {
            failed = true;
        }

        @Override
        public void requestDeleteListCarsSuccess(boolean isEdit, HashMap<String, Object> selectedPosArray, String carid) {
        }
    }
}
