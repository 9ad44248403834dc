/*
 * Holds the icon, title, description and action views of one contact list row. It reports a tap
 * anywhere on the row to a ContactUsCallback as the row's layout position.
 */
package in.garlarel.vgn.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.ContactUsCallback;

/**
 * Holder for the ContactUs List item
 */

public class ContactUsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private ContactUsCallback mCallback;

    public ImageView mImageViewIcon;
    public TextView mTextViewTitle;
    public TextView mTextViewDesc;
    public TextView mTextViewAction;

    public ContactUsHolder(View itemView, ContactUsCallback callback) {
        super(itemView);

        mImageViewIcon = itemView.findViewById(R.id.img_icon);
        mTextViewTitle = itemView.findViewById(R.id.txt_title);
        mTextViewDesc = itemView.findViewById(R.id.txt_desc);
        mTextViewAction = itemView.findViewById(R.id.txt_action);

        mCallback = callback;

        // The action text has no listener of its own, so tapping it is handled as a tap on the
        // whole row.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // The position is the row's index in the current layout, which the callback uses to
            // pick the contact entry.
            mCallback.onContactUsClick(getLayoutPosition());
        }
    }
}
