/*
 * Declares how a CityViewCacheBean is looked up by URL and how such a cache entry is saved or
 * updated.
 */
package com.selvovel.modules.dependence.interfaces;

import com.selvovel.modules.dependence.bean.CityViewCacheBean;

/**
 * 城市缓存接口
 *
 */
public interface ICityViewDao {

	CityViewCacheBean getCacheByUrl(String footUrl);
	void saveOrUpdateCache(CityViewCacheBean bean);

}
