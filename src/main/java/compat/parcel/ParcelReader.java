/*
 * Static helpers that decode one field at a time from a Parcel: the caller reads a field's header
 * int and passes it to the matching reader, which gets the payload length from it, checks or uses
 * that length, and leaves the position at the start of the next field. readObjectEnd gives the
 * bound of the enclosing object.
 */
package compat.parcel;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.billing.util.OverreadException;

import java.util.ArrayList;

/**
 * Reads the safe-parcel layout that AppUtil's writers produce. A field header is one int,
 * id | length << 16, or two ints, 0xFFFF0000 | id followed by the length.
 */
public class ParcelReader
{

	private ParcelReader()
	{
	}

	private static int readSize(Parcel parcel, int header)
	{
		// When the top 16 bits are all set, the length is in the next int; otherwise those bits
		// are the length, so header 0x00080003 gives 8.
		if ((header & 0xFFFF0000) != 0xFFFF0000) {
			return header >>> 16;
		}
		return parcel.readInt();
	}

	/**
	 * Reads the object header written by AppUtil.beginHeader and returns the position where the
	 * object ends.
	 */
	public static int readObjectEnd(Parcel parcel)
	{
		int header = parcel.readInt();
		int size = readSize(parcel, header);
		// The start is taken after readSize, so an extended header's length int is not counted as
		// part of the object.
		int start = parcel.dataPosition();
		if ((header & 0xFFFF) != 20293) {
			throw new OverreadException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
		}
		int end = start + size;
		// end < start catches int overflow from a huge size, and end > dataSize catches a length
		// that runs past the data; for example, start 12 with size 40 needs dataSize of at least
		// 52.
		if (end < start || end > parcel.dataSize()) {
			throw new OverreadException("Size read is invalid start=" + start + " end=" + end, parcel);
		}
		return end;
	}

	/**
	 * The header must have been read just before this call, so the position is at the payload
	 * start; the payload is passed over without being read.
	 */
	public static void skipUnknownField(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	public static void assertFieldSize(Parcel parcel, int header, int expected)
	{
		// Each fixed-width value is stored in 4 or 8 bytes; booleans and bytes each take a whole
		// int.
		int size = readSize(parcel, header);
		if (size != expected) {
			throw new OverreadException("Expected size " + expected + " got " + size + " (0x" + Integer.toHexString(size) + ")", parcel);
		}
	}

	public static int readInt(Parcel parcel, int header)
	{
		assertFieldSize(parcel, header, 4);
		return parcel.readInt();
	}

	public static boolean readBoolean(Parcel parcel, int header)
	{
		assertFieldSize(parcel, header, 4);
		return parcel.readInt() != 0;
	}

	public static byte readByte(Parcel parcel, int header)
	{
		assertFieldSize(parcel, header, 4);
		// Only the low 8 bits are kept, so a stored 300 reads as 44.
		return (byte) parcel.readInt();
	}

	public static float readFloat(Parcel parcel, int header)
	{
		assertFieldSize(parcel, header, 4);
		return parcel.readFloat();
	}

	public static long readLong(Parcel parcel, int header)
	{
		assertFieldSize(parcel, header, 8);
		return parcel.readLong();
	}

	public static double readDouble(Parcel parcel, int header)
	{
		assertFieldSize(parcel, header, 8);
		return parcel.readDouble();
	}

	public static String readString(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		// A zero length reads as null, and the position stays where the payload would have
		// started.
		if (size == 0) {
			return null;
		}
		String value = parcel.readString();
		// Seeking to pos + size, instead of relying on how far readString moved, skips any padding
		// after the value.
		parcel.setDataPosition(pos + size);
		return value;
	}

	public static byte[] readByteArray(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		byte[] value = parcel.createByteArray();
		parcel.setDataPosition(pos + size);
		return value;
	}

	public static Bundle readBundle(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		Bundle value = parcel.readBundle();
		parcel.setDataPosition(pos + size);
		return value;
	}

	public static IBinder readBinder(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		IBinder value = parcel.readStrongBinder();
		parcel.setDataPosition(pos + size);
		return value;
	}

	public static <T> T readParcelable(Parcel parcel, int header, Parcelable.Creator<T> creator)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		T value = creator.createFromParcel(parcel);
		parcel.setDataPosition(pos + size);
		return value;
	}

	public static <T> ArrayList<T> readParcelableList(Parcel parcel, int header, Parcelable.Creator<T> creator)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		ArrayList<T> value = parcel.createTypedArrayList(creator);
		parcel.setDataPosition(pos + size);
		return value;
	}

	public static ArrayList<Integer> readIntList(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		ArrayList<Integer> value = new ArrayList<Integer>();
		// The payload is an element count followed by that many ints.
		int count = parcel.readInt();
		for (int i = 0; i < count; i++) {
			value.add(parcel.readInt());
		}
		parcel.setDataPosition(pos + size);
		return value;
	}

	public static ArrayList<String> readStringList(Parcel parcel, int header)
	{
		int size = readSize(parcel, header);
		int pos = parcel.dataPosition();
		if (size == 0) {
			return null;
		}
		ArrayList<String> value = parcel.createStringArrayList();
		parcel.setDataPosition(pos + size);
		return value;
	}
}
