/*
 * Picks a replacement texture for container screens from rule files found in resource packs.
 * reload scans the packs in reverse order, reads each rule file into a ContainerRule and files it
 * under its kind, building a table indexed by kind ordinal. applyRules later maps the current
 * screen type to a kind and returns the texture of the first rule that matches the open menu's
 * block position or entity. The open menu is shared state set through setOpenMenu, and it must be
 * non-null for any replacement to happen. Literal text for resource paths and log messages is kept
 * masked and produced on demand by decode, which caches each result.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Properties;

/**
 * All state is static, so one registry is shared by every caller; reload replaces only the rule
 * table, while the client and the open menu stay as they are.
 */
public class ContainerRuleRegistry {
   /**
    * Source of the current screen, world and player that applyRules reads on each call; it is
    * fetched once when the class loads.
    */
   private static GameClient client;
   /**
    * Menu whose block position or entity the rules are tested against; while it is null applyRules
    * returns every location unchanged.
    */
   private static OpenMenu openMenu;
   /**
    * One slot per kind ordinal, each holding that kind's rules in priority order or null when it
    * has none. The whole table is null before reload, when rules are disabled, or when no rule
    * loaded, and applyRules then returns its input at once.
    */
   private static ContainerRule[][] rulesByType;
   /**
    * Set once from isSeasonalWindow when the class loads, so it keeps that value even if the date
    * changes while the program runs.
    */
   public static boolean active;
   /**
    * Nine masked strings filled by the static block; decode reads the slot at an index derived
    * from its id.
    */
   private static final String[] encodedStrings;
   /**
    * Cache parallel to encodedStrings; each slot stays null until decode first produces that
    * string.
    */
   private static final String[] decodedStrings;

   static {
      // Nine slots, one for each string the decode calls in this class can ask for.
      String[] strings = new String[9];
      int count = 0;
      // the encoded strings are packed as two blocks of length-prefixed, XOR-masked runs
      int[] mask = {63, 66, 98, 114, 82, 55, 87};
      String packed = "";
      // The first run in a block has a fixed length (19 for the first block); the length of every
      // later run is read from the char right after the previous run.
      int partLength = '\u0013';
      int key = 97;
      boolean lastBlock = false;
      // Starting at -1 lets the pos++ at the top of the loop land on 0 for the first run and step
      // over the length char before each later run.
      int pos = -1;

      // A first block with no text skips the whole loop, leaving every slot null.
      if (packed.length() > 0)
      while (true) {
         pos++;
         char[] chars = packed.substring(pos, pos + partLength).toCharArray();
         int j = 0;

         do {
            // Each char is XORed with the block key combined with the mask entry for its position;
            // for example, with key 97 and j equal to 1 the char is XORed with 97 ^ 66 = 35.
            chars[j] = (char)(chars[j] ^ (key ^ mask[j % 7]));
            j++;
         } while (j < chars.length);

         // Runs are stored in the order they are read, so the n-th run across both blocks becomes
         // slot n.
         strings[count++] = new String(chars).intern();
         // pos now points at the char after the run; if that is still inside the block, the char
         // gives the length of the next run.
         if ((pos += partLength) < packed.length()) {
            partLength = packed.charAt(pos);
         } else if (!lastBlock) {
            packed = "";
            partLength = '\t';
            key = 29;
            pos = -1;
            lastBlock = true;
         } else {
            break;
         }
      }

      encodedStrings = strings;
      decodedStrings = new String[9];
      // Logger3.getClient() is called only here; applyRules reads currentScreen, world and player
      // from this object on every call.
      client = Logger3.getClient();
      openMenu = null;
      rulesByType = null;
      // Evaluated only once, at class load.
      active = isSeasonalWindow();
   }

   /**
    * Returns the texture a matching rule gives for location, or location itself when nothing
    * applies. Only a location whose namespace equals one fixed string and whose path starts with
    * another is considered, and only while the current screen is an AbstractGui and a menu is
    * open. The screen type then selects the kind, and with it whether a block position or an
    * entity is tested.
    */
   public static ResourceLocation applyRules(ResourceLocation location) {
      if (rulesByType == null) {
         return location;
      } else {
         // The screen is read once, so every instanceof check below sees the same object even if
         // the client switches screens meanwhile.
         BaseScreen screen = client.currentScreen;
         // All four conditions must hold; any other location or screen, or a missing menu, returns
         // location as given.
         boolean isInventoryActive = screen instanceof AbstractGui
            && location.getNamespace().equals(decode(-4315, -28967)) && location.getPath().startsWith(decode(-4314, -5961)) && openMenu != null;
         if (!isInventoryActive) {
            return location;
         } else {
            World context = client.world;
            // Without a world there is nothing to test the rules against, so location is returned
            // unchanged.
            if (context == null) {
               return location;
            } else if (screen instanceof CreativeTabScreen) {
               return applyBlockRules(ContainerRule.Kind.CREATIVE, client.player.getPosition(), context, location, screen);
            } else if (screen instanceof EntityPreviewGui) {
               return applyBlockRules(ContainerRule.Kind.INVENTORY, client.player.getPosition(), context, location, screen);
            } else {
               // Block kinds are tried first; a null position, or a screen that matches none of
               // the block types below, falls through to the entity path.
               BlockPos pos = openMenu.getBlockPos();
               if (pos != null) {
                  // The checks run in this fixed order, so a screen that is an instance of several
                  // of these types gets the kind of the first one that matches.
                  if (screen instanceof AnvilScreen) {
                     return applyBlockRules(ContainerRule.Kind.ANVIL, pos, context, location, screen);
                  }
                  if (screen instanceof SlotGridScreen) {
                     return applyBlockRules(ContainerRule.Kind.BEACON, pos, context, location, screen);
                  }
                  if (screen instanceof FurnaceScreen2) {
                     return applyBlockRules(ContainerRule.Kind.BREWING_STAND, pos, context, location, screen);
                  }
                  if (screen instanceof ChestGui) {
                     return applyBlockRules(ContainerRule.Kind.CHEST, pos, context, location, screen);
                  }
                  if (screen instanceof CraftingScreen) {
                     return applyBlockRules(ContainerRule.Kind.CRAFTING, pos, context, location, screen);
                  }
                  if (screen instanceof DispenserScreen) {
                     return applyBlockRules(ContainerRule.Kind.DISPENSER, pos, context, location, screen);
                  }
                  if (screen instanceof ProfileScreen) {
                     return applyBlockRules(ContainerRule.Kind.ENCHANTMENT, pos, context, location, screen);
                  }
                  if (screen instanceof FurnaceScreen) {
                     return applyBlockRules(ContainerRule.Kind.FURNACE, pos, context, location, screen);
                  }
                  if (screen instanceof HopperScreen) {
                     return applyBlockRules(ContainerRule.Kind.HOPPER, pos, context, location, screen);
                  }
               }

               // Reached when the menu has no block position or the screen matched no block type;
               // if there is also no entity, location is kept.
               Entity2 entity = openMenu.getEntity();
               if (entity == null) {
                  return location;
               } else if (screen instanceof PlayerGui) {
                  return applyEntityRules(ContainerRule.Kind.HORSE, entity, context, location);
               } else {
                  // Any screen type not mapped to a kind here leaves the location unchanged.
                  return screen instanceof BookScreen ? applyEntityRules(ContainerRule.Kind.VILLAGER, entity, context, location) : location;
               }
            }
         }
      }
   }

   /**
    * Scans the rules filed under kind and returns the replacement from the first rule whose
    * matchesBlock accepts the position, world and screen. Because reload adds rules from the last
    * pack first, a rule from a pack later in the array wins over one from an earlier pack. A null
    * slot, or no match, returns location.
    */
   private static ResourceLocation applyBlockRules(ContainerRule.Kind kind, BlockPos pos, PropertyAccess context, ResourceLocation location, BaseScreen screen) {
      ContainerRule[] rules = rulesByType[kind.ordinal()];
      if (rules == null) {
         return location;
      } else {
         for (ContainerRule rule : rules) {
            if (rule.matchesBlock(kind, pos, context, screen)) {
               return rule.replaceTexture(location);
            }
         }

         return location;
      }
   }

   /**
    * Runs the same first-match scan as applyBlockRules but tests the menu's entity through
    * matchesEntity, with no screen passed.
    */
   private static ResourceLocation applyEntityRules(ContainerRule.Kind kind, Entity2 entity, PropertyAccess context, ResourceLocation location) {
      ContainerRule[] rules = rulesByType[kind.ordinal()];
      if (rules == null) {
         return location;
      } else {
         for (ContainerRule rule : rules) {
            if (rule.matchesEntity(kind, entity, context)) {
               return rule.replaceTexture(location);
            }
         }

         return location;
      }
   }

   /**
    * Rebuilds the rule table from the current resource packs.
    */
   public static void reload() {
      // The table is cleared first so that, when rules are disabled, applyRules returns every
      // location unchanged instead of still using the previous table.
      rulesByType = null;
      if (ArrayUtils2.isContainerRulesEnabled()) {
         List<List<ContainerRule>> rulesByTypeMut = new ArrayList<>();
         ResourcePack[] packs = ArrayUtils2.getResourcePacks();

         // Walks the packs from last to first, so the rules of the last pack are added, and
         // therefore tried, before those of earlier packs.
         for (int i = packs.length - 1; i >= 0; i--) {
            collectRules(packs[i], rulesByTypeMut);
         }

         // buildRuleTable returns null when no rule was added, and applyRules treats that the same
         // as rules being disabled.
         rulesByType = buildRuleTable(rulesByTypeMut);
      }
   }

   /**
    * Turns the per-kind lists into arrays, in a table sized to every kind, so any kind ordinal is
    * a valid index. Returns null when the outer list is empty, which happens only when addRule
    * never ran.
    */
   private static ContainerRule[][] buildRuleTable(List<List<ContainerRule>> rulesByTypeMut) {
      if (rulesByTypeMut.isEmpty()) {
         return null;
      } else {
         ContainerRule[][] rules = new ContainerRule[ContainerRule.Kind.VALUES.length][];

         for (int i = 0; i < rules.length; i++) {
            // The outer list only grows up to the highest ordinal seen, so kinds past its end and
            // kinds with a null entry get a null slot. For example, if the highest ordinal seen is
            // 3, the list has four entries and slots 4 and up stay null.
            List<ContainerRule> rulesOfType = rulesByTypeMut.size() > i ? rulesByTypeMut.get(i) : null;
            if (rulesOfType != null) {
               rules[i] = rulesOfType.toArray(new ContainerRule[rulesOfType.size()]);
            }
         }

         return rules;
      }
   }

   /**
    * Loads every rule file of one pack and files each valid rule through addRule; a failing file
    * is logged and skipped so the remaining files still load.
    */
   private static void collectRules(ResourcePack pack, List<List<ContainerRule>> rulesByTypeMut) {
      String[] rules = ResourceScanner.findResources(pack, decode(-4316, -9082), decode(-4313, 22489), null);
      // Sorting fixes the order in which the rules of one pack are added, and so which rule wins
      // when several match.
      Arrays.sort(rules);

      for (String rulesPath : rules) {
         ArrayUtils2.debug(decode(-4317, 11646) + rulesPath);

         try {
            InputStream rulesInput = pack.getResourceStream(new ResourceLocation(rulesPath));
            // A missing stream is logged instead of thrown, and the loop moves on to the next
            // path.
            if (rulesInput == null) {
               ArrayUtils2.info(decode(-4320, -25307) + rulesPath);
            } else {
               // OrderedProperties is the Properties container that is filled from the stream and
               // handed to ContainerRule.
               Properties properties = new OrderedProperties();
               properties.load(rulesInput);
               rulesInput.close();
               ContainerRule rule = new ContainerRule(properties, rulesPath);
               // A rule that fails isValid is dropped without being filed.
               if (rule.isValid(rulesPath)) {
                  addRule(rule, rulesByTypeMut);
               }
            }
         } catch (FileNotFoundException e) {
            ArrayUtils2.info(decode(-4319, -21733) + rulesPath);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Appends rule to the list at its kind's ordinal, growing the outer list with null entries
    * until that index exists and creating the inner list on first use, so rules keep the order
    * they were added in. A rule without a kind is logged and not added.
    */
   private static void addRule(ContainerRule rule, List<List<ContainerRule>> rulesByTypeMut) {
      ContainerRule.Kind kind = rule.getKind();
      if (kind == null) {
         logInfo(decode(-4318, -6857) + rule.getKind());
      } else {
         int index = kind.ordinal();

         // For example, a first rule with ordinal 2 on an empty list adds three nulls, and index 2
         // then gets a new list.
         while (rulesByTypeMut.size() <= index) {
            rulesByTypeMut.add(null);
         }

         List<ContainerRule> list = rulesByTypeMut.get(index);
         if (list == null) {
            list = new ArrayList<>();
            rulesByTypeMut.set(index, list);
         }

         list.add(rule);
      }
   }

   public static OpenMenu getOpenMenu() {
      return openMenu;
   }

   /**
    * Stores the menu that applyRules tests against; passing null makes applyRules return every
    * location unchanged.
    */
   public static void setOpenMenu(OpenMenu openMenu0) {
      openMenu = openMenu0;
   }

   /**
    * Calendar field 2 is MONTH, counted from 0, so adding 1 gives 1 to 12, and field 5 is
    * DAY_OF_MONTH. The result is true only in month 12 on days 24 through 26 inclusive, judged in
    * the default time zone of Calendar.getInstance().
    */
   private static boolean isSeasonalWindow() {
      Calendar calendar = Calendar.getInstance();
      if (calendar.get(2) + 1 != 12) {
         return false;
      } else if (calendar.get(5) < 24) {
         return false;
      } else {
         return calendar.get(5) > 26 ? false : true;
      }
   }

   /**
    * Prefixes the message with a fixed decoded string before passing it to ArrayUtils2.info.
    */
   private static void logInfo(String message) {
      ArrayUtils2.info(decode(-4310, 13938) + message);
   }

   /**
    * Hands back the same exception object, untouched.
    */
   private static Exception checked(final Exception e) {
      return e;
   }

   // decodes and caches one of the encoded strings; the first char selects the seed
   private static String decode(int id, int key) {
      // The low 16 bits of id XOR 0xffffef22 give the slot: id -4315 is 0xffffef25, and 0xef25 ^
      // 0xef22 = 7. The nine ids used in this class land on slots 0 to 8, one each.
      int index = (id ^ 0xffffef22) & 0xffff;
      // An empty slot yields an empty result, and nothing is cached for it.
      if (encodedStrings[index] == null) return "";
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int seed;
         // The table maps the low byte of the still-masked first char to a seed; bytes 0 to 254
         // are listed and 255 takes the default.
         switch (chars[0] & 0xff) {
            case 0:
               seed = 197;
               break;
            case 1:
               seed = 158;
               break;
            case 2:
               seed = 110;
               break;
            case 3:
               seed = 129;
               break;
            case 4:
               seed = 123;
               break;
            case 5:
               seed = 206;
               break;
            case 6:
               seed = 71;
               break;
            case 7:
               seed = 34;
               break;
            case 8:
               seed = 83;
               break;
            case 9:
               seed = 128;
               break;
            case 10:
               seed = 141;
               break;
            case 11:
               seed = 172;
               break;
            case 12:
               seed = 221;
               break;
            case 13:
               seed = 29;
               break;
            case 14:
               seed = 143;
               break;
            case 15:
               seed = 180;
               break;
            case 16:
               seed = 15;
               break;
            case 17:
               seed = 133;
               break;
            case 18:
               seed = 190;
               break;
            case 19:
               seed = 89;
               break;
            case 20:
               seed = 147;
               break;
            case 21:
               seed = 193;
               break;
            case 22:
               seed = 112;
               break;
            case 23:
               seed = 163;
               break;
            case 24:
               seed = 157;
               break;
            case 25:
               seed = 30;
               break;
            case 26:
               seed = 36;
               break;
            case 27:
               seed = 11;
               break;
            case 28:
               seed = 228;
               break;
            case 29:
               seed = 56;
               break;
            case 30:
               seed = 186;
               break;
            case 31:
               seed = 23;
               break;
            case 32:
               seed = 242;
               break;
            case 33:
               seed = 61;
               break;
            case 34:
               seed = 198;
               break;
            case 35:
               seed = 122;
               break;
            case 36:
               seed = 178;
               break;
            case 37:
               seed = 140;
               break;
            case 38:
               seed = 231;
               break;
            case 39:
               seed = 96;
               break;
            case 40:
               seed = 45;
               break;
            case 41:
               seed = 132;
               break;
            case 42:
               seed = 7;
               break;
            case 43:
               seed = 121;
               break;
            case 44:
               seed = 148;
               break;
            case 45:
               seed = 176;
               break;
            case 46:
               seed = 90;
               break;
            case 47:
               seed = 196;
               break;
            case 48:
               seed = 191;
               break;
            case 49:
               seed = 98;
               break;
            case 50:
               seed = 220;
               break;
            case 51:
               seed = 43;
               break;
            case 52:
               seed = 14;
               break;
            case 53:
               seed = 155;
               break;
            case 54:
               seed = 126;
               break;
            case 55:
               seed = 82;
               break;
            case 56:
               seed = 104;
               break;
            case 57:
               seed = 40;
               break;
            case 58:
               seed = 179;
               break;
            case 59:
               seed = 130;
               break;
            case 60:
               seed = 151;
               break;
            case 61:
               seed = 53;
               break;
            case 62:
               seed = 47;
               break;
            case 63:
               seed = 243;
               break;
            case 64:
               seed = 229;
               break;
            case 65:
               seed = 37;
               break;
            case 66:
               seed = 49;
               break;
            case 67:
               seed = 10;
               break;
            case 68:
               seed = 137;
               break;
            case 69:
               seed = 32;
               break;
            case 70:
               seed = 55;
               break;
            case 71:
               seed = 173;
               break;
            case 72:
               seed = 204;
               break;
            case 73:
               seed = 177;
               break;
            case 74:
               seed = 241;
               break;
            case 75:
               seed = 94;
               break;
            case 76:
               seed = 52;
               break;
            case 77:
               seed = 192;
               break;
            case 78:
               seed = 238;
               break;
            case 79:
               seed = 100;
               break;
            case 80:
               seed = 22;
               break;
            case 81:
               seed = 25;
               break;
            case 82:
               seed = 106;
               break;
            case 83:
               seed = 230;
               break;
            case 84:
               seed = 227;
               break;
            case 85:
               seed = 234;
               break;
            case 86:
               seed = 135;
               break;
            case 87:
               seed = 226;
               break;
            case 88:
               seed = 166;
               break;
            case 89:
               seed = 202;
               break;
            case 90:
               seed = 200;
               break;
            case 91:
               seed = 185;
               break;
            case 92:
               seed = 107;
               break;
            case 93:
               seed = 169;
               break;
            case 94:
               seed = 9;
               break;
            case 95:
               seed = 86;
               break;
            case 96:
               seed = 152;
               break;
            case 97:
               seed = 174;
               break;
            case 98:
               seed = 255;
               break;
            case 99:
               seed = 99;
               break;
            case 100:
               seed = 77;
               break;
            case 101:
               seed = 54;
               break;
            case 102:
               seed = 21;
               break;
            case 103:
               seed = 57;
               break;
            case 104:
               seed = 134;
               break;
            case 105:
               seed = 142;
               break;
            case 106:
               seed = 150;
               break;
            case 107:
               seed = 81;
               break;
            case 108:
               seed = 212;
               break;
            case 109:
               seed = 35;
               break;
            case 110:
               seed = 248;
               break;
            case 111:
               seed = 59;
               break;
            case 112:
               seed = 103;
               break;
            case 113:
               seed = 76;
               break;
            case 114:
               seed = 201;
               break;
            case 115:
               seed = 124;
               break;
            case 116:
               seed = 116;
               break;
            case 117:
               seed = 24;
               break;
            case 118:
               seed = 181;
               break;
            case 119:
               seed = 87;
               break;
            case 120:
               seed = 13;
               break;
            case 121:
               seed = 240;
               break;
            case 122:
               seed = 239;
               break;
            case 123:
               seed = 216;
               break;
            case 124:
               seed = 115;
               break;
            case 125:
               seed = 182;
               break;
            case 126:
               seed = 205;
               break;
            case 127:
               seed = 223;
               break;
            case 128:
               seed = 84;
               break;
            case 129:
               seed = 109;
               break;
            case 130:
               seed = 125;
               break;
            case 131:
               seed = 175;
               break;
            case 132:
               seed = 113;
               break;
            case 133:
               seed = 18;
               break;
            case 134:
               seed = 91;
               break;
            case 135:
               seed = 19;
               break;
            case 136:
               seed = 249;
               break;
            case 137:
               seed = 184;
               break;
            case 138:
               seed = 101;
               break;
            case 139:
               seed = 93;
               break;
            case 140:
               seed = 114;
               break;
            case 141:
               seed = 44;
               break;
            case 142:
               seed = 50;
               break;
            case 143:
               seed = 246;
               break;
            case 144:
               seed = 79;
               break;
            case 145:
               seed = 161;
               break;
            case 146:
               seed = 253;
               break;
            case 147:
               seed = 70;
               break;
            case 148:
               seed = 213;
               break;
            case 149:
               seed = 0;
               break;
            case 150:
               seed = 58;
               break;
            case 151:
               seed = 68;
               break;
            case 152:
               seed = 75;
               break;
            case 153:
               seed = 65;
               break;
            case 154:
               seed = 209;
               break;
            case 155:
               seed = 64;
               break;
            case 156:
               seed = 27;
               break;
            case 157:
               seed = 119;
               break;
            case 158:
               seed = 67;
               break;
            case 159:
               seed = 154;
               break;
            case 160:
               seed = 20;
               break;
            case 161:
               seed = 235;
               break;
            case 162:
               seed = 8;
               break;
            case 163:
               seed = 117;
               break;
            case 164:
               seed = 105;
               break;
            case 165:
               seed = 17;
               break;
            case 166:
               seed = 3;
               break;
            case 167:
               seed = 66;
               break;
            case 168:
               seed = 171;
               break;
            case 169:
               seed = 6;
               break;
            case 170:
               seed = 162;
               break;
            case 171:
               seed = 168;
               break;
            case 172:
               seed = 63;
               break;
            case 173:
               seed = 88;
               break;
            case 174:
               seed = 233;
               break;
            case 175:
               seed = 237;
               break;
            case 176:
               seed = 219;
               break;
            case 177:
               seed = 156;
               break;
            case 178:
               seed = 16;
               break;
            case 179:
               seed = 225;
               break;
            case 180:
               seed = 111;
               break;
            case 181:
               seed = 42;
               break;
            case 182:
               seed = 188;
               break;
            case 183:
               seed = 127;
               break;
            case 184:
               seed = 120;
               break;
            case 185:
               seed = 247;
               break;
            case 186:
               seed = 183;
               break;
            case 187:
               seed = 31;
               break;
            case 188:
               seed = 170;
               break;
            case 189:
               seed = 74;
               break;
            case 190:
               seed = 194;
               break;
            case 191:
               seed = 146;
               break;
            case 192:
               seed = 138;
               break;
            case 193:
               seed = 252;
               break;
            case 194:
               seed = 62;
               break;
            case 195:
               seed = 203;
               break;
            case 196:
               seed = 153;
               break;
            case 197:
               seed = 167;
               break;
            case 198:
               seed = 159;
               break;
            case 199:
               seed = 131;
               break;
            case 200:
               seed = 139;
               break;
            case 201:
               seed = 160;
               break;
            case 202:
               seed = 210;
               break;
            case 203:
               seed = 214;
               break;
            case 204:
               seed = 108;
               break;
            case 205:
               seed = 60;
               break;
            case 206:
               seed = 85;
               break;
            case 207:
               seed = 28;
               break;
            case 208:
               seed = 72;
               break;
            case 209:
               seed = 46;
               break;
            case 210:
               seed = 144;
               break;
            case 211:
               seed = 2;
               break;
            case 212:
               seed = 136;
               break;
            case 213:
               seed = 92;
               break;
            case 214:
               seed = 199;
               break;
            case 215:
               seed = 224;
               break;
            case 216:
               seed = 102;
               break;
            case 217:
               seed = 211;
               break;
            case 218:
               seed = 5;
               break;
            case 219:
               seed = 97;
               break;
            case 220:
               seed = 251;
               break;
            case 221:
               seed = 95;
               break;
            case 222:
               seed = 73;
               break;
            case 223:
               seed = 78;
               break;
            case 224:
               seed = 218;
               break;
            case 225:
               seed = 149;
               break;
            case 226:
               seed = 207;
               break;
            case 227:
               seed = 232;
               break;
            case 228:
               seed = 236;
               break;
            case 229:
               seed = 208;
               break;
            case 230:
               seed = 250;
               break;
            case 231:
               seed = 189;
               break;
            case 232:
               seed = 48;
               break;
            case 233:
               seed = 195;
               break;
            case 234:
               seed = 217;
               break;
            case 235:
               seed = 244;
               break;
            case 236:
               seed = 80;
               break;
            case 237:
               seed = 38;
               break;
            case 238:
               seed = 1;
               break;
            case 239:
               seed = 222;
               break;
            case 240:
               seed = 4;
               break;
            case 241:
               seed = 164;
               break;
            case 242:
               seed = 33;
               break;
            case 243:
               seed = 145;
               break;
            case 244:
               seed = 39;
               break;
            case 245:
               seed = 51;
               break;
            case 246:
               seed = 12;
               break;
            case 247:
               seed = 118;
               break;
            case 248:
               seed = 69;
               break;
            case 249:
               seed = 41;
               break;
            case 250:
               seed = 245;
               break;
            case 251:
               seed = 215;
               break;
            case 252:
               seed = 254;
               break;
            case 253:
               seed = 165;
               break;
            case 254:
               seed = 187;
               break;
            default:
               seed = 26;
         }

         // The low byte of key, minus the seed and wrapped into 0 to 255, starts the key for even
         // positions. For example, key 13938 is 0x3672, so its low byte is 114, and with seed 120
         // the start is 114 - 120 + 256 = 250.
         int evenKey = (key & 0xff) - seed;
         if (evenKey < 0) {
            evenKey += 256;
         }

         // The second byte of key, wrapped the same way, starts the key for odd positions; for key
         // 13938 that byte is 54 (0x36).
         int oddKey = ((key & 0xffff) >>> 8) - seed;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions use two independent key streams. After each char is unmasked,
         // the key of its stream is rotated right by 3 within 8 bits and XORed with the unmasked
         // char, so each char's key depends on all earlier chars of the same parity and the chars
         // must be processed in order. The first char is unmasked too, although its raw value
         // already chose the seed.
         for (int i = 0; i < chars.length; i++) {
            if (i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         // The result is interned and stored, so later calls for the same slot return the cached
         // string without redoing the work.
         decodedStrings[index] = new String(chars).intern();
      }

      return decodedStrings[index];
   }
}
