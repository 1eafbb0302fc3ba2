/*
 * Fills a Q&A grid with each entry's question and answer text. Cells are reused through a
 * ViewHolder kept in the view tag, and refresh swaps in a new list and redraws.
 */
package com.torterio.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torterio.app.R;
import com.torterio.app.bean.QAEntity;

import java.util.List;

/**
 * Questions of a Q&A grid, each with its answer. A null list counts as empty.
 */
public class QAAdapter extends BaseAdapter {

    private Context context;
    private List<QAEntity> list;

    public QAAdapter(Context context, List<QAEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Keeps the caller's reference, so later edits to that list show only after another refresh or
     * notifyDataSetChanged.
     */
    public void refresh(List<QAEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Reads the list without a null check; it is safe only for positions below getCount.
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
            // Inflated with attachToRoot false, so the grid, not the inflater, adds the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_qa, parent, false);
            holder = new ViewHolder();
            holder.questionTv = convertView.findViewById(R.id.tv_question);
            holder.answerTv = convertView.findViewById(R.id.tv_answer);
            convertView.setTag(holder);
        } else {
            // Only a view created above carries the holder tag, so the cast holds for views this
            // adapter returned.
            holder = (ViewHolder) convertView.getTag();
        }
        QAEntity qa = list.get(position);
        holder.questionTv.setText(qa.getQuestion());
        holder.answerTv.setText(qa.getAnswer());
        return convertView;
    }

    static class ViewHolder {
        TextView questionTv;
        TextView answerTv;
    }
}
