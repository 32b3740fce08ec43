/*
 * Reads every image path from the media store into mPaths, shows them in a grid, and records picks
 * in mPicked in tap order. A tap toggles a pick; once the limit is reached a new pick is refused
 * with a toast. Each change updates the done counter and redraws the grid so the order numbers
 * move. Done hands a copy of the picks to TakeOrPickPhotoManager and closes, while cancel closes
 * with nothing delivered.
 */
package com.selvovel.sellcar.function.photo.album;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrino.toastlib.XinToast;
import com.selvovel.sellcar.R;
import com.selvovel.sellcar.function.photo.TakeOrPickPhotoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The album: the device's images, newest first; the user picks up to "extra_nums" of them and the
 * paths go to TakeOrPickPhotoManager's listener.
 */
public class PickOrTakeImageActivity extends Activity {

    public final List<String> mPaths = new ArrayList<>();
    /**
     * Order matters, because an image's index here plus one is the number drawn on its tile.
     */
    public final List<String> mPicked = new ArrayList<>();
    public int mMax;
    public TextView tv_pick_image_done;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_or_take_image);
        // Defaults to 9 when the caller gives no limit.
        mMax = getIntent().getIntExtra("extra_nums", 9);
        // Reads only the DATA column, the file path, newest first; a null cursor leaves the grid
        // empty.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        tv_pick_image_done = findViewById(R.id.tv_pick_image_done);
        GridView gv = findViewById(R.id.gv_pick_image);
        gv.setAdapter(new ArrayAdapter<String>(this, R.layout.item_pick_image, R.id.ctv_pick_image, mPaths) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                String path = mPaths.get(position);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at an eighth of the width and height, so a 4000x3000 photo becomes
                // 500x375. This happens on every bind, on the UI thread.
                options.inSampleSize = 8;
                ((ImageView) view.findViewById(R.id.iv_pick_image)).setImageBitmap(BitmapFactory.decodeFile(path, options));
                CheckedTextView check = view.findViewById(R.id.ctv_pick_image);
                // For example, the third image picked shows "3", and unpicked tiles show no text
                // and no check.
                check.setText(mPicked.contains(path) ? String.valueOf(mPicked.indexOf(path) + 1) : "");
                check.setChecked(mPicked.contains(path));
                return view;
            }
        });
        gv.setOnItemClickListener((parent, view, position, id) -> {
            String path = mPaths.get(position);
            // Deselecting always works, even at the limit, and removing a path renumbers every
            // later pick.
            if (mPicked.contains(path)) {
                mPicked.remove(path);
            } else if (mPicked.size() >= mMax) {
                XinToast.showMessage("最多选择" + mMax + "张");
                return;
            } else {
                mPicked.add(path);
            }
            // With mMax 9 and two picks the button reads "完成(2/9)"; the grid refresh then redraws
            // every tile's order number.
            tv_pick_image_done.setText("完成(" + mPicked.size() + "/" + mMax + ")");
            ((ArrayAdapter<?>) parent.getAdapter()).notifyDataSetChanged();
        });
        tv_pick_image_done.setOnClickListener(v -> {
            // Passes a copy so later changes to mPicked can't reach the receiver; if nothing was
            // picked, an empty list is delivered.
            TakeOrPickPhotoManager.getInstance().onPickPhotos(new ArrayList<>(mPicked));
            finish();
        });
        findViewById(R.id.tv_pick_image_cancel).setOnClickListener(v -> finish());
    }
}
