/*
 * Keeps likes and medication reminders in a local SQLite database with two tables. Likes share one
 * table keyed by kind and id, so the article, comment and answer methods are thin wrappers over
 * getLike, addLike and removeLike with a fixed kind. Reminders are read back into ReminderItem
 * objects ordered by bid. They are written by insert while bid is still 0 and by update after
 * that. One instance is kept for the current application context.
 */
package com.evredex.doctor.app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records kept on the device (SQLite): the likes the user gave, with articles, comments and
 * answers kept apart, and the medication reminders.
 */
public class CollectionManager extends SQLiteOpenHelper {

	/**
	 * These are the kind values stored in the likes table, so the same numeric id can be liked
	 * separately under each kind.
	 */
	private static final String ARTICLE = "article";
	private static final String COMMENT = "comment";
	private static final String ANSWER = "answer";

	private static CollectionManager instance;

	final Context context;

	CollectionManager(Context context) {
		super(context, "evredex_local.db", null, 1);
		this.context = context;
	}

	public static synchronized CollectionManager getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.context != app) {
			instance = new CollectionManager(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite key allows one like row per kind and id, which lets addLike replace a row
		// instead of adding a duplicate.
		db.execSQL("CREATE TABLE likes (kind TEXT NOT NULL, id INTEGER NOT NULL, good INTEGER NOT NULL,"
				+ " PRIMARY KEY (kind, id))");
		db.execSQL("CREATE TABLE reminders (bid INTEGER PRIMARY KEY AUTOINCREMENT, user_name TEXT,"
				+ " drug_name TEXT, repeat_count INTEGER, times TEXT, status INTEGER)");
	}

	/**
	 * The constructor passes version 1, so this runs only once that number is raised.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** {"good": 1} once the item is liked; null when it has no record. */
	private Map<String, Integer> getLike(String kind, int id) {
		Cursor c = getReadableDatabase().query("likes", new String[] { "good" }, "kind = ? AND id = ?",
				new String[] { kind, String.valueOf(id) }, null, null, null);
		try {
			// No row means the item was never liked or its like was removed, since removeLike
			// deletes the row rather than storing 0.
			if (!c.moveToFirst()) {
				return null;
			}
			Map<String, Integer> map = new HashMap<String, Integer>();
			map.put("good", c.getInt(0));
			return map;
		} finally {
			c.close();
		}
	}

	private void addLike(String kind, int id) {
		ContentValues values = new ContentValues();
		values.put("kind", kind);
		values.put("id", id);
		values.put("good", 1);
		// CONFLICT_REPLACE makes a second like of the same item overwrite its row, so liking twice
		// still leaves one record.
		getWritableDatabase().insertWithOnConflict("likes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	private void removeLike(String kind, int id) {
		getWritableDatabase().delete("likes", "kind = ? AND id = ?", new String[] { kind, String.valueOf(id) });
	}

	/** Articles. */
	public Map<String, Integer> getGoodRecord(int id) {
		return getLike(ARTICLE, id);
	}

	public void addGoodRecord(int id) {
		addLike(ARTICLE, id);
	}

	public void removeGoodRecord(int id) {
		removeLike(ARTICLE, id);
	}

	/** Comments. */
	public Map<String, Integer> getGoodState(int id) {
		return getLike(COMMENT, id);
	}

	public void addGood(int id) {
		addLike(COMMENT, id);
	}

	public void removeGood(int id) {
		removeLike(COMMENT, id);
	}

	/** Answers. */
	public Map<String, Integer> getSupportState(int id) {
		return getLike(ANSWER, id);
	}

	public void saveSupport(int id) {
		addLike(ANSWER, id);
	}

	public void removeSupport(int id) {
		removeLike(ANSWER, id);
	}

	public List<ReminderItem> getReminders() {
		return readReminders(null, null);
	}

	/** The reminders with this status (1 = on). */
	public List<ReminderItem> getReminders(int status) {
		return readReminders("status = ?", new String[] { String.valueOf(status) });
	}

	private List<ReminderItem> readReminders(String where, String[] args) {
		List<ReminderItem> list = new ArrayList<ReminderItem>();
		Cursor c = getReadableDatabase().query("reminders", new String[] { "bid", "user_name", "drug_name",
				"repeat_count", "times", "status" }, where, args, null, null, "bid");
		try {
			while (c.moveToNext()) {
				// times is stored comma-joined, so "08:00,20:00" splits back into two strings; bid
				// and status are set on the item after it is built.
				ReminderItem item = new ReminderItem(context, c.getString(1), c.getString(2), c.getInt(3),
						c.getString(4).split(","));
				item.bid = c.getInt(0);
				item.status = c.getInt(5);
				list.add(item);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** Adds a new reminder (giving it its bid) or updates a stored one. */
	public void saveReminder(ReminderItem item) {
		ContentValues values = new ContentValues();
		values.put("user_name", item.getUserName());
		values.put("drug_name", item.getDrugName());
		values.put("repeat_count", item.getRepeatCount());
		values.put("times", TextUtils.join(",", item.getTimes()));
		values.put("status", item.getStatus());
		// A bid of 0 marks an unsaved item. The row id from insert becomes its bid, for example 1
		// for the first reminder, so the next save updates that row. A failed insert returns -1,
		// which is stored as the bid.
		if (item.bid == 0) {
			item.bid = (int) getWritableDatabase().insert("reminders", null, values);
		} else {
			getWritableDatabase().update("reminders", values, "bid = ?", new String[] { String.valueOf(item.bid) });
		}
	}

	/** Removes a reminder and cancels its alarms. */
	public void deleteReminder(ReminderItem item) {
		// The item's alarms are cancelled first, then its row is removed by bid; an item still at
		// bid 0 matches no row.
		item.cancelAlarm();
		getWritableDatabase().delete("reminders", "bid = ?", new String[] { String.valueOf(item.bid) });
	}
}
