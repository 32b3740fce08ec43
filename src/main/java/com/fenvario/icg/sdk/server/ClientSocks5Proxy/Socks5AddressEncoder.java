/*
 * Writes a SOCKS5 address field into a Netty buffer in the layout its address type requires, with
 * DEFAULT as the shared implementation; a null address yields a zero-filled placeholder of the
 * right shape.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

import io.netty.buffer.ByteBuf;
import io.netty.handler.codec.EncoderException;
import io.netty.handler.codec.socksx.v5.Socks5AddressType;
import io.netty.util.CharsetUtil;
import io.netty.util.NetUtil;

public interface Socks5AddressEncoder {
    void encodeAddress(Socks5AddressType addrType, String addr, ByteBuf out) throws Exception;

    Socks5AddressEncoder DEFAULT = new Socks5AddressEncoder() {
        public void encodeAddress(Socks5AddressType addrType, String addr, ByteBuf out) throws Exception {
            //判断当前输出地址的类型，是IPv4类型，还是Domain类型，还是IPv6类型
            byte typeVal = addrType.byteValue();
            if (typeVal == Socks5AddressType.IPv4.byteValue()) {
                if (addr != null) {
                    out.writeBytes(NetUtil.createByteArrayFromIpAddressString(addr));
                } else {
                    // A null IPv4 address becomes four zero bytes.
                    out.writeInt(0);
                }
            } else if (typeVal == Socks5AddressType.DOMAIN.byteValue()) {
                if (addr != null) {
                    // The one-byte length prefix counts characters, which equal bytes for ASCII;
                    // writeByte keeps the low 8 bits, so a 300-character name would be prefixed
                    // with 44.
                    out.writeByte(addr.length());
                    out.writeCharSequence(addr, CharsetUtil.US_ASCII);
                } else {
                    // A null domain is encoded as length 1 followed by a single zero byte.
                    out.writeByte(1);
                    out.writeByte(0);
                }
            } else if (typeVal == Socks5AddressType.IPv6.byteValue()) {
                if (addr != null) {
                    out.writeBytes(NetUtil.createByteArrayFromIpAddressString(addr));
                } else {
                    // Two zero longs give the 16 zero bytes of an IPv6 address.
                    out.writeLong(0L);
                    out.writeLong(0L);
                }
            } else {
                throw new EncoderException("unsupported addrType: " + (addrType.byteValue() & 255));
            }
        }
    };
}
