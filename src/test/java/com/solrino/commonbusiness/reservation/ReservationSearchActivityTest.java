/*
 * Opens the address search page directly and checks which panels it shows as the query changes.
 * Setting text starts a search, and once the main looper idles with no place found, only the clear
 * button and the empty panel are visible. Clicking clear empties the field and hides them again.
 */
package com.solrino.commonbusiness.reservation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.solrino.usedcar.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The address search of the home-visit picker: typing searches the city's places (AMap can't be
 * reached, so none is found), and an emptied field hides the clear button and both result panels.
 */
@RunWith(RobolectricTestRunner.class)
public class ReservationSearchActivityTest {

    @Test
    public void typingSearchesAndClearingHidesTheResults() {
        ReservationSearchActivity search = Robolectric.buildActivity(ReservationSearchActivity.class).setup().get();
        EditText edit = search.findViewById(R.id.search_edit);
        View clear = search.findViewById(R.id.search_clear_layout);
        View results = search.findViewById(R.id.search_result_layout);
        View empty = search.findViewById(R.id.search_empty_layout);
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());

        edit.setText("国贸");
        // Runs the work posted by the text change before the panels are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // Nothing was found, so the result panel stays hidden while the empty panel shows.
        assertEquals(View.GONE, results.getVisibility());

        clear.performClick();
        assertEquals("", edit.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(View.GONE, empty.getVisibility());
    }
}
