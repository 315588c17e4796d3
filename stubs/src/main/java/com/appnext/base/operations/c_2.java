// Stand-in for Appnext's operation runner (shrunk com.appnext.base.operations.c_2): running a task stores now under its key + "_lastupdate".
package com.appnext.base.operations;

import android.os.Bundle;

import com.appnext.base.b.i_2;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 bG() {
        return INSTANCE;
    }

    public void a(String action, com.appnext.base.a.b.c_2 task, Bundle extras) {
        i_2.cG().putLong(task.getKey() + "_lastupdate", System.currentTimeMillis());
    }
}
