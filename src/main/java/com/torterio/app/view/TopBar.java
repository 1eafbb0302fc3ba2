/*
 * Header bar that inflates view_topbar into itself. It applies XML attributes for the user avatar
 * and email, the left button and its icon, and a title image or title text. Clicks on the left and
 * right buttons are forwarded to a single listener. Only the attribute constructor exists, so the
 * bar is built through layout inflation, and the listener can be replaced at any time because each
 * click reads it at that moment.
 */
package com.torterio.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torterio.app.R;

public class TopBar extends RelativeLayout {

    private ImageView avatarIv;
    private ImageView titleIv;
    private TextView emailTv;
    private ImageButton rightBtn;
    private ImageButton leftBtn;
    private TextView titleTv;

    /**
     * May be null; button clicks do nothing until a listener is set.
     */
    private OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * The views must be found before the attributes are applied, because initTypedArray writes
     * into them.
     */
    public TopBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
        initTypedArray(context, attrs);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_topbar, this, true);

        avatarIv = findViewById(R.id.mi_user);
        titleIv = findViewById(R.id.iv_title);
        emailTv = findViewById(R.id.tv_email);
        rightBtn = findViewById(R.id.btn_right);
        leftBtn = findViewById(R.id.btn_left);
        titleTv = findViewById(R.id.tv_title);

        // Both handlers check the listener when clicked rather than when they are set up.
        rightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onButtonClickListener) {
                    onButtonClickListener.onRightBtnClick();
                }
            }
        });
        leftBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onButtonClickListener) {
                    onButtonClickListener.onLeftBtnClick();
                }
            }
        });
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBar);

        //user icon and email
        boolean showIcon = typedArray.getBoolean(R.styleable.TopBar_tbShowUserIcon, true);
        // The avatar and email are shown by default and are hidden together when the attribute is
        // false.
        if (showIcon) {
            setUserAvatarVisible(VISIBLE);
            setEmailTvVisible(VISIBLE);
        } else {
            setUserAvatarVisible(GONE);
            setEmailTvVisible(GONE);
        }

        //left btn
        boolean showBackBtn = typedArray.getBoolean(R.styleable.TopBar_tbShowLeftBtn, false);
        // The left button is hidden unless the attribute turns it on.
        if (showBackBtn) {
            leftBtn.setVisibility(VISIBLE);
        } else {
            leftBtn.setVisibility(GONE);
        }
        //left icon
        Drawable leftIcon = typedArray.getDrawable(R.styleable.TopBar_tbLeftIcon);
        // Without a left icon attribute, the button keeps the image from the layout.
        if (null != leftIcon) {
            leftBtn.setImageDrawable(leftIcon);
        }

        //title image
        Drawable titleImage = typedArray.getDrawable(R.styleable.TopBar_tbTitleImage);
        if (null != titleImage) {
            titleIv.setImageDrawable(titleImage);
        }

        //title text, only shown without a title image
        String titleText = typedArray.getString(R.styleable.TopBar_tbTitleText);
        // Title text is ignored when a title image is given, and empty text leaves titleTv as the
        // layout sets it.
        if ((null == titleImage) && !TextUtils.isEmpty(titleText)) {
            titleTv.setVisibility(VISIBLE);
            titleTv.setText(titleText);
        }

        typedArray.recycle();
    }

    /**
     * Changes the image of the avatar view, the same view that getUserIconView returns.
     */
    public void setCenterIcon(int res) {
        avatarIv.setImageResource(res);
    }

    public ImageView getUserIconView() {
        return avatarIv;
    }

    public ImageView getTitleIv() {
        return titleIv;
    }

    public void setEmail(String email) {
        emailTv.setText(email);
    }

    /**
     * Takes one of the View visibility constants VISIBLE, INVISIBLE or GONE.
     */
    public void setUserAvatarVisible(int visibility) {
        avatarIv.setVisibility(visibility);
    }

    public void setEmailTvVisible(int visibility) {
        emailTv.setVisibility(visibility);
    }

    public void setLeftBtnVisible(int visibility) {
        leftBtn.setVisibility(visibility);
    }

    public void setTitleImage(int res) {
        titleIv.setImageResource(res);
    }


    /**
     * Implementations receive one call per click: the left button calls onLeftBtnClick and the
     * right button calls onRightBtnClick.
     */
    public interface OnButtonClickListener {
        void onLeftBtnClick();

        void onRightBtnClick();
    }
}
