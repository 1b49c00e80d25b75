package unnamed;

import java.util.Random;

/** Random player names for the account manager: six to ten lower-case letters. */
public class NameProvider {
    private static final Random RANDOM = new Random();

    public static String randomName() {
        StringBuilder name = new StringBuilder();
        int length = 6 + RANDOM.nextInt(5);
        for (int i = 0; i < length; i++) {
            name.append((char) ('a' + RANDOM.nextInt(26)));
        }
        return name.toString();
    }
}
