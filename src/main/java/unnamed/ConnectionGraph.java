/*
 * Records which pairs of directions are connected, with one bit per ordered pair in a single long.
 * setConnected writes both orders so the relation stays symmetric, connectAll links every pair in
 * a set, and isConnected reads one bit. Every write also depends on RenderChunk.getKey(): with a
 * null key, bits are cleared instead of set. toString prints the relation as a grid labelled with
 * the first letters of direction names.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public class ConnectionGraph
{

    public ConnectionGraph()
    {
    }

    public void connectAll(Set<Direction> set)
    {
        String key = RenderChunk.getKey();
        // Each direction in the set is paired with every direction in it, itself included; with a
        // null key the inner loop stops after the first pair.
        for(Iterator iterator = set.iterator(); iterator.hasNext();)
        {
            Direction direction = (Direction)iterator.next();
            Iterator iterator1 = set.iterator();
            if(key == null && !iterator1.hasNext())
                return;
            while(iterator1.hasNext())
            {
                setConnected(direction, (Direction)iterator1.next(), true);
                if(key == null)
                    break;
            }

        }

    }

    public void setConnected(Direction direction, Direction direction1, boolean flag)
    {
        // The index is a + b * directionCount, so with six directions, ordinals 2 and 4 map to
        // bits 26 and 16. Java masks long shift counts to six bits, so indices stay distinct only
        // while directionCount squared is at most 64.
        setBit(direction.ordinal() + direction1.ordinal() * directionCount, flag);
        setBit(direction1.ordinal() + direction.ordinal() * directionCount, flag);
    }

    public void setAllBits(boolean flag)
    {
        if(RenderChunk.getKey() != null && flag)
            bits = -1L;
        else
            bits = 0L;
    }

    public boolean isConnected(Direction direction, Direction direction1)
    {
        return testBit(direction.ordinal() + direction1.ordinal() * directionCount);
    }

    @Override
    public String toString()
    {
        String key = RenderChunk.getKey();
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(' ');
        Direction adirection[] = Direction.values();
        int i = adirection.length;
        int j = 0;
        // Builds the header row of first letters; with a null key this do-while stops after one
        // letter.
        do
        {
            if(j >= i)
            {
                stringbuilder.append('\n');
                adirection = Direction.values();
                i = adirection.length;
                break;
            }
            Direction direction = adirection[j];
            stringbuilder.append(' ').append(direction.toString().toUpperCase().charAt(0));
            j++;
        } while(key != null);
        for(int k = 0; k < i; k++)
        {
            Direction direction1 = adirection[k];
            stringbuilder.append(direction1.toString().toUpperCase().charAt(0));
            // With a null key the method returns after the first row label, before any cell is
            // written.
            if(key == null)
                return stringbuilder.toString();
            Direction adirection1[] = Direction.values();
            int l = adirection1.length;
            for(int i1 = 0; i1 < l; i1++)
            {
                Direction direction2 = adirection1[i1];
                if(direction1 == direction2)
                    stringbuilder.append(separator);
                else
                    stringbuilder.append(' ').append(isConnected(direction1, direction2) ? 'Y' : 'n');
            }

            stringbuilder.append('\n');
        }

        return stringbuilder.toString();
    }

    private boolean testBit(int i)
    {
        return (bits & 1L << i) != 0L;
    }

    private void setBit(int i, boolean flag)
    {
        // Only a non-null key together with a true flag sets the bit; a false flag and a null key
        // both clear it.
        if(RenderChunk.getKey() != null && flag)
            enableBit(i);
        else
            disableBit(i);
    }

    private void enableBit(int i)
    {
        bits |= 1L << i;
    }

    private void disableBit(int i)
    {
        bits &= ~(1L << i);
    }

    private static final int directionCount = Direction.values().length;
    private long bits;
    private static final String separator;

    static 
    {
        // decodes the separator string
        char ac[] = "".toCharArray();
        for(int i = 0; i < ac.length; i++)
            ac[i] ^= (char)(7 ^ (i % 7 != 0 ? i % 7 != 1 ? i % 7 != 2 ? i % 7 != 3 ? i % 7 != 4 ? i % 7 != 5 ? 24 : 67 : 113 : 126 : 115 : 121 : 20));

        separator = (new String(ac)).intern();
    }
}
