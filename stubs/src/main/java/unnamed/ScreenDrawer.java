// Stand-in for the game engine's sound handler: the registered sounds and the sounds played. There is no sound
// device here, so a played sound is only kept as the last one played.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class ScreenDrawer {
    private final List<Selection> sounds = new ArrayList<>();
    private final Random random = new Random();
    private ShakeEffect playing;

    public void register(Selection sound) {
        this.sounds.add(sound);
    }

    /** A random registered sound of one of the categories, or null when there is none. */
    public Selection select(EntityCategory... categories) {
        List<Selection> found = new ArrayList<>();
        for (Selection sound : this.sounds) {
            if (Arrays.asList(categories).contains(sound.getCategory())) {
                found.add(sound);
            }
        }
        return found.isEmpty() ? null : found.get(this.random.nextInt(found.size()));
    }

    /** Plays the sound. */
    public void apply(ShakeEffect sound) {
        this.playing = sound;
    }

    /** Stops every sound playing. */
    public void stop() {
        this.playing = null;
    }

}
