/*
 * A process-wide singleton that holds the city listeners. A page calls one of the picker methods
 * to start SelectCityActivity, and the picker hands the chosen CityEntity to notifyChanged.
 * notifyChanged stores the new city in AppDataManager and then calls every listener with the old
 * and the new city. Listeners stay registered until they are removed, so each page has to
 * unregister itself.
 */
package com.selvovel.dbm.city;

import android.content.Context;
import android.content.Intent;

import com.selvovel.dbm.base.AppDataManager;
import com.selvovel.dbm.model.AppConfig;
import com.selvovel.dbm.model.entity.response.CityEntity;
import com.selvovel.dbm.ui.activity.SelectCityActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The module's current city: pages open the city picker through it and hear when the user picks
 * another city, which then becomes AppDataManager's city.
 */
public class CityChangeNotifier {
    private static CityChangeNotifier instance;
    /**
     * Holds no duplicates: adding the same listener twice leaves one entry, so it is called once
     * per change.
     */
    private final List<CityChangeListener> listeners = new ArrayList<>();

    public interface CityChangeListener {
        void onCityChanged(AppConfig.CityInfo oldCity, AppConfig.CityInfo newCity);
    }

    public static synchronized CityChangeNotifier getInstance() {
        if (instance == null) {
            instance = new CityChangeNotifier();
        }
        return instance;
    }

    public void addListener(CityChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CityChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * register and unregister only forward to addListener and removeListener.
     */
    public void register(CityChangeListener listener) {
        addListener(listener);
    }

    public void unregister(CityChangeListener listener) {
        removeListener(listener);
    }

    /**
     * Opens the city picker, which reports the chosen city back through notifyChanged.
     */
    public void openCityPicker(Context context) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("useBroadcastReceiver", true);
        context.startActivity(intent);
    }

    /**
     * The three methods below all just open the picker; none of them calls the listeners.
     */
    public void showCityPicker(Context context) {
        openCityPicker(context);
    }

    public void chooseCity(Context context) {
        openCityPicker(context);
    }

    public void notifyCityChanged(Context context) {
        openCityPicker(context);
    }

    /**
     * Makes the picked city current and tells the listeners; picking the current city again changes
     * nothing.
     */
    public void notifyChanged(CityEntity city) {
        AppConfig.CityInfo oldCity = AppDataManager.getInstance().getCityInfo();
        // Only a matching cityid stops the change. When no city is stored, or the picked id is
        // null, the listeners are always called. Example: with stored id "12", picking "12"
        // returns here, while picking "15" goes on.
        if (oldCity != null && city.getCityid() != null && city.getCityid().equals(oldCity.cityid)) {
            return;
        }
        // Cloning keeps the stored city's other fields and replaces only the id and name; with no
        // stored city, a fresh CityInfo is filled.
        AppConfig.CityInfo newCity = oldCity == null ? new AppConfig.CityInfo() : oldCity.clone();
        newCity.cityid = city.getCityid();
        newCity.cityname = city.getCityname();
        // The city is stored before any listener runs, so a listener that reads AppDataManager
        // already sees the new city.
        AppDataManager.getInstance().setCityInfo(newCity);
        // Iterating over a copy lets a listener unregister itself during its callback without a
        // ConcurrentModificationException.
        for (CityChangeListener listener : new ArrayList<>(listeners)) {
            listener.onCityChanged(oldCity, newCity);
        }
    }
}
