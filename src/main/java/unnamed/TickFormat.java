package unnamed;

/** Game ticks (20 a second) as a clock time, e.g. 1:05 for 1300 ticks. */
public final class TickFormat
{
	private TickFormat()
	{
	}

	public static String intToString(int ticks)
	{
		int seconds = ticks / 20;
		int minutes = seconds / 60;
		seconds %= 60;
		return seconds < 10 ? minutes + ":0" + seconds : minutes + ":" + seconds;
	}
}
