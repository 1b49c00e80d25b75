package unnamed;

@ModuleInfo(
        name = "autopot",
        category = Module.Category.COMBAT
)
public class AutoPot extends Module {
    
    private int slot, savedSlot;
    
    private int cooldown;
    
    private final NumberSetting healthValue = new NumberSetting(
            TextUtil.format(decryptString(12394, 16595)), 12.0, 1.0, 20.0, 1.0
    );
    
    private final NumberSetting delayValue = new NumberSetting(
            TextUtil.format(decryptString(12395, -21669)), 500.0, 50.0, 1000.0, 50.0
    );
    
    private final Timer timer = new Timer();
    
    public AutoPot() {
        addSettings(healthValue, delayValue);
    }
    
    
    @Override
    public Event.EventKind getPriority() {
        return Event.EventKind.LAST;
    }
    
    @Override
    public void onEvent(Event event) {
        if (event instanceof MoveEvent && event.isPre()) {
            if(this.cooldown > 0) {
                ClientUtils.tick();
                this.cooldown--;
            }else {
                if(this.game.currentScreen == null) {
                    ClientUtils.closeScreen();
                }
            }
            if (this.timer.hasElapsed(this.delayValue.getLong(), false) && !GameClient.getInstance().getModuleManager().getModule(ItemPotion.class).isEnabled()) {
                for (int i = 0; i < this.game.player.inventory.getSize(); i++) {
                    ItemStack itemStack = this.game.player.inventory.getItem(i);
                    boolean windowCheck = false;
                    if ((itemStack != null) &&
                            (itemStack.getItem() instanceof PotionItem) && ((PotionItem) itemStack.getItem()).hasEffect(itemStack)) {
                        MobEffect effectInfo = ((PotionItem) itemStack.getItem()).getEffects(itemStack).get(0);
                        
                        if (effectInfo.isBeneficial() && this.game.player.onGround) {
                            switch (effectInfo.getEffectId()) {
                                case 1:  // '\001'
                                    if(this.game.player.isPotionActive(unnamed.Category.ALPHA)) break;
                                    ((MoveEvent) event).setPitch(90.0F);
                                    switchSlot(i, (MoveEvent) event);
                                    windowCheck = true;
                                    break;
                                
                                case 6: // '\006'
                                    if (this.game.player.getHealth() < (healthValue.getLong())) {
                                        switchSlot(i, (MoveEvent) event);
                                        windowCheck = true;
                                    }
                                    break;
    
                                case 10: // '\n'
                                    if(this.game.player.isPotionActive(unnamed.Category.KAPPA)) break;
                                    if (this.game.player.getHealth() < 10) {
                                        ((MoveEvent) event).setPitch(90.0F);
                                        switchSlot(i, (MoveEvent) event);
                                        windowCheck = true;
                                    }
                                    break;
                            }
                        }
                    }
                    if (windowCheck) {
                        break;
                    }
                }
            }
        }else if(event instanceof OutboundPacketEvent) {
            if(((OutboundPacketEvent)event).getPacket() instanceof HeldSlotPacket) {
                this.slot = ((HeldSlotPacket) ((OutboundPacketEvent)event).getPacket()).getSlot();
                this.savedSlot = this.slot;
            }
        }
    }
    
    public void switchSlot(int slot, MoveEvent event) {
        this.cooldown = 3;
        if (slot != this.slot) {
            this.game.player.connection.sendPacket(new HeldSlotPacket(slot));
            this.slot = slot;
            event.setPitch(90.0F);
        } else {
            event.setPitch(90.0F);
            this.game.player.connection.queuePacket(new ItemStackPacket(this.game.player.inventory.getItem(slot)));
            this.game.player.connection.queuePacket(new HeldSlotPacket(this.savedSlot));
            this.timer.reset();
        }
    }
    
    
    
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;
    
    // Decodes an entry of the packed string table on first use and caches it.
    private static String decryptString(int id, int seed) {
        int index = (id ^ 0x306b) & 0xFFFF;
        if (encryptedStrings[index] == null) return "";
        if (decryptedStrings[index] == null) {
            final char[] charArray = encryptedStrings[index].toCharArray();
            int n = charArray[0] & 0xFF;
            switch (charArray[0] & 0xFF) {
                case 0: {
                    n = 240;
                    break;
                }
                case 1: {
                    n = 37;
                    break;
                }
                case 2: {
                    n = 7;
                    break;
                }
                case 3: {
                    n = 188;
                    break;
                }
                case 4: {
                    n = 11;
                    break;
                }
                case 5: {
                    n = 36;
                    break;
                }
                case 6: {
                    n = 231;
                    break;
                }
                case 7: {
                    n = 52;
                    break;
                }
                case 8: {
                    n = 14;
                    break;
                }
                case 9: {
                    n = 62;
                    break;
                }
                case 10: {
                    n = 164;
                    break;
                }
                case 11: {
                    n = 146;
                    break;
                }
                case 12: {
                    n = 34;
                    break;
                }
                case 13: {
                    n = 187;
                    break;
                }
                case 14: {
                    n = 9;
                    break;
                }
                case 15: {
                    n = 86;
                    break;
                }
                case 16: {
                    n = 116;
                    break;
                }
                case 17: {
                    n = 1;
                    break;
                }
                case 18: {
                    n = 136;
                    break;
                }
                case 19: {
                    n = 152;
                    break;
                }
                case 20: {
                    n = 109;
                    break;
                }
                case 21: {
                    n = 213;
                    break;
                }
                case 22: {
                    n = 64;
                    break;
                }
                case 23: {
                    n = 123;
                    break;
                }
                case 24: {
                    n = 238;
                    break;
                }
                case 25: {
                    n = 21;
                    break;
                }
                case 26: {
                    n = 49;
                    break;
                }
                case 27: {
                    n = 250;
                    break;
                }
                case 28: {
                    n = 56;
                    break;
                }
                case 29: {
                    n = 212;
                    break;
                }
                case 30: {
                    n = 30;
                    break;
                }
                case 31: {
                    n = 173;
                    break;
                }
                case 32: {
                    n = 51;
                    break;
                }
                case 33: {
                    n = 67;
                    break;
                }
                case 34: {
                    n = 117;
                    break;
                }
                case 35: {
                    n = 169;
                    break;
                }
                case 36: {
                    n = 80;
                    break;
                }
                case 37: {
                    n = 179;
                    break;
                }
                case 38: {
                    n = 91;
                    break;
                }
                case 39: {
                    n = 237;
                    break;
                }
                case 40: {
                    n = 148;
                    break;
                }
                case 41: {
                    n = 105;
                    break;
                }
                case 42: {
                    n = 172;
                    break;
                }
                case 43: {
                    n = 159;
                    break;
                }
                case 44: {
                    n = 129;
                    break;
                }
                case 45: {
                    n = 94;
                    break;
                }
                case 46: {
                    n = 12;
                    break;
                }
                case 47: {
                    n = 0;
                    break;
                }
                case 48: {
                    n = 61;
                    break;
                }
                case 49: {
                    n = 193;
                    break;
                }
                case 50: {
                    n = 249;
                    break;
                }
                case 51: {
                    n = 42;
                    break;
                }
                case 52: {
                    n = 224;
                    break;
                }
                case 53: {
                    n = 168;
                    break;
                }
                case 54: {
                    n = 217;
                    break;
                }
                case 55: {
                    n = 65;
                    break;
                }
                case 56: {
                    n = 29;
                    break;
                }
                case 57: {
                    n = 98;
                    break;
                }
                case 58: {
                    n = 102;
                    break;
                }
                case 59: {
                    n = 221;
                    break;
                }
                case 60: {
                    n = 69;
                    break;
                }
                case 61: {
                    n = 205;
                    break;
                }
                case 62: {
                    n = 110;
                    break;
                }
                case 63: {
                    n = 197;
                    break;
                }
                case 64: {
                    n = 47;
                    break;
                }
                case 65: {
                    n = 4;
                    break;
                }
                case 66: {
                    n = 131;
                    break;
                }
                case 67: {
                    n = 241;
                    break;
                }
                case 68: {
                    n = 181;
                    break;
                }
                case 69: {
                    n = 125;
                    break;
                }
                case 70: {
                    n = 79;
                    break;
                }
                case 71: {
                    n = 18;
                    break;
                }
                case 72: {
                    n = 170;
                    break;
                }
                case 73: {
                    n = 139;
                    break;
                }
                case 74: {
                    n = 25;
                    break;
                }
                case 75: {
                    n = 251;
                    break;
                }
                case 76: {
                    n = 84;
                    break;
                }
                case 77: {
                    n = 78;
                    break;
                }
                case 78: {
                    n = 150;
                    break;
                }
                case 79: {
                    n = 96;
                    break;
                }
                case 80: {
                    n = 253;
                    break;
                }
                case 81: {
                    n = 219;
                    break;
                }
                case 82: {
                    n = 189;
                    break;
                }
                case 83: {
                    n = 87;
                    break;
                }
                case 84: {
                    n = 227;
                    break;
                }
                case 85: {
                    n = 54;
                    break;
                }
                case 86: {
                    n = 203;
                    break;
                }
                case 87: {
                    n = 215;
                    break;
                }
                case 88: {
                    n = 155;
                    break;
                }
                case 89: {
                    n = 167;
                    break;
                }
                case 90: {
                    n = 130;
                    break;
                }
                case 91: {
                    n = 180;
                    break;
                }
                case 92: {
                    n = 244;
                    break;
                }
                case 93: {
                    n = 108;
                    break;
                }
                case 94: {
                    n = 214;
                    break;
                }
                case 95: {
                    n = 107;
                    break;
                }
                case 96: {
                    n = 242;
                    break;
                }
                case 97: {
                    n = 142;
                    break;
                }
                case 98: {
                    n = 137;
                    break;
                }
                case 99: {
                    n = 103;
                    break;
                }
                case 100: {
                    n = 233;
                    break;
                }
                case 101: {
                    n = 166;
                    break;
                }
                case 102: {
                    n = 66;
                    break;
                }
                case 103: {
                    n = 163;
                    break;
                }
                case 104: {
                    n = 127;
                    break;
                }
                case 105: {
                    n = 201;
                    break;
                }
                case 106: {
                    n = 57;
                    break;
                }
                case 107: {
                    n = 149;
                    break;
                }
                case 108: {
                    n = 153;
                    break;
                }
                case 109: {
                    n = 222;
                    break;
                }
                case 110: {
                    n = 63;
                    break;
                }
                case 111: {
                    n = 60;
                    break;
                }
                case 112: {
                    n = 15;
                    break;
                }
                case 113: {
                    n = 154;
                    break;
                }
                case 114: {
                    n = 232;
                    break;
                }
                case 115: {
                    n = 39;
                    break;
                }
                case 116: {
                    n = 157;
                    break;
                }
                case 117: {
                    n = 138;
                    break;
                }
                case 118: {
                    n = 252;
                    break;
                }
                case 119: {
                    n = 5;
                    break;
                }
                case 120: {
                    n = 192;
                    break;
                }
                case 121: {
                    n = 23;
                    break;
                }
                case 122: {
                    n = 104;
                    break;
                }
                case 123: {
                    n = 158;
                    break;
                }
                case 124: {
                    n = 220;
                    break;
                }
                case 125: {
                    n = 88;
                    break;
                }
                case 126: {
                    n = 207;
                    break;
                }
                case 127: {
                    n = 198;
                    break;
                }
                case 128: {
                    n = 178;
                    break;
                }
                case 129: {
                    n = 28;
                    break;
                }
                case 130: {
                    n = 40;
                    break;
                }
                case 131: {
                    n = 24;
                    break;
                }
                case 132: {
                    n = 112;
                    break;
                }
                case 133: {
                    n = 6;
                    break;
                }
                case 134: {
                    n = 114;
                    break;
                }
                case 135: {
                    n = 128;
                    break;
                }
                case 136: {
                    n = 81;
                    break;
                }
                case 137: {
                    n = 195;
                    break;
                }
                case 138: {
                    n = 33;
                    break;
                }
                case 139: {
                    n = 209;
                    break;
                }
                case 140: {
                    n = 234;
                    break;
                }
                case 141: {
                    n = 93;
                    break;
                }
                case 142: {
                    n = 90;
                    break;
                }
                case 143: {
                    n = 135;
                    break;
                }
                case 144: {
                    n = 41;
                    break;
                }
                case 145: {
                    n = 26;
                    break;
                }
                case 146: {
                    n = 245;
                    break;
                }
                case 147: {
                    n = 236;
                    break;
                }
                case 148: {
                    n = 106;
                    break;
                }
                case 149: {
                    n = 100;
                    break;
                }
                case 150: {
                    n = 50;
                    break;
                }
                case 151: {
                    n = 20;
                    break;
                }
                case 152: {
                    n = 8;
                    break;
                }
                case 153: {
                    n = 186;
                    break;
                }
                case 154: {
                    n = 71;
                    break;
                }
                case 155: {
                    n = 246;
                    break;
                }
                case 156: {
                    n = 17;
                    break;
                }
                case 157: {
                    n = 132;
                    break;
                }
                case 158: {
                    n = 196;
                    break;
                }
                case 159: {
                    n = 218;
                    break;
                }
                case 160: {
                    n = 115;
                    break;
                }
                case 161: {
                    n = 208;
                    break;
                }
                case 162: {
                    n = 77;
                    break;
                }
                case 163: {
                    n = 48;
                    break;
                }
                case 164: {
                    n = 191;
                    break;
                }
                case 165: {
                    n = 38;
                    break;
                }
                case 166: {
                    n = 239;
                    break;
                }
                case 167: {
                    n = 74;
                    break;
                }
                case 168: {
                    n = 202;
                    break;
                }
                case 169: {
                    n = 121;
                    break;
                }
                case 170: {
                    n = 2;
                    break;
                }
                case 171: {
                    n = 92;
                    break;
                }
                case 172: {
                    n = 133;
                    break;
                }
                case 173: {
                    n = 174;
                    break;
                }
                case 174: {
                    n = 10;
                    break;
                }
                case 175: {
                    n = 151;
                    break;
                }
                case 176: {
                    n = 235;
                    break;
                }
                case 177: {
                    n = 156;
                    break;
                }
                case 178: {
                    n = 248;
                    break;
                }
                case 179: {
                    n = 200;
                    break;
                }
                case 180: {
                    n = 82;
                    break;
                }
                case 181: {
                    n = 190;
                    break;
                }
                case 182: {
                    n = 199;
                    break;
                }
                case 183: {
                    n = 226;
                    break;
                }
                case 184: {
                    n = 183;
                    break;
                }
                case 185: {
                    n = 59;
                    break;
                }
                case 186: {
                    n = 32;
                    break;
                }
                case 187: {
                    n = 76;
                    break;
                }
                case 188: {
                    n = 53;
                    break;
                }
                case 189: {
                    n = 147;
                    break;
                }
                case 190: {
                    n = 216;
                    break;
                }
                case 191: {
                    n = 97;
                    break;
                }
                case 192: {
                    n = 182;
                    break;
                }
                case 193: {
                    n = 143;
                    break;
                }
                case 194: {
                    n = 171;
                    break;
                }
                case 195: {
                    n = 145;
                    break;
                }
                case 196: {
                    n = 101;
                    break;
                }
                case 197: {
                    n = 255;
                    break;
                }
                case 198: {
                    n = 122;
                    break;
                }
                case 199: {
                    n = 254;
                    break;
                }
                case 200: {
                    n = 118;
                    break;
                }
                case 201: {
                    n = 194;
                    break;
                }
                case 202: {
                    n = 165;
                    break;
                }
                case 203: {
                    n = 134;
                    break;
                }
                case 204: {
                    n = 43;
                    break;
                }
                case 205: {
                    n = 83;
                    break;
                }
                case 206: {
                    n = 89;
                    break;
                }
                case 207: {
                    n = 243;
                    break;
                }
                case 208: {
                    n = 141;
                    break;
                }
                case 209: {
                    n = 95;
                    break;
                }
                case 210: {
                    n = 31;
                    break;
                }
                case 211: {
                    n = 162;
                    break;
                }
                case 212: {
                    n = 228;
                    break;
                }
                case 213: {
                    n = 120;
                    break;
                }
                case 214: {
                    n = 225;
                    break;
                }
                case 215: {
                    n = 204;
                    break;
                }
                case 216: {
                    n = 22;
                    break;
                }
                case 217: {
                    n = 27;
                    break;
                }
                case 218: {
                    n = 184;
                    break;
                }
                case 219: {
                    n = 230;
                    break;
                }
                case 220: {
                    n = 126;
                    break;
                }
                case 221: {
                    n = 140;
                    break;
                }
                case 222: {
                    n = 210;
                    break;
                }
                case 223: {
                    n = 124;
                    break;
                }
                case 224: {
                    n = 111;
                    break;
                }
                case 225: {
                    n = 119;
                    break;
                }
                case 226: {
                    n = 3;
                    break;
                }
                case 227: {
                    n = 223;
                    break;
                }
                case 228: {
                    n = 175;
                    break;
                }
                case 229: {
                    n = 206;
                    break;
                }
                case 230: {
                    n = 99;
                    break;
                }
                case 231: {
                    n = 144;
                    break;
                }
                case 232: {
                    n = 16;
                    break;
                }
                case 233: {
                    n = 73;
                    break;
                }
                case 234: {
                    n = 161;
                    break;
                }
                case 235: {
                    n = 13;
                    break;
                }
                case 236: {
                    n = 19;
                    break;
                }
                case 237: {
                    n = 247;
                    break;
                }
                case 238: {
                    n = 113;
                    break;
                }
                case 239: {
                    n = 70;
                    break;
                }
                case 240: {
                    n = 85;
                    break;
                }
                case 241: {
                    n = 177;
                    break;
                }
                case 242: {
                    n = 185;
                    break;
                }
                case 243: {
                    n = 160;
                    break;
                }
                case 244: {
                    n = 75;
                    break;
                }
                case 245: {
                    n = 45;
                    break;
                }
                case 246: {
                    n = 55;
                    break;
                }
                case 247: {
                    n = 35;
                    break;
                }
                case 248: {
                    n = 229;
                    break;
                }
                case 249: {
                    n = 44;
                    break;
                }
                case 250: {
                    n = 68;
                    break;
                }
                case 251: {
                    n = 58;
                    break;
                }
                case 252: {
                    n = 46;
                    break;
                }
                case 253: {
                    n = 72;
                    break;
                }
                case 254: {
                    n = 176;
                    break;
                }
                default: {
                    n = 211;
                    break;
                }
            }
            int n2 = (seed & 0xFF) - n;
            if (n2 < 0) {
                n2 += 256;
            }
            int n4 = ((seed & 0xFFFF) >>> 8) - n;
            if (n4 < 0) {
                n4 += 256;
            }
            for (int i = 0; i < charArray.length; ++i) {
                if (i % 2 == 0) {
                    charArray[i] ^= (char)n2;
                    n2 = ((n2 >>> 3 | n2 << 5) ^ charArray[i]) & 0xFF;
                }
                else {
                    charArray[i] ^= (char)n4;
                    n4 = ((n4 >>> 3 | n4 << 5) ^ charArray[i]) & 0xFF;
                }
            }
            decryptedStrings[index] = new String(charArray).intern();
        }
        return decryptedStrings[index];
    }
    static {
        String[] strings = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\r';
        int offset = -1;
        if (packedLength > 0)
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 71;
                        break;
                    case 1:
                        key = 120;
                        break;
                    case 2:
                        key = 122;
                        break;
                    case 3:
                        key = 96;
                        break;
                    case 4:
                        key = 99;
                        break;
                    case 5:
                        key = 109;
                        break;
                    default:
                        key = 1;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (23 ^ key));
                pos++;
            } while (pos < chars.length);
            strings[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        encryptedStrings = strings;
        decryptedStrings = new String[2];
    }
}
