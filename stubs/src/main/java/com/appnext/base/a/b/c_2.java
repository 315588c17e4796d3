// Stand-in for Appnext's task config (shrunk com.appnext.base.a.b.c_2): getKey(), bf() its type, bh() its cycle type.
package com.appnext.base.a.b;

public class c_2 {
    private final String key;
    private final String type;
    private final String cycleType;

    public c_2(String key, String type, String cycleType) {
        this.key = key;
        this.type = type;
        this.cycleType = cycleType;
    }

    public String getKey() {
        return key;
    }

    public String bf() {
        return type;
    }

    public String bh() {
        return cycleType;
    }
}
