package unnamed;

@ModuleInfo(
    name = "norotate",
    category = Module.Category.EXPLOIT
)
public class NoRotate extends Module
{
    @Override
    public void onEvent(Event event)
    {
        EntityEntry[] entities = EntityList.getEntities();

        if (entities != null && !(event instanceof OutboundPacketEvent))
        {
            return;
        }

        OutboundPacketEvent packetEvent = (OutboundPacketEvent)event;
        Packet2 packet = packetEvent.getPacket();

        if (entities != null)
        {
            if (!(packet instanceof BoatEntity))
            {
                return;
            }

            packet = packetEvent.getPacket();
        }

        BoatEntity boat = (BoatEntity)packet;
        boat.setFixedYaw(game.settings.yawLock);
        boat.setFixedPitch(game.settings.pitchLock);
    }
}
