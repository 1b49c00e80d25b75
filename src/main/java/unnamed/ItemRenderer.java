package unnamed;

public class ItemRenderer extends GenericEntityRenderer {

  private final GameClient game;

  /**
* Constructor for item renderer.
* 
* @param game
* The game instance
*/
  public ItemRenderer(GameClient game) {
    super(game.renderManager);
    this.game = game;
  }

}
