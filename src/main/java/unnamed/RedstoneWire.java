/*
 * Simulates a flowing liquid whose AGE value holds its level: 0 acts as a source, 1 to 7 count
 * steps away from one, and 8 or more marks liquid falling from above. updateTick first recomputes
 * the level from the horizontal neighbours and the block above, then pushes liquid down if the
 * block below can be entered, otherwise sideways toward the nearest drop chosen by findSourceSides
 * and the depth-limited searchPower. canConnectTo decides what stops the flow; shouldPowerNeighbor
 * and propagatePower decide what may be replaced and replace it. Most methods branch on whether
 * BlockPlanks.WoodType.flags() returns null, and the comments here follow the null path.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class RedstoneWire extends CropBlock2 {

   // Number of neighbouring blocks found at level 0 during the current tick.
   int zeroCount;

   protected RedstoneWire(Material material) {
      super(material);
   }

   /**
    * Replaces the block with the default state of the block getSeedFor returns for this material,
    * keeping AGE, with flag 2 and without scheduling another tick; updateTick uses it when the
    * level does not change.
    */
   private void applyState(World world, BlockPos pos, BlockState state) {
      world.setBlockState(pos, getSeedFor(this.material).getDefaultState().withProperty(AGE, state.getValue(AGE)), 2);
   }

   /**
    * Both stages read level, so the second stage spreads with the level just written by the first.
    */
   @Override
   public void updateTick(World world, BlockPos pos, BlockState state, Random random) {
      int[] flags = BlockPlanks.WoodType.flags();
      int level = state.getValue(AGE).intValue();
      int step = 1;

      // A step of 2 halves lava's reach: from a source its levels run 2, 4, 6, and the next value,
      // 8, is discarded.
      if(flags == null && this.material == Material.LAVA && !world.provider.isHot()) {
         step = 2;
      }

      int tickRate = this.getTickRate(world);

      flow: {
         int adjacent = level;
         if(flags == null) {
            // Sources keep their level and skip the neighbour scan.
            if(level <= 0) {
               this.applyState(world, pos, state);
               break flow;
            }

            // -100 means no neighbour seen yet; getWireStrength swaps any negative value for the
            // first real level, and if none is found the block is removed below.
            adjacent = -100;
         }

         // Must be reset before the scan, because getWireStrength increments it for each level-0
         // neighbour.
         this.zeroCount = 0;

         for(Direction direction : Direction.Plane.HORIZONTAL) {
            adjacent = this.getWireStrength(world, pos.offset(direction), adjacent);
            if(flags != null) {
               break flow;
            }
         }

         // Example: the lowest neighbour level is 2 and the step is 1, so this block becomes 3; a
         // lowest level of 7 gives 8, which becomes -1 and removes it.
         int newLevel = adjacent + step;
         if(newLevel >= 8 || adjacent < 0) {
            newLevel = -1;
         }

         // Liquid above turns this into falling liquid: above at 3 gives 11, while above at 9
         // stays 9.
         if(this.getAge(world, pos.up()) >= 0) {
            int above = this.getAge(world, pos.up());
            if(above >= 8) {
               newLevel = above;
            } else {
               newLevel = above + 8;
            }
         }

         // Two or more neighbouring sources over a solid or full block form a new source.
         if(this.zeroCount >= 2 && this.material == Material.WATER) {
            BlockState belowState = world.getBlockState(pos.down());
            if(belowState.getBlock().getMaterial().isSolid()) {
               newLevel = 0;
            } else if(belowState.getBlock().getMaterial() == this.material && belowState.getValue(AGE).intValue() == 0) {
               newLevel = 0;
            }
         }

         // Lava that is rising toward a higher level waits four times longer on three ticks out of
         // four (nextInt(4) != 0).
         if(this.material == Material.LAVA && level < 8 && newLevel < 8 && newLevel > level && random.nextInt(4) != 0) {
            tickRate *= 4;
         }

         if(newLevel == level) {
            this.applyState(world, pos, state);
         } else {
            // After a removal, level is -1, so the spreading stage returns at the level < 0 check.
            level = newLevel;
            if(newLevel < 0) {
               world.setBlockToAir(pos);
            } else {
               state = state.withProperty(AGE, Integer.valueOf(newLevel));
               world.setBlockState(pos, state, 2);
               world.scheduleUpdate(pos, this, tickRate);
               world.notifyNeighbors(pos, this);
            }
         }
      }

      BlockState below = world.getBlockState(pos.down());
      // True when the block below is neither this liquid nor lava and canConnectTo reports it as
      // open.
      boolean canFlowDown = this.shouldPowerNeighbor(world, pos.down(), below);

      if(flags == null) {
         if(canFlowDown) {
            // Lava flowing onto water turns the water into stone and stops spreading.
            if(this.material == Material.LAVA && world.getBlockState(pos.down()).getBlock().getMaterial() == Material.WATER) {
               world.setBlockState(pos.down(), Blocks.STONE.getDefaultState());
               this.spawnSmokeParticles(world, pos.down());
               return;
            }

            // Falling liquid keeps its level going down; other levels gain 8 so the block below is
            // marked as falling.
            if(level >= 8) {
               this.propagatePower(world, pos.down(), below, level);
               return;
            }

            this.propagatePower(world, pos.down(), below, level + 8);
            return;
         }

         if(level < 0) {
            return;
         }

         // A non-source spreads sideways only while resting on a block canConnectTo accepts;
         // sources always spread.
         if(level != 0 && !this.canConnectTo(world, pos.down(), below)) {
            return;
         }
      } else if(!canFlowDown) {
         return;
      }

      Set<Direction> sides = this.findSourceSides(world, pos);
      int sideLevel = level + step;

      if(flags == null) {
         // Falling liquid that lands spreads as level 1, as if it were one step from a source.
         if(level >= 8) {
            sideLevel = 1;
         }

         // Level 7 plus step 1 gives 8, so the edge of the flow spreads no further.
         if(sideLevel >= 8) {
            return;
         }
      } else if(level >= 8) {
         return;
      }

      for(Direction direction : sides) {
         this.propagatePower(world, pos.offset(direction), world.getBlockState(pos.offset(direction)), sideLevel);
         if(flags != null) {
            break;
         }
      }
   }

   /**
    * Overwrites pos with this liquid at the given level after shouldPowerNeighbor accepts it,
    * first dropping any non-air block as an item, or making smoke for lava; flag 3 both notifies
    * and sends the change.
    */
   private void propagatePower(World world, BlockPos pos, BlockState state, int level) {
      int[] flags = BlockPlanks.WoodType.flags();
      Block3 block = this;

      if(flags == null) {
         if(!this.shouldPowerNeighbor(world, pos, state)) {
            return;
         }

         block = state.getBlock();
      }

      if(block != Blocks.AIR) {
         if(flags != null) {
            this.dropBlockAsItem(world, pos, state, 0);
         } else if(this.material == Material.LAVA) {
            this.spawnSmokeParticles(world, pos);
         } else {
            state.getBlock().dropBlockAsItem(world, pos, state, 0);
         }
      }

      world.setBlockState(pos, this.getDefaultState().withProperty(AGE, Integer.valueOf(level)), 3);
   }

   /**
    * Depth-first search for the nearest drop: returns the distance at which a neighbour has an
    * open block under it, or 1000 if none lies within 4 steps; from is skipped so the path does
    * not turn back.
    */
   private int searchPower(World world, BlockPos pos, int distance, Direction from) {
      int[] flags = BlockPlanks.WoodType.flags();
      int best = 1000;

      for(Direction direction : Direction.Plane.HORIZONTAL) {
         if(direction != from) {
            BlockPos neighborPos = pos.offset(direction);
            BlockState neighbor = world.getBlockState(neighborPos);

            skip: {
               Block3 neighborBlock = this;
               if(flags == null) {
                  if(this.canConnectTo(world, neighborPos, neighbor)) {
                     break skip;
                  }

                  neighborBlock = neighbor.getBlock();
               }

               int result;
               evaluated: {
                  if(neighborBlock.getMaterial() == this.material) {
                     result = neighbor.getValue(AGE).intValue();
                     if(flags != null) {
                        break evaluated;
                     }

                     // Source blocks of the same liquid stop a path.
                     if(result <= 0) {
                        break skip;
                     }
                  }

                  // 0 means the block under the neighbour is open, so liquid could fall there.
                  result = this.canConnectTo(world, neighborPos.down(), neighbor) ? 1 : 0;
               }

               if(flags == null) {
                  if(result == 0) {
                     return distance;
                  }

                  if(distance >= 4) {
                     break skip;
                  }

                  result = this.searchPower(world, neighborPos, distance + 1, direction.getOpposite());
                  if(result >= best) {
                     break skip;
                  }
               }

               best = result;
            }
         }

         if(flags != null) {
            break;
         }
      }

      return best;
   }

   /**
    * Returns every horizontal direction tied for the shortest distance to a drop. Example: east
    * has an open block under it (distance 0) and north reaches one in 2 steps, so only east is
    * returned; if nothing is found, every open side ties at 1000.
    */
   private Set<Direction> findSourceSides(World world, BlockPos pos) {
      int[] flags = BlockPlanks.WoodType.flags();
      int best = 1000;
      Set<Direction> sides = EnumSet.noneOf(Direction.class);
      Iterator iterator = Direction.Plane.HORIZONTAL.iterator();

      while(iterator.hasNext()) {
         Direction direction = (Direction)iterator.next();
         BlockPos neighborPos = pos.offset(direction);
         BlockState neighbor = world.getBlockState(neighborPos);

         skip: {
            Block3 neighborBlock = this;
            if(flags == null) {
               if(this.canConnectTo(world, neighborPos, neighbor)) {
                  break skip;
               }

               neighborBlock = neighbor.getBlock();
            }

            int blocked;
            evaluated: {
               if(neighborBlock.getMaterial() == this.material) {
                  blocked = neighbor.getValue(AGE).intValue();
                  if(flags != null) {
                     break evaluated;
                  }

                  if(blocked <= 0) {
                     break skip;
                  }
               }

               blocked = this.canConnectTo(world, neighborPos.down(), world.getBlockState(neighborPos.down())) ? 1 : 0;
            }

            int distance = blocked;
            if(flags == null) {
               if(blocked != 0) {
                  distance = this.searchPower(world, neighborPos, 1, direction.getOpposite());
               } else {
                  distance = 0;
               }
            }

            if(flags == null && distance < best) {
               sides.clear();
            }

            // Equal distances are kept, so ties spread in several directions.
            if(distance > best) {
               break skip;
            }

            sides.add(direction);
            best = distance;
         }

         if(flags != null) {
            break;
         }
      }

      return sides;
   }

   /**
    * Tells whether a block stops the liquid: sensors, signs, ladders, reeds, portal material and
    * solid materials do. The block is read from the world at pos, so the state argument does not
    * change the answer.
    */
   private boolean canConnectTo(World world, BlockPos pos, BlockState state) {
      int[] flags = BlockPlanks.WoodType.flags();
      Block3 block = world.getBlockState(pos).getBlock();

      if(flags == null && block instanceof Sensor) {
         return true;
      }

      if(block == Blocks.SIGN) {
         return true;
      }

      if(flags == null) {
         if(block == Blocks.LADDER) {
            return true;
         }

         if(block == Blocks.REEDS) {
            return true;
         }

         if(block.material == Material.PORTAL) {
            return true;
         }
      }

      return block.material.isSolid();
   }

   /**
    * Folds one neighbour into the running minimum level, ignoring non-liquid neighbours (negative
    * getAge). Example: current 3 and a neighbour at 1 gives 1.
    */
   protected int getWireStrength(World world, BlockPos pos, int current) {
      int[] flags = BlockPlanks.WoodType.flags();
      int level = this.getAge(world, pos);

      if(flags != null) {
         return level;
      }

      if(level < 0) {
         return current;
      }

      if(level == 0) {
         ++this.zeroCount;
      }

      // A falling neighbour counts as level 0 here, but only a real 0 increments zeroCount above.
      if(level >= 8) {
         level = 0;
      }

      if(current < 0) {
         return level;
      }

      return level < current ? level : current;
   }

   /**
    * Liquid may enter pos only if it holds neither this liquid nor lava and canConnectTo does not
    * block it.
    */
   private boolean shouldPowerNeighbor(World world, BlockPos pos, BlockState state) {
      int[] flags = BlockPlanks.WoodType.flags();
      Material material = state.getBlock().getMaterial();

      if(material == this.material) {
         return false;
      }

      if(flags == null && material == Material.LAVA) {
         return false;
      }

      boolean blocked = this.canConnectTo(world, pos, state);
      if(flags != null) {
         return blocked;
      }

      return !blocked;
   }

   @Override
   public void onBlockAdded(World world, BlockPos pos, BlockState state) {
      // The first tick is scheduled only when spawnSmoke returns false.
      try {
         if(!this.spawnSmoke(world, pos, state)) {
            world.scheduleUpdate(pos, this, this.getTickRate(world));
         }

      } catch (WrappedException exception) {
         throw rethrow(exception);
      }
   }

   /**
    * Returns the same exception object, so the catch in onBlockAdded throws it on unchanged.
    */
   private static WrappedException rethrow(WrappedException exception) {
      return exception;
   }
}
