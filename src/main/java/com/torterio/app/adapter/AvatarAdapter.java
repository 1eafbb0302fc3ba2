/*
 * Shows a grid of avatars, each loaded by Picasso from its file name through RequestHelper. The
 * list comes in through the constructor or updateData and is only read; a tap on a cell calls the
 * listener set last. A tap before any listener is set does nothing.
 */
package com.torterio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.bean.AvatarEntity;

import java.util.List;

/**
 * Avatar pictures of a grid. A tap hands the avatar to the selected listener. A null list counts
 * as empty.
 */
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.ViewHolder> {

    private Context context;
    private List<AvatarEntity> list;
    private OnSelectedListener onSelectedListener;

    public AvatarAdapter(Context context, List<AvatarEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    /**
     * Replaces the reference and not the contents, then redraws every cell; passing null empties
     * the grid.
     */
    public void updateData(List<AvatarEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so onBindViewHolder is not called for it.
        return list == null ? 0 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_avatar, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener below reports this cell's avatar.
        final AvatarEntity avatar = list.get(position);
        Picasso.get().load(RequestHelper.getAvatarUrl(avatar.getFileName())).into(holder.avatarIv);
        // Set on every bind because holders are reused: a cell moved from position 2 to 7 must
        // report avatar 7.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onSelectedListener is read at tap time, so a listener set after binding still
                // receives taps.
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(avatar);
                }
            }
        });
    }

    public interface OnSelectedListener {
        void onSelected(AvatarEntity avatar);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarIv;

        ViewHolder(View view) {
            super(view);
            avatarIv = view.findViewById(R.id.iv_avatar);
        }
    }
}
