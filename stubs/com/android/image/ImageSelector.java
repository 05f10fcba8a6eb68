// Stand-in for the com.android UI library: a bottom chooser that takes a photo or picks one from the album.
package com.android.image;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.app.dialog.Dialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSelector {

    public interface OnImageSelectListener {
        void onImageSelectSucceed(Uri uri);
    }

    private static final int REQUEST_CAMERA = 0x1A01, REQUEST_ALBUM = 0x1A02;

    private final Builder builder;

    private ImageSelector(Builder builder) {
        this.builder = builder;
    }

    /** 拍照 / 相册 (hidden when photoVisibility is GONE) / 取消. */
    public void show() {
        Activity activity = builder.activity;
        android.app.Dialog dialog = new android.app.Dialog(activity, Dialog.THEME_TRANSLUCENT);
        LinearLayout menu = new LinearLayout(activity);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.WHITE);
        item(dialog, menu, "拍照", new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        item(dialog, menu, "相册", new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_ALBUM)
                .setVisibility(builder.photoVisibility);
        item(dialog, menu, "取消", null, 0);
        dialog.setContentView(menu);
        Window w = dialog.getWindow();
        w.setGravity(Gravity.BOTTOM);
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        w.setWindowAnimations(Dialog.ANIM_BOTTOM);
        w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        w.setDimAmount(0.5f);
        dialog.show();
    }

    private TextView item(final android.app.Dialog dialog, LinearLayout menu, String text, final Intent intent, final int requestCode) {
        int p = (int) (14 * menu.getResources().getDisplayMetrics().density);
        TextView tv = new TextView(menu.getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setTextColor(Color.DKGRAY);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(p, p, p, p);
        tv.setOnClickListener(v -> {
            dialog.dismiss();
            if (intent != null) builder.activity.startActivityForResult(intent, requestCode);
        });
        menu.addView(tv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return tv;
    }

    /** Hands the picked image's Uri, or the camera's "data" thumbnail saved as a JPEG in the cache dir, to the listener. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) return;
        if (requestCode == REQUEST_ALBUM) {
            builder.listener.onImageSelectSucceed(data.getData());
        } else if (requestCode == REQUEST_CAMERA) {
            Bitmap bitmap = data.getParcelableExtra("data");
            if (bitmap == null) return;
            File file = new File(builder.activity.getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                return;
            }
            builder.listener.onImageSelectSucceed(Uri.fromFile(file));
        }
    }

    public static class Builder {
        private final Activity activity;
        private int photoVisibility = View.VISIBLE;
        private OnImageSelectListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /** Cropping is not offered (the app always passes false). */
        public Builder crop(boolean crop) {
            return this;
        }

        /** View.GONE hides the album item. */
        public Builder photoVisibility(int visibility) {
            this.photoVisibility = visibility;
            return this;
        }

        public Builder listener(OnImageSelectListener listener) {
            this.listener = listener;
            return this;
        }

        public ImageSelector build() {
            return new ImageSelector(this);
        }
    }
}
