// Stand-in for OneSignal (shrunk c.h.k1): o(Context) gives a builder p whose settings and a() start nothing; b0 is the in-focus display option.
package c.h;

import android.content.Context;

public class k1 {
    public static p o(Context context) {
        return new p();
    }

    public enum b0 {
        Notification
    }

    public static class p {
        public void a(b0 displayOption) {
        }

        public void a(boolean unsubscribeWhenNotificationsDisabled) {
        }

        public void a() {
        }
    }
}
