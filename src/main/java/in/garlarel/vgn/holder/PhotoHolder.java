/*
 * Holds the image view of one photo list item and reports a tap on the item to a PhotoCallback as
 * its layout position.
 */
package in.garlarel.vgn.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.PhotoCallback;

/**
 * Holder for the photo list item
 */

public class PhotoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    private PhotoCallback mCallback;

    public ImageView mImageViewPhoto;

    public PhotoHolder(View itemView, PhotoCallback callback) {
        super(itemView);

        mImageViewPhoto = itemView.findViewById(R.id.img_photo);

        mCallback = callback;

        // The whole item is clickable, so a tap on the image counts as a tap on the item.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // The callback receives only the position and must look up the photo itself, for
            // example 4 for the fifth item.
            mCallback.onPhotoClick(getLayoutPosition());
        }
    }
}
