// Stand-in for Flutter's BinaryMessenger: the message channel between Dart and the platform. There
// is no Dart side here, so a message stays in the process: a message sent on a channel reaches the
// handler set for that channel, and the handler's reply comes back to the sender (null when no
// handler is set). Messages are passed as objects rather than encoded into bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {

    interface BinaryMessageHandler {

        void onMessage(Object message, BinaryReply reply);
    }

    interface BinaryReply {

        void reply(Object reply);
    }

    void setMessageHandler(String channel, BinaryMessageHandler handler);

    void send(String channel, Object message, BinaryReply callback);
}
