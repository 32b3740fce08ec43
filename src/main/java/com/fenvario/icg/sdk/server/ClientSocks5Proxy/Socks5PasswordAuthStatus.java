/*
 * Represents a one-byte authentication status code with a display name. It offers shared constants
 * for the known codes and a byte-to-status lookup. valueOf maps a received byte onto one of the
 * constants, or builds a fresh instance named UNKNOWN for any other byte. Identity rests on the
 * byte alone: equals, hashCode and compareTo ignore the name, so an UNKNOWN instance equals any
 * other instance carrying the same byte.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

/**
 * 状态码处理类
 */
public class Socks5PasswordAuthStatus implements Comparable<Socks5PasswordAuthStatus> {
    public static final Socks5PasswordAuthStatus SUCCESS = new Socks5PasswordAuthStatus(0,"SUCCESS");
    public static final Socks5PasswordAuthStatus UNKNOW_FAIL = new Socks5PasswordAuthStatus(1,"UNKNOW_FAIL");
    public static final Socks5PasswordAuthStatus ORDER_FAIL = new Socks5PasswordAuthStatus(2,"ORDER_FAIL");
    public static final Socks5PasswordAuthStatus SYSTEM_BUSY = new Socks5PasswordAuthStatus(3,"SYSTEM_BUSY");
    public static final Socks5PasswordAuthStatus ORDER_FROZEN = new Socks5PasswordAuthStatus(4,"ORDER_FROZEN");
    public static final Socks5PasswordAuthStatus ORDER_EXPIRE = new Socks5PasswordAuthStatus(5,"ORDER_EXPIRE");
    public static final Socks5PasswordAuthStatus HTTPVERSION_FAIL = new Socks5PasswordAuthStatus(6,"HTTPVERSION_FAIL");
    public static final Socks5PasswordAuthStatus AUTH_FAIL = new Socks5PasswordAuthStatus(7,"AUTH_FAIL");
    public static final Socks5PasswordAuthStatus ORDERKEY_EXPIRE = new Socks5PasswordAuthStatus(8,"ORDERKEY_EXPIRE");
    /**
     * Bytes with no constant here, such as 0x09 or 0x0D, come back from valueOf as new UNKNOWN
     * instances.
     */
    public static final Socks5PasswordAuthStatus AUTHMETHOD_UNSUPPORT = new Socks5PasswordAuthStatus(0X0A,"AUTHMETHOD_UNSUPPORT");
    public static final Socks5PasswordAuthStatus ADDRESS_UNSUPPORT = new Socks5PasswordAuthStatus(0X0B,"ADDRESS_UNSUPPORT");
    public static final Socks5PasswordAuthStatus HOST_UNSUPPORT = new Socks5PasswordAuthStatus(0X0C,"HOST_UNSUPPORT");
    /**
     * Values above 0x7F are stored as negative bytes by the constructor's cast, so 0xFD is held as
     * -3.
     */
    public static final Socks5PasswordAuthStatus PERSION_MAX = new Socks5PasswordAuthStatus(0XFD,"PERSION_MAX");
    public static final Socks5PasswordAuthStatus VERSION_FAIL = new Socks5PasswordAuthStatus(0XFA,"VERSION_FAIL");
    public static final Socks5PasswordAuthStatus TOKEN_FAIL = new Socks5PasswordAuthStatus(0XF9,"TOKEN_FAIL");
    public static final Socks5PasswordAuthStatus PARAMS_UNCOMPLETE = new Socks5PasswordAuthStatus(0XEF,"PARAMS_UNCOMPLETE");
    public static final Socks5PasswordAuthStatus APPID_FAIL = new Socks5PasswordAuthStatus(0XEE,"APPID_FAIL");
    public static final Socks5PasswordAuthStatus APPLICATION_NOTSTART = new Socks5PasswordAuthStatus(0XED,"APPLICATION_NOTSTART");
    public static final Socks5PasswordAuthStatus PASSWORD_FAIL = new Socks5PasswordAuthStatus(0XEC,"PASSWORD_FAIL");
    public static final Socks5PasswordAuthStatus FAILURE = new Socks5PasswordAuthStatus(0xFF,"FAILURE");

    /**
     * Returns the {@link Socks5PasswordAuthStatus} represented by the specified byte value.
     */
    public static Socks5PasswordAuthStatus valueOf(byte b) {
        // Labels at or above 0x80 need their (byte) casts because a Java byte is signed, so 0xFF
        // arrives here as -1.
        switch (b) {
            case 0x00:
                return SUCCESS;
            case 0x01:
                return UNKNOW_FAIL;
            case 0x02:
                return ORDER_FAIL;
            case 0x03:
                return SYSTEM_BUSY;
            case 0x04:
                return ORDER_FROZEN;
            case 0x05:
                return ORDER_EXPIRE;
            case 0x06:
                return HTTPVERSION_FAIL;
            case 0x07:
                return AUTH_FAIL;
            case 0x08:
                return ORDERKEY_EXPIRE;
            case 0X0A:
                return AUTHMETHOD_UNSUPPORT;
            case 0x0B:
                return ADDRESS_UNSUPPORT;
            case 0x0C:
                return HOST_UNSUPPORT;
            case (byte) 0xFD:
                return PERSION_MAX;
            case (byte) 0xFA:
                return VERSION_FAIL;
            case (byte) 0xF9:
                return TOKEN_FAIL;
            case (byte) 0xEF:
                return PARAMS_UNCOMPLETE;
            case (byte) 0xEE:
                return APPID_FAIL;
            case (byte) 0xED:
                return APPLICATION_NOTSTART;
            case (byte) 0xEC:
                return PASSWORD_FAIL;
            case (byte) 0xFF:
                return FAILURE;
            default:
                // Each unmatched byte allocates a new instance, so callers must compare results
                // with equals rather than ==.
                return new Socks5PasswordAuthStatus(b);
        }
    }

    private final byte byteValue;
    private final String name;
    /**
     * Built lazily by toString on first call and reused afterwards.
     */
    private String text;
    /**
     * Supplies the name UNKNOWN, which is the form valueOf uses for unmapped bytes.
     */
    public Socks5PasswordAuthStatus(int b) {
        this(b, "UNKNOWN");
    }

    public Socks5PasswordAuthStatus(int b, String name) {
        if (name == null) {
            throw new NullPointerException("name");
        }
        // Only the low eight bits of b are kept, so 0x1FF is stored as 0xFF and equals FAILURE.
        byteValue = (byte) b;
        this.name = name;
    }

    /**
     * Returns the code of this status.
     */
    public byte byteValue() {
        return byteValue;
    }

    /**
     * Only code 0x00 counts as success; every other code, including unknown ones, is a failure.
     */
    public boolean isSuccess() {
        return byteValue == 0x00;
    }

    @Override
    public int hashCode() {
        // Returns the signed byte, so FAILURE hashes to -1; this stays consistent with equals,
        // which also compares only the byte.
        return byteValue;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Socks5PasswordAuthStatus)) {
            return false;
        }

        Socks5PasswordAuthStatus that = (Socks5PasswordAuthStatus) obj;
        return byteValue == that.byteValue;
    }

    @Override
    public int compareTo(Socks5PasswordAuthStatus o) {
        // Subtracts signed bytes, so codes 0x80 to 0xFF sort below SUCCESS: FAILURE (-1) minus
        // SUCCESS (0) gives -1. The difference of two bytes always fits in an int, so it cannot
        // overflow.
        return byteValue - o.byteValue;
    }

    @Override
    public String toString() {
        String text = this.text;
        if (text == null) {
            // Masking with 0xFF prints the code unsigned, giving FAILURE(255) rather than
            // FAILURE(-1).
            this.text = text = name + '(' + (byteValue & 0xFF) + ')';
        }
        return text;
    }
}
