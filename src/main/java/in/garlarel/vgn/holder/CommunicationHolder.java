/*
 * Looks up the views of one communication list row once and turns taps into position-based calls
 * on a CommunicationCallback. A tap on the row reports a communication click, and a tap on the
 * attachment text reports an attachment click.
 */
package in.garlarel.vgn.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.CommunicationCallback;

/**
 * Holder for the Communication List item
 */

public class CommunicationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private CommunicationCallback mCallback;

    public TextView mTextViewSubject;
    public TextView mTextViewBody;
    public TextView mTextViewAttachment;

    public CommunicationHolder(View itemView, CommunicationCallback callback) {
        super(itemView);

        mTextViewSubject = itemView.findViewById(R.id.txt_subject);

        mTextViewBody = itemView.findViewById(R.id.txt_body);
        mTextViewAttachment = itemView.findViewById(R.id.txt_attachment);

        mCallback = callback;

        itemView.setOnClickListener(this);
        // The attachment view gets its own listener so that its taps can be told apart from row
        // taps in onClick.
        mTextViewAttachment.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity, and getLayoutPosition gives the row's place in the
        // current layout, for example 0 for the first row.
        if (v == itemView) {
            mCallback.onCommunicationClick(getLayoutPosition());
        } else if (v == mTextViewAttachment) {
            mCallback.onAttachmentClick(getLayoutPosition());
        }
    }
}
