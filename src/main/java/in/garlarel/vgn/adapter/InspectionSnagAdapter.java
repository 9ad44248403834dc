/*
 * Shows a plain list of snag strings, one per item_inspection_snag row, with the callback given at
 * construction passed to every holder. Binding reads the string at the row's position straight
 * from the stored list.
 */
package in.garlarel.vgn.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.callback.InspectionSnagCallback;
import in.garlarel.vgn.holder.InspectionSnagHolder;

import java.util.List;

public class InspectionSnagAdapter extends RecyclerView.Adapter<InspectionSnagHolder> {

    /**
     * Held by reference, not copied: adding or removing strings in the caller's list changes
     * getItemCount and the bound text once RecyclerView is told to refresh.
     */
    private List<String> mSnagList;
    private InspectionSnagCallback mCallback;

    public InspectionSnagAdapter(List<String> snagList,
                                 InspectionSnagCallback callback) {
        mSnagList = snagList;
        mCallback = callback;
    }

    @NonNull
    @Override
    public InspectionSnagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new InspectionSnagHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_inspection_snag, parent, false),
                mCallback
        );
    }

    @Override
    public void onBindViewHolder(@NonNull InspectionSnagHolder holder, int position) {
        holder.mTextViewSnag.setText(mSnagList.get(position));
    }

    @Override
    public int getItemCount() {
        return mSnagList.size();
    }
}
