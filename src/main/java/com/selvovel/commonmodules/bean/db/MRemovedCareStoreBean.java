/*
 * Row subclass of LocalVehidleListBean; its two-argument constructor fills the inherited vId and
 * time fields.
 */
package com.selvovel.commonmodules.bean.db;

import com.selvovel.modules.dependence.LocalVehidleListBean;

public class MRemovedCareStoreBean extends LocalVehidleListBean {

	public MRemovedCareStoreBean(String vId, String time) {
		super();
		this.vId = vId;
		this.time = time;
	}

	public MRemovedCareStoreBean() {

	}

	
}
