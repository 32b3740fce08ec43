/*
 * The subscriber is typed Object, so any page instance can be passed. unRegisterEventBus takes the
 * same object that was registered.
 */
package com.selvovel.modules.service.react;

/**
 * Router service ("/react_event") through which a page receives the React Native pages' events:
 * the page registers itself while it lives. Callers go on without it when no module provides it.
 */
public interface ReactEventService {

    void registerEventBus(Object subscriber);

    void unRegisterEventBus(Object subscriber);
}
