/*
 * The call carries no data, so the implementation supplies what it saves.
 */
package com.selvovel.u2jsbridge;

/**
 * Keeps the data of the chat pop-up a React Native page has shown (UCRouter.saveImpopData).
 */
public interface ImPopDataService {

    void saveImpopData();
}
