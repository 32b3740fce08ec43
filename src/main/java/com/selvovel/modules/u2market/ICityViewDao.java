/*
 * Contract for caching CityViewCacheBean entries, saved or replaced, and looked up by URL.
 */
package com.selvovel.modules.u2market;

import com.selvovel.commonmodules.city.bean.CityViewCacheBean;

public interface ICityViewDao {

    void saveOrUpdateCache(CityViewCacheBean cacheBean);

    CityViewCacheBean getCacheByUrl(String url);

}
