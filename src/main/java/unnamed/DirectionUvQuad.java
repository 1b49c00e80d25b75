/*
 * Rebuilds a quad's texture coordinates from its vertex positions. The constructor passes a copy
 * of the original vertex data and its derived face direction to the parent. It then projects each
 * of the four vertices onto that face's plane, scales the result by 16, maps it through the
 * sprite's interpolateU and interpolateV, and writes it back before calling refresh.
 */
package unnamed;

import java.util.Arrays;

public class DirectionUvQuad extends Sentinel {
	private final AnimatedSprite uvMapper;

	public DirectionUvQuad(Sentinel original, AnimatedSprite uvMapper) {
		super(Arrays.copyOf(original.getVertexData(), original.getVertexData().length), original.tintIndex, FaceBaker.getFaceDirection(original.getVertexData()));
		this.uvMapper = uvMapper;
		initVertices();
		refresh();
	}

	private void initVertices() {
		for (int i = 0; i < 4; ++i) {
			computeUv(i);
		}
	}

	private void computeUv(int index) {
		// Each vertex takes a quarter of the array; for example 28 ints give stride 7, so vertex 2
		// starts at 14 and its UV sit at 18 and 19.
		final int stride = vertexData.length / 4;
		final int offset = stride * index;
		float x = Float.intBitsToFloat(vertexData[offset]);
		float y = Float.intBitsToFloat(vertexData[offset + 1]);
		float z = Float.intBitsToFloat(vertexData[offset + 2]);
		float u = 0;
		float v = 0;
		switch (face) {
			case DOWN: {
				// Down face
				u = x * 16.0f;
				v = (1.0f - z) * 16.0f;
				break;
			}
			case UP: {
				// Up face
				u = x * 16.0f;
				v = z * 16.0f;
				break;
			}
			case NORTH: {
				// North face
				u = (1.0f - x) * 16.0f;
				v = (1.0f - y) * 16.0f;
				break;
			}
			case SOUTH: {
				// South face
				u = x * 16.0f;
				v = (1.0f - y) * 16.0f;
				break;
			}
			case WEST: {
				// West face
				u = z * 16.0f;
				v = (1.0f - y) * 16.0f;
				break;
			}
			case EAST: {
				// East face
				u = (1.0f - z) * 16.0f;
				v = (1.0f - y) * 16.0f;
				break;
			}
		}
		vertexData[offset + 4] = Float.floatToRawIntBits(uvMapper.interpolateU(u));
		vertexData[offset + 4 + 1] = Float.floatToRawIntBits(uvMapper.interpolateV(v));
	}
}
