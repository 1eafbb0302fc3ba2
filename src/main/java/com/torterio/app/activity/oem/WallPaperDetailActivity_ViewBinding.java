/*
 * Binds WallPaperDetailActivity's image, title and description fields to their views by id, and
 * routes the exit and download buttons to exit and download; unbind reverses both.
 */
package com.torterio.app.activity.oem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.torterio.app.R;

public class WallPaperDetailActivity_ViewBinding implements Unbinder {
    private WallPaperDetailActivity target;

    /**
     * These are kept so unbind can detach the click listeners, which capture the activity.
     */
    private View exitView;
    private View downloadView;

    @UiThread
    public WallPaperDetailActivity_ViewBinding(WallPaperDetailActivity target) {
        // The decor view is the search root, so the activity's layout must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WallPaperDetailActivity_ViewBinding(final WallPaperDetailActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a wrong view type makes the lookup throw, with the field or method name
        // in its message, so the layout must hold every one of these views.
        target.photoView = Utils.findRequiredViewAsType(source, R.id.imageview, "field 'photoView'", PhotoView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.descriptionTv = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'descriptionTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_exit, "method 'exit'");
        exitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exit();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_download, "method 'download'");
        downloadView = view;
        // The debouncing listener drops a second tap that comes right after the first, so a quick
        // double tap starts one download.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.download();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WallPaperDetailActivity target = this.target;
        // A repeated unbind throws, because target is null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.photoView = null;
        target.titleTv = null;
        target.descriptionTv = null;

        exitView.setOnClickListener(null);
        exitView = null;
        downloadView.setOnClickListener(null);
        downloadView = null;
    }
}
