/*
 * Keeps the ad SDK's settings as static fields and turns report URL templates into concrete URLs.
 * getMd_v_url and getMd_c_url fill placeholder query parameters from AppId, UID, cityId and device
 * values read from AdSdk. getVCData sorts impression and click URLs by a substring match into two
 * pairs of builders, getMiaozhenV/getMiaozhenC and getAdmasterV/getAdmasterC. It keys their output
 * by the short codes miaozhenV, admasterV, miaozhenC and admasterC. The non-final fields are
 * shared global state read at call time, so any value a caller assigns must be set before URLs are
 * built.
 */
package com.selvovel.admaster.data;

import android.text.TextUtils;

import com.selvovel.admaster.AdSdk;
import com.selvovel.admaster.util.AdUtil;
import com.selvovel.admaster.util.Encoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigData {
	public static final String AD_METERIAL = "/u2/meterial/get";
	public static final String ONLINE_URL = "https://ad-online.example";
	public static final String TEST_URL = "http://ad-test.example";
	public static final String YOUER = "u2";
	public static final String XINCHE = "dbm";
	/**
	 * Starts as TEST_URL; being non-final, it can be pointed at ONLINE_URL by plain assignment.
	 */
	public static String SERVER_URL = TEST_URL;

	/**
	 * Substituted for app=value in getMd_v_url; it holds XINCHE until a caller reassigns it.
	 */
	public static String AppId = XINCHE;

	// 手机的UID
	public static String UID = "";
	
	/**
	 * Substituted for cityid=value; it stays "0" unless a caller assigns a city.
	 */
	public static String cityId = "0";

	/**
	 * 优率广告位
	 */
	public static final String youerADInterstitialTagid = "U2App244541"; // 穿插广告位
	public static final String youerADInterstitialTemplateid = "87"; // 穿插广告模板id
	public static final String youerADCarouselTagid1 = "U2PCdf6a6d"; // 滚动位广告位1
	public static final String youerADCarouselTemplateid1 = "86"; // 滚动位广告模板id1
	public static final String youerADCarouselTagid2 = "U2App0efc8d"; // 滚动位广告位2
	public static final String youerADCarouselTemplateid2 = "85"; // 滚动位广告模板id2
	public static final String youerADCarouselTagid3 = "U2Appa6eeb4"; // 滚动位广告位3
	public static final String youerADCarouselTemplateid3 = "84"; // 滚动位广告模板id3
	public static final String youerADBanner2Tagid = "U2AppGda1c58"; // 2.0banner位
	public static final String youerADBanner2Templateid = "122";


	/**
	 * 优率广告位
	 */
	public static final String OLyouerADInterstitialTagid = "U2App29935e"; // 穿插广告位
	public static final String OLyouerADInterstitialTemplateid = "31"; // 穿插广告模板id
	public static final String OLyouerADCarouselTagid1 = "U2App8e6a43"; // 滚动位广告位1
	public static final String OLyouerADCarouselTemplateid1 = "32"; // 滚动位广告模板id1
	public static final String OLyouerADCarouselTagid2 = "U2App33bb95"; // 滚动位广告位2
	public static final String OLyouerADCarouselTemplateid2 = "33"; // 滚动位广告模板id2
	public static final String OLyouerADCarouselTagid3 = "U2Appc58d43"; // 滚动位广告位3
	public static final String OLyouerADCarouselTemplateid3 = "34"; // 滚动位广告模板id3
	public static final String OLyouerADBanner2Tagid = ""; // 2.0banner位
	public static final String OLyouerADBanner2Templateid = ""; 

	/**
	 *  脉冲广告位  新车模块
	 */
	public static String ADInterstitialTagid = "NewcarApp588f76"; // 穿插广告位
	public static String ADInterstitialTemplateid = "100"; // 穿插广告模板id
	/**
	 * Same banner tag and template as NewCarADBannerTagid and NewCarADBannerTemplateid, but held
	 * in reassignable fields.
	 */
	public static String ADBannerTagid = "NewcarAppf4aff2"; // 新车页
	public static String ADBannerTemplateid = "101"; // banner广告模板id
	/**
	 * The ADCarousel fields carry the same tag and template ids as the youerADCarousel constants
	 * but are non-final, so they can be reassigned at runtime without touching the constants.
	 */
	public static String ADCarouselTagid1 = "U2PCdf6a6d"; // 滚动位广告位1
	public static String ADCarouselTemplateid1 = "86"; // 滚动位广告模板id1
	public static String ADCarouselTagid2 = "U2App0efc8d"; // 滚动位广告位2
	public static String ADCarouselTemplateid2 = "85"; // 滚动位广告模板id2
	public static String ADCarouselTagid3 = "U2Appa6eeb4"; // 滚动位广告位3
	public static String ADCarouselTemplateid3 = "84"; // 滚动位广告模板id3
	
	/**
	 * Tag ids 1 to 8 here match NewCarKoubeiTagid1 to 8 in order, and every template id in this
	 * group is "144"; unlike those constants, these fields can be reassigned.
	 */
	public static String ADCarouselNewCarTagid1 = "NewcarApp4b25c1"; // 滚动位广告位1
	public static String ADCarouselNewCarTemplateId1 = "144";
	public static String ADCarouselNewCarTagid2 = "NewcarApp9c8b0e"; // 滚动位广告位2
	public static String ADCarouselNewCarTemplateId2 = "144";
	public static String ADCarouselNewCarTagid3 = "NewcarApp19dcb2"; // 滚动位广告位3
	public static String ADCarouselNewCarTemplateId3 = "144"; // 滚动位广告模板id3
	public static String ADCarouselNewCarTagid4 = "NewcarApp3068cc"; // 滚动位广告位4
	public static String ADCarouselNewCarTemplateId4 = "144";
	public static String ADCarouselNewCarTagid5 = "NewcarApp44e254"; // 滚动位广告位5
	public static String ADCarouselNewCarTemplateId5 = "144";
	public static String ADCarouselNewCarTagid6 = "NewcarApp577a9b";// 滚动位广告位6
	public static String ADCarouselNewCarTemplateId6 = "144"; // 滚动位广告模板id6
	public static String ADCarouselNewCarTagid7 = "NewcarApp62bf3f";// 滚动位广告位7
	public static String ADCarouselNewCarTemplateId7 = "144"; // 滚动位广告模板id7
	public static String ADCarouselNewCarTagid8 = "NewcarAppc7b408"; // 滚动位广告位8
	public static String ADCarouselNewCarTemplateId8 = "144"; // 滚动位广告模板id8
	/**
	 * 脉冲 新车
	 */
	public static final String NewCarADBannerTagid = "NewcarAppf4aff2"; // 新车页
	public static final String NewCarADBannerTemplateid = "101";
	public static final String NewCarADInterstitialTemplateid = "100"; // 穿插广告模板id
	public static final String NewCarADInterstitialTagid = "NewcarApp588f76"; // 穿插广告位
	public static final String NewCarADTowTemplateId = "144"; // 滚动广告2模板id
	public static final String NewCarADTowTagid = "NewcarApp9c8b0e"; // 滚动广告2
	public static final String NewCarADFourTemplateId = "145";
	public static final String NewCarADFourTagid = "NewcarApp3068cc";
	
	
	/**
	 * 车型详情页 口碑
	 */
	public static final String NewCarKoubeiTemplateid1 = "144";
	public static final String NewCarKoubeiTagid1 = "NewcarApp4b25c1";
	public static final String NewCarKoubeiTemplateid2 = "144";
	public static final String NewCarKoubeiTagid2 = "NewcarApp9c8b0e";
	public static final String NewCarKoubeiTemplateid3 = "144";
	public static final String NewCarKoubeiTagid3 = "NewcarApp19dcb2";
	public static final String NewCarKoubeiTemplateid4 = "144";
	public static final String NewCarKoubeiTagid4 = "NewcarApp3068cc";
	public static final String NewCarKoubeiTemplateid5 = "144";
	public static final String NewCarKoubeiTagid5 = "NewcarApp44e254";
	public static final String NewCarKoubeiTemplateid6 = "144";
	public static final String NewCarKoubeiTagid6 = "NewcarApp577a9b";
	public static final String NewCarKoubeiTemplateid7 = "144";
	public static final String NewCarKoubeiTagid7 = "NewcarApp62bf3f";
	public static final String NewCarKoubeiTemplateid8 = "144";
	public static final String NewCarKoubeiTagid8 = "NewcarAppc7b408"; 
	
	/*****
	 * 脉冲2.0
	 * ********/
	 public static final String OLNewCarKoubeiTemplateid1 = "";
	 public static final String OLNewCarKoubeiTagid1 = "";
	 public static final String OLNewCarKoubeiTemplateid2 = "";
	 public static final String OLNewCarKoubeiTagid2 = "";
	 public static final String OLNewCarKoubeiTemplateid3 = "";
	 public static final String OLNewCarKoubeiTagid3 = "";
	 public static final String OLNewCarKoubeiTemplateid4 = "";
	 public static final String OLNewCarKoubeiTagid4 = "";
	 public static final String OLNewCarKoubeiTemplateid5 = "";
	 public static final String OLNewCarKoubeiTagid5 = "";
	 public static final String OLNewCarKoubeiTemplateid6 = "";
	 public static final String OLNewCarKoubeiTagid6 = "";
	 public static final String OLNewCarKoubeiTemplateid7 = "";
	 public static final String OLNewCarKoubeiTagid7 = "";
	 public static final String OLNewCarKoubeiTemplateid8 = "";
	 public static final String OLNewCarKoubeiTagid8 = "";
	 public static final String OLNewCarADBannerTemplateid = "30";
	 public static final String OLNewCarADBannerTagid = "NewcarApp74996a";
	 public static final String OLNewCarADInterstitialTemplateid = "29";
	 public static final String OLNewCarADInterstitialTagid = "NewcarAppead21d";

	public static final String LANDINGURL = "landingurl";
	public static final int MSG_TIME_OUT = 0;
	// 网络超时时间
	public static final long TIME_OUT = 2000L;
	// 广告加载超时时间
	public static final long ADDefaultTime = 3000L;
	// 广告位真实数据切换时间
	public static final long ADChangeTime = 5000L;
	// 广告页倒计时key值
	public static final String ADCountDownTime = "ADCountDownTime";

	public static final String KEY = "YOUR_DECRYPT_KEY"; // 解密
	
	/**
	 * These four codes are the keys getVCData uses in its result map: miaozhenV and admasterV for
	 * impression URLs, miaozhenC and admasterC for click URLs.
	 */
	public static final String miaozhenV = "4"; // 秒针展现
	public static final String admasterV = "2";// admaster展现
	
	public static final String miaozhenC = "3";//秒针点击
	public static final String admasterC = "1"; // admaster 点击
	
	/**
	 * Reassignable copy of youerADBanner2Tagid and youerADBanner2Templateid.
	 */
	public static String ADBanner2Tagid = "U2AppGda1c58"; // 2.0 banner位广告位id
	public static String ADBanner2Templateid = "122";

	/**
	 * 替换上报地址中的占位参数
	 * 
	 * @param tagid 广告位ID
	 * @param aid 广告ID
	 * @param url 带占位参数的上报地址
	 * @param click 位置序号(rank)
	 * */
	public static String getMd_v_url(String tagid, String aid, String url, int click) {
		// An empty or null url returns "". Each replace swaps every literal key=value placeholder;
		// placeholders absent from the template are skipped, and unknown ones stay as they are. os
		// is fixed to 0, and idfa, channel and term are emptied. The pair &url=value&ref=value is
		// removed only when it appears in exactly that order. A null device field is concatenated
		// as the text null. Example: ?app=value&rank=value&url=value&ref=value with AppId dbm and
		// click 2 becomes ?app=dbm&rank=2.
		String mdurl = "";
		if (!TextUtils.isEmpty(url)) {
			mdurl = url.replace("app=value", "app=" + AppId)
					.replace("os=value", "os=0")
					.replace("imei=value", "imei=" + AdSdk.imei)
					.replace("cid=value", "cid=" + AdSdk.androidId)
					.replace("uid=value", "uid=" + UID)
					.replace("idfa=value", "idfa=")
					.replace("channel=value", "channel=")
					.replace("aid=value", "aid=" + aid)
					.replace("tagid=value", "tagid=" + tagid)
					.replace("rank=value", "rank=" + click)
					.replace("&url=value&ref=value", "")
					.replace("cityid=value", "cityid="+cityId)	
					.replace("ts=value", "ts=" + AdUtil.getTimestamp())
					.replace("term=value", "term=")
					.replace("ip=value", "ip=" + AdSdk.ip);
					
			
		}
		return mdurl;
	}

	/**
	 * 点击上报地址，参数替换与展现相同
	 * 
	 * @param tagid 广告位ID
	 * @param aid 广告ID
	 * @param url 带占位参数的上报地址
	 * @param click 位置序号(rank)
	 * */

	public static String getMd_c_url(String tagid, String aid, String url, int click) {
		// Click reports go through the same substitution, so ts carries the time of this call, not
		// of the impression.
		return getMd_v_url(tagid, aid, url, click);

	}
	
	/**
	 * admaster appV
	 * 去掉监测地址最后一个字符后追加设备参数：0c IMEI，n MAC，0d Android ID，f IP，r 应用名
	 * @param nativeUrl 监测地址
	 */
	
	private static String getAdmasterV(String nativeUrl){
		String admasterV = "";
		if(!TextUtils.isEmpty(nativeUrl)){
			// The last character of the template is dropped before the segments are appended, and
			// 0a0 follows it with no comma.
			admasterV = nativeUrl.substring(0, nativeUrl.length()-1);

			StringBuilder params = new StringBuilder(admasterV);
			
			// Each segment is its fixed key, followed by the device value only when that value is
			// non-empty, so missing data leaves a bare key. With the url m/x, imei 123, and mac,
			// androidId, ip and app name all empty, the result is
			// m/0a0,0c123,n,z,0j,o,0d,0e,f,t,l,r,y,w,h.
			params.append("0a0");
			params.append(",0c");
			String imei = AdSdk.imei;
			if(!TextUtils.isEmpty(imei)){
				params.append(imei);
			}
			params.append(",n");
			String mac = AdSdk.mac;
			if(!TextUtils.isEmpty(mac)){
				// Colons are stripped and the rest is upper-cased before encoding, so aa:bb:cc is
				// passed to Encoder.encode as AABBCC.
				String macformat = mac.replaceAll(":", "");
				if(!TextUtils.isEmpty(macformat)){
					
					params.append(Encoder.encode(macformat.toUpperCase()));
				}
			}
			params.append(",z,0j,o");
			
			params.append(",0d");
			String androidId = AdSdk.androidId;
			if(!TextUtils.isEmpty(androidId)){
				params.append(Encoder.encode(androidId));
			}
			params.append(",0e");
			
			params.append(",f");
			String ip = AdSdk.ip;
			if(!TextUtils.isEmpty(ip)){
			
				params.append(ip);
			}
			params.append(",t,l");
			params.append(",r");
			String appName = AdUtil.getAppName();
			if(!TextUtils.isEmpty(appName)){
				try {
					// URL-encoding keeps spaces and commas in the name from breaking the
					// comma-separated list. If the charset is rejected, the name is left out and r
					// stays bare.
					params.append(URLEncoder.encode(appName, "utf8"));
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			
			params.append(",y,w").append(",h");
			
			admasterV = params.toString();
			
		}
		
		return admasterV;
	}
	
	
	/***
	 * admaster appC，参数与 appV 相同
	 * @param linkUrl 监测地址
	 */
	private static String getAdmasterC(String linkUrl) {

		return getAdmasterV(linkUrl);
	}
	
	
	
	/**
	 * 秒针 appV
	 * 替换监测地址中的 Android ID、IMEI、MAC、IP 及系统类型宏
	 * @param nativeUrl 监测地址
	 */
	private static String getMiaozhenV(String nativeUrl){
		// Inside this method the local miaozhenV shadows the static field of the same name.
		String miaozhenV = "";
		if(!TextUtils.isEmpty(nativeUrl)){
			miaozhenV = nativeUrl;
			String androidId = AdSdk.androidId;
			// Each macro is replaced only when its device value is non-empty, so a missing value
			// leaves the macro, such as __IMEI__, in the returned URL. Only mo=__OS__ is replaced
			// unconditionally.
			if(!TextUtils.isEmpty(androidId)){
				miaozhenV = miaozhenV.replace("m1a=__ANDROIDID__", "m1a="+Encoder.encode(androidId) )
						 .replace("m1=__ANDROIDID1__", "m1="+androidId);
						
			}
			String imei = AdSdk.imei;
			if(!TextUtils.isEmpty(imei) ){
				miaozhenV = miaozhenV.replace("m2=__IMEI__", "m2=" + Encoder.encode(imei));
			}
			
			String mac = AdSdk.mac;
			if(!TextUtils.isEmpty(mac)){
				// m6 receives the MAC with its colons kept and m6a the same MAC with colons
				// stripped; both are upper-cased before encoding.
				miaozhenV = miaozhenV.replace("m6=__MAC1__", "m6=" + Encoder.encode(mac.toUpperCase()));
				String macformat = mac.replaceAll(":", "");
				if(!TextUtils.isEmpty(macformat)){
					miaozhenV = miaozhenV.replace("m6a=__MAC__", "m6a="+Encoder.encode(macformat.toUpperCase()));
				}
				
			}
			String ip = AdSdk.ip;
			if(!TextUtils.isEmpty(ip)){
				miaozhenV = miaozhenV.replace("ns=__IP__", "ns="+ip);
			}
			miaozhenV = miaozhenV.replace("mo=__OS__", "mo=0");
		}
		
		return miaozhenV;
	}
	
	/**
	 * 秒针 appC，参数替换与 appV 相同
	 * @param tagId 广告位ID
	 * @param p1url 监测地址
	 */
	private static String getMiaozhenC(String tagId, String p1url) {
		String miaozhenC = "";
		if(!TextUtils.isEmpty(p1url)){
			// Same empty-input rule as getMiaozhenV; the click URL is filled exactly like an
			// impression URL.
			miaozhenC = getMiaozhenV(p1url);
		}
		return miaozhenC;
	}

	public static Map<String,String> getVCData(List<String> v_urls, List<String> c_urls, String tagId){
		// Never returns null: missing or empty lists give an empty map. HashMap keys are unique,
		// so when several URLs in one list carry the same marker, only the last one's result
		// survives. A URL containing both markers produces two entries.
		Map<String,String> resultMap = new HashMap<>();
		if(v_urls != null && v_urls.size() > 0){
			for(String v_url : v_urls){
				// Null elements are skipped. Matching is case-sensitive and can hit anywhere in
				// the URL, including its query string.
				if(v_url != null && v_url.contains("miaozhen")){
					resultMap.put(miaozhenV, getMiaozhenV(v_url));
				}
				
				if(v_url != null && v_url.contains("admaster")){					
					resultMap.put(admasterV, getAdmasterV(v_url));
				}
			}
									
		}
						
		if(c_urls != null && c_urls.size() > 0){	
			for(String c_url : c_urls){
				if(c_url != null && c_url.contains("miaozhen")){
					resultMap.put(miaozhenC, getMiaozhenC(tagId, c_url));
				}
				
				if(c_url != null && c_url.contains("admaster")){
					resultMap.put(admasterC, getAdmasterC(c_url));
				}
			}
		}
		
		return resultMap;
	}
	
	
}
