/*
 * Has no fields; its fixed serialVersionUID of 1 keeps Java serialization from computing one from
 * the class shape.
 */
package com.selvovel.commonmodules.bean;

import java.io.Serializable;

/**
 * One icon of the warranty report's centre row (Quality_auth.center_icon_list). The app reads no
 * field of it; it only travels inside Quality_auth.
 */
public class UxinWarrantReportBean implements Serializable {
    public static final long serialVersionUID = 1L;
}
