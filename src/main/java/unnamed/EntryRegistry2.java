/*
 * Rebuilds two class-keyed renderer maps, the render dispatcher's and the one held by
 * Registry4.instance, from copies taken the first time each map is fetched. When ArrayUtils2
 * reports it is enabled, it then reads one JSON resource per name listed by ContentFactories and
 * adds the renderers built from it. Each resource flows through loadEntry, parseEntry, buildEntry
 * and applyAll/applyOne: the descriptor's parts are grafted onto named pieces of a fresh handle
 * from the matching factory, which then wraps the handle in a renderer tagged with its class.
 * Whatever the maps hold on the first call becomes the state every later call restores. Log and
 * exception texts come from decodeString's cached table.
 */
package unnamed;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EntryRegistry2
{
   /**
    * Set by register when at least one loaded entry has a non-null type, even if that entry is
    * then only warned about. It is reset to false at the start of every register call.
    */
   private static boolean ready = false;
   /**
    * Copy of the dispatcher's renderer map, taken on the first non-null fetch in getRegistry and
    * never refreshed. register restores the live map to this copy each time.
    */
   private static Map<Class, EntityRendererBase> snapshot;
   /**
    * Copy of Registry4.instance's renderer map, taken on the first getDefaults call and used the
    * same way as snapshot.
    */
   private static Map<Class, AbstractRenderer> defaults;

   // Restores the original renderer maps, then loads the custom entries when enabled
   public static void register()
   {
      // Both getters run before either null check, so the first call records both snapshots
      // whenever the underlying maps exist.
      Map registry = getRegistry();
      Map defaultMap = getDefaults();

      if (registry == null)
      {
         ArrayUtils2.warn(decodeString(-30722, -27482));
         return;
      }

      if (defaultMap == null)
      {
         ArrayUtils2.warn(decodeString(-30721, 15110));
         return;
      }

      // The live maps are emptied and refilled from the snapshots, so entries added by an earlier
      // call disappear before new ones are loaded. Calling register twice therefore does not stack
      // custom renderers.
      ready = false;
      registry.clear();
      defaultMap.clear();
      registry.putAll(snapshot);
      defaultMap.putAll(defaults);

      // When disabled, the maps stay at their restored snapshot state and ready stays false.
      if (ArrayUtils2.isEnabled())
      {
         ResourceLocation[] locations = collectEntries();

         for (int i = 0; i < locations.length; ++i)
         {
            ResourceLocation location = locations[i];
            ArrayUtils2.debug(decodeString(-30724, -2442) + location.getPath());
            // loadEntry returns null on any read or parse failure, so one bad resource is skipped
            // and the loop continues with the next.
            Renderer entry = loadEntry(location);

            if (entry != null)
            {
               Class type = entry.getType();

               // An entry without a type cannot be keyed and is dropped without a message.
               if (type != null)
               {
                  // An entry matching both types lands only in the dispatcher map, because this
                  // branch is tested first. For a type already present, put replaces the snapshot
                  // renderer, and a later resource for the same type overwrites an earlier one.
                  if (entry instanceof EntityRendererBase)
                  {
                     registry.put(type, (EntityRendererBase)entry);
                  }
                  else if (entry instanceof AbstractRenderer)
                  {
                     defaultMap.put(type, (AbstractRenderer)entry);
                  }
                  else
                  {
                     ArrayUtils2.warn(decodeString(-30735, 6025) + entry.getClass().getName());
                  }

                  // This is reached for every non-null type, including the warning branch above,
                  // so ready means an entry was handled, not necessarily stored.
                  ready = true;
               }
            }
         }
      }
   }

   /**
    * Returns the dispatcher's live map, not a copy, so register's edits change what the dispatcher
    * uses. A null map yields null, which register treats as a reason to stop. The snapshot is
    * taken at most once, on the first call that sees a non-null map.
    */
   private static Map<Class, EntityRendererBase> getRegistry()
   {
      EntityRenderDispatcher dispatcher = GameClient.getInstance().getRenderManager();
      Map renderers = dispatcher.getRendererMap();

      if (renderers == null)
      {
         return null;
      }
      else
      {
         if (snapshot == null)
         {
            snapshot = new HashMap(renderers);
         }

         return renderers;
      }
   }

   /**
    * Returns Registry4.instance's live renderer map and records a copy of it on the first call.
    * Unlike getRegistry, it applies no null check to the map.
    */
   private static Map<Class, AbstractRenderer> getDefaults()
   {
      Map renderers = Registry4.instance.renderers;

      if (defaults == null)
      {
         defaults = new HashMap(renderers);
      }

      return renderers;
   }

   /**
    * Turns every name from ContentFactories into prefix + name + suffix and keeps the locations
    * that ArrayUtils2 reports as existing resources, in the same order as the names. No names, or
    * no matching resources, give an empty array, and register's loop then does nothing.
    */
   private static ResourceLocation[] collectEntries()
   {
      String prefix = decodeString(-30732, 22842);
      String suffix = decodeString(-30731, -5127);
      List list = new ArrayList();
      String[] names = ContentFactories.getNames();

      for (int i = 0; i < names.length; ++i)
      {
         String name = names[i];
         String path = prefix + name + suffix;
         ResourceLocation location = new ResourceLocation(path);

         if (ArrayUtils2.hasResource(location))
         {
            list.add(location);
         }
      }

      // A presized array is passed so toArray fills it and returns it with the ResourceLocation
      // element type the cast needs.
      return (ResourceLocation[])list.toArray(new ResourceLocation[list.size()]);
   }

   /**
    * Reads and parses one resource and returns null on failure instead of propagating.
    * JsonParseException also covers the failures raised by checkNotNull and buildEntry, so a
    * missing factory or type is logged here. IOException and JsonParseException are logged with
    * class name and message; any other exception is printed with its stack trace.
    */
   private static Renderer loadEntry(ResourceLocation location)
   {
      try
      {
         JsonObject json = ModelLoader.readJson(location);
         return parseEntry(json, location.getPath());
      }
      catch (IOException e)
      {
         ArrayUtils2.error("" + e.getClass().getName() + decodeString(-30727, -21187) + e.getMessage());
      }
      catch (JsonParseException e)
      {
         ArrayUtils2.error("" + e.getClass().getName() + decodeString(-30733, 10060) + e.getMessage());
      }
      catch (Exception e)
      {
         e.printStackTrace();
      }

      return null;
   }

   /**
    * Loads the descriptor, looks up the factory by the descriptor's name and requires both the
    * factory and its type, failing with a JsonParseException that carries the name. The type is
    * stamped onto the built entry so register can use it as the map key. A null from buildEntry
    * passes through unchanged.
    */
   private static Renderer parseEntry(JsonObject json, String path)
   {
      SlotDescriptor descriptor = ModelLoader.loadModel(json, path);
      String name = descriptor.getName();
      ContentFactory factory = ContentFactories.byName(name);
      checkNotNull(factory, decodeString(-30728, 31101) + name);
      Class type = factory.getType();
      checkNotNull(type, decodeString(-30730, 2652) + name);
      Renderer entry = buildEntry(factory, descriptor);

      if (entry == null)
      {
         return null;
      }
      else
      {
         entry.setType(type);
         return entry;
      }
   }

   /**
    * Creates a fresh handle from the factory, grafts every part onto it and asks the factory to
    * wrap the handle at the chosen scale. A missing handle or a failed part returns null without
    * an exception. A factory that cannot wrap the finished handle raises a JsonParseException
    * naming the factory and its class.
    */
   private static Renderer buildEntry(ContentFactory factory, SlotDescriptor descriptor)
   {
      ResourceLocation icon = descriptor.getIcon();
      Part[] parts = descriptor.getParts();
      float weight = descriptor.getWeight();

      // A negative weight falls back to the factory's own scale. For example, weight -1.0 with a
      // factory scale of 0.5 gives 0.5, while 0.0 is kept as 0.0.
      if (weight < 0.0F)
      {
         weight = factory.getScale();
      }

      ArmorModel handle = factory.createHandle();

      if (handle == null)
      {
         return null;
      }
      else
      {
         // One context is shared across all parts. applyOne sets its current model and target
         // before each rule check, so the values seen by a rule chain are those of the part being
         // checked.
         ApplyContext context = new ApplyContext(factory, handle, parts);

         if (!applyAll(factory, handle, parts, context))
         {
            return null;
         }
         else
         {
            Renderer entry = factory.createScaledEntry(handle, weight);

            if (entry == null)
            {
               throw new JsonParseException(decodeString(-30736, 12563) + factory.getName() + decodeString(-30723, -19426) + factory.getClass().getName());
            }
            else
            {
               // The icon is optional; without one the entry keeps whatever model the factory gave
               // it.
               if (icon != null)
               {
                  entry.setModel(icon);
               }

               return entry;
            }
         }
      }
   }

   /**
    * Applies the parts in array order and stops at the first failure. Parts applied before it have
    * already changed the handle, but buildEntry then discards that handle. An empty parts array
    * succeeds.
    */
   private static boolean applyAll(ContentFactory factory, ArmorModel handle, Part[] parts, ApplyContext context)
   {
      for (int i = 0; i < parts.length; ++i)
      {
         Part part = parts[i];

         if (!applyOne(factory, handle, part, context))
         {
            return false;
         }
      }

      return true;
   }

   /**
    * Finds the handle's piece named by the part and attaches the part's model to it. Unless the
    * part is marked as append, the piece is first stripped of its cubes, overlay boxes and any
    * children that are not themselves pieces of the handle. When the part has a rule chain, every
    * rule must accept the context, and the chain then becomes the model's animation.
    */
   private static boolean applyOne(ContentFactory factory, ArmorModel handle, Part part, ApplyContext context)
   {
      String partName = part.getPartName();
      ModelRenderer2 target = factory.createEntry(handle, partName);

      if (target == null)
      {
         // An unknown piece name fails the whole entry, since applyAll stops and buildEntry
         // returns null.
         ArrayUtils2.warn(decodeString(-30734, 32351) + partName + decodeString(-30729, 14909) + handle);
         return false;
      }
      else
      {
         // In replace mode, the piece's own geometry is removed so the attached model stands in
         // for it. The null checks allow pieces whose lists were never created.
         if (!part.isAppend())
         {
            if (target.cubeList != null)
            {
               target.cubeList.clear();
            }

            if (target.overlayBoxes != null)
            {
               target.overlayBoxes.clear();
            }

            if (target.childModels != null)
            {
               // Keep only the children that are parts of the handle itself
               ModelRenderer2[] handleParts = factory.createEntries(handle);
               // An identity set compares children by reference, so a child equal to a handle
               // piece under equals but a different object is still removed. Nested pieces of the
               // handle stay attached to their parent.
               Set known = Collections.newSetFromMap(new IdentityHashMap());
               known.addAll(Arrays.asList(handleParts));
               // The iterator's remove is used so children can be dropped while walking the list
               // without a ConcurrentModificationException.
               Iterator iterator = target.childModels.iterator();

               while (iterator.hasNext())
               {
                  ModelRenderer2 child = (ModelRenderer2)iterator.next();

                  if (!known.contains(child))
                  {
                     iterator.remove();
                  }
               }
            }
         }

         // The model is attached before the rules are checked, so a failed check leaves it
         // attached to this handle, which is then discarded with the rest of the entry.
         target.addChild(part.getModel());
         RuleChain rules = part.getRuleChain();

         if (rules == null)
         {
            return true;
         }
         else
         {
            // The context is updated just before the check because it is shared. A rule sees the
            // model and piece of the current part, not those of an earlier one.
            context.setCurrentModel(part.getModel());
            context.setTargetPart(target);

            if (!rules.allMatch(context))
            {
               return false;
            }
            else
            {
               // The chain is stored on the model only after it has accepted the context.
               part.getModel().setAnimation(rules);
               return true;
            }
         }
      }
   }

   /**
    * Reports a missing required value as a JsonParseException, so loadEntry logs it like any other
    * malformed resource.
    */
   private static void checkNotNull(Object value, String message)
   {
      if (value == null)
      {
         throw new JsonParseException(message);
      }
   }

   /**
    * Reads the flag that register last left, which is false before the first call.
    */
   public static boolean isReady()
   {
      return ready;
   }

   /**
    * Parallel to decodedStrings by index. A null slot makes decodeString return an empty string.
    */
   private static final String[] encodedStrings;
   /**
    * Lazily filled cache: each slot is decoded once, on first request, then returned as is.
    */
   private static final String[] decodedStrings;

   // Decodes the table entry selected by id, caching the result
   private static String decodeString(int id, int seed)
   {
      // The id's low 16 bits are XORed with 0x87F4 to give the slot. For example, -30722 is
      // 0xFFFF87FE, and 0x87FE ^ 0x87F4 = 10; -30721 gives 11. The slot must lie within the 14
      // entries the table holds.
      int index = (id ^ 0xFFFF87F4) & 0xFFFF;

      if (encodedStrings[index] == null)
      {
         return "";
      }

      if (decodedStrings[index] == null)
      {
         char[] chars = encodedStrings[index].toCharArray();
         int key;

         // The low byte of the first stored char picks a base key from a fixed table. Bytes 0 to
         // 254 have their own case, and 255 falls to the default.
         switch (chars[0] & 255)
         {
            case 0:
               key = 126;
               break;
            case 1:
               key = 226;
               break;
            case 2:
               key = 243;
               break;
            case 3:
               key = 156;
               break;
            case 4:
               key = 222;
               break;
            case 5:
               key = 238;
               break;
            case 6:
               key = 2;
               break;
            case 7:
               key = 42;
               break;
            case 8:
               key = 77;
               break;
            case 9:
               key = 206;
               break;
            case 10:
               key = 221;
               break;
            case 11:
               key = 138;
               break;
            case 12:
               key = 115;
               break;
            case 13:
               key = 61;
               break;
            case 14:
               key = 102;
               break;
            case 15:
               key = 14;
               break;
            case 16:
               key = 66;
               break;
            case 17:
               key = 211;
               break;
            case 18:
               key = 92;
               break;
            case 19:
               key = 24;
               break;
            case 20:
               key = 27;
               break;
            case 21:
               key = 236;
               break;
            case 22:
               key = 176;
               break;
            case 23:
               key = 81;
               break;
            case 24:
               key = 230;
               break;
            case 25:
               key = 197;
               break;
            case 26:
               key = 158;
               break;
            case 27:
               key = 11;
               break;
            case 28:
               key = 125;
               break;
            case 29:
               key = 154;
               break;
            case 30:
               key = 187;
               break;
            case 31:
               key = 10;
               break;
            case 32:
               key = 23;
               break;
            case 33:
               key = 183;
               break;
            case 34:
               key = 6;
               break;
            case 35:
               key = 49;
               break;
            case 36:
               key = 100;
               break;
            case 37:
               key = 99;
               break;
            case 38:
               key = 233;
               break;
            case 39:
               key = 159;
               break;
            case 40:
               key = 155;
               break;
            case 41:
               key = 144;
               break;
            case 42:
               key = 60;
               break;
            case 43:
               key = 94;
               break;
            case 44:
               key = 73;
               break;
            case 45:
               key = 218;
               break;
            case 46:
               key = 37;
               break;
            case 47:
               key = 148;
               break;
            case 48:
               key = 241;
               break;
            case 49:
               key = 29;
               break;
            case 50:
               key = 178;
               break;
            case 51:
               key = 134;
               break;
            case 52:
               key = 116;
               break;
            case 53:
               key = 165;
               break;
            case 54:
               key = 141;
               break;
            case 55:
               key = 207;
               break;
            case 56:
               key = 41;
               break;
            case 57:
               key = 111;
               break;
            case 58:
               key = 152;
               break;
            case 59:
               key = 224;
               break;
            case 60:
               key = 175;
               break;
            case 61:
               key = 255;
               break;
            case 62:
               key = 7;
               break;
            case 63:
               key = 1;
               break;
            case 64:
               key = 180;
               break;
            case 65:
               key = 131;
               break;
            case 66:
               key = 214;
               break;
            case 67:
               key = 195;
               break;
            case 68:
               key = 135;
               break;
            case 69:
               key = 70;
               break;
            case 70:
               key = 121;
               break;
            case 71:
               key = 65;
               break;
            case 72:
               key = 104;
               break;
            case 73:
               key = 248;
               break;
            case 74:
               key = 163;
               break;
            case 75:
               key = 205;
               break;
            case 76:
               key = 12;
               break;
            case 77:
               key = 182;
               break;
            case 78:
               key = 83;
               break;
            case 79:
               key = 75;
               break;
            case 80:
               key = 137;
               break;
            case 81:
               key = 133;
               break;
            case 82:
               key = 164;
               break;
            case 83:
               key = 132;
               break;
            case 84:
               key = 213;
               break;
            case 85:
               key = 103;
               break;
            case 86:
               key = 210;
               break;
            case 87:
               key = 216;
               break;
            case 88:
               key = 79;
               break;
            case 89:
               key = 179;
               break;
            case 90:
               key = 173;
               break;
            case 91:
               key = 85;
               break;
            case 92:
               key = 184;
               break;
            case 93:
               key = 46;
               break;
            case 94:
               key = 177;
               break;
            case 95:
               key = 232;
               break;
            case 96:
               key = 44;
               break;
            case 97:
               key = 231;
               break;
            case 98:
               key = 0;
               break;
            case 99:
               key = 86;
               break;
            case 100:
               key = 50;
               break;
            case 101:
               key = 89;
               break;
            case 102:
               key = 45;
               break;
            case 103:
               key = 98;
               break;
            case 104:
               key = 108;
               break;
            case 105:
               key = 15;
               break;
            case 106:
               key = 68;
               break;
            case 107:
               key = 149;
               break;
            case 108:
               key = 247;
               break;
            case 109:
               key = 58;
               break;
            case 110:
               key = 223;
               break;
            case 111:
               key = 201;
               break;
            case 112:
               key = 20;
               break;
            case 113:
               key = 192;
               break;
            case 114:
               key = 130;
               break;
            case 115:
               key = 225;
               break;
            case 116:
               key = 120;
               break;
            case 117:
               key = 62;
               break;
            case 118:
               key = 5;
               break;
            case 119:
               key = 199;
               break;
            case 120:
               key = 245;
               break;
            case 121:
               key = 114;
               break;
            case 122:
               key = 166;
               break;
            case 123:
               key = 110;
               break;
            case 124:
               key = 43;
               break;
            case 125:
               key = 234;
               break;
            case 126:
               key = 191;
               break;
            case 127:
               key = 157;
               break;
            case 128:
               key = 169;
               break;
            case 129:
               key = 17;
               break;
            case 130:
               key = 26;
               break;
            case 131:
               key = 97;
               break;
            case 132:
               key = 127;
               break;
            case 133:
               key = 52;
               break;
            case 134:
               key = 212;
               break;
            case 135:
               key = 235;
               break;
            case 136:
               key = 252;
               break;
            case 137:
               key = 9;
               break;
            case 138:
               key = 161;
               break;
            case 139:
               key = 249;
               break;
            case 140:
               key = 229;
               break;
            case 141:
               key = 181;
               break;
            case 142:
               key = 124;
               break;
            case 143:
               key = 122;
               break;
            case 144:
               key = 38;
               break;
            case 145:
               key = 185;
               break;
            case 146:
               key = 33;
               break;
            case 147:
               key = 198;
               break;
            case 148:
               key = 217;
               break;
            case 149:
               key = 39;
               break;
            case 150:
               key = 48;
               break;
            case 151:
               key = 250;
               break;
            case 152:
               key = 143;
               break;
            case 153:
               key = 90;
               break;
            case 154:
               key = 160;
               break;
            case 155:
               key = 36;
               break;
            case 156:
               key = 71;
               break;
            case 157:
               key = 109;
               break;
            case 158:
               key = 84;
               break;
            case 159:
               key = 119;
               break;
            case 160:
               key = 123;
               break;
            case 161:
               key = 78;
               break;
            case 162:
               key = 193;
               break;
            case 163:
               key = 113;
               break;
            case 164:
               key = 101;
               break;
            case 165:
               key = 171;
               break;
            case 166:
               key = 172;
               break;
            case 167:
               key = 204;
               break;
            case 168:
               key = 59;
               break;
            case 169:
               key = 194;
               break;
            case 170:
               key = 87;
               break;
            case 171:
               key = 54;
               break;
            case 172:
               key = 147;
               break;
            case 173:
               key = 8;
               break;
            case 174:
               key = 63;
               break;
            case 175:
               key = 167;
               break;
            case 176:
               key = 30;
               break;
            case 177:
               key = 153;
               break;
            case 178:
               key = 215;
               break;
            case 179:
               key = 4;
               break;
            case 180:
               key = 186;
               break;
            case 181:
               key = 96;
               break;
            case 182:
               key = 237;
               break;
            case 183:
               key = 140;
               break;
            case 184:
               key = 146;
               break;
            case 185:
               key = 174;
               break;
            case 186:
               key = 35;
               break;
            case 187:
               key = 82;
               break;
            case 188:
               key = 112;
               break;
            case 189:
               key = 34;
               break;
            case 190:
               key = 21;
               break;
            case 191:
               key = 254;
               break;
            case 192:
               key = 13;
               break;
            case 193:
               key = 91;
               break;
            case 194:
               key = 242;
               break;
            case 195:
               key = 74;
               break;
            case 196:
               key = 240;
               break;
            case 197:
               key = 209;
               break;
            case 198:
               key = 142;
               break;
            case 199:
               key = 246;
               break;
            case 200:
               key = 202;
               break;
            case 201:
               key = 139;
               break;
            case 202:
               key = 40;
               break;
            case 203:
               key = 251;
               break;
            case 204:
               key = 244;
               break;
            case 205:
               key = 31;
               break;
            case 206:
               key = 128;
               break;
            case 207:
               key = 67;
               break;
            case 208:
               key = 25;
               break;
            case 209:
               key = 203;
               break;
            case 210:
               key = 80;
               break;
            case 211:
               key = 3;
               break;
            case 212:
               key = 220;
               break;
            case 213:
               key = 168;
               break;
            case 214:
               key = 145;
               break;
            case 215:
               key = 190;
               break;
            case 216:
               key = 106;
               break;
            case 217:
               key = 57;
               break;
            case 218:
               key = 189;
               break;
            case 219:
               key = 107;
               break;
            case 220:
               key = 239;
               break;
            case 221:
               key = 253;
               break;
            case 222:
               key = 105;
               break;
            case 223:
               key = 117;
               break;
            case 224:
               key = 219;
               break;
            case 225:
               key = 228;
               break;
            case 226:
               key = 227;
               break;
            case 227:
               key = 93;
               break;
            case 228:
               key = 69;
               break;
            case 229:
               key = 129;
               break;
            case 230:
               key = 136;
               break;
            case 231:
               key = 151;
               break;
            case 232:
               key = 28;
               break;
            case 233:
               key = 16;
               break;
            case 234:
               key = 188;
               break;
            case 235:
               key = 32;
               break;
            case 236:
               key = 95;
               break;
            case 237:
               key = 64;
               break;
            case 238:
               key = 18;
               break;
            case 239:
               key = 19;
               break;
            case 240:
               key = 47;
               break;
            case 241:
               key = 55;
               break;
            case 242:
               key = 22;
               break;
            case 243:
               key = 170;
               break;
            case 244:
               key = 196;
               break;
            case 245:
               key = 118;
               break;
            case 246:
               key = 76;
               break;
            case 247:
               key = 88;
               break;
            case 248:
               key = 53;
               break;
            case 249:
               key = 51;
               break;
            case 250:
               key = 56;
               break;
            case 251:
               key = 72;
               break;
            case 252:
               key = 200;
               break;
            case 253:
               key = 150;
               break;
            case 254:
               key = 208;
               break;
            default:
               key = 162;
               break;
         }

         // Each seed byte is offset by the base key and wrapped into 0..255. For example, low byte
         // 6 with base key 10 gives -4, which becomes 252. The low byte drives even positions and
         // the next byte drives odd ones.
         int evenKey = (seed & 255) - key;

         if (evenKey < 0)
         {
            evenKey += 256;
         }

         int oddKey = ((seed & 65535) >>> 8) - key;

         if (oddKey < 0)
         {
            oddKey += 256;
         }

         // Even and odd positions use separate running keys, and each key evolves independently.
         for (int i = 0; i < chars.length; ++i)
         {
            if (i % 2 == 0)
            {
               chars[i] = (char)(chars[i] ^ evenKey);
               // After each char, the key is rotated right by 3 within 8 bits and XORed with the
               // char just produced. Every later char at that parity therefore depends on the
               // earlier output, so chars must be processed in order from the start.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
            }
            else
            {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
            }
         }

         // The result is interned and cached, so repeated calls for the same slot return the same
         // String instance without decoding again.
         decodedStrings[index] = new String(chars).intern();
      }

      return decodedStrings[index];
   }

   /**
    * Fills encodedStrings by unmasking chunks from up to two blobs, each with its own key and
    * first chunk length. The second blob starts with chunk length 18 and key 91.
    */
   static
   {
      // The array has room for 14 strings, matching decodedStrings. Chunks beyond that would
      // overflow it.
      String[] strings = new String[14];
      int count = 0;
      String blob = "";
      int blobLength = "".length();
      int chunkLength = 13;
      int position = -1;
      int key = 80;
      boolean lastBlob = false;

      // Each blob holds length-prefixed chunks, each masked with the blob's key
      if (blobLength > 0)
      while (true)
      {
         // Position starts at -1 and the first increment moves it to 0. On later rounds, the
         // increment steps past the length char read at the end of the previous chunk.
         ++position;
         char[] chars = blob.substring(position, position + chunkLength).toCharArray();
         int i = 0;

         do
         {
            int mask;

            // The mask cycles through seven values by position within the chunk and is combined
            // with the blob's key, so the same stored char can unmask differently at different
            // offsets.
            switch (i % 7)
            {
               case 0:
                  mask = 33;
                  break;
               case 1:
                  mask = 33;
                  break;
               case 2:
                  mask = 111;
                  break;
               case 3:
                  mask = 116;
                  break;
               case 4:
                  mask = 61;
                  break;
               case 5:
                  mask = 88;
                  break;
               default:
                  mask = 115;
                  break;
            }

            chars[i] = (char)(chars[i] ^ (key ^ mask));
            ++i;
         }
         while (i < chars.length);

         strings[count++] = new String(chars).intern();

         // After a chunk, the char at the new position holds the next chunk's length. When the
         // blob is used up, either the loop ends after the second blob or its state switches to
         // the second blob.
         if ((position += chunkLength) < blobLength)
         {
            chunkLength = blob.charAt(position);
         }
         else if (lastBlob)
         {
            break;
         }
         else
         {
            blob = "";
            blobLength = "".length();
            chunkLength = 18;
            position = -1;
            key = 91;
            lastBlob = true;
         }
      }

      // The two arrays are assigned only after all chunks are read. decodedStrings starts empty
      // and is filled by decodeString.
      encodedStrings = strings;
      decodedStrings = new String[14];
   }
}
