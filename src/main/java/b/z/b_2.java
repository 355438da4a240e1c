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
    /**
     * Indent for this level; each child adds two spaces.
     */
    public final String h;
    /**
     * Field id to the position of its size slot, used to backfill sizes.
     */
    public final SparseIntArray d = new SparseIntArray();
    public final Parcel e;
    public final int f;
    public final int g;

    /**
     * Id of the field last read; -1 before any field is read.
     */
    public int k = -1;
    /**
     * Id of the field being written; -1 means none is open.
     */
    public int i = -1;

    public int j = 0;

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
    }

    @Override
    public void closeField() {
        // Sizes count from the size slot itself, so a field started at 100 with data ending at 124
        // gets size 24. The position is then restored so writing continues.
        if (i >= 0) {
            int start = d.get(i);
            int dataPosition = e.dataPosition();
            e.setDataPosition(start);
            e.writeInt(dataPosition - start);
            e.setDataPosition(dataPosition);
        }
    }

    @Override
    public VersionedParcel createSubParcel() {
        // The child spans from here to the next field, or to this node's end when no field has
        // been read yet.
        return new b_2(
                e,
                e.dataPosition(),
                j == f ? g : j,
                h + "  ",
                mReadCache,
                mWriteCache,
                mParcelizerCache);
    }

    @Override
    public boolean readBoolean() {
        return e.readInt() != 0;
    }

    @Override
    public byte[] readByteArray() {
        int size = e.readInt();
        if (size < 0) {
            return null;
        } else {
            byte[] result = new byte[size];
            e.readByteArray(result);
            return result;
        }
    }

    @Override
    public CharSequence readCharSequence() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }

    // moves forward to the field with the given id; ids are compared as strings
    @Override
    public boolean readField(int key) {
        while (j < g) {
            if (k == key) {
                return true;
            }
            // This only stops early if fields come in ascending string order: with k = 30 and key
            // = 3, "30" sorts after "3".
            if (String.valueOf(k).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            e.setDataPosition(j);
            // The size includes the size and id slots, so j lands on the next field's header.
            j += e.readInt();
            k = e.readInt();
        }

        return k == key;
    }

    @Override
    public int readInt() {
        return e.readInt();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public <T extends Parcelable> T readParcelable() {
        return e.readParcelable(b_2.class.getClassLoader());
    }

    @Override
    public String readString() {
        return e.readString();
    }

    @Override
    public void setOutputField(int key) {
        // Finish the previous field's size first; the 0 written below is backfilled later by a().
        closeField();
        i = key;
        d.put(key, e.dataPosition());
        e.writeInt(0);
        e.writeInt(key);
    }

    @Override
    public void writeBoolean(boolean val) {
        e.writeInt(val ? 1 : 0);
    }

    @Override
    public void writeByteArray(byte[] val) {
        if (val != null) {
            e.writeInt(val.length);
            e.writeByteArray(val);
        } else {
            // -1 marks null; g() returns null for any negative size.
            e.writeInt(-1);
        }
    }

    @Override
    public void writeCharSequence(CharSequence val) {
        TextUtils.writeToParcel(val, e, 0);
    }

    @Override
    public void writeInt(int val) {
        e.writeInt(val);
    }

    @Override
    public void writeParcelable(Parcelable val) {
        e.writeParcelable(val, 0);
    }

    @Override
    public void writeString(String val) {
        e.writeString(val);
    }

    @Override
    public void writeByteArray(byte[] val, int offset, int len) {
        if (val != null) {
            e.writeInt(val.length);
            e.writeByteArray(val, offset, len);
        } else {
            e.writeInt(-1);
        }
    }

    @Override
    public void writeLong(long val) {
        e.writeLong(val);
    }

    @Override
    public void writeFloat(float val) {
        e.writeFloat(val);
    }

    @Override
    public void writeDouble(double val) {
        e.writeDouble(val);
    }

    @Override
    public void writeStrongBinder(IBinder val) {
        e.writeStrongBinder(val);
    }

    @Override
    public void writeStrongInterface(IInterface val) {
        e.writeStrongInterface(val);
    }

    @Override
    public void writeBundle(Bundle val) {
        e.writeBundle(val);
    }

    @Override
    public long readLong() {
        return e.readLong();
    }

    @Override
    public float readFloat() {
        return e.readFloat();
    }

    @Override
    public double readDouble() {
        return e.readDouble();
    }

    @Override
    public IBinder readStrongBinder() {
        return e.readStrongBinder();
    }

    @Override
    public Bundle readBundle() {
        return e.readBundle(getClass().getClassLoader());
    }

    // constructor used for creating child nodes
    public b_2(Parcel parcel, int start, int end, String indent, ArrayMap<String, Method> readMethods, ArrayMap<String, Method> writeMethods, ArrayMap<String, Class> classes) {
        super(readMethods, writeMethods, classes);
        e = parcel;
        f = start;
        g = end;
        j = start;
        h = indent;
    }
}
