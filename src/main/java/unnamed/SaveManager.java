/*
 * Writes and reads the client's persistent state: module key bindings, HUD component layouts,
 * registry settings and whole profiles. Profiles are written as a version line followed by a JSON
 * body from serializeProfile, and loadFromFile reads either that JSON form or an older
 * line-per-setting form, chosen by the version it finds. The static initializer fills a table of
 * encoded literals, and decode turns an id into the matching string on first use and caches it, so
 * every file name and marker used here goes through decode. The shared profileName field starts
 * null, and its being non-null switches several methods onto shorter branches.
 */
package unnamed;

import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;
import java.util.function.BiConsumer;

/**
 * Saves and loads profiles of modules, HUD components and settings.
 */
public class SaveManager {
    /**
     * Set to null by the static initializer and set to a non-null value by saveToFile when the
     * Entity2 counter is zero; exportHeroes, importHeroes, saveToFile, importWorldData,
     * importPropertyValues and loadFromFile each branch on whether it is null.
     */
    private static String profileName;
    /**
     * Twenty slots filled by the static initializer in the order the blob parts are read; decode
     * maps an id to a slot here, and a slot left null makes decode return an empty string.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache the same size as encryptedStrings; a slot is filled the first time decode is asked for
     * it and reused afterwards, so each string is decoded at most once.
     */
    private static final String[] decryptedStrings;

    static {
        // Holds up to twenty decoded parts; count is the next free slot and rises by one per part
        // read.
        String[] strings = new String[20];
        int count = 0;
        String blob = "";
        int blobLength = ""
                .length();
        // The blob is a run of length-prefixed parts. The first part's length is given here as 18,
        // and each later length is read from the char that follows the previous part.
        char partLength = '\u0012';
        // Starts one before the blob because each read pre-increments it. Worked trace: position
        // becomes 0, part is chars 0 to 17, position then moves to 18, the length is read from
        // char 18, and the next read starts at 19.
        int position = -1;
        // Runs during class initialization, so profileName is null before any other method here
        // can run.
        SaveManager.setProfileName(null);
        // The parsing loop runs only when the blob has content; otherwise strings stays all null
        // and the arrays are assigned straight away.
        if (blobLength > 0)
        outer:
        while (true) {
            int key = 76;
            position++;
            // Reads the part whose length was set by the previous prefix char; the prefix char
            // itself is skipped by the preceding increment.
            String part = blob.substring(position, position + partLength);
            int mode = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int i = 0;
                do {
                    int mask;
                    // The mask cycles with period seven over the char index, so chars 0 and 7
                    // share a mask and so do chars 1 and 8. It is combined with the block key
                    // before each XOR.
                    switch (i % 7) {
                        case 0: mask = 4; break;
                        case 1: mask = 78; break;
                        case 2: mask = 118; break;
                        case 3: mask = 74; break;
                        case 4: mask = 67; break;
                        case 5: mask = 65; break;
                        default: mask = 70; break;
                    }
                    // XORs each char with key ^ mask. Applying the same XOR again restores the
                    // char, so the step is its own inverse.
                    chars[i] = (char) (chars[i] ^ (key ^ mask));
                    i++;
                } while (i < chars.length);
                // Interning makes equal decoded strings share one instance across the program.
                String decoded = new String(chars).intern();
                // Mode -1 marks the first block (key 76) and mode 0 marks the second block (key
                // 116). When the second block runs past its end, the whole parse stops.
                if (mode == 0) {
                    strings[count++] = decoded;
                    if ((position += partLength) >= blobLength) {
                        break outer;
                    }
                    // Reads the next part's length prefix. The inner while loop then repeats with
                    // key 116 and steps past this prefix char.
                    partLength = blob.charAt(position);
                } else {
                    strings[count++] = decoded;
                    if ((position += partLength) < blobLength) {
                        partLength = blob.charAt(position);
                        continue outer;
                    }
                    // the second block of strings uses a different key and part length
                    blob = "";
                    blobLength = ""
                            .length();
                    // The second block starts from a fresh position of -1, so its first part is
                    // read from index 0 of the new blob.
                    partLength = '\t';
                    position = -1;
                }
                // Reached only after a part has been taken in mode 0 or the switch to the second
                // block has been made; from here on every part uses key 116.
                key = 116;
                position++;
                part = blob.substring(position, position + partLength);
                mode = 0;
            }
        }
        // The arrays are assigned after parsing so that decode, which indexes both, sees the
        // finished table.
        encryptedStrings = strings;
        // Allocated empty and filled lazily by decode.
        decryptedStrings = new String[20];
    }

    /**
     * Writes one line per registered module, holding the module's name followed by its key
     * binding, to a file chosen through decode. Checked exceptions from the writer are rethrown
     * unchecked by sneakyThrow.
     */
    public static void exportHeroes() {
        try {
            String key = SaveManager.getProfileName();
            // The folder id 32034 is the same one used by importHeroes, importWorldData,
            // exportProperties and importPropertyValues, so these methods resolve into one decoded
            // folder.
            File file = FileUtil.getFile(SaveManager.decode(32034, 22792), SaveManager.decode(32063, 4398));
            FileWriter fileWriter = new FileWriter(file);
            Iterator iterator = ModuleManager.getInstance().getModuleRegistry().getModules().iterator();
            while (iterator.hasNext()) {
                Module module = (Module) iterator.next();
                fileWriter.write(module.getName() + "" + module.getKey() + "\n");
                if (key != null) {
                    return;
                }
            }
            fileWriter.close();
        } catch (Throwable throwable) {
            throw SaveManager.sneakyThrow(throwable);
        }
    }

    /**
     * Reads the binding file line by line. The first token names the module and the second is
     * parsed as an int and stored as its key binding, which is the reverse of what exportHeroes
     * writes.
     */
    public static void importHeroes() {
        FileUtil.readLines(FileUtil.getFile(SaveManager.decode(32034, 22792), SaveManager.decode(32035, -17642))).forEach(line -> {
            String key = SaveManager.getProfileName();
            String[] parts = line.split("");
            Module module = ModuleManager.getInstance().getModuleRegistry().findModule(parts[0]);
            if (key == null && module == null) {
                return;
            }
            module.setKey(Integer.parseInt(parts[1]));
        });
    }

    /**
     * Writes the HUD layout. Each component produces one line with its type ordinal, x, y, width,
     * height, scale and opacity, in that order, followed by one line per setting. importWorldData
     * depends on this order.
     */
    public static void exportWorldData() {
        File file = FileUtil.getFile(SaveManager.decode(32040, 13903), SaveManager.decode(32033, -9519));
        ArrayList<String> lines = new ArrayList<>();
        ModuleManager.getInstance().getModuleRegistry().getModule(HudRenderer.class).getComponents().forEach(component -> {
            // The type ordinal comes first so that importWorldData can pick the component class
            // from ModuleType.values(). Reordering the enum would remap components in files
            // written earlier.
            lines.add(component.getType().ordinal() + "" + component.getX() + "" + component.getY() + "" + component.getWidth() + ""
                    + component.getHeight() + "" + component.getScale() + "" + component.getOpacity());
            // A setting line starts with its component's ordinal plus a decoded marker, then the
            // setting name and value. This marker is what separates setting lines from component
            // lines when the file is read back.
            component.getSettings().forEach(setting -> lines.add(component.getType().ordinal() + SaveManager.decode(32037, -31235)
                    + setting.getName() + "" + setting.getValueString()));
        });
        FileUtil.writeLines(file, lines);
    }

    /**
     * Writes every setting from the hero registry as a name followed by its string value, one per
     * line. importPropertyValues reads this shape.
     */
    public static void exportProperties() {
        File file = FileUtil.getFile(SaveManager.decode(32034, 22792), SaveManager.decode(32045, 14533));
        ArrayList<String> lines = new ArrayList<>();
        ModuleManager.getInstance().getHeroRegistry().getAllSettings().forEach(setting -> lines.add(setting.getName() + "" + setting.getValueString()));
        FileUtil.writeLines(file, lines);
    }

    /**
     * Saves into a folder chosen through decode; name is the file name within that folder.
     */
    public static void saveProfile(String name, boolean exportAll) {
        SaveManager.saveToFile(SaveManager.decode(32038, 26426), name, exportAll);
    }

    /**
     * Writes a profile to folder/name. Before that, it may refresh the properties file, or the
     * world and properties files, depending on profileName and exportAll.
     */
    public static void saveToFile(String folder, String name, boolean exportAll) {
        try {
            String key = SaveManager.getProfileName();
            // When profileName is non-null, only the properties file is refreshed and exportAll is
            // ignored. When it is null, both side files are written only if exportAll is true.
            if (key != null) {
                SaveManager.exportProperties();
            } else if (exportAll) {
                SaveManager.exportWorldData();
                SaveManager.exportProperties();
            }
            File file = FileUtil.getFile(folder, name);
            FileWriter fileWriter = new FileWriter(file);
            // The first line pairs a decoded marker with ModuleManager.version. loadFromFile looks
            // for this marker to learn the format version before it reads the rest.
            fileWriter.write(SaveManager.decode(32047, 27597) + ModuleManager.version + "\n");
            fileWriter.write(SaveManager.serializeProfile());
            fileWriter.close();
            // When the Entity2 counter reads zero, profileName is set to a non-null value. That
            // switches later calls of this class onto their non-null branches.
            if (Entity2.getCounter() == 0) {
                SaveManager.setProfileName("");
            }
        } catch (Throwable throwable) {
            throw SaveManager.sneakyThrow(throwable);
        }
    }

    /**
     * Rebuilds the HUD component list from the file written by exportWorldData, replacing whatever
     * components were present.
     */
    public static void importWorldData() {
        try {
            String key = SaveManager.getProfileName();
            File file = FileUtil.getFile(SaveManager.decode(32034, 22792), SaveManager.decode(32061, -29406));
            List list = ModuleManager.getInstance().getModuleRegistry().getModule(HudRenderer.class).getComponents();
            // Clearing first makes the file the only source of components. If parsing throws
            // partway, the list keeps only the components added before the failure.
            list.clear();
            // Tracks the component read most recently, so that the setting lines after it are
            // applied to that component.
            HeroComponent heroComponent = null;
            Iterator iterator = FileUtil.readLines(file).iterator();
            while (iterator.hasNext()) {
                String[] parts = ((String) iterator.next()).split("");
                if (key != null) {
                    return;
                }
                if (parts[0].contains("")) {
                    // setting lines belong to the component read before them
                    assert heroComponent != null;
                    Setting setting = heroComponent.getSetting(parts[1]);
                    if (setting == null) {
                        continue;
                    }
                    setting.setFromString(parts[2]);
                } else {
                    // Instantiates the component through the no-arg constructor of the class that
                    // the ModuleType ordinal maps to. A class with no public no-arg constructor,
                    // or an ordinal out of range, throws, and the error is rethrown unchecked.
                    heroComponent = (HeroComponent) HeroComponent.ModuleType.values()[Integer.parseInt(parts[0])].getComponentClass().getConstructor().newInstance();
                    heroComponent.setX(Float.parseFloat(parts[1]));
                    heroComponent.setY(Float.parseFloat(parts[2]));
                    heroComponent.setWidth(Float.parseFloat(parts[3]));
                    heroComponent.setHeight(Float.parseFloat(parts[4]));
                    heroComponent.setScale(Float.parseFloat(parts[5]));
                    heroComponent.setOpacity(Float.parseFloat(parts[6]));
                    list.add(heroComponent);
                }
            }
        } catch (Throwable throwable) {
            throw SaveManager.sneakyThrow(throwable);
        }
    }

    /**
     * Applies name and value pairs from the properties file to hero registry settings, the reverse
     * of exportProperties.
     */
    public static void importPropertyValues() {
        String key = SaveManager.getProfileName();
        File file = FileUtil.getFile(SaveManager.decode(32034, 22792), SaveManager.decode(32043, 31303));
        HeroRegistry heroRegistry = ModuleManager.getInstance().getHeroRegistry();
        for (String line : FileUtil.readLines(file)) {
            String[] parts = line.split("");
            // The first token names the setting and the second is passed to setFromString, which
            // parses it in whatever way that setting type does.
            heroRegistry.getSetting(parts[0]).setFromString(parts[1]);
            if (key != null) {
                break;
            }
        }
    }

    /**
     * Loads from a folder chosen through decode. Its id differs from the one saveProfile uses, so
     * the two calls resolve independently.
     */
    public static void loadProfile(String name) {
        SaveManager.loadFromFile(SaveManager.decode(32042, 304), name);
    }

    /**
     * Loads a profile, first logging the name. Depending on the version found in the file, it
     * reads either a JSON body or older per-setting lines.
     */
    public static void loadFromFile(String folder, String name) {
        try {
            String key = SaveManager.getProfileName();
            LoggerHelper.info(String.format(SaveManager.decode(32060, -23270), name));
            String first = name;
            String second = SaveManager.decode(32062, 11215);
            // With profileName null, the file is folder/name, and a name starting with the decoded
            // prefix also pulls in the world and properties files first. With it non-null, name is
            // used as the folder and the decoded string as the file name.
            if (key == null) {
                if (name.startsWith(second)) {
                    SaveManager.importWorldData();
                    SaveManager.importPropertyValues();
                }
                first = folder;
                second = name;
            }
            // FileReader throws if the file is missing. The failure reaches the caller through
            // sneakyThrow.
            File file = FileUtil.getFile(first, second);
            FileReader fileReader = new FileReader(file);
            Scanner scanner = new Scanner(fileReader);
            String version = SaveManager.decode(32041, -12960);
            while (scanner.hasNext()) {
                String line = scanner.nextLine();
                if (key != null) {
                    return;
                }
                // A line holding the version marker replaces the default version with its second
                // token, and every line after that is judged against the new value.
                if (line.contains(SaveManager.decode(32036, 19072))) {
                    version = line.split("")[1];
                }
                String[] parts = line.split("");
                // At 2.6 or above, the lines after the current one are joined without separators
                // and parsed as JSON in one pass. The break then ends the line loop, so the
                // per-line branch below never runs for these files.
                if (Double.parseDouble(version) >= 2.6) {
                    // newer profiles keep everything after the version line as one JSON document
                    StringBuilder stringBuilder = new StringBuilder();
                    while (scanner.hasNext()) {
                        stringBuilder.append(scanner.nextLine());
                    }
                    SaveManager.applyPropertyLine(stringBuilder.toString());
                    break;
                }
                // Lines that split into a single token carry no setting and are skipped.
                if (parts.length == 1) {
                    continue;
                }
                Module module;
                // Versions above 2.3 store names that are looked up after a decoded suffix is
                // added and the result is normalized. Older files are looked up by the raw name,
                // so one reader handles both naming schemes.
                if (!version.isEmpty() && Double.parseDouble(version) > 2.3) {
                    module = ModuleManager.getInstance().getModuleRegistry().findModule(NameUtil.normalize(parts[0] + SaveManager.decode(32032, -29809)));
                } else {
                    module = ModuleManager.getInstance().getModuleRegistry().findModule(parts[0]);
                }
                if (module == null) {
                    continue;
                }
                // A decoded keyword in the second token marks an enabled-state line. The third
                // token is then parsed as a boolean.
                if (parts[1].equalsIgnoreCase(SaveManager.decode(32046, -28456))) {
                    module.setEnabled(Boolean.parseBoolean(parts[2]));
                }
                if (module.getSettings().isEmpty()) {
                    continue;
                }
                // A line with more value tokens than the module has settings is skipped before any
                // setting is looked up.
                if (module.getSettings().size() < parts.length - 2) {
                    continue;
                }
                Setting setting = module.getSetting(parts[1]);
                if (setting == null) {
                    continue;
                }
                setting.setFromString(parts[2]);
            }
            scanner.close();
        } catch (Throwable throwable) {
            throw SaveManager.sneakyThrow(throwable);
        }
    }

    /**
     * Applies a JSON profile body to the registered modules. The per-module objects are keyed by
     * getConfigName, and each one may hold an enabled flag and setting values.
     */
    private static void applyPropertyLine(String json) {
        try {
            // Only modules whose config name appears as a key get an entry. Modules missing from
            // the JSON keep their current state.
            JsonBuilder2.parse2(json).pushList(ModuleManager.getInstance().getModuleRegistry().getModules()).forEachEntry(Module::getConfigName, (BiConsumer<Module, JsonBuilder2>) (module, entry) -> {
                entry.find(SaveManager.decode(32039, 15983)).ifPresent(element -> module.setEnabled(element.getAsBoolean()));
                // Each setting is matched by name within the module's object, and a setting with
                // no matching key is left unchanged.
                entry.pushList(module.getSettings()).<Setting<?>>forEachItem(Setting::getName, (setting, settingEntry) -> entry.find(setting.getName()).ifPresent(setting::setFromJson));
            });
        } catch (Exception exception) {
            // malformed profiles are ignored
        }
    }

    /**
     * Builds the JSON that saveToFile writes after the version line: one object per module keyed
     * by config name, holding a boolean enabled property and each setting's toJson value under the
     * setting's name.
     */
    public static String serializeProfile() {
        return JsonBuilder.create2().pushList(ModuleManager.getInstance().getModuleRegistry().getModules()).forEachEntry(Module::getConfigName, (BiConsumer<Module, JsonBuilder>) (module, entry) -> {
            entry.putProperty(SaveManager.decode(32044, 26656), new JsonPrimitive(Boolean.valueOf(module.isEnabled())));
            // Setting names serve as JSON keys, so two settings with the same name in one module
            // would compete for a single key.
            entry.pushList(module.getSettings()).<Setting<?>>putEntries(setting -> new Pair2<>(setting.getName(), setting.toJson()));
        }).toJson2();
    }

    /**
     * Setting any non-null value, including an empty string, moves the other methods onto their
     * non-null branches.
     */
    public static void setProfileName(String name) {
        SaveManager.profileName = name;
    }

    public static String getProfileName() {
        return profileName;
    }

    /**
     * Returns the string for an id and caches it. The seed supplies two starting keys, one for
     * even char positions and one for odd positions.
     */
    private static String decode(int id, int seed) {
        // XOR with 0x7d2d, masked to sixteen bits, maps an id to a slot. For example, 32045 is
        // 0x7d2d, so it maps to slot 0, and 32047 maps to slot 2.
        int index = (id ^ 0x7d2d) & 0xffff;
        // An unfilled slot gives an empty string and is not cached, so it is checked again on
        // every call.
        if (encryptedStrings[index] == null) return "";
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int key;
            // The low byte of the stored string's first char picks a base key from this table.
            // Case 255 falls to the default branch.
            switch (chars[0] & 0xff) {
                case 0: key = 199; break;
                case 1: key = 206; break;
                case 2: key = 117; break;
                case 3: key = 69; break;
                case 4: key = 165; break;
                case 5: key = 189; break;
                case 6: key = 147; break;
                case 7: key = 166; break;
                case 8: key = 48; break;
                case 9: key = 24; break;
                case 10: key = 107; break;
                case 11: key = 233; break;
                case 12: key = 209; break;
                case 13: key = 47; break;
                case 14: key = 72; break;
                case 15: key = 163; break;
                case 16: key = 109; break;
                case 17: key = 226; break;
                case 18: key = 178; break;
                case 19: key = 177; break;
                case 20: key = 85; break;
                case 21: key = 49; break;
                case 22: key = 176; break;
                case 23: key = 152; break;
                case 24: key = 136; break;
                case 25: key = 198; break;
                case 26: key = 75; break;
                case 27: key = 138; break;
                case 28: key = 145; break;
                case 29: key = 121; break;
                case 30: key = 234; break;
                case 31: key = 125; break;
                case 32: key = 149; break;
                case 33: key = 77; break;
                case 34: key = 1; break;
                case 35: key = 144; break;
                case 36: key = 184; break;
                case 37: key = 243; break;
                case 38: key = 82; break;
                case 39: key = 26; break;
                case 40: key = 252; break;
                case 41: key = 195; break;
                case 42: key = 19; break;
                case 43: key = 100; break;
                case 44: key = 247; break;
                case 45: key = 4; break;
                case 46: key = 66; break;
                case 47: key = 83; break;
                case 48: key = 7; break;
                case 49: key = 160; break;
                case 50: key = 219; break;
                case 51: key = 21; break;
                case 52: key = 46; break;
                case 53: key = 50; break;
                case 54: key = 12; break;
                case 55: key = 73; break;
                case 56: key = 44; break;
                case 57: key = 187; break;
                case 58: key = 108; break;
                case 59: key = 37; break;
                case 60: key = 127; break;
                case 61: key = 11; break;
                case 62: key = 76; break;
                case 63: key = 162; break;
                case 64: key = 205; break;
                case 65: key = 86; break;
                case 66: key = 130; break;
                case 67: key = 143; break;
                case 68: key = 64; break;
                case 69: key = 201; break;
                case 70: key = 3; break;
                case 71: key = 137; break;
                case 72: key = 229; break;
                case 73: key = 142; break;
                case 74: key = 139; break;
                case 75: key = 115; break;
                case 76: key = 196; break;
                case 77: key = 255; break;
                case 78: key = 158; break;
                case 79: key = 99; break;
                case 80: key = 45; break;
                case 81: key = 253; break;
                case 82: key = 58; break;
                case 83: key = 30; break;
                case 84: key = 103; break;
                case 85: key = 193; break;
                case 86: key = 23; break;
                case 87: key = 79; break;
                case 88: key = 172; break;
                case 89: key = 183; break;
                case 90: key = 84; break;
                case 91: key = 246; break;
                case 92: key = 80; break;
                case 93: key = 87; break;
                case 94: key = 244; break;
                case 95: key = 182; break;
                case 96: key = 78; break;
                case 97: key = 179; break;
                case 98: key = 250; break;
                case 99: key = 251; break;
                case 100: key = 111; break;
                case 101: key = 89; break;
                case 102: key = 54; break;
                case 103: key = 129; break;
                case 104: key = 60; break;
                case 105: key = 28; break;
                case 106: key = 112; break;
                case 107: key = 171; break;
                case 108: key = 131; break;
                case 109: key = 122; break;
                case 110: key = 153; break;
                case 111: key = 92; break;
                case 112: key = 13; break;
                case 113: key = 57; break;
                case 114: key = 214; break;
                case 115: key = 200; break;
                case 116: key = 74; break;
                case 117: key = 228; break;
                case 118: key = 239; break;
                case 119: key = 31; break;
                case 120: key = 230; break;
                case 121: key = 90; break;
                case 122: key = 191; break;
                case 123: key = 110; break;
                case 124: key = 169; break;
                case 125: key = 227; break;
                case 126: key = 16; break;
                case 127: key = 102; break;
                case 128: key = 9; break;
                case 129: key = 33; break;
                case 130: key = 113; break;
                case 131: key = 157; break;
                case 132: key = 36; break;
                case 133: key = 68; break;
                case 134: key = 116; break;
                case 135: key = 192; break;
                case 136: key = 190; break;
                case 137: key = 212; break;
                case 138: key = 126; break;
                case 139: key = 91; break;
                case 140: key = 59; break;
                case 141: key = 154; break;
                case 142: key = 123; break;
                case 143: key = 35; break;
                case 144: key = 93; break;
                case 145: key = 119; break;
                case 146: key = 221; break;
                case 147: key = 53; break;
                case 148: key = 175; break;
                case 149: key = 148; break;
                case 150: key = 173; break;
                case 151: key = 70; break;
                case 152: key = 104; break;
                case 153: key = 2; break;
                case 154: key = 55; break;
                case 155: key = 188; break;
                case 156: key = 43; break;
                case 157: key = 159; break;
                case 158: key = 0; break;
                case 159: key = 41; break;
                case 160: key = 32; break;
                case 161: key = 241; break;
                case 162: key = 62; break;
                case 163: key = 52; break;
                case 164: key = 34; break;
                case 165: key = 245; break;
                case 166: key = 181; break;
                case 167: key = 67; break;
                case 168: key = 39; break;
                case 169: key = 14; break;
                case 170: key = 235; break;
                case 171: key = 42; break;
                case 172: key = 216; break;
                case 173: key = 132; break;
                case 174: key = 222; break;
                case 175: key = 40; break;
                case 176: key = 27; break;
                case 177: key = 168; break;
                case 178: key = 106; break;
                case 179: key = 211; break;
                case 180: key = 215; break;
                case 181: key = 232; break;
                case 182: key = 25; break;
                case 183: key = 197; break;
                case 184: key = 220; break;
                case 185: key = 38; break;
                case 186: key = 133; break;
                case 187: key = 174; break;
                case 188: key = 202; break;
                case 189: key = 231; break;
                case 190: key = 10; break;
                case 191: key = 8; break;
                case 192: key = 101; break;
                case 193: key = 155; break;
                case 194: key = 124; break;
                case 195: key = 105; break;
                case 196: key = 225; break;
                case 197: key = 94; break;
                case 198: key = 98; break;
                case 199: key = 217; break;
                case 200: key = 20; break;
                case 201: key = 213; break;
                case 202: key = 164; break;
                case 203: key = 141; break;
                case 204: key = 22; break;
                case 205: key = 5; break;
                case 206: key = 240; break;
                case 207: key = 167; break;
                case 208: key = 51; break;
                case 209: key = 71; break;
                case 210: key = 242; break;
                case 211: key = 135; break;
                case 212: key = 29; break;
                case 213: key = 140; break;
                case 214: key = 61; break;
                case 215: key = 203; break;
                case 216: key = 238; break;
                case 217: key = 170; break;
                case 218: key = 218; break;
                case 219: key = 63; break;
                case 220: key = 180; break;
                case 221: key = 249; break;
                case 222: key = 248; break;
                case 223: key = 210; break;
                case 224: key = 18; break;
                case 225: key = 65; break;
                case 226: key = 97; break;
                case 227: key = 223; break;
                case 228: key = 6; break;
                case 229: key = 15; break;
                case 230: key = 237; break;
                case 231: key = 204; break;
                case 232: key = 207; break;
                case 233: key = 146; break;
                case 234: key = 134; break;
                case 235: key = 194; break;
                case 236: key = 156; break;
                case 237: key = 118; break;
                case 238: key = 88; break;
                case 239: key = 224; break;
                case 240: key = 208; break;
                case 241: key = 151; break;
                case 242: key = 128; break;
                case 243: key = 236; break;
                case 244: key = 96; break;
                case 245: key = 185; break;
                case 246: key = 17; break;
                case 247: key = 254; break;
                case 248: key = 95; break;
                case 249: key = 56; break;
                case 250: key = 150; break;
                case 251: key = 114; break;
                case 252: key = 120; break;
                case 253: key = 161; break;
                case 254: key = 81; break;
                default: key = 186; break;
            }
            // The low byte of the seed minus the base key, wrapped into 0 to 255. For example, a
            // low byte of 44 and a base key of 50 give -6, which becomes 250.
            int evenKey = (seed & 0xff) - key;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The same subtraction applied to the seed's second byte gives the starting key for
            // odd positions.
            int oddKey = ((seed & 0xffff) >>> 8) - key;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // After each char is XORed, its key is rotated right by three bits within a
                    // byte and XORed with the decoded char. Every later char therefore depends on
                    // all earlier decoded chars in the same parity.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning and caching mean repeated calls return the same instance without decoding
            // again.
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler accepts the throw
        // of a checked exception. The declared return type lets callers write throw
        // sneakyThrow(...), which tells the compiler that the method ends there.
        throw (T) thrown;
    }
}
