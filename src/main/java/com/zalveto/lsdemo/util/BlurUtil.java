/*
 * Blurs a bitmap by running box blurs over its ARGB pixels and returns the result as a Drawable.
 * Each pass writes its output transposed, so blurBitmap calls every pass twice with width and
 * height swapped. That blurs rows and then columns and restores the original layout, with the two
 * arrays trading roles as source and destination.
 */
package com.zalveto.lsdemo.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class BlurUtil {

    /**
     * The whole part sets the box window, so 10 gives 21 pixels; only tentBlur uses the fractional
     * part, so at 10.0 that pass changes nothing.
     */
    private static float radiusX = 10, radiusY = 10;// 控制模糊半径的大小
    /**
     * Repeating the box passes brings the result closer to a Gaussian blur.
     */
    private static int iterations = 7;// 控制模糊重复的次数

    public static Drawable blurBitmap(Bitmap bitmap) {
        // 获取图片的宽和高

        int width = bitmap.getWidth() > 300 ? 300 : bitmap.getWidth();
        int height = bitmap.getHeight() > 300 ? 300 : bitmap.getHeight();

        // 创建一个数组来接收像素
        int[] inPixels = new int[width * height];
        int[] outPixels = new int[width * height];
        // 创建一个Bitmap作为同等尺寸的输出
        Bitmap bitmapClone = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // 获取原图的像素
        bitmap.getPixels(inPixels, 0, width, 0, 0, width, height);
        // 操作像素的循环开始


        for (int i = 0; i < iterations; i++) {
            boxBlur(inPixels, outPixels, width, height, radiusX);
            // After each round the blurred pixels are back in inPixels in normal row order, which
            // is what setPixels reads at the end.
            boxBlur(outPixels, inPixels, height, width, radiusY);
        }
        // 按半径的小数部分再模糊一次
        tentBlur(inPixels, outPixels, width, height, radiusX);
        tentBlur(outPixels, inPixels, height, width, radiusY);

        // 操作像素的循环结束
        // 将操作好的新像素数组给新的画布
        bitmapClone.setPixels(inPixels, 0, width, 0, 0, width, height);
        // 将新的Bitmap（画布）转化为Drawable（画）把图片设置给drawable
        return new BitmapDrawable(bitmapClone);
    }

    /**
     * 水平方向的方框模糊，对每个像素取周围像素的平均值，结果按转置写入输出数组
     */
    public static void boxBlur(int[] inPixels, int[] outPixels, int width,
                               int height, float radius) {
        int widthMinus1 = width - 1;
        int r = (int) radius;
        int div = r * 2 + 1;
        // 预先计算除法表，用像素总和直接查出平均值
        int[] divide = new int[div * 256];
        for (int i = 0; i < div * 256; i++)
            divide[i] = i / div;

        int inIndex = 0;
        for (int y = 0; y < height; y++) {
            int sumA = 0, sumR = 0, sumG = 0, sumB = 0;
            // 初始窗口，越界的点取边界点的值
            for (int i = -r; i <= r; i++) {
                // Positions outside the row repeat the edge pixel, so the first window of a row
                // holds r + 1 copies of pixel 0 plus the next r pixels.
                int rgb = inPixels[clamp(i, 0, width - 1) + inIndex];
                sumA += (rgb >> 24) & 0xff;
                sumR += (rgb >> 16) & 0xff;
                sumG += (rgb >> 8) & 0xff;
                sumB += rgb & 0xff;
            }
            // Pixel (x, y) goes to x * height + y, which is its transposed position.
            int outIndex = y;
            for (int x = 0; x < width; x++) {
                outPixels[outIndex] = (divide[sumA] << 24) | (divide[sumR] << 16)
                        | (divide[sumG] << 8) | divide[sumB];
                // 滑动窗口：加上右侧进入的像素，减去左侧移出的像素
                int right = x + r + 1;
                if (right > widthMinus1)
                    right = widthMinus1;
                int left = x - r;
                if (left < 0)
                    left = 0;
                int rgbIn = inPixels[right + inIndex];
                int rgbOut = inPixels[left + inIndex];
                // Each masked difference is an exact multiple of 0x10000 or 0x100, so the signed
                // shift keeps negative deltas exact; alpha is shifted first because it holds the
                // sign bit.
                sumA += ((rgbIn >> 24) & 0xff) - ((rgbOut >> 24) & 0xff);
                sumR += ((rgbIn & 0xff0000) - (rgbOut & 0xff0000)) >> 16;
                sumG += ((rgbIn & 0xff00) - (rgbOut & 0xff00)) >> 8;
                sumB += (rgbIn & 0xff) - (rgbOut & 0xff);
                outIndex += height;
            }
            inIndex += width;
        }
    }

    /**
     * 按半径的小数部分对相邻三个像素做加权平均，结果按转置写入输出数组
     */
    public static void tentBlur(int[] inPixels, int[] outPixels, int width,
                                int height, float radius) {
        // The centre pixel has weight 1 and each neighbour has weight fraction, all normalised by
        // 1 + 2 * fraction; with fraction 0 the weight is 1 and pixels are copied unchanged apart
        // from the transposition.
        float fraction = radius - (int) radius;
        float weight = 1.0f / (1.0f + 2.0f * fraction);
        int inIndex = 0;
        for (int y = 0; y < height; y++) {
            int outIndex = y;
            // Row ends have only one neighbour, so they are copied without weighting.
            outPixels[outIndex] = inPixels[inIndex];
            outIndex += height;
            for (int x = 1; x < width - 1; x++) {
                int index = inIndex + x;
                int prev = inPixels[index - 1];
                int center = inPixels[index];
                int next = inPixels[index + 1];
                int a = (int) (((int) ((((prev >> 24) & 0xff) + ((next >> 24) & 0xff)) * fraction)
                        + ((center >> 24) & 0xff)) * weight);
                int r = (int) (((int) ((((prev >> 16) & 0xff) + ((next >> 16) & 0xff)) * fraction)
                        + ((center >> 16) & 0xff)) * weight);
                int g = (int) (((int) ((((prev >> 8) & 0xff) + ((next >> 8) & 0xff)) * fraction)
                        + ((center >> 8) & 0xff)) * weight);
                int b = (int) (((int) (((next & 0xff) + (prev & 0xff)) * fraction)
                        + (center & 0xff)) * weight);
                outPixels[outIndex] = (a << 24) | (r << 16) | (g << 8) | b;
                outIndex += height;
            }
            outPixels[outIndex] = inPixels[inIndex + width - 1];
            inIndex += width;
        }
    }

    /**
     * 不用其他方法得到设定内 X 的取值，如果越界，那么取相应的边界点的值
     * 如 MIN=0，MAX=15  当x = -1时候，返回0，这些点的坐标取设定边界的值
     *
     * @param x   输入的虚拟X点（可能越界）
     * @param min 设定的最小值
     * @param max 设定的最大值
     * @return 返回一个不越界的真实点
     */
    public static int clamp(int x, int min, int max) {
        return x < min ? min : (x > max ? max : x);
    }

}
