/*
 * Every get and set opens the store (creating it if absent), finds the key's record by scanning
 * with find, and closes the store in a finally block, so no handle is kept between calls. Both
 * public methods are synchronized on the class, so one call's find and write cannot interleave
 * with another call. A failure is logged; get then returns null.
 */
package com.renderedideas.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/**
 * Keys and values kept in the phone's record store, so they outlast the program. Each record holds
 * one key and its value.
 */
public final class Storage {

	private static final String STORE = "GameData";

	/**
	 * The stored value, or null when the key is unset.
	 */
	public static synchronized String get(String key) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(STORE, true);
			int id = find(store, key);
			if (id < 0) {
				return null;
			}
			// A record is the key followed by the value, each in writeUTF form. The key is read
			// and discarded to reach the value.
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
			in.readUTF();
			return in.readUTF();
		} catch (Exception e) {
			System.out.println("Storage get " + key + ": " + e);
			return null;
		} finally {
			close(store);
		}
	}

	public static synchronized void set(String key, String value) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(STORE, true);
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeUTF(key);
			out.writeUTF(value);
			byte[] record = bytes.toByteArray();
			int id = find(store, key);
			// Overwriting the found record in place keeps one record per key.
			if (id < 0) {
				store.addRecord(record, 0, record.length);
			} else {
				store.setRecord(id, record, 0, record.length);
			}
		} catch (Exception e) {
			System.out.println("Storage set " + key + ": " + e);
		} finally {
			close(store);
		}
	}

	private static int find(RecordStore store, String key) throws Exception {
		// Unordered, unfiltered scan whose cost grows with the number of keys; -1 means that no
		// record's first string equals key.
		RecordEnumeration records = store.enumerateRecords(null, null, false);
		try {
			while (records.hasNextElement()) {
				int id = records.nextRecordId();
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
				if (key.equals(in.readUTF())) {
					return id;
				}
			}
			return -1;
		} finally {
			records.destroy();
		}
	}

	private static void close(RecordStore store) {
		try {
			if (store != null) {
				store.closeRecordStore();
			}
		} catch (Exception e) {
			System.out.println("Storage close: " + e);
		}
	}
}
