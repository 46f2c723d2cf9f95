/*
 * Generic contract for a table of T: fetch all, filtered, sorted or paged, fetch by int id, update
 * and remove.
 */
package com.lantevan.videos.deutschlernenmit8000videos.BLL;

import java.util.List;

public interface BObject<T> {

	List<T> getAll();

	void Update(T object);

	void Remove(T object);

	List<T> getAll(String sql, String sort);

	T getById(int id);

	List<T> getAll(String sql);

	List<T> getAll(String selection, String sortOrder, String paging);
}
