/*
 * A small block that ticks at random, spreads copies of itself into nearby air and caps how many
 * can crowd together. Where it may live depends on the block beneath and on the light level.
 * canSurvive is the shared placement rule: updateTick uses it to choose spread targets, and
 * canPlaceBlockAt adds it to the parent check. trySpawnFeature, also reached through place, clears
 * the block and tries to grow a larger feature in its cell.
 */
package unnamed;

import java.util.Iterator;
import java.util.Random;

public class MushroomBlock extends SupportedBlock implements FeaturePlacer {
  protected MushroomBlock() {
    float f = 0.2F;
    // With f = 0.2, the box spans 0.3 to 0.7 across x and z and 0 to 0.4 in height, a small
    // centred shape.
    setBlockBounds(0.5F - f, 0.0F, 0.5F - f, 0.5F + f, f * 2.0F, 0.5F + f);
    setTickRandomly(true);
  }

  @Override
  public void updateTick(World worldIn, BlockPos pos, BlockState state, Random rand) {
    int[] flags = FlowGuard.Flags.getFlags();
    // with guard flags set nothing spreads
    if (rand.nextInt(25) != 0 || flags != null) {
      return;
    }

    // i is a budget of 5, and the scanned box includes pos itself, so this block plus four others
    // of its kind within 4 horizontally and 1 vertically stops spreading.
    int i = 5;
    int j = 4;

    Iterator iterator = BlockPosCache.getAllInBox(pos.add(-4, -1, -4), pos.add(4, 1, 4)).iterator();
    while (iterator.hasNext()) {
      BlockPos blockpos = (BlockPos) iterator.next();
      if (worldIn.getBlockState(blockpos).getBlock() == this) {
        i--;
        // too many of this block nearby
        if (i <= 0) {
          return;
        }
      }
    }

    // Each offset is -1, 0 or 1 per axis; the vertical one, a difference of two coin flips, is 0
    // half the time and -1 or +1 a quarter each.
    BlockPos candidate = pos.add(rand.nextInt(3) - 1, rand.nextInt(2) - rand.nextInt(2), rand.nextInt(3) - 1);
    // Four random-walk steps: pos moves only to a candidate that is air and survivable, and the
    // last fresh candidate is tested once more before placing.
    for (int k = 0; k < 4; k++) {
      if (worldIn.isAirBlock(candidate) && canSurvive(worldIn, candidate, getDefaultState())) {
        pos = candidate;
      }
      candidate = pos.add(rand.nextInt(3) - 1, rand.nextInt(2) - rand.nextInt(2), rand.nextInt(3) - 1);
    }

    if (worldIn.isAirBlock(candidate) && canSurvive(worldIn, candidate, getDefaultState())) {
      worldIn.setBlockState(candidate, getDefaultState(), 2);
    }
  }

  @Override
  public boolean canPlaceBlockAt(World worldIn, BlockPos pos) {
    int[] flags = FlowGuard.Flags.getFlags();
    boolean b = super.canPlaceBlockAt(worldIn, pos);
    if (flags != null) {
      return b;
    }
    return b ? canSurvive(worldIn, pos, getDefaultState()) : false;
  }

  @Override
  protected boolean canSustainBlock(Block3 ground) {
    return ground.isSoil();
  }

  @Override
  public boolean canSurvive(World worldIn, BlockPos pos, BlockState state) {
    int[] flags = FlowGuard.Flags.getFlags();
    if (flags != null) {
      return (pos.getY() & 1) != 0;
    }
    if (pos.getY() < 0 || pos.getY() >= 256) {
      return false;
    }

    BlockState iblockstate = worldIn.getBlockState(pos.down());

    if (iblockstate.getBlock() == Blocks.MYCELIUM) {
      return true;
    }
    if (iblockstate.getBlock() == Blocks.DIRT
        && iblockstate.getValue(DirtBlock.VARIANT) == DirtBlock.Variant.PODZOL) {
      return true;
    }

    // Mycelium or podzol beneath accepts any light; other ground must count as soil, and the light
    // here must be below 13.
    return worldIn.getLight(pos) < 13 && canSustainBlock(iblockstate.getBlock());
  }

  /**
   * The block is cleared first so the generated feature can occupy its own cell.
   */
  public boolean trySpawnFeature(World worldIn, BlockPos pos, BlockState state, Random rand) {
    int[] flags = FlowGuard.Flags.getFlags();
    worldIn.setBlockToAir(pos);
    Feature2 worldgenbigmushroom = null;

    if (flags != null) {
      if (this == Blocks.BROWN_MUSHROOM) {
        worldgenbigmushroom = new SandFeature(Blocks.RED_MUSHROOM_BLOCK);
      }
      return worldgenbigmushroom.generate(worldIn, rand, pos);
    }

    if (this == Blocks.BROWN_MUSHROOM) {
      worldgenbigmushroom = new SandFeature(Blocks.BROWN_MUSHROOM_BLOCK);
    } else if (this == Blocks.RED_MUSHROOM) {
      worldgenbigmushroom = new SandFeature(Blocks.RED_MUSHROOM_BLOCK);
    }

    if (worldgenbigmushroom != null && worldgenbigmushroom.generate(worldIn, rand, pos)) {
      return true;
    }

    // restore the block when nothing was generated
    worldIn.setBlockState(pos, state, 3);
    return false;
  }

  @Override
  public boolean canPlace(World worldIn, BlockPos pos, BlockState state, boolean isClient) {
    return true;
  }

  @Override
  public boolean tryPlace(World worldIn, Random rand, BlockPos pos, BlockState state) {
    int[] flags = FlowGuard.Flags.getFlags();
    double d = rand.nextFloat();
    if (flags != null) {
      return d != 0.4D;
    }
    // nextFloat returns a value in [0, 1), so this succeeds with probability 0.4.
    return d < 0.4D;
  }

  private static WrappedException rethrow(WrappedException exception) {
    return exception;
  }

  @Override
  public void place(World worldIn, Random rand, BlockPos pos, BlockState original) {
    trySpawnFeature(worldIn, pos, original, rand);
  }
}
