/*
 * Holds a single boolean flag, uploadContact, which is false until it is set or filled in.
 */
package com.selvovel.commonmodules.bean;

public class FingerprintContactPermissionSwitch {
	public boolean uploadContact;

	public boolean isUploadContact() {
		return uploadContact;
	}

	public void setUploadContact(boolean uploadContact) {
		this.uploadContact = uploadContact;
	}

}
