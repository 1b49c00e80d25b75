/*
 * Writes a text report that lays out a Project2's EntryCollector results as an indented tree, one
 * node per map key, and saves it under a path derived from a dotted name. toFile builds a header
 * in the shared StringBuilder and then calls buildTree. buildTree visits the keys in sorted order
 * and compares each key's segments with the previous key's, so it closes only the levels that
 * differ and opens only the new ones. The write helpers share the out, previousPath and depth
 * fields, and each relies on the depth the helper before it left behind, so their call order
 * matters. All literal text comes from decrypt, which decodes a table slot on first use and caches
 * it.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

/**
 * Keeps the state for one write in instance fields that toFile and buildTree reset, so each report
 * starts from a fresh buffer and depth.
 */
public class TreeReportWriter implements FileStorage {

	private static final String emptyText = "";
	private static final String branchMarker;
	private static final String emptyPrefix = "";
	private static final String leafMarker;
	private static final String emptySuffix = "";

	/**
	 * Report buffer; toFile creates it anew on each call, and every write helper appends to it.
	 */
	private StringBuilder out;

	/**
	 * Segments of the last key written, used to work out how many levels to close before the next
	 * key and how many to close at the end.
	 */
	private List<String> previousPath;
	/**
	 * Current indentation level, starting at 1 in buildTree; opening lines indent and then
	 * increment it, and closing lines decrement it and then indent.
	 */
	private int depth;

	/**
	 * Filled once by the static block; slot i is the raw text that decrypt decodes for index i.
	 */
	private static final String[] encodedStrings;
	/**
	 * Lazy cache of decrypt results, indexed like encodedStrings.
	 */
	private static final String[] decodedStrings;

	// Unpacks the encoded string table, then resolves the marker constants.
	static {
		// Per-character masks, cycled by position k % 7 and combined with the pass key.
		final int masks[] = {118, 6, 54, 126, 74, 17, 34};
		String[] decoded = new String[27];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		// The first chunk has length 2; after that, the character at the current position gives
		// the next chunk's length.
		int chunkLength = 2;
		// pos starts at -1 because it is pre-incremented, so the first chunk begins at index 0 and
		// each later chunk begins just past its length character.
		int pos = -1;
		int key = 127;
		boolean secondPart = false;
		// Decoding runs only when there is data; otherwise every slot of the table stays null.
		if (dataLength > 0)
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int length = chars.length;
			int k = 0;
			do {
				// Each character is XORed with both the pass key and its cycled mask; the do-while
				// assumes every chunk has at least one character.
				chars[k] ^= key ^ masks[k % 7];
				k++;
			} while (k < length);
			// Chunks are stored in the order they are read, so a chunk's position in data fixes
			// its table index.
			decoded[count++] = new String(chars).intern();
			if ((pos += chunkLength) < dataLength) {
				chunkLength = data.charAt(pos);
				continue;
			}
			// After the first data string, the loop switches to the second one with key 85 and a
			// fresh two-character first chunk; the second pass ends the loop.
			if (secondPart)
				break;
			data = "";
			dataLength = "".length();
			chunkLength = 2;
			pos = -1;
			key = 85;
			secondPart = true;
		}
		encodedStrings = decoded;
		decodedStrings = new String[27];
		// The markers are resolved only after both tables are assigned, because decrypt reads both
		// arrays.
		leafMarker = decrypt(9632, -18921);
		branchMarker = decrypt(9655, 20320);
	}

	@Override
	public Project2 parse(InputStream input) {
		throw new UnsupportedOperationException(decrypt(9641, -8556));
	}

	@Override
	public File toFile(Project2 tree, String filePath) {

		String fileName;
		String packageName;

		// When the path ends with the suffix marker, exactly one trailing character is dropped.
		if (filePath.endsWith(emptySuffix))
			filePath = filePath.substring(0, filePath.length() - 1);
		// Dots become directory separators and decoded text is appended, so "a.b.Main" yields
		// "a/b/Main" followed by that text.
		String outputPath = filePath.replace('.', '/').concat(decrypt(9659, 13169));
		// The File returned here is the method's result; the bytes themselves are written through
		// a new File on the same outputPath.
		File output = FileStorage.ensureParentDirs(outputPath);

		// Splits the dotted path at its last dot: "a.b.Main" gives package "a.b" and file name
		// "Main", while "Main" gives an empty package and "Main".
		int dotIndex = filePath.lastIndexOf('.');
		if (dotIndex == -1) {
			packageName = "";
			fileName = filePath.substring(filePath.lastIndexOf('/') + 1);
		} else {
			packageName = filePath.substring(filePath.lastIndexOf('/') + 1, dotIndex);
			fileName = filePath.substring(dotIndex + 1);
		}

		try {
			out = new StringBuilder();

			// Header line stamped with the current time from new Date().
			out.append(decrypt(9638, -17181))
				.append(decrypt(9654, 11172))
				.append(new Date())
				.append(emptySuffix)
				.append("\n");

			// The package line is written only when the path had a dot.
			if (packageName.length() != 0) {
				out.append(decrypt(9633, 32279)).append(packageName).append(decrypt(9635, -18428));
				out.append("\n");
			}

			out.append(decrypt(9650, 32140)).append(fileName).append(decrypt(9653, 17622));

			// Must run after the header and before the trailer, since it appends to out and sets
			// depth.
			buildTree(tree);

			out.append(decrypt(9637, 920));

			// Encodes with the platform default charset; Files.write with no options creates the
			// file or truncates an existing one.
			Files.write(new File(outputPath).toPath(), out.toString().getBytes(Charset.defaultCharset()));

		} catch (IOException ex) {
			throw new RuntimeException();
		}

		return output;
	}

	private void buildTree(Project2 tree) {

		// Reads the map stored under EntryCollector's simple name; each key becomes a path of
		// segments, and its value set holds that node's entries.
		Map<String, Set<String>> entries = tree.getResults().get(EntryCollector.class.getSimpleName());
		previousPath = new ArrayList<>();
		// Reset per call so that depths and comparisons from an earlier report don't carry over.
		depth = 1;

		// Sorting puts keys with shared leading segments next to each other, which is what lets
		// commonPrefixLength reuse the levels that are already open.
		entries.keySet().stream().sorted().forEach(cur -> {

			// Arrays.asList gives a fixed-size list; it is only read afterwards, including as
			// previousPath.
			List<String> path = Arrays.asList(cur.split(decrypt(9649, -26209)));
			// The node name is whatever follows the last '.', or the whole key when the key has
			// none.
			String node = cur.substring(cur.lastIndexOf('.') + 1);

			List<String> nodeEntries = new ArrayList<>();
			List<String> nodeEntries2 = new ArrayList<>();
			List<String> nodeFiles = new ArrayList<>();

			// Entries are sorted and then sent to files, keyed entries or plain entries, or
			// dropped; the tests are checked in order and the first match wins.
			entries.get(cur).stream().sorted().forEach(cur2 -> {

				if (cur2.startsWith(emptyPrefix)) {
					// The first character is stripped before storing the file entry.
					nodeFiles.add(cur2.substring(1));
					return;
				}

				if (cur2.contains(emptyText)) {
					if (cur2.startsWith(emptyText))
						return;

					String key;
					String val;
					String suffix;

					// Expects a '(' in the entry; without one, substring(0, -1) throws
					// StringIndexOutOfBoundsException.
					int parenIndex = cur2.indexOf('(');
					// The key is the text before the first '('; val runs from after it up to the
					// first occurrence of the suffix marker.
					key = cur2.substring(0, parenIndex);
					val = cur2.substring(parenIndex + 1, cur2.indexOf(emptySuffix));
					suffix = val.length() == 0
						? emptyText
						: "" + val
							.replace(emptyText, emptyPrefix)
							.replace(decrypt(9634, -26206), decrypt(9639, -27388))
							.replace(decrypt(9662, -32680), decrypt(9640, -28316));

					// The first entry with a given key is listed bare, and later ones get their
					// suffix appended; so with sorted input "f(a)" and "f(b)", the list gets "f"
					// and then "f" plus the suffix built from "b".
					if (!nodeEntries2.contains(key)) {
						nodeEntries2.add(key);
					} else {
						nodeEntries2.add(key + suffix);
					}
					return;
				}

				if (cur2.isEmpty())
					return;

				nodeEntries.add(cur2);
			});

			// Closes the levels not shared with the previous path (inside commonPrefixLength),
			// opens the missing ancestors, then the leaf and its three lists, leaving depth one
			// level inside the leaf.
			writeSegments(path, commonPrefixLength(path, previousPath));
			writeLeaf(path, node);
			writeEntries(path, nodeEntries);
			writeSubEntries(path, nodeEntries, nodeEntries2);
			writeFiles(path, nodeFiles);

			previousPath = path;
		});

		// After the last key, closes every level of the last path.
		writeClosers(previousPath);
	}

	/**
	 * Returns how many leading segments match and, as a side effect, writes one closer for each
	 * deeper level of previous; for example, previous [a,b,c] and current [a,b,d] give 2 and one
	 * closer, moving depth from 4 to 3.
	 */
	protected int commonPrefixLength(List<String> current, List<String> previous) {

		int i;

		for (i = 0; i < Math.min(current.size(), previous.size()); i++) {
			if (!current.get(i).equals(previous.get(i)))
				break;
		}

		for (int j = previous.size(); j > i; j--) {
			out.append(indent(--depth)).append(decrypt(9648, -25932));
		}

		return i;
	}

	protected void writeClosers(List<String> path) {
		// Indents from path.size() down to 1, matching the levels left open by the final key;
		// depth itself is not changed.
		for (int i = path.size(); i >= 1; i--) {
			out.append(indent(i)).append(decrypt(9648, -25932));
		}
	}

	protected void writeSegments(List<String> path, int startIndex) {

		// Opens ancestor segments only, from startIndex up to the one before last; writeLeaf
		// writes the last segment.
		for (int i = startIndex; i < path.size() - 1; i++) {
			out.append(indent(depth++)).append(decrypt(9652, -23036)).append(shortenName(path.get(i), path, i))
				.append(decrypt(9663, 15921));
		}
	}

	protected void writeLeaf(List<String> path, String leaf) {
		// Passing path.size() - 1 compares the leaf name only against its ancestors, not against
		// itself.
		out.append(indent(depth++)).append(decrypt(9652, -23036)).append(shortenName(leaf, path, path.size() - 1)).append(decrypt(9661, -1262));
	}

	/**
	 * Writes a heading, one line per entry one level deeper, and a closer, so depth ends where it
	 * started; an empty list writes nothing.
	 */
	protected void writeEntries(List<String> path, List<String> nodeEntries) {

		if (nodeEntries.isEmpty())
			return;

		out.append(indent(depth++)).append(decrypt(9651, 6681));

		for (String cur : nodeEntries) {
			out.append(indent(depth)).append(decrypt(9652, -23036)).append(shortenNameToList(cur, path)).append(decrypt(9643, -6369));
		}

		out.append(indent(--depth)).append(decrypt(9648, -25932));
	}

	protected void writeSubEntries(List<String> path, List<String> nodeEntries, List<String> subEntries) {

		if (subEntries.isEmpty())
			return;

		out.append(indent(depth++)).append(decrypt(9660, 18998));

		for (String cur : subEntries) {
			String shortName = cur;
			// Each sub-entry is shortened against the plain entries first and then against the
			// path segments.
			shortName = shortenNameToList(shortName, nodeEntries);
			out.append(indent(depth)).append(decrypt(9657, -26121)).append(shortenNameToList(shortName, path)).append(decrypt(9636, 3033));
		}

		out.append(indent(--depth)).append(decrypt(9648, -25932));
	}

	/**
	 * Same heading, lines and closer pattern as writeEntries, applied to the file entries.
	 */
	protected void writeFiles(List<String> path, List<String> nodeFiles) {

		if (nodeFiles.isEmpty())
			return;

		out.append(indent(depth++)).append(decrypt(9656, -31275));

		for (String nodeFile : nodeFiles) {
			out.append(indent(depth)).append(decrypt(9652, -23036)).append(shortenNameToList(nodeFile, path)).append(decrypt(9643, -6369));
		}

		out.append(indent(--depth)).append(decrypt(9648, -25932));
	}

	/**
	 * Cleans the name, and if it equals any of the first toLength segments, appends the suffix
	 * marker and repeats the whole check on the longer name.
	 */
	private String shortenName(String name, List<String> path, int toLength) {

		String out = cleanName(name);

		for (int i = 0; i < toLength; i++) {
			if (out.equals(path.get(i))) {

				return shortenName(out + emptySuffix, path, toLength);
			}
		}

		return out;
	}

	private String cleanName(String name) {
		// Replaces every occurrence of emptyText with emptySuffix.
		return name.replace(emptyText, emptySuffix);
	}

	private String shortenNameToList(String name, List<String> path) {
		// Checks against all of the path's segments.
		return shortenName(name, path, path.size());
	}

	private String indent(int level) {
		// Joins level copies of the indent unit; a level of zero or less gives an empty string,
		// because the range is empty.
		return IntStream.range(0, level).mapToObj(i -> decrypt(9658, 18137)).collect(Collectors.joining());
	}

	private static String decrypt(int tag, int seed) {
		int key;
		int idx;
		char chars[];
		// The tag XORed with 9649 gives the slot: 9649 gives 0, and 9655 gives 6.
		idx = (tag ^ 9649) & 65535;
		// A slot that was never filled decodes to an empty string.
		if (encodedStrings[idx] == null) return "";
		// Decodes each slot only on first use; later calls return the cached, interned string.
		if (decodedStrings[idx] == null) {
			chars = encodedStrings[idx].toCharArray();
			// The low byte of the first character selects the base key from the table below.
			final int i1 = chars[0] & 255;
			switch (i1) {
				case 0: key = 167; break;
				case 1: key = 66; break;
				case 2: key = 234; break;
				case 3: key = 16; break;
				case 4: key = 109; break;
				case 5: key = 139; break;
				case 6: key = 151; break;
				case 7: key = 100; break;
				case 8: key = 35; break;
				case 9: key = 21; break;
				case 10: key = 147; break;
				case 11: key = 211; break;
				case 12: key = 154; break;
				case 13: key = 90; break;
				case 14: key = 207; break;
				case 15: key = 149; break;
				case 16: key = 176; break;
				case 17: key = 183; break;
				case 18: key = 93; break;
				case 19: key = 204; break;
				case 20: key = 94; break;
				case 21: key = 61; break;
				case 22: key = 181; break;
				case 23: key = 155; break;
				case 24: key = 52; break;
				case 25: key = 25; break;
				case 26: key = 193; break;
				case 27: key = 84; break;
				case 28: key = 245; break;
				case 29: key = 89; break;
				case 30: key = 225; break;
				case 31: key = 229; break;
				case 32: key = 133; break;
				case 33: key = 106; break;
				case 34: key = 205; break;
				case 35: key = 236; break;
				case 36: key = 91; break;
				case 37: key = 128; break;
				case 38: key = 98; break;
				case 39: key = 120; break;
				case 40: key = 122; break;
				case 41: key = 87; break;
				case 42: key = 172; break;
				case 43: key = 0; break;
				case 44: key = 174; break;
				case 45: key = 203; break;
				case 46: key = 13; break;
				case 47: key = 187; break;
				case 48: key = 51; break;
				case 49: key = 250; break;
				case 50: key = 191; break;
				case 51: key = 104; break;
				case 52: key = 76; break;
				case 53: key = 202; break;
				case 54: key = 227; break;
				case 55: key = 209; break;
				case 56: key = 152; break;
				case 57: key = 170; break;
				case 58: key = 223; break;
				case 59: key = 77; break;
				case 60: key = 132; break;
				case 61: key = 46; break;
				case 62: key = 96; break;
				case 63: key = 208; break;
				case 64: key = 78; break;
				case 65: key = 105; break;
				case 66: key = 110; break;
				case 67: key = 86; break;
				case 68: key = 158; break;
				case 69: key = 113; break;
				case 70: key = 125; break;
				case 71: key = 127; break;
				case 72: key = 201; break;
				case 73: key = 220; break;
				case 74: key = 212; break;
				case 75: key = 194; break;
				case 76: key = 148; break;
				case 77: key = 80; break;
				case 78: key = 178; break;
				case 79: key = 47; break;
				case 80: key = 40; break;
				case 81: key = 224; break;
				case 82: key = 179; break;
				case 83: key = 18; break;
				case 84: key = 36; break;
				case 85: key = 153; break;
				case 86: key = 99; break;
				case 87: key = 26; break;
				case 88: key = 75; break;
				case 89: key = 186; break;
				case 90: key = 23; break;
				case 91: key = 83; break;
				case 92: key = 9; break;
				case 93: key = 138; break;
				case 94: key = 48; break;
				case 95: key = 242; break;
				case 96: key = 63; break;
				case 97: key = 42; break;
				case 98: key = 10; break;
				case 99: key = 32; break;
				case 100: key = 173; break;
				case 101: key = 67; break;
				case 102: key = 39; break;
				case 103: key = 165; break;
				case 104: key = 108; break;
				case 105: key = 55; break;
				case 106: key = 171; break;
				case 107: key = 116; break;
				case 108: key = 255; break;
				case 109: key = 180; break;
				case 110: key = 4; break;
				case 111: key = 241; break;
				case 112: key = 195; break;
				case 113: key = 5; break;
				case 114: key = 107; break;
				case 115: key = 240; break;
				case 116: key = 175; break;
				case 117: key = 2; break;
				case 118: key = 169; break;
				case 119: key = 6; break;
				case 120: key = 141; break;
				case 121: key = 231; break;
				case 122: key = 248; break;
				case 123: key = 65; break;
				case 124: key = 15; break;
				case 125: key = 192; break;
				case 126: key = 238; break;
				case 127: key = 44; break;
				case 128: key = 54; break;
				case 129: key = 206; break;
				case 130: key = 19; break;
				case 131: key = 144; break;
				case 132: key = 37; break;
				case 133: key = 190; break;
				case 134: key = 24; break;
				case 135: key = 64; break;
				case 136: key = 252; break;
				case 137: key = 219; break;
				case 138: key = 71; break;
				case 139: key = 136; break;
				case 140: key = 156; break;
				case 141: key = 69; break;
				case 142: key = 239; break;
				case 143: key = 29; break;
				case 144: key = 150; break;
				case 145: key = 249; break;
				case 146: key = 184; break;
				case 147: key = 134; break;
				case 148: key = 189; break;
				case 149: key = 118; break;
				case 150: key = 198; break;
				case 151: key = 168; break;
				case 152: key = 232; break;
				case 153: key = 226; break;
				case 154: key = 11; break;
				case 155: key = 30; break;
				case 156: key = 177; break;
				case 157: key = 218; break;
				case 158: key = 88; break;
				case 159: key = 222; break;
				case 160: key = 58; break;
				case 161: key = 213; break;
				case 162: key = 70; break;
				case 163: key = 92; break;
				case 164: key = 117; break;
				case 165: key = 235; break;
				case 166: key = 33; break;
				case 167: key = 199; break;
				case 168: key = 230; break;
				case 169: key = 102; break;
				case 170: key = 7; break;
				case 171: key = 103; break;
				case 172: key = 135; break;
				case 173: key = 185; break;
				case 174: key = 164; break;
				case 175: key = 8; break;
				case 176: key = 162; break;
				case 177: key = 72; break;
				case 178: key = 137; break;
				case 179: key = 17; break;
				case 180: key = 161; break;
				case 181: key = 79; break;
				case 182: key = 143; break;
				case 183: key = 85; break;
				case 184: key = 129; break;
				case 185: key = 197; break;
				case 186: key = 140; break;
				case 187: key = 159; break;
				case 188: key = 119; break;
				case 189: key = 114; break;
				case 190: key = 53; break;
				case 191: key = 188; break;
				case 192: key = 126; break;
				case 193: key = 214; break;
				case 194: key = 59; break;
				case 195: key = 50; break;
				case 196: key = 57; break;
				case 197: key = 124; break;
				case 198: key = 27; break;
				case 199: key = 142; break;
				case 200: key = 97; break;
				case 201: key = 121; break;
				case 202: key = 210; break;
				case 203: key = 196; break;
				case 204: key = 73; break;
				case 205: key = 43; break;
				case 206: key = 215; break;
				case 207: key = 243; break;
				case 208: key = 157; break;
				case 209: key = 221; break;
				case 210: key = 95; break;
				case 211: key = 3; break;
				case 212: key = 111; break;
				case 213: key = 41; break;
				case 214: key = 166; break;
				case 215: key = 74; break;
				case 216: key = 123; break;
				case 217: key = 237; break;
				case 218: key = 130; break;
				case 219: key = 68; break;
				case 220: key = 14; break;
				case 221: key = 101; break;
				case 222: key = 20; break;
				case 223: key = 31; break;
				case 224: key = 145; break;
				case 225: key = 112; break;
				case 226: key = 12; break;
				case 227: key = 200; break;
				case 228: key = 244; break;
				case 229: key = 22; break;
				case 230: key = 49; break;
				case 231: key = 131; break;
				case 232: key = 146; break;
				case 233: key = 247; break;
				case 234: key = 60; break;
				case 235: key = 45; break;
				case 236: key = 246; break;
				case 237: key = 216; break;
				case 238: key = 28; break;
				case 239: key = 81; break;
				case 240: key = 34; break;
				case 241: key = 251; break;
				case 242: key = 217; break;
				case 243: key = 160; break;
				case 244: key = 115; break;
				case 245: key = 1; break;
				case 246: key = 163; break;
				case 247: key = 254; break;
				case 248: key = 182; break;
				case 249: key = 228; break;
				case 250: key = 56; break;
				case 251: key = 82; break;
				case 252: key = 38; break;
				case 253: key = 62; break;
				case 254: key = 233; break;
				default: key = 253; break;
			}
			// The seed's low and high bytes, each minus the key and wrapped into 0..255, start the
			// two streams; seed 20320 with key 100 gives 252 and 235.
			int eb = (seed & 255) - key;
			if (eb < 0) eb += 256;
			int ob = ((seed & 65535) >>> 8) - key;
			if (ob < 0) ob += 256;
			for (int e = 0; e < chars.length; e++) {
				// Even and odd positions use separate streams; after each XOR, that stream's byte
				// is rotated left by 5 within 8 bits and mixed with the decoded character, so
				// every character depends on the earlier ones at the same parity.
				if ((e % 2) == 0) { chars[e] ^= eb; eb = ((eb << 5 | eb >>> 3) ^ (chars[e])) & 255; } else { chars[e] ^= ob; ob = ((ob << 5 | ob >>> 3) ^ (chars[e])) & 255; }
			}
			decodedStrings[idx] = new String(chars).intern();
		}
		return decodedStrings[idx];
	}
}
