/*
 * Starts ReservationDetailActivity with the id stored under the extra reservation_id.
 */
package com.solrino.commonbusiness.reservation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens the detail page of a home-visit reservation.
 */
public class ReservationDetailLauncher {

    public static void launch(Context context, String reservationId) {
        Intent intent = new Intent(context, ReservationDetailActivity.class);
        intent.putExtra("reservation_id", reservationId);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so the flag is added in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
