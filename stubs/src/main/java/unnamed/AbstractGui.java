// Stand-in for the game engine's container screen: a screen over a container menu that draws its slots' frame, their stacks, the tooltip of the one under the cursor and
// routes mouse clicks to the slot under the cursor, with the stack the cursor carries.
package unnamed;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

public abstract class AbstractGui extends BaseScreen {
    /** The menu whose slots this screen shows. */
    public AbstractContainerMenu inventorySlots;
    public int xSize = 176;
    public int ySize = 166;
    public int guiLeft;
    public int guiTop;
    public boolean allowUserInput;
    /** The stack the cursor carries, or null. */
    protected ItemStack heldStack;
    /** The sheet with the inventory's frame and the potion effect icons. */
    public static final ResourceLocation ICON_TEXTURE = new ResourceLocation("ICON_TEXTURE");
    protected ItemRenderModel itemRenderer;

    public AbstractGui(AbstractContainerMenu inventorySlots) {
        this.inventorySlots = inventorySlots;
    }

    @Override
    public void initGui() {
        super.initGui();
        this.itemRenderer = this.mc.getRenderItem();
        this.guiLeft = (this.width - this.xSize) / 2;
        this.guiTop = (this.height - this.ySize) / 2;
    }

    @Override
    public void drawScreen(int mouseX, int mouseY, float partialTicks) {
        this.drawDefaultBackground();
        this.drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
        super.drawScreen(mouseX, mouseY, partialTicks);
        GlStateManager.pushMatrix();
        GlStateManager.translate((float) this.guiLeft, (float) this.guiTop, 0.0F);
        for (Slot slot : this.inventorySlots.inventorySlots) {
            if (slot.isEnabled() && slot.getStack() != null) {
                this.itemRenderer.renderItemIntoGui(slot.getStack(), slot.xPos, slot.yPos);
                this.itemRenderer.renderItemOverlays(this.fontRenderer, slot.getStack(), slot.xPos, slot.yPos);
            }
        }
        Slot hovered = this.getSlotAt(mouseX, mouseY);
        if (hovered != null) {
            drawRect(hovered.xPos, hovered.yPos, hovered.xPos + 16, hovered.yPos + 16, 0x80FFFFFF);
        }
        this.drawGuiContainerForegroundLayer(mouseX, mouseY);
        GlStateManager.popMatrix();
        if (this.heldStack != null) {
            this.itemRenderer.renderItemIntoGui(this.heldStack, mouseX - 8, mouseY - 8);
        } else if (hovered != null && hovered.getStack() != null) {
            this.renderToolTip(hovered.getStack(), mouseX, mouseY);
        }
    }

    protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY) {
    }

    protected abstract void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY);

    /** The enabled slot whose 16x16 square (framed by one pixel) holds the point, or null. */
    public Slot getSlotAt(int mouseX, int mouseY) {
        for (Slot slot : this.inventorySlots.inventorySlots) {
            int x = mouseX - this.guiLeft;
            int y = mouseY - this.guiTop;
            if (slot.isEnabled() && x >= slot.xPos - 1 && x < slot.xPos + 17 && y >= slot.yPos - 1 && y < slot.yPos + 17) {
                return slot;
            }
        }
        return null;
    }

    @Override
    protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException {
        super.mouseClicked(mouseX, mouseY, mouseButton);
        Slot slot = this.getSlotAt(mouseX, mouseY);
        if (slot != null) {
            this.handleMouseClick(slot, mouseButton, Keyboard.isCreated() && (Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)));
        }
    }

    /**
     * A click on a slot: with shift the menu moves the slot's stack across; a left click takes the slot's stack,
     * puts the carried one down, adds it onto the same item or swaps the two; a right click takes half or puts one down.
     */
    protected void handleMouseClick(Slot slot, int mouseButton, boolean shift) {
        EntityPlayer player = this.mc == null ? null : this.mc.player;
        if (shift) {
            if (this.heldStack == null && slot.canTakeStack(player)) {
                this.inventorySlots.getStackInSlot(player, slot.slotNumber);
                this.inventorySlots.detectAndSendChanges();
            }
            return;
        }
        ItemStack inSlot = slot.getStack();
        if (this.heldStack == null) {
            if (inSlot != null && slot.canTakeStack(player)) {
                this.heldStack = slot.decrStackSize(mouseButton == 1 ? (inSlot.stackSize + 1) / 2 : inSlot.stackSize);
                if (inSlot.stackSize <= 0) {
                    slot.putStack(null);
                }
                slot.onTake(player, this.heldStack);
            }
        } else if (slot.mayPlace(this.heldStack)) {
            int limit = Math.min(slot.getSlotStackLimit(), this.heldStack.getMaxStackSize());
            if (inSlot == null) {
                int count = mouseButton == 1 ? 1 : Math.min(this.heldStack.stackSize, limit);
                slot.putStack(this.heldStack.splitStack(count));
            } else if (ItemStack.canMerge(inSlot, this.heldStack)) {
                int count = Math.min(mouseButton == 1 ? 1 : this.heldStack.stackSize, limit - inSlot.stackSize);
                if (count > 0) {
                    inSlot.stackSize += count;
                    this.heldStack.stackSize -= count;
                    slot.onSlotChanged();
                }
            } else if (this.heldStack.stackSize <= limit) {
                slot.putStack(this.heldStack);
                this.heldStack = inSlot;
            }
            if (this.heldStack != null && this.heldStack.stackSize <= 0) {
                this.heldStack = null;
            }
        }
        this.inventorySlots.detectAndSendChanges();
    }

    /** Whether the point lies in the rectangle given relative to the screen's frame. */
    protected boolean isPointInRegion(int left, int top, int width, int height, int pointX, int pointY) {
        pointX -= this.guiLeft;
        pointY -= this.guiTop;
        return pointX >= left - 1 && pointX < left + width + 1 && pointY >= top - 1 && pointY < top + height + 1;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /** Each tick the menu is asked whether the player may still use it (its block there and within reach): the screen closes when not. */
    @Override
    public void updateScreen() {
        super.updateScreen();
        if (this.mc.player != null && !this.inventorySlots.canInteractWith(this.mc.player)) {
            this.mc.displayGuiScreen(null);
        }
    }

    /** The inventory key closes the screen, as Escape does. */
    @Override
    protected void keyTyped(char typedChar, int keyCode) throws IOException {
        if (keyCode == this.mc.settings.keyInventory.getKeyCode()) {
            this.mc.displayGuiScreen(null);
        } else {
            super.keyTyped(typedChar, keyCode);
        }
    }

    /** The carried stack goes back into the player's inventory and the menu is told it closed. */
    @Override
    public void dispose() {
        if (this.mc != null && this.mc.player != null) {
            if (this.heldStack != null) {
                this.mc.player.inventory.addItemStackToInventory(this.heldStack);
                this.heldStack = null;
            }
            this.inventorySlots.onContainerClosed(this.mc.player);
        }
    }
}
