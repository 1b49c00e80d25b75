package unnamed;

	public class SensitivityCommand extends OptionBase {

		public SensitivityCommand(String name, String... aliases) {
			super(name, aliases);
		}

		@Override
		public void execute(String[] args, String alias) {
			try {
				GameClient.getInstance().timer.speed = 1.0f;
				MotionHelper.strafeWithYaw(Double.parseDouble(args[1]));
			} catch (Exception e) {
			}
		}
	}
