// Stand-in for the Crashlytics kit (shrunk c.c.a.a_2).
package c.c.a;

public class a_2 {
}
