/*
 * Describes one menu entry: a display name, a new-entry flag and an int type, plus five optional
 * objects attached to entries that need extra data. The static constants pair each menu's display
 * name with an int type, numbered 1 through 12 with no gaps or repeats, so menuType can be
 * compared against them. The constructor sets only the name, flag and type. The uxinAuthenticate
 * text and the five attached objects stay null until their setters run.
 */
package com.selvovel.homemine.user.bean;

/**
 * 功能：用户中心数据类
 **/
public class UserMenuData {

    // 我的订单
    public static final String MY_ORDER_MENU_NAME = "我的订单";
    /**
     * Each *_MENU_NAME string sits next to its int, but the constructor does not check that the
     * name and type it receives belong to the same pair.
     */
    public static final int MY_ORDER_MENU = 1;
    // 我的信审
    public static final String MY_LETTER_TRIAL_MENU_NAME = "我的信审";
    public static final int MY_LETTER_TRIAL_MENU = 2;
    // 我的活动
    public static final String MY_ACTIVITY_MENU_NAME = "我的活动";
    public static final int MY_ACTIVITY_MENU = 3;
    // 我的问答
    public static final String MY_QA_MENU_NAME = "我的问答";
    public static final int MY_QA_MENU = 4;

    // 优信养车
    public static final String CAR_CARE_MENU_NAME = "优信养车";
    public static final int CAR_CARE_MENU = 5;

    // 养车快现
    public static final String CAR_CARE_CASH__MENU_NAME = "养车快现";
    /**
     * The constant names CAR_CARE_CASH__MENU, MMEMBER_BENEFITS_MENU and SEETING_MENU are spelled
     * as shown, and code that refers to them must use the same spelling.
     */
    public static final int CAR_CARE_CASH__MENU = 6;
    // 会员特惠
    public static final String MMEMBER_BENEFITS_MENU_NAME = "会员特惠";
    public static final int MMEMBER_BENEFITS_MENU = 7;

    // 常用工具
    public static final String COMMON_TOOLS_MENU_NAME = "常用工具";
    public static final int COMMON_TOOLS_MENU = 8;

    // 意见反馈
    public static final String FEEDBACK_MENU_NAME = "意见反馈";
    public static final int FEEDBACK_MENU = 9;
    // 帮助中心
    public static final String HELP_CENTER_MENU_NAME = "帮助中心";
    public static final int HELP_CENTER_MENU = 10;
    // 设置
    public static final String SEETING_MENU_NAME = "设置";
    public static final int SEETING_MENU = 11;
    // 我的报价单
    public static final String MY_QUOTATION_MENU_NAME = "我的报价单";
    public static final int MY_QUOTATION_MENU = 12;

    public static final String UXIN_AUTHENTICATE = "优信认证，品质保障";


    public String menuName;
    public String uxinAuthenticate;
    //是否是新款
    public boolean isNew;
    /**
     * menuType accepts any int, including values outside 1 to 12, because neither the setter nor
     * the constructor checks it.
     */
    public int menuType;
    /**
     * The five attached objects share their types with fields of CenterStateBean. Each is stored
     * by reference and stays null for entries that never receive one.
     */
    public ActivityShow activityShow;

    public UxinMaintenanceService uxinMaintenanceService;

    public MaintenanceEntranceIsShow maintenanceEntranceIsShow;

    public UserLetterTrial userLetterTrial;

    public MyQuotationBean myQuotationBean;

    public UserMenuData(String menuName, boolean isNew, int menuType) {
        this.menuName = menuName;
        this.isNew = isNew;
        this.menuType = menuType;
    }

    /**
     * The accessors are named isNew and setNew in JavaBean boolean style, while the public field
     * itself is also called isNew.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public int getMenuType() {
        return menuType;
    }

    public void setMenuType(int menuType) {
        this.menuType = menuType;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getUxinAuthenticate() {
        return uxinAuthenticate;
    }

    public void setUxinAuthenticate(String uxinAuthenticate) {
        this.uxinAuthenticate = uxinAuthenticate;
    }

    public ActivityShow getActivityShow() {
        return activityShow;
    }

    public void setActivityShow(ActivityShow activityShow) {
        this.activityShow = activityShow;
    }

    public UxinMaintenanceService getUxinMaintenanceService() {
        return uxinMaintenanceService;
    }

    public void setUxinMaintenanceService(UxinMaintenanceService uxinMaintenanceService) {
        this.uxinMaintenanceService = uxinMaintenanceService;
    }

    public MaintenanceEntranceIsShow getMaintenanceEntranceIsShow() {
        return maintenanceEntranceIsShow;
    }

    public void setMaintenanceEntranceIsShow(MaintenanceEntranceIsShow maintenanceEntranceIsShow) {
        this.maintenanceEntranceIsShow = maintenanceEntranceIsShow;
    }

    public UserLetterTrial getUserLetterTrial() {
        return userLetterTrial;
    }

    public void setUserLetterTrial(UserLetterTrial userLetterTrial) {
        this.userLetterTrial = userLetterTrial;
    }

    public MyQuotationBean getMyQuotationBean() {
        return myQuotationBean;
    }

    public void setMyQuotationBean(MyQuotationBean myQuotationBean) {
        this.myQuotationBean = myQuotationBean;
    }
}
