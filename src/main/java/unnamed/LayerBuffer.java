/*
 * Wraps one OpenGL array buffer that is uploaded with vertex data and drawn with glDrawArrays.
 * Once a CompactingBuffer is attached through setShader, the GL buffer is deleted, and both upload
 * and draw pass their work to that buffer together with a per-layer RenderState3.
 */
package unnamed;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;

public class LayerBuffer {
	
	private int bufferId;
	private final VertexAttributes format;
	
	/**
	 * Set only by a direct GL upload; it stays zero while a shader handles the data.
	 */
	private int vertexCount;
	
	private CompactingBuffer shader;
	private RenderState3 state;
	/**
	 * Zero or less means draw uses the mode its caller passes in.
	 */
	private int mode;
	
	public LayerBuffer(VertexAttributes format){
		this.format = format;
		this.bufferId = GlConstants.genBuffer();
	}
	
	public void bind(){
		GlConstants.bindBuffer(GlConstants.ARRAY_BUFFER, this.bufferId);
	}
	
	public void upload(ByteBuffer buffer) {
		// With a shader attached the data goes to it instead of the GL buffer
		if (this.shader != null) {
			this.shader.store(buffer, this.state);
			return;
		}

		this.bind();
		GlConstants.bufferData(GlConstants.ARRAY_BUFFER, buffer, 35044);
		this.unbind();
		// Integer division drops any trailing partial vertex; for example, a limit of 100 bytes
		// with a 32-byte vertex size gives 3 vertices.
		this.vertexCount = buffer.limit() / this.format.getVertexSize();
	}

	public void draw(int drawMode) {
		// A preset mode overrides the requested one
		if (this.mode > 0) {
			drawMode = this.mode;
		}

		if (this.shader != null) {
			this.shader.putAt(drawMode, this.state);
			return;
		}

		GL11.glDrawArrays(drawMode, 0, this.vertexCount);
	}
	
	public void unbind(){
		GlConstants.bindBuffer(GlConstants.ARRAY_BUFFER, 0);
	}
	
	public void delete() {
		// Setting the id to -1 makes later calls skip the delete, so the same id is never freed
		// twice.
		if (this.bufferId >= 0) {
			GlConstants.deleteBuffer(this.bufferId);
			this.bufferId = -1;
		}

	}

	/**
	 * Null is ignored. Each non-null call frees the GL buffer and starts a fresh RenderState3,
	 * which discards any state built so far.
	 */
	public void setShader(CompactingBuffer shader){
		if (shader != null) {
			this.delete();
			this.shader = shader;
			this.state = new RenderState3();
		}

	}
	
	public CompactingBuffer getShader(){
		return this.shader;
	}
	public RenderState3 getState(){
		return this.state;
	}
	public int getMode(){
		return this.mode;
	}
	public void setMode(int mode){
		this.mode = mode;
	}
}
