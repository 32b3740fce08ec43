/*
 * Stores splash-screen ads in the shared database through DbHolder.db, keyed by an MD5 of each
 * ad's picture address. saveOrUpdate computes that key and replaces any stored ad with the same
 * key, and the finders and deleters look ads up by key or by city, or take any one row. Each
 * database error is printed and swallowed, so callers see null, no change or nothing at all.
 */
package com.solrino.usedcar.dao;

import android.text.TextUtils;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.solrino.usedcar.db.DbHolder;
import com.solrino.usedcar.bean.resp.home_view.SplashAd;
import com.selvovel.commonmodules.utils.Md5Utils;

import java.util.List;

public class SplashAdsDao {
	private static SplashAdsDao splashAdsDao;

	private SplashAdsDao() {
	}

	/**
	 * The instance is created on the first call and returned on every later call; there is no
	 * locking around the null check.
	 */
	public static SplashAdsDao getInstance() {
		if (splashAdsDao == null) {
			splashAdsDao = new SplashAdsDao();
		}
		return splashAdsDao;
	}

	public void saveOrUpdate(SplashAd splashAd) {
		if (splashAd != null) {
			try {
				// The key must be set before the lookup, because the query matches on picMd5.
				splashAd.setPicMd5(Md5Utils.md5(splashAd.getPic()));
				// 判断当前Splash是否存在 不存在则存储,或者删除之前存储,把当前数据存入
				SplashAd findFirst = (SplashAd) DbHolder.db.findFirst(Selector.from(SplashAd.class).where("picMd5", "=", splashAd.getPicMd5()));
				if (findFirst == null) {
					DbHolder.db.saveBindingId(splashAd);
				} else {
					// Deleting before saving keeps one row per picture key, and the new ad's
					// fields replace the old ones.
					DbHolder.db.delete(findFirst);
					DbHolder.db.saveBindingId(splashAd);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}

		}
	}

	public void deleteByPicMd5(String picMd5) {
		if (!TextUtils.isEmpty(picMd5)) {
			try {
				DbHolder.db.deleteById(SplashAd.class, picMd5);
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
	}

	public SplashAd findByPicMd5(String picMd5) {
		SplashAd splashAd = null;
		if (!TextUtils.isEmpty(picMd5)) {
			try {
				splashAd = DbHolder.db.findFirst(Selector.from(SplashAd.class).where("picMd5", "=", picMd5));
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		return splashAd;// 查找一条开屏页
	}

	public SplashAd findFirstFromDb() {
		SplashAd splashAd = null;
		try {
			splashAd = DbHolder.db.findFirst(Selector.from(SplashAd.class).where("picMd5", "!=", null));
		} catch (DbException e) {
			e.printStackTrace();
		}
		return splashAd;// 获得任意一条开屏页
	}

	public void deleteAll() {
		try {
			DbHolder.db.deleteAll(SplashAd.class);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 根据城市id把数据中有相同城市id的列表清除
	 * @param cityId
	 */
	public void deleteSplashAdByCity(String cityId) {
		try {
			List<SplashAd> all = DbHolder.db.findAll(Selector.from(SplashAd.class).where("cityid", "=", cityId));
			DbHolder.db.deleteAll(all);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

}
