// Stand-in for the AdBright device SDK's GetOAIDListener: told the OAID, or null when there is none.
package com.adbright.devicesdk.helpers.interfaces;

public interface GetOAIDListener {

    void onOAIDCallback(String oaid);
}
