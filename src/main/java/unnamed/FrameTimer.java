/*
 * Turns real time between update calls into whole fixed-rate ticks plus a fractional remainder.
 * Each call scales elapsed seconds by smoothedRate, timeScale and rate, and adds the result to
 * accumulator. It then splits accumulator into ticks and fraction; smoothedRate tracks
 * GameClient's clock against System.nanoTime.
 */
package unnamed;

public class FrameTimer {
	float rate;

	private double lastSeconds;
	public int ticks;
	public float fraction;

	public static float timeScale = 1.0f;
	public float accumulator;
	private long lastFrameTime;

	private long lastSampleTime;
	private long elapsedMillis;
	private double smoothedRate = 1.0;

	public FrameTimer(float fPS) {
		rate = fPS;
		lastFrameTime = GameClient.getSystemTime();
		lastSampleTime = System.nanoTime() / 1000000L;
	}

	public void update() {
		long elapsedTime = GameClient.getSystemTime();
		long deltaTime = elapsedTime - lastFrameTime;
		long currentTime = System.nanoTime() / 1000000L;
		double nanoSeconds = (double) currentTime / 1000.0;
		// a gap of more than a second, or a negative one, only resets the reference time
		if (deltaTime <= 1000 && deltaTime >= 0) {
			elapsedMillis += deltaTime;
			if (elapsedMillis > 1000L) {
				// Ratio of game-clock to nanoTime milliseconds over the window; 1010 over 1000
				// gives 1.01, which moves smoothedRate from 1.0 to 1.002.
				double delta = (double) elapsedMillis / (double) ((currentTime) - lastSampleTime);
				smoothedRate += ((delta - smoothedRate) * 0.2f);
				lastSampleTime = currentTime;
				elapsedMillis = 0L;
			}
			if (elapsedMillis < 0L) {
				lastSampleTime = currentTime;
			}
		} else {
			lastSeconds = nanoSeconds;
		}
		lastFrameTime = elapsedTime;
		double dTime = (nanoSeconds - lastSeconds) * smoothedRate;
		lastSeconds = nanoSeconds;
		dTime = MathUtil.clamp(dTime, 0.0, 1.0);

		this.accumulator = (float) (accumulator + (dTime * timeScale * rate));

		ticks = (int) accumulator;
		accumulator = (accumulator - ticks);
		// The cap applies after the remainder is taken, so ticks above 10 are dropped, not
		// carried.
		if (ticks > 10) ticks = (10);
		fraction = (accumulator);

	}

}
