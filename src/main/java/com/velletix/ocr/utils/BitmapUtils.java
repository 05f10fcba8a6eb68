/*
 * Converts Android bitmaps to and from JPEG bytes and Base64 strings, and shrinks them by lowering
 * JPEG quality in a loop. Saved files are also shrunk by decoding with a sample size worked out
 * from the dimensions. Several Base64 paths encode first, test the string with
 * CompareUtils.isPhotoWhthinLimits, and fall back to bitmapToStr64, which recompresses in steps of
 * 5 and recycles the bitmap it is given. Other helpers crop screenshots of views, read EXIF
 * rotation, rotate images and measure bitmap sizes. The class holds no fields. Several methods
 * recycle their input bitmap, so callers must not reuse a bitmap after passing it to them.
 */
package com.velletix.ocr.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import com.velletix.ocr.agrement.agrementutils.LogUtil;
import com.velletix.ocr.agrement.ui.DisplayUtil;
import com.velletix.ocraction.util.ScreenUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;

public class BitmapUtils {

    /**
     * Returns JPEG bytes of at most about 120KB. A null bitmap yields a fresh 1024-byte
     * zero-filled array, not null, so callers cannot tell it apart from data by a null check.
     */
    public static byte[] bitmap2Bytes(Bitmap bit) {
        byte[] bytes = new byte[1024];
        if (bit == null) {
            return bytes;
        }
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int compressSize = 100;
            bit.compress(Bitmap.CompressFormat.JPEG, compressSize, baos);
            // The size test divides by 1024 with integers, so up to 120KB plus 1023 bytes still
            // passes. Trace: 300KB at quality 100 is encoded again at 100, then 95, 90 and so on,
            // stopping once it fits or after the pass at quality 5 drops compressSize to 0.
            while (baos.toByteArray().length / 1024 > 120 && compressSize > 0) {//判断如果图片大于120KB,则循环进行压缩直到小于该值,单位:KB
                baos.reset();//重置baos即清空baos
                bit.compress(Bitmap.CompressFormat.JPEG, compressSize, baos);//重新压缩图片
                int substractSize = 5;//每次递减压缩率 5
                compressSize -= substractSize;
            }

            bytes = baos.toByteArray();
            baos.flush();
            baos.close();
        } catch (IOException e) {
        }
        return bytes;
    }

    /**
     * Screenshot variant: a fixed quality of 40 and no size-limit fallback.
     */
    public static String bitmapShotToBase64(Bitmap bitmap) {
        return bitmapToBase64(bitmap, 40, false);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        return bitmapToBase64(bitmap, 100, false);
    }

    /**
     * Encodes once at the given quality. When fulllengthstrs is set and the string fails the limit
     * check, the JPEG bytes are decoded again and handed to bitmapToStr64, which steps quality
     * down from 100. Returns null for a null bitmap or when encoding throws before result is set.
     */
    public static String bitmapToBase64(Bitmap bitmap, int quality, boolean fulllengthstrs) {
        String result = null;
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            byte[] bytes = baos.toByteArray();
            result = coverByteToBase64DefaultStr(bytes);
            baos.flush();
            baos.close();
            // The fallback decodes a temporary bitmap, and bitmapToStr64 recycles it, so the
            // caller's bitmap is left untouched.
            if (fulllengthstrs) {
                if (!CompareUtils.isPhotoWhthinLimits(result)) {
                    Bitmap temp = getBitmapByByte(bytes);
                    result = bitmapToStr64(temp);
                }
            }
        } catch (Exception e) {
            LogUtil.logError(e);
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e2) {
                    LogUtil.logError(e2);
                }
            }
        }
        return result;
    }

    /**
     * Picks the quality step for compressBitmapAndSave from the current encoded size in KB. Big
     * drops are used only while quality is high enough to absorb them. Near the target the step is
     * 5, otherwise 10. Example with maxpixelmatchkb 100: the fine-step threshold is 100 + 100*2/10
     * = 120KB, so 110KB at quality 10 steps by 5 and 150KB steps by 10.
     */
    private static int setSubstractSize(int bitmapKb, int compressSize, int maxpixelmatchkb) {
        if (bitmapKb > 1000 && compressSize > 60) {
            return 60;
        } else if (bitmapKb > 750 && compressSize > 30) {
            return 30;
        } else if (bitmapKb > 200 && compressSize > 20) {
            return 20;
        } else if (bitmapKb < maxpixelmatchkb + maxpixelmatchkb * 2 / 10) {
            return 5;
        } else {
            return 10;
        }
    }

    /**
     * Variant for compressQuantity with no target: below the large-size tiers it steps 10 while
     * quality is above 10, then 5. Example: 1200KB at 100 drops to 40; 800KB at 40 drops to 10;
     * then steps of 5.
     */
    private static int setSubstractSize2(int bitmapKb, int compressSize) {
        if (bitmapKb > 1000 && compressSize > 60) {
            return 60;
        } else if (bitmapKb > 750 && compressSize > 30) {
            return 30;
        } else if (bitmapKb > 200 && compressSize > 20) {
            return 20;
        } else if (compressSize > 10) {
            return 10;
        } else {
            return 5;
        }

    }


    /**
     * Returns a whitespace-free Base64 JPEG that passes isPhotoWhthinLimits, or the quality-5
     * result if none does. A null bitmap gives null, unlike the byte[] overload, which gives "".
     */
    public static String bitmapToStr(Bitmap bit) {
        ByteArrayOutputStream baos = null;
        if (bit != null) {
            int compressSize = 100;
            try {
                baos = new ByteArrayOutputStream();
                bit.compress(Bitmap.CompressFormat.JPEG, compressSize, baos);
                String base64 = null;
                // 控制大小在限制范围内
                while (!CompareUtils.isPhotoWhthinLimits((base64 = coverByteToBase64DefaultStr(baos.toByteArray()))) && compressSize > 0) {
                    baos.reset();// 重置baos即清空baos
                    bit.compress(Bitmap.CompressFormat.JPEG, compressSize, baos);
                    int substractSize = 5;// 每次递减压缩率 5
                    compressSize -= substractSize;
                }
                // Encodes once more because the loop's last compress happens after its last test,
                // so base64 may belong to the previous buffer.
                base64 = coverByteToBase64DefaultStr(baos.toByteArray());
                baos.flush();
                baos.close();
                return base64;
            } catch (IOException e) {
                LogUtil.logError(e);
            } finally {
                if (baos != null) {
                    try {
                        baos.flush();
                        baos.close();
                    } catch (IOException e2) {
                        LogUtil.logError(e2);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Tries the bytes as they are first. Only when that string exceeds the limit are they decoded
     * and recompressed. Null gives "". A decode or encode exception returns the unreduced string.
     */
    public static String bitmapToStr(byte[] bytes) {
        String result = "";
        if (bytes == null) {
            return result;
        }
        try {
            result = coverByteToBase64CrlfStr(bytes);
            if (CompareUtils.isPhotoWhthinLimits(result)) {
                return result;
            }
            Bitmap temp = getBitmapByByte(bytes);
            result = bitmapToStr64(temp);
        } catch (Exception e) {
            LogUtil.logError(e);
        }
        return result;
    }

    /**
     * The same quality loop as bitmapToStr(Bitmap), but it always recycles bit in finally. The
     * caller hands over ownership and must not draw or reuse the bitmap afterwards.
     */
    public static String bitmapToStr64(Bitmap bit) {
        if (bit == null) {
            return null;
        }
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            int compressSize = 100;
            bit.compress(Bitmap.CompressFormat.JPEG, compressSize, baos);
            String base64 = null;
            while (!CompareUtils.isPhotoWhthinLimits((base64 = coverByteToBase64DefaultStr(baos.toByteArray()))) && compressSize > 0) {// 控制大小在限制范围内
                baos.reset();// 重置baos即清空baos
                bit.compress(Bitmap.CompressFormat.JPEG, compressSize, baos);
                int substractSize = 5;// 每次递减压缩率 5
                compressSize -= substractSize;
            }
            byte[] bytes = baos.toByteArray();
            result = coverByteToBase64CrlfStr(bytes);
            baos.flush();
            baos.close();
        } catch (IOException e) {
            LogUtil.logError(e);
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e2) {
                    LogUtil.logError(e2);
                }
            }
            if (bit != null) {
                bit.recycle();
            }
        }
        return result;
    }

    /**
     * The character class strips whitespace and '*' from the encoded text. Base64 output has no
     * '*', so in effect the line breaks are removed and this gives the same string as the DEFAULT
     * variant.
     */
    public static String coverByteToBase64CrlfStr(byte[] photobyte) {
        String str = Base64.encodeToString(photobyte, Base64.CRLF);// 未去除tnr的string
        str = str.replaceAll("[\\s*\t\n\r]", "");
        return str;
    }

    /**
     * Base64.DEFAULT wraps lines with '\n'. These are removed so the result is one continuous line
     * for comparison and transport.
     */
    public static String coverByteToBase64DefaultStr(byte[] photobyte) {
        String str = Base64.encodeToString(photobyte, Base64.DEFAULT);
        str = str.replaceAll("[\\s*\t\n\r]", "");
        return str;
    }

    /**
     * 按质量压缩图片,直到不大于maxpixelmatchkb
     */
    public static Bitmap compressQuantity(byte[] pixelbyte, int maxpixelmatchkb) {
        // Decodes the bytes, lowers JPEG quality using setSubstractSize2 steps until the encoding
        // is at most maxpixelmatchkb KB, then decodes that JPEG back. The returned bitmap keeps
        // the original dimensions; only its compression artifacts change. Any failure, including
        // undecodable bytes that leave bitmap null, returns null.
        ByteArrayOutputStream baos = null;
        Bitmap bitmap = null;
        Bitmap qualitybit = null;
        ByteArrayInputStream bais = null;
        try {
            baos = new ByteArrayOutputStream();
            bitmap = getBitmapByByte(pixelbyte);
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            while (baos.toByteArray().length / 1024 > maxpixelmatchkb && options > 0) { // 循环判断如果压缩后图片是否大于maxpixelmatchkb
                baos.reset();// 重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                // The step is chosen from the size just produced, so large outputs skip quality
                // levels quickly and small ones approach the limit in fine steps.
                int substractSize = setSubstractSize2(baos.toByteArray().length / 1024, options);
                options -= substractSize;// 每次都减少
            }
            bais = new ByteArrayInputStream(baos.toByteArray());
            qualitybit = BitmapFactory.decodeStream(bais, null, null);
            bais.close();
            baos.close();
        } catch (Exception e) {
            return null;
        }
        return qualitybit;
    }

    /**
     * 先按质量压缩到120KB以内,再按分辨率计算的缩放比例重新解码
     *
     * @param bitmap
     * @return
     */
    public static Bitmap compressBitmapSizeOld(Bitmap bitmap) {
        try {
            //根据分辨率判断,如果超出设定范围进行缩小
            int outWidthOld = bitmap.getWidth();
            int outHeightOld = bitmap.getHeight();
            int outWidthNew = 380;
            int outHeightNew = 240;
            int inSampleSize = 1;
            if (outWidthOld > outHeightOld && (float) outWidthOld > outWidthNew) {
                inSampleSize = (int) ((float) outWidthOld / (float) outWidthNew);
            } else if (outWidthOld < outHeightOld && (float) outHeightOld > outHeightNew) {
                //求出缩放比例
                inSampleSize = (int) ((float) outHeightOld / (float) outHeightNew);
            }
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            int newOptions = 100;
            //根据缩放比例缩放图片读取尺寸
            options.inSampleSize = inSampleSize;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Quality first shrinks the JPEG to about 120KB in steps of 10. The sample size is
            // then applied while decoding that JPEG, so both reductions stack.
            while (baos.toByteArray().length / 1024 > 120 && newOptions > 0) { //循环判断如果压缩后图片是否大于120KB,大于继续压缩
                baos.reset();//重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, newOptions, baos);//这里压缩options%，把压缩后的数据存放到baos中
                newOptions -= 10;//每次都减少10
            }

            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // Exceptions are swallowed, so the result can be the input bitmap or null if decoding
            // the JPEG failed.
            bitmap = BitmapFactory.decodeStream(isBm, null, options);
            isBm.close();
            baos.close();

        } catch (Exception e) {
        }
        return bitmap;
    }

    /**
     * 按缩放比例读取oldbpath的图片,压缩到不大于maxpixelmatchkb后保存到newbpath
     *
     * @param oldbitmap
     * @param oldbpath
     * @param newbpath
     * @param maxpixelmatchkb
     * @return
     */
    public static boolean compressBitmapAndSave(Bitmap oldbitmap, String oldbpath, String newbpath, int maxpixelmatchkb) {
        if (oldbitmap == null) {
            return false;
        }
        try {
            //根据分辨率判断,如果超出设定范围进行缩小
            int outWidthOld = oldbitmap.getWidth();
            int outHeightOld = oldbitmap.getHeight();
            int outWidthNew = 380;
            int outHeightNew = 240;
            int inSampleSize = 1;
            if (outWidthOld > outHeightOld && (float) outWidthOld > outWidthNew) {
                inSampleSize = (int) ((float) outWidthOld / (float) outWidthNew);
            } else if (outWidthOld < outHeightOld && (float) outHeightOld > outHeightNew) {
                //求出缩放比例
                inSampleSize = (int) ((float) outHeightOld / (float) outHeightNew);
            }
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }

            //第二个判断 过大的拍照
            int bitmapByteSize = getBitmapByteSizeKb(oldbitmap);
            // These checks run in order and each can lower the value further. Example: 4000x3000
            // gives 10; at 2500KB the first two checks fail (10 is not above 10, and 2500 is not
            // above 3072), and the third sets 2.
            if (inSampleSize > 10 && bitmapByteSize > 6 * 1024) {
                inSampleSize = 4;
            }
            if (inSampleSize > 6 && bitmapByteSize > 3 * 1024) {
                inSampleSize = 3;
            }
            if (inSampleSize > 2 && bitmapByteSize > 2 * 1024) {
                inSampleSize = 2;
            }

            //第三个判断
            if (inSampleSize > 2) {
                if (bitmapByteSize < 0.4 * 1024) {
                    inSampleSize = 1;
                } else if (bitmapByteSize < 2 * 1024) {
                    inSampleSize = 2;
                }
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            //根据缩放比例缩放图片读取尺寸
            options.inSampleSize = inSampleSize;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap qualitybit = BitmapFactory.decodeFile(oldbpath, options);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options2 = 100;
            qualitybit.compress(Bitmap.CompressFormat.JPEG, options2, baos);
            while (baos.toByteArray().length / 1024 > maxpixelmatchkb) { // 循环判断如果压缩后图片是否大于maxpixelmatchkb
                // Quality can reach 0 or below through the variable steps, so the loop leaves
                // before compressing with an out-of-range value.
                if (options2 <= 0) {
                    break;
                }
                baos.reset();// 重置baos即清空baos
                qualitybit.compress(Bitmap.CompressFormat.JPEG, options2, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                int substractSize = setSubstractSize(baos.toByteArray().length / 1024, options2, maxpixelmatchkb);
                options2 -= substractSize;// 每次都减少
            }
            // Writes the last JPEG produced, even if it is still above maxpixelmatchkb when
            // quality ran out.
            try (FileOutputStream fos = new FileOutputStream(new File(newbpath))) {
                fos.write(baos.toByteArray());
                fos.flush();
            }
            baos.close();
            if (qualitybit != null) {
                qualitybit.recycle();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * 获取截屏原始bitmap
     *
     * @param view
     * @return
     */
    public static Bitmap getScreenShotBitmap(View view) {
        // The drawing cache is copied with createBitmap before it is disabled, because disabling
        // the cache releases the bitmap it returned.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap screenshot = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return screenshot;
    }

    /**
     * Crops from y = title_bar_height across the full width. view_bottom_height is used as the
     * crop height, not as a bottom edge, and top plus height must fit in the screenshot.
     */
    public static Bitmap getCropScreenShotBitmap(View v, int title_bar_height, int view_bottom_height) {
        Bitmap bitmap = getScreenShotBitmap(v);
        Bitmap new_bitmap = null;
        if (null != bitmap) {
            new_bitmap = getCropScreenShotBitmap(bitmap, 0, title_bar_height,
                    bitmap.getWidth(), view_bottom_height);
        }
        return new_bitmap;
    }

    /**
     * Bitmap.createBitmap reads the last two arguments as width and height, so right and bottom
     * must be sizes, not edge coordinates.
     */
    public static Bitmap getCropScreenShotBitmap(Bitmap bitmap, int left, int top, int right, int bottom) {
        return Bitmap.createBitmap(bitmap, left, top, right, bottom);
    }

    /**
     * 根据视图在屏幕上的位置,从截屏bitmap中剪切出对应区域
     *
     * @param context
     * @return
     */
    public static Bitmap getOriginalBitmap(Context context, View screenShotView, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int location[] = new int[2];
        screenShotView.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        int cropWidth = bitmapWidth - left * 2;
        float scalingbitmaplength = bitmapHeight;

        int screenheight = (int) ScreenUtils.getScreenHeight(context);
        int cropTop = 0;
        if (scalingbitmaplength < screenheight) {
            // The view's top is mapped into bitmap space by its ratio to the screen height,
            // rounded to two decimals. Example: top 300 on a 2000px screen gives 0.15; with a
            // 1800px bitmap that is 270, then 10dp is subtracted because the bitmap is shorter
            // than the screen.
            cropTop = (int) (new BigDecimal(Double.toString(top)).divide(new BigDecimal(Double.toString(screenheight)), 2, BigDecimal.ROUND_HALF_UP).doubleValue() * bitmapHeight - DisplayUtil.dpToPx(context, 10));
        } else {
            cropTop = (int) (new BigDecimal(Double.toString(top)).divide(new BigDecimal(Double.toString(screenheight)), 2, BigDecimal.ROUND_HALF_UP).doubleValue() * bitmapHeight);
            // When the scaled top reaches or passes the view's real top, the real top less 15dp is
            // used instead.
            if (top <= cropTop) {
                cropTop = top - DisplayUtil.dpToPx(context, (float) 15.0);
            }
        }
        // The view height less 70dp is scaled the same way; if the scaled value is larger, it
        // replaces cropHeight with 5dp of padding.
        int cropHeight = screenShotView.getMeasuredHeight() - DisplayUtil.dpToPx(context, 70);

        double accuracy = new BigDecimal(Double.toString(cropHeight)).divide(new BigDecimal(Double.toString(screenheight)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();

        int scaledCropHeight = (int) (accuracy * bitmapHeight);

        if (cropHeight < scaledCropHeight) {
            cropHeight = scaledCropHeight + DisplayUtil.dpToPx(context, 5);
        }
        Bitmap backBitmap = null;
        // If the chosen rectangle would run past the bitmap, the plain scaled height is used
        // instead. createBitmap still throws if that also does not fit.
        if (cropTop + cropHeight > bitmapHeight || left + cropWidth > bitmapWidth) {
            backBitmap = Bitmap.createBitmap(bitmap, left, cropTop, cropWidth, scaledCropHeight, null, true);
        } else {
            LogUtil.logInfo("crop bitmap sucess");
            backBitmap = Bitmap.createBitmap(bitmap, left, cropTop, cropWidth, cropHeight, null, true);
        }
        if (bitmap != null) {
            bitmap.recycle();// 回收原始大图片
        }
        return backBitmap;
    }

    /**
     * Converts Rect edges into the width and height that getCutBitmap expects.
     */
    public static Bitmap getHeadBitmap(Bitmap orgiBitmap, Rect rect) {
        Bitmap headBitmap = null;
        if (orgiBitmap != null && rect != null) {
            headBitmap = BitmapUtils.getCutBitmap(orgiBitmap,
                    rect.left, rect.top, rect.right - rect.left, rect.bottom -
                            rect.top);

        }
        return headBitmap;
    }


    /**
     * Maps only the three pure rotations to degrees. Flipped orientations, a missing tag or an
     * IOException all give 0.
     */
    public static int getBitmapDegree(String filepath) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(filepath);  // 从图片属性中, 读取图片被旋转的角度
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {  // 数值转成角度
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            LogUtil.logError(e);
        }

        return degree;
    }

    /**
     * The rotated copy is filtered and gets swapped dimensions for 90 and 270 degrees. The source
     * is recycled, so callers must stop using it.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap sourceBitmap, int rotateDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);  // 从原图创建新的图, 同时按matrix进行平移和旋转
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, 0, 0,
                sourceBitmap.getWidth(), sourceBitmap.getHeight(), matrix, true);
        if (!sourceBitmap.isRecycled()) {  // 回收原图
            sourceBitmap.recycle();
        }

        return bitmap;
    }

    /**
     * decodeFile returns null for a missing or undecodable file, which makes the call below fail
     * on getWidth.
     */
    public static Bitmap rotateBitmapByDegree(String filePath, int rotateDegree) {
        Bitmap srcBitmap = BitmapFactory.decodeFile(filePath);
        return rotateBitmapByDegree(srcBitmap, rotateDegree);
    }

    /**
     * 从本地文件路径读取bitmap
     *
     * @param picPath
     * @return
     */
    public static Bitmap getBitmapFormFile(String picPath) {
        Bitmap screenshotBitmap = null;
        try {
            if (TextUtils.isEmpty(picPath)) {
                return null;
            }
            File file = new File(picPath);
            if (file.exists()) {
                screenshotBitmap = BitmapFactory.decodeFile(picPath);
            } else {
                return null;
            }


        } catch (Exception e) {
            LogUtil.logError(e);
        }
        return screenshotBitmap;


    }

    /**
     * Returns the drawable's own bitmap, not a copy, so recycling it affects the view. Drawables
     * other than BitmapDrawable give null.
     */
    public static Bitmap getBitmap(ImageView imageView) {
        if (imageView == null) {
            return null;
        }
        Drawable drawable = imageView.getDrawable();
        Bitmap bitmap = null;
        if (drawable != null && (drawable instanceof BitmapDrawable)) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        }
        return bitmap;
    }


    public static Bitmap getBitmapByByte(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static Bitmap getCutBitmap(Bitmap vidioBitmap, int leftx, int lefty,
                                      int cutwidth, int cutheight) {
        if (vidioBitmap == null) {
            return null;
        }
        return Bitmap.createBitmap(vidioBitmap, leftx, lefty, cutwidth, cutheight);
    }

    /**
     * 读取图片文件并转为base64字符串,超出限制时再压缩
     *
     * @param imgPath
     * @return
     */
    public static String getImageStr(String imgPath) {
        String result = "";
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            File file = new File(imgPath);
            try (FileInputStream fis = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
            }
            baos.close();
            byte[] bytes = baos.toByteArray();
            result = coverByteToBase64CrlfStr(bytes);
            if (CompareUtils.isPhotoWhthinLimits(result)) {
                return result;
            }
            return bitmapToStr64(getBitmapByByte(bytes));
        } catch (Exception e) {
            LogUtil.logError(e);
            return result;
        } finally {
            if (baos != null) {
                try {
                    baos.flush();
                    baos.close();
                } catch (IOException e2) {
                    LogUtil.logError(e2);
                }
            }
        }
    }

    /**
     * Unlike the other helpers this is an instance method, so callers need a BitmapUtils object.
     * Invalid Base64 is logged and gives null.
     */
    public Bitmap stringToBitmap(String screenshotstr) {
        Bitmap screenshotBitmap = null;
        try {
            byte[] bytes = Base64.decode(screenshotstr, Base64.DEFAULT);
            screenshotBitmap = BitmapUtils.getBitmapByByte(bytes);
        } catch (Exception e) {
            LogUtil.logError(e);
        }
        return screenshotBitmap;
    }

    /**
     * Picks the byte count the running API level offers. getAllocationByteCount can exceed the
     * pixel data when the bitmap's memory was reused for a smaller image.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        int count = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            count = bitmap.getAllocationByteCount();
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                count = bitmap.getByteCount();
            } else {
                count = bitmap.getRowBytes() * bitmap.getHeight();
            }
        }
        return count;
    }

    /**
     * Measures the quality-100 JPEG encoding, not the in-memory pixel size, and formats it with
     * FileUtils.formatFileSize.
     */
    public static String getBitmapByteSize(Bitmap bitmap) {
        if (bitmap == null) {
            return "0";
        }
        String bytesSize = "0";
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            bytesSize = FileUtils.formatFileSize(baos.toByteArray().length);// 转换后的图片大小
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytesSize;
    }

    /**
     * Integer division truncates: a 1500-byte encoding reports 1 and anything under 1024 bytes
     * reports 0.
     */
    public static int getBitmapByteSizeKb(Bitmap bitmap) {
        if (bitmap == null) {
            return 0;
        }
        int bytesSize = 0;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            bytesSize = baos.toByteArray().length / 1024;// 转换后的图片大小
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bytesSize;
    }

    /**
     * A rotated image is written into the MediaStore gallery as a new entry and its content Uri is
     * returned. An unrotated file returns a file Uri. insertImage can return null, and Uri.parse
     * then fails.
     */
    public static Uri getRotatedUri(Activity ac, String filepath) {
        int degree = getBitmapDegree(filepath);
        Uri uri = null;
        if (degree != 0) {
            Bitmap bitmap = rotateBitmapByDegree(filepath, degree);

            String imgUriString = MediaStore.Images.Media.insertImage(ac.getContentResolver(), bitmap, null, null);
            uri = Uri.parse(imgUriString);
        } else {
            uri = Uri.fromFile(new File(filepath));
        }

        return uri;
    }

}
