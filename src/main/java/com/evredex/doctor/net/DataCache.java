package com.evredex.doctor.net;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 对象缓存：用 Java 序列化把对象存进应用缓存目录，有效期以秒计。
 */
public class DataCache {

	private final File file;
	private final long ttlMs;

	public DataCache(Context context, String key, int ttlSeconds) {
		this.file = new File(new File(context.getCacheDir(), "data"), ApiResponse.md5(key));
		this.ttlMs = ttlSeconds * 1000L;
	}

	/** The stored object (even if expired), or null when there is none or it cannot be read. */
	public Object load() {
		try {
			FileInputStream fis = new FileInputStream(file);
			ObjectInputStream in;
			try {
				in = new ObjectInputStream(fis);
			} catch (IOException e) {
				fis.close();
				throw e;
			}
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (IOException | ClassNotFoundException e) {
			return null;
		}
	}

	public boolean isExpired() {
		return !file.exists() || System.currentTimeMillis() - file.lastModified() >= ttlMs;
	}

	/** The object must be Serializable; otherwise nothing is stored. */
	public void save(Object value) {
		file.getParentFile().mkdirs();
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			try {
				out.writeObject(value);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			file.delete();
		}
	}
}
