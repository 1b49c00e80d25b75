package unnamed;

import java.util.List;

public class ItemTransferBlockEntity extends TileEntity implements WorldPositioned, MenuProvider {
    private ItemStack[] slots = new ItemStack[5];
    private String customName;
    private int transferCooldown = -1;

    @Override
    public void readFromTag(CompoundTag tag) {
        super.readFromTag(tag);
        ListTag list = tag.getList(decodeString(27465, 4701), 10);
        this.slots = new ItemStack[this.getSize()];

        if (tag.hasType(decodeString(27466, -25665), 8)) {
            this.customName = tag.getString(decodeString(27468, 20662));
        }

        this.transferCooldown = tag.getInt(decodeString(27457, 32214));

        for (int i = 0; i < list.size(); ++i) {
            CompoundTag compound = list.getCompound(i);
            byte slot = compound.getByte(decodeString(27471, 32291));
            if (slot >= 0 && slot < this.slots.length) {
                this.slots[slot] = ItemStack.fromTag(compound);
            }
        }
    }

    @Override
    public void writeToTag(CompoundTag tag) {
        super.writeToTag(tag);
        ListTag list = new ListTag();

        for (int i = 0; i < this.slots.length; ++i) {
            if (this.slots[i] != null) {
                CompoundTag compound = new CompoundTag();
                compound.putByte(decodeString(27467, 29449), (byte) i);
                this.slots[i].save(compound);
                list.add(compound);
            }
        }

        tag.put(decodeString(27456, -12579), list);
        tag.putInt(decodeString(27469, 24794), this.transferCooldown);
        if (this.hasCustomName()) {
            tag.putString(decodeString(27468, 20662), this.customName);
        }
    }

    @Override
    public void markDirty() {
        super.markDirty();
    }

    @Override
    public int getSize() {
        return this.slots.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return this.slots[slot];
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (this.slots[slot] == null) {
            return null;
        } else if (this.slots[slot].stackSize <= amount) {
            ItemStack stack = this.slots[slot];
            this.slots[slot] = null;
            return stack;
        } else {
            ItemStack stack = this.slots[slot].splitStack(amount);
            if (this.slots[slot].stackSize == 0)
                this.slots[slot] = null;

            return stack;
        }
    }

    @Override
    public ItemStack removeItem(int slot) {
        if (this.slots[slot] == null)
            return null;
        else {
            ItemStack stack = this.slots[slot];
            this.slots[slot] = null;
            return stack;
        }
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        this.slots[slot] = stack;
        if (stack != null && stack.stackSize > this.getMaxStackSize())
            stack.stackSize = this.getMaxStackSize();
    }

    @Override
    public String getName() {
        return this.hasCustomName() ? this.customName : decodeString(27464, 31583);
    }

    @Override
    public boolean hasCustomName() {
        return this.customName != null && this.customName.length() > 0;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public int getMaxStackSize() {
        return 64;
    }

    @Override
    public boolean isUsableByPlayer(EntityPlayer player) {
        return this.world.getTileEntity(this.pos) == this && player.getDistanceSq(this.pos.getX() + 0.5, this.pos.getY() + 0.5, this.pos.getZ() + 0.5) <= 64.0;
    }

    @Override
    public void openInventory(EntityPlayer player) {}

    @Override
    public void closeInventory(EntityPlayer player) {}

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public void tick() {
        if (this.world == null || this.world.isRemote) {
            return;
        }
        this.transferCooldown--;
        if (this.isCoolingDown()) {
            return;
        }
        this.setCooldown(0);
        this.tryTransfer();
    }

    public boolean tryTransfer() {
        if (this.world == null || this.world.isRemote) {
            return false;
        }
        if (this.isCoolingDown()) {
            return false;
        }

        int meta = this.getBlockMeta();
        if (!BlockStates.isEnabledFromMeta(meta)) {
            return false;
        }

        boolean transferred = false;

        if (!this.isEmpty()) {
            transferred = this.tryPullItems();
        }

        boolean isFull = this.isFull();

        if (!isFull) {
            boolean pulledItems = transferred | suckInItems(this);
            transferred = pulledItems;
        }

        if (transferred) {
            this.setCooldown(8);
            this.markDirty();
            return true;
        }

        return false;
    }

    private boolean isEmpty() {
        for (ItemStack stack : this.slots) {
            if (stack != null) {
                return false;
            }
        }
        return true;
    }

    private boolean isFull() {
        for (ItemStack stack : this.slots) {
            if (stack == null || stack.stackSize != stack.getMaxStackSize()) {
                return false;
            }
        }
        return true;
    }

    private boolean tryPullItems() {
        Inventory source = this.findSourceContainer();
        if (source == null) {
            return false;
        }

        int meta = this.getBlockMeta();
        Direction facing = BlockStates.getFacingFromMeta(meta).getOpposite();

        if (this.canTakeFrom(source, facing)) {
            return false;
        }

        for (int i = 0; i < this.getSize(); i++) {
            ItemStack stack = this.getItem(i);
            if (stack == null) {
                continue;
            }

            ItemStack original = this.getItem(i).copy();
            ItemStack result = insertItems(source, this.removeItem(i, 1), facing);

            if (result == null || result.stackSize == 0) {
                source.markDirty();
                return true;
            }

            this.setItem(i, original);
        }

        return false;
    }

    // true when every slot reachable from the given side holds a full stack
    private boolean canTakeFrom(Inventory inv, Direction facing) {
        if (inv instanceof WorldlyContainer) {
            WorldlyContainer sided = (WorldlyContainer) inv;
            int[] slots = sided.getSlotsForFace(facing);
            for (int slot : slots) {
                ItemStack stack = sided.getItem(slot);
                if (stack == null || stack.stackSize != stack.getMaxStackSize()) {
                    return false;
                }
            }
            return true;
        }

        for (int i = 0; i < inv.getSize(); i++) {
            ItemStack stack = inv.getItem(i);
            if (stack == null || stack.stackSize != stack.getMaxStackSize()) {
                return false;
            }
        }
        return true;
    }

    public static boolean suckInItems(WorldPositioned transfer) {
        Inventory source = findContainer(transfer);

        if (source != null) {
            Direction facing = Direction.DOWN;

            if (isContainerEmpty(source, facing)) {
                return false;
            }

            if (source instanceof WorldlyContainer) {
                WorldlyContainer sided = (WorldlyContainer) source;
                int[] slots = sided.getSlotsForFace(facing);
                for (int slot : slots) {
                    if (tryMoveSlot(transfer, source, slot, facing)) {
                        return true;
                    }
                }
                return false;
            }

            for (int i = 0; i < source.getSize(); i++) {
                if (tryMoveSlot(transfer, source, i, facing)) {
                    return true;
                }
            }
            return false;
        }

        for (DroppedItem item : getItemEntitiesAt(transfer.getWorld(), transfer.getCenterX(), transfer.getCenterY() + 1.0, transfer.getCenterZ())) {
            if (pickUpItem(transfer, item)) {
                return true;
            }
        }
        return false;
    }

    private static boolean tryMoveSlot(WorldPositioned transfer, Inventory source, int slot, Direction facing) {
        ItemStack stack = source.getItem(slot);
        if (stack == null) {
            return false;
        }

        if (!canAcceptStack(source, stack, slot, facing)) {
            return false;
        }

        ItemStack copy = stack.copy();
        ItemStack extracted = source.removeItem(slot, 1);
        ItemStack remaining = insertItems(transfer, extracted, null);

        if (remaining != null && remaining.stackSize != 0) {
            source.setItem(slot, copy);
            return false;
        }

        source.markDirty();
        return true;
    }

    private static boolean isContainerEmpty(Inventory inv, Direction facing) {
        if (inv instanceof WorldlyContainer) {
            WorldlyContainer sided = (WorldlyContainer) inv;
            int[] slots = sided.getSlotsForFace(facing);
            for (int slot : slots) {
                if (sided.getItem(slot) != null) {
                    return false;
                }
            }
            return true;
        }

        for (int i = 0; i < inv.getSize(); i++) {
            if (inv.getItem(i) != null) {
                return false;
            }
        }
        return true;
    }

    public static boolean pickUpItem(Inventory inv, DroppedItem dropped) {
        if (dropped == null) {
            return false;
        }

        ItemStack stack = dropped.getItem();
        ItemStack remaining = insertItems(inv, stack.copy(), null);

        boolean picked = false;
        if (remaining != null && remaining.stackSize != 0) {
            dropped.setItem(remaining);
            return picked;
        } else {
            picked = true;
        }

        dropped.discard();
        return picked;
    }

    public static ItemStack insertItems(Inventory inv, ItemStack stack, Direction facing) {
        if (inv instanceof WorldlyContainer && facing != null) {
            WorldlyContainer sided = (WorldlyContainer) inv;
            int[] slots = sided.getSlotsForFace(facing);
            for (int slot : slots) {
                if (stack == null || stack.stackSize <= 0) {
                    break;
                }
                stack = transferStack(inv, stack, slot, facing);
            }
        } else {
            for (int i = 0; i < inv.getSize(); i++) {
                if (stack == null || stack.stackSize <= 0) {
                    break;
                }
                stack = transferStack(inv, stack, i, facing);
            }
        }

        if (stack == null || stack.stackSize == 0) {
            return null;
        }

        return stack;
    }

    private static boolean canInsertSlot(Inventory inv, ItemStack stack, int slot, Direction facing) {
        if (!inv.canPlaceItem(slot, stack)) {
            return false;
        }
        if (inv instanceof WorldlyContainer) {
            return ((WorldlyContainer) inv).canPlaceItemThroughFace(slot, stack, facing);
        }
        return true;
    }

    private static boolean canAcceptStack(Inventory inv, ItemStack stack, int slot, Direction facing) {
        if (inv instanceof WorldlyContainer) {
            return ((WorldlyContainer) inv).canTakeItemThroughFace(slot, stack, facing);
        }
        return true;
    }

    private static ItemStack transferStack(Inventory inv, ItemStack stack, int slot, Direction facing) {
        ItemStack current = inv.getItem(slot);
        boolean changed = false;

        if (!canInsertSlot(inv, stack, slot, facing)) {
            return stack;
        }

        if (current == null) {
            inv.setItem(slot, stack);
            stack = null;
            changed = true;
        } else if (canStacksMerge(current, stack)) {
            int space = stack.getMaxStackSize() - current.stackSize;
            int transfer = Math.min(stack.stackSize, space);
            stack.stackSize -= transfer;
            current.stackSize += transfer;
            changed |= transfer > 0;
        }

        if (changed) {
            Inventory target = inv;
            if (target instanceof ItemTransferBlockEntity) {
                ItemTransferBlockEntity transferEntity = (ItemTransferBlockEntity) target;
                if (transferEntity.isReadyToTransfer()) {
                    transferEntity.setCooldown(8);
                }
                target.markDirty();
            }
            inv.markDirty();
        }

        return stack;
    }

    private Inventory findSourceContainer() {
        int meta = this.getBlockMeta();
        Direction facing = BlockStates.getFacingFromMeta(meta);
        double x = this.pos.getX() + facing.getXOffset();
        double y = this.pos.getY() + facing.getYOffset();
        double z = this.pos.getZ() + facing.getZOffset();
        return findContainerAt(this.getWorld(), x, y, z);
    }

    public static Inventory findContainer(WorldPositioned transfer) {
        double x = transfer.getCenterX();
        double y = transfer.getCenterY() + 1.0;
        double z = transfer.getCenterZ();
        return findContainerAt(transfer.getWorld(), x, y, z);
    }

    public static List<DroppedItem> getItemEntitiesAt(World world, double x, double y, double z) {
        return world.getEntitiesOfClass(DroppedItem.class, new BoundingBox(x - 0.5, y - 0.5, z - 0.5, x + 0.5, y + 0.5, z + 0.5), EntityPredicates.IS_ALIVE);
    }

    public static Inventory findContainerAt(World world, double x, double y, double z) {
        Inventory inv = null;
        int bx = MathUtil.floor(x);
        int by = MathUtil.floor(y);
        int bz = MathUtil.floor(z);

        BlockPos pos = new BlockPos(bx, by, bz);
        Block3 block = world.getBlockState(pos).getBlock();

        if (block.hasTileEntity()) {
            TileEntity blockEntity = world.getTileEntity(pos);
            if (blockEntity instanceof Inventory) {
                inv = (Inventory) blockEntity;
                if (inv instanceof Door && block instanceof BlockStateProvider) {
                    BlockStateProvider paneBlock = (BlockStateProvider) block;
                    inv = paneBlock.getLockableContainer(world, pos);
                }
            }
        }

        if (inv == null) {
            List<Entity2> entities = world.getEntitiesExcluding((Entity2) null, new BoundingBox(x - 0.5, y - 0.5, z - 0.5, x + 0.5, y + 0.5, z + 0.5), EntityPredicates.IS_LIVING);
            if (entities.size() > 0) {
                inv = (Inventory) entities.get(world.rand.nextInt(entities.size()));
            }
        }

        return inv;
    }

    private static boolean canStacksMerge(ItemStack stack1, ItemStack stack2) {
        if (stack1.getItem() != stack2.getItem()) {
            return false;
        }
        if (stack1.getDamage() != stack2.getDamage()) {
            return false;
        }
        if (stack1.stackSize > stack1.getMaxStackSize()) {
            return false;
        }
        return ItemStack.canMerge(stack1, stack2);
    }

    @Override
    public double getCenterX() {
        return this.pos.getX() + 0.5;
    }

    @Override
    public double getCenterY() {
        return this.pos.getY() + 0.5;
    }

    @Override
    public double getCenterZ() {
        return this.pos.getZ() + 0.5;
    }

    public void setCooldown(int cooldown) {
        this.transferCooldown = cooldown;
    }

    public boolean isCoolingDown() {
        return this.transferCooldown > 0;
    }

    public boolean isReadyToTransfer() {
        return this.transferCooldown <= 1;
    }

    @Override
    public String getDefaultName() {
        return decodeString(27470, -13397);
    }

    @Override
    public AbstractContainerMenu createMenu(PlayerInventory inventory, EntityPlayer player) {
        return new ItemTransferMenu(inventory, this, player);
    }

    @Override
    public int getData(int id) {
        return 0;
    }

    @Override
    public void setData(int id, int value) {}

    @Override
    public int getFieldCount() {
        return 0;
    }

    @Override
    public void clear() {
        for (int i = 0; i < this.slots.length; ++i) {
            this.slots[i] = null;
        }
    }

    // region String decoder
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        String[] strings = new String[10];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '\u0005';
        int offset = -1;
        int key = 4;
        boolean lastBlob = false;
        if (blobLength > 0)
        while (true) {
            offset++;
            char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask = switch (index % 7) {
                    case 0 -> 116;
                    case 1 -> 76;
                    case 2 -> 36;
                    case 3 -> 96;
                    case 4 -> 7;
                    case 5 -> 92;
                    default -> 40;
                };
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            if (lastBlob) {
                break;
            }
            // continue with the second blob, which uses its own key
            blob = "";
            blobLength = "".length();
            chunkLength = '\u0010';
            offset = -1;
            key = 121;
            lastBlob = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[10];
    }

    private static String decodeString(int key, int hint) {
        int idx = (key ^ 0x6B49) & 0xFFFF;
        if (encodedStrings[idx] == null) return "";
        if (decodedStrings[idx] == null) {
            char[] chars = encodedStrings[idx].toCharArray();
            final int seed = switch (chars[0] & 0xFF) {
                case 0 -> 126;
                case 1 -> 213;
                case 2 -> 112;
                case 3 -> 61;
                case 4 -> 43;
                case 5 -> 150;
                case 6 -> 143;
                case 7 -> 166;
                case 8 -> 133;
                case 9 -> 29;
                case 10 -> 122;
                case 11 -> 254;
                case 12 -> 196;
                case 13 -> 16;
                case 14 -> 118;
                case 15 -> 231;
                case 16 -> 241;
                case 17 -> 202;
                case 18 -> 157;
                case 19 -> 117;
                case 20 -> 240;
                case 21 -> 188;
                case 22 -> 57;
                case 23 -> 189;
                case 24 -> 232;
                case 25 -> 128;
                case 26 -> 153;
                case 27 -> 95;
                case 28 -> 85;
                case 29 -> 66;
                case 30 -> 76;
                case 31 -> 154;
                case 32 -> 105;
                case 33 -> 172;
                case 34 -> 222;
                case 35 -> 23;
                case 36 -> 46;
                case 37 -> 90;
                case 38 -> 33;
                case 39 -> 21;
                case 40 -> 233;
                case 41 -> 156;
                case 42 -> 163;
                case 43 -> 239;
                case 44 -> 70;
                case 45 -> 249;
                case 46 -> 224;
                case 47 -> 173;
                case 48 -> 148;
                case 49 -> 152;
                case 50 -> 119;
                case 51 -> 184;
                case 52 -> 129;
                case 53 -> 27;
                case 54 -> 200;
                case 55 -> 101;
                case 56 -> 206;
                case 57 -> 168;
                case 58 -> 171;
                case 59 -> 19;
                case 60 -> 113;
                case 61 -> 121;
                case 62 -> 147;
                case 63 -> 140;
                case 64 -> 219;
                case 65 -> 141;
                case 66 -> 223;
                case 67 -> 94;
                case 68 -> 56;
                case 69 -> 139;
                case 70 -> 244;
                case 71 -> 59;
                case 72 -> 253;
                case 73 -> 209;
                case 74 -> 182;
                case 75 -> 160;
                case 76 -> 4;
                case 77 -> 158;
                case 78 -> 116;
                case 79 -> 87;
                case 80 -> 203;
                case 81 -> 114;
                case 82 -> 71;
                case 83 -> 170;
                case 84 -> 92;
                case 85 -> 210;
                case 86 -> 103;
                case 87 -> 93;
                case 88 -> 11;
                case 89 -> 99;
                case 90 -> 123;
                case 91 -> 65;
                case 92 -> 97;
                case 93 -> 183;
                case 94 -> 52;
                case 95 -> 132;
                case 96 -> 205;
                case 97 -> 255;
                case 98 -> 216;
                case 99 -> 39;
                case 100 -> 89;
                case 101 -> 67;
                case 102 -> 134;
                case 103 -> 217;
                case 104 -> 5;
                case 105 -> 0;
                case 106 -> 80;
                case 107 -> 24;
                case 108 -> 208;
                case 109 -> 247;
                case 110 -> 15;
                case 111 -> 96;
                case 112 -> 159;
                case 113 -> 88;
                case 114 -> 214;
                case 115 -> 25;
                case 116 -> 245;
                case 117 -> 131;
                case 118 -> 100;
                case 119 -> 225;
                case 120 -> 180;
                case 121 -> 120;
                case 122 -> 54;
                case 123 -> 220;
                case 124 -> 193;
                case 125 -> 36;
                case 126 -> 106;
                case 127 -> 18;
                case 128 -> 192;
                case 129 -> 83;
                case 130 -> 12;
                case 131 -> 20;
                case 132 -> 9;
                case 133 -> 41;
                case 134 -> 37;
                case 135 -> 115;
                case 136 -> 108;
                case 137 -> 28;
                case 138 -> 130;
                case 139 -> 104;
                case 140 -> 86;
                case 141 -> 176;
                case 142 -> 38;
                case 143 -> 50;
                case 144 -> 58;
                case 145 -> 211;
                case 146 -> 34;
                case 147 -> 40;
                case 148 -> 125;
                case 149 -> 252;
                case 150 -> 110;
                case 151 -> 145;
                case 152 -> 32;
                case 153 -> 178;
                case 154 -> 74;
                case 155 -> 62;
                case 156 -> 79;
                case 157 -> 13;
                case 158 -> 78;
                case 159 -> 218;
                case 160 -> 149;
                case 161 -> 42;
                case 162 -> 68;
                case 163 -> 230;
                case 164 -> 187;
                case 165 -> 53;
                case 166 -> 238;
                case 167 -> 175;
                case 168 -> 246;
                case 169 -> 190;
                case 170 -> 242;
                case 171 -> 72;
                case 172 -> 181;
                case 173 -> 167;
                case 174 -> 136;
                case 175 -> 164;
                case 176 -> 194;
                case 177 -> 229;
                case 178 -> 169;
                case 179 -> 3;
                case 180 -> 109;
                case 181 -> 151;
                case 182 -> 195;
                case 183 -> 243;
                case 184 -> 228;
                case 185 -> 162;
                case 186 -> 102;
                case 187 -> 91;
                case 188 -> 31;
                case 189 -> 73;
                case 190 -> 197;
                case 191 -> 55;
                case 192 -> 207;
                case 193 -> 49;
                case 194 -> 26;
                case 195 -> 1;
                case 196 -> 47;
                case 197 -> 161;
                case 198 -> 142;
                case 199 -> 199;
                case 200 -> 237;
                case 201 -> 8;
                case 202 -> 234;
                case 203 -> 201;
                case 204 -> 212;
                case 205 -> 35;
                case 206 -> 185;
                case 207 -> 60;
                case 208 -> 10;
                case 209 -> 81;
                case 210 -> 236;
                case 211 -> 146;
                case 212 -> 248;
                case 213 -> 155;
                case 214 -> 191;
                case 215 -> 250;
                case 216 -> 177;
                case 217 -> 138;
                case 218 -> 69;
                case 219 -> 174;
                case 220 -> 84;
                case 221 -> 127;
                case 222 -> 204;
                case 223 -> 14;
                case 224 -> 124;
                case 225 -> 226;
                case 226 -> 107;
                case 227 -> 75;
                case 228 -> 186;
                case 229 -> 137;
                case 230 -> 144;
                case 231 -> 44;
                case 232 -> 198;
                case 233 -> 215;
                case 234 -> 98;
                case 235 -> 51;
                case 236 -> 17;
                case 237 -> 2;
                case 238 -> 235;
                case 239 -> 77;
                case 240 -> 30;
                case 241 -> 48;
                case 242 -> 111;
                case 243 -> 135;
                case 244 -> 179;
                case 245 -> 22;
                case 246 -> 165;
                case 247 -> 7;
                case 248 -> 221;
                case 249 -> 45;
                case 250 -> 82;
                case 251 -> 6;
                case 252 -> 64;
                case 253 -> 227;
                case 254 -> 63;
                default -> 251;
            };
            int low = (hint & 0xFF) - seed;
            if (low < 0) low += 256;
            int high = ((hint & 0xFFFF) >>> 8) - seed;
            if (high < 0) high += 256;
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ low);
                    low = ((low >>> 3) | (low << 5)) ^ (chars[i]);
                    low &= 0xFF;
                } else {
                    chars[i] = (char) (chars[i] ^ high);
                    high = ((high >>> 3) | (high << 5)) ^ (chars[i]);
                    high &= 0xFF;
                }
            }
            decodedStrings[idx] = new String(chars).intern();
        }
        return decodedStrings[idx];
    }
    // endregion
}
