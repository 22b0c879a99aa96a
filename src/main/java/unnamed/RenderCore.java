/*
 * Static-only holder for the shared state of the 3D rasterizer: one Viewport, a software and a
 * fast rasterizer both constructed with that Viewport, and a field naming the active one. The
 * static initialiser fills fixed-point reciprocal and sine/cosine tables, then builds the Viewport
 * before either rasterizer. The palette builders fill pixelBuffer with 128 gamma-corrected HSL
 * lightness steps for each of up to 512 hue/saturation entries. The clip setters store the clip
 * size and write the buffer offset of each clip row into the Viewport, and the row helpers read
 * the first one back. The triangle methods pass their arguments unchanged to the active
 * rasterizer, and the getters read Viewport fields.
 */
package unnamed;

public class RenderCore {
   /**
    * Fixed-point reciprocals: entry i holds 65536 / i, e.g. 65536 / 3 = 21845. Entry 0 stays 0
    * because the fill starts at 1.
    */
   static int[] reciprocalTable;
   /**
    * setFastMode picks this one only while Draw2D.depth is non-null, and the pixel-drawing methods
    * switch away from it when they are handed no depth array.
    */
   static final AbstractRenderer fastRasterizer;
   /**
    * Palette of 65536 colours: entry e's 128 lightness steps sit at e * 128 through e * 128 + 127,
    * so all 512 entries fill it exactly.
    */
   public static int[] pixelBuffer;
   /**
    * Holds 32768 / i for i from 1 to 511, e.g. 32768 / 3 = 10922; entry 0 stays 0.
    */
   static int[] reciprocal512;
   /**
    * Sine scaled by 65536 over 2048 steps per full turn; sinTableF and cosTableF hold the same
    * values unscaled, as floats.
    */
   public static int[] sinTable;
   static float[] sinTableF;
   /**
    * Passed to both rasterizer constructors, and written by the clip, mode and listener setters
    * here.
    */
   public static Viewport renderState;
   public static int[] cosTable;
   static float[] cosTableF;
   static final AbstractRenderer softRasterizer;
   /**
    * Exponent used by the last palette build; the gamma getters return it.
    */
   static double gamma;
   /**
    * Every triangle and pixel call goes through this rasterizer. It starts as the software one,
    * and reset sets it back to that.
    */
   static AbstractRenderer rasterizer;

   /**
    * buffer[0] holds the clip's top-left offset, which is split back into row and column: with
    * stride 512 and offset 1028, row is 2 and column 4. Both are passed to Viewport.setBoundsOf
    * with the caller's offsets. A clip setter must have run first so that buffer[0] is filled.
    */
   public static void fillRowAtStart(int offsetX, int offsetY) {
      int start = renderState.buffer[0];
      int row = start / Draw2D.stride;
      int column = start - row * Draw2D.stride;
      Viewport.setBoundsOf(renderState, offsetX, column, offsetY, row);
   }

   /**
    * Forwards to AbstractRenderer.drawFlatTriangleFor with the active rasterizer, y coordinates
    * first; the next two methods do exactly the same.
    */
   static void drawShadedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color) {
      AbstractRenderer.drawFlatTriangleFor(rasterizer, y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
   }

   static void drawFlatTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color) {
      AbstractRenderer.drawFlatTriangleFor(rasterizer, y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
   }

   static void fillFlatTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color) {
      AbstractRenderer.drawFlatTriangleFor(rasterizer, y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
   }

   /**
    * right and bottom are exclusive: left 4 and right 10 give width 6. The viewport is re-centred
    * only after the new width and height are stored. A negative height writes no row offsets. The
    * buffer is replaced only when it has fewer slots than the clip height, so it never shrinks.
    */
   static void setClipRect(int left, int top, int right, int bottom) {
      renderState.width = right - left;
      renderState.height = bottom - top;
      resetRenderState();
      if(renderState.buffer.length < renderState.height) {
         renderState.buffer = new int[IntMath.adjustSize(renderState.height, 1266721795)];
      }

      // Offset of the top-left pixel in a frame laid out row by row, Draw2D.stride ints per row.
      int rowOffset = top * Draw2D.stride + left;

      // buffer[row] is the offset where clip row row starts, e.g. left 4, top 2 and stride 512
      // give 1028, then 1540, then 2052.
      for(int row = 0; row < renderState.height; ++row) {
         renderState.buffer[row] = rowOffset;
         rowOffset += Draw2D.stride;
      }

   }

   /**
    * Rebuilds all 512 palette entries with the new exponent; each setGammaAlt variant does the
    * same.
    */
   public static void setGamma(double value) {
      buildPalette(value, 0, 512);
   }

   /**
    * Same row and column split as fillRowAtStart.
    */
   public static void fillRowFromStart(int offsetX, int offsetY) {
      int start = renderState.buffer[0];
      int row = start / Draw2D.stride;
      int column = start - row * Draw2D.stride;
      Viewport.setBoundsOf(renderState, offsetX, column, offsetY, row);
   }

   /**
    * Identical to the two methods above.
    */
   public static void fillRowAtOrigin(int offsetX, int offsetY) {
      int start = renderState.buffer[0];
      int row = start / Draw2D.stride;
      int column = start - row * Draw2D.stride;
      Viewport.setBoundsOf(renderState, offsetX, column, offsetY, row);
   }

   /**
    * Turns each channel c into (c / 256) ^ exponent * 256, truncated, e.g. 128 with exponent 0.5
    * gives 181. For a positive exponent and channels of 0 to 255, each result stays within 0 to
    * 255, so channels never carry into each other when shifted back together.
    */
   static int applyGamma(int rgb, double exponent) {
      return ((int)(Math.pow((double)(rgb >> 16) / 256.0D, exponent) * 256.0D) << 16) + ((int)(Math.pow((double)(rgb >> 8 & 255) / 256.0D, exponent) * 256.0D) << 8) + (int)(Math.pow((double)(rgb & 255) / 256.0D, exponent) * 256.0D);
   }

   /**
    * The three gamma getters return the same field.
    */
   public static double getGamma() {
      return gamma;
   }

   public static double currentGamma() {
      return gamma;
   }

   public static double getGammaValue() {
      return gamma;
   }

   /**
    * Each clip and origin getter reads one renderState field unchanged, and several names read the
    * same field.
    */
   static int getClipMaxX() {
      return renderState.maxX;
   }

   public static void setGammaAlt(double value) {
      buildPalette(value, 0, 512);
   }

   public static void setGammaAlt2(double value) {
      buildPalette(value, 0, 512);
   }

   /**
    * getMinX and getMinXAlt read the left clip edge, which getClipLeft also returns.
    */
   static int getMinXAlt() {
      return renderState.minX;
   }

   static int getMinX() {
      return renderState.minX;
   }

   static int getViewWidthAlt() {
      return renderState.width;
   }

   public static void setGammaAlt3(double value) {
      buildPalette(value, 0, 512);
   }

   public static void setGammaAlt4(double value) {
      buildPalette(value, 0, 512);
   }

   /**
    * Same computation and writes as buildPalette, including setting gamma.
    */
   static void buildPaletteLegacy(double newGamma, int start, int end) {
      gamma = newGamma;
      int index = start * 128;

      for(int entry = start; entry < end; ++entry) {
         double hue = (double)(entry >> 3) / 64.0D + 0.0078125D;
         double saturation = (double)(entry & 7) / 8.0D + 0.0625D;

         for(int step = 0; step < 128; ++step) {
            double lightness = (double)step / 128.0D;
            double red = lightness;
            double green = lightness;
            double blue = lightness;
            if(saturation != 0.0D) {
               double q;
               if(lightness < 0.5D) {
                  q = lightness * (1.0D + saturation);
               } else {
                  q = lightness + saturation - lightness * saturation;
               }

               double p = 2.0D * lightness - q;
               double hueRed = hue + 0.3333333333333333D;
               if(hueRed > 1.0D) {
                  --hueRed;
               }

               double hueBlue = hue - 0.3333333333333333D;
               if(hueBlue < 0.0D) {
                  ++hueBlue;
               }

               if(6.0D * hueRed < 1.0D) {
                  red = p + (q - p) * 6.0D * hueRed;
               } else if(2.0D * hueRed < 1.0D) {
                  red = q;
               } else if(3.0D * hueRed < 2.0D) {
                  red = p + (q - p) * (0.6666666666666666D - hueRed) * 6.0D;
               } else {
                  red = p;
               }

               if(6.0D * hue < 1.0D) {
                  green = p + (q - p) * 6.0D * hue;
               } else if(2.0D * hue < 1.0D) {
                  green = q;
               } else if(3.0D * hue < 2.0D) {
                  green = p + (q - p) * (0.6666666666666666D - hue) * 6.0D;
               } else {
                  green = p;
               }

               if(6.0D * hueBlue < 1.0D) {
                  blue = p + (q - p) * 6.0D * hueBlue;
               } else if(2.0D * hueBlue < 1.0D) {
                  blue = q;
               } else if(3.0D * hueBlue < 2.0D) {
                  blue = p + (q - p) * (0.6666666666666666D - hueBlue) * 6.0D;
               } else {
                  blue = p;
               }
            }

            int colour = applyGamma(((int)(red * 256.0D) << 16) + ((int)(green * 256.0D) << 8) + (int)(blue * 256.0D), newGamma);
            if(colour == 0) {
               colour = 1;
            }

            pixelBuffer[index++] = colour;
         }
      }

   }

   /**
    * Identical to buildPalette.
    */
   static void rebuildPalette(double newGamma, int start, int end) {
      gamma = newGamma;
      int index = start * 128;

      for(int entry = start; entry < end; ++entry) {
         double hue = (double)(entry >> 3) / 64.0D + 0.0078125D;
         double saturation = (double)(entry & 7) / 8.0D + 0.0625D;

         for(int step = 0; step < 128; ++step) {
            double lightness = (double)step / 128.0D;
            double red = lightness;
            double green = lightness;
            double blue = lightness;
            if(saturation != 0.0D) {
               double q;
               if(lightness < 0.5D) {
                  q = lightness * (1.0D + saturation);
               } else {
                  q = lightness + saturation - lightness * saturation;
               }

               double p = 2.0D * lightness - q;
               double hueRed = hue + 0.3333333333333333D;
               if(hueRed > 1.0D) {
                  --hueRed;
               }

               double hueBlue = hue - 0.3333333333333333D;
               if(hueBlue < 0.0D) {
                  ++hueBlue;
               }

               if(6.0D * hueRed < 1.0D) {
                  red = p + (q - p) * 6.0D * hueRed;
               } else if(2.0D * hueRed < 1.0D) {
                  red = q;
               } else if(3.0D * hueRed < 2.0D) {
                  red = p + (q - p) * (0.6666666666666666D - hueRed) * 6.0D;
               } else {
                  red = p;
               }

               if(6.0D * hue < 1.0D) {
                  green = p + (q - p) * 6.0D * hue;
               } else if(2.0D * hue < 1.0D) {
                  green = q;
               } else if(3.0D * hue < 2.0D) {
                  green = p + (q - p) * (0.6666666666666666D - hue) * 6.0D;
               } else {
                  green = p;
               }

               if(6.0D * hueBlue < 1.0D) {
                  blue = p + (q - p) * 6.0D * hueBlue;
               } else if(2.0D * hueBlue < 1.0D) {
                  blue = q;
               } else if(3.0D * hueBlue < 2.0D) {
                  blue = p + (q - p) * (0.6666666666666666D - hueBlue) * 6.0D;
               } else {
                  blue = p;
               }
            }

            int colour = applyGamma(((int)(red * 256.0D) << 16) + ((int)(green * 256.0D) << 8) + (int)(blue * 256.0D), newGamma);
            if(colour == 0) {
               colour = 1;
            }

            pixelBuffer[index++] = colour;
         }
      }

   }

   // Fills pixelBuffer with a gamma-corrected HSL colour palette, 128 lightness steps per hue/saturation entry.
   static void buildPalette(double newGamma, int start, int end) {
      gamma = newGamma;
      // Only entries start to end - 1 are rewritten. An end above 512 runs past the 65536-slot
      // pixelBuffer and throws ArrayIndexOutOfBoundsException.
      int index = start * 128;

      for(int entry = start; entry < end; ++entry) {
         // The top six bits of entry choose one of 64 hues and the low three bits one of 8
         // saturations. Each adds half a step (1/128 and 1/16) so the value sits in the middle of
         // its band.
         double hue = (double)(entry >> 3) / 64.0D + 0.0078125D;
         double saturation = (double)(entry & 7) / 8.0D + 0.0625D;

         for(int step = 0; step < 128; ++step) {
            // Lightness runs from 0 to 127/128 in 128 equal steps.
            double lightness = (double)step / 128.0D;
            double red = lightness;
            double green = lightness;
            double blue = lightness;
            if(saturation != 0.0D) {
               // Standard HSL-to-RGB: q is the upper bound and p the lower bound that each channel
               // moves between.
               double q;
               if(lightness < 0.5D) {
                  q = lightness * (1.0D + saturation);
               } else {
                  q = lightness + saturation - lightness * saturation;
               }

               double p = 2.0D * lightness - q;
               // Red uses the hue a third of a turn ahead and blue a third behind, each wrapped
               // back into 0 to 1.
               double hueRed = hue + 0.3333333333333333D;
               if(hueRed > 1.0D) {
                  --hueRed;
               }

               double hueBlue = hue - 0.3333333333333333D;
               if(hueBlue < 0.0D) {
                  ++hueBlue;
               }

               // Each channel rises from p to q over the first sixth, stays at q until one half,
               // falls back to p by two thirds, then stays at p. Example: entry 0 at step 64 gives
               // q 0.53125 and p 0.46875. Red is q, green is about 0.4717 and blue is p, so the
               // channels are 136, 120 and 120 before gamma.
               if(6.0D * hueRed < 1.0D) {
                  red = p + (q - p) * 6.0D * hueRed;
               } else if(2.0D * hueRed < 1.0D) {
                  red = q;
               } else if(3.0D * hueRed < 2.0D) {
                  red = p + (q - p) * (0.6666666666666666D - hueRed) * 6.0D;
               } else {
                  red = p;
               }

               if(6.0D * hue < 1.0D) {
                  green = p + (q - p) * 6.0D * hue;
               } else if(2.0D * hue < 1.0D) {
                  green = q;
               } else if(3.0D * hue < 2.0D) {
                  green = p + (q - p) * (0.6666666666666666D - hue) * 6.0D;
               } else {
                  green = p;
               }

               if(6.0D * hueBlue < 1.0D) {
                  blue = p + (q - p) * 6.0D * hueBlue;
               } else if(2.0D * hueBlue < 1.0D) {
                  blue = q;
               } else if(3.0D * hueBlue < 2.0D) {
                  blue = p + (q - p) * (0.6666666666666666D - hueBlue) * 6.0D;
               } else {
                  blue = p;
               }
            }

            // Channels are packed as 0xRRGGBB before gamma is applied. A result of 0 is stored as
            // 1, so every written entry is non-zero.
            int colour = applyGamma(((int)(red * 256.0D) << 16) + ((int)(green * 256.0D) << 8) + (int)(blue * 256.0D), newGamma);
            if(colour == 0) {
               colour = 1;
            }

            pixelBuffer[index++] = colour;
         }
      }

   }

   public static void setGammaAlt5(double value) {
      buildPalette(value, 0, 512);
   }

   public static void setGammaAlt6(double value) {
      buildPalette(value, 0, 512);
   }

   /**
    * Bottom clip edge, also returned by getClipBottom, getClipMaxY, getMaxY and getMaxYAlt.
    */
   static int getClipMaxYAlt() {
      return renderState.maxY;
   }

   /**
    * Same per-channel formula as applyGamma.
    */
   static int applyGammaMasked(int rgb, double exponent) {
      return ((int)(Math.pow((double)(rgb >> 16) / 256.0D, exponent) * 256.0D) << 16) + ((int)(Math.pow((double)(rgb >> 8 & 255) / 256.0D, exponent) * 256.0D) << 8) + (int)(Math.pow((double)(rgb & 255) / 256.0D, exponent) * 256.0D);
   }

   static int getViewWidth() {
      return renderState.width;
   }

   static int getClipWidth() {
      return renderState.width;
   }

   /**
    * These three methods only re-centre the viewport.
    */
   public static void clearRaster() {
      renderState.centreViewport();
   }

   public static void centreViewport() {
      renderState.centreViewport();
   }

   public static void recentreViewport() {
      renderState.centreViewport();
   }

   /**
    * These five forward to drawTriangleBase, and the two after them to drawShadedTriangle, passing
    * the three vertex colours and the coordinates unchanged.
    */
   static void drawGouraudB(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0, int hsl1, int hsl2) {
      rasterizer.drawTriangleBase(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2);
   }

   static void drawBaseTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0, int hsl1, int hsl2) {
      rasterizer.drawTriangleBase(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2);
   }

   static void renderBaseTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0, int hsl1, int hsl2) {
      rasterizer.drawTriangleBase(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2);
   }

   static void fillBaseTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0, int hsl1, int hsl2) {
      rasterizer.drawTriangleBase(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2);
   }

   static void paintBaseTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0, int hsl1, int hsl2) {
      rasterizer.drawTriangleBase(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2);
   }

   static void drawBlendedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0, int hsl1, int hsl2) {
      rasterizer.drawShadedTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2);
   }

   static void fillBlendedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0, int hsl1, int hsl2) {
      rasterizer.drawShadedTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2);
   }

   /**
    * Goes to drawFlatTriangleAlt, a different entry point from the drawFlatTriangleFor path that
    * the flat methods above use.
    */
   static void drawTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color) {
      rasterizer.drawFlatTriangleAlt(y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
   }

   static void fillTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int color) {
      rasterizer.drawFlatTriangleAlt(y0, y1, y2, x0, x1, x2, z0, z1, z2, color);
   }

   /**
    * Each of the six textured methods passes the vertex colours, the nine further ints and the
    * texture id straight to drawComplexTriangle.
    */
   static void drawTexturedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0,
         int hsl1, int hsl2, int tx0, int tx1, int tx2, int ty0, int ty1, int ty2, int tz0, int tz1, int tz2, int textureId) {
      rasterizer.drawComplexTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2, tx0, tx1, tx2, ty0, ty1, ty2, tz0, tz1, tz2, textureId);
   }

   static void fillTexturedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0,
         int hsl1, int hsl2, int tx0, int tx1, int tx2, int ty0, int ty1, int ty2, int tz0, int tz1, int tz2, int textureId) {
      rasterizer.drawComplexTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2, tx0, tx1, tx2, ty0, ty1, ty2, tz0, tz1, tz2, textureId);
   }

   static void renderTexturedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0,
         int hsl1, int hsl2, int tx0, int tx1, int tx2, int ty0, int ty1, int ty2, int tz0, int tz1, int tz2, int textureId) {
      rasterizer.drawComplexTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2, tx0, tx1, tx2, ty0, ty1, ty2, tz0, tz1, tz2, textureId);
   }

   static void drawMappedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0,
         int hsl1, int hsl2, int tx0, int tx1, int tx2, int ty0, int ty1, int ty2, int tz0, int tz1, int tz2, int textureId) {
      rasterizer.drawComplexTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2, tx0, tx1, tx2, ty0, ty1, ty2, tz0, tz1, tz2, textureId);
   }

   static void fillMappedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0,
         int hsl1, int hsl2, int tx0, int tx1, int tx2, int ty0, int ty1, int ty2, int tz0, int tz1, int tz2, int textureId) {
      rasterizer.drawComplexTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2, tx0, tx1, tx2, ty0, ty1, ty2, tz0, tz1, tz2, textureId);
   }

   static void renderMappedTriangle(float y0, float y1, float y2, float x0, float x1, float x2, float z0, float z1, float z2, int hsl0,
         int hsl1, int hsl2, int tx0, int tx1, int tx2, int ty0, int ty1, int ty2, int tz0, int tz1, int tz2, int textureId) {
      rasterizer.drawComplexTriangle(y0, y1, y2, x0, x1, x2, z0, z1, z2, hsl0, hsl1, hsl2, tx0, tx1, tx2, ty0, ty1, ty2, tz0, tz1, tz2, textureId);
   }

   /**
    * Back to the defaults: the software rasterizer, the opaque pass, and a face that writes colour
    * and depth with no transparency.
    */
   static void reset() {
      rasterizer = softRasterizer;
      renderState.mode = 0;
      renderState.alpha = 0;
      renderState.colorMask = -1;
      renderState.depthMask = -1;
   }

   /**
    * Without a depth array, the fast rasterizer is swapped for the software one before drawing,
    * and the swap stays in effect after the call. blitPixels and copyPixels do the same.
    */
   public static void drawPixels(int[] pixels, int width, int height, float[] depth) {
      if(depth == null && rasterizer == fastRasterizer) {
         rasterizer = softRasterizer;
      }

      rasterizer.drawPixels(pixels, width, height, depth);
   }

   public static void blitPixels(int[] pixels, int width, int height, float[] depth) {
      if(depth == null && rasterizer == fastRasterizer) {
         rasterizer = softRasterizer;
      }

      rasterizer.drawPixels(pixels, width, height, depth);
   }

   public static void copyPixels(int[] pixels, int width, int height, float[] depth) {
      if(depth == null && rasterizer == fastRasterizer) {
         rasterizer = softRasterizer;
      }

      rasterizer.drawPixels(pixels, width, height, depth);
   }

   static int getClipMaxY() {
      return renderState.maxY;
   }

   static int getMaxY() {
      return renderState.maxY;
   }

   static int getMaxYAlt() {
      return renderState.maxY;
   }

   /**
    * All four setters store the DataSource in renderState.textureSource, replacing any previous
    * one.
    */
   public static void setBackTarget(DataSource listener) {
      renderState.textureSource = listener;
   }

   public static void setViewportListener(DataSource listener) {
      renderState.textureSource = listener;
   }

   public static void setListener(DataSource listener) {
      renderState.textureSource = listener;
   }

   public static void attachListener(DataSource listener) {
      renderState.textureSource = listener;
   }

   static int getOriginXAlt() {
      return renderState.originX;
   }

   static int getOriginX() {
      return renderState.originX;
   }

   /**
    * Restores the clip rectangle to the full Draw2D view area.
    */
   public static void resetViewport() {
      setClipRectAlt(Draw2D.clipLeft, Draw2D.clipTop, Draw2D.clipRight, Draw2D.clipBottom);
   }

   /**
    * Same as resetViewport.
    */
   public static void restoreViewport() {
      setClipRectAlt(Draw2D.clipLeft, Draw2D.clipTop, Draw2D.clipRight, Draw2D.clipBottom);
   }

   /**
    * The fast rasterizer is chosen only while Draw2D.depth is non-null. In every other case the
    * software rasterizer is used.
    */
   public static void setFastMode(boolean enabled) {
      if(enabled && Draw2D.depth != null) {
         rasterizer = fastRasterizer;
      } else {
         rasterizer = softRasterizer;
      }

   }

   /**
    * A face corner's depth after its bias is taken off, kept at or beyond the near plane (50) the
    * model clips its faces against, so a biased face never comes nearer than a clipped one.
    */
   static float clampDepth(float depth, int check) {
      return depth < 50.0F ? 50.0F : depth;
   }

   /**
    * Every scale getter returns renderState.scale.
    */
   public static int getScaleAlt2() {
      return renderState.scale;
   }

   /**
    * Projection zoom: a view-space offset v at depth d lands v * zoom / d pixels from the centre.
    */
   static int getScaleAlt3() {
      return renderState.scale;
   }

   /**
    * Screen Y of the projection centre.
    */
   static int getOriginYAlt2() {
      return renderState.originY;
   }

   /**
    * getCenterX and getCenterY read the same projection-centre fields as the getOrigin methods.
    */
   static int getCenterX() {
      return renderState.originX;
   }

   static int getCenterY() {
      return renderState.originY;
   }

   static int getZoom() {
      return renderState.scale;
   }

   static int getProjectionScale() {
      return renderState.scale;
   }

   /**
    * Clip edges relative to the projection centre: left and top are negative.
    */
   static int getClipLeft() {
      return renderState.minX;
   }

   static int getClipRight() {
      return renderState.maxX;
   }

   static int getClipTop() {
      return renderState.minY;
   }

   static int getClipBottom() {
      return renderState.maxY;
   }

   /**
    * Clip width, as the clip setters store it.
    */
   static int getViewportWidth() {
      return renderState.width;
   }

   public static int getScale() {
      return renderState.scale;
   }

   public static int getScaleAlt() {
      return renderState.scale;
   }

   public static int getViewScale() {
      return renderState.scale;
   }

   public static int getRenderScale() {
      return renderState.scale;
   }

   public static void resetRenderState() {
      renderState.centreViewport();
   }

   /**
    * Throws on construction, so the class is used only through its static members.
    */
   RenderCore() throws Throwable {
      throw new Error();
   }

   /**
    * All five report the active rasterizer's isActive, whichever rasterizer that is.
    */
   static boolean isSoftwareMode() {
      return rasterizer.isActive();
   }

   static boolean isRasterizerActive() {
      return rasterizer.isActive();
   }

   static boolean isRendererActive() {
      return rasterizer.isActive();
   }

   static boolean isActiveMode() {
      return rasterizer.isActive();
   }

   static boolean isRenderingActive() {
      return rasterizer.isActive();
   }

   /**
    * Same steps as setClipRect; only the second argument to IntMath.adjustSize differs.
    */
   static void setClipRectAlt(int left, int top, int right, int bottom) {
      renderState.width = right - left;
      renderState.height = bottom - top;
      resetRenderState();
      if(renderState.buffer.length < renderState.height) {
         renderState.buffer = new int[IntMath.adjustSize(renderState.height, -869790248)];
      }

      int rowOffset = top * Draw2D.stride + left;

      for(int row = 0; row < renderState.height; ++row) {
         renderState.buffer[row] = rowOffset;
         rowOffset += Draw2D.stride;
      }

   }

   static int getClipMaxX2() {
      return renderState.maxX;
   }

   /**
    * getOriginY, getOriginYAlt, getClipOriginY, getViewOriginY, getOriginYAlt2 and getCenterY all
    * return originY.
    */
   static int getOriginY() {
      return renderState.originY;
   }

   static int getOriginYAlt() {
      return renderState.originY;
   }

   static int getClipOriginY() {
      return renderState.originY;
   }

   static int getViewOriginY() {
      return renderState.originY;
   }

   /**
    * Top clip edge, the same field that getClipTop reads.
    */
   static int getMinY() {
      return renderState.minY;
   }

   static int getMinYAlt() {
      return renderState.minY;
   }

   static {
      // The palette holds 512 entries of 128 steps, and each trig table holds 2048 angle steps,
      // one full turn.
      pixelBuffer = new int[65536];
      reciprocal512 = new int[512];
      reciprocalTable = new int[2048];
      sinTable = new int[2048];
      cosTable = new int[2048];
      sinTableF = new float[2048];
      cosTableF = new float[2048];

      // Starting at 1 skips division by zero.
      for(int i = 1; i < 512; ++i) {
         reciprocal512[i] = 32768 / i;
      }

      for(int i = 1; i < reciprocalTable.length; ++i) {
         reciprocalTable[i] = 65536 / i;
      }

      // 0.0030679615 is close to 2 * pi / 2048, so index 512 is about a quarter turn, where
      // sinTable is near 65536 and cosTable near 0.
      for(int i = 0; i < 2048; ++i) {
         double sin = Math.sin((double)i * 0.0030679615D);
         double cos = Math.cos((double)i * 0.0030679615D);
         sinTable[i] = (int)(sin * 65536.0D);
         cosTable[i] = (int)(cos * 65536.0D);
         sinTableF[i] = (float)sin;
         cosTableF[i] = (float)cos;
      }

      // The Viewport is created before the rasterizers because each is constructed with it, and
      // the software rasterizer is active from the start.
      renderState = new Viewport();
      softRasterizer = new SoftwareRasterizer(renderState);
      fastRasterizer = new FastRasterizer(renderState);
      rasterizer = softRasterizer;
   }

   // Whether faces are clipped against the view edges while drawing.
   static void setClipping(boolean enabled) {
      renderState.clipEdges = enabled;
   }
}
