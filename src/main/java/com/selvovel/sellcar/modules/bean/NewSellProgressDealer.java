/*
 * Extends NewSellProgressCommon with dealer data: the is_fw_appoint flag, more-button text, a
 * price phone, a node tip popup and three outcome parts. No pairs an address and a time with their
 * labels, suc is a list of Suc records, and Fail carries a reason. Suc, No, Fail and NodeTipPopup
 * are inner (non-static) classes, so creating one directly needs an enclosing
 * NewSellProgressDealer instance. SellCarProgressDearlerListBean reuses Suc for its record_list.
 */
package com.selvovel.sellcar.modules.bean;

import java.util.ArrayList;

public class NewSellProgressDealer extends NewSellProgressCommon {

    /**
     * Held as a plain int, so an unset value reads as 0.
     */
    public int is_fw_appoint;

    public int getIs_fw_appoint() {
        return is_fw_appoint;
    }

    public void setIs_fw_appoint(int is_fw_appoint) {
        this.is_fw_appoint = is_fw_appoint;
    }

    public String getMore_btn() {
        return more_btn;
    }

    public void setMore_btn(String more_btn) {
        this.more_btn = more_btn;
    }

    public String more_btn;//查看更多按钮文案

    public No getNo() {
        return no;
    }

    public void setNo(No no) {
        this.no = no;
    }

    /**
     * Null until set; when present it holds address and date_time values alongside their display
     * labels.
     */
    public No no;

    public ArrayList<Suc> getSuc() {
        return suc;
    }

    public void setSuc(ArrayList<Suc> suc) {
        this.suc = suc;
    }

    /**
     * setSuc keeps the caller's list itself and getSuc returns that same list, so a change made
     * through either reference is seen by both.
     */
    public ArrayList<Suc> suc;

    public Fail getFail() {
        return fail;
    }

    public void setFail(Fail fail) {
        this.fail = fail;
    }

    /**
     * Null until set; its only content is a reason string.
     */
    public Fail fail;


    public void setPrice_phone(String price_phone) {
        this.price_phone = price_phone;
    }

    /**
     * Kept as a String with no format check.
     */
    public String price_phone;

    public String getPrice_phone() {
        return price_phone;
    }

    public NodeTipPopup getNode_tip_popup() {
        return node_tip_popup;
    }

    public void setNode_tip_popup(NodeTipPopup node_tip_popup) {
        this.node_tip_popup = node_tip_popup;
    }

    // 节点提示弹窗
    public NodeTipPopup node_tip_popup;


    /**
     * Title, content and button text for the node tip popup. There are getters only, but the
     * public fields can still be assigned directly.
     */
    public class NodeTipPopup {

        public String getBtn() {
            return btn;
        }

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }

        public String title;
        public String content;
        public String btn;
    }

    /**
     * Pairs each value with its own label: address with address_title, and date_time with
     * date_time_title. All four are Strings that are set independently.
     */
    public class No {
        public String getAddress_title() {
            return address_title;
        }

        public void setAddress_title(String address_title) {
            this.address_title = address_title;
        }

        public String getDate_time_title() {
            return date_time_title;
        }

        public void setDate_time_title(String date_time_title) {
            this.date_time_title = date_time_title;
        }

        public String address_title;//地址文案
        public String date_time_title;//时间文案
        public String address;
        public String date_time;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

    }

    /**
     * One record in the suc list, also used by SellCarProgressDearlerListBean. Ids and status
     * codes are ints; names, the mobile number, the virtual number, its title and the appointment
     * time are Strings, and user_name and user_head_portrait_url hold user fields.
     */
    public class Suc {
        public String getVirtual_no_title() {
            return virtual_no_title;
        }

        public void setVirtual_no_title(String virtual_no_title) {
            this.virtual_no_title = virtual_no_title;
        }

        public String virtual_no_title;

        public int getAuction_id() {
            return auction_id;
        }

        public void setAuction_id(int auction_id) {
            this.auction_id = auction_id;
        }

        /**
         * auction_id, id, vie_id and dealer_id are separate int identifiers. Each reads as 0 when
         * never set, so a 0 here cannot be told apart from a missing value.
         */
        public int auction_id;
        public int id;
        public int vie_id;
        public int dealer_id;
        public String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVie_id() {
            return vie_id;
        }

        public void setVie_id(int vie_id) {
            this.vie_id = vie_id;
        }

        public int getDealer_id() {
            return dealer_id;
        }

        public void setDealer_id(int dealer_id) {
            this.dealer_id = dealer_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getOccupy_status() {
            return occupy_status;
        }

        public void setOccupy_status(int occupy_status) {
            this.occupy_status = occupy_status;
        }

        public int getSub_status() {
            return sub_status;
        }

        public void setSub_status(int sub_status) {
            this.sub_status = sub_status;
        }

        public int getAbandon_type() {
            return abandon_type;
        }

        public void setAbandon_type(int abandon_type) {
            this.abandon_type = abandon_type;
        }

        public String getAppoint_time() {
            return appoint_time;
        }

        public void setAppoint_time(String appoint_time) {
            this.appoint_time = appoint_time;
        }

        public String getVirtual_no() {
            return virtual_no;
        }

        public void setVirtual_no(String virtual_no) {
            this.virtual_no = virtual_no;
        }


        public String mobile;
        /**
         * occupy_status, sub_status and abandon_type are plain int codes; no meaning for their
         * values is defined in this class.
         */
        public int occupy_status;
        public int sub_status;
        public int abandon_type;
        /**
         * appoint_time stays an unparsed String, not a date type.
         */
        public String appoint_time;
        public String virtual_no;


        //用户相关
        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_head_portrait_url() {
            return user_head_portrait_url;
        }

        public void setUser_head_portrait_url(String user_head_portrait_url) {
            this.user_head_portrait_url = user_head_portrait_url;
        }

        public String user_name;
        public String user_head_portrait_url;

    }


    /**
     * Null-free holder for a single reason string.
     */
    public class Fail {
        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String reason;
    }
}
