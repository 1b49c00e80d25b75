/*
 * Shows a paged, book-style container screen where the player flips through pages held by a
 * CellStore, each page showing up to three item stacks and an optional disabled marker. The screen
 * reports each page turn to the server. The CellStore is asked for the page list again on each
 * tick, draw and click via find(player), so the list can change under the screen; the methods that
 * read pageIndex compare it with the current size. initGui places two PageTurnButton instances,
 * updateScreen toggles them, actionPerformed moves pageIndex and reports it, and the draw methods
 * render the panel, overlay and items. Label text, the network channel name and the texture path
 * come from a four-slot string table that the static initializer fills and decryptString unpacks
 * into a cache on demand.
 */
package unnamed;

import io.netty.buffer.Unpooled;

import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class BookScreen extends AbstractGui {
   private static final Logger LOGGER;
   /**
    * Shared by the screen and PageTurnButton. Its path is looked up through decryptString, so it
    * can only be built after both string arrays are assigned, which is why the static initializer
    * sets it last.
    */
   private static final ResourceLocation bookTexture;
   /**
    * Source of the page list for every draw, tick and click, and the value getContainer hands out.
    */
   private CellStore container;
   private PageTurnButton nextButton;
   private PageTurnButton prevButton;
   /**
    * Index of the page on show. It starts at 0, the previous button clamps it at 0, and the next
    * button clamps it to the last page when find returns a list.
    */
   private int pageIndex;
   /**
    * View created once in the constructor; its key is the heading drawn centred at the top.
    */
   private TreeNode title;
   /**
    * Four slots filled by the static initializer; decryptString maps an id to a slot here.
    */
   private static final String[] encryptedStrings;
   /**
    * Cache parallel to encryptedStrings; a null slot means that entry has not been decoded yet.
    */
   private static final String[] decryptedStrings;

   public BookScreen(PlayerInventory playerInventory, CellStore container, World world) {
      // The same container backs the MachineContainer that becomes inventorySlots. actionPerformed
      // casts inventorySlots back to MachineContainer, so this type must stay.
      super(new MachineContainer(playerInventory, container, world));
      this.container = container;
      this.title = container.createView();
   }

   @Override
   public void initGui() {
      super.initGui();
      // Centres the panel; for example, width 400 and xSize 176 give i = 112.
      int i = (this.width - this.xSize) / 2;
      int j = (this.height - this.ySize) / 2;
      // The next button sits at x offset 147, that is 27 past the result slot at 120, and one
      // pixel above the slot row at 24. The previous button sits at 17, 19 left of the first slot
      // at 36.
      this.buttonList.add(this.nextButton = new PageTurnButton(1, i + 120 + 27, j + 24 - 1, true));
      this.buttonList.add(this.prevButton = new PageTurnButton(2, i + 36 - 19, j + 24 - 1, false));
      // Both buttons start disabled; updateScreen enables them on a tick where find returns a page
      // list, and they stay disabled while it returns null.
      this.nextButton.enabled = false;
      this.prevButton.enabled = false;
   }

   @Override
   protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
      String s = this.title.getKey();
      // 4210752 is 0x404040, a dark grey RGB colour; the heading is centred by taking half its
      // pixel width off the panel's midpoint.
      this.fontRenderer.drawString(s, this.xSize / 2 - this.fontRenderer.getStringWidth(s) / 2, 6.0D, 4210752);
      // The second label is drawn 94 pixels above the panel's bottom edge, with text taken from
      // the string table and passed through TextUtil.format.
      this.fontRenderer.drawString(TextUtil.format(decryptString(27580, 16358)), 8.0D, this.ySize - 96 + 2, 4210752);
   }

   @Override
   public void updateScreen() {
      super.updateScreen();
      // Recomputed each tick; when find returns null the buttons keep their last state. Example:
      // with 3 pages and pageIndex 2, next is disabled (2 < 2 is false) and previous is enabled.
      SegmentList pages = this.container.find(this.mc.player);
      if(pages != null) {
         this.nextButton.enabled = this.pageIndex < pages.size() - 1;
         this.prevButton.enabled = this.pageIndex > 0;
      }
   }

   @Override
   protected void actionPerformed(Button button) throws IOException {
      // Only the two page buttons set flag, so any other button falls through with no effect here.
      boolean flag = false;
      if(button == this.nextButton) {
         ++this.pageIndex;
         // Increments first and then clamps against the current list; with 3 pages, index 2
         // becomes 3 and is pulled back to 2.
         SegmentList pages = this.container.find(this.mc.player);
         if(pages != null) {
            if(this.pageIndex >= pages.size()) {
               this.pageIndex = pages.size() - 1;
            }
         }

         flag = true;
      } else if(button == this.prevButton) {
         // Decrements and clamps at 0, so pressing previous on the first page leaves the index at
         // 0.
         --this.pageIndex;
         if(this.pageIndex < 0) {
            this.pageIndex = 0;
         }

         flag = true;
      }

      if(flag) {
         ((MachineContainer)this.inventorySlots).onSlotChanged(this.pageIndex);
         // The payload is just the page index as a 4-byte int. The channel name comes from the
         // string table, and the receiver must read it with the same name and layout.
         PacketBuffer ledbuffer = new PacketBuffer(Unpooled.buffer());
         ledbuffer.writeInt(this.pageIndex);
         this.mc.getNetHandler().sendPacket(new CustomPayloadPacket(decryptString(27582, -32556), ledbuffer));
      }

   }

   @Override
   protected void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY) {
      // Resets the tint to opaque white so colour left by earlier drawing does not tint the panel
      // texture.
      GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
      this.mc.getTextureManager().bindTexture(bookTexture);
      int i = (this.width - this.xSize) / 2;
      int j = (this.height - this.ySize) / 2;
      // Draws the whole panel from the texture's top-left corner at the centred position.
      this.drawTexturedModalRect(i, j, 0, 0, this.xSize, this.ySize);
      SegmentList chunkdata = this.container.find(this.mc.player);
      if(chunkdata != null && !chunkdata.isEmpty()) {
         int k = this.pageIndex;
         // Bounds check needed because the page list may have shrunk since pageIndex was last set.
         if(k >= 0 && k < chunkdata.size()) {
            Page page = chunkdata.get(this.pageIndex);
            // A disabled page gets the same 28x21 sprite from texture column 212, row 0, drawn at
            // two spots (y 21 and 51). drawScreen hit-tests these same two rectangles to show the
            // disabled tooltip.
            if(page.isDisabled()) {
               this.mc.getTextureManager().bindTexture(bookTexture);
               GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
               GlStateManager.disableLighting();
               this.drawTexturedModalRect(this.guiLeft + 83, this.guiTop + 21, 212, 0, 28, 21);
               this.drawTexturedModalRect(this.guiLeft + 83, this.guiTop + 51, 212, 0, 28, 21);
            }
         }

      }
   }

   @Override
   public void drawScreen(int mouseX, int mouseY, float partialTicks) {
      super.drawScreen(mouseX, mouseY, partialTicks);
      SegmentList chunkdata = this.container.find(this.mc.player);
      // Skips all item drawing when no list is found, the list is empty, or pageIndex has run past
      // its end.
      if(chunkdata != null && !chunkdata.isEmpty() && this.pageIndex < chunkdata.size()) {
         int i = (this.width - this.xSize) / 2;
         int j = (this.height - this.ySize) / 2;
         Page page = chunkdata.get(this.pageIndex);
         // Three stacks per page, drawn at x offsets 36 (key), 62 (extra, only when non-null) and
         // 120 (result), all on row 24.
         ItemStack itemstack1 = page.getKey();
         ItemStack itemstack2 = page.getExtra();
         ItemStack itemstack3 = page.getResult();
         // The matrix push here is matched by the pop after the tooltips; the lighting calls set
         // up GL state for item rendering.
         GlStateManager.pushMatrix();
         RenderHelper.enableItemLighting();
         GlStateManager.disableLighting();
         GlStateManager.enableRescaleNormal();
         GlStateManager.enableColorMaterial();
         GlStateManager.enableLighting();
         // Raises items to depth 100 so they draw over the panel, then resets it to 0 so later GUI
         // drawing is unaffected.
         this.itemRenderer.zLevel = 100.0F;
         this.itemRenderer.renderItemIntoGui(itemstack1, i + 36, j + 24);
         this.itemRenderer.renderItemOverlays(this.fontRenderer, itemstack1, i + 36, j + 24);
         if(itemstack2 != null) {
            this.itemRenderer.renderItemIntoGui(itemstack2, i + 62, j + 24);
            this.itemRenderer.renderItemOverlays(this.fontRenderer, itemstack2, i + 62, j + 24);
         }

         this.itemRenderer.renderItemIntoGui(itemstack3, i + 120, j + 24);
         this.itemRenderer.renderItemOverlays(this.fontRenderer, itemstack3, i + 120, j + 24);
         this.itemRenderer.zLevel = 0.0F;
         GlStateManager.disableLighting();
         // At most one tooltip is shown per frame, by first match in this order: key slot, extra
         // slot, result slot, then either disabled overlay. The 16x16 regions match the item slots
         // and the 28x21 regions match the overlay sprites.
         if(this.isPointInRegion(36, 24, 16, 16, mouseX, mouseY) && itemstack1 != null) {
            this.renderToolTip(itemstack1, mouseX, mouseY);
         } else if(itemstack2 != null && this.isPointInRegion(62, 24, 16, 16, mouseX, mouseY)) {
            this.renderToolTip(itemstack2, mouseX, mouseY);
         } else if(itemstack3 != null && this.isPointInRegion(120, 24, 16, 16, mouseX, mouseY)) {
            this.renderToolTip(itemstack3, mouseX, mouseY);
         } else if(page.isDisabled() && (this.isPointInRegion(83, 21, 28, 21, mouseX, mouseY) || this.isPointInRegion(83, 51, 28, 21, mouseX, mouseY))) {
            // Tooltip text comes from the string table through TextUtil.format.
            this.showTooltip(TextUtil.format(decryptString(27581, 31503)), mouseX, mouseY);
         }

         // Pops the matrix pushed before item drawing, then restores lighting and depth and turns
         // item lighting off.
         GlStateManager.popMatrix();
         GlStateManager.enableLighting();
         GlStateManager.enableDepth();
         RenderHelper.disableItemLighting();
      }
   }

   public CellStore getContainer() {
      return this.container;
   }

   /**
    * A 12x19 button drawn from bookTexture; forward picks the sprite row, so one class serves both
    * directions.
    */
   static class PageTurnButton extends Button {
      private final boolean forward;

      public PageTurnButton(int id, int x, int y, boolean forward) {
         super(id, x, y, 12, 19, "");
         this.forward = forward;
      }

      @Override
      public void drawButton(GameClient mc, int mouseX, int mouseY) {
         if(this.visible) {
            mc.getTextureManager().bindTexture(BookScreen.bookTexture);
            GlStateManager.color(1.0F, 1.0F, 1.0F, 1.0F);
            // Half-open hover test: the right and bottom edges fall outside the button.
            boolean flag = mouseX >= this.xPosition && mouseY >= this.yPosition && mouseX < this.xPosition + this.width && mouseY < this.yPosition + this.height;
            int i = 0;
            // Sprite column 176 is the base. Disabled shifts it by two widths (to 200) and hover
            // by one width (to 188), while a backward button moves down one height to row 19.
            // Example: a hovered forward button uses (188, 0); a disabled backward button uses
            // (200, 19).
            int j = 176;
            if(!this.enabled) {
               j += this.width * 2;
            } else if(flag) {
               j += this.width;
            }

            if(!this.forward) {
               i += this.height;
            }

            this.drawTexturedModalRect(this.xPosition, this.yPosition, j, i, this.width, this.height);
         }
      }
   }

   // Unpacks the encrypted string table: chunks are XORed with a key and a 7-step pattern,
   // the first pass uses key 99, the second pass key 76.
   static {
      // Holds at most four values; the chunks of both passes together must not exceed four, or the
      // store to decoded[count++] throws.
      String[] decoded = new String[4];
      int count = 0;
      String encoded = "";
      int encodedLength = encoded.length();
      // The first chunk's length (8) is given here rather than read from the data; every later
      // chunk is preceded by a length character.
      char chunkLength = '\b';
      // Starts at -1 so the offset++ before each read lands on the first character of a chunk.
      int offset = -1;
      // When the first pass data has length zero, both passes are skipped and the static finals
      // are assigned at once, in the same order used at the end of the second pass.
      if (encodedLength == 0) { encryptedStrings = decoded; decryptedStrings = new String[4]; LOGGER = LogManager.getLogger(); bookTexture = new ResourceLocation(decryptString(27583, 11052)); } else
      outer:
      while(true) {
         // First-pass key, set again each time continue outer starts a new chunk.
         int key = 99;
         offset++;
         // Trace: offset goes from -1 to 0 and the chunk is [0, 8). Then offset becomes 8, the
         // length character is read there, and the next outer pass moves to 9. substring throws if
         // a length character claims more than remains.
         String chunk = encoded.substring(offset, offset + chunkLength);
         // -1 marks chunks from the first pass; the second pass sets it to 0.
         int stage = -1;
         while(true) {
            char[] chars = chunk.toCharArray();
            int index = 0;
            if (index < chars.length)
            do {
               int mask;
               // A seven-step mask cycle mixed with the pass key; positions 3 and 6 share mask 22.
               // Example: position 0 XORs with 99 ^ 21 = 118 in the first pass and with 76 ^ 21 =
               // 89 in the second.
               switch(index % 7) {
               case 0:
                  mask = 21;
                  break;
               case 1:
                  mask = 79;
                  break;
               case 2:
                  mask = 91;
                  break;
               case 3:
                  mask = 22;
                  break;
               case 4:
                  mask = 112;
                  break;
               case 5:
                  mask = 120;
                  break;
               default:
                  mask = 22;
                  break;
               }

               chars[index] = (char)(chars[index] ^ (key ^ mask));
               index++;
            } while(index < chars.length);

            String value = new String(chars).intern();
            // Second-pass chunk: store it, then either read the next length and drop to the key =
            // 76 step, or publish the tables. LOGGER and bookTexture are assigned after both
            // arrays because building bookTexture calls decryptString.
            if(stage == 0) {
               decoded[count++] = value;
               if((offset += chunkLength) < encodedLength) {
                  chunkLength = encoded.charAt(offset);
               } else {
                  encryptedStrings = decoded;
                  decryptedStrings = new String[4];
                  LOGGER = LogManager.getLogger();
                  bookTexture = new ResourceLocation(decryptString(27583, 11052));
                  break outer;
               }
            } else {
               // First-pass chunk: store it, then either go back to the outer loop for the next
               // chunk with key 99, or switch to the second-pass data with a first chunk length of
               // 19.
               decoded[count++] = value;
               if((offset += chunkLength) < encodedLength) {
                  chunkLength = encoded.charAt(offset);
                  continue outer;
               }

               encoded = "";
               encodedLength = encoded.length();
               chunkLength = '\u0013';
               offset = -1;
            }

            // Second-pass chunks use key 76 and stage 0, so the next round takes the stage == 0
            // branch.
            key = 76;
            offset++;
            chunk = encoded.substring(offset, offset + chunkLength);
            stage = 0;
         }
      }
   }

   // Decrypts and caches one entry of the string table; the seed supplies two rolling keys,
   // one for even and one for odd positions.
   private static String decryptString(int id, int seed) {
      // Takes a 16-bit slot number from the id; for example, an id equal to 0x6bbe maps to slot 0
      // and 0x6bbf maps to slot 1.
      int index = (id ^ 0x6bbe) & 0xffff;
      // A null or empty source slot returns an empty string and caches nothing.
      if(encryptedStrings[index] == null || encryptedStrings[index].isEmpty()) return "";
      // Decoding happens only on the first request for a slot; later calls return the cached
      // result.
      if(decryptedStrings[index] == null) {
         char[] chars = encryptedStrings[index].toCharArray();
         int base;
         // The low byte of the first stored character picks base from this 256-way table; cases 0
         // to 254 are listed, so default serves only 255.
         switch(chars[0] & 0xff) {
         case 0:
            base = 155;
            break;
         case 1:
            base = 30;
            break;
         case 2:
            base = 127;
            break;
         case 3:
            base = 82;
            break;
         case 4:
            base = 200;
            break;
         case 5:
            base = 109;
            break;
         case 6:
            base = 0;
            break;
         case 7:
            base = 225;
            break;
         case 8:
            base = 128;
            break;
         case 9:
            base = 55;
            break;
         case 10:
            base = 12;
            break;
         case 11:
            base = 147;
            break;
         case 12:
            base = 203;
            break;
         case 13:
            base = 27;
            break;
         case 14:
            base = 40;
            break;
         case 15:
            base = 180;
            break;
         case 16:
            base = 37;
            break;
         case 17:
            base = 169;
            break;
         case 18:
            base = 110;
            break;
         case 19:
            base = 44;
            break;
         case 20:
            base = 98;
            break;
         case 21:
            base = 227;
            break;
         case 22:
            base = 164;
            break;
         case 23:
            base = 144;
            break;
         case 24:
            base = 54;
            break;
         case 25:
            base = 78;
            break;
         case 26:
            base = 136;
            break;
         case 27:
            base = 84;
            break;
         case 28:
            base = 17;
            break;
         case 29:
            base = 212;
            break;
         case 30:
            base = 106;
            break;
         case 31:
            base = 89;
            break;
         case 32:
            base = 66;
            break;
         case 33:
            base = 139;
            break;
         case 34:
            base = 92;
            break;
         case 35:
            base = 129;
            break;
         case 36:
            base = 176;
            break;
         case 37:
            base = 4;
            break;
         case 38:
            base = 213;
            break;
         case 39:
            base = 233;
            break;
         case 40:
            base = 18;
            break;
         case 41:
            base = 239;
            break;
         case 42:
            base = 193;
            break;
         case 43:
            base = 95;
            break;
         case 44:
            base = 24;
            break;
         case 45:
            base = 201;
            break;
         case 46:
            base = 58;
            break;
         case 47:
            base = 99;
            break;
         case 48:
            base = 236;
            break;
         case 49:
            base = 123;
            break;
         case 50:
            base = 249;
            break;
         case 51:
            base = 148;
            break;
         case 52:
            base = 182;
            break;
         case 53:
            base = 29;
            break;
         case 54:
            base = 96;
            break;
         case 55:
            base = 45;
            break;
         case 56:
            base = 19;
            break;
         case 57:
            base = 35;
            break;
         case 58:
            base = 22;
            break;
         case 59:
            base = 80;
            break;
         case 60:
            base = 64;
            break;
         case 61:
            base = 181;
            break;
         case 62:
            base = 70;
            break;
         case 63:
            base = 171;
            break;
         case 64:
            base = 186;
            break;
         case 65:
            base = 62;
            break;
         case 66:
            base = 135;
            break;
         case 67:
            base = 250;
            break;
         case 68:
            base = 81;
            break;
         case 69:
            base = 69;
            break;
         case 70:
            base = 115;
            break;
         case 71:
            base = 204;
            break;
         case 72:
            base = 68;
            break;
         case 73:
            base = 208;
            break;
         case 74:
            base = 192;
            break;
         case 75:
            base = 119;
            break;
         case 76:
            base = 1;
            break;
         case 77:
            base = 5;
            break;
         case 78:
            base = 140;
            break;
         case 79:
            base = 7;
            break;
         case 80:
            base = 190;
            break;
         case 81:
            base = 9;
            break;
         case 82:
            base = 23;
            break;
         case 83:
            base = 102;
            break;
         case 84:
            base = 244;
            break;
         case 85:
            base = 53;
            break;
         case 86:
            base = 156;
            break;
         case 87:
            base = 251;
            break;
         case 88:
            base = 63;
            break;
         case 89:
            base = 36;
            break;
         case 90:
            base = 216;
            break;
         case 91:
            base = 188;
            break;
         case 92:
            base = 87;
            break;
         case 93:
            base = 198;
            break;
         case 94:
            base = 243;
            break;
         case 95:
            base = 157;
            break;
         case 96:
            base = 15;
            break;
         case 97:
            base = 114;
            break;
         case 98:
            base = 210;
            break;
         case 99:
            base = 71;
            break;
         case 100:
            base = 86;
            break;
         case 101:
            base = 187;
            break;
         case 102:
            base = 121;
            break;
         case 103:
            base = 224;
            break;
         case 104:
            base = 194;
            break;
         case 105:
            base = 49;
            break;
         case 106:
            base = 120;
            break;
         case 107:
            base = 153;
            break;
         case 108:
            base = 39;
            break;
         case 109:
            base = 167;
            break;
         case 110:
            base = 158;
            break;
         case 111:
            base = 202;
            break;
         case 112:
            base = 85;
            break;
         case 113:
            base = 165;
            break;
         case 114:
            base = 56;
            break;
         case 115:
            base = 132;
            break;
         case 116:
            base = 31;
            break;
         case 117:
            base = 67;
            break;
         case 118:
            base = 209;
            break;
         case 119:
            base = 8;
            break;
         case 120:
            base = 76;
            break;
         case 121:
            base = 248;
            break;
         case 122:
            base = 100;
            break;
         case 123:
            base = 42;
            break;
         case 124:
            base = 145;
            break;
         case 125:
            base = 118;
            break;
         case 126:
            base = 130;
            break;
         case 127:
            base = 241;
            break;
         case 128:
            base = 174;
            break;
         case 129:
            base = 226;
            break;
         case 130:
            base = 34;
            break;
         case 131:
            base = 6;
            break;
         case 132:
            base = 154;
            break;
         case 133:
            base = 222;
            break;
         case 134:
            base = 124;
            break;
         case 135:
            base = 149;
            break;
         case 136:
            base = 33;
            break;
         case 137:
            base = 184;
            break;
         case 138:
            base = 219;
            break;
         case 139:
            base = 161;
            break;
         case 140:
            base = 247;
            break;
         case 141:
            base = 74;
            break;
         case 142:
            base = 173;
            break;
         case 143:
            base = 231;
            break;
         case 144:
            base = 94;
            break;
         case 145:
            base = 65;
            break;
         case 146:
            base = 223;
            break;
         case 147:
            base = 43;
            break;
         case 148:
            base = 146;
            break;
         case 149:
            base = 217;
            break;
         case 150:
            base = 195;
            break;
         case 151:
            base = 133;
            break;
         case 152:
            base = 51;
            break;
         case 153:
            base = 60;
            break;
         case 154:
            base = 25;
            break;
         case 155:
            base = 218;
            break;
         case 156:
            base = 143;
            break;
         case 157:
            base = 230;
            break;
         case 158:
            base = 26;
            break;
         case 159:
            base = 112;
            break;
         case 160:
            base = 10;
            break;
         case 161:
            base = 41;
            break;
         case 162:
            base = 125;
            break;
         case 163:
            base = 206;
            break;
         case 164:
            base = 111;
            break;
         case 165:
            base = 46;
            break;
         case 166:
            base = 50;
            break;
         case 167:
            base = 166;
            break;
         case 168:
            base = 93;
            break;
         case 169:
            base = 138;
            break;
         case 170:
            base = 47;
            break;
         case 171:
            base = 32;
            break;
         case 172:
            base = 252;
            break;
         case 173:
            base = 28;
            break;
         case 174:
            base = 134;
            break;
         case 175:
            base = 117;
            break;
         case 176:
            base = 83;
            break;
         case 177:
            base = 20;
            break;
         case 178:
            base = 75;
            break;
         case 179:
            base = 237;
            break;
         case 180:
            base = 220;
            break;
         case 181:
            base = 105;
            break;
         case 182:
            base = 245;
            break;
         case 183:
            base = 72;
            break;
         case 184:
            base = 254;
            break;
         case 185:
            base = 151;
            break;
         case 186:
            base = 79;
            break;
         case 187:
            base = 3;
            break;
         case 188:
            base = 91;
            break;
         case 189:
            base = 116;
            break;
         case 190:
            base = 183;
            break;
         case 191:
            base = 214;
            break;
         case 192:
            base = 101;
            break;
         case 193:
            base = 221;
            break;
         case 194:
            base = 242;
            break;
         case 195:
            base = 77;
            break;
         case 196:
            base = 234;
            break;
         case 197:
            base = 11;
            break;
         case 198:
            base = 38;
            break;
         case 199:
            base = 179;
            break;
         case 200:
            base = 177;
            break;
         case 201:
            base = 191;
            break;
         case 202:
            base = 48;
            break;
         case 203:
            base = 88;
            break;
         case 204:
            base = 196;
            break;
         case 205:
            base = 52;
            break;
         case 206:
            base = 107;
            break;
         case 207:
            base = 238;
            break;
         case 208:
            base = 122;
            break;
         case 209:
            base = 172;
            break;
         case 210:
            base = 137;
            break;
         case 211:
            base = 168;
            break;
         case 212:
            base = 61;
            break;
         case 213:
            base = 232;
            break;
         case 214:
            base = 175;
            break;
         case 215:
            base = 205;
            break;
         case 216:
            base = 170;
            break;
         case 217:
            base = 199;
            break;
         case 218:
            base = 152;
            break;
         case 219:
            base = 21;
            break;
         case 220:
            base = 57;
            break;
         case 221:
            base = 113;
            break;
         case 222:
            base = 141;
            break;
         case 223:
            base = 235;
            break;
         case 224:
            base = 131;
            break;
         case 225:
            base = 142;
            break;
         case 226:
            base = 255;
            break;
         case 227:
            base = 150;
            break;
         case 228:
            base = 189;
            break;
         case 229:
            base = 13;
            break;
         case 230:
            base = 73;
            break;
         case 231:
            base = 178;
            break;
         case 232:
            base = 14;
            break;
         case 233:
            base = 185;
            break;
         case 234:
            base = 229;
            break;
         case 235:
            base = 108;
            break;
         case 236:
            base = 2;
            break;
         case 237:
            base = 197;
            break;
         case 238:
            base = 246;
            break;
         case 239:
            base = 240;
            break;
         case 240:
            base = 104;
            break;
         case 241:
            base = 162;
            break;
         case 242:
            base = 97;
            break;
         case 243:
            base = 126;
            break;
         case 244:
            base = 103;
            break;
         case 245:
            base = 59;
            break;
         case 246:
            base = 228;
            break;
         case 247:
            base = 215;
            break;
         case 248:
            base = 160;
            break;
         case 249:
            base = 253;
            break;
         case 250:
            base = 163;
            break;
         case 251:
            base = 90;
            break;
         case 252:
            base = 159;
            break;
         case 253:
            base = 207;
            break;
         case 254:
            base = 16;
            break;
         default:
            base = 211;
            break;
         }

         // Even-position key: the seed's low byte minus base, wrapped into 0..255. Example: low
         // byte 10 and base 30 give -20, which becomes 236; the & 0xff also handles negative
         // seeds.
         int evenKey = (seed & 0xff) - base;
         if(evenKey < 0) {
            evenKey += 256;
         }

         // Odd-position key is taken the same way from the seed's second byte; for seed 0x1234 it
         // starts from 0x12 = 18, while the even key starts from 0x34 = 52.
         int oddKey = ((seed & 0xffff) >>> 8) - base;
         if(oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions alternate keys. After each character, its key is rotated right
         // by 3 within 8 bits and XORed with the decoded character, so decoding must run left to
         // right. Example: key 1 rotates to 32 before that XOR. The first character, which chose
         // base, is decoded too.
         for(int i = 0; i < chars.length; i++) {
            if(i % 2 == 0) {
               chars[i] = (char)(chars[i] ^ evenKey);
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
            } else {
               chars[i] = (char)(chars[i] ^ oddKey);
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
            }
         }

         // Interned and cached so repeated calls return the same instance.
         decryptedStrings[index] = new String(chars).intern();
      }

      return decryptedStrings[index];
   }
}
