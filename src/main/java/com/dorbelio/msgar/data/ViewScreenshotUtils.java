package com.dorbelio.msgar.data;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.channels.FileChannel;

public final class ViewScreenshotUtils {

    /**
     * Draws v into a new ARGB_8888 bitmap. With both limits positive, v is first measured to
     * exactly that size in dp, using system display density; for example, 100 dp at density 2.0
     * gives 200 px. Otherwise the last measured size is used, and a zero width or height makes
     * createBitmap throw.
     */
    public static Bitmap createBitmapFromView(View v, int maxWidth, int maxHeight, Context context) {
        if (maxWidth > 0 && maxHeight > 0) {

            int niceMaxWidth = (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    maxWidth, Resources.getSystem().getDisplayMetrics()));
            int niceMaxHeight = (int) Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    maxHeight, Resources.getSystem().getDisplayMetrics()));
            v.measure(View.MeasureSpec.makeMeasureSpec(niceMaxWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(niceMaxHeight, View.MeasureSpec.EXACTLY));
        }

        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.invalidate();
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null) {
            bgDrawable.draw(c);
        }
        v.draw(c);
        return b;
    }

    /**
     * Copies the pixels through a memory-mapped temp file into a new bitmap of the same size and
     * config from createBitmap. If an I/O error occurs before the copy, the input bitmap is
     * returned unchanged.
     */
    public static Bitmap convertToMutable(Context context, Bitmap imgIn) {

        try {
            // This is the file used temporarily to save the bytes.
            // This file will not be an image, it will store the raw image data.
            File file = new File(context.getCacheDir() + "/images", "TEMP_");
            file.getParentFile().mkdirs();
            File outputFile = File.createTempFile("TEMP_", ".png", file.getParentFile());

            // Open a RandomAccessFile
            RandomAccessFile randomAccessFile = new RandomAccessFile(outputFile, "rw");

            // get the width and height of the source bitmap.
            int width = imgIn.getWidth();
            int height = imgIn.getHeight();
            Bitmap.Config type = imgIn.getConfig();

            //Copy the byte to the file
            FileChannel channel = randomAccessFile.getChannel();
            // Maps the whole pixel buffer, rowBytes × height; for example, 100×50 ARGB_8888 gives
            // 400 × 50 = 20000 bytes.
            Buffer map = channel.map(FileChannel.MapMode.READ_WRITE, 0, imgIn.getRowBytes() * height);
            imgIn.copyPixelsToBuffer(map);

            //Create a new bitmap to load the pixels into.
            imgIn = Bitmap.createBitmap(width, height, type);
            // Rewind, because copyPixelsToBuffer left the position at the end of the data.
            map.position(0);
            //load it back from temporary
            imgIn.copyPixelsFromBuffer(map);
            //close the temporary file and channel , then delete that also
            channel.close();
            randomAccessFile.close();

            // delete the temp file
            outputFile.delete();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imgIn;
    }

    /**
     * Passing 0 and 0 skips measuring, so v must already be laid out. Returns null on any
     * exception or OutOfMemoryError.
     */
    public static Bitmap takescreenshot(View v, Context mContext) {

        Bitmap screenshot;
        try {

            screenshot = createBitmapFromView(v, 0, 0, mContext);

            return screenshot;
        } catch (Exception | OutOfMemoryError e) {
            System.gc();
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws v exactly as given; it does not look up the root view.
     */
    public static Bitmap takescreenshotOfRootView(View v, Context mContext) {
        return takescreenshot(v, mContext);
    }
}
