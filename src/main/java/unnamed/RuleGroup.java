/*
 * Holds a numbered group of Flags3 rules and answers queries over them. It reports whether any
 * rule contains a pair of codes, lists the distinct base codes, and finds the rules with a given
 * base code. The StateFlags primary and secondary values are read at the start of each query and
 * switch it between the per-rule search and a shortcut path.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RuleGroup
{
    private int id;
    private Flags3[] rules;

    public RuleGroup(int id, Flags3[] rules)
    {
        this.id = id;
        this.rules = rules;
    }

    public int getId()
    {
        return id;
    }

    /**
     * With primary zero, returns true at the first rule whose containsAny accepts cs and cp, and
     * false for an empty array. A nonzero primary stops before the first rule and returns false.
     */
    public boolean anyMatch(int cs, int cp)
    {
        int flag = StateFlags.getPrimary();
        for (Flags3 r : rules)
        {
            if (flag != 0)
            {
                break;
            }

            if (r.containsAny(cs, cp))
            {
                return true;
            }
        }

        return false;
    }

    private static final String prefix;
    
    
    /**
     * With primary zero, base codes are collected into a HashSet so duplicates count once. For
     * example, bases 3, 5 and 3 give two codes in unspecified order.
     */
    public int[] distinctCodes()
    {
        int flag = StateFlags.getPrimary();
    	Set<Integer> codes = new HashSet<>();
        Integer[] array = null;
    	for (int i = 0; i < this.rules.length; i++)
    	{
            int code = this.rules[i].getBase();
            if (flag != 0)
            {
                array = new Integer[code];
                break;
            }
    		codes.add(code);
    	}

        if (array == null)
        {
            array = new Integer[codes.size()];
        }

    	return ArrayUtils.toIntArray(codes.toArray(array));
    }

    /**
     * With secondary zero and at least one rule, the stored array itself is returned. Otherwise
     * the matching rules are copied, in order, into a new array.
     */
    public Flags3[] rulesWithCode(int code)
    {
        int flag = StateFlags.getSecondary();
        List<Flags3> list = new ArrayList<>();
    	for (int i = 0; i < this.rules.length; i++)
    	{
            if (flag == 0)
            {
                return this.rules;
            }

    		if (this.rules[i].getBase() == code)
    		{
    			list.add(this.rules[i]);
    		}
    	}

    	return list.toArray(new Flags3[list.size()]);
    }

    public String toString()
    {
        return prefix + this.id + "" + ArrayUtils.join(this.rules);
    }

    /**
     * Fills prefix by XORing each character of a literal with 102 and a key chosen by its position
     * modulo 7.
     */
    static
    {
        // Decodes the string in place
        char[] chars = "".toCharArray();
        int length = chars.length;
        int key = 102;
        int pos = 0;
        if (pos < length)
        do
        {
            int ch = chars[pos];
            switch (pos%7) {
                case 0:  ch ^= key ^ 101; break;
                case 1:  ch ^= key ^ 111; break;
                case 2:  ch ^= key ^ 39; break;
                case 3:  ch ^= key ^ 66; break;
                case 4:  ch ^= key ^ 29; break;
                case 5:  ch ^= key ^ 114; break;
                default:  ch ^= key ^ 115;
            }
            chars[pos] = (char) ch;
            pos++;
        }
        while (pos < length);
        prefix = new String(chars).intern();
    }
}
