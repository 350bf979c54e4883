/*
 * Checks a ZIP-format file whose path comes from a reflective call on the given Context, walking
 * its end-of-central-directory record and central directory with a RandomAccessFile whose reads
 * are made through reflection. Every class, method and mode name passed to Class.forName,
 * getMethod and the RandomAccessFile constructor comes from decryptString, which reads the shared
 * stringData table and rewrites the shared static state counter on each call. verifyPackage
 * returns 957534961 when every check passes, a distinct nearby code for each failed check, and a
 * code derived from a stack-trace line number for any throwable.
 */
package app.integrity;

import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.zip.CRC32;

public abstract class ZipIntegrityChecker {
	/*
	 * Opens the file whose path is obtained from the context through
	 * reflection and reads the ZIP end-of-central-directory record at the
	 * end of the file. It then walks the central directory entries and
	 * compares CRC32 values of the record, of each entry header and of each
	 * entry name against fixed values. The result is a status code; when an
	 * exception occurs, the code is derived from the line number where it
	 * was thrown.
	 */
	public static int verifyPackage(Context context)
	{
		String filePath = null;
		try {
			try {
				filePath = (String)Class.forName(decryptString((byte)1, (byte)22, (byte)18)).getMethod(decryptString((byte)6, (byte)66, (byte)12)).invoke(context);
			}
			catch (Throwable error)
			{
				// Method.invoke wraps an exception from the target method in
				// InvocationTargetException, so rethrowing getCause hands the original throwable
				// to the outer catch; throwables from Class.forName or getMethod are rethrown
				// unchanged when getCause is null.
				Throwable cause = error.getCause();
				if (cause != null) {
					throw cause;
				}
				else {
					throw error;
				}
			}
			RandomAccessFile file = null;
			try
			{
				// The finally block below closes this file on every exit path, including each
				// early return.
				file = new RandomAccessFile(filePath, decryptString((byte)23, (short)38, (byte)1));
				long position = 0;
				try {
					position = ((Long)Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)18, (byte)0, (byte)7)).invoke(file)).longValue();
				}
				catch (Throwable error)
				{
					Throwable cause = error.getCause();
					if (cause != null) {
						throw cause;
					}
					else {
						throw error;
					}
				}
				// 22 is the size of a ZIP end-of-central-directory record with no trailing
				// comment, so the check assumes the file ends exactly at that record.
				position -= 22;
				try {
					Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)20, (byte)49, (byte)0), long.class).invoke(file, position);
				}
				catch (Throwable error)
				{
					Throwable cause = error.getCause();
					if (cause != null) {
						throw cause;
					}
					else {
						throw error;
					}
				}
				CRC32 crc = new CRC32();
				// The same 8-byte buffer is reused for the first bytes of each central directory
				// entry in the loop.
				byte[] header = new byte[8];
				try {
					Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)15, (byte)30, (byte)1), byte[].class).invoke(file, header);
				}
				catch (Throwable error)
				{
					Throwable cause = error.getCause();
					if (cause != null) {
						throw cause;
					}
					else {
						throw error;
					}
				}
				crc.update(header);
				long checksum = crc.getValue();
				// A mismatch on the record's first 8 bytes ends the check with 957534960.
				if (checksum != 2844092735L) {
					return 957534960;
				}
				int entryCount = 0;
				try {
					entryCount = ((Short)Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)15, (short)38, (byte)1)).invoke(file)).shortValue();
				}
				catch (Throwable error)
				{
					Throwable cause = error.getCause();
					if (cause != null) {
						throw cause;
					}
					else {
						throw error;
					}
				}
				// ZIP stores fields little-endian, so the short read here is byte-swapped: bytes
				// 03 00 read as 0x0300 become 3.
				entryCount = Short.reverseBytes((short)entryCount);
				try {
					// The argument 6, like 20 and 12 in the loop, matches a gap in the ZIP layout;
					// here it spans the total-entries and directory-size fields between the entry
					// count and the central directory offset.
					Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)15, (byte)46, (byte)0), int.class).invoke(file, 6);
				}
				catch (Throwable error)
				{
					Throwable cause = error.getCause();
					if (cause != null) {
						throw cause;
					}
					else {
						throw error;
					}
				}
				long directoryOffset = 0;
				try {
					directoryOffset = ((Integer)Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)17, (short)72, (byte)1)).invoke(file)).intValue();
				}
				catch (Throwable error)
				{
					Throwable cause = error.getCause();
					if (cause != null) {
						throw cause;
					}
					else {
						throw error;
					}
				}
				directoryOffset = Integer.reverseBytes((int)directoryOffset);
				try {
					Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)20, (byte)49, (byte)0), long.class).invoke(file, directoryOffset);
				}
				catch (Throwable error)
				{
					Throwable cause = error.getCause();
					if (cause != null) {
						throw cause;
					}
					else {
						throw error;
					}
				}
				// -1 marks that no entry has been checked yet; the first entry replaces it with
				// its own offset, which later entries are compared against.
				int firstOffset = -1;
				while (entryCount > 0)
				{
					try {
						Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)15, (byte)30, (byte)1), byte[].class).invoke(file, header);
					}
					catch (Throwable error)
					{
						Throwable cause = error.getCause();
						if (cause != null) {
							throw cause;
						}
						else {
							throw error;
						}
					}
					// Resetting here makes each entry's checksum start fresh instead of carrying
					// over from the previous entry.
					crc.reset();
					crc.update(header);
					checksum = crc.getValue();
					if (checksum != 1388741895L) {
						return 957534963;
					}
					try {
						Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)15, (byte)46, (byte)0), int.class).invoke(file, 20);
					}
					catch (Throwable error)
					{
						Throwable cause = error.getCause();
						if (cause != null) {
							throw cause;
						}
						else {
							throw error;
						}
					}
					short nameLength = 0;
					try {
						nameLength = ((Short)Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)15, (short)38, (byte)1)).invoke(file)).shortValue();
					}
					catch (Throwable error)
					{
						Throwable cause = error.getCause();
						if (cause != null) {
							throw cause;
						}
						else {
							throw error;
						}
					}
					// The name buffer is sized from the swapped length, so bytes 0B 00 give an
					// 11-byte name.
					byte[] name = new byte[Short.reverseBytes(nameLength)];
					try {
						Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)15, (byte)46, (byte)0), int.class).invoke(file, 12);
					}
					catch (Throwable error)
					{
						Throwable cause = error.getCause();
						if (cause != null) {
							throw cause;
						}
						else {
							throw error;
						}
					}
					long entryOffset = 0;
					try {
						entryOffset = ((Integer)Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)17, (short)72, (byte)1)).invoke(file)).intValue();
					}
					catch (Throwable error)
					{
						Throwable cause = error.getCause();
						if (cause != null) {
							throw cause;
						}
						else {
							throw error;
						}
					}
					entryOffset = Integer.reverseBytes((int)entryOffset);
					try {
						Class.forName(decryptString((byte)0, (byte)95, (byte)9)).getMethod(decryptString((byte)15, (byte)30, (byte)1), byte[].class).invoke(file, name);
					}
					catch (Throwable error)
					{
						Throwable cause = error.getCause();
						if (cause != null) {
							throw cause;
						}
						else {
							throw error;
						}
					}
					// crc is not reset after the header update, so this value covers the entry's 8
					// header bytes followed by its name, not the name alone.
					crc.update(name);
					checksum = crc.getValue();
					// The first entry must match one fixed checksum or the check returns
					// 957534962.
					if (firstOffset < 0) {
						if (checksum == 3286905046L) {
							firstOffset = (int)(entryOffset);
						}
						else {
							return 957534962;
						}
					}
					else {
						// Entries matching one of these three checksums must sit at or after
						// firstOffset; any other entry must lie between 0 and firstOffset
						// inclusive, so with firstOffset 1000 an unlisted entry at 1200 returns
						// 957534966 and one at -5 returns 957534967.
						if (checksum == 3845907709L || checksum == 2305745111L || checksum == 4254087999L) {
							if (entryOffset < (long)firstOffset) {
								return 957534964;
							}
						}
						else {
							if (entryOffset < 0) {
								return 957534967;
							}
							if (entryOffset > (long)firstOffset) {
								return 957534966;
							}
						}
					}
					entryCount--;
				}
				// The success code equals the constant 0x3912d2f1 used in the failure formula
				// below.
				return 957534961;
			}
			finally
			{
				if (file != null)
				{
					try {
						// A failure while closing is ignored so it does not replace the value
						// already being returned.
						file.close();
					}
					catch (IOException ignored) {
					}
				}
			}
		}
		catch (Throwable failure)
		{
			int code = 0;
			StackTraceElement[] stackTrace = null;
			stackTrace = failure.getStackTrace();
			if (stackTrace != null && stackTrace.length > 0) {
				// After unwrapping, the top frame may belong to the invoked method rather than to
				// verifyPackage; code stays 0 when no stack trace is available.
				code = failure.getStackTrace()[0].getLineNumber();
			}
			code = ((code & 0x8) + (0x8 | code)) ^ 0x3912d2f1;
			return code;
		}
	}
	
	/**
	 * decryptString reads a run of consecutive entries from this table on each call.
	 */
	public static final byte[] stringData = new byte[]{56, 107, -97, -6, 4, -26, 16, 46, -64, -11, 60, -41, -20, -18, 5, -16, -3, 39, -39, -5, -7, -19, -5, 40, -40, -8, 2, 8, -1, -8, 22, -42, -11, -3, -20, 31, -22, -7, -13, 5, -11, -3, 29, -49, 6, -6, 16, -22, -24, 7, 9, -5, -11, 3, -3, -12, 41, -60, 0, 10, -19, 8, -1, -8, 12, -26, -12, -8, -7, 8, -1, -8, 25, -52, 4, -5, -18, -18, 5, -19, -2, 1, 0, 49, -58, -17, -4, -11, 10, -14, -11, 65, -26, -49, -4, -11, 10, -24, -1, 2, -14, 2, -18, 7};
	/**
	 * Read and rewritten on every decryptString call; its parity picks the branch taken.
	 */
	public static int state = 1;
	
	/**
	 * Builds each byte from the previous one and the next table entry; the three arguments set the
	 * starting value, starting table index and length, and state only decides which branch
	 * supplies them.
	 */
	public static String decryptString(short junk1, short junk2, short junk3)
	{
		int base = (state + 1) % 128;
		state = (base + 111) % 128;
		state = (base + 9) % 128;
		byte[] table = stringData;
		int value;
		int index;
		byte[] chars;
		int last;
		// Taken only when the state counter is even
		if ((base + 9) % 2 == 0)
		{
			value = 95 >> junk3;
			index = junk2 * 113;
			int length = 51 / junk1;
			chars = new byte[length];
			last = length + 95;
		}
		else
		{
			value = 115 - junk3;
			index = 99 - junk2;
			// For example, junk1 = 20 gives 4 bytes; last = length - 1 makes the loop fill every
			// slot before returning.
			int length = 24 - junk1;
			chars = new byte[length];
			last = length - 1;
		}
		state = (base + 115) % 128;
		int i = 0;
		while (true)
		{
			chars[i] = (byte) value;
			if (i == last)
			{
				// The hibyte constructor with 0 maps each byte b to the char (b & 0xff), with no
				// charset decoding.
				String result = new String(chars, 0);
				int tail = (state + 33) % 128;
				state = (tail + 77) % 128;
				state = (tail + 73) % 128;
				return result;
			}
			int step = (state + 93) % 128;
			state = (step + 89) % 128;
			i++;
			// The entry is read before index advances, so a string of n bytes uses n - 1 table
			// entries starting at the initial index.
			byte delta = table[index];
			state = (step + 71) % 128;
			// each byte is derived from the previous one and the next table entry
			value = value - delta - 5;
			index++;
			state = (step + 9) % 128;
		}
	}
}
