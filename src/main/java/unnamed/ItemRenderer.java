package unnamed;

public class ItemRenderer extends AbstractComponent {

  private final Minecraft game;

  /**
* Constructor for item renderer.
* 
* @param game
* The game instance
*/
  public ItemRenderer(Minecraft game) {
    super(game.renderManager);
    this.game = game;
  }

}
