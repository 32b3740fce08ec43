// Stand-in for the device-fingerprint SDK's AppBU: the record of one upload, handed to the upload
// callback. The project reads none of its members.
package com.selvovel.fingerprint.bean;

public class AppBU {
}
