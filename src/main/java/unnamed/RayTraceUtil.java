/*
 * Casts rays from a yaw and pitch into the client's world to find the block or entity being looked
 * at. Angles become a unit direction in getLookVector, and the other methods use it to build a
 * segment from an eye position out to a range. Block hits come from the world's rayTraceBlocks.
 * Entity hits come from intersecting the segment with each nearby entity's border-expanded
 * bounding box, keeping the nearest intercept and replacing the block result only when that entity
 * is closer. Every method except getLookVector reads the game client, so it needs a loaded player
 * and world.
 */
package unnamed;

import com.google.common.base.Predicates;

import java.util.Iterator;
import java.util.List;

public class RayTraceUtil {

    /**
     * Multiplying degrees by this gives radians, for example 180 * 0.017453292 ≈ 3.14159;
     * RAD_TO_DEG is its reciprocal.
     */
    public static final float DEG_TO_RAD = 0.017453292f;
    public static final float RAD_TO_DEG = 57.29578f;
    /**
     * Set once during class initialisation, so it holds whatever GameClient.getInstance() returned
     * when this class was first loaded.
     */
    private static final GameClient client;
    /**
     * Printed by rayTrace(yaw, pitch) when it finds neither a block nor an entity.
     */
    private static final String missMessage;

    static {
        // Each character is XORed with key ^ a mask chosen by index % 7, one character per pass of
        // the loop, and the result is interned as missMessage.
        char[] chars = "".toCharArray();
        int length = chars.length;
        int index = 0;
        int key = 69;
        // a one-character string is decoded before the length is checked
        boolean checkLength = length > 1;
        if (length == 0) checkLength = true;
        String decoded;
        while (true) {
            if (!checkLength) {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 91;
                        break;
                    case 1:
                        mask = 24;
                        break;
                    case 2:
                        mask = 52;
                        break;
                    case 3:
                        mask = 60;
                        break;
                    case 4:
                        mask = 8;
                        break;
                    case 5:
                        mask = 55;
                        break;
                    default:
                        mask = 92;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
                checkLength = true;
                continue;
            }
            // The loop ends once every character has been processed.
            if (length <= index) {
                decoded = new String(chars).intern();
                break;
            }
            checkLength = false;
        }
        missMessage = decoded;
        client = GameClient.getInstance();
    }

    /**
     * Returns a unit vector in which yaw sets the horizontal heading and positive pitch points
     * down. For yaw 0 and pitch 0, cos(-π) = -1, sin(-π) = 0 and cos2 = -1, giving (0, 0, 1),
     * facing +z. For pitch 90, cos2 = 0 and sin2 = -1, giving (0, -1, 0), straight down.
     */
    public static Vec3 getLookVector(final float yaw, final float pitch) {
        final float cos = MathUtil.cos(-yaw * DEG_TO_RAD - 3.1415927f);
        final float sin = MathUtil.sin(-yaw * DEG_TO_RAD - 3.1415927f);
        final float cos2 = -MathUtil.cos(-pitch * DEG_TO_RAD);
        final float sin2 = MathUtil.sin(-pitch * DEG_TO_RAD);
        return new Vec3(sin * cos2, sin2, cos * cos2);
    }

    /**
     * The segment is range blocks long, starting at start.
     */
    public static HitResult rayTrace(final Vec3 start, final float yaw, final float pitch, final float range) {
        return rayTrace(start, getLookVector(yaw, pitch), range);
    }

    /**
     * Starts at the eye position for partialTicks. It passes true as the last world flag, where
     * rayTraceBlocks(start, end) passes false.
     */
    public static HitResult rayTraceBlocks(final float yaw, final float pitch, final double range, final float partialTicks) {
        final Vec3 eyes = GameClient.getInstance().player.getEyePosition(partialTicks);
        final Vec3 lookVector = getLookVector(yaw, pitch);
        final Vec3 end = eyes.addVector(lookVector.x * range, lookVector.y * range, lookVector.z * range);
        return GameClient.getInstance().world.rayTraceBlocks(eyes, end, false, false, true);
    }

    /**
     * Normalizing first makes range a true distance whatever the length of direction.
     */
    public static HitResult rayTrace(final Vec3 start, final Vec3 direction, final float range) {
        return rayTraceBlocks(start, start.add(direction.normalize().scale(range)));
    }

    public static HitResult rayTraceBlocks(final Vec3 start, final Vec3 end) {
        return RayTraceUtil.client.world.rayTraceBlocks(start, end, false, false, false);
    }

    /**
     * Returns the nearest collidable entity whose border-expanded box the look segment meets, or
     * null. The eye point is the position plus eye height, not interpolated. The search box is the
     * view entity's box swept by offset and grown by 1 - margin per side. Margin 0 grows it by one
     * block and margin 1 by nothing.
     */
    public static Entity2 rayTraceEntity(final double margin, final float yaw, final float pitch, final double range) {
        final String[] strings = BoundsChecks.getStrings();
        final Vec3 lookVector = getLookVector(yaw, pitch);
        final Vec3 eyes = RayTraceUtil.client.player.getPositionVector().addVector(0.0, RayTraceUtil.client.player.getEyeHeight(), 0.0);
        final Vec3 end = eyes.addVector(lookVector.x * range, lookVector.y * range, lookVector.z * range);
        final Vec3 offset;
        if (strings != null) {
            offset = end.subtract(lookVector);
        } else {
            if (end == lookVector) {
                return RayTraceUtil.client.player;
            }
            offset = end.subtract(eyes);
        }
        final BoundingBox searchBox = RayTraceUtil.client.getRenderViewEntity().getBoundingBox()
                .addCoord(offset.x, offset.y, offset.z).expand(1.0 - margin, 1.0 - margin, 1.0 - margin);
        final List entities = RayTraceUtil.client.world.getEntitiesExcluding(RayTraceUtil.client.getRenderViewEntity(), searchBox);
        // Starting above range lets a hit anywhere along the segment win.
        double closest = range + 0.5;
        Entity2 pointed = null;
        for (final Entity2 entity : (List<Entity2>) entities) {
            if (strings != null) {
                return entity;
            }
            if (!entity.canBeCollidedWith()) {
                continue;
            }
            final float border = entity.getCollisionBorderSize();
            final BoundingBox box = entity.getBoundingBox().expand(border, border, border);
            final HitResult hit = box.calculateIntercept(eyes, end);
            // An entity enclosing the eyes takes distance 0. Later enclosing entities replace it,
            // but a plain intercept cannot, since no distance is below 0.
            if (box.isVecInside(eyes) && (0.0 < closest || closest == 0.0)) {
                pointed = entity;
                closest = 0.0;
            } else if (hit != null) {
                final double distance = eyes.distanceTo(hit.hitVec);
                if (distance < closest) {
                    pointed = entity;
                    closest = distance;
                }
            }
        }
        return pointed;
    }

    /**
     * partialTicks 1.0 uses the current tick's eye position.
     */
    public static HitResult rayTrace(final float yaw, final float pitch, final float range) {
        return rayTrace(yaw, pitch, range, 1.0f);
    }

    /**
     * Returns the block hit within range unless a collidable, non-spectating entity is hit closer.
     * With no block hit, entities may win anywhere up to range.
     */
    public static HitResult rayTrace(final float yaw, final float pitch, final float range, final float partialTicks) {
        final Vec3 eyes = GameClient.getInstance().player.getEyePosition(partialTicks);
        final String[] strings = BoundsChecks.getStrings();
        Entity2 pointed = null;
        HitResult hitResult = rayTrace(eyes, yaw, pitch, range);
        double blockDistance = range;
        if (strings != null || hitResult != null) {
            blockDistance = hitResult.hitVec.distanceTo(eyes);
        }
        final Vec3 lookVector = getLookVector(yaw, pitch);
        final Vec3 end = eyes.addVector(lookVector.x * range, lookVector.y * range, lookVector.z * range);
        Vec3 hitVec = null;
        final List entities = GameClient.getInstance().world
                .getEntitiesExcluding(GameClient.getInstance().player, GameClient.getInstance().player.getBoundingBox()
                        .addCoord(lookVector.x * range, lookVector.y * range, lookVector.z * range).expand(1.0, 1.0, 1.0),
                Predicates.and(EntityPredicates.NOT_SPECTATING, Entity2::canBeCollidedWith));
        // An entity must be nearer than the block hit to replace it.
        double closest = blockDistance;
        final Iterator iterator = entities.iterator();
        while (iterator.hasNext()) {
            final Entity2 entity = (Entity2) iterator.next();
            final float border = entity.getCollisionBorderSize();
            final BoundingBox box = entity.getBoundingBox().expand(border, border, border);
            final HitResult entityHit = box.calculateIntercept(eyes, end);
            final boolean inside = box.isVecInside(eyes);
            if (strings != null) {
                break;
            }
            if (inside) {
                if (closest >= 0.0) {
                    pointed = entity;
                    // With the eyes inside the box there may be no intercept, so the eye point
                    // serves as the hit point.
                    hitVec = entityHit == null ? eyes : entityHit.hitVec;
                    closest = 0.0;
                }
            } else if (entityHit != null) {
                final double distance = eyes.distanceTo(entityHit.hitVec);
                if (distance < closest || closest == 0.0) {
                    if (entity == entity.ridingEntity) {
                        if (closest == 0.0) {
                            pointed = entity;
                            hitVec = entityHit.hitVec;
                        }
                    } else {
                        pointed = entity;
                        hitVec = entityHit.hitVec;
                        closest = distance;
                    }
                }
            }
        }
        // An entity result replaces the block result when it is closer or when no block was hit.
        if (pointed != null && (closest < blockDistance || hitResult == null)) {
            hitResult = new HitResult(pointed, hitVec);
        }
        if (Entity2.getCounter() != 0) {
            BoundsChecks.setStrings(new String[1]);
        }
        return hitResult;
    }

    /**
     * Ray traces from the render view entity out to the player controller's reach. It falls back
     * to client.objectMouseOver when there is no view entity or world.
     */
    public static HitResult rayTrace(final float yaw, final float pitch) {
        final String[] strings = BoundsChecks.getStrings();
        final Entity2 view = GameClient.getInstance().getRenderViewEntity();
        HitResult hitResult = RayTraceUtil.client.objectMouseOver;
        if (view == null || (strings == null && GameClient.getInstance().world == null)) {
            return hitResult;
        }
        double reach = GameClient.getInstance().playerController.getReachDistance();
        // Blocks are traced with the controller's original reach, before any change below.
        hitResult = rayTraceBlocks(yaw, pitch, reach, 1.0f);
        double blockDistance = reach;
        final Vec3 eyes = view.getEyePosition(1.0f);
        boolean limitReach = false;
        final boolean extendedReach = GameClient.getInstance().playerController.hasExtendedReach();
        // With extended reach, the entity segment and block distance become 6.0. Otherwise a reach
        // above 3.0 sets limitReach, so entity hits beyond 3 blocks are dropped later.
        if (strings == null) {
            if (extendedReach) {
                reach = 6.0;
                blockDistance = 6.0;
            } else if (reach > 3.0) {
                limitReach = true;
            }
        }
        // A block hit shortens how far away an entity can be and still win.
        if (strings != null || hitResult != null) {
            blockDistance = hitResult.hitVec.distanceTo(eyes);
        }
        final Vec3 lookVector = getLookVector(yaw, pitch);
        final Vec3 end = eyes.addVector(lookVector.x * reach, lookVector.y * reach, lookVector.z * reach);
        Entity2 pointed = null;
        Vec3 hitVec = null;
        // Grows the swept candidate box by one block on each axis.
        final float expansion = 1.0f;
        final List entities = GameClient.getInstance().world
                .getEntitiesExcluding(view, view.getBoundingBox()
                        .addCoord(lookVector.x * reach, lookVector.y * reach, lookVector.z * reach).expand(expansion, expansion, expansion),
                Predicates.and(EntityPredicates.NOT_SPECTATING, Entity2::canBeCollidedWith));
        double closest = blockDistance;
        final Iterator iterator = entities.iterator();
        while (iterator.hasNext()) {
            final Entity2 entity = (Entity2) iterator.next();
            final float border = entity.getCollisionBorderSize();
            final BoundingBox box = entity.getBoundingBox().expand(border, border, border);
            final HitResult entityHit = box.calculateIntercept(eyes, end);
            final boolean inside = box.isVecInside(eyes);
            if (strings != null) {
                if (inside) {
                    hitResult.entityHit = pointed;
                }
                return hitResult;
            }
            if (inside) {
                if (closest >= 0.0) {
                    pointed = entity;
                    hitVec = entityHit == null ? eyes : entityHit.hitVec;
                    closest = 0.0;
                }
            } else if (entityHit != null) {
                final double distance = eyes.distanceTo(entityHit.hitVec);
                if (distance < closest || closest == 0.0) {
                    // If the EntityChecks setting is enabled and the entity passes its test, the
                    // entity is taken like any other, even when the view rides it. Otherwise the
                    // ridden entity is taken only after an eye-enclosing entity has set closest to
                    // 0, and it does not change closest.
                    final boolean matched = EntityChecks.setting.isEnabled() && EntityChecks.test(entity, EntityChecks.setting);
                    if (!matched && entity == view.ridingEntity) {
                        if (closest == 0.0) {
                            pointed = entity;
                            hitVec = entityHit.hitVec;
                        }
                    } else {
                        pointed = entity;
                        hitVec = entityHit.hitVec;
                        closest = distance;
                    }
                }
            }
        }
        // without extended reach, entities further than 3 blocks count as a miss
        if (pointed != null && limitReach && eyes.distanceTo(hitVec) > 3.0) {
            pointed = null;
            // For example, with reach 4.5 and no extended reach, an entity hit at 3.4 blocks
            // clears pointed and yields a MISS at that point, with the block position of hitVec.
            hitResult = new HitResult(HitResult.HitType.MISS, hitVec, null, new BlockPos(hitVec));
        }
        // pointed is still set only when the 3-block limit did not clear it.
        if (pointed != null && (closest < blockDistance || hitResult == null)) {
            hitResult = new HitResult(pointed, hitVec);
            // Sets entityHit explicitly for LivingEntity and NamedTarget hits.
            if (pointed instanceof LivingEntity || pointed instanceof NamedTarget) {
                hitResult.entityHit = pointed;
            }
        }
        // Reached with a null result only when neither blocks nor entities were hit.
        if (strings == null && hitResult == null) {
            System.out.println(RayTraceUtil.missMessage);
        }
        return hitResult;
    }
}
