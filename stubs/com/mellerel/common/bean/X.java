// Plain stand-in for the channel SDK's small account (a sub-account of one sign-in).
package com.mellerel.common.bean;

public class X {
    private final String name;

    public X(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
