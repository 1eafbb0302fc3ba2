/*
 * Fills a shop grid from a list of goods, using a ViewHolder kept in each cell's tag so reused
 * cells skip the view lookups. refresh swaps in a new list and redraws. Each cell shows the
 * Picasso-loaded thumb of the first photo, the model text and the price.
 */
package com.torterio.app.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.bean.GoodsEntity;

import java.util.List;

/**
 * Goods of a shop grid: the first photo's thumb, the model and the price. A null list counts as
 * empty.
 */
public class GoodsAdapter extends BaseAdapter {

    private Context context;
    private List<GoodsEntity> list;

    public GoodsAdapter(Context context, List<GoodsEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the given reference; null gives an empty grid.
     */
    public void refresh(List<GoodsEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Not guarded for null, so it relies on callers staying below getCount.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list is refreshed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
            holder = new ViewHolder();
            holder.imageView = convertView.findViewById(R.id.iv_goods);
            holder.modelTv = convertView.findViewById(R.id.tv_model);
            holder.priceTv = convertView.findViewById(R.id.tv_price);
            // The tag carries the holder, so a reused cell reaches its views in the else branch
            // without calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GoodsEntity goods = list.get(position);
        // Without photos Picasso gets no address, which clears a recycled cell's old picture.
        String thumbUrl = null;
        if (!TextUtils.isEmpty(goods.getPhotos())) {
            // Only the text before the first comma is used: "a.jpg,b.jpg" gives the thumb of
            // "a.jpg", and a value with no comma is used whole.
            thumbUrl = RequestHelper.getGoodsImageThumbUrl(goods.getPhotos().split(",")[0]);
        }
        Picasso.get().load(thumbUrl).into(holder.imageView);
        holder.modelTv.setText(goods.getModel());
        // String.format uses the device's default locale, so 12.5 shows as USD12.50 in most
        // locales but USD12,50 where the comma is the decimal mark; there is no space after USD.
        holder.priceTv.setText("USD" + String.format("%.2f", goods.getPrice()));
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView modelTv;
        TextView priceTv;
    }
}
