package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ArrayUtils {

	public static boolean containsIdentity(Object[] array, Object value) {
		if(array!=null) {
			for(Object testValue : array) {
				if(testValue==value) {return true;}
			}
		}
		return false;
	}

	public static int[] concat(int[] first, int[] second){
			if(first==null)				{throw new NullPointerException(decode(-23834, -18015));}
			if(second==null)			{throw new NullPointerException(decode(-23834, -18015));}
			int firstLength=first.length;
			int[] result=new int[firstLength+second.length];
			System.arraycopy(first, 0, result, 0, firstLength);
			for(int i=0; i<second.length; i++) {result[i+firstLength]=second[i];}
			return result;
	}
	
	public static int[] copy(int[] firstClone, int unused){
		return concat(firstClone, new int[]{});
	}
	public static Object[] concat(Object[] first, Object[] second){
		if(first==null)				{throw new NullPointerException(decode(-23834, -18015));}
		if(second.length==0)		{return first;}
		int firstLength=first.length;
		Object[] result=(Object[]) Array.newInstance(first.getClass().getComponentType(), (firstLength+second.length));
		System.arraycopy(first, 0, result, 0, firstLength);
		System.arraycopy(second, 0, result, firstLength, second.length);
		return result;
	}

	public static Object[] append(Object[] values, Object value){
		if(values==null)						{throw new NullPointerException(decode(-23836, 15752));}
		int valLength=values.length;
		Object[] result=(Object[]) Array.newInstance(values.getClass().getComponentType(), (valLength+1));
		System.arraycopy(values, 0, result, 0, valLength);
		result[valLength]=value;
		return result;
	}

	public static Object[] insert(Object[] names, Object string, int i) {
		 List<Object> list=new ArrayList<Object>(Arrays.asList(names));
		 list.add(i, string);
		 return list.toArray((Object[]) Array.newInstance(names.getClass().getComponentType(), list.size()));
	}

	public static String join(boolean[] items, String glue){
		if(items==null) {return "";}
		StringBuffer result=new StringBuffer((items.length*5));
		for(int i=0; i<items.length; i++) {
			final boolean item=items[i];
			if(i>0)	{result.append(glue);}
			result.append(String.valueOf(item));
		}
		return result.toString();
	}
	
	public static String join(float[] items) {
		return join(items, decode(-23840, 8425));
	}

	public static String join(float[] items, String glue){
		if(items==null) {return "";}
		StringBuffer result=new StringBuffer((items.length*5));
		for(int i=0; i<items.length; i++) {
			final float item=items[i];
			if(i>0)	{result.append(glue);}
			result.append(String.valueOf(item));
		}
		return result.toString();
	}

	public static String joinFormatted(float[] items, String glue, String format){
		if(items==null) {return "";}
		StringBuffer result=new StringBuffer((items.length*5));
		for(int i=0; i<items.length; i++) {
			final float item=items[i];
			if(i>0)	{result.append(glue);}
			result.append(String.format(format, item));
		}
		return result.toString();
	}

	public static String join(int[] items) {
		return join(items, decode(-23835, 26111));
	}

	public static String join(int[] items, String glue){
		if(items==null) {return "";}
		StringBuffer result=new StringBuffer((items.length*5));
		for(int i=0; i<items.length; i++) {
			final int item=items[i];
			if(i>0)	{result.append(glue);}
			result.append(String.valueOf(item));
		}
		return result.toString();
	}

	public static String joinHex(int[] items, String glue){
		if(items==null) {return "";}
		StringBuffer result=new StringBuffer((items.length*5));
		for(int i=0; i<items.length; i++) {
			final int item=items[i];
			if(i>0)	{result.append(glue);}
			result.append(decode(-23839, 16546));
			result.append(Integer.toHexString(item));
		}
		return result.toString();
	}
	
	public static String join(Object[] items) {
		return join(items, decode(-23835, 26111));
	}

	public static String join(Object[] items, String glue){
		if(items==null) {return "";}
		StringBuffer result=new StringBuffer((items.length*5));
		for(int i=0; i<items.length; i++) {
			final Object item=items[i];
			if(i>0)	{result.append(glue);}
			result.append(String.valueOf(item));
		}
		return result.toString();
	}

	@SuppressWarnings("unchecked")
	public static Object[] toArray(Collection collection, Class objectClass){
		if(collection==null)								{return null;}
		if(objectClass==null)							{return null;}
		if(objectClass.isPrimitive())		{throw new IllegalArgumentException(decode(-23833, 25404) + objectClass);}
		return collection.toArray((Object[]) Array.newInstance(objectClass, collection.size()));
	}

	public static boolean contains(int idToTest, int[] existingIds){
		for(int id:existingIds){
			if(id==idToTest)				{return true;}
		}
		return false;
	}
	
	public static boolean containsEqual(Object test, Object[] values) {
		if(values==null) {return false;}
		for(Object value : values) {if(equalsNullSafe(test, value)) {return true;}}
		return false;
	}
	
	public static boolean equalsNullSafe(Object a, Object b) {
		if(a==b)		{return true;}
		if(a==null)		{return false;}
		return a.equals(b);
	}

	public static boolean containsIdentity(Object test, Object[] values){
		if(values==null) {return false;}
		for(Object actualValue : values) {if(test==actualValue) {return true;}}
		return false;
	}

	public static Object[] remove(Object[] values, Object value) {
		List<Object> list=new ArrayList<Object>(Arrays.asList(values));
		list.remove(value);
		return toArray(list, values.getClass().getComponentType());
	}

	public static int[] toIntArray(Integer[] values){
		if(values==null)		{return null;}
		if(values.length==0)	{return new int[0];}
		int[] result=new int[values.length];
		for(int i=0; i<result.length; i++) {result[i]=values[i];}
		return result;
	}
	
	private static final String[] encodedStrings;
	private static final String[] decodedCache=new String[6];
	
	// Unpacks the string table from two packed blobs; every chunk after the first is prefixed by its length.
	static {
		String[] encoded=new String[6];
		int count=0;
		String blob="";
		int blobLength="".length();
		char chunkLength='\u0002';
		int position=-1;
		int key=102;
		boolean secondBlob=false;
		if (blobLength>0)
		while(true) {
			position++;
			char[] chars=blob.substring(position, position+chunkLength).toCharArray();
			int j=0;
			do {
				int mask;
				switch(j%7) {
				case 0: mask=15; break;
				case 1: mask=33; break;
				case 2: mask=37; break;
				case 3: mask=96; break;
				case 4: mask=95; break;
				case 5: mask=87; break;
				default: mask=44; break;
				}
				chars[j]=(char)(chars[j]^(key^mask));
				j++;
			} while(j<chars.length);
			encoded[count++]=new String(chars).intern();
			position+=chunkLength;
			if(position<blobLength) {
				chunkLength=blob.charAt(position);
				continue;
			}
			if(secondBlob) {break;}
			blob="";
			blobLength="".length();
			chunkLength='\u0002';
			position=-1;
			key=86;
			secondBlob=true;
		}
		encodedStrings=encoded;
	}
  private static String decode(int index, int salt) {
		final int encodedIndex=((index^0xffffa2e5)&0xffff);
		if(encodedStrings[encodedIndex]==null) {return "";}
		if(decodedCache[encodedIndex]==null) {
			char[] encodedChars=encodedStrings[encodedIndex].toCharArray();
			int xor;
			switch((int)encodedChars[0]&0xff) {
			case 0: xor=32; break;
			case 1: xor=82; break;
			case 2: xor=85; break;
			case 3: xor=37; break;
			case 4: xor=47; break;
			case 5: xor=214; break;
			case 6: xor=29; break;
			case 7: xor=14; break;
			case 8: xor=166; break;
			case 9: xor=139; break;
			case 10: xor=149; break;
			case 11: xor=8; break;
			case 12: xor=167; break;
			case 13: xor=213; break;
			case 14: xor=45; break;
			case 15: xor=11; break;
			case 16: xor=10; break;
			case 17: xor=58; break;
			case 18: xor=80; break;
			case 19: xor=178; break;
			case 20: xor=153; break;
			case 21: xor=147; break;
			case 22: xor=183; break;
			case 23: xor=67; break;
			case 24: xor=44; break;
			case 25: xor=173; break;
			case 26: xor=241; break;
			case 27: xor=63; break;
			case 28: xor=169; break;
			case 29: xor=160; break;
			case 30: xor=236; break;
			case 31: xor=115; break;
			case 32: xor=239; break;
			case 33: xor=109; break;
			case 34: xor=158; break;
			case 35: xor=206; break;
			case 36: xor=129; break;
			case 37: xor=170; break;
			case 38: xor=196; break;
			case 39: xor=217; break;
			case 40: xor=23; break;
			case 41: xor=98; break;
			case 42: xor=48; break;
			case 43: xor=143; break;
			case 44: xor=61; break;
			case 45: xor=4; break;
			case 46: xor=136; break;
			case 47: xor=40; break;
			case 48: xor=66; break;
			case 49: xor=235; break;
			case 50: xor=165; break;
			case 51: xor=240; break;
			case 52: xor=191; break;
			case 53: xor=198; break;
			case 54: xor=190; break;
			case 55: xor=46; break;
			case 56: xor=78; break;
			case 57: xor=21; break;
			case 58: xor=30; break;
			case 59: xor=224; break;
			case 60: xor=164; break;
			case 61: xor=188; break;
			case 62: xor=220; break;
			case 63: xor=22; break;
			case 64: xor=247; break;
			case 65: xor=137; break;
			case 66: xor=119; break;
			case 67: xor=142; break;
			case 68: xor=26; break;
			case 69: xor=150; break;
			case 70: xor=246; break;
			case 71: xor=146; break;
			case 72: xor=64; break;
			case 73: xor=104; break;
			case 74: xor=161; break;
			case 75: xor=194; break;
			case 76: xor=65; break;
			case 77: xor=144; break;
			case 78: xor=5; break;
			case 79: xor=127; break;
			case 80: xor=124; break;
			case 81: xor=151; break;
			case 82: xor=251; break;
			case 83: xor=120; break;
			case 84: xor=203; break;
			case 85: xor=211; break;
			case 86: xor=233; break;
			case 87: xor=0; break;
			case 88: xor=186; break;
			case 89: xor=138; break;
			case 90: xor=123; break;
			case 91: xor=177; break;
			case 92: xor=255; break;
			case 93: xor=128; break;
			case 94: xor=145; break;
			case 95: xor=42; break;
			case 96: xor=7; break;
			case 97: xor=197; break;
			case 98: xor=74; break;
			case 99: xor=134; break;
			case 100: xor=172; break;
			case 101: xor=50; break;
			case 102: xor=88; break;
			case 103: xor=95; break;
			case 104: xor=107; break;
			case 105: xor=252; break;
			case 106: xor=31; break;
			case 107: xor=112; break;
			case 108: xor=121; break;
			case 109: xor=219; break;
			case 110: xor=94; break;
			case 111: xor=25; break;
			case 112: xor=90; break;
			case 113: xor=28; break;
			case 114: xor=83; break;
			case 115: xor=56; break;
			case 116: xor=210; break;
			case 117: xor=234; break;
			case 118: xor=102; break;
			case 119: xor=91; break;
			case 120: xor=27; break;
			case 121: xor=135; break;
			case 122: xor=253; break;
			case 123: xor=77; break;
			case 124: xor=62; break;
			case 125: xor=156; break;
			case 126: xor=189; break;
			case 127: xor=212; break;
			case 128: xor=249; break;
			case 129: xor=154; break;
			case 130: xor=141; break;
			case 131: xor=34; break;
			case 132: xor=222; break;
			case 133: xor=223; break;
			case 134: xor=71; break;
			case 135: xor=38; break;
			case 136: xor=125; break;
			case 137: xor=92; break;
			case 138: xor=6; break;
			case 139: xor=86; break;
			case 140: xor=201; break;
			case 141: xor=51; break;
			case 142: xor=230; break;
			case 143: xor=84; break;
			case 144: xor=174; break;
			case 145: xor=106; break;
			case 146: xor=148; break;
			case 147: xor=193; break;
			case 148: xor=19; break;
			case 149: xor=113; break;
			case 150: xor=17; break;
			case 151: xor=49; break;
			case 152: xor=204; break;
			case 153: xor=99; break;
			case 154: xor=100; break;
			case 155: xor=57; break;
			case 156: xor=3; break;
			case 157: xor=96; break;
			case 158: xor=162; break;
			case 159: xor=24; break;
			case 160: xor=35; break;
			case 161: xor=168; break;
			case 162: xor=243; break;
			case 163: xor=130; break;
			case 164: xor=200; break;
			case 165: xor=131; break;
			case 166: xor=250; break;
			case 167: xor=60; break;
			case 168: xor=180; break;
			case 169: xor=238; break;
			case 170: xor=75; break;
			case 171: xor=226; break;
			case 172: xor=72; break;
			case 173: xor=215; break;
			case 174: xor=237; break;
			case 175: xor=152; break;
			case 176: xor=218; break;
			case 177: xor=208; break;
			case 178: xor=227; break;
			case 179: xor=97; break;
			case 180: xor=69; break;
			case 181: xor=73; break;
			case 182: xor=114; break;
			case 183: xor=36; break;
			case 184: xor=81; break;
			case 185: xor=181; break;
			case 186: xor=171; break;
			case 187: xor=207; break;
			case 188: xor=9; break;
			case 189: xor=79; break;
			case 190: xor=70; break;
			case 191: xor=216; break;
			case 192: xor=20; break;
			case 193: xor=195; break;
			case 194: xor=187; break;
			case 195: xor=155; break;
			case 196: xor=225; break;
			case 197: xor=55; break;
			case 198: xor=118; break;
			case 199: xor=184; break;
			case 200: xor=192; break;
			case 201: xor=185; break;
			case 202: xor=68; break;
			case 203: xor=103; break;
			case 204: xor=39; break;
			case 205: xor=52; break;
			case 206: xor=76; break;
			case 207: xor=110; break;
			case 208: xor=140; break;
			case 209: xor=228; break;
			case 210: xor=179; break;
			case 211: xor=16; break;
			case 212: xor=126; break;
			case 213: xor=87; break;
			case 214: xor=254; break;
			case 215: xor=122; break;
			case 216: xor=232; break;
			case 217: xor=2; break;
			case 218: xor=1; break;
			case 219: xor=13; break;
			case 220: xor=159; break;
			case 221: xor=53; break;
			case 222: xor=132; break;
			case 223: xor=229; break;
			case 224: xor=117; break;
			case 225: xor=105; break;
			case 226: xor=116; break;
			case 227: xor=41; break;
			case 228: xor=93; break;
			case 229: xor=231; break;
			case 230: xor=176; break;
			case 231: xor=108; break;
			case 232: xor=244; break;
			case 233: xor=202; break;
			case 234: xor=89; break;
			case 235: xor=248; break;
			case 236: xor=175; break;
			case 237: xor=157; break;
			case 238: xor=59; break;
			case 239: xor=245; break;
			case 240: xor=43; break;
			case 241: xor=33; break;
			case 242: xor=242; break;
			case 243: xor=163; break;
			case 244: xor=205; break;
			case 245: xor=15; break;
			case 246: xor=133; break;
			case 247: xor=182; break;
			case 248: xor=101; break;
			case 249: xor=209; break;
			case 250: xor=199; break;
			case 251: xor=18; break;
			case 252: xor=221; break;
			case 253: xor=12; break;
			case 254: xor=54; break;
			default: xor=111; break;
			}
			int evenKey=((salt&0xff)-xor);
			int oddKey=(((salt&0xffff)>>>8)-xor);
			if(evenKey<0) {evenKey+=256;}
			if(oddKey<0) {oddKey+=256;}
			for(int i=0; i<encodedChars.length; i++) {
				if(i%2==0)		{encodedChars[i]^=evenKey; evenKey=(((evenKey>>>3|evenKey<<5)^(encodedChars[i]))&0xff);}
				else			{encodedChars[i]^=oddKey; oddKey=(((oddKey>>>3|oddKey<<5)^(encodedChars[i]))&0xff);}
			}
			decodedCache[encodedIndex]=new String(encodedChars).intern();
		}
		return decodedCache[encodedIndex];
	}

}
