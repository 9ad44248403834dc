/*
 * Shows construction pictures as item_photo rows, loading each row's image view through GlideApp
 * from the ConstructionPic at that position. Holders receive the callback given at construction,
 * and the row count is the stored list's size.
 */
package in.garlarel.vgn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.app.GlideApp;
import in.garlarel.vgn.callback.PhotoCallback;
import in.garlarel.vgn.holder.PhotoHolder;
import in.garlarel.vgn.model.ConstructionPic;

import java.util.List;

public class PhotoAdapter extends RecyclerView.Adapter<PhotoHolder> {

    /**
     * Passed to GlideApp.with on every bind, so Glide scopes each image request to this context's
     * lifecycle rather than to the row's view.
     */
    private Context mContext;
    private List<ConstructionPic> mConstructionPicList;
    private PhotoCallback mCallback;

    public PhotoAdapter(Context context,
                        List<ConstructionPic> constructionPicList,
                        PhotoCallback callback) {
        mContext = context;
        mConstructionPicList = constructionPicList;
        mCallback = callback;
    }

    @NonNull
    @Override
    public PhotoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_photo, parent, false),
                mCallback
        );
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoHolder holder, int position) {
        // Loading into an image view replaces any request still pending for it, so a recycled row
        // does not end up showing the picture of the item it held before.
        GlideApp
                .with(mContext)
                .load(mConstructionPicList.get(position).getImage())
                .into(holder.mImageViewPhoto);
    }

    @Override
    public int getItemCount() {
        return mConstructionPicList.size();
    }
}
