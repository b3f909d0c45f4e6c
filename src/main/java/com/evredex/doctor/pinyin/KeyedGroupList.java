/*
 * Groups values under keys that a KeyExtractor takes from each value. The keys list holds each
 * distinct key once, in first-seen order until sortKeys reorders it. The groups map links each key
 * to its values in insertion order. keyAt, groupAt and itemAt all reach a group through the keys
 * list, so positions follow the key order.
 */
package com.evredex.doctor.pinyin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 说明：按键将单词分组存成表格
 * @param <K> Key class stored in the key list
 * @param <V> Value class stored in every group
 */
public class KeyedGroupList<K, V> {

	private KeyExtractor<K, V> keyExtractor;	//从单词中提取键
	private List<K> keys = new ArrayList<K>();	//存放所有键
	private HashMap<K, List<V>> groups = new HashMap<K, List<V>>();	//存放每个键以及其对应的list
	
	/**
	 * The first value with a new key creates that key's list and appends the key; later values
	 * with that key join the existing list. Example: adding "Apple", "Bob" and "avocado" with
	 * initials as keys gives keys [A, B] and group A = [Apple, avocado].
	 */
	public boolean add(Object entry) {
		K key = keyOf((V) entry);
		if (!groups.containsKey(key)) {	//判断是否已有该key
			List<V> list = new ArrayList<V>();	//新建List对象
			list.add((V) entry);	//将单词加入到首字母单词表格中
			keys.add(key);		//将新键加入到键列表里
			groups.put(key, list);	//更新字典
		} else {
			groups.get(key).add((V) entry);	//将单词加入到key中对应的表格中
		}
		return false;
	}

	//清除字典内容
	public void clear() {
		// Removing every map entry through the key-set iterator empties groups, and keys is then
		// cleared so that the two stay in step.
		Iterator<K> iterator = groups.keySet().iterator();
		while (iterator.hasNext()) {
			iterator.next();
			iterator.remove();
		}
		keys.clear();
	}

	public boolean remove(Object object) {
		return false;
	}


	public boolean isEmpty() {
		return false;
	}

	public Object objectAt(int index) {
		return null;
	}
	
	public boolean containsItem(Object item) {
		return false;
	}

	public boolean removeAll(Collection collection) {
		return false;
	}

	public boolean retainAll(Collection collection) {
		return false;
	}

	
	public Object setItem(int location, Object object) {
		return keys.set(location, (K)object);
	}
	
	public List subList(int start, int end) {
		return keys.subList(start, end);
	}
	
	public Object[] toArray() {
		return keys.toArray();
	}
	
	public Object[] toArrayOf(Object[] array) {
		return keys.toArray(array);
	}
	
	public K keyOf(V value) {
		return keyExtractor.extractKey(value);
	}

	public KeyedGroupList(KeyExtractor<K, V> keyExtractor) {
		this.keyExtractor = keyExtractor;
	}

	/**
	 * Only the key order changes; the values inside each group keep their insertion order until
	 * the caller sorts them.
	 */
	public void sortKeys(Comparator<K> keyComparator) {
		Collections.sort(keys, keyComparator);
	}

	public K keyAt(int groupPosition) {
		return keys.get(groupPosition);
	}

	public List<V> groupAt(int groupPosition) {
		return groups.get(keyAt(groupPosition));
	}

	/**
	 * Throws IndexOutOfBoundsException if either position is out of range.
	 */
	public V itemAt(int groupPosition, int childPosition) {
		return groupAt(groupPosition).get(childPosition);
	}

	public int size() {
		return keys.size();
	}

	public int indexOf(K key) {
		return keys.indexOf(key);
	}
}
