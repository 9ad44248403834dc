/*
 * Declares one handler that receives an int type and a String name.
 */
package in.garlarel.vgn.callback;

public interface SnagCallback {

    void onSnagSubmit(int type, String name);
}
