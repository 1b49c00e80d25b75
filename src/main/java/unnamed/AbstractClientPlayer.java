/*
 * Client-side player entity that works out its skin, cape, model name, spectator state and
 * field-of-view factor. It prefers the server's per-player info entry and falls back to defaults
 * derived from the player's UUID when no entry exists. Most methods first read
 * BlockPos.getFlags(); the ordinary branches run when it returns null, and a non-null result skips
 * most fallbacks, caching and clamping. Skin lookup combines a texture cached from outside through
 * setSkin, a refresh deadline consumed by getSkin, and the lazily cached NetworkPlayerInfo from
 * getPlayerInfo. Texture paths and formats are kept as encoded strings, unpacked in the static
 * initializer and decoded on demand by decryptString.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.io.File;
import java.util.Random;

/**
 * Abstract base for client-side players; it adds no abstract methods of its own, and subclasses
 * inherit the skin and field-of-view logic below.
 */
public abstract class AbstractClientPlayer extends EntityPlayer {
   /**
    * Info entry filled lazily by getPlayerInfo from the net handler; it stays null until the
    * handler has an entry for this UUID, so the lookup is retried on every call until one appears.
    */
   private NetworkPlayerInfo playerInfo;
   /**
    * Texture set from outside through setSkin; for players other than the local one, getSkin
    * returns it ahead of the info entry's skin.
    */
   private ResourceLocation skin = null;
   /**
    * Deadline in epoch milliseconds; zero means no refresh is pending. Once the clock passes it,
    * getSkin calls PlayerSkins.refresh and resets it to zero, so each deadline triggers at most
    * one refresh.
    */
   private long skinExpireTime = 0L;
   /**
    * Only consulted by isSkinDefault, and only when getSkin returned the cached skin field itself.
    */
   private boolean useDefaultSkin = false;
   /**
    * Profile name, passed through StringUtil.clean when it is non-null and non-empty; otherwise it
    * keeps the raw value, which may be null or empty.
    */
   private String playerName;
   /**
    * Built at the very end of the static initializer, because decryptString needs both string
    * tables assigned first.
    */
   private static final ResourceLocation DEFAULT_SKIN;
   /**
    * Used once, in the constructor, to draw skinVariant.
    */
   Random random;
   /**
    * Drawn by nextInt(10), so it lies in 0..9; getSkin uses it to choose the local player's fixed
    * texture.
    */
   int skinVariant;
   /**
    * Thirteen encoded entries filled by the static initializer; decryptString indexes them and
    * returns an empty string for a null slot.
    */
   private static final String[] encryptedStrings;
   /**
    * Per-index cache of decoded strings, parallel to encryptedStrings; a slot stays null until
    * decryptString first decodes it.
    */
   private static final String[] decryptedStrings;

   /**
    * The order here matters: name cleanup and skin loading must finish before the player is
    * registered. When getFlags returns null, PlayerSkins.load runs whether the name is null, empty
    * or valid. When getFlags returns non-null, loading is skipped, and registration with
    * PlayerTracker always happens last.
    */
   public AbstractClientPlayer(World world, GameProfile profile) {
      super(world, profile);
      String[] flags = BlockPos.getFlags();
      this.playerName = null;
      this.random = new Random();
      label45: {
         label46: {
            try {
               // The variant is drawn before the name is read, so every instance gets one even if
               // skin loading is later skipped.
               this.skinVariant = this.random.nextInt(10);
               this.playerName = profile.getName();
               // A non-null flags array jumps past PlayerSkins.load straight to registration,
               // leaving the raw profile name uncleaned.
               if (flags != null) {
                  break label45;
               }

               // A null name skips cleanup but still falls through to PlayerSkins.load, so loading
               // never depends on the name being present.
               if (this.playerName == null) {
                  break label46;
               }
            } catch (WrappedException e) {
               throw passThrough(e);
            }

            try {
               if (flags != null) {
                  break label45;
               }

               // An empty name is treated like a null one: no cleanup, but skins are still loaded.
               if (this.playerName.isEmpty()) {
                  break label46;
               }

               // Only a non-empty name reaches StringUtil.clean; the result replaces the raw
               // profile name that getPlayerName returns.
               this.playerName = StringUtil.clean(this.playerName);
            } catch (WrappedException e) {
               throw passThrough(e);
            }
         }

         // Reached on every path that does not break out of the outer block, so it runs for null,
         // empty and cleaned names alike.
         PlayerSkins.load(this);
      }

      // Runs on every path, after skins are loaded.
      PlayerTracker.register(this);
   }

   @Override
   public boolean isSpectator() {
      String[] flags = BlockPos.getFlags();
      NetworkPlayerInfo info = GameClient.getInstance().getNetHandler().getPlayerInfo(this.getGameProfile().getId());
      if (flags == null && info == null) {
         return false;
      }

      try {
         return info.getGameType() == WorldSettings.GameType.SPECTATOR;
      } catch (WrappedException e) {
         throw passThrough(e);
      }
   }

   /**
    * Goes through getPlayerInfo, so a call can also fill the playerInfo cache as a side effect.
    */
   public boolean hasPlayerInfo() {
      try {
         return this.getPlayerInfo() != null;
      } catch (WrappedException e) {
         throw passThrough(e);
      }
   }

   /**
    * Returns the cached entry, looking it up by getUniqueId only while the cache is null and
    * getFlags returns null. A failed lookup leaves the field null, so the next call tries again; a
    * non-null flags array returns whatever is cached, possibly null, without a lookup.
    */
   public NetworkPlayerInfo getPlayerInfo() {
      String[] flags = BlockPos.getFlags();
      NetworkPlayerInfo info = this.playerInfo;
      if (flags != null) {
         return info;
      }

      if (info == null) {
         try {
            this.playerInfo = GameClient.getInstance().getNetHandler().getPlayerInfo(this.getUniqueId());
         } catch (WrappedException e) {
            throw passThrough(e);
         }
      }

      return this.playerInfo;
   }

   /**
    * No info entry means no cape; otherwise the entry's own answer is returned.
    */
   public boolean hasCape() {
      String[] flags = BlockPos.getFlags();
      NetworkPlayerInfo info = this.getPlayerInfo();
      if (flags == null && info == null) {
         return false;
      }

      try {
         return info.hasCape();
      } catch (WrappedException e) {
         throw passThrough(e);
      }
   }

   /**
    * With no info entry, it falls back to SkinCache.getDefaultSkin for this UUID, so callers get a
    * location even before the server has sent the entry.
    */
   public ResourceLocation getSkinLocation() {
      String[] flags = BlockPos.getFlags();
      NetworkPlayerInfo info = this.getPlayerInfo();
      if (flags == null && info == null) {
         try {
            return SkinCache.getDefaultSkin(this.getUniqueId());
         } catch (WrappedException e) {
            throw passThrough(e);
         }
      }

      return info.getSkinLocation();
   }

   /**
    * Resolves the texture in a fixed order: a pending refresh is run first, then the local
    * player's fixed variant texture, then the cached skin field, then the info entry's skin, and
    * finally null. When ArrayUtils2.isEnabled() is false and flags are null, it returns null
    * before any of these. The refresh can call PlayerSkins.refresh, so this getter has side
    * effects.
    */
   public ResourceLocation getSkin() {
      String[] flags = BlockPos.getFlags();
      boolean refresh;
      try {
         refresh = ArrayUtils2.isEnabled();
         if (flags == null) {
            if (!refresh) {
               return null;
            }

            // The refresh test is narrowed to whether a deadline is set at all, so a zero deadline
            // never triggers a refresh.
            refresh = this.skinExpireTime != 0L;
         }
      } catch (WrappedException e) {
         throw passThrough(e);
      }

      try {
         // The deadline is cleared after PlayerSkins.refresh returns; if refresh throws, the
         // deadline stays set and the refresh is tried again on the next call.
         if (refresh && System.currentTimeMillis() > this.skinExpireTime) {
            PlayerSkins.refresh(this);
            this.skinExpireTime = 0L;
         }
      } catch (WrappedException e) {
         throw passThrough(e);
      }

      if (flags == null) {
         // The local player uses a fixed texture picked by skinVariant.
         if (this == GameClient.getInstance().player) {
            // Values 0 and 1 share the first texture, so the variants drawn in the constructor map
            // onto nine distinct paths, each decoded and cached by decryptString.
            switch(this.skinVariant) {
            case 0:
            case 1:
               return new ResourceLocation(decryptString(18751, -14848));
            case 2:
               return new ResourceLocation(decryptString(18736, -28017));
            case 3:
               return new ResourceLocation(decryptString(18745, -7626));
            case 4:
               return new ResourceLocation(decryptString(18750, -31452));
            case 5:
               return new ResourceLocation(decryptString(18739, -7199));
            case 6:
               return new ResourceLocation(decryptString(18746, -14769));
            case 7:
               return new ResourceLocation(decryptString(18738, -3771));
            case 8:
               return new ResourceLocation(decryptString(18748, -28258));
            case 9:
               return new ResourceLocation(decryptString(18744, -7707));
            case 10:
               return new ResourceLocation(decryptString(18749, -14206));
            default:
               break;
            }
         }

         // Reached for non-local players, or when the switch falls through to default; a cached
         // skin wins over the info entry.
         if (this.skin != null) {
            return this.skin;
         }
      }

      NetworkPlayerInfo info = this.getPlayerInfo();
      // With no cached skin and no info entry (and null flags), the caller gets null rather than a
      // default texture.
      if (flags == null && info == null) {
         return null;
      }

      return info.getSkin();
   }

   /**
    * Returns the texture registered under location, creating and registering one the first time it
    * is missing, so repeated calls with the same location reuse one object. The new texture gets
    * no local file, a name-based string built from a decoded format with the cleaned name, and the
    * default skin for the UUID from getUUIDForName as its fallback. The final cast fails with
    * ClassCastException if something else is registered under that location.
    */
   public static SkinTexture getCapeTexture(ResourceLocation location, String name) {
      String[] flags = BlockPos.getFlags();
      FlagChecker checker = GameClient.getInstance().getFlagChecker();
      Controller texture = checker.get(location);
      if (flags == null && texture == null) {
         texture = new SkinTexture((File)null, String.format(decryptString(18737, -2525), StringUtil.clean(name)), SkinCache.getDefaultSkin(getUUIDForName(name)), new ImageBuffer());
         // Registering before returning is what makes the next lookup for this location hit the
         // cache instead of building another texture.
         checker.register(location, texture);
      }

      return (SkinTexture)texture;
   }

   /**
    * Builds the location by appending the cleaned name to a decoded prefix; it does no lookup and
    * registers nothing.
    */
   public static ResourceLocation getSkinLocationFor(String name) {
      return new ResourceLocation(decryptString(18742, -32030) + StringUtil.clean(name));
   }

   /**
    * Same fallback pattern as getSkinLocation: with no info entry, the default model for this UUID
    * is returned.
    */
   public String getModelName() {
      String[] flags = BlockPos.getFlags();
      NetworkPlayerInfo info = this.getPlayerInfo();
      if (flags == null && info == null) {
         try {
            return SkinCache.getDefaultModel(this.getUniqueId());
         } catch (WrappedException e) {
            throw passThrough(e);
         }
      }

      return info.getModelName();
   }

   /**
    * Starts from 1.0, multiplied by 1.1 while flying, and scales it by the average of 1 and the
    * ratio of movement speed to walk speed. For example, movement speed 0.13 with walk speed 0.1
    * gives (1.3 + 1) / 2 = 1.15. The result is then narrowed while a bow is drawn and finally
    * passed through the FOV hook when it exists.
    */
   public float getFovModifier() {
      String[] flags = BlockPos.getFlags();
      float modifier = 1.0F;
      if (flags == null && this.capabilities.isFlying) {
         modifier *= 1.1F;
      }

      // Computed in double precision and then narrowed; a zero walk speed makes the division
      // produce infinity or NaN, which the next check replaces.
      float fov = (float)(modifier * ((this.getAttribute(Attributes.MOVEMENT_SPEED).getValue() / this.capabilities.getWalkSpeed() + 1.0D) / 2.0D));
      if (flags != null) {
         // With non-null flags, the computed value is discarded and the raw walk speed is used
         // instead, with no clamping.
         fov = this.capabilities.getWalkSpeed();
      } else if (this.capabilities.getWalkSpeed() == 0.0F || Float.isNaN(fov) || Float.isInfinite(fov)) {
         // Zero walk speed or a non-finite result resets the factor to the neutral 1.0, so the
         // camera never receives NaN or infinity from this step.
         fov = 1.0F;
      }

      boolean usingItem = this.isUsingItem();
      if (flags != null) {
         if (!usingItem) {
            return fov;
         }

         // On the non-null flags path, the hook is applied without first checking
         // fovHook.exists(), and only while an item is in use.
         return FieldAccess.apply(FieldAccess.fovHook, this, Float.valueOf(fov));
      }

      if (usingItem && this.getItemInUse().getItem() == Items.BOW) {
         // Converts ticks in use to a 0..1 draw fraction over 20 ticks; values up to 1 are squared
         // so the zoom eases in. For example, 10 ticks gives 0.5, squared 0.25, so fov is
         // multiplied by 1 - 0.25 * 0.15 = 0.9625.
         float drawTime = this.getItemInUseDuration() / 20.0F;
         // Past 20 ticks the fraction is clamped to 1, so a fully drawn bow narrows the view by at
         // most 15 percent, a factor of 0.85.
         if (drawTime > 1.0F) {
            drawTime = 1.0F;
         } else {
            drawTime *= drawTime;
         }

         fov *= 1.0F - drawTime * 0.15F;
      }

      // Without the hook the locally computed value is final; with it, the hook receives the value
      // and its result is returned instead.
      if (!FieldAccess.fovHook.exists()) {
         return fov;
      }

      return FieldAccess.apply(FieldAccess.fovHook, this, Float.valueOf(fov));
   }

   public String getPlayerName() {
      return this.playerName;
   }

   public ResourceLocation getCachedSkin() {
      return this.skin;
   }

   public void setSkin(ResourceLocation skin) {
      this.skin = skin;
   }

   /**
    * Calls getSkin, so any pending refresh runs first. A null skin (with null flags) is reported
    * as not default. If the returned texture is the very object in the cached skin field, compared
    * by identity, the useDefaultSkin flag decides; any other texture, such as one from the info
    * entry or a variant, is reported as default.
    */
   public boolean isSkinDefault() {
      String[] flags = BlockPos.getFlags();
      ResourceLocation current = this.getSkin();
      if (flags == null && current == null) {
         return false;
      }

      try {
         return current == this.skin ? this.useDefaultSkin : true;
      } catch (WrappedException e) {
         throw passThrough(e);
      }
   }

   public void setUseDefaultSkin(boolean useDefaultSkin) {
      this.useDefaultSkin = useDefaultSkin;
   }

   public boolean getUseDefaultSkin() {
      return this.useDefaultSkin;
   }

   public long getSkinExpireTime() {
      return this.skinExpireTime;
   }

   public void setSkinExpireTime(long skinExpireTime) {
      this.skinExpireTime = skinExpireTime;
   }

   @Override
   public Vec3 getLook(float partialTicks) {
      return this.getVectorForRotation(this.rotationPitch, this.rotationYaw);
   }

   // Returns the given exception unchanged so callers can rethrow it.
   private static WrappedException passThrough(WrappedException e) {
      return e;
   }

   static {
      // Decodes the two packed string tables into encryptedStrings.
      String[] strings = new String[13];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char chunkLength = '\u0017';
      int position = -1;
      int key = 57;
      boolean secondPart = false;

      if (dataLength > 0)
      while(true) {
         ++position;
         // The chunk starts one past the length character, which is why position is
         // pre-incremented and starts at -1.
         String chunk = data.substring(position, position + chunkLength);
         char[] chars = chunk.toCharArray();
         int index = 0;

         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 59;
               break;
            case 1:
               mask = 48;
               break;
            case 2:
               mask = 17;
               break;
            case 3:
               mask = 80;
               break;
            case 4:
               mask = 50;
               break;
            case 5:
               mask = 71;
               break;
            default:
               mask = 80;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
         } while(index < chars.length);

         strings[count++] = (new String(chars)).intern();
         // If more data remains, the character at the new position is the next chunk's length, and
         // the loop continues with it.
         if ((position += chunkLength) < dataLength) {
            chunkLength = data.charAt(position);
            continue;
         }

         // The second pass ends the loop; the first pass resets the data, key and position for the
         // second table.
         if (secondPart) {
            break;
         }

         data = "";
         dataLength = "".length();
         chunkLength = '0';
         position = -1;
         key = 6;
         secondPart = true;
      }

      encryptedStrings = strings;
      // The cache has the same 13 slots as the encoded table, so an index valid for one is valid
      // for the other.
      decryptedStrings = new String[13];
      DEFAULT_SKIN = new ResourceLocation(decryptString(18747, 21619));
   }

   // Decodes and caches the string at the index derived from key.
   private static String decryptString(int key, int seed) {
      // The slot is key XOR 18746, masked to 16 bits; for example, 18747 gives slot 1. An index
      // outside 0..12 throws ArrayIndexOutOfBoundsException.
      int index = (key ^ 18746) & '\uffff';
      // An empty encoded slot yields an empty string that is not cached, so later calls check the
      // slot again.
      if (encryptedStrings[index] == null) return "";
      // Decoding happens once per slot. Later calls return the cached string whatever seed they
      // pass, so the first seed used for an index decides the result.
      if (decryptedStrings[index] == null) {
         char[] buffer = encryptedStrings[index].toCharArray();
         int shift;
         // The low byte of the first encoded character selects an offset from a fixed 256-entry
         // table; it is used only to derive the two starting keys below.
         switch(buffer[0] & 255) {
         case 0:
            shift = 253;
            break;
         case 1:
            shift = 254;
            break;
         case 2:
            shift = 63;
            break;
         case 3:
            shift = 37;
            break;
         case 4:
            shift = 201;
            break;
         case 5:
            shift = 187;
            break;
         case 6:
            shift = 209;
            break;
         case 7:
            shift = 139;
            break;
         case 8:
            shift = 232;
            break;
         case 9:
            shift = 218;
            break;
         case 10:
            shift = 100;
            break;
         case 11:
            shift = 185;
            break;
         case 12:
            shift = 1;
            break;
         case 13:
            shift = 19;
            break;
         case 14:
            shift = 141;
            break;
         case 15:
            shift = 114;
            break;
         case 16:
            shift = 134;
            break;
         case 17:
            shift = 73;
            break;
         case 18:
            shift = 36;
            break;
         case 19:
            shift = 6;
            break;
         case 20:
            shift = 95;
            break;
         case 21:
            shift = 11;
            break;
         case 22:
            shift = 75;
            break;
         case 23:
            shift = 226;
            break;
         case 24:
            shift = 207;
            break;
         case 25:
            shift = 105;
            break;
         case 26:
            shift = 127;
            break;
         case 27:
            shift = 60;
            break;
         case 28:
            shift = 47;
            break;
         case 29:
            shift = 156;
            break;
         case 30:
            shift = 193;
            break;
         case 31:
            shift = 137;
            break;
         case 32:
            shift = 219;
            break;
         case 33:
            shift = 92;
            break;
         case 34:
            shift = 126;
            break;
         case 35:
            shift = 152;
            break;
         case 36:
            shift = 164;
            break;
         case 37:
            shift = 197;
            break;
         case 38:
            shift = 38;
            break;
         case 39:
            shift = 113;
            break;
         case 40:
            shift = 112;
            break;
         case 41:
            shift = 213;
            break;
         case 42:
            shift = 147;
            break;
         case 43:
            shift = 97;
            break;
         case 44:
            shift = 57;
            break;
         case 45:
            shift = 0;
            break;
         case 46:
            shift = 98;
            break;
         case 47:
            shift = 45;
            break;
         case 48:
            shift = 229;
            break;
         case 49:
            shift = 29;
            break;
         case 50:
            shift = 204;
            break;
         case 51:
            shift = 118;
            break;
         case 52:
            shift = 125;
            break;
         case 53:
            shift = 89;
            break;
         case 54:
            shift = 176;
            break;
         case 55:
            shift = 233;
            break;
         case 56:
            shift = 116;
            break;
         case 57:
            shift = 194;
            break;
         case 58:
            shift = 28;
            break;
         case 59:
            shift = 251;
            break;
         case 60:
            shift = 210;
            break;
         case 61:
            shift = 199;
            break;
         case 62:
            shift = 109;
            break;
         case 63:
            shift = 120;
            break;
         case 64:
            shift = 175;
            break;
         case 65:
            shift = 111;
            break;
         case 66:
            shift = 195;
            break;
         case 67:
            shift = 242;
            break;
         case 68:
            shift = 26;
            break;
         case 69:
            shift = 7;
            break;
         case 70:
            shift = 18;
            break;
         case 71:
            shift = 31;
            break;
         case 72:
            shift = 135;
            break;
         case 73:
            shift = 54;
            break;
         case 74:
            shift = 16;
            break;
         case 75:
            shift = 86;
            break;
         case 76:
            shift = 49;
            break;
         case 77:
            shift = 14;
            break;
         case 78:
            shift = 236;
            break;
         case 79:
            shift = 119;
            break;
         case 80:
            shift = 9;
            break;
         case 81:
            shift = 206;
            break;
         case 82:
            shift = 15;
            break;
         case 83:
            shift = 168;
            break;
         case 84:
            shift = 83;
            break;
         case 85:
            shift = 33;
            break;
         case 86:
            shift = 220;
            break;
         case 87:
            shift = 161;
            break;
         case 88:
            shift = 8;
            break;
         case 89:
            shift = 99;
            break;
         case 90:
            shift = 44;
            break;
         case 91:
            shift = 252;
            break;
         case 92:
            shift = 217;
            break;
         case 93:
            shift = 169;
            break;
         case 94:
            shift = 131;
            break;
         case 95:
            shift = 77;
            break;
         case 96:
            shift = 108;
            break;
         case 97:
            shift = 24;
            break;
         case 98:
            shift = 182;
            break;
         case 99:
            shift = 27;
            break;
         case 100:
            shift = 94;
            break;
         case 101:
            shift = 239;
            break;
         case 102:
            shift = 181;
            break;
         case 103:
            shift = 136;
            break;
         case 104:
            shift = 107;
            break;
         case 105:
            shift = 200;
            break;
         case 106:
            shift = 117;
            break;
         case 107:
            shift = 140;
            break;
         case 108:
            shift = 249;
            break;
         case 109:
            shift = 191;
            break;
         case 110:
            shift = 35;
            break;
         case 111:
            shift = 186;
            break;
         case 112:
            shift = 39;
            break;
         case 113:
            shift = 130;
            break;
         case 114:
            shift = 150;
            break;
         case 115:
            shift = 146;
            break;
         case 116:
            shift = 70;
            break;
         case 117:
            shift = 129;
            break;
         case 118:
            shift = 178;
            break;
         case 119:
            shift = 157;
            break;
         case 120:
            shift = 174;
            break;
         case 121:
            shift = 46;
            break;
         case 122:
            shift = 40;
            break;
         case 123:
            shift = 163;
            break;
         case 124:
            shift = 79;
            break;
         case 125:
            shift = 48;
            break;
         case 126:
            shift = 13;
            break;
         case 127:
            shift = 153;
            break;
         case 128:
            shift = 148;
            break;
         case 129:
            shift = 171;
            break;
         case 130:
            shift = 216;
            break;
         case 131:
            shift = 183;
            break;
         case 132:
            shift = 55;
            break;
         case 133:
            shift = 93;
            break;
         case 134:
            shift = 124;
            break;
         case 135:
            shift = 188;
            break;
         case 136:
            shift = 224;
            break;
         case 137:
            shift = 142;
            break;
         case 138:
            shift = 82;
            break;
         case 139:
            shift = 20;
            break;
         case 140:
            shift = 248;
            break;
         case 141:
            shift = 205;
            break;
         case 142:
            shift = 144;
            break;
         case 143:
            shift = 250;
            break;
         case 144:
            shift = 196;
            break;
         case 145:
            shift = 155;
            break;
         case 146:
            shift = 69;
            break;
         case 147:
            shift = 221;
            break;
         case 148:
            shift = 34;
            break;
         case 149:
            shift = 5;
            break;
         case 150:
            shift = 84;
            break;
         case 151:
            shift = 3;
            break;
         case 152:
            shift = 103;
            break;
         case 153:
            shift = 22;
            break;
         case 154:
            shift = 101;
            break;
         case 155:
            shift = 51;
            break;
         case 156:
            shift = 151;
            break;
         case 157:
            shift = 133;
            break;
         case 158:
            shift = 74;
            break;
         case 159:
            shift = 159;
            break;
         case 160:
            shift = 154;
            break;
         case 161:
            shift = 172;
            break;
         case 162:
            shift = 165;
            break;
         case 163:
            shift = 170;
            break;
         case 164:
            shift = 179;
            break;
         case 165:
            shift = 214;
            break;
         case 166:
            shift = 234;
            break;
         case 167:
            shift = 198;
            break;
         case 168:
            shift = 23;
            break;
         case 169:
            shift = 223;
            break;
         case 170:
            shift = 208;
            break;
         case 171:
            shift = 68;
            break;
         case 172:
            shift = 173;
            break;
         case 173:
            shift = 158;
            break;
         case 174:
            shift = 245;
            break;
         case 175:
            shift = 62;
            break;
         case 176:
            shift = 88;
            break;
         case 177:
            shift = 160;
            break;
         case 178:
            shift = 21;
            break;
         case 179:
            shift = 190;
            break;
         case 180:
            shift = 56;
            break;
         case 181:
            shift = 91;
            break;
         case 182:
            shift = 122;
            break;
         case 183:
            shift = 192;
            break;
         case 184:
            shift = 115;
            break;
         case 185:
            shift = 66;
            break;
         case 186:
            shift = 167;
            break;
         case 187:
            shift = 123;
            break;
         case 188:
            shift = 25;
            break;
         case 189:
            shift = 41;
            break;
         case 190:
            shift = 10;
            break;
         case 191:
            shift = 12;
            break;
         case 192:
            shift = 53;
            break;
         case 193:
            shift = 255;
            break;
         case 194:
            shift = 67;
            break;
         case 195:
            shift = 65;
            break;
         case 196:
            shift = 104;
            break;
         case 197:
            shift = 138;
            break;
         case 198:
            shift = 17;
            break;
         case 199:
            shift = 215;
            break;
         case 200:
            shift = 42;
            break;
         case 201:
            shift = 247;
            break;
         case 202:
            shift = 30;
            break;
         case 203:
            shift = 184;
            break;
         case 204:
            shift = 235;
            break;
         case 205:
            shift = 87;
            break;
         case 206:
            shift = 149;
            break;
         case 207:
            shift = 59;
            break;
         case 208:
            shift = 238;
            break;
         case 209:
            shift = 76;
            break;
         case 210:
            shift = 243;
            break;
         case 211:
            shift = 110;
            break;
         case 212:
            shift = 177;
            break;
         case 213:
            shift = 43;
            break;
         case 214:
            shift = 241;
            break;
         case 215:
            shift = 102;
            break;
         case 216:
            shift = 64;
            break;
         case 217:
            shift = 211;
            break;
         case 218:
            shift = 61;
            break;
         case 219:
            shift = 145;
            break;
         case 220:
            shift = 52;
            break;
         case 221:
            shift = 71;
            break;
         case 222:
            shift = 81;
            break;
         case 223:
            shift = 106;
            break;
         case 224:
            shift = 222;
            break;
         case 225:
            shift = 90;
            break;
         case 226:
            shift = 121;
            break;
         case 227:
            shift = 240;
            break;
         case 228:
            shift = 32;
            break;
         case 229:
            shift = 132;
            break;
         case 230:
            shift = 237;
            break;
         case 231:
            shift = 244;
            break;
         case 232:
            shift = 212;
            break;
         case 233:
            shift = 230;
            break;
         case 234:
            shift = 4;
            break;
         case 235:
            shift = 225;
            break;
         case 236:
            shift = 246;
            break;
         case 237:
            shift = 166;
            break;
         case 238:
            shift = 202;
            break;
         case 239:
            shift = 227;
            break;
         case 240:
            shift = 80;
            break;
         case 241:
            shift = 203;
            break;
         case 242:
            shift = 78;
            break;
         case 243:
            shift = 96;
            break;
         case 244:
            shift = 228;
            break;
         case 245:
            shift = 180;
            break;
         case 246:
            shift = 231;
            break;
         case 247:
            shift = 162;
            break;
         case 248:
            shift = 189;
            break;
         case 249:
            shift = 128;
            break;
         case 250:
            shift = 2;
            break;
         case 251:
            shift = 58;
            break;
         case 252:
            shift = 50;
            break;
         case 253:
            shift = 143;
            break;
         case 254:
            shift = 72;
            break;
         default:
            shift = 85;
         }

         int offset = shift;
         // The seed's low byte minus the offset, wrapped into 0..255; for example, a low byte of
         // 10 with offset 20 gives -10, wrapped to 246.
         int low = (seed & 255) - offset;
         if (low < 0) {
            low += 256;
         }

         // The same wrap applied to the seed's second byte gives the separate key for odd
         // positions.
         int high = ((seed & '\uffff') >>> 8) - offset;
         if (high < 0) {
            high += 256;
         }

         // Even and odd positions use independent running keys. After each character is decoded,
         // its key is rotated right by 3 within 8 bits and XORed with the decoded character, so
         // each key depends on every earlier character at the same parity.
         for(int i = 0; i < buffer.length; ++i) {
            if (i % 2 == 0) {
               buffer[i] = (char)(buffer[i] ^ low);
               low = ((low >>> 3 | low << 5) ^ buffer[i]) & 255;
            } else {
               buffer[i] = (char)(buffer[i] ^ high);
               high = ((high >>> 3 | high << 5) ^ buffer[i]) & 255;
            }
         }

         // Interning makes repeated decodes of equal text share one String instance, and storing
         // it here serves every later call for this index.
         decryptedStrings[index] = (new String(buffer)).intern();
      }

      return decryptedStrings[index];
   }
}
