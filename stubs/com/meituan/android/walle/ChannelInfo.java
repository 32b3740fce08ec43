// Stand-in for Walle's ChannelInfo (Meituan): the channel written into an APK's signing block.
package com.meituan.android.walle;

public class ChannelInfo {
    private final String channel;

    /**
     * Walle's ChannelInfo also carries an extra-info map.
     */
    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
