/*
 * Defines the contract between the C2B photo-edit screen and its presenter. The view asks for a
 * car's photos with getCluePics(collectId) and receives them through setCluePics, together with a
 * sale status and two ids. An edit goes out through editCluePics, and its outcome returns through
 * getEditCluePicsResult. onLoading and onPosting keep the first load apart from the submit, and
 * onSuccess and onFailure report how each one ended.
 */
package com.selvovel.sellcar.function.reservesell;

import com.selvovel.commonmodules.base.BasePresenter;
import com.selvovel.commonmodules.base.BaseView;
import com.selvovel.sellcar.function.reservesell.bean.CluePicsImageBean;
import java.util.List;

public interface C2BSellCarEditPhotoContract {

	/**
	 * C2B编辑照片操作
	 */

	public interface Presenter extends BasePresenter {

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

	/**
	 * C2B编辑照片操作
	 */

	public interface View extends BaseView<C2BSellCarEditPhotoContract.Presenter> {

		/**
		 *获取线索图片结果
		 * @param saleStatus
		 * @param dataId
		 * @param dataCollectId
		 * @param Pics
	     */
		void setCluePics(int saleStatus,String dataId,String dataCollectId,List<CluePicsImageBean> Pics);

		/**
		 * 获取编辑线索图片的结果
		 */
		void getEditCluePicsResult();

		/**
		 * 加载中的相关状态
		 */
		void onLoading();

		/**
		 * Loading state shown while the edited pictures are being submitted, as opposed to the initial
		 * load.
		 */
		void onPosting();


		/**
		 * 成功状态
		 */
		void onSuccess();

		/**
		 * 失败状态
		 */
		void onFailure();
	}
}
