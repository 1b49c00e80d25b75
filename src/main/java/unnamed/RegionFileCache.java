/*
 * Keeps chunks for one region file, converting between in-memory Chunk objects and NBT compound
 * tags. saveChunk serializes a chunk into a tag, parks it in chunkCache and queues this object on
 * FileIoThread. saveNextChunk later takes one pending tag out and writes it through
 * RegionFileStore, and flush repeats that until nothing is pending. loadChunk prefers a pending
 * tag over the file, so a save not yet written is still seen, and parseChunk then checks the tag's
 * shape before readChunkNbt rebuilds sections, entities, tile entities and scheduled block
 * updates. Most tag keys and log messages are produced by decodeString from tables that the static
 * initializer fills once.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Acts both as the chunk loader and as the owner whose pending saves FileIoThread drains; the two
 * roles share chunkCache, so reads and background writes meet in the same map.
 */
public class RegionFileCache implements ChunkLoader, ChunkSaveQueueOwner
{
    private static final Logger LOGGER = LogManager.getLogger();
    /**
     * Pending tags by chunk position; a concurrent map because saves add entries while the IO side
     * removes them. A second save of the same position before it is written replaces the first, so
     * only the latest tag reaches the file.
     */
    private Map<GridCoord, CompoundTag> chunkCache = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Positions whose tag has been taken out of chunkCache and is being written right now; a
     * concurrent-backed set for the same cross-thread reason.
     */
    private Set<GridCoord> savingChunks = Collections.newSetFromMap(new java.util.concurrent.ConcurrentHashMap<GridCoord, Boolean>());
    private final File regionFile;
    /**
     * Set only for the duration of flush; saveNextChunk uses it to decide whether to log when the
     * queue runs dry.
     */
    private boolean flushing = false;

    public RegionFileCache(File file)
    {
        this.regionFile = file;
    }

    /**
     * Builds the chunk from the pending tag for (x, z) if one exists, else from the region file;
     * returns null when the file has no data for that position or when parseChunk rejects the tag.
     */
    @Override
    public Chunk loadChunk(World world, int x, int z) throws IOException
    {
        GridCoord pos = new GridCoord(x, z);
        // Checking the cache first means a chunk saved moments ago loads in its newest state even
        // though its bytes are not on disk yet.
        CompoundTag tag = this.chunkCache.get(pos);

        if (tag == null)
        {
            DataInputStream stream = RegionFileStore.getChunkInputStream(this.regionFile, x, z);

            // A null stream means the region file holds nothing at this position, which callers
            // see as "no chunk" rather than as an error.
            if (stream == null)
            {
                return null;
            }

            tag = NbtIo.read(stream);
        }

        return this.parseChunk(world, x, z, tag);
    }

    /**
     * Validates the outer tag in two steps, then rebuilds the chunk; any missing piece is logged
     * with the requested coordinates and yields null instead of throwing.
     */
    protected Chunk parseChunk(World world, int x, int z, CompoundTag tag)
    {
        // Type id 10 is the NBT compound type, so the outer tag must hold a nested compound under
        // this key.
        if (!tag.hasType(decodeString(20015, 30729), 10))
        {
            LOGGER.error(decodeString(20012, 6979) + x + "" + z + decodeString(20031, -3107));
            return null;
        }
        else
        {
            tag = tag.getCompound(decodeString(20015, 30729));

            // Type id 9 is the NBT list type; without that list the tag is rejected before any
            // chunk is built.
            if (!tag.hasType(decodeString(19969, 23702), 9))
            {
                LOGGER.error(decodeString(20024, -13816) + x + "" + z + decodeString(20022, -324));
                return null;
            }
            else
            {
                Chunk chunk = this.readChunkNbt(world, tag);

                // If the stored coordinates disagree with the requested ones, the coordinates in
                // the tag are overwritten with the requested x and z and the chunk is rebuilt, so
                // the caller always gets a chunk placed where it asked.
                if (!chunk.isAtLocation(x, z))
                {
                    LOGGER.error(decodeString(20024, -13816) + x + "" + z + decodeString(20007, -6001) + x + decodeString(20009, 22557) + z + decodeString(20026, 22255) + chunk.x + decodeString(20021, 4988) + chunk.z + "");
                    tag.putInt(decodeString(20018, -27324), x);
                    tag.putInt(decodeString(19968, 20611), z);
                    chunk = this.readChunkNbt(world, tag);
                }

                return chunk;
            }
        }
    }

    /**
     * The session lock is checked before anything is built, so a lock failure propagates as
     * LoadException and nothing is cached; any failure during serialization is only logged and the
     * chunk is not queued.
     */
    @Override
    public void saveChunk(World world, Chunk chunk) throws LoadException, IOException
    {
        world.checkSessionLock();

        try
        {
            CompoundTag tag = new CompoundTag();
            CompoundTag tag2 = new CompoundTag();
            // The chunk data goes into an inner compound nested in the outer tag, so the whole
            // chunk sits under a single key of the record written to the file.
            tag.put(decodeString(19978, 4952), tag2);
            this.writeChunkNbt(chunk, world, tag2);
            this.cacheChunk(chunk.getPos(), tag);
        }
        catch (Exception exception)
        {
            LOGGER.error(decodeString(20025, 30826), exception);
        }
    }

    /**
     * Stores the tag as the pending save for this position, replacing any earlier pending tag, and
     * then hands this cache to FileIoThread's queue.
     */
    protected void cacheChunk(GridCoord pos, CompoundTag tag)
    {
        this.chunkCache.put(pos, tag);

        FileIoThread.getInstance().queueIO(this);
    }

    /**
     * Writes at most one pending chunk per call and returns true whenever something was pending,
     * even if that write failed and was only logged; false means the queue was empty.
     */
    @Override
    public boolean saveNextChunk()
    {
        if (this.chunkCache.isEmpty())
        {
            if (this.flushing)
            {
                LOGGER.info(decodeString(19975, 17169), new Object[] {this.regionFile.getName()});
            }

            return false;
        }
        else
        {
            // Concurrent map iteration order is unspecified, so pending chunks are written in no
            // particular order.
            GridCoord pos = this.chunkCache.keySet().iterator().next();

            try
            {
                // The position is marked as in progress before its tag leaves the map, so at no
                // moment is it in neither collection.
                this.savingChunks.add(pos);
                // remove may return null if another caller took the same position first; that case
                // writes nothing but still reports progress.
                CompoundTag tag = this.chunkCache.remove(pos);

                if (tag != null)
                {
                    try
                    {
                        this.writeChunkFile(pos, tag);
                    }
                    catch (Exception exception)
                    {
                        LOGGER.error(decodeString(20004, 28927), exception);
                    }
                }

                return true;
            }
            finally
            {
                // The in-progress mark is cleared in finally, so a failed write does not leave the
                // position marked forever.
                this.savingChunks.remove(pos);
            }
        }
    }

    /**
     * Opens the stream for the position's slot coordinates, writes the whole tag through it and
     * closes it, one call per pending chunk.
     */
    private void writeChunkFile(GridCoord pos, CompoundTag tag) throws IOException
    {
        DataOutputStream dataoutputstream = RegionFileStore.getChunkOutputStream(this.regionFile, pos.slotX, pos.slotY);
        NbtIo.write(tag, (DataOutput)dataoutputstream);
        dataoutputstream.close();
    }

    @Override
    public void writeChunk(World world, Chunk chunk) throws IOException
    {
    }

    @Override
    public void clear()
    {
    }

    /**
     * Drains the pending map on the calling thread; flushing is raised only for that loop and
     * reset in finally, even if a write throws.
     */
    @Override
    public void flush()
    {
        try
        {
            this.flushing = true;

            // The loop stops on the first call that finds the map empty, so saves added while
            // flushing are written too.
            while (this.saveNextChunk())
            {
            }
        }
        finally
        {
            this.flushing = false;
        }
    }

    /**
     * Fills the given compound with the chunk's fields, its non-null sections, biome bytes,
     * entities, tile entities and, when the world reports any, pending block updates.
     */
    private void writeChunkNbt(Chunk chunk, World world, CompoundTag tag)
    {
        tag.putByte("", (byte)1);
        tag.putInt(decodeString(19970, -11088), chunk.x);
        tag.putInt(decodeString(20005, 3852), chunk.z);
        tag.putLong(decodeString(20011, 11669), world.getTotalWorldTime());
        tag.putIntArray(decodeString(20019, 21399), chunk.getHeightMap());
        tag.putBoolean(decodeString(19977, -27730), chunk.isTerrainPopulated());
        tag.putBoolean(decodeString(19981, -22754), chunk.isLightPopulated());
        tag.putLong(decodeString(20020, -25020), chunk.getInhabitedTime());
        ChunkSection[] achunksection = chunk.getSections();
        ListTag nbttaglist = new ListTag();
        // Sky light is stored from the section only in worlds whose provider has sky; otherwise a
        // zero array is stored in its place.
        boolean flag = !world.provider.hasNoSky();

        for (ChunkSection chunksection : achunksection)
        {
            if (chunksection != null)
            {
                CompoundTag nbttagcompound1 = new CompoundTag();
                // The section's base Y is stored as its index: a section whose getY() is 48 gets
                // 48 >> 4 = 3, and readChunkNbt multiplies back by 16.
                nbttagcompound1.putByte("", (byte)(chunksection.getY() >> 4 & 255));
                // Each 16-bit block value is split into three stores: its middle 8 bits go to this
                // byte array, its low 4 bits to nibblearray and its top 4 bits to nibblearray1.
                byte[] abyte = new byte[chunksection.getBlockIds().length];
                NibbleArray nibblearray = new NibbleArray();
                NibbleArray nibblearray1 = null;

                for (int i = 0; i < chunksection.getBlockIds().length; ++i)
                {
                    char blockValue = chunksection.getBlockIds()[i];
                    // Array index order is y, then z, then x: index 0x123 gives y = 1, z = 2, x =
                    // 3.
                    int x = i & 15;
                    int y = (i >> 8) & 15;
                    int z = (i >> 4) & 15;

                    // the top 4 bits go to a separate nibble array, created only when needed
                    if (blockValue >> 12 != 0)
                    {
                        if (nibblearray1 == null)
                        {
                            nibblearray1 = new NibbleArray();
                        }

                        nibblearray1.setNibbleAt(x, y, z, blockValue >> 12);
                    }

                    // For block value 0x1234 this stores byte 0x23 and low nibble 4, while the
                    // branch above puts nibble 1 into the top array.
                    abyte[i] = (byte)(blockValue >> 4 & 255);
                    nibblearray.setNibbleAt(x, y, z, blockValue & 15);
                }

                nbttagcompound1.putByteArray(decodeString(19971, 20462), abyte);
                nbttagcompound1.putByteArray(decodeString(19980, -9475), nibblearray.getData());

                // The top-bits array is written only if some block needed it, so sections whose
                // values all fit in 12 bits produce one byte array less.
                if (nibblearray1 != null)
                {
                    nbttagcompound1.putByteArray(decodeString(19982, 29905), nibblearray1.getData());
                }

                nbttagcompound1.putByteArray(decodeString(19976, -24584), chunksection.getBlockLightData().getData());

                if (flag)
                {
                    nbttagcompound1.putByteArray(decodeString(20016, 12723), chunksection.getSkyLightData().getData());
                }
                else
                {
                    nbttagcompound1.putByteArray(decodeString(20017, -21298), new byte[chunksection.getBlockLightData().getData().length]);
                }

                nbttaglist.add(nbttagcompound1);
            }
        }

        tag.put(decodeString(20002, -19377), nbttaglist);
        tag.putByteArray(decodeString(20030, 26559), chunk.getBiomeArray());
        // The entity flag is cleared first and set again only when at least one entity writes
        // itself, so it ends true only if the saved list is non-empty.
        chunk.setHasEntities(false);
        ListTag nbttaglist1 = new ListTag();

        for (int l = 0; l < chunk.getEntityLists().length; ++l)
        {
            for (Entity2 entity : chunk.getEntityLists()[l])
            {
                CompoundTag nbttagcompound2 = new CompoundTag();

                // An entity that declines to write itself is left out of the list entirely.
                if (entity.writeToNbtOptional(nbttagcompound2))
                {
                    chunk.setHasEntities(true);
                    nbttaglist1.add(nbttagcompound2);
                }
            }
        }

        tag.put(decodeString(19972, 10918), nbttaglist1);
        ListTag nbttaglist2 = new ListTag();

        for (TileEntity tileentity : chunk.getTileEntityMap().values())
        {
            CompoundTag nbttagcompound3 = new CompoundTag();
            tileentity.writeToTag(nbttagcompound3);
            nbttaglist2.add(nbttagcompound3);
        }

        tag.put(decodeString(20006, 10902), nbttaglist2);
        // Pending block updates for this chunk; the list key is written only when the world
        // returns a non-null list.
        List<NextTickListEntry> list = world.getPendingBlockUpdates(chunk, false);

        if (list != null)
        {
            long j = world.getTotalWorldTime();
            ListTag nbttaglist3 = new ListTag();

            for (NextTickListEntry nextticklistentry : list)
            {
                CompoundTag nbttagcompound4 = new CompoundTag();
                ResourceLocation resourcelocation = Block3.REGISTRY.getNameForObject(nextticklistentry.getBlock());
                nbttagcompound4.putString("", resourcelocation == null ? "" : resourcelocation.toString());
                nbttagcompound4.putInt("", nextticklistentry.position.getX());
                nbttagcompound4.putInt("", nextticklistentry.position.getY());
                nbttagcompound4.putInt("", nextticklistentry.position.getZ());
                // Times are stored relative to the current world time, e.g. an update due at 1005
                // when the world is at 1000 stores 5, so they survive a change of the time base on
                // load.
                nbttagcompound4.putInt("", (int)(nextticklistentry.scheduledTime - j));
                nbttagcompound4.putInt("", nextticklistentry.priority);
                nbttaglist3.add(nbttagcompound4);
            }

            tag.put(decodeString(20028, -28804), nbttaglist3);
        }
    }

    /**
     * Rebuilds a Chunk from its inner compound: coordinates, flags and height map first, then up
     * to 16 sections, biomes, entities, tile entities and scheduled updates, each read only if
     * present.
     */
    private Chunk readChunkNbt(World world, CompoundTag tag)
    {
        int i = tag.getInt(decodeString(20018, -27324));
        int j = tag.getInt(decodeString(19968, 20611));
        Chunk chunk = new Chunk(world, i, j);
        chunk.setHeightMap(tag.getIntArray(decodeString(20010, -7623)));
        chunk.setTerrainPopulated(tag.getBoolean(decodeString(20003, -19)));
        chunk.setLightPopulated(tag.getBoolean(decodeString(19979, 18024)));
        chunk.setInhabitedTime(tag.getLong(decodeString(20001, 28767)));
        // Type 10 asks for a list of compounds; each entry describes one section.
        ListTag nbttaglist = tag.getList(decodeString(19969, 23702), 10);
        // Sixteen slots, indexed by each section's stored index; slots with no entry stay null,
        // matching the null sections skipped on save.
        ChunkSection[] achunksection = new ChunkSection[16];
        boolean flag = !world.provider.hasNoSky();

        for (int k = 0; k < nbttaglist.size(); ++k)
        {
            CompoundTag nbttagcompound1 = nbttaglist.getCompound(k);
            byte b0 = nbttagcompound1.getByte("");
            // The stored index times 16 is the section's base Y, the reverse of the shift on save.
            ChunkSection chunksection = new ChunkSection(b0 << 4, flag);
            byte[] abyte = nbttagcompound1.getByteArray(decodeString(20008, 20287));
            NibbleArray nibblearray = new NibbleArray(nbttagcompound1.getByteArray(decodeString(20027, -16627)));
            // Type id 7 is the NBT byte array type; a section saved without the top-bits array
            // gets null here and every top nibble reads as 0.
            NibbleArray nibblearray1 = nbttagcompound1.hasType(decodeString(20014, 11666), 7) ? new NibbleArray(nbttagcompound1.getByteArray(decodeString(20014, 11666))) : null;
            char[] achar = new char[abyte.length];

            for (int l = 0; l < achar.length; ++l)
            {
                int x = l & 15;
                int y = (l >> 8) & 15;
                int z = (l >> 4) & 15;
                int j1 = nibblearray1 != null ? nibblearray1.getNibbleAt(x, y, z) : 0;

                // Rejoins the byte and the low nibble into the low 12 bits, e.g. byte 0x23 and
                // nibble 4 give 0x234; adding top nibble 1 shifted by 12 restores 0x1234.
                int low12 = ((abyte[l] & 255) << 4) | nibblearray.getNibbleAt(x, y, z);
                int high4 = j1 << 12;
                achar[l] = (char)(high4 | low12);
            }

            chunksection.setBlockIds(achar);
            chunksection.setBlockLightData(new NibbleArray(nbttagcompound1.getByteArray(decodeString(19973, 1587))));

            if (flag)
            {
                chunksection.setSkyLightData(new NibbleArray(nbttagcompound1.getByteArray(decodeString(20017, -21298))));
            }

            chunksection.recalculateBlockCounts();
            // The stored index doubles as the array slot, so it must lie in 0..15.
            achunksection[b0] = chunksection;
        }

        chunk.setSections(achunksection);

        // Biome bytes are applied only when present, so chunks stored without them keep whatever
        // Chunk's constructor gives.
        if (tag.hasType(decodeString(20013, 30200), 7))
        {
            chunk.setBiomeArray(tag.getByteArray(decodeString(20013, 30200)));
        }

        ListTag nbttaglist1 = tag.getList(decodeString(19974, -19854), 10);

        if (nbttaglist1 != null)
        {
            for (int l1 = 0; l1 < nbttaglist1.size(); ++l1)
            {
                CompoundTag nbttagcompound3 = nbttaglist1.getCompound(l1);
                Entity2 entity = Names.createEntityFromNbt(nbttagcompound3, world);
                // The entity flag is set for each listed entry before it is known whether the
                // entity could be created.
                chunk.setHasEntities(true);

                if (entity != null)
                {
                    chunk.addEntity(entity);
                    Entity2 entity1 = entity;

                    // Walks a chain of nested compounds: each step creates the entity described by
                    // the nested compound, adds it to the chunk and mounts the previous entity on
                    // it, then moves one level deeper.
                    for (CompoundTag nbttagcompound2 = nbttagcompound3; nbttagcompound2.hasType(decodeString(19983, -747), 10); nbttagcompound2 = nbttagcompound2.getCompound(decodeString(20023, 21069)))
                    {
                        entity1 = Names.createEntityFromNbt(nbttagcompound2.getCompound(decodeString(20023, 21069)), world);

                        if (entity1 != null)
                        {
                            chunk.addEntity(entity1);
                            entity.mountEntity(entity1);
                        }

                        // The entity just created becomes the one to mount in the next step, so
                        // each link rides the next one down the chain.
                        entity = entity1;
                    }
                }
            }
        }

        ListTag nbttaglist2 = tag.getList(decodeString(20000, -9307), 10);

        if (nbttaglist2 != null)
        {
            for (int i2 = 0; i2 < nbttaglist2.size(); ++i2)
            {
                // Entries that createFromNbt turns into null are skipped.
                TileEntity tileentity = TileEntity.createFromNbt(nbttaglist2.getCompound(i2));

                if (tileentity != null)
                {
                    chunk.addTileEntity(tileentity);
                }
            }
        }

        // Scheduled updates are optional; type 9 checks that the key holds a list before its
        // compounds are read.
        if (tag.hasType(decodeString(20029, 4958), 9))
        {
            nbttaglist2 = tag.getList(decodeString(20029, 4958), 10);

            if (nbttaglist2 != null)
            {
                for (int j2 = 0; j2 < nbttaglist2.size(); ++j2)
                {
                    CompoundTag nbttagcompound5 = nbttaglist2.getCompound(j2);
                    Block3 block;

                    // Type 8 is the NBT string type; a block stored by name is looked up by name,
                    // otherwise the entry is read as a numeric id.
                    if (nbttagcompound5.hasType("", 8))
                    {
                        block = Block3.fromName(nbttagcompound5.getString(""));
                    }
                    else
                    {
                        block = Block3.getBlockById(nbttagcompound5.getInt(""));
                    }

                    // Each entry schedules one block update at its position with the two stored
                    // integers as delay and priority, mirroring the order of fields written on
                    // save.
                    world.scheduleUpdate(new BlockPos(nbttagcompound5.getInt(""), nbttagcompound5.getInt(""), nbttagcompound5.getInt("")), block, nbttagcompound5.getInt(""), nbttagcompound5.getInt(""));
                }
            }
        }

        return chunk;
    }

    /**
     * Each array holds one slot per string index, 0x30 = 48 slots; encodedStrings is filled once
     * in the static initializer, decodedStrings lazily by decodeString.
     */
    private static final String[] encodedStrings = new String[0x30];
    private static final String[] decodedStrings = new String[0x30];

    // Splits the packed blobs into length-prefixed chunks and undoes the per-character XOR of each.
    static
    {
        // pos runs on across both blobs, so the second blob's strings take the slots after the
        // first blob's.
        String[] encodebuffer = encodedStrings;
        int pos = 0;
        String s = "";
        int len = s.length();
        // The first piece's length is fixed here; every later length is read from the character
        // that follows the previous piece.
        int sz = 16;
        int nxt = -1;
        int key = 103;
        boolean secondBlob = false;

        if (!s.isEmpty())
        while (true)
        {
            nxt++;
            // Starting nxt at -1 and incrementing before each read skips the length character: a
            // first piece of 16 takes chars 0..15, char 16 holds the next length, and that piece
            // starts at 17.
            char[] block = s.substring(nxt, nxt + sz).toCharArray();
            int k = 0;

            do
            {
                int mask;

                // The mask cycles with period 7 over the character position within the piece, and
                // is combined with the blob's key before the XOR.
                switch (k % 7)
                {
                    case 0: mask = 88; break;
                    case 1: mask = 98; break;
                    case 2: mask = 74; break;
                    case 3: mask = 49; break;
                    case 4: mask = 21; break;
                    case 5: mask = 104; break;
                    default: mask = 29; break;
                }

                block[k] = (char)(block[k] ^ (key ^ mask));
                k++;
            }
            while (k < block.length);

            // Interning makes every decoded piece share one String instance with any equal
            // literal.
            encodebuffer[pos++] = new String(block).intern();

            // nxt now points at the next length character; when it reaches the blob's end, the
            // loop either switches blobs or stops.
            if ((nxt += sz) < len)
            {
                sz = s.charAt(nxt);
                continue;
            }

            // Stops after the second blob is used up; the first time through, the reset below
            // loads the second blob.
            if (secondBlob)
            {
                break;
            }

            // the remaining strings come from a second blob with its own key
            s = "";
            len = s.length();
            sz = 14;
            nxt = -1;
            key = 11;
            secondBlob = true;
        }
    }

    /**
     * Returns the string at the index derived from key, descrambling and caching it on first use,
     * so later calls with the same key return the cached value whatever seed they pass.
     */
    private static String decodeString(int key, int seed)
    {
        // Maps the key to an array index: 20015 (0x4E2F) XOR 0x4E23 gives 0x0C = 12; callers' keys
        // must map below 0x30, or the array access throws.
        key = (key ^ 0x4e23) & 0xFFFF;
        if (decodedStrings[key] != null) return decodedStrings[key];
        // An index that the static initializer never filled gives the empty string, and nothing is
        // cached for it.
        if (encodedStrings[key] == null) return "";

        char[] encodedChars = encodedStrings[key].toCharArray();
        int masterKey;

        // substitution table picked by the first character
        switch (encodedChars[0] & 0xff)
        {
            case 0: masterKey = 207; break;
            case 1: masterKey = 4; break;
            case 2: masterKey = 138; break;
            case 3: masterKey = 139; break;
            case 4: masterKey = 214; break;
            case 5: masterKey = 53; break;
            case 6: masterKey = 144; break;
            case 7: masterKey = 165; break;
            case 8: masterKey = 229; break;
            case 9: masterKey = 89; break;
            case 10: masterKey = 21; break;
            case 11: masterKey = 107; break;
            case 12: masterKey = 52; break;
            case 13: masterKey = 91; break;
            case 14: masterKey = 145; break;
            case 15: masterKey = 94; break;
            case 16: masterKey = 216; break;
            case 17: masterKey = 74; break;
            case 18: masterKey = 83; break;
            case 19: masterKey = 64; break;
            case 20: masterKey = 90; break;
            case 21: masterKey = 177; break;
            case 22: masterKey = 149; break;
            case 23: masterKey = 222; break;
            case 24: masterKey = 69; break;
            case 25: masterKey = 36; break;
            case 26: masterKey = 84; break;
            case 27: masterKey = 174; break;
            case 28: masterKey = 239; break;
            case 29: masterKey = 50; break;
            case 30: masterKey = 15; break;
            case 31: masterKey = 2; break;
            case 32: masterKey = 206; break;
            case 33: masterKey = 224; break;
            case 34: masterKey = 131; break;
            case 35: masterKey = 156; break;
            case 36: masterKey = 152; break;
            case 37: masterKey = 99; break;
            case 38: masterKey = 65; break;
            case 39: masterKey = 215; break;
            case 40: masterKey = 48; break;
            case 41: masterKey = 250; break;
            case 42: masterKey = 133; break;
            case 43: masterKey = 153; break;
            case 44: masterKey = 252; break;
            case 45: masterKey = 108; break;
            case 46: masterKey = 35; break;
            case 47: masterKey = 185; break;
            case 48: masterKey = 141; break;
            case 49: masterKey = 172; break;
            case 50: masterKey = 249; break;
            case 51: masterKey = 211; break;
            case 52: masterKey = 103; break;
            case 53: masterKey = 57; break;
            case 54: masterKey = 54; break;
            case 55: masterKey = 66; break;
            case 56: masterKey = 129; break;
            case 57: masterKey = 26; break;
            case 58: masterKey = 24; break;
            case 59: masterKey = 146; break;
            case 60: masterKey = 245; break;
            case 61: masterKey = 221; break;
            case 62: masterKey = 171; break;
            case 63: masterKey = 85; break;
            case 64: masterKey = 247; break;
            case 65: masterKey = 6; break;
            case 66: masterKey = 72; break;
            case 67: masterKey = 219; break;
            case 68: masterKey = 104; break;
            case 69: masterKey = 8; break;
            case 70: masterKey = 70; break;
            case 71: masterKey = 130; break;
            case 72: masterKey = 200; break;
            case 73: masterKey = 38; break;
            case 74: masterKey = 63; break;
            case 75: masterKey = 97; break;
            case 76: masterKey = 60; break;
            case 77: masterKey = 233; break;
            case 78: masterKey = 186; break;
            case 79: masterKey = 213; break;
            case 80: masterKey = 204; break;
            case 81: masterKey = 217; break;
            case 82: masterKey = 120; break;
            case 83: masterKey = 100; break;
            case 84: masterKey = 71; break;
            case 85: masterKey = 123; break;
            case 86: masterKey = 178; break;
            case 87: masterKey = 243; break;
            case 88: masterKey = 119; break;
            case 89: masterKey = 187; break;
            case 90: masterKey = 7; break;
            case 91: masterKey = 82; break;
            case 92: masterKey = 28; break;
            case 93: masterKey = 9; break;
            case 94: masterKey = 17; break;
            case 95: masterKey = 61; break;
            case 96: masterKey = 44; break;
            case 97: masterKey = 255; break;
            case 98: masterKey = 88; break;
            case 99: masterKey = 115; break;
            case 100: masterKey = 80; break;
            case 101: masterKey = 106; break;
            case 102: masterKey = 121; break;
            case 103: masterKey = 179; break;
            case 104: masterKey = 56; break;
            case 105: masterKey = 135; break;
            case 106: masterKey = 16; break;
            case 107: masterKey = 45; break;
            case 108: masterKey = 59; break;
            case 109: masterKey = 98; break;
            case 110: masterKey = 232; break;
            case 111: masterKey = 78; break;
            case 112: masterKey = 192; break;
            case 113: masterKey = 241; break;
            case 114: masterKey = 87; break;
            case 115: masterKey = 46; break;
            case 116: masterKey = 166; break;
            case 117: masterKey = 39; break;
            case 118: masterKey = 49; break;
            case 119: masterKey = 12; break;
            case 120: masterKey = 188; break;
            case 121: masterKey = 76; break;
            case 122: masterKey = 158; break;
            case 123: masterKey = 109; break;
            case 124: masterKey = 168; break;
            case 125: masterKey = 199; break;
            case 126: masterKey = 42; break;
            case 127: masterKey = 167; break;
            case 128: masterKey = 237; break;
            case 129: masterKey = 159; break;
            case 130: masterKey = 202; break;
            case 131: masterKey = 55; break;
            case 132: masterKey = 73; break;
            case 133: masterKey = 191; break;
            case 134: masterKey = 31; break;
            case 135: masterKey = 92; break;
            case 136: masterKey = 253; break;
            case 137: masterKey = 163; break;
            case 138: masterKey = 254; break;
            case 139: masterKey = 118; break;
            case 140: masterKey = 75; break;
            case 141: masterKey = 173; break;
            case 142: masterKey = 116; break;
            case 143: masterKey = 238; break;
            case 144: masterKey = 25; break;
            case 145: masterKey = 151; break;
            case 146: masterKey = 79; break;
            case 147: masterKey = 3; break;
            case 148: masterKey = 30; break;
            case 149: masterKey = 96; break;
            case 150: masterKey = 226; break;
            case 151: masterKey = 132; break;
            case 152: masterKey = 117; break;
            case 153: masterKey = 231; break;
            case 154: masterKey = 154; break;
            case 155: masterKey = 137; break;
            case 156: masterKey = 37; break;
            case 157: masterKey = 180; break;
            case 158: masterKey = 126; break;
            case 159: masterKey = 197; break;
            case 160: masterKey = 112; break;
            case 161: masterKey = 194; break;
            case 162: masterKey = 19; break;
            case 163: masterKey = 47; break;
            case 164: masterKey = 190; break;
            case 165: masterKey = 134; break;
            case 166: masterKey = 86; break;
            case 167: masterKey = 114; break;
            case 168: masterKey = 62; break;
            case 169: masterKey = 161; break;
            case 170: masterKey = 160; break;
            case 171: masterKey = 210; break;
            case 172: masterKey = 111; break;
            case 173: masterKey = 183; break;
            case 174: masterKey = 142; break;
            case 175: masterKey = 230; break;
            case 176: masterKey = 105; break;
            case 177: masterKey = 51; break;
            case 178: masterKey = 23; break;
            case 179: masterKey = 181; break;
            case 180: masterKey = 40; break;
            case 181: masterKey = 143; break;
            case 182: masterKey = 113; break;
            case 183: masterKey = 212; break;
            case 184: masterKey = 169; break;
            case 185: masterKey = 0; break;
            case 186: masterKey = 22; break;
            case 187: masterKey = 43; break;
            case 188: masterKey = 176; break;
            case 189: masterKey = 11; break;
            case 190: masterKey = 67; break;
            case 191: masterKey = 147; break;
            case 192: masterKey = 246; break;
            case 193: masterKey = 182; break;
            case 194: masterKey = 248; break;
            case 195: masterKey = 41; break;
            case 196: masterKey = 33; break;
            case 197: masterKey = 242; break;
            case 198: masterKey = 93; break;
            case 199: masterKey = 95; break;
            case 200: masterKey = 209; break;
            case 201: masterKey = 223; break;
            case 202: masterKey = 14; break;
            case 203: masterKey = 124; break;
            case 204: masterKey = 140; break;
            case 205: masterKey = 251; break;
            case 206: masterKey = 127; break;
            case 207: masterKey = 234; break;
            case 208: masterKey = 32; break;
            case 209: masterKey = 122; break;
            case 210: masterKey = 235; break;
            case 211: masterKey = 34; break;
            case 212: masterKey = 205; break;
            case 213: masterKey = 58; break;
            case 214: masterKey = 150; break;
            case 215: masterKey = 244; break;
            case 216: masterKey = 164; break;
            case 217: masterKey = 184; break;
            case 218: masterKey = 125; break;
            case 219: masterKey = 208; break;
            case 220: masterKey = 81; break;
            case 221: masterKey = 236; break;
            case 222: masterKey = 218; break;
            case 223: masterKey = 101; break;
            case 224: masterKey = 162; break;
            case 225: masterKey = 225; break;
            case 226: masterKey = 198; break;
            case 227: masterKey = 77; break;
            case 228: masterKey = 203; break;
            case 229: masterKey = 240; break;
            case 230: masterKey = 228; break;
            case 231: masterKey = 155; break;
            case 232: masterKey = 193; break;
            case 233: masterKey = 20; break;
            case 234: masterKey = 5; break;
            case 235: masterKey = 136; break;
            case 236: masterKey = 13; break;
            case 237: masterKey = 175; break;
            case 238: masterKey = 128; break;
            case 239: masterKey = 1; break;
            case 240: masterKey = 195; break;
            case 241: masterKey = 196; break;
            case 242: masterKey = 18; break;
            case 243: masterKey = 201; break;
            case 244: masterKey = 220; break;
            case 245: masterKey = 157; break;
            case 246: masterKey = 227; break;
            case 247: masterKey = 170; break;
            case 248: masterKey = 102; break;
            case 249: masterKey = 29; break;
            case 250: masterKey = 189; break;
            case 251: masterKey = 10; break;
            case 252: masterKey = 148; break;
            case 253: masterKey = 68; break;
            case 254: masterKey = 110; break;
            default: masterKey = 27; break;
        }

        // The seed's low byte seeds even positions and its second byte seeds odd positions: seed
        // 0x1234 gives 0x34 and 0x12, and masking with 0xffff lets negative seeds split the same
        // way.
        int seedA = seed & 0xff;
        int seedB = (seed & 0xffff) >>> 8;
        // Subtracting masterKey modulo 256 keeps both starting keys in 0..255, e.g. 0x10 - 0x20
        // gives -16, corrected to 240.
        int lenA = (seedA - masterKey);
        lenA = (lenA < 0) ? lenA + 256 : lenA;
        int lenB = (seedB - masterKey);
        lenB = (lenB < 0) ? lenB + 256 : lenB;

        // Even and odd positions run two independent key streams, so each character depends only
        // on the characters of the same parity before it.
        for (int i = 0; i < encodedChars.length; i++)
        {
            if (i % 2 == 0)
            {
                encodedChars[i] ^= lenA;
                // Rotates the 8-bit key left by 5, e.g. 0x81 becomes 0x30, then folds in the
                // character just descrambled, so every step depends on the output so far.
                lenA = ((lenA << 5) | (lenA >>> 3)) & 0xFF;
                lenA = (lenA ^ encodedChars[i]) & 0xFF;
            }
            else
            {
                encodedChars[i] ^= lenB;
                lenB = ((lenB << 5) | (lenB >>> 3)) & 0xFF;
                lenB = (lenB ^ encodedChars[i]) & 0xFF;
            }
        }
        // The descrambled string is interned and stored, so the work runs once per index.
        return (decodedStrings[key] = new String(encodedChars).intern());
    }
}
