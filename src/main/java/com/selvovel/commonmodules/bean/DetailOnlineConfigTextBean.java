/*
 * Names the keys for on-screen text on the car detail, report, image and comparison pages, and
 * supplies a built-in Chinese default for each key. Callers look text up by these constants.
 * getDefault fills the shared static TEXT_CONFIG_MAP_DEFAULT on first use and returns that same
 * map afterwards. The instance field textConfigHashMap is separate from these static defaults.
 */
package com.selvovel.commonmodules.bean;

import java.util.HashMap;

/**
 * 
 * @Description 文案配置
 */

public class DetailOnlineConfigTextBean {

	/**
	 * Per-instance map from these key constants to text, kept apart from the static default map
	 * below.
	 */
	public HashMap<String, String> textConfigHashMap;

	public static final String DETAIL_ADVANTAGE_TITLE = "detail_advantage_title";
	public static final String DETAIL_CARSERVICE_TITLE = "detail_carService_title";
	public static final String DETAIL_CARSERVICE_RIGHTBTNTITLE = "detail_carService_rightBtnTitle";
	public static final String DETAIL_QA_TITLE = "detail_qA_title";
	public static final String DETAIL_QA_RIGHTBTNTITLE = "detail_qA_rightBtnTitle";
	public static final String DETAIL_ANCHORPOINTTITLE_CAR = "detail_anchorPointTitle_car";
	public static final String DETAIL_ANCHORPOINTTITLE_ADVANTAGE = "detail_anchorPointTitle_advantage";
	public static final String DETAIL_ANCHORPOINTTITLE_CARCONDITION = "detail_anchorPointTitle_carCondition";
	public static final String DETAIL_ANCHORPOINTTITLE_CARSIMILAR = "detail_anchorPointTitle_carSimilar";
	public static final String DETAIL_CARINFO_TITLE = "detail_carInfo_title";
	public static final String DETAIL_CARINFO_BUTTONTITLE = "detail_carInfo_buttonTitle";
	public static final String DETAIL_CONFIG_TITLE = "detail_config_title";
	public static final String DETAIL_REASON_BTNTITLE = "detail_reason_btnTitle";
	public static final String DETAIL_RECOMMENDREASON_TITLE = "detail_recommendReason_title";
	public static final String DETAIL_REPAIRRECORD_TITLE = "detail_repairRecord_title";
	public static final String DETAIL_SERVICEENTURE_TITLE = "detail_serviceEnture_title";
	public static final String DETAIL_CONSULT_LIKE = "detail_consult_like";
	public static final String DETAIL_CONSULT_CARCONDITION = "detail_consult_carCondition";
	public static final String DETAIL_CONSULT_BUYASK = "detail_consult_buyAsk";
	public static final String DETAIL_CONSULT_TESTREPORT = "detail_consult_testReport";
	public static final String DETAIL_CONSULT_DEFECTVIDEO = "detail_consult_defectVideo";
	public static final String DETAIL_CONSULT_SALESERVICE = "detail_consult_saleService";
	public static final String DETAIL_CONSULT_TESTDETAILS = "detail_consult_testDetails";
	public static final String DETAIL_CONSULT_ONLINE = "detail_consult_online";
	public static final String DETAIL_CONSULT_PHONE = "detail_consult_phone";

	/**
	 * Keys for the inspection report view: the filter toggle, the no-fault label and the two
	 * see-more links.
	 */
	public static final String REPORT_ONLY_ABNORMAL = "report_only_abnormal";
	public static final String REPORT_NORMAL = "report_normal";
	public static final String REPORT_MORE_DEFECT = "report_more_defect";
	public static final String REPORT_MORE_REPAIR = "report_more_repair";

	/**
	 * Pair of short messages shown after a like is removed or added on the image page.
	 */
	public static final String IMAGE_LIKE_CANCEL = "image_like_cancel";
	public static final String IMAGE_LIKE_OK = "image_like_ok";

	public static final String IMAGE_ALL_TITLE = "image_all_title";
	public static final String IMAGE_CONSULT_ONLINE = "image_consult_onLine";

	/**
	 * Keys from here on cover the image tab, the exterior, interior and picture heads of the
	 * viewer, the parameter titles and the comparison list.
	 */
	public static final String IMAGE_ALL = "image_all";
	public static final String DETAIL_VR_HEAD_OUTWARD = "detail_vr_head_outward";
	public static final String DETAIL_VR_HEAD_INTERIOR = "detail_vr_head_Interior";
	public static final String DETAIL_VR_HEAD_IMAGE = "detail_vr_head_image";
	public static final String PARAMETER_CONFIG_TITLE_LEFT = "parameter_config_title_left";
	public static final String PARAMETER_CONFIG_TITLE_RIGHT = "parameter_config_title_right";
	public static final String COMPARE_LIST_TITLE = "compare_list_title";
	public static final String COMPARE_LIST_SUBTITLE = "compare_list_subtitle";
	public static final String COMPARE_LIST_LIMIT_TOAST = "compare_list_limit_toast";
	/**
	 * Shared, mutable and static: every getDefault caller receives this same instance, so a put or
	 * remove by one caller is seen by all later callers.
	 */
	public static HashMap<String, String> TEXT_CONFIG_MAP_DEFAULT = new HashMap<>();

	/**
	 * Lazily fills and returns the shared default map. The only test is whether the map is
	 * non-empty. If any other code has already put even one entry, the defaults are never added
	 * and the map is returned as it stands. Example: on the first call the map is empty and 42
	 * entries are copied in; later calls skip straight to the return.
	 */
	public static HashMap<String, String> getDefault(){
		if(TEXT_CONFIG_MAP_DEFAULT.size()>0){
			return TEXT_CONFIG_MAP_DEFAULT;
		}else{
			// Builds the defaults in a local map first and copies them in with one putAll, so the
			// shared map is only written once the full set is built.
			HashMap<String, String> map = new HashMap<>();
			map.put(DetailOnlineConfigTextBean.DETAIL_ADVANTAGE_TITLE, "车源优势");
			map.put(DetailOnlineConfigTextBean.DETAIL_CARSERVICE_TITLE, "购车服务");
			map.put(DetailOnlineConfigTextBean.DETAIL_CARSERVICE_RIGHTBTNTITLE, "立即咨询");
			map.put(DetailOnlineConfigTextBean.DETAIL_QA_TITLE, "问答精选");
			map.put(DetailOnlineConfigTextBean.DETAIL_QA_RIGHTBTNTITLE, "全部问答");
			map.put(DetailOnlineConfigTextBean.DETAIL_ANCHORPOINTTITLE_CAR, "车辆");
			map.put(DetailOnlineConfigTextBean.DETAIL_ANCHORPOINTTITLE_ADVANTAGE, "优势");
			map.put(DetailOnlineConfigTextBean.DETAIL_ANCHORPOINTTITLE_CARCONDITION, "车况");
			map.put(DetailOnlineConfigTextBean.DETAIL_ANCHORPOINTTITLE_CARSIMILAR, "推荐");
			map.put(DetailOnlineConfigTextBean.DETAIL_CARINFO_TITLE, "基础信息");
			map.put(DetailOnlineConfigTextBean.DETAIL_CARINFO_BUTTONTITLE, "查看全部参数");
			map.put(DetailOnlineConfigTextBean.DETAIL_CONFIG_TITLE, "配置亮点");
			map.put(DetailOnlineConfigTextBean.DETAIL_REASON_BTNTITLE, "有用");
			map.put(DetailOnlineConfigTextBean.DETAIL_RECOMMENDREASON_TITLE, "推荐理由");
			map.put(DetailOnlineConfigTextBean.DETAIL_REPAIRRECORD_TITLE, "历史维修记录");
			map.put(DetailOnlineConfigTextBean.DETAIL_SERVICEENTURE_TITLE, "服务保障");
			map.put(DetailOnlineConfigTextBean.DETAIL_CONSULT_LIKE, "喜欢");
			map.put(DetailOnlineConfigTextBean.DETAIL_CONSULT_CARCONDITION, "车况咨询");
			map.put(DetailOnlineConfigTextBean.DETAIL_CONSULT_BUYASK, "购买咨询");
			map.put(DetailOnlineConfigTextBean.DETAIL_CONSULT_TESTREPORT, "检测报告");
			map.put(DetailOnlineConfigTextBean.DETAIL_CONSULT_DEFECTVIDEO, "瑕疵视频");
			map.put(DetailOnlineConfigTextBean.DETAIL_CONSULT_SALESERVICE, "预约销售顾问");
			map.put(DetailOnlineConfigTextBean.DETAIL_CONSULT_TESTDETAILS, "检测详情");
			// The same text serves DETAIL_CONSULT_ONLINE and IMAGE_CONSULT_ONLINE. They are
			// distinct keys and can be changed independently.
			map.put(DetailOnlineConfigTextBean.DETAIL_CONSULT_ONLINE, "在线咨询");
			map.put(DetailOnlineConfigTextBean.DETAIL_CONSULT_PHONE, "电话咨询");
			map.put(DetailOnlineConfigTextBean.REPORT_ONLY_ABNORMAL, "仅看瑕疵部件");
			map.put(DetailOnlineConfigTextBean.REPORT_NORMAL, "无异常");
			map.put(DetailOnlineConfigTextBean.REPORT_MORE_DEFECT, "查看更多瑕疵项");
			map.put(DetailOnlineConfigTextBean.REPORT_MORE_REPAIR, "查看更多修复项");
			map.put(DetailOnlineConfigTextBean.IMAGE_LIKE_CANCEL, "已取消");
			map.put(DetailOnlineConfigTextBean.IMAGE_LIKE_OK, "已加入");
			map.put(DetailOnlineConfigTextBean.IMAGE_ALL_TITLE, "全部图片");
			map.put(DetailOnlineConfigTextBean.IMAGE_CONSULT_ONLINE, "在线咨询");
			map.put(DetailOnlineConfigTextBean.IMAGE_ALL, "全部");
			map.put(DetailOnlineConfigTextBean.DETAIL_VR_HEAD_OUTWARD, "外观");
			map.put(DetailOnlineConfigTextBean.DETAIL_VR_HEAD_INTERIOR, "内饰");
			map.put(DetailOnlineConfigTextBean.DETAIL_VR_HEAD_IMAGE, "图片");
			map.put(DetailOnlineConfigTextBean.PARAMETER_CONFIG_TITLE_LEFT, "性能参配");
			map.put(DetailOnlineConfigTextBean.PARAMETER_CONFIG_TITLE_RIGHT, "完整参配");
			map.put(DetailOnlineConfigTextBean.COMPARE_LIST_TITLE, "对比清单");
			map.put(DetailOnlineConfigTextBean.COMPARE_LIST_SUBTITLE, "浏览的车");
			// Text only: the eight-car limit stated in this message is not checked anywhere in
			// this class.
			map.put(DetailOnlineConfigTextBean.COMPARE_LIST_LIMIT_TOAST, "最多可支持8辆车对比");
			// Copies into the existing static map instead of replacing the reference, so anyone
			// already holding TEXT_CONFIG_MAP_DEFAULT sees the filled entries.
			TEXT_CONFIG_MAP_DEFAULT.putAll(map);
			return TEXT_CONFIG_MAP_DEFAULT;
		}
	}
}
