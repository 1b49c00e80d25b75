/*
 * Script exception whose message is PREFIX followed by the given text. getText returns the text
 * without PREFIX, and getPayload returns the related Expression. The static block builds PREFIX by
 * XORing each character with a key chosen by its index mod 7.
 */
package unnamed;

public class PrefixedException extends ScriptException
{
	private String message;
	
	private Expression payload;
	
	private static final String PREFIX;
	
	public PrefixedException(String message, Expression payload)
	{
		super(PREFIX + message);
		this.message = message;
		this.payload = payload;
	}
	
	public String getText()
	{
		return message;
	}
	
	public Expression getPayload()
	{
		return payload;
	}

	// Decodes the prefix string
	static
	{
		char[] container = "".toCharArray();
		int ctrl = 0;
		char temp;
		char reference;
		// An empty array skips the loop, because the loop reads container[0] before it checks the
		// length.
		if (container.length == 0) PREFIX = ""; else
		for (;;)
		{
			reference = container[ctrl];
			switch (ctrl % 7)
			{
				case 0: temp = 20;
					break;
					
				case 1: temp = 32;
					break;
					
				case 2: temp = 30;
					break;
					
				case 3: temp = 96;
					break;
					
				case 4: temp = 18;
					break;
					
				case 5: temp = 53;
					break;
					
				default: temp = 33;
			}
			// The key is 111 XOR the value for this position, so index 0 uses 111 ^ 20 = 123.
			container[ctrl] = (char)(reference ^ (111 ^ temp));
			ctrl++;
			if (ctrl >= container.length)
			{
				PREFIX = new String(container).intern();
				break;
			}
		}
	}
}
