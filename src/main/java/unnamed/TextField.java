/*
 * Wraps a GuiTextField built with the game client's font renderer and passes each call straight
 * through, so callers never touch that class directly.
 */
package unnamed;

public class TextField {
    private final GuiTextField renderer;
    

    public TextField(int id, int x, int y, int width, int height) {
        // The client's font renderer is read only once, here at construction.
        renderer = new GuiTextField(id, GameClient.getInstance().fontRenderer, x, y, width, height);
    }
    
    public String getText() {
        return renderer.getText();
    }
    
    public void updateCursorCounter() {
        renderer.updateCursorCounter();
    }
    
    public void setFocused(boolean focused) {
        renderer.setFocused(focused);
    }
    
    public void setText(String text) {
        renderer.setText(text);
    }
    
    public void insertChar(char character, int key) {
        // Each key press goes through the renderer's typed-key handler, with the key code passed
        // alongside the character.
        renderer.textboxKeyTyped(character, key);
    }
    
    public boolean isFocused() {
        return renderer.isFocused();
    }
    
    public void mouseClicked(int mouseX, int mouseY, int mouseButton) {
        renderer.mouseClicked(mouseX, mouseY, mouseButton);
    }
    
    public void drawTextBox() {
        renderer.drawTextBox();
    }
    
    public void setMaxLength(int length) {
        renderer.setMaxStringLength(length);
    }
    
    public void setCanLoseFocus(boolean canLoseFocus) {
        renderer.setCanLoseFocus(canLoseFocus);
    }
}
