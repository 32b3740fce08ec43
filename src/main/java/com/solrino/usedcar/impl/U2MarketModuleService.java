/*
 * Implements IU2MarketModule by creating and driving market fragments. Pre-requests and pid
 * lookups act only when the fragment passed in has the matching concrete type and are quietly
 * skipped otherwise. getSortTypeParams turns a numeric sort type into request parameters, and
 * startChatCarHistoryFragment shows a dialog fragment for a car id.
 */
package com.solrino.usedcar.impl;

import androidx.fragment.app.FragmentManager;

import com.selvovel.modules.dependence.base.BaseU2Fragment;
import com.selvovel.modules.service.marketmodule.IU2MarketModule;
import com.selvovel.u2market.chatcarhistory.ChatCarHistoryFragment;
import com.selvovel.u2market.market.MarketFragment;
import com.selvovel.u2market.seecarlist.FocusConsultingFragment;

import java.util.TreeMap;

public class U2MarketModuleService implements IU2MarketModule {
    /**
     * 创建待看列表Fragment
     *
     * @param tabType
     * @param condition
     * @return
     */
    @Override
    public BaseU2Fragment createFocusConsultingFragment(int tabType, String condition) {
        return FocusConsultingFragment.newInstance(tabType, condition);
    }

    /**
     * 预请求车源列表
     *
     * @param fragment 仅对MarketFragment生效
     */
    public void preRequestMarketList(BaseU2Fragment fragment) {
        // A fragment of any other type, or null, fails the instanceof test and is ignored.
        if (fragment instanceof MarketFragment) {
            ((MarketFragment) fragment).preRequestMarketList();
        }
    }

    /**
     * 预请求待看列表
     *
     * @param fragment 仅对FocusConsultingFragment生效
     */
    @Override
    public void preRequestSeeCarList(BaseU2Fragment fragment) {
        if (fragment instanceof FocusConsultingFragment) {
            ((FocusConsultingFragment) fragment).update();
        }
    }

    /**
     * Returns false for null as well.
     */
    public boolean isMarketFragment(BaseU2Fragment fragment) {
        if (fragment instanceof MarketFragment) {
            return true;
        }
        return false;
    }

    @Override
    public String getPid(BaseU2Fragment fragment) {
        if (fragment instanceof MarketFragment) {
            return ((MarketFragment) fragment).getPid();
        }
        // Returns an empty string for null and for any fragment that is not a MarketFragment.
        return "";
    }

    /**
     * A known sort type gives a map with exactly one entry, and any other value gives an empty
     * map. For example, 1 gives {orderprice=2}, 2 gives {orderprice=1}, and 5 gives {}. Types 9
     * and 16 share the "orderby" key and differ only in its value.
     */
    public TreeMap<String, String> getSortTypeParams(int sortType) {
        TreeMap<String, String> params = new TreeMap<>();
        switch (sortType) {
            case 1:
                params.put("orderprice", "2");
                break;
            case 2:
                params.put("orderprice", "1");
                break;
            case 3:
                params.put("ordermileage", "1");
                break;
            case 4:
                params.put("orderage", "1");
                break;
            case 7:
                params.put("first_publishtime", "1");
                break;
            case 8:
                params.put("distance_asc", "1");
                break;
            case 9:
                params.put("orderby", "1");
                break;
            case 16:
                params.put("orderby", "2");
                break;
        }
        return params;
    }

    @Override
    public void startChatCarHistoryFragment(String carId, FragmentManager activityFragmentManager) {
        ChatCarHistoryFragment chatCarHistoryFragment = ChatCarHistoryFragment.newInstance(carId);
        // Shows the fragment in the caller's FragmentManager under the tag
        // "chatCarHistoryFragment".
        chatCarHistoryFragment.show(activityFragmentManager, "chatCarHistoryFragment");
    }
}
