// Stand-in for the marketplace API server's service sites: the stores of a city from the seed
// data, nearest first with their distance when the request gives a position.
package com.solrino.usedcar.apiserver;

import static com.solrino.usedcar.apiserver.ApiServer.obj;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class SiteApi {

    /** A store (seed data). */
    static final class Site {
        String site_id, cityid, districtid, name, address, longitude, latitude;
    }

    static void register(ApiServer server) {
        Catalog catalog = server.catalog;
        server.route("/site/lists", call -> {
            Catalog.City city = catalog.city(call.get("cityid"));
            if (city == null) {
                throw new ApiServer.Refusal("该城市暂未开通服务");
            }
            boolean located = !call.get("longitude").isEmpty() && !call.get("latitude").isEmpty();
            double lon = Catalog.number(call.get("longitude"), 0);
            double lat = Catalog.number(call.get("latitude"), 0);
            List<Site> sites = new ArrayList<>();
            for (Site site : catalog.sites) {
                if (site.cityid.equals(city.cityid)) {
                    sites.add(site);
                }
            }
            if (located) {
                sites.sort(Comparator.comparingDouble(site -> km(site, lon, lat)));
            }
            JsonArray list = new JsonArray();
            for (Site site : sites) {
                String district = "";
                for (Catalog.District d : city.districts) {
                    district = d.districtid.equals(site.districtid) ? d.districtname : district;
                }
                list.add(obj("site_id", site.site_id, "site_type", "2", "name", site.name, "address", site.address,
                        "city_name", city.cityname, "district_name", district, "longitude", site.longitude, "latitude", site.latitude,
                        "distance", located ? String.format(Locale.ROOT, "%.1fkm", km(site, lon, lat)) : ""));
            }
            return obj("list", list);
        });
    }

    /** Great-circle distance from the position to the site. */
    private static double km(Site site, double lon, double lat) {
        double lat1 = Math.toRadians(lat);
        double lat2 = Math.toRadians(Double.parseDouble(site.latitude));
        double dLon = Math.toRadians(Double.parseDouble(site.longitude) - lon);
        double cos = Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLon);
        return 6371 * Math.acos(Math.min(1, cos));
    }
}
