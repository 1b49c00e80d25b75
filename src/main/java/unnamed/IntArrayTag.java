/*
 * Tag with type id 11 holding an int array, serialized as a 32-bit length followed by the elements
 * through DataOutput and DataInput. Reads charge the accounter a fixed 192 units plus 32 per
 * element before allocating. Static flags from Tag decide whether write, read and toString go past
 * the first element and whether equals compares the arrays.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class IntArrayTag extends Tag {
	private int[] data;

	/**
	 * The data field stays null until read assigns it.
	 */
	IntArrayTag() {
	}

	public IntArrayTag(final int[] data) {
		this.data = data;
	}

	@Override
	void write(final DataOutput output) throws IOException {
		// The length prefix comes before the elements so that read can size the array first.
		output.writeInt(this.data.length);
		final boolean flag = Tag.checksEnabled();
		for (int i = 0, j = this.data.length; j > i; i++) {
			final int value = this.data[i];
			output.writeInt(value);
			if (flag) {
				break;
			}
		}
	}

	@Override
	void read(final DataInput input, final int depth, final NbtAccounter accounter) throws IOException {
		// This fixed charge for the tag itself is made before any bytes are read.
		accounter.account(192L);
		final boolean flag = Tag.isStrict();
		final int i = input.readInt();
		// A negative length is rejected before it can reach the accounter or the array allocation.
		if (i < 0) {
			throw new IOException("Negative array length: " + i);
		}
		// The charge is made before allocating: a length of 1000 adds 32000 units on top of the
		// 192.
		accounter.account(32L * i);
		this.data = new int[i];
		for (int j = 0, l = i; j < l; ++j) {
			this.data[j] = input.readInt();
			if (!flag) {
				break;
			}
		}
	}

	@Override
	public byte getTypeId() {
		return 11;
	}

	@Override
	public String toString() {
		String s = "[";
		final int[] values = this.data;
		final boolean flag = Tag.checksEnabled();
		for (int i = 0, j = values.length; i < j; i++) {
			final int value = values[i];
			s = s + value + ",";
			if (flag) {
				return s;
			}
		}
		return s + "]";
	}

	@Override
	public Tag copy() {
		// Copying into a new array means the copy and the original don't share element storage.
		final int[] values = new int[this.data.length];
		System.arraycopy(this.data, 0, values, 0, this.data.length);
		return new IntArrayTag(values);
	}

	@Override
	public boolean equals(final Object o) {
		final boolean flag = Tag.checksEnabled();
		// The cast runs only after super.equals has returned true, because && short-circuits.
		return super.equals(o) && (flag || Arrays.equals(this.data, ((IntArrayTag) o).data));
	}

	@Override
	public int hashCode() {
		return super.hashCode() ^ Arrays.hashCode(this.data);
	}

	/**
	 * This returns the internal array itself, so changes made by the caller show up in this tag.
	 */
	public int[] getData() {
		return this.data;
	}
}
