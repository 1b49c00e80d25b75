/*
 * Command that resets the client timer's time scale to 1.0 and passes args[1], parsed as a double,
 * to CameraOffset.updateMovement.
 */
package unnamed;

	public class SensitivityCommand extends Command2 {

		public SensitivityCommand(String name, String... aliases) {
			super(name, aliases);
		}

		@Override
		public void execute(String[] args, String alias) {
			// A missing or non-numeric args[1] throws after the time scale is already reset, and
			// the exception is swallowed.
			try {
				GameClient.getInstance().timer.timeScale = 1.0f;
				CameraOffset.updateMovement(Double.parseDouble(args[1]));
			} catch (Exception e) {
			}
		}
	}
