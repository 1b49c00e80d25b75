// Stand-in for the game engine's section profiler: keeps the stack of open section names, times nothing.
package unnamed;

import java.util.ArrayDeque;
import java.util.Deque;

public class Profiler {
    private final Deque<String> sections = new ArrayDeque<>();

    public void startSection(String name) {
        this.sections.push(name);
    }

    public void pop() {
        this.sections.poll();
    }

    public void swap(String name) {
        pop();
        startSection(name);
    }
}
