/*
 * Caches the chunks of a ServerWorld under keys packed by GridCoord.pack. On a miss, loadChunk
 * asks the ChunkLoader, then the parent Workspace, and falls back to one shared blank chunk. Each
 * new chunk goes into both chunkMap (for lookup) and loadedChunks (for iteration) before its
 * onLoad and populate hooks run, and getCell and getCellByKey read through to loadChunk.
 * queueChunkUnload adds keys to a concurrent set that isEmpty2 drains in batches, writing each
 * chunk and dropping it from both views; loadChunk takes its key back out of that set. applyFlag
 * writes out loaded chunks that report needing it, and log and crash texts come from decrypt over
 * tables filled in the static initializer.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Workspace implementation holding two views of the same chunks that must stay in step: every
 * chunk put into chunkMap in loadChunk is also appended to loadedChunks, and isEmpty2 removes it
 * from both together.
 */
public class ChunkCache implements Workspace {
    private static final Logger LOGGER;
    /**
     * Packed keys waiting for isEmpty2. It is backed by a ConcurrentHashMap, so it can be added to
     * while being iterated without a ConcurrentModificationException, and as a set it keeps a
     * single entry when the same coordinates are queued twice.
     */
    private Set<Long> chunksToUnload;
    /**
     * A single EmptyChunk at (0, 0) handed out for coordinates that neither the loader nor a
     * parent supplies, and by getCell when loading is off. loadChunk stores this same instance
     * under each requested key, so several keys can map to it.
     */
    private Chunk blankChunk;
    /**
     * Fallback source when chunkLoader yields nothing, and the target that moveTo, tryMove,
     * listItems, resolve and isEmpty2 delegate to.
     */
    private Workspace parentProvider;
    /**
     * Storage backend for reads and writes. When it is null and the guard value is non-null,
     * loadChunkFromLoader returns null and the save paths return early.
     */
    private ChunkLoader chunkLoader;
    /**
     * Read by getCell. When it is false, the guard is non-null and the world does not force chunk
     * loading, a miss returns blankChunk instead of loading.
     */
    public boolean loadingEnabled;
    private LongHashMap<Chunk> chunkMap;
    private List<Chunk> loadedChunks;
    private ServerWorld world;
    /**
     * Twelve slots filled by the static initializer, indexed by the slot number that decrypt
     * derives from its first argument.
     */
    private static final String[] encryptedStrings;
    /**
     * Per-slot cache of decoded text, so each slot is decoded at most once and later calls reuse
     * the stored string.
     */
    private static final String[] decryptedStrings;
    
    /**
     * Loading starts enabled, and the blank chunk is built once here on the same world and shared
     * by every fallback for the life of this cache.
     */
    public ChunkCache(final ServerWorld world, final ChunkLoader chunkLoader, final Workspace parentProvider) {
        this.chunksToUnload = Collections.newSetFromMap(new ConcurrentHashMap<Long, Boolean>());
        this.loadingEnabled = true;
        this.chunkMap = new LongHashMap<Chunk>();
        this.loadedChunks = Lists.newArrayList();
        this.blankChunk = new EmptyChunk(world, 0, 0);
        this.world = world;
        this.chunkLoader = chunkLoader;
        this.parentProvider = parentProvider;
    }
    
    /**
     * Checks only the in-memory map: a chunk that is not loaded gives false even if storage has
     * it, and a key holding blankChunk gives true.
     */
    @Override
    public boolean contains(final int x, final int z) {
        return this.chunkMap.containsKey(GridCoord.pack(x, z));
    }
    
    /**
     * Returns the field itself rather than a copy, so a caller iterating it sees the changes that
     * loadChunk and isEmpty2 make.
     */
    public List<Chunk> getLoadedChunks() {
        return this.loadedChunks;
    }
    
    /**
     * Queues a coordinate for a later isEmpty2 batch. It skips this when the guard value is null,
     * or when the world's provider keeps chunks loaded and the world keeps this one loaded.
     * Nothing leaves the map here, and a later loadChunk for the same coordinates cancels the
     * request.
     */
    public void queueChunkUnload(final int x, final int z) {
        final String guard = ChunkGenerator3.getName();
        try {
            // Read before the guard test, so the provider is queried even on calls that then
            // return early.
            final boolean keepLoaded = this.world.provider.keepsChunksLoaded();
            if (guard == null) {
                return;
            }
            if (keepLoaded && this.world.isChunkKeptLoaded(x, z)) {
                return;
            }
        }
        catch (WrappedException ex) {
            // checkException hands back the same object, so this rethrows the caught exception
            // unchanged.
            throw checkException(ex);
        }
        this.chunksToUnload.add(GridCoord.pack(x, z));
    }
    
    /**
     * Each loaded chunk goes through queueChunkUnload, so the keep-loaded rule is applied per
     * chunk. Because the guard test follows the first call, a null guard stops the loop after one
     * chunk.
     */
    public void queueAllChunksForUnload() {
        final String guard = ChunkGenerator3.getName();
        for (final Chunk chunk : this.loadedChunks) {
            this.queueChunkUnload(chunk.x, chunk.z);
            if (guard == null) {
                break;
            }
        }
    }
    
    public Chunk loadChunk(final int x, final int z) {
        final long grid = GridCoord.pack(x, z);
        // Taking the key out of the unload set first cancels a pending unload, so a chunk that was
        // queued and is requested again before isEmpty2 runs stays loaded.
        this.chunksToUnload.remove(grid);
        final String guard = ChunkGenerator3.getName();
        Chunk chunk = this.chunkMap.get(grid);
        // With a null guard the method returns whatever the map holds, possibly null, and never
        // loads or populates.
        if (guard == null) {
            return chunk;
        }
        // Order of sources on a miss: chunkLoader first, then parentProvider, then blankChunk. A
        // null from the loader, including one returned after a logged exception, moves on to the
        // next source.
        if (chunk == null) {
            chunk = this.loadChunkFromLoader(x, z);
            if (chunk == null) {
                if (this.parentProvider == null) {
                    chunk = this.blankChunk;
                }
                else {
                    try {
                        chunk = this.parentProvider.getCell(x, z);
                    }
                    catch (Throwable t) {
                        // Any Throwable from the parent, errors included, becomes a CrashReport
                        // with one category recording the coordinates, the packed key and the
                        // parent's name. It is thrown as a WrappedException, which the other
                        // methods here rethrow unchanged.
                        final CrashReport forThrowable = CrashReport.create(t, decrypt(-14925, 10966));
                        final CrashReportCategory info = forThrowable.addCategory(decrypt(-14913, 29540));
                        info.addDetail(decrypt(-14921, -17418), String.format(decrypt(-14923, -32553), x, z));
                        info.addDetail(decrypt(-14924, 6881), grid);
                        info.addDetail(decrypt(-14914, 10722), this.parentProvider.getName());
                        throw new WrappedException(forThrowable);
                    }
                }
            }
            // Both views are updated before onLoad and populate run, so a call back into getCell
            // for this coordinate from those hooks finds the entry instead of loading again.
            this.chunkMap.put(grid, chunk);
            this.loadedChunks.add(chunk);
            chunk.onLoad();
            // This cache is passed as both Workspace arguments. The hooks run whenever a key is
            // newly filled, so the shared blankChunk receives onLoad and populate once for each
            // key it is stored under.
            chunk.populate(this, this, x, z);
        }
        return chunk;
    }
    
    /**
     * Returns a map hit directly, then decides whether a miss loads through loadChunk or gets the
     * blank chunk.
     */
    @Override
    public Chunk getCell(final int x, final int z) {
        final String guard = ChunkGenerator3.getName();
        // Unlike loadChunk, a hit here leaves chunksToUnload untouched, so a pending unload for
        // this chunk stays queued.
        final Chunk chunk = this.chunkMap.get(GridCoord.pack(x, z));
        if (chunk != null) {
            return chunk;
        }
        try {
            // blankChunk is returned only when all three hold: the guard is non-null, the world
            // does not force loading, and loadingEnabled is false. Every other miss goes to
            // loadChunk.
            if (guard != null && !this.world.forcesChunkLoading()) {
                if (!this.loadingEnabled) {
                    return this.blankChunk;
                }
            }
        }
        catch (WrappedException ex) {
            throw checkException(ex);
        }
        return this.loadChunk(x, z);
    }
    
    /**
     * Returns null when the loader is absent (with a non-null guard) or when it throws. A chunk it
     * does read gets the world's total time as its save time and is handed to the parent's place.
     */
    private Chunk loadChunkFromLoader(final int x, final int z) {
        final String guard = ChunkGenerator3.getName();
        if (guard != null && this.chunkLoader == null) {
            return null;
        }
        try {
            final Chunk chunk = this.chunkLoader.loadChunk(this.world, x, z);
            if (guard != null && chunk != null) {
                chunk.setSaveTime(this.world.getTotalWorldTime());
                if (this.parentProvider != null) {
                    this.parentProvider.place(chunk, x, z);
                }
            }
            return chunk;
        }
        catch (Exception ex) {
            // The exception is logged and swallowed, and the null returned below makes loadChunk
            // fall back to the parent.
            ChunkCache.LOGGER.error(decrypt(-14926, 4572), (Throwable)ex);
        }
        return null;
    }
    
    /**
     * Passes the chunk to chunkLoader.writeChunk. Any Exception is logged and swallowed, so one
     * failure does not stop applyFlag or isEmpty2 from going on to the next chunk.
     */
    private void saveChunk(final Chunk chunk) {
        final String guard = ChunkGenerator3.getName();
        if (guard != null) {
            if (this.chunkLoader == null) {
                return;
            }
        }
        try {
            this.chunkLoader.writeChunk(this.world, chunk);
        }
        catch (Exception ex) {
            ChunkCache.LOGGER.error(decrypt(-14916, 29678), (Throwable)ex);
        }
    }
    
    /**
     * Stamps the chunk with the world's total time and passes it to chunkLoader.saveChunk; both
     * happen only when the guard is non-null and a loader exists. Only IOException and
     * LoadException are caught here, so exceptions of other types reach the caller.
     */
    private void writeChunk(final Chunk chunk) {
        final String guard = ChunkGenerator3.getName();
        try {
            if (guard != null) {
                if (this.chunkLoader == null) {
                    return;
                }
                // With a null guard the stamp is skipped but the save still runs, and it
                // dereferences chunkLoader.
                chunk.setSaveTime(this.world.getTotalWorldTime());
            }
            this.chunkLoader.saveChunk(this.world, chunk);
        }
        catch (IOException ex) {
            ChunkCache.LOGGER.error(decrypt(-14922, 24874), (Throwable)ex);
        }
        catch (LoadException ex) {
            ChunkCache.LOGGER.error(decrypt(-14928, -19533), (Throwable)ex);
        }
    }
    
    /**
     * getCell loads the chunk or returns blankChunk first. With a non-null guard, an already
     * populated chunk returns at once, so the parent's moveTo runs at most once per chunk
     * instance.
     */
    @Override
    public void moveTo(final Workspace provider, final int x, final int z) {
        final String guard = ChunkGenerator3.getName();
        final Chunk chunkCell = this.getCell(x, z);
        try {
            if (guard != null && chunkCell.isPopulated()) {
                return;
            }
            // Set before the parent call, so the chunk counts as populated even when there is no
            // parent or the parent's moveTo throws.
            chunkCell.setPopulated();
            if (guard != null && this.parentProvider == null) {
                return;
            }
            this.parentProvider.moveTo(provider, x, z);
            // Reached only after the parent's moveTo returns normally.
            chunkCell.markDirty();
        }
        catch (WrappedException ex) {
            throw checkException(ex);
        }
    }
    
    /**
     * Delegates to the parent. Only on success is the chunk at (x, z) fetched through getCell and
     * marked dirty, and that fetch can load the chunk if it is not yet in the map. With no parent
     * and a non-null guard the result is false.
     */
    @Override
    public boolean tryMove(final Workspace provider, final Chunk chunk, final int x, final int z) {
        final String guard = ChunkGenerator3.getName();
        try {
            if (guard != null) {
                if (this.parentProvider == null) {
                    return false;
                }
            }
            final boolean moved = this.parentProvider.tryMove(provider, chunk, x, z);
            if (guard == null) {
                return moved;
            }
            if (!moved) {
                return false;
            }
            this.getCell(x, z).markDirty();
        }
        catch (WrappedException ex) {
            throw checkException(ex);
        }
        return true;
    }
    
    /**
     * With flag true, every chunk first goes through saveChunk. Chunks that needsSaving(flag)
     * accepts are then written and cleared. The method returns true after a full pass and false
     * when the write limit stops it early. Example: with flag false and 30 chunks needing writes,
     * the 24th write returns false and the last 6 wait for a later call; with flag true all 30 are
     * written.
     */
    @Override
    public boolean applyFlag(final boolean flag, final TextListener listener) {
        int state = 0;
        final String guard = ChunkGenerator3.getName();
        // Iterating a copy keeps loads or unloads triggered during the pass from shifting indexes
        // in the list being walked.
        final List<Chunk> arrayList = Lists.newArrayList(this.loadedChunks);
        int n = 0;
        try {
            while (n < arrayList.size()) {
                final Chunk chunk = arrayList.get(n);
                // A null guard returns flag at the first chunk before anything is written. An
                // empty list never enters the body, so the result is true.
                if (guard == null) {
                    return flag;
                }
                if (flag) {
                    this.saveChunk(chunk);
                }
                if (chunk.needsSaving(flag)) {
                    this.writeChunk(chunk);
                    // Cleared even when writeChunk logged a failure, since writeChunk swallows
                    // IOException and LoadException.
                    chunk.setModified(false);
                    // Counts only chunks that were written, not every chunk visited, so the limit
                    // applies to actual writes.
                    ++state;
                    // without the flag, stop after 24 written chunks
                    if (state == 24 && !flag) {
                        return false;
                    }
                }
                ++n;
            }
        }
        catch (WrappedException ex) {
            throw checkException(ex);
        }
        return true;
    }
    
    /**
     * Asks the loader to flush. With a non-null guard and no loader it does nothing.
     */
    @Override
    public void clear() {
        final String guard = ChunkGenerator3.getName();
        try {
            if (guard != null) {
                if (this.chunkLoader == null) {
                    return;
                }
            }
            this.chunkLoader.flush();
        }
        catch (WrappedException ex) {
            throw checkException(ex);
        }
    }
    
    /**
     * An unload pass followed by the parent's answer. When world saving is not disabled, queued
     * keys are processed: a loaded chunk gets onUnload, writeChunk and saveChunk, then leaves both
     * views, while a key with no chunk is simply dropped. When saving is disabled the queue is
     * left as it is and nothing is written.
     */
    @Override
    public boolean isEmpty2() {
        final String guard = ChunkGenerator3.getName();
        try {
            final boolean savingDisabled = this.world.savingDisabled;
            if (guard == null) {
                return savingDisabled;
            }
            if (!savingDisabled) {
                // unloads at most 100 queued chunks per call
                for (int i = 0; i < 100; ++i) {
                    if (!this.chunksToUnload.isEmpty()) {
                        // Takes whichever key the set's iterator yields first, which follows hash
                        // order rather than the order of queuing.
                        final Long key = this.chunksToUnload.iterator().next();
                        final Chunk chunk = this.chunkMap.get(key);
                        if (chunk != null) {
                            // onUnload comes before both writes, and removal comes after them. An
                            // exception escaping writeChunk therefore leaves the chunk loaded and
                            // its key still queued.
                            chunk.onUnload();
                            this.writeChunk(chunk);
                            this.saveChunk(chunk);
                            this.chunkMap.remove(key);
                            // List removal by object drops only the first matching entry, so when
                            // blankChunk sits under several keys each unload removes one copy.
                            this.loadedChunks.remove(chunk);
                        }
                        this.chunksToUnload.remove(key);
                    }
                }
                // The loader's clear runs after every batch, even one that unloaded nothing.
                if (this.chunkLoader != null) {
                    this.chunkLoader.clear();
                }
            }
            // The result is always the parent's isEmpty2, however many chunks were unloaded.
            return this.parentProvider.isEmpty2();
        }
        catch (WrappedException ex) {
            throw checkException(ex);
        }
    }
    
    /**
     * Returns the world's savingDisabled flag inverted when the guard is non-null and unchanged
     * when it is null. For example, saving enabled (false) with a non-null guard gives true.
     */
    @Override
    public boolean isFull() {
        final String guard = ChunkGenerator3.getName();
        try {
            boolean result = this.world.savingDisabled;
            if (guard != null) {
                result = !result;
            }
            return result;
        }
        catch (WrappedException ex) {
            throw checkException(ex);
        }
    }
    
    /**
     * Joins two decrypted fragments, placing the map size after the first and the unload-queue
     * size after the second.
     */
    @Override
    public String getName() {
        return decrypt(-14915, -8996) + this.chunkMap.getSize() + decrypt(-14927, 20299) + this.chunksToUnload.size();
    }
    
    /**
     * Pure delegation to the parent; nothing is cached here.
     */
    @Override
    public List<Display2.SpawnEntry> listItems(final EnumCreatureType creatureType, final BlockPos pos) {
        return this.parentProvider.listItems(creatureType, pos);
    }
    
    /**
     * Pure delegation to the parent, passing the given world rather than this cache's world.
     */
    @Override
    public BlockPos resolve(final World world, final String s, final BlockPos pos) {
        return this.parentProvider.resolve(world, s, pos);
    }
    
    /**
     * Counts map keys, so each key holding the shared blankChunk counts separately.
     */
    @Override
    public int size() {
        return this.chunkMap.getSize();
    }
    
    /**
     * Does nothing, so entries reach chunkMap only through loadChunk.
     */
    @Override
    public void place(final Chunk chunk, final int x, final int z) {
    }
    
    @Override
    public Chunk getCellByKey(final BlockPos blockPos) {
        // An arithmetic shift by 4 turns block coordinates into chunk coordinates and rounds
        // toward negative infinity: 17 gives 1, -1 gives -1, -16 gives -1, and -17 gives -2.
        return this.getCell(blockPos.getX() >> 4, blockPos.getZ() >> 4);
    }
    
    /**
     * Returns its argument unchanged. The generic type lets callers write throw checkException(ex)
     * and keep the caught exception's own type.
     */
    private static <T extends Throwable> T checkException(final T t) {
        return t;
    }
    
    // decodes the encrypted string table
    static {
        // Twelve slots. The decoding loop runs only when dataLength is positive, and a thirteenth
        // decoded string would overflow this array.
        final String[] strings = new String[12];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Length of the first segment; each later length is read from the character that follows
        // the previous segment.
        char chunkLength = '\b';
        int index = -1;
        int xorKey = 53;
        boolean secondTable = false;
        if (dataLength > 0)
        while (true) {
            // The pre-increment steps past the length character. Starting at -1, the first segment
            // begins at 0; after an 8-character segment index becomes 8, charAt(8) supplies the
            // next length, and the next segment starts at 9.
            ++index;
            final char[] charArray = data.substring(index, index + chunkLength).toCharArray();
            int i = 0;
            do {
                final int n;
                // Each character is XORed with xorKey combined with one of seven constants chosen
                // by position modulo 7, so positions 0 and 7 use the same constant.
                switch (i % 7) {
                    case 0: {
                        n = 116;
                        break;
                    }
                    case 1: {
                        n = 41;
                        break;
                    }
                    case 2: {
                        n = 21;
                        break;
                    }
                    case 3: {
                        n = 20;
                        break;
                    }
                    case 4: {
                        n = 119;
                        break;
                    }
                    case 5: {
                        n = 6;
                        break;
                    }
                    default: {
                        n = 60;
                        break;
                    }
                }
                charArray[i] = (char)(charArray[i] ^ (xorKey ^ n));
                ++i;
            } while (i < charArray.length);
            // Slots are filled in the order decoded, so the first table's strings take the lower
            // indexes.
            strings[count++] = new String(charArray).intern();
            if ((index += chunkLength) < dataLength) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (secondTable) {
                break;
            }
            // Switching tables resets the index and changes the first segment length and the XOR
            // key. secondTable makes the next time the data runs out end the loop instead of
            // switching again.
            data = "";
            dataLength = "".length();
            chunkLength = '\u0012';
            index = -1;
            xorKey = 45;
            secondTable = true;
        }
        encryptedStrings = strings;
        // Starts with every slot null; decrypt fills a slot the first time it is read.
        decryptedStrings = new String[12];
        LOGGER = LogManager.getLogger();
    }
    
    /**
     * Maps the first argument to a slot and uses the second as two key bytes. The slot's text is
     * decoded once and then served from decryptedStrings, so later calls with a different second
     * argument get the same cached text.
     */
    private static String decrypt(final int decryption, final int encryption) {
        // The slot is the low 16 bits of the first argument XORed with a fixed mask, and it must
        // fall between 0 and 11 or the array access throws.
        final int integerKey = (decryption ^ 0xFFFFC5B7) & 0xFFFF;
        // key2 is the low byte and key3 the next byte of the second argument. For example, 0x1234
        // gives key2 0x34 and key3 0x12, and bits above the low 16 are ignored.
        final char key2 = (char)(encryption & 0xFF);
        final char key3 = (char)((encryption & 0xFFFF) >>> 8);
        // A slot that was never filled returns the literal without caching anything, so the same
        // test runs on every such call.
        if (ChunkCache.encryptedStrings[integerKey] == null) return "";
        if (ChunkCache.decryptedStrings[integerKey] == null) {
            final char[] charArray = ChunkCache.encryptedStrings[integerKey].toCharArray();
            // The low byte of the first character selects a substitute from a fixed 256-way table,
            // and that one substitute seeds both running keys below.
            int n = charArray[0] & 255;
            switch (n) {
                case 0: {
                    n = 245;
                    break;
                }
                case 1: {
                    n = 148;
                    break;
                }
                case 2: {
                    n = 237;
                    break;
                }
                case 3: {
                    n = 1;
                    break;
                }
                case 4: {
                    n = 231;
                    break;
                }
                case 5: {
                    n = 170;
                    break;
                }
                case 6: {
                    n = 121;
                    break;
                }
                case 7: {
                    n = 234;
                    break;
                }
                case 8: {
                    n = 22;
                    break;
                }
                case 9: {
                    n = 130;
                    break;
                }
                case 10: {
                    n = 118;
                    break;
                }
                case 11: {
                    n = 222;
                    break;
                }
                case 12: {
                    n = 199;
                    break;
                }
                case 13: {
                    n = 176;
                    break;
                }
                case 14: {
                    n = 91;
                    break;
                }
                case 15: {
                    n = 255;
                    break;
                }
                case 16: {
                    n = 5;
                    break;
                }
                case 17: {
                    n = 102;
                    break;
                }
                case 18: {
                    n = 201;
                    break;
                }
                case 19: {
                    n = 219;
                    break;
                }
                case 20: {
                    n = 42;
                    break;
                }
                case 21: {
                    n = 49;
                    break;
                }
                case 22: {
                    n = 183;
                    break;
                }
                case 23: {
                    n = 232;
                    break;
                }
                case 24: {
                    n = 48;
                    break;
                }
                case 25: {
                    n = 81;
                    break;
                }
                case 26: {
                    n = 107;
                    break;
                }
                case 27: {
                    n = 174;
                    break;
                }
                case 28: {
                    n = 151;
                    break;
                }
                case 29: {
                    n = 217;
                    break;
                }
                case 30: {
                    n = 224;
                    break;
                }
                case 31: {
                    n = 204;
                    break;
                }
                case 32: {
                    n = 154;
                    break;
                }
                case 33: {
                    n = 89;
                    break;
                }
                case 34: {
                    n = 171;
                    break;
                }
                case 35: {
                    n = 30;
                    break;
                }
                case 36: {
                    n = 70;
                    break;
                }
                case 37: {
                    n = 114;
                    break;
                }
                case 38: {
                    n = 240;
                    break;
                }
                case 39: {
                    n = 220;
                    break;
                }
                case 40: {
                    n = 163;
                    break;
                }
                case 41: {
                    n = 116;
                    break;
                }
                case 42: {
                    n = 106;
                    break;
                }
                case 43: {
                    n = 35;
                    break;
                }
                case 44: {
                    n = 159;
                    break;
                }
                case 45: {
                    n = 169;
                    break;
                }
                case 46: {
                    n = 221;
                    break;
                }
                case 47: {
                    n = 128;
                    break;
                }
                case 48: {
                    n = 90;
                    break;
                }
                case 49: {
                    n = 14;
                    break;
                }
                case 50: {
                    n = 226;
                    break;
                }
                case 51: {
                    n = 180;
                    break;
                }
                case 52: {
                    n = 147;
                    break;
                }
                case 53: {
                    n = 233;
                    break;
                }
                case 54: {
                    n = 129;
                    break;
                }
                case 55: {
                    n = 66;
                    break;
                }
                case 56: {
                    n = 23;
                    break;
                }
                case 57: {
                    n = 242;
                    break;
                }
                case 58: {
                    n = 29;
                    break;
                }
                case 59: {
                    n = 202;
                    break;
                }
                case 60: {
                    n = 19;
                    break;
                }
                case 61: {
                    n = 192;
                    break;
                }
                case 62: {
                    n = 184;
                    break;
                }
                case 63: {
                    n = 207;
                    break;
                }
                case 64: {
                    n = 136;
                    break;
                }
                case 65: {
                    n = 87;
                    break;
                }
                case 66: {
                    n = 71;
                    break;
                }
                case 67: {
                    n = 10;
                    break;
                }
                case 68: {
                    n = 69;
                    break;
                }
                case 69: {
                    n = 189;
                    break;
                }
                case 70: {
                    n = 249;
                    break;
                }
                case 71: {
                    n = 139;
                    break;
                }
                case 72: {
                    n = 228;
                    break;
                }
                case 73: {
                    n = 33;
                    break;
                }
                case 74: {
                    n = 253;
                    break;
                }
                case 75: {
                    n = 28;
                    break;
                }
                case 76: {
                    n = 110;
                    break;
                }
                case 77: {
                    n = 126;
                    break;
                }
                case 78: {
                    n = 241;
                    break;
                }
                case 79: {
                    n = 36;
                    break;
                }
                case 80: {
                    n = 243;
                    break;
                }
                case 81: {
                    n = 78;
                    break;
                }
                case 82: {
                    n = 141;
                    break;
                }
                case 83: {
                    n = 123;
                    break;
                }
                case 84: {
                    n = 161;
                    break;
                }
                case 85: {
                    n = 145;
                    break;
                }
                case 86: {
                    n = 68;
                    break;
                }
                case 87: {
                    n = 227;
                    break;
                }
                case 88: {
                    n = 133;
                    break;
                }
                case 89: {
                    n = 46;
                    break;
                }
                case 90: {
                    n = 162;
                    break;
                }
                case 91: {
                    n = 135;
                    break;
                }
                case 92: {
                    n = 205;
                    break;
                }
                case 93: {
                    n = 190;
                    break;
                }
                case 94: {
                    n = 83;
                    break;
                }
                case 95: {
                    n = 185;
                    break;
                }
                case 96: {
                    n = 117;
                    break;
                }
                case 97: {
                    n = 238;
                    break;
                }
                case 98: {
                    n = 178;
                    break;
                }
                case 99: {
                    n = 25;
                    break;
                }
                case 100: {
                    n = 196;
                    break;
                }
                case 101: {
                    n = 167;
                    break;
                }
                case 102: {
                    n = 193;
                    break;
                }
                case 103: {
                    n = 187;
                    break;
                }
                case 104: {
                    n = 208;
                    break;
                }
                case 105: {
                    n = 31;
                    break;
                }
                case 106: {
                    n = 55;
                    break;
                }
                case 107: {
                    n = 96;
                    break;
                }
                case 108: {
                    n = 75;
                    break;
                }
                case 109: {
                    n = 254;
                    break;
                }
                case 110: {
                    n = 6;
                    break;
                }
                case 111: {
                    n = 60;
                    break;
                }
                case 112: {
                    n = 144;
                    break;
                }
                case 113: {
                    n = 97;
                    break;
                }
                case 114: {
                    n = 51;
                    break;
                }
                case 115: {
                    n = 11;
                    break;
                }
                case 116: {
                    n = 34;
                    break;
                }
                case 117: {
                    n = 142;
                    break;
                }
                case 118: {
                    n = 20;
                    break;
                }
                case 119: {
                    n = 93;
                    break;
                }
                case 120: {
                    n = 115;
                    break;
                }
                case 121: {
                    n = 236;
                    break;
                }
                case 122: {
                    n = 223;
                    break;
                }
                case 123: {
                    n = 157;
                    break;
                }
                case 124: {
                    n = 21;
                    break;
                }
                case 125: {
                    n = 229;
                    break;
                }
                case 126: {
                    n = 173;
                    break;
                }
                case 127: {
                    n = 197;
                    break;
                }
                case 128: {
                    n = 8;
                    break;
                }
                case 129: {
                    n = 155;
                    break;
                }
                case 130: {
                    n = 125;
                    break;
                }
                case 131: {
                    n = 67;
                    break;
                }
                case 132: {
                    n = 235;
                    break;
                }
                case 133: {
                    n = 194;
                    break;
                }
                case 134: {
                    n = 45;
                    break;
                }
                case 135: {
                    n = 149;
                    break;
                }
                case 136: {
                    n = 134;
                    break;
                }
                case 137: {
                    n = 74;
                    break;
                }
                case 138: {
                    n = 47;
                    break;
                }
                case 139: {
                    n = 99;
                    break;
                }
                case 140: {
                    n = 198;
                    break;
                }
                case 141: {
                    n = 62;
                    break;
                }
                case 142: {
                    n = 158;
                    break;
                }
                case 143: {
                    n = 58;
                    break;
                }
                case 144: {
                    n = 216;
                    break;
                }
                case 145: {
                    n = 41;
                    break;
                }
                case 146: {
                    n = 82;
                    break;
                }
                case 147: {
                    n = 225;
                    break;
                }
                case 148: {
                    n = 113;
                    break;
                }
                case 149: {
                    n = 26;
                    break;
                }
                case 150: {
                    n = 101;
                    break;
                }
                case 151: {
                    n = 32;
                    break;
                }
                case 152: {
                    n = 150;
                    break;
                }
                case 153: {
                    n = 9;
                    break;
                }
                case 154: {
                    n = 164;
                    break;
                }
                case 155: {
                    n = 213;
                    break;
                }
                case 156: {
                    n = 137;
                    break;
                }
                case 157: {
                    n = 95;
                    break;
                }
                case 158: {
                    n = 73;
                    break;
                }
                case 159: {
                    n = 252;
                    break;
                }
                case 160: {
                    n = 195;
                    break;
                }
                case 161: {
                    n = 175;
                    break;
                }
                case 162: {
                    n = 27;
                    break;
                }
                case 163: {
                    n = 182;
                    break;
                }
                case 164: {
                    n = 112;
                    break;
                }
                case 165: {
                    n = 64;
                    break;
                }
                case 166: {
                    n = 13;
                    break;
                }
                case 167: {
                    n = 152;
                    break;
                }
                case 168: {
                    n = 111;
                    break;
                }
                case 169: {
                    n = 38;
                    break;
                }
                case 170: {
                    n = 63;
                    break;
                }
                case 171: {
                    n = 244;
                    break;
                }
                case 172: {
                    n = 143;
                    break;
                }
                case 173: {
                    n = 15;
                    break;
                }
                case 174: {
                    n = 251;
                    break;
                }
                case 175: {
                    n = 188;
                    break;
                }
                case 176: {
                    n = 250;
                    break;
                }
                case 177: {
                    n = 0;
                    break;
                }
                case 178: {
                    n = 215;
                    break;
                }
                case 179: {
                    n = 177;
                    break;
                }
                case 180: {
                    n = 246;
                    break;
                }
                case 181: {
                    n = 160;
                    break;
                }
                case 182: {
                    n = 181;
                    break;
                }
                case 183: {
                    n = 53;
                    break;
                }
                case 184: {
                    n = 200;
                    break;
                }
                case 185: {
                    n = 92;
                    break;
                }
                case 186: {
                    n = 203;
                    break;
                }
                case 187: {
                    n = 172;
                    break;
                }
                case 188: {
                    n = 247;
                    break;
                }
                case 189: {
                    n = 153;
                    break;
                }
                case 190: {
                    n = 85;
                    break;
                }
                case 191: {
                    n = 39;
                    break;
                }
                case 192: {
                    n = 98;
                    break;
                }
                case 193: {
                    n = 214;
                    break;
                }
                case 194: {
                    n = 50;
                    break;
                }
                case 195: {
                    n = 156;
                    break;
                }
                case 196: {
                    n = 100;
                    break;
                }
                case 197: {
                    n = 52;
                    break;
                }
                case 198: {
                    n = 7;
                    break;
                }
                case 199: {
                    n = 108;
                    break;
                }
                case 200: {
                    n = 4;
                    break;
                }
                case 201: {
                    n = 140;
                    break;
                }
                case 202: {
                    n = 59;
                    break;
                }
                case 203: {
                    n = 44;
                    break;
                }
                case 204: {
                    n = 54;
                    break;
                }
                case 205: {
                    n = 77;
                    break;
                }
                case 206: {
                    n = 3;
                    break;
                }
                case 207: {
                    n = 76;
                    break;
                }
                case 208: {
                    n = 109;
                    break;
                }
                case 209: {
                    n = 127;
                    break;
                }
                case 210: {
                    n = 84;
                    break;
                }
                case 211: {
                    n = 218;
                    break;
                }
                case 212: {
                    n = 124;
                    break;
                }
                case 213: {
                    n = 248;
                    break;
                }
                case 214: {
                    n = 146;
                    break;
                }
                case 215: {
                    n = 105;
                    break;
                }
                case 216: {
                    n = 2;
                    break;
                }
                case 217: {
                    n = 239;
                    break;
                }
                case 218: {
                    n = 210;
                    break;
                }
                case 219: {
                    n = 65;
                    break;
                }
                case 220: {
                    n = 79;
                    break;
                }
                case 221: {
                    n = 16;
                    break;
                }
                case 222: {
                    n = 86;
                    break;
                }
                case 223: {
                    n = 104;
                    break;
                }
                case 224: {
                    n = 165;
                    break;
                }
                case 225: {
                    n = 122;
                    break;
                }
                case 226: {
                    n = 138;
                    break;
                }
                case 227: {
                    n = 12;
                    break;
                }
                case 228: {
                    n = 43;
                    break;
                }
                case 229: {
                    n = 132;
                    break;
                }
                case 230: {
                    n = 186;
                    break;
                }
                case 231: {
                    n = 168;
                    break;
                }
                case 232: {
                    n = 211;
                    break;
                }
                case 233: {
                    n = 120;
                    break;
                }
                case 234: {
                    n = 212;
                    break;
                }
                case 235: {
                    n = 56;
                    break;
                }
                case 236: {
                    n = 57;
                    break;
                }
                case 237: {
                    n = 103;
                    break;
                }
                case 238: {
                    n = 37;
                    break;
                }
                case 239: {
                    n = 191;
                    break;
                }
                case 240: {
                    n = 119;
                    break;
                }
                case 241: {
                    n = 88;
                    break;
                }
                case 242: {
                    n = 24;
                    break;
                }
                case 243: {
                    n = 206;
                    break;
                }
                case 244: {
                    n = 94;
                    break;
                }
                case 245: {
                    n = 61;
                    break;
                }
                case 246: {
                    n = 40;
                    break;
                }
                case 247: {
                    n = 230;
                    break;
                }
                case 248: {
                    n = 80;
                    break;
                }
                case 249: {
                    n = 18;
                    break;
                }
                case 250: {
                    n = 72;
                    break;
                }
                case 251: {
                    n = 131;
                    break;
                }
                case 252: {
                    n = 166;
                    break;
                }
                case 253: {
                    n = 179;
                    break;
                }
                case 254: {
                    n = 17;
                    break;
                }
                default: {
                    n = 209;
                    break;
                }
            }
            int n3;
            // n3 and n4 both hold the substitute. Subtracting it from each key byte modulo 256
            // gives the starting keys: a key byte of 10 with a substitute of 20 gives -10, which
            // is corrected to 246.
            int n4 = n3 = n;
            int n5 = (key2 & 0xFF) - n3;
            if (n5 < 0) {
                n5 += 256;
            }
            int n6 = key3 - n4;
            if (n6 < 0) {
                n6 += 256;
            }
            // Even positions use n5 and odd positions n6, and the first character is decoded as
            // well. After each XOR the key is rotated right by 3 within 8 bits and mixed with the
            // character just produced, so each output depends on all earlier characters of the
            // same parity. For example, a key of 0x81 rotates to 0x30; the mask after the XOR
            // drops the bits shifted above 8.
            for (int i = 0; i < charArray.length; ++i) {
                if (i % 2 == 0) {
                    charArray[i] ^= (char)n5;
                    n5 = (n5 >>> 3 | n5 << 5);
                    n5 ^= charArray[i];
                    n5 &= 255;
                }
                else {
                    charArray[i] ^= (char)n6;
                    n6 = (n6 >>> 3 | n6 << 5);
                    n6 ^= charArray[i];
                    n6 &= 255;
                }
            }
            final char[] charArray2 = charArray;
            // Interned, so repeated lookups of a slot return the same String instance.
            ChunkCache.decryptedStrings[integerKey] = new String(charArray2).intern();
        }
        return ChunkCache.decryptedStrings[integerKey];
    }
}
