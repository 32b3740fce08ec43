package com.solrino.usedcar.dao;

import com.solrino.usedcar.bean.db.LocalPublishCarBean;
import com.solrino.usedcar.bean.db.MPublishCarBean;

import java.util.List;

/**
 * 
 * 本地待发布的车源
 * 
 */
public abstract class LocalPublishCarDAO {

	/**
	 * 本地待发布的车源最大条数
	 */
	public static final int MAX_SIZE = 2;

	/**
	 * 获取本地车源数量
	 * 
	 * @param mobile
	 * @return
	 */
	public abstract int getCount(String mobile);

	/**
	 * 批量添加
	 * 
	 * @param list
	 * @return
	 */
	public abstract boolean addAll(List<MPublishCarBean> list);

	/**
	 * 添加单个(需要判断size)
	 * 
	 * @param carBean
	 * @return
	 */
	public abstract boolean add(MPublishCarBean carBean);

	/**
	 * 批量删除指定
	 * 
	 * @param mobile
	 * @param vids
	 * @return
	 */
	public abstract boolean removeAll(String mobile, List<MPublishCarBean> vids);

	/**
	 * 删除单个
	 * 
	 * @param carBean
	 * @return
	 */
	public abstract boolean remove(MPublishCarBean carBean);

	/**
	 * 是否存在
	 * 
	 * @param mobile
	 * @param vid
	 * @return
	 */
	public abstract boolean isExist(String mobile, String vid);

	/**
	 * 保存新数据或更新已存在的数据
	 */
	public abstract boolean saveAndUpdate(MPublishCarBean carBean);

	/**
	 * 根据手机号获取本地车源
	 * 
	 * @param mobile
	 * @return
	 */
	public abstract List<? extends LocalPublishCarBean> getAllByMobile(
			String mobile);

	/**
	 * 获取所有本地车源
	 * 
	 * @return
	 */
	public abstract List<? extends LocalPublishCarBean> getAll();

	/**
	 * 获取key和时间之间的所有本地车源
	 * 
	 * @param key
	 * @param startTime
	 * @return
	 */
	public abstract List<? extends LocalPublishCarBean> getPublishCarBeanByKey(
			String key, long startTime);

	/**
	 * 清空
	 */
	public abstract void clear();

	/**
	 * 获取需要更新的本地车源id,以,分割
	 * 
	 * @return
	 */
	public abstract String getRequestParams();
}
