/*
 * Immutable record of one face: its position vector, axis, scale and visibility flag, all set at
 * construction.
 */
package unnamed;

import org.lwjgl.util.vector.Vector3f;

public class FaceData
{
	
	public final Vector3f position;
	public final Direction.Axis kind;
	public final float scale;
	public final boolean visible;
	
	public FaceData(Vector3f position, Direction.Axis kind, float scale, boolean visible)
	{
		this.position = position;
		this.kind = kind;
		this.scale = scale;
		this.visible = visible;
	}
	
}
