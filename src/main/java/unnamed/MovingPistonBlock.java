/*
 * A short-lived block that stands in for a block while a piston moves it. The carried block's
 * state, direction, extending flag and progress live in a PistonTileEntity at the same position.
 * That entity is built by the static factory, not by createTileEntity. Collision and selection
 * bounds come from the carried block's own bounds, trimmed or shifted along the facing by the
 * progress, so both need that entity to be present. Drops come from the carried state rather than
 * this block. Metadata is the facing index, with 8 added for the sticky type.
 */
package unnamed;

import java.util.Random;

public class MovingPistonBlock extends AbstractConnectingBlock {
   /**
    * Reuses PistonExtensionBlock's property objects, so states of both blocks are keyed by the
    * same facing and type properties.
    */
   public static final DirectionLookup FACING = PistonExtensionBlock.FACING;
   public static final EnumLookup<PistonExtensionBlock.PistonType> TYPE = PistonExtensionBlock.TYPE;

   public MovingPistonBlock() {
      super(Material.TNT);
      this.setDefaultState(this.blockState.getBaseState().withProperty(FACING, Direction.NORTH).withProperty(TYPE, PistonExtensionBlock.PistonType.DEFAULT));
      this.setHardness(-1.0F);
   }

   @Override
   public TileEntity createTileEntity(World worldIn, int meta) {
      // No entity is made here; moving-piston entities come from createMovingPiston, which carries
      // the moved state.
      return null;
   }

   /**
    * pistonState is the block being moved, movingFace its direction and extending whether the move
    * is outward; shouldHeadBeRendered is handed straight to the entity.
    */
   public static TileEntity createMovingPiston(BlockState pistonState, Direction movingFace, boolean extending, boolean shouldHeadBeRendered) {
      return new PistonTileEntity(pistonState, movingFace, extending, shouldHeadBeRendered);
   }

   @Override
   public void onBlockAdded(World worldIn, BlockPos pos, BlockState state) {
      TileEntity tileentity = worldIn.getTileEntity(pos);
      // An existing piston entity at this spot is cleared instead of running the inherited
      // added-block logic.
      if (tileentity instanceof PistonTileEntity) {
         ((PistonTileEntity)tileentity).clearPistonTileEntity();
      } else {
         super.onBlockAdded(worldIn, pos, state);
      }

   }

   @Override
   public boolean canStay(World worldIn, BlockPos pos) {
      return false;
   }

   @Override
   public boolean canConnectTo(World world, BlockPos pos, Direction side) {
      return false;
   }

   @Override
   public void removeHead(World worldIn, BlockPos pos, BlockState state) {
      // The base sits one step against the facing, e.g. facing north means the block to the south.
      // It is cleared only if it is a PushChecks block with EXTENDED set.
      BlockPos blockpos = pos.offset(state.getValue(FACING).getOpposite());
      BlockState iblockstate = worldIn.getBlockState(blockpos);
      if (iblockstate.getBlock() instanceof PushChecks && iblockstate.getValue(PushChecks.EXTENDED)) {
         worldIn.setBlockToAir(blockpos);
      }

   }

   @Override
   public boolean isFullCube() {
      return false;
   }

   @Override
   public boolean isOpaque() {
      return false;
   }

   @Override
   public boolean onBlockActivated(World worldIn, BlockPos pos, BlockState state, EntityPlayer playerIn, Direction side, float hitX, float hitY, float hitZ) {
      // On the server, a moving block with no entity behind it has no motion to finish, so
      // activating it turns it to air and reports the click as handled.
      if (!worldIn.isRemote && worldIn.getTileEntity(pos) == null) {
         worldIn.setBlockToAir(pos);
         return true;
      } else {
         return false;
      }
   }

   @Override
   public Item getItemDropped(BlockState state, Random rand, int fortune) {
      return null;
   }

   @Override
   public void dropBlockAsItemWithChance(World worldIn, BlockPos pos, BlockState state, float chance, int fortune) {
      if (!worldIn.isRemote) {
         // The drop is delegated to the carried block with its state. The chance and fortune
         // received here are not passed on; 0 is given instead. With no piston entity nothing
         // drops.
         PistonTileEntity tileentitypiston = this.getPistonEntity(worldIn, pos);
         if (tileentitypiston == null) {
            return;
         }

         BlockState iblockstate = tileentitypiston.getPistonState();
         iblockstate.getBlock().dropBlockAsItem(worldIn, pos, iblockstate, 0);
      }

   }

   @Override
   public HitResult collisionRayTrace(World worldIn, BlockPos pos, Vec3 start, Vec3 end) {
      // No hit result is produced, whatever the ray.
      return null;
   }

   @Override
   public void neighborChanged(World worldIn, BlockPos pos, BlockState state, Block3 neighborBlock) {
      if (!worldIn.isRemote) {
         worldIn.getTileEntity(pos);
      }

   }

   @Override
   public BoundingBox getCollisionBoundingBox(World worldIn, BlockPos pos, BlockState state) {
      PistonTileEntity tileentitypiston = this.getPistonEntity(worldIn, pos);
      if (tileentitypiston == null) {
         return null;
      } else {
         // Progress is read at partial tick 0. When extending it is inverted, so progress 0.25
         // becomes an offset factor of 0.75.
         float f = tileentitypiston.getProgress(0.0F);
         if (tileentitypiston.isExtending()) {
            f = 1.0F - f;
         }

         return this.getExtendedShape(worldIn, pos, tileentitypiston.getPistonState(), f, tileentitypiston.getFacing());
      }
   }

   @Override
   public void setBlockBoundsBasedOnState(World worldIn, BlockPos pos) {
      PistonTileEntity tileentitypiston = this.getPistonEntity(worldIn, pos);
      if (tileentitypiston != null) {
         BlockState iblockstate = tileentitypiston.getPistonState();
         Block3 block = iblockstate.getBlock();
         // There is nothing to copy from this block itself or from air, so the current bounds stay
         // as they are.
         if (block == this || block.getMaterial() == Material.AIR) {
            return;
         }

         float f = tileentitypiston.getProgress(0.0F);
         if (tileentitypiston.isExtending()) {
            f = 1.0F - f;
         }

         // The carried block computes its own bounds first; they are then read back and shifted
         // against the facing.
         block.setBlockBoundsBasedOnState(worldIn, pos);
         if (block == Blocks.PISTON_HEAD || block == Blocks.STICKY_PISTON_HEAD) {
            // Piston heads get a zero shift and keep their own bounds unchanged.
            f = 0.0F;
         }

         Direction facing = tileentitypiston.getFacing();
         // Each bound moves by minus the facing offset times f, e.g. an x offset of 1 with f 0.75
         // moves minX and maxX both by -0.75.
         this.minX = block.getMinX() - facing.getXOffset() * f;
         this.minY = block.getMinY() - facing.getYOffset() * f;
         this.minZ = block.getMinZ() - facing.getZOffset() * f;
         this.maxX = block.getMaxX() - facing.getXOffset() * f;
         this.maxY = block.getMaxY() - facing.getYOffset() * f;
         this.maxZ = block.getMaxZ() - facing.getZOffset() * f;
      }
   }

   /**
    * Unlike the bounds above, which shift the whole box, this trims only the face the direction
    * points toward on each axis, by offset times progress. For example, x offset -1 with progress
    * 0.5 raises minX by 0.5, and x offset 1 lowers maxX by 0.5; axes with offset 0 stay unchanged.
    * It returns null for this block, for air, or when the carried block has no collision box.
    */
   public BoundingBox getExtendedShape(World worldIn, BlockPos pos, BlockState state, float progress, Direction direction) {
      Block3 block = state.getBlock();
      if (block != this && block.getMaterial() != Material.AIR) {
         BoundingBox axisalignedbb = block.getCollisionBoundingBox(worldIn, pos, state);
         if (axisalignedbb == null) {
            return null;
         } else {
            double d0 = axisalignedbb.minX;
            double d1 = axisalignedbb.minY;
            double d2 = axisalignedbb.minZ;
            double d3 = axisalignedbb.maxX;
            double d4 = axisalignedbb.maxY;
            double d5 = axisalignedbb.maxZ;
            if (direction.getXOffset() < 0) {
               d0 -= (double)(direction.getXOffset() * progress);
            } else {
               d3 -= (double)(direction.getXOffset() * progress);
            }

            if (direction.getYOffset() < 0) {
               d1 -= (double)(direction.getYOffset() * progress);
            } else {
               d4 -= (double)(direction.getYOffset() * progress);
            }

            if (direction.getZOffset() < 0) {
               d2 -= (double)(direction.getZOffset() * progress);
            } else {
               d5 -= (double)(direction.getZOffset() * progress);
            }

            return new BoundingBox(d0, d1, d2, d3, d4, d5);
         }
      } else {
         return null;
      }
   }

   /**
    * Null both when there is no tile entity and when it is another kind; callers treat null as
    * having no motion data.
    */
   private PistonTileEntity getPistonEntity(World blockAccess, BlockPos pos) {
      TileEntity tileentity = blockAccess.getTileEntity(pos);
      return tileentity instanceof PistonTileEntity ? (PistonTileEntity)tileentity : null;
   }

   @Override
   public Item getItem(World worldIn, BlockPos pos) {
      return null;
   }

   @Override
   public BlockState getStateFromMeta(int meta) {
      // bit 8 marks the sticky variant
      return this.getDefaultState().withProperty(FACING, PistonExtensionBlock.getFacing(meta)).withProperty(TYPE, (meta & 8) > 0 ? PistonExtensionBlock.PistonType.STICKY : PistonExtensionBlock.PistonType.DEFAULT);
   }

   @Override
   public int getMetaFromState(BlockState state) {
      int i = 0;
      // The facing index goes in first, then 8 is added for sticky, e.g. index 3 sticky gives 11.
      i = i | state.getValue(FACING).getIndex();
      if (state.getValue(TYPE) == PistonExtensionBlock.PistonType.STICKY) {
         i |= 8;
      }

      return i;
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, FACING, TYPE);
   }
}
