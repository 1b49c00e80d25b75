// Stand-in for a kind of block that keeps its cutout layer under fancy graphics; no block of this build is one.
package unnamed;

public interface Block3Alt {
}
