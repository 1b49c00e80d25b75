/*
 * Serialises one chunk column for the network. The building constructor records the chunk
 * coordinates and a sky-light choice. buildData then picks the sections allowed by the section
 * mask and packs their block ids, block light, optional sky light and optional biomes into one
 * byte array sized by computeDataSize. read and write move the coordinates, the full-chunk flag, a
 * 16-bit section mask and the array in the same fixed order, and handle passes the packet to a
 * PacketHandler2.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.List;

public class ChunkPacket implements Packet2<PacketHandler2> {
   private int chunkX;
   private int chunkZ;
   private boolean fullChunk;
   private ChunkData data;

   public ChunkPacket() {
   }

   public ChunkPacket(Chunk chunk, boolean fullChunk, int sectionMask) {
      Entity2[] flags = Packet.getCache();
      boolean skyLight;

      try {
         this.chunkX = chunk.x;
         this.chunkZ = chunk.z;
         this.fullChunk = fullChunk;
         skyLight = chunk.getWorld().provider.hasNoSky();
         if(flags == null) {
            skyLight = !skyLight;
         }
      } catch (WrappedException e) {
         throw rethrow(e);
      }

      this.data = buildData(chunk, fullChunk, skyLight, sectionMask);
   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      this.chunkX = buffer.readInt();
      this.chunkZ = buffer.readInt();
      this.fullChunk = buffer.readBoolean();
      this.data = new ChunkData();
      // Masking with 0xffff turns the signed short back into an unsigned 16-bit mask, so a mask
      // with bit 15 set stays positive.
      this.data.bitMask = buffer.readShort() & '\uffff';
      this.data.data = buffer.readByteArray();
   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeInt(this.chunkX);
      buffer.writeInt(this.chunkZ);
      buffer.writeBoolean(this.fullChunk);
      // Only the low 16 bits are sent, so the mask cannot describe sections at index 16 or above.
      buffer.writeShort((short)(this.data.bitMask & '\uffff'));
      buffer.writeByteArray(this.data.data);
   }

   @Override
   public void handle(PacketHandler2 handler) {
      handler.handle(this);
   }

   public byte[] getData() {
      return this.data.data;
   }

   protected static int computeDataSize(int sectionCount, boolean skyLight, boolean fullChunk) {
      Entity2[] flags = Packet.getCache();
      // When the cache is null, each section has 16*16*16 blocks at two bytes each (8192 bytes),
      // plus 2048 bytes of block light and, with sky light, 2048 more. A full chunk adds 256 biome
      // bytes, so three sections with sky light in a full chunk need 24576+6144+6144+256 = 37120
      // bytes.
      int blockBytes = sectionCount * 2 * 16 * 16 * 16;
      int blockLightBytes = sectionCount * 16 * 16 * 16 / 2;
      int skyLightBytes;

      try {
         skyLightBytes = skyLight?1:0;
         if(flags == null) {
            skyLightBytes = skyLightBytes != 0 ? sectionCount * 16 * 16 * 16 / 2 : 0;
         }
      } catch (WrappedException e) {
         throw rethrow(e);
      }

      int biomeBytes;

      try {
         biomeBytes = fullChunk?1:0;
         if(flags == null) {
            biomeBytes = biomeBytes != 0 ? 256 : 0;
         }
      } catch (WrappedException e) {
         throw rethrow(e);
      }

      return blockBytes + blockLightBytes + skyLightBytes + biomeBytes;
   }

   public static ChunkData buildData(Chunk chunk, boolean fullChunk, boolean skyLight, int sectionMask) {
      Entity2[] flags = Packet.getCache();
      ChunkSection[] sections = chunk.getSections();
      ChunkData result = new ChunkData();
      List<ChunkSection> included = Lists.newArrayList();

      // The bit index in the mask is the section's position in the array, so mask 0b101 selects
      // sections 0 and 2 when both are present.
      for(int index = 0; index < sections.length; index++) {
         ChunkSection section = sections[index];
         if(flags != null) {
            return result;
         }

         // a full chunk leaves out empty sections
         if(section != null && (!fullChunk || !section.isEmpty()) && (sectionMask & 1 << index) != 0) {
            result.bitMask |= 1 << index;
            included.add(section);
         }
      }

      // The bit count of the built mask equals the number of included sections, which sizes the
      // array for exactly the bytes written below.
      result.data = new byte[computeDataSize(Integer.bitCount(result.bitMask), skyLight, fullChunk)];
      int offset = 0;

      // block ids, two bytes each, low byte first
      for(ChunkSection section : included) {
         for(char blockId : section.getBlockIds()) {
            result.data[offset++] = (byte)(blockId & 255);
            result.data[offset++] = (byte)(blockId >> 8 & 255);
         }
      }

      if(flags != null) {
         return result;
      }

      // Block ids, then block light, then sky light, then biomes must follow the same order as the
      // sizes summed in computeDataSize.
      for(ChunkSection section : included) {
         offset = appendBytes(section.getBlockLightData().getData(), result.data, offset);
      }

      if(skyLight) {
         for(ChunkSection section : included) {
            offset = appendBytes(section.getSkyLightData().getData(), result.data, offset);
         }
      }

      if(fullChunk) {
         appendBytes(chunk.getBiomeArray(), result.data, offset);
      }

      return result;
   }

   // copies source into target at offset and returns the offset behind it
   private static int appendBytes(byte[] source, byte[] target, int offset) {
      System.arraycopy(source, 0, target, offset, source.length);
      return offset + source.length;
   }

   public int getChunkX() {
      return this.chunkX;
   }

   public int getChunkZ() {
      return this.chunkZ;
   }

   public int getPrimaryBitMask() {
      return this.data.bitMask;
   }

   public boolean isFullChunk() {
      return this.fullChunk;
   }

   private static WrappedException rethrow(WrappedException e) {
      return e;
   }

   /**
    * Holds the packed section bytes, and a mask whose bit i is set when section i's data is in
    * them.
    */
   public static class ChunkData {
      public byte[] data;
      public int bitMask;
   }
}
