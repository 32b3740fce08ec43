/*
 * Runs SDK tasks on one background HandlerThread shared by every instance and sends each result to
 * the handler passed to the constructor. execute queues a Runnable that picks the work by task
 * code: asking the ICG server for a proxy, passing a notice through unchanged, or querying the
 * usage reminder (periodic and manual differ only in the result code). Each result is put into a
 * Bundle under BK_RESULT. Network and parsing failures never escape; they become entities with
 * FAILED or RSP_PARSE_ERROR status. Requests are form-encoded POSTs whose JSON replies carry code,
 * msg and data.
 */
package com.fenvario.icg.sdk.task;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.fenvario.icg.sdk.ICGProxyManager;
import com.fenvario.icg.sdk.ICGProxyStatus;
import com.fenvario.icg.sdk.common.Constants;
import com.fenvario.icg.sdk.model.AgentAuthEntity;
import com.fenvario.icg.sdk.model.AgentEntity;
import com.fenvario.icg.sdk.model.ReminderEntity;
import com.fenvario.icg.sdk.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 在工作线程中向ICG代理中心申请代理、查询使用提醒，把结果(bk_result)以对应的结果码发给主线程处理器
 */
public class HandlerTaskDispatcher implements TaskDispatcher {

    private static final String AGENT_PATH = "/icg/agent";
    private static final String REMIND_PATH = "/icg/remind";
    /**
     * Used as both the connect timeout and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 10000;

    /**
     * Static and created once under the class lock, so all dispatchers share one thread and tasks
     * run one at a time in the order they were submitted.
     */
    private static Handler worker;

    /**
     * Receives every result; its looper decides which thread processes them.
     */
    private final Handler resultHandler;

    public HandlerTaskDispatcher(Handler resultHandler) {
        this.resultHandler = resultHandler;
        synchronized (HandlerTaskDispatcher.class) {
            if (worker == null) {
                HandlerThread thread = new HandlerThread("ICGTaskDispatcher");
                thread.start();
                worker = new Handler(thread.getLooper());
            }
        }
    }

    @Override
    public void execute(final int task, final Bundle bundle) {
        // Because tasks run one after another on the worker, a slow request holds up everything
        // queued behind it.
        worker.post(new Runnable() {
            @Override
            public void run() {
                switch (task) {
                    case Constants.GET_AGENT:
                        reply(Constants.GET_AGENT_RESULT, getAgent(bundle));
                        break;
                    case Constants.AGENT_NOTICE:
                        // Passed through without a request, using the same code for the reply; the
                        // payload has to be in the task bundle already, under BK_RESULT.
                        reply(Constants.AGENT_NOTICE, bundle.getSerializable(Constants.BK_RESULT));
                        break;
                    case Constants.APP_USER_REMIND:
                        reply(Constants.APP_USER_REMIND_RESULT, queryRemind(bundle));
                        break;
                    case Constants.APP_USER_REMIND_MANUAL:
                        reply(Constants.APP_USER_REMIND_MANUAL_RESULT, queryRemind(bundle));
                        break;
                    default:
                        // Unknown codes are logged and get no reply at all.
                        LogUtil.warn("unknown task:" + task);
                }
            }
        });
    }

    private void reply(int what, Serializable result) {
        Message msg = resultHandler.obtainMessage(what);
        Bundle data = new Bundle();
        // For the two request tasks this is never null, because getAgent and queryRemind return an
        // entity on every path.
        data.putSerializable(Constants.BK_RESULT, result);
        msg.setData(data);
        resultHandler.sendMessage(msg);
    }

    private AgentEntity getAgent(Bundle bundle) {
        ICGProxyManager manager = ICGProxyManager.getInstance();
        // LinkedHashMap keeps the form fields in insertion order in the request body.
        Map<String, String> params = new LinkedHashMap<>();
        params.put(Constants.KEY_PARTYID, manager.getPartyId());
        params.put(Constants.KEY_APPID, bundle.getString("appId"));
        params.put(Constants.KEY_APP_SIGN, bundle.getString("appSign"));
        params.put(Constants.KEY_MOBILE, bundle.getString(Constants.BK_MOBILE));
        params.put(Constants.KEY_IMSI, bundle.getString(Constants.BK_IMSI));
        params.put(Constants.KEY_DATA_APP_AREACODE, bundle.getString(Constants.BK_AREACODE));
        params.put(Constants.KEY_NETWORK_TYPE, String.valueOf(manager.getNetworkType()));
        try {
            JSONObject rsp = post(manager.getIcgServer() + AGENT_PATH, params);
            int code = rsp.getInt(Constants.KEY_CODE);
            // Any code other than success becomes an entity whose status is the server's code,
            // together with its msg and no proxy fields.
            if (code != Constants.RESULT_SUCCESS) {
                return new AgentEntity(code, rsp.optString(Constants.KEY_MSG));
            }
            JSONObject data = rsp.getJSONObject(Constants.KEY_DATA);
            // Required keys (token, proxyIp, proxyPort, authModel) are read with get and throw
            // JSONException when missing, which turns into RSP_PARSE_ERROR. Optional keys use opt,
            // which gives an empty string or 0.
            AgentEntity agent = new AgentEntity(ICGProxyStatus.SUCCESS, rsp.optString(Constants.KEY_MSG));
            agent.code = String.valueOf(code);
            agent.mobile = bundle.getString(Constants.BK_MOBILE);
            agent.token = data.getString(Constants.KEY_TOKEN);
            agent.xAppId = data.optString(Constants.KEY_X_APP_ID);
            agent.proxyIp = data.getString(Constants.KEY_PROXY_IP);
            agent.proxyDomain = data.optString(Constants.KEY_PROXY_DOMAIN);
            agent.proxyPort = data.getInt(Constants.KEY_PROXY_PORT);
            agent.proxySslPort = data.optInt(Constants.KEY_PROXY_SSL_PORT);
            // When the server sends no URL list, the agent applies to every request ("*").
            agent.appRequestUrl = data.optString(Constants.KEY_NEED_PROXY_URL, "*");
            agent.authModel = data.getString(Constants.KEY_AUTH_MODEL);
            agent.authParam = data.optString(Constants.KEY_AUTH_Param);
            agent.expireInterval = data.optInt("expireInterval");
            agent.agentAuthEntity = new AgentAuthEntity(data.optString(Constants.KEY_ORDERID),
                    data.optString(Constants.KEY_ORDERKEY), data.optString(Constants.KEY_APPFLAG));
            // 代理服务器(SOCKS5)的地址；proxyPort随后会换成本地socks服务的端口
            agent.remoteIp = TextUtils.isEmpty(agent.proxyDomain) ? agent.proxyIp : agent.proxyDomain;
            // A non-empty proxyDomain takes precedence over proxyIp. For example, an empty domain
            // gives remoteIp = proxyIp and remotePort = proxyPort.
            agent.remotePort = agent.proxyPort;
            // The encryption flag comes from the manager's setting, not from the server reply.
            agent.isEncrypt = manager.isEncrypt();
            return agent;
        } catch (IOException e) {
            // This covers connect and read failures, timeouts and the non-200 statuses thrown by
            // post.
            LogUtil.error("get agent failure:" + e.getMessage());
            return new AgentEntity(ICGProxyStatus.FAILED, Constants.ERROR_NETWORK);
        } catch (JSONException e) {
            return new AgentEntity(ICGProxyStatus.RSP_PARSE_ERROR, ICGProxyStatus.getDescription(ICGProxyStatus.RSP_PARSE_ERROR));
        }
    }

    private ReminderEntity queryRemind(Bundle bundle) {
        ICGProxyManager manager = ICGProxyManager.getInstance();
        Map<String, String> params = new LinkedHashMap<>();
        params.put(Constants.KEY_PARTYID, manager.getPartyId());
        params.put(Constants.KEY_APPID, manager.getAppId());
        params.put(Constants.KEY_MOBILE, bundle.getString(Constants.BK_MOBILE));
        try {
            JSONObject rsp = post(manager.getIcgServer() + REMIND_PATH, params);
            // The status is SUCCESS whenever the reply parses, whatever the server's code is, so
            // callers have to check entity.code.
            ReminderEntity entity = new ReminderEntity(ICGProxyStatus.SUCCESS);
            entity.code = String.valueOf(rsp.getInt(Constants.KEY_CODE));
            entity.msg = rsp.optString(Constants.KEY_MSG);
            entity.appId = manager.getAppId();
            entity.mobile = bundle.getString(Constants.BK_MOBILE);
            // data is optional, and without it the reminder fields keep their defaults. When data
            // is present, all three keys are required, and a missing one gives RSP_PARSE_ERROR.
            JSONObject data = rsp.optJSONObject(Constants.KEY_DATA);
            if (data != null) {
                entity.remindType = data.getInt(Constants.KEY_REMIND_TYPE);
                entity.currTrafficBalance = data.getLong(Constants.KEY_CURR_TRAFFIC_BALANCE);
                entity.currTrafficLimit = data.getLong(Constants.KEY_CURR_TRAFFIC_LIMIT);
            }
            return entity;
        } catch (IOException e) {
            LogUtil.error("query remind failure:" + e.getMessage());
            ReminderEntity entity = new ReminderEntity(ICGProxyStatus.FAILED);
            entity.msg = Constants.ERROR_NETWORK;
            return entity;
        } catch (JSONException e) {
            return new ReminderEntity(ICGProxyStatus.RSP_PARSE_ERROR);
        }
    }

    private static JSONObject post(String url, Map<String, String> params) throws IOException, JSONException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            // Null values are sent as empty strings, and keys are written without encoding. For
            // example, entries x = "a b" and y = null give "x=a+b&y=".
            form.append(param.getKey()).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200 becomes an IOException, which callers report as a network
            // failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("http status " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The whole body is read into memory and decoded as UTF-8 before it is parsed.
            for (int n; (n = in.read(buf)) != -1; ) {
                body.write(buf, 0, n);
            }
            in.close();
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            // Runs even when the write, the status check or the parsing throws.
            conn.disconnect();
        }
    }
}
