// Stand-in for Umeng Push's UMessage: the fields of a push message.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    public String msg_id;
    public String title;
    public String text;
    public String custom;
    public Map<String, String> extra;
}
