/*
 * Compound tile that inflates view_image_title into itself and exposes an image, a cover overlay
 * and two titles. The second title becomes visible only once it is given non-empty text, and
 * setCover also tints the text frame according to which cover drawable is used.
 */
package com.torterio.app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torterio.app.R;

public class ImageTitleView extends RelativeLayout {

    @BindView(R.id.iv_image)
    ImageView imageIv;
    @BindView(R.id.tv_first_title)
    TextView firstTitleTv;
    @BindView(R.id.tv_second_title)
    TextView secondTitleTv;
    @BindView(R.id.iv_cover)
    ImageView coverIv;
    @BindView(R.id.frame_text)
    ViewGroup textFrame;

    public ImageTitleView(Context context) {
        super(context);
        init(context, null);
    }

    public ImageTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflates with this view as the root, so the bound views exist before ButterKnife.bind
        // runs and before the first title is selected.
        LayoutInflater.from(context).inflate(R.layout.view_image_title, this);
        ButterKnife.bind(this);

        //选中状态使标题可以滚动显示
        firstTitleTv.setSelected(true);
    }

    /**
     * Exposes the image view so callers can load pictures into it directly.
     */
    public ImageView getImageView() {
        return imageIv;
    }

    public void setCover(int res) {
        coverIv.setImageResource(res);
        // Only the img_cover_other drawable gets the grey background; any other resource gets the
        // blue one. Both colors use 0x90 alpha, so the frame stays translucent.
        if (res == R.drawable.img_cover_other) {
            textFrame.setBackgroundColor(Color.parseColor("#90b5b2b2"));
        } else {
            textFrame.setBackgroundColor(Color.parseColor("#903bcaff"));
        }
    }

    public void setFirstTitle(String s) {
        firstTitleTv.setText(s);
    }

    public void setSecondTitle(String s) {
        // Null or empty text leaves the view unchanged, so a second title shown earlier is never
        // hidden here.
        if (!TextUtils.isEmpty(s)) {
            secondTitleTv.setVisibility(VISIBLE);
            secondTitleTv.setText(s);
        }
    }

    public void setFirstTitleTextSize(float size) {
        firstTitleTv.setTextSize(size);
    }

    public void setSecondTitleTextSize(float size) {
        secondTitleTv.setTextSize(size);
    }
}
