/*
 * Task that walks a mob toward the nearest door entry of its nearest village, skipping entries
 * visited recently. shouldExecute picks the candidate and builds a path, falling back to a random
 * position toward it; startExecuting hands that path to the navigator; resetTask records the
 * candidate in the history when the path finished or the mob came within 4 blocks. Most branches
 * depend on Task.isNotInitialized().
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.Iterator;
import java.util.List;

public class TargetSelectorTask extends Task {
	private Mob entity;
	private double range;
	private PathNavigation2 target;
	private Cursor2 selected;
	private boolean enabled;
	private List<Cursor2> history = Lists.newArrayList();
	private static final String errorMessage = "";

	public TargetSelectorTask(Mob mob, double range, boolean enabled) {
		this.entity = mob;
		this.range = range;
		this.enabled = enabled;
		this.setMutexBits(1);
		// shouldExecute casts the navigator to RayTracer, so any other navigator is rejected here.
		if (!(mob.getNavigator() instanceof RayTracer)) {
			throw new IllegalArgumentException(errorMessage);
		}
	}

	@Override
	public boolean shouldExecute() {
		boolean notInitialized = Task.isNotInitialized();
		this.trimHistory();
		// With enabled set, the task does not start during daytime.
		if (notInitialized && this.enabled && this.entity.world.isDaytime()) {
			return false;
		}

		Village village = this.entity.world.getVillageCollection().getNearestVillage(new BlockPos(this.entity), 0);
		if (notInitialized) {
			if (village == null) {
				return false;
			}

			this.selected = this.findBestCandidate(village);
		}

		if (notInitialized && this.selected == null) {
			return false;
		}

		RayTracer navigator = (RayTracer) this.entity.getNavigator();
		// The isLocked() value is put back through setSnap after each path query.
		boolean state = navigator.isLocked();
		navigator.setSnap(false);
		this.target = navigator.getPathToPos(this.selected.getPosition());
		navigator.setSnap(state);
		if (notInitialized && this.target != null) {
			return true;
		}

		// Used when no direct path was found: a random position generated toward the candidate's
		// coordinates.
		Vec3 destination = Navigator2.randomPositionTowards(this.entity, 10, 7, new Vec3(this.selected.getPosition().getX(), this.selected.getPosition().getY(), this.selected.getPosition().getZ()));
		if (notInitialized) {
			if (destination == null) {
				return false;
			}

			navigator.setSnap(false);
			this.target = this.entity.getNavigator().getPathTo(destination.x, destination.y, destination.z);
			navigator.setSnap(state);
		}

		return this.target != null;
	}

	@Override
	public boolean continueExecuting() {
		boolean notInitialized = Task.isNotInitialized();
		if (notInitialized && this.entity.getNavigator().isPathDone()) {
			return false;
		} else {
			// Example: width 0.6 gives reach 4.6 and limit 21.16, so execution continues while
			// squared distance exceeds 21.16.
			float reach = this.entity.width + 4.0F;
			double distance = this.entity.getDistanceSq(this.selected.getPosition());
			double limit = (double) (reach * reach);
			return notInitialized ? distance > limit : distance != limit;
		}
	}

	@Override
	public void startExecuting() {
		this.entity.getNavigator().setPath(this.target, this.range);
	}

	@Override
	public void resetTask() {
		boolean initialized = Task.isInitialized();
		boolean noPath = this.entity.getNavigator().isPathDone();
		if (initialized) {
			return;
		}

		// 16 is 4 blocks squared; recording the candidate makes findBestCandidate skip it next
		// time.
		if (noPath || this.entity.getDistanceSq(this.selected.getPosition()) < 16.0D) {
			this.history.add(this.selected);
		}
	}

	// nearest candidate that is not in the recent history
	private Cursor2 findBestCandidate(Village village) {
		boolean notInitialized = Task.isNotInitialized();
		int bestDistance = Integer.MAX_VALUE;
		Cursor2 best = null;
		Iterator iterator = village.getDoorInfos().iterator();

		while (iterator.hasNext()) {
			Cursor2 candidate = (Cursor2) iterator.next();
			if (!notInitialized) {
				return candidate;
			}

			int distance = candidate.distanceSq(MathUtil.floor(this.entity.posX), MathUtil.floor(this.entity.posY), MathUtil.floor(this.entity.posZ));
			// Strict less-than keeps the first of equally near candidates; null results when there
			// are no doors or all are in history.
			if (distance < bestDistance && !this.isDuplicate(candidate)) {
				bestDistance = distance;
				best = candidate;
			}
		}

		return best;
	}

	private boolean isDuplicate(Cursor2 cursor) {
		boolean notInitialized = Task.isNotInitialized();
		Iterator iterator = this.history.iterator();

		while (iterator.hasNext()) {
			Cursor2 visited = (Cursor2) iterator.next();
			// Entries match by position, not by object identity.
			boolean equal = cursor.getPosition().equals(visited.getPosition());
			if (!notInitialized) {
				return equal;
			}

			if (equal) {
				return true;
			}
		}

		return false;
	}

	private void trimHistory() {
		boolean notInitialized = Task.isNotInitialized();
		// Only the oldest entry is removed per call, so the history shrinks gradually when it
		// holds more than 15.
		if (notInitialized && this.history.size() > 15) {
			this.history.remove(0);
		}

	}
}
