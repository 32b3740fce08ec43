/*
 * Hosts a React Native root view inside this fragment's status layout, and falls back to a
 * no-network page with a reload button when no root view can be created. When the activity is
 * created, the shared ReactManager is initialised if it is not yet, a root view for
 * getModuleName() is built, detached from any old parent and added to the container. A reload
 * click shows the loading state and asks HotUpdateManager for an update with this fragment as
 * listener. onUpdateFinished then rebuilds the root view on the UI thread and removes the
 * listener. Subclasses supply the module name, the dev-mode and local-bundle flags, and error
 * handling.
 */
package com.selvovel.u2jsbridge.base

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lidroid.xutils.ViewUtils
import com.solrino.usedcar.R
import com.selvovel.commonmodules.BottomBarController
import com.selvovel.commonmodules.base.BaseFragment
import com.selvovel.commonmodules.utils.CityUtils
import com.selvovel.commonmodules.utils.DensityUtils2
import com.selvovel.commonmodules.utils.EventLogger
import com.selvovel.support.coreutils.system.SystemInfoUtils
import com.selvovel.commonmodules.view.loading.LoadingView
import com.selvovel.support.statuspage.model.Extra
import com.selvovel.support.statuspage.model.LAYOUT_TYPE
import com.selvovel.u2jsbridge.ReactLoadCallback
import com.selvovel.u2jsbridge.ReactManager
import com.quavivan.hotupadatelib.HotUpdateListener
import com.quavivan.hotupadatelib.HotUpdateManager
import java.util.HashMap

/**
 * Base fragment that hosts an RN page.
 */
abstract class BaseRNFragment : BaseFragment(), Extra.OnReloadListener, HotUpdateListener {

    /**
     * Set from the inflated layout in onCreateView; onActivityCreated dereferences it with !!, so
     * it must be set before then.
     */
    protected var container: FrameLayout? = null
        private set
    private var reloadListener: HotUpdateListener? = null
    private var cache: HashMap<Any, Any>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.m1, container, false)

        this.container = view?.findViewById(R.id.qt)

        // Rebuilds the React view when an update finishes; onDestroyView unregisters it from
        // ReactManager.
        reloadListener = object : HotUpdateListener {
            override fun onUpdateFinished(fileId: String?, updateState: Int) {
                loadReactView()
            }
        }
        ViewUtils.inject(this, view)

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Initialisation happens only once per process here; later fragments reuse the shared
        // manager.
        if (!ReactManager.getInstance().isInitialized()) {
            ReactManager.getInstance().init(isDevMode(), mActivity.application, useLocalBundle(), object : ReactLoadCallback() {
                override fun onError(e: Exception) {
                    onLoadError(e)
                }
            })
        }
        // The returned view may still be attached to another parent, and Android throws
        // IllegalStateException when a view that has a parent is added elsewhere, so it is
        // detached first.
        val rootView = ReactManager.getInstance().createRootView(mActivity, getModuleName(), "")
        if (rootView != null && rootView.parent != null && rootView.parent is ViewGroup) {
            val parent = rootView.parent as ViewGroup
            parent.removeView(rootView)
        }

        mStatusLayout.addArbitraryViewToStatusView(container!!)
        setNonetView(2131232087, "网络开小差了", "别紧张，试试看刷新页面", "刷新")
        // Read once, because isFirstLoad stores the current version, so a second call would return
        // false.
        val firstLoad = isFirstLoad()
        // A null root view means the bundle could not be loaded, so the no-network page with its
        // reload button is shown and logged as status 2.
        if (rootView == null && reloadListener != null) {
            mStatusLayout?.setCustomNoNetWorkViewReloadClickId(R.id.nonet_reload)
            mStatusLayout?.setOnReloadListener(this)
            mStatusLayout.setStatus(LAYOUT_TYPE.NO_NETWORK)
            if (firstLoad) {
                EventLogger.log("c", "first_load#status=2", getPageName(), true)
            }
        } else {
            if (container != null) {
                container!!.addView(rootView)
            }
            if (firstLoad) {
                EventLogger.log("c", "first_load#status=1", getPageName(), true)
            }
        }
    }


    // True when no version was stored yet or the app version changed; the current version is stored then.
    fun isFirstLoad(): Boolean {
        val oldVersion = CityUtils.getSavedAppVersion()
        val appVersion = SystemInfoUtils.getAppVersion()
        // For example, saved "3.2" and current "3.2" returns false; saved "3.1" or nothing stores
        // "3.2" and returns true.
        if (!TextUtils.isEmpty(oldVersion) && appVersion == oldVersion) {
            return false
        }
        CityUtils.saveAppVersion(appVersion)
        return true
    }


    /**
     * Called from the no-network view's reload button; the loading status stays until
     * loadReactView switches to CONTENT.
     */
    override fun onReload(v: View?, reloadType: Int) {
        // 网络点击事件统计
        EventLogger.log("c", "reload_click", getPageName(), true)
        if (mStatusLayout != null) {
            mStatusLayout?.setIsShowContentViewInLoadingValue(true)
        }
        if (mStatusLayout != null) {
            mStatusLayout?.setStatus(LAYOUT_TYPE.LOADING)
        }
        HotUpdateManager.getInstance().checkUpdate(mActivity, this)
    }

    /**
     * Runs after the hot-update check, whatever updateState is, then stops listening so later
     * checks do not add more views.
     */
    override fun onUpdateFinished(fileId: String?, updateState: Int) {
        loadReactView()
        HotUpdateManager.getInstance().removeListener(this)
    }

    private fun loadReactView() {
        // The update callback may come from a background thread, and views can only be changed on
        // the UI thread.
        mActivity.runOnUiThread {
            // Called again without the isInitialized check so that a freshly downloaded bundle is
            // picked up.
            ReactManager.getInstance().init(isDevMode(), mActivity.application, useLocalBundle(), object : ReactLoadCallback() {
                override fun onError(e: Exception) {
                    onLoadError(e)
                }
            })
            // 加载rn根节点view
            val rootView = ReactManager.getInstance().createRootView(mActivity, getModuleName(), "")
            mStatusLayout.setStatus(LAYOUT_TYPE.CONTENT)

            val reactInstanceManager = ReactManager.getInstance().getInstanceManager()
            // Resumes the React host with this activity; the !! throws if the manager has no
            // instance.
            reactInstanceManager!!.onHostResume(mActivity)
            if (rootView != null) {
                rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                container?.addView(rootView)
            }
            val loarding = LoadingView(mActivity)
            // Sets the bottom bar height from the loading view's content height, converted from
            // dip to pixels.
            BottomBarController.setBottomHeight(DensityUtils2.dip2px(mActivity, loarding.getContentHeight()))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (reloadListener != null) {
            ReactManager.getInstance().unregisterUpdateListener(reloadListener!!)
        }
        clearCache()
    }

    /**
     * Open so subclasses can clear more state; it does nothing when there is no cache.
     */
    open fun clearCache() {
        if (this.cache != null) {
            this.cache!!.clear()
        }
    }

    abstract fun onLoadError(e: Exception)
    abstract fun getModuleName(): String
    abstract fun isDevMode(): Boolean
    abstract fun useLocalBundle(): Boolean

}
