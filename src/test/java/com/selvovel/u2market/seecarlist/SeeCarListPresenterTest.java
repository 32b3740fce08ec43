/*
 * Checks that the presenter's page request returns the car the user liked. The test logs in, adds
 * car 10012 to the cart through ShoppingCartManager and blocks until the success callback sets a
 * flag. It then calls requestCarListByPageNew on a presenter wired to RecordingView and waits for
 * the view to receive a list.
 */
package com.selvovel.u2market.seecarlist;

import static com.solrino.usedcar.apiserver.AppUser.waitFor;
import static org.junit.Assert.assertEquals;

import com.selvovel.commonmodules.cart.ShoppingCartManager;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.solrino.usedcar.apiserver.AppUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SeeCarListPresenterTest {

    /** The liked tab of the saved/consulted screen shows the car the user liked, from the API server. */
    @Test
    public void theLikedTabShowsTheCarTheUserLiked() throws Exception {
        AppUser.login("13700000033");
        // A one-element array lets the anonymous callback set a flag that the waitFor lambda
        // reads; a plain local boolean could not be assigned from inside the callback.
        boolean[] liked = new boolean[1];
        ShoppingCartManager.getInstance().requestAddShoppingCart("10012", new ShoppingCartManager.OnAddShoppingCartCallback() {
            @Override
            public void onSuccess() {
                liked[0] = true;
            }

            @Override
            public void onFail(String carId, String msg) {
            }
        });
        // The list request starts only after the add succeeded, so the liked car is already on the
        // server when the list is asked for.
        waitFor(() -> liked[0]);
        RecordingView view = new RecordingView();
        new SeeCarListPresenter(view).requestCarListByPageNew(1, 2);
        // The view only stores a list when requestCarListSuccess is called, so a non-null value
        // means the presenter delivered its answer.
        waitFor(() -> view.cars != null);
        assertEquals(1, view.cars.size());
        assertEquals("10012", view.cars.get(0).getCarid());
    }

    /**
     * Records only the car list and ignores every other callback, so a failed request leaves cars
     * null and the wait above never sees its condition met.
     */
    static class RecordingView implements SeeCarListContract.View {
        ArrayList<SearchViewListData> cars;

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
        }

        @Override
        public void requestDeleteListCarsSuccess(boolean isEdit, HashMap<String, Object> selectedPosArray, String carid) {
        }
    }
}
