package unnamed;

/** A GL program of the shader pipeline; id 0 is the fixed-function pipeline, the one in use while no shader pack is. */
public class GlProgram
{
    private final int id;

    public GlProgram(int id)
    {
        this.id = id;
    }

    public int getId()
    {
        return this.id;
    }
}
