package unnamed;

public class FurnaceBlockEntity extends TileEntity implements MenuProvider, WorldlyContainer {
    private static final int[] SLOTS_UP = new int[]{0};
    private static final int[] SLOTS_DOWN = new int[]{2, 1};
    private static final int[] SLOTS_SIDES = new int[]{1};
    private ItemStack[] items = new ItemStack[3];
    private int burnTime;
    private int burnDuration;
    private int cookTime;
    private int cookTotalTime;
    private String customName;

    @Override
    public int getSize() {
        return this.items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return this.items[slot];
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        String t = ThreadGuard.getFlag();
        ItemStack stack = this.items[slot];
        if (t != null) {
            if (stack == null) {
                return null;
            }
        }
        ItemStack split = stack;
        if (t != null) {
            if (split.stackSize <= count) {
                ItemStack itemStack = this.items[slot];
                this.items[slot] = null;
                return itemStack;
            }
            split = this.items[slot].splitStack(count);
        }
        ItemStack itemStack = this.items[slot];
        if (t == null) return itemStack;
        if (itemStack.stackSize == 0) {
            this.items[slot] = null;
        }
        return split;
    }

    @Override
    public ItemStack removeItem(int slot) {
        String t = ThreadGuard.getFlag();
        ItemStack stack = this.items[slot];
        if (t != null) {
            if (stack == null) {
                return null;
            }
        }
        ItemStack itemStack = this.items[slot];
        this.items[slot] = null;
        return itemStack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        String t = ThreadGuard.getFlag();
        boolean bl = t != null ? (stack != null ? stack.isSameItem(this.items[slot]) : false) : stack.isSameItem(this.items[slot]);
        bl = t != null ? (bl ? ItemStack.areTagsEqual(stack, this.items[slot]) : false) : bl;
        this.items[slot] = stack;
        if (t != null) {
            if (stack != null) {
                if (stack.stackSize > this.getMaxStackSize()) {
                    stack.stackSize = this.getMaxStackSize();
                }
            }
        }
        if (t != null ? (slot == 0 && !bl) : stack.stackSize == 0) {
            this.cookTotalTime = this.getCookTime(stack);
            this.cookTime = 0;
            this.markDirty();
        }
    }

    @Override
    public String getName() {
        String t = ThreadGuard.getFlag();
        FurnaceBlockEntity furnaceBlockEntity = this;
        if (t != null) {
            if (!furnaceBlockEntity.hasCustomName()) {
                return decodeString(32263, 2872);
            }
            furnaceBlockEntity = this;
        }
        return furnaceBlockEntity.customName;
    }

    @Override
    public boolean hasCustomName() {
        String t = ThreadGuard.getFlag();
        boolean bl = t != null ? (this.customName != null ? (this.customName.length() > 0) : false) : (this.customName.length() & 1) != 0;
        return bl;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public void readFromTag(CompoundTag tag) {
        super.readFromTag(tag);
        String t = ThreadGuard.getFlag();
        ListTag listTag = tag.getList(decodeString(32264, 13645), 10);
        this.items = new ItemStack[this.getSize()];
        int i = 0;
        while (i < listTag.size()) {
            CompoundTag compoundTag = listTag.getCompound(i);
            byte b = compoundTag.getByte(decodeString(32269, -15983));
            if (t == null) {
                break;
            }
            if (b < 0) {
                ++i;
                continue;
            }
            if (b >= this.items.length) {
                ++i;
                continue;
            }
            this.items[b] = ItemStack.fromTag(compoundTag);
            ++i;
        }
        this.burnTime = tag.getShort(decodeString(32267, 5922));
        this.cookTime = tag.getShort(decodeString(32270, 18751));
        this.cookTotalTime = tag.getShort(decodeString(32259, -18564));
        boolean bl = true;
        if (t != null) {
            this.burnDuration = FurnaceBlockEntity.getBurnTime(this.items[1]);
            bl = tag.hasType(decodeString(32262, 3981), 8);
        }
        if (bl) {
            this.customName = tag.getString(decodeString(32256, -29011));
        }
        if (Entity2.getFlowCounter() == 0) {
            ThreadGuard.setFlag("");
        }
    }

    @Override
    public void writeToTag(CompoundTag tag) {
        super.writeToTag(tag);
        String t = ThreadGuard.getFlag();
        tag.putShort(decodeString(32258, -18340), (short)this.burnTime);
        tag.putShort(decodeString(32261, -16501), (short)this.cookTime);
        tag.putShort(decodeString(32265, -9065), (short)this.cookTotalTime);
        ListTag listTag = new ListTag();
        int i = 0;
        while (i < this.items.length) {
            if (t == null) {
                break;
            }
            if (this.items[i] != null) {
                CompoundTag compoundTag = new CompoundTag();
                compoundTag.putByte(decodeString(32268, -27347), (byte)i);
                this.items[i].save(compoundTag);
                listTag.add(compoundTag);
            }
            ++i;
        }
        if (i >= this.items.length) {
            if (t == null) {
                tag.putString(decodeString(32271, -25006), this.customName);
                return;
            }
            tag.put(decodeString(32271, -25006), listTag);
        }
        if (this.hasCustomName()) {
            tag.putString(decodeString(32256, -29011), this.customName);
        }
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    public boolean isBurning() {
        String t = ThreadGuard.getFlag();
        int n = this.burnTime;
        boolean bl = t != null ? (n > 0) : (n & 1) != 0;
        return bl;
    }

    public static boolean hasBurnFuel(Inventory inventory) {
        String t = ThreadGuard.getFlag();
        int n = inventory.getData(0);
        boolean bl = t != null ? (n > 0) : (n & 1) != 0;
        return bl;
    }

    @Override
    public void tick() {
        boolean bl = this.isBurning();
        String t = ThreadGuard.getFlag();
        boolean bl2 = false;
        boolean bl3 = this.isBurning();
        if (t == null) {
            if (bl3) {
                this.markDirty();
            }
            return;
        }
        if (bl3) {
            --this.burnTime;
        }
        if (!this.world.isRemote) {
            if (this.isBurning() || this.items[1] != null && this.items[0] != null) {
                if (!this.isBurning() && this.canSmelt()) {
                    this.burnDuration = this.burnTime = FurnaceBlockEntity.getBurnTime(this.items[1]);
                    if (this.isBurning()) {
                        bl2 = true;
                        if (this.items[1] != null) {
                            --this.items[1].stackSize;
                            if (this.items[1].stackSize == 0) {
                                Item item = this.items[1].getItem().getRemainder();
                                this.items[1] = item != null ? new ItemStack(item) : null;
                            }
                        }
                    }
                }
                if (this.isBurning() && this.canSmelt()) {
                    ++this.cookTime;
                    if (this.cookTime == this.cookTotalTime) {
                        this.cookTime = 0;
                        this.cookTotalTime = this.getCookTime(this.items[0]);
                        this.processRecipe();
                        bl2 = true;
                    }
                } else {
                    this.cookTime = 0;
                }
            } else if (!this.isBurning() && this.cookTime > 0) {
                this.cookTime = MathUtil.clamp(this.cookTime - 2, 0, this.cookTotalTime);
            }
            if (bl != this.isBurning()) {
                bl2 = true;
                World.updateFurnaceState(this.isBurning(), this.world, this.pos);
            }
        }
        if (bl2) {
            this.markDirty();
        }
    }

    public int getCookTime(ItemStack stack) {
        return 200;
    }

    private boolean canSmelt() {
        String t = ThreadGuard.getFlag();
        if (t == null) {
            int n = this.items[0].isSameItem(this.items[0]) ? 1 : 0;
            return n < this.getMaxStackSize();
        }
        if (this.items[0] == null) {
            return false;
        }
        ItemStack result = SmeltingRecipes.getInstance().getResult(this.items[0]);
        if (result == null) {
            return false;
        }
        if (this.items[2] == null) {
            return true;
        }
        if (!this.items[2].isSameItem(result)) {
            return false;
        }
        if (this.items[2].stackSize < this.getMaxStackSize() && this.items[2].stackSize < this.items[2].getMaxStackSize()) {
            return true;
        }
        return this.items[2].stackSize < result.getMaxStackSize();
    }

    public void processRecipe() {
        String t = ThreadGuard.getFlag();
        if (this.canSmelt()) {
            ItemStack result = SmeltingRecipes.getInstance().getResult(this.items[0]);
            if (t == null) {
                if (this.items[2].getItem() != result.getItem()) {
                    --this.items[0].stackSize;
                    this.items[0] = null;
                } else if (this.items[0].getMetadata() <= 0) {
                    this.items[0] = null;
                }
                return;
            }
            if (this.items[2] == null) {
                this.items[2] = result.copy();
            } else if (this.items[2].getItem() == result.getItem()) {
                ++this.items[2].stackSize;
            }
            ItemStack itemStack = this.items[0];
            if (itemStack.getItem() == Item.getItemFromBlock(Blocks.SPONGE)) {
                if (this.items[0].getMetadata() == 1) {
                    itemStack = this.items[1];
                    if (itemStack != null && this.items[1].getItem() == Items.BUCKET) {
                        this.items[1] = new ItemStack(Items.WATER_BUCKET);
                    }
                }
            }
            --this.items[0].stackSize;
            if (this.items[0].stackSize <= 0) {
                this.items[0] = null;
            }
        }
    }

    public static int getBurnTime(ItemStack stack) {
        String t = ThreadGuard.getFlag();
        if (t != null) {
            if (stack == null) {
                return 0;
            }
        }
        Item item = stack.getItem();
        boolean bl = item instanceof ItemBlock;
        if (t == null) {
            Item item2 = item;
            if (bl) {
                item2 = (PlaceBlockBehavior) item;
            }
            return item2 == Items.STICK ? 2400 : 0;
        }
        if (bl) {
            if (Block3.byItem(item) != Blocks.AIR) {
                Block3 block = Block3.byItem(item);
                if (block == Blocks.WOODEN_SLAB) {
                    return 150;
                }
                if (block.getMaterial() == Material.WOOD) {
                    return 300;
                }
                if (block == Blocks.COAL_BLOCK) {
                    return 16000;
                }
            }
        }
        if (item instanceof Weapon) {
            if (((Weapon)item).getMaterialName().equals(decodeString(32266, -13735))) {
                return 200;
            }
        }
        if (item instanceof SwordItem) {
            if (((SwordItem)item).getDescription().equals(decodeString(32257, 27523))) {
                return 200;
            }
        }
        if (item instanceof PlaceBlockBehavior) {
            if (((PlaceBlockBehavior)item).getName().equals(decodeString(32257, 27523))) {
                return 200;
            }
        }
        if (item == Items.STICK) {
            return 100;
        }
        if (item == Items.COAL) {
            return 1600;
        }
        if (item == Items.LAVA_BUCKET) {
            return 20000;
        }
        if (item == Item.getItemFromBlock(Blocks.SAPLING)) {
            return 100;
        }
        return item == Items.BLAZE_ROD ? 2400 : 0;
    }

    public static boolean isFuel(ItemStack stack) {
        String t = ThreadGuard.getFlag();
        int n = FurnaceBlockEntity.getBurnTime(stack);
        boolean bl = t != null ? (n > 0) : (n & 1) != 0;
        return bl;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        String t = ThreadGuard.getFlag();
        if (this.world.getTileEntity(this.pos) != this) {
            return false;
        }
        double d = player.getDistanceSq(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5);
        boolean bl = t != null ? (d <= 64.0) : d != 64.0;
        return bl;
    }

    @Override
    public void openInventory(EntityPlayer player) {
    }

    @Override
    public void closeInventory(EntityPlayer player) {
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        String t = ThreadGuard.getFlag();
        if (t != null) {
            if (slot == 2) {
                return false;
            }
            if (slot != 1) {
                return true;
            }
        } else if (slot != 2) {
            return true;
        }
        boolean bl = FurnaceBlockEntity.isFuel(stack);
        if (t == null) {
            return bl;
        }
        bl = bl ? true : OutputSlot.isBucket(stack);
        return bl;
    }

    @Override
    public int[] getSlotsForFace(Direction dir) {
        String t = ThreadGuard.getFlag();
        if (t != null) {
            if (dir == Direction.DOWN) {
                return SLOTS_DOWN;
            }
        }
        Direction side = t != null ? Direction.UP : Direction.DOWN;
        if (dir == side) {
            return SLOTS_UP;
        }
        return SLOTS_SIDES;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack item, Direction dir) {
        return this.canPlaceItem(slot, item);
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack item, Direction dir) {
        String t = ThreadGuard.getFlag();
        if (dir != Direction.DOWN) {
            return true;
        }
        if (t == null) {
            return (slot & 1) != 0;
        }
        if (slot != 1) {
            return true;
        }
        Item item2 = item.getItem();
        if (item2 == Items.WATER_BUCKET) return true;
        if (item2 == Items.BUCKET) return true;
        return false;
    }

    @Override
    public String getDefaultName() {
        return decodeString(32260, 20102);
    }

    @Override
    public AbstractContainerMenu createMenu(PlayerInventory inventory, EntityPlayer player) {
        return new SlotContainer3(inventory, this);
    }

    @Override
    public int getData(int dataIndex) {
        String t = ThreadGuard.getFlag();
        if (t == null) return dataIndex;
        switch (dataIndex) {
            case 0:
                return this.burnTime;
            case 1:
                return this.burnDuration;
            case 2:
                return this.cookTime;
            case 3:
                return this.cookTotalTime;
            default:
                return 0;
        }
    }

    @Override
    public void setData(int i, int j) {
        String t = ThreadGuard.getFlag();
        if (t == null) {
            this.burnDuration = j;
            this.cookTime = j;
            this.cookTotalTime = j;
            return;
        }
        switch (i) {
            case 0:
                this.burnTime = j;
                break;
            case 1:
                this.burnDuration = j;
                break;
            case 2:
                this.cookTime = j;
                break;
            case 3:
                this.cookTotalTime = j;
                break;
        }
    }

    @Override
    public int getFieldCount() {
        return 4;
    }

    @Override
    public void clear() {
        String t = ThreadGuard.getFlag();
        int i = 0;
        while (i < this.items.length) {
            this.items[i] = null;
            ++i;
            if (t == null) {
                break;
            }
        }
    }

    // Decodes an entry of the encrypted string table once and caches it.
    private static String decodeString(int id, int x) {
        int k = (id ^ 0x7e01) & 0xFFFF;
        if (STRINGS[k] == null) return "";
        if (DECODED_STRINGS[k] == null) {
            char[] c = STRINGS[k].toCharArray();
            int s;
            switch (c[0] & 0xFF) {
                case 0 -> s = 2;
                case 1 -> s = 26;
                case 2 -> s = 92;
                case 3 -> s = 19;
                case 4 -> s = 132;
                case 5 -> s = 157;
                case 6 -> s = 77;
                case 7 -> s = 75;
                case 8 -> s = 126;
                case 9 -> s = 152;
                case 10 -> s = 188;
                case 11 -> s = 195;
                case 12 -> s = 27;
                case 13 -> s = 233;
                case 14 -> s = 9;
                case 15 -> s = 133;
                case 16 -> s = 110;
                case 17 -> s = 42;
                case 18 -> s = 173;
                case 19 -> s = 11;
                case 20 -> s = 221;
                case 21 -> s = 127;
                case 22 -> s = 235;
                case 23 -> s = 175;
                case 24 -> s = 24;
                case 25 -> s = 137;
                case 26 -> s = 162;
                case 27 -> s = 73;
                case 28 -> s = 159;
                case 29 -> s = 213;
                case 30 -> s = 96;
                case 31 -> s = 198;
                case 32 -> s = 86;
                case 33 -> s = 217;
                case 34 -> s = 30;
                case 35 -> s = 125;
                case 36 -> s = 201;
                case 37 -> s = 48;
                case 38 -> s = 40;
                case 39 -> s = 80;
                case 40 -> s = 136;
                case 41 -> s = 167;
                case 42 -> s = 171;
                case 43 -> s = 100;
                case 44 -> s = 179;
                case 45 -> s = 95;
                case 46 -> s = 10;
                case 47 -> s = 72;
                case 48 -> s = 140;
                case 49 -> s = 247;
                case 50 -> s = 202;
                case 51 -> s = 252;
                case 52 -> s = 138;
                case 53 -> s = 232;
                case 54 -> s = 174;
                case 55 -> s = 128;
                case 56 -> s = 245;
                case 57 -> s = 78;
                case 58 -> s = 225;
                case 59 -> s = 8;
                case 60 -> s = 239;
                case 61 -> s = 246;
                case 62 -> s = 249;
                case 63 -> s = 113;
                case 64 -> s = 203;
                case 65 -> s = 33;
                case 66 -> s = 22;
                case 67 -> s = 55;
                case 68 -> s = 253;
                case 69 -> s = 180;
                case 70 -> s = 241;
                case 71 -> s = 170;
                case 72 -> s = 130;
                case 73 -> s = 49;
                case 74 -> s = 64;
                case 75 -> s = 143;
                case 76 -> s = 184;
                case 77 -> s = 164;
                case 78 -> s = 207;
                case 79 -> s = 238;
                case 80 -> s = 151;
                case 81 -> s = 226;
                case 82 -> s = 102;
                case 83 -> s = 177;
                case 84 -> s = 185;
                case 85 -> s = 208;
                case 86 -> s = 144;
                case 87 -> s = 121;
                case 88 -> s = 111;
                case 89 -> s = 145;
                case 90 -> s = 81;
                case 91 -> s = 15;
                case 92 -> s = 31;
                case 93 -> s = 97;
                case 94 -> s = 23;
                case 95 -> s = 1;
                case 96 -> s = 255;
                case 97 -> s = 7;
                case 98 -> s = 106;
                case 99 -> s = 91;
                case 100 -> s = 123;
                case 101 -> s = 161;
                case 102 -> s = 193;
                case 103 -> s = 36;
                case 104 -> s = 172;
                case 105 -> s = 6;
                case 106 -> s = 99;
                case 107 -> s = 103;
                case 108 -> s = 82;
                case 109 -> s = 88;
                case 110 -> s = 93;
                case 111 -> s = 21;
                case 112 -> s = 134;
                case 113 -> s = 20;
                case 114 -> s = 68;
                case 115 -> s = 17;
                case 116 -> s = 94;
                case 117 -> s = 45;
                case 118 -> s = 104;
                case 119 -> s = 34;
                case 120 -> s = 163;
                case 121 -> s = 191;
                case 122 -> s = 56;
                case 123 -> s = 118;
                case 124 -> s = 74;
                case 125 -> s = 0;
                case 126 -> s = 218;
                case 127 -> s = 182;
                case 128 -> s = 83;
                case 129 -> s = 35;
                case 130 -> s = 219;
                case 131 -> s = 76;
                case 132 -> s = 243;
                case 133 -> s = 131;
                case 134 -> s = 65;
                case 135 -> s = 229;
                case 136 -> s = 248;
                case 137 -> s = 54;
                case 138 -> s = 12;
                case 139 -> s = 160;
                case 140 -> s = 112;
                case 141 -> s = 47;
                case 142 -> s = 120;
                case 143 -> s = 135;
                case 144 -> s = 50;
                case 145 -> s = 117;
                case 146 -> s = 139;
                case 147 -> s = 58;
                case 148 -> s = 44;
                case 149 -> s = 150;
                case 150 -> s = 181;
                case 151 -> s = 59;
                case 152 -> s = 129;
                case 153 -> s = 18;
                case 154 -> s = 142;
                case 155 -> s = 234;
                case 156 -> s = 186;
                case 157 -> s = 158;
                case 158 -> s = 196;
                case 159 -> s = 211;
                case 160 -> s = 114;
                case 161 -> s = 98;
                case 162 -> s = 251;
                case 163 -> s = 16;
                case 164 -> s = 240;
                case 165 -> s = 116;
                case 166 -> s = 28;
                case 167 -> s = 43;
                case 168 -> s = 108;
                case 169 -> s = 84;
                case 170 -> s = 4;
                case 171 -> s = 3;
                case 172 -> s = 197;
                case 173 -> s = 90;
                case 174 -> s = 178;
                case 175 -> s = 223;
                case 176 -> s = 89;
                case 177 -> s = 194;
                case 178 -> s = 227;
                case 179 -> s = 115;
                case 180 -> s = 254;
                case 181 -> s = 216;
                case 182 -> s = 105;
                case 183 -> s = 210;
                case 184 -> s = 237;
                case 185 -> s = 148;
                case 186 -> s = 244;
                case 187 -> s = 69;
                case 188 -> s = 146;
                case 189 -> s = 63;
                case 190 -> s = 200;
                case 191 -> s = 190;
                case 192 -> s = 236;
                case 193 -> s = 204;
                case 194 -> s = 141;
                case 195 -> s = 32;
                case 196 -> s = 67;
                case 197 -> s = 87;
                case 198 -> s = 215;
                case 199 -> s = 53;
                case 200 -> s = 250;
                case 201 -> s = 62;
                case 202 -> s = 212;
                case 203 -> s = 156;
                case 204 -> s = 70;
                case 205 -> s = 25;
                case 206 -> s = 122;
                case 207 -> s = 214;
                case 208 -> s = 222;
                case 209 -> s = 224;
                case 210 -> s = 168;
                case 211 -> s = 119;
                case 212 -> s = 153;
                case 213 -> s = 60;
                case 214 -> s = 209;
                case 215 -> s = 71;
                case 216 -> s = 205;
                case 217 -> s = 189;
                case 218 -> s = 154;
                case 219 -> s = 206;
                case 220 -> s = 228;
                case 221 -> s = 66;
                case 222 -> s = 230;
                case 223 -> s = 124;
                case 224 -> s = 41;
                case 225 -> s = 187;
                case 226 -> s = 149;
                case 227 -> s = 13;
                case 228 -> s = 52;
                case 229 -> s = 57;
                case 230 -> s = 51;
                case 231 -> s = 199;
                case 232 -> s = 165;
                case 233 -> s = 155;
                case 234 -> s = 29;
                case 235 -> s = 176;
                case 236 -> s = 5;
                case 237 -> s = 242;
                case 238 -> s = 109;
                case 239 -> s = 79;
                case 240 -> s = 39;
                case 241 -> s = 231;
                case 242 -> s = 107;
                case 243 -> s = 14;
                case 244 -> s = 46;
                case 245 -> s = 37;
                case 246 -> s = 61;
                case 247 -> s = 101;
                case 248 -> s = 166;
                case 249 -> s = 38;
                case 250 -> s = 147;
                case 251 -> s = 192;
                case 252 -> s = 169;
                case 253 -> s = 85;
                case 254 -> s = 220;
                default -> s = 183;
            }
            int e = s;
            int k1 = (x & 0xFF) - e;
            if (k1 < 0) k1 += 256;
            int k2 = ((x & 0xFFFF) >>> 8) - e;
            if (k2 < 0) k2 += 256;
            for (int i = 0; i < c.length; i++) {
                if (i % 2 == 0) {
                    c[i] ^= k1;
                    k1 = (((k1 >>> 3) | (k1 << 5)) ^ c[i]) & 0xFF;
                } else {
                    c[i] ^= k2;
                    k2 = (((k2 >>> 3) | (k2 << 5)) ^ c[i]) & 0xFF;
                }
            }
            DECODED_STRINGS[k] = new String(c).intern();
        }
        return DECODED_STRINGS[k];
    }

    private static final String[] STRINGS;
    private static final String[] DECODED_STRINGS;

    // Builds the encrypted string table from two length-prefixed blobs.
    static {
        String[] decoded = new String[16];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0004';
        int p = -1;
        int key = 123;
        boolean lastPart = false;
        if (dataLength > 0)
        while (true) {
            p++;
            char[] chars = data.substring(p, p + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 49;
                        break;
                    case 1:
                        mask = 70;
                        break;
                    case 2:
                        mask = 20;
                        break;
                    case 3:
                        mask = 108;
                        break;
                    case 4:
                        mask = 92;
                        break;
                    case 5:
                        mask = 29;
                        break;
                    default:
                        mask = 14;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((p += chunkLength) < dataLength) {
                chunkLength = data.charAt(p);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0005';
            p = -1;
            key = 45;
            lastPart = true;
        }
        STRINGS = decoded;
        DECODED_STRINGS = new String[16];
    }
}
