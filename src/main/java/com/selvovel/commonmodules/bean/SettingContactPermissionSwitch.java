/*
 * Holds one boolean switch that is false until set, read through the is-prefixed getter.
 */
package com.selvovel.commonmodules.bean;

/**
 * Name: 设置里上传通信录权限开关POJO
 */

public class SettingContactPermissionSwitch {
    public boolean uploadContact;

    public boolean isUploadContact() {
        return uploadContact;
    }

    public void setUploadContact(boolean uploadContact) {
        this.uploadContact = uploadContact;
    }
}
