/*
 * Builds random phrases of three or four space-joined words, drawn with repetition from a word
 * list that the static initializer builds once. getInstance returns the one shared instance.
 */
package unnamed;

import java.util.Random;

public class PhraseGenerator {
	private static final String wordList;

	private static final PhraseGenerator instance;

	private Random random = new Random();

	private String[] words = wordList.split(" ");

	static {
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		if (index < length)
		do {
			int key;
			switch (index % 7) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 84;
					break;
				case 2:
					key = 49;
					break;
				case 3:
					key = 16;
					break;
				case 4:
					key = 20;
					break;
				case 5:
					key = 18;
					break;
				default:
					key = 41;
					break;
			}
			chars[index] = (char) (chars[index] ^ (107 ^ key));
			index++;
		} while (index < length);
		wordList = new String(chars).intern();
		// instance must be created after wordList is assigned, because its words field splits
		// wordList during construction.
		instance = new PhraseGenerator();
	}

	public static PhraseGenerator getInstance() {
		return instance;
	}

	public String nextPhrase() {
		int numberOfWords = 3 + random.nextInt(2);
		String phrase = "";

		for (int i = 0; i < numberOfWords; i++) {
			if (i > 0) phrase += " ";
			phrase += words[random.nextInt(words.length)];
		}

		return phrase;
	}

	/**
	 * With a fixed seed, the nextPhrase calls that follow repeat the same sequence of phrases.
	 */
	public void setSeed(long seed) {
		random.setSeed(seed);
	}

}
