/*
 * Implements a server command that adds progress entries to a player or removes them, either one
 * named entry or every entry in ItemRegistry.entries at once. execute resolves the entry through
 * Scoreboard.getByName, the player from the third argument or the sender, and the mode from the
 * first argument, then calls grant or revoke on the player and reports through notifyOperators.
 * Granting a single entry first grants its missing ancestors along the parent chain, and revoking
 * one first revokes the held entries that descend from it. Each user-facing literal comes from
 * lookupString, which lazily decodes slots of a static string table and caches the results.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

/**
 * Command handler whose names, usage text, mode keywords and messages are all read from the string
 * table through lookupString, so changing a literal means changing the table rather than this
 * code.
 */
public class CommandTeam extends ArgumentParser {
    /**
     * Masked table entries filled by the static initializer, one per slot; a null slot makes
     * lookupString return an empty string.
     */
    private static final String[] encodedStrings5;
    /**
     * Lazily filled cache of decoded entries, the same length as the masked table, written only by
     * lookupString.
     */
    private static final String[] decodedStrings5;

    static {
        // Unpacks the string table: every chunk is preceded by its length and masked per character
        String[] strings = new String[14];
        // Next free slot in the table, advanced once per unpacked chunk.
        int count = 0;
        String data = "";
        // Length of the current segment; the unpacking loop stops reading chunks once the position
        // reaches it.
        int dataLength = "".length();
        // Length of the first chunk; every later chunk length is read from the character just
        // before that chunk.
        char chunkLength = '\u001a';
        // Starts at -1 because each pass increments it before cutting a chunk, which also skips
        // over the length character read at the end of the previous pass.
        int position = -1;
        // Segment-wide mask combined with the per-index salt; the second segment switches to a
        // different mask.
        int mask = 20;
        // Set once the second segment has started, so reaching the end of that segment ends the
        // loop instead of starting another segment.
        boolean lastPart = false;
        // The loop runs only when the first segment has characters, which keeps substring from
        // reading past the end.
        if (dataLength > 0)
        while (true) {
            position++;
            // Cuts exactly chunkLength characters starting at the current position; a length
            // character larger than the rest of the segment would make substring throw.
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                // The salt cycles with period 7 over the character index, so characters 0 and 7 of
                // a chunk share the same salt.
                switch (index % 7) {
                    case 0:
                        salt = 68;
                        break;
                    case 1:
                        salt = 63;
                        break;
                    case 2:
                        salt = 11;
                        break;
                    case 3:
                        salt = 17;
                        break;
                    case 4:
                        salt = 51;
                        break;
                    case 5:
                        salt = 44;
                        break;
                    default:
                        salt = 65;
                        break;
                }
                // Each character is XORed with mask ^ salt; for example, with mask 20 and index 0
                // the applied value is 20 ^ 68 = 80.
                chars[index] = (char) (chars[index] ^ (mask ^ salt));
                index++;
            } while (index < chars.length);
            // Interned so that repeated lookups of the same decoded text share one String
            // instance.
            strings[count++] = new String(chars).intern();
            // Moves past the chunk just unmasked; the character now at this position, if any, is
            // the length of the next chunk.
            position += chunkLength;
            // Another chunk follows in this segment only while the position is still inside it.
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // End of a segment: after the first one, the state is reset for the second; after the
            // second, unpacking is finished.
            if (lastPart) {
                break;
            }
            // Switches to the second segment with its own first chunk length and mask, restarting
            // the position at -1 for the same increment-first reason.
            data = "";
            dataLength = "".length();
            chunkLength = '%';
            position = -1;
            mask = 58;
            lastPart = true;
        }
        // Publishes the unpacked table; slots that were never reached stay null.
        encodedStrings5 = strings;
        // The cache has 14 slots, matching the masked table, so each slot index computed in
        // lookupString must stay below 14.
        decodedStrings5 = new String[14];
    }

    @Override
    public String getName() {
        // Slot (1414 ^ 0x581) = 7 of the string table holds the command name.
        return lookupString(1414, -26430);
    }

    @Override
    public int getRequiredLevel() {
        // Permission level the caller must hold for this command, as compared by the framework.
        return 2;
    }

    @Override
    public String getUsage(CommandSender sender) {
        // Usage text is table slot 1409 ^ 0x581 = 0.
        return lookupString(1409, 9083);
    }

    @Override
    public void execute(CommandSender sender, String[] args) throws MessageException {
        // At least a mode and an entry name are required; anything shorter falls to the syntax
        // error at the end.
        if (args.length >= 2) {
            // Resolves the second argument to a registered entry; a null result is tolerated only
            // for the empty-name case checked next.
            Registrant team = Scoreboard.getByName(args[1]);
            // A null entry is accepted only when the second argument is empty, and that null entry
            // then selects the grant-all or revoke-all branch below; any other unknown name
            // reports an error naming the argument.
            if (team != null || args[1].equals("")) {
                EntityPlayerMP player;
                // The optional third argument names the target player; without it the sender must
                // itself be a player, and whatever asPlayer does otherwise applies.
                if (args.length >= 3) {
                    player = getPlayer(sender, args[2]);
                } else {
                    player = asPlayer(sender);
                }

                // Mode keywords are compared case-insensitively against two table entries, so both
                // flags can be false but only one is expected to match.
                boolean give = args[0].equalsIgnoreCase(lookupString(1410, 6247));
                boolean take = args[0].equalsIgnoreCase(lookupString(1417, 15719));
                // An unrecognised mode ends the command silently, without an error message or
                // notification.
                if (!give && !take) {
                    return;
                }

                // No entry was resolved, so the whole registry is processed instead of one entry.
                if (team == null) {
                    if (give) {
                        // Grants walk the registry in forward order, which lets each entry be
                        // granted after any entry listed before it.
                        Iterator entries = ItemRegistry.entries.iterator();

                        while (entries.hasNext()) {
                            EntityPlayer2 entry = (EntityPlayer2) entries.next();
                            // Each entry is granted unconditionally; whether grant skips entries
                            // the player already holds is left to grant itself.
                            player.grant(entry);
                        }

                        // Reports the bulk grant with the player's display name as the only format
                        // argument.
                        notifyOperators(sender, this, lookupString(1420, -28617), new Object[] { player.getDisplayName() });
                        return;
                    }

                    if (take) {
                        // Revokes walk the registry backwards through a reversed view, undoing
                        // entries in the opposite order to the grant-all branch.
                        Iterator reversedEntries = Lists.reverse(ItemRegistry.entries).iterator();

                        while (reversedEntries.hasNext()) {
                            EntityPlayer2 entry = (EntityPlayer2) reversedEntries.next();
                            player.revoke(entry);
                        }

                        // Reports the bulk revoke, again with only the player's display name.
                        notifyOperators(sender, this, lookupString(1415, 8154), new Object[] { player.getDisplayName() });
                        return;
                    }
                } else {
                    // Ancestor handling applies only when the resolved entry is an EntityPlayer2;
                    // other registrants skip straight to the single grant or revoke below.
                    if (team instanceof EntityPlayer2 && give) {
                        EntityPlayer2 entityplayer = (EntityPlayer2) team;
                        // Granting an entry the player already holds is an error, raised before
                        // any state changes.
                        if (player.getProgress().has(entityplayer)) {
                            throw new MessageException(lookupString(1412, -31913), new Object[] { player.getDisplayName(), team.getDisplayText() });
                        }

                        // Collect the parents that are still missing, nearest first
                        List missingParents = Lists.newArrayList();

                        // Climbs parent links until the root or the first ancestor already held.
                        // Example: for the chain A <- B <- C with A held, granting C collects only
                        // B, because the walk stops at A.
                        while (entityplayer.parent != null) {
                            if (player.getProgress().has(entityplayer.parent)) {
                                break;
                            }

                            missingParents.add(entityplayer.parent);
                            entityplayer = entityplayer.parent;
                        }

                        // The list runs nearest ancestor first, so reversing it grants the highest
                        // missing ancestor first; for the chain D <- B <- C with none held, the
                        // collected list is [B, D] and the grants go D, then B, and C itself is
                        // granted afterwards.
                        Iterator parents = Lists.reverse(missingParents).iterator();

                        while (parents.hasNext()) {
                            EntityPlayer2 parent = (EntityPlayer2) parents.next();
                            player.grant(parent);
                        }
                    } else if (team instanceof EntityPlayer2 && take) {
                        // Revoking works in the other direction: held descendants of the target
                        // are removed before the target itself.
                        EntityPlayer2 target = (EntityPlayer2) team;
                        // Revoking an entry the player does not hold is an error, raised before
                        // any state changes.
                        if (!player.getProgress().has(target)) {
                            throw new MessageException(lookupString(1411, -31266), new Object[] { player.getDisplayName(), team.getDisplayText() });
                        }

                        // Starts from every registry entry the player holds other than the target
                        // itself, keeping registry order.
                        List unlocked = Lists.newArrayList(Iterators.filter(ItemRegistry.entries.iterator(), new Predicate<EntityPlayer2>() {
                            @Override
                            public boolean apply(EntityPlayer2 entry) {
                                // Held entries pass the filter unless they are the target,
                                // compared by identity; entries not held are dropped.
                                return !player.getProgress().has(entry) ? false : entry != team;
                            }
                        }));
                        // Removals go to a copy so that the list being iterated is never modified
                        // during the loop.
                        List toRevoke = Lists.newArrayList(unlocked);
                        Iterator unlockedIterator = unlocked.iterator();

                        // Keep only the unlocked entries that have the target among their ancestors
                        while (unlockedIterator.hasNext()) {
                            EntityPlayer2 candidate = (EntityPlayer2) unlockedIterator.next();
                            boolean dependsOnTarget = false;

                            // The walk starts at the candidate itself and follows parent links to
                            // the root, setting the flag if the target appears anywhere on the
                            // way.
                            for (EntityPlayer2 ancestor = candidate; ancestor != null; ancestor = ancestor.parent) {
                                if (ancestor == team) {
                                    dependsOnTarget = true;
                                }
                            }

                            // Candidates without the target among their ancestors are dropped from
                            // the revoke list; for example, with B's parent A and unrelated E both
                            // held, revoking A keeps B and drops E.
                            if (!dependsOnTarget) {
                                for (EntityPlayer2 ancestor = candidate; ancestor != null; ancestor = ancestor.parent) {
                                    toRevoke.remove(candidate);
                                }
                            }
                        }

                        // What remains are held descendants of the target, revoked in registry
                        // order before the target itself.
                        Iterator revokeIterator = toRevoke.iterator();

                        while (revokeIterator.hasNext()) {
                            EntityPlayer2 dependent = (EntityPlayer2) revokeIterator.next();
                            player.revoke(dependent);
                        }
                    }

                    // Grants the resolved entry itself after any missing ancestors, then notifies
                    // with the player name first and the entry text second.
                    if (give) {
                        player.grant(team);
                        notifyOperators(sender, this, lookupString(1416, -11669), new Object[] { player.getDisplayName(), team.getDisplayText() });
                        return;
                    }

                    // Revokes the resolved entry after its held descendants; the notification
                    // lists the entry text before the player name, the reverse of the grant
                    // message.
                    if (take) {
                        player.revoke(team);
                        notifyOperators(sender, this, lookupString(1421, 1627), new Object[] { team.getDisplayText(), player.getDisplayName() });
                    }

                }
            } else {
                // The second argument named no registered entry and was not empty; it is passed as
                // the only format argument.
                throw new MessageException(lookupString(1413, 6772), new Object[] { args[1] });
            }
        } else {
            // Fewer than two arguments: raised as a syntax error using a table message.
            throw new SyntaxException(lookupString(1418, -20653));
        }
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String[] args, BlockPos pos) {
        // First argument: offers the two mode keywords from the string table.
        if (args.length == 1) {
            return getMatchingOptions(args, new String[] { lookupString(1419, 9709), lookupString(1408, 6959) });
        } else {
            // Second argument: offers the id of every registrant in Scoreboard.registered,
            // filtered by getMatchingOptionsFromCollection against the typed prefix.
            if (args.length == 2) {
                List ids = Lists.newArrayList();
                Iterator registrants = Scoreboard.registered.iterator();

                while (registrants.hasNext()) {
                    Registrant team = (Registrant) registrants.next();
                    ids.add(team.id);
                }

                return getMatchingOptionsFromCollection(args, ids);
            } else {
                // Third argument completes online player names; any later position gets no
                // suggestions.
                return args.length == 3 ? getMatchingOptions(args, Server.getServer().getPlayerList().getPlayerNames()) : null;
            }
        }
    }

    @Override
    public boolean isUsernameIndex(String[] args, int index) {
        // Only the third argument, the optional target player read in execute, holds a player
        // name.
        return index == 2;
    }

    // Decodes and caches an entry of the string table
    private static String lookupString(int index, int key) {
        // Maps the caller's index to a slot by XORing with 0x581; for example, 1414 gives 7 and
        // 1421 gives 12, so the indices 1408 to 1421 used above cover slots 0 to 13.
        int slot = (index ^ 0x581) & 0xffff;
        // A slot with no masked entry returns an empty string and is never cached.
        if (encodedStrings5[slot] == null) return "";
        // Decodes only on the first request for a slot; later calls return the cached string.
        if (decodedStrings5[slot] == null) {
            char[] chars = encodedStrings5[slot].toCharArray();

            int offset;
            // The low byte of the first masked character selects an offset from a fixed 256-entry
            // table, and that offset is subtracted from both halves of the key.
            switch(chars[0] & 255) {
                case 0:
                    offset = 240;
                    break;
                case 1:
                    offset = 134;
                    break;
                case 2:
                    offset = 191;
                    break;
                case 3:
                    offset = 71;
                    break;
                case 4:
                    offset = 136;
                    break;
                case 5:
                    offset = 246;
                    break;
                case 6:
                    offset = 155;
                    break;
                case 7:
                    offset = 167;
                    break;
                case 8:
                    offset = 23;
                    break;
                case 9:
                    offset = 124;
                    break;
                case 10:
                    offset = 163;
                    break;
                case 11:
                    offset = 80;
                    break;
                case 12:
                    offset = 61;
                    break;
                case 13:
                    offset = 78;
                    break;
                case 14:
                    offset = 87;
                    break;
                case 15:
                    offset = 40;
                    break;
                case 16:
                    offset = 149;
                    break;
                case 17:
                    offset = 125;
                    break;
                case 18:
                    offset = 138;
                    break;
                case 19:
                    offset = 103;
                    break;
                case 20:
                    offset = 192;
                    break;
                case 21:
                    offset = 207;
                    break;
                case 22:
                    offset = 93;
                    break;
                case 23:
                    offset = 117;
                    break;
                case 24:
                    offset = 135;
                    break;
                case 25:
                    offset = 100;
                    break;
                case 26:
                    offset = 190;
                    break;
                case 27:
                    offset = 107;
                    break;
                case 28:
                    offset = 237;
                    break;
                case 29:
                    offset = 248;
                    break;
                case 30:
                    offset = 27;
                    break;
                case 31:
                    offset = 67;
                    break;
                case 32:
                    offset = 144;
                    break;
                case 33:
                    offset = 186;
                    break;
                case 34:
                    offset = 239;
                    break;
                case 35:
                    offset = 126;
                    break;
                case 36:
                    offset = 59;
                    break;
                case 37:
                    offset = 11;
                    break;
                case 38:
                    offset = 141;
                    break;
                case 39:
                    offset = 121;
                    break;
                case 40:
                    offset = 116;
                    break;
                case 41:
                    offset = 4;
                    break;
                case 42:
                    offset = 230;
                    break;
                case 43:
                    offset = 218;
                    break;
                case 44:
                    offset = 45;
                    break;
                case 45:
                    offset = 249;
                    break;
                case 46:
                    offset = 72;
                    break;
                case 47:
                    offset = 34;
                    break;
                case 48:
                    offset = 53;
                    break;
                case 49:
                    offset = 151;
                    break;
                case 50:
                    offset = 42;
                    break;
                case 51:
                    offset = 48;
                    break;
                case 52:
                    offset = 85;
                    break;
                case 53:
                    offset = 41;
                    break;
                case 54:
                    offset = 238;
                    break;
                case 55:
                    offset = 217;
                    break;
                case 56:
                    offset = 32;
                    break;
                case 57:
                    offset = 84;
                    break;
                case 58:
                    offset = 108;
                    break;
                case 59:
                    offset = 193;
                    break;
                case 60:
                    offset = 156;
                    break;
                case 61:
                    offset = 147;
                    break;
                case 62:
                    offset = 115;
                    break;
                case 63:
                    offset = 228;
                    break;
                case 64:
                    offset = 244;
                    break;
                case 65:
                    offset = 81;
                    break;
                case 66:
                    offset = 52;
                    break;
                case 67:
                    offset = 247;
                    break;
                case 68:
                    offset = 95;
                    break;
                case 69:
                    offset = 130;
                    break;
                case 70:
                    offset = 46;
                    break;
                case 71:
                    offset = 66;
                    break;
                case 72:
                    offset = 106;
                    break;
                case 73:
                    offset = 69;
                    break;
                case 74:
                    offset = 57;
                    break;
                case 75:
                    offset = 9;
                    break;
                case 76:
                    offset = 68;
                    break;
                case 77:
                    offset = 204;
                    break;
                case 78:
                    offset = 16;
                    break;
                case 79:
                    offset = 181;
                    break;
                case 80:
                    offset = 252;
                    break;
                case 81:
                    offset = 3;
                    break;
                case 82:
                    offset = 70;
                    break;
                case 83:
                    offset = 242;
                    break;
                case 84:
                    offset = 205;
                    break;
                case 85:
                    offset = 221;
                    break;
                case 86:
                    offset = 28;
                    break;
                case 87:
                    offset = 162;
                    break;
                case 88:
                    offset = 114;
                    break;
                case 89:
                    offset = 220;
                    break;
                case 90:
                    offset = 96;
                    break;
                case 91:
                    offset = 231;
                    break;
                case 92:
                    offset = 24;
                    break;
                case 93:
                    offset = 145;
                    break;
                case 94:
                    offset = 10;
                    break;
                case 95:
                    offset = 159;
                    break;
                case 96:
                    offset = 211;
                    break;
                case 97:
                    offset = 173;
                    break;
                case 98:
                    offset = 170;
                    break;
                case 99:
                    offset = 160;
                    break;
                case 100:
                    offset = 101;
                    break;
                case 101:
                    offset = 86;
                    break;
                case 102:
                    offset = 43;
                    break;
                case 103:
                    offset = 123;
                    break;
                case 104:
                    offset = 131;
                    break;
                case 105:
                    offset = 174;
                    break;
                case 106:
                    offset = 98;
                    break;
                case 107:
                    offset = 185;
                    break;
                case 108:
                    offset = 224;
                    break;
                case 109:
                    offset = 213;
                    break;
                case 110:
                    offset = 12;
                    break;
                case 111:
                    offset = 189;
                    break;
                case 112:
                    offset = 140;
                    break;
                case 113:
                    offset = 196;
                    break;
                case 114:
                    offset = 182;
                    break;
                case 115:
                    offset = 178;
                    break;
                case 116:
                    offset = 120;
                    break;
                case 117:
                    offset = 203;
                    break;
                case 118:
                    offset = 201;
                    break;
                case 119:
                    offset = 227;
                    break;
                case 120:
                    offset = 210;
                    break;
                case 121:
                    offset = 146;
                    break;
                case 122:
                    offset = 33;
                    break;
                case 123:
                    offset = 0;
                    break;
                case 124:
                    offset = 73;
                    break;
                case 125:
                    offset = 176;
                    break;
                case 126:
                    offset = 133;
                    break;
                case 127:
                    offset = 79;
                    break;
                case 128:
                    offset = 200;
                    break;
                case 129:
                    offset = 18;
                    break;
                case 130:
                    offset = 90;
                    break;
                case 131:
                    offset = 157;
                    break;
                case 132:
                    offset = 236;
                    break;
                case 133:
                    offset = 209;
                    break;
                case 134:
                    offset = 15;
                    break;
                case 135:
                    offset = 14;
                    break;
                case 136:
                    offset = 19;
                    break;
                case 137:
                    offset = 109;
                    break;
                case 138:
                    offset = 161;
                    break;
                case 139:
                    offset = 139;
                    break;
                case 140:
                    offset = 76;
                    break;
                case 141:
                    offset = 54;
                    break;
                case 142:
                    offset = 184;
                    break;
                case 143:
                    offset = 89;
                    break;
                case 144:
                    offset = 128;
                    break;
                case 145:
                    offset = 169;
                    break;
                case 146:
                    offset = 164;
                    break;
                case 147:
                    offset = 7;
                    break;
                case 148:
                    offset = 31;
                    break;
                case 149:
                    offset = 206;
                    break;
                case 150:
                    offset = 30;
                    break;
                case 151:
                    offset = 254;
                    break;
                case 152:
                    offset = 6;
                    break;
                case 153:
                    offset = 44;
                    break;
                case 154:
                    offset = 55;
                    break;
                case 155:
                    offset = 232;
                    break;
                case 156:
                    offset = 94;
                    break;
                case 157:
                    offset = 58;
                    break;
                case 158:
                    offset = 118;
                    break;
                case 159:
                    offset = 179;
                    break;
                case 160:
                    offset = 112;
                    break;
                case 161:
                    offset = 187;
                    break;
                case 162:
                    offset = 171;
                    break;
                case 163:
                    offset = 188;
                    break;
                case 164:
                    offset = 229;
                    break;
                case 165:
                    offset = 26;
                    break;
                case 166:
                    offset = 113;
                    break;
                case 167:
                    offset = 142;
                    break;
                case 168:
                    offset = 199;
                    break;
                case 169:
                    offset = 152;
                    break;
                case 170:
                    offset = 197;
                    break;
                case 171:
                    offset = 37;
                    break;
                case 172:
                    offset = 92;
                    break;
                case 173:
                    offset = 82;
                    break;
                case 174:
                    offset = 194;
                    break;
                case 175:
                    offset = 111;
                    break;
                case 176:
                    offset = 165;
                    break;
                case 177:
                    offset = 49;
                    break;
                case 178:
                    offset = 65;
                    break;
                case 179:
                    offset = 129;
                    break;
                case 180:
                    offset = 208;
                    break;
                case 181:
                    offset = 245;
                    break;
                case 182:
                    offset = 219;
                    break;
                case 183:
                    offset = 36;
                    break;
                case 184:
                    offset = 60;
                    break;
                case 185:
                    offset = 143;
                    break;
                case 186:
                    offset = 132;
                    break;
                case 187:
                    offset = 39;
                    break;
                case 188:
                    offset = 177;
                    break;
                case 189:
                    offset = 226;
                    break;
                case 190:
                    offset = 234;
                    break;
                case 191:
                    offset = 255;
                    break;
                case 192:
                    offset = 22;
                    break;
                case 193:
                    offset = 122;
                    break;
                case 194:
                    offset = 21;
                    break;
                case 195:
                    offset = 63;
                    break;
                case 196:
                    offset = 215;
                    break;
                case 197:
                    offset = 88;
                    break;
                case 198:
                    offset = 47;
                    break;
                case 199:
                    offset = 13;
                    break;
                case 200:
                    offset = 17;
                    break;
                case 201:
                    offset = 150;
                    break;
                case 202:
                    offset = 127;
                    break;
                case 203:
                    offset = 2;
                    break;
                case 204:
                    offset = 172;
                    break;
                case 205:
                    offset = 202;
                    break;
                case 206:
                    offset = 110;
                    break;
                case 207:
                    offset = 137;
                    break;
                case 208:
                    offset = 97;
                    break;
                case 209:
                    offset = 38;
                    break;
                case 210:
                    offset = 168;
                    break;
                case 211:
                    offset = 251;
                    break;
                case 212:
                    offset = 35;
                    break;
                case 213:
                    offset = 50;
                    break;
                case 214:
                    offset = 250;
                    break;
                case 215:
                    offset = 222;
                    break;
                case 216:
                    offset = 119;
                    break;
                case 217:
                    offset = 166;
                    break;
                case 218:
                    offset = 102;
                    break;
                case 219:
                    offset = 225;
                    break;
                case 220:
                    offset = 153;
                    break;
                case 221:
                    offset = 25;
                    break;
                case 222:
                    offset = 183;
                    break;
                case 223:
                    offset = 29;
                    break;
                case 224:
                    offset = 5;
                    break;
                case 225:
                    offset = 99;
                    break;
                case 226:
                    offset = 154;
                    break;
                case 227:
                    offset = 253;
                    break;
                case 228:
                    offset = 64;
                    break;
                case 229:
                    offset = 223;
                    break;
                case 230:
                    offset = 216;
                    break;
                case 231:
                    offset = 83;
                    break;
                case 232:
                    offset = 233;
                    break;
                case 233:
                    offset = 104;
                    break;
                case 234:
                    offset = 180;
                    break;
                case 235:
                    offset = 105;
                    break;
                case 236:
                    offset = 56;
                    break;
                case 237:
                    offset = 62;
                    break;
                case 238:
                    offset = 241;
                    break;
                case 239:
                    offset = 195;
                    break;
                case 240:
                    offset = 8;
                    break;
                case 241:
                    offset = 148;
                    break;
                case 242:
                    offset = 1;
                    break;
                case 243:
                    offset = 91;
                    break;
                case 244:
                    offset = 77;
                    break;
                case 245:
                    offset = 74;
                    break;
                case 246:
                    offset = 235;
                    break;
                case 247:
                    offset = 175;
                    break;
                case 248:
                    offset = 20;
                    break;
                case 249:
                    offset = 214;
                    break;
                case 250:
                    offset = 198;
                    break;
                case 251:
                    offset = 51;
                    break;
                case 252:
                    offset = 75;
                    break;
                case 253:
                    offset = 158;
                    break;
                case 254:
                    offset = 243;
                    break;
                default:
                    offset = 212;
            }

            // The key's low byte, minus the offset and wrapped into 0 to 255, starts the key for
            // even positions. For key -26430 the low byte is 194, so any offset above 194 goes
            // negative and gets 256 added.
            int evenKey = (key & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }

            // The key's second byte starts the odd-position key in the same way; for key -26430
            // that byte is 152.
            int oddKey = ((key & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }

            // Even and odd positions use two independent key streams, so one string interleaves
            // two decoding chains.
            for (int position = 0; position < chars.length; ++position) {
                if (position % 2 == 0) {
                    chars[position] = (char) (chars[position] ^ evenKey);
                    // Rotates the key right by 3 within 8 bits, then mixes in the just-decoded
                    // character, so each key depends on the text before it; for example, a key of
                    // 1 rotates to 32 before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 255;
                } else {
                    // Odd positions decode and advance with the second key in exactly the same
                    // way.
                    chars[position] = (char) (chars[position] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 255;
                }
            }

            // Interning and storing the result means each slot is decoded at most once per
            // successful lookup, after which later calls return the cached string.
            decodedStrings5[slot] = (new String(chars)).intern();
        }

        // Returns the cached decoded string for this slot.
        return decodedStrings5[slot];
    }
}
