package unnamed;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

@ModuleInfo(
   name = "hud",
   category = Module.Category.RENDER,
   priority = 0
)
public class HudRenderer extends Module {
   private final List<HeroComponent> widgets = new ArrayList<>();
   private final OptionSetting titleSet;
   public final OptionSetting hintSet;
   private static boolean enabled;

   public HudRenderer() {
      boolean active = isActive();
      this.titleSet = new OptionSetting(decryptString(-10474, 7412), decryptString(-10484, 30283), decryptString(-10481, -14829), decryptString(-10471, 22842));
      this.hintSet = new OptionSetting(decryptString(-10477, -23130), decryptString(-10470, -13104), decryptString(-10467, 26983), decryptString(-10473, -6192), decryptString(-10486, -23766), decryptString(-10472, -9606));
      this.widgets.add(new TabGui());
      TimerWidget timerWidget = new TimerWidget();
      ((Setting)timerWidget.getSettings().get(0)).setValue(true);
      this.widgets.add(timerWidget);
      Client client = new Client();
      ((Setting)client.getSettings().get(1)).setValue(true);
      this.widgets.add(client);
      this.addSettings(this.titleSet, this.hintSet);
      this.initWidgets();
      if(!active) {
         Entity2.setLoadCount(Entity2.getLoadCount() + 1);
      }
   }

   @Override
   public void onEvent(Event event) {
      boolean active = isActive();

      try {
         boolean update;
         dispatch: {
            update = event instanceof PhaseEvent;
            if(!active) {
               break dispatch;
            }

            if(update) {
               PhaseEvent phaseEvent = (PhaseEvent)event;
               if(phaseEvent.getPhase() != PhaseEvent.RenderPhase.DURING) {
                  return;
               }

               ScaledResolution resolution = new ScaledResolution(this.game);
               double deltaX = Math.abs(this.game.player.posX - this.game.player.prevPosX);
               double deltaZ = Math.abs(this.game.player.posZ - this.game.player.prevPosZ);
               double speed = NumberUtil.roundToScale(Math.sqrt(deltaX * deltaX + deltaZ * deltaZ) * 20.0D * FrameTimer.timeScale, 2);
               StateHolder.setPending(this.hintSet.isValue(decryptString(-10495, 32361)));
               Profiler profiler = GameClient.getInstance().profiler;
               String mode = this.titleSet.getValue();
               int modeIndex = -1;
               switch(mode.hashCode()) {
               case -787892429:
                  if(mode.equals(decryptString(-10478, 26071))) {
                     modeIndex = 1;
                  }
                  break;
               case 231006685:
                  if(mode.equals(decryptString(-10471, 22842))) {
                     modeIndex = 0;
                  }
                  break;
               case 2029746065:
                  if(mode.equals(decryptString(-10491, 29745))) {
                     modeIndex = 2;
                  }
                  break;
               default:
                  break;
               }

               switch(modeIndex) {
               case 0: {
                  profiler.startSection(decryptString(-10483, -14019));
                  StateHolder.setCurrent(FontLoader.getFont(decryptString(-10475, 1344), 18));
                  SimpleDateFormat format = new SimpleDateFormat(decryptString(-10479, 6978));
                  String title = decryptString(-10492, 7194) + format.format(new Date());
                  Gui.drawRect(2.0D, 2.0D, StateHolder.measureText(title) + 4.0F, StateHolder.readLength(title) + 4.0F, -1442840576);
                  Gui.drawRect(3.0D, 2.5D, StateHolder.measureText(title) + 3.0F, 3.0D, ColorUtil.hsbColor(1, 0.8F, 1.0F));
                  StateHolder.drawString(title, 3.0D, 3.5D, ColorUtil.hsbColor(1, 0.8F, 1.0F));
                  StateHolder.drawString(decryptString(-10490, 11636) + GameClient.getFps() + decryptString(-10466, 16208) + speed, resolution.getWidth() - StateHolder.measureText(decryptString(-10476, 9988) + GameClient.getFps() + decryptString(-10496, -4067) + speed), resolution.getHeight() - StateHolder.readLength(decryptString(-10476, 9988) + GameClient.getFps() + decryptString(-10496, -4067) + speed), -1);
                  this.game.profiler.swap(decryptString(-10488, 29394));
                  int row = 0;
                  Iterator iterator = ModuleManager.getInstance().getModuleRegistry().getModules().iterator();

                  while(iterator.hasNext()) {
                     Module module = (Module)iterator.next();
                     String name = module.getName();
                     profiler.startSection(decryptString(-10468, 29998));
                     ScreenPosition position = module.getPosition();
                     if(position.getX() < resolution.getWidth()) {
                        Gui.drawRect(module.getPosition().getX() - 1.0D, module.getPosition().getY() - 1.0D, module.getPosition().getX() + StateHolder.measureText(name) + 1.0D, module.getPosition().getY() + StateHolder.readLength(name), -2013265920);
                        StateHolder.drawString(name, module.getPosition().getX(), module.getPosition().getY() + 0.5D, ColorUtil.hsbColor(row * 150, 1.0F, 0.8F));
                        Gui.drawRect(module.getPosition().getX() + StateHolder.measureText(name) + 1.0D, module.getPosition().getY() - 1.0D, module.getPosition().getX() + StateHolder.measureText(name) + 2.0D, module.getPosition().getY() + StateHolder.readLength(name), ColorUtil.hsbColor(row * 150, 1.0F, 0.8F));
                     }

                     profiler.swap(decryptString(-10494, 27348));
                     position = module.getPosition();
                     float targetX;
                     if(module.isEnabled()) {
                        targetX = resolution.getWidth() - StateHolder.measureText(name) - 4.0F;
                     } else {
                        targetX = resolution.getWidth() + 1;
                     }

                     position.setPosition(targetX, 3.0F + (StateHolder.readLength(name) + 1.0F) * row);
                     profiler.pop();
                     if(module.isEnabled()) {
                        ++row;
                     }
                  }

                  profiler.pop();
                  break;
               }
               case 1: {
                  StateHolder.setCurrent(FontLoader.getFont(decryptString(-10480, -727), 20));
                  String clientLine = ModuleManager.clientName.charAt(0) + decryptString(-10469, 3709) + ModuleManager.clientName.substring(1) + decryptString(-10487, 4893);
                  String versionLine = decryptString(-10465, -11166) + ModuleManager.version;
                  String fpsLine = decryptString(-10489, 27638) + GameClient.getFps();
                  StateHolder.drawString(clientLine, 3.0D, 3.0D, ColorUtil.hsbColor(0, 1.0F, 0.8F));
                  StateHolder.drawString(versionLine, 3.0D, 13.0D, ColorUtil.hsbColor(0, 1.0F, 0.8F));
                  StateHolder.drawString(fpsLine, 3.0D, 23.0D, ColorUtil.hsbColor(0, 1.0F, 0.8F));
                  ModuleManager.getInstance().getModuleRegistry().getModules().sort(Comparator.comparingDouble((entry) -> {
                     return StateHolder.measureText(((Module)entry).getDisplayName());
                  }).reversed());
                  int row = 0;
                  double previousX = 0.0D;

                  for(Module module : ModuleManager.getInstance().getModuleRegistry().getModules()) {
                     ScreenPosition position = module.getPosition();
                     float targetX;
                     if(module.isEnabled()) {
                        targetX = StateHolder.measureText(module.getDisplayName()) + 2.0F;
                     } else {
                        targetX = -3.0F;
                     }

                     position.setPosition(targetX, (StateHolder.readLength(module.getDisplayName()) + 1.0F) * row + 2.0F);
                     Gui.drawRect(resolution.getWidth() - module.getPosition().getX() - 2.0D, module.getPosition().getY() - 1.0D, resolution.getWidth() - module.getPosition().getX() + StateHolder.measureText(module.getDisplayName()), module.getPosition().getY() + StateHolder.readLength(module.getDisplayName()), -1442840576);
                     StateHolder.drawString(module.getDisplayName(), resolution.getWidth() - module.getPosition().getX() - 0.5D, module.getPosition().getY() + 0.5D, ColorUtil.hsbColor(row * 150, 1.0F, 0.8F));
                     if(module.getPosition().getX() > 2.0D) {
                        ++row;
                     }

                     if(!module.isEnabled()) {
                        continue;
                     }

                     if(previousX < 0.0D) {
                        previousX = module.getPosition().getX();
                     }

                     if(module.getPosition().getX() > 0.0D) {
                        --row;
                        Gui.drawRect(resolution.getWidth() - module.getPosition().getX() + StateHolder.measureText(module.getDisplayName()) + 1.0D, module.getPosition().getY() - 1.0D, resolution.getWidth() - module.getPosition().getX() + StateHolder.measureText(module.getDisplayName()), module.getPosition().getY() + StateHolder.readLength(module.getDisplayName()), ColorUtil.hsbColor(row * 150, 1.0F, 0.8F));
                        Gui.drawRect(resolution.getWidth() - module.getPosition().getX() - 2.0D, module.getPosition().getY() - 1.0D, resolution.getWidth() - module.getPosition().getX() - 1.0D, module.getPosition().getY() + StateHolder.readLength(module.getDisplayName()), ColorUtil.hsbColor(row * 150, 1.0F, 0.8F));
                        if(row == 0) {
                           Gui.drawRect(resolution.getWidth() - module.getPosition().getX() - 2.0D, module.getPosition().getY() - 1.0D, resolution.getWidth() - 4 - module.getPosition().getX() + StateHolder.measureText(module.getDisplayName() + 1), module.getPosition().getY(), ColorUtil.hsbColor(0, 1.0F, 0.8F));
                        } else {
                           Gui.drawRect(resolution.getWidth() - previousX - 2.0D, module.getPosition().getY() - 1.0D, resolution.getWidth() - module.getPosition().getX() - 1.0D, module.getPosition().getY(), ColorUtil.hsbColor(row * 150, 1.0F, 0.8F));
                        }

                        List visible = ModuleManager.getInstance().getModuleRegistry().getModules().stream().filter(Module::isEnabled).collect(Collectors.toList());
                        // the last visible entry gets an underline
                        if(module.equals(visible.get(visible.size() - 1))) {
                           Gui.drawRect(resolution.getWidth() - module.getPosition().getX() - 2.0D, module.getPosition().getY() + 9.0D, resolution.getWidth() - module.getPosition().getX() + StateHolder.measureText(module.getDisplayName()) + 1.0D, module.getPosition().getY() + 10.0D, ColorUtil.hsbColor(row * 150, 1.0F, 0.8F));
                        }

                        ++row;
                     }

                     previousX = module.getPosition().getX();
                  }

                  break;
               }
               case 2:
                  StateHolder.setCurrent(FontLoader.getFont(decryptString(-10493, 12696), 20));
                  break;
               default:
                  break;
               }

               return;
            }

            update = event instanceof UpdateEvent2;
         }

         if(update) {
            Profiler profiler = GameClient.getInstance().profiler;
            profiler.startSection(decryptString(-10482, -24701));
            Iterator iterator = ModuleManager.getInstance().getModuleRegistry().getModules().iterator();

            updating: {
               while(iterator.hasNext()) {
                  Module module = (Module)iterator.next();
                  module.tick();
                  if(!active) {
                     break updating;
                  }
               }

               profiler.swap(decryptString(-10485, 2102));
               ModuleManager.getInstance().getModuleRegistry().getModules().sort(Comparator.comparingInt((entry) -> {
                  return (int)StateHolder.measureText(((Module)entry).getName());
               }).reversed());
            }

            profiler.pop();
         }
      } catch (WrappedException exception) {
         throw checkError(exception);
      }
   }

   public List<HeroComponent> getComponents() {
      return this.widgets;
   }

   public static void setActive(boolean value) {
      enabled = value;
   }

   public static boolean isActive() {
      return enabled;
   }

   public static boolean isDisabled() {
      boolean active = isActive();

      try {
         if(!active) {
            return true;
         } else {
            return false;
         }
      } catch (WrappedException exception) {
         throw checkError(exception);
      }
   }

   private static WrappedException checkError(WrappedException exception) {
      return exception;
   }

   private static final String[] encodedStrings;
   private static final String[] decodedCache;

   // Unpacks the string table: each part is prefixed by its length and masked with a rolling key.
   static {
      String[] decoded = new String[32];
      int count = 0;
      String data = "";
      int dataLength = "".length();
      char partLength = '\u0005';
      int offset = -1;
      setActive(true);
      int key = 17;
      boolean lastBlock = false;

      if (dataLength > 0)
      while(true) {
         ++offset;
         char[] chars = data.substring(offset, offset + partLength).toCharArray();
         int index = 0;

         do {
            int mask;
            switch(index % 7) {
            case 0:
               mask = 110;
               break;
            case 1:
               mask = 96;
               break;
            case 2:
               mask = 50;
               break;
            case 3:
               mask = 30;
               break;
            case 4:
               mask = 46;
               break;
            case 5:
               mask = 93;
               break;
            default:
               mask = 9;
               break;
            }

            chars[index] = (char)(chars[index] ^ (key ^ mask));
            ++index;
         } while(index < chars.length);

         decoded[count++] = (new String(chars)).intern();
         if((offset += partLength) < dataLength) {
            partLength = data.charAt(offset);
            continue;
         }

         if(lastBlock) {
            break;
         }

         data = "";
         dataLength = "".length();
         partLength = '\u0004';
         offset = -1;
         key = 97;
         lastBlock = true;
      }

      encodedStrings = decoded;
      decodedCache = new String[32];
   }

   // Decodes one table entry on first use and caches the result.
   private static String decryptString(int index, int key) {
      int slot = (index ^ -10476) & '\uffff';
      if(encodedStrings[slot] == null) return "";
      if(decodedCache[slot] == null) {
         char[] chars = encodedStrings[slot].toCharArray();
         int seed;
         switch(chars[0] & 255) {
         case 0:
            seed = 134;
            break;
         case 1:
            seed = 117;
            break;
         case 2:
            seed = 157;
            break;
         case 3:
            seed = 82;
            break;
         case 4:
            seed = 67;
            break;
         case 5:
            seed = 172;
            break;
         case 6:
            seed = 223;
            break;
         case 7:
            seed = 232;
            break;
         case 8:
            seed = 51;
            break;
         case 9:
            seed = 109;
            break;
         case 10:
            seed = 253;
            break;
         case 11:
            seed = 204;
            break;
         case 12:
            seed = 120;
            break;
         case 13:
            seed = 46;
            break;
         case 14:
            seed = 60;
            break;
         case 15:
            seed = 133;
            break;
         case 16:
            seed = 65;
            break;
         case 17:
            seed = 24;
            break;
         case 18:
            seed = 103;
            break;
         case 19:
            seed = 76;
            break;
         case 20:
            seed = 129;
            break;
         case 21:
            seed = 244;
            break;
         case 22:
            seed = 110;
            break;
         case 23:
            seed = 239;
            break;
         case 24:
            seed = 202;
            break;
         case 25:
            seed = 163;
            break;
         case 26:
            seed = 141;
            break;
         case 27:
            seed = 61;
            break;
         case 28:
            seed = 220;
            break;
         case 29:
            seed = 85;
            break;
         case 30:
            seed = 249;
            break;
         case 31:
            seed = 1;
            break;
         case 32:
            seed = 86;
            break;
         case 33:
            seed = 153;
            break;
         case 34:
            seed = 79;
            break;
         case 35:
            seed = 73;
            break;
         case 36:
            seed = 112;
            break;
         case 37:
            seed = 4;
            break;
         case 38:
            seed = 252;
            break;
         case 39:
            seed = 235;
            break;
         case 40:
            seed = 254;
            break;
         case 41:
            seed = 113;
            break;
         case 42:
            seed = 5;
            break;
         case 43:
            seed = 83;
            break;
         case 44:
            seed = 94;
            break;
         case 45:
            seed = 201;
            break;
         case 46:
            seed = 240;
            break;
         case 47:
            seed = 57;
            break;
         case 48:
            seed = 14;
            break;
         case 49:
            seed = 226;
            break;
         case 50:
            seed = 20;
            break;
         case 51:
            seed = 45;
            break;
         case 52:
            seed = 87;
            break;
         case 53:
            seed = 29;
            break;
         case 54:
            seed = 132;
            break;
         case 55:
            seed = 246;
            break;
         case 56:
            seed = 88;
            break;
         case 57:
            seed = 156;
            break;
         case 58:
            seed = 7;
            break;
         case 59:
            seed = 30;
            break;
         case 60:
            seed = 179;
            break;
         case 61:
            seed = 16;
            break;
         case 62:
            seed = 11;
            break;
         case 63:
            seed = 241;
            break;
         case 64:
            seed = 26;
            break;
         case 65:
            seed = 124;
            break;
         case 66:
            seed = 242;
            break;
         case 67:
            seed = 42;
            break;
         case 68:
            seed = 37;
            break;
         case 69:
            seed = 142;
            break;
         case 70:
            seed = 12;
            break;
         case 71:
            seed = 115;
            break;
         case 72:
            seed = 52;
            break;
         case 73:
            seed = 215;
            break;
         case 74:
            seed = 214;
            break;
         case 75:
            seed = 225;
            break;
         case 76:
            seed = 33;
            break;
         case 77:
            seed = 200;
            break;
         case 78:
            seed = 32;
            break;
         case 79:
            seed = 151;
            break;
         case 80:
            seed = 93;
            break;
         case 81:
            seed = 99;
            break;
         case 82:
            seed = 194;
            break;
         case 83:
            seed = 209;
            break;
         case 84:
            seed = 188;
            break;
         case 85:
            seed = 189;
            break;
         case 86:
            seed = 10;
            break;
         case 87:
            seed = 182;
            break;
         case 88:
            seed = 238;
            break;
         case 89:
            seed = 150;
            break;
         case 90:
            seed = 138;
            break;
         case 91:
            seed = 81;
            break;
         case 92:
            seed = 56;
            break;
         case 93:
            seed = 71;
            break;
         case 94:
            seed = 39;
            break;
         case 95:
            seed = 180;
            break;
         case 96:
            seed = 222;
            break;
         case 97:
            seed = 121;
            break;
         case 98:
            seed = 0;
            break;
         case 99:
            seed = 70;
            break;
         case 100:
            seed = 255;
            break;
         case 101:
            seed = 175;
            break;
         case 102:
            seed = 35;
            break;
         case 103:
            seed = 3;
            break;
         case 104:
            seed = 184;
            break;
         case 105:
            seed = 169;
            break;
         case 106:
            seed = 199;
            break;
         case 107:
            seed = 49;
            break;
         case 108:
            seed = 236;
            break;
         case 109:
            seed = 216;
            break;
         case 110:
            seed = 164;
            break;
         case 111:
            seed = 59;
            break;
         case 112:
            seed = 22;
            break;
         case 113:
            seed = 98;
            break;
         case 114:
            seed = 160;
            break;
         case 115:
            seed = 221;
            break;
         case 116:
            seed = 198;
            break;
         case 117:
            seed = 50;
            break;
         case 118:
            seed = 219;
            break;
         case 119:
            seed = 248;
            break;
         case 120:
            seed = 165;
            break;
         case 121:
            seed = 119;
            break;
         case 122:
            seed = 27;
            break;
         case 123:
            seed = 55;
            break;
         case 124:
            seed = 250;
            break;
         case 125:
            seed = 102;
            break;
         case 126:
            seed = 154;
            break;
         case 127:
            seed = 228;
            break;
         case 128:
            seed = 136;
            break;
         case 129:
            seed = 91;
            break;
         case 130:
            seed = 171;
            break;
         case 131:
            seed = 152;
            break;
         case 132:
            seed = 167;
            break;
         case 133:
            seed = 217;
            break;
         case 134:
            seed = 100;
            break;
         case 135:
            seed = 186;
            break;
         case 136:
            seed = 122;
            break;
         case 137:
            seed = 155;
            break;
         case 138:
            seed = 41;
            break;
         case 139:
            seed = 84;
            break;
         case 140:
            seed = 80;
            break;
         case 141:
            seed = 114;
            break;
         case 142:
            seed = 247;
            break;
         case 143:
            seed = 203;
            break;
         case 144:
            seed = 187;
            break;
         case 145:
            seed = 111;
            break;
         case 146:
            seed = 54;
            break;
         case 147:
            seed = 104;
            break;
         case 148:
            seed = 190;
            break;
         case 149:
            seed = 206;
            break;
         case 150:
            seed = 170;
            break;
         case 151:
            seed = 13;
            break;
         case 152:
            seed = 181;
            break;
         case 153:
            seed = 224;
            break;
         case 154:
            seed = 96;
            break;
         case 155:
            seed = 127;
            break;
         case 156:
            seed = 17;
            break;
         case 157:
            seed = 9;
            break;
         case 158:
            seed = 78;
            break;
         case 159:
            seed = 34;
            break;
         case 160:
            seed = 116;
            break;
         case 161:
            seed = 31;
            break;
         case 162:
            seed = 159;
            break;
         case 163:
            seed = 146;
            break;
         case 164:
            seed = 6;
            break;
         case 165:
            seed = 38;
            break;
         case 166:
            seed = 130;
            break;
         case 167:
            seed = 72;
            break;
         case 168:
            seed = 147;
            break;
         case 169:
            seed = 118;
            break;
         case 170:
            seed = 25;
            break;
         case 171:
            seed = 161;
            break;
         case 172:
            seed = 123;
            break;
         case 173:
            seed = 210;
            break;
         case 174:
            seed = 143;
            break;
         case 175:
            seed = 105;
            break;
         case 176:
            seed = 62;
            break;
         case 177:
            seed = 43;
            break;
         case 178:
            seed = 106;
            break;
         case 179:
            seed = 15;
            break;
         case 180:
            seed = 231;
            break;
         case 181:
            seed = 178;
            break;
         case 182:
            seed = 197;
            break;
         case 183:
            seed = 131;
            break;
         case 184:
            seed = 176;
            break;
         case 185:
            seed = 107;
            break;
         case 186:
            seed = 101;
            break;
         case 187:
            seed = 191;
            break;
         case 188:
            seed = 230;
            break;
         case 189:
            seed = 144;
            break;
         case 190:
            seed = 243;
            break;
         case 191:
            seed = 140;
            break;
         case 192:
            seed = 234;
            break;
         case 193:
            seed = 53;
            break;
         case 194:
            seed = 196;
            break;
         case 195:
            seed = 92;
            break;
         case 196:
            seed = 90;
            break;
         case 197:
            seed = 40;
            break;
         case 198:
            seed = 177;
            break;
         case 199:
            seed = 108;
            break;
         case 200:
            seed = 8;
            break;
         case 201:
            seed = 44;
            break;
         case 202:
            seed = 19;
            break;
         case 203:
            seed = 64;
            break;
         case 204:
            seed = 192;
            break;
         case 205:
            seed = 173;
            break;
         case 206:
            seed = 251;
            break;
         case 207:
            seed = 208;
            break;
         case 208:
            seed = 212;
            break;
         case 209:
            seed = 36;
            break;
         case 210:
            seed = 195;
            break;
         case 211:
            seed = 207;
            break;
         case 212:
            seed = 168;
            break;
         case 213:
            seed = 2;
            break;
         case 214:
            seed = 21;
            break;
         case 215:
            seed = 233;
            break;
         case 216:
            seed = 128;
            break;
         case 217:
            seed = 213;
            break;
         case 218:
            seed = 137;
            break;
         case 219:
            seed = 149;
            break;
         case 220:
            seed = 63;
            break;
         case 221:
            seed = 174;
            break;
         case 222:
            seed = 205;
            break;
         case 223:
            seed = 89;
            break;
         case 224:
            seed = 48;
            break;
         case 225:
            seed = 74;
            break;
         case 226:
            seed = 145;
            break;
         case 227:
            seed = 66;
            break;
         case 228:
            seed = 148;
            break;
         case 229:
            seed = 139;
            break;
         case 230:
            seed = 158;
            break;
         case 231:
            seed = 229;
            break;
         case 232:
            seed = 193;
            break;
         case 233:
            seed = 18;
            break;
         case 234:
            seed = 135;
            break;
         case 235:
            seed = 245;
            break;
         case 236:
            seed = 126;
            break;
         case 237:
            seed = 237;
            break;
         case 238:
            seed = 68;
            break;
         case 239:
            seed = 95;
            break;
         case 240:
            seed = 77;
            break;
         case 241:
            seed = 97;
            break;
         case 242:
            seed = 47;
            break;
         case 243:
            seed = 69;
            break;
         case 244:
            seed = 23;
            break;
         case 245:
            seed = 211;
            break;
         case 246:
            seed = 28;
            break;
         case 247:
            seed = 125;
            break;
         case 248:
            seed = 166;
            break;
         case 249:
            seed = 75;
            break;
         case 250:
            seed = 185;
            break;
         case 251:
            seed = 162;
            break;
         case 252:
            seed = 58;
            break;
         case 253:
            seed = 227;
            break;
         case 254:
            seed = 218;
            break;
         default:
            seed = 183;
            break;
         }

         int evenKey = (key & 255) - seed;
         if(evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((key & '\uffff') >>> 8) - seed;
         if(oddKey < 0) {
            oddKey += 256;
         }

         for(int position = 0; position < chars.length; ++position) {
            if(position % 2 == 0) {
               chars[position] ^= evenKey;
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
            } else {
               chars[position] ^= oddKey;
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
            }
         }

         decodedCache[slot] = (new String(chars)).intern();
      }

      return decodedCache[slot];
   }
}
