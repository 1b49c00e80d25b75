package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Random;

public class Sheep extends Animal 
{
   private final CellGrid inventory = new CellGrid(new AbstractContainerMenu() 
   {
      public boolean canInteractWith(EntityPlayer pl) {
         return false;
      }   }, 2, 1);
   private static final Map<DyeColor, float[]> dyeColors = Maps.newEnumMap(DyeColor.class);
   private int eatTimer;
   private EatGrassGoal eatGrassGoal;

   public Sheep(World w) {
      super(w);
      this.eatGrassGoal = new EatGrassGoal(this);
      this.setSize(0.9F, 1.3F);
      ((RayTracer)this.getNavigator()).setHighlight(true);
      this.goalSelector.addGoal(0, new FloatGoal(this));
      this.goalSelector.addGoal(1, new FleeGoal(this, 1.25D));
      this.goalSelector.addGoal(2, new CelebrateMateTask(this, 1.0D));
      this.goalSelector.addGoal(3, new MoveToTargetGoal2(this, 1.1D, Items.WHEAT, false));
      this.goalSelector.addGoal(4, new NearestTargetGoal3(this, 1.1D));
      this.goalSelector.addGoal(5, this.eatGrassGoal);
      this.goalSelector.addGoal(6, new PanicGoal(this, 1.0D));
      this.goalSelector.addGoal(7, new FindTargetClassGoal(this, EntityPlayer.class, 6.0F));
      this.goalSelector.addGoal(8, new SmokeEmitterGoal(this));

      this.inventory.setItem(0, new ItemStack(Items.DYE, 1, 0));
      this.inventory.setItem(1, new ItemStack(Items.DYE, 1, 0));
   }

   protected void updateAITasks() {
      this.eatTimer = this.eatGrassGoal.getEatTimer();
      super.updateAITasks();
   }

   public void livingTick() {
      if (this.world.isRemote) {
         this.eatTimer = Math.max(0, this.eatTimer - 1);
      }

      super.livingTick();
   }

   protected void registerAttributes() {
      super.registerAttributes();
      this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(8.0D);
      this.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.23000000417232513D);
   }

   protected void entityInit() {
      super.entityInit();
      this.dataWatcher.addObject(16, new Byte((byte)0));
   }

   /**
    * Drops a wool block unless sheared, then one or two meat items plus up to {@code looting} more;
    * a burning sheep drops cooked meat instead.
    */
   protected void dropLoot(boolean wasRecentlyHit, int looting) {
      int k;
      if (!this.isSheared()) {
         this.entityDropItem(new ItemStack(Item.getItemFromBlock(Blocks.WOOL), 1, this.getColor().getMetadata()), 0.0F);
      }
      int count = this.random.nextInt(2) + 1 + this.random.nextInt(1 + looting);

      for(k = 0; k < count; ++k) {
         if (this.isBurning()) {
            this.dropItem(Items.cookedMutton, 1);
         } else {
            this.dropItem(Items.mutton, 1);
         }
      }

   }

   /**
    * Returns the item the mob drops on death.
    */
   protected Item getDropItem() {
      return Item.getItemFromBlock(Blocks.WOOL);
   }

   public void handleStatusUpdate(byte id) {
      // status 10 starts the grass-eating animation
      if (id == 10) {
         this.eatTimer = 40;
      } else {
         super.handleStatusUpdate(id);
      }

   }

   public float getEatHeadOffset(float storedEatingOffsetY) {
      return this.eatTimer <= 0 ? 0.0F : (this.eatTimer < 4 ? ((float)this.eatTimer - storedEatingOffsetY) / 4.0F : (this.eatTimer <= 36 ? 1.0F : -((float)(this.eatTimer - 40) - storedEatingOffsetY) / 4.0F));
   }

   public float getHeadAngle(float angleOffset) {
      return this.eatTimer > 4 && this.eatTimer <= 36 ? 0.62831855F + 0.2199115F * MathUtil.sin(((float)(this.eatTimer - 4) - angleOffset) / 32.0F * 28.7F) : (this.eatTimer > 0 ? 0.62831855F : this.rotationPitch / 57.295776F);
   }

   public boolean interact(EntityPlayer player) {
      ItemStack itemstack = player.inventory.getCurrentItem();
      if (itemstack != null && itemstack.getItem() == Items.SHEARS && !this.isSheared() && !this.isChild()) {
    	  if(!world.isRemote)
    	  {
    		  this.setSheared(true);
    		  int i = 1 + this.random.nextInt(3);
	
	
	         for(int j = 0; j < i; ++j) {
	        	 DroppedItem entityitem = this.entityDropItem(new ItemStack(Item.getItemFromBlock(Blocks.WOOL), 1, this.getColor().getMetadata()), 1.0F);
	        	 entityitem.motionY += (double)(this.random.nextFloat() * 0.05F);
	        	 entityitem.motionX += (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.1F);
	        	 entityitem.motionZ += (double)((this.random.nextFloat() - this.random.nextFloat()) * 0.1F);
	         }
    	  }
	     itemstack.damageItem(1, player);
         this.playSound(decodeString(21550, -2525), 1.0F, 1.0F);
         return super.interact(player);
      } else {
         return super.interact(player);
      }
   }

   public void writeEntityToNBT(CompoundTag n) {
      super.writeEntityToNBT(n);
      n.putBoolean(decodeString(21551, -2891), this.isSheared());
      n.putByte(decodeString(21547, -13864), (byte)this.getColor().getMetadata());
   }

   public void readEntityFromNBT(CompoundTag n) {
      super.readEntityFromNBT(n);
      this.setSheared(n.getBoolean(decodeString(21546, 14969)));
      this.setColor(DyeColor.byMetadata(n.getByte(decodeString(21545, 3657))));
   }

   protected String getLivingSound() {
      return decodeString(21548, -28368);
   }

   protected String getHurtSound() {
      return decodeString(21544, -4491);
   }

   protected String getDeathSound() {
      return decodeString(21548, -28368);
   }

   protected void playStepSound(BlockPos pos, Block3 block) {
      this.playSound(decodeString(21549, 4359), 0.15F, 1.0F);
   }

   public DyeColor getColor() {
      return DyeColor.byMetadata(this.dataWatcher.getByte(16) & 15);
   }

   public void setColor(DyeColor color) {
      byte flags = this.dataWatcher.getByte(16);
      this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags & 240 | color.getMetadata() & 15)));
   }

   public boolean isSheared() {
      return (this.dataWatcher.getByte(16) & 16) != 0;
   }

   public void setSheared(boolean sheared) {
      byte flags = this.dataWatcher.getByte(16);
      if (sheared) {
         this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags | 16)));
      } else {
         this.dataWatcher.updateObject(16, Byte.valueOf((byte)(flags & -17)));
      }

   }

   public static DyeColor getRandomColor(Random random) {
      int i = random.nextInt(100);
      return i < 5 ? DyeColor.BLACK : (i < 10 ? DyeColor.GRAY : (i < 15 ? DyeColor.SILVER : (i < 18 ? DyeColor.BROWN : (random.nextInt(500) == 0 ? DyeColor.PINK : DyeColor.WHITE))));
   }

   public Sheep createChild(Animal factory) {
      Sheep mate = (Sheep)factory;
      Sheep child = new Sheep(this.world);
      child.setColor(this.getChildColor(this, mate));
      return child;
   }

   public void onGrassEaten() {
      this.setSheared(false);
      if (this.isChild()) {
         this.setBreedingTimer(60);
      }

   }

   public EntityData onInitialSpawn(DifficultyModifier dm, EntityData egd) {
      egd = super.onInitialSpawn(dm, egd);
      this.setColor(getRandomColor(this.world.rand));
      return egd;
   }

   private DyeColor getChildColor(Animal parent, Animal mate) {
      int i = ((Sheep)parent).getColor().getMetadata();
      int j = ((Sheep)mate).getColor().getMetadata();
      this.inventory.getItem(0).setDamage(i);
      this.inventory.getItem(1).setDamage(j);
      ItemStack itemstack = RecipeManager.getInstance().findMatchingResult(this.inventory, ((Sheep)parent).world);
      int k;
      if (itemstack != null && itemstack.getItem() == Items.DYE) {
         k = itemstack.getMetadata();
      } else {
         k = this.world.rand.nextBoolean() ? i : j;
      }

      return DyeColor.byMetadata(k);
   }

   static {
      dyeColors.put(DyeColor.WHITE, new float[]{1.0F, 1.0F, 1.0F});
      dyeColors.put(DyeColor.ORANGE, new float[]{0.85F, 0.5F, 0.2F});
      dyeColors.put(DyeColor.MAGENTA, new float[]{0.7F, 0.3F, 0.85F});
      dyeColors.put(DyeColor.LIGHT_BLUE, new float[]{0.4F, 0.6F, 0.85F});
      dyeColors.put(DyeColor.YELLOW, new float[]{0.9F, 0.9F, 0.2F});
      dyeColors.put(DyeColor.LIME, new float[]{0.5F, 0.8F, 0.1F});
      dyeColors.put(DyeColor.PINK, new float[]{0.95F, 0.5F, 0.65F});
      dyeColors.put(DyeColor.GRAY, new float[]{0.3F, 0.3F, 0.3F});
      dyeColors.put(DyeColor.SILVER, new float[]{0.6F, 0.6F, 0.6F});
      dyeColors.put(DyeColor.CYAN, new float[]{0.3F, 0.5F, 0.6F});
      dyeColors.put(DyeColor.PURPLE, new float[]{0.5F, 0.25F, 0.7F});
      dyeColors.put(DyeColor.BLUE, new float[]{0.2F, 0.3F, 0.7F});
      dyeColors.put(DyeColor.BROWN, new float[]{0.4F, 0.3F, 0.2F});
      dyeColors.put(DyeColor.GREEN, new float[]{0.4F, 0.5F, 0.2F});
      dyeColors.put(DyeColor.RED, new float[]{0.6F, 0.2F, 0.2F});
      dyeColors.put(DyeColor.BLACK, new float[]{0.1F, 0.1F, 0.1F});
   }

   public static float[] getDyeRgb(DyeColor color) {
      return dyeColors.get(color);
   }

   public float getEyeHeight()
   {
	return this.height * 0.95F;
   }
   
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   // Unpacks the string table read by decodeString: two packed blobs of length-prefixed entries, masked with 81 and 36
   static {
      String[] table = new String[8];
      int count = 0;
      String packed = "";
      int length = packed.length();
      char chunkLength = '\u000e';
      int pos = -1;
      int mask = 81;
      boolean secondPass = false;
      if (length > 0)
      while (true) {
         pos++;
         char[] chunk = packed.substring(pos, pos + chunkLength).toCharArray();
         int k = 0;
         do {
            int salt;
            switch (k % 7) {
               case 0: salt = 71; break;
               case 1: salt = 124; break;
               case 2: salt = 114; break;
               case 3: salt = 18; break;
               case 4: salt = 80; break;
               case 5: salt = 22; break;
               default: salt = 31; break;
            }
            chunk[k] = (char)(chunk[k] ^ (mask ^ salt));
            k++;
         } while (k < chunk.length);
         table[count++] = new String(chunk).intern();
         if ((pos += chunkLength) < length) {
            chunkLength = packed.charAt(pos);
            continue;
         }
         if (secondPass) {
            break;
         }
         secondPass = true;
         packed = "";
         length = packed.length();
         chunkLength = '\u0005';
         pos = -1;
         mask = 36;
      }
      encodedStrings = table;
      decodedStrings = new String[8];
   }

   private static String decodeString(int index, int key) { int slot = (index ^ 0x542d) & '\uffff'; if (encodedStrings[slot] == null) return ""; if (decodedStrings[slot] == null) { char[] chars = encodedStrings[slot].toCharArray(); int s = 4; switch(chars[0] & 255) { case 0: s = 151; break; case 1: s = 232; break; case 2: s = 6; break; case 3: s = 61; break; case 4: s = 30; break; case 5: s = 54; break; case 6: s = 251; break; case 7: s = 11; break; case 8: s = 23; break; case 9: s = 76; break; case 10: s = 107; break; case 11: s = 210; break; case 12: s = 199; break; case 13: s = 36; break; case 14: s = 48; break; case 15: s = 188; break; case 16: s = 228; break; case 17: s = 208; break; case 18: s = 181; break; case 19: s = 204; break; case 20: s = 165; break; case 21: s = 35; break; case 22: s = 158; break; case 23: s = 26; break; case 24: s = 55; break; case 25: s = 168; break; case 26: s = 192; break; case 27: s = 128; break; case 28: s = 10; break; case 29: s = 160; break; case 30: s = 66; break; case 31: s = 124; break; case 32: s = 57; break; case 33: s = 1; break; case 34: s = 175; break; case 35: s = 252; break; case 36: s = 140; break; case 37: s = 110; break; case 38: s = 33; break; case 39: s = 114; break; case 40: s = 27; break; case 41: s = 45; break; case 42: s = 103; break; case 43: s = 78; break; case 44: s = 118; break; case 45: s = 198; break; case 46: s = 126; break; case 47: s = 105; break; case 48: s = 225; break; case 49: s = 212; break; case 50: s = 39; break; case 51: s = 51; break; case 52: s = 130; break; case 53: s = 127; break; case 54: s = 138; break; case 55: s = 15; break; case 56: s = 145; break; case 57: s = 24; break; case 58: s = 217; break; case 59: s = 59; break; case 60: s = 104; break; case 61: s = 139; break; case 62: s = 12; break; case 63: s = 219; break; case 64: s = 207; break; case 65: s = 250; break; case 66: s = 218; break; case 67: s = 49; break; case 68: s = 5; break; case 69: s = 32; break; case 70: s = 143; break; case 71: s = 241; break; case 72: s = 20; break; case 73: s = 216; break; case 74: s = 92; break; case 75: s = 136; break; case 76: s = 69; break; case 77: s = 21; break; case 78: s = 82; break; case 79: s = 148; break; case 80: s = 65; break; case 81: s = 120; break; case 82: s = 161; break; case 83: s = 85; break; case 84: s = 182; break; case 85: s = 213; break; case 86: s = 187; break; case 87: s = 242; break; case 88: s = 50; break; case 89: s = 233; break; case 90: s = 172; break; case 91: s = 200; break; case 92: s = 238; break; case 93: s = 214; break; case 94: s = 53; break; case 95: s = 95; break; case 96: s = 98; break; case 97: s = 119; break; case 98: s = 34; break; case 99: s = 100; break; case 100: s = 196; break; case 101: s = 237; break; case 102: s = 3; break; case 103: s = 37; break; case 104: s = 60; break; case 105: s = 211; break; case 106: s = 73; break; case 107: s = 113; break; case 108: s = 176; break; case 109: s = 116; break; case 110: s = 112; break; case 111: s = 141; break; case 112: s = 144; break; case 113: s = 239; break; case 114: s = 115; break; case 115: s = 68; break; case 116: s = 185; break; case 117: s = 186; break; case 118: s = 248; break; case 119: s = 157; break; case 120: s = 94; break; case 121: s = 226; break; case 122: s = 16; break; case 123: s = 93; break; case 124: s = 129; break; case 125: s = 64; break; case 126: s = 190; break; case 127: s = 89; break; case 128: s = 9; break; case 129: s = 131; break; case 130: s = 155; break; case 131: s = 13; break; case 132: s = 44; break; case 133: s = 31; break; case 134: s = 97; break; case 135: s = 70; break; case 136: s = 22; break; case 137: s = 170; break; case 138: s = 108; break; case 139: s = 29; break; case 140: s = 47; break; case 141: s = 52; break; case 142: s = 117; break; case 143: s = 206; break; case 144: s = 184; break; case 145: s = 17; break; case 146: s = 90; break; case 147: s = 244; break; case 148: s = 0; break; case 149: s = 255; break; case 150: s = 147; break; case 151: s = 163; break; case 152: s = 159; break; case 153: s = 235; break; case 154: s = 221; break; case 155: s = 132; break; case 156: s = 133; break; case 157: s = 189; break; case 158: s = 109; break; case 159: s = 152; break; case 160: s = 215; break; case 161: s = 146; break; case 162: s = 80; break; case 163: s = 28; break; case 164: s = 74; break; case 165: s = 153; break; case 166: s = 177; break; case 167: s = 193; break; case 168: s = 77; break; case 169: s = 102; break; case 170: s = 121; break; case 171: s = 223; break; case 172: s = 87; break; case 173: s = 125; break; case 174: s = 96; break; case 175: s = 209; break; case 176: s = 84; break; case 177: s = 222; break; case 178: s = 81; break; case 179: s = 179; break; case 180: s = 154; break; case 181: s = 220; break; case 182: s = 205; break; case 183: s = 203; break; case 184: s = 8; break; case 185: s = 191; break; case 186: s = 72; break; case 187: s = 99; break; case 188: s = 91; break; case 189: s = 83; break; case 190: s = 230; break; case 191: s = 183; break; case 192: s = 227; break; case 193: s = 249; break; case 194: s = 178; break; case 195: s = 137; break; case 196: s = 106; break; case 197: s = 166; break; case 198: s = 56; break; case 199: s = 246; break; case 200: s = 42; break; case 201: s = 71; break; case 202: s = 162; break; case 203: s = 234; break; case 204: s = 173; break; case 205: s = 150; break; case 206: s = 167; break; case 207: s = 142; break; case 208: s = 14; break; case 209: s = 111; break; case 210: s = 197; break; case 211: s = 123; break; case 212: s = 194; break; case 213: s = 174; break; case 214: s = 202; break; case 215: s = 245; break; case 216: s = 19; break; case 217: s = 63; break; case 218: s = 180; break; case 219: s = 4; break; case 220: s = 149; break; case 221: s = 156; break; case 222: s = 46; break; case 223: s = 40; break; case 224: s = 18; break; case 225: s = 224; break; case 226: s = 101; break; case 227: s = 253; break; case 228: s = 38; break; case 229: s = 2; break; case 230: s = 79; break; case 231: s = 240; break; case 232: s = 229; break; case 233: s = 134; break; case 234: s = 58; break; case 235: s = 254; break; case 236: s = 122; break; case 237: s = 247; break; case 238: s = 67; break; case 239: s = 169; break; case 240: s = 25; break; case 241: s = 41; break; case 242: s = 236; break; case 243: s = 171; break; case 244: s = 243; break; case 245: s = 88; break; case 246: s = 195; break; case 247: s = 135; break; case 248: s = 201; break; case 249: s = 43; break; case 250: s = 7; break; case 251: s = 62; break; case 252: s = 86; break; case 253: s = 75; break; case 254: s = 164; break; case 255: s = 231; } int seed = s; s = (key & 255) - s; if (s < 0) { s += 256; } int oddKey = (key & '\uffff') >>> 8; oddKey -= seed; if (oddKey < 0) { oddKey += 256; } for(int pos = 0; pos < chars.length; ++pos) { if (pos % 2 == 0) { chars[pos] = (char)(chars[pos] ^ s); s = ((s >>> 3 | s << 5) ^ chars[pos]) & 255; } else { chars[pos] = (char)(chars[pos] ^ oddKey); oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 255; } } decodedStrings[slot] = (new String(chars)).intern(); } return decodedStrings[slot]; }
}
