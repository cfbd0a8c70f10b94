/*
 * Wraps the single MIDP Graphics object for this program's drawing. setGraphics must be called
 * before any drawing method, since each one calls straight into that object. Also provides sprite
 * helpers that draw a whole texture region, and scaleImage, which resizes images with fixed-point
 * bilinear filtering.
 */
package dormerix.graphics;

import dormerix.system.Application;
import dormerix.system.MainCanvas;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter
{
    /**
     * Null until setGraphics is called, so drawing earlier throws a NullPointerException.
     */
    private static Graphics graphics = null;

    public static void setGraphics(final Graphics graphics) {
        Painter.graphics = graphics;
    }

    /**
     * Passes the flush on to the application instance, which is cast to MainCanvas.
     */
    public static void flush() {
        ((MainCanvas)Application.instance).flush();
    }

    public static void setColor(final int color) {
        Painter.graphics.setColor(color);
    }

    public static void fillRect(final int x, final int y, final int width, final int height) {
        Painter.graphics.fillRect(x, y, width, height);
    }

    public static void fillRectColor(final int color, final int x, final int y, final int width, final int height) {
        Painter.graphics.setColor(color);
        Painter.graphics.fillRect(x, y, width, height);
    }

    public static void drawLineDefault(final int color, final int x1, final int y1, final int x2, final int y2) {
        Painter.graphics.setColor(1392920);
        Painter.graphics.drawLine(x1, y1, x2, y2);
    }

    public static void setClip(final int x, final int y, final int width, final int height) {
        Painter.graphics.setClip(x, y, width, height);
    }

    public static void drawTexture(final Texture texture, final int x, final int y, final int anchor) {
        Painter.graphics.drawImage(texture.image, x, y, anchor);
    }

    public static void drawTextureRegion(final Texture texture, final int srcX, final int srcY, final int srcWidth, final int srcHeight, final int transform, final int x, final int y, final int anchor) {
        Painter.graphics.drawRegion(texture.image, srcX, srcY, srcWidth, srcHeight, transform, x, y, anchor);
    }

    public static void drawString(final Font font, final int color, final String text, final int x, final int y, final int anchor) {
        Painter.graphics.setFont(font);
        Painter.graphics.setColor(color);
        Painter.graphics.drawString(text, x, y, anchor);
    }

    public static void drawImageRegion(final Image image, final int transform, final int x, final int y, final int anchor) {
        Painter.graphics.drawRegion(image, 0, 0, image.getWidth(), image.getHeight(), transform, x, y, anchor);
    }

    /**
     * Returns the same image when the size already matches, and null when the source pixels cannot
     * be read.
     */
    public static Image scaleImage(final Image image, final int width, final int height) {
        return resample(image, width, height, true);
    }

    /**
     * A null texture draws nothing. Otherwise it draws from the texture's top-left corner a region
     * whose width is width × scaleX and whose height is the full height, with no transform and
     * anchor 0 at the truncated (x, y). For example, a 100-pixel-wide texture with scaleX 0.5
     * shows only its left 50 pixels.
     */
    public static void drawSprite(final Texture texture, final float x, final float y, final float originX, final float originY, final float scaleX, final float scaleY) {
        if (texture == null) {
            return;
        }
        final float srcX = texture.getWidth() * 0.0f;
        final float srcWidth = texture.getWidth() * scaleX - srcX;
        final float srcY = texture.getHeight() * 0.0f;
        final float srcHeight = texture.getHeight() - srcY;
        Painter.graphics.drawRegion(texture.image, (int)srcX, (int)srcY, (int)srcWidth, (int)srcHeight, 0, (int)x, (int)y, 0);
    }

    /**
     * Draws the whole texture with transform 1 (MIDP Sprite TRANS_MIRROR_ROT180, a vertical flip)
     * and anchor 20 (TOP|LEFT) at the truncated (x, y).
     */
    public static void drawSpriteAtlas(final Texture texture, final float x, final float y, final float originX, final float originY, final float scaleX, final float scaleY) {
        if (texture == null) {
            return;
        }
        final float srcX = texture.getWidth() * 0.0f;
        final float srcWidth = texture.getWidth() - srcX;
        final float srcY = texture.getHeight() * 0.0f;
        final float srcHeight = texture.getHeight() - srcY;
        Painter.graphics.drawRegion(texture.image, (int)srcX, (int)srcY, (int)srcWidth, (int)srcHeight, 1, (int)x, (int)y, 20);
    }

    // bilinear resampling in 4096-based fixed point
    private static Image resample(final Image image, final int width, final int height, final boolean processAlpha) {
        // Both pixel buffers are allocated before the size check, so even a no-op call costs their
        // memory.
        final int[] array = new int[width * height];
        final int[] array2 = new int[image.getWidth() * image.getHeight()];
        if (image.getWidth() == width && image.getHeight() == height) {
            return image;
        }
        try {
            image.getRGB(array2, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        }
        catch (Exception ex) {
            return null;
        }
        final int sourceWidth = image.getWidth();
        final int sourceHeight = image.getHeight();
        // Source pixels per destination pixel, scaled by 4096; scaling a 100-pixel width down to
        // 50 gives a step of 8192, which is two source pixels.
        final long stepX = sourceWidth * 4096 / width;
        final long stepY = sourceHeight * 4096 / height;
        for (int x = 0; x < width; ++x) {
            for (int y = 0; y < height; ++y) {
                final long fixedX = x * stepX;
                final long fixedY = y * stepY;
                // Dividing and then shifting left by 12 rounds down to a whole source pixel that
                // is still scaled by 4096; the fraction left over is 0 to 4095 and serves as the
                // blend weight.
                final long x0 = fixedX / 4096L << 12;
                final long y0 = fixedY / 4096L << 12;
                final long fracX = fixedX - x0;
                final long fracY = fixedY - y0;
                final long invFracX = 4096L - fracX;
                final long invFracY = 4096L - fracY;
                long x1;
                // At the right or bottom edge the neighbour would fall outside the image, so the
                // same pixel is reused.
                if (x0 + 4096L >= sourceWidth * 4096) {
                    x1 = x0;
                }
                else {
                    x1 = x0 + 4096L;
                }
                long y1;
                if (y0 + 4096L >= sourceHeight * 4096) {
                    y1 = y0;
                }
                else {
                    y1 = y0 + 4096L;
                }
                // Since x0 and y0 are both scaled by 4096, (x0 + y0 × width) / 4096 gives column
                // plus row × width, the flat index into the ARGB array.
                final long blue00 = array2[(int)((x0 + y0 * sourceWidth) / 4096L)] & 0xFF;
                final long green00 = array2[(int)((x0 + y0 * sourceWidth) / 4096L)] >> 8 & 0xFF;
                final long red00 = array2[(int)((x0 + y0 * sourceWidth) / 4096L)] >> 16 & 0xFF;
                final long alpha00 = array2[(int)((x0 + y0 * sourceWidth) / 4096L)] >> 24;
                final long blue10 = array2[(int)(x1 + y0 * sourceWidth) / 4096] & 0xFF;
                final long green10 = array2[(int)(x1 + y0 * sourceWidth) / 4096] >> 8 & 0xFF;
                final long red10 = array2[(int)(x1 + y0 * sourceWidth) / 4096] >> 16 & 0xFF;
                final long blue11 = array2[(int)(x1 + y1 * sourceWidth) / 4096] & 0xFF;
                final long green11 = array2[(int)(x1 + y1 * sourceWidth) / 4096] >> 8 & 0xFF;
                final long red11 = array2[(int)(x1 + y1 * sourceWidth) / 4096] >> 16 & 0xFF;
                final long blue01 = array2[(int)(x0 + y1 * sourceWidth) / 4096] & 0xFF;
                final long green01 = array2[(int)(x0 + y1 * sourceWidth) / 4096] >> 8 & 0xFF;
                final long red01 = array2[(int)(x0 + y1 * sourceWidth) / 4096] >> 16 & 0xFF;
                // Each channel is blended across horizontally within both rows, and then the two
                // rows are blended vertically, dividing by 4096 after each weighting; blue values
                // 0 and 255 with fracX 2048 blend to 127. Alpha comes unblended from the top-left
                // sample.
                array[x + y * width] = (int)(((blue00 * invFracX + blue10 * fracX) / 4096L * invFracY + (blue01 * invFracX + blue11 * fracX) / 4096L * fracY)
                        / 4096L) + ((int)(((green00 * invFracX + green10 * fracX) / 4096L * invFracY + (green01 * invFracX + green11 * fracX) / 4096L * fracY)
                        / 4096L) << 8) + ((int)(((red00 * invFracX + red10 * fracX) / 4096L * invFracY
                        + (red01 * invFracX + red11 * fracX) / 4096L * fracY) / 4096L) << 16) + ((int)alpha00 << 24);
            }
        }
        return Image.createRGBImage(array, width, height, true);
    }
}
