/*
 * Caches one OpenGL display list of geometry, decides when it must be rebuilt, and draws it
 * shifted by how far the view entity has moved since it was compiled. Each frame a caller passes
 * state through setState and asks needsRebuild. If the answer is true, the caller wraps the
 * drawing between beginCompile and endCompile, then calls render. endCompile records the sneak
 * flag, tick, position and the view entity's previous coordinates, and later checks and offsets
 * compare against these. FaceBuilder.gateCode chooses between two rule sets in both the rebuild
 * test and the translation.
 */
package unnamed;

import org.lwjgl.opengl.GL11;

public class DisplayListCache 
{
	private GameClient client;
	private boolean compiled = false;
	private boolean sneaking = false;	
	int tick;
	private Vec3 position;
	float partialTicks;
	
	private boolean lastSneaking = false;
	private int compiledTick = 0;
	private Vec3 lastPosition = new Vec3(-1.0D, -1.0D, -1.0D);
	private double lastX = 0;
	private double lastY = 0;
	private double lastZ = 0;
	private int listId = -1;
	
	public DisplayListCache(GameClient client)
	{
		this.client = client;
		listId = 	BufferUtil.generateDisplayLists(1);
	}
	
	public void setState(boolean sneaking, int tick, float partialTicks, Vec3 pos)
	{
		this.sneaking = sneaking;
		this.tick = tick;
		this.partialTicks = partialTicks;
		this.position = pos;
	}
	
	/**
	 * When the gate code is zero, a rebuild is due if nothing is compiled yet, if the sneak flag
	 * changed, or if 20 ticks have passed since compilation. For example, a list compiled at tick
	 * 100 is rebuilt at tick 120.
	 */
	public boolean needsRebuild()
	{
	    int renderFlags = FaceBuilder.gateCode();

	    if (renderFlags == 0)
	    {
	        // 1. Not compiled
	        if (!this.compiled)
	            return true;

	        // 2. Sneak state changed
	        if (this.sneaking != this.lastSneaking)
	            return true;

	        // 3. Periodic rebuild
	        if (this.tick >= this.compiledTick + 20)
	            return true;
	    }
	    else if ((this.compiled ? 1 : 0) >= (this.lastSneaking ? 1 : 0))
	    {
	        return true;
	    }

	    // 4. Position epsilon check
	    final double EPS = 0.003;

	    // Drift in Y above 0.003 forces a rebuild in either mode, but drift in X and Z counts only
	    // when the gate code is zero.
	    if (Math.abs(this.position.y - this.lastPosition.y) > EPS)
	        return true;

	    if (renderFlags == 0)
	    {
	        if (Math.abs(this.position.x - this.lastPosition.x) > EPS)
	            return true;

	        if (Math.abs(this.position.z - this.lastPosition.z) > EPS)
	            return true;
	    }

	    // 5. Entity eye height vs the view height threshold
	    Entity2 player = client.getRenderViewEntity();

	    // Compares eye height at the compiled Y and at the current previous Y against 128 plus
	    // heightScale times 128. For example, heightScale 0.5 gives a level of 192, and crossing
	    // it in either direction forces a rebuild.
	    double playerBottom = this.lastY + player.getEyeHeight();
	    double viewY = 128.0D + client.settings.heightScale * 128.0F;

	    boolean wasBelowView = playerBottom < viewY;
	    double eyeY = player.prevPosY + player.getEyeHeight();
	    boolean nowBelowView = eyeY < viewY;
	    
	    return renderFlags == 0 ?
	            (nowBelowView != wasBelowView) :
	            (eyeY != viewY);
	}
	
	public void beginCompile()
	{
        // Start building a new compiled draw list
        GL11.glNewList(listId, GL11.GL_COMPILE);
	}
	
	public void endCompile()
	{
        // Records the state this list was built for, which needsRebuild and render measure
        // against. Every beginCompile must be matched by this call, or compiled stays false.
        GL11.glEndList();
		lastSneaking = this.sneaking;
		compiledTick = this.tick;
		lastPosition = this.position;
        lastX = this.client.getRenderViewEntity().prevPosX;
        lastY = this.client.getRenderViewEntity().prevPosY;
        lastZ = this.client.getRenderViewEntity().prevPosZ;
        compiled = true;		
        GlStateManager.resetState();
	}
	
	public void render()
	{
        Entity2 entity = client.getRenderViewEntity();
        int flags = FaceBuilder.gateCode();

        // Interpolates the view entity between its previous and current positions by partialTicks.
        // For example, prevPosX 10, posX 11 and partialTicks 0.25 give 10.25.
        double interpX = entity.prevPosX + (entity.posX - entity.prevPosX) * partialTicks;
        double interpY = entity.prevPosY + (entity.posY - entity.prevPosY) * partialTicks;
        double interpZ = entity.prevPosZ + (entity.posZ - entity.prevPosZ) * partialTicks;

        // Ticks since compilation plus the partial tick, used to add a drift of 0.03 per tick
        // along X only.
        double motionLerp = tick - compiledTick + partialTicks;

        float offsetX = (float) (interpX - lastX + motionLerp * 0.03D);
        float offsetY = (float) (interpY - lastY);
        float offsetZ = (float) (interpZ - lastZ);

        GlStateManager.pushMatrix();

        // When the gate code is zero and the entity is sneaking, the X and Z shift is cut to a
        // twelfth; Y is applied in full in every case.
        if (flags == 0)
        {
            if (sneaking)
            {
                GlStateManager.translate(-offsetX / 12.0F, -offsetY, -offsetZ / 12.0F);
            }
            else
            {
                GlStateManager.translate(-offsetX, -offsetY, -offsetZ);
            }
        }
        else
        {
            GlStateManager.translate(-offsetX, -offsetY, -offsetZ);
        }

        // Render compiled list
        GlStateManager.callList(listId);
        GlStateManager.popMatrix();
        GlStateManager.resetState();

        // When Entity2's flag is zero, the gate code read at the start is incremented and written
        // back, so later calls see a nonzero code.
        if (Entity2.getFlag() == 0)
        {
        	flags++;
        	FaceBuilder.setGate(flags);
        }
	}
	
	public void invalidate()
	{
		compiled = false;
	}
}
