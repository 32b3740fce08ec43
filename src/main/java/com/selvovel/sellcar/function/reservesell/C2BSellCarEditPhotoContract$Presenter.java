package com.selvovel.sellcar.function.reservesell;

import com.selvovel.commonmodules.base.BasePresenter;

/**
 * C2B编辑照片操作
 */

public interface C2BSellCarEditPhotoContract$Presenter extends BasePresenter {

	/**
	 * 获取车辆照片
	 * @param collectId 车源collectId
     */
    void getCluePics(String collectId);

	/**
	 * 编辑车辆照片
	 * @param collectId 车源collectId
	 * @param dataId 图片id
	 * @param pics 照片url
	 * @param dataCollectId 车源dataCollectId
	 */
	void editCluePics(String collectId,String dataId ,String pics,String dataCollectId);
}
