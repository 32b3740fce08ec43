/*
 * Full-width rating dialog for an evaluation request carried in a chat message's "weichat" JSON
 * attribute. The constructor binds views before initData, because initData writes into them.
 * initData parses "ctrlArgs" into ctrlArgsBean, which the star listener and the submit handler
 * later read. Picking stars rebuilds the tag arrays and the tag checkboxes. Submitting flags the
 * original message as evaluated, then sends a new message whose "weichat" attribute holds the
 * rating, comment and checked tags. array_appraise_tag, array_appraise_id_tag and the checkbox
 * children of rl_appraise_tag share one index order, which saveData depends on.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.bean.EaseCtrlArgsBean;
import com.hyphenate.exceptions.HyphenateException;
import com.solrino.toastlib.XinToast;
import com.selvovel.commonmodules.base.BaseDialog;
import com.selvovel.commonmodules.utils.SSEventUtils;
import com.selvovel.commonmodules.utils.ScreenUtils;
import com.selvovel.imageloader.ImageOptions;
import com.selvovel.imageloader.XImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EaseEnquiryDialog extends BaseDialog implements View.OnClickListener {
    public View v_bg;
    public ImageView iv_close;
    public EditText et_enquiry_input;
    public TextView tv_enquiry_des;
    public TextView tv_enquiry_kefu_name;
    /**
     * 客服头像
     */
    public ImageView iv_enquiry_head_kefu;
    /**
     * 评价标签
     */
    public RelativeLayout rl_appraise_tag;
    /**
     * Indexed by level minus one, so degree levels must lie between 1 and 5.
     */
    public String[] enquiry_des = new String[5];
    /**
     * Rebuilt on each user star choice; index j matches checkbox child j in rl_appraise_tag and
     * the id at the same index in array_appraise_id_tag.
     */
    public String[] array_appraise_tag = new String[6];
    public int[] array_appraise_id_tag = new int[6];
    public TextView tv_enquiry_input_des;
    public TextView bt_enquiry_commit;
    public RatingBar rb_rate;
    public Context mContext;
    public EMMessage message;
    public String toChatUsername;
    public View layout;
    public EaseCtrlArgsBean ctrlArgsBean;
    public Gson gson;
    public EnquiryResult enquiryResult;
    /**
     * Scratch params reassigned for every checkbox built in setCheckBox.
     */
    public RelativeLayout.LayoutParams relativeLayoutParams = null;

    public EaseEnquiryDialog(Context context, EMMessage message, String toChatUsername) {
        super(context, R.style.dialog_fullscreen);
        this.mContext = context;
        this.message = message;
        this.toChatUsername = toChatUsername;
        layout = LayoutInflater.from(context).inflate(R.layout.dialog_enquiry, null);
        Window window = this.getWindow();// 获取Window对象
        // 设置Window左右全屏显示
        View dView = window.getDecorView();
        dView.setPadding(0, 0, 0, 0);
        window.setBackgroundDrawableResource(android.R.color.transparent);// 设置Window背景
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;// 设置Window宽度
        window.setAttributes(wl);
        window.setWindowAnimations(R.style.pop_anim_style);// 设置动画效果
        this.setContentView(layout);
        findViewById(layout);
        initData();
        // Reports a "comment_page" event tagged with the page id from getPid each time the dialog
        // is constructed.
        SSEventUtils.sendGetOnEventUxinUrl("w", "comment_page", null, null, getPid());
    }

    public String getPid() {
        return "u2_95";
    }


    /**
     * The unqualified findViewById(int) calls resolve to the dialog's own lookup, not this
     * overload, and reach the same views because layout is the content view. The commit button
     * starts unclickable until a star is picked.
     */
    private void findViewById(View view) {
        v_bg = view.findViewById(R.id.v_bg);
        v_bg.setOnClickListener(this);

        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(this);

        et_enquiry_input = findViewById(R.id.et_enquiry_input);
        tv_enquiry_des = findViewById(R.id.tv_enquiry_des);
        tv_enquiry_kefu_name = findViewById(R.id.tv_enquiry_kefu_name);
        iv_enquiry_head_kefu = findViewById(R.id.iv_enquiry_head_kefu);
        tv_enquiry_input_des = findViewById(R.id.tv_enquiry_input_des);
        rl_appraise_tag = findViewById(R.id.rl_appraise_tag);
        bt_enquiry_commit = view.findViewById(R.id.bt_enquiry_commit);
        bt_enquiry_commit.setOnClickListener(this);
        bt_enquiry_commit.setClickable(false);
        rb_rate = findViewById(R.id.rb_rate);
        rb_rate.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Runs for programmatic changes too, so the tag area, input and commit button
                // appear on any rating change.
                rl_appraise_tag.setVisibility(View.VISIBLE);
                et_enquiry_input.setVisibility(View.VISIBLE);
                tv_enquiry_input_des.setVisibility(View.VISIBLE);
                bt_enquiry_commit.setVisibility(View.VISIBLE);
                if (fromUser) {
                    // Rounds half up, e.g. 2.5 becomes 3, and a result of 0 is raised to 1. The
                    // setRating call re-enters this listener with fromUser false, which only
                    // repeats the visibility changes.
                    int star = (int) (rating + 0.5f);
                    if (0 == star) star = 1;
                    ratingBar.setRating(star);
                    if (star <= 0 || star > 5)
                        return;
                    // Reads entries 0 to 4 of the degree list, so ctrlArgsBean must hold at least
                    // five degrees.
                    for (int i = 0; i < 5; i++) {
                        if (ctrlArgsBean.getEvaluationDegree().get(i).getLevel() == star) {
                            int size = ctrlArgsBean.getEvaluationDegree().get(i).getAppraiseTags().size();
                            // Only the first six tags are kept; the arrays are sized to this star's
                            // tags so nothing from a previous star is drawn.
                            if (size > 6) size = 6;
                            array_appraise_tag = new String[size];
                            array_appraise_id_tag = new int[size];
                            for (int j = 0; j < size; j++) {
                                String tagName = ctrlArgsBean.getEvaluationDegree().get(i).getAppraiseTags().get(j).getName();
                                // Names of 9 or more characters keep their first 8 plus "...",
                                // e.g. a 10-character name shows 8 characters; an 8-character name
                                // is unchanged.
                                array_appraise_tag[j] = tagName.length() >= 9 ? tagName.substring(0, 8) + "..." : tagName;
                                array_appraise_id_tag[j] = ctrlArgsBean.getEvaluationDegree().get(i).getAppraiseTags().get(j).getId();
                            }
                        }
                    }
                    tv_enquiry_des.setTextColor(Color.parseColor("#FFBB2A"));
                    // Shows the name initData stored for this level, or null when no degree had
                    // that level.
                    tv_enquiry_des.setText(enquiry_des[star - 1]);
                    bt_enquiry_commit.setClickable(true);
                    bt_enquiry_commit.setBackgroundResource(R.drawable.enquiry_commit_bg);
                    setCheckBox(rl_appraise_tag, array_appraise_tag);
                }
            }
        });
        et_enquiry_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows 50 minus the typed length, e.g. 12 characters shows 38.
                int tvNum = 50 - editable.toString().length();
                tv_enquiry_input_des.setText(tvNum + "");
            }
        });
    }

    private void initData() {
        try {
            gson = new Gson();
            // A missing attribute or JSON key lands in one of the catches below, leaving
            // ctrlArgsBean, the descriptions and the avatar unset from that point on.
            JSONObject weichatJSONObject = message.getJSONObjectAttribute("weichat");
            JSONObject ctrlArgsJsonObject = weichatJSONObject.getJSONObject("ctrlArgs");
            ctrlArgsBean = gson.fromJson(ctrlArgsJsonObject.toString(), EaseCtrlArgsBean.class);
            int size = ctrlArgsBean.getEvaluationDegree().size();
            for (int i = 0; i < size; i++) {
                // A degree of level 3 stores its name in enquiry_des[2].
                enquiry_des[ctrlArgsBean.getEvaluationDegree().get(i).getLevel() - 1] = ctrlArgsBean.getEvaluationDegree().get(i).getName();
            }

            JSONObject agentJsonObject = weichatJSONObject.getJSONObject("agent");
            String headImageUrl = agentJsonObject.getString("avatar");
            String nikeName = agentJsonObject.getString("userNickname");

            if (null != headImageUrl) {
                // A URL without an "http" prefix, such as one starting with "//", gets "http:"
                // prepended.
                if (!headImageUrl.startsWith("http")) {
                    headImageUrl = "http:" + headImageUrl;
                }
            }
            // The literal text "null" counts as an absent nickname and falls back to a fixed name.
            if (TextUtils.isEmpty(nikeName) || "null".equals(nikeName)) {
                tv_enquiry_kefu_name.setText("示例车行");
            } else {
                tv_enquiry_kefu_name.setText(nikeName);
            }

            // Loads the agent avatar circle-cropped, with a default image while it loads or when
            // the URL is empty.
            ImageOptions<Drawable> cropTransform = XImageLoader.getInstance.with(mContext).load(headImageUrl);
            cropTransform.circleCrop();
            cropTransform.placeholder(R.drawable.default_headimg_customer);
            cropTransform.into(iv_enquiry_head_kefu);
        } catch (HyphenateException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.v_bg) {
            // 隐藏键盘
            hideKeyboard(layout);
        } else if (i == R.id.bt_enquiry_commit) {
            if (null != message) {
                //点击后更新本地聊天消息的isEval属性为true
                message.setAttribute("isEval", true);
                // The original message is flagged and persisted before sending, so it stays marked
                // even if building or sending the reply fails.
                EMClient.getInstance().chatManager().updateMessage(message);
                //发送信息
                try {
                    // 将weichat消息发送给TO用户
                    EMMessage msgSend = EMMessage.createTxtSendMessage(" ", toChatUsername);
                    JSONObject weichatJSONObjectSend = new JSONObject();
                    weichatJSONObjectSend.put("ctrlType", "enquiry");
                    JSONObject ctrlArgsSend = new JSONObject();
                    JSONObject weichatJSONObject = message.getJSONObjectAttribute("weichat");
                    String inviteId = "";
                    String serviceSessionId = "";
                    // When weichat is null, inviteId and serviceSessionId are sent as empty
                    // strings.
                    if (null != weichatJSONObject) {
                        JSONObject ctrlArgsJsonObject = weichatJSONObject.getJSONObject("ctrlArgs");
                        inviteId = ctrlArgsJsonObject.getString("inviteId");
                        serviceSessionId = ctrlArgsJsonObject.getString("serviceSessionId");
                    }
                    String detail = et_enquiry_input.getText().toString();
                    // The listener already rounded the rating to a whole star, so the cast loses
                    // nothing.
                    int rate = (int) rb_rate.getRating();
                    // Picks the degree whose level equals the rate, falling back to the reversed
                    // index when no level matches.
                    int degreeIndex = 5 - rate;
                    // E.g. with levels ordered 5,4,3,2,1 and rate 4, k = 1 matches; the fallback 5
                    // - 4 = 1 gives the same index for that order.
                    for (int k = 0; k < ctrlArgsBean.getEvaluationDegree().size(); k++) {
                        if (ctrlArgsBean.getEvaluationDegree().get(k).getLevel() == rate) {
                            degreeIndex = k;
                            break;
                        }
                    }
                    ctrlArgsSend.put("evaluationDegreeId", ctrlArgsBean.getEvaluationDegree().get(degreeIndex).getId());
                    ctrlArgsSend.put("inviteId", inviteId);
                    ctrlArgsSend.put("serviceSessionId", serviceSessionId);
                    ctrlArgsSend.put("detail", detail);
                    // summary carries the raw star count, separate from the matched degree id.
                    ctrlArgsSend.put("summary", rate);
                    // Only the checked tags are included.
                    ctrlArgsSend.put("appraiseTags", saveData(rl_appraise_tag));
                    weichatJSONObjectSend.put("ctrlArgs", ctrlArgsSend);
                    msgSend.setAttribute("weichat", weichatJSONObjectSend);
                    EMClient.getInstance().chatManager().sendMessage(msgSend);
                    if (null != enquiryResult)
                        enquiryResult.enquirySuccess();
                    // The event records the star count and the comment length, e.g.
                    // "submit_comment#star=4/word=12".
                    SSEventUtils.sendGetOnEventUxinUrl("c", "submit_comment#star=" + rate + "/word=" + detail.length(), null, null, getPid());
                    XinToast.makeText(mContext, "评价成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any failure is only logged, and the dialog is still dismissed below.
                    e.printStackTrace();
                }
                dismiss();
            }
        }
    }

    /**
     * Lays out tags two per row. Row i's first box gets id 110 + 10*i and sits below the previous
     * row's first box. The second box gets that id + 1 and sits to its right. E.g. 5 tags give
     * ceil(2.5) = 3 rows with ids 110/111, 120/121 and 130.
     */
    private void setCheckBox(RelativeLayout relativeLayout, String[] array) {
        // Clears the previous star's boxes so child indices match the freshly built arrays.
        relativeLayout.removeAllViews();
        double size = array.length;
        int width = ScreenUtils.dip2px(mContext, 122);
        int height = ScreenUtils.dip2px(mContext, 31);
        int tagId = 100;
        // Takes the ceiling of half the length, so with an odd length the last tag gets a row alone.
        for (int i = 0; i < Math.ceil(size / 2); i++) {
            CheckBox checkBox = new CheckBox(getContext());
            checkBox.setWidth(width);
            checkBox.setHeight(height);
            checkBox.setTextSize(13);
            checkBox.setGravity(Gravity.CENTER);
            //去掉别人选中状态的直接伴随物
            checkBox.setButtonDrawable(null);
            checkBox.setTextColor(mContext.getResources().getColorStateList(R.color.btn_ask_enquiry_tag_text_color));
            checkBox.setBackgroundResource(R.drawable.btn_ask_enquiry_tag_bg);
            tagId += 10;
            checkBox.setId(tagId);
            checkBox.setText(array[i * 2]);
            relativeLayoutParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                int tagIdLeftId = tagId - 10;
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, tagIdLeftId);
                relativeLayoutParams.addRule(RelativeLayout.BELOW, tagIdLeftId);
            }
            // setMargins takes raw pixels, unlike the dp-converted width and height.
            relativeLayoutParams.setMargins(0, 0, 12, 24);
            checkBox.setLayoutParams(relativeLayoutParams);
            relativeLayout.addView(checkBox);
            // Tags left for this row, capped at 2: a full row adds one right-hand box, while a
            // final odd tag adds none.
            double rowSize = array.length - i * 2;
            if (array.length - (i * 2) > 2) {
                rowSize = 2;
            }
            for (int j = 1; j < rowSize; j++) {
                CheckBox checkBoxTag = new CheckBox(getContext());
                checkBoxTag.setBackgroundResource(R.drawable.btn_ask_enquiry_tag_bg);
                checkBoxTag.setWidth(width);
                checkBoxTag.setHeight(height);
                checkBoxTag.setTextSize(13);
                checkBoxTag.setGravity(Gravity.CENTER);
                checkBoxTag.setTextColor(mContext.getResources().getColorStateList(R.color.btn_ask_enquiry_tag_text_color));
                //去掉别人选中状态的直接伴随物
                checkBoxTag.setButtonDrawable(null);
                int tagIdTag = tagId + j;
                checkBoxTag.setId(tagIdTag);
                checkBoxTag.setText(array[i * 2 + j]);
                relativeLayoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int tagIdLeftId = tagIdTag - 1;
                relativeLayoutParams.addRule(RelativeLayout.RIGHT_OF, tagIdLeftId);
                relativeLayoutParams.addRule(RelativeLayout.ALIGN_TOP, tagIdLeftId);
                relativeLayoutParams.setMargins(12, 0, 0, 24);
                checkBoxTag.setLayoutParams(relativeLayoutParams);
                relativeLayout.addView(checkBoxTag);
            }
        }
    }

    /**
     * Pairs child i with array index i, which holds because setCheckBox adds boxes in array order.
     * Any exception ends the loop silently and returns the tags collected so far.
     */
    private JSONArray saveData(RelativeLayout relativeLayout) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < relativeLayout.getChildCount(); i++) {
                // Every child is a CheckBox because setCheckBox adds nothing else to this layout.
                if (((CheckBox) relativeLayout.getChildAt(i)).isChecked()) {
                    JSONObject json = new JSONObject();
                    json.put("id", array_appraise_id_tag[i]);
                    json.put("name", array_appraise_tag[i]);
                    array.put(json);
                }
            }
        } catch (Exception e) {
        }
        return array;
    }

    private void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when no view in the dialog has focus or the focused view has no window
        // token.
        if ((inputMethodManager.isActive()) && (getCurrentFocus() != null)) {
            if (getCurrentFocus().getWindowToken() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public interface EnquiryResult {
        /**
         * Called after the evaluation message is handed to sendMessage, before the toast.
         */
        void enquirySuccess();
    }

    /**
     * Optional; while unset, submitting notifies no one.
     */
    public void setEnquiryResultListener(EnquiryResult enquiryResult) {
        this.enquiryResult = enquiryResult;
    }
}
