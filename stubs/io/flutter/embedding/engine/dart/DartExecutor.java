// Stand-in for Flutter's DartExecutor: there is no Dart VM here; it is the engine's BinaryMessenger,
// delivering each message sent on a channel to the handler set for that channel.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    private final Map<String, BinaryMessageHandler> handlers = new HashMap<String, BinaryMessageHandler>();

    public DartExecutor() {
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    @Override
    public void send(String channel, Object message, BinaryReply callback) {
        BinaryMessageHandler handler;
        synchronized (this) {
            handler = handlers.get(channel);
        }
        BinaryReply reply = callback != null ? callback : new BinaryReply() {
            @Override
            public void reply(Object ignored) {
            }
        };
        if (handler == null) {
            reply.reply(null);
        } else {
            // Flutter's DartExecutor sends the message to Dart, and handlers set on it only get
            // messages from Dart; this stub hands the message straight to the handler on the same
            // channel, in the caller's thread.
            handler.onMessage(message, reply);
        }
    }
}
