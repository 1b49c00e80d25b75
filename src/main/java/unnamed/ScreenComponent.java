/*
 * Holds the size, visibility, position, velocity and scroll offset shared by screen components,
 * with plain setters for them. Drawing and key handling are left to subclasses. A class-wide key
 * string is kept in a static field, and a default is given when the class initializes if none is
 * set.
 */
package unnamed;

public abstract class ScreenComponent {

  public int width;

  public int height;

  protected boolean visible;

  protected double posX;

  protected double posY;

  protected double velocityX;

  protected double velocityY;

  protected double scrollOffset;

  private static String key;

  /**
   * Sets both coordinates in one call, whereas setPosX and setPosY each change only one.
   */
  protected void setPosition(final double x, final double y) {
    this.posX = x;
    this.posY = y;
  }

  public abstract void drawRect(final double x, final double y, final int first, final int second);

  public abstract void drawHLine(final int first, final int second, final int third);

  public abstract void drawVLine(final int first, final int second, final int third);

  public abstract void keyTyped(final char typedChar, final int keyCode);

  /**
   * The default preferred height is 20, and subclasses may override it.
   */
  public int getPreferredHeight() {
    return 20;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public void setHeight(int height) {
    this.height = height;
  }

  public void setVisible(boolean visible) {
    this.visible = visible;
  }

  public void setPosX(final double x) {
    this.posX = x;
  }

  public void setPosY(final double y) {
    this.posY = y;
  }

  public void setVelocityX(final double vx) {
    this.velocityX = vx;
  }

  public void setVelocityY(final double vy) {
    this.velocityY = vy;
  }

  public static void setKey(final String key) {
    ScreenComponent.key = key;
  }

  public static String getKey() {
    return key;
  }

  static {
    // Runs once at class initialization. setKey can replace the value afterwards.
    if (getKey() == null) {
      setKey("rdZhac");
    }
  }

}
