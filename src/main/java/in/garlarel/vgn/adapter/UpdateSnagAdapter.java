/*
 * Lists UpdateSnag entries as item_update_snag rows showing each snag's description, passing the
 * callback given at construction to every holder. Binding reads the entry at the row's position
 * from the stored list, and getItemCount returns that list's size.
 */
package in.garlarel.vgn.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.UpdateSnagCallback;
import in.garlarel.vgn.holder.UpdateSnagHolder;
import in.garlarel.vgn.model.UpdateSnag;

import java.util.List;

public class UpdateSnagAdapter extends RecyclerView.Adapter<UpdateSnagHolder> {

    private List<UpdateSnag> mUpdateSnagList;
    private UpdateSnagCallback mCallback;

    public UpdateSnagAdapter(List<UpdateSnag> updateSnagList,
                             UpdateSnagCallback callback) {
        mUpdateSnagList = updateSnagList;
        mCallback = callback;
    }

    @NonNull
    @Override
    public UpdateSnagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new UpdateSnagHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_update_snag, parent, false),
                mCallback
        );
    }

    @Override
    public void onBindViewHolder(@NonNull UpdateSnagHolder holder, int position) {
        // Only getSnagDesc is written to the row; other UpdateSnag fields are not shown here.
        UpdateSnag info = mUpdateSnagList.get(position);
        holder.mTextViewSnag.setText(info.getSnagDesc());
    }

    @Override
    public int getItemCount() {
        return mUpdateSnagList.size();
    }
}
