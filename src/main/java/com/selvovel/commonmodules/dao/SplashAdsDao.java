/*
 * Caches splash ads in ApiConfig.dbManager, using the MD5 of each ad's picture URL as the lookup
 * key. saveOrUpdate stamps that key on the ad before storing it, and the find and delete methods
 * query by the key or by city. getInstance creates the single instance lazily. Each DbException is
 * printed and swallowed, so reads return null and writes quietly do nothing on failure.
 */
package com.selvovel.commonmodules.dao;

import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.selvovel.commonmodules.config.ApiConfig;
import com.selvovel.commonmodules.bean.resp.home_view.SplashAd;
import com.selvovel.commonmodules.utils.UrlUtils;

import java.util.List;

public class SplashAdsDao {

	private static SplashAdsDao splashAdsDao;

	private SplashAdsDao() {

	}

	public static SplashAdsDao getInstance() {

		if (splashAdsDao == null) {

			splashAdsDao = new SplashAdsDao();
		}
		return splashAdsDao;
	}

	public void saveOrUpdate(SplashAd splashAd) {
		if (null == splashAd) {
			return;
		}
		try {
			splashAd.setPicMd5(UrlUtils.md5(splashAd.getPic()));
			// A row with the same picture hash is deleted and the new ad is saved in its place, so
			// saving the same picture twice replaces the first row instead of adding another.
			SplashAd existingAd = ApiConfig.dbManager
					.findFirst(Selector
							.from(SplashAd.class)
							.where("picMd5", "=", splashAd.getPicMd5()));
			if (null == existingAd) {
				ApiConfig.dbManager.saveBindingId(splashAd);
			} else {
				ApiConfig.dbManager.delete(existingAd);
				ApiConfig.dbManager.saveBindingId(splashAd);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public void deleteByPicMd5(String picMd5) {
		// Null or empty input returns at once; otherwise the hash is passed to deleteById as the
		// key value.
		if (TextUtils.isEmpty(picMd5)) {
			return;
		}
		try {
			ApiConfig.dbManager.deleteById(SplashAd.class, picMd5);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public SplashAd findByPicMd5(String picMd5) {
		if (TextUtils.isEmpty(picMd5)) {
			return null;
		}
		SplashAd result = null;
		try {
			result = ApiConfig.dbManager.findFirst(Selector
					.from(SplashAd.class).where("picMd5", "=", picMd5));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}

	public SplashAd findFirstFromDb() {
		SplashAd result = null;
		try {
			// Returns the first row matched by the picMd5-not-null filter, or null when no row
			// matches.
			result = ApiConfig.dbManager.findFirst(Selector.from(SplashAd.class)
					.where("picMd5", "!=", null));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return result;
	}

	public void deleteAll() {
		try {
			ApiConfig.dbManager.deleteAll(SplashAd.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	
	public void deleteSplashAdByCity(String cityID){
		try{
		// Finds every ad whose cityid equals the argument, then deletes that whole list in one
		// call.
		List <SplashAd> splashAds=ApiConfig.dbManager.findAll(Selector.from(SplashAd.class)
				.where("cityid","=",cityID));
		ApiConfig.dbManager.deleteAll(splashAds);
		}catch (DbException e){
			e.printStackTrace();
		}
	}
}
