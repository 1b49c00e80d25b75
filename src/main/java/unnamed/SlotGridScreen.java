/*
 * Builds a container screen with four rows of selectable icon slots taken from CategoryTable.ROWS,
 * plus a confirm and a cancel button, all bound to a shared Inventory. The selections live in the
 * inventory's data values 1 and 2, not in the screen. Each slot click writes one of those values
 * and rebuilds every button, and updateScreen lays the slots out again from the current values.
 * Confirm sends both selected values as a custom payload and closes the screen. Label, channel and
 * texture strings come from decodeString, which reads tables that the static initializer fills
 * before it assigns texture.
 */
package unnamed;

import io.netty.buffer.Unpooled;

import java.io.IOException;
import java.util.Iterator;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SlotGridScreen extends AbstractGui {

   private static final Logger logger;
   private static final ResourceLocation texture;
   /**
    * Shared with the container. Data 0 sets which rows are enabled: rows whose index is not below
    * it are drawn disabled. Data 1 holds the choice in rows 0 to 2 and data 2 the choice in row 3.
    */
   private Inventory state;
   private ConfirmButton confirmButton;
   /**
    * Raised by initGui so that the next updateScreen adds the slot buttons once per rebuild. It
    * stays raised while data 0 is negative, so the grid is built on a later tick.
    */
   private boolean refreshPending;


   /**
    * The 230 by 219 size matches the region drawBackgroundLayer copies from the screen texture.
    */
   public SlotGridScreen(PlayerInventory playerInventory, Inventory state) {
      super(new SlotGridContainer(playerInventory, state));
      this.state = state;
      this.xSize = 230;
      this.ySize = 219;
   }

   @Override
   public void initGui() {
      super.initGui();
      // The ids -1 and -2 are negative so they never clash with slot ids, which are row << 8 |
      // index and so never below zero.
      this.buttonList.add(this.confirmButton = new ConfirmButton(-1, this.guiLeft + 164, this.guiTop + 107));
      this.buttonList.add(new CancelButton(-2, this.guiLeft + 190, this.guiTop + 107));
      // The confirm button starts disabled, and updateScreen sets its real state on the next call.
      this.refreshPending = true;
      this.confirmButton.enabled = false;
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      int i = this.state.getData(0);
      int j = this.state.getData(1);
      int highlightedRow = this.state.getData(2);
      // Slot creation waits until data 0 is non-negative, then clears the flag so the slots are
      // not added twice.
      if(this.refreshPending && i >= 0) {
         this.refreshPending = false;

         int i1;
         for(int j1 = 0; j1 <= 2; ++j1) {
            i1 = CategoryTable.ROWS[j1].length;
            // The row width counts 22 pixels per slot plus 2-pixel gaps. With 3 slots the width is
            // 70, the first slot sits at guiLeft+41 and the last ends at guiLeft+111, so the row
            // is centred on guiLeft+76.
            int tooltip = i1 * 22 + (i1 - 1) * 2;

            for(int slot = 0; slot < i1; ++slot) {
               int itemIndex = CategoryTable.ROWS[j1][slot].id;
               // The id packs the row into the high bits and the item index into the low byte. Row
               // 1 with item 5 gives 261. This only decodes correctly while item ids stay below
               // 256.
               ItemSlot itemSlot = new ItemSlot(j1 << 8 | itemIndex, this.guiLeft + 76 + slot * 24 - tooltip / 2, this.guiTop + 22 + j1 * 25, itemIndex, j1);
               this.buttonList.add(itemSlot);
               // In an enabled row, only the slot whose item equals data 1 is highlighted.
               if(j1 >= i) {
                  itemSlot.enabled = false;
               } else if(itemIndex == j) {
                  itemSlot.setHighlighted(true);
               }
            }
         }

         int j1 = 3;
         // Row 3 counts one more column than its table entry, to leave room for the extra slot.
         // The width, and so the centring on guiLeft+167, includes that column even when no extra
         // slot is added.
         i1 = CategoryTable.ROWS[j1].length + 1;
         int rowWidth = i1 * 22 + (i1 - 1) * 2;

         for(int column = 0; column < i1 - 1; ++column) {
            int itemId = CategoryTable.ROWS[j1][column].id;
            ItemSlot rowSlot = new ItemSlot(j1 << 8 | itemId, this.guiLeft + 167 + column * 24 - rowWidth / 2, this.guiTop + 47, itemId, j1);
            this.buttonList.add(rowSlot);
            if(j1 >= i) {
               rowSlot.enabled = false;
            } else if(itemId == highlightedRow) {
               rowSlot.setHighlighted(true);
            }
         }

         // When data 1 is positive, the item chosen in rows 0 to 2 is repeated at the end of row
         // 3. Its id carries row 3, so clicking it writes data 2.
         if(j > 0) {
            ItemSlot extraSlot = new ItemSlot(j1 << 8 | j, this.guiLeft + 167 + (i1 - 1) * 24 - rowWidth / 2, this.guiTop + 47, j, j1);
            this.buttonList.add(extraSlot);
            if(j1 >= i) {
               extraSlot.enabled = false;
            } else if(j == highlightedRow) {
               extraSlot.setHighlighted(true);
            }
         }
      }

      // Recomputed on every tick: confirm is enabled only when inventory slot 0 holds an item and
      // data 1 is positive.
      this.confirmButton.enabled = this.state.getItem(0) != null && j > 0;
   }

   @Override
   protected void actionPerformed(Button button) throws IOException {
      // Cancel closes the screen and sends nothing.
      if(button.id == -2) {
         this.mc.displayGuiScreen((BaseScreen)null);
      } else if(button.id == -1) {
         String itemIndex = decodeString(-10628, 4133);
         PacketBuffer slot = new PacketBuffer(Unpooled.buffer());
         // The payload carries data 1 and then data 2 as two ints, and the receiver must read them
         // in that order.
         slot.writeInt(this.state.getData(1));
         slot.writeInt(this.state.getData(2));
         this.mc.getNetHandler().sendPacket(new CustomPayloadPacket(itemIndex, slot));
         this.mc.displayGuiScreen((BaseScreen)null);
      } else {
         boolean isSlot = button instanceof ItemSlot;
         if(!isSlot) {
            return;
         }

         // A click on the slot that is already highlighted is ignored, so no rebuild happens.
         if(((ItemSlot)button).getHighlighted()) {
            return;
         }

         int buttonId = button.id;
         // This reverses the id packing: 261 & 255 gives item 5 and 261 >> 8 gives row 1. Rows 0
         // to 2 store into data 1, and row 3 stores into data 2.
         int itemIndex1 = buttonId & 255;
         int row = buttonId >> 8;
         if(row < 3) {
            this.state.setData(1, itemIndex1);
         } else {
            this.state.setData(2, itemIndex1);
         }

         // Clearing also removes confirm and cancel. initGui adds them again and raises
         // refreshPending, and the direct updateScreen call rebuilds the slots at once, so no
         // frame is drawn without them.
         this.buttonList.clear();
         this.initGui();
         this.updateScreen();
      }

   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      RenderHelper.disableItemLighting();
      // Both headings are format keys taken from the string table and drawn at fixed offsets
      // inside the panel.
      this.drawString(this.fontRenderer, TextUtil.format(decodeString(-10626, 29739)), 62.0F, 10.0F, 14737632);
      this.drawString(this.fontRenderer, TextUtil.format(decodeString(-10627, 14698)), 169.0F, 10.0F, 14737632);
      Iterator iterator = this.buttonList.iterator();

      while(iterator.hasNext()) {
         Button button = (Button)iterator.next();
         if(button.isMouseOver()) {
            // Mouse coordinates are shifted into panel space, because the foreground layer draws
            // relative to guiLeft and guiTop.
            button.drawTooltip(mouseX - this.guiLeft, mouseY - this.guiTop);
            // only the first matching button gets its tooltip drawn
            break;
         }
      }

      // Item lighting is turned off for the text and tooltip, then turned back on for the item
      // rendering that follows.
      RenderHelper.enableItemLighting();
   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.mc.getTextureManager().bindTexture(texture);
      // The panel is centred on the screen, and its size comes from xSize and ySize.
      int left = (this.width - this.xSize) / 2;
      int top = (this.height - this.ySize) / 2;
      this.drawTexturedModalRect(left, top, 0, 0, this.xSize, this.ySize);
      // The z level is raised so the four icons render above the panel. It is reset afterwards so
      // later item rendering is not lifted as well.
      this.itemRenderer.zLevel = 100.0F;
      // Four fixed icons sit in a strip at top+109, 22 pixels apart.
      this.itemRenderer.renderItemIntoGui(new ItemStack(Items.FIRST_ICON), left + 42, top + 109);
      this.itemRenderer.renderItemIntoGui(new ItemStack(Items.SECOND_ICON), left + 42 + 22, top + 109);
      this.itemRenderer.renderItemIntoGui(new ItemStack(Items.THIRD_ICON), left + 42 + 44, top + 109);
      this.itemRenderer.renderItemIntoGui(new ItemStack(Items.FOURTH_ICON), left + 42 + 66, top + 109);
      this.itemRenderer.zLevel = 0.0F;
   }

   /**
    * A grid slot. It keeps its item index for the tooltip and its row to decide whether the suffix
    * is added.
    */
   class ItemSlot extends WidgetBase {

      private final int itemIndex;
      private final int row;
      private static final String DESCRIPTION_SUFFIX;

      static {
         char[] chars = "".toCharArray();
         int index = 0;
         // each char is xor-ed with the key and a seven-entry table; the first one always is
         if (index < chars.length)
         do {
            int mask = switch (index % 7) {
               case 0 -> 11;
               case 1 -> 13;
               case 2 -> 15;
               case 3 -> 109;
               case 4 -> 95;
               case 5 -> 94;
               default -> 70;
            };
            chars[index] = (char) (chars[index] ^ (43 ^ mask));
            index++;
         } while (index < chars.length);
         DESCRIPTION_SUFFIX = new String(chars).intern();
      }


      public ItemSlot(int id, int x, int y, int itemIndex, int row) {
         // The icon sprite is picked from the metadata on an 8-wide grid of 18-pixel cells that
         // starts at v = 198. Meta 10 gives u = 36 and v = 216.
         super(id, x, y, AbstractGui.ICON_TEXTURE, 0 + Category.VALUES[itemIndex].getMetaValue() % 8 * 18, 198 + Category.VALUES[itemIndex].getMetaValue() / 8 * 18);
         this.itemIndex = itemIndex;
         this.row = row;
      }

      @Override
      public void drawTooltip(int mouseX, int mouseY) {
         String description = TextUtil.format(Category.VALUES[this.itemIndex].getDescription());
         // Slots in row 3 get the suffix added to their description, except for the KAPPA entry.
         if(this.row >= 3 && this.itemIndex != Category.KAPPA.id) {
            description = description + DESCRIPTION_SUFFIX;
         }

         // The tooltip is drawn by the enclosing screen, which is why these slot classes are inner
         // classes and not static.
         SlotGridScreen.this.showTooltip(description, mouseX, mouseY);
      }

   }

   /**
    * A widget whose icon is the sprite at (90, 220) of the screen texture. Its tooltip is a fixed
    * format key.
    */
   class ConfirmButton extends WidgetBase {

      private static final String TOOLTIP_KEY;

      static {
         char[] chars = "".toCharArray();
         int index = 0;
         // each char is xor-ed with the key and a seven-entry table; the first one always is
         if (index < chars.length)
         do {
            int mask = switch (index % 7) {
               case 0 -> 104;
               case 1 -> 73;
               case 2 -> 65;
               case 3 -> 118;
               case 4 -> 50;
               case 5 -> 49;
               default -> 54;
            };
            chars[index] = (char) (chars[index] ^ (69 ^ mask));
            index++;
         } while (index < chars.length);
         TOOLTIP_KEY = new String(chars).intern();
      }


      public ConfirmButton(int id, int x, int y) {
         super(id, x, y, SlotGridScreen.texture, 90, 220);
      }

      @Override
      public void drawTooltip(int mouseX, int mouseY) {
         SlotGridScreen.this.showTooltip(TextUtil.format(TOOLTIP_KEY), mouseX, mouseY);
      }

   }

   /**
    * Same pattern as ConfirmButton, using the sprite at (112, 220).
    */
   class CancelButton extends WidgetBase {

      private static final String TOOLTIP_KEY;

      static {
         char[] chars = "".toCharArray();
         int index = 0;
         // each char is xor-ed with the key and a seven-entry table; the first one always is
         if (index < chars.length)
         do {
            int mask = switch (index % 7) {
               case 0 -> 6;
               case 1 -> 125;
               case 2 -> 35;
               case 3 -> 36;
               case 4 -> 124;
               case 5 -> 37;
               default -> 64;
            };
            chars[index] = (char) (chars[index] ^ (2 ^ mask));
            index++;
         } while (index < chars.length);
         TOOLTIP_KEY = new String(chars).intern();
      }


      public CancelButton(int id, int x, int y) {
         super(id, x, y, SlotGridScreen.texture, 112, 220);
      }

      @Override
      public void drawTooltip(int mouseX, int mouseY) {
         SlotGridScreen.this.showTooltip(TextUtil.format(TOOLTIP_KEY), mouseX, mouseY);
      }

   }

   /**
    * A 22 by 22 button drawn in two layers: a frame from the screen texture, then an 18 by 18 icon
    * from its own texture at (texU, texV).
    */
   static class WidgetBase extends Button {

      private final ResourceLocation texture;
      private final int texU;
      private final int texV;
      private boolean highlighted;


      protected WidgetBase(int id, int x, int y, ResourceLocation texture, int texU, int texV) {
         super(id, x, y, 22, 22, "");
         this.texture = texture;
         this.texU = texU;
         this.texV = texV;
      }

      @Override
      public void drawButton(GameClient client, int mouseX, int mouseY) {
         if(this.visible) {
            client.getTextureManager().bindTexture(SlotGridScreen.texture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // Hover is recomputed on every draw from the button's bounds. Bounds are inclusive at
            // the top-left and exclusive at the bottom-right.
            this.hovered = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            // Frame variants sit side by side in the row at v = 219. Disabled wins over
            // highlighted, which wins over hovered: u = 44, 22 and 66, with 0 for plain.
            int textureV = 219;
            int textureU = 0;
            if(!this.enabled) {
               textureU += this.width * 2;
            } else if(this.highlighted) {
               textureU += this.width * 1;
            } else if(this.hovered) {
               textureU += this.width * 3;
            }

            this.drawTexturedModalRect(this.xPosition, this.yPosition, textureU, textureV, this.width, this.height);
            boolean sharedTexture = SlotGridScreen.texture.equals(this.texture);
            // The texture is only rebound when the icon lives in a different texture from the
            // frame.
            if(!sharedTexture) {
               client.getTextureManager().bindTexture(this.texture);
            }

            // The icon is inset 2 pixels on each side, which centres 18 pixels inside 22.
            this.drawTexturedModalRect(this.xPosition + 2, this.yPosition + 2, this.texU, this.texV, 18, 18);
         }
      }

      public boolean getHighlighted() {
         return this.highlighted;
      }

      public void setHighlighted(boolean value) {
         this.highlighted = value;
      }

   }

   /**
    * Table entries in encoded form. decodedStrings caches the decoded result at the same index.
    */
   private static final String[] encodedStrings;
   private static final String[] decodedStrings;

   static {
      // Four entries are filled in block order across the two parts.
      String[] strings = new String[4];

      int i = 0;
      String str = "";
      int len = str.length();
      char sep = 33;
      int key = 57;
      boolean lastPart = false;
      int pos = -1;
      // the table comes in two parts; each block is followed by the length of the next one
      if (len > 0)
      while (true) {
         // pos starts at -1, and later it points at the length character. Adding 1 steps past that
         // character to the start of the block.
         String block = str.substring(pos += 1, pos + sep);

         char[] next = block.toCharArray();
         int nextPos2 = 0;
         do {
            char tmp = next[nextPos2];
            int num = switch (nextPos2 % 7) {
               case 0 -> 57;
               case 1 -> 31;
               case 2 -> 127;
               case 3 -> 106;
               case 4 -> 4;
               case 5 -> 8;
               default -> 125;
            };
            // Each character is XORed with the current part's key combined with a 7-entry table
            // indexed by position mod 7.
            next[nextPos2] = (char) (tmp ^ (key ^ num));
            nextPos2 += 1;
         } while (nextPos2 < next.length);

         String now = new String(next).intern();
         strings[i++] = now;
         pos += sep;
         // If data is left in the current part, the character after the block gives the next
         // block's length.
         if (pos < len) {
            sep = str.charAt(pos);
            continue;
         }
         if (lastPart) {
            break;
         }
         // The second part restarts reading with its own first length, 21, and key 125. lastPart
         // makes the loop end after it.
         str = "";
         len = str.length();
         sep = 21;
         pos = -1;
         key = 125;
         lastPart = true;
      }
      encodedStrings = strings;
      decodedStrings = new String[4];
      logger = LogManager.getLogger();
      // texture is assigned last because its path comes from decodeString, which needs both tables
      // already set.
      texture = new ResourceLocation(decodeString(-10625, 16754));
   }

   /**
    * Returns table entry number identifier ^ 0xffffd67f, taking the low 16 bits, which must fall
    * within 0 to 3. Each entry is decoded on first use and then cached, and adder supplies the two
    * key bytes.
    */
   private static String decodeString(int identifier, int adder) {
      identifier = identifier ^ 0xffffd67f;
      int inf = identifier & '\uffff';
      // A missing table entry yields an empty string and is not cached.
      if (encodedStrings[inf] == null) return "";
      if (decodedStrings[inf] == null) {
         char[] chars = encodedStrings[inf].toCharArray();

         // The low byte of the first encoded character selects a shift from a 256-entry table.
         // Unlisted values, such as 255, fall to the default.
         int shift = switch (chars[0] & 255) {
            case 1 -> 210;
            case 2 -> 31;
            case 3 -> 68;
            case 4 -> 13;
            case 5 -> 112;
            case 6 -> 14;
            case 7 -> 119;
            case 8 -> 130;
            case 9 -> 85;
            case 10 -> 156;
            case 11 -> 160;
            case 12 -> 87;
            case 13 -> 242;
            case 14 -> 109;
            case 15 -> 170;
            case 16 -> 250;
            case 17 -> 178;
            case 18 -> 104;
            case 19 -> 241;
            case 20 -> 22;
            case 21 -> 227;
            case 22 -> 86;
            case 23 -> 139;
            case 24 -> 215;
            case 25 -> 152;
            case 26 -> 128;
            case 27 -> 27;
            case 28 -> 94;
            case 29 -> 84;
            case 30 -> 207;
            case 31 -> 228;
            case 32 -> 146;
            case 33 -> 166;
            case 34 -> 75;
            case 35 -> 46;
            case 36 -> 208;
            case 37 -> 2;
            case 38 -> 236;
            case 39 -> 116;
            case 40 -> 3;
            case 41 -> 53;
            case 42 -> 59;
            case 43 -> 16;
            case 44 -> 127;
            case 45 -> 225;
            case 46 -> 179;
            case 47 -> 77;
            case 48 -> 41;
            case 49 -> 63;
            case 50 -> 73;
            case 51 -> 223;
            case 52 -> 26;
            case 53 -> 57;
            case 54 -> 126;
            case 55 -> 194;
            case 56 -> 216;
            case 57 -> 18;
            case 58 -> 106;
            case 59 -> 80;
            case 60 -> 66;
            case 61 -> 137;
            case 62 -> 40;
            case 63 -> 103;
            case 64 -> 248;
            case 65 -> 164;
            case 66 -> 6;
            case 67 -> 169;
            case 68 -> 33;
            case 69 -> 212;
            case 70 -> 82;
            case 71 -> 233;
            case 72 -> 189;
            case 73 -> 5;
            case 74 -> 48;
            case 75 -> 19;
            case 76 -> 96;
            case 77 -> 213;
            case 78 -> 120;
            case 79 -> 121;
            case 80 -> 174;
            case 81 -> 220;
            case 82 -> 197;
            case 83 -> 45;
            case 84 -> 231;
            case 85 -> 149;
            case 86 -> 129;
            case 87 -> 74;
            case 88 -> 198;
            case 89 -> 71;
            case 90 -> 247;
            case 91 -> 184;
            case 92 -> 142;
            case 93 -> 4;
            case 94 -> 98;
            case 95 -> 60;
            case 96 -> 200;
            case 97 -> 93;
            case 98 -> 254;
            case 99 -> 187;
            case 100 -> 180;
            case 101 -> 42;
            case 102 -> 219;
            case 103 -> 43;
            case 104 -> 148;
            case 105 -> 9;
            case 106 -> 245;
            case 107 -> 235;
            case 108 -> 10;
            case 109 -> 69;
            case 110 -> 202;
            case 111 -> 35;
            case 112 -> 138;
            case 113 -> 218;
            case 114 -> 56;
            case 115 -> 135;
            case 116 -> 244;
            case 117 -> 255;
            case 118 -> 125;
            case 119 -> 29;
            case 120 -> 153;
            case 121 -> 239;
            case 122 -> 8;
            case 123 -> 110;
            case 124 -> 79;
            case 125 -> 230;
            case 126 -> 243;
            case 127 -> 162;
            case 128 -> 92;
            case 129 -> 88;
            case 130 -> 89;
            case 131 -> 144;
            case 132 -> 226;
            case 133 -> 211;
            case 134 -> 188;
            case 135 -> 140;
            case 136 -> 206;
            case 137 -> 161;
            case 138 -> 158;
            case 139 -> 28;
            case 140 -> 1;
            case 141 -> 55;
            case 142 -> 205;
            case 143 -> 102;
            case 144 -> 90;
            case 145 -> 131;
            case 146 -> 134;
            case 147 -> 67;
            case 148 -> 32;
            case 149 -> 182;
            case 150 -> 34;
            case 151 -> 159;
            case 152 -> 217;
            case 153 -> 175;
            case 154 -> 81;
            case 155 -> 185;
            case 156 -> 165;
            case 157 -> 15;
            case 158 -> 11;
            case 159 -> 7;
            case 160 -> 72;
            case 161 -> 150;
            case 162 -> 50;
            case 163 -> 36;
            case 164 -> 222;
            case 165 -> 58;
            case 166 -> 113;
            case 167 -> 91;
            default -> 133;
            case 168 -> 0;
            case 169 -> 154;
            case 170 -> 252;
            case 171 -> 83;
            case 172 -> 191;
            case 173 -> 51;
            case 174 -> 168;
            case 175 -> 229;
            case 176 -> 122;
            case 177 -> 111;
            case 178 -> 25;
            case 179 -> 253;
            case 180 -> 23;
            case 181 -> 12;
            case 182 -> 201;
            case 183 -> 52;
            case 184 -> 30;
            case 185 -> 38;
            case 186 -> 183;
            case 187 -> 70;
            case 188 -> 76;
            case 189 -> 49;
            case 190 -> 105;
            case 191 -> 132;
            case 192 -> 186;
            case 193 -> 115;
            case 194 -> 171;
            case 195 -> 196;
            case 196 -> 221;
            case 197 -> 177;
            case 198 -> 97;
            case 199 -> 181;
            case 200 -> 65;
            case 201 -> 251;
            case 202 -> 151;
            case 203 -> 108;
            case 204 -> 173;
            case 205 -> 192;
            case 206 -> 24;
            case 207 -> 238;
            case 208 -> 101;
            case 209 -> 141;
            case 210 -> 167;
            case 211 -> 143;
            case 212 -> 234;
            case 213 -> 64;
            case 214 -> 176;
            case 215 -> 61;
            case 216 -> 54;
            case 217 -> 107;
            case 218 -> 172;
            case 219 -> 21;
            case 220 -> 124;
            case 221 -> 37;
            case 222 -> 100;
            case 223 -> 246;
            case 224 -> 20;
            case 225 -> 199;
            case 226 -> 190;
            case 227 -> 99;
            case 228 -> 47;
            case 229 -> 195;
            case 230 -> 17;
            case 231 -> 240;
            case 232 -> 237;
            case 233 -> 145;
            case 234 -> 204;
            case 235 -> 155;
            case 236 -> 249;
            case 237 -> 78;
            case 238 -> 39;
            case 239 -> 209;
            case 240 -> 95;
            case 241 -> 214;
            case 242 -> 193;
            case 243 -> 118;
            case 244 -> 62;
            case 245 -> 163;
            case 246 -> 136;
            case 247 -> 147;
            case 248 -> 114;
            case 249 -> 123;
            case 250 -> 44;
            case 251 -> 157;
            case 252 -> 232;
            case 253 -> 117;
            case 254 -> 224;
            case 0 -> 203;
         };

         // The key byte is the adder's low byte minus the shift, wrapped into 0 to 255. With a low
         // byte of 10 and a shift of 210, 10 − 210 = −200, and adding 256 gives 56.
         int inc1 = (adder & 255) - shift;
         if (inc1 < 0) inc1 = inc1 + 256;

         int secondPart = adder & 65535;
         int inc2 = (secondPart >>> 8) - shift;
         if (inc2 < 0) inc2 = inc2 + 256;

         for (int i = 0; i < chars.length; i++) {
            int i2 = i % 2;
            // even positions use the low key byte, odd ones the high key byte
            if (i2 == 0) {
               chars[i] = (char) (chars[i] ^ inc1);
               // After each character, its key turns into an 8-bit rotate right by 3, XORed with
               // the decoded character. Rotating 1 gives 32. So each output depends on the earlier
               // characters of the same parity.
               inc1 = ((inc1 >>> 3 | inc1 << 5) ^ (int) chars[i]) & 255;
            } else {
               chars[i] = (char) (chars[i] ^ inc2);
               inc2 = ((inc2 >>> 3 | inc2 << 5) ^ (int) chars[i]) & 255;
            }
         }
         // The cached value is returned on every later call with the same index, whatever adder is
         // passed then.
         decodedStrings[inf] = new String(chars).intern();
      }
      return decodedStrings[inf];
   }
}
