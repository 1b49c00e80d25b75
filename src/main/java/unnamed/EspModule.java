package unnamed;

import java.awt.Color;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.Comparator;
import java.util.Locale;

import javax.vecmath.Vector3d;
import javax.vecmath.Vector4d;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.util.glu.GLU;

@ModuleInfo(
        name = "esp",
        category = Module.Category.RENDER
)
public class EspModule extends Module {
    FloatBuffer floatBuffer = BufferUtil.createFloatBuffer(4);
    IntBuffer intBuffer = BufferUtil.createIntBuffer(16);
    FloatBuffer modelMatrix = BufferUtil.createFloatBuffer(16);
    FloatBuffer projectionMatrix = BufferUtil.createFloatBuffer(16);

    private final BooleanSetting boxSetting = new BooleanSetting(decryptString(-15768, -22805));
    private final BooleanSetting healthSetting = new BooleanSetting(decryptString(-15763, 19114));
    private final BooleanSetting nameSetting = new BooleanSetting(decryptString(-15762, 32203));
    private final OptionSetting colorSetting = new OptionSetting(decryptString(-15771, -19426), decryptString(-15765, -16166), decryptString(-15767, 14331), decryptString(-15766, -31326));

    public EspModule() {
        addSettings(new Setting[]{boxSetting, colorSetting, healthSetting, nameSetting});
    }

    @Override
    public Event.EventKind getPriority() {
        return Event.EventKind.LAST;
    }

    @Override
    public void onEvent(Event event) {
        if (event instanceof FloatValue) {
            FloatValue partialTicks;
            partialTicks = (FloatValue) event;
            game.world.loadedEntities.sort(Comparator.comparingDouble(element -> {
                if (element instanceof LivingEntity) {
                    LivingEntity livingEntity = (LivingEntity) element;
                    return livingEntity.getDistanceTo((Entity2) game.player);
                }
                return 0;
            }).reversed());
            for (Object entity : game.world.loadedEntities) {
                if (entity instanceof LivingEntity && entity != game.player) {
                    LivingEntity target = (LivingEntity) entity;
                    if (target.isInvisible())
                        continue;
                    GL11.glColor4f(1f, 1f, 1f, 1f);
                    float x = (float) ((float) (target.prevPosX + (target.posX - target.prevPosX) * partialTicks.getAmount()) - EntityRenderDispatcher.renderPosX);
                    float y = (float) ((float) (target.prevPosY + (target.posY - target.prevPosY) * partialTicks.getAmount()) - EntityRenderDispatcher.renderPosY);
                    float z = (float) ((float) (target.prevPosZ + (target.posZ - target.prevPosZ) * partialTicks.getAmount()) - EntityRenderDispatcher.renderPosZ);

                    ScaledResolution scaledResolution = new ScaledResolution(game);
                    double width = (double) target.width / 1.25;
                    double height = target.height;
                    game.entityRenderer.setupCameraTransform(game.timer.fraction, 0);
                    BoundingBox bb = new BoundingBox(x - width, y, z - width, x + width, y + height, z + width);
                    Vector3d[] vertices = new Vector3d[]{
                            new Vector3d(bb.minX, bb.minY, bb.minZ),
                            new Vector3d(bb.minX, bb.maxY, bb.minZ),
                            new Vector3d(bb.maxX, bb.minY, bb.minZ),
                            new Vector3d(bb.maxX, bb.maxY, bb.minZ),
                            new Vector3d(bb.minX, bb.minY, bb.maxZ),
                            new Vector3d(bb.minX, bb.maxY, bb.maxZ),
                            new Vector3d(bb.maxX, bb.minY, bb.maxZ),
                            new Vector3d(bb.maxX, bb.maxY, bb.maxZ)
                    };

                    Vector4d screenPos = null;
                    for (Vector3d vert : vertices) {
                        Vector3d vec = project(vert.x, vert.y, vert.z, scaledResolution.getScaleFactor());
                        if (vec != null && vec.z >= 0 && vec.z < 1) {
                            if (screenPos == null)
                                screenPos = new Vector4d(vec.x, vec.y, vec.z, 0);
                            screenPos.x = Math.min(vec.x, screenPos.x);
                            screenPos.y = Math.min(vec.y, screenPos.y);
                            screenPos.z = Math.max(vec.x, screenPos.z);
                            screenPos.w = Math.max(vec.y, screenPos.w);
                        }
                    }
                    if (screenPos != null) {
                        game.entityRenderer.setupOverlayRendering();
                        double posX = screenPos.x, posY = screenPos.y, endPosX = screenPos.z, endPosY = screenPos.w;
                        GL11.glPushMatrix();
                        GL11.glEnable(3042);
                        GL11.glBlendFunc(770, 771);
                        int outlineColor = new Color(0xFF000000, true).getRGB();
                        if (boxSetting.getValue()) {
                            Gui.drawRect(posX - 0.5d, posY - 0.5d, endPosX + 0.5d, endPosY + 0.5d, 0xAA000000);
                        }
                        String mode = colorSetting.getValue().toLowerCase(Locale.ROOT);
                        if (mode.equals(decryptString(-15764, -13323))) {

                            Gui.drawRect(posX - 1d, posY, posX + .5d, endPosY + (posY - endPosY) / 1.25 + .5d, outlineColor);
                            Gui.drawRect(posX - 1d, posY - (posY - endPosY) / 1.25 - .5d, posX + .5d, endPosY, outlineColor);

                            Gui.drawRect(posX - 1d, endPosY - 1d, endPosX + (posX - endPosX) / 1.25 + .5d, endPosY + .5d, outlineColor);
                            Gui.drawRect(posX - (posX - endPosX) / 1.25 - .5d, endPosY - 1d, endPosX + .5d, endPosY + .5d, outlineColor);

                            Gui.drawRect(posX - 1d, posY - .5d, endPosX + (posX - endPosX) / 1.25 + .5d, posY + 1d, outlineColor);
                            Gui.drawRect(posX - 1d - (posX - endPosX) / 1.25, posY - .5d, endPosX + .5d, posY + 1d, outlineColor);

                            Gui.drawRect(endPosX - 1d, posY, endPosX + .5d, endPosY + (posY - endPosY) / 1.25 + .5d, outlineColor);
                            Gui.drawRect(endPosX - 1d, posY - (posY - endPosY) / 1.25 - .5d, endPosX + .5d, endPosY, outlineColor);

                            int rectColor = ColorUtil.hsbColor(0, 1f, 0.8f);

                            Gui.drawRect(posX - 0.5d, posY, posX + 0.5d - 0.5d, endPosY + (posY - endPosY) / 1.25, rectColor);
                            Gui.drawRect(posX - 0.5d, posY - (posY - endPosY) / 1.25, posX + 0.5d - 0.5d, endPosY, rectColor);

                            Gui.drawRect(posX, endPosY - 0.5d, endPosX + (posX - endPosX) / 1.25, endPosY, rectColor);
                            Gui.drawRect(posX - (posX - endPosX) / 1.25, endPosY - 0.5d, endPosX, endPosY, rectColor);

                            Gui.drawRect(posX - 0.5d, posY, endPosX + (posX - endPosX) / 1.25, posY + 0.5d, rectColor);
                            Gui.drawRect(posX - 0.5d - (posX - endPosX) / 1.25, posY, endPosX, posY + 0.5d, rectColor);

                            Gui.drawRect(endPosX - 0.5d, posY, endPosX, endPosY + (posY - endPosY) / 1.25, rectColor);
                            Gui.drawRect(endPosX - 0.5d, posY - (posY - endPosY) / 1.25, endPosX, endPosY, rectColor);

                        } else if (mode.equals(decryptString(-15761, 12037))) {
                            Gui.drawRect(posX - 1d, posY - 1d, posX + 0.5d, endPosY + .5d, outlineColor);
                            Gui.drawRect(posX - 1d, endPosY - 1d, endPosX + 0.5d, endPosY + .5d, outlineColor);
                            Gui.drawRect(endPosX - 1d, posY - 1d, endPosX + 0.5d, endPosY + .5d, outlineColor);
                            Gui.drawRect(posX - 1d, posY - 1d, endPosX + .5d, posY + .5d, outlineColor);

                            int rectColor = ColorUtil.hsbColor(0, 1f, 0.8f);
                            Gui.drawRect(posX - .5d, posY - .5d, posX, endPosY, rectColor);
                            Gui.drawRect(posX - .5d, endPosY - .5d, endPosX, endPosY, rectColor);
                            Gui.drawRect(endPosX - .5d, posY - .5d, endPosX, endPosY, rectColor);
                            Gui.drawRect(posX - .5d, posY - .5d, endPosX, posY, rectColor);

                        }

                        if (healthSetting.getValue()) {
                            Gui.drawRect(posX - 3d, posY - 1d, posX - 1.5d, endPosY + .5d, -16777216);
                            Gui.drawRect(posX - 2.5d, posY - .5d, posX - 2d, endPosY, -16711936);
                            Gui.drawRect(posX - 3d, endPosY - (endPosY - posY) / ((LivingEntity) entity).getMaxHealth() * ((LivingEntity) entity).getHealth() - .5d, posX - 1.5d, posY - .5d, -16777216);
                        }
                        GL11.glDisable(3042);
                        GL11.glPopMatrix();
                        if (nameSetting.getValue()) {
                            if (entity instanceof EntityPlayer) {
                                EntityPlayer playerEntity = (EntityPlayer) entity;
                                ItemStack[] stacks = new ItemStack[5];
                                int d = 5;
                                int i = 0;

                                for (ItemStack stack : playerEntity.inventory.armorInventory) {
                                    if (stack != null)
                                        stacks[i] = stack;
                                    ++i;
                                }

                                stacks[4] = playerEntity.getHeldItem();

                                int u = 0;
                                double firstStringWidth = Math.abs(endPosY - posY) / d;
                                double scale = Math.min(1, firstStringWidth / 16.0);
                                for (ItemStack stackIn : stacks) {
                                    if (stackIn != null) {
                                        double itemY = endPosY - 0.5 - firstStringWidth * u - firstStringWidth / 1.25;
                                        Gui.drawRect(endPosX + 1, endPosY - firstStringWidth * u, endPosX + 2.5, endPosY - firstStringWidth * (u + 1d), 0xFF000000);
                                        Gui.drawRect(endPosX + 1.5, endPosY - 0.5 - firstStringWidth * u, endPosX + 2, endPosY + .5 - firstStringWidth * (u + 1d), -6518529);

                                        GL11.glPushMatrix();
                                        GL11.glTranslated((endPosX + 2) * (1 - scale), itemY * (1 - scale), 1);
                                        GlStateManager.scale(scale, scale, 1);

                                        RenderHelper.enableItemLighting();
                                        game.getRenderItem().renderItemIntoGui(stackIn, (int) (endPosX + 4), (int) itemY);
                                        game.getRenderItem().renderItemOverlay(game.fontRenderer, stackIn, (int) (endPosX + 4), (int) itemY, "");
                                        game.getRenderItem().zLevel = 0;
                                        RenderHelper.disableItemLighting();
                                        GL11.glPopMatrix();
                                    }
                                    // every slot takes a row, empty ones too
                                    u++;
                                }
                            }
                        }
                    }
                }
            }
            game.entityRenderer.setupOverlayRendering();
            GL11.glColor4f(1f, 1f, 1f, 1f);
        }
    }

    public Vector3d project(double x, double y, double z, double scale) {
        GL11.glGetFloat(2982, modelMatrix);
        GL11.glGetFloat(2983, projectionMatrix);
        GL11.glGetInteger(2978, intBuffer);
        if (GLU.gluProject((float) x, (float) y, (float) z, modelMatrix, projectionMatrix, intBuffer,
                floatBuffer))
            return new Vector3d(floatBuffer.get(0) / scale, (Display.getHeight() - floatBuffer.get(1)) / scale,
                    floatBuffer.get(2));
        return null;
    }

    private static final String[] encryptedStrings;

    private static final String[] decryptedStrings;

    // Unpacks the string table from two packed literals, each chunk prefixed by its length.
    static {
        String[] strings = new String[9];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char chunkLength = '\n';
        int offset = -1;
        int seed = 56;
        boolean secondPart = false;
        if (packedLength > 0)
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 70;
                        break;
                    case 1:
                        key = 13;
                        break;
                    case 2:
                        key = 110;
                        break;
                    case 3:
                        key = 52;
                        break;
                    case 4:
                        key = 46;
                        break;
                    case 5:
                        key = 25;
                        break;
                    default:
                        key = 85;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ key));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0003';
            offset = -1;
            seed = 35;
            secondPart = true;
        }
        encryptedStrings = strings;
        decryptedStrings = new String[9];
    }

    private static String decryptString(final int id, final int key) {
        final int index = (id ^ 0xFFFFC26D) & 0xFFFF;
        if (EspModule.encryptedStrings[index] == null) return "";
        if (EspModule.decryptedStrings[index] == null) {
            final char[] charArray = EspModule.encryptedStrings[index].toCharArray();
            int shift;
            switch (charArray[0] & 0xFF) {
                case 0: shift = 103; break;
                case 1: shift = 150; break;
                case 2: shift = 229; break;
                case 3: shift = 123; break;
                case 4: shift = 253; break;
                case 5: shift = 135; break;
                case 6: shift = 221; break;
                case 7: shift = 17; break;
                case 8: shift = 254; break;
                case 9: shift = 171; break;
                case 10: shift = 165; break;
                case 11: shift = 241; break;
                case 12: shift = 170; break;
                case 13: shift = 228; break;
                case 14: shift = 210; break;
                case 15: shift = 143; break;
                case 16: shift = 255; break;
                case 17: shift = 173; break;
                case 18: shift = 222; break;
                case 19: shift = 121; break;
                case 20: shift = 249; break;
                case 21: shift = 207; break;
                case 22: shift = 236; break;
                case 23: shift = 11; break;
                case 24: shift = 191; break;
                case 25: shift = 202; break;
                case 26: shift = 86; break;
                case 27: shift = 88; break;
                case 28: shift = 205; break;
                case 29: shift = 157; break;
                case 30: shift = 250; break;
                case 31: shift = 96; break;
                case 32: shift = 192; break;
                case 33: shift = 50; break;
                case 34: shift = 101; break;
                case 35: shift = 234; break;
                case 36: shift = 194; break;
                case 37: shift = 57; break;
                case 38: shift = 113; break;
                case 39: shift = 105; break;
                case 40: shift = 118; break;
                case 41: shift = 75; break;
                case 42: shift = 91; break;
                case 43: shift = 158; break;
                case 44: shift = 106; break;
                case 45: shift = 243; break;
                case 46: shift = 164; break;
                case 47: shift = 40; break;
                case 48: shift = 13; break;
                case 49: shift = 208; break;
                case 50: shift = 42; break;
                case 51: shift = 188; break;
                case 52: shift = 163; break;
                case 53: shift = 130; break;
                case 54: shift = 242; break;
                case 55: shift = 244; break;
                case 56: shift = 215; break;
                case 57: shift = 60; break;
                case 58: shift = 12; break;
                case 59: shift = 238; break;
                case 60: shift = 79; break;
                case 61: shift = 185; break;
                case 62: shift = 160; break;
                case 63: shift = 162; break;
                case 64: shift = 167; break;
                case 65: shift = 220; break;
                case 66: shift = 200; break;
                case 67: shift = 227; break;
                case 68: shift = 155; break;
                case 69: shift = 36; break;
                case 70: shift = 217; break;
                case 71: shift = 195; break;
                case 72: shift = 65; break;
                case 73: shift = 35; break;
                case 74: shift = 204; break;
                case 75: shift = 197; break;
                case 76: shift = 218; break;
                case 77: shift = 139; break;
                case 78: shift = 193; break;
                case 79: shift = 59; break;
                case 80: shift = 15; break;
                case 81: shift = 182; break;
                case 82: shift = 175; break;
                case 83: shift = 18; break;
                case 84: shift = 81; break;
                case 85: shift = 226; break;
                case 86: shift = 146; break;
                case 87: shift = 178; break;
                case 88: shift = 70; break;
                case 89: shift = 9; break;
                case 90: shift = 115; break;
                case 91: shift = 133; break;
                case 92: shift = 203; break;
                case 93: shift = 149; break;
                case 94: shift = 1; break;
                case 95: shift = 48; break;
                case 96: shift = 128; break;
                case 97: shift = 134; break;
                case 98: shift = 127; break;
                case 99: shift = 237; break;
                case 100: shift = 212; break;
                case 101: shift = 77; break;
                case 102: shift = 132; break;
                case 103: shift = 196; break;
                case 104: shift = 140; break;
                case 105: shift = 117; break;
                case 106: shift = 102; break;
                case 107: shift = 8; break;
                case 108: shift = 58; break;
                case 109: shift = 168; break;
                case 110: shift = 161; break;
                case 111: shift = 5; break;
                case 112: shift = 138; break;
                case 113: shift = 151; break;
                case 114: shift = 83; break;
                case 115: shift = 156; break;
                case 116: shift = 53; break;
                case 117: shift = 4; break;
                case 118: shift = 177; break;
                case 119: shift = 76; break;
                case 120: shift = 68; break;
                case 121: shift = 114; break;
                case 122: shift = 61; break;
                case 123: shift = 183; break;
                case 124: shift = 26; break;
                case 125: shift = 21; break;
                case 126: shift = 190; break;
                case 127: shift = 184; break;
                case 128: shift = 119; break;
                case 129: shift = 116; break;
                case 130: shift = 95; break;
                case 131: shift = 214; break;
                case 132: shift = 0; break;
                case 133: shift = 97; break;
                case 134: shift = 27; break;
                case 135: shift = 129; break;
                case 136: shift = 99; break;
                case 137: shift = 169; break;
                case 138: shift = 248; break;
                case 139: shift = 213; break;
                case 140: shift = 73; break;
                case 141: shift = 122; break;
                case 142: shift = 38; break;
                case 143: shift = 104; break;
                case 144: shift = 231; break;
                case 145: shift = 85; break;
                case 146: shift = 69; break;
                case 147: shift = 94; break;
                case 148: shift = 141; break;
                case 149: shift = 201; break;
                case 150: shift = 30; break;
                case 151: shift = 32; break;
                case 152: shift = 187; break;
                case 153: shift = 98; break;
                case 154: shift = 233; break;
                case 155: shift = 41; break;
                case 156: shift = 142; break;
                case 157: shift = 251; break;
                case 158: shift = 22; break;
                case 159: shift = 137; break;
                case 160: shift = 2; break;
                case 161: shift = 225; break;
                case 162: shift = 24; break;
                case 163: shift = 20; break;
                case 164: shift = 89; break;
                case 165: shift = 51; break;
                case 166: shift = 235; break;
                case 167: shift = 199; break;
                case 168: shift = 64; break;
                case 169: shift = 43; break;
                case 170: shift = 92; break;
                case 171: shift = 147; break;
                case 172: shift = 90; break;
                case 173: shift = 46; break;
                case 174: shift = 211; break;
                case 175: shift = 52; break;
                case 176: shift = 39; break;
                case 177: shift = 62; break;
                case 178: shift = 49; break;
                case 179: shift = 124; break;
                case 180: shift = 179; break;
                case 181: shift = 152; break;
                case 182: shift = 126; break;
                case 183: shift = 7; break;
                case 184: shift = 131; break;
                case 185: shift = 29; break;
                case 186: shift = 166; break;
                case 187: shift = 71; break;
                case 188: shift = 28; break;
                case 189: shift = 37; break;
                case 190: shift = 172; break;
                case 191: shift = 84; break;
                case 192: shift = 72; break;
                case 193: shift = 159; break;
                case 194: shift = 174; break;
                case 195: shift = 246; break;
                case 196: shift = 44; break;
                case 197: shift = 3; break;
                case 198: shift = 56; break;
                case 199: shift = 63; break;
                case 200: shift = 93; break;
                case 201: shift = 153; break;
                case 202: shift = 80; break;
                case 203: shift = 109; break;
                case 204: shift = 33; break;
                case 205: shift = 74; break;
                case 206: shift = 34; break;
                case 207: shift = 47; break;
                case 208: shift = 245; break;
                case 209: shift = 209; break;
                case 210: shift = 111; break;
                case 211: shift = 23; break;
                case 212: shift = 181; break;
                case 213: shift = 6; break;
                case 214: shift = 232; break;
                case 215: shift = 78; break;
                case 216: shift = 144; break;
                case 217: shift = 31; break;
                case 218: shift = 54; break;
                case 219: shift = 108; break;
                case 220: shift = 239; break;
                case 221: shift = 87; break;
                case 222: shift = 82; break;
                case 223: shift = 180; break;
                case 224: shift = 55; break;
                case 225: shift = 112; break;
                case 226: shift = 247; break;
                case 227: shift = 224; break;
                case 228: shift = 19; break;
                case 229: shift = 10; break;
                case 230: shift = 145; break;
                case 231: shift = 67; break;
                case 232: shift = 16; break;
                case 233: shift = 100; break;
                case 234: shift = 148; break;
                case 235: shift = 25; break;
                case 236: shift = 216; break;
                case 237: shift = 45; break;
                case 238: shift = 14; break;
                case 239: shift = 120; break;
                case 240: shift = 154; break;
                case 241: shift = 198; break;
                case 242: shift = 136; break;
                case 243: shift = 107; break;
                case 244: shift = 240; break;
                case 245: shift = 219; break;
                case 246: shift = 110; break;
                case 247: shift = 186; break;
                case 248: shift = 206; break;
                case 249: shift = 125; break;
                case 250: shift = 66; break;
                case 251: shift = 252; break;
                case 252: shift = 176; break;
                case 253: shift = 223; break;
                case 254: shift = 189; break;
                default: shift = 230; break;
            }
            int evenKey = (key & 0xFF) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((key & 0xFFFF) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < charArray.length; i++) {
                if (i % 2 == 0) {
                    charArray[i] = (char) (charArray[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[i]) & 0xFF;
                } else {
                    charArray[i] = (char) (charArray[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[i]) & 0xFF;
                }
            }
            EspModule.decryptedStrings[index] = new String(charArray).intern();
        }
        return EspModule.decryptedStrings[index];
    }
}
