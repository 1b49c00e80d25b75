/*
 * Defines a tameable ground mob whose behaviour switches on two global checks,
 * GameFlags.current.isActive() and isBypassed(), which choose between alternate rules for
 * despawning, taming, breeding, spawning, sounds and naming. The constructor wires the movement
 * goals and keeps the tempt goal in a field, so interact() can require it to be running before a
 * feeding counts. registerTargetGoals() places the player-avoid goal in the free priority slot 4.
 * The variant lives in data-watcher slot 18, registered in entityInit(), read and written through
 * getVariant()/setVariant(), and saved to NBT. Sound, NBT key and name strings come from
 * decodeString(), which lazily unpacks an eight-entry table filled by the static initializer.
 */
package unnamed;

import com.google.common.base.Predicate;

public class SkittishCreature extends MobBase {
	
    /**
     * Held so interact() can check isActive() and accept a feeding only while this goal is
     * currently running.
     */
    private MoveToTargetGoal2 temptGoal;
    /**
     * Created lazily in registerTargetGoals() and reused, so the same instance can be removed and
     * re-added each time that method runs.
     */
    private AvoidEntityGoal<EntityPlayer> avoidGoal;
    
    public SkittishCreature(World parWorld) {
        super(parWorld);
        // Collision box is 0.6 wide and 0.7 tall.
        setSize(0.6F, 0.7F);
        ((RayTracer)getNavigator()).setHighlight(true);
        goalSelector.addGoal(1, new FloatGoal(this));
        goalSelector.addGoal(2, flag);
        // The 0.6D speed here is the exact value updateAggressionState() compares against to tell
        // that this goal is driving movement.
        goalSelector.addGoal(3, temptGoal = new MoveToTargetGoal2(this, 0.6D, Items.temptItem, true));
        // Priority 4 is skipped on purpose; registerTargetGoals() puts the avoid goal there.
        goalSelector.addGoal(5, new FollowOwnerGoal(this, 1.0D, 10F, 5F));
        goalSelector.addGoal(6, new PathGoal(this, 0.8D));
        goalSelector.addGoal(7, new ApproachGoal(this, 0.3F));
        goalSelector.addGoal(8, new RandomLookGoal(this));
        goalSelector.addGoal(9, new CelebrateMateTask(this, 0.8D));
        goalSelector.addGoal(10, new PanicGoal(this, 0.8D));
        goalSelector.addGoal(11, new FindTargetClassGoal(this, EntityPlayer.class, 10F));
        targetSelector.addGoal(1, new TargetFinder(this, LivingEntity2.class, false, ((Predicate) (null))));
    }
    
    @Override
    protected boolean canDespawn() {
        // When active, a creature may despawn only if it is untamed and has existed more than 2400
        // ticks. Otherwise the result is just the tamed flag.
        if (!GameFlags.current.isActive()) {
            return isTamed();
        }
        return !isTamed() && ticksExisted > 2400;
    }    
    
    @Override
    public void updateAggressionState() {
        // Identifies the driving goal by its exact speed: 0.6 is the tempt goal's speed and 1.33
        // is the avoid goal's sprint speed. A tempted creature is marked calm and a fleeing one
        // running; any other speed, or no active movement, clears both. The == tests work only
        // because the same literals are used, so changing either goal's speed breaks this
        // detection.
        if (GameFlags.current.isActive()) {
            if (getMoveHelper().isActive()) {
                double speed = getMoveHelper().getSpeed();
                if (speed == 0.6D) {
                    setCalm(true);
                    setRunning(false);
                } else if (speed == 1.33D) {
                    setCalm(false);
                    setRunning(true);
                } else {
                    setCalm(false);
                    setRunning(false);
                }
            } else {
                setCalm(false);
                setRunning(false);
            }
        } else {
            // When inactive, only running is cleared; calm keeps its previous value.
            setRunning(false);
        }
    }

    @Override
    protected void registerAttributes() {
        super.registerAttributes();
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(10.0D);
        // 0.30000001192092896 is the float 0.3F widened to double.
        getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.30000001192092896D);
    }

    @Override
    public void travel(float f, float f1) {
    }

    @Override
    protected void entityInit() {
        super.entityInit();
        // Slot 18 holds the variant as a byte, starting at 0; getVariant() and setVariant() must
        // use this same slot id.
        dataWatcher.addObject(18, Byte.valueOf((byte)0));
    }

    @Override
    public void writeEntityToNBT(CompoundTag nbttagcompound) {
        super.writeEntityToNBT(nbttagcompound);
        // Stores the variant as an int under a key taken from the string table.
        nbttagcompound.putInt(decodeString(-19831, -15920), getVariant());
    }

    @Override
    public void readEntityFromNBT(CompoundTag nbttagcompound) {
        super.readEntityFromNBT(nbttagcompound);
        // Restores the variant through setVariant(), which narrows it to a byte.
        setVariant(nbttagcompound.getInt(decodeString(-19826, 23099)));
    }

    @Override
    protected String getLivingSound() {
        // In bypassed mode the choice depends only on tame state; love and the random roll are
        // ignored.
        if (GameFlags.current.isBypassed()) {
            return isTamed() ? decodeString(-19829, -30813) : decodeString(-19830, -1676);
        }
        if (!isTamed()) {
            // Outside bypassed mode, untamed creatures make no ambient sound.
            return "";
        }
        if (isInLove()) {
            return decodeString(-19828, 3704);
        }
        // Tamed and not in love: one time in four (nextInt(4) gives 0 for one of its four
        // outcomes) the alternate ambient entry plays, otherwise the default one.
        if (random.nextInt(4) == 0) {
            return decodeString(-19830, -1676);
        }
        return decodeString(-19829, -30813);
    }

    @Override
    protected String getHurtSound() {
        return decodeString(-19832, -27732);
    }

    @Override
    protected String getDeathSound() {
        return decodeString(-19827, -19814);
    }


    @Override
    protected float getSoundVolume() {
        return 0.4F;
    }

    @Override
    protected Item getLootTable() {
        return Items.droppedItem;
    }

    @Override
    public boolean attack(Entity2 entity) {
        // Deals a flat 3 damage, credited to this creature as a mob attack.
        return entity.attackEntityFrom(DamageSource.mobAttack(this), 3F);
    }
    
    @Override
    public boolean attackEntityFrom(DamageSource damagesource, float f) {
        if (GameFlags.current.isBypassed()) {
            return isInvulnerableTo(damagesource);
        }
        // Invulnerable sources are rejected before any state changes, so sitting is not disturbed.
        if (isInvulnerableTo(damagesource)) {
            return false;
        }
        // Being hurt makes a sitting creature stand before the damage is applied.
        flag.setSitting(false);
        return super.attackEntityFrom(damagesource, f);
    }

    @Override
    protected void dropLoot(boolean flag, int i) {
    }

    @Override
    public boolean interact(EntityPlayer entityplayer) {
        boolean active = GameFlags.current.isActive();
        ItemStack itemstack = entityplayer.inventory.getCurrentItem();
        // When inactive, nothing else happens: the held item is untouched and the result is only
        // the tamed flag.
        if (!active) {
            return isTamed();
        }
        if (isTamed()) {
            // A tamed creature toggles sitting only for its favoured player, only at night, and
            // only when the held item is not the tempt item. Every tamed case then still falls
            // through to super.interact().
            if (isFavoredPlayer(entityplayer) && !world.isDaytime() && !isCompatibleTarget(itemstack)) {
                flag.setSitting(!isSitting());
            }
        } else if (temptGoal.isActive() && itemstack != null && itemstack.getItem() == Items.temptItem
                && entityplayer.getDistanceSq((Entity2) this) < 9.0D) {
            // Reached only for an untamed creature whose tempt goal is running, when the player
            // holds the tempt item within a squared distance of 9, i.e. 3 blocks. One item is
            // consumed unless the player is in creative mode.
            if (!entityplayer.capabilities.isCreativeMode) {
                itemstack.stackSize--;
            }
            // An emptied stack is removed from the selected slot rather than left at size 0.
            if (itemstack.stackSize <= 0) {
                entityplayer.inventory.setItem(entityplayer.inventory.currentItem, (ItemStack) null);
            }
            // Feeding in daytime still uses up the item and reports the interaction as handled,
            // but makes no taming attempt.
            if (!world.isDaytime()) {
                // Taming succeeds one time in three.
                if (random.nextInt(3) == 0) {
                    setAngry(true);
                    // Variant on success is 1, 2 or 3 (1 + nextInt(3)), so variant 0 remains for
                    // creatures not tamed this way.
                    setVariant(1 + world.rand.nextInt(3));
                    setOwnerId(entityplayer.getUniqueId().toString());
                    playTameEffect(true);
                    flag.setSitting(true);
                    // Entity states 7 and 6 are broadcast for the success and failure cases
                    // respectively, alongside the matching playTameEffect(true/false) calls.
                    world.setEntityState(this, (byte) 7);
                } else {
                    playTameEffect(false);
                    world.setEntityState(this, (byte) 6);
                }
            }
            // Every feeding that passed the checks returns true here, so super.interact() is not
            // reached.
            return true;
        }
        return super.interact(entityplayer);
    }

    @Override
    public SkittishCreature createChild(Animal entityageable) {
    	boolean active = GameFlags.current.isActive();
    	SkittishCreature supersnail = new SkittishCreature(world);
    	if(!active) {
    		return this;
    	}
    	// A tamed parent passes its owner, angry flag and variant to the child; an untamed parent
    	// yields a creature with default state.
    	if(isTamed()) {
    		supersnail.setOwnerId(getOwnerId());
    		supersnail.setAngry(true);
    		supersnail.setVariant(getVariant());
    	}
    	return supersnail;
    }
    
    @Override
    public boolean isCompatibleTarget(ItemStack itemstack) {
        // Outside bypassed mode, an empty hand never matches. Only item identity is compared;
        // stack size and damage are ignored.
        if (!GameFlags.current.isBypassed() && itemstack == null) {
            return false;
        }
        return itemstack.getItem() == Items.temptItem;
    }
    
    @Override
    public boolean canMateWith(Animal other) {
        boolean bypass = GameFlags.current.isBypassed();
        // Mating with itself is rejected first in both modes.
        if(other == this)
            return false;
        if(bypass)
            return isTamed() && ((SkittishCreature)other).isTamed();
        // Outside bypassed mode, mating needs this creature tamed, the partner of this class and
        // tamed, and both in love at the same time.
        if(!isTamed())
            return false;
        if(!(other instanceof SkittishCreature))
            return false;
        SkittishCreature supersnail = (SkittishCreature)other;
        if(!supersnail.isTamed())
            return false;
        if(isInLove() && supersnail.isInLove())
            return true;
        return false;
    }
    
    public int getVariant() {
        // Returned as a signed byte widened to int, so values stored above 127 come back negative.
        // Example: setVariant(200) stores (byte)200, which reads back as -56.
        return dataWatcher.getByte(18);
    }
    
    public void setVariant(int i) {
        // The cast keeps only the low 8 bits of i.
        dataWatcher.updateObject(18, Byte.valueOf((byte)i));
    }

    @Override
    public boolean isRandomlyFlagged() {
        boolean bypass = GameFlags.current.isBypassed();
        // roll is 0, 1 or 2 with equal odds. Outside bypassed mode any nonzero roll becomes 1, so
        // the result is true two times in three. In bypassed mode only roll 1 has its low bit set,
        // so it is true one time in three.
        int roll = world.rand.nextInt(3);
        if (!bypass) {
            roll = roll != 0 ? 1 : 0;
        }
        return (roll & 1) != 0;
    }
    
    @Override
    public boolean canSpawnHere() {
        if (GameFlags.current.isBypassed()) {
            return world.checkBlockCollision(getBoundingBox(), this);
        }
        // Outside bypassed mode, the box must pass checkBlockCollision, overlap no other colliding
        // boxes and not be flagged by getBlockStateIsSolid.
        if (!world.checkBlockCollision(getBoundingBox(), this) || !world.getCollidingBoundingBoxes(this, getBoundingBox()).isEmpty()
                || world.getBlockStateIsSolid(getBoundingBox())) {
            return false;
        }
        // Uses the bottom of the bounding box, so the height checked is that of the creature's
        // feet.
        BlockPos position = new BlockPos(posX, getBoundingBox().minY, posZ);
        // Spawns with feet below sea level are refused.
        if (position.getY() < world.getSeaLevel()) {
            return false;
        }
        // The block directly under the feet must be the spawn surface block or any block whose
        // material is leaves.
        Block3 block = world.getBlockState(position.down()).getBlock();
        return block == Blocks.spawnSurface || block.getMaterial() == Material.LEAVES;
    }

    @Override
    public String getDisplayName() {
        if (GameFlags.current.isBypassed())
            return hasCustomName() ? TextUtil.format(decodeString(-19825, -9762)) : super.getDisplayName();
        // Outside bypassed mode a custom name always wins; otherwise tamed creatures get a
        // formatted name from the string table and untamed ones the inherited name.
        if(hasCustomName())
            return getCustomName();
        else
            return isTamed() ? TextUtil.format(decodeString(-19825, -9762)) : super.getDisplayName();
    }

    @Override
    public void setAngry(boolean flag) {
        super.setAngry(flag);
    }

    @Override
    protected void registerTargetGoals() {
        // Outside bypassed mode the avoid goal is built once, with a 16-block range, walk speed
        // 0.8 and sprint speed 1.33. It is removed before possibly being re-added, so repeated
        // calls never register it twice. Tamed creatures return right after removal and are left
        // without it.
        if (!GameFlags.current.isBypassed()) {
            if (avoidGoal == null) {
                avoidGoal = new AvoidEntityGoal<>(this, EntityPlayer.class, 16.0F, 0.8D, 1.33D);
            }
            goalSelector.removeGoal(avoidGoal);
            if (isTamed()) {
                return;
            }
        }
        // Slot 4 is the priority gap the constructor leaves for this goal.
        goalSelector.addGoal(4, avoidGoal);
    }
    
    @Override
    public EntityData onInitialSpawn(DifficultyModifier difficultymodifier, EntityData livingdata) {
        boolean active = GameFlags.current.isActive();
        // super runs first, and its returned data is what this method passes on.
        livingdata = super.onInitialSpawn(difficultymodifier, livingdata);
        // When active, one initial spawn in seven (nextInt(7) == 0) brings exactly two extra
        // creatures.
        if(active && world.rand.nextInt(7) == 0) {
            for(int i = 0; i < 2; i++) {
                SkittishCreature supersnail = new SkittishCreature(world);
                supersnail.setLocationAndAngles(posX, posY, posZ, rotationYaw, 0.0F);
                // Each extra creature takes this creature's position and yaw, pitch 0, and an age
                // of -24000.
                supersnail.setAge(-24000);
                world.spawnEntity(supersnail);
            }
        }
        
        return livingdata;
    }

	// Decodes an entry of the string table once and caches it
	private static String decodeString(int mSeed0, int mSeed1) {
		// The low 16 bits of mSeed0 XOR 0xb28c give the table slot. For example, -19828 equals
		// 0xffffb28c itself and maps to slot 0, while -19831 (0xffffb289) maps to slot 5. A slot
		// of 8 or more would overflow the table.
		int index = (mSeed0 ^ 0xffffb28c) & 0xffff;
		// A missing encoded entry yields an empty string instead of an exception.
		if (encodedStrings[index] == null) return "";
		// The first call for a slot decodes and caches it; later calls return the cached instance
		// directly.
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int tableKey;
			// The low byte of the first encoded char selects a value from a 256-way lookup (cases
			// 0 to 254, with 255 handled by default). That value offsets both starting keys below.
			switch (chars[0] & 255) {
			case 0:
				tableKey = 121;
				break;
			case 1:
				tableKey = 129;
				break;
			case 2:
				tableKey = 55;
				break;
			case 3:
				tableKey = 219;
				break;
			case 4:
				tableKey = 9;
				break;
			case 5:
				tableKey = 62;
				break;
			case 6:
				tableKey = 202;
				break;
			case 7:
				tableKey = 218;
				break;
			case 8:
				tableKey = 89;
				break;
			case 9:
				tableKey = 198;
				break;
			case 10:
				tableKey = 254;
				break;
			case 11:
				tableKey = 103;
				break;
			case 12:
				tableKey = 234;
				break;
			case 13:
				tableKey = 192;
				break;
			case 14:
				tableKey = 118;
				break;
			case 15:
				tableKey = 0;
				break;
			case 16:
				tableKey = 156;
				break;
			case 17:
				tableKey = 74;
				break;
			case 18:
				tableKey = 221;
				break;
			case 19:
				tableKey = 175;
				break;
			case 20:
				tableKey = 194;
				break;
			case 21:
				tableKey = 64;
				break;
			case 22:
				tableKey = 251;
				break;
			case 23:
				tableKey = 76;
				break;
			case 24:
				tableKey = 41;
				break;
			case 25:
				tableKey = 222;
				break;
			case 26:
				tableKey = 69;
				break;
			case 27:
				tableKey = 181;
				break;
			case 28:
				tableKey = 186;
				break;
			case 29:
				tableKey = 220;
				break;
			case 30:
				tableKey = 82;
				break;
			case 31:
				tableKey = 33;
				break;
			case 32:
				tableKey = 163;
				break;
			case 33:
				tableKey = 155;
				break;
			case 34:
				tableKey = 34;
				break;
			case 35:
				tableKey = 133;
				break;
			case 36:
				tableKey = 102;
				break;
			case 37:
				tableKey = 75;
				break;
			case 38:
				tableKey = 160;
				break;
			case 39:
				tableKey = 6;
				break;
			case 40:
				tableKey = 179;
				break;
			case 41:
				tableKey = 44;
				break;
			case 42:
				tableKey = 142;
				break;
			case 43:
				tableKey = 18;
				break;
			case 44:
				tableKey = 35;
				break;
			case 45:
				tableKey = 237;
				break;
			case 46:
				tableKey = 217;
				break;
			case 47:
				tableKey = 230;
				break;
			case 48:
				tableKey = 252;
				break;
			case 49:
				tableKey = 203;
				break;
			case 50:
				tableKey = 159;
				break;
			case 51:
				tableKey = 32;
				break;
			case 52:
				tableKey = 211;
				break;
			case 53:
				tableKey = 130;
				break;
			case 54:
				tableKey = 91;
				break;
			case 55:
				tableKey = 207;
				break;
			case 56:
				tableKey = 29;
				break;
			case 57:
				tableKey = 30;
				break;
			case 58:
				tableKey = 59;
				break;
			case 59:
				tableKey = 104;
				break;
			case 60:
				tableKey = 36;
				break;
			case 61:
				tableKey = 48;
				break;
			case 62:
				tableKey = 3;
				break;
			case 63:
				tableKey = 189;
				break;
			case 64:
				tableKey = 243;
				break;
			case 65:
				tableKey = 22;
				break;
			case 66:
				tableKey = 165;
				break;
			case 67:
				tableKey = 177;
				break;
			case 68:
				tableKey = 111;
				break;
			case 69:
				tableKey = 157;
				break;
			case 70:
				tableKey = 92;
				break;
			case 71:
				tableKey = 47;
				break;
			case 72:
				tableKey = 139;
				break;
			case 73:
				tableKey = 223;
				break;
			case 74:
				tableKey = 190;
				break;
			case 75:
				tableKey = 1;
				break;
			case 76:
				tableKey = 184;
				break;
			case 77:
				tableKey = 225;
				break;
			case 78:
				tableKey = 15;
				break;
			case 79:
				tableKey = 63;
				break;
			case 80:
				tableKey = 152;
				break;
			case 81:
				tableKey = 4;
				break;
			case 82:
				tableKey = 100;
				break;
			case 83:
				tableKey = 224;
				break;
			case 84:
				tableKey = 109;
				break;
			case 85:
				tableKey = 17;
				break;
			case 86:
				tableKey = 53;
				break;
			case 87:
				tableKey = 28;
				break;
			case 88:
				tableKey = 162;
				break;
			case 89:
				tableKey = 214;
				break;
			case 90:
				tableKey = 199;
				break;
			case 91:
				tableKey = 247;
				break;
			case 92:
				tableKey = 12;
				break;
			case 93:
				tableKey = 99;
				break;
			case 94:
				tableKey = 105;
				break;
			case 95:
				tableKey = 23;
				break;
			case 96:
				tableKey = 122;
				break;
			case 97:
				tableKey = 27;
				break;
			case 98:
				tableKey = 150;
				break;
			case 99:
				tableKey = 216;
				break;
			case 100:
				tableKey = 145;
				break;
			case 101:
				tableKey = 197;
				break;
			case 102:
				tableKey = 45;
				break;
			case 103:
				tableKey = 38;
				break;
			case 104:
				tableKey = 51;
				break;
			case 105:
				tableKey = 136;
				break;
			case 106:
				tableKey = 80;
				break;
			case 107:
				tableKey = 77;
				break;
			case 108:
				tableKey = 140;
				break;
			case 109:
				tableKey = 187;
				break;
			case 110:
				tableKey = 172;
				break;
			case 111:
				tableKey = 81;
				break;
			case 112:
				tableKey = 83;
				break;
			case 113:
				tableKey = 88;
				break;
			case 114:
				tableKey = 200;
				break;
			case 115:
				tableKey = 135;
				break;
			case 116:
				tableKey = 166;
				break;
			case 117:
				tableKey = 66;
				break;
			case 118:
				tableKey = 193;
				break;
			case 119:
				tableKey = 67;
				break;
			case 120:
				tableKey = 195;
				break;
			case 121:
				tableKey = 31;
				break;
			case 122:
				tableKey = 93;
				break;
			case 123:
				tableKey = 154;
				break;
			case 124:
				tableKey = 96;
				break;
			case 125:
				tableKey = 46;
				break;
			case 126:
				tableKey = 212;
				break;
			case 127:
				tableKey = 43;
				break;
			case 128:
				tableKey = 117;
				break;
			case 129:
				tableKey = 146;
				break;
			case 130:
				tableKey = 90;
				break;
			case 131:
				tableKey = 85;
				break;
			case 132:
				tableKey = 149;
				break;
			case 133:
				tableKey = 239;
				break;
			case 134:
				tableKey = 106;
				break;
			case 135:
				tableKey = 123;
				break;
			case 136:
				tableKey = 244;
				break;
			case 137:
				tableKey = 24;
				break;
			case 138:
				tableKey = 137;
				break;
			case 139:
				tableKey = 13;
				break;
			case 140:
				tableKey = 16;
				break;
			case 141:
				tableKey = 131;
				break;
			case 142:
				tableKey = 94;
				break;
			case 143:
				tableKey = 249;
				break;
			case 144:
				tableKey = 240;
				break;
			case 145:
				tableKey = 208;
				break;
			case 146:
				tableKey = 209;
				break;
			case 147:
				tableKey = 78;
				break;
			case 148:
				tableKey = 153;
				break;
			case 149:
				tableKey = 178;
				break;
			case 150:
				tableKey = 116;
				break;
			case 151:
				tableKey = 229;
				break;
			case 152:
				tableKey = 127;
				break;
			case 153:
				tableKey = 250;
				break;
			case 154:
				tableKey = 26;
				break;
			case 155:
				tableKey = 253;
				break;
			case 156:
				tableKey = 68;
				break;
			case 157:
				tableKey = 115;
				break;
			case 158:
				tableKey = 180;
				break;
			case 159:
				tableKey = 95;
				break;
			case 160:
				tableKey = 144;
				break;
			case 161:
				tableKey = 25;
				break;
			case 162:
				tableKey = 235;
				break;
			case 163:
				tableKey = 210;
				break;
			case 164:
				tableKey = 72;
				break;
			case 165:
				tableKey = 49;
				break;
			case 166:
				tableKey = 65;
				break;
			case 167:
				tableKey = 169;
				break;
			case 168:
				tableKey = 134;
				break;
			case 169:
				tableKey = 2;
				break;
			case 170:
				tableKey = 97;
				break;
			case 171:
				tableKey = 120;
				break;
			case 172:
				tableKey = 233;
				break;
			case 173:
				tableKey = 128;
				break;
			case 174:
				tableKey = 183;
				break;
			case 175:
				tableKey = 170;
				break;
			case 176:
				tableKey = 242;
				break;
			case 177:
				tableKey = 73;
				break;
			case 178:
				tableKey = 205;
				break;
			case 179:
				tableKey = 11;
				break;
			case 180:
				tableKey = 84;
				break;
			case 181:
				tableKey = 182;
				break;
			case 182:
				tableKey = 60;
				break;
			case 183:
				tableKey = 231;
				break;
			case 184:
				tableKey = 236;
				break;
			case 185:
				tableKey = 161;
				break;
			case 186:
				tableKey = 204;
				break;
			case 187:
				tableKey = 255;
				break;
			case 188:
				tableKey = 248;
				break;
			case 189:
				tableKey = 215;
				break;
			case 190:
				tableKey = 58;
				break;
			case 191:
				tableKey = 185;
				break;
			case 192:
				tableKey = 201;
				break;
			case 193:
				tableKey = 7;
				break;
			case 194:
				tableKey = 143;
				break;
			case 195:
				tableKey = 10;
				break;
			case 196:
				tableKey = 52;
				break;
			case 197:
				tableKey = 164;
				break;
			case 198:
				tableKey = 173;
				break;
			case 199:
				tableKey = 238;
				break;
			case 200:
				tableKey = 40;
				break;
			case 201:
				tableKey = 39;
				break;
			case 202:
				tableKey = 119;
				break;
			case 203:
				tableKey = 171;
				break;
			case 204:
				tableKey = 108;
				break;
			case 205:
				tableKey = 138;
				break;
			case 206:
				tableKey = 87;
				break;
			case 207:
				tableKey = 245;
				break;
			case 208:
				tableKey = 101;
				break;
			case 209:
				tableKey = 232;
				break;
			case 210:
				tableKey = 188;
				break;
			case 211:
				tableKey = 19;
				break;
			case 212:
				tableKey = 191;
				break;
			case 213:
				tableKey = 141;
				break;
			case 214:
				tableKey = 112;
				break;
			case 215:
				tableKey = 241;
				break;
			case 216:
				tableKey = 98;
				break;
			case 217:
				tableKey = 132;
				break;
			case 218:
				tableKey = 125;
				break;
			case 219:
				tableKey = 213;
				break;
			case 220:
				tableKey = 14;
				break;
			case 221:
				tableKey = 110;
				break;
			case 222:
				tableKey = 196;
				break;
			case 223:
				tableKey = 42;
				break;
			case 224:
				tableKey = 176;
				break;
			case 225:
				tableKey = 246;
				break;
			case 226:
				tableKey = 61;
				break;
			case 227:
				tableKey = 56;
				break;
			case 228:
				tableKey = 158;
				break;
			case 229:
				tableKey = 21;
				break;
			case 230:
				tableKey = 167;
				break;
			case 231:
				tableKey = 107;
				break;
			case 232:
				tableKey = 147;
				break;
			case 233:
				tableKey = 174;
				break;
			case 234:
				tableKey = 5;
				break;
			case 235:
				tableKey = 37;
				break;
			case 236:
				tableKey = 126;
				break;
			case 237:
				tableKey = 86;
				break;
			case 238:
				tableKey = 206;
				break;
			case 239:
				tableKey = 20;
				break;
			case 240:
				tableKey = 54;
				break;
			case 241:
				tableKey = 114;
				break;
			case 242:
				tableKey = 151;
				break;
			case 243:
				tableKey = 124;
				break;
			case 244:
				tableKey = 113;
				break;
			case 245:
				tableKey = 71;
				break;
			case 246:
				tableKey = 227;
				break;
			case 247:
				tableKey = 50;
				break;
			case 248:
				tableKey = 228;
				break;
			case 249:
				tableKey = 70;
				break;
			case 250:
				tableKey = 226;
				break;
			case 251:
				tableKey = 148;
				break;
			case 252:
				tableKey = 57;
				break;
			case 253:
				tableKey = 79;
				break;
			case 254:
				tableKey = 168;
				break;
			default:
				tableKey = 8;
				break;
			}

			// Both keys come from mSeed1: its low byte for even positions and its second byte for
			// odd positions, each minus tableKey and wrapped into 0 to 255. Example: a low byte of
			// 120 with tableKey 121 gives -1, which wraps to 255.
			int evenKey = (mSeed1 & 255) - tableKey;
			if (evenKey < 0)
				evenKey += 256;
			// Masking with 0xffff before the unsigned shift leaves only bits 8 to 15, so negative
			// seeds still give a byte. Example: -1676 masks to 0xf974, and shifting gives 0xf9,
			// which is 249.
			int oddKey = ((mSeed1 & '\uffff') >>> 8) - tableKey;
			if (oddKey < 0)
				oddKey += 256;
			// Even and odd positions use independent key streams that interleave through the
			// array.
			for (int counter = 0; counter < chars.length; counter++) {
				if (counter % 2 == 0) {
					chars[counter] = (char) (chars[counter] ^ evenKey);
					// After each XOR the key is rotated right by 3 within 8 bits and mixed with
					// the just-decoded char. Each later char therefore depends on all earlier ones
					// in its stream, so decoding must run from first to last.
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[counter]) & 255;
				} else {
					chars[counter] = (char) (chars[counter] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[counter]) & 255;
				}
			}
			// Interning lets every caller share one instance per distinct text.
			decodedStrings[index] = (new String(chars)).intern();
		}
		return decodedStrings[index];
	}
	
	/**
	 * Packed entries produced by the static initializer, indexed by the same slot number as
	 * decodedStrings.
	 */
	private static final String encodedStrings[];

	/**
	 * Cache filled on demand, with one slot per entry of encodedStrings.
	 */
	private static final String decodedStrings[];
	
	// Unpacks the length-prefixed chunks of both data parts into the string table
	static {
		// Holds at most eight entries; a ninth chunk would overflow this array.
		String[] strings = new String[8];
		int count = 0;
		String data = "";
		int dataLength = data.length();
		// The first chunk of each part has a fixed length (12 here, 15 for the second part). Every
		// later chunk's length is read from the char just before it.
		int chunkLength = 12;
		// Starts at -1 because the loop increments first; on later passes that increment steps
		// over the length char.
		int offset = -1;
		int chunkKey = 75;
		boolean lastPart = false;
		if (dataLength > 0)
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int position = 0;
			do {
				int mask;
				// Each char is XORed with chunkKey combined with a mask that cycles through seven
				// values by position, so positions 0 and 7 share a mask.
				switch (position % 7) {
				case 0:
					mask = 84;
					break;
				case 1:
					mask = 50;
					break;
				case 2:
					mask = 78;
					break;
				case 3:
					mask = 90;
					break;
				case 4:
					mask = 122;
					break;
				case 5:
					mask = 110;
					break;
				default:
					mask = 121;
					break;
				}
				chars[position] = (char) (chars[position] ^ (chunkKey ^ mask));
				position++;
			} while (position < chars.length);
			strings[count++] = new String(chars).intern();
			// Moves to the char after the chunk, which is the next length prefix if any data
			// remains.
			offset += chunkLength;
			if (offset < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			// Stops once the second part is exhausted.
			if (lastPart) {
				break;
			}
			// Resets every cursor for the second part, with its own starting length and chunk key.
			data = "";
			dataLength = data.length();
			chunkLength = 15;
			offset = -1;
			chunkKey = 46;
			lastPart = true;
		}
		encodedStrings = strings;
		// The cache starts empty and is filled slot by slot by decodeString().
		decodedStrings = new String[8];
	}
}
