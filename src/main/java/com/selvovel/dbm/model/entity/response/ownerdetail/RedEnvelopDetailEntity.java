/*
 * Amounts held as Strings, an int red_envelope_count and type, button and description text, and
 * rule and partner URLs.
 */
package com.selvovel.dbm.model.entity.response.ownerdetail;

import java.io.Serializable;

public class RedEnvelopDetailEntity implements Serializable {
	public String total_amount;
	public String red_envelope_amount;
	public int red_envelope_count;
	public String btn_content;
	public String rule_url;
	public String desc_content;
	public String partner_url;
	public int type;
	public String show_content;
}
