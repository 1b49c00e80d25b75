package unnamed;

import com.google.common.collect.Lists;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AnimatedSprite {
   private final String name;
   protected List<int[][]> frames;
   protected int[][] pixels;
   private WeightedEntryList sequence;
   protected boolean trimmed;
   protected int offsetX;
   protected int offsetY;
   protected int width;
   protected int height;
   private float minU;
   private float maxU;
   private float minV;
   private float maxV;
   protected int frameIndex;
   protected int tick;
   private static String typeNameA;
   private static String typeNameB;
   private int zIndex;
   public float left;
   public float top;
   public int regionWidth;
   public int regionHeight;
   public int textureId;
   public AnimatedSprite delegate;
   public boolean blend;
   public int mipLevel;
   public AnimatedSprite overlay;
   public AnimatedSprite underlay;
   public boolean child;
   public boolean visible;
   public AnimatedSprite parent;
   private int sheetIndex;
   private boolean wrapping;
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   static {
      String[] strings = new String[24];
      int count = 0;
      String source = "";
      int sourceLength = "".length();
      char chunkLength = '\r';
      int position = -1;
      typeNameA = typeNameB = "";
      if (sourceLength == 0) { encodedStrings = strings; decodedStrings = new String[24]; } else
      readChunks:
      while (true) {
         int key = 111;
         position++;
         String chunk = source.substring(position, position + chunkLength);
         int stage = -1;
         while (true) {
            char[] chars = chunk.toCharArray();
            int index = 0;
            // a chunk of a single character is decoded before its length is checked
            boolean checkLength = chars.length > 1;
            while (!checkLength || index < chars.length) {
               int mask;
               switch (index % 7) {
                  case 0:
                     mask = 35;
                     break;
                  case 1:
                     mask = 12;
                     break;
                  case 2:
                     mask = 11;
                     break;
                  case 3:
                     mask = 113;
                     break;
                  case 4:
                     mask = 95;
                     break;
                  case 5:
                     mask = 80;
                     break;
                  default:
                     mask = 26;
                     break;
               }
               chars[index] = (char)(chars[index] ^ (key ^ mask));
               index++;
               checkLength = true;
            }

            String decoded = new String(chars).intern();
            if (stage == 0) {
               strings[count++] = decoded;
               if ((position += chunkLength) < sourceLength) {
                  chunkLength = source.charAt(position);
               } else {
                  encodedStrings = strings;
                  decodedStrings = new String[24];
                  typeNameA = decode(-13324, -22134);
                  typeNameB = decode(-13336, 31501);
                  break readChunks;
               }
            } else {
               strings[count++] = decoded;
               if ((position += chunkLength) < sourceLength) {
                  chunkLength = source.charAt(position);
                  continue readChunks;
               }

               source = "";
               sourceLength = "".length();
               chunkLength = '\u0005';
               position = -1;
            }

            key = 92;
            position++;
            chunk = source.substring(position, position + chunkLength);
            stage = 0;
         }
      }
   }

   private AnimatedSprite(String name, boolean blend) {
      this.frames = Lists.newArrayList();
      this.zIndex = -1;
      this.textureId = -1;
      this.delegate = null;
      this.blend = false;
      this.mipLevel = 0;
      this.overlay = null;
      this.underlay = null;
      this.child = false;
      this.visible = false;
      this.parent = null;
      this.sheetIndex = -1;
      this.wrapping = false;
      this.name = name;
      this.blend = blend;
   }

   public AnimatedSprite(String name) {
      this.frames = Lists.newArrayList();
      this.zIndex = -1;
      this.textureId = -1;
      this.delegate = null;
      this.blend = false;
      this.mipLevel = 0;
      this.overlay = null;
      this.underlay = null;
      this.child = false;
      this.visible = false;
      this.parent = null;
      this.sheetIndex = -1;
      this.wrapping = false;
      this.name = name;
      if (ArrayUtils2.useDelegate()) {
         this.delegate = new AnimatedSprite(this.getName() + decode(-13316, -13845), true);
      }
   }

   protected static AnimatedSprite create(ResourceLocation location) {
      boolean batching = TextureManager.isBatching();
      String locationName = location.toString();
      boolean matches = typeNameA.equals(locationName);
      if (!batching) {
         if (matches) {
            return new SpriteVariantA(locationName);
         }

         matches = typeNameB.equals(locationName);
      }

      return matches ? new SpriteVariantB(locationName) : new AnimatedSprite(locationName);
   }

   public static void setTypeNameA(String typeName) {
      typeNameA = typeName;
   }

   public static void setTypeNameB(String typeName) {
      typeNameB = typeName;
   }

   public void setBounds(int sheetWidth, int sheetHeight, int x, int y, boolean trimmed) {
      boolean syncing = TextureManager.isSyncing();
      this.offsetX = x;
      this.offsetY = y;
      this.trimmed = trimmed;
      float paddingU = (float)(0.009999999776482582D / (double)sheetWidth);
      float paddingV = (float)(0.009999999776482582D / (double)sheetHeight);
      this.minU = (float)x / (float)sheetWidth + paddingU;
      this.maxU = (float)(x + this.width) / (float)sheetWidth - paddingU;
      this.minV = (float)y / (float)sheetHeight + paddingV;
      this.maxV = (float)(y + this.height) / (float)sheetHeight - paddingV;
      this.left = Math.min(this.minU, this.maxU);
      this.top = Math.min(this.minV, this.maxV);
      AnimatedSprite sprite = this.delegate;
      if (syncing) {
         if (sprite != null) {
            this.delegate.setBounds(this.width, this.height, 0, 0, false);
         }

         sprite = this.overlay;
         if (sprite != null) {
            this.overlay.copyFrom(this);
         }

         sprite = this.underlay;
      }

      if (!syncing || sprite != null) {
         sprite.copyFrom(this);
      }

      if (Entity2.getCount() != 0) {
         TextureManager.setDirty(!syncing);
      }
   }

   public void copyFrom(AnimatedSprite source) {
      this.offsetX = source.offsetX;
      this.offsetY = source.offsetY;
      this.width = source.width;
      boolean syncing = TextureManager.isSyncing();
      this.height = source.height;
      this.trimmed = source.trimmed;
      this.minU = source.minU;
      this.maxU = source.maxU;
      this.minV = source.minV;
      this.maxV = source.maxV;
      AnimatedSprite target = source;
      AnimatedSprite from = ArrayUtils2.getTextureMap().getRoot();
      if (syncing) {
         // the root sprite's z index is not taken over
         if (target != from) {
            this.zIndex = source.zIndex;
         }

         this.left = source.left;
         this.top = source.top;
         this.regionWidth = source.regionWidth;
         this.regionHeight = source.regionHeight;
         this.textureId = source.textureId;
         target = this;
         from = source;
      }

      target.mipLevel = from.mipLevel;
      AnimatedSprite sprite = this.delegate;
      if (syncing) {
         if (sprite != null) {
            this.delegate.setBounds(this.width, this.height, 0, 0, false);
         }

         sprite = this;
      }

      sprite.sheetIndex = source.sheetIndex;
   }

   public int getOffsetX() {
      return this.offsetX;
   }

   public int getOffsetY() {
      return this.offsetY;
   }

   public int getWidth2() {
      return this.width;
   }

   public int getHeight2() {
      return this.height;
   }

   public float getMinU() {
      return this.minU;
   }

   public float getMaxU() {
      return this.maxU;
   }

   public float interpolateU(double u) {
      float range = this.maxU - this.minU;
      return this.minU + range * (float)u / 16.0F;
   }

   public float getMinV() {
      return this.minV;
   }

   public float getMaxV() {
      return this.maxV;
   }

   public float interpolateV(double v) {
      float range = this.maxV - this.minV;
      return this.minV + range * ((float)v / 16.0F);
   }

   public String getName() {
      return this.name;
   }

   /**
    * Advances the animation by one tick, uploading the next frame when the current one has run out
    * and otherwise interpolating between the two.
    */
   public void advance() {
      boolean batching = TextureManager.isBatching();
      if (!batching && this.sequence == null) {
         return;
      }

      boolean wrap = GlCaps.isEnabled();
      if (!batching) {
         wrap = wrap ? GlCaps.isTextureActive(this.sheetIndex) : true;
      }

      this.wrapping = wrap;
      this.tick++;
      if (batching) {
         if (this.tick == 0) {
            return;
         }
      } else {
         if (this.tick >= this.sequence.resolveValue(this.frameIndex)) {
            int previousFrame = this.sequence.valueAt(this.frameIndex);
            int count = this.sequence.size() == 0 ? this.frames.size() : this.sequence.size();
            this.frameIndex = (this.frameIndex + 1) % count;
            this.tick = 0;
            int nextFrame = this.sequence.valueAt(this.frameIndex);
            boolean blend = this.blend;
            if (!this.wrapping) {
               return;
            }

            if (previousFrame != nextFrame && nextFrame >= 0 && nextFrame < this.frames.size()) {
               ImageLoader.uploadFrame(this.frames.get(nextFrame), this.width, this.height, this.offsetX, this.offsetY, false, blend);
            }

            return;
         }

         if (!this.sequence.isEnabled()) {
            return;
         }

         if (!this.wrapping) {
            return;
         }
      }

      this.interpolateFrames();
   }

   private void interpolateFrames() {
      boolean syncing = TextureManager.isSyncing();
      double weight = 1.0D - (double)this.tick / this.sequence.resolveValue(this.frameIndex);
      int currentFrame = this.sequence.valueAt(this.frameIndex);
      int count = syncing && this.sequence.size() == 0 ? this.frames.size() : this.sequence.size();
      int nextFrame = this.sequence.valueAt((this.frameIndex + 1) % count);
      int checkedFrame = currentFrame;
      if (syncing) {
         if (currentFrame == nextFrame) {
            return;
         }

         if (nextFrame < 0) {
            return;
         }

         checkedFrame = nextFrame;
      }

      if (checkedFrame < this.frames.size()) {
         int[][] current = this.frames.get(currentFrame);
         int[][] next = this.frames.get(nextFrame);
         if (!syncing || this.pixels == null || this.pixels.length != current.length) {
            this.pixels = new int[current.length][];
         }

         int uploadWidth = this.width;
         for (int level = 0; level < current.length; level++) {
            if (!syncing) {
               uploadWidth = level;
               break;
            }

            if (this.pixels[level] == null) {
               this.pixels[level] = new int[current[level].length];
            }

            if (level < next.length && next[level].length == current[level].length) {
               for (int index = 0; index < current[level].length; index++) {
                  int from = current[level][index];
                  int to = next[level][index];
                  int red = (int)((double)((from & 16711680) >> 16) * weight + (double)((to & 16711680) >> 16) * (1.0D - weight));
                  int green = (int)((double)((from & 65280) >> 8) * weight + (double)((to & 65280) >> 8) * (1.0D - weight));
                  int blue = (int)((double)(from & 255) * weight + (double)(to & 255) * (1.0D - weight));
                  this.pixels[level][index] = from & -16777216 | red << 16 | green << 8 | blue;
               }
            }
         }

         ImageLoader.uploadFrame(this.pixels, uploadWidth, this.height, this.offsetX, this.offsetY, false, false);
      }
   }

   public int[][] getFrame(int index) {
      return this.frames.get(index);
   }

   public int getFrameCount() {
      return this.frames.size();
   }

   public void setWidth(int width) {
      boolean batching = TextureManager.isBatching();
      this.width = width;
      if (!batching && this.delegate == null) {
         return;
      }

      this.delegate.setWidth(this.width);
   }

   public void setHeight(int height) {
      boolean batching = TextureManager.isBatching();
      this.height = height;
      if (!batching && this.delegate == null) {
         return;
      }

      this.delegate.setHeight(this.height);
   }

   public void loadFrames(BufferedImage[] images, WeightedEntryList animation) throws IOException {
      this.reset();
      int frameWidth = images[0].getWidth();
      int frameHeight = images[0].getHeight();
      boolean batching = TextureManager.isBatching();
      this.width = frameWidth;
      this.height = frameHeight;
      if (batching || this.delegate != null) {
         if (!batching) {
            this.delegate.width = this.width;
         }

         this.delegate.height = this.height;
      }

      int[][] levels = new int[images.length][];
      if (!batching) {
         for (int level = 0; level < images.length; level++) {
            BufferedImage image = images[level];
            if (image != null) {
               if (this.width >> level != image.getWidth()) {
                  image = PathUtil.scaleImage(image, this.width >> level);
               }

               if (level > 0 && (image.getWidth() != frameWidth >> level || image.getHeight() != frameHeight >> level)) {
                  throw new RuntimeException(
                     String.format(decode(-13335, -4055), level, image.getWidth(), image.getHeight(), frameWidth >> level, frameHeight >> level)
                  );
               }

               levels[level] = new int[image.getWidth() * image.getHeight()];
               image.getRGB(0, 0, image.getWidth(), image.getHeight(), levels[level], 0, image.getWidth());
            }
         }
      }

      if (animation != null || batching) {
         // the image holds the frames stacked vertically
         int frameCount = frameHeight / frameWidth;
         this.height = this.width;
         boolean generate = true;
         if (batching || animation.size() > 0) {
            for (Integer value : animation.collectValues()) {
               int frame = value;
               if (batching) {
                  break;
               }

               if (frame >= frameCount) {
                  throw new RuntimeException(decode(-13319, 11824) + frame);
               }

               this.ensureFrame(frame);
               this.frames.set(frame, extractFrame(levels, frameWidth, frameWidth, frame));
            }

            this.sequence = animation;
            generate = batching;
         }

         if (generate) {
            List<IndexPair> entries = Lists.newArrayList();
            generateFrames: {
               for (int frame = 0; frame < frameCount; frame++) {
                  this.frames.add(extractFrame(levels, frameWidth, frameWidth, frame));
                  entries.add(new IndexPair(frame, -1));
                  if (batching) {
                     break generateFrames;
                  }
               }

               this.sequence = new WeightedEntryList(entries, this.width, this.height, animation.getFallback(), animation.isEnabled());
            }
         }
      } else {
         if (frameHeight != frameWidth) {
            throw new RuntimeException(decode(-13331, 1533));
         }

         this.frames.add(levels);
      }

      int start;
      if (!batching) {
         if (this.child) {
            return;
         }

         if (ArrayUtils2.isOverlayEnabled()) {
            this.loadOverlays();
         }

         start = 0;
      } else {
         start = this.child ? 1 : 0;
      }

      for (int index = start; index < this.frames.size(); index++) {
         int[][] frame = this.frames.get(index);
         if (batching) {
            return;
         }

         if (frame != null && !this.name.startsWith(decode(-13332, -8524))) {
            for (int level = 0; level < frame.length; level++) {
               this.fillWithAverage(frame[level]);
            }
         }
      }

      if (batching || this.delegate != null) {
         this.delegate.loadFrames(images, animation);
      }
   }

   public void loadSheet(int mipmapLevels) {
      boolean batching = TextureManager.isBatching();
      List<int[][]> mipmaps = Lists.newArrayList();
      collect: {
         for (int index = 0; index < this.frames.size(); index++) {
            final int[][] frame = this.frames.get(index);
            if (batching) {
               break collect;
            }

            if (frame != null) {
               try {
                  mipmaps.add(ImageLoader.createMipLevel(mipmapLevels, this.width, frame));
               } catch (Throwable e) {
                  CrashReport report = CrashReport.create(e, decode(-13328, 25621));
                  CrashReportCategory category = report.addCategory(decode(-13320, 2923));
                  category.addDetail(decode(-13321, 2472), index);
                  category.addDetail(decode(-13325, -8549), new Callable<String>() {
                     private static final String[] encodedStrings;
                     private static final String[] decodedStrings;

                     static {
                        String[] strings = new String[2];
                        int count = 0;
                        String source = "";
                        int sourceLength = "".length();
                        char chunkLength = '\u0004';
                        int position = -1;
                        if (sourceLength == 0) { encodedStrings = strings; decodedStrings = new String[2]; } else
                        while (true) {
                           position++;
                           char[] chars = source.substring(position, position + chunkLength).toCharArray();
                           int index = 0;
                           // a chunk of a single character is decoded before its length is checked
                           boolean checkLength = chars.length > 1;
                           while (!checkLength || index < chars.length) {
                              int mask;
                              switch (index % 7) {
                                 case 0:
                                    mask = 42;
                                    break;
                                 case 1:
                                    mask = 42;
                                    break;
                                 case 2:
                                    mask = 31;
                                    break;
                                 case 3:
                                    mask = 67;
                                    break;
                                 case 4:
                                    mask = 72;
                                    break;
                                 case 5:
                                    mask = 81;
                                    break;
                                 default:
                                    mask = 55;
                                    break;
                              }
                              chars[index] = (char)(chars[index] ^ (90 ^ mask));
                              index++;
                              checkLength = true;
                           }

                           strings[count++] = new String(chars).intern();
                           if ((position += chunkLength) < sourceLength) {
                              chunkLength = source.charAt(position);
                           } else {
                              encodedStrings = strings;
                              decodedStrings = new String[2];
                              break;
                           }
                        }
                     }

                     @Override
                     public String call() throws Exception {
                        StringBuilder builder = new StringBuilder();
                        boolean batching = TextureManager.isBatching();
                        int[][] levels = frame;
                        for (int index = 0; index < levels.length; index++) {
                           int[] level = levels[index];
                           if (batching) {
                              break;
                           }

                           if (builder.length() > 0) {
                              builder.append(decode(-1240, 31963));
                           }

                           builder.append((Object)(level != null ? level.length : decode(-1239, -32267)));
                        }

                        return builder.toString();
                     }

                     private static String decode(int id, int seed) {
                        int index = (id ^ 0xfffffb29) & 0xffff;
                        if (encodedStrings[index] == null) return "";
                        if (decodedStrings[index] == null) {
                           char[] chars = encodedStrings[index].toCharArray();
                           int offset;
                           switch (chars[0] & 255) {
                              case 0 :
                                 offset = 28;
                                 break;
                              case 1 :
                                 offset = 26;
                                 break;
                              case 2 :
                                 offset = 61;
                                 break;
                              case 3 :
                                 offset = 185;
                                 break;
                              case 4 :
                                 offset = 78;
                                 break;
                              case 5 :
                                 offset = 86;
                                 break;
                              case 6 :
                                 offset = 175;
                                 break;
                              case 7 :
                                 offset = 25;
                                 break;
                              case 8 :
                                 offset = 139;
                                 break;
                              case 9 :
                                 offset = 56;
                                 break;
                              case 10 :
                                 offset = 128;
                                 break;
                              case 11 :
                                 offset = 32;
                                 break;
                              case 12 :
                                 offset = 121;
                                 break;
                              case 13 :
                                 offset = 160;
                                 break;
                              case 14 :
                                 offset = 100;
                                 break;
                              case 15 :
                                 offset = 191;
                                 break;
                              case 16 :
                                 offset = 239;
                                 break;
                              case 17 :
                                 offset = 211;
                                 break;
                              case 18 :
                                 offset = 90;
                                 break;
                              case 19 :
                                 offset = 203;
                                 break;
                              case 20 :
                                 offset = 11;
                                 break;
                              case 21 :
                                 offset = 19;
                                 break;
                              case 22 :
                                 offset = 104;
                                 break;
                              case 23 :
                                 offset = 74;
                                 break;
                              case 24 :
                                 offset = 47;
                                 break;
                              case 25 :
                                 offset = 215;
                                 break;
                              case 26 :
                                 offset = 216;
                                 break;
                              case 27 :
                                 offset = 255;
                                 break;
                              case 28 :
                                 offset = 107;
                                 break;
                              case 29 :
                                 offset = 64;
                                 break;
                              case 30 :
                                 offset = 14;
                                 break;
                              case 31 :
                                 offset = 177;
                                 break;
                              case 32 :
                                 offset = 196;
                                 break;
                              case 33 :
                                 offset = 198;
                                 break;
                              case 34 :
                                 offset = 208;
                                 break;
                              case 35 :
                                 offset = 87;
                                 break;
                              case 36 :
                                 offset = 180;
                                 break;
                              case 37 :
                                 offset = 165;
                                 break;
                              case 38 :
                                 offset = 124;
                                 break;
                              case 39 :
                                 offset = 217;
                                 break;
                              case 40 :
                                 offset = 225;
                                 break;
                              case 41 :
                                 offset = 188;
                                 break;
                              case 42 :
                                 offset = 142;
                                 break;
                              case 43 :
                                 offset = 20;
                                 break;
                              case 44 :
                                 offset = 123;
                                 break;
                              case 45 :
                                 offset = 3;
                                 break;
                              case 46 :
                                 offset = 182;
                                 break;
                              case 47 :
                                 offset = 245;
                                 break;
                              case 48 :
                                 offset = 85;
                                 break;
                              case 49 :
                                 offset = 76;
                                 break;
                              case 50 :
                                 offset = 199;
                                 break;
                              case 51 :
                                 offset = 30;
                                 break;
                              case 52 :
                                 offset = 244;
                                 break;
                              case 53 :
                                 offset = 105;
                                 break;
                              case 54 :
                                 offset = 15;
                                 break;
                              case 55 :
                                 offset = 43;
                                 break;
                              case 56 :
                                 offset = 66;
                                 break;
                              case 57 :
                                 offset = 202;
                                 break;
                              case 58 :
                                 offset = 218;
                                 break;
                              case 59 :
                                 offset = 22;
                                 break;
                              case 60 :
                                 offset = 7;
                                 break;
                              case 61 :
                                 offset = 141;
                                 break;
                              case 62 :
                                 offset = 5;
                                 break;
                              case 63 :
                                 offset = 222;
                                 break;
                              case 64 :
                                 offset = 101;
                                 break;
                              case 65 :
                                 offset = 194;
                                 break;
                              case 66 :
                                 offset = 154;
                                 break;
                              case 67 :
                                 offset = 163;
                                 break;
                              case 68 :
                                 offset = 166;
                                 break;
                              case 69 :
                                 offset = 39;
                                 break;
                              case 70 :
                                 offset = 33;
                                 break;
                              case 71 :
                                 offset = 68;
                                 break;
                              case 72 :
                                 offset = 249;
                                 break;
                              case 73 :
                                 offset = 149;
                                 break;
                              case 74 :
                                 offset = 83;
                                 break;
                              case 75 :
                                 offset = 209;
                                 break;
                              case 76 :
                                 offset = 228;
                                 break;
                              case 77 :
                                 offset = 106;
                                 break;
                              case 78 :
                                 offset = 70;
                                 break;
                              case 79 :
                                 offset = 167;
                                 break;
                              case 80 :
                                 offset = 235;
                                 break;
                              case 81 :
                                 offset = 111;
                                 break;
                              case 82 :
                                 offset = 150;
                                 break;
                              case 83 :
                                 offset = 75;
                                 break;
                              case 84 :
                                 offset = 88;
                                 break;
                              case 85 :
                                 offset = 49;
                                 break;
                              case 86 :
                                 offset = 60;
                                 break;
                              case 87 :
                                 offset = 112;
                                 break;
                              case 88 :
                                 offset = 29;
                                 break;
                              case 89 :
                                 offset = 69;
                                 break;
                              case 90 :
                                 offset = 45;
                                 break;
                              case 91 :
                                 offset = 36;
                                 break;
                              case 92 :
                                 offset = 113;
                                 break;
                              case 93 :
                                 offset = 18;
                                 break;
                              case 94 :
                                 offset = 250;
                                 break;
                              case 95 :
                                 offset = 170;
                                 break;
                              case 96 :
                                 offset = 243;
                                 break;
                              case 97 :
                                 offset = 98;
                                 break;
                              case 98 :
                                 offset = 233;
                                 break;
                              case 99 :
                                 offset = 13;
                                 break;
                              case 100 :
                                 offset = 152;
                                 break;
                              case 101 :
                                 offset = 1;
                                 break;
                              case 102 :
                                 offset = 116;
                                 break;
                              case 103 :
                                 offset = 210;
                                 break;
                              case 104 :
                                 offset = 54;
                                 break;
                              case 105 :
                                 offset = 136;
                                 break;
                              case 106 :
                                 offset = 206;
                                 break;
                              case 107 :
                                 offset = 9;
                                 break;
                              case 108 :
                                 offset = 50;
                                 break;
                              case 109 :
                                 offset = 189;
                                 break;
                              case 110 :
                                 offset = 44;
                                 break;
                              case 111 :
                                 offset = 190;
                                 break;
                              case 112 :
                                 offset = 224;
                                 break;
                              case 113 :
                                 offset = 42;
                                 break;
                              case 114 :
                                 offset = 241;
                                 break;
                              case 115 :
                                 offset = 57;
                                 break;
                              case 116 :
                                 offset = 21;
                                 break;
                              case 117 :
                                 offset = 200;
                                 break;
                              case 118 :
                                 offset = 34;
                                 break;
                              case 119 :
                                 offset = 126;
                                 break;
                              case 120 :
                                 offset = 161;
                                 break;
                              case 121 :
                                 offset = 63;
                                 break;
                              case 122 :
                                 offset = 195;
                                 break;
                              case 123 :
                                 offset = 31;
                                 break;
                              case 124 :
                                 offset = 232;
                                 break;
                              case 125 :
                                 offset = 231;
                                 break;
                              case 126 :
                                 offset = 252;
                                 break;
                              case 127 :
                                 offset = 178;
                                 break;
                              case 128 :
                                 offset = 248;
                                 break;
                              case 129 :
                                 offset = 2;
                                 break;
                              case 130 :
                                 offset = 193;
                                 break;
                              case 131 :
                                 offset = 122;
                                 break;
                              case 132 :
                                 offset = 242;
                                 break;
                              case 133 :
                                 offset = 253;
                                 break;
                              case 134 :
                                 offset = 103;
                                 break;
                              case 135 :
                                 offset = 40;
                                 break;
                              case 136 :
                                 offset = 72;
                                 break;
                              case 137 :
                                 offset = 171;
                                 break;
                              case 138 :
                                 offset = 157;
                                 break;
                              case 139 :
                                 offset = 130;
                                 break;
                              case 140 :
                                 offset = 102;
                                 break;
                              case 141 :
                                 offset = 119;
                                 break;
                              case 142 :
                                 offset = 35;
                                 break;
                              case 143 :
                                 offset = 99;
                                 break;
                              case 144 :
                                 offset = 53;
                                 break;
                              case 145 :
                                 offset = 229;
                                 break;
                              case 146 :
                                 offset = 41;
                                 break;
                              case 147 :
                                 offset = 82;
                                 break;
                              case 148 :
                                 offset = 219;
                                 break;
                              case 149 :
                                 offset = 213;
                                 break;
                              case 150 :
                                 offset = 214;
                                 break;
                              case 151 :
                                 offset = 146;
                                 break;
                              case 152 :
                                 offset = 52;
                                 break;
                              case 153 :
                                 offset = 173;
                                 break;
                              case 154 :
                                 offset = 96;
                                 break;
                              case 155 :
                                 offset = 251;
                                 break;
                              case 156 :
                                 offset = 115;
                                 break;
                              case 157 :
                                 offset = 172;
                                 break;
                              case 158 :
                                 offset = 168;
                                 break;
                              case 159 :
                                 offset = 93;
                                 break;
                              case 160 :
                                 offset = 176;
                                 break;
                              case 161 :
                                 offset = 227;
                                 break;
                              case 162 :
                                 offset = 247;
                                 break;
                              case 163 :
                                 offset = 125;
                                 break;
                              case 164 :
                                 offset = 223;
                                 break;
                              case 165 :
                                 offset = 133;
                                 break;
                              case 166 :
                                 offset = 230;
                                 break;
                              case 167 :
                                 offset = 134;
                                 break;
                              case 168 :
                                 offset = 138;
                                 break;
                              case 169 :
                                 offset = 153;
                                 break;
                              case 170 :
                                 offset = 17;
                                 break;
                              case 171 :
                                 offset = 144;
                                 break;
                              case 172 :
                                 offset = 183;
                                 break;
                              case 173 :
                                 offset = 137;
                                 break;
                              case 174 :
                                 offset = 71;
                                 break;
                              case 175 :
                                 offset = 179;
                                 break;
                              case 176 :
                                 offset = 201;
                                 break;
                              case 177 :
                                 offset = 80;
                                 break;
                              case 178 :
                                 offset = 46;
                                 break;
                              case 179 :
                                 offset = 169;
                                 break;
                              case 180 :
                                 offset = 27;
                                 break;
                              case 181 :
                                 offset = 0;
                                 break;
                              case 182 :
                                 offset = 181;
                                 break;
                              case 183 :
                                 offset = 147;
                                 break;
                              case 184 :
                                 offset = 92;
                                 break;
                              case 185 :
                                 offset = 118;
                                 break;
                              case 186 :
                                 offset = 97;
                                 break;
                              case 187 :
                                 offset = 65;
                                 break;
                              case 188 :
                                 offset = 48;
                                 break;
                              case 189 :
                                 offset = 110;
                                 break;
                              case 190 :
                                 offset = 73;
                                 break;
                              case 191 :
                                 offset = 67;
                                 break;
                              case 192 :
                                 offset = 89;
                                 break;
                              case 193 :
                                 offset = 158;
                                 break;
                              case 194 :
                                 offset = 204;
                                 break;
                              case 195 :
                                 offset = 8;
                                 break;
                              case 196 :
                                 offset = 108;
                                 break;
                              case 197 :
                                 offset = 238;
                                 break;
                              case 198 :
                                 offset = 55;
                                 break;
                              case 199 :
                                 offset = 127;
                                 break;
                              case 200 :
                                 offset = 109;
                                 break;
                              case 201 :
                                 offset = 95;
                                 break;
                              case 202 :
                                 offset = 221;
                                 break;
                              case 203 :
                                 offset = 77;
                                 break;
                              case 204 :
                                 offset = 220;
                                 break;
                              case 205 :
                                 offset = 246;
                                 break;
                              case 206 :
                                 offset = 4;
                                 break;
                              case 207 :
                                 offset = 16;
                                 break;
                              case 208 :
                                 offset = 240;
                                 break;
                              case 209 :
                                 offset = 51;
                                 break;
                              case 210 :
                                 offset = 79;
                                 break;
                              case 211 :
                                 offset = 155;
                                 break;
                              case 212 :
                                 offset = 129;
                                 break;
                              case 213 :
                                 offset = 114;
                                 break;
                              case 214 :
                                 offset = 145;
                                 break;
                              case 215 :
                                 offset = 162;
                                 break;
                              case 216 :
                                 offset = 192;
                                 break;
                              case 217 :
                                 offset = 10;
                                 break;
                              case 218 :
                                 offset = 117;
                                 break;
                              case 219 :
                                 offset = 197;
                                 break;
                              case 220 :
                                 offset = 236;
                                 break;
                              case 221 :
                                 offset = 84;
                                 break;
                              case 222 :
                                 offset = 131;
                                 break;
                              case 223 :
                                 offset = 94;
                                 break;
                              case 224 :
                                 offset = 6;
                                 break;
                              case 225 :
                                 offset = 120;
                                 break;
                              case 226 :
                                 offset = 156;
                                 break;
                              case 227 :
                                 offset = 91;
                                 break;
                              case 228 :
                                 offset = 254;
                                 break;
                              case 229 :
                                 offset = 132;
                                 break;
                              case 230 :
                                 offset = 38;
                                 break;
                              case 231 :
                                 offset = 148;
                                 break;
                              case 232 :
                                 offset = 12;
                                 break;
                              case 233 :
                                 offset = 164;
                                 break;
                              case 234 :
                                 offset = 59;
                                 break;
                              case 235 :
                                 offset = 151;
                                 break;
                              case 236 :
                                 offset = 237;
                                 break;
                              case 237 :
                                 offset = 207;
                                 break;
                              case 238 :
                                 offset = 37;
                                 break;
                              case 239 :
                                 offset = 205;
                                 break;
                              case 240 :
                                 offset = 135;
                                 break;
                              case 241 :
                                 offset = 187;
                                 break;
                              case 242 :
                                 offset = 234;
                                 break;
                              case 243 :
                                 offset = 159;
                                 break;
                              case 244 :
                                 offset = 62;
                                 break;
                              case 245 :
                                 offset = 24;
                                 break;
                              case 246 :
                                 offset = 143;
                                 break;
                              case 247 :
                                 offset = 23;
                                 break;
                              case 248 :
                                 offset = 174;
                                 break;
                              case 249 :
                                 offset = 186;
                                 break;
                              case 250 :
                                 offset = 226;
                                 break;
                              case 251 :
                                 offset = 58;
                                 break;
                              case 252 :
                                 offset = 184;
                                 break;
                              case 253 :
                                 offset = 212;
                                 break;
                              case 254 :
                                 offset = 81;
                                 break;
                              default :
                                 offset = 140;
                           }

                           int lowKey = (seed & 255) - offset;
                           if (lowKey < 0) {
                              lowKey += 256;
                           }

                           int highKey = ((seed & 0xffff) >>> 8) - offset;
                           if (highKey < 0) {
                              highKey += 256;
                           }

                           for (int position = 0; position < chars.length; position++) {
                              if (position % 2 == 0) {
                                 chars[position] = (char)(chars[position] ^ lowKey);
                                 lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[position]) & 255;
                              } else {
                                 chars[position] = (char)(chars[position] ^ highKey);
                                 highKey = ((highKey >>> 3 | highKey << 5) ^ chars[position]) & 255;
                              }
                           }

                           decodedStrings[index] = new String(chars).intern();
                        }

                        return decodedStrings[index];
                     }
                  });
                  throw new WrappedException(report);
               }
            }
         }

         this.setFrames(mipmaps);
      }

      if (!batching && this.delegate == null) {
         return;
      }

      this.delegate.loadSheet(mipmapLevels);
   }

   private void ensureFrame(int frame) {
      boolean syncing = TextureManager.isSyncing();
      AnimatedSprite target = this;
      if (syncing) {
         for (int size = this.frames.size(); size <= frame; size++) {
            this.frames.add(null);
         }

         if (this.delegate == null) {
            return;
         }

         target = this.delegate;
      }

      target.ensureFrame(frame);
   }

   private static int[][] extractFrame(int[][] levels, int width, int height, int frame) {
      boolean batching = TextureManager.isBatching();
      int[][] result = new int[levels.length][];

      for (int level = 0; level < levels.length; level++) {
         if (batching) {
            return levels;
         }

         int[] data = levels[level];
         if (data != null) {
            result[level] = new int[(width >> level) * (height >> level)];
            System.arraycopy(data, frame * result[level].length, result[level], 0, result[level].length);
         }
      }

      return result;
   }

   public void clearFrames() {
      boolean batching = TextureManager.isBatching();
      this.frames.clear();
      if (!batching && this.delegate == null) {
         return;
      }

      this.delegate.clearFrames();
   }

   public boolean hasSequence() {
      return this.sequence != null;
   }

   public void setFrames(List<int[][]> frames) {
      boolean syncing = TextureManager.isSyncing();
      this.frames = frames;
      if (syncing && this.delegate == null) {
         return;
      }

      this.delegate.setFrames(frames);
   }

   private void reset() {
      this.sequence = null;
      this.setFrames(Lists.newArrayList());
      boolean batching = TextureManager.isBatching();
      this.frameIndex = 0;
      this.tick = 0;
      if (!batching && this.delegate == null) {
         return;
      }

      this.delegate.reset();
   }

   @Override
   public String toString() {
      return decode(-13314, -11111)
         + this.name
         + '\''
         + decode(-13315, 1767)
         + this.frames.size()
         + decode(-13318, -22796)
         + this.trimmed
         + decode(-13334, 1049)
         + this.offsetX
         + decode(-13313, 10765)
         + this.offsetY
         + decode(-13326, 16649)
         + this.height
         + decode(-13329, 14309)
         + this.width
         + decode(-13323, -1230)
         + this.minU
         + decode(-13330, -3095)
         + this.maxU
         + decode(-13333, -11288)
         + this.minV
         + decode(-13322, -3170)
         + this.maxV
         + '}';
   }

   public boolean blocksEnter(Listener listener, ResourceLocation location) {
      return false;
   }

   public boolean canEnter(Listener listener, ResourceLocation location) {
      return true;
   }

   public int getZIndex() {
      return this.zIndex;
   }

   public void setZIndex(int zIndex) {
      this.zIndex = zIndex;
   }

   public void assignZIndex(ZIndexProvider provider) {
      boolean syncing = TextureManager.isSyncing();
      if (syncing && this.zIndex >= 0) {
         return;
      }

      this.zIndex = provider.getZIndex();
   }

   public int getSheetIndex() {
      return this.sheetIndex;
   }

   public void setSheetIndex(int sheetIndex) {
      boolean syncing = TextureManager.isSyncing();
      this.sheetIndex = sheetIndex;
      AnimatedSprite sprite = this.overlay;
      if (syncing) {
         if (sprite != null) {
            this.overlay.setSheetIndex(sheetIndex);
         }

         if (this.underlay == null) {
            return;
         }

         sprite = this.underlay;
      }

      sprite.setSheetIndex(sheetIndex);
   }

   public boolean isWrapping() {
      return this.wrapping;
   }

   /**
    * Gives every nearly transparent pixel the average colour of the visible pixels, with zero alpha.
    */
   private void fillWithAverage(int[] pixels) {
      boolean batching = TextureManager.isBatching();
      if (pixels != null) {
         long redSum = 0L;
         long greenSum = 0L;
         long blueSum = 0L;
         long count = 0L;

         for (int index = 0; index < pixels.length; index++) {
            int color = pixels[index];
            int alpha = color >> 24 & 255;
            if (batching) {
               break;
            }

            if (alpha >= 16) {
               redSum += (long)(color >> 16 & 255);
               greenSum += (long)(color >> 8 & 255);
               blueSum += (long)(color & 255);
               count += 1L;
            }
         }

         int red = 0;
         int green = count < 0L ? -1 : (count == 0L ? 0 : 1);
         if (!batching) {
            if (green <= 0) {
               return;
            }

            red = (int)(redSum / count);
            green = (int)(greenSum / count);
         }

         int blue = (int)(blueSum / count);
         int average = red << 16 | green << 8 | blue;

         for (int index = 0; index < pixels.length; index++) {
            int alpha = pixels[index] >> 24 & 255;
            if (batching) {
               return;
            }

            if (alpha <= 16) {
               pixels[index] = average;
            }
         }
      }
   }

   public double getU(float u) {
      float range = this.maxU - this.minU;
      return (double)((u - this.minU) / range * 16.0F);
   }

   public double getV(float v) {
      float range = this.maxV - this.minV;
      return (double)((v - this.minV) / range * 16.0F);
   }

   public void bindTexture() {
      boolean syncing = TextureManager.isSyncing();
      if (syncing && this.textureId < 0) {
         this.textureId = ImageLoader.generateTexture();
         ImageLoader.setupTexture(this.textureId, this.mipLevel, this.width, this.height);
         PathUtil.reset();
      }

      GlStateManager.bindTexture(this.textureId);
   }

   public void releaseTexture() {
      boolean batching = TextureManager.isBatching();
      if (!batching && this.textureId < 0) {
         return;
      }

      ImageLoader.deleteTexture(this.textureId);
      this.textureId = -1;
   }

   public float xToLocal(float x) {
      return (x - this.left) * ((float)this.regionWidth / (float)this.width);
   }

   public float yToLocal(float y) {
      return (y - this.top) * ((float)this.regionHeight / (float)this.height);
   }

   public List<int[][]> copyFrames() {
      List<int[][]> copy = new ArrayList<>();
      copy.addAll(this.frames);
      return copy;
   }

   public WeightedEntryList getSequence() {
      return this.sequence;
   }

   public void setSequence(WeightedEntryList sequence) {
      this.sequence = sequence;
   }

   private void loadOverlays() {
      boolean syncing = TextureManager.isSyncing();
      boolean enabled = ArrayUtils2.exportFrames;
      if (syncing) {
         if (enabled) {
            String overlayName = this.name + decode(-13317, 30735);
            ResourceLocation location = new ResourceLocation(overlayName);
            ResourceLocation resolved = ArrayUtils2.getTextureMap().resolve(location);
            if (ArrayUtils2.hasResource(resolved)) {
               this.overlay = new AnimatedSprite(overlayName);
               this.overlay.child = true;
               this.overlay.copyFrom(this);
               this.overlay.loadSheet(this.mipLevel);
            }
         }

         enabled = ArrayUtils2.exportOverlay;
      }

      if (enabled) {
         String underlayName = this.name + decode(-13327, -16705);
         ResourceLocation location = new ResourceLocation(underlayName);
         ResourceLocation resolved = ArrayUtils2.getTextureMap().resolve(location);
         if (syncing) {
            if (!ArrayUtils2.hasResource(resolved)) {
               return;
            }

            this.underlay = new AnimatedSprite(underlayName);
            this.underlay.child = true;
            this.underlay.copyFrom(this);
         }

         this.underlay.loadSheet(this.mipLevel);
      }
   }

   private static String decode(int id, int seed) {
      int index = (id ^ 0xffffcbfd) & 0xffff;
      if (encodedStrings[index] == null) return "";
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int offset;
         switch (chars[0] & 255) {
            case 0 :
               offset = 239;
               break;
            case 1 :
               offset = 84;
               break;
            case 2 :
               offset = 174;
               break;
            case 3 :
               offset = 116;
               break;
            case 4 :
               offset = 73;
               break;
            case 5 :
               offset = 99;
               break;
            case 6 :
               offset = 81;
               break;
            case 7 :
               offset = 149;
               break;
            case 8 :
               offset = 152;
               break;
            case 9 :
               offset = 207;
               break;
            case 10 :
               offset = 131;
               break;
            case 11 :
               offset = 140;
               break;
            case 12 :
               offset = 205;
               break;
            case 13 :
               offset = 184;
               break;
            case 14 :
               offset = 145;
               break;
            case 15 :
               offset = 146;
               break;
            case 16 :
               offset = 132;
               break;
            case 17 :
               offset = 204;
               break;
            case 18 :
               offset = 136;
               break;
            case 19 :
               offset = 192;
               break;
            case 20 :
               offset = 224;
               break;
            case 21 :
               offset = 70;
               break;
            case 22 :
               offset = 34;
               break;
            case 23 :
               offset = 221;
               break;
            case 24 :
               offset = 16;
               break;
            case 25 :
               offset = 133;
               break;
            case 26 :
               offset = 254;
               break;
            case 27 :
               offset = 219;
               break;
            case 28 :
               offset = 0;
               break;
            case 29 :
               offset = 170;
               break;
            case 30 :
               offset = 115;
               break;
            case 31 :
               offset = 69;
               break;
            case 32 :
               offset = 8;
               break;
            case 33 :
               offset = 164;
               break;
            case 34 :
               offset = 3;
               break;
            case 35 :
               offset = 9;
               break;
            case 36 :
               offset = 123;
               break;
            case 37 :
               offset = 227;
               break;
            case 38 :
               offset = 128;
               break;
            case 39 :
               offset = 79;
               break;
            case 40 :
               offset = 41;
               break;
            case 41 :
               offset = 42;
               break;
            case 42 :
               offset = 55;
               break;
            case 43 :
               offset = 185;
               break;
            case 44 :
               offset = 6;
               break;
            case 45 :
               offset = 163;
               break;
            case 46 :
               offset = 108;
               break;
            case 47 :
               offset = 165;
               break;
            case 48 :
               offset = 50;
               break;
            case 49 :
               offset = 252;
               break;
            case 50 :
               offset = 230;
               break;
            case 51 :
               offset = 5;
               break;
            case 52 :
               offset = 95;
               break;
            case 53 :
               offset = 39;
               break;
            case 54 :
               offset = 138;
               break;
            case 55 :
               offset = 199;
               break;
            case 56 :
               offset = 251;
               break;
            case 57 :
               offset = 196;
               break;
            case 58 :
               offset = 231;
               break;
            case 59 :
               offset = 240;
               break;
            case 60 :
               offset = 158;
               break;
            case 61 :
               offset = 107;
               break;
            case 62 :
               offset = 45;
               break;
            case 63 :
               offset = 14;
               break;
            case 64 :
               offset = 162;
               break;
            case 65 :
               offset = 168;
               break;
            case 66 :
               offset = 2;
               break;
            case 67 :
               offset = 181;
               break;
            case 68 :
               offset = 32;
               break;
            case 69 :
               offset = 66;
               break;
            case 70 :
               offset = 37;
               break;
            case 71 :
               offset = 97;
               break;
            case 72 :
               offset = 208;
               break;
            case 73 :
               offset = 135;
               break;
            case 74 :
               offset = 175;
               break;
            case 75 :
               offset = 130;
               break;
            case 76 :
               offset = 226;
               break;
            case 77 :
               offset = 23;
               break;
            case 78 :
               offset = 215;
               break;
            case 79 :
               offset = 198;
               break;
            case 80 :
               offset = 179;
               break;
            case 81 :
               offset = 65;
               break;
            case 82 :
               offset = 100;
               break;
            case 83 :
               offset = 118;
               break;
            case 84 :
               offset = 183;
               break;
            case 85 :
               offset = 51;
               break;
            case 86 :
               offset = 77;
               break;
            case 87 :
               offset = 56;
               break;
            case 88 :
               offset = 120;
               break;
            case 89 :
               offset = 193;
               break;
            case 90 :
               offset = 203;
               break;
            case 91 :
               offset = 112;
               break;
            case 92 :
               offset = 213;
               break;
            case 93 :
               offset = 19;
               break;
            case 94 :
               offset = 101;
               break;
            case 95 :
               offset = 43;
               break;
            case 96 :
               offset = 245;
               break;
            case 97 :
               offset = 59;
               break;
            case 98 :
               offset = 88;
               break;
            case 99 :
               offset = 40;
               break;
            case 100 :
               offset = 11;
               break;
            case 101 :
               offset = 53;
               break;
            case 102 :
               offset = 134;
               break;
            case 103 :
               offset = 18;
               break;
            case 104 :
               offset = 206;
               break;
            case 105 :
               offset = 150;
               break;
            case 106 :
               offset = 225;
               break;
            case 107 :
               offset = 216;
               break;
            case 108 :
               offset = 127;
               break;
            case 109 :
               offset = 27;
               break;
            case 110 :
               offset = 141;
               break;
            case 111 :
               offset = 105;
               break;
            case 112 :
               offset = 98;
               break;
            case 113 :
               offset = 160;
               break;
            case 114 :
               offset = 190;
               break;
            case 115 :
               offset = 78;
               break;
            case 116 :
               offset = 10;
               break;
            case 117 :
               offset = 90;
               break;
            case 118 :
               offset = 235;
               break;
            case 119 :
               offset = 161;
               break;
            case 120 :
               offset = 76;
               break;
            case 121 :
               offset = 137;
               break;
            case 122 :
               offset = 47;
               break;
            case 123 :
               offset = 46;
               break;
            case 124 :
               offset = 228;
               break;
            case 125 :
               offset = 248;
               break;
            case 126 :
               offset = 197;
               break;
            case 127 :
               offset = 67;
               break;
            case 128 :
               offset = 195;
               break;
            case 129 :
               offset = 113;
               break;
            case 130 :
               offset = 20;
               break;
            case 131 :
               offset = 246;
               break;
            case 132 :
               offset = 64;
               break;
            case 133 :
               offset = 201;
               break;
            case 134 :
               offset = 25;
               break;
            case 135 :
               offset = 52;
               break;
            case 136 :
               offset = 147;
               break;
            case 137 :
               offset = 229;
               break;
            case 138 :
               offset = 17;
               break;
            case 139 :
               offset = 102;
               break;
            case 140 :
               offset = 35;
               break;
            case 141 :
               offset = 126;
               break;
            case 142 :
               offset = 71;
               break;
            case 143 :
               offset = 173;
               break;
            case 144 :
               offset = 58;
               break;
            case 145 :
               offset = 28;
               break;
            case 146 :
               offset = 80;
               break;
            case 147 :
               offset = 7;
               break;
            case 148 :
               offset = 33;
               break;
            case 149 :
               offset = 209;
               break;
            case 150 :
               offset = 61;
               break;
            case 151 :
               offset = 249;
               break;
            case 152 :
               offset = 244;
               break;
            case 153 :
               offset = 214;
               break;
            case 154 :
               offset = 233;
               break;
            case 155 :
               offset = 111;
               break;
            case 156 :
               offset = 210;
               break;
            case 157 :
               offset = 75;
               break;
            case 158 :
               offset = 74;
               break;
            case 159 :
               offset = 241;
               break;
            case 160 :
               offset = 92;
               break;
            case 161 :
               offset = 22;
               break;
            case 162 :
               offset = 106;
               break;
            case 163 :
               offset = 238;
               break;
            case 164 :
               offset = 119;
               break;
            case 165 :
               offset = 21;
               break;
            case 166 :
               offset = 12;
               break;
            case 167 :
               offset = 189;
               break;
            case 168 :
               offset = 218;
               break;
            case 169 :
               offset = 24;
               break;
            case 170 :
               offset = 157;
               break;
            case 171 :
               offset = 94;
               break;
            case 172 :
               offset = 180;
               break;
            case 173 :
               offset = 62;
               break;
            case 174 :
               offset = 93;
               break;
            case 175 :
               offset = 87;
               break;
            case 176 :
               offset = 68;
               break;
            case 177 :
               offset = 223;
               break;
            case 178 :
               offset = 148;
               break;
            case 179 :
               offset = 44;
               break;
            case 180 :
               offset = 236;
               break;
            case 181 :
               offset = 103;
               break;
            case 182 :
               offset = 63;
               break;
            case 183 :
               offset = 186;
               break;
            case 184 :
               offset = 202;
               break;
            case 185 :
               offset = 187;
               break;
            case 186 :
               offset = 121;
               break;
            case 187 :
               offset = 57;
               break;
            case 188 :
               offset = 222;
               break;
            case 189 :
               offset = 255;
               break;
            case 190 :
               offset = 48;
               break;
            case 191 :
               offset = 211;
               break;
            case 192 :
               offset = 169;
               break;
            case 193 :
               offset = 143;
               break;
            case 194 :
               offset = 191;
               break;
            case 195 :
               offset = 125;
               break;
            case 196 :
               offset = 60;
               break;
            case 197 :
               offset = 232;
               break;
            case 198 :
               offset = 30;
               break;
            case 199 :
               offset = 156;
               break;
            case 200 :
               offset = 110;
               break;
            case 201 :
               offset = 167;
               break;
            case 202 :
               offset = 243;
               break;
            case 203 :
               offset = 176;
               break;
            case 204 :
               offset = 117;
               break;
            case 205 :
               offset = 172;
               break;
            case 206 :
               offset = 72;
               break;
            case 207 :
               offset = 31;
               break;
            case 208 :
               offset = 124;
               break;
            case 209 :
               offset = 177;
               break;
            case 210 :
               offset = 159;
               break;
            case 211 :
               offset = 91;
               break;
            case 212 :
               offset = 242;
               break;
            case 213 :
               offset = 178;
               break;
            case 214 :
               offset = 144;
               break;
            case 215 :
               offset = 13;
               break;
            case 216 :
               offset = 1;
               break;
            case 217 :
               offset = 82;
               break;
            case 218 :
               offset = 247;
               break;
            case 219 :
               offset = 139;
               break;
            case 220 :
               offset = 220;
               break;
            case 221 :
               offset = 154;
               break;
            case 222 :
               offset = 85;
               break;
            case 223 :
               offset = 122;
               break;
            case 224 :
               offset = 54;
               break;
            case 225 :
               offset = 86;
               break;
            case 226 :
               offset = 237;
               break;
            case 227 :
               offset = 83;
               break;
            case 228 :
               offset = 217;
               break;
            case 229 :
               offset = 234;
               break;
            case 230 :
               offset = 29;
               break;
            case 231 :
               offset = 4;
               break;
            case 232 :
               offset = 109;
               break;
            case 233 :
               offset = 36;
               break;
            case 234 :
               offset = 104;
               break;
            case 235 :
               offset = 200;
               break;
            case 236 :
               offset = 253;
               break;
            case 237 :
               offset = 38;
               break;
            case 238 :
               offset = 129;
               break;
            case 239 :
               offset = 15;
               break;
            case 240 :
               offset = 250;
               break;
            case 241 :
               offset = 26;
               break;
            case 242 :
               offset = 194;
               break;
            case 243 :
               offset = 188;
               break;
            case 244 :
               offset = 89;
               break;
            case 245 :
               offset = 166;
               break;
            case 246 :
               offset = 114;
               break;
            case 247 :
               offset = 182;
               break;
            case 248 :
               offset = 153;
               break;
            case 249 :
               offset = 212;
               break;
            case 250 :
               offset = 155;
               break;
            case 251 :
               offset = 49;
               break;
            case 252 :
               offset = 151;
               break;
            case 253 :
               offset = 142;
               break;
            case 254 :
               offset = 96;
               break;
            default :
               offset = 171;
         }

         int lowKey = (seed & 255) - offset;
         if (lowKey < 0) {
            lowKey += 256;
         }

         int highKey = ((seed & 0xffff) >>> 8) - offset;
         if (highKey < 0) {
            highKey += 256;
         }

         for (int position = 0; position < chars.length; position++) {
            if (position % 2 == 0) {
               chars[position] = (char)(chars[position] ^ lowKey);
               lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[position]) & 255;
            } else {
               chars[position] = (char)(chars[position] ^ highKey);
               highKey = ((highKey >>> 3 | highKey << 5) ^ chars[position]) & 255;
            }
         }

         decodedStrings[index] = new String(chars).intern();
      }

      return decodedStrings[index];
   }
}
