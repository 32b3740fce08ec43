package com.selvovel.homemine.user;

import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.homemine.user.bean.UserDataSet;

import java.util.List;

public interface UserContract$View extends BaseView<UserContract$Presenter> {
    /**
     * Receives the full row list, which fits UserAdapter.setData replacing all rows.
     */
    void requestApiSuccess(List<UserDataSet> dataList);
}
