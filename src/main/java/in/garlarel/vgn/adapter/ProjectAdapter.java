/*
 * Lists Projects as item_project rows showing an image loaded through GlideApp, price, name,
 * location, square footage and BHK text. The footage and BHK views are shown or hidden together on
 * each bind, and holders receive the callback given at construction.
 */
package in.garlarel.vgn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.garlarel.vgn.R;
import in.garlarel.vgn.app.GlideApp;
import in.garlarel.vgn.callback.ProjectCallback;
import in.garlarel.vgn.holder.ProjectHolder;
import in.garlarel.vgn.model.Projects;

import java.util.List;

public class ProjectAdapter extends RecyclerView.Adapter<ProjectHolder> {

    private Context mContext;
    private List<Projects> mProjectsList;
    private ProjectCallback mCallback;

    public ProjectAdapter(Context context,
                          List<Projects> projectsList,
                          ProjectCallback callback) {
        mContext = context;
        mProjectsList = projectsList;
        mCallback = callback;
    }

    @NonNull
    @Override
    public ProjectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProjectHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_project, parent, false),
                mCallback
        );
    }

    @Override
    public void onBindViewHolder(@NonNull ProjectHolder holder, int position) {
        Projects projects = mProjectsList.get(position);

        GlideApp.with(mContext).load(projects.getImage()).into(holder.mImageView);
        holder.mTextViewPrice.setText(projects.getPrice());
        holder.mTextViewName.setText(projects.getName());
        holder.mTextViewAddress.setText(projects.getLocation());

        // Both visibilities hinge on getSqFt alone: a null value hides the footage and BHK views
        // with INVISIBLE, which keeps their space in the layout so row height stays the same,
        // while any non-null value shows both. Setting them on every bind resets rows that
        // RecyclerView reuses.
        holder.mTextViewFt.setVisibility(
                projects.getSqFt() == null ? View.INVISIBLE : View.VISIBLE);
        holder.mTextViewFt.setText(projects.getSqFt());
        holder.mTextViewBhk.setVisibility(
                projects.getSqFt() != null ? View.VISIBLE : View.INVISIBLE);

        holder.mTextViewBhk.setText(projects.getTotalBhk());
    }

    @Override
    public int getItemCount() {
        return mProjectsList.size();
    }
}
