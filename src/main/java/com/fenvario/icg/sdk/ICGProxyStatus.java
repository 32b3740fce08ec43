/*
 * Defines the integer status and reminder codes the SDK reports, and turns them into fixed Chinese
 * description text. There are two separate code spaces. Service status codes (0, -10001, 10013 and
 * the 7xxxx range) are read by getDescription. Reminder codes (0 to 25) are read by
 * getRemindCodeDescription. The value 0 belongs to both spaces, so a caller must know which space
 * a code comes from before choosing a method.
 */
package com.fenvario.icg.sdk;

public class ICGProxyStatus {
    /**
     * 请求成功
     */
    public static final int SUCCESS = 0;

    /**
     * 请求失败
     */
    public static final int FAILED = -10001;

    /**
     * 订阅的应用未运行。
     */
    public static final int APP_NOT_RUNNING = 10013;

    /**************************应用例外部分提示码START********************************************/
    /**
     * 用户正常。
     */
    public static final int REMINDER_USER_NORMAL = 0;

    /**
     * 用户停用。
     */
    public static final int REMINDER_STOPED = 5;
    /**
     * 用户已达到限量。
     */
    public static final int REMINDER_USER_LIMITED = 10;
    /**
     * 应用已到达限量。
     */
    public static final int REMINDER_APP_LIMITED = 20;
    /**
     * 客户已达到限量
     */
    public static final int REMINDER_CUSTOMER_LIMIT = 25;
    /**************************应用例外部分提示码END********************************************/

    /**************************ICG SDK服务例外部分提示码START********************************************/
    public static final int STOPED = 71111; // 免流服务已停止

    /**
     * 以下提示码为ICG SDK服务异常使用
     */
    public static final int SDK_NOT_INIT = 70001; // SDK没有被初始化或Context不可用
    /**
     * Together with AGENT_AUTH_ERROR and AGENT_CONNECT_ERROR further down, these make up the 700xx
     * block, which runs from 70001 to 70010 with no gaps.
     */
    public static final int SDK_REPEAT_INIT = 70002; // SDK重复初始化
    public static final int SDK_CALL_BACK_NULL = 70003; // SDK回调类为空
    public static final int AGENT_NOT_NEED = 70004; // 不需要使用代理
    public static final int AGENT_NOT_SUPPORT = 70005; // 不支持代理
    public static final int AGENT_NOT_INIT = 70006; // 未初始化代理信息
    public static final int AGENT_LOW_LAYER_ERROR = 70007; // 底层服务操作失败
    public static final int AGENT_FB_STOP_ERROR = 70008; // 悬浮服务停止异常

    /**
     * The 71xxx values cover parameter, authentication-info, parsing and address failures, and
     * STOPED (71111) also falls in this range. PARAM_PACK_ERROR and NETWORK_ERROR sit in their own
     * 72xxx and 73xxx ranges.
     */
    public static final int PARAM_ERROR = 71001;//参数错误
    public static final int UAKEY_CREATE_ERROR = 71003; // 创建鉴权信息失败
    public static final int RSP_PARSE_ERROR = 71004; // 返回数据解析错误
    public static final int REQ_ADDRESS_ILLEGAL = 71005; // 请求地址非法
    public static final int PARAM_PACK_ERROR = 72002; // 组装参数错误

    // 网络异常
    public static final int NETWORK_ERROR = 73002;//手机网络异常

    /**
     * Neither of these two codes has a case in getDescription, so both resolve to the generic
     * default text.
     */
    public static final int AGENT_AUTH_ERROR = 70009; // 代理鉴权错误
    public static final int AGENT_CONNECT_ERROR = 70010; // 代理网络错误

    /**
     * 处理不同状态码，返回对应描述
     */
    public static String getDescription(int status) {
        // Each matched case assigns one fixed string. Every code without a case gets the generic
        // 其他异常 text, including SUCCESS, FAILED, APP_NOT_RUNNING, 70009 and 70010. Because of this,
        // the method never returns null.
        String description;
        // The case labels are the compile-time constants above. If two of them ever shared a
        // value, this switch would stop compiling.
        switch (status) {
            case SDK_NOT_INIT:
                description = "SDK没有被初始化或Context不可用";
                break;
            case SDK_REPEAT_INIT:
                description = "SDK重复初始化";
                break;
            case SDK_CALL_BACK_NULL:
                description = "SDK回调类为空";
                break;
            case AGENT_NOT_NEED:
                description = "不需要使用代理";
                break;
            case AGENT_NOT_SUPPORT:
                description = "不支持代理";
                break;
            case AGENT_NOT_INIT:
                description = "未初始化代理信息";
                break;
            case AGENT_LOW_LAYER_ERROR:
                description = "底层服务操作失败";
                break;
            case AGENT_FB_STOP_ERROR:
                description = "悬浮服务停止异常";
                break;
            case PARAM_ERROR:
                description = "参数错误";
                break;
            // STOPED is listed among the 700xx cases even though its value is 71111. The order of
            // cases in a switch has no effect on which one matches.
            case STOPED:
                description = "免流服务已停止";
                break;
            case UAKEY_CREATE_ERROR:
                description = "创建鉴权信息失败";
                break;
            case RSP_PARSE_ERROR:
                description = "返回数据解析错误";
                break;
            case REQ_ADDRESS_ILLEGAL:
                description = "请求地址非法";
                break;
            case PARAM_PACK_ERROR:
                description = "组装参数错误";
                break;
            case NETWORK_ERROR:
                description = "手机网络异常";
                break;
            // For example, 12345 matches no case and ends up here.
            default:
                description = "其他异常";
                break;
        }
        return description;
    }

    /**
     * 提示码转义为描述
     */
    public static String getRemindCodeDescription(int type){
        // Works the same way as getDescription, but over the reminder codes. For example, 10
        // returns 成员已达到限量. A value such as 15, or any negative value, falls to the default text
        // asking the user to contact an administrator.
        String description;
        switch (type){
            // REMINDER_USER_NORMAL is 0, the same number as SUCCESS. A service status code passed
            // here is therefore read as a reminder code.
            case REMINDER_USER_NORMAL:
                description = "成员状态正常";
                break;
            case REMINDER_STOPED:
                description = "成员停用";
                break;
            case REMINDER_USER_LIMITED:
                description = "成员已达到限量";
                break;
            case REMINDER_APP_LIMITED:
                description = "应用已达到限量";
                break;
            case REMINDER_CUSTOMER_LIMIT:
                description = "客户已达到限量";
                break;
            default:
                description = "编码未定义，请联系管理员";
                break;
        }
        return description;
    }
}
