package unnamed;

import java.util.Locale;

import org.apache.commons.lang3.RandomUtils;

@ModuleInfo(
      name = "speed", category = Module.Category.MOVEMENT
)
public class SpeedModule extends Module {
   Timer timer = new Timer();
   int ticks = 0;
   int airTicks;
   double speed = 0.0D;
   double lastSpeed = 0.0D;
   float fallSpeed;
   double distance;
   private boolean wasOnGround;
   private boolean boosting;
   private final OptionSetting modeSetting = new OptionSetting(decryptString(-25972, 3227), decryptString(-25958, -26563), decryptString(-25964, -26440), decryptString(-25969, 28687), decryptString(-25961, -30965), decryptString(-25955, 2809), decryptString(-25968, -25275), decryptString(-25956, 26405));
   private final OptionSetting speedSetting;
   private final OptionSetting jumpSetting;
   private final NumberSetting speedValue;
   private static final String[] decryptTable;
   private static final String[] decryptCache;

   public SpeedModule() {
      super();
      this.speedSetting = (OptionSetting)(new OptionSetting(decryptString(-25980, 20727), decryptString(-25976, -16133), decryptString(-25979, -24966), decryptString(-25957, 23295))).dependsOn(this.modeSetting).setTooltip(decryptString(-25962, -7399));
      this.jumpSetting = (OptionSetting)(new OptionSetting(decryptString(-25971, 27498), decryptString(-25979, -24966), decryptString(-25979, -24966), decryptString(-25974, 28247))).dependsOn(this.modeSetting).setTooltip(decryptString(-25978, 6243));
      this.speedValue = (NumberSetting)(new NumberSetting(decryptString(-25953, -19977), 1.0D, 0.25D, 10.0D, 0.25D)).dependsOn(this.modeSetting).setTooltip(decryptString(-25964, -26440));
      this.addSettings(this.modeSetting, this.speedSetting, this.speedValue, this.jumpSetting);
      if (Entity2.getFlag() != 0) {
         FlyModule.setKeys(new int[1]);
      }

   }

   @Override
   public void onEnable() {
      int[] keys = FlyModule.getKeys();
      this.lastSpeed = 0.0D;
      if (keys == null) {
         return;
      }

      if (ModuleManager.getInstance().getModuleRegistry().getModule(FlyModule.class).isEnabled()) {
         ModuleManager.getInstance().getModuleRegistry().getModule(FlyModule.class).setEnabled(false);
      }

      this.speed = 0.2D;
      this.airTicks = 0;
      this.ticks = 0;
      this.boosting = false;
   }

   @Override
   public void resetSpeed() {
      this.fallSpeed = 0.0F;
      this.game.timer.timeScale = 1.0F;
      this.game.player.setMouseSensitivity(0.2F);
   }

   @Override
   public void onEvent(Event event) {
      if (event instanceof MotionEvent && event.isPre()) {
         MotionEvent motion = (MotionEvent)event;
         String mode = this.modeSetting.getValue().toLowerCase(Locale.ROOT);
         int modeIndex = -1;
         switch(mode.hashCode()) {
         case -1516152350:
            if (mode.equals(decryptString(-25965, 14925))) {
               modeIndex = 1;
            }
            break;
         case -1014303276:
            if (mode.equals(decryptString(-25970, 22605))) {
               modeIndex = 3;
            }
            break;
         case 103497:
            if (mode.equals(decryptString(-25959, 27273))) {
               modeIndex = 4;
            }
            break;
         case 99461659:
            if (mode.equals(decryptString(-25966, -28799))) {
               modeIndex = 5;
            }
            break;
         case 112097665:
            if (mode.equals(decryptString(-25954, 15017))) {
               modeIndex = 2;
            }
            break;
         case 233102203:
            if (mode.equals(decryptString(-25960, 31053))) {
               modeIndex = 0;
            }
         }

         switch(modeIndex) {
         case 0:
            if (this.game.player.hasAnyTimer()) {
               if (this.game.player.onGround) {
                  this.game.player.motionY = 0.41999998688697815D;
               }

               this.game.player.setMouseSensitivity(this.speedValue.getFloat());
            }
            break;
         case 1:
            if (this.game.player.onGround && this.game.player.hasAnyTimer()) {
               this.game.player.jump();
               this.game.player.setMouseSensitivity((float)(MoveUtil.getSprintSpeed() * 1.4D));
            }
            break;
         case 2: {
            String subMode = this.speedSetting.getValue().toLowerCase();
            int subIndex = -1;
            switch(subMode.hashCode()) {
            case -1096859531:
               if (subMode.equals(decryptString(-25977, 26310))) {
                  subIndex = 1;
               }
               break;
            case 3023015:
               if (subMode.equals(decryptString(-25975, -21906))) {
                  subIndex = 0;
               }
            }

            switch(subIndex) {
            case 0:
               if (this.game.player.hasAnyTimer()) {
                  if (this.game.player.onGround) {
                     this.game.player.jump();
                  }

                  this.game.player.setMouseSensitivity(this.game.player.isMoving() ? (this.game.player.moveForward != 0.0F ? 0.37F : 0.3785F) : 0.32F);
               }
               break;
            case 1:
               if (this.game.player.hasAnyTimer()) {
                  if (this.game.player.onGround) {
                     this.game.player.jump();
                     this.speed = 0.39D;
                     this.timer.reset();
                     if (this.game.player.isPotionActive(unnamed.Category.ALPHA)) {
                        this.speed *= 1.0D + 0.3D * (this.game.player.getEffect(unnamed.Category.ALPHA).getAmplifier() + 1);
                     }

                     if (GroundUtil.isOnGround()) {
                        this.speed *= 1.5D;
                     }

                     if (this.game.player.moveForward != 0.0F) {
                        this.speed *= 0.9D;
                     }
                  } else {
                     if (this.speed > 0.1D) {
                        this.speed -= Math.sin(0.006283185307179587D);
                     }

                     if (this.game.player.motionY > 0.0D) {
                        this.game.player.motionY = 0.0D;
                        motion.setOnGround(true);
                     }
                  }
               }

               float value;
               if (this.game.player.onGround) {
                  value = (float)(this.game.player.isMoving() ? this.speed * 1.25D : this.speed);
               } else {
                  value = (float)(this.game.player.isMoving() ? this.speed : 0.3199999928474426D);
               }

               this.game.player.setMouseSensitivity(value);
            }
            break;
         }
         case 3:
            this.distance = Math.hypot(this.game.player.posX - this.game.player.prevPosX, this.game.player.posZ - this.game.player.prevPosZ);
            break;
         case 4:
            if (this.game.player.hasAnyTimer()) {
               if (this.game.player.onGround) {
                  this.game.player.jump();
                  this.speed = 1.2D * MoveUtil.getSprintSpeed() + Math.random() / 100.0D;
                  if (GroundUtil.isOnGround()) {
                     this.speed *= 2.1D;
                  }

                  if (this.game.player.moveForward != 0.0F) {
                     this.speed *= 0.9D;
                  }
               }

               this.speed -= Math.sin(0.006283185307179587D);
            }

            this.game.player.setMouseSensitivity((float)this.speed);
            break;
         case 5:
            ++this.ticks;
            if (this.game.player.hasAnyTimer()) {
               if (this.game.player.onGround) {
                  this.game.player.jump();
                  this.speed = 1.2D * MoveUtil.getBaseSpeed() + Math.random() / 100.0D;
                  if (GroundUtil.isOnGround()) {
                     this.speed *= 2.1D;
                  }

                  if (this.game.player.moveForward != 0.0F) {
                     this.speed *= 0.9D;
                  }
               }

               this.speed -= Math.sin(0.012566370614359173D) + (RandomUtils.nextDouble(1.0E-4D, 2.0E-4D) - 1.0E-4D);
            }

            this.game.player.setMouseSensitivity((float)this.speed + (this.ticks >= 100 ? -0.01F : this.ticks / 100));
         }
      }

      if (event instanceof UpdateEvent) {
         UpdateEvent e = (UpdateEvent)event;
         e.setTimerSpeed(0.21F);
         if (this.modeSetting.isValue(decryptString(-25973, 15795))) {
            e.setTimerSpeed(0.0F);
         }
      }

      if (event instanceof OutboundPacketEvent) {
         OutboundPacketEvent outbound = (OutboundPacketEvent)event;
         if (outbound.getPacket() instanceof BoatEntity) {
            this.wasOnGround = true;
            this.distance = 0.0D;
            this.ticks = 30;
         }
      }

      if (!(event instanceof MoveEvent)) {
         return;
      }

      MoveEvent event1 = (MoveEvent)event;
      if (!this.modeSetting.isValue(decryptString(-25978, 6243))) {
         return;
      }

      String jumpMode = this.jumpSetting.getValue().toLowerCase(Locale.ROOT);
      int jumpIndex = -1;
      switch(jumpMode.hashCode()) {
      case 3023015:
         if (jumpMode.equals(decryptString(-25967, 31317))) {
            jumpIndex = 0;
         }
         break;
      case 115192954:
         if (jumpMode.equals(decryptString(-25963, -15014))) {
            jumpIndex = 1;
         }
      }

      switch(jumpIndex) {
      case 0: {
         double base = SpeedUtil.scaleSpeed(0.2873D);
         if (GroundUtil.isOnGround()) {
            base *= 2.5D;
         }

         if (this.game.player.hasAnyTimer()) {
            if (this.game.player.onGround) {
               if (this.airTicks == 0) {
                  this.speed = 0.4D + base;
               } else {
                  this.airTicks = 0;
                  this.speed *= 2.149D;
                  this.game.player.motionY = 0.41999998688697815D;
                  event1.setY(0.41999998688697815D);
               }
            } else if (this.airTicks == 1) {
               double diff = 0.67D * (this.distance - base);
               this.speed = this.distance - diff;
            } else {
               this.speed = this.distance - this.distance / 160.0D - 1.0E-4D;
            }
         } else {
            this.airTicks = 0;
         }

         ++this.airTicks;
         this.speed = Math.max(base, this.speed);
         this.game.player.setMouseSensitivity((float)this.speed);
         event1.setYaw(this.game.player.rotationYaw);
         event1.setPitch(this.game.player.rotationPitch);
         return;
      }
      case 1: {
         double base = SpeedUtil.scaleSpeed(0.2872D);
         if (GroundUtil.isOnGround()) {
            base *= 2.5D;
         }

         if (this.game.player.hasAnyTimer()) {
            if (this.game.player.onGround) {
               this.boosting = true;
               this.speed *= 2.149D;
               this.game.player.motionY = 0.41999998688697815D;
               event1.setY(0.41999998688697815D);
            } else if (this.boosting) {
               this.game.player.motionY = -1.0D;
               event1.setY(-1.0D);
               double diff = 0.66D * (this.distance - base);
               this.speed = this.distance - diff;
               this.boosting = false;
            } else {
               this.speed = this.distance - this.distance / 160.0D - 1.0E-4D;
            }
         } else {
            this.distance = 0.0D;
            this.speed = 0.0D;
         }

         this.speed = Math.max(base, this.speed);
         this.game.player.setMouseSensitivity((float)this.speed);
         event1.setYaw(this.game.player.rotationYaw);
         event1.setPitch(this.game.player.rotationPitch);
         return;
      }
      default:
         return;
      }
   }

   private static WrappedException rethrow(WrappedException exception) {
      return exception;
   }

   private static String decryptString(int index, int key) {
      int slot = (index ^ 0xffff9a9f) & 0xffff;
      if (decryptTable[slot] == null) return "";
      if (decryptCache[slot] == null) {
         char[] chars = decryptTable[slot].toCharArray();
         int seed;
         switch(chars[0] & 255) {
         case 0:
            seed = 254;
            break;
         case 1:
            seed = 234;
            break;
         case 2:
            seed = 251;
            break;
         case 3:
            seed = 168;
            break;
         case 4:
            seed = 21;
            break;
         case 5:
            seed = 228;
            break;
         case 6:
            seed = 30;
            break;
         case 7:
            seed = 220;
            break;
         case 8:
            seed = 4;
            break;
         case 9:
            seed = 10;
            break;
         case 10:
            seed = 244;
            break;
         case 11:
            seed = 121;
            break;
         case 12:
            seed = 191;
            break;
         case 13:
            seed = 32;
            break;
         case 14:
            seed = 101;
            break;
         case 15:
            seed = 165;
            break;
         case 16:
            seed = 194;
            break;
         case 17:
            seed = 246;
            break;
         case 18:
            seed = 241;
            break;
         case 19:
            seed = 178;
            break;
         case 20:
            seed = 161;
            break;
         case 21:
            seed = 0;
            break;
         case 22:
            seed = 73;
            break;
         case 23:
            seed = 90;
            break;
         case 24:
            seed = 100;
            break;
         case 25:
            seed = 34;
            break;
         case 26:
            seed = 187;
            break;
         case 27:
            seed = 84;
            break;
         case 28:
            seed = 105;
            break;
         case 29:
            seed = 62;
            break;
         case 30:
            seed = 68;
            break;
         case 31:
            seed = 249;
            break;
         case 32:
            seed = 67;
            break;
         case 33:
            seed = 242;
            break;
         case 34:
            seed = 85;
            break;
         case 35:
            seed = 15;
            break;
         case 36:
            seed = 173;
            break;
         case 37:
            seed = 186;
            break;
         case 38:
            seed = 118;
            break;
         case 39:
            seed = 212;
            break;
         case 40:
            seed = 119;
            break;
         case 41:
            seed = 169;
            break;
         case 42:
            seed = 35;
            break;
         case 43:
            seed = 86;
            break;
         case 44:
            seed = 216;
            break;
         case 45:
            seed = 24;
            break;
         case 46:
            seed = 150;
            break;
         case 47:
            seed = 176;
            break;
         case 48:
            seed = 110;
            break;
         case 49:
            seed = 38;
            break;
         case 50:
            seed = 182;
            break;
         case 51:
            seed = 233;
            break;
         case 52:
            seed = 9;
            break;
         case 53:
            seed = 152;
            break;
         case 54:
            seed = 18;
            break;
         case 55:
            seed = 104;
            break;
         case 56:
            seed = 97;
            break;
         case 57:
            seed = 224;
            break;
         case 58:
            seed = 76;
            break;
         case 59:
            seed = 222;
            break;
         case 60:
            seed = 65;
            break;
         case 61:
            seed = 248;
            break;
         case 62:
            seed = 71;
            break;
         case 63:
            seed = 142;
            break;
         case 64:
            seed = 64;
            break;
         case 65:
            seed = 125;
            break;
         case 66:
            seed = 58;
            break;
         case 67:
            seed = 239;
            break;
         case 68:
            seed = 237;
            break;
         case 69:
            seed = 160;
            break;
         case 70:
            seed = 122;
            break;
         case 71:
            seed = 2;
            break;
         case 72:
            seed = 227;
            break;
         case 73:
            seed = 135;
            break;
         case 74:
            seed = 243;
            break;
         case 75:
            seed = 43;
            break;
         case 76:
            seed = 166;
            break;
         case 77:
            seed = 22;
            break;
         case 78:
            seed = 132;
            break;
         case 79:
            seed = 195;
            break;
         case 80:
            seed = 55;
            break;
         case 81:
            seed = 31;
            break;
         case 82:
            seed = 235;
            break;
         case 83:
            seed = 231;
            break;
         case 84:
            seed = 6;
            break;
         case 85:
            seed = 81;
            break;
         case 86:
            seed = 167;
            break;
         case 87:
            seed = 49;
            break;
         case 88:
            seed = 245;
            break;
         case 89:
            seed = 26;
            break;
         case 90:
            seed = 204;
            break;
         case 91:
            seed = 5;
            break;
         case 92:
            seed = 137;
            break;
         case 93:
            seed = 102;
            break;
         case 94:
            seed = 155;
            break;
         case 95:
            seed = 25;
            break;
         case 96:
            seed = 183;
            break;
         case 97:
            seed = 211;
            break;
         case 98:
            seed = 156;
            break;
         case 99:
            seed = 79;
            break;
         case 100:
            seed = 240;
            break;
         case 101:
            seed = 199;
            break;
         case 102:
            seed = 141;
            break;
         case 103:
            seed = 20;
            break;
         case 104:
            seed = 218;
            break;
         case 105:
            seed = 230;
            break;
         case 106:
            seed = 82;
            break;
         case 107:
            seed = 117;
            break;
         case 108:
            seed = 39;
            break;
         case 109:
            seed = 92;
            break;
         case 110:
            seed = 185;
            break;
         case 111:
            seed = 219;
            break;
         case 112:
            seed = 78;
            break;
         case 113:
            seed = 247;
            break;
         case 114:
            seed = 175;
            break;
         case 115:
            seed = 63;
            break;
         case 116:
            seed = 177;
            break;
         case 117:
            seed = 163;
            break;
         case 118:
            seed = 72;
            break;
         case 119:
            seed = 98;
            break;
         case 120:
            seed = 208;
            break;
         case 121:
            seed = 184;
            break;
         case 122:
            seed = 229;
            break;
         case 123:
            seed = 13;
            break;
         case 124:
            seed = 83;
            break;
         case 125:
            seed = 232;
            break;
         case 126:
            seed = 238;
            break;
         case 127:
            seed = 172;
            break;
         case 128:
            seed = 87;
            break;
         case 129:
            seed = 181;
            break;
         case 130:
            seed = 202;
            break;
         case 131:
            seed = 116;
            break;
         case 132:
            seed = 70;
            break;
         case 133:
            seed = 203;
            break;
         case 134:
            seed = 89;
            break;
         case 135:
            seed = 221;
            break;
         case 136:
            seed = 61;
            break;
         case 137:
            seed = 157;
            break;
         case 138:
            seed = 226;
            break;
         case 139:
            seed = 149;
            break;
         case 140:
            seed = 107;
            break;
         case 141:
            seed = 56;
            break;
         case 142:
            seed = 174;
            break;
         case 143:
            seed = 91;
            break;
         case 144:
            seed = 144;
            break;
         case 145:
            seed = 77;
            break;
         case 146:
            seed = 196;
            break;
         case 147:
            seed = 214;
            break;
         case 148:
            seed = 146;
            break;
         case 149:
            seed = 53;
            break;
         case 150:
            seed = 134;
            break;
         case 151:
            seed = 23;
            break;
         case 152:
            seed = 223;
            break;
         case 153:
            seed = 236;
            break;
         case 154:
            seed = 136;
            break;
         case 155:
            seed = 93;
            break;
         case 156:
            seed = 94;
            break;
         case 157:
            seed = 131;
            break;
         case 158:
            seed = 179;
            break;
         case 159:
            seed = 127;
            break;
         case 160:
            seed = 17;
            break;
         case 161:
            seed = 138;
            break;
         case 162:
            seed = 16;
            break;
         case 163:
            seed = 54;
            break;
         case 164:
            seed = 88;
            break;
         case 165:
            seed = 145;
            break;
         case 166:
            seed = 250;
            break;
         case 167:
            seed = 46;
            break;
         case 168:
            seed = 52;
            break;
         case 169:
            seed = 255;
            break;
         case 170:
            seed = 44;
            break;
         case 171:
            seed = 41;
            break;
         case 172:
            seed = 197;
            break;
         case 173:
            seed = 45;
            break;
         case 174:
            seed = 124;
            break;
         case 175:
            seed = 201;
            break;
         case 176:
            seed = 210;
            break;
         case 177:
            seed = 3;
            break;
         case 178:
            seed = 112;
            break;
         case 179:
            seed = 1;
            break;
         case 180:
            seed = 27;
            break;
         case 181:
            seed = 108;
            break;
         case 182:
            seed = 206;
            break;
         case 183:
            seed = 40;
            break;
         case 184:
            seed = 192;
            break;
         case 185:
            seed = 253;
            break;
         case 186:
            seed = 111;
            break;
         case 187:
            seed = 140;
            break;
         case 188:
            seed = 33;
            break;
         case 189:
            seed = 47;
            break;
         case 190:
            seed = 198;
            break;
         case 191:
            seed = 130;
            break;
         case 192:
            seed = 28;
            break;
         case 193:
            seed = 170;
            break;
         case 194:
            seed = 154;
            break;
         case 195:
            seed = 153;
            break;
         case 196:
            seed = 128;
            break;
         case 197:
            seed = 123;
            break;
         case 198:
            seed = 162;
            break;
         case 199:
            seed = 113;
            break;
         case 200:
            seed = 159;
            break;
         case 201:
            seed = 59;
            break;
         case 202:
            seed = 213;
            break;
         case 203:
            seed = 190;
            break;
         case 204:
            seed = 225;
            break;
         case 205:
            seed = 42;
            break;
         case 206:
            seed = 252;
            break;
         case 207:
            seed = 19;
            break;
         case 208:
            seed = 57;
            break;
         case 209:
            seed = 29;
            break;
         case 210:
            seed = 7;
            break;
         case 211:
            seed = 147;
            break;
         case 212:
            seed = 103;
            break;
         case 213:
            seed = 143;
            break;
         case 214:
            seed = 139;
            break;
         case 215:
            seed = 11;
            break;
         case 216:
            seed = 209;
            break;
         case 217:
            seed = 69;
            break;
         case 218:
            seed = 126;
            break;
         case 219:
            seed = 164;
            break;
         case 220:
            seed = 37;
            break;
         case 221:
            seed = 188;
            break;
         case 222:
            seed = 215;
            break;
         case 223:
            seed = 51;
            break;
         case 224:
            seed = 180;
            break;
         case 225:
            seed = 75;
            break;
         case 226:
            seed = 66;
            break;
         case 227:
            seed = 80;
            break;
         case 228:
            seed = 133;
            break;
         case 229:
            seed = 148;
            break;
         case 230:
            seed = 12;
            break;
         case 231:
            seed = 106;
            break;
         case 232:
            seed = 158;
            break;
         case 233:
            seed = 114;
            break;
         case 234:
            seed = 151;
            break;
         case 235:
            seed = 50;
            break;
         case 236:
            seed = 8;
            break;
         case 237:
            seed = 171;
            break;
         case 238:
            seed = 48;
            break;
         case 239:
            seed = 109;
            break;
         case 240:
            seed = 200;
            break;
         case 241:
            seed = 129;
            break;
         case 242:
            seed = 193;
            break;
         case 243:
            seed = 14;
            break;
         case 244:
            seed = 96;
            break;
         case 245:
            seed = 189;
            break;
         case 246:
            seed = 74;
            break;
         case 247:
            seed = 99;
            break;
         case 248:
            seed = 207;
            break;
         case 249:
            seed = 120;
            break;
         case 250:
            seed = 36;
            break;
         case 251:
            seed = 95;
            break;
         case 252:
            seed = 217;
            break;
         case 253:
            seed = 60;
            break;
         case 254:
            seed = 115;
            break;
         default:
            seed = 205;
         }

         int evenKey = (key & 0xff) - seed;
         if (evenKey < 0) {
            evenKey += 256;
         }

         int oddKey = ((key & 0xffff) >>> 8) - seed;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // even and odd positions use separate rolling keys
         for(int pos = 0; pos < chars.length; ++pos) {
            if (pos % 2 == 0) {
               chars[pos] = (char)(chars[pos] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
            } else {
               chars[pos] = (char)(chars[pos] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
            }
         }

         decryptCache[slot] = (new String(chars)).intern();
      }

      return decryptCache[slot];
   }

   static {
      String[] table = new String[28];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char segmentLength = '\r';
      int offset = -1;
      int key = 35;
      boolean lastBlock = false;

      // each segment is prefixed by its length; two packed blocks with different keys
      if (packedLength > 0)
      while(true) {
         ++offset;
         char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
         int pos = 0;

         do {
            int mask;
            switch(pos % 7) {
            case 0:
               mask = 80;
               break;
            case 1:
               mask = 42;
               break;
            case 2:
               mask = 8;
               break;
            case 3:
               mask = 1;
               break;
            case 4:
               mask = 21;
               break;
            case 5:
               mask = 110;
               break;
            default:
               mask = 5;
            }

            chars[pos] = (char)(chars[pos] ^ (key ^ mask));
            ++pos;
         } while(pos < chars.length);

         table[count++] = (new String(chars)).intern();
         if ((offset += segmentLength) < packedLength) {
            segmentLength = packed.charAt(offset);
            continue;
         }

         if (lastBlock) {
            break;
         }

         packed = "";
         packedLength = "".length();
         segmentLength = '\u0004';
         offset = -1;
         key = 84;
         lastBlock = true;
      }

      decryptTable = table;
      decryptCache = new String[28];
   }
}
