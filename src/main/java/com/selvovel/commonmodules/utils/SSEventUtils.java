/*
 * Builds analytics events and routes them through two SDK channels: an immediate send and a
 * numbered batch group. Each event is also recorded in an auto-statistic store. Every public entry
 * point first checks that the current process is the main one and otherwise does nothing. The
 * sendGetOnEventUxinUrl overloads fill in defaults and funnel into the seven-argument version,
 * which maps a one-letter type code to an event kind and hands the entity to sendEvent. Batching
 * state is two integers kept in SharedPreferences through ShareUtil, both starting at 0: the
 * number of events added to the current group and the current group number.
 */
package com.selvovel.commonmodules.utils;

import android.text.TextUtils;

import com.solrino.libevent2.EventEntity;
import com.solrino.libevent2.EventManager;
import com.selvovel.autostatistictest.AutoStatisticManager;
import com.selvovel.autostatistictest.TEventEntity;
import com.selvovel.commonmodules.bean.EventCountBean;
import com.selvovel.commonmodules.global.Global;
import com.selvovel.commonmodules.global.U2Gson;
import com.selvovel.support.coreutils.system.Utils;

import java.util.HashMap;
import java.util.Map;

public class SSEventUtils {

    /**
     * Preference key for how many events have been added to the current group; it is reset to 0
     * each time a group is flushed.
     */
    public static String COUNT_SP = "COUNT_SP";
    /**
     * Preference key for the number of the group that new events are added to; it is incremented
     * by one after each flush.
     */
    public static String GROUP_SP = "GROUP_SP";

    /**
     * 非主进程则不发送
     */

    public static void sendGetOnEventUxinUrl(String typeStr, String info) {
        if (!isInMainProcess()) {
            return;
        }

        // Empty strings mean "not given" here: the seven-argument method skips setting ev, pl and
        // ds when they are empty, and writes an empty rn_info as null.
        sendGetOnEventUxinUrl(typeStr, info, "", "", "", "", false);
    }

    public static void sendGetOnEventUxinUrl(String typeStr, String info, String pid) {
        if (!isInMainProcess()) {
            return;
        }

        sendGetOnEventUxinUrl(typeStr, info, "", "", pid, "", false);
    }

    /**
     * With isToday true, sendEvent sends a copy at once and still adds the event to the current
     * group.
     */
    public static void sendGetOnEventUxinUrl(String typeStr, String info, String pid, boolean isToday) {
        if (!isInMainProcess()) {
            return;
        }

        sendGetOnEventUxinUrl(typeStr, info, "", "", pid, "", isToday);
    }

    public static void sendGetOnEventUxinUrl(String typeStr, String info, String vcp, String modelInfo, String pid) {
        if (!isInMainProcess()) {
            return;
        }

        sendGetOnEventUxinUrl(typeStr, info, vcp, modelInfo, pid, "", false);
    }

    public static void sendGetOnEventUxinUrl(String typeStr, String info, String vcp, String modelInfo, String pid, boolean isToday) {
        if (!isInMainProcess()) {
            return;
        }

        sendGetOnEventUxinUrl(typeStr, info, vcp, modelInfo, pid, "", isToday);
    }


    /**
     * Fills an entity from EventEntity.obtain() with the given fields plus the shared origin
     * (serialized to JSON by U2Gson) and the session id from OriginUtils, then passes it to
     * sendEvent. An empty argument leaves the matching field as obtain() returned it.
     */
    public static void sendGetOnEventUxinUrl(String typeStr, String info,
                                             String vcp, String modelInfo, String pid, String rn_info, boolean isToday) {
        if (!isInMainProcess()) {
            return;
        }

        EventEntity entity = EventEntity.obtain();
        if (!TextUtils.isEmpty(info))
            entity.ev = info;
        if (!TextUtils.isEmpty(vcp))
            entity.pl = vcp;
        if (!TextUtils.isEmpty(modelInfo))
            entity.ds = modelInfo;
        if (OriginUtils.get().getOrigin() != null) {
            entity.origin = U2Gson.getInstance().toJson(OriginUtils.get().getOrigin());
        }

        if (!TextUtils.isEmpty(OriginUtils.get().getSessionid())) {
            entity.sessionid = OriginUtils.get().getSessionid();
        }

        // rn_info is always assigned, so an empty value becomes null rather than being left as it
        // was.
        if (!TextUtils.isEmpty(rn_info)) {
            entity.rn_info = rn_info;
        } else {
            entity.rn_info = null;
        }


        // Only the codes c, w, e, q, a and f are recognised, and typeStr must be non-null because
        // equals is called on it. Any other code leaves type as obtain() returned it; for example
        // "q" gives QUITPAGE_Q.
        if (typeStr.equals("c")) {
            entity.type = EventEntity.Event.CLICK_C;
        } else if (typeStr.equals("w")) {
            entity.type = EventEntity.Event.PAGE_W;
        } else if (typeStr.equals("e")) {
            entity.type = EventEntity.Event.SHOW_E;
        } else if (typeStr.equals("q")) {
            entity.type = EventEntity.Event.QUITPAGE_Q;
        } else if (typeStr.equals("a")) {
            entity.type = EventEntity.Event.QUITAPP_A;
        } else if (typeStr.equals("f")) {
            entity.type = EventEntity.Event.REFRESH_F;
        }

        // pid is assigned unconditionally, so the empty default from the shorter overloads is sent
        // as an empty string.
        entity.pid = pid;
        sendEvent(entity, isToday);
    }

    /**
     * 判断是否为主进程
     * 只有进程名为 com.solrino.usedcar 时返回 true，只有主进程允许统计埋点数据
     */
    public static boolean isInMainProcess() {
        // Only the exact process name "com.solrino.usedcar" counts as main. A null or empty name
        // returns false.
        String processName = ApkUtils.getCurProcessName(Utils.getApp().getApplicationContext());
        if (!TextUtils.isEmpty(processName) && "com.solrino.usedcar".equals(processName)) {
            return true;
        }
        return false;
    }

    /**
     * 发送埋点数据
     *
     * @param isToday 是否实时发送，默认false
     */
    public static void sendEvent(EventEntity entity, boolean isToday) {
        if (!isInMainProcess()) {
            return;
        }

        // Both counters read 0 when they were never stored, because getSharedInteger defaults to
        // 0.
        int count = ShareUtil.getSharedInteger(COUNT_SP);

        int group = ShareUtil.getSharedInteger(GROUP_SP);
        // Stamps the event with the current group number before either send, so the immediate copy
        // carries the same group.
        entity.group = group;
        if (isToday) {

            // The immediate path gets its own copy, so the entity added to the group below is a
            // separate object from the one sent now. The event is still batched as well.
            sdkSendEventImmediately(copyEventEntity(entity));

        }

        // The counter advances only when the SDK accepts the event; a rejected add leaves both the
        // stored and the local count unchanged. The pre-increment means the check below already
        // counts this event.
        if (sdkAddEventToGroup(entity)) {
            ShareUtil.setSharedInteger(COUNT_SP, ++count);
        }

        //发送到上限

        int mEventCount = 30;//默认
        // The batch size comes from Global.mEventCountBean when it is set, else 30. A configured
        // count of 0 or less makes every event flush its group.
        if (Global.mEventCountBean != null) {
            mEventCount = Global.mEventCountBean.getCount();

        }

        // Example with the default 30: the stored count is 29 and this add succeeds, so count
        // becomes 30 and 30 >= 30 flushes the group. The group number then goes from, say, 4 to 5
        // and the count resets to 0. Had the add failed, count would stay 29 and nothing would be
        // flushed.
        if (count >= mEventCount) {
            sdkSendEventGroup(group);


            // Advancing the group number before writing both keys makes the next event start a
            // fresh group.
            group++;
            ShareUtil.setSharedInteger(COUNT_SP, 0);
            ShareUtil.setSharedInteger(GROUP_SP, group);

        }
    }


    public static void sendEventGroup() {

        if (!isInMainProcess()) {
            return;
        }

        int count = ShareUtil.getSharedInteger(COUNT_SP);
        int group = ShareUtil.getSharedInteger(GROUP_SP);
        // Flushes the current group whatever its count, then starts a new group with the same
        // reset that sendEvent uses at the threshold.
        sdkSendEventGroup(group);

        count = 0;
        group++;
        ShareUtil.setSharedInteger(COUNT_SP, count);
        ShareUtil.setSharedInteger(GROUP_SP, group);
    }


    public static void sdkSendEventImmediately(EventEntity entity) {
        if (!isInMainProcess()) {
            return;
        }

        TEventEntity teventEntity = convertEventEntity(entity);
        // Records a flattened copy with the flag true before the SDK sends the original entity
        // immediately; sdkAddEventToGroup passes false in the same call.
        AutoStatisticManager.getInstance(Utils.getApp().getApplicationContext()).saveTeventEntity(teventEntity, true);
        EventManager.getInstance(Utils.getApp().getApplicationContext()).sendEventImmediately(entity);
    }


    public static boolean sdkAddEventToGroup(EventEntity entity) {
        if (!isInMainProcess()) {
            return false;
        }

        TEventEntity teventEntity = convertEventEntity(entity);
        AutoStatisticManager.getInstance(Utils.getApp().getApplicationContext()).saveTeventEntity(teventEntity, false);
        // The SDK's answer to the add is returned, and sendEvent uses it to decide whether the
        // counter advances. This method returns false outside the main process.
        return EventManager.getInstance(Utils.getApp().getApplicationContext()).addEventToGroup(entity);
    }


    public static void sdkSendEventGroup(int group) {
        if (!isInMainProcess()) {
            return;
        }

        // Sends whatever the SDK holds under this group number without touching the stored
        // counters, so callers must advance them, as sendEvent and sendEventGroup do.
        EventManager.getInstance(Utils.getApp().getApplicationContext()).sendEventGroup(group);
    }


    /**
     * Flattens an event into the auto-statistic form: type becomes its toString() text and every
     * null string field becomes "". Only type, ev, pl, ds, pid, ref, url and ts are carried over;
     * origin, session id, rn_info and group are not.
     */
    public static TEventEntity convertEventEntity(EventEntity entity) {
        TEventEntity teventEntity = new TEventEntity();
        teventEntity.type = entity.type != null ? entity.type.toString() : "";
        teventEntity.ev = entity.ev != null ? entity.ev : "";

        teventEntity.pl = entity.pl != null ? entity.pl : "";
        teventEntity.ds = entity.ds != null ? entity.ds : "";
        teventEntity.pid = entity.pid != null ? entity.pid : "";
        teventEntity.ref = entity.ref != null ? entity.ref : "";
        teventEntity.url = entity.url != null ? entity.url : "";
        teventEntity.ts = entity.ts != null ? entity.ts : "";
        return teventEntity;
    }


    //拷贝
    public static EventEntity copyEventEntity(EventEntity entity) {
        // Copies every field this class sets, plus ref, url and ts, turning null strings into "".
        // type and group are copied as they are, so a null type stays null, while a null rn_info
        // from sendGetOnEventUxinUrl reaches the immediate send as "".
        EventEntity eventEntity = EventEntity.obtain();
        eventEntity.type = entity.type;
        eventEntity.ev = entity.ev != null ? entity.ev : "";
        eventEntity.pl = entity.pl != null ? entity.pl : "";
        eventEntity.ds = entity.ds != null ? entity.ds : "";
        eventEntity.pid = entity.pid != null ? entity.pid : "";
        eventEntity.ref = entity.ref != null ? entity.ref : "";
        eventEntity.url = entity.url != null ? entity.url : "";
        eventEntity.ts = entity.ts != null ? entity.ts : "";
        eventEntity.origin = entity.origin != null ? entity.origin : "";
        eventEntity.sessionid = entity.sessionid != null ? entity.sessionid : "";
        eventEntity.rn_info = entity.rn_info != null ? entity.rn_info : "";

        eventEntity.group = entity.group;

        return eventEntity;
    }

    // 发送 a 类型事件后，立即把当前组缓存的事件发走
    public static void sendLifeCycleEvent(EventEntity.LifeCycleEvent e) {

        if (!isInMainProcess()) {
            return;
        }

        // The life-cycle event name is sent as an "a" event with no pid. sendEventGroup then
        // flushes the current group and advances the counters, even if sendEvent had just flushed
        // and started a new group.
        sendGetOnEventUxinUrl("a", e.event, "", "", "", "", false);
        sendEventGroup();
    }


    /**
     * Cache from page class name to page id; it stays null until getPidData first builds it.
     */
    public static Map<String, String> mPidMap;

    /**
     * Returns the mapped page id for a fully qualified class name, or the name itself when there
     * is no entry. For example "com.selvovel.homemine.home.HomeFragment" gives "u2_1", while an
     * unmapped class gets its own name back.
     */
    public static String getPidByClassName(String name) {

        if (getPidData() != null && getPidData().containsKey(name)) {

            return getPidData().get(name);
        }

        return name;
    }

    public static Map<String, String> getPidData() {

        // The map is built once on first use and reused afterwards; the brace block below only
        // groups entries and has no effect.
        if (mPidMap == null) {

            mPidMap = new HashMap<>();

            {
                mPidMap.put("com.selvovel.homemine.home.HomeFragment", "u2_1");

                mPidMap.put("com.selvovel.details.checkreport.BigImgShowActivity", "u2_9");
                mPidMap.put("com.selvovel.u2market.market.MarketFragment", "u2_2");
                // A later put for the same key replaces the earlier value, so MarketFragment
                // resolves to u2_91, not u2_2. Likewise SearchActivity gives u2_22,
                // C2BSellCarActivity u2_67, JiangjiaActivity u2_146 (its last entry) and
                // UserPurchaseCarListActivity u2_165.
                mPidMap.put("com.selvovel.u2market.market.MarketFragment", "u2_91");
                mPidMap.put("com.selvovel.details.cardetails.VehicleDetailsActivity", "u2_4");
                mPidMap.put("com.selvovel.sellcar.function.home.SellCarFragment", "u2_5");
                mPidMap.put("com.selvovel.homemine.mine.questionanswer.bibleHomePage.BibleFragment", "u2_6");
                mPidMap.put("com.selvovel.homemine.user.UserFragment", "u2_7");
                mPidMap.put("com.selvovel.details.realpictures.CarRealPictureActivity", "u2_222");
            }

            mPidMap.put("com.solrino.commonbusiness.city.buycarcity.CommonBuyCarCityChooseActivity", "u2_10");
            mPidMap.put("com.solrino.usedcar.ui.fragment.market.wishlist.WishListActivity", "u2_11");
            mPidMap.put("com.selvovel.details.compare.CarSourceCompareActivity", "u2_13");
            mPidMap.put("com.selvovel.sellcar.function.reservesell.C2BSellCarActivity", "u2_15");
            mPidMap.put("com.selvovel.sellcar.function.reservesell.makeappointment.SellMakeInfoActivity", "u2_17");
            mPidMap.put("com.selvovel.u2market.advancefilter.AdvancedFilterActivity", "u2_19");
            mPidMap.put("com.selvovel.u2market.search.SearchActivity", "u2_20");
            mPidMap.put("com.selvovel.u2market.search.SearchActivity", "u2_22");
            mPidMap.put("com.selvovel.homemine.mine.questionanswer.bibleQuestionList.BibleQuestionListActivity", "u2_23");
            mPidMap.put("com.selvovel.homemine.mine.questionanswer.bibleInfoList.BibleInfoListActivity", "u2_24");
            mPidMap.put("com.selvovel.homemine.mine.questionanswer.askquestion.AskQuestionActivity", "u2_25");
            mPidMap.put("com.selvovel.homemine.mine.setting.SettingActivity", "u2_26");
            mPidMap.put("com.selvovel.homemine.mine.setting.notice.NoticeManagerActivity", "u2_27");
            mPidMap.put("com.selvovel.homemine.mine.setting.feedback.FeedbackActivity", "u2_28");
            mPidMap.put("com.hyphenate.easeui.memessage.MeMessageActivity", "u2_30");
            mPidMap.put("com.hyphenate.easeui.message.interaction.InteractionMessageActivity", "u2_32");
            mPidMap.put("com.hyphenate.easeui.message.deal.DealMessageActivity", "u2_33");
            mPidMap.put("com.hyphenate.easeui.message.recommend.RecommendMessageActivity", "u2_34");
            mPidMap.put("com.selvovel.u2market.record.reserve.ReserveActivity", "u2_35");
            mPidMap.put("com.selvovel.sellcar.function.pubcarlist.C2BPublicCarListActivity", "u2_36");
            mPidMap.put("com.selvovel.u2market.seecarlist.FocusConsultingFragment", "u2_38");
            mPidMap.put("com.selvovel.u2market.record.ReserveGlanceOverActivity", "u2_39");
            mPidMap.put("com.selvovel.u2market.subscription.MySubscriptionActvity", "u2_41");
            mPidMap.put("com.selvovel.details.checkreport.CheckReportActivity", "u2_45");
            mPidMap.put("com.selvovel.carevaluate.evaluate.VehicleEvaluateActivity", "u2_66");
            mPidMap.put("com.selvovel.sellcar.function.reservesell.C2BSellCarActivity", "u2_67");
            mPidMap.put("com.selvovel.homemine.mine.questionanswer.myquestionlist.myquestions.PumpAskDialogActivity", "u2_68");
            mPidMap.put("com.selvovel.sellcar.function.ReservationSuccess.ReservationSuccessActivity", "u2_69");
            mPidMap.put("com.selvovel.sellcar.function.carprogress.SellProgressActivity", "u2_79");
            mPidMap.put("com.selvovel.sellcar.function.carprogress.NewSellProgressActivity", "u2_79");
            mPidMap.put("com.hyphenate.easeui.message.jiangjia.JiangjiaActivity", "u2_81");
            mPidMap.put("com.hyphenate.easeui.message.jiangjia.JiangjiaActivity", "u2_82");
            mPidMap.put("com.hyphenate.easeui.message.jiangjia.JiangjiaActivity", "u2_83");
            mPidMap.put("com.hyphenate.easeui.message.jiangjia.JiangjiaActivity", "u2_84");
            mPidMap.put("com.hyphenate.easeui.hx.ChatActivity", "u2_88");
            mPidMap.put("com.selvovel.details.footprint.FootprintDialog", "u2_90");

            mPidMap.put("com.selvovel.u2market.similarcar.SimilarCarActivity", "u2_92");
            mPidMap.put("com.selvovel.u2market.hx.CustomerServiceActivity", "u2_110");
            mPidMap.put("com.selvovel.usedcar.common.login.UserLoginActivity", "u2_126");
            mPidMap.put("com.selvovel.usedcar.common.login.SetPasswordActivity", "u2_127");
            mPidMap.put("com.selvovel.sellcar.function.reservesell.C2BSellCarEditPhotoActivity", "u2_135");
            mPidMap.put("com.solrino.commonbusiness.brand.BrandFilterActivity", "u2_136");
            mPidMap.put("com.selvovel.homemine.mine.order.OrderActivity", "u2_138");
            mPidMap.put("com.selvovel.usedcar.compare.CompareActivity", "u2_139");
            mPidMap.put("com.solrino.commonbusiness.city.buycarcity.buycarcitysearch.CommonBuyCarCitySearchActivity", "u2_144");
            mPidMap.put("com.selvovel.homemine.mine.order.NewOrderAppriseActivity", "u2_145");
            mPidMap.put("com.hyphenate.easeui.message.jiangjia.JiangjiaActivity", "u2_146");
            mPidMap.put("com.selvovel.homemine.mine.CommonFunctionActivity", "u2_147");
            mPidMap.put("com.selvovel.sellcar.function.carprogress.SellCarProgressIntentBuyerActivity", "u2_150");
            mPidMap.put("com.solrino.usedcar.ui.fragment.home.DirectActivity", "u2_161");
            mPidMap.put("com.selvovel.homemine.mine.mybuycar.UserPurchaseCarListActivity", "u2_162");
            mPidMap.put("com.solrino.commonbusiness.city.ChooseCityActivity", "u2_164");
            mPidMap.put("com.selvovel.homemine.mine.mybuycar.UserPurchaseCarListActivity", "u2_165");
            mPidMap.put("com.solrino.commonbusiness.site.ConfirmSiteActivity", "u2_172");
            mPidMap.put("com.selvovel.details.site.SiteDetailsActivity", "u2_173");
            mPidMap.put("com.solrino.commonbusiness.site.SelectLocationActivity", "u2_174");
            mPidMap.put("com.solrino.commonbusiness.site.SelectSiteActivity", "u2_175");
            mPidMap.put("com.selvovel.details.preservation.ValuePreservationActivity", "u2_176");
            // Different classes can share one id: this gallery and BigImgShowActivity both map to
            // u2_9, and both progress activities map to u2_79.
            mPidMap.put("com.selvovel.details.gallery.usedcargallery.UsedCarGalleryTmpActivity", "u2_9");
            mPidMap.put("com.selvovel.details.questionnaire.QuestionnaireActivity", "u2_184");
            mPidMap.put("com.solrino.commonbusiness.reservation.ReservationInfoActivity", "u2_185");
            mPidMap.put("com.solrino.commonbusiness.reservation.ReservationDetailActivity", "u2_186");
            mPidMap.put("com.solrino.commonbusiness.reservation.AdviserHomePageActivity", "u2_187");
            mPidMap.put("com.solrino.commonbusiness.reservation.ReservationSelectActivity", "u2_188");
            mPidMap.put("com.solrino.commonbusiness.reservation.ReservationSearchActivity", "u2_189");
            mPidMap.put("com.selvovel.u2market.appraise.AppraiseListActivity", "u2_200");
            mPidMap.put("com.selvovel.u2market.appraise.AppraiseGalleryActivity", "u2_201");
            mPidMap.put("com.solrino.commonbusiness.series.SeriesCatalogActivity", "u2_195");
            mPidMap.put("com.solrino.commonbusiness.period.MajorPeriodActivity", "u2_219");
            mPidMap.put("com.selvovel.u2market.modelcomparison.ModelComparisonActivity", "u2_220");

        }

        return mPidMap;
    }
}
