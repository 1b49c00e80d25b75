/*
 * Searches a block path from the player to a destination over a box of nodes centred on the player
 * and just large enough to hold the destination. findPath fills the grid and marks every non-air
 * cell locked, then fixes start and goal, since computeAllCosts measures each node against both
 * before expandOpenSet runs. The search polls a priority queue, opening unlocked neighbours and
 * recording parents, and stops at the goal or when the queue empties. All working state is static
 * and rebuilt on each call.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;

public class PathFinder2
{
    private static final GameClient client = GameClient.getInstance();
    private static int sizeX;
    private static int sizeY;
    private static int sizeZ;
    private static int openedCount;
    private static boolean goalReached;

    private static PathNode[][][] grid;
    private static PathNode start;
    private static PathNode goal;
    private static PathNode current;
    private static PriorityQueue<PathNode> openSet;
    private static List<PathNode> path;

    /**
     * Returns the number of opened nodes and the nodes strictly between start and goal in walking
     * order; the list stays empty when the goal is never reached.
     */
    public static PathResult findPath(BlockPos destCoord)
    {
        // 0// create a new grid and opensSet based on player-position
        // current position
        int playerX;
        int playerY;
        int playerZ;

        // Offsets are the floored player block minus destination. They are used below to place the
        // goal relative to the grid centre.
        playerX = (int) Math.floor(client.player.posX) - destCoord.getX();
        playerY = (int) Math.floor(client.player.posY) - destCoord.getY();
        playerZ = (int) Math.floor(client.player.posZ) - destCoord.getZ();

        // map-size
        sizeX = Math.abs(playerX) * 2 + 3;
        sizeY = Math.abs(playerY) * 2 + 3;
        sizeZ = Math.abs(playerZ) * 2 + 3;
        // flags and counters
        goalReached = false;
        openedCount = 0;
        grid = new PathNode[sizeX][sizeY][sizeZ];
        // Reverses PathNode's natural ordering, so poll hands out the node ranking highest under
        // PathNode's own compareTo; the capacity only presizes the heap.
        openSet = new PriorityQueue<>(sizeX * sizeY * sizeZ + 69, Comparator.reverseOrder());
        path = new ArrayList<>();

        // create the grid
        int xC = 0;
        int yC = 0;
        int zC = 0;
        loop:
        do
        {
            // Each node pairs its world position, offset from the player's block so the grid
            // centre lands on the player, with its own grid indices; x advances fastest, then z,
            // then y.
            PathNode newNode = new PathNode(new BlockPos(client.player).add(xC - sizeX / 2, yC - sizeY / 2, zC - sizeZ / 2), new BlockPos(xC, yC, zC));
            // add node
            boolean block = client.world.getBlockState(newNode.getFirst()).getBlock() != Blocks.AIR;
            newNode.setLocked(block);
            grid[xC][yC][zC] = newNode;
            // advance the grid indices
            xC++;
            if (xC == sizeX)
            {
                xC = 0;
                zC++;
                if (zC == sizeZ)
                {
                    zC = 0;
                    yC++;
                    if (yC == sizeY)
                    {
                        break loop;
                    }

                }
            }
        }
        while (true);
        start = grid[sizeX / 2][sizeY / 2][sizeZ / 2];
        current = start;
        // sizeX/2 is |dx|+1, so the goal index |dx|+1-dx stays inside the grid: a player 5 blocks
        // east of the destination gives sizeX 13, centre 6 and goal index 1.
        goal = grid[sizeX / 2 - playerX][sizeY / 2 - playerY][sizeZ / 2 - playerZ];

        // 2// determines the exact cost for all nodes
        computeAllCosts();

        // 3// expand open set
        expandOpenSet();

        // 4//
        // return path
        Collections.reverse(path);
        return new PathResult(openedCount, path);
    }

    private static void expandOpenSet()
    {
        do
        {
            if (current != null)
            {
                BlockPos pos = current.getSecond();
                int nX = pos.getX();
                int nY = pos.getY();
                int nZ = pos.getZ();

                // open the neighbours along each axis
                if (nX + 1 < sizeX)
                {
                    openNode(grid[nX+1][nY][nZ]);
                }
                if (nY + 1 < sizeY)
                {
                    openNode(grid[nX][nY+1][nZ]);
                }
                if (nZ + 1 < sizeZ)
                {
                    openNode(grid[nX][nY][nZ+1]);
                }
                // Upper neighbours need an index below the size; lower ones need the new index to
                // be at least 1.
                if (nX - 1 > 0)
                {
                    openNode(grid[nX-1][nY][nZ]);
                }
                if (nY - 1 > 0)
                {
                    openNode(grid[nX][nY-1][nZ]);
                }
                if (nZ - 1 > 0)
                {
                    openNode(grid[nX][nY][nZ-1]);
                }
                // The goal test runs only after the neighbours are opened, and tracePath follows
                // the parent chain that openNode set.
                boolean check2 = current.getFirst().equals(goal.getFirst());
                if (check2)
                {
                    goalReached = true;
                    tracePath();
                    break;
                }
                current = openSet.poll();
            }
            else
            {
                break;
            }
        } while (true);
    }

    private static void tracePath()
    {
        PathNode prev = goal;
        // trace
        while (prev != start)
        {
            // Walks parents from the goal, so the goal itself is never added and start is excluded
            // too; the list ends nearest the start, hence the reverse in findPath.
            prev = prev.getParent();
            if (prev != start)
            {
                prev.setHidden(true);
                path.add(prev);
            }
            else
            {
                break;
            }
        }
    }

    private static void openNode(PathNode node)
    {
        // Skipping active nodes means a node's parent is set only the first time it is opened,
        // from whichever node was current then.
        if (node.isActive()) return;
        if (node.isEnabled()) return;
        if (node.isLocked()) return;
        openedCount++;
        node.setActive(true);
        openSet.add(node);
        node.setParent(current);
    }

    private static void computeAllCosts()
    {
        // Wraps each array level in a list to visit every node once; start and goal must already
        // be set.
        Arrays.asList(grid).forEach(arrX -> Arrays.asList(arrX).forEach(arrY -> Arrays.asList(arrY).forEach(PathFinder2::computeNodeCost)));
    }

    private static void computeNodeCost(PathNode node)
    {
        int newX = Math.abs(node.getFirst().getX() - start.getFirst().getX());
        int newY = Math.abs(node.getFirst().getY() - start.getFirst().getY());
        int newZ = Math.abs(node.getFirst().getZ() - start.getFirst().getZ());
        node.setPriority(newX + newY + newZ);

        newX = Math.abs(node.getFirst().getX() - goal.getFirst().getX());
        newY = Math.abs(node.getFirst().getY() - goal.getFirst().getY());
        newZ = Math.abs(node.getFirst().getZ() - goal.getFirst().getZ());
        // check for support
        boolean passable;
        int penalty = 0;
        // A collision at the node's position gives penalty 2 on the first pass; otherwise the
        // penalty stays 0.
        for (int i = 1; i < 10; i++)
        {
            if (GroundUtil.hasCollisionAt(node.getFirst()))
            {
                penalty = i * 2;
                break;
            }
        }
        passable = GroundUtil.isPassable(node.getFirst());
        if (!passable)
        {
            // A blocked node scores far above any distance that fits in the grid.
            penalty += 10000;
        }
        node.setDepth(newX + newY + newZ + penalty);

        // A passable node 3 blocks from start and 4 from goal with no collision gets priority 3,
        // depth 4 and index 7.
        node.setIndex(node.getPriority() + node.getDepth());
    }
}
