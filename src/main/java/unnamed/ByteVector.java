package unnamed;

class ByteVector implements Cloneable {

	/** The content of this vector. */
	private byte[] data;

	/** Actual number of bytes in this vector. */
	private int size;

	/** Constructs a new {@link ByteVector ByteVector} with a default initial size. */
	public ByteVector() {
		data = new byte[64];
		size = 0;
	}

	public Object clone() throws CloneNotSupportedException {
		ByteVector clone = (ByteVector) super.clone();
		clone.data = this.data.clone();
		return clone;
	}

	public final int getSize() {
		return size;
	}

	public final byte[] toByteArray() {
		byte[] b = new byte[size];
		System.arraycopy(data, 0, b, 0, size);
		return b;
	}

	public int getByte(int index) {
		if(!(index < 0 || size <= index)) {
			return data[index];
		}
		throw new ArrayIndexOutOfBoundsException(index);
	}

	public void setByte(int index, int value) {
		if(!(index < 0 || size <= index)) {
			data[index] = (byte) value;
			return;
		}
		throw new ArrayIndexOutOfBoundsException(index);
	}

	/**
	 * Puts a byte into this vector.
	 * @param value a byte.
	 */
	public void putByte(int value) {
		extend(1);
		data[size - 1] = (byte)value;
	}

	/**
	 * Puts two bytes into this vector.
	 *
	 * @param value1 a byte.
	 * @param value2 another byte.
	 */
	public void putShort(final int value1, final int value2) {
		extend(2);
		data[size - 2] = (byte)value1;
		data[size - 1] = (byte)value2;
	}

	/**
	 * Puts four bytes into this vector.
	 *
	 * @param value1 a byte.
	 * @param value2 another byte.
	 * @param value3 another byte.
	 * @param value4 another byte.
	 */
	public void putInt(final int value1, final int value2, final int value3, final int value4) {
		extend(4);
		data[size - 4] = (byte)value1;
		data[size - 3] = (byte)value2;
		data[size - 2] = (byte)value3;
		data[size - 1] = (byte)value4;
	}

	/**
	 * Grows this vector by the given number of bytes, enlarging the array if needed.
	 *
	 * @param firstFree number of bytes to add.
	 */
	public void extend(final int firstFree) {
		if (size + firstFree > data.length) {
			// we double our vector's array capacity or allocate the required amount
			// of bytes, depending on which is larger
			int newCapacity = size << 1;
			if (newCapacity < size + firstFree) newCapacity = size + firstFree;

			byte[] newData = new byte[newCapacity];
			System.arraycopy(data, 0, newData, 0, size);
			data = newData;
		}
		size += firstFree;
	}
}
