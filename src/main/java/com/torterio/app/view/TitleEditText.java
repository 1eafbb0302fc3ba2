/*
 * Labelled text field that inflates item_edit_text into itself. When it is created from XML, it
 * applies the title, content, both text sizes and an editable flag from its styled attributes. The
 * single-argument constructor skips the attributes and leaves both views as the layout defines
 * them.
 */
package com.torterio.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torterio.app.R;

public class TitleEditText extends LinearLayout {

    private TextView titleTv;
    private EditText contentEt;

    public TitleEditText(Context context) {
        super(context);
        init(context);
    }

    public TitleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initTypedArray(context, attrs);
    }

    public TitleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initTypedArray(context, attrs);
    }

    /**
     * Must run before initTypedArray, which writes into the two views found here.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_edit_text, this, true);

        titleTv = findViewById(R.id.tv_title);
        contentEt = findViewById(R.id.et_content);
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleEditText);

        String title = typedArray.getString(R.styleable.TitleEditText_tetTitleText);
        String content = typedArray.getString(R.styleable.TitleEditText_tetContentText);
        // Both sizes are read as pixel dimensions with a default of 20 px and are applied with
        // COMPLEX_UNIT_PX, so the density is not applied a second time; a 16sp attribute arrives
        // already converted to pixels.
        int titleTextSize = typedArray.getDimensionPixelSize(R.styleable.TitleEditText_tetTitleTextSize, 20);
        int contentTextSize = typedArray.getDimensionPixelSize(R.styleable.TitleEditText_tetContentTextSize, 20);

        titleTv.setText(title);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        contentEt.setText(content);
        contentEt.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);

        // Without the editable attribute the content field is disabled, so layouts must set it to
        // allow input.
        boolean enable = typedArray.getBoolean(R.styleable.TitleEditText_tetEditable, false);
        contentEt.setEnabled(enable);

        // Returns the TypedArray for reuse once every value above has been read.
        typedArray.recycle();
    }

    public void setTitleText(String s) {
        titleTv.setText(s);
    }

    public void setContentText(String s) {
        contentEt.setText(s);
    }

    /**
     * Reads the field's current text as a String; an empty field gives an empty string.
     */
    public String getContentText() {
        return contentEt.getText().toString();
    }

    public void setInputType(int i) {
        contentEt.setInputType(i);
    }
}
