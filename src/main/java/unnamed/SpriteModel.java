package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Quads of a block's faces, one list per side, that replace a block model's own quads on that side. */
public class SpriteModel {
    private final Map<Direction, List<Sentinel>> quads = new EnumMap<>(Direction.class);

    void add(Direction facing, Sentinel quad) {
        this.quads.computeIfAbsent(facing, key -> new ArrayList<>()).add(quad);
    }

    public List getQuads(Direction facing) {
        List<Sentinel> list = this.quads.get(facing);
        return list == null ? Collections.emptyList() : list;
    }
}
