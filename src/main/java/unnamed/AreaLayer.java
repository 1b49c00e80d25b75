/*
 * Builds and runs a chain of grid layers that turn a world seed into int id grids, with
 * createLayers assembling the chain. Each layer holds an inner layer, and one setSeed call on the
 * outermost layer seeds every layer below it. For each cell, mixSeeds resets the layer's random
 * state from its own seed and the coordinates, and nextInt then draws from that state, so a draw
 * depends only on world seed, salt and position. The static helpers compare ids through Display2,
 * and a failed comparison produces a crash report whose labels come from a six-entry string table
 * read through decode. A static handles array, when non-null, cuts the biome zoom loop in
 * createLayers short.
 */
package unnamed;

import java.util.concurrent.Callable;

/**
 * Subclasses only have to produce the grid; seeding, per-cell randomness and majority voting are
 * shared from here.
 */
public abstract class AreaLayer {
    /**
     * Per-layer seed that setSeed derives from the world seed and salt; mixSeeds starts from it
     * for every cell.
     */
    private long seed;
    /**
     * Layer whose output this one builds on; setSeed recurses into it, and it is left null on a
     * layer with nothing below it.
     */
    protected AreaLayer inner;
    /**
     * Per-cell random state; mixSeeds must set it for a cell before nextInt draws for that cell,
     * and each draw changes it, so draws for two cells must not interleave on one instance.
     */
    private long state;
    /**
     * Layer constant scrambled from the constructor argument, so two layers given the same world
     * seed still get different seeds when their salts differ.
     */
    protected long salt;
    
    /**
     * Shared by all layers; the static initializer sets it to null, and createLayers checks it on
     * each pass of its zoom loop.
     */
    private static Entity2[] handles;
    
    /**
     * Six slots filled by the static initializer; a slot it does not fill stays null, and decode
     * then returns an empty string for it.
     */
    private static final String[] encryptedStrings;
                               
    /**
     * Lazy cache parallel to the encrypted table; decode fills a slot the first time that slot is
     * asked for and returns the cached value after that.
     */
    private static final String[] decryptedStrings;
    
    /**
     * Gets a value in [0, bound) and then advances the state. A bound of zero throws
     * ArithmeticException from the long remainder, and a negative bound gives no valid range.
     */
    protected int nextInt(int bound) {
        // Uses the state bits from 24 upward. The shift is arithmetic, so a negative state gives a
        // negative remainder, which the next step corrects.
        int result = (int)((this.state >> 24) % (long)bound);
        // Java's % keeps the sign of the dividend. For example, if state >> 24 is -7 and bound is
        // 4, -7 % 4 is -3, and adding 4 gives 1.
        if (result < 0) {
            result += bound;
        }
        // Same multiply-add step as everywhere in this class: state becomes state * (state * M +
        // A), with overflow wrapping modulo 2^64, then the seed is added so different layers
        // produce different sequences.
        this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
        this.state += this.seed;
        return result;
    }
    
    /**
     * Scrambles the salt with three rounds of the multiply-add step, adding the original baseSalt
     * back after each round, so nearby salts such as 1 and 2 end up far apart.
     */
    public AreaLayer(long baseSalt) {
        this.salt = baseSalt;
        this.salt *= this.salt * 6364136223846793005L + 1442695040888963407L;
        this.salt += baseSalt;
        this.salt *= this.salt * 6364136223846793005L + 1442695040888963407L;
        this.salt += baseSalt;
        this.salt *= this.salt * 6364136223846793005L + 1442695040888963407L;
        this.salt += baseSalt;
    }
    
    /**
     * Seeds the inner chain first and then this layer. The inner layer gets the raw world seed,
     * not this layer's mixed seed, so a layer's seed depends only on the world seed and its own
     * salt, not on its depth in the chain.
     */
    public void setSeed(long worldSeed) {
        this.seed = worldSeed;
        if (this.inner != null) {
            this.inner.setSeed(worldSeed);
        }

        // Three rounds fold the salt into the world seed; this layer's seed is not final until all
        // three have run.
        this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
        this.seed += this.salt;
        this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
        this.seed += this.salt;
        this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
        this.seed += this.salt;
    }
    
    /**
     * Resets the state from the layer seed and folds in x, z, x, z, one multiply-add round each.
     * The same coordinates always restart the same draw sequence, whatever was drawn before.
     */
    public void mixSeeds(long x, long z) {
        this.state = this.seed;
        this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
        this.state += x;
        this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
        this.state += z;
        this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
        this.state += x;
        this.state *= this.state * 6364136223846793005L + 1442695040888963407L;
        this.state += z;
    }
    
    public abstract int[] generateArea(int x, int z, int width, int depth);
    
    /**
     * Equal ids always match. If the first id is one of the two mesa plateau ids, only those two
     * match it. Otherwise the ids are looked up and compared with isSameAs, and an id that
     * resolves to nothing gives false.
     */
    protected static boolean isSameBiome(int biome1, int biome2) {
        if (biome1 == biome2) {
            return true;
        } else if (biome1 != Display2.MESA_PLATEAU_F.id && biome1 != Display2.MESA_PLATEAU.id) {
            Display2 first = Display2.byId(biome1);
            Display2 second = Display2.byId(biome2);
            try {
                // An id with no entry, for example one byId returns null for, counts as a mismatch
                // instead of causing a null dereference.
                return first != null && second != null ? first.isSameAs(second) : false;
            } catch (Throwable throwable) {
                CrashReport report = CrashReport.create(throwable, decode(17662, -21473));
                CrashReportCategory category = report.addCategory(decode(17663, 6772));
                category.addDetail(decode(17659, 4193), Integer.valueOf(biome1));
                category.addDetail(decode(17660, 6950), Integer.valueOf(biome2));
                // The Callable puts off String.valueOf until the report asks for the detail; it
                // captures the looked-up object, which may be null and then prints as "null".
                category.addDetail(decode(17658, 32039), new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return String.valueOf(first);
                    }
                });
                category.addDetail(decode(17661, -21220), new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return String.valueOf(second);
                    }
                });
                
                // Always throws here, so this catch never returns a value.
                throw new WrappedException(report);
            }
        } else {
            // Reached only when the first id is a mesa plateau id: true exactly when the second id
            // is also one of the two.
            return biome2 == Display2.MESA_PLATEAU_F.id || biome2 == Display2.MESA_PLATEAU.id;
        }
    }
    
    /**
     * Exactly three ids count as ocean here; any other id, including an unknown one, gives false.
     */
    protected static boolean isOceanBiome(int biome) {
       return biome == Display2.OCEAN.id || biome == Display2.DEEP_OCEAN.id || biome == Display2.FROZEN_OCEAN.id;
    }
    
    /**
     * Picks one argument with equal chance and uses one draw from the state. With no arguments,
     * nextInt(0) throws ArithmeticException.
     */
    protected int pickRandom(int... choices) {
        return choices[this.nextInt(choices.length)];
    }
    
    /**
     * Returns a value that occurs at least three times among the four arguments. Otherwise it
     * returns a value that occurs exactly twice while the other two differ from each other. A
     * two-and-two split or four different values falls through to a random pick, which uses a draw
     * only in that case.
     */
    protected int chooseMajority(int a, int b, int c, int d) {
        // Checks for three equal values first, so (9,9,9,4) returns 9 before any of the pair tests
        // run.
        if (b == c && c == d) {
            return b;
        } else if (a == b && a == c) {
            return a;
        } else if (a == b && a == d) {
            return a;
        } else if (a == c && a == d) {
            return a;
        } else if (a == b && c != d) {
            return a;
        } else if (a == c && b != d) {
            return a;
        } else if (a == d && b != c) {
            return a;
        } else if (b == c && a != d) {
            return b;
        } else if (b == d && a != c) {
            return b;
        } else {
            // Last pair test: (5,6,7,7) returns 7. In the random pick, a two-and-two split such as
            // (1,1,2,2) gives each value an even chance, because each appears twice among the four
            // choices.
            return c == d && a != b ? c : this.pickRandom(a, b, c, d);
        
        }
    }

    /**
     * Replaces the shared handles array for all layers; createLayers reads it on every pass of its
     * zoom loop.
     */
    public static void setHandles(Entity2[] handles) {
        AreaLayer.handles = handles;
    }

    public static Entity2[] getHandles() {
        return handles;
    }
    
    // Decodes the string table: chunks are length-prefixed and XOR-masked with a rotating key.
    static {
        // The table holds exactly six entries, and count indexes it, so data with more than six
        // chunks would overflow the array.
        String[] strings = new String[6];
        int count = 0;
        // Clears the shared handles when the class is initialized, so createLayers sees null until
        // setHandles is called.
        setHandles(null);
        String data = "";
        int dataLength = ""
                .length();
        // Length of the first chunk. Every later chunk's length is read from the character just
        // before it.
        char chunkLength = '\u0015';
        // Starts at -1 because each pass first increments it. On the first pass this lands on
        // index 0, and on later passes it steps past the length character.
        int position = -1;
        int key = 47;
        boolean lastBlock = false;
        // The loop runs only when the first segment has characters; otherwise no slot is filled.
        if (dataLength > 0)
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask cycles through seven values by position within the chunk and is
                // combined with the segment key, so equal characters at different positions XOR
                // differently.
                switch (index % 7) {
                    case 0:
                        mask = 22;
                        break;
                    case 1:
                        mask = 106;
                        break;
                    case 2:
                        mask = 118;
                        break;
                    case 3:
                        mask = 98;
                        break;
                    case 4:
                        mask = 54;
                        break;
                    case 5:
                        mask = 34;
                        break;
                    default:
                        mask = 125;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            // Interns each decoded chunk and stores it in the next free slot in order.
            strings[count++] = new String(chars).intern();
            // Moves onto the length character of the next chunk, if there is one.
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // After the second segment is used up, decoding stops; the first time through, it
            // switches segments instead.
            if (lastBlock) {
                break;
            }
            // Second segment: new data, a new first-chunk length and key, and position reset, with
            // lastBlock ensuring this switch happens once.
            data = "";
            dataLength = ""
                    .length();
            chunkLength = '\n';
            position = -1;
            key = 83;
            lastBlock = true;
        }
        // Publishes the filled table; the decoded-string cache starts empty and decode fills it.
        encryptedStrings = strings;
        decryptedStrings = new String[6];
    }
    
    /**
     * Builds the whole layer graph for a world seed: a shared land and ocean chain splits into a
     * river branch and a biome branch, which are smoothed and merged and then wrapped in a Voronoi
     * zoom layer. Only the CUSTOMIZED type with non-empty options parses options, so a null
     * options string with that type throws on length(). LARGE_BIOMES forces six biome zooms.
     */
    public static AreaLayer[] createLayers(long worldSeed, WorldTypes worldType, String options) {
        IslandLayer island = new IslandLayer(1L);
        
        
        // The chain is held in an Object variable, so each constructor call below needs a cast
        // back to AreaLayer.
        Object layer = new FuzzyZoomLayer(2000L, island);
        layer = new AddIslandLayer(1L, (AreaLayer)layer);
        layer = new InterpolatingLayer(2001L, (AreaLayer)layer);
        layer = new AddIslandLayer(2L, (AreaLayer)layer);
        layer = new AddIslandLayer(50L, (AreaLayer)layer);
        layer = new AddIslandLayer(70L, (AreaLayer)layer);
        layer = new RemoveOceanLayer(2L, (AreaLayer)layer);
        layer = new OffsetMapLayer(2L, (AreaLayer)layer);
        layer = new AddIslandLayer(3L, (AreaLayer)layer);
        layer = new EdgeLayer(2L, (AreaLayer)layer, EdgeLayer.Mode.COOL_WARM);
        layer = new EdgeLayer(2L, (AreaLayer)layer, EdgeLayer.Mode.HEAT_ICE);
        layer = new EdgeLayer(3L, (AreaLayer)layer, EdgeLayer.Mode.SPECIAL);
        layer = new InterpolatingLayer(2002L, (AreaLayer)layer);
        layer = new InterpolatingLayer(2003L, (AreaLayer)layer);
        layer = new AddIslandLayer(4L, (AreaLayer)layer);
        layer = new MushroomIslandLayer(5L, (AreaLayer)layer);
        // The deep ocean layer sits on the last step of the shared chain; the river base and the
        // biome layer both start from this result.
        layer = InterpolatingLayer.createChain(1000L, new DeepOceanLayer(4L, (AreaLayer)layer), 0);
        
        int biomeZooms = 4;
        int riverZooms = 4;
        // Settings from the options override the default of four zooms for both biome and river
        // detail.
        if (worldType == WorldTypes.CUSTOMIZED) {
            if (options.length() > 0) {
                ChunkGeneratorSettings settings = ChunkGeneratorSettings.Factory.parse(options).build();
                biomeZooms = settings.biomeSize;
                riverZooms = settings.riverSize;
            }
        }
        
        // Checked after the customized branch; since the world types differ, the two overrides
        // never both apply.
        if (worldType == WorldTypes.LARGE_BIOMES) {
            biomeZooms = 6;
        }
        
        // The river base and the hills noise both come from one riverInit instance, so the hills
        // and the rivers share the same underlying pattern.
        AreaLayer riverBase = InterpolatingLayer.createChain(1000L, (AreaLayer)layer, 0);
        RiverInitLayer riverInit = new RiverInitLayer(100L, riverBase);
        // Biome placement reads the same shared chain, plus the world type and options, and is
        // zoomed twice before edges and hills are added.
        Object biomes = InterpolatingLayer.createChain(1000L, new BiomeLayer(200L, (AreaLayer)layer, worldType, options), 2);
        biomes = new BiomeEdgeLayer(1000L, (AreaLayer)biomes);
        AreaLayer hillsNoise = InterpolatingLayer.createChain(1000L, riverInit, 2);
        biomes = new HillsLayer(1000L, (AreaLayer)biomes, hillsNoise);
        // Rivers are zoomed twice and then riverZooms more times, so a customized riverSize
        // changes only the second step.
        AreaLayer rivers = InterpolatingLayer.createChain(1000L, InterpolatingLayer.createChain(1000L, riverInit, 2), riverZooms);
        rivers = new RiverLayer(1L, rivers);
        AreaLayer smoothedRivers = new SmoothLayer(1000L, rivers);
        // This rare-biome layer starts the chain that the zoom loop below extends.
        AreaLayer biomeChain = new RareBiomeLayer(1001L, (AreaLayer)biomes);

        // Each pass adds a zoom layer seeded 1000 + zoom. With four zooms: pass 0 adds zoom 1000
        // and an island layer, pass 1 adds zoom 1001 and shores, and passes 2 and 3 add zooms 1002
        // and 1003. With zero zooms nothing is added, not even shores.
        for(int zoom = 0; zoom < biomeZooms; ++zoom) {
            biomeChain = new InterpolatingLayer(1000 + zoom, biomeChain);
            if(zoom == 0) {
                biomeChain = new AddIslandLayer(3L, biomeChain);
            }

            // Shores go in after the second zoom, or after the only zoom when there is just one,
            // so they are always placed whenever at least one zoom runs.
            if(zoom == 1 || biomeZooms == 1) {
                biomeChain = new ShoreLayer(1000L, biomeChain);
            }

            int counter;
            // While the shared handles array is non-null, Entity2's counter goes up by one and the
            // loop stops after its first pass, leaving only the first zoom and island layer in
            // place.
            if(getHandles() != null) {
                counter = Entity2.getCounter();
                ++counter;
                Entity2.setCounter(counter);
                break;
            }
        }

        // Smoothing comes before the river mix, so river cells are laid over a smoothed biome
        // grid, not a raw one.
        AreaLayer mixed = new SmoothLayer(1000L, biomeChain);
        mixed = new RiverMixLayer(100L, mixed, smoothedRivers);
        AreaLayer voronoi = new VoronoiZoomLayer(10L, mixed);
        // Both returned layers are seeded with the same world seed; setSeed on each recurses
        // through its inner chain.
        mixed.setSeed(worldSeed);
        voronoi.setSeed(worldSeed);
        // The first and third entries are the same object, so work done through either one is
        // shared.
        return new AreaLayer[]{mixed, voronoi, mixed};
    }
    
    /**
     * Maps the index to a slot, returns an empty string for an unfilled slot, and otherwise
     * decodes the slot once and caches it. For example, 17662 is 0x44FE, and XOR with 0x44FF gives
     * slot 1. An index whose slot falls outside 0..5 throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int index, int key) {
        int slot = (index ^ 0x44ff) & '\uffff';
        if (encryptedStrings[slot] == null) return "";
        if(decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int offset = 0;
            // The offset comes from a 256-entry table keyed by the low byte of the first stored
            // character. Because of the & 255, only 255 reaches the default case.
            switch(chars[0] & 255) {
                case 0:
                    offset = 57;
                    break;
                case 1:
                    offset = 208;
                    break;
                case 2:
                    offset = 76;
                    break;
                case 3:
                    offset = 229;
                    break;
                case 4:
                    offset = 122;
                    break;
                case 5:
                    offset = 189;
                    break;
                case 6:
                    offset = 69;
                    break;
                case 7:
                    offset = 0;
                    break;
                case 8:
                    offset = 45;
                    break;
                case 9:
                    offset = 137;
                    break;
                case 10:
                    offset = 106;
                    break;
                case 11:
                    offset = 116;
                    break;
                case 12:
                    offset = 233;
                    break;
                case 13:
                    offset = 167;
                    break;
                case 14:
                    offset = 74;
                    break;
                case 15:
                    offset = 170;
                    break;
                case 16:
                    offset = 250;
                    break;
                case 17:
                    offset = 248;
                    break;
                case 18:
                    offset = 93;
                    break;
                case 19:
                    offset = 153;
                    break;
                case 20:
                    offset = 31;
                    break;
                case 21:
                    offset = 200;
                    break;
                case 22:
                    offset = 115;
                    break;
                case 23:
                    offset = 131;
                    break;
                case 24:
                    offset = 245;
                    break;
                case 25:
                    offset = 176;
                    break;
                case 26:
                    offset = 155;
                    break;
                case 27:
                    offset = 126;
                    break;
                case 28:
                    offset = 24;
                    break;
                case 29:
                    offset = 160;
                    break;
                case 30:
                    offset = 52;
                    break;
                case 31:
                    offset = 221;
                    break;
                case 32:
                    offset = 9;
                    break;
                case 33:
                    offset = 141;
                    break;
                case 34:
                    offset = 253;
                    break;
                case 35:
                    offset = 16;
                    break;
                case 36:
                    offset = 54;
                    break;
                case 37:
                    offset = 113;
                    break;
                case 38:
                    offset = 21;
                    break;
                case 39:
                    offset = 87;
                    break;
                case 40:
                    offset = 15;
                    break;
                case 41:
                    offset = 188;
                    break;
                case 42:
                    offset = 183;
                    break;
                case 43:
                    offset = 140;
                    break;
                case 44:
                    offset = 254;
                    break;
                case 45:
                    offset = 243;
                    break;
                case 46:
                    offset = 187;
                    break;
                case 47:
                    offset = 193;
                    break;
                case 48:
                    offset = 71;
                    break;
                case 49:
                    offset = 244;
                    break;
                case 50:
                    offset = 81;
                    break;
                case 51:
                    offset = 173;
                    break;
                case 52:
                    offset = 134;
                    break;
                case 53:
                    offset = 80;
                    break;
                case 54:
                    offset = 136;
                    break;
                case 55:
                    offset = 237;
                    break;
                case 56:
                    offset = 41;
                    break;
                case 57:
                    offset = 231;
                    break;
                case 58:
                    offset = 246;
                    break;
                case 59:
                    offset = 32;
                    break;
                case 60:
                    offset = 169;
                    break;
                case 61:
                    offset = 242;
                    break;
                case 62:
                    offset = 23;
                    break;
                case 63:
                    offset = 220;
                    break;
                case 64:
                    offset = 172;
                    break;
                case 65:
                    offset = 252;
                    break;
                case 66:
                    offset = 39;
                    break;
                case 67:
                    offset = 59;
                    break;
                case 68:
                    offset = 60;
                    break;
                case 69:
                    offset = 109;
                    break;
                case 70:
                    offset = 178;
                    break;
                case 71:
                    offset = 33;
                    break;
                case 72:
                    offset = 239;
                    break;
                case 73:
                    offset = 94;
                    break;
                case 74:
                    offset = 10;
                    break;
                case 75:
                    offset = 47;
                    break;
                case 76:
                    offset = 58;
                    break;
                case 77:
                    offset = 197;
                    break;
                case 78:
                    offset = 12;
                    break;
                case 79:
                    offset = 36;
                    break;
                case 80:
                    offset = 143;
                    break;
                case 81:
                    offset = 22;
                    break;
                case 82:
                    offset = 20;
                    break;
                case 83:
                    offset = 44;
                    break;
                case 84:
                    offset = 135;
                    break;
                case 85:
                    offset = 25;
                    break;
                case 86:
                    offset = 86;
                    break;
                case 87:
                    offset = 177;
                    break;
                case 88:
                    offset = 129;
                    break;
                case 89:
                    offset = 120;
                    break;
                case 90:
                    offset = 164;
                    break;
                case 91:
                    offset = 30;
                    break;
                case 92:
                    offset = 225;
                    break;
                case 93:
                    offset = 206;
                    break;
                case 94:
                    offset = 185;
                    break;
                case 95:
                    offset = 230;
                    break;
                case 96:
                    offset = 148;
                    break;
                case 97:
                    offset = 79;
                    break;
                case 98:
                    offset = 182;
                    break;
                case 99:
                    offset = 255;
                    break;
                case 100:
                    offset = 68;
                    break;
                case 101:
                    offset = 89;
                    break;
                case 102:
                    offset = 171;
                    break;
                case 103:
                    offset = 123;
                    break;
                case 104:
                    offset = 204;
                    break;
                case 105:
                    offset = 214;
                    break;
                case 106:
                    offset = 224;
                    break;
                case 107:
                    offset = 63;
                    break;
                case 108:
                    offset = 37;
                    break;
                case 109:
                    offset = 64;
                    break;
                case 110:
                    offset = 175;
                    break;
                case 111:
                    offset = 240;
                    break;
                case 112:
                    offset = 156;
                    break;
                case 113:
                    offset = 145;
                    break;
                case 114:
                    offset = 92;
                    break;
                case 115:
                    offset = 168;
                    break;
                case 116:
                    offset = 75;
                    break;
                case 117:
                    offset = 158;
                    break;
                case 118:
                    offset = 2;
                    break;
                case 119:
                    offset = 150;
                    break;
                case 120:
                    offset = 157;
                    break;
                case 121:
                    offset = 38;
                    break;
                case 122:
                    offset = 101;
                    break;
                case 123:
                    offset = 211;
                    break;
                case 124:
                    offset = 238;
                    break;
                case 125:
                    offset = 43;
                    break;
                case 126:
                    offset = 107;
                    break;
                case 127:
                    offset = 97;
                    break;
                case 128:
                    offset = 90;
                    break;
                case 129:
                    offset = 180;
                    break;
                case 130:
                    offset = 26;
                    break;
                case 131:
                    offset = 201;
                    break;
                case 132:
                    offset = 236;
                    break;
                case 133:
                    offset = 73;
                    break;
                case 134:
                    offset = 241;
                    break;
                case 135:
                    offset = 114;
                    break;
                case 136:
                    offset = 192;
                    break;
                case 137:
                    offset = 247;
                    break;
                case 138:
                    offset = 72;
                    break;
                case 139:
                    offset = 194;
                    break;
                case 140:
                    offset = 190;
                    break;
                case 141:
                    offset = 219;
                    break;
                case 142:
                    offset = 49;
                    break;
                case 143:
                    offset = 139;
                    break;
                case 144:
                    offset = 199;
                    break;
                case 145:
                    offset = 146;
                    break;
                case 146:
                    offset = 4;
                    break;
                case 147:
                    offset = 78;
                    break;
                case 148:
                    offset = 18;
                    break;
                case 149:
                    offset = 50;
                    break;
                case 150:
                    offset = 98;
                    break;
                case 151:
                    offset = 112;
                    break;
                case 152:
                    offset = 217;
                    break;
                case 153:
                    offset = 196;
                    break;
                case 154:
                    offset = 35;
                    break;
                case 155:
                    offset = 218;
                    break;
                case 156:
                    offset = 235;
                    break;
                case 157:
                    offset = 128;
                    break;
                case 158:
                    offset = 215;
                    break;
                case 159:
                    offset = 118;
                    break;
                case 160:
                    offset = 108;
                    break;
                case 161:
                    offset = 40;
                    break;
                case 162:
                    offset = 100;
                    break;
                case 163:
                    offset = 88;
                    break;
                case 164:
                    offset = 132;
                    break;
                case 165:
                    offset = 99;
                    break;
                case 166:
                    offset = 56;
                    break;
                case 167:
                    offset = 179;
                    break;
                case 168:
                    offset = 213;
                    break;
                case 169:
                    offset = 195;
                    break;
                case 170:
                    offset = 84;
                    break;
                case 171:
                    offset = 62;
                    break;
                case 172:
                    offset = 28;
                    break;
                case 173:
                    offset = 110;
                    break;
                case 174:
                    offset = 152;
                    break;
                case 175:
                    offset = 27;
                    break;
                case 176:
                    offset = 8;
                    break;
                case 177:
                    offset = 66;
                    break;
                case 178:
                    offset = 119;
                    break;
                case 179:
                    offset = 232;
                    break;
                case 180:
                    offset = 228;
                    break;
                case 181:
                    offset = 51;
                    break;
                case 182:
                    offset = 17;
                    break;
                case 183:
                    offset = 117;
                    break;
                case 184:
                    offset = 29;
                    break;
                case 185:
                    offset = 234;
                    break;
                case 186:
                    offset = 11;
                    break;
                case 187:
                    offset = 154;
                    break;
                case 188:
                    offset = 19;
                    break;
                case 189:
                    offset = 151;
                    break;
                case 190:
                    offset = 222;
                    break;
                case 191:
                    offset = 121;
                    break;
                case 192:
                    offset = 125;
                    break;
                case 193:
                    offset = 166;
                    break;
                case 194:
                    offset = 124;
                    break;
                case 195:
                    offset = 65;
                    break;
                case 196:
                    offset = 77;
                    break;
                case 197:
                    offset = 223;
                    break;
                case 198:
                    offset = 3;
                    break;
                case 199:
                    offset = 226;
                    break;
                case 200:
                    offset = 133;
                    break;
                case 201:
                    offset = 184;
                    break;
                case 202:
                    offset = 202;
                    break;
                case 203:
                    offset = 147;
                    break;
                case 204:
                    offset = 85;
                    break;
                case 205:
                    offset = 61;
                    break;
                case 206:
                    offset = 14;
                    break;
                case 207:
                    offset = 161;
                    break;
                case 208:
                    offset = 209;
                    break;
                case 209:
                    offset = 142;
                    break;
                case 210:
                    offset = 46;
                    break;
                case 211:
                    offset = 83;
                    break;
                case 212:
                    offset = 251;
                    break;
                case 213:
                    offset = 159;
                    break;
                case 214:
                    offset = 174;
                    break;
                case 215:
                    offset = 95;
                    break;
                case 216:
                    offset = 13;
                    break;
                case 217:
                    offset = 198;
                    break;
                case 218:
                    offset = 212;
                    break;
                case 219:
                    offset = 1;
                    break;
                case 220:
                    offset = 103;
                    break;
                case 221:
                    offset = 6;
                    break;
                case 222:
                    offset = 104;
                    break;
                case 223:
                    offset = 48;
                    break;
                case 224:
                    offset = 111;
                    break;
                case 225:
                    offset = 227;
                    break;
                case 226:
                    offset = 67;
                    break;
                case 227:
                    offset = 34;
                    break;
                case 228:
                    offset = 191;
                    break;
                case 229:
                    offset = 5;
                    break;
                case 230:
                    offset = 149;
                    break;
                case 231:
                    offset = 53;
                    break;
                case 232:
                    offset = 216;
                    break;
                case 233:
                    offset = 55;
                    break;
                case 234:
                    offset = 70;
                    break;
                case 235:
                    offset = 205;
                    break;
                case 236:
                    offset = 42;
                    break;
                case 237:
                    offset = 102;
                    break;
                case 238:
                    offset = 144;
                    break;
                case 239:
                    offset = 186;
                    break;
                case 240:
                    offset = 138;
                    break;
                case 241:
                    offset = 82;
                    break;
                case 242:
                    offset = 7;
                    break;
                case 243:
                    offset = 163;
                    break;
                case 244:
                    offset = 207;
                    break;
                case 245:
                    offset = 127;
                    break;
                case 246:
                    offset = 181;
                    break;
                case 247:
                    offset = 162;
                    break;
                case 248:
                    offset = 210;
                    break;
                case 249:
                    offset = 91;
                    break;
                case 250:
                    offset = 130;
                    break;
                case 251:
                    offset = 249;
                    break;
                case 252:
                    offset = 96;
                    break;
                case 253:
                    offset = 203;
                    break;
                case 254:
                    offset = 165;
                    break;
                default:
                    offset = 105;
            }
            
            // The low byte of the key, minus the offset and wrapped into 0..255, seeds the stream
            // for even positions. A negative key works because & 255 takes its two's-complement
            // low byte.
            int low = (key & 255) - offset;
            // Wraps a negative result. For example, a key byte of 10 with offset 57 gives -47, and
            // adding 256 gives 209.
            if(low < 0) {
                low += 256;
            }

            // The second byte of the key, with the same offset and wrap, seeds the stream for odd
            // positions.
            int high = ((key & '\uffff') >>> 8) - offset;
            if(high < 0) {
                high += 256;
            }
            
        
            // Even and odd characters use separate streams, and each stream's next value depends
            // on the character it just decoded, so a string has to be decoded from its start.
            for(int i = 0; i < chars.length; i++) {
                if(i % 2 == 0) {
                    chars[i] = (char)(chars[i] ^ low);
                    // Rotates the 8-bit stream right by 3 and XORs in the decoded character. For
                    // example, a stream value of 1 rotates to 32 before the XOR, and the & 255
                    // then drops the bits the left shift pushed past the byte.
                    low = (low >>> 3 | low << 8 - 3) ^ chars[i];
                    low &= 255;
                } else {
                    chars[i] = (char)(chars[i] ^ high);
                    high = (high >>> 3 | high << 8 - 3) ^ chars[i];
                    high &= 255;
                }
            }
            
            // Interned and cached, so later calls for the same slot return this same instance with
            // no further work, whatever key they pass.
            decryptedStrings[slot] = (new String(chars)).intern();
        }

        return decryptedStrings[slot];
    }
}
