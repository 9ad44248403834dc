/*
 * Declares two handlers, each given an int position argument.
 */
package in.garlarel.vgn.callback;

public interface CommunicationCallback {

    void onCommunicationClick(int pos);

    void onAttachmentClick(int pos);
}
