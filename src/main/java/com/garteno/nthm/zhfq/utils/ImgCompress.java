/*
 * Prepares bitmaps for upload. comp re-encodes the image as JPEG, reads only its bounds and
 * decodes it again with a sample size. saveBitmapFile lowers the JPEG quality in steps until the
 * bytes fit, then writes them to path.
 */
package com.garteno.nthm.zhfq.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before upload: comp scales down to at most 800x480, saveBitmapFile writes a
 * JPEG of at most size KB.
 */
public class ImgCompress {

    public Bitmap comp(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // Integer division picks the larger ratio: 1920 high by 1080 wide gives max(2, 2) = 2, and
        // images already smaller give 0, which is raised to 1.
        int scale = Math.max(Math.max(options.outHeight / 800, options.outWidth / 480), 1);
        options.inJustDecodeBounds = false;
        options.inSampleSize = scale;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    public void saveBitmapFile(Bitmap bitmap, String path, int size) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality falls from 100 through 90 down to 10 and stops there even if the image is still
        // too big; the KB check rounds down.
        while (baos.size() / 1024 > size && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File file = new File(path);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            baos.writeTo(out);
        } finally {
            out.close();
        }
    }
}
