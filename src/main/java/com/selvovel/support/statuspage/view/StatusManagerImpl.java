/*
 * A FrameLayout that hosts a single content view and swaps it with loading, empty, error and
 * no-network views, plus custom views registered per status code. Each state view is inflated on
 * first use, from a layout id set on the builder or from a built-in layout. setStatus drives the
 * switch: it records the code, cancels tracked ObjectAnimators and hides custom views. It then
 * inflates the matching state view, moves it to the top, toggles visibility of the others and
 * starts that state's animations, and a registered custom view may override the result last. Text,
 * colours, sizes and many animation settings live in one static Builder that every instance reads
 * and every constructor writes from XML attributes. Clicks on reload targets reach one
 * OnReloadListener together with the current status code.
 */
package com.selvovel.support.statuspage.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selvovel.support.statuspage.model.Extra;
import com.selvovel.support.statuspage.model.IStatusLayout;
import com.selvovel.support.statuspage.model.LAYOUT_TYPE;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.R;

/**
 * description:状态管理
 */
public abstract class StatusManagerImpl extends FrameLayout implements View.OnClickListener, IStatusLayout, Extra {

    public TextView tv_loading;        //加载中页面的文本
    public ImageView img_empty;        //空数据状态里面的图片
    public TextView tv_empty;          //空数据状态里面的文本
    public LinearLayout ll_empty;      //空数据状态
    /**
     * Reload button of the built-in empty layout; it stays null when a custom empty layout is
     * used, so the reload setters skip it.
     */
    public TextView tv_empty_reload;

    public ImageView img_error;        //错误状态里面的图片
    public TextView tv_error;          //错误状态里面的文本
    public LinearLayout ll_error;      //错误状态
    /**
     * Reload button of the built-in error layout; it is null for a custom error layout, and every
     * setter that touches it checks for that.
     */
    public TextView tv_error_reload;


    public TextView tv_no_network;     //网络错误状态里面的文本
    public ImageView img_no_network;   //网络错误状态里面的图片
    public LinearLayout ll_no_netWork; //网络错误状态
    /**
     * Reload button of the built-in no-network layout; it is null until initNoNetWorkView runs, so
     * styling applied before then is only picked up by the next setUpView.
     */
    public TextView tv_no_network_reload;


    /**
     * Last code passed to setStatus. getStatus hands it to reload callbacks, so a listener learns
     * which state was on screen when the click happened.
     */
    public int mCurrentState;
    public View mContentView;             //正常显示
    /**
     * Each state view stays null until its state is first shown or a set...ViewLayoutId call
     * inflates it; the inflater methods rely on this null to decide whether to inflate.
     */
    public View mLoadingView = null;     //正在加载
    public View mEmptyView = null;       //空视图
    public View mErrorView = null;       //加载错误
    public View mNoNetworkView = null;   // 无网络连接

    //=====================     loading     =====================
    //LoadingView ValueAnimator 作用的视图Id
    public int mLoadingAnimatorViewId = -1;
    //LoadingView ObjectAnimator 作用的视图Id
    public int mLoadingObjAnimatorViewId = -1;
    //LoadingView 动画参数
    public String mPropertyName;
    /**
     * Instance-level loading animation settings; startLoadingAnimator runs these in addition to
     * the builder's own set, so both can animate the same loading view at once.
     */
    public long mDuration = 0;
    public int mStartValue = 0;
    public int mEndValue = 0;
    public float[] mObjValues;
    public long mObjDuration = 0;
    /**
     * Passed to setRepeatCount: 0 plays the animation once, 2 plays it three times, and
     * ValueAnimator.INFINITE loops until a state change cancels it.
     */
    public int mRepectCount = 0;                             //设置重复执行的次数
    public int mRepectMode = ValueAnimator.RESTART;   //设置循环模式
    //=====================     empty     =====================
    //EmptyView ValueAnimator 作用的视图Id
    public int mEmptyAnimatorViewId = -1;
    //EmptyView ObjectAnimator 作用的视图Id
    public int mEmptyObjAnimatorViewId = -1;
    //EmptyView 动画参数
    public String mEmptyPropertyName;
    /**
     * Empty-state copies of the loading animation settings, read only by startEmtpyAnimator.
     */
    public long mEmptyDuration = 0;
    public int mEmptyStartValue = 0;
    public int mEmptyEndValue = 0;
    public float[] mEmptyObjValues;
    public long mEmptyObjDuration = 0;
    public int mEmptyRepectCount = 0;                             //设置重复执行的次数
    public int mEmptyRepectMode = ValueAnimator.RESTART;     //设置循环模式

    //=====================     error     =====================

    //ErrorView ValueAnimator 作用的视图Id
    public int mErrorAnimatorViewId = -1;
    //ErrorView ObjectAnimator 作用的视图Id
    public int mErrorObjAnimatorViewId = -1;
    //ErrorView 动画参数
    public String mErrorPropertyName;
    /**
     * Error-state animation settings, read only by startErrorAnimator; -1 view ids keep the
     * matching animation off.
     */
    public long mErrorDuration = 0;
    public int mErrorStartValue = 0;
    public int mErrorEndValue = 0;
    public float[] mErrorObjValues;
    public long mErrorObjDuration = 0;
    public int mErrorRepectCount = 0;                             //设置重复执行的次数
    public int mErrorRepectMode = ValueAnimator.RESTART;     //设置循环模式

    //=====================     noNetWork     =====================

    //NoNetWorkView ValueAnimator 作用的视图Id
    public int mNoNetWorkAnimatorViewId = -1;
    //NoNetWorkView ObjectAnimator 作用的视图Id
    public int mNoNetWorkObjAnimatorViewId = -1;
    //NoNetWorkView 动画参数
    public String mNoNetWorkPropertyName;
    /**
     * No-network animation settings, read only by startNoNetWorkAnimator alongside the builder's
     * equivalents.
     */
    public long mNoNetWorkDuration = 0;
    public int mNoNetWorkStartValue = 0;
    public int mNoNetWorkEndValue = 0;
    public float[] mNoNetWorkObjValues;
    public long mNoNetWorkObjDuration = 0;
    public int mNoNetWorkRepectCount = 0;                             //设置重复执行的次数
    public int mNoNetWorkRepectMode = ValueAnimator.RESTART;     //设置循环模式


    /**
     * Receives every reload click; while it is null, clicks on reload targets do nothing.
     */
    public OnReloadListener onReloadListener;

    //对应状态视图尚未创建时，暂存设置的重新加载点击Id，待视图创建后再绑定
    public List<Integer>  mEmptyUnInitClickIdList = new ArrayList<>();
    /**
     * Pending ids for the error view, drained by setStatus(ERROR) after the error view is
     * inflated.
     */
    public List<Integer>  mErrorUnInitClickIdList = new ArrayList<>();
    /**
     * Pending ids for the no-network view, drained by setStatus(NO_NETWORK) after inflation.
     */
    public List<Integer>  mNoNetWorkUnInitClickIdList = new ArrayList<>();

    /**
     * Custom views keyed by status code for this instance only; displayCustomStatusView checks
     * this map before the builder's shared map.
     */
    public SparseArray<View> mCustomStatusView = new SparseArray<>();

    //全局属性，所有实例共用一个Builder
    public static Builder builder = new Builder();

    /**
     * Context used for every inflation and for resolving colour resources in getColor.
     */
    public Context mContext;

    /**
     * Only read in the LOADING branch of setStatus: true keeps the content view visible beneath
     * the loading view, false hides it.
     */
    public Boolean isShowContentViewInLoading = false;

    //已开启的ObjectAnimator，切换状态时取消
    private final List<ObjectAnimator> mObjectAnimators = new ArrayList<>();

    /**
     * Code-only constructor; it delegates with null attributes, so the builder keeps every current
     * value.
     */
    public StatusManagerImpl(Context context) {
        this(context, null);
    }

    public StatusManagerImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Copies XML attributes into the shared static builder. Because the builder is static,
     * attributes from an instance created later replace the values that every instance reads from
     * then on.
     */
    public StatusManagerImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // The integer indexes below are positions in this styleable array and have to match its
        // declared attribute order.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.statuspage_StatusManagerImpl);
        // A missing or empty string attribute keeps the builder's current text instead of
        // overwriting it with an empty value.
        builder.setLoadingText(TextUtils.isEmpty(typedArray.getString(9)) ? builder.mLoadingText : typedArray.getString(9));
        // Each resource default is the builder's current value, so an attribute left out of the
        // XML leaves that setting unchanged.
        builder.setLoadingTextColor(typedArray.getResourceId(10, builder.mLoadingTextColor));
        // Text sizes are read as plain integers and later passed to TextView.setTextSize, which
        // treats them as sp; 16 becomes 16sp.
        builder.setLoadingTextSize(typedArray.getInteger(11, builder.mLoadingTextSize));
        builder.setLoadingViewLayoutId(typedArray.getResourceId(12, builder.mLoadingViewLayoutId));
        builder.setEmptyText(TextUtils.isEmpty(typedArray.getString(5)) ? builder.mEmptyText : typedArray.getString(5));
        builder.setEmptyImgId(typedArray.getResourceId(4, builder.mEmptyImgId));
        builder.setEmptyImageVisible(typedArray.getBoolean(3, builder.mEmptyImageVisible));
        builder.setErrorText(TextUtils.isEmpty(typedArray.getString(8)) ?builder.mErrorText : typedArray.getString(8));
        builder.setErrorImgId(typedArray.getResourceId(7, builder.mErrorImgId));
        builder.setErrorImageVisible(typedArray.getBoolean(6,builder.mErrorImageVisible));
        builder.setNoNetWorkText(TextUtils.isEmpty(typedArray.getString(15)) ?builder.mNoNetWorkText : typedArray.getString(15));
        builder.setNoNetWorkImgId(typedArray.getResourceId(14,builder.mNoNetWorkImgId));
        builder.setNoNetWorkImageVisible(typedArray.getBoolean(13, builder.mNoNetWorkImageVisible));
        builder.setAllPageBackgroundColor(typedArray.getResourceId(0,builder.mAllPageBackgroundColor));
        builder.setAllTipTextSize(typedArray.getInteger(2,builder.mAllTipTextSize));
        builder.setAllTipTextColor(typedArray.getResourceId(1,builder.mAllTipTextColor));
        builder.setReloadBtnText(TextUtils.isEmpty(typedArray.getString(17)) ? builder.mReloadBtnText : typedArray.getString(17));
        builder.setReloadBtnTextSize(typedArray.getInteger(19,builder.mReloadBtnTextSize));
        builder.setReloadBtnTextColor(typedArray.getResourceId(18,builder.mReloadBtnTextColor));
        builder.setReloadBtnBackgroundResource(typedArray.getResourceId(16,builder.mReloadBtnBackgroundResource));
        builder.setReloadBtnVisible(typedArray.getBoolean(20,builder.mReloadBtnVisible));
        // The click area code is 21 for the reload button only or 20 for the whole state
        // container; setReloadClickArea ignores any other value.
        builder.setReloadClickAreaType(typedArray.getInt(21,builder.mReloadClickArea));
        // Recycle only after every read above, since the TypedArray must not be used after
        // recycle.
        typedArray.recycle();
    }

    /**
     * Runs after XML children are attached, so the single content child is present by the time
     * build looks for it.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only one XML child is allowed: the state views are added as further children at runtime,
        // and a second XML child could not be told apart from the content.
        if (getChildCount() > 1) {
            throw new IllegalStateException(getClass().getSimpleName() + " can host only one direct child");
        }
        build();
    }

    /**
     * Entry point for setup after inflation; it currently only captures and hides the content
     * view.
     */
    public final void build() {
        inflateView();
    }

    /**
     * 初始化视图
     */
    public final void inflateView() {
        // With no XML child, mContentView stays null until addArbitraryViewToStatusView supplies
        // one.
        if (getChildCount() > 0) {
            //获取contentView
            mContentView = getChildAt(0);
            // Content starts hidden, so nothing shows until the first setStatus call.
            mContentView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置loadingView
     *
     */
    public final void initCustomLoadingView() {
        // Inflating with a null root drops the root element's layout params; the view gets this
        // FrameLayout's default params when updateViewDisplay adds it. tv_loading is not bound
        // here, so the loading text setters have no effect on a custom layout.
        mLoadingView = LayoutInflater.from(mContext).inflate(builder.mLoadingViewLayoutId, null);
    }

    /**
     * 设置emptyView
     *
     */
    public final void initCustomEmptyView() {
        // Custom empty layout: none of the ll_empty, img_empty, tv_empty or tv_empty_reload fields
        // are bound, so reload clicks only work through ids given to
        // setCustomEmptyViewReloadClickId.
        mEmptyView = LayoutInflater.from(mContext).inflate(builder.mEmptyViewLayoutId, null);
    }

    /**
     * 设置errorView
     *
     */
    public final void initCustomErrorView() {
        // Custom error layout: the built-in error widgets stay unbound, and reload binding relies
        // on setCustomErrorViewReloadClickId.
        mErrorView = LayoutInflater.from(mContext).inflate(builder.mErrorViewLayoutId, null);
    }


    /**
     * 设置noNetWorkView
     *
     */
    public final void initCustomNoNetWorkView() {
        // Custom no-network layout: the built-in widgets stay unbound, and reload binding relies
        // on setCustomNoNetWorkViewReloadClickId.
        mNoNetworkView = LayoutInflater.from(mContext).inflate(builder.mNoNetWorkViewLayoutId, null);
    }

    /**
     * 设置loadingView
     *
     */
    public final void initLoadingView() {
        //默认的加载中布局
        mLoadingView = LayoutInflater.from(mContext).inflate(2131493760, null);
        // tv_loading is bound before the setters below run, because each of them returns early
        // while tv_loading is null.
        tv_loading = mLoadingView.findViewById(R.id.tv_loading);
        // Applies the builder's text, size and colour resource in that order; the colour resource
        // is resolved through getColor.
        setLoadingText(builder.mLoadingText);
        setLoadingTextSize(builder.mLoadingTextSize);
        setLoadingTextColor(builder.mLoadingTextColor);
    }

    /**
     * 设置emptyView
     *
     */
    public final void initEmptyView() {
        //默认的空数据布局
        mEmptyView = LayoutInflater.from(mContext).inflate(2131493758, null);
        // Fields are bound first because the setters below write through them;
        // setEmptyImageVisible does not null-check, so the built-in layout needs R.id.img_empty.
        ll_empty = mEmptyView.findViewById(R.id.ll_empty);
        img_empty = mEmptyView.findViewById(R.id.img_empty);
        tv_empty = mEmptyView.findViewById(R.id.tv_empty);
        tv_empty_reload = mEmptyView.findViewById(R.id.tv_empty_reload);
        // The image is set before its visibility, so a hidden image still holds the configured
        // drawable if it is later shown.
        setEmptyImage(builder.mEmptyImgId);
        setEmptyImageVisible(builder.mEmptyImageVisible);
        setEmptyText(builder.mEmptyText);
    }

    /**
     * 设置errorView
     *
     */
    public final void initErrorView() {
        //默认的加载错误布局
        mErrorView = LayoutInflater.from(mContext).inflate(2131493759, null);
        // Same binding order as the empty view; setErrorImageVisible dereferences img_error
        // without a check.
        ll_error = mErrorView.findViewById(R.id.ll_error);
        img_error = mErrorView.findViewById(R.id.img_error);
        tv_error = mErrorView.findViewById(R.id.tv_error);
        tv_error_reload = mErrorView.findViewById(R.id.tv_error_reload);
        setErrorImage(builder.mErrorImgId);
        setErrorImageVisible(builder.mErrorImageVisible);
        setErrorText(builder.mErrorText);
    }

    /**
     * 设置网络异常错误视图
     *
     */
    public final void initNoNetWorkView() {
        //默认的无网络布局
        mNoNetworkView = LayoutInflater.from(mContext).inflate(2131493761, null);
        // Binds the no-network widgets, including ll_no_netWork, which setReloadClickArea uses
        // when the whole page is the click target.
        ll_no_netWork = mNoNetworkView.findViewById(R.id.ll_noNetWork);
        img_no_network =  mNoNetworkView.findViewById(R.id.img_no_network);
        tv_no_network = mNoNetworkView.findViewById(R.id.tv_no_network);
        tv_no_network_reload = mNoNetworkView.findViewById(R.id.tv_no_network_reload);
        setNoNetWorkImage(builder.mNoNetWorkImgId);
        setNoNetWorkImageVisible(builder.mNoNetWorkImageVisible);
        setNoNetWorkText(builder.mNoNetWorkText);
    }

    /**
     * Re-applies the builder's shared styling to every built-in widget that exists so far. It runs
     * after each state inflation, so builder changes made between setStatus calls reach views that
     * were inflated earlier.
     */
    public final void setUpView() {
        //设置所有Tip文本的字体大小
        setAllTipTextSize(builder.mAllTipTextSize);
        //设置所有Tip文本的字体颜色
        setAllTipTextColor(builder.mAllTipTextColor);
        setReloadBtnText(builder.mReloadBtnText);
        setReloadBtnTextColor(builder.mReloadBtnTextColor);
        setReloadBtnTextSize(builder.mReloadBtnTextSize);
        setReloadBtnBackgroundResource(builder.mReloadBtnBackgroundResource);
        setReloadBtnVisible(builder.mReloadBtnVisible);
        // Registers this class as the click listener on the chosen targets; calling it again only
        // replaces the same listener.
        setReloadClickArea(builder.mReloadClickArea);
    }

    /**
     * Wraps an existing view in this layout at runtime: the view is removed from its parent and
     * this layout takes its place, keeping the same index and layout params, with the view
     * re-added as this layout's child.
     */
    @Override
    public void addArbitraryViewToStatusView(View view) {
        mContentView = view;
        //先获取父控件
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        //再获取contentview的LayoutParams
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        // Holds the content view's index in its parent, not a count; it stays 0 when the view has
        // no parent.
        int childCount = 0;
        if(parent != null) {
            //获取contentview的布局在父控件中的位置
            childCount = parent.indexOfChild(mContentView);
            //移除contentview
            parent.removeView(mContentView);
        }
        // Without a parent, this layout is not inserted anywhere and the caller must attach it.
        if (parent != null) {
            //添加layoutStatusView
            parent.addView(this, childCount, layoutParams);
        }
        //添加contentview
        addView(mContentView);

    }

    /**
     * Makes a view inside a custom empty layout trigger reload. When the empty view already
     * exists, the id is bound at once; if the id is not found there it is silently dropped. When
     * the view does not exist yet, the id is queued for setStatus(EMPTY).
     */
    @Override
    public void setCustomEmptyViewReloadClickId(int reloadId) {
       // -1 is the no-id marker and is ignored.
       if (reloadId != -1 ) {
           if (mEmptyView != null) {
               View view = mEmptyView.findViewById(reloadId);
               if (view != null) {
                   view.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           if (onReloadListener != null) {
                               //回调重新加载
                               onReloadListener.onReload(v,getStatus());
                           }
                       }
                   });
               }
           }else {
               // The same id can be queued more than once; each copy binds the same kind of
               // listener when drained.
               mEmptyUnInitClickIdList.add(reloadId);
           }
       }
    }

    /**
     * Error-state counterpart of setCustomEmptyViewReloadClickId, with the same rules: -1 is
     * ignored, ids not found in an existing view are dropped, and ids given before inflation are
     * queued.
     */
    public void setCustomErrorViewReloadClickId(int reloadId) {
        if (reloadId != -1 ) {
            if (mErrorView != null) {
                View view = mErrorView.findViewById(reloadId);
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onReloadListener != null) {
                                //回调重新加载
                                onReloadListener.onReload(v,getStatus());
                            }
                        }
                    });
                }
            }else {
                mErrorUnInitClickIdList.add(reloadId);
            }
        }
    }

    /**
     * No-network counterpart of the same binding: immediate when the view exists, queued in
     * mNoNetWorkUnInitClickIdList otherwise.
     */
    @Override
    public void setCustomNoNetWorkViewReloadClickId(int reloadId) {
        if (reloadId != -1 ) {
            if (mNoNetworkView != null) {
                View view = mNoNetworkView.findViewById(reloadId);
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onReloadListener != null) {
                                //回调重新加载
                                onReloadListener.onReload(v,getStatus());
                            }
                        }
                    });
                }
            }else {
                mNoNetWorkUnInitClickIdList.add(reloadId);
            }
        }
    }


    //开启loading 动画
    public final void startLoadingAnimator() {

        // Starts up to four animations on the loading view: the instance ValueAnimator and
        // ObjectAnimator, then the builder's pair. Each needs an id other than -1 that
        // findViewById resolves, and it assumes mLoadingView is already inflated, which setStatus
        // ensures.
        if (mLoadingAnimatorViewId != -1) {
            View viewById = mLoadingView.findViewById(mLoadingAnimatorViewId);
            if (viewById != null) {
                startValueAnimator(viewById, mDuration, mStartValue, mEndValue);

            }
        }
        if (mLoadingObjAnimatorViewId != -1) {
            View viewById = mLoadingView.findViewById(mLoadingObjAnimatorViewId);
            if (viewById != null) {
                startObjectAnimator(viewById, mPropertyName, mObjDuration, mRepectCount, mRepectMode, mObjValues);
            }
        }
        // The builder's settings are checked independently of the instance's, so both sets run
        // when both are configured.
        if (builder.mLoadingAnimatorViewId != -1) {
            View viewById = mLoadingView.findViewById(builder.mLoadingAnimatorViewId);
            if (viewById != null) {
                startValueAnimator(viewById, builder.mDuration, builder.mStartValue, builder.mEndValue);

            }
        }
        if (builder.mLoadingObjAnimatorViewId != -1) {
            View viewById = mLoadingView.findViewById(builder.mLoadingObjAnimatorViewId);
            if (viewById != null) {
                startObjectAnimator(viewById, builder.mPropertyName, builder.mObjDuration, builder.mRepectCount, builder.mRepectMode, builder.mObjValues);
            }
        }
    }

    //开启emtpy 动画
    public final void startEmtpyAnimator() {

        // Same four optional animations as the loading case, looked up inside mEmptyView; called
        // only after inflaterEmptyView.
        if (mEmptyAnimatorViewId != -1) {
            View viewById = mEmptyView.findViewById(mEmptyAnimatorViewId);
            if (viewById != null) {
                startValueAnimator(viewById, mEmptyDuration, mEmptyStartValue, mEmptyEndValue);

            }
        }
        if (mEmptyObjAnimatorViewId != -1) {
            View viewById = mEmptyView.findViewById(mEmptyObjAnimatorViewId);
            if (viewById != null) {
                startObjectAnimator(viewById, mEmptyPropertyName, mEmptyObjDuration, mEmptyRepectCount, mEmptyRepectMode, mEmptyObjValues);
            }
        }
        if (builder.mEmptyAnimatorViewId != -1) {
            View viewById = mEmptyView.findViewById(builder.mEmptyAnimatorViewId);
            if (viewById != null) {
                startValueAnimator(viewById, builder.mEmptyDuration, builder.mEmptyStartValue, builder.mEmptyEndValue);

            }
        }
        if (builder.mEmptyObjAnimatorViewId != -1) {
            View viewById = mEmptyView.findViewById(builder.mEmptyObjAnimatorViewId);
            if (viewById != null) {
                startObjectAnimator(viewById, builder.mEmptyPropertyName, builder.mEmptyObjDuration, builder.mEmptyRepectCount, builder.mEmptyRepectMode, builder.mEmptyObjValues);
            }
        }
    }

    //开启error 动画
    public final void startErrorAnimator() {

        // Error-view animations, instance settings before builder settings; mErrorView must
        // already be inflated.
        if (mErrorAnimatorViewId != -1) {
            View viewById = mErrorView.findViewById(mErrorAnimatorViewId);
            if (viewById != null) {
                startValueAnimator(viewById, mErrorDuration, mErrorStartValue, mErrorEndValue);

            }
        }
        if (mErrorObjAnimatorViewId != -1) {
            View viewById = mErrorView.findViewById(mErrorObjAnimatorViewId);
            if (viewById != null) {
                startObjectAnimator(viewById, mErrorPropertyName, mErrorObjDuration, mErrorRepectCount, mErrorRepectMode, mErrorObjValues);
            }
        }
        if (builder.mErrorAnimatorViewId != -1) {
            View viewById = mErrorView.findViewById(builder.mErrorAnimatorViewId);
            if (viewById != null) {
                startValueAnimator(viewById, builder.mErrorDuration, builder.mErrorStartValue, builder.mErrorEndValue);

            }
        }
        if (builder.mErrorObjAnimatorViewId != -1) {
            View viewById = mErrorView.findViewById(builder.mErrorObjAnimatorViewId);
            if (viewById != null) {
                startObjectAnimator(viewById, builder.mErrorPropertyName, builder.mErrorObjDuration, builder.mErrorRepectCount, builder.mErrorRepectMode, builder.mErrorObjValues);
            }
        }
    }

    //开启noNetWork 动画
    public final void startNoNetWorkAnimator() {

        // No-network animations, following the same instance-then-builder order on mNoNetworkView.
        if (mNoNetWorkAnimatorViewId != -1) {
            View viewById = mNoNetworkView.findViewById(mNoNetWorkAnimatorViewId);
            if (viewById != null) {
                startValueAnimator(viewById, mNoNetWorkDuration, mNoNetWorkStartValue, mNoNetWorkEndValue);

            }
        }
        if (mNoNetWorkObjAnimatorViewId != -1) {
            View viewById = mNoNetworkView.findViewById(mNoNetWorkObjAnimatorViewId);
            if (viewById != null) {
                startObjectAnimator(viewById, mNoNetWorkPropertyName, mNoNetWorkObjDuration, mNoNetWorkRepectCount, mNoNetWorkRepectMode, mNoNetWorkObjValues);
            }
        }
        if (builder.mNoNetWorkAnimatorViewId != -1) {
            View viewById = mNoNetworkView.findViewById(builder.mNoNetWorkAnimatorViewId);
            if (viewById != null) {
                startValueAnimator(viewById, builder.mNoNetWorkDuration, builder.mNoNetWorkStartValue, builder.mNoNetWorkEndValue);

            }
        }
        if (builder.mNoNetWorkObjAnimatorViewId != -1) {
            View viewById = mNoNetworkView.findViewById(builder.mNoNetWorkObjAnimatorViewId);
            if (viewById != null) {
                startObjectAnimator(viewById, builder.mNoNetWorkPropertyName, builder.mNoNetWorkObjDuration, builder.mNoNetWorkRepectCount, builder.mNoNetWorkRepectMode, builder.mNoNetWorkObjValues);
            }
        }
    }

    /**
     * Animates an int from start to end over the duration and passes each value, together with the
     * target view, to onValueAnimatorListener; the view itself is never changed here. Example: 0
     * to 360 over 1000 ms yields rising ints for the listener to apply.
     */
    public final void startValueAnimator(final View viewById, long mDuration, int mStartValue, int mEndValue) {
        //ValueAnimator 开启动画
        ValueAnimator animator_alpha = ValueAnimator.ofInt(mStartValue, mEndValue);
        animator_alpha.setDuration(mDuration);
        animator_alpha.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // ofInt produces Integer values, so the unboxing cast holds.
                int curValue = (int) animation.getAnimatedValue();
                // Checked on every frame, so a listener set after the animation starts still gets
                // the remaining updates.
                if (onValueAnimatorListener != null) {
                    onValueAnimatorListener.onUpdate(viewById, curValue);
                }
            }
        });
        // This animator is not added to mObjectAnimators, so state changes and detaching do not
        // cancel it; it stops only when it finishes.
        animator_alpha.start();
    }

    /**
     * Animates a float property named by propertyName on the target through ObjectAnimator
     * reflection, across the given keyframe values.
     */
    public final void startObjectAnimator(final Object object, String propertyName, long mObjDuration, int mRepectCount, int mRepectMode, float... values) {
        //开启ObjectAnimator动画
        ObjectAnimator alpha = ObjectAnimator.ofFloat(object, propertyName, values);
        alpha.setDuration(mObjDuration);
        alpha.setRepeatCount(mRepectCount);    //设置重复执行的次数
        alpha.setRepeatMode(mRepectMode);  //设置循环模式
        // Tracking the animator lets setStatus cancel it and lets attach or detach pause and
        // restart it.
        mObjectAnimators.add(alpha);
        alpha.start();
    }

    /**
     * Called at the start of every setStatus, so an endlessly repeating loading animation stops as
     * soon as another state is shown.
     */
    private void cancelObjectAnimators() {
        for (ObjectAnimator animator : mObjectAnimators) {
            animator.cancel();
        }
        // Clearing after cancelling keeps cancelled animators from being restarted by
        // onAttachedToWindow.
        mObjectAnimators.clear();
    }

    /**
     * Running animators are cancelled but kept, so onAttachedToWindow can start them again; ones
     * that are not started are dropped.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Iterator<ObjectAnimator> iterator = mObjectAnimators.iterator();
        while (iterator.hasNext()) {
            ObjectAnimator animator = iterator.next();
            // After cancel, isStarted reports false, which is what onAttachedToWindow looks for to
            // restart the animator.
            if (animator.isStarted()) {
                animator.cancel();
            } else {
                // Removal goes through the iterator, since removing from the list inside this loop
                // would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    /**
     * Restarts every tracked animator that is not currently started; a restart begins from the
     * first keyframe, not from where it stopped.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ObjectAnimator animator : mObjectAnimators) {
            if (!animator.isStarted()) {
                animator.start();
            }
        }
    }

    /**
     * Handles clicks on the built-in containers and reload buttons registered by
     * setReloadClickArea; custom reload ids use their own anonymous listeners instead.
     */
    @Override
    public void onClick(View view) {
        // All six ids share one branch, so the listener tells states apart by the status code, not
        // by which view was clicked.
        switch (view.getId()) {
            case R.id.ll_empty:
            case R.id.tv_empty_reload:
            case R.id.ll_error:
            case R.id.tv_error_reload:
            case R.id.ll_noNetWork:
            case R.id.tv_no_network_reload:
                //点击事件
                if (onReloadListener != null) {
                    //回调重新加载
                    onReloadListener.onReload(view,getStatus());
                }
                break;


            default:
                break;
        }
    }
    /**
     * Expects a colour resource id and returns the resolved colour value; every text colour setter
     * goes through here, so passing a raw colour value instead of a resource id is not supported.
     */
    public final int getColor(int idres){
        return ContextCompat.getColor(mContext,idres);
    }
    /**
     * Shows the state for a status code. Order matters: animators of the old state are cancelled
     * and custom views hidden first, then the state view is inflated and raised, then visibility
     * is set, animations start, and a custom view registered for the code is given the last word.
     */
    @Override
    public void setStatus(int statuscode) {
        mCurrentState = statuscode;
        cancelObjectAnimators();
        //每次显示状态时，先将全部的CustomStatusView给隐藏掉，再根据状态进行显示
        hideCustomStatusView();
        // Codes outside the LAYOUT_TYPE cases fall to default and only show up when a custom view
        // is registered for them.
        switch (mCurrentState) {
            case LAYOUT_TYPE.LOADING: //加载中
                // Inflation must come before updateViewDisplay and the visibility changes, since
                // on the first call mLoadingView is still null.
                inflaterLoadingView();
                // Moves the loading view to the end of the child list so it draws above the
                // content when the content stays visible.
                updateViewDisplay(mLoadingView);
                if (mContentView != null){
                    // isShowContentViewInLoading lets an overlay loading view sit over visible
                    // content instead of replacing it.
                    if (isShowContentViewInLoading){
                        mContentView.setVisibility(View.VISIBLE);
                    }else {
                        mContentView.setVisibility(View.GONE);
                    }
                }
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.VISIBLE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.GONE);
                }
                if (mNoNetworkView != null) {
                    mNoNetworkView.setVisibility(View.GONE);
                }
                // Animations start only after the view is visible and attached to this layout.
                startLoadingAnimator();
                break;
            // Content is never inflated here; it must come from the XML child or
            // addArbitraryViewToStatusView, otherwise this state only hides the others.
            case LAYOUT_TYPE.CONTENT: //内容
                if (mContentView != null) {
                    // Raising the content view puts it above any state view that stays attached
                    // but hidden.
                    updateViewDisplay(mContentView);
                    mContentView.setVisibility(View.VISIBLE);
                }
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.GONE);
                }
                if (mNoNetworkView != null) {
                    mNoNetworkView.setVisibility(View.GONE);
                }
                break;
            case LAYOUT_TYPE.EMPTY: //空数据
                inflaterEmptyView();
                updateViewDisplay(mEmptyView);
                // Ids queued before the empty view existed are bound now. Because mEmptyView was
                // just inflated, each call binds instead of re-queuing, so the only change to the
                // list during the loop is iterator.remove.
                if (mEmptyUnInitClickIdList != null && mEmptyUnInitClickIdList.size() > 0) {
                    Iterator<Integer> iterator = mEmptyUnInitClickIdList.iterator();
                    while (iterator.hasNext()) {
                        int clickId = iterator.next();
                        setCustomEmptyViewReloadClickId(clickId);
                        iterator.remove();
                    }
                }
                if (mContentView != null) {
                    mContentView.setVisibility(View.GONE);
                }
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.VISIBLE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.GONE);
                }
                if (mNoNetworkView != null) {
                    mNoNetworkView.setVisibility(View.GONE);
                }
                // Starts the empty view's configured animations; with no ids set, nothing runs.
                startEmtpyAnimator();
                break;
            case LAYOUT_TYPE.ERROR: //加载错误
                inflaterErrorView();
                updateViewDisplay(mErrorView);
                // Drains the ids queued for the error view; each id is bound once and removed.
                if (mErrorUnInitClickIdList != null && mErrorUnInitClickIdList.size() > 0) {
                    Iterator<Integer> iterator = mErrorUnInitClickIdList.iterator();
                    while (iterator.hasNext()) {
                        int clickId = iterator.next();
                        setCustomErrorViewReloadClickId(clickId);
                        iterator.remove();
                    }
                }
                if (mContentView != null) {
                    mContentView.setVisibility(View.GONE);
                }
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.VISIBLE);
                }
                if (mNoNetworkView != null) {
                    mNoNetworkView.setVisibility(View.GONE);
                }
                // Starts the error view's configured animations after it is made visible.
                startErrorAnimator();
                break;
            case LAYOUT_TYPE.NO_NETWORK: //无网络
                inflaterNoNetWorkView();
                updateViewDisplay(mNoNetworkView);
                // Binds the no-network ids queued before this view existed, removing each after
                // binding.
                if (mNoNetWorkUnInitClickIdList != null && mNoNetWorkUnInitClickIdList.size() > 0) {
                    Iterator<Integer> iterator = mNoNetWorkUnInitClickIdList.iterator();
                    while (iterator.hasNext()) {
                        int clickId = iterator.next();
                        setCustomNoNetWorkViewReloadClickId(clickId);
                        iterator.remove();
                    }
                }
                if (mContentView != null) {
                    mContentView.setVisibility(View.GONE);
                }
                if (mLoadingView != null) {
                    mLoadingView.setVisibility(View.GONE);
                }
                if (mEmptyView != null) {
                    mEmptyView.setVisibility(View.GONE);
                }
                if (mErrorView != null) {
                    mErrorView.setVisibility(View.GONE);
                }
                if (mNoNetworkView != null) {
                    mNoNetworkView.setVisibility(View.VISIBLE);
                }
                // Starts the no-network view's configured animations.
                startNoNetWorkAnimator();
                break;
            // No built-in view changes here, so earlier visibility remains unless
            // displayCustomStatusView finds a custom view for the code.
            default:
                break;
        }
        //根据状态码对应显示自定义状态视图
        displayCustomStatusView(mCurrentState);
    }

    /**
     * 设置loading时是否显示contentView的内容
     */
    @Override
    public void setIsShowContentViewInLoadingValue(boolean value) {
        // Affects the next setStatus(LOADING) only; a loading screen already showing is not
        // updated.
        isShowContentViewInLoading = value;
    }

    /**
     * 设置自定义状态试图
     *
     * @param statusCode 自定义状态对应的状态码
     * @param customView 自定义状态视图
     */
    public void setCustomStatusView(int statusCode, View customView) {
        // A second view for the same code replaces the first in the map; the view joins this
        // layout only when its code is displayed.
        this.mCustomStatusView.put(statusCode, customView);
    }

    /**
     * 每次显示某个状态时，需要对其他的Custom状态视图进行隐藏
     */
    public final void hideCustomStatusView() {
        // Hides instance and builder custom views alike. Views in the builder map are shared by
        // all instances, so this also hides them wherever they are shown.
        int size = mCustomStatusView.size();
        for (int i = 0; i < size; i++) {
            View view = mCustomStatusView.valueAt(i);
            view.setVisibility(View.GONE);
        }
        // Every builder entry is dereferenced without a check, so the map must not hold null
        // views.
        int builderSize = builder.mCustomStatusView.size();
        for (int i = 0; i < builderSize; i++) {
            View view = builder.mCustomStatusView.valueAt(i);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 根据状态码对应显示自定义状态视图
     *
     * @param code 状态码
     */
    public final void displayCustomStatusView(int code) {
        // The instance map wins over the builder map: when both register a code, only the instance
        // view is shown. A code matching a built-in state overrides that state's view, which
        // setStatus just showed.
        if (mCustomStatusView.get(code) != null) {
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            if (mErrorView != null) {
                mErrorView.setVisibility(View.GONE);
            }
            if (mNoNetworkView != null) {
                mNoNetworkView.setVisibility(View.GONE);
            }
            View customView = mCustomStatusView.get(code);
            // Raises the custom view and adds it to this layout the first time it is displayed.
            updateViewDisplay(customView);
            int size = mCustomStatusView.size();
            // Example: with custom codes 100 and 101 registered, displaying 100 shows its view and
            // hides 101's.
            for (int i = 0; i < size; i++) {
                if (mCustomStatusView.keyAt(i) == code) {
                    mCustomStatusView.valueAt(i).setVisibility(View.VISIBLE);
                } else {
                    mCustomStatusView.valueAt(i).setVisibility(View.GONE);
                }
            }
        } else if (builder.mCustomStatusView.get(code) != null) {
            if (mContentView != null) {
                mContentView.setVisibility(View.GONE);
            }
            if (mLoadingView != null) {
                mLoadingView.setVisibility(View.GONE);
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            if (mErrorView != null) {
                mErrorView.setVisibility(View.GONE);
            }
            if (mNoNetworkView != null) {
                mNoNetworkView.setVisibility(View.GONE);
            }
            // Builder fallback, used only when this instance has no view for the code; it follows
            // the same hide, raise and show steps.
            View customView = builder.mCustomStatusView.get(code);
            updateViewDisplay(customView);
            int size = builder.mCustomStatusView.size();
            for (int i = 0; i < size; i++) {
                if (builder.mCustomStatusView.keyAt(i) == code) {
                    builder.mCustomStatusView.valueAt(i).setVisibility(View.VISIBLE);
                } else {
                    builder.mCustomStatusView.valueAt(i).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 加载loadingView
     */
    public final void inflaterLoadingView() {
        // Inflates only once; later calls reuse the existing view, so builder layout ids changed
        // afterwards do not swap an inflated loading view.
        if (mLoadingView == null) {
            // -1 on the builder means no custom layout, so the built-in layout is used.
            if (builder.mLoadingViewLayoutId != -1) {
                initCustomLoadingView();
            } else {
                initLoadingView();
            }
        }
        // Runs even when nothing was inflated, so builder styling is re-applied on every visit to
        // this state.
        setUpView();
    }
    /**
     * 加载emptyView
     */
    public final void inflaterEmptyView() {
        // Empty view counterpart: inflated once, from the builder layout when one is set,
        // otherwise from the built-in layout.
        if (mEmptyView == null) {
            if (builder.mEmptyViewLayoutId != -1) {
                initCustomEmptyView();
            } else {
                initEmptyView();
            }
        }
        setUpView();
    }
    /**
     * 加载errorView
     */
    public final void inflaterErrorView() {
        // Error view is created only on first use; a custom layout skips binding the built-in
        // widgets.
        if (mErrorView == null) {
            if (builder.mErrorViewLayoutId != -1) {
                initCustomErrorView();
            } else {
                initErrorView();
            }
        }
        setUpView();
    }
    /**
     * 加载网络异常View
     */
    public final void inflaterNoNetWorkView() {
        // No-network view is created lazily in the same way, then styled by setUpView.
        if (mNoNetworkView == null) {
            if (builder.mNoNetWorkViewLayoutId != -1) {
                initCustomNoNetWorkView();
            } else {
                initNoNetWorkView();
            }
        }
        setUpView();
    }
    /**
     * 将要显示或者隐藏的试图添加到布局中
     */
    public final void updateViewDisplay(View view) {
        // Removing first avoids the exception addView throws when the view already has this
        // parent, and re-adding puts it last so it draws on top in the FrameLayout.
        removeView(view);
        addView(view);
    }

    /**
     * Returns this for chaining; passing null turns off reload callbacks.
     */
    @Override
    public StatusManagerImpl setOnReloadListener(OnReloadListener onReloadListener) {
        this.onReloadListener = onReloadListener;
        return this;
    }

    /**
     * Each text setter is a no-op until the matching built-in text view is bound, so calls made
     * before the state is first shown are lost, although setUpView re-applies only the builder's
     * values.
     */
    public StatusManagerImpl setEmptyText(String emptyStr) {
        if (tv_empty != null) {
            tv_empty.setText(emptyStr);
        }
        return this;
    }

    public StatusManagerImpl setErrorText(String errorStr) {
        if (tv_error != null) {
            tv_error.setText(errorStr);

        }
        return this;
    }

    public StatusManagerImpl setNoNetWorkText(String noNetWorkStr) {
        if (tv_no_network != null) {
            tv_no_network.setText(noNetWorkStr);
        }

        return this;
    }

    public StatusManagerImpl setLoadingText(String loadingStr) {
        if (tv_loading != null) {
            tv_loading.setText(loadingStr);
        }

        return this;
    }

    /**
     * setTextSize(int) is read as sp, so 16 gives 16sp.
     */
    public StatusManagerImpl setLoadingTextSize(int size) {
        if (tv_loading != null) {
            tv_loading.setTextSize(size);
        }

        return this;
    }

    /**
     * Takes a colour resource id that getColor resolves, not a colour value.
     */
    public StatusManagerImpl setLoadingTextColor(int colorId) {
        if (tv_loading != null) {
            tv_loading.setTextColor(getColor(colorId));
        }

        return this;
    }

    /**
     * Sets the empty image drawable only when the built-in empty layout is bound.
     */
    public StatusManagerImpl setEmptyImage(int emptyImgId) {
        if (img_empty != null) {
            img_empty.setImageResource(emptyImgId);
        }

        return this;
    }

    public StatusManagerImpl setErrorImage(int errorImgId) {
        if (img_error != null) {
            img_error.setImageResource(errorImgId);

        }

        return this;
    }

    public StatusManagerImpl setNoNetWorkImage(int noNetWorkImgId) {
        if (img_no_network != null) {
            img_no_network.setImageResource(noNetWorkImgId);
        }

        return this;
    }

    /**
     * Unlike the text setters this has no null check, so it must only run after initEmptyView has
     * bound img_empty.
     */
    public StatusManagerImpl setEmptyImageVisible(boolean visible) {
        if (visible) {
            img_empty.setVisibility(View.VISIBLE);
        } else {
            img_empty.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Like setEmptyImageVisible, this writes to img_error without a null check, so it needs the
     * built-in error layout to be bound.
     */
    public StatusManagerImpl setErrorImageVisible(boolean visible) {
        if (visible) {

            img_error.setVisibility(View.VISIBLE);

        } else {
            img_error.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * Writes to img_no_network without a null check; it is called from initNoNetWorkView after
     * binding.
     */
    public StatusManagerImpl setNoNetWorkImageVisible(boolean visible) {
        if (visible) {
            img_no_network.setVisibility(View.VISIBLE);
        } else {
            img_no_network.setVisibility(View.GONE);
        }

        return this;
    }

    /**
     * One text for all three reload buttons; each button that is not bound yet is skipped.
     */
    public StatusManagerImpl setReloadBtnText(String reloadBtnText) {
        if (tv_empty_reload != null) {
            tv_empty_reload.setText(reloadBtnText);
        }

        if (tv_error_reload != null) {
            tv_error_reload.setText(reloadBtnText);
        }

        if (tv_no_network_reload != null) {
            tv_no_network_reload.setText(reloadBtnText);
        }
        return this;
    }

    /**
     * Applies the same sp size to every bound reload button.
     */
    public StatusManagerImpl setReloadBtnTextSize(int size) {
        if (tv_empty_reload != null) {
            tv_empty_reload.setTextSize(size);
        }

        if (tv_error_reload != null) {
            tv_error_reload.setTextSize(size);
        }

        if (tv_no_network_reload != null) {
            tv_no_network_reload.setTextSize(size);
        }
        return this;
    }

    /**
     * Resolves the colour resource separately for each bound reload button through getColor.
     */
    public StatusManagerImpl setReloadBtnTextColor(int textColorId) {
        if (tv_empty_reload != null) {
            tv_empty_reload.setTextColor(getColor(textColorId));
        }

        if (tv_error_reload != null) {
            tv_error_reload.setTextColor(getColor(textColorId));
        }

        if (tv_no_network_reload != null) {
            tv_no_network_reload.setTextColor(getColor(textColorId));
        }
        return this;
    }

    public StatusManagerImpl setReloadBtnBackgroundResource(int drawableId) {
        // -1, the builder default, leaves each button's own background untouched.
        if (drawableId != -1) {
            if (tv_empty_reload != null) {
                tv_empty_reload.setBackgroundResource(drawableId);
            }

            if (tv_error_reload != null) {
                tv_error_reload.setBackgroundResource(drawableId);
            }

            if (tv_no_network_reload != null) {
                tv_no_network_reload.setBackgroundResource(drawableId);
            }
        }
        return this;
    }

    /**
     * Visibility is applied to each bound reload button; ones inflated later get it from
     * setUpView.
     */
    public StatusManagerImpl setReloadBtnVisible(boolean visible) {
        if (visible) {
            if (tv_empty_reload != null) {
                tv_empty_reload.setVisibility(View.VISIBLE);
            }

            if (tv_error_reload != null) {
                tv_error_reload.setVisibility(View.VISIBLE);
            }

            if (tv_no_network_reload != null) {
                tv_no_network_reload.setVisibility(View.VISIBLE);
            }
        } else {
            if (tv_empty_reload != null) {
                tv_empty_reload.setVisibility(View.GONE);
            }

            if (tv_error_reload != null) {
                tv_error_reload.setVisibility(View.GONE);
            }

            if (tv_no_network_reload != null) {
                tv_no_network_reload.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Chooses which built-in views forward clicks to onClick. Switching from 21 to 20 adds the
     * container listeners but leaves the button listeners in place.
     */
    public StatusManagerImpl setReloadClickArea(int type) {
        switch (type){
            // 21 is the builder default, so by default only the reload buttons respond.
            case 21: //点击重新加载按钮
                if (tv_empty_reload != null) {
                    tv_empty_reload.setOnClickListener(this);
                }

                if (tv_error_reload != null) {
                    tv_error_reload.setOnClickListener(this);
                }

                if (tv_no_network_reload != null) {
                    tv_no_network_reload.setOnClickListener(this);
                }
                break;
            // With 20, a tap anywhere on a built-in state container triggers reload.
            case 20: //点击整个页面
                if (ll_empty != null) {
                    ll_empty.setOnClickListener(this);
                }

                if (ll_error != null) {
                    ll_error.setOnClickListener(this);
                }

                if (ll_no_netWork != null) {
                    ll_no_netWork.setOnClickListener(this);
                }
                break;
            default:
                break;
        }
        return this;
    }

    /**
     * Applies one colour resource to the three tip texts; the loading text has its own colour
     * setting.
     */
    public StatusManagerImpl setAllTipTextColor(int textColor) {
        if (tv_empty != null) {
            tv_empty.setTextColor(getColor(textColor));
        }

        if (tv_error != null) {
            tv_error.setTextColor(getColor(textColor));
        }

        if (tv_no_network != null) {
            tv_no_network.setTextColor(getColor(textColor));
        }


        return this;
    }

    /**
     * Sets one sp size on the empty, error and no-network tip texts; the loading text size is
     * handled separately.
     */
    public StatusManagerImpl setAllTipTextSize(int size) {
        if (tv_empty != null) {
            tv_empty.setTextSize(size);
        }

        if (tv_error != null) {
            tv_error.setTextSize(size);
        }

        if (tv_no_network != null) {
            tv_no_network.setTextSize(size);
        }
        return this;
    }

    /**
     * Inflates immediately and replaces the reference, so inflaterLoadingView sees a non-null view
     * and keeps it; it joins this layout on the next setStatus(LOADING) and is not styled by the
     * built-in bindings.
     */
    @Override
    public StatusManagerImpl setLoadingViewLayoutId(int loadingLayoutId) {
        mLoadingView = LayoutInflater.from(mContext).inflate(loadingLayoutId, null);
        return this;
    }

    @Override
    public StatusManagerImpl setEmptyViewLayoutId(int emptyLayoutId) {
        // Replaces the empty view reference at once; ids already queued for the old one still bind
        // to this view when setStatus(EMPTY) drains the queue.
        mEmptyView = LayoutInflater.from(mContext).inflate(emptyLayoutId, null);
        return this;
    }



    @Override
    public StatusManagerImpl setNoNetWorkViewLayoutId(int noNetWorkLayoutId) {
        // Replaces the no-network view reference at once; it is shown by the next
        // setStatus(NO_NETWORK).
        mNoNetworkView = LayoutInflater.from(mContext).inflate(noNetWorkLayoutId, null);
        return this;
    }

    /**
     * Receives every frame value from startValueAnimator; while it is null the ValueAnimators
     * still run but have no effect.
     */
    public OnValueAnimatorListener onValueAnimatorListener;

    /**
     * Returns the one shared builder, so changes made through it affect every instance.
     */
    public static Builder getBuilder() {
        return builder;
    }

     /**
      * Read when a reload click happens, not when the listener is bound.
      */
     private  int getStatus(){
        return mCurrentState;
    }
    /**
     * 获取内容View
     *
     * @return contentView
     */
    @Override
    public View getContentView(){
        return mContentView;
    }

    /**
     * 获取加载中View
     *
     * @return mLoadingView
     */
    @Override
    public  View getLoadingView(){
        // Returns null until the loading state is first shown or setLoadingViewLayoutId is called.
        return mLoadingView;
    }

    /**
     * 获取空数据View
     *
     * @return mEmptyView
     */
    @Override
    public View getEmptyView(){
        // Returns null until the empty view is inflated by setStatus(EMPTY) or
        // setEmptyViewLayoutId.
        return mEmptyView;
    }


    /**
     * 获取错误状态View
     *
     * @return mErrorView
     */
    public View getErrorView(){
        // Returns null until setStatus(ERROR) inflates the error view.
        return mErrorView;
    }


    /**
     * 获取无网络状态View
     *
     * @return mNoNetworkView
     */
    @Override
    public View getNoNetworkView(){
        // Returns null until the no-network view is inflated.
        return mNoNetworkView;
    }



    /**
     * Builder
     */
    public static class Builder {


        /**
         * -1 means use the built-in loading layout; any other value is inflated as a layout
         * resource on first use.
         */
        public int mLoadingViewLayoutId = -1;
        /**
         * Builder-level animation target ids, run by startLoadingAnimator after the instance ones;
         * -1 disables each.
         */
        public int mLoadingAnimatorViewId = -1;
        public int mLoadingObjAnimatorViewId = -1;

        /**
         * ValueAnimator settings for the builder's loading animation; a duration of 0 finishes at
         * once.
         */
        public long mDuration = 0;
        public int mStartValue = 0;
        public int mEndValue = 0;

        public String mPropertyName;
        public float[] mObjValues;
        public long mObjDuration = 0;
        public int mRepectCount = 0;
        public int mRepectMode = ValueAnimator.RESTART;

        /**
         * Empty-state counterparts of the loading settings; -1 layout id selects the built-in
         * empty layout.
         */
        public int mEmptyViewLayoutId = -1;
        public int mEmptyAnimatorViewId = -1;
        public int mEmptyObjAnimatorViewId = -1;
        public long mEmptyDuration = 0;
        public int mEmptyStartValue = 0;
        public int mEmptyEndValue = 0;
        public String mEmptyPropertyName;
        public float[] mEmptyObjValues;
        public long mEmptyObjDuration = 0;
        public int mEmptyRepectCount = 0;
        public int mEmptyRepectMode = ValueAnimator.RESTART;

        /**
         * Error-state builder settings, read by inflaterErrorView and startErrorAnimator.
         */
        public int mErrorViewLayoutId = -1;
        public int mErrorAnimatorViewId = -1;
        public int mErrorObjAnimatorViewId = -1;
        public long mErrorDuration = 0;
        public int mErrorStartValue = 0;
        public int mErrorEndValue = 0;
        public String mErrorPropertyName;
        public float[] mErrorObjValues;
        public long mErrorObjDuration = 0;
        public int mErrorRepectCount = 0;
        public int mErrorRepectMode = ValueAnimator.RESTART;

        /**
         * No-network builder settings, read by inflaterNoNetWorkView and startNoNetWorkAnimator.
         */
        public int mNoNetWorkViewLayoutId = -1;
        public int mNoNetWorkAnimatorViewId = -1;
        public int mNoNetWorkObjAnimatorViewId = -1;
        public long mNoNetWorkDuration = 0;
        public int mNoNetWorkStartValue = 0;
        public int mNoNetWorkEndValue = 0;
        public String mNoNetWorkPropertyName;
        public float[] mNoNetWorkObjValues;
        public long mNoNetWorkObjDuration = 0;
        public int mNoNetWorkRepectCount = 0;                             //设置重复执行的次数
        public int mNoNetWorkRepectMode = ValueAnimator.RESTART;     //设置循环模式

        /**
         * 加载中默认提示文字
         */
        public String mLoadingText = "加载中";

        /**
         * 空数据默认提示文字
         */
        public String mEmptyText = "暂无数据";

        /**
         * 加载错误默认提示文字
         */
        public String mErrorText = "加载失败，请稍后重试";

        /**
         * 无网络默认提示文字
         */
        public String mNoNetWorkText = "网络出问题了";


        /**
         * 重新加载按钮文字
         */
        public String mReloadBtnText = "点击重试";


        /**
         * 空数据图片ID
         */
        public int mEmptyImgId = 2131232507;

        /**
         * 错误图片ID
         */
        public int mErrorImgId = 2131232509;

        /**
         * 无网络图片ID
         */
        public int mNoNetWorkImgId = 2131232512;


        /**
         * 空数据图片是否可见
         */
        public boolean mEmptyImageVisible = true;

        /**
         * 错误图片是否可见
         */
        public boolean mErrorImageVisible = true;

        /**
         * 无网络图片是否可见
         */
        public boolean mNoNetWorkImageVisible = true;

        /**
         * 重新加载按钮是否可见
         */
        public boolean mReloadBtnVisible = true;

        /**
         * 页面背景颜色
         */
        public int mAllPageBackgroundColor = 2131100131;

        /**
         * Tip文字颜色
         */
        public int mAllTipTextColor = 2131100133;

        /**
         * Tip文字大小
         */
        public int mAllTipTextSize = 16;

        /**
         * 加载中文字大小
         */
        public int mLoadingTextSize = 16;

        /**
         * 加载中文字颜色
         */
        public int mLoadingTextColor = 2131100136;

        /**
         * 重新加载文字大小
         */
        public int mReloadBtnTextSize = 16;

        /**
         * 重新加载文字颜色
         */
        public int mReloadBtnTextColor = 2131100126;

        /**
         * 重新加载文字背景图片
         */
        public int mReloadBtnBackgroundResource = -1;

        /**
         * 21 binds only the reload buttons and 20 the whole state containers; see
         * setReloadClickArea.
         */
        public int mReloadClickArea = 21;


        /**
         * 保存自定义状态视图的集合
         */
        public SparseArray<View> mCustomStatusView;

        /**
         * 构造函数
         */
        public Builder() {
            // Custom views here are shared by every instance and sit behind each instance's own
            // map in displayCustomStatusView.
            mCustomStatusView = new SparseArray<>();
        }


        /**
         * Each setter returns the static builder field rather than this, so chaining on a
         * separately created Builder continues on the shared one.
         */
        public Builder setLoadingViewLayoutId(int loadingLayoutId) {
            this.mLoadingViewLayoutId = loadingLayoutId;
            return builder;
        }

        /**
         * 设置加载中默认提示文字
         */
        public Builder setLoadingText(String loadingStr) {
            this.mLoadingText = loadingStr;
            return builder;
        }

        /**
         * 设置空数据默认提示文字
         */
        public Builder setEmptyText(String emptyStr) {
            this.mEmptyText = emptyStr;
            return builder;
        }

        /**
         * 设置加载错误默认提示文字
         */
        public Builder setErrorText(String errorStr) {
            this.mErrorText = errorStr;
            return builder;
        }

        /**
         * 设置网络错误默认提示文字
         */
        public Builder setNoNetWorkText(String noNetWorkStr) {
            this.mNoNetWorkText = noNetWorkStr;
            return builder;
        }

        /**
         * 设置重新加载按钮提示文字
         */
        public Builder setReloadBtnText(String reloadBtnText) {
            this.mReloadBtnText = reloadBtnText;
            return builder;
        }

        /**
         * 设置空数据图片ID
         */
        public Builder setEmptyImgId(int emptyImgId) {
            this.mEmptyImgId = emptyImgId;
            return builder;
        }

        /**
         * 设置错误图片ID
         */
        public Builder setErrorImgId(int errorImgId) {
            this.mErrorImgId = errorImgId;
            return builder;
        }

        /**
         * 设置无网络异常图片ID
         */
        public Builder setNoNetWorkImgId(int noNetWorkImgId) {
            this.mNoNetWorkImgId = noNetWorkImgId;
            return builder;
        }

        /**
         * 设置空数据图片是否可见
         */
        public Builder setEmptyImageVisible(boolean emptyImageVisible) {
            this.mEmptyImageVisible = emptyImageVisible;
            return builder;
        }

        /**
         * 设置加载错误图片是否可见
         */
        public Builder setErrorImageVisible(boolean errorImageVisible) {
            this.mErrorImageVisible = errorImageVisible;
            return builder;
        }

        /**
         * 设置网络异常图片是否可见
         */
        public Builder setNoNetWorkImageVisible(boolean netWorkImageVisible) {
            this.mNoNetWorkImageVisible = netWorkImageVisible;
            return builder;
        }


        /**
         * 设置所有页面背景颜色
         */
        public Builder setAllPageBackgroundColor(int backgroundColor) {
            this.mAllPageBackgroundColor = backgroundColor;
            return builder;
        }


        /**
         * 设置所有页面Tip文本的字体颜色
         */
        public Builder setAllTipTextColor(int loadingColor) {
            this.mAllTipTextColor = loadingColor;
            return builder;
        }



        /**
         * 设置所有页面Tip文本的字体大小
         */
        public Builder setAllTipTextSize(int loadingTextSize) {
            this.mAllTipTextSize = loadingTextSize;
            return builder;
        }

        /**
         * 设置加载中文字大小
         */
        public Builder setLoadingTextSize(int size) {
            this.mLoadingTextSize = size;
            return builder;
        }

        /**
         * 设置加载中文字颜色
         */
        public Builder setLoadingTextColor(int textColorId) {
            this.mLoadingTextColor = textColorId;
            return builder;
        }

        /**
         * 设置刷新文字大小
         */
        public Builder setReloadBtnTextSize(int size) {
            this.mReloadBtnTextSize = size;
            return builder;
        }


        /**
         * 设置刷新文字颜色
         */
        public Builder setReloadBtnTextColor(int textColorId) {
            this.mReloadBtnTextColor = textColorId;
            return builder;
        }

        /**
         * 设置重新加载按钮文字背景图片
         */
        public Builder setReloadBtnBackgroundResource(int drawableId) {
            this.mReloadBtnBackgroundResource = drawableId;
            return builder;
        }


        /**
         * 设置重新加载按钮是否可见
         */
        public Builder setReloadBtnVisible(boolean reloadBtnVisible) {
            this.mReloadBtnVisible = reloadBtnVisible;
            return builder;
        }

        /**
         * Unlike the other setters this returns nothing, so it ends a chain; the value is read as
         * 21 or 20 by setReloadClickArea.
         */
        public final void setReloadClickAreaType(int reloadClickArea){
            this.mReloadClickArea = reloadClickArea;
        }

    }


}
