/*
 * Fills a wallpaper grid with each item's picture, loaded by Picasso, and its title. The list
 * starts null and is set only by refresh, so the grid stays empty until the first call. Each cell
 * starts the detail screen, passing the item under the "wallpaper" key.
 */
package com.torterio.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.activity.oem.WallPaperDetailActivity;
import com.torterio.app.bean.WallPaperEntity;

import java.util.List;

/**
 * Wallpapers of a grid, picture and title. Tapping one opens its detail screen with the
 * "wallpaper" extra. Empty until the first refresh.
 */
public class WallPaperAdapter extends BaseAdapter {

    private Context context;
    private List<WallPaperEntity> list;

    /**
     * The list is not set here, so getCount returns 0 until refresh is called.
     */
    public WallPaperAdapter(Context context) {
        this.context = context;
    }

    public void refresh(List<WallPaperEntity> list) {
        // Keeps the given reference; passing null empties the grid again.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list without a null check, so it is called only for positions below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.iv_wallpaper);
            holder.titleTv = convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final WallPaperEntity wallPaper = list.get(position);
        // The file field is the name RequestHelper turns into the wallpaper image address.
        Picasso.get().load(RequestHelper.getWallPaperImageUrl(wallPaper.getFile())).into(holder.imageView);
        holder.titleTv.setText(wallPaper.getTitle());
        // Set on every bind, since a recycled cell shows another wallpaper.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the screen from the adapter's context, so that context must be able to
                // start activities.
                Intent intent = new Intent(context, WallPaperDetailActivity.class);
                // The key "wallpaper" must match what WallPaperDetailActivity reads.
                intent.putExtra("wallpaper", wallPaper);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView titleTv;
    }
}
