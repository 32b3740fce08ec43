/*
 * Holds per-category message counters, one MsgCountItem per category, plus a total unread count
 * kept as a string. MsgCountItem implements Comparable on its date string, so lists of items sort
 * newest first.
 */
package com.hyphenate.easeui.message.memessage;

public class MsgCountBean {

    public MsgCountItem addnew_message;
    public MsgCountItem active_message;
    public MsgCountItem interaction_message;

    public String total_unread_message;
    public MsgCountItem super_value_message;
    public MsgCountItem sold_message;
    public MsgCountItem sales_message;
    public MsgCountItem diff_message;
    public MsgCountItem concentration_message;
    public MsgCountItem evaluate_message;

    public static class MsgCountItem implements Comparable<MsgCountItem>{

        public String title;
        public String date;
        public String diff_price;
        public String unread_message_count;//未读消息数
        public String message_count;//消息总数
        public Object object;
        public int type = 0;

        // 按时间倒序，无法解析的时间按0处理
        @Override
        public int compareTo(MsgCountItem another) {
            long date1;
            long date2 ;
            try{
                // Appending three zeros scales the number, e.g. "1500000000" becomes
                // 1500000000000; a null date yields "null000", which fails to parse and falls back
                // to 0.
                date1 =Long.parseLong(this.date+"000");
            } catch (Exception e){
                e.printStackTrace();
                date1 = 0;

            }
            try{
                date2 =Long.parseLong(another.date+"000");
            } catch (Exception e){
                date2 = 0;
                e.printStackTrace();
            }
            return Long.compare(date2, date1);
        }
    }
}
