package com.selvovel.commonmodules.update;

import com.selvovel.support.appupdate.common.http.bean.VersionInfoBean;

/**
 * <p>Title: ICustomUpdateDialogShowListener</p>
 * <p>Description:Dialog 是否显示接口回调</p>
 *
 */
public interface ICustomUpdateDialogShowListener {

    /**
     * 弹框未展示
     */
    void updateDialogNotShow();

    /**
     * 弹框展示
     */
    void updateDialogIsShow(VersionInfoBean versionInfoBean);

    /**
     * 弹框关闭
     */
    void updateDialogClose();
}
