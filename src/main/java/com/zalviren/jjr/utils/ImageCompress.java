/*
 * Makes smaller images in two ways. comp re-encodes an in-memory bitmap, subsamples it by a power
 * of two, and lowers the JPEG quality in steps of 10 until it fits 200 KB. compressImage decodes a
 * file subsampled and writes one JPEG into the cache dir. Both choose the sample with sampleSize,
 * from the image bounds only.
 */
package com.zalviren.jjr.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zalviren.jjr.base.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks photos before they are shown, sent for OCR or uploaded.
 */
public class ImageCompress {
    /** Bounds of a bitmap made by comp(): the longer side at most 1280, the shorter at most 720. */
    private static final int MAX_LONG_SIDE = 1280;
    private static final int MAX_SHORT_SIDE = 720;
    /** comp() lowers the JPEG quality until the image is at most this size. */
    private static final int MAX_BYTES = 200 * 1024;

    /**
     * A new, smaller copy of image (never the same instance, so the caller may recycle image):
     * scaled down by a power of two to fit 1280x720, then JPEG-compressed to at most 200 KB.
     * Null for a null image.
     */
    public static Bitmap comp(Bitmap image) {
        if (image == null) {
            return null;
        }
        // A quality-100 JPEG round trip gives encoded bytes, and BitmapFactory applies
        // inSampleSize only when it decodes encoded data.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        byte[] bytes = out.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(image.getWidth(), image.getHeight());
        Bitmap scaled = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // If decoding fails, a copy is returned rather than image itself, so the caller may still
        // recycle image.
        if (scaled == null) {
            return image.copy(Bitmap.Config.RGB_565, false);
        }
        int quality = 100;
        out.reset();
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // The loop tries 90, 80 and so on down to 10, at most nine times, so a very detailed image
        // can still end above 200 KB.
        while (out.size() > MAX_BYTES && quality > 10) {
            quality -= 10;
            out.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // At quality 100 the scaled bitmap already fits, so no second decode is needed.
        if (quality == 100) {
            return scaled;
        }
        bytes = out.toByteArray();
        // Decoding the lowered-quality JPEG makes the returned bitmap carry the compression loss,
        // and scaled is recycled only once this decode has succeeded.
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (result == null) {
            return scaled;
        }
        scaled.recycle();
        return result;
    }

    /**
     * Writes a scaled-down JPEG copy of the image at srcPath (longer side at most 1280) with the
     * given quality into the cache dir under fileName, whatever its extension, and returns its
     * path. Throws FileNotFoundException when srcPath is missing or the copy cannot be created;
     * returns "" when the source cannot be decoded or written.
     */
    public static String compressImage(String srcPath, String fileName, int quality) throws FileNotFoundException {
        if (srcPath == null || !new File(srcPath).isFile()) {
            throw new FileNotFoundException(srcPath);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only width and height, without pixels, so the sample is chosen
        // before memory is spent.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            return "";
        }
        // Without the application context, the copy is written next to the source file.
        File dir = MyApplication.app != null ? MyApplication.app.getCacheDir() : new File(srcPath).getParentFile();
        File outFile = new File(dir, fileName);
        FileOutputStream out = new FileOutputStream(outFile);
        try {
            // Quality is clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
            boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, Math.max(0, Math.min(100, quality)), out);
            out.flush();
            return ok ? outFile.getAbsolutePath() : "";
        } catch (IOException e) {
            return "";
        } finally {
            // The bitmap is recycled on every path, including failures.
            bitmap.recycle();
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Power-of-two sample size that fits width x height into the 1280x720 bounds. */
    private static int sampleSize(int width, int height) {
        int longSide = Math.max(width, height);
        int shortSide = Math.min(width, height);
        int sample = 1;
        // Example: 4000x3000 goes to sample 2 (2000x1500), then 4 (1000x750, where the short side
        // is still above 720), then 8 (500x375), which fits. Sizes of zero or less, as from a
        // failed bounds read, give 1.
        while (longSide / sample > MAX_LONG_SIDE || shortSide / sample > MAX_SHORT_SIDE) {
            sample *= 2;
        }
        return sample;
    }
}
