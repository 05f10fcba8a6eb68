package com.obvifen.everyone.rent.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.IOException;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 图片加载：网络地址、本地文件路径或资源id，失败时显示占位图
 */
public class ImageLoader {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler handler = new Handler(Looper.getMainLooper());
    // the url each view waits for (not the view's tag: the adapters keep their view holders there)
    private static final Map<ImageView, String> urls = new WeakHashMap<>();

    public static void show(int resId, ImageView iv) {
        urls.remove(iv);
        iv.setImageResource(resId);
    }

    public static void show(String url, ImageView iv) {
        load(url, iv, 0, 0, false);
    }

    public static void show(String url, ImageView iv, int placeholderRes) {
        load(url, iv, placeholderRes, 0, false);
    }

    public static void showRadius(String url, ImageView iv, int radiusPx) {
        load(url, iv, 0, radiusPx, false);
    }

    public static void showCircle(String url, ImageView iv, int placeholderRes) {
        load(url, iv, placeholderRes, 0, true);
    }

    private static void load(final String url, final ImageView iv, final int placeholderRes, final int radius, final boolean circle) {
        urls.put(iv, url);
        if (placeholderRes != 0) {
            iv.setImageResource(placeholderRes);
        }
        if (url == null || url.length() == 0) {
            return;
        }
        if (!url.startsWith("http")) {
            display(BitmapFactory.decodeFile(url), url, iv, radius, circle);
            return;
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                byte[] bytes = response.body().bytes();
                final Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeByteArray(bytes, 0, bytes.length) : null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        display(bitmap, url, iv, radius, circle);
                    }
                });
            }
        });
    }

    private static void display(Bitmap bitmap, String url, ImageView iv, int radius, boolean circle) {
        if (bitmap == null || !url.equals(urls.get(iv))) {
            return;
        }
        if (radius == 0 && !circle) {
            iv.setImageBitmap(bitmap);
            return;
        }
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(iv.getResources(), bitmap);
        drawable.setCornerRadius(radius);
        drawable.setCircular(circle);
        iv.setImageDrawable(drawable);
    }
}
