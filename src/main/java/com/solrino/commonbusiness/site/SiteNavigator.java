/*
 * Chains the service site flow. startLocate opens SelectLocationActivity, and openConfirmSite
 * opens ConfirmSiteActivity with a position and display flags. notifySiteSelected posts
 * SiteChangeEvent and then finishes every site flow activity still alive. Extras go under fixed
 * string keys, so a key renamed here must also be renamed where it is read.
 */
package com.solrino.commonbusiness.site;

import android.app.Activity;
import android.content.Intent;

import com.solrino.event.site.SiteChangeEvent;
import com.selvovel.commonmodules.utils.ActivityManagerHelper;
import com.selvovel.commonmodules.utils.EventBusUtils;
import com.selvovel.modules.dependence.bean.CityView;

import java.util.ArrayList;

/**
 * Moves between the service-site pages: searching a place, confirming the site for a position, and
 * telling the app once a site is chosen.
 */
public class SiteNavigator {

    /**
     * Opens the place search of the city, whose result opens the confirm page.
     */
    public static void startLocate(Activity activity, CityView cityView) {
        Intent intent = new Intent(activity, SelectLocationActivity.class);
        // "city_view" is the same key in both launch methods, so both pages find the city under
        // one name.
        intent.putExtra("city_view", cityView);
        activity.startActivity(intent);
    }

    /**
     * Opens the confirm page with the site nearest to the position.
     */
    public static void openConfirmSite(Activity activity, CityView cityView, double longitude, double latitude,
                                       boolean autoLocation, boolean hideBackIcon) {
        Intent intent = new Intent(activity, ConfirmSiteActivity.class);
        intent.putExtra("city_view", cityView);
        intent.putExtra("longitude", longitude);
        intent.putExtra("latitude", latitude);
        // The two flags are passed as given and change nothing here; they only travel to
        // ConfirmSiteActivity.
        intent.putExtra("auto_location", autoLocation);
        intent.putExtra("hide_back_icon", hideBackIcon);
        activity.startActivity(intent);
    }

    /**
     * The site of the city is stored already: the app hears of the change and the site pages close.
     */
    public static void notifySiteSelected(CityView cityView) {
        // The event is posted before any page finishes.
        EventBusUtils.post(new SiteChangeEvent());
        // The loop walks a copy, so finishing an activity cannot change the list it iterates.
        // SelectSiteActivity is closed as well, although no method here opens it.
        for (Activity activity : new ArrayList<>(ActivityManagerHelper.getInstance().getActivityList())) {
            if (activity instanceof SelectSiteActivity || activity instanceof SelectLocationActivity
                    || activity instanceof ConfirmSiteActivity) {
                activity.finish();
            }
        }
    }
}
