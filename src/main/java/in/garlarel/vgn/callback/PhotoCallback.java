/*
 * Declares one handler that implementers receive with an int position.
 */
package in.garlarel.vgn.callback;

public interface PhotoCallback {

    void onPhotoClick(int pos);
}
