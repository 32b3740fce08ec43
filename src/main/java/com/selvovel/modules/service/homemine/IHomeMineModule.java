/*
 * Plugin module contract that supplies the home and user fragments and tells whether a given
 * fragment is one of them. It also forwards city changes, city checks, new search parameters and
 * scroll-to-top or scroll-to-bottom requests to a fragment the caller passes in.
 */
package com.selvovel.modules.service.homemine;

import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.router.framework.IPluginModule;

public interface IHomeMineModule extends IPluginModule {
    void changeCity(BaseU2Fragment baseFragment, CityView cityView);

    BaseU2Fragment getHomeFragment();

    void checkCity(BaseU2Fragment baseFragment);

    BaseU2Fragment getUserFragment();

    boolean isHomeFragment(BaseU2Fragment baseFragment);

    boolean isUserFragment(BaseU2Fragment baseFragment);

    void changeSearchContent(BaseU2Fragment baseFragment, SearchParamBean searchParamBean);

    void scrollToTop(BaseU2Fragment baseFragment);

    void scrollToBottom(BaseU2Fragment baseFragment);

}
