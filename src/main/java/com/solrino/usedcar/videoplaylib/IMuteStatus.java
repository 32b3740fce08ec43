/*
 * Single-method callback that an implementer uses to react when a mute change is reported.
 */
package com.solrino.usedcar.videoplaylib;

public interface IMuteStatus {
    void notifyMuteChanged();
}
