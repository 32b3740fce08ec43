package com.solrino.usedcar.dao;

import com.solrino.usedcar.bean.db.LocalVehidleListBean;

import java.util.List;

/**
 * 列表清单DAO层
 */

public abstract class LocalVehicleListDAO {

    /**
     * Upper bound on rows in a list table; per add's contract, the oldest entry is removed when
     * the table is full.
     */
    public static final int MAX_SIZE = 100;

    /**
     * 根据新加入车辆的车辆id列表拼出请求参数
     */
    public abstract String getRequestParams();

    /**
     * 添加一项到表单，清单表表中数据总数已满则会进行删除最早最早的时间
     *
     * @param carId 车辆id
     * @return 添加成功返回true 否则false
     */
    public abstract boolean add(String carId);

    /**
     * 一次性插入多项车辆id
     *
     * @param carIds 车辆id集合
     */
    public abstract boolean addAll(String[] carIds);

    /**
     * 获取所有本地清单数据
     */
    public abstract List<? extends LocalVehidleListBean> getAll();

    /**
     * 根据车辆id从表单中删除所需车辆
     *
     * @param carId 车辆id
     */
    public abstract boolean remove(String carId);

    /**
     * 删除多项
     *
     * @param carIds 车辆id集合
     */
    public abstract boolean removeAll(String[] carIds);

    /**
     * 表中数据总数
     */
    public abstract int getCount();

    /**
     * 清空当前收藏表/清单表
     */
    public abstract void clear();

    /**
     * 车辆id是否存在本地表中
     *
     * @param carId 车辆id
     * @return 存则true 否则false
     */
    public abstract boolean isExist(String carId);

}
