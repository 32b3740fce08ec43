/*
 * Implements IHomeMineModule so outside code can create the home and user fragments and send
 * commands to a fragment it holds only as BaseU2Fragment. Each getter builds a new fragment
 * instance on every call, so callers must keep the one they attach. The command methods (city
 * change, city check, search content, scrolling) check whether the fragment is a HomeFragment and
 * forward to it. Any other fragment, including UserFragment, is ignored without error.
 */
package com.selvovel.homemine.serviceloaderimpl;

import com.selvovel.homemine.home.HomeFragment;
import com.selvovel.homemine.user.UserFragment;
import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.modules.dependence.bean.CityView;
import com.selvovel.modules.dependence.bean.SearchParamBean;
import com.selvovel.modules.service.homemine.IHomeMineModule;

public class HomeMineModuleImp implements IHomeMineModule {

    @Override
    public BaseU2Fragment getHomeFragment() {
        return new HomeFragment();
    }

    @Override
    public boolean isHomeFragment(BaseU2Fragment fragment) {
        // The type checks let callers tell the two fragments apart without referring to the
        // concrete classes.
        return fragment instanceof HomeFragment;
    }

    @Override
    public BaseU2Fragment getUserFragment() {
        return new UserFragment();
    }

    @Override
    public boolean isUserFragment(BaseU2Fragment fragment) {
        return fragment instanceof UserFragment;
    }

    @Override
    public void changeCity(BaseU2Fragment fragment, CityView cityView) {
        // A null fragment fails instanceof, so the call does nothing instead of throwing.
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).onCitySelected(cityView);
        }
    }

    @Override
    public void checkCity(BaseU2Fragment fragment) {
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).onCityChecked();
        }
    }

    @Override
    public void changeSearchContent(BaseU2Fragment fragment, SearchParamBean mSelectParamsBean) {
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).setSearchContent(mSelectParamsBean);
        }
    }

    @Override
    public void scrollToTop(BaseU2Fragment fragment) {
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).scrollToTop();
        }
    }

    @Override
    public void scrollToBottom(BaseU2Fragment fragment) {
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).scrollToBottom();
        }
    }
}
