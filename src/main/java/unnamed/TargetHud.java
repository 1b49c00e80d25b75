package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@ModuleInfo(
    name = "targethud",
    category = Module.Category.RENDER
)
public class TargetHud extends Module
{
    private static List<TrackedTarget> targets = new ArrayList<>();

    @Override
    public void onEvent(Event event)
    {
        boolean enabled = HudRenderer.isActive();

        if (enabled && !(event instanceof PhaseEvent))
        {
            return;
        }

        if (((PhaseEvent)event).getPhase() != PhaseEvent.RenderPhase.DURING)
        {
            return;
        }

        new ScaledResolution(game);
        // the entity that the player aims at within reach is the one it fights
        Entity2 aimed = RayTraceUtil.rayTraceEntity(0.0D, game.player.rotationYaw, game.player.rotationPitch, 3.0D);
        if (aimed instanceof LivingEntity) {
            trackEntity((LivingEntity) aimed);
        }
        targets.removeIf((target) ->
        {
            boolean disabled = HudRenderer.isDisabled();
            float progress = target.getValue().getProgress().getValue();
            return disabled ? progress != 0.1F : progress < 0.1F;
        });
        int column = 0;
        int row = 0;
        int centerOffset = targets.size() / 3;

        for (TrackedTarget target : targets)
        {
            target.update();
            target.getPanel().setPosition(115 * column - centerOffset * 115 / 2.0F, 35 * row);
            ++row;

            if (!enabled)
            {
                break;
            }

            // Two panels per column
            if (row % 2 == 0)
            {
                row = 0;
                ++column;
            }
        }
    }

    public static void trackEntity(LivingEntity entity)
    {
        boolean disabled = HudRenderer.isDisabled();
        boolean absent = true;
        Iterator<TrackedTarget> iterator = targets.iterator();

        while (iterator.hasNext())
        {
            TrackedTarget target = iterator.next();

            if (disabled)
            {
                return;
            }

            if (target.getEntity() == entity)
            {
                absent = false;
                break;
            }
        }

        if (disabled || !absent)
        {
            return;
        }

        targets.add(new TrackedTarget(entity));
    }
}
