package unnamed;

public interface Provider
{
    GameContext.Handle getSource();
}
