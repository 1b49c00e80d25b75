/*
 * Reads and writes enchantment id/level pairs kept as compound entries in an item stack's tag
 * list, and folds the enchantments of one stack or a whole inventory into combat values through
 * small visitor objects. Lookups scan the tag list in order. The combat methods reset the fields
 * of one static visitor per effect kind, run it over the stacks, and then read or clamp its total,
 * so nested or concurrent calls would overwrite each other's inputs and totals. Random enchanting
 * goes from enchantItem to buildEnchantmentList to getAvailableEnchantments, which picks weighted,
 * mutually compatible enchantments and writes them onto the stack or onto an enchanted book. Tag
 * key names come at run time from decryptString, whose table is filled by the static initializer.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * All members are static, so every caller shares the visitor instances, the Random and the string
 * caches declared below.
 */
public class EnchantmentHelper {
   /**
    * Used only by getDamageModifier to randomize its result; the enchanting methods take a Random
    * from the caller instead.
    */
   private static final Random random;
   /**
    * One instance reused by every getDamageModifier call, which resets totalReduction and
    * damageSource before each use.
    */
   private static final DamageReductionVisitor intVisitor;
   /**
    * One instance reused by every getMobDamageBonus call, which resets totalDamage and mobGroup
    * before each use.
    */
   private static final DamageBonusVisitor floatVisitor;
   /**
    * Reused by applyPostDamageEffects; its entity fields keep their last values after the call
    * returns.
    */
   private static final PostDamageVisitor postDamageVisitor;
   /**
    * Reused by applyPostHitEffects; its entity fields keep their last values after the call
    * returns.
    */
   private static final PostHitVisitor postHitVisitor;
   /**
    * Starts as a new 4-element array in the static initializer, and getAvailableEnchantments
    * replaces it with a 3-element array whenever Entity2.getCounter() is nonzero.
    */
   private static Entity2[] sharedState;
   /**
    * Six-entry table built by the static initializer; decryptString returns an empty string for a
    * slot that holds null here.
    */
   private static final String[] encodedNames;
   /**
    * Parallel cache of the same size: decryptString fills a slot the first time it decodes it and
    * returns the cached string afterwards.
    */
   private static final String[] decodedNames;

   /**
    * Returns the level of the first tag entry whose id equals id, or 0 for a null stack, a missing
    * tag list or no match. With duplicate ids the earliest entry wins. The stored short is widened
    * and returned unchanged, negative values included.
    */
   public static int getEnchantmentLevel(int id, ItemStack stack) {
      if (stack == null) {
         return 0;
      } else {
         ListTag tagList = stack.getEnchantmentTagList();
         if (tagList == null) {
            return 0;
         } else {
            for(int index = 0; index < tagList.size(); ++index) {
               // The id and level key names come from string-table slots 2 and 3. getEnchantments
               // and setEnchantments use the same argument pairs, so all three methods agree on
               // the entry layout.
               short storedId = tagList.getCompound(index).getShort(decryptString(-4412, -8059));
               short storedLevel = tagList.getCompound(index).getShort(decryptString(-4411, 6644));
               if (storedId == id) {
                  return storedLevel;
               }
            }

            return 0;
         }
      }
   }

   /**
    * Builds an id-to-level map whose LinkedHashMap keeps tag-list order. A later duplicate id
    * overwrites the earlier level but keeps the first key's position. The stack must be non-null,
    * because getItem is called unchecked.
    */
   public static Map<Integer, Integer> getEnchantments(ItemStack stack) {
      Map<Integer, Integer> result = Maps.newLinkedHashMap();
      // For the enchanted-book item the book's stored-enchantment list is read instead of the
      // stack's own enchantment list.
      ListTag tagList = stack.getItem() == Items.enchantedBook ? Items.enchantedBook.getStoredEnchantments(stack) : stack.getEnchantmentTagList();
      if (tagList != null) {
         for(int index = 0; index < tagList.size(); ++index) {
            short storedId = tagList.getCompound(index).getShort(decryptString(-4412, -8059));
            short storedLevel = tagList.getCompound(index).getShort(decryptString(-4411, 6644));
            result.put((int)storedId, (int)storedLevel);
         }
      }

      return result;
   }

   /**
    * Rebuilds a fresh tag list from the map in its key-set order and skips ids that have no
    * registered Enchantment. For other items the list replaces a tag entry when non-empty; an
    * enchanted book instead receives each entry through its own addEnchantment.
    */
   public static void setEnchantments(Map<Integer, Integer> map, ItemStack stack) {
      ListTag tagList = new ListTag();
      Iterator keys = map.keySet().iterator();

      while(keys.hasNext()) {
         // A null key would throw NullPointerException at this unboxing, and so would a null value
         // at the map.get calls below.
         int id = ((Integer)keys.next()).intValue();
         Enchantment enchantment = Enchantment.getEnchantmentById(id);
         if (enchantment == null) {
            continue;
         }

         CompoundTag tag = new CompoundTag();
         tag.putShort(decryptString(-4412, -8059), (short)id);
         tag.putShort(decryptString(-4411, 6644), (short)map.get(Integer.valueOf(id)).intValue());
         tagList.add(tag);
         // Book entries are added here one by one, and the list built above is not stored on a
         // book, because the branch at the end excludes it.
         if (stack.getItem() == Items.enchantedBook) {
            Items.enchantedBook.addEnchantment(stack, new InventorySlot(enchantment, map.get(Integer.valueOf(id)).intValue()));
         }
      }

      // The list is stored only when at least one id survived the registry check, and the method
      // then returns so the removal below is skipped.
      if (tagList.size() > 0) {
         if (stack.getItem() != Items.enchantedBook) {
            stack.setTagInfo(decryptString(-4409, 12429), tagList);
         }

         return;
      }

      // Reached when the map was empty or every id was unregistered: a key from slot 4 is removed
      // from an existing tag instead of storing an empty list, and a stack without a tag is left
      // as it is.
      if (stack.hasTag()) {
         stack.getTag().remove(decryptString(-4414, 6373));
      }
   }

   /**
    * Returns the highest level of id across all stacks. Null slots count as 0 through
    * getEnchantmentLevel, and a null array gives 0. Because the maximum starts at 0, negative
    * stored levels never win.
    */
   public static int getMaxEnchantmentLevel(int id, ItemStack[] inventory) {
      if (inventory == null) {
         return 0;
      }

      int maxLevel = 0;
      ItemStack[] stacks = inventory;
      int length = inventory.length;

      for(int index = 0; index < length; ++index) {
         ItemStack stack = stacks[index];
         int level = getEnchantmentLevel(id, stack);
         if (level > maxLevel) {
            maxLevel = level;
         }
      }

      return maxLevel;
   }

   /**
    * Calls the visitor once per tag entry whose id resolves to a registered Enchantment, in list
    * order. Null stacks, stacks without a list and unknown ids are skipped silently, and the
    * visitor receives the stored level as an int.
    */
   private static void applyEnchantments(EnchantmentVisitor visitor, ItemStack stack) {
      if (stack != null) {
         ListTag tagList = stack.getEnchantmentTagList();
         if (tagList != null) {
            for(int index = 0; index < tagList.size(); ++index) {
               // These key names are read from string-table slots 0 and 5, not from the slots 2
               // and 3 used by getEnchantmentLevel.
               short storedId = tagList.getCompound(index).getShort(decryptString(-4410, -1183));
               short storedLevel = tagList.getCompound(index).getShort(decryptString(-4413, -9438));
               if (Enchantment.getEnchantmentById(storedId) != null) {
                  visitor.visit(Enchantment.getEnchantmentById(storedId), storedLevel);
               }
            }

         }
      }
   }

   /**
    * Visits every slot, including null ones, which applyEnchantments skips. The array itself must
    * be non-null, or reading its length throws.
    */
   private static void applyEnchantmentsAll(EnchantmentVisitor visitor, ItemStack[] inventory) {
      ItemStack[] stacks = inventory;
      int length = inventory.length;

      for(int index = 0; index < length; ++index) {
         ItemStack stack = stacks[index];
         applyEnchantments(visitor, stack);
      }

   }

   /**
    * Resets the shared visitor, sums calcDamageReduction over all stacks, clamps the sum to 0..25
    * and returns a random value from ceil(t/2) to t. For example t=25 gives 13 plus nextInt(13),
    * so 13..25, and t=0 always gives 0.
    */
   public static int getDamageModifier(ItemStack[] inventory, DamageSource damageSource) {
      intVisitor.totalReduction = 0;
      intVisitor.damageSource = damageSource;
      applyEnchantmentsAll(intVisitor, inventory);
      // An upper cap of 25 bounds the result no matter how many pieces contribute.
      if (intVisitor.totalReduction > 25) {
         intVisitor.totalReduction = 25;
      }

      // Without this floor a negative sum would make the nextInt bound non-positive: t=-4 gives
      // (-4>>1)+1=-1, and nextInt would throw IllegalArgumentException.
      if (intVisitor.totalReduction < 0) {
         intVisitor.totalReduction = 0;
      }

      // (t+1)>>1 is half rounded up, and nextInt((t>>1)+1) adds 0 up to half rounded down. For t=7
      // that is 4 plus 0..3, giving 4..7.
      return (intVisitor.totalReduction + 1 >> 1) + random.nextInt((intVisitor.totalReduction >> 1) + 1);
   }

   /**
    * Only the given stack is visited, not an inventory. The result is the sum of calcDamageBonus
    * for mobGroup, or 0.0 for a null stack or one without enchantments.
    */
   public static float getMobDamageBonus(ItemStack atStack, MobGroup mobGroup) {
      floatVisitor.totalDamage = 0.0F;
      floatVisitor.mobGroup = mobGroup;
      applyEnchantments(floatVisitor, atStack);
      return floatVisitor.totalDamage;
   }

   /**
    * Fires onPostHit for every enchantment on the attacker's inventory stacks, and also on the
    * held item when the attacker is an EntityPlayer. The visitor fields are assigned before the
    * null check, so a null attacker still overwrites them but triggers nothing.
    */
   public static void applyPostHitEffects(LivingEntity attacker, Entity2 target) {
      postHitVisitor.victim = target;
      postHitVisitor.attacker = attacker;
      if (attacker != null) {
         applyEnchantmentsAll(postHitVisitor, attacker.getInventory());
      }

      if (attacker instanceof EntityPlayer) {
         applyEnchantments(postHitVisitor, attacker.getHeldItem());
      }

   }

   /**
    * Mirror of applyPostHitEffects for the damaged side: doPostAttack runs for the target's
    * inventory enchantments, plus the held item when the target is an EntityPlayer.
    */
   public static void applyPostDamageEffects(LivingEntity target, Entity2 attacker) {
      postDamageVisitor.victim = target;
      postDamageVisitor.attacker = attacker;
      if (target != null) {
         applyEnchantmentsAll(postDamageVisitor, target.getInventory());
      }

      if (target instanceof EntityPlayer) {
         applyEnchantments(postDamageVisitor, target.getHeldItem());
      }

   }

   /**
    * Each single-item getter below reads only the held item through getEnchantmentLevel, so an
    * empty hand or a missing enchantment gives 0. The entity must be non-null.
    */
   public static int getPrimaryEnchantmentLevel(LivingEntity entity) {
      return getEnchantmentLevel(Enchantment.primary.effectId, entity.getHeldItem());
   }

   public static int getSecondaryEnchantmentLevel(LivingEntity entity) {
      return getEnchantmentLevel(Enchantment.secondary.effectId, entity.getHeldItem());
   }

   /**
    * Takes the highest level across every inventory stack rather than the held item.
    */
   public static int getEquipmentEnchantmentLevel(Entity2 entity) {
      return getMaxEnchantmentLevel(Enchantment.equipment.effectId, entity.getInventory());
   }

   /**
    * Like getEquipmentEnchantmentLevel, but for Enchantment.worn, with the maximum taken over the
    * inventory.
    */
   public static int getWornEnchantmentLevel(Entity2 entity) {
      return getMaxEnchantmentLevel(Enchantment.worn.effectId, entity.getInventory());
   }

   public static int getTertiaryEnchantmentLevel(LivingEntity entity) {
      return getEnchantmentLevel(Enchantment.tertiary.effectId, entity.getHeldItem());
   }

   /**
    * True only when the held item carries primaryFlag at a level above 0, so negative stored
    * levels count as absent.
    */
   public static boolean hasPrimaryEnchantment(LivingEntity entity) {
      return getEnchantmentLevel(Enchantment.primaryFlag.effectId, entity.getHeldItem()) > 0;
   }

   public static int getQuaternaryEnchantmentLevel(LivingEntity entity) {
      return getEnchantmentLevel(Enchantment.quaternary.effectId, entity.getHeldItem());
   }

   public static int getQuinaryEnchantmentLevel(LivingEntity entity) {
      return getEnchantmentLevel(Enchantment.quinary.effectId, entity.getHeldItem());
   }

   public static int getSenaryEnchantmentLevel(LivingEntity entity) {
      return getEnchantmentLevel(Enchantment.senary.effectId, entity.getHeldItem());
   }

   public static int getSeptenaryEnchantmentLevel(LivingEntity entity) {
      return getEnchantmentLevel(Enchantment.septenary.effectId, entity.getHeldItem());
   }

   /**
    * Checks every inventory stack: true when any of them holds secondaryFlag at a level above 0.
    */
   public static boolean hasSecondaryEnchantment(LivingEntity entity) {
      return getMaxEnchantmentLevel(Enchantment.secondaryFlag.effectId, entity.getInventory()) > 0;
   }

   /**
    * Returns the first inventory stack, in array order, that carries the enchantment at a level
    * above 0, or null when none does. Null slots are skipped, and both the entity and its
    * inventory array must be non-null.
    */
   public static ItemStack findEnchantedItem(Enchantment enchantment, LivingEntity entity) {
      ItemStack[] stacks = entity.getInventory();
      int length = stacks.length;

      for(int index = 0; index < length; ++index) {
         ItemStack stack = stacks[index];
         if (stack != null && getEnchantmentLevel(enchantment.effectId, stack) > 0) {
            return stack;
         }
      }

      return null;
   }

   /**
    * Returns 0 when the item is not enchantable. Otherwise power is capped at 15 and cost is 1..8
    * plus power/2 plus 0..power. At power 15 the cost is 8..30: slot 0 maps it to 2..10, slot 1 to
    * 6..21, and any other slot to max(cost, 30), which is always 30. power must be at least 0, or
    * nextInt(power+1) throws.
    */
   public static int calculateEnchantmentCost(Random rand, int slot, int power, ItemStack stack) {
      int enchantability = stack.getItem().getEnchantability();
      if (enchantability <= 0) {
         return 0;
      } else {
         if (power > 15) {
            power = 15;
         }

         int cost = rand.nextInt(8) + 1 + (power >> 1) + rand.nextInt(power + 1);
         return slot == 0 ? Math.max(cost / 3, 1) : (slot == 1 ? cost * 2 / 3 + 1 : Math.max(cost, power * 2));
      }
   }

   /**
    * Mutates and returns the same stack. A plain book is turned into an enchanted book before
    * anything is added, even when the list is null and nothing gets added. Otherwise each entry
    * goes to stack.addEnchantment with its enchantment and level.
    */
   public static ItemStack enchantItem(Random rand, ItemStack stack, int level) {
      List<InventorySlot> enchantments = buildEnchantmentList(rand, stack, level);
      // This is computed before setItem swaps the item; checking afterwards would see the
      // enchanted book and route entries to the plain-stack path.
      boolean isBook = stack.getItem() == Items.BOOK;
      if (isBook) {
         stack.setItem(Items.enchantedBook);
      }

      if (enchantments != null) {
         for (InventorySlot data : enchantments) {
            if (isBook) {
               Items.enchantedBook.addEnchantment(stack, data);
            } else {
               stack.addEnchantment(data.inventory, data.index);
            }
         }
      }

      return stack;
   }

   /**
    * Returns null for an unenchantable item or when nothing is available at the adjusted level.
    * Otherwise it returns one weighted pick, followed by further compatible picks while a roll of
    * nextInt(50) stays at or below an adjusted level that halves each round.
    */
   public static List<InventorySlot> buildEnchantmentList(Random rand, ItemStack stack, int level) {
      Item item = stack.getItem();
      int enchantability = item.getEnchantability();
      if (enchantability <= 0) {
         return null;
      } else {
         // The halved enchantability e becomes 1 plus two rolls of 0..e/2. For example 10 halves
         // to 5, then 5>>1=2, giving 1 plus two rolls of 0..2, so 1..5.
         enchantability /= 2;
         enchantability = 1 + rand.nextInt((enchantability >> 1) + 1) + rand.nextInt((enchantability >> 1) + 1);
         int baseLevel = enchantability + level;
         // Each nextFloat is in [0,1), so the sum minus 1 lies in [-1,1) and peaks at 0, which
         // gives a spread of about plus or minus 15 percent.
         float variance = (rand.nextFloat() + rand.nextFloat() - 1.0F) * 0.15F;
         // Adding 0.5 before truncating rounds to the nearest integer. Base 30 with variance -0.15
         // gives 25.5+0.5=26, and variance 0.1 gives 33+0.5, which truncates to 33.
         int modifiedLevel = (int)((float)baseLevel * (1.0F + variance) + 0.5F);
         if (modifiedLevel < 1) {
            modifiedLevel = 1;
         }

         List<InventorySlot> result = null;
         // Keyed by effect id, so the candidate pool holds at most one level per enchantment.
         Map<Integer, InventorySlot> available = getAvailableEnchantments(modifiedLevel, stack);
         if (available != null && !available.isEmpty()) {
            InventorySlot first = WeightedRandomPicker.getRandomItem(rand, available.values());
            if (first != null) {
               result = Lists.newArrayList();
               result.add(first);

               // The chance of another round is (level+1)/50 for levels below 50. At 30 it is
               // 31/50, after halving 16/50, then 8/50. Once the level reaches 0 it stays 0, and
               // each round still continues with chance 1/50.
               while(rand.nextInt(50) <= modifiedLevel) {
                  // Every candidate that any already chosen enchantment rejects through
                  // canApplyTogether is pruned. Iterator.remove on the key set deletes it from the
                  // map itself, and removing through the map during this loop would throw
                  // ConcurrentModificationException.
                  Iterator keys = available.keySet().iterator();

                  while(keys.hasNext()) {
                     Integer id = (Integer)keys.next();
                     boolean compatible = true;
                     Iterator chosen = result.iterator();

                     while(chosen.hasNext()) {
                        InventorySlot data = (InventorySlot)chosen.next();
                        if (!data.inventory.canApplyTogether(Enchantment.getEnchantmentById(id.intValue()))) {
                           compatible = false;
                           break;
                        }
                     }

                     if (!compatible) {
                        keys.remove();
                     }
                  }

                  // When pruning empties the pool, no pick is made this round, but the loop can
                  // still continue until its roll fails.
                  if (!available.isEmpty()) {
                     result.add(WeightedRandomPicker.getRandomItem(rand, available.values()));
                  }

                  modifiedLevel >>= 1;
               }
            }
         }

         return result;
      }
   }

   /**
    * Checks every registered enchantment that fits the item, or any enchantment when the stack is
    * a plain book. For each level from min to max whose cost range contains level, an entry is put
    * under its effect id. Later puts replace earlier ones, so the highest qualifying level wins:
    * if levels 1 and 2 both qualify, only level 2 remains. Returns null, not an empty map, when
    * nothing qualifies.
    */
   public static Map<Integer, InventorySlot> getAvailableEnchantments(int level, ItemStack stack) {
      Item item = stack.getItem();
      HashMap<Integer, InventorySlot> result = null;
      boolean isBook = stack.getItem() == Items.BOOK;
      Enchantment[] enchantments = Enchantment.enchantmentsList;
      int length = enchantments.length;

      for(int index = 0; index < length; ++index) {
         Enchantment enchantment = enchantments[index];
         if (enchantment != null && (enchantment.type.canEnchantItem(item) || isBook)) {
            for(int enchantmentLevel = enchantment.getMinLevel(); enchantmentLevel <= enchantment.getMaxLevel(); ++enchantmentLevel) {
               if (level >= enchantment.getMinCost(enchantmentLevel) && level <= enchantment.getMaxCost(enchantmentLevel)) {
                  if (result == null) {
                     result = Maps.newHashMap();
                  }

                  result.put(enchantment.effectId, new InventorySlot(enchantment, enchantmentLevel));
               }
            }
         }
      }

      // This replacement of sharedState does not depend on the scan, and the returned map is the
      // same either way.
      if (Entity2.getCounter() != 0) {
         setSharedState(new Entity2[3]);
      }

      return result;
   }

   /**
    * Stores the array reference as given, null included; getSharedState hands the same reference
    * back, so callers share and can modify one array.
    */
   public static void setSharedState(Entity2[] state) {
      sharedState = state;
   }

   public static Entity2[] getSharedState() {
      return sharedState;
   }

   // Decodes the string at the given slot once and caches the result.
   private static String decryptString(int index, int seed) {
      // The slot is the low 16 bits of index XOR a fixed mask: -4412 gives slot 2 and -4411 gives
      // slot 3. Any result above 5 is past the six-entry tables and throws
      // ArrayIndexOutOfBoundsException.
      int slot = (index ^ 0xffffeec6) & 0xffff;
      // A null source slot returns an empty string, and nothing is cached, so the check repeats on
      // every call.
      if (encodedNames[slot] == null) return "";
      if (decodedNames[slot] == null) {
         char[] chars = encodedNames[slot].toCharArray();
         int offset;
         // The low byte of the first encoded character chooses a per-string offset from a fixed
         // table covering 0..255, and the default branch takes 255.
         switch(chars[0] & 255) {
         case 0:
            offset = 9;
            break;
         case 1:
            offset = 28;
            break;
         case 2:
            offset = 0;
            break;
         case 3:
            offset = 160;
            break;
         case 4:
            offset = 18;
            break;
         case 5:
            offset = 141;
            break;
         case 6:
            offset = 83;
            break;
         case 7:
            offset = 34;
            break;
         case 8:
            offset = 27;
            break;
         case 9:
            offset = 237;
            break;
         case 10:
            offset = 163;
            break;
         case 11:
            offset = 161;
            break;
         case 12:
            offset = 111;
            break;
         case 13:
            offset = 232;
            break;
         case 14:
            offset = 220;
            break;
         case 15:
            offset = 159;
            break;
         case 16:
            offset = 241;
            break;
         case 17:
            offset = 65;
            break;
         case 18:
            offset = 22;
            break;
         case 19:
            offset = 165;
            break;
         case 20:
            offset = 221;
            break;
         case 21:
            offset = 240;
            break;
         case 22:
            offset = 103;
            break;
         case 23:
            offset = 115;
            break;
         case 24:
            offset = 146;
            break;
         case 25:
            offset = 215;
            break;
         case 26:
            offset = 136;
            break;
         case 27:
            offset = 101;
            break;
         case 28:
            offset = 236;
            break;
         case 29:
            offset = 2;
            break;
         case 30:
            offset = 204;
            break;
         case 31:
            offset = 244;
            break;
         case 32:
            offset = 24;
            break;
         case 33:
            offset = 216;
            break;
         case 34:
            offset = 99;
            break;
         case 35:
            offset = 123;
            break;
         case 36:
            offset = 3;
            break;
         case 37:
            offset = 11;
            break;
         case 38:
            offset = 170;
            break;
         case 39:
            offset = 226;
            break;
         case 40:
            offset = 218;
            break;
         case 41:
            offset = 69;
            break;
         case 42:
            offset = 147;
            break;
         case 43:
            offset = 59;
            break;
         case 44:
            offset = 46;
            break;
         case 45:
            offset = 120;
            break;
         case 46:
            offset = 162;
            break;
         case 47:
            offset = 132;
            break;
         case 48:
            offset = 35;
            break;
         case 49:
            offset = 51;
            break;
         case 50:
            offset = 166;
            break;
         case 51:
            offset = 75;
            break;
         case 52:
            offset = 40;
            break;
         case 53:
            offset = 5;
            break;
         case 54:
            offset = 119;
            break;
         case 55:
            offset = 210;
            break;
         case 56:
            offset = 89;
            break;
         case 57:
            offset = 217;
            break;
         case 58:
            offset = 68;
            break;
         case 59:
            offset = 176;
            break;
         case 60:
            offset = 152;
            break;
         case 61:
            offset = 212;
            break;
         case 62:
            offset = 121;
            break;
         case 63:
            offset = 8;
            break;
         case 64:
            offset = 38;
            break;
         case 65:
            offset = 133;
            break;
         case 66:
            offset = 148;
            break;
         case 67:
            offset = 182;
            break;
         case 68:
            offset = 7;
            break;
         case 69:
            offset = 117;
            break;
         case 70:
            offset = 131;
            break;
         case 71:
            offset = 169;
            break;
         case 72:
            offset = 41;
            break;
         case 73:
            offset = 108;
            break;
         case 74:
            offset = 102;
            break;
         case 75:
            offset = 209;
            break;
         case 76:
            offset = 189;
            break;
         case 77:
            offset = 190;
            break;
         case 78:
            offset = 245;
            break;
         case 79:
            offset = 98;
            break;
         case 80:
            offset = 37;
            break;
         case 81:
            offset = 44;
            break;
         case 82:
            offset = 10;
            break;
         case 83:
            offset = 87;
            break;
         case 84:
            offset = 61;
            break;
         case 85:
            offset = 238;
            break;
         case 86:
            offset = 100;
            break;
         case 87:
            offset = 43;
            break;
         case 88:
            offset = 198;
            break;
         case 89:
            offset = 25;
            break;
         case 90:
            offset = 174;
            break;
         case 91:
            offset = 94;
            break;
         case 92:
            offset = 186;
            break;
         case 93:
            offset = 127;
            break;
         case 94:
            offset = 107;
            break;
         case 95:
            offset = 82;
            break;
         case 96:
            offset = 242;
            break;
         case 97:
            offset = 12;
            break;
         case 98:
            offset = 74;
            break;
         case 99:
            offset = 145;
            break;
         case 100:
            offset = 17;
            break;
         case 101:
            offset = 109;
            break;
         case 102:
            offset = 206;
            break;
         case 103:
            offset = 197;
            break;
         case 104:
            offset = 92;
            break;
         case 105:
            offset = 67;
            break;
         case 106:
            offset = 243;
            break;
         case 107:
            offset = 118;
            break;
         case 108:
            offset = 157;
            break;
         case 109:
            offset = 172;
            break;
         case 110:
            offset = 58;
            break;
         case 111:
            offset = 62;
            break;
         case 112:
            offset = 30;
            break;
         case 113:
            offset = 233;
            break;
         case 114:
            offset = 95;
            break;
         case 115:
            offset = 96;
            break;
         case 116:
            offset = 72;
            break;
         case 117:
            offset = 23;
            break;
         case 118:
            offset = 235;
            break;
         case 119:
            offset = 253;
            break;
         case 120:
            offset = 77;
            break;
         case 121:
            offset = 112;
            break;
         case 122:
            offset = 73;
            break;
         case 123:
            offset = 247;
            break;
         case 124:
            offset = 191;
            break;
         case 125:
            offset = 16;
            break;
         case 126:
            offset = 66;
            break;
         case 127:
            offset = 230;
            break;
         case 128:
            offset = 60;
            break;
         case 129:
            offset = 254;
            break;
         case 130:
            offset = 214;
            break;
         case 131:
            offset = 48;
            break;
         case 132:
            offset = 155;
            break;
         case 133:
            offset = 225;
            break;
         case 134:
            offset = 207;
            break;
         case 135:
            offset = 246;
            break;
         case 136:
            offset = 183;
            break;
         case 137:
            offset = 229;
            break;
         case 138:
            offset = 194;
            break;
         case 139:
            offset = 137;
            break;
         case 140:
            offset = 4;
            break;
         case 141:
            offset = 21;
            break;
         case 142:
            offset = 49;
            break;
         case 143:
            offset = 150;
            break;
         case 144:
            offset = 56;
            break;
         case 145:
            offset = 138;
            break;
         case 146:
            offset = 234;
            break;
         case 147:
            offset = 139;
            break;
         case 148:
            offset = 211;
            break;
         case 149:
            offset = 250;
            break;
         case 150:
            offset = 76;
            break;
         case 151:
            offset = 185;
            break;
         case 152:
            offset = 91;
            break;
         case 153:
            offset = 63;
            break;
         case 154:
            offset = 90;
            break;
         case 155:
            offset = 70;
            break;
         case 156:
            offset = 88;
            break;
         case 157:
            offset = 6;
            break;
         case 158:
            offset = 205;
            break;
         case 159:
            offset = 171;
            break;
         case 160:
            offset = 140;
            break;
         case 161:
            offset = 164;
            break;
         case 162:
            offset = 248;
            break;
         case 163:
            offset = 81;
            break;
         case 164:
            offset = 52;
            break;
         case 165:
            offset = 158;
            break;
         case 166:
            offset = 227;
            break;
         case 167:
            offset = 47;
            break;
         case 168:
            offset = 79;
            break;
         case 169:
            offset = 36;
            break;
         case 170:
            offset = 175;
            break;
         case 171:
            offset = 173;
            break;
         case 172:
            offset = 86;
            break;
         case 173:
            offset = 184;
            break;
         case 174:
            offset = 45;
            break;
         case 175:
            offset = 85;
            break;
         case 176:
            offset = 193;
            break;
         case 177:
            offset = 188;
            break;
         case 178:
            offset = 196;
            break;
         case 179:
            offset = 151;
            break;
         case 180:
            offset = 181;
            break;
         case 181:
            offset = 55;
            break;
         case 182:
            offset = 200;
            break;
         case 183:
            offset = 128;
            break;
         case 184:
            offset = 249;
            break;
         case 185:
            offset = 179;
            break;
         case 186:
            offset = 156;
            break;
         case 187:
            offset = 213;
            break;
         case 188:
            offset = 42;
            break;
         case 189:
            offset = 116;
            break;
         case 190:
            offset = 251;
            break;
         case 191:
            offset = 64;
            break;
         case 192:
            offset = 142;
            break;
         case 193:
            offset = 105;
            break;
         case 194:
            offset = 104;
            break;
         case 195:
            offset = 154;
            break;
         case 196:
            offset = 31;
            break;
         case 197:
            offset = 80;
            break;
         case 198:
            offset = 208;
            break;
         case 199:
            offset = 223;
            break;
         case 200:
            offset = 13;
            break;
         case 201:
            offset = 39;
            break;
         case 202:
            offset = 78;
            break;
         case 203:
            offset = 129;
            break;
         case 204:
            offset = 97;
            break;
         case 205:
            offset = 187;
            break;
         case 206:
            offset = 26;
            break;
         case 207:
            offset = 54;
            break;
         case 208:
            offset = 57;
            break;
         case 209:
            offset = 124;
            break;
         case 210:
            offset = 222;
            break;
         case 211:
            offset = 168;
            break;
         case 212:
            offset = 201;
            break;
         case 213:
            offset = 149;
            break;
         case 214:
            offset = 1;
            break;
         case 215:
            offset = 15;
            break;
         case 216:
            offset = 110;
            break;
         case 217:
            offset = 195;
            break;
         case 218:
            offset = 202;
            break;
         case 219:
            offset = 135;
            break;
         case 220:
            offset = 130;
            break;
         case 221:
            offset = 53;
            break;
         case 222:
            offset = 219;
            break;
         case 223:
            offset = 143;
            break;
         case 224:
            offset = 167;
            break;
         case 225:
            offset = 29;
            break;
         case 226:
            offset = 177;
            break;
         case 227:
            offset = 199;
            break;
         case 228:
            offset = 122;
            break;
         case 229:
            offset = 50;
            break;
         case 230:
            offset = 14;
            break;
         case 231:
            offset = 126;
            break;
         case 232:
            offset = 231;
            break;
         case 233:
            offset = 114;
            break;
         case 234:
            offset = 32;
            break;
         case 235:
            offset = 180;
            break;
         case 236:
            offset = 192;
            break;
         case 237:
            offset = 178;
            break;
         case 238:
            offset = 33;
            break;
         case 239:
            offset = 134;
            break;
         case 240:
            offset = 19;
            break;
         case 241:
            offset = 252;
            break;
         case 242:
            offset = 153;
            break;
         case 243:
            offset = 125;
            break;
         case 244:
            offset = 84;
            break;
         case 245:
            offset = 144;
            break;
         case 246:
            offset = 203;
            break;
         case 247:
            offset = 239;
            break;
         case 248:
            offset = 71;
            break;
         case 249:
            offset = 224;
            break;
         case 250:
            offset = 93;
            break;
         case 251:
            offset = 113;
            break;
         case 252:
            offset = 255;
            break;
         case 253:
            offset = 228;
            break;
         case 254:
            offset = 106;
            break;
         default:
            offset = 20;
            break;
         }

         // The offset is subtracted from the seed's low byte and wrapped into 0..255. For example,
         // low byte 10 with offset 20 gives -10, which becomes 246.
         int lowKey = (seed & 255) - offset;
         if (lowKey < 0) {
            lowKey += 256;
         }

         // The second key is derived the same way from bits 8 to 15 of the seed.
         int highKey = ((seed & 0xffff) >>> 8) - offset;
         if (highKey < 0) {
            highKey += 256;
         }

         // Even positions use lowKey and odd positions use highKey. After each XOR, that key is
         // rotated right by 3 within 8 bits and mixed with the newly decoded character, so
         // characters must be processed in order from position 0.
         for(int position = 0; position < chars.length; position++) {
            if (position % 2 == 0) {
               chars[position] = (char)(chars[position] ^ lowKey);
               lowKey = ((lowKey >>> 3 | lowKey << 5) ^ chars[position]) & 255;
            } else {
               chars[position] = (char)(chars[position] ^ highKey);
               highKey = ((highKey >>> 3 | highKey << 5) ^ chars[position]) & 255;
            }
         }

         // The decoded string is interned before caching, so equal decoded strings share one
         // instance.
         decodedNames[slot] = (new String(chars)).intern();
      }

      return decodedNames[slot];
   }

   static {
      // Holds up to six segments, one per string slot; a seventh segment would overflow this
      // array.
      String[] encoded = new String[6];
      int count = 0;
      // Gives sharedState its initial 4-element value before the rest of the class state is built.
      setSharedState(new Entity2[4]);
      // The encoded string table is stored as two blocks of length-prefixed segments.
      String data = "";
      int dataLength = data.length();
      int segmentLength = 2;
      // Starting at -1 lets the first pre-increment land on index 0. Each later segment starts one
      // past the character that holds its length.
      int position = -1;
      int key = 11;
      boolean lastBlock = false;

      // The parse loop runs only when the first block has content, and otherwise encoded keeps all
      // six entries null.
      if (dataLength > 0)
      while(true) {
         position++;
         char[] chars = data.substring(position, position + segmentLength).toCharArray();
         int index = 0;

         do {
            int mask;
            // The mask cycles with period 7 over the character index, and each character is XORed
            // with key^mask.
            switch(index % 7) {
            case 0:
               mask = 106;
               break;
            case 1:
               mask = 6;
               break;
            case 2:
               mask = 9;
               break;
            case 3:
               mask = 23;
               break;
            case 4:
               mask = 54;
               break;
            case 5:
               mask = 2;
               break;
            default:
               mask = 14;
               break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            index++;
         } while(index < chars.length);

         encoded[count++] = (new String(chars)).intern();
         // After a segment, position points at the length-prefix character for the next segment,
         // or past the end of the block.
         position += segmentLength;
         if (position < dataLength) {
            segmentLength = data.charAt(position);
         } else if (!lastBlock) {
            data = "";
            dataLength = data.length();
            segmentLength = 4;
            position = -1;
            key = 52;
            lastBlock = true;
         } else {
            break;
         }
      }

      // decodedNames is sized to match encodedNames, so every slot decryptString accepts exists in
      // both tables.
      encodedNames = encoded;
      decodedNames = new String[6];
      random = new Random();
      // The shared visitors are created at the end of class initialization, so they exist before
      // any public method can run.
      intVisitor = new DamageReductionVisitor();
      floatVisitor = new DamageBonusVisitor();
      postDamageVisitor = new PostDamageVisitor();
      postHitVisitor = new PostHitVisitor();
   }

   /**
    * Adds each visited enchantment's calcDamageBonus for mobGroup to totalDamage. Callers must
    * zero totalDamage first, or totals carry over from earlier calls.
    */
   static final class DamageBonusVisitor implements EnchantmentVisitor {
      public float totalDamage;
      public MobGroup mobGroup;

      private DamageBonusVisitor() {
      }

      @Override
      public void visit(Enchantment enchantment, int level) {
         this.totalDamage += enchantment.calcDamageBonus(level, this.mobGroup);
      }
   }

   /**
    * Keeps a raw int sum of calcDamageReduction for damageSource, which may fall below 0 or exceed
    * 25 until getDamageModifier clamps it.
    */
   static final class DamageReductionVisitor implements EnchantmentVisitor {
      public int totalReduction;
      public DamageSource damageSource;

      private DamageReductionVisitor() {
      }

      @Override
      public void visit(Enchantment enchantment, int level) {
         this.totalReduction += enchantment.calcDamageReduction(level, this.damageSource);
      }
   }

   /**
    * Callback used by applyEnchantments: it receives each resolved Enchantment with its stored
    * level widened to int.
    */
   interface EnchantmentVisitor {
      void visit(Enchantment enchantment, int level);
   }

   /**
    * Forwards each enchantment to doPostAttack with the damaged entity first and the attacker
    * second.
    */
   static final class PostDamageVisitor implements EnchantmentVisitor {
      public LivingEntity victim;
      public Entity2 attacker;

      private PostDamageVisitor() {
      }

      @Override
      public void visit(Enchantment enchantment, int level) {
         enchantment.doPostAttack(this.victim, this.attacker, level);
      }
   }

   /**
    * Forwards each enchantment to onPostHit with the attacker first and the entity that was hit
    * second.
    */
   static final class PostHitVisitor implements EnchantmentVisitor {
      public LivingEntity attacker;
      public Entity2 victim;

      private PostHitVisitor() {
      }

      @Override
      public void visit(Enchantment enchantment, int level) {
         enchantment.onPostHit(this.attacker, this.victim, level);
      }
   }
}
