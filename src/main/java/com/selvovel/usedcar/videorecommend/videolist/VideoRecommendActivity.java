/*
 * Shows a pull-to-refresh list of recommended videos and plays the one in view. onCreate builds a
 * VideoRecommendPresenter over an HttpRequestHelper, wires up the list, then asks for the first
 * page. The View2 methods below fill the adapter and drive the status page. Every load rebuilds
 * its request parameters from the launching Intent's "param" query value. When scrolling settles,
 * or when the row at position 0 attaches, VideoScrollHelper picks the visible item and returns its
 * player, which is kept in videoPlayer for onPause and onResume. Most lifecycle methods call
 * ActivityInstrumentation hooks before and after their super calls.
 */
package com.selvovel.usedcar.videorecommend.videolist;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.extras.recyclerview.PullToRefreshRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.solrino.usedcar.R;
import com.selvovel.agent.ActivityInstrumentation;
import com.selvovel.commonmodules.base.BaseActivity;
import com.selvovel.commonmodules.http.HttpRequestHelper;
import com.selvovel.commonmodules.utils.DensityUtils;
import com.selvovel.commonmodules.view.SystemBarTintManager;
import com.selvovel.support.statuspage.view.StatusPageView;
import com.selvovel.usedcar.videorecommend.player.VideoPlayListener;
import com.selvovel.usedcar.videorecommend.player.VideoPlayerView;
import com.selvovel.usedcar.videorecommend.player.VideoRecommendCallback;
import com.selvovel.usedcar.videorecommend.bean.VideoRecommendItemData;
import com.selvovel.usedcar.videorecommend.helper.LinearLayoutManagerWithScrollTop;
import com.selvovel.usedcar.videorecommend.helper.SpaceItemDecoration;
import com.selvovel.usedcar.videorecommend.helper.VideoScrollHelper;
import com.selvovel.xinplayer.callback.VideoPlayerCallback;
import com.selvovel.xinplayer.core.VideoPlayerManager;
import com.selvovel.xinplayer.core.VideoPlayerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

@NBSInstrumented
public class VideoRecommendActivity extends BaseActivity implements VideoRecommendContract.View2 {

	private View titleView;
	private View bgView;
	private PullToRefreshRecyclerView refreshView;
	private VideoRecommendAdapter adapter;
	/**
	 * Package-private; passed to scrollHelper.playVisibleVideo together with the adapter's data on
	 * each playback request.
	 */
	LinearLayoutManager layoutManager;
	/**
	 * Null until the runnable posted to titleView in initViews runs, because it needs titleBottom
	 * and screenHeight, which are measured after layout.
	 */
	private VideoScrollHelper scrollHelper;
	private VideoRecommendContract.Presenter presenter;
	/**
	 * http请求帮助类
	 */
	private HttpRequestHelper dataSource;
	private VideoPlayListener playListener;

	/**
	 * Player last returned by playVisibleVideo. onPause pauses it and onResume resumes it, and
	 * both skip it while it is null.
	 */
	private VideoPlayerView videoPlayer;
	/**
	 * Screen y of the title bar's bottom edge: a title top at 48 px with a height of 120 px gives
	 * 168.
	 */
	private int titleBottom;
	private int screenHeight;
	/**
	 * Set by scrollToItem before a programmatic scroll. The next idle scroll state passes it to
	 * playVisibleVideo and then clears it.
	 */
	private boolean pendingScrollTop = false;
	public SystemBarTintManager statusBarManager;
	public ActivityInstrumentation instrumentation=new ActivityInstrumentation();

	@Override
	public Object getHostActivity() {
		{
			return getActivity();
		}
	}

	/**
	 * Order matters here. The presenter must exist before initViews, because the refresh listeners
	 * call it. The status page is attached and given its no-network content before the first load
	 * asks for page one with refresh true.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		if (instrumentation!=null){
			instrumentation.onCreateBefore(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_recommend);
		setStatusBarTint(true);
		dataSource = new HttpRequestHelper(getApplicationContext());
		presenter = new VideoRecommendPresenter(this, dataSource);
		titleView = findViewById(R.id.vg_video_rec_title);
		bgView = findViewById(R.id.v_video_rec_bg);
		refreshView = (PullToRefreshRecyclerView) findViewById(R.id.ptr_video_recommend);
		final ViewGroup loadingViewPage = (ViewGroup) findViewById(R.id.vg_loading);
		findViewById(R.id.imgBtBack).setOnClickListener(this);
		StatusPage.attach(loadingViewPage);
		initViews();
		showNoNetView();
		presenter.loadVideoList(getRequestParams(), true);
		// When the content root is a ContentFrameLayout, the same instrumentation object is stored
		// on it.
		View aview=findViewById(android.R.id.content);
		if (aview instanceof ContentFrameLayout){
			((ContentFrameLayout) aview).b=instrumentation;
		}
		if (instrumentation!=null){
			instrumentation.onCreateAfter();
		}
	}

	/**
	 * Sets the status page's no-network image, texts and button. Only the nonet_reload button
	 * acts, asking again for the first page; empty_reload does nothing.
	 */
	private void showNoNetView() {
		setNoNetViewContent(com.selvovel.commonmodules.R.drawable.nonet_nonet, "网络开小差了", "别紧张，试试看刷新页面", "刷新");
		StatusPage.setOnStatusClickListener(new StatusPageView.StatusPageListener() {
			@Override
			public void onStatusViewClick(View view, int code) {
				switch (view.getId()) {
					case com.selvovel.commonmodules.R.id.empty_reload:

						break;
					case com.selvovel.commonmodules.R.id.nonet_reload:
						presenter.loadVideoList(getRequestParams(), true);

						break;
					default:
						break;

				}
			}

		});

	}

	/**
	 * 将 "param" 参数中 talkCarParam 对象的非空字段作为请求参数
	 */
	private HashMap<String, String> getRequestParams() {
		// The map is rebuilt on each call, so every load rereads the Intent. Example: param
		// {"talkCarParam":{"a":"1","b":""}} yields {a=1}. If param is not JSON or lacks
		// talkCarParam, the exception is printed and the map comes back empty.
		HashMap<String, String> params = new HashMap<String, String>();
		if (getIntent() != null && getIntent().getData() != null &&
				!TextUtils.isEmpty(getIntent().getData().getQueryParameter("param"))) {
			try {
				JSONObject jsonObject = NBSJSONObjectInstrumentation.init(getIntent().getData().getQueryParameter("param"));
				JSONObject talkCarParam = jsonObject.getJSONObject("talkCarParam");
				Iterator<String> iterator = talkCarParam.keys();
				while (iterator.hasNext()) {
					final String key = iterator.next();
					final String value = talkCarParam.optString(key);
					if (!TextUtils.isEmpty(value)) {
						params.put(key, value);
					}
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		return params;
	}

	/**
	 * Builds the callbacks handed to the adapter: attaching a player to an item container,
	 * scrolling to an item, and reacting to play-state changes.
	 */
	private void createVideoListener() {
		playListener = new VideoPlayListener() {

			@Override
			public void attachToNormalWindow(ViewGroup flContainer, String videoUrl, VideoRecommendItemData videoItem, VideoPlayerCallback callback, VideoRecommendCallback recommendCallback, int position) {
				if (TextUtils.isEmpty(videoUrl)) {
					return;
				}
				// Reuses a player already in the container, found by the videoplayer id, so
				// rebinding does not add a second one. The VideoPlayerCallback is set only when
				// the view is created, while the recommend callback, path, cars, thumbnail and
				// title are refreshed on every call.
				VideoPlayerView mVideoView = (VideoPlayerView) flContainer.findViewById(R.id.videoplayer);
				if (mVideoView == null) {
					mVideoView = new VideoPlayerView(VideoRecommendActivity.this);
					mVideoView.setId(R.id.videoplayer);
					mVideoView.setCallBack(callback);
					RelativeLayout.LayoutParams lpMVideoView = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					lpMVideoView.addRule(RelativeLayout.CENTER_IN_PARENT);
					mVideoView.setLayoutParams(lpMVideoView);
					flContainer.addView(mVideoView);
				}
				mVideoView.setRecommendCallback(recommendCallback);
				mVideoView.setVideoPath(videoUrl);
				mVideoView.setRecommendCars(videoItem.getRecommend_car());
				mVideoView.setVideoThumb(videoItem.getVideo_img());
				mVideoView.setVideoTitleText(videoItem.getSub_title());
				Log.e("VideoRecommendActivity", "attatchToNormalWindow----position = " + position + "; mVideoView = " + mVideoView.hashCode());
			}

			@Override
			public void scrollToItem(int position) {
				// Raised before the list call, so the idle state that ends this scroll passes true
				// to playVisibleVideo.
				pendingScrollTop = true;
				((RecyclerView) refreshView
						.getRefreshableView()).d(position);
			}

			@Override
			public void onPlayStateChanged(int position, int mCurrentViewPlayState) {
				// State 1 drops the translucent tinted status bar and 0 restores it; any other
				// value leaves the bar unchanged.
				if (mCurrentViewPlayState == 1) {
					setStatusBarTint(false);
				} else if (mCurrentViewPlayState == 0) {
					setStatusBarTint(true);
				}
			}

		};
	}

	/**
	 * Must run after the presenter and the views are set, since the listeners call presenter and
	 * the posted runnable reads titleView. List items are spaced by 11 dp converted to pixels.
	 */
	public void initViews() {
		createVideoListener();
		adapter = new VideoRecommendAdapter(getActivity(), null);
		layoutManager = new LinearLayoutManagerWithScrollTop(VideoRecommendActivity.this);
		((RecyclerView) refreshView.getRefreshableView()).setLayoutManager(layoutManager);
		((RecyclerView) refreshView.getRefreshableView()).a(new SpaceItemDecoration(DensityUtils.dip2px(getActivity(), 11.0F)));
		((RecyclerView) refreshView.getRefreshableView()).setAdapter(adapter);
		refreshView.setPullToRefreshOverScrollEnabled(true);
		// Mode BOTH enables both refresh gestures. Callback a reloads with refresh true, which
		// replaces the adapter's data in showVideoList; b loads with false, which appends.
		refreshView.setMode(PullToRefreshBase.Mode.BOTH);
		refreshView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
					@Override
					public void a(
							PullToRefreshBase<RecyclerView> refreshView) {
						presenter.loadVideoList(getRequestParams(), true);
					}

					@Override
					public void b(
							PullToRefreshBase<RecyclerView> refreshView) {
						presenter.loadVideoList(getRequestParams(), false);
					}
				});
		adapter.setVideoPlayListener(playListener);
		// Posted so it runs after layout, when the title's screen position and height are known;
		// scrollHelper is created only here.
		titleView.post(new Runnable() {
			@Override
			public void run() {
				screenHeight = VideoPlayerUtils.getScreenHeight(VideoRecommendActivity.this);
				int[] location = new int[2];
				titleView.getLocationOnScreen(location);
				titleBottom = location[1] + titleView.getHeight();
				scrollHelper = new VideoScrollHelper(R.id.fl_video_rec_item, titleBottom, screenHeight);

			}
		});
		((RecyclerView) refreshView
				.getRefreshableView()).a(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				Log.e("VideoRecommendActivity", "=========");
				Log.e("VideoRecommendActivity", "newState=" + newState);
				// Only the idle state triggers playback, so the visible video is picked once
				// scrolling settles rather than on every scroll step. The pending flag is consumed
				// here.
				switch (newState) {
					case RecyclerView.SCROLL_STATE_IDLE:
						videoPlayer = scrollHelper.playVisibleVideo(getApplicationContext(), layoutManager, adapter.getDataList(), pendingScrollTop);
						if (pendingScrollTop) {
							pendingScrollTop = false;
						}
						break;

				}

			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// The background's parent is then scrolled by the same dy, so the background moves
				// with the list: a dy of 30 scrolls the parent 30 px too.
				Log.e("VideoRecommendActivity", "onScrolled--dx=" + dx + "; dy=" + dy + "; recyclerView.canScrollVertically(-1)=" + recyclerView.canScrollVertically(-1));
				((View) bgView.getParent()).scrollBy(0, dy);
				Log.e("VideoRecommendActivity", "onScrolled--v_video_rec_bg.getTop()=" + bgView.getTop());
				Log.e("VideoRecommendActivity", "onScrolled--v_video_rec_bg.getBottom()=" + bgView.getBottom());
				Log.e("VideoRecommendActivity", "onScrolled==================");
			}
		});
		((RecyclerView) refreshView.getRefreshableView())
				.a(new RecyclerView.OnChildAttachStateChangeListener() {
					// When the row at position 0 attaches, playback is posted to titleView. This
					// queues it behind the earlier runnable that creates scrollHelper, so the
					// first video can start without any scroll.
					@Override
					public void a(View view) {
						/**第一个视频被加载的时候*/
						if (getPosition(view) == 0) {
							titleView.post(new Runnable() {
								@Override
								public void run() {
									videoPlayer = scrollHelper.playVisibleVideo(getApplicationContext(), layoutManager, adapter.getDataList(), pendingScrollTop);
								}
							});
						}
					}

					@Override
					public void b(View view) {

					}

					private int getPosition(View view) {
						return refreshView.getRefreshableView()
								.g(view);
					}
				});

	}

	/**
	 * Only the back button is handled; the NBS enter and exit calls bracket every click.
	 */
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v,this);
		switch (v.getId()) {
			case R.id.imgBtBack:
				onBackPressed();
				break;
		}
		NBSActionInstrumentation.onClickEventExit();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Releases player state through the static VideoPlayerManager after the activity is destroyed.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		VideoPlayerManager.release();
 		if (instrumentation!=null){
			instrumentation.onDestroy();
		}
	}

	/**
	 * Status 10 is set with the content kept visible during loading; hideLoadingState sets status
	 * 11.
	 */
	@Override
	public void showLoadingState() {
		StatusPage.setIsShowContentViewInLoadingValue(true);
		StatusPage.setStatus(10);
	}

	@Override
	public void hideLoadingState() {
		StatusPage.setStatus(11);
	}

	@Override
	public void onBackPressed() {
		// Back is ignored while VideoPlayerManager disallows it; otherwise finish follows the
		// default back handling.
		if (!VideoPlayerManager.isBackAllowed()) return;
		super.onBackPressed();
		finish();
	}

	@Override
	public void showVideoList(ArrayList<VideoRecommendItemData> objects, boolean isRefresh) {
		// An isRefresh of true replaces the adapter's data, while false appends the new page.
		refreshView.j();
		if (isRefresh) {
			adapter.setDataList(objects);
		} else {
			adapter.addDataList(objects);
		}
	}

	/**
	 * 加载结束
	 */
	@Override
	public void onLoadFinished() {
		refreshView.j();
		// Status 14 is set only when the list has no rows after loading; an adapter that is still
		// null also counts as empty.
		if (adapter == null || adapter.getDataList().size() == 0) {
			StatusPage.setStatus(14);
		}

	}

	@Override
	public int getItemCount() {
		return adapter.getItemCount();
	}

	/**
	 * Replaces the presenter built in onCreate. The listeners read the field when they fire, so
	 * later loads use the new one.
	 */
	@Override
	public void setPresenter(VideoRecommendContract.Presenter presenter) {
		this.presenter = presenter;
	}

	@Override
	protected void onResume() {
		if (instrumentation!=null){
			instrumentation .onResumeBefore();
		}
		super.onResume();
		// Resumes only the last player picked by scrollHelper, after super.onResume.
		if (videoPlayer != null) {
			videoPlayer.resume();
		}
		if (instrumentation!=null){
			instrumentation.onResumeAfter();
		}

	}

	@Override
	protected void onPause() {
		if (instrumentation!=null){
			instrumentation.onPauseBefore();
		}
		super.onPause();
		if (videoPlayer != null) {
			videoPlayer.pause();
		}
		if (instrumentation!=null){
			instrumentation.onPauseAfter();
		}
	}

	/**
	 * Acts only above API 19; below that, nothing changes. true sets FLAG_TRANSLUCENT_STATUS and
	 * tints the bar with color_29b0ff, creating the tint manager on first use. false clears the
	 * flag and disables the tint if a manager exists.
	 */
	private void setStatusBarTint(boolean hasBgColor) {
		if (Build.VERSION.SDK_INT > 19) {
			Window window = getActivity().getWindow();
			if (hasBgColor) {
				window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				if (statusBarManager == null) {
					statusBarManager = new SystemBarTintManager(getActivity());
				}
				statusBarManager.setTintEnabled(true);
				statusBarManager.setTintResource(R.color.color_29b0ff);
			} else {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				if (statusBarManager != null) {
					statusBarManager.setTintEnabled(false);
				}
			}
		}
	}

	/**
	 * Returns this, typed as BaseActivity, for calls that need the activity instance.
	 */
	public BaseActivity getActivity() {
		return this;
	}

	@Override
	public void onStart() {
		if (instrumentation!=null){
			instrumentation.onStartBefore();
		}
		super.onStart();
		if (instrumentation!=null){
			instrumentation.onStartAfter();
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
		// The instrumentation receives the Intent before the launch.
		if (instrumentation!=null){
			instrumentation.startActivityForResult(intent);
		}
		super.startActivityForResult(intent, requestCode, options);
	}
}
