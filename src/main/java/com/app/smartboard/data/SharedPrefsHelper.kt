/*
 * Wraps one SharedPreferences instance with put and get methods overloaded by value type, plus key
 * removal. Every write opens its own editor and finishes with apply, so it returns before the
 * change is saved to disk.
 */
package com.app.smartboard.data

import android.content.SharedPreferences

//Multiple Types
class SharedPrefsHelper(private val mSharedPreferences: SharedPreferences) {

    fun put(key: String, value: String) {
        mSharedPreferences.edit().putString(key, value).apply()
    }

    fun put(key: String, value: Int) {
        mSharedPreferences.edit().putInt(key, value).apply()
    }

    fun put(key: String, value: Float) {
        mSharedPreferences.edit().putFloat(key, value).apply()
    }

    fun put(key: String, value: Boolean) {
        mSharedPreferences.edit().putBoolean(key, value).apply()
    }

    /**
     * Marked operator so callers can write helper[key, default]. The default is returned when the
     * key is absent, and reading a key stored under another type throws ClassCastException from
     * SharedPreferences.
     */
    operator fun get(key: String, defaultValue: String): String? {
        return mSharedPreferences.getString(key, defaultValue)
    }

    operator fun get(key: String, defaultValue: Int): Int? {
        return mSharedPreferences.getInt(key, defaultValue)
    }

    operator fun get(key: String, defaultValue: Float): Float? {
        return mSharedPreferences.getFloat(key, defaultValue)
    }

    operator fun get(key: String, defaultValue: Boolean): Boolean? {
        return mSharedPreferences.getBoolean(key, defaultValue)
    }

    fun getSharedPreferences(): SharedPreferences {
        return mSharedPreferences
    }

    fun deleteSavedData(key: String) {
        mSharedPreferences.edit().remove(key).apply()
    }
}
