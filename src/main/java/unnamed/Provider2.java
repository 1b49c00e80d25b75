package unnamed;

public interface Provider2 {
    ValueType get();
}
