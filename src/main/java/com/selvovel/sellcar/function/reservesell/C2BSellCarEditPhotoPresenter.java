/*
 * Loads and saves the photos attached to a sales clue for the photo-editing screen, reporting each
 * network stage to the bound view. The constructor registers itself with the view through
 * setPresenter, so the view can call getCluePics to fetch the sale status, ids and image list, and
 * later editCluePics to submit the chosen image ids. Both requests are POSTs built on the shared
 * base parameters without a city id, and their callbacks report start, finish and failure to the
 * view before acting on the parsed body. editCluePics also sends a tracking event for each outcome
 * and shows a toast when the edit is not confirmed.
 */
package com.selvovel.sellcar.function.reservesell;

import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.bean.JsonBean;
import com.selvovel.commonmodules.global.URLConfig;
import com.selvovel.commonmodules.http.HttpSender;
import com.selvovel.commonmodules.utils.RequestParamsUtilsU2Market;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.modules.dependence.base.BaseU2HttpCallback;
import com.selvovel.modules.dependence.bean.UrlBean;
import com.selvovel.sellcar.function.reservesell.bean.GetCluePicsBean;
import com.selvovel.support.coreutils.system.Utils;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class C2BSellCarEditPhotoPresenter implements C2BSellCarEditPhotoContract.Presenter {

    /**
     * Receiver of every callback below; most callbacks check it for null before use.
     */
    public C2BSellCarEditPhotoContract.View mEditC2BSellCarPhotoContractView;

    public C2BSellCarEditPhotoPresenter(C2BSellCarEditPhotoContract.View mEditC2BSellCarPhotoContractView) {
        this.mEditC2BSellCarPhotoContractView = mEditC2BSellCarPhotoContractView;
        // Registering here lets the view call back into this presenter as soon as it is
        // constructed.
        mEditC2BSellCarPhotoContractView.setPresenter(this);
    }

    @Override
    public void getCluePics(String clueid) {
        // The endpoint comes from the config singleton built on the application context, so no
        // activity context is held.
        UrlBean urlBean = URLConfig.instance(Utils.getApp().getApplicationContext()).getUrl_get_clue_pics();
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        // The clue id is the only parameter added to the base set.
        params.put("clueid",clueid);
        HttpSender.sendPost(urlBean, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                mEditC2BSellCarPhotoContractView.onLoading();
            }

            @Override
            public void onSuccess(int statusCode, String response, String ext) {
                if (mEditC2BSellCarPhotoContractView != null) {
                    // The view is told the request finished before parsing, so it leaves its
                    // loading state even when the body turns out unusable.
                    mEditC2BSellCarPhotoContractView.onSuccess();
                }
                // Starts as an empty bean so that a Gson exception still leaves a non-null object
                // whose code is checked below.
                JsonBean<GetCluePicsBean> responseInfo = new JsonBean<>();

                try {
                    // The TypeToken keeps the generic type, so Gson fills data as a
                    // GetCluePicsBean rather than a plain map.
                    responseInfo = new Gson().fromJson(response, new TypeToken<JsonBean<GetCluePicsBean>>() {
                    }.getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only code 2 with a data object updates the view; any other code is dropped
                // without notice.
                if (responseInfo.getCode() == 2 && responseInfo.getData() != null) {
                    if (mEditC2BSellCarPhotoContractView != null) {
                        // Passes sale status, data id, data collect id and the image list, in that
                        // order.
                        mEditC2BSellCarPhotoContractView.setCluePics(responseInfo.getData().getSale_status(), responseInfo.getData().getDataid(), responseInfo.getData().getData_collect_id(), responseInfo.getData().getImage());

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String responseString, String ext) {
                if (mEditC2BSellCarPhotoContractView != null) {
                    mEditC2BSellCarPhotoContractView.onFailure();
                }
            }

        });
    }

    @Override
    public void editCluePics(final String clueId, final String mDataId, String imgIds, final String mDataCollectId) {
        UrlBean urlBean = URLConfig.instance(Utils.getApp().getApplicationContext()).getEdit_clue_pics();
        TreeMap<String, String> params = RequestParamsUtilsU2Market.getBaseRequestParamsWithoutCityId();
        params.put("clueid", clueId);
        // The image ids go as one string, exactly as the caller joined them.
        params.put("img", imgIds);

        HttpSender.sendPost(urlBean, params, new BaseU2HttpCallback() {
            @Override
            public void onStart() {
                if (mEditC2BSellCarPhotoContractView != null) {
                    mEditC2BSellCarPhotoContractView.onPosting();
                }
            }

            @Override
            public void onSuccess(int statusCode, String response, String ext) {
                if (mEditC2BSellCarPhotoContractView != null) {
                    mEditC2BSellCarPhotoContractView.onSuccess();
                }

                try {
                    // getString throws JSONException when data or message is missing; the catch
                    // below then skips both the tracking event and the toast.
                    JSONObject result = new JSONObject(response);
                    String jData = result.getString("data");
                    String message = result.getString("message");

                    // An empty data string is handled the same as a rejected edit.
                    if (!TextUtils.isEmpty(jData)) {
                        JSONObject dataj = new JSONObject(jData);
                        // Only edit_suc equal to 1 counts as saved; any other value takes the
                        // failure branch.
                        int edit_suc = dataj.getInt("edit_suc");
                        if (edit_suc == 1) {
                            //上传成功
                            SSEventUtils.sendGetOnEventUxinUrl ("c", "confirm_photo_datum#result=1/clueid=" + mDataId+"/collectid="+mDataCollectId, "u2_135");//行为埋点

                            if (mEditC2BSellCarPhotoContractView != null) {
                                // Lets the view react to a confirmed save.
                                mEditC2BSellCarPhotoContractView.getEditCluePicsResult();
                            }
                        } else {
                            //上传失败
                            SSEventUtils.sendGetOnEventUxinUrl ("c", "confirm_photo_datum#result=2/clueid=" + mDataId+"/collectid="+mDataCollectId, "u2_135");//行为埋点
                            // Shows the server's message, which explains the rejection.
                            XinToast.makeText(Utils.getApp().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //上传失败
                        SSEventUtils.sendGetOnEventUxinUrl ("c", "confirm_photo_datum#result=2/clueid=" + mDataId+"/collectid="+mDataCollectId, "u2_135");//行为埋点
                        XinToast.makeText(Utils.getApp().getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Exception error, String responseString, String ext) {
                // A transport failure sends the same result=2 event as a rejected edit, e.g. data
                // id 7 and collect id 9 give confirm_photo_datum#result=2/clueid=7/collectid=9.
                SSEventUtils.sendGetOnEventUxinUrl ("c", "confirm_photo_datum#result=2/clueid=" + mDataId+"/collectid="+mDataCollectId, "u2_135");//行为埋点

                if (mEditC2BSellCarPhotoContractView != null) {
                    mEditC2BSellCarPhotoContractView.onSuccess();
                }

                // The raw failure response text is shown as the toast.
                XinToast.makeText(Utils.getApp().getApplicationContext(), responseString, Toast.LENGTH_SHORT).show();
            }

        });
    }

    /**
     * Nothing starts here; loading begins only when the view calls getCluePics.
     */
    @Override
    public void start() {

    }

}
