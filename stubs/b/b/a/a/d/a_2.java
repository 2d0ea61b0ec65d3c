// Stand-in for the Play-services common exception "services not available" (scrambled name); field
// a holds the error code that AppUtil.initMaps returns.
package b.b.a.a.d;

public class a_2 extends Exception {

    public final int a;

    public a_2(int errorCode) {
        super("Play services not available: " + errorCode);
        this.a = errorCode;
    }
}
