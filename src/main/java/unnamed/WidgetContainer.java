/*
 * Keeps an ordered list of shader uniforms and creates them by name. Each add method builds one
 * uniform type, appends it and returns it, so the caller can keep a handle to set its value.
 * updateAll passes an index to the stored uniforms through setIndex, and layoutAll calls reset on
 * them. How many uniforms each loop visits depends on a flag read from Uniform.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class WidgetContainer {
    /**
     * The order of the add calls is the order in which updateAll and layoutAll visit the uniforms.
     */
    private final List<Uniform> widgets = new ArrayList<>();

    public void updateAll(int index) {
        // Read once before the loop, so the choice made here holds for the whole pass.
        boolean disabled = Uniform.isUseArb();
        int i = 0;

        while(i < widgets.size()) {
            widgets.get(i).setIndex(index);
            ++i;
            if (!disabled) {
                break;
            }
        }

    }

    public void layoutAll() {
        boolean disabled = Uniform.isArbDisabled();

        int i = 0;
        while(i < widgets.size()) {
            widgets.get(i).reset();
            ++i;
            if (disabled) {
                break;
            }
        }

    }

    /**
     * Each add call creates a new uniform even when the name repeats, so a duplicate name produces
     * two separate entries.
     */
    public UniformFloat addLabel(String name) {
        UniformFloat uniform = new UniformFloat(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public UniformVec2iArray addPanel(String name) {
        UniformVec2iArray uniform = new UniformVec2iArray(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public UniformVec2 addButton(String name) {
        UniformVec2 uniform = new UniformVec2(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public IntUniform addSlider(String name) {
        IntUniform uniform = new IntUniform(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public UniformVec3Array addBox(String name) {
        UniformVec3Array uniform = new UniformVec3Array(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public UniformVec4 addCombo(String name) {
        UniformVec4 uniform = new UniformVec4(name);
        this.widgets.add(uniform);
        return uniform;
    }

    public MatrixUniform addCheck(String name) {
        MatrixUniform uniform = new MatrixUniform(name);
        this.widgets.add(uniform);
        return uniform;
    }
}
