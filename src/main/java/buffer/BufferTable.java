/*
 * Reads a table from a ByteBuffer in a vtable layout: init locates the table's vtable, and
 * __offset looks up a field's stored offset in it.
 */
package buffer;

import support.TableSupport;

import java.nio.ByteBuffer;

public class BufferTable {
    public int tablePos;

    public ByteBuffer buffer;

    public int vtableStart;

    public int vtableLength;

    public BufferTable() {
        // make sure the shared default instance exists before any table is read
        if (TableSupport.instance == null) {
            TableSupport.instance = new TableSupport();
        }
    }

    /**
     * Offsets at or past the vtable length return 0 instead of reading outside the vtable.
     */
    public final int __offset(final int vtableOffset) {
        return vtableOffset < vtableLength ? buffer.getShort(vtableStart + vtableOffset) : 0;
    }

    public final void init(final int _i, final ByteBuffer _bb) {
        buffer = _bb;
        if (_bb != null) {
            tablePos = _i;
            // The vtable sits before the table by the int stored at the table's position, and its
            // first short holds the vtable length.
            vtableStart = _i - buffer.getInt(_i);
            vtableLength = buffer.getShort(vtableStart);
        } else {
            tablePos = 0;
            vtableStart = 0;
            vtableLength = 0;
        }
    }
}
