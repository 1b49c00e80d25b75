package unnamed;

public class Widget {

    protected static final ResourceLocation key;
    private WidgetState state;

    public Widget(int x, int y, int width, String text) {
        state = new WidgetState(this, x, y, width, text);
    }

    public Widget(int x, int y, int width, int height, int padding, String text) {
        state = new WidgetState(this, x, y, width, text, height, padding);
    }

    public Button getState() {
        return state;
    }

    public int getWidth() {
        return state.getWidth();
    }

    public boolean isEnabled() {
        return state.isEnabled();
    }

    public void setEnabled(boolean enabled) {
        state.setEnabled(enabled);
    }

    public void setText(String text) {
        state.setText(text);
    }

    public int getHeight() {
        return state.getHeight();
    }

    public int getPadding() {
        return state.getPadding();
    }

    public int getMargin() {
        return state.getMargin();
    }

    public void setBounds(int x, int y) {
        state.setBounds(GameClient.getInstance(), x, y);
    }

    public void onPosition(int x, int y) {
    }

    public void onDimension(int width, int height) {
    }

    public void setPadding(int x, int y, int left, int top, int right, int bottom) {
        state.setPadding(x, y, left, top, right, bottom);
    }

    public void onPadding(int left, int top) {
    }

    public int getColor(boolean hovered) {
        return state.getColor(hovered);
    }

    static {
        // Decodes the obfuscated string constant
        char[] chars = "".toCharArray();
        int index = 0;
        if (index < chars.length)
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 69;
                    break;
                case 1:
                    mask = 58;
                    break;
                case 2:
                    mask = 121;
                    break;
                case 3:
                    mask = 46;
                    break;
                case 4:
                    mask = 90;
                    break;
                case 5:
                    mask = 36;
                    break;
                default:
                    mask = 19;
            }
            chars[index] = (char) (chars[index] ^ (83 ^ mask));
            index++;
        } while (index < chars.length);
        key = new ResourceLocation(new String(chars).intern());
    }
}
