/*
 * Packet carrying a version number and a list of named groups, each with a base value and a
 * collection of modifiers, built either from attribute instances or from a buffer. read and write
 * use the same field order, so any change to one must be mirrored in the other. Modifier names are
 * not sent, and read gives every modifier the static tag string instead.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class PopulationData implements Packet2<PacketHandler2> {
   private int version;
   private final List<PopulationData.Group> groups;
   /**
    * Built once in the static block and shared by every modifier that read creates.
    */
   private static final String tag;

   static {
      char[] chars = "".toCharArray();
      int length = chars.length;
      int index = 0;
      int seed = 84;

      // decode the characters in place with a rolling key
      if (index < length)
      do {
         int key;
         switch(index % 7) {
         case 0:
            key = 83;
            break;
         case 1:
            key = 35;
            break;
         case 2:
            key = 33;
            break;
         case 3:
            key = 66;
            break;
         case 4:
            key = 123;
            break;
         case 5:
            key = 60;
            break;
         default:
            key = 94;
         }

         // Each character is XORed with the seed combined with the key for its position, so the
         // key pattern repeats every seven characters.
         chars[index] = (char)(chars[index] ^ (seed ^ key));
         ++index;
      } while(index < length);

      tag = (new String(chars)).intern();
   }

   public PopulationData() {
      this.groups = Lists.newArrayList();
   }

   public PopulationData(int version, Collection<AttributeInstance> instances) {
      this.groups = Lists.newArrayList();
      this.version = version;
      Entity2[] cache = Packet.getCache();

      Iterator<AttributeInstance> iterator = instances.iterator();
      while(iterator.hasNext()) {
         AttributeInstance instance = iterator.next();
         // Each group keeps the instance's parent name, its base value and all its modifiers. When
         // Packet.getCache is non-null, only the first instance is added.
         this.groups.add(this.new Group(instance.getParent().getName(), instance.getBaseValue(), instance.getAllModifiers()));
         if (cache != null) {
            break;
         }
      }

   }

   @Override
   public void read(PacketBuffer buffer) throws IOException {
      Entity2[] cache = Packet.getCache();
      // Layout: a varint version and a 4-byte int group count, then for each group a string of at
      // most 64 characters, a double and a varint modifier count. Each modifier then follows as a
      // UUID, a double amount and one operation byte.
      this.version = buffer.readVarInt();
      int groupCount = buffer.readInt();
      int groupIndex = 0;

      while(groupIndex < groupCount) {
         String name = buffer.readString(64);
         double value = buffer.readDouble();
         List<AttributeModifier> modifiers = Lists.newArrayList();
         int modifierCount = buffer.readVarInt();
         int modifierIndex = 0;

         while(modifierIndex < modifierCount) {
            try {
               UUID id = buffer.readUUID();
               modifiers.add(new AttributeModifier(id, tag, buffer.readDouble(), buffer.readByte()));
               ++modifierIndex;
               // A non-null cache stops reading after the first modifier, so the current group is
               // never added.
               if (cache != null) {
                  return;
               }
            } catch (IOException e) {
               // An IOException from reading a modifier is rethrown unchanged.
               throw unwrap(e);
            }
         }

         this.groups.add(this.new Group(name, value, modifiers));
         ++groupIndex;

         if (cache != null) {
            return;
         }
      }

   }

   @Override
   public void write(PacketBuffer buffer) throws IOException {
      buffer.writeVarInt(this.version);
      Entity2[] cache = Packet.getCache();
      // The group count is written as a fixed int while modifier counts use varints, matching the
      // order read expects.
      buffer.writeInt(this.groups.size());

      Iterator<PopulationData.Group> groupIterator = this.groups.iterator();
      while(groupIterator.hasNext()) {
         PopulationData.Group group = groupIterator.next();
         buffer.writeString(group.getName());
         buffer.writeDouble(group.getValue());
         buffer.writeVarInt(group.getEntries().size());
         Iterator<AttributeModifier> modifierIterator = group.getEntries().iterator();

         while(modifierIterator.hasNext()) {
            AttributeModifier modifier = modifierIterator.next();
            buffer.writeUUID(modifier.getId());
            buffer.writeDouble(modifier.getAmount());
            buffer.writeByte(modifier.getOperation());
            if (cache != null) {
               return;
            }
         }

         if (cache != null) {
            return;
         }
      }

   }

   @Override
   public void handle(PacketHandler2 handler) {
      handler.accept(this);
   }

   public int getVersion() {
      return this.version;
   }

   public List<PopulationData.Group> getGroups() {
      // Returns the packet's own list rather than a copy, so callers that change it change the
      // packet.
      return this.groups;
   }

   private static IOException unwrap(IOException exception) {
      return exception;
   }

   /**
    * Non-static inner class, so each Group is tied to a PopulationData instance and is created
    * with this.new.
    */
   public class Group {
      private final String name;
      private final double value;
      private final Collection<AttributeModifier> entries;

      public Group(String name, double value, Collection<AttributeModifier> entries) {
         this.name = name;
         this.value = value;
         this.entries = entries;
      }

      public String getName() {
         return this.name;
      }

      public double getValue() {
         return this.value;
      }

      public Collection<AttributeModifier> getEntries() {
         return this.entries;
      }
   }
}
