package unnamed;

/**
 * Utility for checking the ground below the player.
 */
public final class GroundUtil {
	private static final GameClient game = GameClient.getInstance();

	/**
	 * Returns true if the player is within 0.5 blocks of the ground and the ground
	 * block below is a near-ground block, or if the ground block below is a ground
	 * block at any height.
	 */
	public static boolean isOnGround() {
		if (getHeightAboveGround() < 0.5
				&& game.world.getBlockState(findGroundBelowPlayer()).getBlock() == Blocks.NEAR_GROUND) {
			return true;
		}
		return game.world.getBlockState(findGroundBelowPlayer()).getBlock() == Blocks.GROUND;
	}

	public static double getHeightAboveGround() {
		return game.player.posY - findGroundBelowPlayer().getY() - 1;
	}

	/**
	 * Finds the first non-air block below the given bounding box, scanning
	 * downward until it hits a block that isn't air.
	 */
	public static BlockPos findSolidBelow(BoundingBox boundingBox) {
		while (boundingBox.minY > 0) {
			BlockPos currentBlock = new BlockPos(boundingBox);

			if (!isAirBlock(currentBlock)) {
				return currentBlock;
			}
			boundingBox = boundingBox.offset(0, -1, 0);
		}
		return BlockPos.ORIGIN; // failed to find a non-air block
	}

	public static BlockPos findGroundBelowPlayer() {
		BoundingBox boundingBox = game.player.getBoundingBox();

		while (boundingBox.minY > 0) {
			BlockPos currentBlock = new BlockPos(boundingBox);
			if (!isAirBlock(currentBlock)) {
				return currentBlock;
			}
			boundingBox = boundingBox.offset(0, -1, 0); // shift down
		}
		return BlockPos.ORIGIN; // failed to find non-air block
	}

	public static boolean isAirBlock(BlockPos pos) {
		return game.world.getBlockState(pos).getBlock() == Blocks.AIR;
	}

	/**
	 * Checks whether neither the block at the given position nor the block directly
	 * above it has collision.
	 */
	public static boolean isPassable(BlockPos pos) {
		boolean result;
		check: {
			if (!hasCollisionAt(pos)) {
				if (!hasCollisionAt(pos.add(0, 1, 0))) {
					result = true;
					break check;
				}
			}
			result = false;
		}

		return result;
	}

	/**
	 * Returns true if the block at the given position has collision bounds.
	 */
	public static boolean hasCollisionAt(BlockPos pos) {
		BlockState state = game.world.getBlockState(pos);
		return state.getBlock().getCollisionBox(game.world, pos, null) != null;
	}
}
