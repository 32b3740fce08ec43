/*
 * Empty like UxinWarrantReportBean; being Serializable lets a Quality_auth that holds it serialize
 * without a NotSerializableException.
 */
package com.selvovel.commonmodules.bean;

import java.io.Serializable;

/**
 * The bottom text of the warranty report (Quality_auth.bottom_text). The app reads no field of it;
 * it only travels inside Quality_auth.
 */
public class UxinWarrantReportBottomBean implements Serializable {
    public static final long serialVersionUID = 1L;
}
