/*
 * Stores versioned fields in an Android Parcel, limited to positions from offset up to end. On
 * write, setOutputField closes the previous field, remembers where a placeholder size int goes,
 * and writes that placeholder plus the id. closeField later overwrites the placeholder with the
 * real size. On read, readField walks the field headers from nextRead, using each size to jump to
 * the next header. Values pass straight to the matching Parcel methods, so within a field the
 * reads must follow the write order.
 */
package b.z;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;
import androidx.versionedparcelable.VersionedParcel;

import java.lang.reflect.Method;

/**
 * Reads and writes fields through a Parcel. Each field is stored as its size, its id and its data.
 */
public class b_2 extends VersionedParcel {
    public final String indent;
    /**
     * Maps each field id to the parcel position of its size slot. Writing the same id again
     * overwrites the earlier position.
     */
    public final SparseIntArray sizeSlots = new SparseIntArray();
    public final Parcel parcel;
    public final int offset;
    /**
     * Reading stops here. For the top-level instance, this is the parcel's dataSize at
     * construction.
     */
    public final int end;

    /**
     * -1 means that no field header has been read or opened yet.
     */
    public int readFieldId = -1;
    public int writeFieldId = -1;

    /**
     * Parcel position of the next field header to read.
     */
    public int nextRead = 0;

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    @Override
    public void closeField() {
        // With no field opened, writeFieldId is -1 and nothing is backfilled.
        if (writeFieldId >= 0) {
            int start = sizeSlots.get(writeFieldId);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(start);
            // The size counts the size slot, the id slot and the data. A field opened at 100 that
            // holds one int ends at 112, so 12 is written at 100.
            parcel.writeInt(dataPosition - start);
            // Writing resumes after the field's data.
            parcel.setDataPosition(dataPosition);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child starts at the current position and ends at the next field header. If no field
        // has been read yet, nextRead still equals offset and the child runs to this parcel's end.
        // The caches are passed on, not copied.
        return new b_2(
                parcel,
                parcel.dataPosition(),
                nextRead == offset ? end : nextRead,
                indent + "  ",
                mReadCache,
                mWriteCache,
                mParcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        // Any non-zero int reads as true, matching the 1 and 0 that writeBoolean writes.
        return parcel.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int size = parcel.readInt();
        // Any negative length, such as the -1 that writeByteArray uses for null, gives null.
        if (size < 0) {
            return null;
        } else {
            byte[] result = new byte[size];
            parcel.readByteArray(result);
            return result;
        }
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
    }

    // moves forward to the field with the given id; ids are compared as strings
    @Override
    public boolean readField(int key) {
        while (nextRead < end) {
            if (readFieldId == key) {
                return true;
            }
            // This only stops early if fields come in ascending string order: with readFieldId = 30
            // and key = 3, "30" sorts after "3".
            if (String.valueOf(readFieldId).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            // Each step jumps to the stored header position, however much of the previous field's
            // data was read.
            parcel.setDataPosition(nextRead);
            // The size includes the size and id slots, so nextRead lands on the next field's header.
            nextRead += parcel.readInt();
            readFieldId = parcel.readInt();
        }

        // Reached when nextRead hits end. It is true only if the last header read carries the key,
        // and false when no header was read at all.
        return readFieldId == key;
    }

    @Override
    public int readInt() {
        return parcel.readInt();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public <T extends Parcelable> T readParcelable() {
        return parcel.readParcelable(b_2.class.getClassLoader());
    }

    @Override
    public String readString() {
        return parcel.readString();
    }

    @Override
    public void setOutputField(int key) {
        // Finish the previous field's size first; the 0 written below is backfilled later by closeField().
        closeField();
        writeFieldId = key;
        // The size slot's position is recorded so that closeField can return to it.
        sizeSlots.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    @Override
    public void writeBoolean(boolean val) {
        parcel.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] val) {
        if (val != null) {
            parcel.writeInt(val.length);
            parcel.writeByteArray(val);
        } else {
            // -1 marks null; readByteArray() returns null for any negative size.
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, parcel, 0);
    }

    @Override
    public void writeInt(int val) {
        parcel.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable val) {
        parcel.writeParcelable(val, 0);
    }

    @Override
    public void writeString(String val) {
        parcel.writeString(val);
    }

    @Override
    public void writeByteArray(byte[] val, int offset, int len) {
        if (val != null) {
            parcel.writeInt(val.length);
            parcel.writeByteArray(val, offset, len);
        } else {
            parcel.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long val) {
        parcel.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        parcel.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        parcel.writeDouble(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        parcel.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        parcel.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        parcel.writeBundle(val);
    }

    @Override
    public long readLong() {
        return parcel.readLong();
    }

    @Override
    public float readFloat() {
        return parcel.readFloat();
    }

    @Override
    public double readDouble() {
        return parcel.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return parcel.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return parcel.readBundle(getClass().getClassLoader());
    }

    // constructor used for creating child nodes
    public b_2(Parcel parcel, int start, int end, String indent, ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        this.parcel = parcel;
        offset = start;
        this.end = end;
        nextRead = start;
        this.indent = indent;
    }
}
