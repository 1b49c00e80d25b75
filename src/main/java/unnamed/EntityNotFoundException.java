/*
 * Exception built from a format string and arguments, or from a default message that is computed
 * once when the class loads.
 */
package unnamed;

public class EntityNotFoundException extends MessageException
{
	private static final String DEFAULT_MESSAGE;
	static {
		// Each character of the source text is XORed with key and with one of seven constants
		// chosen by its index modulo 7, and the result is interned as the default message.
		char[] ch;
		int i, length, key, value, flag;
		ch = "".toCharArray();
		length = ch.length;
		i = 0;
		key = 114;
		flag = (length <= 1 ? 0 : 1);
		if (length == 0) flag = 1;
		while( true ) {
			while( !(flag != 0) ) {
				value = ch[i];
				switch(i % 7) {
				case 0:
					value ^= key ^ 123;
					break;
				case 1:
					value ^= key ^ 17;
					break;
				case 2:
					value ^= key ^ 30;
					break;
				case 3:
					value ^= key ^ 44;
					break;
				case 4:
					value ^= key ^ 72;
					break;
				case 5:
					value ^= key ^ 113;
					break;
				default:
					value ^= key ^ 99;
				}
				ch[i++] = (char) value;
				if( key != 0 ) {
					flag = 1;
				}
			}
			if( !(length > i) )
				break;
			flag = 0;
		}
		DEFAULT_MESSAGE = new String(ch).intern();
	}
	
	public EntityNotFoundException()
	{
		super(DEFAULT_MESSAGE, new Object[0]);
	}
	
	public EntityNotFoundException(String string, Object... objects)
	{
		super(string, objects);
	}
}
