/*
 * Drives the on-screen controls of a video player as a RelativeLayout laid over it. bindPlayer
 * stores an IXinVideoPlayer, and the player's callbacks (status, screen mode, network, progress)
 * then toggle overlays: loading views, error and network prompts, the query window, segment-end
 * buttons, and the definition and check-item side panels. A MyHandler holding the controller
 * weakly runs timed work, such as auto-hiding the bars, the slow-network Toast and clearing the
 * definition-switch text. Fields such as currentScreenState, mShowing, mDragging, hasLocked and
 * the segment fields (endTime, curentVideoIndex, sumVideoCount) are read by show/hide, progress
 * and click paths. bindPlayer must run before any callback that touches mPlayer.
 */
package com.solrino.usedcar.videoplaylib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.selvovel.agent.utils.NetWorkUtils;
import com.solrino.usedcar.R;
import com.selvovel.xinplayer.VideoMediaManager;
import com.selvovel.xinplayer.listener.IVideoPlayer;
import com.selvovel.xinplayer.view.IVideoController;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

/**
 * The controller listens to its own seek bar, to every clickable child (onClick dispatches by view
 * id) and to the custom seek bar's point-toast callback (showToast), so all user input meets here.
 */
public class XinMediaController extends RelativeLayout implements IVideoController, IMediaController,
		SeekBar.OnSeekBarChangeListener, View.OnClickListener, XinCustomSeekBar.ToastCallBack {

	/**
	 * Message codes for MyHandler: 1 hides the controls, 3 clears toastShowing, 4 restores the
	 * small player and hides the definition text, 5 only hides that text. show() and showToast()
	 * send 1 after 5 s as the auto-hide timer.
	 */
	private final static int CENTER_IMG_LOADING_WIFI_DIS = 1;
	private static final int IS_SET_DEFINITION_LOADING_DISSMISS_TIME_DIS = 3;
	private static final int RESET_ERRORTOAST_DEF = 4;
	private static final int ERRORTOAST_DEF_BUFFERING_DISS_BACK = 5;

	/**
	 * Built in initView; every delayed controller message is posted here, so hide() and
	 * unbindPlayer() cancel pending work through it.
	 */
	public MyHandler myHandler;

	/**
	 * Keeps the controller behind a WeakReference so a delayed message still queued cannot keep
	 * the view alive; a message arriving after the controller is collected is dropped by the null
	 * check in handleMessage.
	 */
	public static class MyHandler extends Handler {
		public WeakReference<XinMediaController> mXinMediaController;

		public MyHandler(XinMediaController media) {
			mXinMediaController = new WeakReference<XinMediaController>(media);
		}

		@Override
		public void handleMessage(Message msg) {
			XinMediaController media = mXinMediaController.get();
			if (media != null) {
				switch (msg.what) {
				case CENTER_IMG_LOADING_WIFI_DIS:
					media.hide();
					break;
				// Only resets the flag; the point toast view itself keeps its visibility.
				case IS_SET_DEFINITION_LOADING_DISSMISS_TIME_DIS:
					media.toastShowing = false;
					break;
				// -1 is the slow-network message queued by showCenterView;
				// CENTER_IMG_LOADING_WIFI_DIS is the auto-hide sent by show and showToast.
				case -1:
					Toast.makeText(media.mContext, "当前网络差，请耐心等待...", Toast.LENGTH_SHORT).show();
					break;
				// Returns the player to its normal small mode before hiding the definition-loading
				// text.
				case RESET_ERRORTOAST_DEF:
					if (media.mPlayer != null) {
						media.mPlayer.smallBackNormal();
					}
					media.tv_definition_loading.setVisibility(View.GONE);
					break;
				case ERRORTOAST_DEF_BUFFERING_DISS_BACK:
					media.tv_definition_loading.setVisibility(View.GONE);
					break;
				default:
					break;
				}

			}
		}
	}

	public Context mContext;
	public AudioManager am;
	public View mPlace_holder;
	public RelativeLayout rl_mediacontrol_root;// 整个播放控制View
	public XinCustomSeekBar mCustomSeekBar;

	/**
	 * Set only by bindPlayer; most methods below dereference it without a null check, so they
	 * depend on bindPlayer having run.
	 */
	public IXinVideoPlayer mPlayer;//播放核心
	public TextView tvCurrentTime, tvTotalTime;
	public TextView tvCarname;

	/**
	 * Last positive duration reported by onVideoProgress, returned by getDuration().
	 */
	public long mDuration;// 视频总时间
	/**
	 * True while show() has laid the bars out; hide() does nothing unless it is true, and setShow
	 * can force it.
	 */
	public boolean mShowing;
	/**
	 * While true, onVideoProgress returns at once so playback updates don't fight the user's
	 * thumb, and hide() refuses to hide.
	 */
	public boolean mDragging = false;

	public String mCarId;

	public ImageView imgBack, ivFullScreen;
	public ViewGroup ss;
	public ImageView startView, mute, img_center_start, iv_video_lock;
	public View view_full_bottom;
	public LinearLayout ll_multi_controller, ll_multi_top;

	public ImageView subImage_back;// 自检页面返回按钮

	public ViewGroup repeatvideolly, upvideolly, nextvideolly;
	public ViewGroup repeatvideowhole, upvideowhole, nextvideowhole;
	public RelativeLayout subsectionController;
	public TextView upvideo, repeatvieo, nextvideo; // 全屏上一视频 重播本视频 下一个按钮
	public TextView tv_definition_loading;
	public TextView tv_nextVideoDescribe, tv_upVideoDescribe, tv_repeatDes;
	public String upVideoDescribe;// 上一视频描述
	public String nextVideoDescribe;// 下一视频描述
	public String currentVideoDescribe;// 当前视频描述
	public LinearLayout medialineleft, medialineright;

	public XinLoading mXinLoading;// 圆圈loading
	public XinLoadingDefaultView mXinLoadingDefault;// 音响loading
	public XinNetworkToast mXinErrorToast;// 错误toast
	public XinNetworkToast mXinNetworkToast;// 流量询问页面
	public QueryWindow mQueryWIndow;// querywindow

	public TextView tvToast;
	public List<PointDataBean> mPointDataBeanList;
	public boolean toastShowing = false;
	/**
	 * Compared with the position passed to showToast; an equal value means the existing toast is
	 * re-shown without being laid out again.
	 */
	public int currentToastPosition = -1;

	public LinearLayout ll_right_choose;
	public View view_definition_left;
	public LinearLayout ll_definition_list;// 清晰度显示容器
	public ViewGroup sv_check;
	public LinearLayout ll_check_list;
	public TextView tv_definition;
	public TextView tv_check;
	//检测项显示
	public List<CheckVideoItemBean> mCheckVideos;
	/**
	 * Index in mCheckVideos of the highlighted check item; set by showCheckChooseAndHideOther and
	 * read by freshCheckPoint.
	 */
	public int currentCheckId;

	/**
	 * Entries are kept in VideoUriManager index order, so get(getCurrentDefinition()) is the label
	 * of the current definition.
	 */
	public List<TextView> mDefinitionViewList;// 放清晰度TV链表

	/**
	 * Millisecond position of the most recent point toast; tapping the toast seeks there.
	 */
	public long currentSeekMill = 0;

	public String errorToast_normalscreen = "当前网络不可用，请检测网络设置";
	public String errorToast_smallscreen = "网络中断";

	public LinearLayout ll_flow_prompt;
	public RelativeLayout rl_flow_prompt;

	/**
	 * Set in onChangeScreenStatus: 0 portrait, 1 full screen, 2 small screen. Full-screen-only
	 * controls, prompt choice and system UI flags all branch on it.
	 */
	public int currentScreenState = 0; // 默认为竖屏
	/**
	 * When both sizes are zero or less, addNetWorkInquryScreen shows the plain XinNetworkToast;
	 * otherwise it shows the QueryWindow with these sizes.
	 */
	public long fluent_size = 0;// 全屏描述流畅视频大小
	public long hd_size = 0;// 高清视频大小

	public VideoUriManager mVideoUriManager;// 视频链接管理器
	public int curentVideoIndex = 1;// 当前视频的位置。从 1 到 sumVideoCount
	public int sumVideoCount;// 分段视频总数
	/**
	 * When positive, onVideoProgress pauses at this position and shows the segment-end buttons;
	 * the seek helpers set it to 0 to leave segment mode.
	 */
	public long endTime;// 每一段视频的结束时间

	/**
	 * Toggled by the lock button; in full screen a locked controller only flashes the lock icon
	 * and keeps the bars hidden.
	 */
	public boolean hasLocked = false; // 锁屏标记

	/**
	 * Returns 0 when no manager has been set, which matches the first definition index.
	 */
	public int getCurrentDefinition() {
		return mVideoUriManager !=null ?mVideoUriManager.getCurrentDefinition() :0;
	}

	/**
	 * Set false when a definition switch starts and true in onVideoDefinitionSwitched; show()
	 * returns early while it is false.
	 */
	public boolean videoview_fast = true;
	/**
	 * True after the user pauses with the play button; checkNetwork then ignores no-network and
	 * non-wifi events so no prompt covers a paused video.
	 */
	public boolean activePause = false;
	public int categoryType = 0;
	/**
	 * For a flaw clip, the progress bar and times are shown relative to mStartTime over
	 * mDuringTime rather than the whole file.
	 */
	public boolean mIsFlawVideo = false;
	public long mStartTime = 0;
	public long mEndTime = 0;
	public long mDuringTime = 0;
	/**
	 * Guards showCenterView so only the first visible loading view starts the 5 s slow-network
	 * timer.
	 */
	public boolean isMonitor = false;

	public MakePointInterface mMakePointCallBack;// 回调方法

	public String mCarName;// 车名

	public View vProgressDialog;
	/**
	 * While true, onVideoProgress leaves the seek bar alone; set by setSeekBarProgress(int) and
	 * cleared by updatePlayerSeekTo.
	 */
	public boolean isSetSeekBarProgress = false;

	public XinMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public XinMediaController(Context context) {
		super(context);
		initView(context);
	}

	public XinMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * All three constructors end here. The context, audio manager (taken from the application
	 * context) and handler are stored before the views are looked up.
	 */
	public final void initView(Context context) {
		mContext = context;
		am = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		myHandler = new MyHandler(this);
		initControllerView();
	}

	public String TAG = "XinVideoPlayer";

	@Override
	public View bindPlayer(IVideoPlayer player) {
		mPlayer = (IXinVideoPlayer) player;
		initMuteBackground();
		return this;
	}

	@Override
	public void onChangeVideoStatus(IVideoPlayer player, int old_status, int new_status) {
		switch (new_status) {
		case 0:
			//渲染尚未开始时显示圆圈loading
			if (!VideoMediaManager.instance().isRenderingStart()) {
				if (mXinLoading == null) {
					mXinLoading = new XinLoading(mContext);
				}
				img_center_start.setVisibility(View.GONE);
				showCenterView(mXinLoading, VISIBLE);
			}
			img_center_start.setVisibility(View.GONE);
			break;
		case 2:// 开始播放
			if (mMakePointCallBack != null) {
				mMakePointCallBack.startPlay(mPlayer.getCurrentPosition());
			}
			// showCenterView returns on null, so hiding loading views that were never created is
			// harmless.
			showCenterView(mXinLoading, GONE);
			showCenterView(mXinLoadingDefault, GONE);
			startPlay();
			img_center_start.setVisibility(View.GONE);
			break;
		case 3:// 缓冲开始
			if (VideoMediaManager.instance().isRenderingStart()) {
				if (mXinLoadingDefault == null) {
					mXinLoadingDefault = new XinLoadingDefaultView(mContext);
				}
				// The buffering view is not drawn over the center start button.
				if (img_center_start.getVisibility() != VISIBLE) {
					showCenterView(mXinLoadingDefault, VISIBLE);
				}
			}
			if(mMakePointCallBack != null){
				mMakePointCallBack.onLoading(true);
			}
			break;
		case 4:// 缓冲结束
			if(mMakePointCallBack != null){
				mMakePointCallBack.onLoading(false);
			}
			
			showCenterView(mXinLoadingDefault, GONE);
			break;
		case 5:
			if (mMakePointCallBack != null) {
				mMakePointCallBack.pausePlay(mPlayer.getCurrentPosition());
			}
			onPause();//暂停UI
			break;
		case 6:// 播放完成
			// When the repeat overlay is already up with the subsection controller, completion is
			// ignored so that no second repeat screen appears while a segment request is loading.
			if(isRepeatVideoButtonShow()){//避免分段播放结束，请求上一条或者重播或者下一条的loading时候出现重播按钮
				break;
			}
			showCenterView(mXinLoadingDefault, GONE);
			ll_right_choose.setVisibility(GONE);
			// More than one segment shows the up/repeat/next choices. A single video shows only
			// repeat, hides the control bar and forces mShowing false, because hideSubsectionUi
			// just called show().
			if (sumVideoCount>1) {
				showSubsectionUI();
			} else {
				hideSubsectionUi();
				setSubsectionControllerShow(VISIBLE);
				setRepeatVideollyShow(VISIBLE);
				showMediaController(GONE);
				setShow(false);
			}
			if (mMediaControllerActBack != null) {
				mMediaControllerActBack.onCompletion(mPlayer.getCurrentScreenState());
			}
			onPause();
			break;
		case 7:// 出错时按无网络处理
			// Errors go through the no-network path: unless the user paused, the error toast
			// appears.
			ll_right_choose.setVisibility(GONE);
			checkNetwork(-1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onChangeScreenStatus(IVideoPlayer player, int old_status, int new_status) {
		switch (new_status) {
		case 1:// 全屏
			currentScreenState = 1;
			errorToastSetting();

			// Skipped after completion (state 6) so the end overlay isn't covered by the bar.
			if (mPlayer.getCurrentState() != 6) {
				show();
			}
			if (!TextUtils.isEmpty(mCarName)) {
				tvCarname.setText("检测视频：" + mCarName);
			}

			// The definition label appears only when a URI manager is set and setVideoUriManager
			// has built its list.
			if (mVideoUriManager != null && ll_definition_list.getChildCount()>0) {
				tv_definition.setVisibility(VISIBLE);
				tv_definition.setText(getCurrentDefinitionTitle());
			}else{
				tv_definition.setVisibility(GONE);
			}
			// 横向图标变化
			ivFullScreen.setVisibility(GONE);
			ivFullScreen.setImageResource(2131231809);
			if (mCheckVideos != null && ll_check_list.getChildCount() >  0) {
				tv_check.setVisibility(VISIBLE);
			}
			break;
		case 2:// 小屏
			// Leaving for small screen while the repeat overlay is up reports a completion in
			// small mode (2) to the action callback.
			if (repeatvideowhole.getVisibility() == View.VISIBLE) {
				mMediaControllerActBack.onCompletion(2);
			}
			currentScreenState = 2;
			errorToastSetting();
			ll_multi_controller.setVisibility(GONE);
			iv_video_lock.setVisibility(GONE);
			showMuteIcon(GONE);
			ll_multi_top.setVisibility(View.GONE);
			view_full_bottom.setVisibility(GONE);
			ll_right_choose.setVisibility(GONE);
			tv_definition_loading.setVisibility(View.GONE);
			subImage_back.setVisibility(GONE);
			tv_definition.setVisibility(View.GONE);
			tv_check.setVisibility(View.GONE);
			break;
		case 0:// 竖屏
			// Only one overlay's back button is hidden here, checked in order: a visible error
			// toast, then the query window, then the network toast.
			if (mXinErrorToast != null && mXinErrorToast.getVisibility() == View.VISIBLE) {
				mXinErrorToast.setBackButtonVisible(GONE);
			} else if (mQueryWIndow != null) {
				mQueryWIndow.setBackButtonVisible(GONE);
			}else if(mXinNetworkToast!=null){
				mXinNetworkToast.setBackButtonVisible(GONE);
			}
			currentScreenState = 0;
			errorToastSetting();
			systemUiVisibility(false);
			if (mPlayer.getCurrentState() != 6) {
				show();
			}
			ivFullScreen.setVisibility(View.VISIBLE);
			ivFullScreen.setImageResource(2131231823);

			ll_multi_top.setVisibility(View.GONE);
			view_full_bottom.setVisibility(GONE);
			subImage_back.setVisibility(GONE);
			mCustomSeekBar.showAllPoint(View.GONE);
			iv_video_lock.setVisibility(GONE);

			// A flow prompt left over from small screen is swapped for the full inquiry screen
			// when returning to portrait, since addNetWorkInquryScreen shows the flow prompt only
			// in small mode.
			if (old_status == 2 && rl_flow_prompt.getVisibility() == View.VISIBLE) {
				rl_flow_prompt.setVisibility(View.GONE);
				addNetWorkInquryScreen(new NetWorkCallBack());
			}
			tv_definition.setVisibility(View.GONE);
			tv_check.setVisibility(View.GONE);
			ll_right_choose.setVisibility(GONE);
			tv_definition_loading.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		setMuteBackground(SharedPreferenceHelper.getSharedBooleanValue(mContext, "mute"));
	}
	
	/**
	 * Re-styles the error toast for the current screen mode, but only while it is visible.
	 */
	public final void errorToastSetting() {
		if (mXinErrorToast != null && mXinErrorToast.getVisibility() == View.VISIBLE) {
			toastSetting();
		}
	}
	
	/**
	 * True only when both the repeat block and its parent controller are visible, meaning the
	 * end-of-video overlay is up.
	 */
	public boolean isRepeatVideoButtonShow(){
		return repeatvideowhole.getVisibility() == View.VISIBLE && subsectionController.getVisibility() == View.VISIBLE;
	}
	
	/**
	 * Requires mXinErrorToast to exist. In small screen the touch listener returns false, so a
	 * touch reaches the click listener set in addErrorToast, which enters full screen. In other
	 * modes it returns true and the toast takes the touch itself, with retry enabled and the long
	 * title.
	 */
	public final void toastSetting() {
		if (currentScreenState == 1) {
			mXinErrorToast.setBackButtonVisible(VISIBLE);
		} else {
			mXinErrorToast.setBackButtonVisible(GONE);
		}
		if (currentScreenState == 2) {
			mXinErrorToast.setToastTitle(errorToast_smallscreen);
			mXinErrorToast.setClickable(true);
			mXinErrorToast.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return false;
				}
			});
			mXinErrorToast.setToastLeftImage(true);
			mXinErrorToast.setNoButton();
			mXinErrorToast.setBottomTimeText(true, tvCurrentTime.getText().toString());
		} else {
			mXinErrorToast.setToastTitle(errorToast_normalscreen);
			mXinErrorToast.setClickable(true);
			mXinErrorToast.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					return true;
				}
			});
			mXinErrorToast.setToastLeftImage(false);
			mXinErrorToast.setRetryEnable(true);
			mXinErrorToast.setBottomTimeText(false, null);
		}
	}

	/**
	 * Returns early only when locked and asked to show. The flag change is posted, so it reads
	 * currentScreenState when it runs, not when called. mContext must be an Activity. Full screen
	 * gets immersive sticky flags; other modes keep the layout full screen with a light status bar
	 * on API 23+.
	 */
	public void systemUiVisibility(final boolean bShow) {
		if (isLock() && bShow) {
			return;
		}
		post(new Runnable() {

			@Override
			public void run() {
				Activity activity = (Activity) mContext;
				View decorView = activity.getWindow().getDecorView();
				if (currentScreenState != 1) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
					} else {
						decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
					}
				} else {
					decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
				}
			}
		});

	}

	@Override
	public boolean onChangedNetWork(int newNetType) {
		return checkNetwork(newNetType);
	}

	@Override
	public void onVideoProgress(int percent, long currentPosition, long duration) {
		if (mDragging) {
			return;
		}
		if (duration>0) {
			mDuration = duration;
			// Both the segment end and the flaw end can pause playback here; if both are set and
			// passed, the pause and callback run twice in the same tick.
			if (endTime > 0 && (currentPosition) >= endTime) {
				mPlayer.subsectionPause();
				showSubsectionUI();
				if (mMediaControllerActBack != null) {
					mMediaControllerActBack.onCompletion(currentScreenState);
				}
			}
			if (mEndTime > 0 && (currentPosition) >= mEndTime) {
				mPlayer.subsectionPause();
				showSubsectionUI();
				if (mMediaControllerActBack != null) {
					mMediaControllerActBack.onCompletion(currentScreenState);
				}
			}
			// The check highlight follows playback only while the check panel is open.
			if (ll_right_choose.getVisibility()==VISIBLE&&sv_check.getVisibility()==VISIBLE) {
				freshCheckPoint(currentPosition);
			}
			if (mCustomSeekBar.mSeekBar != null && duration > 0) {
				long pos1 = 1000L * currentPosition / duration;
				if (!isSetSeekBarProgress && currentPosition > 0) {
					if (mIsFlawVideo) {
						mCustomSeekBar.mSeekBar.setProgress((int) (1000L * (currentPosition - mStartTime) / mDuringTime));
						mCustomSeekBar.mSeekBar.setSecondaryProgress(0);
					} else {
						mCustomSeekBar.mSeekBar.setProgress((int) pos1);
						mCustomSeekBar.mSeekBar.setSecondaryProgress(percent * 10);
					}
					mCustomSeekBar.updatePointVisible(currentPosition, (int)duration/1000 * 25);
				}
			}
			if (mIsFlawVideo) {
				setTvCurrentTime((int) (currentPosition - mStartTime), (int) mDuringTime);
			} else {
				setTvCurrentTime((int) currentPosition, (int) duration);
			}
		}
	}

	/**
	 * Requires mCheckVideos to be set. Example: highlighted item 2, item 3 begins at 60000,
	 * position 60500, so the panel is rebuilt on item 3.
	 */
	public final void freshCheckPoint(long currentPosition) {
		if (currentCheckId < mCheckVideos.size() -1&& currentPosition > mCheckVideos.get(currentCheckId+1).tab_video_begin_time) {
			showCheckChooseAndHideOther();
		}
	}

	/**
	 * Recomputes the segment buttons. Example: index 2 of 3 shows up, repeat and next; index 3 of
	 * 3 shows up and repeat. Category 0 falls back to repeat alone, but another category with one
	 * segment shows none. The repeat description stays visible only when an up or next block is
	 * also shown, because setRepeatVideollyShow hides it and the others show it.
	 */
	public void updateSubsectionUI() {
		setNextVideollyShow(GONE);
		setRepeatVideollyShow(GONE);
		setUpVideollyShow(GONE);
		if (categoryType == 0) {
			if (curentVideoIndex == 1 && sumVideoCount > curentVideoIndex) {
				setRepeatVideollyShow(VISIBLE);
				setNextVideollyShow(VISIBLE);
			} else {
				if (curentVideoIndex > 1 && sumVideoCount > curentVideoIndex) {
					setNextVideollyShow(VISIBLE);
					setRepeatVideollyShow(VISIBLE);
					setUpVideollyShow(VISIBLE);
				} else {
					if (curentVideoIndex > 1 && sumVideoCount == curentVideoIndex) {
						setRepeatVideollyShow(VISIBLE);
						setUpVideollyShow(VISIBLE);
					} else {
						setRepeatVideollyShow(VISIBLE);
					}

				}
			}
		} else {
			if (curentVideoIndex == 1 && sumVideoCount > curentVideoIndex) {
				setRepeatVideollyShow(VISIBLE);
				setNextVideollyShow(VISIBLE);
			} else {
				if (curentVideoIndex > 1 && sumVideoCount > curentVideoIndex) {
					setNextVideollyShow(VISIBLE);
					setRepeatVideollyShow(VISIBLE);
					setUpVideollyShow(VISIBLE);
				} else {
					if (curentVideoIndex > 1 && sumVideoCount == curentVideoIndex) {
						setRepeatVideollyShow(VISIBLE);
						setUpVideollyShow(VISIBLE);
					}
				}
			}
		}

	}

	/**
	 * 显示分段播放视频结束controller
	 */
	public void showSubsectionUI() {
		// Starts from the hidden state; hideSubsectionUi also calls show(), so the mute icon and
		// bars are hidden again right after it. The button choice then repeats the same table as
		// updateSubsectionUI.
		hideSubsectionUi();
		setVideoDescribe(upVideoDescribe, nextVideoDescribe, currentVideoDescribe);
		showMuteIcon(GONE);
		hideBottomController(GONE);
		setSubsectionControllerShow(VISIBLE);
		if (categoryType == 0) {
			if (curentVideoIndex == 1 && sumVideoCount > curentVideoIndex) {
				setRepeatVideollyShow(VISIBLE);
				setNextVideollyShow(VISIBLE);
			} else {
				if (curentVideoIndex > 1 && sumVideoCount > curentVideoIndex) {
					setNextVideollyShow(VISIBLE);
					setRepeatVideollyShow(VISIBLE);
					setUpVideollyShow(VISIBLE);
				} else {
					if (curentVideoIndex > 1 && sumVideoCount == curentVideoIndex) {
						setRepeatVideollyShow(VISIBLE);
						setUpVideollyShow(VISIBLE);
					} else {
						setRepeatVideollyShow(VISIBLE);
					}

				}
			}
		} else {
			if (curentVideoIndex == 1 && sumVideoCount > curentVideoIndex) {
				setRepeatVideollyShow(VISIBLE);
				setNextVideollyShow(VISIBLE);
			} else {
				if (curentVideoIndex > 1 && sumVideoCount > curentVideoIndex) {
					setNextVideollyShow(VISIBLE);
					setRepeatVideollyShow(VISIBLE);
					setUpVideollyShow(VISIBLE);
				} else {
					if (curentVideoIndex > 1 && sumVideoCount == curentVideoIndex) {
						setRepeatVideollyShow(VISIBLE);
						setUpVideollyShow(VISIBLE);
					}
				}
			}
		}

	}

	/**
	 * 隐藏分段视频播放器结束controller(重播，上一段，下一段点击后)
	 */

	public void hideSubsectionUi() {
		// Hides the segment-end overlay, then calls show(), which may do nothing because of its
		// own early returns.
		setSubsectionControllerShow(GONE);
		setNextVideollyShow(GONE);
		setRepeatVideollyShow(GONE);
		setUpVideollyShow(GONE);
		show();
	}

	public void addNetWorkInquryScreen(XinNetworkToast.NetWorkCallBack netWorkCallBack) {
		// Small screen only shows the inline flow prompt and returns without hiding the controls.
		// Otherwise the plain network toast or the QueryWindow is built once and reused, and
		// netWorkCallBack is only used when the toast is first created.
		if (currentScreenState == 2) {
			rl_flow_prompt.setVisibility(View.VISIBLE);
			return;
		} else {
			if (fluent_size <= 0 && hd_size <= 0) {
				if (mXinNetworkToast == null) {
					mXinNetworkToast = new XinNetworkToast(mContext);
					mXinNetworkToast.setRetryEnable(false);
					//没有重试，只有询问
					mXinNetworkToast.setToastTitle("您正在使用非wifi网络, 播放将产生流量费用");
					mXinNetworkToast.setNetWorkCallBack(netWorkCallBack);
					if(currentScreenState == 1){
						mXinNetworkToast.setBackButtonVisible(VISIBLE);
					}else{
						mXinNetworkToast.setBackButtonVisible(GONE);
					}
					FrameLayout.LayoutParams queryParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
					this.addView(mXinNetworkToast, queryParams);
				}
			}else{
				if (mQueryWIndow == null) {
					mQueryWIndow = new QueryWindow(mContext);
					mQueryWIndow.setVideoSize(fluent_size, hd_size);
					mQueryWIndow.setOnQueryButtonPressedListener(new QueryWindow.QueryWindowButtonPress() {

						@Override
						public void onQueryButtonPressed(int triger) {
							// Choosing either option marks this car as approved, so a later
							// non-wifi event in checkNetwork returns true without asking again.
							VideoGlobal.playEnvironmentRecord.put(mCarId, true);
							if(mMakePointCallBack!=null){
								mMakePointCallBack.onQueryWindowButtonPressed(triger);
							}
							removeView(mQueryWIndow);
							// Choice 0 picks the 4G URL and definition 0; choice 1 picks the wifi
							// URL and the last definition index. Each applies only when that URL
							// is non-null.
							if (triger == 0) {
								if( mVideoUriManager.getUrlFor4G() != null){
									mVideoUriManager.setCurrentDefinition(0);
									mPlayer.setVideoPath(mVideoUriManager.getUrlFor4G());
								}
							} else if (triger == 1) {
								if( mVideoUriManager.getUrlForWifi() !=null){
									mVideoUriManager.setCurrentDefinition(mVideoUriManager.getVideoUriList().size() - 1);
									mPlayer.setVideoPath(mVideoUriManager.getUrlForWifi());
								}
							}
							mPlayer.invokeParentStart();
							mQueryWIndow = null;
						}

						@Override
						public void onBackButtonPressed() {
							mPlayer.onBackFullScreen();
						}
					});
					FrameLayout.LayoutParams queryParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
					this.addView(mQueryWIndow, queryParams);
					if(currentScreenState == 1){
						mQueryWIndow.setBackButtonVisible(VISIBLE);
					}else{
						mQueryWIndow.setBackButtonVisible(GONE);
					}
				}else{
					mQueryWIndow.setVideoSize(fluent_size, hd_size);
					if(currentScreenState == 1){
						mQueryWIndow.setBackButtonVisible(VISIBLE);
					}else{
						mQueryWIndow.setBackButtonVisible(GONE);
					}
				}
			}
		}
		hide();
	}

	public void addErrorToast(XinNetworkToast.NetWorkCallBack netWorkCallBack) {
		// Removes the query window and network toast first so only the error toast remains. The
		// toast is created once and later re-shown and brought to the front.
		if (mQueryWIndow != null) {
			removeView(mQueryWIndow);
			mQueryWIndow = null;
		}
		if (mXinNetworkToast != null) {
			removeView(mXinNetworkToast);
			mXinNetworkToast = null;
		}
		
		if (mXinErrorToast == null) {
			mXinErrorToast = new XinNetworkToast(mContext);
			mXinErrorToast.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (currentScreenState == 2) {
						enterFullScreen();
					}
				}
			});
			toastSetting();
			mXinErrorToast.setNetWorkCallBack(netWorkCallBack);
			FrameLayout.LayoutParams queryParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
			this.addView(mXinErrorToast, queryParams);
		} else {
			toastSetting();
			mXinErrorToast.setVisibility(View.VISIBLE);
			bringChildToFront(mXinErrorToast);
		}
		hide();
	}

	/**
	 * 展示中间loading
	 * 
	 * @param view
	 * @param visibility
	 */
	public void showCenterView(View view, int visibility) {

		if (view == null) {
			return;
		}
		
		if (visibility == View.VISIBLE && !isMonitor) {
			isMonitor = true;
			if (!myHandler.hasMessages(-1)) {
				myHandler.sendEmptyMessageDelayed(-1, 5 * 1000);
			}
		} else if (visibility != View.VISIBLE) {
			isMonitor = false;
			myHandler.removeMessages(-1);
		}

		// 加入view到Relativelayout
		if (view.getParent() == null) {
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			lp.addRule(RelativeLayout.CENTER_IN_PARENT);
			this.addView(view, lp);
		}
		view.setVisibility(visibility);
	}

	@Override
	public void unbindPlayer(IVideoPlayer player) {
		//移除定时器
		if (lockedHandle != null && lockedRunable != null) {
			lockedHandle.removeCallbacks(lockedRunable);
		}
		//移除网络差提示
		myHandler.removeMessages(-1);
	}
	
	public boolean isLock(){
		return hasLocked;
	}

	@Override
	public void onVideoDefinitionSwitched() {
		videoview_fast = true;
		SpannableStringBuilder style = new SpannableStringBuilder();
		String currentDefinitionTitle = getCurrentDefinitionTitle();
		style.append("已为您切换至");
		style.append(currentDefinitionTitle);
		style.setSpan(new ForegroundColorSpan(Color.parseColor("#f85d00")), 6, currentDefinitionTitle.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv_definition_loading.setText(style);
		myHandler.removeMessages(ERRORTOAST_DEF_BUFFERING_DISS_BACK);
		myHandler.sendEmptyMessageDelayed(ERRORTOAST_DEF_BUFFERING_DISS_BACK, 3000);
	}

	/**
	 * Stores the points used by showProgressDialog and passes them to the seek bar to draw.
	 */
	public void setPointDataBeanList(List<PointDataBean> mPointDataBeanList) {
		this.mPointDataBeanList = mPointDataBeanList;
		mCustomSeekBar.setUpPoint(mPointDataBeanList);
	}

	/**
	 * Inflating with attachToRoot true returns this view, so ss is the controller itself, and
	 * views added to ss (like tvToast) are children of this layout.
	 */
	public final void initControllerView() {
		ss = (ViewGroup) LayoutInflater.from(getContext()).inflate(
				2131493577, this, true);
		replaceView();
		startView = (ImageView) ss.findViewById(R.id.imgvideo_player);

		startView.setOnClickListener(this);
		iv_video_lock = (ImageView) ss.findViewById(R.id.iv_videologck);

		rl_flow_prompt = (RelativeLayout) ss.findViewById(R.id.rl_flow_prompt);
		ll_flow_prompt = (LinearLayout) ss.findViewById(R.id.ll_flow_prompt);
		vProgressDialog = findViewById(R.id.v_progress_dialog);
		rl_flow_prompt.setOnClickListener(this);
		ll_flow_prompt.setOnClickListener(this);
		rl_flow_prompt.setVisibility(View.GONE);
		rl_mediacontrol_root = (RelativeLayout) ss.findViewById(R.id.rl_mediacontroller_root);

		ll_right_choose = (LinearLayout) ss.findViewById(R.id.ll_right_choose);
		view_definition_left = ss.findViewById(R.id.view_definition_left);
		ll_definition_list = (LinearLayout) ss.findViewById(R.id.ll_definition_list);
		sv_check = (ViewGroup) ss.findViewById(R.id.sv_check);
		ll_check_list = (LinearLayout) ss.findViewById(R.id.ll_check_list);
		tv_definition = (TextView) ss.findViewById(R.id.tv_definition);
		tv_check = (TextView) ss.findViewById(R.id.tv_check);
		tv_definition_loading = (TextView) ss.findViewById(R.id.tv_definition_loading);
		ll_multi_controller = (LinearLayout) ss.findViewById(R.id.ll_multi_controller);
		ll_multi_top = (LinearLayout) ss.findViewById(R.id.ll_multi_top);
		view_full_bottom = ss.findViewById(R.id.view_full_bottom);
		imgBack = (ImageView) ss.findViewById(R.id.img_backarrow);
		tvCurrentTime = (TextView) ss.findViewById(R.id.tv_currenttime);
		tvTotalTime = (TextView) ss.findViewById(R.id.tv_totaltime);
		ivFullScreen = (ImageView) ss.findViewById(R.id.img_tofully);

		mCustomSeekBar = (XinCustomSeekBar) ss.findViewById(R.id.seekbar_schedulebar);
		mute = (ImageView) ss.findViewById(R.id.img_mute);
		img_center_start = (ImageView) ss.findViewById(R.id.img_center_start);
		mPlace_holder = ss.findViewById(R.id.v_place_holder);
		// Progress and thumb-drag events come back to onProgressChanged, onStartTrackingTouch and
		// onStopTrackingTouch.
		mCustomSeekBar.mSeekBar.setOnSeekBarChangeListener(this);
		mCustomSeekBar.setToastCallBack(this);
		imgBack.setOnClickListener(this);
		ivFullScreen.setOnClickListener(this);
		tv_definition.setOnClickListener(this);
		tv_check.setOnClickListener(this);
		view_definition_left.setOnClickListener(this);
		mute.setOnClickListener(this);
		img_center_start.setOnClickListener(this);
		mCustomSeekBar.setmMediaController(this);
		iv_video_lock.setOnClickListener(this);
		initUpNextRepeatVideoView();
	}

	/**
	 * 设置视频类型
	 * 
	 * @param Type
	 */
	public void setVideoCategoryType(int Type) {
		categoryType = Type;
	} 

	/**
	 * 设置分段视频的结束时间、索引和视频总数量
	 * 
	 * @param start
	 * @param end
	 *            本段结束时间
	 * @param index
	 * @param sum
	 *            标记播放分段视频的索引和视频总数量
	 */

	public void setVideoStartEndTime(long start, long end, int index, int sum) {
		endTime = end;
		curentVideoIndex = index;
		sumVideoCount = sum;
	}

	/**
	 * 设置当前视频的大小
	 * 
	 * @param size0
	 *            流畅
	 * @param size1
	 *            高清
	 */
	public void setVideoSize(long size0, long size1) {
		// Read by addNetWorkInquryScreen to choose between the plain toast and the QueryWindow.
		fluent_size = size0;
		hd_size = size1;
	}

	/**
	 * 视频描述
	 * 
	 * @param upVideoDescribe
	 * @param nextVideoDescribe
	 * @param currentVideoDescribe
	 */
	public void setVideoDescribe(String upVideoDescribe, String nextVideoDescribe, String currentVideoDescribe) {
		// Stores the three descriptions and writes them into the segment-end views at once.
		this.upVideoDescribe = upVideoDescribe;
		this.nextVideoDescribe = nextVideoDescribe;
		this.currentVideoDescribe = currentVideoDescribe;
		tv_upVideoDescribe.setText(this.upVideoDescribe);
		tv_nextVideoDescribe.setText(this.nextVideoDescribe);
		tv_repeatDes.setText(this.currentVideoDescribe);
	}

	/**
	 * 设置车名 显示为 检测视频：XXX
	 * 
	 * @param carName 车名
	 */

	public void setCarName(String carName) {
		// Only stored; the title text is set from it when show() or full screen runs.
		mCarName = carName;
	}

	/**
	 * 清空车名
	 */
	public void clearCarName() {
		tvCarname.setText("");
		ll_multi_top.setVisibility(View.GONE);
	}

	/**
	 * 设置车ID
	 */
	public void setCarId(String mCarId) {
		this.mCarId = mCarId;
	}
 
	/**
	 * 初始化上一个、重播、下一个view
	 */
	public final void initUpNextRepeatVideoView() {
		subsectionController = (RelativeLayout) ss.findViewById(R.id.subsection_controller);
		subImage_back = (ImageView) ss.findViewById(R.id.image_back);
		tvCarname = (TextView) ss.findViewById(R.id.tv_controller_carname);// 车名
		upvideo = (TextView) ss.findViewById(R.id.tv_video_up);// 上一视频控制器
		nextvideo = (TextView) ss.findViewById(R.id.tv_video_next);// 下一视频控制器
		repeatvieo = (TextView) ss.findViewById(R.id.tv_video_repeat);// 重复视频控制器

		upvideolly = (ViewGroup) ss.findViewById(R.id.ll_video_up);// 上一个视频
		repeatvideolly = (ViewGroup) ss.findViewById(R.id.ll_video_repeat);// 重复本次视频
		nextvideolly = (ViewGroup) ss.findViewById(R.id.ll_video_next);// 下一个视频

		upvideowhole = (ViewGroup) ss.findViewById(R.id.ll_video_up_complete);// 上一个视频整个模块
		repeatvideowhole = (ViewGroup) ss.findViewById(R.id.ll_video_repeat_complete);// 重复视频整个模块
		nextvideowhole = (ViewGroup) ss.findViewById(R.id.ll_video_next_complete);// 下一个视频整个模块

		medialineleft = (LinearLayout) ss.findViewById(R.id.media_line_left);
		medialineright = (LinearLayout) ss.findViewById(R.id.media_line_right);

		tv_upVideoDescribe = (TextView) ss.findViewById(R.id.tv_up_describe);
		tv_nextVideoDescribe = (TextView) ss.findViewById(R.id.tv_next_describe);
		tv_repeatDes = (TextView) ss.findViewById(R.id.tv_repeat_describe);

		subImage_back.setOnClickListener(this);
		upvideo.setOnClickListener(this);
		nextvideo.setOnClickListener(this);
		repeatvieo.setOnClickListener(this);
		upvideolly.setOnClickListener(this);
		repeatvideolly.setOnClickListener(this);
		nextvideolly.setOnClickListener(this);
	}

	/**
	 * Before muting, the music-stream volume is saved in VideoGlobal.volume. The platform call
	 * then mutes the whole music stream, and the choice is persisted under "mute".
	 */
	public void setVolumeMute(boolean mute) {
		if (mute) {
			VideoGlobal.volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		}
		am.setStreamMute(AudioManager.STREAM_MUSIC, mute);
		SharedPreferenceHelper.setSharedBooleanValue(mContext, "mute", mute);
	}

	public final void initMuteBackground() {
		// A missing "mute" key is treated as muted, so the first run starts silent and
		// setVolumeMute writes the key.
		if (!SharedPreferenceHelper.hasKey(mContext, "mute")) {
			setMuteBackground(true);
			setVolumeMute(true);
		} else if (SharedPreferenceHelper.getSharedBooleanValue(mContext, "mute")) {
			setMuteBackground(true);
			setVolumeMute(true);
		} else {
			setMuteBackground(false);
			setVolumeMute(false);
		}
	}
 
	public final void setTvCurrentTime(int currentTime, int totalTime) {
		tvCurrentTime.setText(stringForTime(currentTime));
		tvTotalTime.setText(stringForTime(totalTime));
	}

	/**
	 * Formats milliseconds; zero, negative or values of 24 hours or more give "00:00". Example:
	 * 3725000 is 3725 s, shown as 01:02:05; 65000 is shown as 01:05.
	 */
	public static String stringForTime(int timeMs) {
		if (timeMs <= 0 || timeMs >= 24 * 60 * 60 * 1000)
			return "00:00";
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		StringBuilder formatBuilder = new StringBuilder();
		Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());
		if (hours > 0) {
			String result = formatter.format("%02d:%02d:%02d", hours, minutes, seconds).toString();
			try {
				formatter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		} else {
			String result = formatter.format("%02d:%02d", minutes, seconds).toString();
			try {
				formatter.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return result;
		}
	}

	public void hide() {
		// No-op unless the controls are showing and no drag is in progress. Cancels the pending
		// auto-hide along with hiding the bars, mute icon, lock icon and point toast.
		if (mShowing && !mDragging) {
			systemUiVisibility(false);
			showMuteIcon(GONE);
			iv_video_lock.setVisibility(GONE);
			myHandler.removeMessages(CENTER_IMG_LOADING_WIFI_DIS);
			ll_multi_controller.setVisibility(GONE);
			ll_multi_top.setVisibility(GONE);
			if (tvToast != null) {
				tvToast.setVisibility(GONE);
			}
			mShowing = false;
		}
	}

	public boolean isShowing() {
		return mShowing;
	}

	
	 public void show() {
			// 判断下随时会被调用的条件是否满足
			if (img_center_start.getVisibility() == VISIBLE ||!canFast()||isToastShowing()) {
				return;
			}
			//取消锁屏按钮的自动隐藏
			if (lockedHandle != null && lockedRunable != null) {
				lockedHandle.removeCallbacks(lockedRunable);
			}
			
			//小屏或播放完成时不显示控制栏
			if(mPlayer.getCurrentScreenState() == 2 ||this.mPlayer.getCurrentState() == 6 ){
				mShowing = false;
				showMuteIcon(GONE);
				ll_multi_controller.setVisibility(GONE);
				iv_video_lock.setVisibility(GONE);
				subImage_back.setVisibility(GONE);
				if(mPlayer.getCurrentScreenState() == 1){
					subImage_back.setVisibility(VISIBLE);
				}
				mCustomSeekBar.showAllPoint(GONE);
				ll_multi_top.setVisibility(GONE);
				return;
			}
			//锁起来处理
			if (hasLocked && mPlayer.getCurrentScreenState() == 1) {
				if(iv_video_lock.getVisibility() == VISIBLE){
					iv_video_lock.setVisibility(GONE);
				}else{
					iv_video_lock.setVisibility(VISIBLE);
					controllerLockedShow();
				}
				systemUiVisibility(false);
				showMuteIcon(GONE);
				ll_multi_controller.setVisibility(GONE);
				return;
			}else{
				if(mPlayer.getCurrentScreenState() == 1){
					mCustomSeekBar.showAllPoint(VISIBLE);
					mCustomSeekBar.updatePointVisible((int)mPlayer.getCurrentPosition(), (int)mPlayer.getDuration()/1000 * 25);
					iv_video_lock.setVisibility(VISIBLE);
					// title
					if (!TextUtils.isEmpty(mCarName)) {
						tvCarname.setText("检测视频：" + mCarName);
					}
					ll_multi_top.setVisibility(VISIBLE);
					subImage_back.setVisibility(VISIBLE);
					// The bar height follows the design ratio 155/667 of screen width; a 1334 px
					// wide screen gives 310 px.
					int screenWidth = ScreenUtils.getScreenWidth(mContext);
					int height =  screenWidth * 155/667 ;//screenWidth * 155(设计图高度)/ 667(设计图宽度)
					LayoutParams layoutParams = (LayoutParams) ll_multi_controller.getLayoutParams();
					layoutParams.height = height;
					ll_multi_controller.setLayoutParams(layoutParams);
					LayoutParams layoutParams_top = (LayoutParams) ll_multi_top.getLayoutParams();
					layoutParams_top.height = height;
					ll_multi_top.setLayoutParams(layoutParams_top);
				}else{
					int screenWidth = ScreenUtils.getScreenWidth(mContext);
					// Non-full-screen height uses 100/375 of screen width; 1080 px gives 288 px.
					int height =  screenWidth * 100/375 ;//screenWidth * 100(设计图高度)/ 375(设计图宽度)
					LayoutParams layoutParams = (LayoutParams) ll_multi_controller.getLayoutParams();
					layoutParams.height = height;
					ll_multi_controller.setLayoutParams(layoutParams);
					mCustomSeekBar.showAllPoint(GONE);
					ll_multi_top.setVisibility(GONE);
					subImage_back.setVisibility(GONE);
				}

			}
			showMediaController(VISIBLE);
			ll_multi_controller.setVisibility(VISIBLE);
			showMuteIcon(VISIBLE);
			mShowing = true;
			myHandler.removeMessages(CENTER_IMG_LOADING_WIFI_DIS);
			// The 5 s auto-hide is armed only while playing, so a paused video keeps its controls.
			if (this.mPlayer.isPlaying()) {
				final Message msg = myHandler.obtainMessage(CENTER_IMG_LOADING_WIFI_DIS);
				myHandler.sendMessageDelayed(msg, 5 * 1000);// 每次出现控制界面的时候，重设定时器让其隐藏起来
				final Message msg2 = myHandler.obtainMessage(2);
				myHandler.sendMessage(msg2);
			}
			systemUiVisibility(true);
	 }

	/**
	 * Clears both time labels to "00:00" and both seek bar progresses to 0.
	 */
	public void resetAll() {
		setTvCurrentTime(0, 0);
		mCustomSeekBar.mSeekBar.setProgress(0);
		mCustomSeekBar.mSeekBar.setSecondaryProgress(0);
	}

	public void setVideoUriManager(VideoUriManager videoUriManager) {
		// Each build rebuilds both the label list and mDefinitionViewList; a null manager leaves
		// the old list in place. The loop runs from the last index to 0, so the layout shows the
		// highest index on top. Each view is also inserted at position 0 of the list. With three
		// formats the layout order is 2,1,0 and the list order 0,1,2, matching manager indices.
		mVideoUriManager = videoUriManager;
		if (mVideoUriManager != null) {
			final List<VideoFormatBean> videoFormatBeanList = mVideoUriManager.getVideoUriList();
			if (videoFormatBeanList != null && videoFormatBeanList.size()>0) {
				ll_definition_list.removeAllViews();
				if (mDefinitionViewList == null) {
					mDefinitionViewList = new ArrayList<>();
				}
				tv_definition.setText(getCurrentDefinitionTitle());
				mDefinitionViewList.clear();
				TextView definition_textview;
				for (int i = videoFormatBeanList.size() - 1; i >= 0; i--) {
					//新建TextView，显示清晰度
					definition_textview = new TextView(mContext);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtils.dp2px(mContext, 98), DeviceUtils.dp2px(mContext, 41));
					// With more than two formats, only the middle entries get 20 dp top and bottom
					// margins.
					if (videoFormatBeanList.size() > 2 && i > 0 && i < videoFormatBeanList.size() - 1) {
						params.topMargin = DeviceUtils.dp2px(mContext, 20);
						params.bottomMargin = DeviceUtils.dp2px(mContext, 20);
					}
					definition_textview.setLayoutParams(params);
					//设置文本居中
					definition_textview.setGravity(Gravity.CENTER);
					definition_textview.setText(videoFormatBeanList.get(i).getVideo_definition());
					definition_textview.setTextSize(18f);
					definition_textview.setTextColor(Color.parseColor("#f9f9f9"));
					ll_definition_list.addView(definition_textview);
					mDefinitionViewList.add(0, definition_textview);
					final int index = i;
					definition_textview.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							//如果选择是当前清晰度
							if (index == mVideoUriManager.getCurrentDefinition()) {
								return;
							}
							//改变当前清晰度
							mVideoUriManager.setCurrentDefinition(index);
							if (mMakePointCallBack != null) {
								mMakePointCallBack.onDefinitionChanged(index);
							}
							refreshDefinition(videoFormatBeanList.get(index).getVideo_definition());
							//tv_definition控件是标签的控制器是文字，tv_definition_loading是切换时弹的loading 
							tv_definition.setText(getCurrentDefinitionTitle());
							SpannableStringBuilder style = new SpannableStringBuilder();
							mPlayer.switchVideoSource(mVideoUriManager.getCurrentUrl(),mVideoUriManager.getDefinitionSwitchTime());
							tv_definition_loading.setVisibility(View.VISIBLE);
							String text = videoFormatBeanList.get(index).getVideo_definition();
							style.append("正在为您切换");
							style.append(text);
							style.append("视频");
							style.setSpan(new ForegroundColorSpan(Color.parseColor("#f85d00")), 6, text.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							tv_definition_loading.setText(style);
							videoview_fast = false;
							ll_right_choose.setVisibility(View.GONE);
						}
					});
				}
			} else {
				tv_definition.setVisibility(View.GONE);//隐藏控制器
				ll_right_choose.setVisibility(View.GONE);
				ll_definition_list.removeAllViews();
			}
		}
	}
	
	/**
	 * Each check item's view comes from the item layout. Tapping it starts playback if paused,
	 * seeks to the item's begin time and closes the panel. It then leaves segment mode, unless
	 * category 0 has no segment index.
	 */
	public void setVideoCheckManager(List<CheckVideoItemBean> checkvideos) {
		mCheckVideos = checkvideos;
		if (mCheckVideos != null && mCheckVideos.size()>0) {
			ll_check_list.removeAllViews();
			for (int i = 0; i < mCheckVideos.size(); i++) {
				final CheckVideoItemBean checkVideo = mCheckVideos.get(i);
				//新建检测项条目，显示检测项名称
				View check_item_view = LayoutInflater.from(mContext).inflate(2131493517,ll_check_list,false);
				final TextView tv_check_video = (TextView) check_item_view.findViewById(R.id.tv_itemcheck);
				tv_check_video.setText(checkVideo.tab_video_name);
				ll_check_list.addView(check_item_view);
				final int itemIndex = i;
				check_item_view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (mMakePointCallBack != null) {
							mMakePointCallBack.ITEMS_LARGE_SCREEN(itemIndex, tv_check_video.getText().toString());
						}
						if (!mPlayer.isPlaying()) {
							mPlayer.start();
						}
						ll_right_choose.setVisibility(View.GONE);
						mPlayer.seekTo(checkVideo.tab_video_begin_time);
						showCheckViewGrop(View.GONE);
						if (curentVideoIndex==0&&categoryType == 0) {
							return;
						}
							
						seekWithClickToast(checkVideo.tab_video_begin_time);
					}

				});
			}
		} else {
			showCheckViewGrop(View.GONE);
			ll_check_list.removeAllViews();
			ll_right_choose.setVisibility(View.GONE);
		}
	}

	/**
	 * 刷新切换过的清晰度字体效果
	 * 
	 * @param definition_displaystr
	 */
	public final void refreshDefinition(String definition_displaystr) {
		if (mDefinitionViewList != null && mDefinitionViewList.size() != 0) {
			for (int i = 0; i < mDefinitionViewList.size(); i++) {
				if (!definition_displaystr.equals(mDefinitionViewList.get(i).getText().toString())) {
					mDefinitionViewList.get(i).setTextColor(Color.parseColor("#ffffff"));
					mDefinitionViewList.get(i).setBackgroundColor(Color.parseColor("#00ffffff"));
				} else {
					mDefinitionViewList.get(i).setTextColor(Color.parseColor("#f85d00"));
					mDefinitionViewList.get(i).setBackgroundResource(2131232539);
				}
			}
		}
	}
	
	/**
	 * Returns null when there is no manager or list; the list is indexed directly by the current
	 * definition.
	 */
	public String getCurrentDefinitionTitle(){
		if (mVideoUriManager != null && mVideoUriManager.getVideoUriList()!=null) {
			return mVideoUriManager.getVideoUriList().get(mVideoUriManager.getCurrentDefinition()).getVideo_definition();
		} else {
			return null;
		}
	}

	public boolean isSetSeekBarProgress() {
		return isSetSeekBarProgress;
	}

	/**
	 * Only sets the flag that stops onVideoProgress from moving the bar.
	 */
	public void setSeekBarProgress(boolean progress) {
		this.isSetSeekBarProgress = progress;
	}

	/**
	 * Starts an externally driven seek preview: marks dragging so playback updates stop, moves the
	 * bar and refreshes the preview. updatePlayerSeekTo finishes it.
	 */
	public void setSeekBarProgress(int progress) {
		mDragging = true;
		isSetSeekBarProgress = true;
		mCustomSeekBar.mSeekBar.setProgress(progress);
		updateSeekBarByProgress();

	}
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (mDragging) {
			updateSeekBarByProgress();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		mCustomSeekBar.mSeekBar.setThumb(getResources().getDrawable(2131232684));
		mDragging = true;
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		mCustomSeekBar.mSeekBar.setThumb(getResources().getDrawable(2131232683));
		mDragging = false;
		int seekPosition = (int) (mCustomSeekBar.mSeekBar.getProgress() / 1000.0f * this.mPlayer.getDuration());
		//告诉监听者 开始拖动进度条
		if (mMediaControllerActBack != null) {
			setSeekBarProgressDrag(seekPosition);
		}
		
		// 1 快进，2 快退
		if (mIsFlawVideo) {
			int time = (int) (mCustomSeekBar.mSeekBar.getProgress() / 1000.0f * mDuringTime + mStartTime);
			mPlayer.fastForwardOrRewindListener(time >mPlayer.getCurrentPosition()? 1 : 2);
			mPlayer.seekTo(time);
		} else {
			mPlayer.fastForwardOrRewindListener(seekPosition >mPlayer.getCurrentPosition()? 1 : 2);
			mPlayer.seekTo(seekPosition);
		}
		if (mPlayer.getCurrentState() == 5) {
			startView.setBackgroundResource(2131232677);
			mPlayer.start();
		}
		show();
		gonevProgressDialog();
		if (mMakePointCallBack != null) {
			mMakePointCallBack.seekToPlay(seekPosition);
		}
	}
	/**
	 * 隐藏进度条，缓冲中时显示中间loading
	 */
	public void gonevProgressDialog() {
		if (vProgressDialog!= null) {
			vProgressDialog.setVisibility(View.GONE);
		}
		if (mPlayer.getCurrentState() == 3) {
			showCenterView(mXinLoadingDefault, View.VISIBLE);
		}
	}

	/**
	 * Ends the seek started by setSeekBarProgress(int): starts playback if needed, clears both
	 * drag flags, then seeks with the same conversion as onStopTrackingTouch.
	 */
	public void updatePlayerSeekTo() {
		if (!mPlayer.isPlaying()) {
			startView.setBackgroundResource(2131232677);
			mPlayer.start();
		}
		mDragging = false;
		isSetSeekBarProgress = false;
		
		int seekPosition = (int) (mCustomSeekBar.mSeekBar.getProgress() / 1000.0f * this.mPlayer.getDuration());
		
		//回调告诉开始拖动了
		if (mMediaControllerActBack != null) {
			setSeekBarProgressDrag(seekPosition);
		}
		if (mIsFlawVideo) {
			int time  = (int) (mCustomSeekBar.mSeekBar.getProgress() / 1000.0f * mDuringTime + mStartTime);
			mPlayer.fastForwardOrRewindListener(time >mPlayer.getCurrentPosition()? 1 : 2);
			mPlayer.seekTo(time);
		} else {
			mPlayer.fastForwardOrRewindListener(seekPosition >mPlayer.getCurrentPosition()? 1 : 2);
			mPlayer.seekTo(seekPosition);
		}
		show();
		gonevProgressDialog();
	}

	public void enterFullScreen() {
		mPlayer.onStartFullScreen();
	}

	public final void enterNormalScreen() {
		mPlayer.onBackFullScreen();
	}

	private void setExitFullScreenState(int visibility) {
		ivFullScreen.setVisibility(visibility);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.img_center_start) {
			if(mMakePointCallBack != null){
				mMakePointCallBack.startButtonPressed();
			}
			mPlayer.start();
		} else if (id == R.id.imgvideo_player) {
			if (mPlayer.isPlaying()) {
				mPlayer.pause();
				activePause = true;
				startView.setBackgroundResource(2131232676);
				show();
			} else {
				startView.setBackgroundResource(2131232677);
				activePause = false;
				mPlayer.start();
				show();
			}
		} else if (id == R.id.ll_flow_prompt) {
			rl_flow_prompt.setVisibility(View.GONE);
			mPlayer.invokeParentStart();
		} else if (id == R.id.img_tofully) {
			System.out.println("start full");
			if (mMakePointCallBack != null) {
				mMakePointCallBack.enlargeVideo(mCarId,mPlayer.getCurrentState());
			}
			
			// The full-screen button toggles only between portrait (0) and full screen (1); in
			// small screen only the callback runs.
			if (currentScreenState == 0) {
				enterFullScreen();
			} else if (currentScreenState == 1) {
				enterNormalScreen();
			}
		} else if (id == R.id.image_back || id == R.id.img_backarrow) {
			enterNormalScreen();
		} else if (id == R.id.tv_definition) {
			showDefinitionChooseAndHideOther();
			refreshDefinition(tv_definition.getText().toString());
			// 显示调节清晰度界面
			myHandler.removeMessages(CENTER_IMG_LOADING_WIFI_DIS);
			final Message msg = myHandler.obtainMessage(CENTER_IMG_LOADING_WIFI_DIS);
			myHandler.sendMessageDelayed(msg, 5 * 1000);// 每次出现控制界面的时候，重设定时器让其隐藏起来
		} else if (id == R.id.tv_check) {
			showCheckChooseAndHideOther();
			if (mMakePointCallBack != null) {
				mMakePointCallBack.ChangeCheckItem(mCarId,mPlayer.getCurrentState());
			}
		} else if (id == R.id.view_definition_left) {
			ll_right_choose.setVisibility(View.GONE);
		} else if (id == R.id.img_mute) {
			if (mMakePointCallBack != null) {
				// All three reads return the old value, because only setVolumeMute writes the
				// preference, so each call gets the same flipped value.
				mMakePointCallBack.muteChanged(!SharedPreferenceHelper.getSharedBooleanValue(mContext, "mute"));
			}
			setMuteBackground(!SharedPreferenceHelper.getSharedBooleanValue(mContext, "mute"));
			setVolumeMute(!SharedPreferenceHelper.getSharedBooleanValue(mContext, "mute"));
		} else if (id == R.id.tv_video_up || id == R.id.ll_video_up) {
			hideSubsectionUi();
			if (mMakePointCallBack != null) {
				mMakePointCallBack.subsectionUpVideo();
			}
		} else if (id == R.id.tv_video_next || id == R.id.ll_video_next) {
			hideSubsectionUi();
			if (mMakePointCallBack != null) {
				mMakePointCallBack.subsectionNextVideo();
			}
		} else if (id == R.id.tv_video_repeat || id == R.id.ll_video_repeat) {
			hideSubsectionUi();

			if (mMakePointCallBack != null) {
				// Reports a full-video repeat (true) only after completion with no segments; any
				// other repeat is reported as false.
				if (mPlayer.getCurrentState() == 6 && sumVideoCount == 0) {
					mMakePointCallBack.RepeactVideo(true);
				} else {
					mMakePointCallBack.RepeactVideo(false);
				}
			}
			// For a segment (positive endTime) it only hides the overlay; otherwise it restarts
			// playback and hides the center button. A flaw clip then seeks to its start.
			if (endTime>0) {
				hideSubsectionUi();
			}else{
				mPlayer.start();
				img_center_start.setVisibility(View.GONE);
			}
			if (mIsFlawVideo) {
				mPlayer.seekTo(mStartTime);
			}
		} else if (id == R.id.iv_videologck) {
			// Unlocking shows the controls again. Locking hides them, then shows only the lock
			// icon and arms its 3 s hide.
			if (hasLocked) {
				iv_video_lock.setBackgroundResource(2131232674);
				hasLocked = false;
				openLockedView();
			} else {
				iv_video_lock.setBackgroundResource(2131232675);
				hasLocked = true;
				lockView();
				iv_video_lock.setVisibility(VISIBLE);
				controllerLockedShow();
			}
		}
	}

	//一旦锁屏自动隐藏
	public Handler lockedHandle = new Handler();
	/**
	 * Hides the lock icon only if the controller is still locked when it fires.
	 */
	public Runnable lockedRunable = new Runnable() {

		@Override
		public void run() {
			if (isLock()) {
				iv_video_lock.setVisibility(GONE);
			}
		}
	};
	/**
	 * Arms the lock-icon hide 3 s later; show() cancels it when it runs.
	 */
	public final void controllerLockedShow() {
		lockedHandle.postDelayed(lockedRunable,3000);
	}
	public final void openLockedView() {
		show();
	}

	public final void lockView() {
		hide();
	}

	/**
	 * A prepared player is started and then sought; otherwise the start position goes to
	 * start(time) so playback begins there.
	 */
	public final void skipTimeForSeek(long time) {
		if (VideoMediaManager.instance().isPrepared()) {
			mPlayer.start();
			mPlayer.seekTo(time);
		} else {
			mPlayer.start(time);
		}
		img_center_start.setVisibility(View.GONE);
	}

	public void playAtTime(long time) {
		hideSubsectionUi();
		skipTimeForSeek(time);
	}

	/**
	 * Returns false when a prompt was shown or the event was ignored because the user paused.
	 * Codes 1–3 return true when this car was already approved, with the error toast hidden and a
	 * pending restore (message 4) cancelled. Code -101 removes every prompt, restarting playback
	 * once for each one removed, and clears the approval. Unknown codes return true.
	 */
	public boolean checkNetwork(int event) {
		switch (event) {
		case -1:// 无网络
			if (mPlayer !=null && activePause) {
				return false;
			}
			VideoGlobal.playEnvironmentRecord.put(mCarId, false);
			addErrorToast(new NetWorkCallBack());
			return false;
		case 1:
		case 2:
		case 3:// 非wifi网络，询问是否继续播放
			if (mPlayer !=null&& activePause) {
				return false;
			}
			if (myHandler.hasMessages(RESET_ERRORTOAST_DEF)) {
				myHandler.removeMessages(RESET_ERRORTOAST_DEF);
			}
		
			if (mXinErrorToast != null && mXinErrorToast.getVisibility() == View.VISIBLE) {
				mXinErrorToast.setVisibility(View.GONE);
			}
			if (VideoGlobal.playEnvironmentRecord.get(mCarId) != null && VideoGlobal.playEnvironmentRecord.get(mCarId) ==true) {
				return true;
			}
			addNetWorkInquryScreen(new NetWorkCallBack());
			return false;
		case -101:// 移除所有提示并恢复播放
			if (rl_flow_prompt != null && rl_flow_prompt.getVisibility() == View.VISIBLE) {
				rl_flow_prompt.setVisibility(View.GONE);
				mPlayer.start();
			}
			if (mXinErrorToast != null && mXinErrorToast.getVisibility() == View.VISIBLE) {
				mXinErrorToast.setVisibility(View.GONE);
				mPlayer.start();
			}
			if (mQueryWIndow != null) {
				removeView(mQueryWIndow);
				mQueryWIndow = null;
				mPlayer.start();
			}
			if (mXinNetworkToast != null) {
				removeView(mXinNetworkToast);
				mXinNetworkToast = null;
				mPlayer.start();
			}
			VideoGlobal.playEnvironmentRecord.put(mCarId, false);
			return true;
		default:
			return true;
		}
	}

	/**
	 * The query window and network toast count whenever they exist, since they are removed rather
	 * than hidden; the flow prompt and error toast count only while visible.
	 */
	public boolean isToastShowing() {
		if ((rl_flow_prompt != null && rl_flow_prompt.getVisibility() == View.VISIBLE) || (mXinErrorToast != null && mXinErrorToast.getVisibility() == View.VISIBLE) || mQueryWIndow != null || mXinNetworkToast != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * While the controls are up, the auto-hide is cancelled so they stay on a paused video.
	 * Otherwise they are shown, except in small screen.
	 */
	public void onPause() {
		startView.setBackgroundResource(2131232676);
		if (mShowing) {
			myHandler.removeMessages(CENTER_IMG_LOADING_WIFI_DIS);
		} else {
			if (currentScreenState != 2) { // 非小屏时展开控制栏
				show();
			}else{
				hide();
			}

		}
	}

	public void startPlay() {
		startView.setBackgroundResource(2131232677);
	}

	@Override
	public void showToast(PointDataBean mPointDataBean, int currentToastPosition) {
		myHandler.removeMessages(CENTER_IMG_LOADING_WIFI_DIS);
		myHandler.sendEmptyMessageDelayed(CENTER_IMG_LOADING_WIFI_DIS, 5000);
		currentSeekMill = mPointDataBean.getMillTime();
		if (currentToastPosition == this.currentToastPosition) {
			if (!toastShowing) {
				tvToast.setVisibility(View.VISIBLE);
				toastShowing = true;
			}
			return;
		}
		if (tvToast != null) {
			tvToast.setText(mPointDataBean.getToastText());
			int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			tvToast.measure(widthSpec, heightSpec);
			int measuredWidth = tvToast.getMeasuredWidth();
			int measuredHeight = tvToast.getMeasuredHeight();
			addToastToParent(measuredWidth, measuredHeight, mPointDataBean.getX());
			toastShowing = true;
		} else {
			tvToast = new TextView(mContext);
			tvToast.setOnClickListener(new OnClickListener() {

				// Tapping the toast hides it, resumes playback and seeks to the remembered point;
				// with an action callback set it also leaves segment mode first.
				@Override
				public void onClick(View v) {
					if (mMediaControllerActBack != null) {
						seekWithClickToast(currentSeekMill);
					}
					tvToast.setVisibility(View.GONE);
					toastShowing = false;
					mPlayer.start();
					mPlayer.seekTo(currentSeekMill);
				}
			});
			tvToast.setText(mPointDataBean.getToastText());
			tvToast.setPadding(DeviceUtils.dp2px(mContext, 18), DeviceUtils.dp2px(mContext, 8), DeviceUtils.dp2px(mContext, 18), DeviceUtils.dp2px(mContext, 8));
			tvToast.setTextSize(DeviceUtils.dp2px(mContext, 5));
			tvToast.setGravity(Gravity.CENTER);
			Drawable right = getResources().getDrawable(2131232533);
			right.setBounds(0, 0, DeviceUtils.dp2px(mContext, 14), DeviceUtils.dp2px(mContext, 14));
			tvToast.setCompoundDrawables(null, null, right, null);
			tvToast.setCompoundDrawablePadding(DeviceUtils.dp2px(mContext, 6));
			tvToast.setBackgroundResource(2131232793);
			int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			tvToast.measure(widthSpec, heightSpec);
			int measuredWidth = tvToast.getMeasuredWidth();
			int measuredHeight = tvToast.getMeasuredHeight();
			addToastToParent(measuredWidth, measuredHeight, mPointDataBean.getX());
			toastShowing = true;
			ss.addView(tvToast);
		}
	}

	/**
	 * Uses the longer screen side as width and the shorter as height. The left edge clamps to the
	 * parent when x minus half the width is negative. Example: x 500, width 300 gives a left
	 * margin of 400. The top margin is the short side minus 58 dp minus the toast height.
	 */
	public final void addToastToParent(int measuredWidth, int measuredHeight, int x) {
		LayoutParams layoutParams_tvToast = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		int screenHeight = ScreenUtils.getScreenHeight(mContext);
		int screenWidth = ScreenUtils.getScreenWidth(mContext);
		int max = 0;
		int min = 0;
		if (screenHeight > screenWidth) {
			max = screenHeight;
			min = screenWidth;
		} else {
			max = screenWidth;
			min = screenHeight;
		}
		if (x - measuredWidth / 2 < 0) {
			layoutParams_tvToast.leftMargin = 0;
			layoutParams_tvToast.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if ((x + measuredWidth / 2) > DeviceUtils.dp2px(mContext, max)) {
			layoutParams_tvToast.rightMargin = 0;
			layoutParams_tvToast.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {
			layoutParams_tvToast.leftMargin = x - measuredWidth / 3;
			layoutParams_tvToast.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		layoutParams_tvToast.topMargin = min - DeviceUtils.dp2px(mContext, 58) - measuredHeight;
		tvToast.setLayoutParams(layoutParams_tvToast);
		tvToast.setVisibility(View.VISIBLE);
	}

	@Override
	public long getDuration() {
		return mDuration;
	}

	@Override
	public int getCurrentScreenState() {
		return mPlayer.getCurrentScreenState();
	}

	/**
	 * 根据播放时间查找所在的检测项，没有检测项时返回-1
	 */
	public final int getVideoIdByTime(int time) {
		if (mCheckVideos != null && mCheckVideos.size() != 0) {
			for (int i = 1; i < mCheckVideos.size(); i++) {
				CheckVideoItemBean checkVideo = mCheckVideos.get(i);
				if (checkVideo.tab_video_end_time < 0) {
					boolean beforeNext = mCheckVideos.size() - 1 <= i || mCheckVideos.get(i + 1).tab_video_begin_time > time;
					if (time >= checkVideo.tab_video_begin_time && beforeNext) {
						return i;
					}
				} else if (time >= checkVideo.tab_video_begin_time && time < checkVideo.tab_video_end_time) {
					return i;
				}
			}
			return 0;
		}
		return -1;
	}

	/**
	 * Toggles the whole control root, not just the bottom bar.
	 */
	public void showMediaController(int visibility) {
		rl_mediacontrol_root.setVisibility(visibility);
	}

	/**
	 * Handles the prompt buttons. continuePlay approves the car and prefers the 4G URL at
	 * definition 0 before starting. reload restarts only when the network type is neither -1 nor
	 * 0, and assumes the error toast exists.
	 */
	public class NetWorkCallBack implements XinNetworkToast.NetWorkCallBack {

		@Override
		public void continuePlay() {
			removeView(mXinNetworkToast);
			mXinNetworkToast = null;
			VideoGlobal.playEnvironmentRecord.put(mCarId, true);
			if (mVideoUriManager != null && mVideoUriManager.getUrlFor4G() != null) {
				mVideoUriManager.setCurrentDefinition(0);
				mPlayer.setVideoPath(mVideoUriManager.getUrlFor4G());
			}
			mPlayer.invokeParentStart();
		}

		@Override
		public void cancelPlay() {
			removeView(mXinNetworkToast);
			mXinNetworkToast = null;
		}

		@Override
		public void reload() {
			int type = NetWorkUtils.getCurrentNetworkType(mContext);
			if (type != -1 && type != 0) {
				mPlayer.start();
				mXinErrorToast.setVisibility(View.GONE);
			}
		}

		@Override
		public void onToastBackButtonPressed() {
			mPlayer.onBackFullScreen();
		}

	}

	public void setShow(boolean b) {
		mShowing = b;
	}

	/**
	 * Requires setVideoUriManager to have built the list; colours the current definition and
	 * closes the check list in the same side panel.
	 */
	public final void showDefinitionChooseAndHideOther() {
		hide();
		mDefinitionViewList.get(mVideoUriManager.getCurrentDefinition()).setTextColor(Color.parseColor("#f85d00"));
		ll_right_choose.setVisibility(View.VISIBLE);
		ll_definition_list.setVisibility(View.VISIBLE);
		showCheckViewGrop(View.GONE);
	}



	/**
	 * 展示检测项选择
	 */
	public final void showCheckChooseAndHideOther() {
		// Closes the bars, then picks the item for the current position and highlights it. The
		// scroll offset is the last row's height times the index, assuming equal rows: 120 px rows
		// and index 3 give 360.
		hide();
		int idByTime = getVideoIdByTime((int) mPlayer.getCurrentPosition());
		if (idByTime<0) {
			return;
		}
		currentCheckId = idByTime;
		mCheckVideos.get(idByTime).isselect = true;
		int lastHeight = 0;
		for (int i = 0; i < ll_check_list.getChildCount(); i++) {
			View view = ll_check_list.getChildAt(i);
			lastHeight = view.getHeight();
			TextView tvItemCheck = (TextView) view.findViewById(R.id.tv_itemcheck);
			ImageView iv_check_selected = (ImageView)view.findViewById(R.id.iv_check_selected);
			if (idByTime == i) {
				tvItemCheck.setTextColor(Color.parseColor("#f85d00"));
				iv_check_selected.setColorFilter(Color.parseColor("#f85d00"));
			} else {
				iv_check_selected.setColorFilter(Color.WHITE);
				tvItemCheck.setTextColor(Color.parseColor("#ffffff"));
			}
		}
		sv_check.scrollTo(0, lastHeight*idByTime);
		ll_right_choose.setVisibility(View.VISIBLE);
		ll_definition_list.setVisibility(View.GONE);
		showCheckViewGrop(View.VISIBLE);
	}

	/**
	 * A flaw clip never shows the check list, whatever is requested.
	 */
	public final void showCheckViewGrop(int visible) {
		if (mIsFlawVideo) {
			sv_check.setVisibility(View.GONE);
		}else{
			sv_check.setVisibility(visible);
		}
		
	}

	public void showMuteIcon(int visibility) {
		mute.setVisibility(visibility);
	}

	public boolean isMute() {
		return SharedPreferenceHelper.getSharedBooleanValue(mContext, "mute");
	}

	public void setMuteBackground(boolean mute) {
		if (mute) {
			this.mute.setBackgroundResource(2131232791);
		} else {
			this.mute.setBackgroundResource(2131232792);
		}
	}

	/**
	 * Changes the icon only for screen states 0, 1 and 2; other values leave it as it is.
	 */
	public void setMuteBackground(boolean mute, int screen) {
		if (mute) {
			if ((screen == 0) || (screen == 2) || (screen == 1)) {
				this.mute.setBackgroundResource(2131232791);
			}
		} else {
			if ((screen == 0) || (screen == 2) || (screen == 1)) {
				this.mute.setBackgroundResource(2131232792);
			}
		}
	}

	/**
	 * Setting the up or next block always makes the repeat description visible, while
	 * setRepeatVideollyShow hides it, so call order decides the final state.
	 */
	public void setUpVideollyShow(int visibility) {
		upvideowhole.setVisibility(visibility);
		tv_repeatDes.setVisibility(VISIBLE);
		medialineleft.setVisibility(visibility);

	}

	public void setNextVideollyShow(int visibility) {
		nextvideowhole.setVisibility(visibility);
		tv_repeatDes.setVisibility(VISIBLE);
		medialineright.setVisibility(visibility);
	}

	public void setRepeatVideollyShow(int visibility) {
		repeatvideowhole.setVisibility(visibility);
		tv_repeatDes.setVisibility(View.GONE);
		
	}

	public void setSubsectionControllerShow(int visibility) {
		subsectionController.setVisibility(visibility);
	}

	public void setMakePointCallBack(MakePointInterface mCallBack) {
		mMakePointCallBack = mCallBack;
	}

	public void hideBottomController(int visibility) {
		ll_multi_controller.setVisibility(visibility);
		ll_multi_top.setVisibility(visibility);
	}

	/**
	 * Previews a seek from the bar position: progress 400 on a 90000 duration gives 36000. A flaw
	 * clip shows relative times and no preview dialog.
	 */
	public void updateSeekBarByProgress() {
		int progress = mCustomSeekBar.mSeekBar.getProgress();
		int durationMs = (int) mPlayer.getDuration();
		double mPosition = (progress / 1000.0) * durationMs;
		if (mIsFlawVideo) {
			setTvCurrentTime((int) ((progress / 1000.0) * mDuringTime), (int) mDuringTime);
		} else {
			setTvCurrentTime((int) mPosition, durationMs);
			showProgressDialog((int) mPosition, progress);
		}
		mCustomSeekBar.updatePointVisible((int) mPosition, durationMs/1000 * 25);
	}

	/**
	 * Shows the label of the last point at or before pos. Example: points at 0, 20000 and 50000
	 * with pos 30000; index 2 is the first point after pos, so index 1 is shown. The time line
	 * reuses the labels setTvCurrentTime just wrote, and the bar runs 0–100.
	 */
	public void showProgressDialog(int pos, int progress) {
		showCenterView(mXinLoadingDefault, View.GONE);
		vProgressDialog.setVisibility(View.VISIBLE);
		ProgressBar pro = (ProgressBar) findViewById(R.id.pb_progress);
		TextView progresstext = (TextView) findViewById(R.id.tv_progress_name);
		TextView protime = (TextView) findViewById(R.id.tv_progress_time);
		ImageView proimage = (ImageView) findViewById(R.id.iv_progress_icon);
		if (mPointDataBeanList != null && !mPointDataBeanList.isEmpty()) {
	
			for (int i = 0; i < mPointDataBeanList.size(); i++) {
				PointDataBean mPointDataBean = mPointDataBeanList.get(i);
				if (mPointDataBean != null && mPointDataBean.getMillTime() > pos) {
					progresstext.setText(mPointDataBeanList.get(Math.max(0, i-1)).getToastText());
					break;
				}
			}
			if (mPointDataBeanList.get(mPointDataBeanList.size() - 1).getMillTime() <= pos) {
				progresstext.setText(mPointDataBeanList.get(mPointDataBeanList.size() - 1).getToastText());
			}
		}
		protime.setText(tvCurrentTime.getText() + " / " + tvTotalTime.getText());
		pro.setProgress(progress / 10);
	}

	/**
	 * 设置seekbar拖动进度的回调
	 * 
	 * @param mMediaControllerActionCallBack
	 */
	public void setSeekBarProgressDragCallBack(XinVideoPlayer.MediaControllerActionCallBack mMediaControllerActionCallBack) {
		this.mMediaControllerActBack = mMediaControllerActionCallBack;
	}

	public XinVideoPlayer.MediaControllerActionCallBack mMediaControllerActBack;

	/**
	 * Unless category 0 has no segment index, clears the segment fields so onVideoProgress stops
	 * pausing at endTime, then reports the drag position.
	 */
	private void setSeekBarProgressDrag(long seekPosition) {
		if(curentVideoIndex==0&&categoryType == 0){
			return;
		}
		// 拖动重新开始控制
		endTime = 0;
		sumVideoCount = 0;
		curentVideoIndex = 0;
		if (mMediaControllerActBack != null) {
			mMediaControllerActBack.seekBarProgressDrag(seekPosition);
		}
	}
	/**
	 * Same segment reset as setSeekBarProgressDrag, but reported as a seek from a point toast or
	 * check item.
	 */
	public final void seekWithClickToast(long seekPosition) {
		if(curentVideoIndex==0&&categoryType == 0){
			return;
		}
		// 拖动重新开始控制
		endTime = 0;
		sumVideoCount = 0;
		curentVideoIndex = 0;
		if (mMediaControllerActBack != null) {
			mMediaControllerActBack.seekWithClickToast(seekPosition);
		}
	}
	@Override
	public void updateMuteState() {
		initMuteBackground();
	}


	public boolean canFast() {
		return videoview_fast;
	}
	
	/**
	 * Example: start 10000 and end 50000 give mDuringTime 40000, the span the bar and times are
	 * scaled to; mEndTime also pauses playback in onVideoProgress.
	 */
	public void setFlawVideoTime(boolean mIsFlawVideo,long startTime,long endTime) {
		mCustomSeekBar.setFlawVideoTime(mIsFlawVideo);
		this.mIsFlawVideo = mIsFlawVideo;
		mStartTime = startTime;
		mEndTime = endTime;
		mDuringTime =mEndTime - mStartTime;
	}
	/**
	 * Returns the inflated root, which is this controller itself.
	 */
	public ViewGroup getVideoRootView(){
		return ss;
	}

	public void setVideoTitleText(String text) {
		tvCarname.setText(text);
	}

	public void setPlaceHolderVisibility(int visibility) {
		mPlace_holder.setVisibility(visibility);
	}

	public void replaceView() {
	}
	public void setAnchorView(ViewGroup parentView) {
		
	}
	public void setMediaPlayer(MediaPlayerControl player) {
		
	}
	
	public interface  MediaPlayerControl{
		
	}

}
