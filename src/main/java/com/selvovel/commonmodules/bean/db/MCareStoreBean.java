/*
 * Row subclass of LocalVehidleListBean; the two-argument constructor fills the inherited vId and
 * time.
 */
package com.selvovel.commonmodules.bean.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

public class MCareStoreBean extends LocalVehidleListBean {

	public MCareStoreBean(String vId, String time) {
		super();
		this.vId = vId;
		this.time = time;
	}

	public MCareStoreBean() {

	}

	
}
