package com.selvovel.bridge.event;

/**
 * A React Native page asks the app to let the user choose an avatar picture.
 */
public class ChooseAvatarEvent {
}
