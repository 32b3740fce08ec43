/*
 * Loads and assembles the data for one vehicle's detail page and passes it to a view. The main car
 * record and several side modules are fetched separately: maintenance, inspection report,
 * pictures, Q&A, advantages, protection services, same-model cars and online-shopping config. Each
 * module callback stores its result in a field, sets its matching OK flag whether it succeeded or
 * failed, then asks checkDataComplete whether to rebuild. A rebuild runs refreshDetailCarViewData,
 * which turns the car record's comma-separated module order into the ordered mDataList through
 * getDetailsPageDataSet, and then refreshVehiclePage hands that list to the view. start() must run
 * first because it creates mDataList. The other methods drive page actions outside the rebuild:
 * cart changes, reserve counts, share-image merging, purchase-service text and praise.
 */
package com.selvovel.details.cardetails;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.CarAttention;
import com.selvovel.commonmodules.bean.ChaozhiTextBean;
import com.selvovel.commonmodules.bean.DetailCarVRBean;
import com.selvovel.commonmodules.bean.DetailCarViewBean;
import com.selvovel.commonmodules.bean.DetailServiceConfigBean;
import com.selvovel.commonmodules.bean.FocusConsultingBean;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.bean.OnlineShoppingConfig;
import com.selvovel.commonmodules.bean.WXShareImageMergeBean;
import com.selvovel.commonmodules.bean.resp.car_detail_view.DetailVipShowData;
import com.selvovel.commonmodules.cart.ShoppingCartManager;
import com.selvovel.commonmodules.global.ABGlobal;
import com.selvovel.commonmodules.global.CityInfoProvider;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.label.RecordLableUtil;
import com.selvovel.commonmodules.utils.FingerPrintConfig;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.StringUtils;
import com.selvovel.details.bean.DetailsPageDataSet;
import com.selvovel.details.bean.OneParamBean;
import com.selvovel.details.bean.RespPraiseType;
import com.selvovel.details.bean.ServiceItem;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.SearchViewListData;
import com.selvovel.modules.dependence.bean.VehicleDetailRecommendSingleLineData;
import com.selvovel.support.coreutils.system.Utils;
import com.selvovel.u2market.bean.CheckReportBean;
import com.selvovel.u2market.bean.DetailAdvantage;
import com.selvovel.u2market.bean.DetailModulePicBean;
import com.selvovel.u2market.bean.DetailProtectService;
import com.selvovel.u2market.bean.DetailQa;
import com.selvovel.u2market.bean.DetailVRPicBean;
import com.selvovel.u2market.bean.MaintenanceReport_info;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * All state sits in public fields that the network callbacks write and the list builder reads. The
 * order in which responses arrive therefore decides which modules each rebuild can produce.
 */
public class VehicleDetailsPresenter implements DetailPageContract.Presenter {

    /**
     * Ordered module rows for the page. It is created in start(), cleared and refilled on every
     * rebuild, and the same instance is passed to the view's callbacks.
     */
    public List<DetailsPageDataSet> mDataList;

    public DetailPageContract.View mView;
    public Context mContext;
    /**
     * Advantage response data. Module 33 is built only when its content holds more than two car
     * labels, that is at least three.
     */
    public DetailAdvantage mDetailAdvantage;
    /**
     * Protection-service response data. Module 32 is built only when its content list has more
     * than three entries, that is at least four.
     */
    public DetailProtectService mDetailProtectService;
    /**
     * Handed to the type 1 module as its server time.
     */
    public String mServerTime;
    /**
     * 车辆介绍信息
     */
    public DetailCarViewBean mDetailCarViewBean;
    /**
     * VR picture data kept from the picture response. If the pictures arrive before the car
     * record, carDetailJsonBeanByStr can still attach them once the record is parsed.
     */
    public DetailCarVRBean mDetailCarVRBean;
    /**
     * Q&A response data. Module 27 needs a non-empty qa list, and the first branch of
     * checkDataComplete needs this field to be non-null.
     */
    public DetailQa mDetailQa;
    /**
     * Maintenance response data. Modules 19 and 21 are built only when its info list is non-null.
     */
    public MaintenanceReport_info mMaintenanceReportInfo;
    /**
     * Set to true by a picture response that carries VR pictures, and recomputed from the car
     * record's vr_pic string when that record is parsed. Whichever of the two runs later decides
     * the value.
     */
    public boolean is_vr;
    /**
     * Starts false and becomes true once the HTTP layer reports a cached response for the car
     * detail request. It is forwarded to onCarDetailDataOk.
     */
    public boolean isValid = false;
    /**
     * Inspection report data, shared by modules 0, 7, 19, 20 and 21.
     */
    public CheckReportBean mDetailModuleCheckReportBean;
    /**
     * Starts as an empty list so that the size() call in checkDataComplete works before the
     * same-model response arrives. The success callback always replaces it with a non-null list.
     */
    public List<SearchViewListData> mSameList = new ArrayList<>();
    /**
     * Picture list reused across responses: a new response clears it and refills it in place
     * rather than replacing it. A non-empty list is one condition of the first completion branch.
     */
    public ArrayList<DetailModulePicBean> mDetailModulePicArrayList = new ArrayList<>();
    /**
     * Read synchronously from FingerPrintConfig by requestOnlineShopping. Module 34 needs is_show
     * and a non-empty content list.
     */
    public OnlineShoppingConfig mOnlineShoppingConfig;

    /**
     * Registers this presenter with the view right away, so the view can call back into it before
     * any data has loaded.
     */
    public VehicleDetailsPresenter(final DetailPageContract.View view, Context context) {
        mView = view;
        mContext = context;
        mView.setPresenter(this);
    }

    @Override
    public void start() {
        // Must be called before any rebuild, since refreshDetailCarViewData and the module
        // builders call methods on this list. The synchronized wrapper makes each single list call
        // atomic.
        mDataList = Collections.synchronizedList(new ArrayList<DetailsPageDataSet>());
    }

    @Override
    public void requestHistory(Context context, String carId) {
        // Sends the base request parameters plus the car id to the maintenance endpoint.
        TreeMap<String, String> head = RequestParamsUtilsU2Market.getBaseRequestParams();
        head.put("carid", carId);
        HttpSender.sendPost(Global.urlConfig.url_vehicle_maintenance(),
                head, new BaseU2HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String errorMsg) {

                // Set before parsing, so a body that fails to parse still counts as a returned
                // module for the second completion branch.
                mMaintainOK = true;

                // If fromJson throws, jsonBean keeps this freshly built instance and the data
                // check below decides what happens.
                JsonBean jsonBean = new JsonBean();
                try {
                    jsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<MaintenanceReport_info>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The view gets the maintenance data only when it parsed. The completion check
                // below runs either way.
                if (jsonBean != null && jsonBean.getData() != null) {
                    mMaintenanceReportInfo = (MaintenanceReport_info) jsonBean.getData();
                    if (mView != null) {
                        mView.onMaintenanceReportResult(mDataList, mMaintenanceReportInfo);
                    }
                }

                // Rebuilds only once checkDataComplete holds. Because that method requires the car
                // record, refreshDetailCarViewData is never handed a null bean from here.
                if (checkDataComplete()) {
                    refreshDetailCarViewData(mDetailCarViewBean);
                    refreshVehiclePage();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String errorMsg, String content) {

                // A failure also counts as returned, and the page is refreshed if it was the last.
                mMaintainOK = true;
                if (checkDataComplete()) {
                    refreshDetailCarViewData(mDetailCarViewBean);
                    refreshVehiclePage();
                }
            }


        });
    }

    /**
     * 关注度
     *
     * @param context
     */
    @Override
    public void requestCarAttention(Context context, String carId) {

        // The attention count is sent straight to the view. It sets no OK flag and runs no
        // completion check, so it never triggers a page rebuild, and failures are ignored.
        TreeMap<String, String> head = RequestParamsUtilsU2Market.getBaseRequestParams();
        head.put("carid", carId);
        HttpSender.sendPost(Global.urlConfig.getUrl_detail_car_attention(),
                head, new BaseU2HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String errorMsg) {

                JsonBean jsonBean = new JsonBean();
                try {
                    jsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<CarAttention>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (jsonBean != null && jsonBean.getData() != null) {
                    CarAttention carAttention = (CarAttention) jsonBean.getData();
                    if (mView != null) {
                        mView.onGetCarAttentionResult(carAttention);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String errorMsg, String content) {

            }


        });
    }

    /**
     * Each flag is set to true when its module's request returns, on success or failure. The
     * second branch of checkDataComplete needs all of them together with the car record, so a
     * failing module cannot hold the page back.
     */
    public boolean mCheckReportOK = false;
    public boolean mMaintainOK = false;
    public boolean mDetailQaOK = false;
    public boolean mDetailAdvantageOK = false;
    public boolean mDetailProtectServiceOK = false;
    public boolean mOnlineShoppingConfigOK = false;
    public boolean mSameListOK = false;

    @Override
    public void requestCheckReport(Context context, String carId, String user_refer) {

        // Sends the car id and a fixed referer of "1" to the inspection-report endpoint.
        TreeMap<String, String> head = RequestParamsUtilsU2Market.getBaseRequestParams();
        head.put("carid", carId);
        head.put("referer", "1");
        HttpSender.sendPost(Global.urlConfig.url_vehicle_detection(),
                head, new BaseU2HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String errorMsg) {

                // Marked as returned before parsing, as the other modules are.
                mCheckReportOK = true;

                JsonBean jsonBean = new JsonBean();

                try {
                    jsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<CheckReportBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (jsonBean != null && jsonBean.getData() != null) {
                    mDetailModuleCheckReportBean = (CheckReportBean) jsonBean.getData();

                    // The have_check_report mark is written onto the car record only if that
                    // record has already arrived when the report comes in.
                    if (mDetailModuleCheckReportBean != null && mDetailCarViewBean != null)
                        mDetailCarViewBean.setHave_check_report("1");
                }

                // Tests the field rather than this response's data. A report stored earlier is
                // therefore sent to the view again even when this body did not parse.
                if (mView != null && mDetailModuleCheckReportBean != null) {
                    mView.onCheckReportOk(mDetailModuleCheckReportBean, mDataList, false);
                }

                if (checkDataComplete()) {
                    refreshDetailCarViewData(mDetailCarViewBean);
                    refreshVehiclePage();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String errorMsg, String content) {

                mCheckReportOK = true;
                if (checkDataComplete()) {
                    refreshDetailCarViewData(mDetailCarViewBean);
                    refreshVehiclePage();
                }
            }


        });
    }

    /**
     * 车辆图册
     */
    public boolean mPictureOK = false;

    @Override
    public void requestPicture(Context context, String carid, String refer) {

        // Requests the picture set for the car. The response can carry both VR pictures and
        // ordinary car pictures.
        TreeMap<String, String> head = RequestParamsUtilsU2Market.getBaseRequestParams();
        head.put("carid", carid);
        HttpSender.sendPost(Global.urlConfig.url_vehicle_picture(),
                head, new BaseU2HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String errorMsg) {
                Type type = new TypeToken<JsonBean<DetailVRPicBean>>() {
                }.getType();
                // Bad content or a null JsonBean leaves the picture data empty.
                JsonBean<DetailVRPicBean> jsonBean = null;
                try {
                    jsonBean = U2Gson.getInstance().fromJson(content, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                DetailVRPicBean detailModulePicBean = jsonBean != null ? jsonBean.getData() : null;

                // Set after parsing but before either picture branch, so an empty or unparsed body
                // still counts as returned.
                mPictureOK = true;
                // The VR data takes two paths. It goes onto the car record directly if that record
                // is loaded, and it is also kept in mDetailCarVRBean for a record that arrives
                // later.
                if (detailModulePicBean != null && detailModulePicBean.getVr_pic() != null) {
                    is_vr = true;

                    if (mDetailCarViewBean != null) {
                        mDetailCarViewBean.setDetailCarVRBean(detailModulePicBean.getVr_pic());

                    }
                    mDetailCarVRBean = detailModulePicBean.getVr_pic();

                }


                // The ordinary pictures replace the shared list's contents in place, and then the
                // view is told.
                if (detailModulePicBean != null && detailModulePicBean.getCar_pic() != null) {
                    List<DetailModulePicBean> list = detailModulePicBean.getCar_pic();
                    mDetailModulePicArrayList.clear();
                    mDetailModulePicArrayList.addAll(list);
                    if (mView != null) {
                        mView.onPictureOk(mDetailModulePicArrayList);
                    }
                }
                if (checkDataComplete()) {
                    refreshDetailCarViewData(mDetailCarViewBean);
                    refreshVehiclePage();
                }
            }


            @Override
            public void onFailure(int statusCode, Exception error, String errorMsg, String content) {

                mPictureOK = true;
                if (checkDataComplete()) {
                    refreshDetailCarViewData(mDetailCarViewBean);
                    refreshVehiclePage();
                }
            }

        });
    }

    @Override
    public void requestQa(Context context, String carid) {
        // Requests the Q&A module for the car.
        TreeMap<String, String> head = RequestParamsUtilsU2Market.getBaseRequestParams();
        head.put("carid", carid);
        HttpSender.sendPost(Global.urlConfig.url_detail_qa_view(),
                head, new BaseU2HttpCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content, String errorMsg) {

                        // Marked as returned before parsing, so a parse failure still advances the
                        // completion check.
                        mDetailQaOK = true;

                        JsonBean jsonBean = new JsonBean();
                        try {
                            jsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<DetailQa>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The view hears about Q&A only when parsed data exists. The completion
                        // check below runs in every case.
                        if (jsonBean != null && jsonBean.getData() != null) {
                            mDetailQa = (DetailQa) jsonBean.getData();
                            if (mDetailQa != null) {
                                if (mView != null) {
                                    mView.onDetailQaResult(mDataList, mDetailQa);
                                }
                            }

                        }
                        if (checkDataComplete()) {
                            refreshDetailCarViewData(mDetailCarViewBean);
                            refreshVehiclePage();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String errorMsg, String content) {
                        mDetailQaOK = true;
                        if (checkDataComplete()) {
                            refreshDetailCarViewData(mDetailCarViewBean);
                            refreshVehiclePage();
                        }
                    }

                });
    }

    @Override
    public void requestCarAdvantage(Context context, String carId) {
        // Requests the advantage module for the car.
        TreeMap<String, String> head = RequestParamsUtilsU2Market.getBaseRequestParams();
        head.put("carid", carId);
        HttpSender.sendPost(Global.urlConfig.url_detail_car_advantage(),
                head, new BaseU2HttpCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content, String errorMsg) {

                        // Marked as returned before parsing.
                        mDetailAdvantageOK = true;
                        JsonBean jsonBean = new JsonBean();
                        try {
                            jsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<DetailAdvantage>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stores and forwards the advantage data only when it parsed. Whether
                        // module 33 appears is decided later, from the label count.
                        if (jsonBean != null && jsonBean.getData() != null) {
                            mDetailAdvantage = (DetailAdvantage) jsonBean.getData();
                            if (mDetailAdvantage != null) {
                                if (mView != null) {
                                    mView.onDetailAdvantageResult(mDataList, mDetailAdvantage);
                                }
                            }

                        }
                        if (checkDataComplete()) {
                            refreshDetailCarViewData(mDetailCarViewBean);
                            refreshVehiclePage();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String errorMsg, String content) {
                        mDetailAdvantageOK = true;
                        if (checkDataComplete()) {
                            refreshDetailCarViewData(mDetailCarViewBean);
                            refreshVehiclePage();
                        }
                    }


                });
    }

    @Override
    public void requestCarProtectService(Context context, String carId) {
        // Requests the protection-service module for the car.
        TreeMap<String, String> head = RequestParamsUtilsU2Market.getBaseRequestParams();
        head.put("carid", carId);
        HttpSender.sendPost(Global.urlConfig.url_detail_protect_service(),
                head, new BaseU2HttpCallback() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content, String errorMsg) {

                        // Marked as returned before parsing.
                        mDetailProtectServiceOK = true;
                        JsonBean jsonBean = new JsonBean();
                        try {
                            jsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<DetailProtectService>>() {
                            }.getType());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Stores and forwards the service data only when it parsed. Module 32
                        // later needs at least four content entries.
                        if (jsonBean != null && jsonBean.getData() != null) {
                            mDetailProtectService = (DetailProtectService) jsonBean.getData();
                            if (mDetailProtectService != null) {
                                if (mView != null) {
                                    mView.onDetailProtectServiceResult(mDataList, mDetailProtectService);
                                }
                            }

                        }
                        if (checkDataComplete()) {
                            refreshDetailCarViewData(mDetailCarViewBean);
                            refreshVehiclePage();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Exception error, String errorMsg, String content) {
                        mDetailProtectServiceOK = true;
                        if (checkDataComplete()) {
                            refreshDetailCarViewData(mDetailCarViewBean);
                            refreshVehiclePage();
                        }
                    }


                });
    }

    @Override
    public void requestOnlineShopping(Context context) {
        // Makes no network call; the config is read locally. A null result still sets the OK flag,
        // so it satisfies the second completion branch but not the first.
        mOnlineShoppingConfig = FingerPrintConfig.getOnlineShoppingConfig();

        mOnlineShoppingConfigOK = true;
        if (checkDataComplete()) {
            refreshDetailCarViewData(mDetailCarViewBean);
            refreshVehiclePage();
        }

    }


    /**
     * Fetches the main car record. Unlike the side modules, its parameters come from
     * HttpSender.getVehicleDetailParams, built from the context, car id and referer.
     */
    public final void requestNewCarDetail(Context context, String carid, String referer) {
        TreeMap<String, String> head = HttpSender.getVehicleDetailParams(context, carid, referer);
        HttpSender.sendPost(Global.urlConfig.url_car_detail_view(), head, new BaseU2HttpCallback() {


            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String errorMsg) {


                // On success the whole body goes to carDetailJsonBeanByStr, which parses it,
                // rebuilds the page and may start the purchase-service request.
                carDetailJsonBeanByStr(content, carid);

            }

            @Override
            public void onFoundCache(String content) {
                super.onFoundCache(content);
                // Cached data was found, so isValid becomes true. That value reaches the view with
                // each later onCarDetailDataOk.
                isValid = true;
            }

            @Override
            public void onFailure(int statusCode, Exception error, String errorMsg, String content) {

                // A failure of the main record only tells the view. No OK flag depends on it, so
                // the side modules keep loading, but checkDataComplete stays false without the
                // record.
                mView.onCarDetailDataFailure();
            }


        });

    }

    /**
     * Parses a car-detail body into mDetailCarViewBean, derives the VR state, rebuilds the page at
     * once and, when allowed, requests purchase-service text. A body that does not parse, or
     * parses without data, ends in onCarDetailDataFailure.
     */
    public final void carDetailJsonBeanByStr(String string_content, final String mCarid) {

        JsonBean jsonBean = null;
        try {
            Type type = new TypeToken<JsonBean<DetailCarViewBean>>() {
            }.getType();

            jsonBean = U2Gson.getInstance().fromJson(string_content, type);

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jsonBean != null && jsonBean.getData() != null) {


            mDetailCarViewBean = (DetailCarViewBean) jsonBean.getData();

            // Kept as a second guard after the cast. A null here reports failure and stops before
            // any field is read.
            if (mDetailCarViewBean == null) {
                mView.onCarDetailDataFailure();
                return;
            }

            // VR is on when the vr_pic string is non-empty. For example, an empty or null vr_pic
            // gives false, and the view is told through onResultIsVR.
            is_vr = !TextUtils.isEmpty(mDetailCarViewBean.getVr_pic());
            mDetailCarViewBean.setVR(is_vr);
            mView.onResultIsVR(is_vr);
            // Attaches VR pictures that arrived before this record. When the pictures come later,
            // the picture callback attaches them instead.
            if (mDetailCarVRBean != null) {
                mDetailCarViewBean.setDetailCarVRBean(mDetailCarVRBean);
            }

            mDetailCarViewBean.setIsCache(1);
            // Rebuilds without consulting checkDataComplete. The page therefore appears with only
            // the modules whose data has already arrived, and later module callbacks rebuild it
            // again once the completion check holds.
            refreshDetailCarViewData(mDetailCarViewBean);
            refreshVehiclePage();

            // The purchase-service request is made only when is_show_buycar equals "1". It reads
            // its tags from the record parsed just above.
            if ("1".equals(mDetailCarViewBean.getIs_show_buycar())) {
                requestPurchaseService(mContext, mCarid, mDetailCarViewBean);
            }

        } else {
            mView.onCarDetailDataFailure();
        }

    }

    @Override
    public void requestCarDetail(Context context, final String carid, String user_referer) {
        // Delegates to requestNewCarDetail. The carid is final only because the interface
        // signature declares it that way here.
        requestNewCarDetail(context, carid, user_referer);
    }


    @Override
    public void requestReserve(final String carid) {

        // On success, the add is recorded as a behaviour tag before the view is told. On failure,
        // the server message is shown as a toast.
        ShoppingCartManager.getInstance().requestAddShoppingCart(carid, new ShoppingCartManager.OnAddShoppingCartCallback() {
            @Override
            public void onSuccess() {
                RecordLableUtil.addBehaviorTag(carid, RecordLableUtil.ADD_SHOPPING_CART);
                mView.onReserveSuccess();
            }

            @Override
            public void onFail(String code, String msg) {
                XinToast.showMessage(msg);
            }
        });

    }

    @Override
    public void requestRemoveShoppingCart(final String carid) {
        // Mirrors requestReserve: a success deletes the behaviour tag and notifies the view, and a
        // failure shows the server message.
        ShoppingCartManager.getInstance().requestRemoveShoppingCart(carid, new ShoppingCartManager.OnAddShoppingCartCallback() {
            @Override
            public void onSuccess() {
                RecordLableUtil.deleteBehaviorTag(carid, RecordLableUtil.DELETE_SHOPPING_CART);
                mView.onRemoveShoppingCartSuccess();
            }

            @Override
            public void onFail(String code, String msg) {
                XinToast.showMessage(msg);
            }
        });
    }

    @Override
    public void requestReserveNum() {
        // Sends only the base parameters and reads the total follow count from the response.
        TreeMap<String, String> head = RequestParamsUtilsU2Market.getBaseRequestParams();

        HttpSender.sendPost(Global.urlConfig.getUrl_focus_consulting_count(), head, new BaseU2HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String errorMsg) {

                try {
                    JsonBean<FocusConsultingBean> bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<FocusConsultingBean>>() {
                    }.getType());
                    // Code 2 with data counts as success and passes gz_total to the view; anything
                    // else shows the server message. If the body parses to null, getCode throws
                    // inside the try and the error is only logged.
                    if (bean.getCode() == 2 && bean.getData() != null) {
                        if (bean.getCode() == 2) {
                            mView.onReserveNumOk(bean.getData().getGz_total());
                        } else {
                            XinToast.showMessage(bean.getMessage());
                        }
                    } else {
                        XinToast.showMessage(bean.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String errorMsg, String content) {

            }


        });

    }

    @Override
    public void isCarAdded(String carId) {
        TreeMap<String, String> head = RequestParamsUtilsU2Market.getBaseRequestParams();
        head.put("carid", carId);

        HttpSender.sendPost(Global.urlConfig.getUrl_car_is_added(), head, new BaseU2HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String errorMsg) {

                try {
                    JsonBean<OneParamBean> bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<OneParamBean>>() {
                    }.getType());
                    // Code 2 passes is_added to the view. If the data is null, the getter call
                    // throws inside the try and is only logged.
                    if (bean.getCode() == 2) {
                        mView.onIsCarAdded(bean.getData().getIs_added());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String errorMsg, String content) {
                XinToast.showMessage(errorMsg);
            }


        });

    }

    /**
     * Returns the value sent as chaozhi_text: 0 by default, 1 when is_price_level is "2", and 2
     * when either text1 or text2 is non-empty. The 2 overrides the 1, so level "2" with a
     * non-empty text1 gives 2. It expects mDetailCarViewBean to be non-null.
     */
    public final int getImageMergeChaoZhi() {
        int result = 0;
        if ("2".equals(mDetailCarViewBean.getIs_price_level())) {
            result = 1;
        }
        ChaozhiTextBean textBean = mDetailCarViewBean.getChaozhi_text();
        if (textBean != null) {
            if (TextUtils.isEmpty(textBean.getText1()) == false || TextUtils.isEmpty(textBean.getText2()) == false) {
                result = 2;
            }
        }

        return result;
    }

    @Override
    public void requestImageMerge(boolean isVR) {
        // Builds the request for a merged share image from the car's picture, price, down payment,
        // registration and mileage. Without a car record, only the base parameters are sent.
        TreeMap<String, String> map = RequestParamsUtilsU2Market.getBaseRequestParams();

        if (mDetailCarViewBean != null) {
            String carimg = "";
            String type = "0";
            // video_type is "2" for VR, "1" when not VR and video_status is "1", and "0"
            // otherwise. For VR, the first closed-view VR image is used, falling back to the main
            // picture when there is none.
            if (isVR) {
                type = "2";
                if (mDetailCarViewBean.getDetailCarVRBean() != null && mDetailCarViewBean.getDetailCarVRBean().getClosed() != null
                        && mDetailCarViewBean.getDetailCarVRBean().getClosed().size() > 0) {
                    carimg = mDetailCarViewBean.getDetailCarVRBean().getClosed().get(0);
                } else {
                    carimg = mDetailCarViewBean.getPic().getPic_src();
                }
            } else {
                carimg = mDetailCarViewBean.getPic().getPic_src();
                if ("1".equals(mDetailCarViewBean.getVideo_status())) {
                    type = "1";
                }
            }

            map.put("carid", mDetailCarViewBean.getCarid());
            map.put("carimg", carimg);
            map.put("chaozhi_text", getImageMergeChaoZhi() + "");
            map.put("price_text", mDetailCarViewBean.getPrice());
            map.put("shoufu_text", mDetailCarViewBean.getMortgage_price());
            // Registration date and mileage are joined with a pipe, giving the form
            // "date|mileage".
            map.put("regist_text", (mDetailCarViewBean.getRegist_date() + "|" + mDetailCarViewBean.getMileage()));
            map.put("source", "app");
            map.put("video_type", type);
        }
        HttpSender.sendPost(Global.urlConfig.getUrl_wx_imagemerge(), map, new BaseU2HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String errorMsg) {

                try {
                    JsonBean<WXShareImageMergeBean> bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<WXShareImageMergeBean>>() {
                    }.getType());
                    // Only code 2 with data passes the merged image URL to the view. Every other
                    // outcome is silently dropped, since onFailure is empty.
                    if (bean.getCode() == 2 && bean.getData() != null) {
                        mView.onGetImageMergeUrl(bean.getData().getImage_url());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int statusCode, Exception error, String errorMsg, String content) {

            }


        });
    }

    @Override
    public List<DetailsPageDataSet> getDetailsPageDataSetList() {
        // Returns the live list, not a copy. It is null until start() has run.
        return mDataList;
    }

    @Override
    public void getSameModeData(final Context context, String carid) {
        // Asks for same-model cars. The A/B version, a fixed type "0" and list_type "6" are sent
        // along with the current search city id.
        TreeMap<String, String> paramMap = RequestParamsUtilsU2Market.getBaseRequestParams();

        paramMap.put("abtest", ABGlobal.VEHICLE_GUESS_LIKE_VERSION);
        paramMap.put("carid", String.valueOf(carid));
        paramMap.put("type", "0");
        paramMap.put("list_type", "6");
        // The city is read through the application context from Utils, not from the context
        // argument.
        String cityId = CityInfoProvider.getCityView(Utils.getApp().getApplicationContext()).getSearch_cityid();
        paramMap.put("search_cityid", cityId);

        HttpSender.sendPost(Global.urlConfig.url_car_detail_samecar(), paramMap, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content, String errorMsg) {
                // Set before parsing. If parsing throws, mSameList becomes empty and the
                // completion check still runs.
                mSameListOK = true;
                JsonBean jsonBean = null;
                try {
                    jsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<List<SearchViewListData>>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Null data leaves an empty list, because checkDataComplete's first branch calls
                // size() on it.
                mSameList = jsonBean != null && jsonBean.getData() != null
                        ? (List<SearchViewListData>) jsonBean.getData() : new ArrayList<SearchViewListData>();

                if (checkDataComplete()) {
                    refreshDetailCarViewData(mDetailCarViewBean);
                    refreshVehiclePage();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String errorMsg, String content) {
                // A failed request leaves mSameList as it was, which starts empty, and still
                // counts as returned.
                mSameListOK = true;
                if (checkDataComplete()) {
                    refreshDetailCarViewData(mDetailCarViewBean);
                    refreshVehiclePage();
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void requestPurchaseService(final Context context, final String carId, final DetailCarViewBean carViewBean) {

        // Joins non-empty content_tag values into one comma-separated type_data string, in a fixed
        // order. The order is: the buy-car service list, the model trait, the supports list,
        // activity_info, the activity_113 financial module and activity_114. The tags are read
        // from mDetailCarViewBean.
        String type_data = "";

        //车辆超值服务
        DetailCarViewBean.BuyCarService buyCarService = mDetailCarViewBean.getBuycar_service_c1015();
        if (buyCarService != null) {

            if (StringUtils.listSize(buyCarService.list_desc) > 0) {
                for (DetailCarViewBean.BuyCarService.BuyCarDes des : buyCarService.list_desc) {
                    if (!TextUtils.isEmpty(des.content_tag)) {
                        // A comma is added only when type_data already holds text, so there is
                        // never a leading or doubled comma. For example, tags "a", "" and "b" give
                        // "a,b".
                        if (!TextUtils.isEmpty(type_data)) {
                            type_data += ",";
                        }
                        type_data += des.content_tag;
                    }
                }
            }
        }
        // The model trait is a single entry of the same type as the service list items and follows
        // the same separator rule.
        DetailCarViewBean.BuyCarService.BuyCarDes lsd = mDetailCarViewBean.getModel_trait();
        if (lsd != null) {
            if (!TextUtils.isEmpty(lsd.content_tag)) {
                if (!TextUtils.isEmpty(type_data)) {
                    type_data += ",";
                }
                type_data += lsd.content_tag;

            }
        }

        //超值保障增加服务
        List<DetailCarViewBean.BuyCarService.BuyCarDes> supports = mDetailCarViewBean.getSupports();
        // The listSize check also treats an empty supports list as nothing to add.
        if (supports != null && StringUtils.listSize(supports) > 0) {
            for (DetailCarViewBean.BuyCarService.BuyCarDes support : supports) {
                if (!TextUtils.isEmpty(support.content_tag)) {
                    if (!TextUtils.isEmpty(type_data)) {
                        type_data += ",";
                    }
                    type_data += support.content_tag;
                }
            }
        }

        //活动标识
        if (mDetailCarViewBean.getActivity_info() != null) {
            // Empty activity tags are skipped, so the string has no gaps from missing activities.
            if (!TextUtils.isEmpty(mDetailCarViewBean.getActivity_info().getContent_tag())) {
                if (!TextUtils.isEmpty(type_data)) {
                    type_data += ",";
                }
                type_data += mDetailCarViewBean.getActivity_info().getContent_tag();
            }
        }

        // Both activity_113 and its financial module must be present before the tag is read.
        if (mDetailCarViewBean.getActivity_113() != null && mDetailCarViewBean.getActivity_113().getFinancial_module() != null) {
            if (!TextUtils.isEmpty(mDetailCarViewBean.getActivity_113().getFinancial_module().getContent_tag())) {
                if (!TextUtils.isEmpty(type_data)) {
                    type_data += ",";
                }
                type_data += mDetailCarViewBean.getActivity_113().getFinancial_module().getContent_tag();

            }
        }
        if (mDetailCarViewBean.getActivity_114() != null) {
            if (!TextUtils.isEmpty(mDetailCarViewBean.getActivity_114().getContent_tag())) {
                if (!TextUtils.isEmpty(type_data)) {
                    type_data += ",";
                }
                type_data += mDetailCarViewBean.getActivity_114().getContent_tag();
            }
        }

        // If no tag was found, type_data is sent as an empty string.
        TreeMap<String, String> head = RequestParamsUtilsU2Market.getBaseRequestParams();
        head.put("carid", carId);
        head.put("type_data", type_data);

        // This URL comes from URLConfig.instance(context) instead of Global.urlConfig. The
        // response is a map of service items keyed by string.
        HttpSender.sendPost(URLConfig.instance(context).getPopTextUrl(), head, new BaseU2HttpCallback() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, String errorMsg) {

                JsonBean<Map<String, ServiceItem>> jsonBean = new JsonBean<>();
                try {
                    jsonBean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<Map<String, ServiceItem>>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only parsed, non-null data reaches the view; failures are ignored.
                if (jsonBean != null && jsonBean.getData() != null) {
                    mView.onPurchaseServiceResult(jsonBean.getData());
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String errorMsg, String content) {

            }

        });
    }

    @Override
    public void requestPraiseStep(String carId, String type, String praiseReason) {
        // Sends the car id, the praise or step type and the reason. The response and any failure
        // are ignored.
        TreeMap<String, String> head = RequestParamsUtilsU2Market.getBaseRequestParams();
        head.put("carid", carId);
        head.put("type", type);
        head.put("step_reason", praiseReason);

        HttpSender.sendPost(Global.urlConfig.getUrl_detail_praise_step(), head, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content, String errorMsg) {

            }

            @Override
            public void onFailure(int statusCode, Exception error, String errorMsg, String content) {

            }

            @Override
            public void onStart() {

            }
        });

    }

    @Override
    public void getPraiseType(String carId) {

        // Asks which praise type applies to the car.
        TreeMap<String, String> head = RequestParamsUtilsU2Market.getBaseRequestParams();
        head.put("carid", carId);

        HttpSender.sendPost(Global.urlConfig.getUrl_detail_get_praise_type(), head, new BaseU2HttpCallback() {
            @Override
            public void onSuccess(int statusCode, String content, String errorMsg) {
                try {
                    JsonBean<RespPraiseType> bean = U2Gson.getInstance().fromJson(content, new TypeToken<JsonBean<RespPraiseType>>() {
                    }.getType());
                    // A null body or null data makes a call below throw. The exception is caught
                    // and logged, and the view is not told.
                    RespPraiseType respPraiseType = bean.getData();
                    mView.onGetPraiseType(respPraiseType.getType());

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String errorMsg, String content) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * 刷新详情页
     *
     * @param mDetailCarViewBean 车辆基本信息数据
     */

    public final void refreshDetailCarViewData(DetailCarViewBean mDetailCarViewBean) {
        // Rebuilds mDataList and the tabs from scratch. Both the bean passed in and mDataList must
        // be non-null; the parameter hides the field of the same name. The cache mark is set on
        // every rebuild.
        mDetailCarViewBean.setIsCache(1);
        // Clearing first keeps rows from an earlier rebuild from being duplicated. The view's tabs
        // are then cleared to match.
        mDataList.clear();
        //隐藏所有锚点
        mView.clearTab();
        // With an empty order, a default module order is stored on the bean and used from then on.
        if (StringUtils.isEmpty(mDetailCarViewBean.getCardetail_sort())) {
            mDetailCarViewBean.setCardetail_sort("0,1,38,36,4,5,7,19,37,28");
        }
        // Each token must be a plain integer. A space or non-numeric token makes Integer.parseInt
        // throw, which ends the rebuild part way. Codes that match no case return null and are
        // skipped.
        String[] moduleSorts = mDetailCarViewBean.getCardetail_sort().split(",");
        if (moduleSorts.length > 0) {
            for (int i = 0; i < moduleSorts.length; i++) {
                // Builders can also change mDataList themselves. Case 16 removes rows, and case 17
                // appends every row but its last.
                DetailsPageDataSet detailsPageDataSet = getDetailsPageDataSet(mDetailCarViewBean, Integer.parseInt(moduleSorts[i]));
                if (detailsPageDataSet != null) {
                    mDataList.add(detailsPageDataSet);
                    //显示有数据的锚点
                    if (!StringUtils.isEmpty(detailsPageDataSet.getDetailsTab())) {
                        // The tab's position is the list size after the add, one past the new
                        // row's index. For example, the first row added gives position 1.
                        mView.addTab(detailsPageDataSet.getDetailsTab(), mDataList.size());
                    }
                }
            }
        }
    }


    /**
     * 获取详情页所有数据
     *
     * @param mDetailCarViewBean 车辆基本信息数据
     * @param defaultModuleSort  模块代号
     */

    public DetailsPageDataSet getDetailsPageDataSet(DetailCarViewBean mDetailCarViewBean, int defaultModuleSort) {
        // Builds the row for one module code, or returns null when its data is missing or its show
        // condition fails. Most rows carry the car record so the view can read shared fields.
        DetailsPageDataSet detailsPageDataSet = null;


        switch (defaultModuleSort) {
            // The top module is always built, even with no car record, and always gets an anchor
            // tab whose label comes from config.
            case 0:
                detailsPageDataSet = new DetailsPageDataSet();
                detailsPageDataSet.setType(0);
                detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                detailsPageDataSet.setCheckReportBean(mDetailModuleCheckReportBean);
                detailsPageDataSet.setDetailModulePicBeans(mDetailModulePicArrayList);
                detailsPageDataSet.setTopPicPagePosition(0);
                detailsPageDataSet.setDetailsTab(Global.getConfigText("detail_anchorPointTitle_car"));
                if (mDetailCarViewBean != null) {
                    detailsPageDataSet.setCarId(mDetailCarViewBean.getCarid());
                }
                break;
            // Needs only the car record and attaches the server time.
            case 1:
                if (mDetailCarViewBean != null) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(1);
                    detailsPageDataSet.setServerTime(mServerTime);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                }
                break;
            // Always built, even when the car record is null.
            case 4:
                detailsPageDataSet = new DetailsPageDataSet();
                detailsPageDataSet.setType(4);
                detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                break;
            // Built only when the car has at least one custom config entry.
            case 5:
                if (mDetailCarViewBean != null && mDetailCarViewBean.getCustom_configs() != null && mDetailCarViewBean.getCustom_configs().size() > 0) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(5);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                }
                break;
            case 7://车况监测报告
                // Needs all of these: the report shown ("1"), a loaded report, and at least one
                // key detail item. It also gets an anchor tab.
                if (mDetailCarViewBean != null && "1".equals(mDetailCarViewBean.getIs_show_report()) && mDetailModuleCheckReportBean != null && mDetailModuleCheckReportBean.getKey_detail_items() != null && mDetailModuleCheckReportBean.getKey_detail_items().size() > 0) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(7);
                    detailsPageDataSet.setCheckReportBean(mDetailModuleCheckReportBean);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                    detailsPageDataSet.setDetailModulePicBeans(mDetailModulePicArrayList);
                    detailsPageDataSet.setDetailsTab(Global.getConfigText("detail_anchorPointTitle_carCondition"));
                }
                break;
            case 16://同款车
                if (mSameList != null && mSameList.size() > 0) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(16);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);

                    // Removes the first existing type 16 row and every row after it. For example,
                    // [A, B(16), C(17)] becomes [A]: removing B sets removed, then C is removed
                    // while i and itemCount are stepped back. The tab label is set only when no
                    // earlier type 16 row was found.
                    int itemCount = mDataList.size();
                    boolean removed = false;
                    for (int i = 0; i < itemCount; i++) {
                        if (removed) {
                            mDataList.remove(i);
                            i--;
                            itemCount--;
                        } else {
                            DetailsPageDataSet item = mDataList.get(i);
                            if (item != null && item.getType() == 16) {
                                mDataList.remove(i);
                                i--;
                                itemCount--;
                                removed = true;
                            }
                        }
                    }
                    if (!removed){
                        detailsPageDataSet.setDetailsTab("推荐");
                    }
                }
                break;
            case 17://同款车
                if (mSameList != null && mSameList.size() > 0) {
                    // Same-model cars are paired two to a row: items i and i+1 go left and right.
                    // With an odd count, the last row has only a left item. Every row but the last
                    // is added to mDataList here, and the last row built is returned.
                    for (int i = 0; i < mSameList.size(); i += 2) {
                        // Each row's items are tagged with this car's status and with their own
                        // position in mSameList.
                        VehicleDetailRecommendSingleLineData leftData = new VehicleDetailRecommendSingleLineData();
                        leftData.leftData = mSameList.get(i);
                        leftData.leftData.setSimilarCarStatus(mDetailCarViewBean.getStatus());
                        leftData.leftData.setClickPosition(i);
                        // A right item exists only when i is before the last index. With 5 cars
                        // the rows are (0,1), (2,3) and (4), and at i = 4 the test 4 < 4 fails.
                        if (i < mSameList.size() - 1) {
                            leftData.rightData = mSameList.get(i + 1);
                            leftData.rightData.setSimilarCarStatus(mDetailCarViewBean.getStatus());
                            leftData.rightData.setClickPosition(i + 1);
                        }
                        // Adds the row built in the previous pass. The final row is returned and
                        // then added by refreshDetailCarViewData.
                        if (detailsPageDataSet != null) {
                            mDataList.add(detailsPageDataSet);
                        }
                        detailsPageDataSet = new DetailsPageDataSet();
                        detailsPageDataSet.setType(17);
                        detailsPageDataSet.setSameItem(leftData);
                        detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                        detailsPageDataSet.setSearch_view_position(i);

                    }
                }
                break;
            // Needs maintenance info with a non-null info list. The inspection report is attached
            // when it is loaded.
            case 19:
                if (mMaintenanceReportInfo != null && mMaintenanceReportInfo.getInfo_list() != null) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(19);
                    detailsPageDataSet.setMaintenance(mMaintenanceReportInfo);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                    if (mDetailModuleCheckReportBean != null) {
                        detailsPageDataSet.setCheckReportBean(mDetailModuleCheckReportBean);
                    }
                }
                break;
            case 20:
                // Built whenever is_show_report is "1", even if the inspection report itself has
                // not loaded yet.
                if (mDetailCarViewBean != null && "1".equals(mDetailCarViewBean.getIs_show_report())) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(20);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                    detailsPageDataSet.setDetailModulePicBeans(mDetailModulePicArrayList);
                    detailsPageDataSet.setCheckReportBean(mDetailModuleCheckReportBean);
                    detailsPageDataSet.setCarId(mDetailCarViewBean.getCarid());
                }
                break;
            case 21:     //保养维修
                if (mMaintenanceReportInfo != null && mMaintenanceReportInfo.getInfo_list() != null) {
                    // Maintenance is shown as its own type 21 row only when is_show_report is not
                    // "1". This is the opposite of the condition for module 20.
                    if (!"1".equals(mDetailCarViewBean.getIs_show_report())) {
                        detailsPageDataSet = new DetailsPageDataSet();
                        detailsPageDataSet.setType(21);
                        detailsPageDataSet.setMaintenance(mMaintenanceReportInfo);
                        detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                        if (mDetailModuleCheckReportBean != null) {
                            detailsPageDataSet.setCheckReportBean(mDetailModuleCheckReportBean);
                        }
                    }
                }
                break;
            case 27:
                // Built only when there is at least one Q&A entry.
                if (mDetailQa != null && mDetailQa.getQa_lists() != null && mDetailQa.getQa_lists().size() > 0) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(27);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                    detailsPageDataSet.setDetailQa(mDetailQa);
                }
                break;
            case 28:
                // Needs only the car record.
                if (mDetailCarViewBean != null) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(28);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                }
                break;
            case 31:
                // Unlike most cases, this reads the car record without a null check, so it expects
                // a loaded record.
                if ("1".equals(mDetailCarViewBean.getIs_show_buycar())) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(31);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                }
                break;
            case 32://权益
                // Requires at least four protection-service entries.
                if (mDetailProtectService != null && mDetailProtectService.getContent() != null && mDetailProtectService.getContent().size() > 3) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(32);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                    detailsPageDataSet.setmDetailProtectService(mDetailProtectService);
                }
                break;
            case 33:
                // Requires at least three car labels, and gets the fixed advantage tab.
                if (mDetailAdvantage != null && mDetailAdvantage.getContent() != null && mDetailAdvantage.getContent().getCar_Label() != null && mDetailAdvantage.getContent().getCar_Label().size() > 2) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(33);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                    detailsPageDataSet.setmDetailAdvantage(mDetailAdvantage);
                    detailsPageDataSet.setDetailsTab("优势");
                }
                break;
            case 34://网上购物
                // Built only when the online-shopping config is shown and has content.
                if (mOnlineShoppingConfig != null && mOnlineShoppingConfig.isIs_show() && mOnlineShoppingConfig.getContent_list() != null &&
                        mOnlineShoppingConfig.getContent_list().size() > 0) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(34);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                    detailsPageDataSet.setmDetailOnlineShopping(mOnlineShoppingConfig);
                }
                break;
            case 35://尊享服务
                // The VIP display data is read from FingerPrintConfig during the build, not
                // fetched by this presenter. It is shown only when isShow equals 1.
                DetailVipShowData detailVipShowData = FingerPrintConfig.getDetailVipShowData();
                if (detailVipShowData != null && detailVipShowData.getIsShow() == 1) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(35);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                    detailsPageDataSet.setDetailVipShowData(detailVipShowData);
                }
                break;
            case 36://【检测中心】
                // Needs a non-empty image URL and an isShow of "1" on the detail_service entry of
                // the service config. This case reads the car id without a null check.
                DetailServiceConfigBean detailServiceConfigBean = FingerPrintConfig.getCarDetailService();
                if (detailServiceConfigBean != null && !StringUtils.isEmpty(detailServiceConfigBean.getDetail_service().getImgUrl()) &&
                        "1".equals(detailServiceConfigBean.getDetail_service().getIsShow())) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(36);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                    detailsPageDataSet.setDetailServiceConfigBean(detailServiceConfigBean);
                    detailsPageDataSet.setCarId(mDetailCarViewBean.getCarid());
                }
                break;
            case 37://【检测中心下方的入口】
                // Same test as module 36, but on the detail_bottom_service_bg entry of the same
                // config.
                DetailServiceConfigBean detailServiceConfigBean37 = FingerPrintConfig.getCarDetailService();
                if (detailServiceConfigBean37 != null && !StringUtils.isEmpty(detailServiceConfigBean37.getDetail_bottom_service_bg().getImgUrl()) &&
                        "1".equals(detailServiceConfigBean37.getDetail_bottom_service_bg().getIsShow())) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(37);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                    detailsPageDataSet.setDetailServiceConfigBean(detailServiceConfigBean37);
                    detailsPageDataSet.setCarId(mDetailCarViewBean.getCarid());
                }
                break;
            case 38://【推荐理由】
                // Built only when the car has a non-empty recommendation reason. The row type is
                // the code itself, 38.
                if (mDetailCarViewBean != null && !TextUtils.isEmpty(mDetailCarViewBean.getRecommend_reason())) {
                    detailsPageDataSet = new DetailsPageDataSet();
                    detailsPageDataSet.setType(defaultModuleSort);
                    detailsPageDataSet.setDetailCarViewBean(mDetailCarViewBean);
                }
                break;
        }

        return detailsPageDataSet;
    }

    public final boolean checkReportDataLoading() {
        // True when the report is not meant to be shown, or when it is shown and has loaded. For
        // example, is_show_report "0" gives true, while "1" with no report yet gives false. It
        // expects a non-null car record.
        boolean result = false;
        if (TextUtils.isEmpty(mDetailCarViewBean.getIs_show_report()) || !"1".equals(mDetailCarViewBean.getIs_show_report())) {
            result = true;
        } else if (mDetailModuleCheckReportBean != null) {
            result = true;
        }
        return result;

    }

    public final boolean checkMaintenanceDataLoading() {
        // True once maintenance data has been stored, whatever its contents.
        boolean result = false;
        if (mMaintenanceReportInfo != null) {
            result = true;
        }
        return result;
    }

    /**
     * 判断数据是否加载完毕
     *
     * @return
     */
    @Override
    public boolean checkDataComplete() {
        // && binds tighter than ||, so this reads as (car record and every module's data present)
        // OR (car record and every module's OK flag set). The first branch also needs at least one
        // picture and at least one same-model car. The second branch lets the page finish when
        // modules failed or came back empty.
        return mDetailCarViewBean != null
                && checkReportDataLoading()
                && mDetailModulePicArrayList != null && mDetailModulePicArrayList.size() > 0
                && checkMaintenanceDataLoading()
                && mDetailQa != null
                && mDetailAdvantage != null
                && mDetailProtectService != null &&
                mOnlineShoppingConfig != null && mSameList.size() > 0
                || mDetailCarViewBean != null
                && mCheckReportOK     //车况报告模块数据是否加载完毕
                && mMaintainOK        //保养维修
                && mPictureOK
                && mDetailQaOK
                && mDetailAdvantageOK
                && mDetailProtectServiceOK
                && mSameListOK
                && mOnlineShoppingConfigOK;
    }

    /**
     * 详情页数据全部加载完毕
     */
    public final void refreshVehiclePage() {
        // Sends the car record, the current module list and the cache state to the view. The view
        // may get this several times, once per rebuild.
        if (mView != null) {
            mView.onCarDetailDataOk(mDetailCarViewBean, mDataList, isValid);
        }
    }
}
