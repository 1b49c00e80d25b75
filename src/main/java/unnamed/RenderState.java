package unnamed;

import java.lang.reflect.Field;

public class RenderState
{
    public static VertexAttributes current;
    public static VertexAttributes active;
    private static final VertexAttributes defaultCurrent;
    private static final VertexAttributes defaultActive;
    public static TypeRef program;
    public static LazyFieldAccessor accessor;
    private static final VertexAttributes instanceMesh;
    public static final VertexAttributes terrainMesh;
    public static final VertexAttributes waterMesh;
    public static final VertexAttributes skyMesh;
    public static final VertexAttributes foliageMesh;
    public static final VertexAttributes particleMesh;
    public static final VertexAttributes entityMesh;
    public static final VertexAttributes guiMesh;
    public static final VertexAttributes cloudMesh;
    public static final VertexAttributes overlayMesh;
    public static final VertexAttributes debugMesh;
    public static final VertexAttribute positionFormat;
    public static final VertexAttribute colorFormat;
    public static final VertexAttribute uvFormat;
    public static final VertexAttribute shortUvFormat;
    public static final VertexAttribute normalFormat;
    public static final VertexAttribute paddingFormat;
    /** The pack of render settings in use, or null when none is. */
    public static ResourceSource2 source;

    public static ResourceSource2 getSource()
    {
        return source;
    }

    public static void bind()
    {
        String tag = VertexAttribute.getTag();
        boolean enabled = ArrayUtils2.isEnabled();

        if (tag == null)
        {
            if (!enabled)
            {
                current = defaultCurrent;
                active = defaultActive;

                if (!RenderState.accessor.hasField())
                {
                    return;
                }

                VertexLayouts.copyLayoutInto(instanceMesh, (VertexAttributes) RenderState.accessor.getValue());
                return;
            }

            current = VertexLayouts.createColorLayout();
            active = VertexLayouts.createShortPaddingLayout();

            if (!RenderState.accessor.hasField())
            {
                return;
            }

            VertexLayouts.fillDefaultLayout((VertexAttributes) RenderState.accessor.getValue());
            return;
        }

        if (enabled)
        {
            VertexLayouts.copyLayoutInto(instanceMesh, (VertexAttributes) RenderState.accessor.getValue());
        }
    }

    public static Object readStaticField(final LazyFieldAccessor access)
    {
        try
        {
            final Field field = access.getField();
            return (field == null) ? null : field.get(null);
        }
        catch (final Throwable t)
        {
            t.printStackTrace();
            return null;
        }
    }

    static
    {
        String[] parts = {"", ""};
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        char partLength = '\u0014';
        int offset = -1;

        // each part is decoded with a rotating XOR key
        while (packedLength > 0)
        {
            offset++;
            char[] chars = packed.substring(offset, offset + partLength).toCharArray();
            int index = 0;

            do
            {
                int key;

                switch (index % 7)
                {
                case 0:
                    key = 58;
                    break;
                case 1:
                    key = 50;
                    break;
                case 2:
                    key = 18;
                    break;
                case 3:
                    key = 107;
                    break;
                case 4:
                    key = 90;
                    break;
                case 5:
                    key = 101;
                    break;
                default:
                    key = 87;
                    break;
                }

                chars[index] = (char) (chars[index] ^ (98 ^ key));
                index++;
            }
            while (index < chars.length);

            parts[count++] = new String(chars).intern();

            if ((offset += partLength) >= packedLength)
            {
                break;
            }

            partLength = packed.charAt(offset);
        }

        current = new VertexAttributes();
        active = new VertexAttributes();
        defaultCurrent = current;
        defaultActive = active;
        program = new TypeRef(parts[1]);
        accessor = new LazyFieldAccessor(RenderState.program, parts[0]);
        instanceMesh = VertexLayouts.copyLayout((VertexAttributes) readStaticField(RenderState.accessor));
        terrainMesh = new VertexAttributes();
        waterMesh = new VertexAttributes();
        skyMesh = new VertexAttributes();
        foliageMesh = new VertexAttributes();
        particleMesh = new VertexAttributes();
        entityMesh = new VertexAttributes();
        guiMesh = new VertexAttributes();
        cloudMesh = new VertexAttributes();
        overlayMesh = new VertexAttributes();
        debugMesh = new VertexAttributes();
        positionFormat = new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.POSITION, 3);
        colorFormat = new VertexAttribute(0, VertexAttribute.DataType.UBYTE, VertexAttribute.Usage.COLOR, 4);
        uvFormat = new VertexAttribute(0, VertexAttribute.DataType.FLOAT, VertexAttribute.Usage.UV, 2);
        shortUvFormat = new VertexAttribute(1, VertexAttribute.DataType.SHORT, VertexAttribute.Usage.UV, 2);
        normalFormat = new VertexAttribute(0, VertexAttribute.DataType.BYTE, VertexAttribute.Usage.NORMAL, 3);
        paddingFormat = new VertexAttribute(0, VertexAttribute.DataType.BYTE, VertexAttribute.Usage.PADDING, 1);
        current.add(RenderState.positionFormat);
        current.add(RenderState.colorFormat);
        current.add(RenderState.uvFormat);
        current.add(RenderState.shortUvFormat);
        RenderState.active.add(RenderState.positionFormat);
        RenderState.active.add(RenderState.colorFormat);
        RenderState.active.add(RenderState.uvFormat);
        RenderState.active.add(RenderState.normalFormat);
        RenderState.active.add(RenderState.paddingFormat);
        RenderState.terrainMesh.add(RenderState.positionFormat);
        RenderState.terrainMesh.add(RenderState.uvFormat);
        RenderState.terrainMesh.add(RenderState.normalFormat);
        RenderState.terrainMesh.add(RenderState.paddingFormat);
        RenderState.waterMesh.add(RenderState.positionFormat);
        RenderState.waterMesh.add(RenderState.uvFormat);
        RenderState.waterMesh.add(RenderState.colorFormat);
        RenderState.waterMesh.add(RenderState.shortUvFormat);
        RenderState.skyMesh.add(RenderState.positionFormat);
        RenderState.foliageMesh.add(RenderState.positionFormat);
        RenderState.foliageMesh.add(RenderState.colorFormat);
        RenderState.particleMesh.add(RenderState.positionFormat);
        RenderState.particleMesh.add(RenderState.uvFormat);
        RenderState.entityMesh.add(RenderState.positionFormat);
        RenderState.entityMesh.add(RenderState.normalFormat);
        RenderState.entityMesh.add(RenderState.paddingFormat);
        RenderState.guiMesh.add(RenderState.positionFormat);
        RenderState.guiMesh.add(RenderState.uvFormat);
        RenderState.guiMesh.add(RenderState.colorFormat);
        RenderState.cloudMesh.add(RenderState.positionFormat);
        RenderState.cloudMesh.add(RenderState.uvFormat);
        RenderState.cloudMesh.add(RenderState.normalFormat);
        RenderState.cloudMesh.add(RenderState.paddingFormat);
        RenderState.overlayMesh.add(RenderState.positionFormat);
        RenderState.overlayMesh.add(RenderState.uvFormat);
        RenderState.overlayMesh.add(RenderState.shortUvFormat);
        RenderState.overlayMesh.add(RenderState.colorFormat);
        RenderState.debugMesh.add(RenderState.positionFormat);
        RenderState.debugMesh.add(RenderState.uvFormat);
        RenderState.debugMesh.add(RenderState.colorFormat);
        RenderState.debugMesh.add(RenderState.normalFormat);
        RenderState.debugMesh.add(RenderState.paddingFormat);
    }
}
