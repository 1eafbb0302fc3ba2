/*
 * Shows the manual for this device's model as a vertical list of images. The model id comes from
 * DeviceUtil; 0 is treated as unknown, and the screen shows a toast and closes. Otherwise the
 * manual is fetched, its files field is parsed into image entries, and those are sorted by their
 * sort value. The sorted list goes to an inner adapter that loads each page image with Picasso.
 */
package com.torterio.app.activity.oem;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.squareup.picasso.Picasso;
import com.torterio.app.R;
import com.torterio.app.RequestHelper;
import com.torterio.app.activity.BaseActivity;
import com.torterio.app.bean.ManualEntity;
import com.torterio.app.bean.ManualImageEntity;
import com.torterio.app.utils.DeviceUtil;
import com.torterio.app.utils.GsonUtil;
import com.torterio.common.http.HttpResult;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ManualImagesActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listView;

    private ImageAdapter imageAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_images);
        ButterKnife.bind(this);
        // The adapter is attached before the request starts. Its count is 0 until refresh supplies
        // data, so the list starts out empty.
        imageAdapter = new ImageAdapter(this);
        listView.setAdapter(imageAdapter);
        int modelId = DeviceUtil.getModelID(this);
        if(modelId == 0) {
            showToast("Can not find model information !");
            finish();
            // The return keeps findManual from running after finish has been requested.
            return;
        }
        findManual(modelId);
    }

    private void findManual(long modelId) {
        RequestHelper.findManual(this, modelId, new StringCallback() {

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                showWaittingDialog();
            }

            @Override
            public void onSuccess(Response<String> response) {
                HttpResult result = new HttpResult(response.body());
                // A reply that is not a success shows nothing and gives no toast. Only a null
                // ManualEntity after a successful reply gives the failure message.
                if(result.isSuccess()) {
                    ManualEntity manualEntity = GsonUtil.parseJsonWithGson(result.getData(), ManualEntity.class);
                    if(manualEntity != null) {
                        // The files field is itself a JSON string, so it is parsed a second time
                        // into an array of image entries.
                        List<ManualImageEntity> imageEntities = GsonUtil.stringToArray(manualEntity.getFiles(), ManualImageEntity[].class);
                        Collections.sort(imageEntities, new Comparator<ManualImageEntity>() {
                            @Override
                            public int compare(ManualImageEntity o1, ManualImageEntity o2) {
                                // Sorts in ascending order. For example, entries with sort 3 and 1
                                // give 3 - 1 = 2, so the entry with sort 1 comes first.
                                return o1.getSort() - o2.getSort();
                            }
                        });
                        imageAdapter.refresh(imageEntities);
                    } else {
                        showToast("Failure to find manual");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                showToast("                        ! CAUTION !                        \n" +
                        "Can not connect to Cloud Server!\n" +
                        "please check your internet connection!");
            }

            @Override
            public void onFinish() {
                hideWaittingDialog();
            }
        });
    }

    class ImageAdapter extends BaseAdapter {
        private List<ManualImageEntity> list;
        private Context context;
        public ImageAdapter(Context context) {
            this.context = context;
        }

        /**
         * Replaces the list reference and tells the ListView to redraw using the new data.
         */
        public void refresh(List<ManualImageEntity> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before the first refresh the list is null, so the count is 0 and getView is not
            // called.
            return list == null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled: a new row is inflated only when convertView is null, and its
         * ImageView is cached in a ViewHolder tag. Inflating with a null parent means the layout_*
         * attributes on the item's root are ignored.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_manual_image, null);
                holder = new ViewHolder();
                holder.imageView = convertView.findViewById(R.id.item_manual_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ManualImageEntity entity = list.get(position);
            // A rotating placeholder is shown while each image loads. Picasso cancels any earlier
            // request for the same recycled ImageView, so a fast scroll does not put an old image
            // on a reused row.
            Picasso.get().load(RequestHelper.getManualImageUrl(entity.getName()))
                    .placeholder(R.drawable.animated_rotate)
                    .into(holder.imageView);
            return convertView;
        }

        class ViewHolder {
            ImageView imageView;
        }
    }
}
