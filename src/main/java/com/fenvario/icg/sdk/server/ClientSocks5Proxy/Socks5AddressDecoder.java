/*
 * Reads a SOCKS5 address field from a Netty buffer according to its address type and returns it as
 * a string, leaving the reader index just past the field; DEFAULT is the shared implementation.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.DecoderException;
import io.netty.handler.codec.socksx.v5.Socks5AddressType;
import io.netty.util.CharsetUtil;
import io.netty.util.NetUtil;

public interface Socks5AddressDecoder {
    String decodeAddress(Socks5AddressType addressType, ByteBuf in) throws Exception;

    Socks5AddressDecoder DEFAULT = new Socks5AddressDecoder() {
        private static final int IPv6_LEN = 16;

        public String decodeAddress(Socks5AddressType addressType, ByteBuf in) throws Exception {
            String addr;

            if (addressType == Socks5AddressType.IPv4) {
                addr = NetUtil.intToIpAddress(in.readInt());
            } else if (addressType == Socks5AddressType.DOMAIN) {
                // A domain is one length byte followed by that many ASCII bytes; toString does not
                // move the reader index, hence the explicit skip.
                int fieldLength = in.readUnsignedByte();
                addr = in.toString(in.readerIndex(), fieldLength, CharsetUtil.US_ASCII);
                in.skipBytes(fieldLength);
            } else {
                if (addressType != Socks5AddressType.IPv6) {
                    // The & 255 prints the type byte as an unsigned value.
                    throw new DecoderException("unsupported address type: " + (addressType.byteValue() & 255));
                }
                //当前ByteBuf是否有一个数组首选
                if (in.hasArray()) {
                    int start = in.readerIndex();
                    in.readerIndex(IPv6_LEN+start);
                    addr = NetUtil.bytesToIpAddress(in.array(),start+in.arrayOffset(),IPv6_LEN);
                } else {
                    byte[] bytes = new byte[IPv6_LEN];
                    in.readBytes(bytes);
                    addr = NetUtil.bytesToIpAddress(bytes);
                }
            }

            return addr;
        }
    };
}
