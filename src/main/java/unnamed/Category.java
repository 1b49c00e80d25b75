/*
 * Defines a registry of status-effect categories, each with a numeric id, a registry name, a
 * colour, a reversed flag, a chance and optional attribute modifiers. Each instance registers
 * itself in the shared VALUES array and BY_NAME map from its constructor, and the chained setters
 * then fill in description, meta value, chance and entries. Per-tick behaviour is split between
 * shouldTick, which decides whether an effect fires this tick, and applyEffect or applyWithSource,
 * which act on the entity. Attribute entries are pushed onto or taken off an entity's attribute
 * instances by refreshEntries and syncEntries. Names and descriptions come from a lazily filled
 * string cache built in the static block.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Category
{
	/**
	 * Indexed by category id, so every id passed to the constructor must be below 32. It is
	 * declared before the constants because Java runs static initialisers in textual order.
	 */
	public static final Category[] VALUES = new Category[32];
	/**
	 * Keyed by registry name; a second category with an equal name replaces the first.
	 */
	private static final Map<ResourceLocation, Category> BY_NAME = Maps.newHashMap();

	// Masked string table; entries are unmasked on demand by decrypt(int, int)
	private static final String[] ENCODED;
	/**
	 * Same size as ENCODED and filled slot by slot by decrypt, so each entry is computed at most
	 * once.
	 */
	private static final String[] DECODED;

	/**
	 * This block must run before the category constants below, because their initialisers call
	 * decrypt, which reads ENCODED and DECODED.
	 */
	static
	{
		String[] table = new String[52];
		int count = 0;
		String packed = "";
		int packedLength = packed.length();
		// The packed text is split into chunks: the first is 13 characters long, and each later
		// length is read from the character that follows the previous chunk.
		int chunkLength = 13;
		int pos = -1;
		int mask = 52;
		boolean last = false;
		// The second pass reuses the loop with its own packed text, first chunk length 17 and mask
		// 108, and the last flag ends the loop after it.
		if (packedLength > 0)
		while (true)
		{
			// Moves pos past the length character, or from -1 to 0 at the start of a pass, so the
			// substring begins at the chunk's first character.
			pos++;
			table[count++] = unmask(packed.substring(pos, pos + chunkLength), mask);
			pos += chunkLength;
			if (pos < packedLength)
			{
				// The character right after a chunk holds the length of the next chunk, read as
				// its char code.
				chunkLength = packed.charAt(pos);
				continue;
			}
			if (last)
				break;
			packed = "";
			packedLength = packed.length();
			chunkLength = 17;
			pos = -1;
			mask = 108;
			last = true;
		}
		ENCODED = table;
		DECODED = new String[52];
	}

	/**
	 * The null constants below share this value, so those fields and their ids hold no category.
	 */
	public static final Category PLACEHOLDER = null;
	/**
	 * Constructor first, then setters, in this order: addEntry copies the current description into
	 * the modifier's name, so setDescription must run before it.
	 */
	public static final Category ALPHA = new Category(1, new ResourceLocation(decrypt(-22768, -6894)), false, 8171462)
			.setDescription(decrypt(-22748, -14011)).withMeta(0, 0).addEntry(Attributes.MOVEMENT_SPEED, decrypt(-22722, 10323), 0.2F, 2);
	public static final Category BETA = new Category(2, new ResourceLocation(decrypt(-22727, -28395)), true, 5926017)
			.setDescription(decrypt(-22757, 27882)).withMeta(1, 0).addEntry(Attributes.MOVEMENT_SPEED, decrypt(-22772, -21712), -0.15F, 2);
	public static final Category GAMMA = new Category(3, new ResourceLocation(decrypt(-22736, 8696)), false, 14270531)
			.setDescription(decrypt(-22759, 6796)).withMeta(2, 0).setChance(1.5);
	public static final Category DELTA = new Category(4, new ResourceLocation(decrypt(-22742, 8)), true, 4866583)
			.setDescription(decrypt(-22733, -31151)).withMeta(3, 0);
	/**
	 * Subclasses go through the same constructor, so they are registered in VALUES and BY_NAME
	 * just like plain categories.
	 */
	public static final Category EPSILON = new AttackCategory(5, new ResourceLocation(decrypt(-22761, -3308)), false, 9643043).setDescription(decrypt(-22739, -27771)).withMeta(4, 0).addEntry(Attributes.ATTACK_DAMAGE, decrypt(-22726, 8971), 2.5, 2);
	public static final Category ZETA = new InstantCategory(6, new ResourceLocation(decrypt(-22741, -1024)), false, 16262179)
			.setDescription(decrypt(-22735, 2697));
	public static final Category ETA = new InstantCategory(7, new ResourceLocation(decrypt(-22732, 32355)), true, 4393481).setDescription(decrypt(-22753, -7401));
	public static final Category THETA = new Category(8, new ResourceLocation(decrypt(-22754, -7139)), false, 2293580)
			.setDescription(decrypt(-22762, 20437)).withMeta(2, 1);
	public static final Category IOTA = new Category(9, new ResourceLocation(decrypt(-22766, -6952)), true, 5578058)
			.setDescription(decrypt(-22730, 20161)).withMeta(3, 1).setChance(.25);
	public static final Category KAPPA = new Category(10, new ResourceLocation(decrypt(-22744, 6681)), false, 13458603)
			.setDescription(decrypt(-22767, 12896)).withMeta(7, 0).setChance(.25);
	public static final Category LAMBDA = new Category(11, new ResourceLocation(decrypt(-22747, 6620)), false, 10044730)
			.setDescription(decrypt(-22764, -7728)).withMeta(6, 1);
	public static final Category MU = new Category(12, new ResourceLocation(decrypt(-22751, -18331)), false, 14981690)
			.setDescription(decrypt(-22734, -14252)).withMeta(7, 1);
	public static final Category NU = new Category(13, new ResourceLocation(decrypt(-22765, -26499)), false, 3035801)
			.setDescription(decrypt(-22721, 25000)).withMeta(0, 2);
	public static final Category XI = new Category(14, new ResourceLocation(decrypt(-22740, -16753)), false, 8356754)
			.setDescription(decrypt(-22769, -15813)).withMeta(0, 1);
	public static final Category OMICRON = new Category(15, new ResourceLocation(decrypt(-22738, -19218)), true, 2039587)
			.setDescription(decrypt(-22763, 15639)).withMeta(5, 1).setChance(.25);
	public static final Category PI = new Category(16, new ResourceLocation(decrypt(-22755, 24368)), false, 2039713)
			.setDescription(decrypt(-22728, -28788)).withMeta(4, 1);
	public static final Category RHO = new Category(17, new ResourceLocation(decrypt(-22756, -25727)), true, 5797459)
			.setDescription(decrypt(-22746, -32176)).withMeta(1, 1);
	public static final Category SIGMA = new AttackCategory(18, new ResourceLocation(decrypt(-22752, 21128)), true, 4738376)
			.setDescription(decrypt(-22771, 27041)).withMeta(5, 0).addEntry(Attributes.ATTACK_DAMAGE, decrypt(-22750, -7098),
			2.0, 0);
	public static final Category TAU = new Category(19, new ResourceLocation(decrypt(-22758, 9355)), true, 5149489)
			.setDescription(decrypt(-22737, -30697)).withMeta(6, 0).setChance(.25);
	public static final Category UPSILON = new Category(20, new ResourceLocation(decrypt(-22749, 7694)), true, 3484199)
			.setDescription(decrypt(-22724, 1553)).withMeta(1, 2).setChance(.25);
	public static final Category PHI = new HealthBoostCategory(21, new ResourceLocation(decrypt(-22745, -22448)), false, 16284963)
			.setDescription(decrypt(-22725, 27373)).withMeta(2, 2).addEntry(Attributes.MAX_HEALTH, decrypt(-22760, 17678), 4F, 0);
	public static final Category CHI = new AbsorptionCategory(22, new ResourceLocation(decrypt(-22729, 12954)), false, 2445989).setDescription(decrypt(-22770, -21043))
			.withMeta(2, 2);

	public static final Category PSI = new InstantCategory(23, new ResourceLocation(decrypt(-22743, -11956)), false, 16262179).setDescription(decrypt(-22731, 7118));
	public static final Category OMEGA = PLACEHOLDER;
	public static final Category ONE = PLACEHOLDER;
	public static final Category TWO = PLACEHOLDER;
	public static final Category THREE = PLACEHOLDER;
	public static final Category FOUR = PLACEHOLDER;
	public static final Category FIVE = PLACEHOLDER;
	public static final Category SIX = PLACEHOLDER;
	public static final Category SEVEN = PLACEHOLDER;

	public final int id;
	/**
	 * One modifier per attribute; addEntry on an attribute that already has an entry replaces it.
	 */
	private final Map<Attribute2, AttributeModifier> entries = Maps.newHashMap();
	private final boolean reversed;
	private final int color;
	private String description = "";
	/**
	 * -1 means no meta value (see hasMetaValue); withMeta sets it to meta plus eight times tier.
	 */
	private int metaValue = -1;
	/**
	 * Starts at 0.5 for reversed categories and 1.0 otherwise, and setChance may override it later
	 * in the chain.
	 */
	private double chance;
	private boolean hidden;


	protected Category(int id, ResourceLocation name, boolean reversed, int color)
	{
		this.id = id;
		// Registration happens during construction, before any chained setter, so a lookup can
		// find a category whose description is not yet set.
		VALUES[id] = this;
		BY_NAME.put(name, this);
		this.reversed = reversed;
		if (reversed)
			this.chance = .5;
		else
			this.chance = 1.;
		this.color = color;
	}

	public static Category byName(String name)
	{
		return BY_NAME.get(new ResourceLocation(name));
	}

	public static Set<ResourceLocation> keys()
	{
		return BY_NAME.keySet();
	}

	/**
	 * For example, withMeta(2, 1) gives 2 + 1 * 8 = 10, and withMeta(7, 0) gives 7.
	 */
	protected Category withMeta(int meta, int tier)
	{
		metaValue = meta + tier * 8;
		return this;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * Picks the behaviour by comparing id with the constants' ids, and returns right after the
	 * matching branch. Ids with no branch do nothing.
	 */
	public void applyEffect(LivingEntity target, int amplifier)
	{

		if (id == KAPPA.id)
		{
			// Heals one point only while the target is below maximum health.
			if (target.getHealth() < target.getMaxHealth())
				target.heal(1);
			return;
		}

		if (id == TAU.id)
		{
			// Damage only lands while health is above 1, so starting above 1 one hit leaves more
			// than 0.
			if (target.getHealth() > 1)
				target.attackEntityFrom(DamageSource.magic, 1.0F);
			return;
		}

		if (id == UPSILON.id)
		{
			target.attackEntityFrom(DamageSource.wither, 1.0F);
			return;
		}

		// Has no return of its own, but none of the checks that follow can match RHO's id.
		if (id == RHO.id)
		{
			if (target instanceof EntityPlayer)
			{
				((EntityPlayer) target).addExhaustion(.025f * (amplifier + 1));
			}
		}

		if (id == PSI.id)
		{
			// Food is only added on the server side; on the client (world.isRemote) the method
			// returns at once.
			if(target instanceof EntityPlayer){if(target.world.isRemote){return;}
				((EntityPlayer) target).getFoodStats().addStats(amplifier + 1,1f);
			}
			return;
		}

		// ZETA heals and ETA hurts, with the roles swapped for undead targets
		if (id == ZETA.id)
		{
			if (!target.isUndead())
			{
				// The heal doubles with each amplifier level: amplifier 0 gives 4 and amplifier 1
				// gives 8. Math.max keeps a shift that wraps to a negative int from becoming a
				// negative heal.
				target.heal(Math.max(4 << amplifier, 0));
			}
			else
			{
				// Damage is 6 << amplifier, so 6 at amplifier 0 and 12 at amplifier 1.
				target.attackEntityFrom(DamageSource.magic, 6 << amplifier);
			}
			return;
		}

		if (id == ETA.id)
		{
			if (target.isUndead())
			{
				target.heal(Math.max(4 << amplifier, 0));
			}
			else
			{
				target.attackEntityFrom(DamageSource.magic, 6 << amplifier);
			}
			return;
		}

	}

	/**
	 * Splash-style variant of the ZETA and ETA branches. The heal or damage uses the same base as
	 * applyEffect, multiplied by p and rounded to the nearest integer, and acts on attacker.
	 * source and target only shape the damage source.
	 */
	public void applyWithSource(Entity2 source, Entity2 target, LivingEntity attacker, int amplifier, double p)
	{
		// && binds tighter than ||, so this heals ZETA on living and ETA on undead; the next
		// branch covers the two opposite cases.
		if (id == ZETA.id && !attacker.isUndead() || id == ETA.id && attacker.isUndead())
		{
			// Adding .5 before the int cast rounds non-negative values: with p = 0.6 and amplifier
			// 0, 0.6 * 4 + .5 = 2.9 gives a heal of 2.
			attacker.heal((int) (p * (4 << amplifier) + .5));
			return;
		}
		if (id == ZETA.id || id == ETA.id)
		{
			// With p = 0.6 and amplifier 0, 0.6 * 6 + .5 = 4.1 gives 4 damage. A null source falls
			// back to plain magic damage.
			attacker.attackEntityFrom(source == null ? DamageSource.magic : DamageSource.causeIndirectMagic(source, target), (int) (p * (6 << amplifier) + .5));
		}
	}

	public boolean allowsBlocking()
	{
		return false;
	}

	/**
	 * Returns true on ticks where duration is a multiple of an interval that halves with each
	 * amplifier level. Once the shift reaches 0 it fires every tick, and RHO always fires.
	 */
	public boolean shouldTick(int duration, int amplifier)
	{
		if (id == KAPPA.id)
		{
			// Amplifier 0 gives an interval of 50, 1 gives 25 and 2 gives 12; from amplifier 6 on,
			// 50 >> 6 is 0, so it returns true every tick.
			int s = 50 >> amplifier;
			if (s > 0)
			{
				return duration % s == 0;
			}
			else
				return true;
		}
		if (id == TAU.id)
		{
			// 25 >> 5 is already 0, so TAU fires every tick from amplifier 5 on.
			int s = 25 >> amplifier;
			if (s > 0)
			{
				return duration % s == 0;
			}
			else
				return true;
		}
		if (id == UPSILON.id)
		{
			// 40 >> 6 is 0, so UPSILON fires every tick from amplifier 6 on.
			int s = 40 >> amplifier;
			if (s > 0)
			{
				return duration % s == 0;
			}
			else
				return true;
		}

		return this.id == RHO.id;
	}

	public Category setDescription(String desc)
	{
		this.description = desc;
		return this;
	}

	public String getDescription()
	{
		return description;
	}


	public boolean hasMetaValue()
	{
		return this.metaValue >= 0;
	}

	public int getMetaValue()
	{
		return this.metaValue;
	}

	public boolean isReversed()
	{
		return this.reversed;
	}

	public static String describeTarget(MobEffect data)
	{
		// Max-duration effects get a fixed string from the table instead of a formatted tick
		// count.
		return data.isMaxDuration() ? decrypt(-22723, 27349) : TickFormat.intToString(data.getDuration());
	}

	protected Category setChance(double chance)
	{
		this.chance = chance;
		return this;
	}
	public double getChance()
	{
		return chance;
	}
	public boolean isHidden()
	{
		return hidden;
	}
	public int getColor()
	{
		return this.color;
	}


	/**
	 * Builds the modifier at once, named with the current description. An empty uuid gets a random
	 * one, so that modifier's id differs on each run. A malformed uuid makes UUID.fromString
	 * throw.
	 */
	public Category addEntry(Attribute2 attr, String uuid, double amount, int op)
	{
		String d = getDescription();
		if (uuid.isEmpty()) uuid = UUID.randomUUID().toString();
		AttributeModifier entry = new AttributeModifier(UUID.fromString(uuid), d, amount, op);
		this.entries.put(attr, entry);
		return this;
	}

	/**
	 * Returns the internal map itself, not a copy, so changes made by callers reach this category.
	 */
	public Map<Attribute2, AttributeModifier> getEntries()
	{
		return entries;
	}

	/**
	 * Takes each stored modifier off the matching attribute instance of the registry, and skips
	 * attributes the registry has no instance for.
	 */
	public void syncEntries(Entity2 entity, Registry registry, int amplifier)
	{
		for (Map.Entry<Attribute2, AttributeModifier> entry : this.entries.entrySet())
		{
			AttributeInstance instance = registry.getInstance(entry.getKey());
			int id = (instance == null) ? 1 : 0;
			if (id != 0)
				continue;
			instance.removeModifier(entry.getValue());
		}

	}

	/**
	 * For each stored entry, swaps the modifier on the attribute instance for one with the same
	 * UUID and operation, named description plus amplifier, with its amount scaled by scaleValue.
	 */
	public void refreshEntries(Entity2 entity, Registry registry, int amplifier)
	{
		for (Map.Entry<Attribute2, AttributeModifier> entry : this.entries.entrySet())
		{
			AttributeInstance instance = registry.getInstance(entry.getKey());
			int id = (instance == null) ? 1 : 0;
			if (id != 0)
				continue;
			AttributeModifier attributemodifier = (entry.getValue());
			// The old modifier is removed first, so the instance is left with only the rescaled
			// one under this UUID.
			instance.removeModifier(attributemodifier);
			instance.applyModifier(new AttributeModifier(attributemodifier.getId(), getDescription() + " " + amplifier, scaleValue(amplifier, attributemodifier), attributemodifier.getOperation()));
		}
	}

	public double scaleValue(int amplifier, AttributeModifier modifier)
	{
		// Linear in level: ALPHA's 0.2 becomes 0.4 at amplifier 1 and 0.6 at amplifier 2.
		return modifier.getAmount() * (double) (amplifier + 1);
	}

	/**
	 * XORs each character with mask XOR a step value that cycles every seven positions, then
	 * interns the result. The do-while reads chars[0] before testing the length.
	 */
	private static String unmask(String chunk, int mask)
	{
		char[] chars = chunk.toCharArray();
		int i = 0;
		do
		{
			int step;
			switch (i % 7)
			{
				case 0:
					step = 28;
					break;
				case 1:
					step = 54;
					break;
				case 2:
					step = 32;
					break;
				case 3:
					step = 118;
					break;
				case 4:
					step = 115;
					break;
				case 5:
					step = 29;
					break;
				default:
					step = 21;
					break;
			}
			chars[i] = (char) (chars[i] ^ (mask ^ step));
			i++;
		}
		while (i < chars.length);
		return new String(chars).intern();
	}

	/**
	 * Maps index to a table slot, then returns the cached string for that slot, or computes and
	 * caches it. A null ENCODED slot yields "".
	 */
	private static String decrypt(int index, int key)
	{
		// The XOR clears the shared high bits, so -22768 (0xFFFFA710) gives 0x2C, slot 44, and
		// -22721 (0xFFFFA73F) gives slot 3.
		int slot = (index ^ 0xffffa73c) & 0xffff;
		if (ENCODED[slot] == null)
			return "";
		if (DECODED[slot] == null)
		{
			char[] chars = ENCODED[slot].toCharArray();
			// The seed depends on the low byte of the entry's first character, so each entry has
			// its own starting state.
			int seed = seedFor(chars[0] & 0xff);
			// Two running 8-bit keys: the even one starts from key's low byte and the odd one from
			// its next byte, each minus the seed and wrapped into 0 to 255. A -2 difference
			// becomes 254.
			int even = (key & 0xff) - seed;
			if (even < 0)
				even += 256;
			int odd = ((key & 0xffff) >>> 8) - seed;
			if (odd < 0)
				odd += 256;
			for (int i = 0; i < chars.length; i++)
			{
				if (i % 2 == 0)
				{
					chars[i] = (char) (chars[i] ^ even);
					// Each step rotates the 8-bit key right by three and mixes in the character
					// just produced, so later characters depend on earlier ones. For example 1
					// becomes 32 before the XOR.
					even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
				}
				else
				{
					chars[i] = (char) (chars[i] ^ odd);
					odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
				}
			}
			// Interned and stored, so later calls with the same slot return this same instance
			// without recomputing.
			DECODED[slot] = new String(chars).intern();
		}
		return DECODED[slot];
	}

	/**
	 * Fixed lookup from a byte value to a seed in the range 0 to 255; 255 and any other value not
	 * listed fall to the default.
	 */
	private static int seedFor(int first)
	{
		switch (first)
		{
			case 0: return 41;
			case 1: return 210;
			case 2: return 17;
			case 3: return 129;
			case 4: return 90;
			case 5: return 165;
			case 6: return 240;
			case 7: return 208;
			case 8: return 88;
			case 9: return 146;
			case 10: return 22;
			case 11: return 180;
			case 12: return 227;
			case 13: return 147;
			case 14: return 91;
			case 15: return 68;
			case 16: return 237;
			case 17: return 196;
			case 18: return 231;
			case 19: return 72;
			case 20: return 244;
			case 21: return 26;
			case 22: return 21;
			case 23: return 158;
			case 24: return 189;
			case 25: return 110;
			case 26: return 31;
			case 27: return 77;
			case 28: return 133;
			case 29: return 166;
			case 30: return 161;
			case 31: return 86;
			case 32: return 178;
			case 33: return 124;
			case 34: return 142;
			case 35: return 107;
			case 36: return 207;
			case 37: return 92;
			case 38: return 12;
			case 39: return 160;
			case 40: return 8;
			case 41: return 55;
			case 42: return 228;
			case 43: return 177;
			case 44: return 182;
			case 45: return 143;
			case 46: return 46;
			case 47: return 96;
			case 48: return 190;
			case 49: return 78;
			case 50: return 79;
			case 51: return 239;
			case 52: return 173;
			case 53: return 126;
			case 54: return 216;
			case 55: return 153;
			case 56: return 162;
			case 57: return 5;
			case 58: return 203;
			case 59: return 164;
			case 60: return 25;
			case 61: return 198;
			case 62: return 209;
			case 63: return 61;
			case 64: return 49;
			case 65: return 87;
			case 66: return 15;
			case 67: return 117;
			case 68: return 169;
			case 69: return 140;
			case 70: return 171;
			case 71: return 33;
			case 72: return 85;
			case 73: return 253;
			case 74: return 221;
			case 75: return 75;
			case 76: return 218;
			case 77: return 149;
			case 78: return 27;
			case 79: return 184;
			case 80: return 195;
			case 81: return 168;
			case 82: return 192;
			case 83: return 105;
			case 84: return 213;
			case 85: return 248;
			case 86: return 123;
			case 87: return 32;
			case 88: return 94;
			case 89: return 10;
			case 90: return 175;
			case 91: return 152;
			case 92: return 38;
			case 93: return 204;
			case 94: return 111;
			case 95: return 125;
			case 96: return 197;
			case 97: return 67;
			case 98: return 226;
			case 99: return 199;
			case 100: return 243;
			case 101: return 159;
			case 102: return 50;
			case 103: return 214;
			case 104: return 255;
			case 105: return 138;
			case 106: return 238;
			case 107: return 242;
			case 108: return 24;
			case 109: return 134;
			case 110: return 172;
			case 111: return 93;
			case 112: return 102;
			case 113: return 205;
			case 114: return 163;
			case 115: return 57;
			case 116: return 69;
			case 117: return 202;
			case 118: return 74;
			case 119: return 95;
			case 120: return 186;
			case 121: return 19;
			case 122: return 185;
			case 123: return 29;
			case 124: return 212;
			case 125: return 6;
			case 126: return 3;
			case 127: return 108;
			case 128: return 113;
			case 129: return 28;
			case 130: return 136;
			case 131: return 47;
			case 132: return 115;
			case 133: return 48;
			case 134: return 155;
			case 135: return 44;
			case 136: return 76;
			case 137: return 23;
			case 138: return 135;
			case 139: return 58;
			case 140: return 2;
			case 141: return 56;
			case 142: return 20;
			case 143: return 11;
			case 144: return 16;
			case 145: return 18;
			case 146: return 104;
			case 147: return 251;
			case 148: return 37;
			case 149: return 119;
			case 150: return 9;
			case 151: return 97;
			case 152: return 229;
			case 153: return 7;
			case 154: return 112;
			case 155: return 14;
			case 156: return 80;
			case 157: return 0;
			case 158: return 148;
			case 159: return 98;
			case 160: return 71;
			case 161: return 106;
			case 162: return 109;
			case 163: return 73;
			case 164: return 60;
			case 165: return 193;
			case 166: return 118;
			case 167: return 141;
			case 168: return 139;
			case 169: return 51;
			case 170: return 151;
			case 171: return 245;
			case 172: return 70;
			case 173: return 176;
			case 174: return 53;
			case 175: return 254;
			case 176: return 241;
			case 177: return 170;
			case 178: return 122;
			case 179: return 200;
			case 180: return 101;
			case 181: return 157;
			case 182: return 13;
			case 183: return 194;
			case 184: return 188;
			case 185: return 179;
			case 186: return 131;
			case 187: return 137;
			case 188: return 121;
			case 189: return 103;
			case 190: return 167;
			case 191: return 220;
			case 192: return 191;
			case 193: return 54;
			case 194: return 211;
			case 195: return 150;
			case 196: return 42;
			case 197: return 232;
			case 198: return 174;
			case 199: return 63;
			case 200: return 84;
			case 201: return 235;
			case 202: return 181;
			case 203: return 223;
			case 204: return 83;
			case 205: return 114;
			case 206: return 144;
			case 207: return 154;
			case 208: return 82;
			case 209: return 116;
			case 210: return 39;
			case 211: return 40;
			case 212: return 128;
			case 213: return 225;
			case 214: return 252;
			case 215: return 247;
			case 216: return 1;
			case 217: return 233;
			case 218: return 219;
			case 219: return 217;
			case 220: return 52;
			case 221: return 34;
			case 222: return 250;
			case 223: return 224;
			case 224: return 45;
			case 225: return 130;
			case 226: return 120;
			case 227: return 4;
			case 228: return 89;
			case 229: return 201;
			case 230: return 65;
			case 231: return 62;
			case 232: return 222;
			case 233: return 132;
			case 234: return 183;
			case 235: return 234;
			case 236: return 145;
			case 237: return 35;
			case 238: return 206;
			case 239: return 249;
			case 240: return 99;
			case 241: return 59;
			case 242: return 246;
			case 243: return 215;
			case 244: return 66;
			case 245: return 81;
			case 246: return 64;
			case 247: return 30;
			case 248: return 43;
			case 249: return 100;
			case 250: return 187;
			case 251: return 36;
			case 252: return 127;
			case 253: return 236;
			case 254: return 230;
			default: return 156;
		}
	}
}
