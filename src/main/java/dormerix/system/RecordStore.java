package dormerix.system;

import dormerix.engine.Logger;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStoreException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

/** One record of the phone's record store, read or written as a stream. */
public final class RecordStore {
	private final javax.microedition.rms.RecordStore store;
	private DataInputStream input;
	private ByteArrayOutputStream bytes;
	private DataOutputStream output;

	private RecordStore(javax.microedition.rms.RecordStore store) {
		this.store = store;
	}

	/** The store named, to read; null where it does not exist or cannot be opened. */
	public static RecordStore openRead(String name) {
		try {
			RecordStore rs = new RecordStore(javax.microedition.rms.RecordStore.openRecordStore(name, false));
			int id = rs.firstRecord();
			if (id > 0)
				rs.input = new DataInputStream(new ByteArrayInputStream(rs.store.getRecord(id)));
			return rs;
		} catch (RecordStoreException e) {
			return null;
		}
	}

	/** The store named, to write when it is closed; null where it cannot be opened. */
	public static RecordStore openWrite(String name) {
		try {
			RecordStore rs = new RecordStore(javax.microedition.rms.RecordStore.openRecordStore(name, true));
			rs.bytes = new ByteArrayOutputStream();
			rs.output = new DataOutputStream(rs.bytes);
			return rs;
		} catch (RecordStoreException e) {
			return null;
		}
	}

	private int firstRecord() throws RecordStoreException {
		RecordEnumeration records = store.enumerateRecords(null, null, false);
		int id = records.hasNextElement() ? records.nextRecordId() : 0;
		records.destroy();
		return id;
	}

	public DataInputStream getInputStream() {
		return input;
	}

	public DataOutputStream getOutputStream() {
		return output;
	}

	/** Writes what was written to the output stream, then closes the store. */
	public void close() {
		try {
			if (output != null) {
				byte[] data = bytes.toByteArray();
				int id = firstRecord();
				if (id > 0)
					store.setRecord(id, data, 0, data.length);
				else
					store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (RecordStoreException e) {
			Logger.log(16, "Record store could not be written");
		}
	}
}
