// Stand-in for the game engine's vertex format: an ordered list of elements with their byte offsets.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class VertexAttributes {
    private final List<VertexAttribute> elements = new ArrayList<>();
    private final List<Integer> offsets = new ArrayList<>();
    private int stride;

    public VertexAttributes() {
    }

    public VertexAttributes(VertexAttributes other) {
        for (int i = 0; i < other.getElementCount(); i++) {
            add(other.getElement(i));
        }
    }

    /**
     * Each element is appended, even a second position element, which the engine's vertex format
     * warns about and ignores.
     */
    public VertexAttributes add(VertexAttribute element) {
        offsets.add(stride);
        elements.add(element);
        stride += element.getSize();
        return this;
    }

    public void addElement(VertexAttribute element) {
        add(element);
    }

    public void clear() {
        elements.clear();
        offsets.clear();
        stride = 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public VertexAttribute getElement(int i) {
        return elements.get(i);
    }

    /** Byte offset of the i-th element. */
    public int getOffset(int i) {
        return offsets.get(i);
    }

    public int getStride() {
        return stride;
    }

    public int getVertexSize() {
        return stride;
    }

    public int intsPerVertex() {
        return stride / 4;
    }

    private int offsetOf(VertexAttribute.Usage usage, int index) {
        for (int i = 0; i < elements.size(); i++) {
            VertexAttribute e = elements.get(i);
            if (e.getUsage() == usage && (index < 0 || e.getIndex() == index)) {
                return offsets.get(i);
            }
        }
        return -1;
    }

    /** Whether a UV element with this index is present. */
    public boolean hasElement(int uvIndex) {
        return offsetOf(VertexAttribute.Usage.UV, uvIndex) >= 0;
    }

    /** Byte offset of the UV element with this index, -1 when absent. */
    public int getOffsetOf(int uvIndex) {
        return offsetOf(VertexAttribute.Usage.UV, uvIndex);
    }

    public boolean hasNormals() {
        return getNormalOffset() >= 0;
    }

    public int getNormalOffset() {
        return offsetOf(VertexAttribute.Usage.NORMAL, -1);
    }

    public int getColorOffset() {
        return offsetOf(VertexAttribute.Usage.COLOR, -1);
    }
}
