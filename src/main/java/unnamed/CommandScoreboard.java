package unnamed;

import com.google.common.collect.Lists;

import java.util.Collection;
import java.util.List;

public class CommandScoreboard extends ArgumentParser
{
    private static final String[] encodedStrings3;
    private static final String[] decodedStrings3;

    @Override
    public String getName() {
        return decode(-903, -30080);
    }

    @Override
    public int getRequiredLevel() {
        return 2;
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return decode(-904, 17821);
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws MessageException {
        final int[] codes = MessageException.getCodes();
        int n;
        if (codes == null) {
            n = args.length;
        }
        else {
            if (args.length < 1) {
                throw new SyntaxException(decode(-901, -32081));
            }
            n = args[0].equals(decode(-923, 15360)) ? 1 : 0;
        }
        // args[0] selects an entity target (0) or a block target (1)
        int localBlockTarget;
        if (codes == null) {
            localBlockTarget = n;
        }
        else if (n != 0) {
            localBlockTarget = 0;
        }
        else if (args[0].equals(decode(-909, 28596))) {
            localBlockTarget = 1;
        }
        else {
            throw new SyntaxException(decode(-901, -32081));
        }
        int index;
        if (codes == null) {
            index = localBlockTarget;
        }
        else if (localBlockTarget != 0) {
            if (args.length < 5) {
                throw new SyntaxException(decode(-908, -31115));
            }
            index = 4;
        }
        else {
            if (args.length < 3) {
                throw new SyntaxException(decode(-905, -18930));
            }
            index = 2;
        }
        final String mode = args[index++];
        if (codes == null) {
            final int matched = decode(-926, 11347).equals(mode) ? 1 : 0;
            if (matched < index + 1) {
                if (index != 5) {
                    throw new SyntaxException(decode(-907, 31764));
                }
                throw new SyntaxException(decode(-902, 5713));
            }
        }
        else if (decode(-926, 11347).equals(mode)) {
            if (args.length < index + 3) {
                if (index != 5) {
                    throw new SyntaxException(decode(-925, -17233));
                }
                throw new SyntaxException(decode(-910, 25665));
            }
        }
        else if (decode(-897, -15771).equals(mode)) {
            if (args.length < index + 1) {
                if (index != 5) {
                    throw new SyntaxException(decode(-907, 31764));
                }
                throw new SyntaxException(decode(-902, 5713));
            }
        }
        else {
            throw new SyntaxException(decode(-901, -32081));
        }
        final MessageType.Handler handler = MessageType.Handler.byName(args[index++]);
        if (handler == null) {
            throw new MessageException(decode(-899, 15681));
        }
        final World world = sender.getWorld();
        final MessageType messageType;
        if (localBlockTarget != 0) {
            final BlockPos blockPos = parseBlockPos(sender, args, 1, false);
            final TileEntity tileEntity = world.getTileEntity(blockPos);
            if (tileEntity == null) {
                throw new MessageException(decode(-912, -29051), blockPos.getX(), blockPos.getY(), blockPos.getZ());
            }
            if (tileEntity instanceof PlayerTarget) {
                messageType = ((PlayerTarget) tileEntity).getMessageType();
            }
            else {
                if (!(tileEntity instanceof CommandBlockTarget)) {
                    throw new MessageException(decode(-911, -21679), blockPos.getX(), blockPos.getY(), blockPos.getZ());
                }
                messageType = ((CommandBlockTarget) tileEntity).getMessageType();
            }
        }
        else {
            messageType = getEntity(sender, args[1]).getMessageType();
        }
        if (decode(-926, 11347).equals(mode)) {
            final String name = args[index++];
            final String value = args[index];
            if (name.length() == 0 || value.length() == 0) {
                throw new MessageException(decode(-900, 16018));
            }
            MessageType.set(messageType, handler, name, value);
            notifyOperators(sender, this, decode(-921, -27912), new Object[] { handler.getName(), value, name });
        }
        else if (decode(-897, -15771).equals(mode)) {
            MessageType.set(messageType, handler, (String) null, (String) null);
            notifyOperators(sender, this, decode(-906, -11713), new Object[] { handler.getName() });
        }
        if (localBlockTarget != 0) {
            world.getTileEntity(parseBlockPos(sender, args, 1, false)).markDirty();
        }
    }

    @Override
    public List<String> tabComplete(final CommandSender sender, final String[] args, final BlockPos blockPos) {
        final int[] codes = MessageException.getCodes();
        if (codes == null) {
            if (args.length != 1) {
                return null;
            }
            return getMatchingOptionsFromCollection(args, getObjectiveNames());
        }
        if (args.length == 1) {
            return getMatchingOptions(args, new String[] { decode(-927, 2365), decode(-922, 22295) });
        }
        if (args.length == 2 && args[0].equals(decode(-923, 15360))) {
            return getMatchingOptions(args, getPlayerNames());
        }
        if (args.length >= 2 && args.length <= 4 && args[0].equals(decode(-909, 28596))) {
            return getTabCompletionsBlockPos(args, 1, blockPos);
        }
        if ((args.length == 3 && args[0].equals(decode(-923, 15360)))
                || (args.length == 5 && args[0].equals(decode(-909, 28596)))) {
            final String[] modes = new String[2];
            modes[0] = decode(-898, 31545);
            modes[1] = decode(-924, -23139);
            return getMatchingOptions(args, modes);
        }
        if ((args.length == 4 && args[0].equals(decode(-923, 15360)))
                || (args.length == 6 && args[0].equals(decode(-909, 28596)))) {
            return getMatchingOptionsFromCollection(args, MessageType.Handler.getNames());
        }
        if ((args.length == 6 && args[0].equals(decode(-923, 15360)))
                || (args.length == 8 && args[0].equals(decode(-909, 28596)))) {
            return getMatchingOptionsFromCollection(args, getObjectiveNames());
        }
        return null;
    }

    protected String[] getPlayerNames() {
        return Server.getServer().getPlayerList().getPlayerNames();
    }

    protected List<String> getObjectiveNames() {
        final int[] codes = MessageException.getCodes();
        final Collection f = Server.getServer().getWorld(0).getScoreboard().allEntries();
        final List<String> w = Lists.newArrayList();
        for (final ConfigEntry2 next : (Collection<ConfigEntry2>) f) {
            final boolean readOnly = next.getDefinition().isHidden();
            if (codes != null && !readOnly) {
                w.add(next.getKey());
            }
            if (codes == null) {
                break;
            }
        }
        return w;
    }

    @Override
    public boolean isUsernameIndex(final String[] args, final int index) {
        final int[] codes = MessageException.getCodes();
        int n2;
        if (codes == null) {
            n2 = args.length;
        }
        else {
            if (args.length <= 0) {
                return false;
            }
            if (args[0].equals(decode(-923, 15360))) {
                n2 = 1;
            }
            else {
                n2 = 0;
            }
            if (n2 == 0) {
                return false;
            }
            n2 = index;
            return n2 == 1;
        }
        return (n2 & 0x1) != 0x0;
    }

    private static <T extends Exception> T unwrap(final T t) {
        return t;
    }

    // Decrypts the string table read by decode()
    static {
        final String[] strings = new String[23];
        int count = 0;
        String blob = "";
        int blobLength = "".length();
        char chunkLength = '\u001b';
        int offset = -1;
        int key = 20;
        boolean secondBlob = false;
        if (blobLength > 0)
        while (true) {
            ++offset;
            final char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 28;
                        break;
                    case 1:
                        mask = 97;
                        break;
                    case 2:
                        mask = 31;
                        break;
                    case 3:
                        mask = 89;
                        break;
                    case 4:
                        mask = 21;
                        break;
                    case 5:
                        mask = 124;
                        break;
                    default:
                        mask = 51;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
            } while (++j < chars.length);
            strings[count++] = new String(chars).intern();
            if ((offset += chunkLength) < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "";
            blobLength = "".length();
            chunkLength = '\u0003';
            offset = -1;
            key = 104;
            secondBlob = true;
        }
        encodedStrings3 = strings;
        decodedStrings3 = new String[23];
    }
    
    // Decrypts one entry of the string table and caches it
    private static String decode(final int n, final int n2) {
        final int n3 = n ^ 0xFFFFFC77;
        if (encodedStrings3[n3 & 0xFFFF] == null) return "";
        if (decodedStrings3[n3 & 0xFFFF] == null) {
            final char[] charArray = encodedStrings3[n3 & 0xFFFF].toCharArray();
            int n4 = 0;
            Label_0292: {
                switch (charArray[0] & 0xFF) {
                    case 0: {
                        n4 = 252;
                        break Label_0292;
                    }
                    case 1: {
                        n4 = 175;
                        break Label_0292;
                    }
                    case 2: {
                        n4 = 255;
                        break Label_0292;
                    }
                    case 3: {
                        n4 = 169;
                        break Label_0292;
                    }
                    case 4: {
                        n4 = 153;
                        break Label_0292;
                    }
                    case 5: {
                        n4 = 152;
                        break Label_0292;
                    }
                    case 6: {
                        n4 = 3;
                        break Label_0292;
                    }
                    case 7: {
                        n4 = 131;
                        break Label_0292;
                    }
                    case 8: {
                        n4 = 95;
                        break Label_0292;
                    }
                    case 9: {
                        n4 = 80;
                        break Label_0292;
                    }
                    case 10: {
                        n4 = 7;
                        break Label_0292;
                    }
                    case 11: {
                        n4 = 46;
                        break Label_0292;
                    }
                    case 12: {
                        n4 = 212;
                        break Label_0292;
                    }
                    case 13: {
                        n4 = 247;
                        break Label_0292;
                    }
                    case 14: {
                        n4 = 223;
                        break Label_0292;
                    }
                    case 15: {
                        n4 = 50;
                        break Label_0292;
                    }
                    case 16: {
                        n4 = 179;
                        break Label_0292;
                    }
                    case 17: {
                        n4 = 137;
                        break Label_0292;
                    }
                    case 18: {
                        n4 = 235;
                        break Label_0292;
                    }
                    case 19: {
                        n4 = 162;
                        break Label_0292;
                    }
                    case 20: {
                        n4 = 15;
                        break Label_0292;
                    }
                    case 21: {
                        n4 = 40;
                        break Label_0292;
                    }
                    case 22: {
                        n4 = 91;
                        break Label_0292;
                    }
                    case 23: {
                        n4 = 59;
                        break Label_0292;
                    }
                    case 24: {
                        n4 = 27;
                        break Label_0292;
                    }
                    case 25: {
                        n4 = 202;
                        break Label_0292;
                    }
                    case 26: {
                        n4 = 144;
                        break Label_0292;
                    }
                    case 27: {
                        n4 = 19;
                        break Label_0292;
                    }
                    case 28: {
                        n4 = 136;
                        break Label_0292;
                    }
                    case 29: {
                        n4 = 210;
                        break Label_0292;
                    }
                    case 30: {
                        n4 = 182;
                        break Label_0292;
                    }
                    case 31: {
                        n4 = 195;
                        break Label_0292;
                    }
                    case 32: {
                        n4 = 14;
                        break Label_0292;
                    }
                    case 33: {
                        n4 = 222;
                        break Label_0292;
                    }
                    case 34: {
                        n4 = 120;
                        break Label_0292;
                    }
                    case 35: {
                        n4 = 72;
                        break Label_0292;
                    }
                    case 36: {
                        n4 = 12;
                        break Label_0292;
                    }
                    case 37: {
                        n4 = 113;
                        break Label_0292;
                    }
                    case 38: {
                        n4 = 112;
                        break Label_0292;
                    }
                    case 39: {
                        n4 = 52;
                        break Label_0292;
                    }
                    case 40: {
                        n4 = 115;
                        break Label_0292;
                    }
                    case 41: {
                        n4 = 196;
                        break Label_0292;
                    }
                    case 42: {
                        n4 = 181;
                        break Label_0292;
                    }
                    case 43: {
                        n4 = 92;
                        break Label_0292;
                    }
                    case 44: {
                        n4 = 28;
                        break Label_0292;
                    }
                    case 45: {
                        n4 = 246;
                        break Label_0292;
                    }
                    case 46: {
                        n4 = 172;
                        break Label_0292;
                    }
                    case 47: {
                        n4 = 158;
                        break Label_0292;
                    }
                    case 48: {
                        n4 = 36;
                        break Label_0292;
                    }
                    case 49: {
                        n4 = 76;
                        break Label_0292;
                    }
                    case 50: {
                        n4 = 251;
                        break Label_0292;
                    }
                    case 51: {
                        n4 = 102;
                        break Label_0292;
                    }
                    case 52: {
                        n4 = 81;
                        break Label_0292;
                    }
                    case 53: {
                        n4 = 105;
                        break Label_0292;
                    }
                    case 54: {
                        n4 = 221;
                        break Label_0292;
                    }
                    case 55: {
                        n4 = 215;
                        break Label_0292;
                    }
                    case 56: {
                        n4 = 67;
                        break Label_0292;
                    }
                    case 57: {
                        n4 = 149;
                        break Label_0292;
                    }
                    case 58: {
                        n4 = 161;
                        break Label_0292;
                    }
                    case 59: {
                        n4 = 70;
                        break Label_0292;
                    }
                    case 60: {
                        n4 = 132;
                        break Label_0292;
                    }
                    case 61: {
                        n4 = 44;
                        break Label_0292;
                    }
                    case 62: {
                        n4 = 253;
                        break Label_0292;
                    }
                    case 63: {
                        n4 = 224;
                        break Label_0292;
                    }
                    case 64: {
                        n4 = 75;
                        break Label_0292;
                    }
                    case 65: {
                        n4 = 168;
                        break Label_0292;
                    }
                    case 66: {
                        n4 = 84;
                        break Label_0292;
                    }
                    case 67: {
                        n4 = 140;
                        break Label_0292;
                    }
                    case 68: {
                        n4 = 1;
                        break Label_0292;
                    }
                    case 69: {
                        n4 = 123;
                        break Label_0292;
                    }
                    case 70: {
                        n4 = 30;
                        break Label_0292;
                    }
                    case 71: {
                        n4 = 134;
                        break Label_0292;
                    }
                    case 72: {
                        n4 = 156;
                        break Label_0292;
                    }
                    case 73: {
                        n4 = 78;
                        break Label_0292;
                    }
                    case 74: {
                        n4 = 63;
                        break Label_0292;
                    }
                    case 75: {
                        n4 = 204;
                        break Label_0292;
                    }
                    case 76: {
                        n4 = 108;
                        break Label_0292;
                    }
                    case 77: {
                        n4 = 206;
                        break Label_0292;
                    }
                    case 78: {
                        n4 = 110;
                        break Label_0292;
                    }
                    case 79: {
                        n4 = 97;
                        break Label_0292;
                    }
                    case 80: {
                        n4 = 218;
                        break Label_0292;
                    }
                    case 81: {
                        n4 = 151;
                        break Label_0292;
                    }
                    case 82: {
                        n4 = 21;
                        break Label_0292;
                    }
                    case 83: {
                        n4 = 33;
                        break Label_0292;
                    }
                    case 84: {
                        n4 = 188;
                        break Label_0292;
                    }
                    case 85: {
                        n4 = 160;
                        break Label_0292;
                    }
                    case 86: {
                        n4 = 87;
                        break Label_0292;
                    }
                    case 87: {
                        n4 = 192;
                        break Label_0292;
                    }
                    case 88: {
                        n4 = 13;
                        break Label_0292;
                    }
                    case 89: {
                        n4 = 88;
                        break Label_0292;
                    }
                    case 90: {
                        n4 = 217;
                        break Label_0292;
                    }
                    case 91: {
                        n4 = 74;
                        break Label_0292;
                    }
                    case 92: {
                        n4 = 58;
                        break Label_0292;
                    }
                    case 93: {
                        n4 = 125;
                        break Label_0292;
                    }
                    case 94: {
                        n4 = 166;
                        break Label_0292;
                    }
                    case 95: {
                        n4 = 147;
                        break Label_0292;
                    }
                    case 96: {
                        n4 = 242;
                        break Label_0292;
                    }
                    case 97: {
                        n4 = 10;
                        break Label_0292;
                    }
                    case 98: {
                        n4 = 86;
                        break Label_0292;
                    }
                    case 99: {
                        n4 = 245;
                        break Label_0292;
                    }
                    case 100: {
                        n4 = 25;
                        break Label_0292;
                    }
                    case 101: {
                        n4 = 45;
                        break Label_0292;
                    }
                    case 102: {
                        n4 = 205;
                        break Label_0292;
                    }
                    case 103: {
                        n4 = 49;
                        break Label_0292;
                    }
                    case 104: {
                        n4 = 190;
                        break Label_0292;
                    }
                    case 105: {
                        n4 = 106;
                        break Label_0292;
                    }
                    case 106: {
                        n4 = 31;
                        break Label_0292;
                    }
                    case 107: {
                        n4 = 32;
                        break Label_0292;
                    }
                    case 108: {
                        n4 = 226;
                        break Label_0292;
                    }
                    case 109: {
                        n4 = 184;
                        break Label_0292;
                    }
                    case 110: {
                        n4 = 126;
                        break Label_0292;
                    }
                    case 111: {
                        n4 = 93;
                        break Label_0292;
                    }
                    case 112: {
                        n4 = 101;
                        break Label_0292;
                    }
                    case 113: {
                        n4 = 55;
                        break Label_0292;
                    }
                    case 114: {
                        n4 = 139;
                        break Label_0292;
                    }
                    case 115: {
                        n4 = 4;
                        break Label_0292;
                    }
                    case 116: {
                        n4 = 60;
                        break Label_0292;
                    }
                    case 117: {
                        n4 = 117;
                        break Label_0292;
                    }
                    case 118: {
                        n4 = 118;
                        break Label_0292;
                    }
                    case 119: {
                        n4 = 98;
                        break Label_0292;
                    }
                    case 120: {
                        n4 = 141;
                        break Label_0292;
                    }
                    case 121: {
                        n4 = 155;
                        break Label_0292;
                    }
                    case 122: {
                        n4 = 130;
                        break Label_0292;
                    }
                    case 123: {
                        n4 = 17;
                        break Label_0292;
                    }
                    case 124: {
                        n4 = 239;
                        break Label_0292;
                    }
                    case 125: {
                        n4 = 68;
                        break Label_0292;
                    }
                    case 126: {
                        n4 = 18;
                        break Label_0292;
                    }
                    case 127: {
                        n4 = 16;
                        break Label_0292;
                    }
                    case 128: {
                        n4 = 173;
                        break Label_0292;
                    }
                    case 129: {
                        n4 = 127;
                        break Label_0292;
                    }
                    case 130: {
                        n4 = 234;
                        break Label_0292;
                    }
                    case 131: {
                        n4 = 11;
                        break Label_0292;
                    }
                    case 132: {
                        n4 = 209;
                        break Label_0292;
                    }
                    case 133: {
                        n4 = 22;
                        break Label_0292;
                    }
                    case 134: {
                        n4 = 35;
                        break Label_0292;
                    }
                    case 135: {
                        n4 = 100;
                        break Label_0292;
                    }
                    case 136: {
                        n4 = 71;
                        break Label_0292;
                    }
                    case 137: {
                        n4 = 61;
                        break Label_0292;
                    }
                    case 138: {
                        n4 = 34;
                        break Label_0292;
                    }
                    case 139: {
                        n4 = 191;
                        break Label_0292;
                    }
                    case 140: {
                        n4 = 177;
                        break Label_0292;
                    }
                    case 141: {
                        n4 = 240;
                        break Label_0292;
                    }
                    case 142: {
                        n4 = 39;
                        break Label_0292;
                    }
                    case 143: {
                        n4 = 48;
                        break Label_0292;
                    }
                    case 144: {
                        n4 = 229;
                        break Label_0292;
                    }
                    case 145: {
                        n4 = 37;
                        break Label_0292;
                    }
                    case 146: {
                        n4 = 200;
                        break Label_0292;
                    }
                    case 147: {
                        n4 = 187;
                        break Label_0292;
                    }
                    case 148: {
                        n4 = 176;
                        break Label_0292;
                    }
                    case 149: {
                        n4 = 79;
                        break Label_0292;
                    }
                    case 150: {
                        n4 = 214;
                        break Label_0292;
                    }
                    case 151: {
                        n4 = 129;
                        break Label_0292;
                    }
                    case 152: {
                        n4 = 104;
                        break Label_0292;
                    }
                    case 153: {
                        n4 = 164;
                        break Label_0292;
                    }
                    case 154: {
                        n4 = 219;
                        break Label_0292;
                    }
                    case 155: {
                        n4 = 193;
                        break Label_0292;
                    }
                    case 156: {
                        n4 = 237;
                        break Label_0292;
                    }
                    case 157: {
                        n4 = 2;
                        break Label_0292;
                    }
                    case 158: {
                        n4 = 159;
                        break Label_0292;
                    }
                    case 159: {
                        n4 = 41;
                        break Label_0292;
                    }
                    case 160: {
                        n4 = 248;
                        break Label_0292;
                    }
                    case 161: {
                        n4 = 99;
                        break Label_0292;
                    }
                    case 162: {
                        n4 = 174;
                        break Label_0292;
                    }
                    case 163: {
                        n4 = 6;
                        break Label_0292;
                    }
                    case 164: {
                        n4 = 89;
                        break Label_0292;
                    }
                    case 165: {
                        n4 = 96;
                        break Label_0292;
                    }
                    case 166: {
                        n4 = 178;
                        break Label_0292;
                    }
                    case 167: {
                        n4 = 167;
                        break Label_0292;
                    }
                    case 168: {
                        n4 = 94;
                        break Label_0292;
                    }
                    case 169: {
                        n4 = 232;
                        break Label_0292;
                    }
                    case 170: {
                        n4 = 24;
                        break Label_0292;
                    }
                    case 171: {
                        n4 = 213;
                        break Label_0292;
                    }
                    case 172: {
                        n4 = 225;
                        break Label_0292;
                    }
                    case 173: {
                        n4 = 133;
                        break Label_0292;
                    }
                    case 174: {
                        n4 = 43;
                        break Label_0292;
                    }
                    case 175: {
                        n4 = 185;
                        break Label_0292;
                    }
                    case 176: {
                        n4 = 236;
                        break Label_0292;
                    }
                    case 177: {
                        n4 = 111;
                        break Label_0292;
                    }
                    case 178: {
                        n4 = 238;
                        break Label_0292;
                    }
                    case 179: {
                        n4 = 207;
                        break Label_0292;
                    }
                    case 180: {
                        n4 = 197;
                        break Label_0292;
                    }
                    case 181: {
                        n4 = 56;
                        break Label_0292;
                    }
                    case 182: {
                        n4 = 116;
                        break Label_0292;
                    }
                    case 183: {
                        n4 = 109;
                        break Label_0292;
                    }
                    case 184: {
                        n4 = 165;
                        break Label_0292;
                    }
                    case 185: {
                        n4 = 122;
                        break Label_0292;
                    }
                    case 186: {
                        n4 = 163;
                        break Label_0292;
                    }
                    case 187: {
                        n4 = 243;
                        break Label_0292;
                    }
                    case 188: {
                        n4 = 203;
                        break Label_0292;
                    }
                    case 189: {
                        n4 = 142;
                        break Label_0292;
                    }
                    case 190: {
                        n4 = 77;
                        break Label_0292;
                    }
                    case 191: {
                        n4 = 38;
                        break Label_0292;
                    }
                    case 192: {
                        n4 = 64;
                        break Label_0292;
                    }
                    case 193: {
                        n4 = 241;
                        break Label_0292;
                    }
                    case 194: {
                        n4 = 135;
                        break Label_0292;
                    }
                    case 195: {
                        n4 = 51;
                        break Label_0292;
                    }
                    case 196: {
                        n4 = 5;
                        break Label_0292;
                    }
                    case 197: {
                        n4 = 128;
                        break Label_0292;
                    }
                    case 198: {
                        n4 = 180;
                        break Label_0292;
                    }
                    case 199: {
                        n4 = 146;
                        break Label_0292;
                    }
                    case 200: {
                        n4 = 198;
                        break Label_0292;
                    }
                    case 201: {
                        n4 = 73;
                        break Label_0292;
                    }
                    case 202: {
                        n4 = 121;
                        break Label_0292;
                    }
                    case 203: {
                        n4 = 208;
                        break Label_0292;
                    }
                    case 204: {
                        n4 = 157;
                        break Label_0292;
                    }
                    case 205: {
                        n4 = 69;
                        break Label_0292;
                    }
                    case 206: {
                        n4 = 107;
                        break Label_0292;
                    }
                    case 207: {
                        n4 = 194;
                        break Label_0292;
                    }
                    case 208: {
                        n4 = 82;
                        break Label_0292;
                    }
                    case 209: {
                        n4 = 83;
                        break Label_0292;
                    }
                    case 210: {
                        n4 = 143;
                        break Label_0292;
                    }
                    case 211: {
                        n4 = 20;
                        break Label_0292;
                    }
                    case 212: {
                        n4 = 85;
                        break Label_0292;
                    }
                    case 213: {
                        n4 = 114;
                        break Label_0292;
                    }
                    case 214: {
                        n4 = 0;
                        break Label_0292;
                    }
                    case 215: {
                        n4 = 57;
                        break Label_0292;
                    }
                    case 216: {
                        n4 = 9;
                        break Label_0292;
                    }
                    case 217: {
                        n4 = 8;
                        break Label_0292;
                    }
                    case 218: {
                        n4 = 250;
                        break Label_0292;
                    }
                    case 219: {
                        n4 = 53;
                        break Label_0292;
                    }
                    case 220: {
                        n4 = 230;
                        break Label_0292;
                    }
                    case 221: {
                        n4 = 189;
                        break Label_0292;
                    }
                    case 222: {
                        n4 = 47;
                        break Label_0292;
                    }
                    case 223: {
                        n4 = 216;
                        break Label_0292;
                    }
                    case 224: {
                        n4 = 154;
                        break Label_0292;
                    }
                    case 225: {
                        n4 = 244;
                        break Label_0292;
                    }
                    case 226: {
                        n4 = 231;
                        break Label_0292;
                    }
                    case 227: {
                        n4 = 62;
                        break Label_0292;
                    }
                    case 228: {
                        n4 = 171;
                        break Label_0292;
                    }
                    case 229: {
                        n4 = 54;
                        break Label_0292;
                    }
                    case 230: {
                        n4 = 66;
                        break Label_0292;
                    }
                    case 231: {
                        n4 = 211;
                        break Label_0292;
                    }
                    case 232: {
                        n4 = 148;
                        break Label_0292;
                    }
                    case 233: {
                        n4 = 90;
                        break Label_0292;
                    }
                    case 234: {
                        n4 = 150;
                        break Label_0292;
                    }
                    case 235: {
                        n4 = 119;
                        break Label_0292;
                    }
                    case 236: {
                        n4 = 199;
                        break Label_0292;
                    }
                    case 237: {
                        n4 = 145;
                        break Label_0292;
                    }
                    case 238: {
                        n4 = 26;
                        break Label_0292;
                    }
                    case 239: {
                        n4 = 138;
                        break Label_0292;
                    }
                    case 240: {
                        n4 = 170;
                        break Label_0292;
                    }
                    case 241: {
                        n4 = 254;
                        break Label_0292;
                    }
                    case 242: {
                        n4 = 29;
                        break Label_0292;
                    }
                    case 243: {
                        n4 = 103;
                        break Label_0292;
                    }
                    case 244: {
                        n4 = 124;
                        break Label_0292;
                    }
                    case 245: {
                        n4 = 65;
                        break Label_0292;
                    }
                    case 246: {
                        n4 = 227;
                        break Label_0292;
                    }
                    case 247: {
                        n4 = 186;
                        break Label_0292;
                    }
                    case 248: {
                        n4 = 201;
                        break Label_0292;
                    }
                    case 249: {
                        n4 = 228;
                        break Label_0292;
                    }
                    case 250: {
                        n4 = 42;
                        break Label_0292;
                    }
                    case 251: {
                        n4 = 233;
                        break Label_0292;
                    }
                    case 252: {
                        n4 = 249;
                        break Label_0292;
                    }
                    case 253: {
                        n4 = 220;
                        break Label_0292;
                    }
                    case 254: {
                        n4 = 183;
                        break Label_0292;
                    }
                    default: {
                        n4 = 23;
                        break;
                    }
                }
            }
            final int n5 = n2 & 0xFF;
            final int n6 = n4;
            int n7 = n5 - n6;
            if (n7 < 0) {
                n7 += 256;
            }
            int n8 = (n2 & 0xFFFF) >>> 8;
            n8 -= n6;
            if (n8 < 0) {
                n8 += 256;
            }
            for (int j = 0; j < charArray.length; ++j) {
                if (j % 2 == 0) {
                    final char[] array = charArray;
                    final int n13 = j;
                    final char c2 = array[n13];
                    array[n13] = (char)(c2 ^ n7);
                    n7 = ((n7 >>> 3 | n7 << 5) ^ charArray[j]) & 0xFF;
                }
                else {
                    final char[] array3 = charArray;
                    final int n14 = j;
                    final char c3 = array3[n14];
                    array3[n14] = (char)(c3 ^ n8);
                    n8 = ((n8 >>> 3 | n8 << 5) ^ charArray[j]) & 0xFF;
                }
            }
            decodedStrings3[n3 & 0xFFFF] = new String(charArray).intern();
        }
        return decodedStrings3[n3 & 0xFFFF];
    }
}
