/*
 * The list of auth methods a client offers in the SOCKS5 greeting.
 */
package com.fenvario.icg.sdk.server.ClientSocks5Proxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultSocks5InitialRequest implements Socks5InitialRequest {

    private final List<Socks5AuthMethod> authMethods;

    public DefaultSocks5InitialRequest(List<Socks5AuthMethod> authMethods) {
        // The greeting writes the method count, so a null or empty list is refused.
        if (authMethods == null || authMethods.isEmpty()) {
            throw new IllegalArgumentException("authMethods is empty");
        }
        // Copied and then wrapped read-only, so later changes to the caller's list do not show
        // here, and callers cannot change this one.
        this.authMethods = Collections.unmodifiableList(new ArrayList<Socks5AuthMethod>(authMethods));
    }

    @Override
    public List<Socks5AuthMethod> authMethods() {
        return authMethods;
    }
}
