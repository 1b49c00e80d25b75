/*
 * Implements a map item whose data object is found by a key made of a text prefix from decrypt
 * plus the stack's metadata number. On a non-remote world, missing data is created and the stack's
 * metadata is pointed at a fresh id. Each inventory tick on a non-remote world fetches that data
 * and updates the carrying player's tracker. While the stack is held, it also repaints a band of
 * the 128-by-128 color grid around the player from sampled chunk columns. onCreated gives a
 * flagged stack new data one scale step coarser, capped at 4, around the old center; decrypt fills
 * keys and tooltip labels lazily from a static eight-slot string table.
 */
package unnamed;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.Iterables;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.List;

/**
 * Stacks are told apart by metadata, which doubles as the id inside every data key built below.
 */
public class MapItem extends BaseItem {
   /**
    * Subtypes are enabled because each stack's metadata number names its own data entry, so stacks
    * with different values must not be treated as the same item.
    */
   protected MapItem() {
      this.setHasSubtypes(true);
   }

   /**
    * Loads data under the prefix-plus-id key, or creates and registers an empty one. Unlike
    * getMapData, it creates data on remote and non-remote worlds alike and sets no scale, center
    * or dimension, so callers get whatever defaults the data class has.
    */
   public static MapData getMapDataById(int id, World world) {
      String key = decrypt(31108, 28332) + id;
      MapData data = world.loadData(MapData.class, key);
      if (data == null) {
         data = new MapData(key);
         world.setData(key, data);
      }

      return data;
   }

   /**
    * Returns null when the data is absent and the world is remote. On a non-remote world a missing
    * entry is created, and the stack is re-pointed at a newly issued id, so the value passed in
    * can be changed as a side effect.
    */
   public MapData getMapData(ItemStack itemstack, World world) {
      String key = decrypt(31107, -19111) + itemstack.getMetadata();
      MapData data = world.loadData(MapData.class, key);
      if (data == null && !world.isRemote) {
         // The metadata must be replaced before the key is rebuilt; otherwise the new data would
         // be registered under the old id that had no entry.
         itemstack.setMetadata(world.getUniqueDataId(decrypt(31105, 3816)));
         key = decrypt(31107, -19111) + itemstack.getMetadata();
         data = new MapData(key);
         // Scale 3 gives 1 << 3 = 8 blocks per pixel, so the 128 pixels span 1024 blocks around
         // the spawn-point center.
         data.scale = 3;
         data.setCenter(world.getSpawnPoint().getX(), world.getSpawnPoint().getZ(), data.scale);
         data.dimension = (byte)world.provider.getDimensionId();
         // Flagged as changed before registration so the freshly built entry is treated as
         // modified, not as loaded from storage.
         data.markDirty();
         world.setData(key, data);
      }

      return data;
   }

   /**
    * Only players in the map's own dimension repaint it. Each call advances the player's tracker
    * counter and scans just the columns whose low four bits match that counter, so a full sweep of
    * the circle takes 16 calls. A column in which any pixel changed also forces the next column to
    * be scanned on the same call.
    */
   public void updateMapColors(World world, Entity2 entity, MapData mapdata) {
      if (world.provider.getDimensionId() == mapdata.dimension && entity instanceof EntityPlayer) {
         // Power of two from the scale: scale 0 gives 1, scale 3 gives 8, scale 4 gives 16.
         int blocksPerPixel = 1 << mapdata.scale;
         int centerX = mapdata.centerX;
         int centerZ = mapdata.centerZ;
         // The map center sits at pixel 64. Example: center 0, posX 100, scale 3 gives floor(100)
         // / 8 + 64 = 12 + 64 = 76. Integer division truncates toward zero, so posX -100 gives -12
         // + 64 = 52.
         int entityX = MathUtil.floor(entity.posX - centerX) / blocksPerPixel + 64;
         int entityZ = MathUtil.floor(entity.posZ - centerZ) / blocksPerPixel + 64;
         // Scan radius in pixels: 128 at scale 0, 16 at scale 3, 8 at scale 4; it is halved again
         // just below for worlds without sky.
         int radius = 128 / blocksPerPixel;
         if (world.provider.hasNoSky()) {
            radius /= 2;
         }

         MapData.Tracker tracker = mapdata.getTracker((EntityPlayer)entity);
         // The per-player counter selects which column group this call repaints.
         ++tracker.lastUpdate;
         // Carries "the previous column changed" into the next x iteration; it is cleared as soon
         // as a column is entered, so it only reaches one column ahead.
         boolean changed = false;

         for(int x = entityX - radius + 1; x < entityX + radius; ++x) {
            // (x & 15) picks one column in every 16. Example: counter 35 has low bits 3, so
            // columns 3, 19, 35 and so on are scanned, plus any column following one that changed.
            if ((x & 15) == (tracker.lastUpdate & 15) || changed) {
               changed = false;
               // The height of the row above is reset per column. The z loop starts one row early
               // and allows z = -1 so that row only seeds this value; row -1 is never written,
               // because the write below needs z >= 0.
               double previousHeight = 0.0D;

               for(int z = entityZ - radius - 1; z < entityZ + radius; ++z) {
                  // Pixels outside the 128-wide grid are skipped entirely, except the seeding row
                  // -1.
                  if (x >= 0 && z >= -1 && x < 128 && z < 128) {
                     int dx = x - entityX;
                     int dz = z - entityZ;
                     // Marks pixels outside the circle of radius - 2. Example radius 16: squared
                     // distance above 196 counts as near the edge.
                     boolean nearEdge = dx * dx + dz * dz > (radius - 2) * (radius - 2);
                     // World position of the pixel cell's first block, with the center snapped to
                     // the pixel grid. Example: center 0, x 76, 8 blocks per pixel gives (0 + 76 -
                     // 64) * 8 = 96.
                     int blockX = (centerX / blocksPerPixel + x - 64) * blocksPerPixel;
                     int blockZ = (centerZ / blocksPerPixel + z - 64) * blocksPerPixel;
                     // Collects one map color per sampled column, so the cell's color is decided
                     // by majority vote.
                     Multiset colorCounts = HashMultiset.create();
                     // For scales up to 4, blocksPerPixel divides 16 and blockX is a multiple of
                     // it. The whole cell then lies inside this one chunk, and localX + offsetX
                     // stays below 16.
                     Chunk chunk = world.getChunk(new BlockPos(blockX, 0, blockZ));
                     if (!chunk.isEmpty()) {
                        int localX = blockX & 15;
                        int localZ = blockZ & 15;
                        int liquidDepth = 0;
                        double height = 0.0D;
                        // Worlds without sky get no column sampling. A coordinate hash picks dirt
                        // or stone for the cell instead.
                        if (world.provider.hasNoSky()) {
                           // pseudo-random dirt/stone pattern derived from the block coordinates
                           int noise = blockX + blockZ * 231871;
                           // Only bit 20 of the mixed value is read, so int overflow in the
                           // products does not affect which branch is taken.
                           noise = noise * noise * 31287121 + noise * 11;
                           if ((noise >> 20 & 1) == 0) {
                              colorCounts.add(Blocks.DIRT.getMapColor(Blocks.DIRT.getDefaultState().withProperty(DirtBlock.VARIANT, DirtBlock.Variant.DIRT)), 10);
                           } else {
                              colorCounts.add(Blocks.STONE.getMapColor(Blocks.STONE.getDefaultState().withProperty(StoneBlock.VARIANT, StoneBlock.Variant.STONE)), 100);
                           }

                           // With a fixed height of 100, the first row's slope is 100 * 4 / (bpp +
                           // 4), well above 0.6, so it shades 2. Every later row has a zero height
                           // difference, and its ±0.2 dither keeps it at shade 1.
                           height = 100.0D;
                        } else {
                           // One mutable position is reused for every block lookup in the cell.
                           BlockPosCache mutablePos = new BlockPosCache(0, 0, 0);

                           for(int offsetX = 0; offsetX < blocksPerPixel; ++offsetX) {
                              for(int offsetZ = 0; offsetZ < blocksPerPixel; ++offsetZ) {
                                 // The height-map value plus one is decremented once before the
                                 // first read, so the scan starts at the height-map value itself.
                                 int y = chunk.getHeight(offsetX + localX, offsetZ + localZ) + 1;
                                 BlockState state = Blocks.AIR.getDefaultState();
                                 // Columns whose height is 1 or less skip the walk and vote with
                                 // the air state's color at y = height + 1.
                                 if (y > 1) {
                                    // walk down to the first block that has a map color
                                    while(true) {
                                       --y;
                                       state = chunk.getBlockState(mutablePos.withPosition(offsetX + localX, y, offsetZ + localZ));
                                       // Stops at the first block whose map color is not
                                       // MAP_COLOR_0, or at y 0, whichever comes first.
                                       if (state.getBlock().getMapColor(state) != MapColor.MAP_COLOR_0 || y <= 0) {
                                          break;
                                       }
                                    }

                                    // Below a liquid surface, counts each block read, including
                                    // the first non-liquid one. Example: water at 62, 61 and 60,
                                    // stone at 59 adds 3. The count keeps growing across all
                                    // columns of the cell.
                                    if (y > 0 && state.getBlock().getMaterial().isLiquid()) {
                                       int belowY = y - 1;

                                       while(true) {
                                          Block3 below = chunk.getBlock(offsetX + localX, belowY--, offsetZ + localZ);
                                          ++liquidDepth;
                                          if (belowY <= 0 || !below.getMaterial().isLiquid()) {
                                             break;
                                          }
                                       }
                                    }
                                 }

                                 // Each column adds y / bpp², so the sum is the cell's average
                                 // surface height. Example, 8 blocks per pixel: each column adds y
                                 // / 64.
                                 height += (double)y / (double)(blocksPerPixel * blocksPerPixel);
                                 colorCounts.add(state.getBlock().getMapColor(state));
                              }
                           }

                           // Converts the summed depth to a per-column average; integer division
                           // truncates, so a total of 63 over 64 columns becomes 0.
                           liquidDepth /= blocksPerPixel * blocksPerPixel;
                        }

                        // Compares this row with the previous one and adds a ±0.2 checkerboard
                        // dither. Example, 8 blocks per pixel: a rise of 1 gives 4 / 12 ≈ 0.33, so
                        // 0.53 or 0.13, both shade 1. A rise of 2 gives 0.87 or 0.47, so shade 2
                        // and shade 1 alternate.
                        double slope = (height - previousHeight) * 4.0D / (double)(blocksPerPixel + 4) + ((x + z & 1) - 0.5D) * 0.4D;
                        int shade = 1;
                        if (slope > 0.6D) {
                           shade = 2;
                        }

                        if (slope < -0.6D) {
                           shade = 0;
                        }

                        // The most-voted color, or MAP_COLOR_0 when no column voted. Ties are
                        // settled by the order the copied multiset yields.
                        MapColor color = Iterables.getFirst(Multisets.copyHighestCountFirst(colorCounts), MapColor.MAP_COLOR_0);
                        // Water shading ignores slope and uses depth instead, shallower being
                        // brighter. Example: depth 3 gives 0.3 or 0.5, so shade 2 or 1. Depth 8
                        // gives 0.8 or 1.0, so shade 1 or 0.
                        if (color == Blocks.WATER.getMapColor(Blocks.WATER.getDefaultState())) {
                           double slope2 = (double)liquidDepth * 0.1D + (double)(x + z & 1) * 0.2D;
                           shade = 1;
                           if (slope2 < 0.5D) {
                              shade = 2;
                           }

                           if (slope2 > 0.9D) {
                              shade = 0;
                           }
                        }

                        // Updated for every sampled row, including row -1 and rows outside the
                        // circle, so the next row's slope is always measured against its true
                        // neighbor.
                        previousHeight = height;
                        // Writes only real rows inside the circle. In the outer ring only pixels
                        // with odd x + z are written, which leaves a checkered edge.
                        if (z >= 0 && dx * dx + dz * dz < radius * radius && (!nearEdge || (x + z & 1) != 0)) {
                           byte oldColor = mapdata.colors[x + z * 128];
                           // The shade (0 to 2) fills the low two bits below the color id.
                           // Example: id 12, shade 2 gives 50; the byte cast wraps ids from 32 up
                           // to negative values.
                           byte newColor = (byte)(color.id * 4 + shade);
                           if (oldColor != newColor) {
                              mapdata.colors[x + z * 128] = newColor;
                              // The pixel is recorded as dirty, and changed pulls the next column
                              // into this call's scan.
                              mapdata.markDirtyRegion(x, z);
                              changed = true;
                           }
                        }
                     }
                  }
               }
            }
         }

      }
   }

   /**
    * Runs only on a non-remote world. getMapData comes first, so data exists and the stack may be
    * re-pointed to a new id before the tracker update. The color repaint happens only while the
    * stack is held.
    */
   @Override
   public void onInventoryTick(ItemStack itemstack, World world, Entity2 entity, int slot, boolean isHeld) {
      if (!world.isRemote) {
         MapData data = this.getMapData(itemstack, world);
         if (entity instanceof EntityPlayer) {
            data.updatePlayer((EntityPlayer)entity, itemstack);
         }

         if (isHeld) {
            this.updateMapColors(world, entity, data);
         }
      }

   }

   /**
    * Builds the packet from this stack's data; on a non-remote world getMapData creates that data
    * first if missing.
    */
   @Override
   public Packet2 createUpdatePacket(ItemStack itemstack, World world, EntityPlayer entityplayer) {
      return this.getMapData(itemstack, world).getUpdatePacket(itemstack, world, entityplayer);
   }

   /**
    * Acts only when the stack's tag carries the boolean flag. The old data must be read before the
    * metadata is replaced, since after that the stack points at the new id.
    */
   @Override
   public void onCreated(ItemStack itemstack, World world, EntityPlayer entityplayer) {
      if (itemstack.hasTag() && itemstack.getTag().getBoolean(decrypt(31111, -25755))) {
         MapData oldData = Items.filledMap.getMapData(itemstack, world);
         // A fresh id means the old entry stays untouched for any other stack still using the
         // previous id.
         itemstack.setMetadata(world.getUniqueDataId(decrypt(31109, 12407)));
         MapData newData = new MapData(decrypt(31107, -19111) + itemstack.getMetadata());
         // One step coarser than the source. Example: 2 becomes 3, 3 becomes 4, and 4 stays 4
         // after the cap.
         newData.scale = (byte)(oldData.scale + 1);
         if (newData.scale > 4) {
            newData.scale = 4;
         }

         // The old center is passed with the new scale, so setCenter works from the coarser pixel
         // size.
         newData.setCenter(oldData.centerX, oldData.centerZ, newData.scale);
         newData.dimension = oldData.dimension;
         newData.markDirty();
         world.setData(decrypt(31107, -19111) + itemstack.getMetadata(), newData);
      }
   }

   /**
    * Adds lines only when the flag is true: one line when no data is found, otherwise the
    * blocks-per-pixel value (1 << scale) and then the scale followed by the digit 4, the cap
    * onCreated uses.
    */
   @Override
   public void addInformation(ItemStack itemstack, EntityPlayer entityplayer, List<String> list, boolean flag) {
      // On a remote world this can be null when no data was received, which the branch below
      // handles.
      MapData data = this.getMapData(itemstack, entityplayer.world);
      if (flag) {
         if (data == null) {
            list.add(decrypt(31104, -27740));
         } else {
            list.add(decrypt(31110, -14391) + (1 << data.scale));
            list.add(decrypt(31106, -20357) + data.scale + "" + 4 + "");
         }
      }

   }

   /**
    * Maps the first argument to a table slot and derives two starting key bytes from the second.
    * It then XORs the stored chars in place and caches the result per slot, so later calls for the
    * same slot return the cache without using the seed.
    */
   private static String decrypt(int key, int seed) {
      // Slot index examples: 31107 gives 0, 31106 gives 1, 31105 gives 2 and 31108 gives 7, all
      // inside the eight-slot table.
      key = (key ^ 31107) & '\uffff';
      // An empty slot returns an empty string, and nothing is cached for it.
      if (encryptedStrings[key] == null) return "";
      if (decryptedStrings[key] == null) {
         char[] chars = encryptedStrings[key].toCharArray();
         int offset;
         // The low byte of the first stored char selects a starting offset from this lookup, with
         // the default arm covering 255. That first char is itself XORed below and kept in the
         // output.
         switch(chars[0] & 255) {
         case 0:
            offset = 149;
            break;
         case 1:
            offset = 247;
            break;
         case 2:
            offset = 113;
            break;
         case 3:
            offset = 169;
            break;
         case 4:
            offset = 165;
            break;
         case 5:
            offset = 118;
            break;
         case 6:
            offset = 129;
            break;
         case 7:
            offset = 179;
            break;
         case 8:
            offset = 27;
            break;
         case 9:
            offset = 15;
            break;
         case 10:
            offset = 83;
            break;
         case 11:
            offset = 8;
            break;
         case 12:
            offset = 59;
            break;
         case 13:
            offset = 250;
            break;
         case 14:
            offset = 108;
            break;
         case 15:
            offset = 162;
            break;
         case 16:
            offset = 229;
            break;
         case 17:
            offset = 111;
            break;
         case 18:
            offset = 6;
            break;
         case 19:
            offset = 211;
            break;
         case 20:
            offset = 4;
            break;
         case 21:
            offset = 94;
            break;
         case 22:
            offset = 198;
            break;
         case 23:
            offset = 10;
            break;
         case 24:
            offset = 103;
            break;
         case 25:
            offset = 157;
            break;
         case 26:
            offset = 195;
            break;
         case 27:
            offset = 238;
            break;
         case 28:
            offset = 231;
            break;
         case 29:
            offset = 245;
            break;
         case 30:
            offset = 1;
            break;
         case 31:
            offset = 166;
            break;
         case 32:
            offset = 47;
            break;
         case 33:
            offset = 61;
            break;
         case 34:
            offset = 82;
            break;
         case 35:
            offset = 112;
            break;
         case 36:
            offset = 154;
            break;
         case 37:
            offset = 5;
            break;
         case 38:
            offset = 206;
            break;
         case 39:
            offset = 135;
            break;
         case 40:
            offset = 31;
            break;
         case 41:
            offset = 126;
            break;
         case 42:
            offset = 37;
            break;
         case 43:
            offset = 242;
            break;
         case 44:
            offset = 28;
            break;
         case 45:
            offset = 243;
            break;
         case 46:
            offset = 236;
            break;
         case 47:
            offset = 240;
            break;
         case 48:
            offset = 133;
            break;
         case 49:
            offset = 7;
            break;
         case 50:
            offset = 12;
            break;
         case 51:
            offset = 98;
            break;
         case 52:
            offset = 134;
            break;
         case 53:
            offset = 185;
            break;
         case 54:
            offset = 20;
            break;
         case 55:
            offset = 69;
            break;
         case 56:
            offset = 109;
            break;
         case 57:
            offset = 239;
            break;
         case 58:
            offset = 232;
            break;
         case 59:
            offset = 167;
            break;
         case 60:
            offset = 151;
            break;
         case 61:
            offset = 87;
            break;
         case 62:
            offset = 164;
            break;
         case 63:
            offset = 36;
            break;
         case 64:
            offset = 57;
            break;
         case 65:
            offset = 170;
            break;
         case 66:
            offset = 160;
            break;
         case 67:
            offset = 187;
            break;
         case 68:
            offset = 48;
            break;
         case 69:
            offset = 86;
            break;
         case 70:
            offset = 127;
            break;
         case 71:
            offset = 234;
            break;
         case 72:
            offset = 90;
            break;
         case 73:
            offset = 192;
            break;
         case 74:
            offset = 208;
            break;
         case 75:
            offset = 249;
            break;
         case 76:
            offset = 235;
            break;
         case 77:
            offset = 53;
            break;
         case 78:
            offset = 194;
            break;
         case 79:
            offset = 218;
            break;
         case 80:
            offset = 22;
            break;
         case 81:
            offset = 76;
            break;
         case 82:
            offset = 223;
            break;
         case 83:
            offset = 107;
            break;
         case 84:
            offset = 81;
            break;
         case 85:
            offset = 125;
            break;
         case 86:
            offset = 73;
            break;
         case 87:
            offset = 100;
            break;
         case 88:
            offset = 142;
            break;
         case 89:
            offset = 180;
            break;
         case 90:
            offset = 54;
            break;
         case 91:
            offset = 190;
            break;
         case 92:
            offset = 116;
            break;
         case 93:
            offset = 155;
            break;
         case 94:
            offset = 92;
            break;
         case 95:
            offset = 96;
            break;
         case 96:
            offset = 19;
            break;
         case 97:
            offset = 212;
            break;
         case 98:
            offset = 153;
            break;
         case 99:
            offset = 121;
            break;
         case 100:
            offset = 63;
            break;
         case 101:
            offset = 0;
            break;
         case 102:
            offset = 226;
            break;
         case 103:
            offset = 210;
            break;
         case 104:
            offset = 43;
            break;
         case 105:
            offset = 237;
            break;
         case 106:
            offset = 33;
            break;
         case 107:
            offset = 252;
            break;
         case 108:
            offset = 147;
            break;
         case 109:
            offset = 77;
            break;
         case 110:
            offset = 163;
            break;
         case 111:
            offset = 58;
            break;
         case 112:
            offset = 158;
            break;
         case 113:
            offset = 220;
            break;
         case 114:
            offset = 35;
            break;
         case 115:
            offset = 205;
            break;
         case 116:
            offset = 196;
            break;
         case 117:
            offset = 254;
            break;
         case 118:
            offset = 50;
            break;
         case 119:
            offset = 32;
            break;
         case 120:
            offset = 171;
            break;
         case 121:
            offset = 136;
            break;
         case 122:
            offset = 199;
            break;
         case 123:
            offset = 225;
            break;
         case 124:
            offset = 246;
            break;
         case 125:
            offset = 30;
            break;
         case 126:
            offset = 78;
            break;
         case 127:
            offset = 209;
            break;
         case 128:
            offset = 168;
            break;
         case 129:
            offset = 79;
            break;
         case 130:
            offset = 104;
            break;
         case 131:
            offset = 71;
            break;
         case 132:
            offset = 70;
            break;
         case 133:
            offset = 248;
            break;
         case 134:
            offset = 183;
            break;
         case 135:
            offset = 84;
            break;
         case 136:
            offset = 146;
            break;
         case 137:
            offset = 176;
            break;
         case 138:
            offset = 25;
            break;
         case 139:
            offset = 230;
            break;
         case 140:
            offset = 221;
            break;
         case 141:
            offset = 97;
            break;
         case 142:
            offset = 65;
            break;
         case 143:
            offset = 241;
            break;
         case 144:
            offset = 18;
            break;
         case 145:
            offset = 117;
            break;
         case 146:
            offset = 106;
            break;
         case 147:
            offset = 74;
            break;
         case 148:
            offset = 39;
            break;
         case 149:
            offset = 178;
            break;
         case 150:
            offset = 188;
            break;
         case 151:
            offset = 51;
            break;
         case 152:
            offset = 201;
            break;
         case 153:
            offset = 130;
            break;
         case 154:
            offset = 181;
            break;
         case 155:
            offset = 177;
            break;
         case 156:
            offset = 137;
            break;
         case 157:
            offset = 55;
            break;
         case 158:
            offset = 184;
            break;
         case 159:
            offset = 148;
            break;
         case 160:
            offset = 40;
            break;
         case 161:
            offset = 45;
            break;
         case 162:
            offset = 93;
            break;
         case 163:
            offset = 2;
            break;
         case 164:
            offset = 143;
            break;
         case 165:
            offset = 233;
            break;
         case 166:
            offset = 227;
            break;
         case 167:
            offset = 217;
            break;
         case 168:
            offset = 46;
            break;
         case 169:
            offset = 174;
            break;
         case 170:
            offset = 72;
            break;
         case 171:
            offset = 202;
            break;
         case 172:
            offset = 219;
            break;
         case 173:
            offset = 119;
            break;
         case 174:
            offset = 253;
            break;
         case 175:
            offset = 214;
            break;
         case 176:
            offset = 68;
            break;
         case 177:
            offset = 34;
            break;
         case 178:
            offset = 105;
            break;
         case 179:
            offset = 128;
            break;
         case 180:
            offset = 85;
            break;
         case 181:
            offset = 189;
            break;
         case 182:
            offset = 44;
            break;
         case 183:
            offset = 200;
            break;
         case 184:
            offset = 60;
            break;
         case 185:
            offset = 138;
            break;
         case 186:
            offset = 110;
            break;
         case 187:
            offset = 42;
            break;
         case 188:
            offset = 186;
            break;
         case 189:
            offset = 216;
            break;
         case 190:
            offset = 251;
            break;
         case 191:
            offset = 222;
            break;
         case 192:
            offset = 215;
            break;
         case 193:
            offset = 64;
            break;
         case 194:
            offset = 17;
            break;
         case 195:
            offset = 56;
            break;
         case 196:
            offset = 145;
            break;
         case 197:
            offset = 193;
            break;
         case 198:
            offset = 131;
            break;
         case 199:
            offset = 89;
            break;
         case 200:
            offset = 255;
            break;
         case 201:
            offset = 173;
            break;
         case 202:
            offset = 13;
            break;
         case 203:
            offset = 172;
            break;
         case 204:
            offset = 14;
            break;
         case 205:
            offset = 150;
            break;
         case 206:
            offset = 139;
            break;
         case 207:
            offset = 26;
            break;
         case 208:
            offset = 213;
            break;
         case 209:
            offset = 124;
            break;
         case 210:
            offset = 62;
            break;
         case 211:
            offset = 197;
            break;
         case 212:
            offset = 9;
            break;
         case 213:
            offset = 101;
            break;
         case 214:
            offset = 203;
            break;
         case 215:
            offset = 122;
            break;
         case 216:
            offset = 66;
            break;
         case 217:
            offset = 23;
            break;
         case 218:
            offset = 161;
            break;
         case 219:
            offset = 88;
            break;
         case 220:
            offset = 91;
            break;
         case 221:
            offset = 95;
            break;
         case 222:
            offset = 29;
            break;
         case 223:
            offset = 38;
            break;
         case 224:
            offset = 132;
            break;
         case 225:
            offset = 67;
            break;
         case 226:
            offset = 114;
            break;
         case 227:
            offset = 16;
            break;
         case 228:
            offset = 102;
            break;
         case 229:
            offset = 80;
            break;
         case 230:
            offset = 175;
            break;
         case 231:
            offset = 159;
            break;
         case 232:
            offset = 144;
            break;
         case 233:
            offset = 224;
            break;
         case 234:
            offset = 152;
            break;
         case 235:
            offset = 52;
            break;
         case 236:
            offset = 182;
            break;
         case 237:
            offset = 3;
            break;
         case 238:
            offset = 204;
            break;
         case 239:
            offset = 75;
            break;
         case 240:
            offset = 21;
            break;
         case 241:
            offset = 244;
            break;
         case 242:
            offset = 140;
            break;
         case 243:
            offset = 24;
            break;
         case 244:
            offset = 41;
            break;
         case 245:
            offset = 120;
            break;
         case 246:
            offset = 123;
            break;
         case 247:
            offset = 156;
            break;
         case 248:
            offset = 141;
            break;
         case 249:
            offset = 191;
            break;
         case 250:
            offset = 11;
            break;
         case 251:
            offset = 228;
            break;
         case 252:
            offset = 49;
            break;
         case 253:
            offset = 99;
            break;
         case 254:
            offset = 115;
            break;
         default:
            offset = 207;
         }

         // Low byte of the seed minus the offset, wrapped into 0 to 255. Example: low byte 16 and
         // offset 32 give -16 + 256 = 240.
         int s1 = (seed & 255) - offset;
         if (s1 < 0) {
            s1 += 256;
         }

         // The mask is applied before the shift, so a negative seed still yields its second byte
         // rather than sign bits.
         int s2 = ((seed & '\uffff') >>> 8) - offset;
         if (s2 < 0) {
            s2 += 256;
         }

         // Even positions use s1 and odd positions use s2. After each char, its key rotates left
         // by 5 within 8 bits and is XORed with the char just produced, so every key depends on
         // all earlier output at the same parity.
         for(int i = 0; i < chars.length; ++i) {
            if (i % 2 == 0) {
               chars[i] ^= s1;
               s1 = ((s1 << 5 | s1 >>> 3) ^ chars[i]) & 255;
            } else {
               chars[i] ^= s2;
               s2 = ((s2 << 5 | s2 >>> 3) ^ chars[i]) & 255;
            }
         }

         // Interned and stored, so each slot is transformed at most once.
         decryptedStrings[key] = new String(chars).intern();
      }

      return decryptedStrings[key];
   }

   /**
    * Eight slots filled once by the static initializer and only read after that.
    */
   private static final String[] encryptedStrings;
   /**
    * Lazily filled cache, parallel to the stored table and indexed by the same slot.
    */
   private static final String[] decryptedStrings;

   static {
      // Unpacks the string table: length-prefixed chunks from two packed parts, each char XOR-ed with a per-part key and a 7-step rotating key
      String[] table = new String[8];
      // Next free slot; the two parts together must supply at most eight chunks, since count
      // indexes the eight-slot table.
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The first chunk's length is fixed; every later length is read from the char just before
      // that chunk.
      int chunkLength = 4;
      // Starts at -1 so the increment at the top of the loop lands on the first chunk's start.
      int pos = -1;
      // Key for the first part; the second part switches to its own value below.
      int partKey = 93;
      boolean secondPart = false;

      // Unpacking runs only when the first part has at least one char.
      if (packedLength > 0)
      while(true) {
         ++pos;
         char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
         int i = 0;

         do {
            int rotatingKey;
            // The rotating key restarts at step 0 for each chunk, since i resets per chunk.
            switch(i % 7) {
            case 0:
               rotatingKey = 91;
               break;
            case 1:
               rotatingKey = 33;
               break;
            case 2:
               rotatingKey = 113;
               break;
            case 3:
               rotatingKey = 71;
               break;
            case 4:
               rotatingKey = 93;
               break;
            case 5:
               rotatingKey = 101;
               break;
            default:
               rotatingKey = 82;
            }

            // Each char is XORed with the part key combined with the rotating step.
            chars[i] = (char)(chars[i] ^ (partKey ^ rotatingKey));
            ++i;
         } while(i < chars.length);

         table[count++] = new String(chars).intern();
         // Moves pos onto the length char of the next chunk; the ++pos at the loop top then skips
         // past it.
         pos += chunkLength;
         if (pos < packedLength) {
            chunkLength = packed.charAt(pos);
         } else if (!secondPart) {
            packed = "";
            packedLength = "".length();
            chunkLength = 3;
            pos = -1;
            partKey = 43;
            secondPart = true;
         } else {
            // Stops after the second part is used up.
            break;
         }
      }

      encryptedStrings = table;
      // Same size as the table, so every slot index valid for one is valid for the other.
      decryptedStrings = new String[8];
   }
}
