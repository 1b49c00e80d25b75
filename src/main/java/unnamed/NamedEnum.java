package unnamed;

/** An enum value with the name a block-state property writes for it. */
public interface NamedEnum {

    String getName();

}
