/*
 * Works out which blocks one extend or retract from origin moves and which it destroys. The
 * constructor fixes the push direction and head position, resolve fills toMove and toDestroy, and
 * the getters expose those lists afterward. canMoveBlock and isSideBlocked call each other
 * recursively, so each slime block pulls in its neighbours off the push axis. The contains check
 * on toMove stops positions being visited twice, and the moved set is capped at 12 positions.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class BlockPushResolver {

    private final World world;
    private final BlockPos origin;
    private final BlockPos headPos;
    private final Direction pushDirection;
    private final List<BlockPos> toMove = Lists.newArrayList();
    private final List<BlockPos> toDestroy = Lists.newArrayList();

    public BlockPushResolver(World World, BlockPos LocForPushing, Direction FacingDir, boolean Extending) {
        this.world = World;
        this.origin = LocForPushing;

        // Retracting pulls toward the origin, so the head is two steps along the facing; facing up
        // from (0,0,0) gives head (0,2,0) and push direction down.
        if (Extending) {
            pushDirection = FacingDir;
            headPos = LocForPushing.offset(FacingDir);
        } else {
            pushDirection = FacingDir.getOpposite();
            headPos = LocForPushing.offset(FacingDir, 2);
        }
    }

    /**
     * Both lists are cleared first, so each call starts fresh. A head that cannot be pushed
     * succeeds only when its mobility flag is 1, and then it is destroyed instead of moved.
     */
    public boolean resolve() {
        this.toMove.clear();
        this.toDestroy.clear();
        Block3 block = this.world.getBlockState(this.headPos).getBlock();
        boolean flag;

        if (!PushChecks.canPush(block, this.world, this.headPos, this.pushDirection, false)) {
            if (block.getMobilityFlag() != 1) {
                return false;
            }

            this.toDestroy.add(this.headPos);
            return true;
        } else {
            flag = this.canMoveBlock(this.headPos);
            if (!flag) {
                return false;
            } else {
                // Size is reread on each pass because isSideBlocked can append positions while
                // this loop runs; every listed slime block must have movable side neighbours.
                for (int j = 0; j < this.toMove.size(); ++j) {
                    BlockPos blockpos = this.toMove.get(j);

                    if (this.world.getBlockState(blockpos).getBlock() != Blocks.SLIME_BLOCK) continue;

                    if (!this.isSideBlocked(blockpos)) return false;
                }

                if (Neighbour49.getPendingCount() != 0) {
                    BlockStateContainer.setStrict(false);
                }
                return true;
            }
        }
    }

    /**
     * Returns true without adding anything for air, unpushable blocks, the origin or an already
     * listed position. Otherwise it appends the block, any chain behind it that a slime block
     * pulls along, and the line of blocks ahead of it.
     */
    private boolean canMoveBlock(BlockPos PosToMove) {
        Block3 block = this.world.getBlockState(PosToMove).getBlock();
        int movedCount = 1;
        if (block.getMaterial() == Material.AIR) {
            return true;
        } else if (!PushChecks.canPush(block, this.world, PosToMove, this.pushDirection, false)) {
            return true;
        } else if (PosToMove.equals(origin)) {
            return true;
        } else if (toMove.contains(PosToMove)) {
            return true;
        }

        // Counts this block plus those already listed against the cap: with 11 listed, j is 12 and
        // passes, but with 12 listed it fails.
        int j = movedCount + toMove.size();
        if (j > 12) return false;

        // Walks back against the push while the last block read is slime, so blocks behind a slime
        // chain come along; movedCount ends as the chain length, PosToMove included.
        while (block == Blocks.SLIME_BLOCK) {
            BlockPos blockpos = PosToMove.offset(pushDirection.getOpposite(), movedCount);
            block = this.world.getBlockState(blockpos).getBlock();

            if (block.getMaterial() == Material.AIR) {
                break;
            } else if (!PushChecks.canPush(block, this.world, blockpos, this.pushDirection, false)) {
                break;
            } else if (blockpos.equals(origin)) {
                break;
            }
            ++movedCount;
            j = movedCount + toMove.size();
            if (j > 12) {
                return false;
            }
        }
        // j now counts the blocks added to toMove below
        j = 0;
        // Adds the chain farthest-back first, leaving PosToMove last.
        for (int k = movedCount - 1; k >= 0; --k) {
            toMove.add(PosToMove.offset(pushDirection.getOpposite(), k));
            ++j;
        }
        int i1 = 1;
        while (true) {
            BlockPos blockpos1 = PosToMove.offset(pushDirection, i1);
            int k1 = toMove.indexOf(blockpos1);

            // The line ahead reached an already listed block, so the j entries just added are
            // moved in front of it, then every slime block up to that span's end is checked
            // sideways.
            if (k1 > -1) {
                this.reorderToMove(j, k1);
                int l1 = 0;
                while (true) {
                    if (l1 > k1 + j) {
                        return true;
                    }
                    BlockPos pos = toMove.get(l1);
                    if (this.world.getBlockState(pos).getBlock() == Blocks.SLIME_BLOCK && !this.isSideBlocked(pos)) {
                        return false;
                    }
                    ++l1;
                }
            } else {
                // Air ends the line with success; an unpushable block or the origin breaks out of
                // the loop to return false.
                block = this.world.getBlockState(blockpos1).getBlock();
                if (block.getMaterial() == Material.AIR)
                    return true;
                else if (!PushChecks.canPush(block, this.world, blockpos1, this.pushDirection, true))
                    break;
                else if (blockpos1.equals(origin))
                    break;

                int j1 = block.getMobilityFlag();

                // With mobility flag 1, the block ahead is destroyed rather than pushed, which
                // ends the line.
                if (j1 == 1) {
                    this.toDestroy.add(blockpos1);
                    return true;
                }

                if (this.toMove.size() >= 12) {
                    return false;
                }

                this.toMove.add(blockpos1);
                ++j;
                ++i1;
            }
        }

        return false;
    }

    /**
     * Moves the last length entries to index start and keeps the rest in order: [A,B,C,D,E] with
     * length 2 and start 1 becomes [A,D,E,B,C].
     */
    private void reorderToMove(int length, int start) {
        List<BlockPos> list = Lists.newArrayList();
        List<BlockPos> list1 = Lists.newArrayList();
        List<BlockPos> list2 = Lists.newArrayList();
        list.addAll(this.toMove.subList(0, start));
        list1.addAll(this.toMove.subList(this.toMove.size() - length, this.toMove.size()));
        list2.addAll(this.toMove.subList(start, this.toMove.size() - length));
        this.toMove.clear();
        this.toMove.addAll(list);
        this.toMove.addAll(list1);
        this.toMove.addAll(list2);
    }

    /**
     * Checks only the four neighbours off the push axis and returns false as soon as one cannot be
     * moved; toMove may grow along the way.
     */
    private boolean isSideBlocked(BlockPos fromPos) {
        for (Direction enumfacing : Direction.values()) {
            if (enumfacing.getAxis() != this.pushDirection.getAxis()) {
                if (!this.canMoveBlock(fromPos.offset(enumfacing))) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns the live list, which the next resolve call clears.
     */
    public List<BlockPos> getToMove() {
        return this.toMove;
    }

    public List<BlockPos> getToDestroy() {
        return this.toDestroy;
    }
}
