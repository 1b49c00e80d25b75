package unnamed;

import java.util.List;
import java.util.UUID;

public abstract class AbstractArrow extends Entity2 implements Painter {
   private int tileX = -1;
   private int tileY = -1;
   private int tileZ = -1;
   private Block3 blockType;
   protected boolean inGround;
   public int shakeTime;
   private LivingEntity owner;
   private String ownerUuid;
   private int ticksAlive;
   private int hitCount;
   private static final String[] ENCODED_STRINGS;
   private static final String[] DECODED_STRINGS;

   public AbstractArrow(World world) {
      super(world);
      this.setSize(0.25f, 0.25f);
   }

   @Override
   protected void entityInit() {
   }

   @Override
   public boolean isWithinRenderDistance(double distanceSq) {
      double range = this.getBoundingBox().getAverageEdgeLength() * 4.0;
      if (Double.isNaN(range)) {
         range = 4.0;
      }

      range *= 64.0;
      return distanceSq < range * range;
   }

   public AbstractArrow(World world, LivingEntity shooter) {
      super(world);
      this.owner = shooter;
      this.setSize(0.25f, 0.25f);
      this.setLocationAndAngles(
         shooter.posX, shooter.posY + (double)shooter.getEyeHeight(), shooter.posZ, shooter.rotationYaw, shooter.rotationPitch
      );
      this.posX -= (double)(MathUtil.cos(this.rotationYaw / 180.0f * (float) Math.PI) * 0.16f);
      this.posY -= 0.1F;
      this.posZ -= (double)(MathUtil.sin(this.rotationYaw / 180.0f * (float) Math.PI) * 0.16f);
      this.setPosition(this.posX, this.posY, this.posZ);
      float speed = 0.4F;
      this.motionX = (double)(
         -MathUtil.sin(this.rotationYaw / 180.0f * (float) Math.PI)
            * MathUtil.cos(this.rotationPitch / 180.0f * (float) Math.PI)
            * speed
      );
      this.motionZ = (double)(
         MathUtil.cos(this.rotationYaw / 180.0f * (float) Math.PI)
            * MathUtil.cos(this.rotationPitch / 180.0f * (float) Math.PI)
            * speed
      );
      this.motionY = (double)(-MathUtil.sin((this.rotationPitch + this.getPitchOffset()) / 180.0f * (float) Math.PI) * speed);
      this.draw(this.motionX, this.motionY, this.motionZ, this.getEyeOffset(), 1.0F);
   }

   public AbstractArrow(World world, double x, double y, double z) {
      super(world);
      this.ticksAlive = 0;
      this.setSize(0.25f, 0.25f);
      this.setPosition(x, y, z);
   }

   protected float getEyeOffset() {
      return 1.5F;
   }

   protected float getPitchOffset() {
      return 0.0F;
   }

   @Override
   public void draw(double x, double y, double z, float velocity, float inaccuracy) {
      float length = MathUtil.sqrt(x * x + y * y + z * z);
      x /= (double)length;
      y /= (double)length;
      z /= (double)length;
      x += this.random.nextGaussian() * 0.0075F * (double)inaccuracy;
      y += this.random.nextGaussian() * 0.0075F * (double)inaccuracy;
      z += this.random.nextGaussian() * 0.0075F * (double)inaccuracy;
      x *= (double)velocity;
      y *= (double)velocity;
      z *= (double)velocity;
      this.motionX = x;
      this.motionY = y;
      this.motionZ = z;
      float horizontal = MathUtil.sqrt(x * x + z * z);
      this.prevRotationYaw = this.rotationYaw = (float)(MathUtil.atan2(x, z) * 180.0 / Math.PI);
      this.prevRotationPitch = this.rotationPitch = (float)(MathUtil.atan2(y, (double)horizontal) * 180.0 / Math.PI);
      this.ticksAlive = 0;
   }

   @Override
   public void setVelocity(double x, double y, double z) {
      this.motionX = x;
      this.motionY = y;
      this.motionZ = z;
      // Only initialise the rotation when it has not been set yet
      if (this.prevRotationPitch == 0.0F && this.prevRotationYaw == 0.0F) {
         float horizontal = MathUtil.sqrt(x * x + z * z);
         this.prevRotationYaw = this.rotationYaw = (float)(MathUtil.atan2(x, z) * 180.0 / Math.PI);
         this.prevRotationPitch = this.rotationPitch = (float)(MathUtil.atan2(y, (double)horizontal) * 180.0 / Math.PI);
      }
   }

   @Override
   public void onUpdate() {
      this.prevPosX = this.posX;
      this.prevPosY = this.posY;
      this.prevPosZ = this.posZ;
      super.onUpdate();
      if (this.shakeTime > 0) {
         this.shakeTime--;
      }

      if (this.inGround) {
         if (this.world.getBlockState(new BlockPos(this.tileX, this.tileY, this.tileZ)).getBlock() == this.blockType) {
            this.ticksAlive++;
            if (this.ticksAlive == 1200) {
               this.setDead();
            }

            return;
         }

         this.inGround = false;
         this.motionX *= (double)(this.random.nextFloat() * 0.2F);
         this.motionY *= (double)(this.random.nextFloat() * 0.2F);
         this.motionZ *= (double)(this.random.nextFloat() * 0.2F);
         this.ticksAlive = 0;
         this.hitCount = 0;
      } else {
         this.hitCount++;
      }

      Vec3 start = new Vec3(this.posX, this.posY, this.posZ);
      Vec3 end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
      HitResult hit = this.world.rayTraceBlocks(start, end);
      start = new Vec3(this.posX, this.posY, this.posZ);
      end = new Vec3(this.posX + this.motionX, this.posY + this.motionY, this.posZ + this.motionZ);
      if (hit != null) {
         end = new Vec3(hit.hitVec.x, hit.hitVec.y, hit.hitVec.z);
      }

      if (!this.world.isRemote) {
         Entity2 closest = null;
         List entities = this.world
            .getEntitiesExcluding(this, this.getBoundingBox().addCoord(this.motionX, this.motionY, this.motionZ).expand(1.0, 1.0, 1.0));
         double closestDistance = 0.0;
         LivingEntity shooter = this.getOwner();

         for (int index = 0; index < entities.size(); index++) {
            Entity2 candidate = (Entity2)entities.get(index);
            if (candidate.canBeCollidedWith()) {
               if (candidate != shooter || this.hitCount >= 5) {
                  float margin = 0.3F;
                  HitResult intercept = candidate.getBoundingBox()
                     .expand((double)margin, (double)margin, (double)margin)
                     .calculateIntercept(start, end);
                  if (intercept != null) {
                     double distance = start.distanceTo(intercept.hitVec);
                     if (distance < closestDistance || closestDistance == 0.0) {
                        closest = candidate;
                        closestDistance = distance;
                     }
                  }
               }
            }
         }

         if (closest != null) {
            hit = new HitResult(closest);
         }
      }

      if (hit != null) {
         if (hit.type == HitResult.HitType.BLOCK && this.world.getBlockState(hit.getBlockPos()).getBlock() == Blocks.portal) {
            this.onBlockContact(hit.getBlockPos());
         } else {
            this.onHit(hit);
         }
      }

      this.posX += this.motionX;
      this.posY += this.motionY;
      this.posZ += this.motionZ;
      float horizontal = MathUtil.sqrt(this.motionX * this.motionX + this.motionZ * this.motionZ);
      this.rotationYaw = (float)(MathUtil.atan2(this.motionX, this.motionZ) * 180.0 / Math.PI);
      this.rotationPitch = (float)(MathUtil.atan2(this.motionY, (double)horizontal) * 180.0 / Math.PI);

      while (this.rotationPitch - this.prevRotationPitch < -180.0F) {
         this.prevRotationPitch -= 360.0F;
      }

      while (this.rotationPitch - this.prevRotationPitch >= 180.0F) {
         this.prevRotationPitch += 360.0F;
      }

      while (this.rotationYaw - this.prevRotationYaw < -180.0F) {
         this.prevRotationYaw -= 360.0F;
      }

      while (this.rotationYaw - this.prevRotationYaw >= 180.0F) {
         this.prevRotationYaw += 360.0F;
      }

      this.rotationPitch = this.prevRotationPitch + (this.rotationPitch - this.prevRotationPitch) * 0.2F;
      this.rotationYaw = this.prevRotationYaw + (this.rotationYaw - this.prevRotationYaw) * 0.2F;
      float drag = 0.99F;
      float gravity = this.getGravity();
      if (this.isInWater()) {
         for (int bubble = 0; bubble < 4; bubble++) {
            float trail = 0.25F;
            this.world
               .spawnParticle(
                  ParticleType.WATER_BUBBLE,
                  this.posX - this.motionX * (double)trail,
                  this.posY - this.motionY * (double)trail,
                  this.posZ - this.motionZ * (double)trail,
                  this.motionX,
                  this.motionY,
                  this.motionZ,
                  new int[0]
               );
         }

         drag = 0.8F;
      }

      this.motionX *= (double)drag;
      this.motionY *= (double)drag;
      this.motionZ *= (double)drag;
      this.motionY -= (double)gravity;
      this.setPosition(this.posX, this.posY, this.posZ);
   }

   protected float getGravity() {
      return 0.03F;
   }

   protected abstract void onHit(HitResult hit);

   @Override
   public void writeEntityToNBT(CompoundTag tag) {
      tag.putShort(decode(11583, -6950), (short)this.tileX);
      tag.putShort(decode(11574, -4462), (short)this.tileY);
      tag.putShort(decode(11582, -26973), (short)this.tileZ);
      ResourceLocation blockName = Block3.REGISTRY.getNameForObject(this.blockType);
      tag.putString(decode(11570, -24117), blockName == null ? "" : blockName.toString());
      tag.putByte(decode(11576, 18943), (byte)this.shakeTime);
      tag.putByte(decode(11572, 30882), (byte)(this.inGround ? 1 : 0));
      if ((this.ownerUuid == null || this.ownerUuid.length() == 0) && this.owner instanceof EntityPlayer) {
         this.ownerUuid = this.owner.getUniqueId().toString();
      }

      tag.putString(decode(11573, 24357), this.ownerUuid == null ? "" : this.ownerUuid);
   }

   @Override
   public void readEntityFromNBT(CompoundTag tag) {
      this.tileX = tag.getShort(decode(11571, -25749));
      this.tileY = tag.getShort(decode(11578, 8283));
      this.tileZ = tag.getShort(decode(11579, -23186));
      // The block is stored either by name (string tag) or by numeric id
      if (tag.hasType(decode(11575, -30656), 8)) {
         this.blockType = Block3.fromName(tag.getString(decode(11575, -30656)));
      } else {
         this.blockType = Block3.getBlockById(tag.getByte(decode(11575, -30656)) & 255);
      }

      this.shakeTime = tag.getByte(decode(11581, -7811)) & 255;
      int groundFlag = tag.getByte(decode(11577, 8435));
      this.inGround = groundFlag == 1;
      this.owner = null;
      this.ownerUuid = tag.getString(decode(11580, 2624));
      if (this.ownerUuid != null && this.ownerUuid.length() == 0) {
         this.ownerUuid = null;
      }

      this.owner = this.getOwner();
   }

   public LivingEntity getOwner() {
      if (this.owner == null && this.ownerUuid != null && this.ownerUuid.length() > 0) {
         this.owner = this.world.getPlayerByName(this.ownerUuid);
         if (this.owner == null && this.world instanceof ServerWorld) {
            try {
               Entity2 entity = ((ServerWorld)this.world).getEntityByUuid(UUID.fromString(this.ownerUuid));
               if (entity instanceof LivingEntity) {
                  this.owner = (LivingEntity)entity;
               }
            } catch (Throwable e) {
               this.owner = null;
            }
         }
      }

      return this.owner;
   }

   // Decodes one of the class's encoded string constants and caches the result.
   private static String decode(int id, int key) {
      int index = (id ^ 11583) & 65535;
      if (ENCODED_STRINGS[index] == null) return "";
      if (DECODED_STRINGS[index] == null) {
         char[] chars = ENCODED_STRINGS[index].toCharArray();
         char seed;
         switch (chars[0] & 255) {
            case 0:
               seed = 247;
               break;
            case 1:
               seed = 127;
               break;
            case 2:
               seed = 8;
               break;
            case 3:
               seed = 60;
               break;
            case 4:
               seed = 251;
               break;
            case 5:
               seed = 192;
               break;
            case 6:
               seed = 38;
               break;
            case 7:
               seed = 133;
               break;
            case 8:
               seed = 17;
               break;
            case 9:
               seed = 196;
               break;
            case 10:
               seed = 26;
               break;
            case 11:
               seed = 223;
               break;
            case 12:
               seed = 83;
               break;
            case 13:
               seed = 74;
               break;
            case 14:
               seed = 170;
               break;
            case 15:
               seed = 217;
               break;
            case 16:
               seed = 128;
               break;
            case 17:
               seed = 121;
               break;
            case 18:
               seed = 191;
               break;
            case 19:
               seed = 103;
               break;
            case 20:
               seed = 142;
               break;
            case 21:
               seed = 44;
               break;
            case 22:
               seed = 59;
               break;
            case 23:
               seed = 219;
               break;
            case 24:
               seed = 65;
               break;
            case 25:
               seed = 64;
               break;
            case 26:
               seed = 210;
               break;
            case 27:
               seed = 71;
               break;
            case 28:
               seed = 200;
               break;
            case 29:
               seed = 32;
               break;
            case 30:
               seed = 176;
               break;
            case 31:
               seed = 33;
               break;
            case 32:
               seed = 2;
               break;
            case 33:
               seed = 202;
               break;
            case 34:
               seed = 221;
               break;
            case 35:
               seed = 117;
               break;
            case 36:
               seed = 156;
               break;
            case 37:
               seed = 46;
               break;
            case 38:
               seed = 226;
               break;
            case 39:
               seed = 160;
               break;
            case 40:
               seed = 88;
               break;
            case 41:
               seed = 77;
               break;
            case 42:
               seed = 186;
               break;
            case 43:
               seed = 19;
               break;
            case 44:
               seed = 182;
               break;
            case 45:
               seed = 129;
               break;
            case 46:
               seed = 91;
               break;
            case 47:
               seed = 253;
               break;
            case 48:
               seed = 89;
               break;
            case 49:
               seed = 92;
               break;
            case 50:
               seed = 154;
               break;
            case 51:
               seed = 36;
               break;
            case 52:
               seed = 99;
               break;
            case 53:
               seed = 106;
               break;
            case 54:
               seed = 51;
               break;
            case 55:
               seed = 0;
               break;
            case 56:
               seed = 206;
               break;
            case 57:
               seed = 120;
               break;
            case 58:
               seed = 245;
               break;
            case 59:
               seed = 80;
               break;
            case 60:
               seed = 102;
               break;
            case 61:
               seed = 214;
               break;
            case 62:
               seed = 29;
               break;
            case 63:
               seed = 183;
               break;
            case 64:
               seed = 248;
               break;
            case 65:
               seed = 105;
               break;
            case 66:
               seed = 70;
               break;
            case 67:
               seed = 30;
               break;
            case 68:
               seed = 211;
               break;
            case 69:
               seed = 238;
               break;
            case 70:
               seed = 112;
               break;
            case 71:
               seed = 146;
               break;
            case 72:
               seed = 169;
               break;
            case 73:
               seed = 115;
               break;
            case 74:
               seed = 56;
               break;
            case 75:
               seed = 144;
               break;
            case 76:
               seed = 100;
               break;
            case 77:
               seed = 34;
               break;
            case 78:
               seed = 164;
               break;
            case 79:
               seed = 204;
               break;
            case 80:
               seed = 250;
               break;
            case 81:
               seed = 167;
               break;
            case 82:
               seed = 57;
               break;
            case 83:
               seed = 113;
               break;
            case 84:
               seed = 213;
               break;
            case 85:
               seed = 240;
               break;
            case 86:
               seed = 212;
               break;
            case 87:
               seed = 237;
               break;
            case 88:
               seed = 122;
               break;
            case 89:
               seed = 16;
               break;
            case 90:
               seed = 203;
               break;
            case 91:
               seed = 22;
               break;
            case 92:
               seed = 13;
               break;
            case 93:
               seed = 25;
               break;
            case 94:
               seed = 201;
               break;
            case 95:
               seed = 137;
               break;
            case 96:
               seed = 161;
               break;
            case 97:
               seed = 178;
               break;
            case 98:
               seed = 150;
               break;
            case 99:
               seed = 243;
               break;
            case 100:
               seed = 159;
               break;
            case 101:
               seed = 94;
               break;
            case 102:
               seed = 197;
               break;
            case 103:
               seed = 43;
               break;
            case 104:
               seed = 162;
               break;
            case 105:
               seed = 173;
               break;
            case 106:
               seed = 231;
               break;
            case 107:
               seed = 185;
               break;
            case 108:
               seed = 18;
               break;
            case 109:
               seed = 35;
               break;
            case 110:
               seed = 63;
               break;
            case 111:
               seed = 20;
               break;
            case 112:
               seed = 188;
               break;
            case 113:
               seed = 140;
               break;
            case 114:
               seed = 67;
               break;
            case 115:
               seed = 110;
               break;
            case 116:
               seed = 109;
               break;
            case 117:
               seed = 50;
               break;
            case 118:
               seed = 194;
               break;
            case 119:
               seed = 224;
               break;
            case 120:
               seed = 12;
               break;
            case 121:
               seed = 111;
               break;
            case 122:
               seed = 11;
               break;
            case 123:
               seed = 39;
               break;
            case 124:
               seed = 72;
               break;
            case 125:
               seed = 14;
               break;
            case 126:
               seed = 236;
               break;
            case 127:
               seed = 135;
               break;
            case 128:
               seed = 125;
               break;
            case 129:
               seed = 62;
               break;
            case 130:
               seed = 1;
               break;
            case 131:
               seed = 97;
               break;
            case 132:
               seed = 61;
               break;
            case 133:
               seed = 151;
               break;
            case 134:
               seed = 98;
               break;
            case 135:
               seed = 184;
               break;
            case 136:
               seed = 81;
               break;
            case 137:
               seed = 48;
               break;
            case 138:
               seed = 126;
               break;
            case 139:
               seed = 190;
               break;
            case 140:
               seed = 107;
               break;
            case 141:
               seed = 157;
               break;
            case 142:
               seed = 207;
               break;
            case 143:
               seed = 241;
               break;
            case 144:
               seed = 116;
               break;
            case 145:
               seed = 198;
               break;
            case 146:
               seed = 21;
               break;
            case 147:
               seed = 24;
               break;
            case 148:
               seed = 148;
               break;
            case 149:
               seed = 9;
               break;
            case 150:
               seed = 69;
               break;
            case 151:
               seed = 84;
               break;
            case 152:
               seed = 165;
               break;
            case 153:
               seed = 147;
               break;
            case 154:
               seed = 244;
               break;
            case 155:
               seed = 58;
               break;
            case 156:
               seed = 95;
               break;
            case 157:
               seed = 130;
               break;
            case 158:
               seed = 220;
               break;
            case 159:
               seed = 254;
               break;
            case 160:
               seed = 75;
               break;
            case 161:
               seed = 232;
               break;
            case 162:
               seed = 132;
               break;
            case 163:
               seed = 10;
               break;
            case 164:
               seed = 249;
               break;
            case 165:
               seed = 222;
               break;
            case 166:
               seed = 215;
               break;
            case 167:
               seed = 171;
               break;
            case 168:
               seed = 6;
               break;
            case 169:
               seed = 131;
               break;
            case 170:
               seed = 114;
               break;
            case 171:
               seed = 149;
               break;
            case 172:
               seed = 119;
               break;
            case 173:
               seed = 104;
               break;
            case 174:
               seed = 166;
               break;
            case 175:
               seed = 45;
               break;
            case 176:
               seed = 230;
               break;
            case 177:
               seed = 79;
               break;
            case 178:
               seed = 252;
               break;
            case 179:
               seed = 189;
               break;
            case 180:
               seed = 174;
               break;
            case 181:
               seed = 139;
               break;
            case 182:
               seed = 246;
               break;
            case 183:
               seed = 208;
               break;
            case 184:
               seed = 49;
               break;
            case 185:
               seed = 90;
               break;
            case 186:
               seed = 108;
               break;
            case 187:
               seed = 42;
               break;
            case 188:
               seed = 5;
               break;
            case 189:
               seed = 86;
               break;
            case 190:
               seed = 239;
               break;
            case 191:
               seed = 229;
               break;
            case 192:
               seed = 195;
               break;
            case 193:
               seed = 3;
               break;
            case 194:
               seed = 101;
               break;
            case 195:
               seed = 55;
               break;
            case 196:
               seed = 216;
               break;
            case 197:
               seed = 228;
               break;
            case 198:
               seed = 124;
               break;
            case 199:
               seed = 234;
               break;
            case 200:
               seed = 123;
               break;
            case 201:
               seed = 76;
               break;
            case 202:
               seed = 168;
               break;
            case 203:
               seed = 47;
               break;
            case 204:
               seed = 227;
               break;
            case 205:
               seed = 163;
               break;
            case 206:
               seed = 66;
               break;
            case 207:
               seed = 180;
               break;
            case 208:
               seed = 187;
               break;
            case 209:
               seed = 155;
               break;
            case 210:
               seed = 158;
               break;
            case 211:
               seed = 15;
               break;
            case 212:
               seed = 78;
               break;
            case 213:
               seed = 41;
               break;
            case 214:
               seed = 4;
               break;
            case 215:
               seed = 53;
               break;
            case 216:
               seed = 141;
               break;
            case 217:
               seed = 143;
               break;
            case 218:
               seed = 23;
               break;
            case 219:
               seed = 233;
               break;
            case 220:
               seed = 175;
               break;
            case 221:
               seed = 181;
               break;
            case 222:
               seed = 199;
               break;
            case 223:
               seed = 153;
               break;
            case 224:
               seed = 40;
               break;
            case 225:
               seed = 73;
               break;
            case 226:
               seed = 209;
               break;
            case 227:
               seed = 152;
               break;
            case 228:
               seed = 85;
               break;
            case 229:
               seed = 31;
               break;
            case 230:
               seed = 27;
               break;
            case 231:
               seed = 145;
               break;
            case 232:
               seed = 172;
               break;
            case 233:
               seed = 205;
               break;
            case 234:
               seed = 118;
               break;
            case 235:
               seed = 225;
               break;
            case 236:
               seed = 255;
               break;
            case 237:
               seed = 218;
               break;
            case 238:
               seed = 134;
               break;
            case 239:
               seed = 68;
               break;
            case 240:
               seed = 96;
               break;
            case 241:
               seed = 37;
               break;
            case 242:
               seed = 136;
               break;
            case 243:
               seed = 52;
               break;
            case 244:
               seed = 193;
               break;
            case 245:
               seed = 177;
               break;
            case 246:
               seed = 242;
               break;
            case 247:
               seed = 179;
               break;
            case 248:
               seed = 7;
               break;
            case 249:
               seed = 235;
               break;
            case 250:
               seed = 54;
               break;
            case 251:
               seed = 87;
               break;
            case 252:
               seed = 138;
               break;
            case 253:
               seed = 82;
               break;
            case 254:
               seed = 28;
               break;
            default:
               seed = 93;
         }

         int low = key & 255;
         int high = (key & 65535) >>> 8;
         low -= seed;
         if (low < 0) {
            low += 256;
         }

         high -= seed;
         if (high < 0) {
            high += 256;
         }

         for (int position = 0; position < chars.length; position++) {
            chars[position] = (char)(chars[position] ^ (position % 2 == 0 ? low : high));
            if ((position & 1) == 0) {
               low = ((low >>> 3 | low << 5) ^ chars[position]) & 255;
            } else {
               high = ((high >>> 3 | high << 5) ^ chars[position]) & 255;
            }
         }

         DECODED_STRINGS[index] = new String(chars).intern();
      }

      return DECODED_STRINGS[index];
   }

   static {
      String[] strings = new String[14];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char segmentLength = '\u0005';
      int index = -1;
      int key = 68;
      boolean lastPart = false;

      // Each segment is prefixed by its length; two packed blocks are read with different keys.
      if (packedLength > 0)
      while (true) {
         index++;
         char[] chars = packed.substring(index, index + segmentLength).toCharArray();
         int position = 0;
         do {
            chars[position] = (char)(chars[position] ^ (key ^ (position % 7 == 0 ? '\u006a' : (position % 7 == 1 ? '.' : (position % 7 == 2 ? '\u001b' : (position % 7 == 3 ? 'P' : (position % 7 == 4 ? '\u006a' : (position % 7 == 5 ? 'S' : 'w'))))))));
            position++;
         } while (position < chars.length);

         strings[count++] = new String(chars).intern();
         index += segmentLength;
         if (index < packedLength) {
            segmentLength = packed.charAt(index);
            continue;
         }

         if (lastPart) {
            break;
         }

         packed = "";
         packedLength = "".length();
         segmentLength = '\u0005';
         index = -1;
         key = 52;
         lastPart = true;
      }

      ENCODED_STRINGS = strings;
      DECODED_STRINGS = new String[14];
   }
}
