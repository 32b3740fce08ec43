// Stand-in for InMobi's SdkInitializationListener: the end of initialising (error null = done).
package com.inmobi.sdk;

public interface SdkInitializationListener {

    void onInitializationComplete(Error error);
}
