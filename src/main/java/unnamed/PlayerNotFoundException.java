package unnamed;

/** Command exception for a player name or selector that matches no player. */
public class PlayerNotFoundException extends MessageException
{
	public PlayerNotFoundException()
	{
		this("");
	}

	public PlayerNotFoundException(String string, Object... objects)
	{
		super(string, objects);
	}
}
