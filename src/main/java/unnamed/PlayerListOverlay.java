package unnamed;

import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Ordering;
import com.mojang.authlib.GameProfile;

import java.util.Comparator;
import java.util.List;

public class PlayerListOverlay extends Gui {
     private static final Ordering < NetworkPlayerInfo > ordering = Ordering.< NetworkPlayerInfo > from(new PlayerComparator ());
    private final GameClient  minecraft;
    private final InGameHud inGameHud;
    private TreeNode footer;
    private TreeNode header;
    private long openTime;
    private boolean visible;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encoded string table that decodeString reads from.
    static {
        String[] unpacked = new String[4];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0002';
        int pos = -1;
        int key = 26;
        boolean secondBlock = false;

        if (!data.isEmpty())
        while (true) {
            pos++;
            final char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int charIndex = 0;

            do {
                int mask;

                switch (charIndex % 7) {
                    case 0:
                        mask = 80;
                        break;
                    case 1:
                        mask = 113;
                        break;
                    case 2:
                        mask = 115;
                        break;
                    case 3:
                        mask = 126;
                        break;
                    case 4:
                        mask = 93;
                        break;
                    case 5:
                        mask = 59;
                        break;
                    default:
                        mask = 38;
                        break;
                }

                chars[charIndex] = (char)(chars[charIndex] ^ (key ^ mask));
                charIndex++;
            } while (charIndex < chars.length);

            unpacked[count++] = new String(chars).intern();
            pos += chunkLength;

            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
                continue;
            }

            if (secondBlock) {
                break;
            }

            data = "";
            dataLength = "".length();
            chunkLength = '\u0002';
            pos = -1;
            key = 5;
            secondBlock = true;
        }

        encodedStrings = unpacked;
        decodedStrings = new String[4];
    }

    public PlayerListOverlay(final GameClient  minecraftIn, final InGameHud   guiIn) {
        this.minecraft = minecraftIn;
        this.inGameHud = guiIn;
    }

    public String getDisplayName(final NetworkPlayerInfo networkPlayerInfoIn) {
        return (networkPlayerInfoIn.getType() != null) ? networkPlayerInfoIn.getType().getType() : Group.formatPlayerName(networkPlayerInfoIn.getClassSource(), networkPlayerInfoIn.getProfile().getName());
    }

    public void setVisible(final boolean visible) {
        if (visible && !this.visible) {
            this.openTime = GameClient.getSystemTime();
        }

        this.visible = visible;
    }

    public void renderPlayerList(final int screenWidth, final EntryRegistry  registry, final ConfigEntry2  entry) {
        final ClientConnection nethandlerplayclient = this.minecraft.player.connection;
        List < NetworkPlayerInfo > list = PlayerListOverlay.ordering.sortedCopy(nethandlerplayclient.getPlayerInfoMap());
        int nameWidth = 0;
        int scoreWidth = 0;

        for (final NetworkPlayerInfo networkplayerinfo : list) {
            final int entryNameWidth = this.minecraft.fontRenderer.getStringWidth(this.getDisplayName(networkplayerinfo));
            nameWidth = Math.max(nameWidth, entryNameWidth);

            if (entry != null && entry.getMode() != EntryType.RenderType.HEARTS) {
                final int entryScoreWidth = this.minecraft.fontRenderer.getStringWidth(" " + registry.getOrCreateBinding(networkplayerinfo.getProfile().getName(), entry).getScore());
                scoreWidth = Math.max(scoreWidth, entryScoreWidth);
            }
        }

        list = list.subList(0, Math.min(list.size(), 80));
        int rows;
        int playerCount = rows = list.size();
        int columns = 1;

        while (true) {
            if (rows > 20) {
                ++columns;
                rows = (playerCount + columns - 1) / columns;
            } else {
                break;
            }
        }

        final boolean showHeads = this.minecraft.isSingleplayer() || this.minecraft.getIntegratedServer() != null && this.minecraft.getIntegratedServer().getWorldInfo().isHardcore();
        int scoreColumnWidth;

        if (entry != null) {
            if (entry.getMode() == EntryType.RenderType.HEARTS) {
                scoreColumnWidth = 90;
            } else {
                scoreColumnWidth = scoreWidth;
            }
        } else {
            scoreColumnWidth = 0;
        }

        final int columnWidth = Math.min(columns * ((showHeads ? 9 : 0) + nameWidth + scoreColumnWidth + 13), screenWidth - 50) / columns;
        final int left = screenWidth / 2 - (columnWidth * columns + (columns - 1) * 5) / 2;
        int top = 10;
        int boxWidth = columnWidth * columns + (columns - 1) * 5;
        List < String > headerLines = null;
        List < String > footerLines = null;

        if (this.header != null) {
            headerLines = this.minecraft.fontRenderer.wrapText(this.header.getType(), screenWidth - 50);

            for (final String line : headerLines) {
                boxWidth = Math.max(boxWidth, this.minecraft.fontRenderer.getStringWidth(line));
            }
        }

        if (this.footer != null) {
            footerLines = this.minecraft.fontRenderer.wrapText(this.footer.getType(), screenWidth - 50);

            for (final String line : footerLines) {
                boxWidth = Math.max(boxWidth, this.minecraft.fontRenderer.getStringWidth(line));
            }
        }

        if (headerLines != null) {
            Gui.drawRect(screenWidth / 2 - boxWidth / 2 - 1, top - 1, screenWidth / 2 + boxWidth / 2 + 1, top + headerLines.size() * this.minecraft.fontRenderer.fontHeight, Integer.MIN_VALUE);

            for (final String line : headerLines) {
                final int lineWidth = this.minecraft.fontRenderer.getStringWidth(line);
                this.minecraft.fontRenderer.drawString(line, (float)(screenWidth / 2 - lineWidth / 2), (float)top, -1);
                top += this.minecraft.fontRenderer.fontHeight;
            }

            ++top;
        }

        Gui.drawRect(screenWidth / 2 - boxWidth / 2 - 1, top - 1, screenWidth / 2 + boxWidth / 2 + 1, top + rows * 9, Integer.MIN_VALUE);

        for (int index = 0; index < playerCount; ++index) {
            final int column = index / rows;
            final int row = index % rows;
            int x = left + column * columnWidth + column * 5;
            final int y = top + row * 9;
            drawRect(x, y, x + columnWidth, y + 8, 553648127);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            GlStateManager.enableBlend();
            GlStateManager.disableAlpha();
            GlStateManager.blendFuncSeparate(770, 771, 1, 0);

            if (index < list.size()) {
                final NetworkPlayerInfo info = list.get(index);
                String name = this.getDisplayName(info);
                final GameProfile gameprofile = info.getProfile();

                if (showHeads) {
                    final EntityPlayer entityplayer = this.minecraft.world.getPlayerByUuid(gameprofile.getId());
                    // The head is drawn upside down for the two listed names when their cape layer is shown
                    final boolean flipped = entityplayer != null && entityplayer.hasSkinLayer(SkinLayer.CAPE) && (gameprofile.getName().equals(decodeString (-18912 , -7631)) || gameprofile.getName().equals(decodeString (-18910 , -26275)));
                    this.minecraft.getTextureManager().bindTexture(info.getSkinLocation());
                    final int skinV = 8 + (flipped ? 8 : 0);
                    final int skinHeight = 8 * (flipped ? -1 : 1);
                    Gui.drawScaledTexture(x, y, 8.0F, (float)skinV, 8, skinHeight, 8, 8, 64.0F, 64.0F);

                    if (entityplayer != null && entityplayer.hasSkinLayer(SkinLayer.HAT)) {
                        final int hatV = 8 + (flipped ? 8 : 0);
                        final int hatHeight = 8 * (flipped ? -1 : 1);
                        Gui.drawScaledTexture(x, y, 40.0F, (float)hatV, 8, hatHeight, 8, 8, 64.0F, 64.0F);
                    }

                    x += 9;
                }

                if (info.getMode() == GeneratorType.SPECTATOR) {
                    name = ChatFormatting.ITALIC + name;
                    this.minecraft.fontRenderer.drawString(name, (float)x, (float)y, -1862270977);
                } else {
                    this.minecraft.fontRenderer.drawString(name, (float)x, (float)y, -1);
                }

                if (entry != null && info.getMode() != GeneratorType.SPECTATOR) {
                    final int scoreLeft = x + nameWidth + 1;
                    final int scoreRight = scoreLeft + scoreColumnWidth;

                    if (scoreRight - scoreLeft > 5) {
                        this.renderScore(entry, y, gameprofile.getName(), scoreLeft, scoreRight, info);
                    }
                }

                this.renderPing(columnWidth, x - (showHeads ? 9 : 0), y, info);
            }
        }

        if (footerLines != null) {
            top = top + rows * 9 + 1;
            Gui.drawRect(screenWidth / 2 - boxWidth / 2 - 1, top - 1, screenWidth / 2 + boxWidth / 2 + 1, top + footerLines.size() * this.minecraft.fontRenderer.fontHeight, Integer.MIN_VALUE);

            for (final String line : footerLines) {
                final int lineWidth = this.minecraft.fontRenderer.getStringWidth(line);
                this.minecraft.fontRenderer.drawString(line, (float)(screenWidth / 2 - lineWidth / 2), (float)top, -1);
                top += this.minecraft.fontRenderer.fontHeight;
            }
        }
    }

    protected void renderPing(final int columnWidth, final int x, final int y, final NetworkPlayerInfo networkPlayerInfoIn) {
        GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
        this.minecraft.getTextureManager().bindTexture(icons);
        final int iconColumn = 0;
        final int iconOffset = 0;

        final int pingLevel;

        if (networkPlayerInfoIn.getLatency() < 0) {
            pingLevel = 5;
        } else if (networkPlayerInfoIn.getLatency() < 150) {
            pingLevel = 0;
        } else if (networkPlayerInfoIn.getLatency() < 300) {
            pingLevel = 1;
        } else if (networkPlayerInfoIn.getLatency() < 600) {
            pingLevel = 2;
        } else if (networkPlayerInfoIn.getLatency() < 1000) {
            pingLevel = 3;
        } else {
            pingLevel = 4;
        }

        this.zLevel += 100.0F;
        drawTexturedModalRect(x + columnWidth - 11, y, iconOffset + iconColumn * 10, 176 + pingLevel * 8, 10, 8);
        this.zLevel -= 100.0F;
    }

    private void renderScore(final ConfigEntry2  entry, final int y, final String playerName, final int left, final int right, final NetworkPlayerInfo info) {
        final int score = entry.getOwner().getOrCreateBinding(playerName, entry).getScore();

        if (entry.getMode() == EntryType.RenderType.HEARTS) {
            this.minecraft.getTextureManager().bindTexture(icons);

            if (this.openTime == info.getLastChange()) {
                if (score < info.getHealth()) {
                    info.setLastChange(GameClient.getSystemTime());
                    info.setHighlightTime((long)(this.inGameHud.getUpdateCounter() + 20));
                } else if (score > info.getHealth()) {
                    info.setLastChange(GameClient.getSystemTime());
                    info.setHighlightTime((long)(this.inGameHud.getUpdateCounter() + 10));
                }
            }

            if (GameClient.getSystemTime() - info.getHighlightTime() > 1000L || this.openTime != info.getLastChange()) {
                info.setCurrentScore(score);
                info.setLastScore(score);
                info.setLastChange(GameClient.getSystemTime());
            }

            info.setRefreshTime(this.openTime);
            info.setCurrentScore(score);
            final int hearts = MathUtil.ceil((float)Math.max(score, info.getMaxHealth()) / 2.0F);
            final int heartSlots = Math.max(MathUtil.ceil((float)(score / 2)), Math.max(MathUtil.ceil((float)(info.getMaxHealth() / 2)), 10));
            final boolean blinking = info.getBlinkTime() > (long)this.inGameHud.getUpdateCounter() && (info.getBlinkTime() - (long)this.inGameHud.getUpdateCounter()) / 3L % 2L == 1L;

            if (hearts > 0) {
                final float heartSpacing = Math.min((float)(right - left - 4) / (float)heartSlots, 9.0F);

                if (heartSpacing > 3.0F) {
                    for (int slot = hearts; slot < heartSlots; ++slot) {
                        this.drawTexturedModalRect((float)left + (float)slot * heartSpacing, (float)y, blinking ? 25 : 16, 0, 9, 9);
                    }

                    for (int slot = 0; slot < hearts; ++slot) {
                        this.drawTexturedModalRect((float)left + (float)slot * heartSpacing, (float)y, blinking ? 25 : 16, 0, 9, 9);

                        if (blinking) {
                            if (slot * 2 + 1 < info.getMaxHealth()) {
                                this.drawTexturedModalRect((float)left + (float)slot * heartSpacing, (float)y, 70, 0, 9, 9);
                            }

                            if (slot * 2 + 1 == info.getMaxHealth()) {
                                this.drawTexturedModalRect((float)left + (float)slot * heartSpacing, (float)y, 79, 0, 9, 9);
                            }
                        }

                        if (slot * 2 + 1 < score) {
                            this.drawTexturedModalRect((float)left + (float)slot * heartSpacing, (float)y, slot >= 10 ? 160 : 52, 0, 9, 9);
                        }

                        if (slot * 2 + 1 == score) {
                            this.drawTexturedModalRect((float)left + (float)slot * heartSpacing, (float)y, slot >= 10 ? 169 : 61, 0, 9, 9);
                        }
                    }
                } else {
                    final float healthRatio = MathUtil.clamp((float)score / 20.0F, 0.0F, 1.0F);
                    final int color = (int)((1.0F - healthRatio) * 255.0F) << 16 | (int)(healthRatio * 255.0F) << 8;
                    String text = "" + (float)score / 2.0F;

                    if (right - this.minecraft.fontRenderer.getStringWidth(text + decodeString (-18909 , 31280)) >= left) {
                        text = text + decodeString (-18911 , 21115);
                    }

                    this.minecraft.fontRenderer.drawString(text, (float)((right + left) / 2 - this.minecraft.fontRenderer.getStringWidth(text) / 2), (float)y, color);
                }
            }
        } else {
            final String text = ChatFormatting.YELLOW + "" + score;
            this.minecraft.fontRenderer.drawString(text, (float)(right - this.minecraft.fontRenderer.getStringWidth(text)), (float)y, 16777215);
        }
    }

    public void setFooter(final TreeNode footerIn) {
        this.footer = footerIn;
    }

    public void setHeader(final TreeNode headerIn) {
        this.header = headerIn;
    }

    public void reset() {
        this.header = null;
        this.footer = null;
    }

    static class PlayerComparator implements Comparator < NetworkPlayerInfo > {
        private PlayerComparator() {
        }

        @Override
        public int compare(final NetworkPlayerInfo first, final NetworkPlayerInfo second) {
            final Group scoreplayerteam = first.getClassSource();
            final Group scoreplayerteam1 = second.getClassSource();
            return ComparisonChain.start().compareTrueFirst(first.getMode() != GeneratorType.SPECTATOR, second.getMode() != GeneratorType.SPECTATOR).compare((scoreplayerteam != null) ? scoreplayerteam.getName() : "", (scoreplayerteam1 != null) ? scoreplayerteam1.getName() : "").compare(first.getProfile().getName(), second.getProfile().getName()).result();
        }
    }

    // Decodes one entry of the string table and caches the result.
    private static String decodeString(int id, int key) {
        int index = (id ^ 0xffffb621) & 0xFFFF;
        if (encodedStrings[index] == null) {
            return "";
        }
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int base;
            switch (chars[0] & 0xFF) {
                case 0: {
                    base = 156;
                    break;
                }
                case 1: {
                    base = 70;
                    break;
                }
                case 2: {
                    base = 217;
                    break;
                }
                case 3: {
                    base = 23;
                    break;
                }
                case 4: {
                    base = 22;
                    break;
                }
                case 5: {
                    base = 63;
                    break;
                }
                case 6: {
                    base = 28;
                    break;
                }
                case 7: {
                    base = 12;
                    break;
                }
                case 8: {
                    base = 159;
                    break;
                }
                case 9: {
                    base = 108;
                    break;
                }
                case 10: {
                    base = 98;
                    break;
                }
                case 11: {
                    base = 7;
                    break;
                }
                case 12: {
                    base = 223;
                    break;
                }
                case 13: {
                    base = 26;
                    break;
                }
                case 14: {
                    base = 50;
                    break;
                }
                case 15: {
                    base = 88;
                    break;
                }
                case 16: {
                    base = 166;
                    break;
                }
                case 17: {
                    base = 225;
                    break;
                }
                case 18: {
                    base = 14;
                    break;
                }
                case 19: {
                    base = 200;
                    break;
                }
                case 20: {
                    base = 51;
                    break;
                }
                case 21: {
                    base = 239;
                    break;
                }
                case 22: {
                    base = 177;
                    break;
                }
                case 23: {
                    base = 121;
                    break;
                }
                case 24: {
                    base = 226;
                    break;
                }
                case 25: {
                    base = 139;
                    break;
                }
                case 26: {
                    base = 173;
                    break;
                }
                case 27: {
                    base = 84;
                    break;
                }
                case 28: {
                    base = 0;
                    break;
                }
                case 29: {
                    base = 171;
                    break;
                }
                case 30: {
                    base = 148;
                    break;
                }
                case 31: {
                    base = 218;
                    break;
                }
                case 32: {
                    base = 21;
                    break;
                }
                case 33: {
                    base = 17;
                    break;
                }
                case 34: {
                    base = 249;
                    break;
                }
                case 35: {
                    base = 86;
                    break;
                }
                case 36: {
                    base = 115;
                    break;
                }
                case 37: {
                    base = 135;
                    break;
                }
                case 38: {
                    base = 151;
                    break;
                }
                case 39: {
                    base = 6;
                    break;
                }
                case 40: {
                    base = 227;
                    break;
                }
                case 41: {
                    base = 125;
                    break;
                }
                case 42: {
                    base = 100;
                    break;
                }
                case 43: {
                    base = 8;
                    break;
                }
                case 44: {
                    base = 93;
                    break;
                }
                case 45: {
                    base = 144;
                    break;
                }
                case 46: {
                    base = 124;
                    break;
                }
                case 47: {
                    base = 132;
                    break;
                }
                case 48: {
                    base = 33;
                    break;
                }
                case 49: {
                    base = 46;
                    break;
                }
                case 50: {
                    base = 232;
                    break;
                }
                case 51: {
                    base = 186;
                    break;
                }
                case 52: {
                    base = 146;
                    break;
                }
                case 53: {
                    base = 62;
                    break;
                }
                case 54: {
                    base = 96;
                    break;
                }
                case 55: {
                    base = 45;
                    break;
                }
                case 56: {
                    base = 56;
                    break;
                }
                case 57: {
                    base = 235;
                    break;
                }
                case 58: {
                    base = 18;
                    break;
                }
                case 59: {
                    base = 207;
                    break;
                }
                case 60: {
                    base = 251;
                    break;
                }
                case 61: {
                    base = 104;
                    break;
                }
                case 62: {
                    base = 155;
                    break;
                }
                case 63: {
                    base = 170;
                    break;
                }
                case 64: {
                    base = 127;
                    break;
                }
                case 65: {
                    base = 185;
                    break;
                }
                case 66: {
                    base = 29;
                    break;
                }
                case 67: {
                    base = 150;
                    break;
                }
                case 68: {
                    base = 57;
                    break;
                }
                case 69: {
                    base = 163;
                    break;
                }
                case 70: {
                    base = 175;
                    break;
                }
                case 71: {
                    base = 11;
                    break;
                }
                case 72: {
                    base = 190;
                    break;
                }
                case 73: {
                    base = 44;
                    break;
                }
                case 74: {
                    base = 133;
                    break;
                }
                case 75: {
                    base = 209;
                    break;
                }
                case 76: {
                    base = 192;
                    break;
                }
                case 77: {
                    base = 19;
                    break;
                }
                case 78: {
                    base = 201;
                    break;
                }
                case 79: {
                    base = 94;
                    break;
                }
                case 80: {
                    base = 246;
                    break;
                }
                case 81: {
                    base = 87;
                    break;
                }
                case 82: {
                    base = 91;
                    break;
                }
                case 83: {
                    base = 55;
                    break;
                }
                case 84: {
                    base = 244;
                    break;
                }
                case 85: {
                    base = 9;
                    break;
                }
                case 86: {
                    base = 194;
                    break;
                }
                case 87: {
                    base = 114;
                    break;
                }
                case 88: {
                    base = 13;
                    break;
                }
                case 89: {
                    base = 112;
                    break;
                }
                case 90: {
                    base = 74;
                    break;
                }
                case 91: {
                    base = 181;
                    break;
                }
                case 92: {
                    base = 106;
                    break;
                }
                case 93: {
                    base = 167;
                    break;
                }
                case 94: {
                    base = 30;
                    break;
                }
                case 95: {
                    base = 137;
                    break;
                }
                case 96: {
                    base = 252;
                    break;
                }
                case 97: {
                    base = 42;
                    break;
                }
                case 98: {
                    base = 69;
                    break;
                }
                case 99: {
                    base = 184;
                    break;
                }
                case 100: {
                    base = 253;
                    break;
                }
                case 101: {
                    base = 52;
                    break;
                }
                case 102: {
                    base = 198;
                    break;
                }
                case 103: {
                    base = 254;
                    break;
                }
                case 104: {
                    base = 204;
                    break;
                }
                case 105: {
                    base = 138;
                    break;
                }
                case 106: {
                    base = 76;
                    break;
                }
                case 107: {
                    base = 203;
                    break;
                }
                case 108: {
                    base = 213;
                    break;
                }
                case 109: {
                    base = 37;
                    break;
                }
                case 110: {
                    base = 77;
                    break;
                }
                case 111: {
                    base = 160;
                    break;
                }
                case 112: {
                    base = 208;
                    break;
                }
                case 113: {
                    base = 71;
                    break;
                }
                case 114: {
                    base = 66;
                    break;
                }
                case 115: {
                    base = 130;
                    break;
                }
                case 116: {
                    base = 117;
                    break;
                }
                case 117: {
                    base = 54;
                    break;
                }
                case 118: {
                    base = 238;
                    break;
                }
                case 119: {
                    base = 224;
                    break;
                }
                case 120: {
                    base = 172;
                    break;
                }
                case 121: {
                    base = 119;
                    break;
                }
                case 122: {
                    base = 53;
                    break;
                }
                case 123: {
                    base = 68;
                    break;
                }
                case 124: {
                    base = 122;
                    break;
                }
                case 125: {
                    base = 59;
                    break;
                }
                case 126: {
                    base = 193;
                    break;
                }
                case 127: {
                    base = 61;
                    break;
                }
                case 128: {
                    base = 60;
                    break;
                }
                case 129: {
                    base = 27;
                    break;
                }
                case 130: {
                    base = 136;
                    break;
                }
                case 131: {
                    base = 126;
                    break;
                }
                case 132: {
                    base = 111;
                    break;
                }
                case 133: {
                    base = 3;
                    break;
                }
                case 134: {
                    base = 178;
                    break;
                }
                case 135: {
                    base = 157;
                    break;
                }
                case 136: {
                    base = 1;
                    break;
                }
                case 137: {
                    base = 2;
                    break;
                }
                case 138: {
                    base = 110;
                    break;
                }
                case 139: {
                    base = 31;
                    break;
                }
                case 140: {
                    base = 72;
                    break;
                }
                case 141: {
                    base = 65;
                    break;
                }
                case 142: {
                    base = 107;
                    break;
                }
                case 143: {
                    base = 237;
                    break;
                }
                case 144: {
                    base = 222;
                    break;
                }
                case 145: {
                    base = 5;
                    break;
                }
                case 146: {
                    base = 202;
                    break;
                }
                case 147: {
                    base = 221;
                    break;
                }
                case 148: {
                    base = 99;
                    break;
                }
                case 149: {
                    base = 134;
                    break;
                }
                case 150: {
                    base = 131;
                    break;
                }
                case 151: {
                    base = 165;
                    break;
                }
                case 152: {
                    base = 255;
                    break;
                }
                case 153: {
                    base = 220;
                    break;
                }
                case 154: {
                    base = 43;
                    break;
                }
                case 155: {
                    base = 164;
                    break;
                }
                case 156: {
                    base = 25;
                    break;
                }
                case 157: {
                    base = 247;
                    break;
                }
                case 158: {
                    base = 191;
                    break;
                }
                case 159: {
                    base = 128;
                    break;
                }
                case 160: {
                    base = 245;
                    break;
                }
                case 161: {
                    base = 152;
                    break;
                }
                case 162: {
                    base = 48;
                    break;
                }
                case 163: {
                    base = 228;
                    break;
                }
                case 164: {
                    base = 248;
                    break;
                }
                case 165: {
                    base = 236;
                    break;
                }
                case 166: {
                    base = 179;
                    break;
                }
                case 167: {
                    base = 197;
                    break;
                }
                case 168: {
                    base = 10;
                    break;
                }
                case 169: {
                    base = 162;
                    break;
                }
                case 170: {
                    base = 101;
                    break;
                }
                case 171: {
                    base = 79;
                    break;
                }
                case 172: {
                    base = 81;
                    break;
                }
                case 173: {
                    base = 105;
                    break;
                }
                case 174: {
                    base = 210;
                    break;
                }
                case 175: {
                    base = 83;
                    break;
                }
                case 176: {
                    base = 243;
                    break;
                }
                case 177: {
                    base = 16;
                    break;
                }
                case 178: {
                    base = 231;
                    break;
                }
                case 179: {
                    base = 195;
                    break;
                }
                case 180: {
                    base = 78;
                    break;
                }
                case 181: {
                    base = 129;
                    break;
                }
                case 182: {
                    base = 97;
                    break;
                }
                case 183: {
                    base = 38;
                    break;
                }
                case 184: {
                    base = 39;
                    break;
                }
                case 185: {
                    base = 92;
                    break;
                }
                case 186: {
                    base = 153;
                    break;
                }
                case 187: {
                    base = 230;
                    break;
                }
                case 188: {
                    base = 149;
                    break;
                }
                case 189: {
                    base = 199;
                    break;
                }
                case 190: {
                    base = 4;
                    break;
                }
                case 191: {
                    base = 241;
                    break;
                }
                case 192: {
                    base = 206;
                    break;
                }
                case 193: {
                    base = 140;
                    break;
                }
                case 194: {
                    base = 49;
                    break;
                }
                case 195: {
                    base = 75;
                    break;
                }
                case 196: {
                    base = 216;
                    break;
                }
                case 197: {
                    base = 102;
                    break;
                }
                case 198: {
                    base = 116;
                    break;
                }
                case 199: {
                    base = 219;
                    break;
                }
                case 200: {
                    base = 58;
                    break;
                }
                case 201: {
                    base = 73;
                    break;
                }
                case 202: {
                    base = 168;
                    break;
                }
                case 203: {
                    base = 41;
                    break;
                }
                case 204: {
                    base = 95;
                    break;
                }
                case 205: {
                    base = 47;
                    break;
                }
                case 206: {
                    base = 212;
                    break;
                }
                case 207: {
                    base = 40;
                    break;
                }
                case 208: {
                    base = 240;
                    break;
                }
                case 209: {
                    base = 64;
                    break;
                }
                case 210: {
                    base = 24;
                    break;
                }
                case 211: {
                    base = 233;
                    break;
                }
                case 212: {
                    base = 196;
                    break;
                }
                case 213: {
                    base = 189;
                    break;
                }
                case 214: {
                    base = 174;
                    break;
                }
                case 215: {
                    base = 103;
                    break;
                }
                case 216: {
                    base = 154;
                    break;
                }
                case 217: {
                    base = 214;
                    break;
                }
                case 218: {
                    base = 180;
                    break;
                }
                case 219: {
                    base = 176;
                    break;
                }
                case 220: {
                    base = 90;
                    break;
                }
                case 221: {
                    base = 123;
                    break;
                }
                case 222: {
                    base = 36;
                    break;
                }
                case 223: {
                    base = 67;
                    break;
                }
                case 224: {
                    base = 211;
                    break;
                }
                case 225: {
                    base = 183;
                    break;
                }
                case 226: {
                    base = 187;
                    break;
                }
                case 227: {
                    base = 118;
                    break;
                }
                case 228: {
                    base = 82;
                    break;
                }
                case 229: {
                    base = 80;
                    break;
                }
                case 230: {
                    base = 89;
                    break;
                }
                case 231: {
                    base = 35;
                    break;
                }
                case 232: {
                    base = 234;
                    break;
                }
                case 233: {
                    base = 158;
                    break;
                }
                case 234: {
                    base = 15;
                    break;
                }
                case 235: {
                    base = 250;
                    break;
                }
                case 236: {
                    base = 145;
                    break;
                }
                case 237: {
                    base = 147;
                    break;
                }
                case 238: {
                    base = 32;
                    break;
                }
                case 239: {
                    base = 141;
                    break;
                }
                case 240: {
                    base = 113;
                    break;
                }
                case 241: {
                    base = 161;
                    break;
                }
                case 242: {
                    base = 182;
                    break;
                }
                case 243: {
                    base = 142;
                    break;
                }
                case 244: {
                    base = 229;
                    break;
                }
                case 245: {
                    base = 20;
                    break;
                }
                case 246: {
                    base = 143;
                    break;
                }
                case 247: {
                    base = 242;
                    break;
                }
                case 248: {
                    base = 85;
                    break;
                }
                case 249: {
                    base = 109;
                    break;
                }
                case 250: {
                    base = 120;
                    break;
                }
                case 251: {
                    base = 34;
                    break;
                }
                case 252: {
                    base = 188;
                    break;
                }
                case 253: {
                    base = 169;
                    break;
                }
                case 254: {
                    base = 215;
                    break;
                }
                default: {
                    base = 205;
                }
            }
            int evenKey = (key & 0xFF) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((key & 0xFFFF) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                if (pos % 2 == 0) {
                    chars[pos] = (char)(chars[pos] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xFF;
                } else {
                    chars[pos] = (char)(chars[pos] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xFF;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }
}
